/*
 * Its constructor sets the arguments' FragmentFactory.EXTRA_URL to
 * SingleUrlGetter.tutorFragment(); everything else is WebFragment's behaviour.
 */
package com.briretix.student.lib.fragment.pad;

import android.os.Bundle;

/**
 * Pad 学生端导航的辅导答疑栏目：SingleUrlGetter.tutorFragment() 的网页
 */
public class TutorFragmentS extends WebFragment {

    public TutorFragmentS() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.tutorFragment());
        setArguments(args);
    }
}
