/*
 * Shows the teacher teaching web page. The constructor stores the URL from
 * SingleUrlGetter.teachingFragment with user type t under FragmentFactory.EXTRA_URL for
 * WebFragment to load.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;

import com.briretix.student.lib.fragment.pad.FragmentFactory;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.fragment.pad.WebFragment;

/**
 * 手机教师端的教学栏目（网页）
 */
public class TeachingFragment extends WebFragment {

    public TeachingFragment() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.teachingFragment("t"));
        setArguments(args);
    }
}
