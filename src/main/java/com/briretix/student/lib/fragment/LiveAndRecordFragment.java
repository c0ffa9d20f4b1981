/*
 * Shows the phone student live and recorded lessons web page. The constructor builds the URL with
 * SingleUrlGetter for app type liveclass and user type s, adding the current user id and app
 * version, and stores it under FragmentFactory.EXTRA_URL for WebFragment.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.fragment.pad.FragmentFactory;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.fragment.pad.WebFragment;
import com.briretix.util.BriretixProp;

/**
 * 手机学生端的直播与录播课栏目（网页）
 */
public class LiveAndRecordFragment extends WebFragment {

    public LiveAndRecordFragment() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.Builder().baseUrl().appType("liveclass").isPhone().userType("s")
                .userId(AppLike.getAppLike().getBriretixUserId()).androidVersion(BriretixProp.getApp_ver()).toString());
        setArguments(args);
    }
}
