/*
 * Its constructor sets the arguments' FragmentFactory.EXTRA_URL to
 * SingleUrlGetter.courseFragment(); everything else is WebFragment's behaviour.
 */
package com.briretix.student.lib.fragment.pad;

import android.os.Bundle;

/**
 * 同步课堂（yangguan 定制版 Pad 学生端代替课程市场的栏目）：我的课程网页
 */
public class SynClassFragmentPad extends WebFragment {

    public SynClassFragmentPad() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.courseFragment());
        setArguments(args);
    }
}
