/*
 * Hosts the tablet main screen: a column of navigation buttons that swaps one content fragment at
 * a time into the fl_main container. Taps, and broadcasts sent by other screens, both lead to the
 * same private navigation methods. Each of those methods clears every button's checked state,
 * checks its own button, stores the new page in f_home and commits a replace under TAG_H. A
 * broadcast receiver registered in onCreateView and removed in onDestroyView carries navigation
 * requests, unread badges and avatar changes. onResume also schedules a one-time highlight guide
 * over the class-group button.
 */
package com.briretix.student.lib.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.classfunction.fragment.ClassDetailFragment;
import com.briretix.student.lib.classfunction.fragment.ClassMasterFragment;
import com.briretix.student.lib.fragment.pad.CourseFragment;
import com.briretix.student.lib.fragment.pad.HomeFragmentS;
import com.briretix.student.lib.fragment.pad.LiveClassFragmentS;
import com.briretix.student.lib.fragment.pad.MessageFragment;
import com.briretix.student.lib.fragment.pad.PersonalInfoFragment;
import com.briretix.student.lib.fragment.pad.ShopMarketFragmentS;
import com.briretix.student.lib.fragment.pad.SynClassFragmentPad;
import com.briretix.student.lib.fragment.pad.TutorFragmentS;
import com.briretix.student.lib.util.Custom;
import com.briretix.student.lib.util.ImageUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.util.BriretixProp;

public class NavigationPad extends BaseFragment implements View.OnClickListener {

    /**
     * Tag given to every page committed into fl_main, so the current page can be found by tag
     * whatever its type.
     */
    public static final String TAG_H = "tag_h";

    /**
     * Created and registered in onCreateView; onDestroyView unregisters it only when it is
     * non-null.
     */
    private BroadcastReceiver receiver;
    /**
     * Broadcast action that reloads the avatar on the user button from the "newHead" extra.
     */
    public static final String CHANGE_HEAD = "change_head";

    View view;
    NavigButton nb_home;
    NavigButton nb_liveclass;
    NavigButton nb_course;
    NavigButton nb_message;
    NavigButton nb_class_group;
    NavigButton nb_user;
    NavigButton nb_tutor;
    NavigButton nb_homework;
    NavigButton nb_shopmarket;
    /**
     * Page most recently committed into fl_main; each navigation method replaces it with a new
     * instance.
     */
    Fragment f_home;
    /**
     * Hotline badge most recently added by showConsumerPhoneView; it is overwritten each time the
     * home page is shown.
     */
    public View consumerPhoneView;


    /**
     * Actions a sender can broadcast to switch the selected page from outside this fragment.
     */
    public static final String TO_LIVECLASS="to_liveclass";
    public static final String TO_TUTOR="to_tutor";
    public static final String TO_SHOPMARKET="to_shopmarket";
    public static final String TO_HOMEWORK = "to_homework";
    public static final String TO_MESSAGE = "to_message";

    /**
     * Inflates the bar, hides the buttons whose features are switched off, shows the home page and
     * registers the broadcast receiver.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_navigation_pad, container,
                false);


        // Hidden buttons are still looked up and given listeners in initView, so every nb_ field
        // is non-null even when its feature is disabled.
        if(appLike.isDisableQa()){
            view.findViewById(R.id.nb_tutor).setVisibility(View.GONE);
        }

        if(appLike.isDisableWk()){
            view.findViewById(R.id.nb_less).setVisibility(View.GONE);
        }
        if(appLike.isDisableLiveclass()){
            view.findViewById(R.id.nb_lc).setVisibility(View.GONE);
        }

        if(!appLike.isEnableMall()){
            view.findViewById(R.id.nb_shop).setVisibility(View.GONE);
        }
        if(!appLike.getShowZY()){
            view.findViewById(R.id.nb_zy).setVisibility(View.GONE);
        }



        // Must run before nb_home.setChecked below and before the receiver is created, since both
        // rely on the fields initView fills.
        initView();
        // If f_home already holds a page from an earlier view of this same fragment object, that
        // page is reused; otherwise a new home page is made.
        if (f_home == null) {
            f_home = new HomeFragmentS();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
        // Marked directly instead of calling toHome, so the early return in onClick stops a tap on
        // Home from reloading the page just shown.
        nb_home.setChecked(true);

        // 消费者热线处理
        if (appLike.getUser() != null && !TextUtils.isEmpty(appLike.getUser().getMyServicePhone())) {
            // Only when the user has a non-empty service phone; showConsumerPhoneView waits for
            // the page's view to exist before adding the badge.
            showConsumerPhoneView(f_home, appLike.getUser().getMyServicePhone());
        }

        // Placeholder avatar drawn from the user's name; UrlImageViewHelper shows it on the user
        // button while the avatar URL loads or if the load fails.
        BitmapDrawable defaultPhoto = new BitmapDrawable(mContext.getResources(),
                ImageUtil.createTextImage(appLike.getName()));
        UrlImageViewHelper.setUrlDrawable(nb_user.getImg(),
                Res.getRealImgUrl(appLike.getAvatarUrl()), defaultPhoto);

        // Dispatches on the action string; every action added to the filter below has a branch
        // here.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // These navigation branches skip the checked-state test that onClick makes, so a
                // broadcast reloads its page even when that page is already selected.
                if(TO_TUTOR.equals(action)){
                    toTutor();
                } else if(TO_LIVECLASS.equals(action)){
                    toLiveClass();
                } else if(TO_SHOPMARKET.equals(action)){
                    toShop();
                }else if(TO_HOMEWORK.equals(action)){
                    toHomework();
                }else if(TO_MESSAGE.equals(action)){
                    toMessage();
                }
                else if("action show news less".equals(action)){
                    // Badge branches change only the button; unlike the navigation methods, they
                    // do not store the flag in AppLike.
                    nb_course.showNews(true);
                }else if("action show news tutor".equals(action)){
                    nb_tutor.showNews(true);
                }else if("action show news ZY".equals(action)){
                    nb_homework.showNews(true);
                }else if("action show news liveclass".equals(action)){
                    nb_liveclass.showNews(true);
                }else if("action_show_news_msg".equals(action)){
                    nb_message.showNews(true);
                }else if(CHANGE_HEAD.equals(action)){
                    // Rebuilt from the current name so the placeholder matches the user when the
                    // new image URL is empty or fails to load.
                    BitmapDrawable defaultPhoto = new BitmapDrawable(mContext.getResources(),
                            ImageUtil.createTextImage(appLike.getName()));
                    String newHead = intent.getStringExtra("newHead");
                    UrlImageViewHelper.setUrlDrawable(nb_user.getImg(),
                            Res.getRealImgUrl(newHead), defaultPhoto);
                } else if ("navigate_to_shop".equals(action)) {
                    String params = intent.getStringExtra("params");
                    // Empty teacherId, so checkShopWithGotoMarketProducts opens the shop and
                    // forwards only the params.
                    checkShopWithGotoMarketProducts(params, "");
                }
                else if ("jump_shop_detail".equals(action)) {
                    String teacherId = intent.getStringExtra("teacherId");
                    // Empty params, so only the teacher detail request is forwarded to the shop
                    // page.
                    checkShopWithGotoMarketProducts("", teacherId);
                } else if("class_label_show_tip".equals(action)) {
                    // This badge is cleared when the class-group button is tapped in onClick.
                    nb_class_group.showNews(true);
                }
            }
        };
        // One filter lists every action handled in onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(TO_TUTOR);
        filter.addAction(TO_LIVECLASS);
        filter.addAction(TO_SHOPMARKET);
        filter.addAction(TO_HOMEWORK);
        filter.addAction(TO_MESSAGE);
        filter.addAction("action show news less");
        filter.addAction("action show news tutor");
        filter.addAction("action show news ZY");
        filter.addAction("action show news liveclass");
        filter.addAction("action_show_news_msg");
        filter.addAction(CHANGE_HEAD);
        filter.addAction("navigate_to_shop");
        filter.addAction("jump_shop_detail");
        filter.addAction("class_label_show_tip");
        // Only senders holding the "com.briretix.P_online" permission can deliver these actions.
        // Every action added here must also be handled in onReceive, and the receiver is removed
        // in onDestroyView.
        getActivity().registerReceiver(receiver, filter,"com.briretix.P_online",null);

        return view;
    }

    /**
     * Binds the nav buttons, routes all their clicks to onClick and restores the badges that
     * AppLike has stored for the course, tutor, homework and live-class pages.
     */
    private void initView() {
        nb_home = (NavigButton) view.findViewById(R.id.nb_homepage);
        nb_course = (NavigButton) view.findViewById(R.id.nb_less);
        nb_tutor= (NavigButton) view.findViewById(R.id.nb_tutor);
        nb_class_group = (NavigButton) view.findViewById(R.id.nb_class_group);
        nb_liveclass = (NavigButton) view.findViewById(R.id.nb_lc);
        nb_shopmarket = (NavigButton) view.findViewById(R.id.nb_shop);
        nb_homework = (NavigButton) view.findViewById(R.id.nb_zy);
        nb_user = (NavigButton) view.findViewById(R.id.nb_user);
        nb_message = (NavigButton) view.findViewById(R.id.nb_msg);
        // Under this OEM value the shop button opens SynClassFragmentPad in toShop, so its label
        // is switched to the class-sync string.
        if(BriretixProp.getOem().equals("yangguan")) {
            nb_shopmarket.setText(getResources().getString(R.string.syn_class));
        }
        nb_home.setOnClickListener(this);
        nb_course.setOnClickListener(this);
        nb_tutor.setOnClickListener(this);
        nb_class_group.setOnClickListener(this);
        nb_liveclass.setOnClickListener(this);
        nb_shopmarket.setOnClickListener(this);
        nb_homework.setOnClickListener(this);
        nb_user.setOnClickListener(this);
        nb_message.setOnClickListener(this);
        // Read from AppLike, where each navigation method sets the flag to false when its page is
        // opened, so a cleared badge stays cleared when the view is rebuilt.
        nb_course.showNews(appLike.getShowNews("action show news less"));
        nb_tutor.showNews(appLike.getShowNews("action show news tutor"));
        nb_homework.showNews(appLike.getShowNews("action show news ZY"));
        nb_liveclass.showNews(appLike.getShowNews("action show news liveclass"));
    }

    /**
     * Clears the checked state of all nine buttons; each navigation method calls it first so only
     * one button ends up checked.
     */
    private void unCheckAll() {
        nb_home.setChecked(false);
        nb_course.setChecked(false);
        nb_class_group.setChecked(false);
        nb_liveclass.setChecked(false);
        nb_shopmarket.setChecked(false);
        nb_homework.setChecked(false);
        nb_user.setChecked(false);
        nb_message.setChecked(false);
        nb_tutor.setChecked(false);
    }

    /**
     * Each case returns early when its button is already checked, so tapping the selected button
     * does not rebuild its page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nb_homepage:
                if(nb_home.getChecked()) return;
                toHome();
                break;
            case R.id.nb_less:
                if(nb_course.getChecked()) return;
                toCourse();
                break;
            case R.id.nb_tutor:
                if(nb_tutor.getChecked()) return;
                toTutor();
                break;
            case R.id.nb_class_group:
                // The class-group badge is cleared before the checked test, so tapping the already
                // selected button still removes it.
                nb_class_group.showNews(false);
                if(nb_class_group.getChecked()) return;
                toClassGroup();
                break;
            case R.id.nb_lc:
                if(nb_liveclass.getChecked()) return;
                toLiveClass();
                break;
            case R.id.nb_shop:
                if(nb_shopmarket.getChecked()) return;
                toShop();
                break;
            case R.id.nb_zy:
                if(nb_homework.getChecked()) return;
                toHomework();
                break;
            case R.id.nb_user:
                if(nb_user.getChecked()) return;
                toUser();
                break;
            case R.id.nb_msg:
                if(nb_message.getChecked()) return;
                toMessage();

           // The message case reaches this empty default because it has no break, which changes
           // nothing.
           default:break;
        }
    }

    /**
     * Shows a one-page NewbieGuide that highlights the class-group button and places a picture to
     * its right.
     */
    private void showGuideClass(View anchorView) {
        // A null anchor gives no highlight target, so no guide is built.
        if(anchorView == null) return;

        // The relative guide is shifted by minus the anchor's width, which is why onResume waits
        // until the button has been laid out before calling here.
        HighlightOptions options = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_student_class, Gravity.RIGHT, -anchorView.getWidth()) {
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View guideView) {
                        super.offsetMargin(marginInfo, parent, guideView);

                        // For a non-Chinese locale, the guide picture is swapped for the English
                        // one after the library has positioned it.
                        if(!Res.isZh(getContext())) {
                            ImageView ivGuide = (ImageView) guideView.findViewById(R.id.iv_guide);

                            ivGuide.setImageResource(R.drawable.guide_class_teacher_en);
                        }
                    }
                }).build();

        GuidePage guidePage = GuidePage.newInstance()
                .addHighLightWithOptions(anchorView, options);

        // The label together with setShowCounts(1) lets the library limit this guide to a single
        // showing.
        NewbieGuide.with(getActivity())
                .setLabel("studentClassjiaocai")
                .setShowCounts(1)
                .addGuidePage(guidePage)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Signals the GUIDE_NEXT action declared by ClassDetailFragment when the
                        // guide is dismissed, so a receiver of that action can show the next step.
                        mContext.sendBroadcast(new Intent(ClassDetailFragment.Companion.getGUIDE_NEXT()));
                    }
                })
                .show();
    }

    /**
     * Unlike the other pages, the class group has no badge flag in AppLike to clear here.
     */
    private void toClassGroup() {
        unCheckAll();
        nb_class_group.setChecked(true);
        f_home = new ClassMasterFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting to the main thread runs showGuideClass after the current message, giving layout
        // time to give nb_class_group a non-zero width.
        new Handler().post(() -> {
            showGuideClass(nb_class_group);
        });
    }

    @Override
    public void onDestroyView() {
        if(receiver != null) {
            // Unregistered before super.onDestroyView, while getActivity() is still available; the
            // next onCreateView registers a new receiver.
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    /**
     * Does the same as the start-up path in onCreateView but always makes a new HomeFragmentS,
     * then adds the hotline badge to it.
     */
    private void toHome() {
        unCheckAll();
        nb_home.setChecked(true);
        f_home = new HomeFragmentS();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();

        // 消费者热线处理
        if (appLike.getUser() != null && !TextUtils.isEmpty(appLike.getUser().getMyServicePhone())) {
            showConsumerPhoneView(f_home, appLike.getUser().getMyServicePhone());
        }

    }
    private void toCourse(){
        unCheckAll();
        nb_course.setChecked(true);
        nb_course.showNews(false);
        // Stores the cleared badge so that initView leaves it off when the view is rebuilt.
        AppLike.getAppLike().setShowNews("action show news less", false);
        f_home = new CourseFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
    }

    private void toTutor() {
        unCheckAll();
        nb_tutor.setChecked(true);
        nb_tutor.showNews(false);
        AppLike.getAppLike().setShowNews("action show news tutor", false);
        f_home = new TutorFragmentS();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
    }

    private void toLiveClass(){
        unCheckAll();
        nb_liveclass.setChecked(true);
        nb_liveclass.showNews(false);
        AppLike.getAppLike().setShowNews("action show news liveclass", false);
        f_home = new LiveClassFragmentS();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
    }

    /**
     * Public, so other code can switch to the shop; the page type depends on the OEM value,
     * matching the label chosen in initView.
     */
    public void toShop() {
        unCheckAll();
        nb_shopmarket.setChecked(true);
        if(BriretixProp.getOem().equals("yangguan")) {
            f_home = new SynClassFragmentPad();
        } else {
            // The page comes from Custom.getCustomShopPad, so its class is not fixed here;
            // checkShopWithGotoMarketProducts tests it with instanceof.
            f_home = Custom.getCustomShopPad();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
    }

    private void toHomework(){
        unCheckAll();
        nb_homework.setChecked(true);
        nb_homework.showNews(false);
        AppLike.getAppLike().setShowNews("action show news ZY", false);
        // The homework page also comes from Custom, like the shop page.
        f_home = Custom.getCustomZyPad();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
    }

    /**
     * Public entry point to the personal info page; it clears no badge.
     */
    public void toUser(){
        unCheckAll();
        nb_user.setChecked(true);
        f_home = new PersonalInfoFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
    }

    /**
     * The message badge is cleared here but not stored in AppLike, and initView does not restore
     * it.
     */
    private void toMessage(){
        unCheckAll();
        nb_message.showNews(false);
        nb_message.setChecked(true);
        f_home = new MessageFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();
    }

    /**
     * Opens the shop the same way toShop does, then forwards a product request (params) and/or a
     * teacher detail request (teacherId); each is skipped when it is null or empty, and both can
     * be sent in one call.
     */
    public void checkShopWithGotoMarketProducts(String params, String teacherId) {
        unCheckAll();
        nb_shopmarket.setChecked(true);
        if(BriretixProp.getOem().equals("yangguan")) {
            f_home = new SynClassFragmentPad();
        } else {
            f_home = Custom.getCustomShopPad();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_main, f_home, TAG_H).commit();

        if (!TextUtils.isEmpty(params)) {
            // The fragment was only just committed, so its webView is normally still null here.
            // The request then goes out as a "go_to_market" broadcast after 100 ms, which the
            // fragment is expected to pick up once it is listening. The cast is made only when
            // f_home is a ShopMarketFragmentS; under the "yangguan" OEM
            // f_home is a SynClassFragmentPad.
            if (f_home instanceof ShopMarketFragmentS && ((ShopMarketFragmentS) f_home).webView != null) {
                ((ShopMarketFragmentS) f_home).goToMarketProducts(params);
            } else {
                new Handler().postDelayed(() -> {
                    Intent intent1 = new Intent("go_to_market");
                    intent1.putExtra("data", params);
                    mContext.sendBroadcast(intent1);
                }, 100);
            }
        }

        // Same fallback as for params: the teacher id goes out as a "go_to_market_detail"
        // broadcast after 100 ms unless a ShopMarketFragmentS with a ready webView can take it
        // directly.
        if (!TextUtils.isEmpty(teacherId)) {
            if (f_home instanceof ShopMarketFragmentS && ((ShopMarketFragmentS) f_home).webView != null) {
                ((ShopMarketFragmentS) f_home).goToTeacherDetail(teacherId);
            } else {
                new Handler().postDelayed(() -> {
                    Intent intent1 = new Intent("go_to_market_detail");
                    intent1.putExtra("data", teacherId);
                    mContext.sendBroadcast(intent1);
                }, 100);
            }
        }
    }

    /**
     * Adds a hotline badge to the given page's root view and makes it open a popup showing the
     * phone number.
     */
    void showConsumerPhoneView(final Fragment finalCurrentFragment, final String phone) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The replace transaction is committed asynchronously, so this 300 ms wait on
                    // a background thread gives the page time to create its view; an interrupt
                    // only cuts the wait short.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Returns if this fragment has lost its activity during the wait, since
                // runOnUiThread needs one.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Returns when the page has no view yet or its root cannot hold children.
                        if (!(finalCurrentFragment.getView() instanceof ViewGroup)) {
                            return;
                        }

                        final ViewGroup parentView = (ViewGroup) finalCurrentFragment.getView();
                        // Inflated against the parent without attaching, so the badge gets layout
                        // params from the root's type before addView below.
                        consumerPhoneView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.view_consumer_hotline, parentView, false);

                        // 点击热线号码
                        consumerPhoneView.setOnClickListener(v -> {
                            // 初始化popup view
                            View pView = LayoutInflater.from(getActivity())
                                    .inflate(R.layout.popup_consumer_hotline, null);
                            ((TextView) pView.findViewById(R.id.tv_consumer_phone))
                                    .setText(String.format(getString(R.string.consumer_phone), phone));

                            // popup的尺寸和位置偏移
                            int popupWidth = Res.dp2px(getActivity(), 190);
                            int popupHeight = Res.dp2px(getActivity(), 120);
                            // Despite its name, half of this value is added to the popup's top
                            // edge, as traced at showAtLocation.
                            int popupLeft = Res.dp2px(getActivity(), 78);
                            int[] location = new int[2];
                            // Window coordinates of the tapped badge; showAtLocation below
                            // positions the popup from them.
                            v.getLocationInWindow(location);

                            PopupWindow pw = new PopupWindow();
                            // 设置好参数之后再show
                            pw.setContentView(pView);
                            pw.setWidth(popupWidth);
                            pw.setHeight(popupHeight);
                            // A transparent background drawable together with outside-touchable
                            // lets a touch outside the popup dismiss it.
                            pw.setBackgroundDrawable(new ColorDrawable(0));
                            pw.setFocusable(true);
                            pw.setOutsideTouchable(true);
                            pw.setOnDismissListener(() -> {
                            });
                            // Immersive, fullscreen flags on the popup's content keep the system
                            // bars hidden while it is shown.
                            pw.getContentView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
                            // The popup's right edge lands on the badge's left edge (x − 190 dp),
                            // and its top is 60 dp above the badge's top plus 39 dp, which puts it
                            // 21 dp above the badge.
                            pw.showAtLocation(v, Gravity.LEFT | Gravity.TOP,
                                    location[0] - popupWidth, location[1] - popupHeight / 2 + popupLeft / 2);
                        });
                        // Added last, after the click listener is set, so the badge responds to a
                        // tap as soon as it appears.
                        parentView.addView(consumerPhoneView);
                    }
                });
            }
        }.start();
    }
}
