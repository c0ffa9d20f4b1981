/*
 * Its constructor sets the arguments' FragmentFactory.EXTRA_URL to
 * SingleUrlGetter.messageFragment(); everything else is WebFragment's behaviour.
 */
package com.briretix.student.lib.fragment.pad;

import android.os.Bundle;

/**
 * Pad 学生端导航的消息栏目：SingleUrlGetter.messageFragment() 的网页
 */
public class MessageFragment extends WebFragment {

    public MessageFragment() {
        Bundle args = new Bundle();
        args.putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.messageFragment());
        setArguments(args);
    }
}
