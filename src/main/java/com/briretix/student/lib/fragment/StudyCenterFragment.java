package com.briretix.student.lib.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.Custom;
import com.briretix.student.lib.view.NavigButton;

/**
 * 手机学生端的学习中心：课程、辅导答疑、作业、直播四个栏目（机构未开通的不显示），
 * 栏目的未读标记与 NavigationNormal 用同样的 action 保存
 */
public class StudyCenterFragment extends BaseFragment implements View.OnClickListener {

    private static final int[] IDS = {R.id.nb_less, R.id.nb_tutor, R.id.nb_zy, R.id.nb_liveclass_nv};
    private static final String[] NEWS = {NavigationNormal.ACTION_SHOW_NEWS_LESS, NavigationNormal.ACTION_SHOW_NEWS_TUTOR,
            NavigationNormal.ACTION_SHOW_NEWS_ZY, NavigationNormal.ACTION_SHOW_NEWS_LIVECLASS};
    private final Fragment[] tabs = new Fragment[IDS.length];
    private View view;
    private int current = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_study_center, container, false);
        boolean[] shown = {!appLike.isDisableWk(), !appLike.isDisableQa(), appLike.getShowZY(), !appLike.isDisableLiveclass()};
        int first = -1;
        for (int i = 0; i < IDS.length; i++) {
            NavigButton nb = view.findViewById(IDS[i]);
            nb.setOnClickListener(this);
            nb.setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            nb.showNews(appLike.getShowNews(NEWS[i]));
            if (shown[i] && first < 0) first = i;
        }
        if (first >= 0) {
            select(first);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == v.getId()) select(i);
        }
    }

    private void select(int i) {
        NavigButton nb = view.findViewById(IDS[i]);
        nb.showNews(false);
        appLike.setShowNews(NEWS[i], false);
        if (current == i) return;
        if (current >= 0) {
            ((NavigButton) view.findViewById(IDS[current])).setChecked(false);
            getChildFragmentManager().beginTransaction().hide(tabs[current]).commit();
        }
        nb.setChecked(true);
        if (tabs[i] == null) {
            tabs[i] = i == 0 ? Custom.getCustomLess() : i == 1 ? new tutorFragment()
                    : i == 2 ? Custom.getCustomZy() : new LiveAndRecordFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl_study, tabs[i]).commit();
        } else {
            getChildFragmentManager().beginTransaction().show(tabs[i]).commit();
        }
        current = i;
    }
}
