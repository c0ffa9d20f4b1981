/*
 * Hosts the teacher's bottom navigation bar and swaps the content fragments shown in R.id.fl_main.
 * A tab click goes through onClick or a public show* method. That path clears the tab's news badge
 * where it has one and returns early if the tab is already checked. It then calls unCheckAll to
 * hide the current fragment and move the checked state, and creates the tab's fragment on first
 * use, added under its TAG_* so initFragment can find it after re-creation, before showing it.
 * Badges start from appLike's stored flags and are lit by broadcasts handled in initBroadCast,
 * while onResume posts a guide overlay pointing at the class tab.
 */
package com.briretix.student.lib.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.classfunction.fragment.ClassDetailFragment;
import com.briretix.student.lib.classfunction.fragment.ClassFragmentTeacherPhone;
import com.briretix.student.lib.util.Custom;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.util.BriretixProp;

public class navigationT extends BaseFragment implements View.OnClickListener {

    View view;
    public NavigButton nb_student;
    NavigButton nb_question;
    public NavigButton nb_user;
    NavigButton nb_zy;
    NavigButton nb_zyj;
    public NavigButton nb_group_class;

    /**
     * Each tag is used both when a tab's fragment is added and when initFragment looks it up
     * again, so a restored fragment is matched only if the tag is unchanged.
     */
    public static final String TAG_S = "tag_s";
    public static final String TAG_Q = "tag_q";
    public static final String TAG_C = "tag_c";
    public static final String TAG_Z = "tag_z";
    public static final String TAG_ZYJ = "tag_zyj";


    public static final String TAG_USER = "tag_user";

    public static final String ACTION_SHOW_TEA_NEWS_MSG = "teacher_msg";
    /**
     * ACTION_SHOW_TEA_NEWS_USER and ACTION_SHOW_TEA_ZY act both as broadcast actions in
     * initBroadCast and as keys for appLike's stored badge flags, which are read in onCreateView
     * and cleared on click.
     */
    public static final String ACTION_SHOW_TEA_NEWS_USER = "teacher_user";

    public static  final String ACTION_SHOW_TEA_ZY = "teacher_new_zy";
    public static  final String ACTION_SHOW_TEA_ZYJ = "teacher_new_zyj";
    public static final String ACTION_SHOW_CLASS= "teacher_class";
    /**
     * Kept so onDestroyView can unregister the same instance that initBroadCast registered; it
     * stays null until onCreateView has run.
     */
    BroadcastReceiver recv;

    //教学栏目的所有fragment
    Fragment f_q,f_s,f_c,f_zy,f_a,f_zyj,f_u;

    /**
     * After a re-creation the FragmentManager may still hold tabs added earlier; they are looked
     * up by tag and hidden so none shows until a tab is chosen.
     */
    private void initFragment() {
        f_q = getFragmentManager().findFragmentByTag(TAG_Q);
        f_s = getFragmentManager().findFragmentByTag(TAG_S);
        f_zy= getFragmentManager().findFragmentByTag(TAG_Z);
        f_zyj= getFragmentManager().findFragmentByTag(TAG_ZYJ);
        f_u = getFragmentManager().findFragmentByTag(TAG_USER);
        f_c = getFragmentManager().findFragmentByTag(TAG_C);
        if (f_c != null) {
            getFragmentManager().beginTransaction().hide(f_c).commit();
        }
        if (f_q != null) {
            getFragmentManager().beginTransaction().hide(f_q).commit();
        }
        if (f_s != null) {
            getFragmentManager().beginTransaction().hide(f_s).commit();
        }
        if (f_zy!=null){
            getFragmentManager().beginTransaction().hide(f_zy).commit();
        }
        if (f_zyj!=null){
            getFragmentManager().beginTransaction().hide(f_zyj).commit();
        }
        if (f_u != null) {
            getFragmentManager().beginTransaction().hide(f_u).commit();
        }
    }

    /**
     * Builds the bar, hides the tabs this account may not use, then picks a starting tab: the
     * class tab normally, or the teaching tab when Q&A is disabled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_navigation_t, container, false);
        nb_question = (NavigButton) view.findViewById(R.id.nb_question);
        nb_group_class= (NavigButton) view.findViewById(R.id.nb_class_group);
        nb_zy= (NavigButton) view.findViewById(R.id.nb_zy);
        nb_zyj= (NavigButton) view.findViewById(R.id.nb_zyj);
        nb_student = (NavigButton) view.findViewById(R.id.nb_student);
        nb_user = (NavigButton) view.findViewById(R.id.nb_user);

        nb_question.setOnClickListener(this);
        nb_group_class.setOnClickListener(this);
        nb_zy.setOnClickListener(this);
        nb_zyj.setOnClickListener(this);
        nb_student.setOnClickListener(this);
        nb_user.setOnClickListener(this);

        // Initial badge state comes from appLike's stored flags, keyed by the strings the receiver
        // and click handlers use, so a badge survives a rebuilt view until its tab is opened.
        nb_zy.showNews(appLike.getShowNews(ACTION_SHOW_TEA_ZY));
        nb_zyj.showNews(appLike.getShowNews("action show news zyj"));
        nb_student.showNews(appLike.getShowNews(TAG_S));
        nb_user.showNews(appLike.getShowNews(ACTION_SHOW_TEA_NEWS_USER));
        if (!appLike.getShowZY()){
            nb_zy.setVisibility(View.GONE);
        }
        // getOem() is dereferenced directly, so it must return a non-null value here.
        if (!appLike.getShowZYJ() || BriretixProp.getOem().equals("yangguan")){
            nb_zyj.setVisibility(View.GONE);
        }
        if (appLike.isDisableQa()) {
            nb_question.setVisibility(View.GONE);
        }
        if (!appLike.getTeaching()) {
            nb_student.setVisibility(View.GONE);
        }
        nb_zyj.setVisibility(View.GONE);

        // Runs before any tab is chosen so fragments restored by the FragmentManager are hidden
        // and the f_* fields point at them, letting the show* methods reuse them instead of adding
        // second copies under the same tag.
        initFragment();
        // On a fresh view nb_group_class is unchecked, so showClassGroup passes its early return,
        // creates or reuses f_c and shows it.
        if (!appLike.isDisableQa()){
            showClassGroup(nb_group_class);
        }else {
            // This branch uses replace, which removes fragments already in fl_main, and it does
            // not go through unCheckAll, so nb_student is checked directly afterwards.
            f_s = getFragmentManager().findFragmentByTag(TAG_S);
            if (f_s == null) {
                f_s = new TeachingFragment();
                getFragmentManager().beginTransaction().replace(R.id.fl_main, f_s,
                        TAG_S).commit();
            }

            // show is still needed because initFragment may have hidden a restored f_s.
            getFragmentManager().beginTransaction().show(f_s).commit();
            nb_student.setChecked(true);
        }

        initBroadCast();
        return view;
    }

    /**
     * Sets up the badge receiver. It is registered with the activity under the
     * "com.briretix.P_online" permission, so only senders holding it reach it, and it is unregistered
     * in onDestroyView.
     */
    private void initBroadCast() {

        // The receiver only turns badges on; each tab's click path turns its badge off and clears
        // the stored flag. It lives as long as the view, so broadcasts arriving while another tab
        // is shown still light the matching button.
        recv = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news tutor".equals(action)) {
                    nb_question.showNews(true);
                }else if (ACTION_SHOW_TEA_NEWS_USER.equals(action)) {
                    nb_user.showNews(true);
                }else if (ACTION_SHOW_TEA_ZY.equals(action)) {
                    nb_zy.showNews(true);
                }else if ("action show news zyj".equals(action)) {
                    nb_zyj.showNews(true);
                }else if (ACTION_SHOW_CLASS.equals(action)) {
                    // ignored
                } else if ("class_label_show_tip".equals(action)) {
                    nb_group_class.showNews(true);
                }

            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news tutor");
        filter.addAction("action show news ZY");
        filter.addAction(ACTION_SHOW_TEA_NEWS_USER);
        filter.addAction("action show news zyj");
        filter.addAction(ACTION_SHOW_CLASS);
        filter.addAction(ACTION_SHOW_TEA_ZY);
        filter.addAction("class_label_show_tip");


        getActivity().registerReceiver(recv, filter, "com.briretix.P_online",
                null);

    }

    /**
     * Hides the fragment of whichever button is checked, then leaves resid as the only checked
     * button. Example: the class tab is checked and the user taps nb_user, so f_c is hidden, only
     * nb_user becomes checked, and showUser then shows f_u.
     */
    private void unCheckAll(int resid) {
        if (nb_question.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_q).commit();
        }
        if (nb_zy.getChecked()){
            getFragmentManager().beginTransaction().hide(f_zy).commit();
        }
        if (nb_zyj.getChecked()){
            getFragmentManager().beginTransaction().hide(f_zyj).commit();
        }
        if (nb_student.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_s).commit();
        }
        if (nb_user.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_u).commit();
        }if (nb_group_class.getChecked()){
            getFragmentManager().beginTransaction().hide(f_c).commit();
        }

        // An id that matches no button, such as 0, leaves every button unchecked.
        nb_question.setChecked(resid == R.id.nb_question);
        nb_zy.setChecked(resid==R.id.nb_zy);
        nb_zyj.setChecked(resid==R.id.nb_zyj);
        nb_student.setChecked(resid == R.id.nb_student);
        nb_user.setChecked(resid == R.id.nb_user);
        nb_group_class.setChecked(resid==R.id.nb_class_group);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.nb_question://辅导提问
                nb_question.showNews(false);
                appLike.setShowNews("action show news tutor", false);
                // The badge is cleared before this test, so tapping the tab that is already open
                // still clears it.
                if (nb_question.getChecked()) {
                    return;
                }
                unCheckAll(id);
                // The first open decides the fragment class, noPowerFragmentT when Q&A is disabled
                // and questionFragment otherwise. Later visits reuse f_q even if that setting
                // changes.
                if (f_q == null) {
                    if (appLike.isDisableQa()) {
                        f_q = new noPowerFragmentT();
                    } else {
                        f_q = new questionFragment();
                    }

                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_q,
                            TAG_Q).commit();
                }

                getFragmentManager().beginTransaction().show(f_q).commit();
                break;
            case R.id.nb_class_group://班级
                showClassGroup(v);
                break;
            case R.id.nb_zy://作业
                nb_zy.showNews(false);
                // Badge clearing and the timestamp write come before the checked test, so they run
                // on every tap. The timestamp key includes the login name, so each account keeps
                // its own value.
                appLike.setShowNews(ACTION_SHOW_TEA_ZY, false);
                // 记录老师最近一次打开作业的时间
                appLike.getShared().edit()
                        .putLong("zyStampTeacher"+appLike.getLoginName(), System.currentTimeMillis())
                        .apply();

                if (nb_zy.getChecked()){
                    return;
                }
                unCheckAll(R.id.nb_zy);
                // Custom.getCustomZy supplies the fragment when getShowZY is true; otherwise a
                // noPowerFragmentT placeholder is added under TAG_Z.
                if (f_zy==null){
                    if (appLike.getShowZY()){
                        f_zy= Custom.getCustomZy();
                    }else {
                        f_zy = new noPowerFragmentT();
                    }
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_zy,
                            TAG_Z).commit();
                }
                getFragmentManager().beginTransaction().show(f_zy).commit();

                break;
            case R.id.nb_zyj://作业集
                nb_zyj.showNews(false);
                appLike.setShowNews("action show news zyj", false);
                if (nb_zyj.getChecked()){
                    return;
                }
                unCheckAll(R.id.nb_zyj);
                if (f_zyj==null){
                   // Arguments carry supportZyj=true and are set before the add transaction, since
                   // Fragment accepts arguments only before it is attached.
                   f_zyj = new ZyFragmentNew();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("supportZyj", true);
                    f_zyj.setArguments(bundle);
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_zyj,
                            TAG_ZYJ).commit();
                }
                getFragmentManager().beginTransaction().show(f_zyj).commit();

                break;
            case R.id.nb_student://教学
                showTeaching(v);
                break;
            case R.id.nb_user:
                showUser(v);
                break;
            default:

                break;
        }

    }

    /**
     * v must have the id R.id.nb_class_group, because unCheckAll checks the button that matches
     * v.getId() while f_c is the one shown.
     */
    public void showClassGroup(View v) {
        nb_group_class.showNews(false);
        if (nb_group_class.getChecked()) {
            return;
        }
        unCheckAll(v.getId());
        if (f_c == null) {
            f_c = new ClassFragmentTeacherPhone();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_c,
                    TAG_C).commit();
        }
        getFragmentManager().beginTransaction().show(f_c).commit();
    }

    /**
     * Shows a guide overlay anchored at the class tab. The highlight is a zero-size rect at the
     * tab's window position, and the draw listener sets every edge of the rect to 0. The rect
     * therefore only gives the position at which the relative layout is placed with Gravity.TOP.
     */
    private void showGuideClass(View view) {
        if (view == null) {
            return;
        }

        HighlightOptions options = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        rectF.bottom = 0;
                        rectF.left = 0;
                        rectF.top = 0;
                        rectF.right = 0;
                    }
                })
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_teacher_class_phone, Gravity.TOP, 0) {
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup guideLayout, View view) {
                        super.offsetMargin(marginInfo, guideLayout, view);
                        if (marginInfo == null) {
                            return;
                        }
                        if (!Res.isZh(getContext())) {
                            ImageView iv_guide = view.findViewById(R.id.iv_guide);
                            iv_guide.setImageResource(R.drawable.guide_class_teacher_phone_en);
                            marginInfo.bottomMargin = 0;
                            marginInfo.leftMargin += Res.dp2px(getContext(), 10);
                        } else {
                            marginInfo.bottomMargin = 0;
                        }
                    }
                }).build();

        // location receives the tab's top-left corner in window coordinates; a tab at (540, 1800)
        // gives RectF(540, 1800, 540, 1800).
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        RectF rectF = new RectF(location[0], location[1], location[0], location[1]);
        GuidePage guidePage = GuidePage.newInstance().addHighLightWithOptions(rectF, options);

        OnGuideChangedListener guideChangedListener = new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {

            }

            @Override
            public void onRemoved(Controller controller) {
                // Sent on mContext once the overlay is removed, so a receiver for
                // ClassDetailFragment's GUIDE_NEXT action hears about it.
                mContext.sendBroadcast(new Intent(ClassDetailFragment.Companion.getGUIDE_NEXT()));
            }
        };


        // With setShowCounts(1) the library counts showings per label, so after the first showing
        // the calls made from later onResume passes show nothing.
        NewbieGuide.with(getActivity())
                //这里的label用于区分是否显示过引导
                .setLabel("teacherClassjiaocai")
                .setShowCounts(1)
                .addGuidePage(guidePage)
                .setOnGuideChangedListener(guideChangedListener)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Deferred to a later message on the main thread's queue instead of running inside
        // onResume itself.
        new Handler().post(() -> {
            showGuideClass(nb_group_class);
        });

    }

    /**
     * v must have the id R.id.nb_student for unCheckAll to check the right button. This tab has no
     * badge to clear.
     */
    public void showTeaching(View v) {
        if (nb_student.getChecked()) {
            return;
        }
        unCheckAll(v.getId());
        if (f_s == null) {
            f_s = new TeachingFragment();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_s,
                    TAG_S).commit();
        }
        getFragmentManager().beginTransaction().show(f_s).commit();
    }

    /**
     * v must have the id R.id.nb_user. The badge and its stored flag are cleared before the
     * checked test, so they run even when the tab is already open.
     */
    public void showUser(View v) {
        nb_user.showNews(false);
        appLike.setShowNews(ACTION_SHOW_TEA_NEWS_USER, false);
        if (nb_user.getChecked()) {
            return;
        }
        unCheckAll(v.getId());
        if (f_u == null) {
            f_u = new userFragmentT();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_u,
                    TAG_USER).commit();
        }
        getFragmentManager().beginTransaction().show(f_u).commit();

    }
    //我的班级
    private void showMyClass() {
        try {
            Intent i = new Intent(mContext, fragmentContainer.class);
            i.putExtra("fragment_content", "my_class");
            i.putExtra("title", getString(R.string.nb_student_new));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * recv is set whenever onCreateView ran. Unregistering here pairs with the registration made
     * in each onCreateView, so a rebuilt view does not leave an extra receiver behind.
     */
    @Override
    public void onDestroyView() {
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }

        super.onDestroyView();
    }


}
