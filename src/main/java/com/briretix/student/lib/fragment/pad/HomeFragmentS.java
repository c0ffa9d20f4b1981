/*
 * Its constructor sets the arguments' FragmentFactory.EXTRA_URL to
 * SingleUrlGetter.homeFragmentS(); everything else is WebFragment's behaviour.
 */
package com.briretix.student.lib.fragment.pad;

import android.os.Bundle;

/**
 * Pad 学生端导航的首页栏目：SingleUrlGetter.homeFragmentS() 的网页
 */
public class HomeFragmentS extends WebFragment {

    public HomeFragmentS() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.homeFragmentS());
        setArguments(args);
    }
}
