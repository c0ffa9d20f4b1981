/*
 * A bottom tab bar that keeps up to six content fragments in the fl_main container and shows one
 * at a time, driven by NavigButton clicks and by broadcasts. onCreateView hides the tabs that
 * appLike turns off, commits the first enabled tab and sets the badge dots. Other tabs are created
 * on first use and are only hidden and shown after that. Every switch goes through unCheckAll,
 * which hides whatever tab is checked and moves the checked state to the new button. A receiver
 * registered in onCreate and removed in onDestroy turns on badges or jumps to the user or shop
 * tab.
 */
package com.briretix.student.lib.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.ConsultingPhoneActivity;
import com.briretix.student.lib.fragment.pad.PersonalInfoFragment;
import com.briretix.student.lib.util.Custom;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.NavigButton;

public class NavigationNormal extends BaseFragment implements View.OnClickListener {

    /**
     * Tags given to the shop, less, tutor and user fragments when they are committed. The zy and
     * liveclass fragments, and the user fragment committed by onCreateView, carry no tag.
     */
    public static final String TAG_SHOP = "tag_shop";
    public static final String TAG_LESS = "tag_less";
    public static final String TAG_TUTOR = "tag_tutor";
    public static final String TAG_USER = "tag_user";

    /**
     * Each value is both a broadcast action the receiver reacts to and the key under which appLike
     * keeps the matching badge flag.
     */
    public static final String ACTION_SHOW_NEWS_LESS = "action show news less";
    public static final String ACTION_SHOW_NEWS_TUTOR = "action show news tutor";
    public static final String ACTION_SHOW_NEWS_USER = "action show news user";
    public static final String ACTION_SHOW_NEWS_ZY = "action show news ZY";
    public static final String ACTION_SHOW_NEWS_LIVECLASS = "action show news liveclass";

    View view;

    /**
     * Bound in onCreateView, and the receiver and every switching method dereference them, so
     * those must run only after the view exists.
     */
    NavigButton nb_less, nb_shop, nb_tutor, nb_user, nb_zy, nb_liveclass;

    /**
     * Each stays null until its tab is first shown, either as the start tab in onCreateView or
     * lazily on selection. unCheckAll hides the fragment of any checked button, so a button may be
     * checked only once its fragment is set.
     */
    Fragment f_shop, f_less, f_tutor, f_user, f_zy, f_liveclass;

    /**
     * Holds the last hotline view added by showConsumerPhoneView, or null if none has been added.
     */
    public View consumerPhoneView;

    /**
     * Badge actions only turn a dot on; it is turned off when the matching tab is opened. The
     * three navigation actions reuse the same switching methods as the tab clicks.
     */
    BroadcastReceiver recv = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_SHOW_NEWS_LESS.equals(action)) {
                nb_less.showNews(true);

            } else if (ACTION_SHOW_NEWS_TUTOR.equals(action)) {
                nb_tutor.showNews(true);

            } else if (ACTION_SHOW_NEWS_USER.equals(action)) {
                nb_user.showNews(true);

            } else if (ACTION_SHOW_NEWS_ZY.equals(action)) {
                nb_zy.showNews(true);
            } else if (ACTION_SHOW_NEWS_LIVECLASS.equals(action)) {
                // 把推送显示在直播上
                nb_liveclass.showNews(true);
            } else if ("navigate_to_user_fragment".equals(action)) {
                checkUser();

            } else if ("navigate_to_shop".equals(action)) {
                // The argument that does not apply is passed as empty so
                // checkShopWithGotoMarketProducts skips it: params "x" gives
                // goToMarketProducts("x") and no teacher detail. A missing extra is null, which
                // TextUtils.isEmpty also treats as empty.
                String queryParams = intent.getStringExtra("params");
                checkShopWithGotoMarketProducts(queryParams, "");

            } else if ("jump_shop_detail".equals(action)) {
                String teacherId = intent.getStringExtra("teacherId");
                checkShopWithGotoMarketProducts("", teacherId);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter must list every action handled in onReceive, since an action left out here is
        // never delivered to the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHOW_NEWS_LESS);
        filter.addAction(ACTION_SHOW_NEWS_TUTOR);
        filter.addAction(ACTION_SHOW_NEWS_USER);
        filter.addAction(ACTION_SHOW_NEWS_ZY);
        filter.addAction(ACTION_SHOW_NEWS_LIVECLASS);

        filter.addAction("navigate_to_user_fragment");
        filter.addAction("navigate_to_shop");
        filter.addAction("jump_shop_detail");

        // Registered with a permission, so only senders holding "com.briretix.P_online" can deliver
        // these actions to the receiver.
        getActivity().registerReceiver(recv, filter, "com.briretix.P_online", null);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same activity the receiver was registered on in onCreate.
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_navigation, container, false);
        nb_shop = (NavigButton) view.findViewById(R.id.nb_shop);
        nb_less = (NavigButton) view.findViewById(R.id.nb_less);
        nb_tutor = (NavigButton) view.findViewById(R.id.nb_tutor);
        nb_user = (NavigButton) view.findViewById(R.id.nb_user);
        nb_zy = (NavigButton) view.findViewById(R.id.nb_zy);
        nb_liveclass = (NavigButton) view.findViewById(R.id.nb_liveclass_nv);


        // These only hide buttons. The start-tab choice below reads the same appLike flags, so a
        // hidden tab is never picked as the start tab, and the user tab, which is never hidden, is
        // the last resort.
        if(!appLike.isEnableMall())
            nb_shop.setVisibility(View.GONE);
        if(appLike.isDisableWk())
            nb_less.setVisibility(View.GONE);
        if(appLike.isDisableQa())
            nb_tutor.setVisibility(View.GONE);
        if(appLike.isDisableLiveclass())
            nb_liveclass.setVisibility(View.GONE);
        if(!appLike.getShowZY())
            nb_zy.setVisibility(View.GONE);

        // Picks the first enabled tab in the order shop, less, tutor, zy, liveclass, user, and
        // falls back to user when all others are off. Only the chosen fragment is created now; the
        // rest are created on first selection. It replaces the tabs that a re-created activity
        // restored into fl_main, which no field of this new shell holds.
        Fragment currentFragment;
        if(appLike.isEnableMall()) {
            currentFragment = f_shop = Custom.getCustomShop();
            getFragmentManager().beginTransaction().replace(R.id.fl_main, f_shop, TAG_SHOP).commit();
            nb_shop.setChecked(true);
        }
        else if(!appLike.isDisableWk()){
            currentFragment = f_less = Custom.getCustomLess();
            getFragmentManager().beginTransaction().replace(R.id.fl_main, f_less, TAG_LESS).commit();
            nb_less.setChecked(true);
        }
        else if(!appLike.isDisableQa()){
            currentFragment = f_tutor = new tutorFragment();
            getFragmentManager().beginTransaction().replace(R.id.fl_main, f_tutor, TAG_TUTOR).commit();
            nb_tutor.setChecked(true);
        }
        else if (appLike.getShowZY()) {
            currentFragment = f_zy = Custom.getCustomZy();
            getFragmentManager().beginTransaction().replace(R.id.fl_main, f_zy).commit();
            nb_zy.setChecked(true);
        }
        else if(!appLike.isDisableLiveclass()){
            //直播课程
            currentFragment = f_liveclass = new LiveAndRecordFragment();//直播列表
            getFragmentManager().beginTransaction().replace(R.id.fl_main, f_liveclass).commit();
            nb_liveclass.setChecked(true);
        }
        else{
            currentFragment = f_user = new PersonalInfoFragment();
            getFragmentManager().beginTransaction().replace(R.id.fl_main, f_user).commit();
            nb_user.setChecked(true);
        }

        // 如果配置了客服电话，那么显示呼叫UI
        if (appLike.getUser() != null && !TextUtils.isEmpty(appLike.getUser().getMyServicePhone())) {
            showConsumerPhoneView(currentFragment, appLike.getUser().getMyServicePhone());
        }

        nb_shop.setOnClickListener(this);
        nb_less.setOnClickListener(this);
        nb_zy.setOnClickListener(this);
        nb_tutor.setOnClickListener(this);
        nb_liveclass.setOnClickListener(this);
        nb_user.setOnClickListener(this);

        // Badge dots are seeded from the flags appLike holds for each action key; opening a tab
        // clears its flag.
        nb_less.showNews(appLike.getShowNews(ACTION_SHOW_NEWS_LESS));
        nb_tutor.showNews(appLike.getShowNews(ACTION_SHOW_NEWS_TUTOR));
        nb_user.showNews(appLike.getShowNews(ACTION_SHOW_NEWS_USER));
        nb_zy.showNews(appLike.getShowNews(ACTION_SHOW_NEWS_ZY));

        return view;
    }

    /**
     * Hides the fragment of every checked button, then checks only the button whose id equals
     * checkId. Callers add or show the new fragment afterwards, so hiding first leaves just the
     * target visible. For example, with shop checked and checkId nb_user, f_shop is hidden and
     * only nb_user ends up checked. commitAllowingStateLoss lets the hides go through even after
     * the activity has saved its state, where a plain commit throws.
     */
    private void unCheckAll(int checkId) {
        if (nb_shop.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_shop).commitAllowingStateLoss();
        }
        if (nb_less.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_less).commitAllowingStateLoss();
        }
        if (nb_zy.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_zy).commitAllowingStateLoss();
        }
        if (nb_tutor.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_tutor).commitAllowingStateLoss();
        }
        if (nb_user.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_user).commitAllowingStateLoss();
        }
        if (nb_liveclass.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_liveclass).commitAllowingStateLoss();
        }
        // Comparing ids means an id that matches no button leaves all six unchecked.
        nb_shop.setChecked(checkId == R.id.nb_shop);
        nb_less.setChecked(checkId == R.id.nb_less);
        nb_zy.setChecked(checkId == R.id.nb_zy);
        nb_tutor.setChecked(checkId == R.id.nb_tutor);
        nb_user.setChecked(checkId == R.id.nb_user);
        nb_liveclass.setChecked(checkId == R.id.nb_liveclass_nv);

    }

    /**
     * 显示客服电话入口，点击后跳转到咨询电话页面
     *
     * @param finalCurrentFragment,就是当前的lesson等fragment，加完View之后，绝对定位一个小图标，
     * @param phone 客服电话
     */
    void showConsumerPhoneView(Fragment finalCurrentFragment, String phone) {
        // A background thread waits 300 ms so the transaction committed in onCreateView has run
        // and the fragment has a view. The view work is then posted back to the UI thread because
        // views may only be touched there.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The fragment may have been detached during the wait. In that case there is no
                // activity to post to, and nothing is added.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment still has no view, getView returns null, instanceof
                        // fails and the icon is skipped without error.
                        if (finalCurrentFragment.getView() instanceof ViewGroup) {
                            ViewGroup parentView = (ViewGroup) finalCurrentFragment.getView();

                            // Inflating with the parent but attachToRoot false builds the view
                            // without adding it; addView below adds it with its own params.
                            consumerPhoneView = LayoutInflater.from(getActivity())
                                    .inflate(R.layout.view_consumer_hotline, parentView, false);
                            // 跳转咨询电话页面
                            consumerPhoneView.setOnClickListener(view -> {
                                Intent intent = new Intent(getActivity(), ConsultingPhoneActivity.class);
                                intent.putExtra("phone_number", phone);
                                getActivity().startActivity(intent);
                            });

                            // Makes a square of Res.dp2px(40) pinned to the parent's bottom-right
                            // corner, with margins of Res.dp2px(10) on the right and Res.dp2px(11)
                            // at the bottom. These RelativeLayout rules take effect only when the
                            // fragment's root is a RelativeLayout.
                            RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(Res.dp2px(getActivity(), 40), Res.dp2px(getActivity(), 40));
                            relativeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            relativeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            relativeParam.rightMargin = Res.dp2px(getActivity(), 10);
                            relativeParam.bottomMargin = Res.dp2px(getActivity(), 11);

                            parentView.addView(consumerPhoneView, relativeParam);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // The zy, liveclass and user cases return early when their tab is already checked, after
        // clearing the badge dot. Tutor has no such guard, so tapping it again hides and re-shows
        // f_tutor.
        switch (v.getId()) {
            case R.id.nb_shop:
                checkShop("");
                break;
            case R.id.nb_less:
                checkLess();
                break;
            case R.id.nb_zy:
                nb_zy.showNews(false);
                appLike.setShowNews(ACTION_SHOW_NEWS_ZY, false);
                // Records when the zy tab was opened, keyed per login name in the shared
                // preferences; apply writes the value in the background.
                appLike.getShared().edit().putLong("zyStamp" + appLike.getLoginName(), System.currentTimeMillis()).apply();
                if (nb_zy.getChecked()) {
                    return;
                }
                unCheckAll(R.id.nb_zy);
                if (f_zy == null) {
                    f_zy = Custom.getCustomZy();
                    // A new fragment is added only after unCheckAll has hidden the old tab. The
                    // following show changes nothing for a just-added fragment and is what reveals
                    // one created earlier.
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_zy).commit();
                }
                getFragmentManager().beginTransaction().show(f_zy).commit();
                break;
            case R.id.nb_tutor:
                unCheckAll(R.id.nb_tutor);
                nb_tutor.showNews(false);
                appLike.setShowNews(ACTION_SHOW_NEWS_TUTOR, false);
                if (f_tutor == null) {
                    f_tutor = new tutorFragment();
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_tutor, TAG_TUTOR).commit();
                }
                getFragmentManager().beginTransaction().show(f_tutor).commit();
                break;
            case R.id.nb_liveclass_nv:
                nb_liveclass.showNews(false);
                appLike.setShowNews(ACTION_SHOW_NEWS_LIVECLASS, false);
                if (nb_liveclass.getChecked()) {
                    return;
                }
                unCheckAll(R.id.nb_liveclass_nv);
                if (f_liveclass == null) {
                    f_liveclass = new LiveAndRecordFragment();
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_liveclass).commit();
                }
                getFragmentManager().beginTransaction().show(f_liveclass).commit();
                break;
            case R.id.nb_user:
                nb_user.showNews(false);
                // Unlike zy, the user flag in appLike is cleared only when the tab actually
                // switches, while the dot itself is cleared on every tap.
                if (nb_user.getChecked()) {
                    return;
                }
                unCheckAll(R.id.nb_user);
                appLike.setShowNews(ACTION_SHOW_NEWS_USER, false);
                if (f_user == null) {
                    f_user = new PersonalInfoFragment();
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_user, TAG_USER).commit();
                }
                getFragmentManager().beginTransaction().show(f_user).commit();
                break;
        }
    }

    /**
     * Called from the navigate_to_user_fragment broadcast. It has no already-checked guard, so a
     * visible user tab is hidden and shown again, and it uses plain commit, unlike
     * checkShopWithGotoMarketProducts.
     */
    public void checkUser() {
        unCheckAll(R.id.nb_user);
        nb_user.showNews(false);
        appLike.setShowNews(ACTION_SHOW_NEWS_USER, false);
        if (f_user == null) {
            f_user = new PersonalInfoFragment();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_user, TAG_USER).commit();
        }
        getFragmentManager().beginTransaction().show(f_user).commit();
    }

    /**
     * Returns early when the shop tab is already showing, so any subjectFilter is ignored in that
     * case. The cast at the end requires Custom.getCustomShop to return a ShopFragmentNew. onClick
     * passes an empty filter, so a tap never loads a product detail.
     */
    public void checkShop(String subjectFilter) {
        if (nb_shop.getChecked()) {
            return;
        }
        unCheckAll(R.id.nb_shop);
        if (f_shop == null) {
            f_shop = Custom.getCustomShop();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commit();
        }
        getFragmentManager().beginTransaction().show(f_shop).commit();

        if (!TextUtils.isEmpty(subjectFilter)) {
            ((ShopFragmentNew) f_shop).loadProductDetail(subjectFilter);
        }
    }

    /**
     * Unlike checkShop, only the switch is skipped when the shop is already checked; the requests
     * below still run, so a broadcast can redirect a visible shop. Both requests may apply in one
     * call. commitAllowingStateLoss lets a broadcast that arrives after the state was saved still
     * switch tabs.
     */
    public void checkShopWithGotoMarketProducts(String queryParams, String teacherId) {

        if (!nb_shop.getChecked()) {
            unCheckAll(R.id.nb_shop);
            if (f_shop == null) {
                f_shop = Custom.getCustomShop();
                getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commitAllowingStateLoss();
            }
            getFragmentManager().beginTransaction().show(f_shop).commitAllowingStateLoss();
        }

        if (!TextUtils.isEmpty(queryParams)) {
            ((ShopFragmentNew) f_shop).goToMarketProducts(queryParams);
        }

        if (!TextUtils.isEmpty(teacherId)) {
            ((ShopFragmentNew) f_shop).goToTeacherDetail(teacherId);
        }
    }

    /**
     * Called by the less tab click. With no guard, it hides and re-shows f_less when that tab is
     * already selected.
     */
    public void checkLess() {
        unCheckAll(R.id.nb_less);
        nb_less.showNews(false);
        appLike.setShowNews(ACTION_SHOW_NEWS_LESS, false);
        if (f_less == null) {
            f_less = Custom.getCustomLess();
            getFragmentManager().beginTransaction().add(R.id.fl_main, f_less, TAG_LESS).commit();
        }
        getFragmentManager().beginTransaction().show(f_less).commit();
    }

    /**
     * Only delegates to the superclass, as onDetach does.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
