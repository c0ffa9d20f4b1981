/*
 * Opens the teacher-side phone Q&A page. The constructor builds the address with SingleUrlGetter's
 * builder from the base URL, app type newqa, the phone flag, user type t, the current user id and
 * the app version, and stores it under FragmentFactory.EXTRA_URL.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.fragment.pad.FragmentFactory;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.fragment.pad.WebFragment;
import com.briretix.util.BriretixProp;

/**
 * 手机教师端的辅导答疑栏目（网页）
 */
public class questionFragment extends WebFragment {

    public questionFragment() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.Builder().baseUrl().appType("newqa").isPhone().userType("t")
                .userId(AppLike.getAppLike().getBriretixUserId()).androidVersion(BriretixProp.getApp_ver()).toString());
        setArguments(args);
    }
}
