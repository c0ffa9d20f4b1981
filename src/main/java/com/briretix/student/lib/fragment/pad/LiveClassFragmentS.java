/*
 * Its constructor sets the arguments' FragmentFactory.EXTRA_URL to
 * SingleUrlGetter.liveFragmentS(); everything else is WebFragment's behaviour.
 */
package com.briretix.student.lib.fragment.pad;

import android.os.Bundle;

/**
 * Pad 学生端导航的直播课栏目：SingleUrlGetter.liveFragmentS() 的网页
 */
public class LiveClassFragmentS extends WebFragment {

    public LiveClassFragmentS() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.liveFragmentS());
        setArguments(args);
    }
}
