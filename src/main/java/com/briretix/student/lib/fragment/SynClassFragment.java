/*
 * Shows the student my-courses web page. The constructor stores the URL from
 * SingleUrlGetter.lessFragmentNew with user type s under FragmentFactory.EXTRA_URL, where
 * WebFragment reads it.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;

import com.briretix.student.lib.fragment.pad.FragmentFactory;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.fragment.pad.WebFragment;

/**
 * 同步课堂（yangguan 定制版手机学生端代替课程市场的栏目）：我的课程网页
 */
public class SynClassFragment extends WebFragment {

    public SynClassFragment() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.lessFragmentNew("s"));
        setArguments(args);
    }
}
