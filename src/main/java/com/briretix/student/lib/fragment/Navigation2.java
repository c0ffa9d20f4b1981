/*
 * Hosts a bottom navigation bar that swaps four tab fragments (study centre, shop, user, class)
 * inside R.id.fl_main. Each tab's fragment is looked up by its tag in the FragmentManager and
 * created only when that lookup finds nothing. Navigation starts from button clicks, from a
 * permission-guarded BroadcastReceiver registered in onCreate, and from the static route field,
 * which onResume reads and then clears. Every check method first calls unCheckAll, which works out
 * the fragment to hide from the buttons' checked state, so that state has to stay in step with the
 * f_ fields. After each tab switch, a hotline view can be attached to the visible fragment after a
 * delay. A class guide is requested on every resume.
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
import android.text.TextUtils;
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
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.ConsultingPhoneActivity;
import com.briretix.student.lib.classfunction.fragment.ClassDetailFragment;
import com.briretix.student.lib.classfunction.fragment.ClassMasterFragment;
import com.briretix.student.lib.fragment.pad.PersonalInfoFragment;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.Custom;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.util.BriretixProp;

public class Navigation2 extends BaseFragment implements View.OnClickListener {

	public static final String TAG_CLASS = "tag_class";
	public static final String TAG_SHOP = "tag_shop";
	public static final String TAG_STUDYCENTER = "tag_studycenter";
	public static final String TAG_USER = "tag_user";
	/**
	 * Public and static, so every instance shares it; recv sets it, and onResume acts on it and
	 * then resets it to empty.
	 */
	public static String route = "";
	View view;
	/**
	 * The checked state of these buttons is the only record of which tab is current; unCheckAll
	 * reads it to decide what to hide.
	 */
	NavigButton nb_shop,imageAdd,nb_user,nb_class;
	/**
	 * These hold the fragment last found or created for each tab; unCheckAll hides the one whose
	 * button is checked, so that field must already be set.
	 */
	Fragment f_shop,f_user,f_studycenter,f_class;
	/**
	 * Maps incoming actions to navigation; "action route less" only stores the route, so the
	 * switch happens at the next onResume rather than immediately.
	 */
	BroadcastReceiver recv = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("action route less".equals(action)){
				route = "action route less";
			}else if("navigate_to_user_fragment".equals(action)){
				checkUser();
			}else if("navigate_to_shop".equals(action)){
				String params = intent.getStringExtra("params");
				// Passes an empty teacher id, so only the market products step in
				// checkShopWithGotoMarketProducts runs.
				checkShopWithGotoMarketProducts(params,"");
			}else if ("action_show_news_msg".equals(action)) {
				nb_user.showNews(true);
			}else if ("jump_shop_detail".equals(action)) {
				String teacherId = intent.getStringExtra("teacherId");
				checkShopWithGotoMarketProducts("",teacherId);
			}else if ("jump_shop".equals(action)) {
				checkShop(intent.getStringExtra("productId"));
			}else if ("class_label_show_tip".equals(action)) {
				nb_class.showNews(true);
			}
		}
	};
	/**
	 * Set to false the first time a checkShop variant shows the shop, so those methods attach the
	 * hotline at most once per instance.
	 */
	private boolean isFirst = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action show news less");
		filter.addAction("action show news tutor");
		filter.addAction("action show news user");
		filter.addAction("action show news ZY");
		filter.addAction("action route less");
		//云班课
		filter.addAction("action show news liveclass");
		filter.addAction("navigate_to_user_fragment");
		filter.addAction("navigate_to_shop");
		filter.addAction("action_show_news_msg");
		filter.addAction("jump_shop_detail");
		filter.addAction("jump_shop");
		filter.addAction("class_label_show_tip");
		// Only broadcasts sent by holders of the "com.briretix.P_online" permission reach recv;
		// several registered actions (the "show news" ones) have no branch in onReceive and are
		// ignored here.
		this.getActivity().registerReceiver(recv, filter, "com.briretix.P_online", null);
	}

	@Override
	public void onDestroy() {
		// recv is a field initialised at construction and never set to null, so this check always
		// passes; registration in onCreate is undone here, once per onCreate.
		if (recv != null) {
			this.getActivity().unregisterReceiver(recv);
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_navigation_popwindow, container,false);
		nb_shop = (NavigButton)view.findViewById(R.id.nb_shop_pop);
		imageAdd = (NavigButton)view.findViewById(R.id.image_add);
		nb_user = (NavigButton)view.findViewById(R.id.nb_user_pop);
		nb_class = (NavigButton)view.findViewById(R.id.nb_class_pop);
		nb_class.setOnClickListener(this);
		nb_shop.setOnClickListener(this);
		nb_user.setOnClickListener(this);
		imageAdd.setOnClickListener(this);

		// For this OEM, the shop and centre buttons take the syn_class and cloud_class strings
		// instead of their layout text.
		if(BriretixProp.getOem().equals("yangguan")){
			nb_shop.setText(getResources().getString(R.string.syn_class));
			imageAdd.setText(getResources().getString(R.string.cloud_class));
		}
		// The centre badge shows if any of four news flags is set; the user badge follows its own
		// flag on the next line.
		if(appLike.getShowNews("action show news less") || appLike.getShowNews("action show news tutor") || appLike.getShowNews("action show news ZY") || appLike.getShowNews("action show news liveclass")){
			imageAdd.showNews(true);
		}

		nb_user.showNews(appLike.getShowNews("action show news user"));

		Fragment currentFragment; 
        // The study centre is skipped only when wk, qa and liveclass are all disabled and ZY is
        // hidden; then the shop opens if the mall is enabled, otherwise the user tab does.
        if (appLike.isDisableWk() && appLike.isDisableQa() && appLike.isDisableLiveclass() && !appLike.getShowZY()) {
            //课城市场
        	if(appLike.isEnableMall()){
                // Reusing an existing tagged fragment, for example after the activity is
                // recreated, avoids adding a second copy to fl_main.
                f_shop = getFragmentManager().findFragmentByTag(TAG_SHOP);
                if (f_shop == null) {
					if(BriretixProp.getOem().equals("yangguan")){
						f_shop = new SynClassFragment();
					}else {
						// Outside the yangguan OEM the centre button is hidden here, because this
						// branch runs only when the study centre features are all off.
						imageAdd.setVisibility(View.GONE);
						f_shop = Custom.getCustomShop();
					}
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commit();
                } else {
                    getFragmentManager().beginTransaction().show(f_shop).commit();
                }
                currentFragment =f_shop;
                // Marks the initial tab so that the first unCheckAll hides this fragment.
                nb_shop.setChecked(true);
            }else{
                    nb_shop.setVisibility(View.GONE);
                    imageAdd.setVisibility(View.GONE);
                    f_user = getFragmentManager().findFragmentByTag(TAG_USER);
                    if (f_user == null) {
                        f_user = new PersonalInfoFragment();
                        getFragmentManager().beginTransaction().add(R.id.fl_main, f_user, TAG_USER).commit();
                    } else {
                        getFragmentManager().beginTransaction().show(f_user).commit();
                    }
                    currentFragment = f_user;
                    nb_user.setChecked(true);
            }
        }else{
        	f_studycenter = getFragmentManager().findFragmentByTag(TAG_STUDYCENTER);
            if (f_studycenter == null) {
            	f_studycenter = new StudyCenterFragment();
                getFragmentManager().beginTransaction().add(R.id.fl_main, f_studycenter, TAG_STUDYCENTER).commit();
            } else {
                getFragmentManager().beginTransaction().show(f_studycenter).commit();
            }
            currentFragment = f_studycenter;
        	imageAdd.setChecked(true);

			if(!appLike.isEnableMall()) {
				nb_shop.setVisibility(View.GONE);
			}
        }
        // The hotline is attached only when a user exists and has a non-empty service phone.
        if(appLike.getUser() != null && !TextUtils.isEmpty(appLike.getUser().getMyServicePhone())){
			showConsumerPhoneView(currentFragment,appLike.getUser().getMyServicePhone());
        }
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("route:" + route);
		// A route of "action route less" opens the study centre, and "action route shop" opens the
		// shop; any other value leaves the tab unchanged.
		if (route == "action route less") {
			checkStudyCenter();
		}else if(route=="action route shop") {
			checkShop();
		}
		// Cleared so a stored route acts only on the next resume.
		route = "";
		// The guide is posted to run after the current main-thread work rather than inside
		// onResume.
		new Handler().post(() -> {
			showGuideClass(nb_class);
		});
	}


	/**
	 * Hides the fragment of every checked button, then leaves only the button for id checked.
	 * Passing R.id.nb_user_pop, for example, hides the current tab and checks only nb_user.
	 */
	private void unCheckAll(int id) {
		if (nb_shop.getChecked()) {
			getFragmentManager().beginTransaction().hide(f_shop).commit();
		}
		if (nb_user.getChecked()) {
			getFragmentManager().beginTransaction().hide(f_user).commitAllowingStateLoss();
		}
		if(imageAdd.getChecked()){
			getFragmentManager().beginTransaction().hide(f_studycenter).commitAllowingStateLoss();
		}
		if(nb_class.getChecked()){
			getFragmentManager().beginTransaction().hide(f_class).commitAllowingStateLoss();
		}
		nb_shop.setChecked(id == R.id.nb_shop_pop);
		nb_user.setChecked(id == R.id.nb_user_pop);
		imageAdd.setChecked(id == R.id.image_add);
		nb_class.setChecked(id == R.id.nb_class_pop);
	}

	// 学习中心
	public void checkStudyCenter() {
		imageAdd.showNews(false);
		// The badge is cleared even when the tab is already selected; the early return prevents
		// hiding and re-showing the same fragment.
		if (imageAdd.getChecked()) {
			return;
		}
		unCheckAll(R.id.image_add);
		f_studycenter = getFragmentManager().findFragmentByTag(TAG_STUDYCENTER);
		if (f_studycenter == null) {
			f_studycenter = new StudyCenterFragment();
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_studycenter, TAG_STUDYCENTER).commit();
		}
		// Show is committed even right after an add, so a reused fragment that was hidden becomes
		// visible again.
		getFragmentManager().beginTransaction().show(f_studycenter).commit();
	}

	// 课城市场
	public void checkShop() {
		if (nb_shop.getChecked()) {
			return;
		}
		unCheckAll(R.id.nb_shop_pop);
		f_shop = getFragmentManager().findFragmentByTag(TAG_SHOP);
		if (f_shop == null) {
			if(BriretixProp.getOem().equals("yangguan")){
				f_shop = new SynClassFragment();
			}else{
				f_shop = Custom.getCustomShop();
			}
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commitAllowingStateLoss();
		}
		getFragmentManager().beginTransaction().show(f_shop).commitAllowingStateLoss();
		// The hotline is added to the shop once, on its first display through these methods.
		if(isFirst) {
			if(appLike.getUser() != null && !TextUtils.isEmpty(appLike.getUser().getMyServicePhone())){
				showConsumerPhoneView(f_shop,appLike.getUser().getMyServicePhone());
			}
			isFirst =false;
		}
	}

	//跳转商品详情
	public void checkShop(String productId) {
		// As in checkShopWithGotoMarketProducts, a shop that is already selected still opens the
		// product.
		if (!nb_shop.getChecked()) {
			unCheckAll(R.id.nb_shop_pop);
			f_shop = getFragmentManager().findFragmentByTag(TAG_SHOP);
			if (f_shop == null) {
				if(BriretixProp.getOem().equals("yangguan")){
					f_shop = new SynClassFragment();
				}else{
					f_shop = Custom.getCustomShop();
				}
				getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commitAllowingStateLoss();
			}
			getFragmentManager().beginTransaction().show(f_shop).commitAllowingStateLoss();
			if(isFirst) {
				if(appLike.getUser() != null && !TextUtils.isEmpty(appLike.getUser().getMyServicePhone())){
					showConsumerPhoneView(f_shop,appLike.getUser().getMyServicePhone());
				}
				isFirst =false;
			}
		}
		// In the "yangguan" OEM f_shop is a SynClassFragment, which has no product page, so the
		// product id only goes out by broadcast. If the web view is not created yet, the product
		// id is sent by broadcast after 3000 ms instead.
		if(f_shop instanceof ShopFragmentNew && ((ShopFragmentNew)f_shop).  webView!=null){
			((ShopFragmentNew)f_shop).loadProductDetail(productId);
		}else{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// mContext is read when the runnable fires, 3000 ms after the call.
					Intent intent = new Intent("product_id");
					intent.putExtra("data", productId);
					mContext.sendBroadcast(intent);
				}
			},3000);
		}

	}

	/**
	 * 点击消息，跳转到shop的指定map，指定teacher
	 * */
	public void checkShopWithGotoMarketProducts(final String params,final String teacherId) {
		// This does not return when the shop is already selected, so a message can still navigate
		// inside an already visible shop.
		if (!nb_shop.getChecked()) {
			unCheckAll(R.id.nb_shop_pop);
			f_shop = getFragmentManager().findFragmentByTag(TAG_SHOP);
			if (f_shop == null) {
				if(BriretixProp.getOem().equals("yangguan")){
					f_shop = new SynClassFragment();
				}else{
					f_shop = Custom.getCustomShop();
				}
				getFragmentManager().beginTransaction().add(R.id.fl_main, f_shop, TAG_SHOP).commitAllowingStateLoss();
			}
			getFragmentManager().beginTransaction().show(f_shop).commitAllowingStateLoss();
			if(isFirst) {
				if(appLike.getUser() != null && !TextUtils.isEmpty(appLike.getUser().getMyServicePhone())){
					showConsumerPhoneView(f_shop,appLike.getUser().getMyServicePhone());
				}
				isFirst =false;
			}
		} 
		// params and teacherId are handled independently; both can be set in one call, and an
		// empty value skips its step.
		if(!TextUtils.isEmpty(params)){
			if(f_shop instanceof ShopFragmentNew && ((ShopFragmentNew)f_shop).  webView!=null){
				((ShopFragmentNew)f_shop).goToMarketProducts(params);
			}else{
				// If the shop cannot take the call directly, the same data goes out by broadcast
				// after 100 ms, which is shorter than the 3000 ms delay in checkShop(productId).
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent("go_to_market");
						intent.putExtra("data", params);
						mContext.sendBroadcast(intent);
					}
				},100);
			}
		}
		if(!TextUtils.isEmpty(teacherId)){
			if(f_shop instanceof ShopFragmentNew && ((ShopFragmentNew)f_shop).  webView!=null){
				((ShopFragmentNew)f_shop).goToTeacherDetail(teacherId);
			}else{
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent("go_to_market_detail");
						intent.putExtra("data", teacherId);
						mContext.sendBroadcast(intent);
					}
				},100);
			}
		}
	}

//个人中心
	public void checkUser(){
		// The badge is cleared before the early return, so tapping the tab that is already open
		// still removes it.
		nb_user.showNews(false);
		if(nb_user.getChecked()){
			return;
		} 
		unCheckAll(R.id.nb_user_pop);
		// Clearing the stored flag keeps onCreateView from showing the user badge again.
		appLike.setShowNews("action show news user", false);
		f_user = getFragmentManager().findFragmentByTag(TAG_USER);
		if (f_user == null) {
			f_user = new PersonalInfoFragment();
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_user, TAG_USER).commit();
		}
		getFragmentManager().beginTransaction().show(f_user).commitAllowingStateLoss();
		// Refreshes user info on each switch to this tab; this requires appLike.getUser() to be
		// non-null, since requestData reads its id.
		requestData();
	}

	public void checkMyClass(){
		nb_class.showNews(false);
		if(nb_class.getChecked()){
			return;
		}
		unCheckAll(R.id.nb_class_pop);
		appLike.setShowNews("action show news user", false);
		f_class = getFragmentManager().findFragmentByTag(TAG_CLASS);
		if (f_class == null) {
			f_class = new ClassMasterFragment();
			getFragmentManager().beginTransaction().add(R.id.fl_main, f_class, TAG_CLASS).commit();
		}
		getFragmentManager().beginTransaction().show(f_class).commitAllowingStateLoss();
		requestData();
	}

	/**
	 * Holds the most recently inflated hotline view; each showConsumerPhoneView call replaces it.
	 */
	public View consumerPhoneView;
	void showConsumerPhoneView(Fragment finalCurrentFragment,String phone) {
		// A background thread sleeps 300 ms, giving the target fragment time to create its view,
		// then hops to the UI thread. An interrupt only logs and continues, and a detached
		// fragment stops the work.
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (getActivity() == null) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Nothing is added if the fragment has no view yet or its root is not a
						// ViewGroup.
						if (finalCurrentFragment.getView() != null && finalCurrentFragment.getView() instanceof ViewGroup) {
							ViewGroup viewGroup = (ViewGroup) finalCurrentFragment.getView();
							// The view is inflated with the fragment root as parent but not
							// attached, so it gets that parent's layout params. It is then added
							// last, on top of the existing children.
							consumerPhoneView = LayoutInflater.from(mContext).inflate(R.layout.view_consumer_hotline, viewGroup, false);
							// The click handler captures phone and passes it to
							// ConsultingPhoneActivity as "phone_number".
							String phoneTemp = phone;
							consumerPhoneView.setOnClickListener(v -> {
								Intent intent = new Intent(getActivity(), ConsultingPhoneActivity.class);
								intent.putExtra("phone_number", phoneTemp);
								getActivity().startActivity(intent);
							});
							viewGroup.addView(consumerPhoneView);
						}
					}
				});
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		// Each button id maps to its check method; any other id is ignored.
		switch (v.getId()) {
			case R.id.image_add:
				checkStudyCenter();
				break;
			case R.id.nb_shop_pop:
				checkShop();
				break;
			case R.id.nb_user_pop:
				checkUser();
				break;
			case R.id.nb_class_pop:
				checkMyClass();
				break;
		}
	}
	
	/**
	 * Same check as the centre badge in onCreateView, but without the liveclass flag.
	 */
	public boolean imageAddShow(){
		return (appLike.getShowNews("action show news ZY") || appLike.getShowNews("action show news tutor") || appLike.getShowNews("action show news less"));
	}
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	public void requestData() {
		// Requests the student's info with the current token and user id; the result is handled by
		// DataService, not here.
		DataService.getService().getUserInfo(AppLike.getAppLike().getToken(), appLike.getUser().getMyid(),"student");
	}

	/**
	 * Builds a zero-size highlight at the button's window position, so only the layout placed
	 * above it (Gravity.TOP) is visible.
	 */
	private void showGuideClass(View imageView) {
		int view_location[] = new int[2];
		imageView.getLocationInWindow(view_location);
		HighlightOptions options = new HighlightOptions.Builder().setOnHighlightDrewListener(new OnHighlightDrewListener() {
			@Override
			public void onHighlightDrew(Canvas canvas, RectF rectF) {
				// Zeroing the rect keeps the library from cutting out any visible highlight area.
				rectF.bottom = 0;
				rectF.left = 0;
				rectF.top = 0;
				rectF.right = 0;
			}
		}).setRelativeGuide(new RelativeGuide(R.layout.view_guide_student_class_phone, Gravity.TOP, 0) {
			@Override
			protected void offsetMargin(MarginInfo maginInfo, ViewGroup viewGroup, View view) {
				super.offsetMargin(maginInfo, viewGroup, view);
				if (maginInfo == null) {
					return;
				}
				// Chinese locales keep the default image, with a 5 dp bottom margin and the guide
				// shifted 15 dp left. Other locales swap in the English image, drop the bottom
				// margin and set the left margin to 80 dp.
				if (Res.isZh(getContext())) {
					maginInfo.bottomMargin = Res.dp2px(getContext(), 5f);
					maginInfo.leftMargin = maginInfo.leftMargin - Res.dp2px(getContext(), 15f);
				} else {
					ImageView iv_guide = view.findViewById(R.id.iv_guide);
					iv_guide.setImageResource(R.drawable.guide_class_student_phone_en);
					maginInfo.bottomMargin = 0;
					maginInfo.leftMargin = Res.dp2px(getContext(), 80f);
				}
			}
		}).build();
		RectF rectF = new RectF(view_location[0], view_location[1], view_location[0], view_location[1]);
		GuidePage guidePage = GuidePage.newInstance().addHighLightWithOptions(rectF, options);
		// Under this label, setShowCounts(1) limits how often the library shows the guide.
		// Removing the guide broadcasts GUIDE_NEXT from ClassDetailFragment so the next guide step
		// can follow.
		NewbieGuide.with(getActivity()).setLabel("studentClassjiaocai").setShowCounts(1)
				.addGuidePage(guidePage).setOnGuideChangedListener(new OnGuideChangedListener() {
					@Override
					public void onShowed(Controller controller) {
					}

					@Override
					public void onRemoved(Controller controller) {
						mContext.sendBroadcast(new Intent(ClassDetailFragment.Companion.getGUIDE_NEXT()));
					}
				}).show();
	}
}
