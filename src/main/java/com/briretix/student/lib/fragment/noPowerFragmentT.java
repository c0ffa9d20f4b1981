/*
 * Fills a navigation column with a static notice layout saying the institution has not enabled the
 * feature; nothing is loaded or bound.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briretix.student.lib.R;

/**
 * 机构未开通该功能时栏目里显示的提示
 */
public class noPowerFragmentT extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_power, container, false);
    }
}
