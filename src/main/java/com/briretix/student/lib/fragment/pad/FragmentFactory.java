/*
 * Creates one fragment per TYPE with an argument Bundle and works as a small builder: the
 * constructor creates the fragment, putExtraString adds string arguments and build returns it.
 * Seven types share a plain WebFragment, while FRAGMENT_ZYJ gets a ZyFragmentNew whose arguments
 * carry supportZyj true.
 */
package com.briretix.student.lib.fragment.pad;

import android.app.Fragment;
import android.os.Bundle;

import com.briretix.student.lib.classfunction.fragment.ClassMasterFragment;
import com.briretix.student.lib.fragment.ZyFragmentNew;

public class FragmentFactory {

    public static final String EXTRA_URL = "url";
    Fragment fragment;

    public enum TYPE {
        FRAGMENT_HOME,
        FRAGMENT_WK,
        FRAGMENT_TUTOR,
        FRAGMENT_ZY,
        FRAGMENT_DATA,
        FRAGMENT_ZILIAO,
        FRAGMENT_ZYJ,
        FRAGMENT_USER,
        FRAGMENT_MSG,
        FRAGMENT_LC,
        FRAGMENT_CLASS
    }

    public FragmentFactory(TYPE type) {
        // Each of the eleven constants has a case that assigns a fragment with a fresh Bundle, so
        // putExtraString can use getArguments directly. A null type throws NullPointerException at
        // the switch.
        switch (type) {
            case FRAGMENT_HOME:
            case FRAGMENT_WK:
            case FRAGMENT_TUTOR:
            case FRAGMENT_DATA:
            case FRAGMENT_ZILIAO:
            case FRAGMENT_USER:
            case FRAGMENT_MSG:
                fragment = new WebFragment();
                fragment.setArguments(new Bundle());
                break;
            case FRAGMENT_LC:
                fragment = new LiveclassFragment();
                fragment.setArguments(new Bundle());
                break;
            case FRAGMENT_ZY:
                fragment = new ZyFragmentNew();
                fragment.setArguments(new Bundle());
                break;
            case FRAGMENT_ZYJ:
                fragment = new ZyFragmentNew();
                Bundle b = new Bundle();
                b.putBoolean("supportZyj", true);//给作业界面传递标志，表示要支持作业集
                fragment.setArguments(b);
                break;
            case FRAGMENT_CLASS:
                fragment = new ClassMasterFragment();
                fragment.setArguments(new Bundle());
                break;
        }
    }

    public Fragment build() {
        return fragment;
    }

    /**
     * Returns this for chaining, as in new
     * FragmentFactory(TYPE.FRAGMENT_HOME).putExtraString(EXTRA_URL, url).build().
     */
    public FragmentFactory putExtraString(String key, String value) {
        fragment.getArguments().putString(key, value);
        return this;
    }

}
