/*
 * Runs the teacher-side pad navigation: a bar of NavigButtons whose ids in res are matched by
 * position to fragment types in type and start links in url. Tapping a button, or receiving an
 * ACT_JUMP broadcast, checks that one button and swaps the matching fragment into fl_main. A
 * receiver registered in onCreate also sets news badges and refreshes the avatar, and it reads the
 * view field, so it depends on onCreateView having run. On resume, a one-time highlight guide
 * points at the class-group button.
 */
package com.briretix.student.lib.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.briretix.student.lib.R;
import com.briretix.student.lib.classfunction.fragment.ClassDetailFragment;
import com.briretix.student.lib.fragment.pad.FragmentFactory;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.util.ImageUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.util.BriretixProp;

public class NavigationPadT extends BaseFragment implements View.OnClickListener {
	public static final String ACT_JUMP = "action jump";
	public static final String ACT_JUMP_URL = "action jump URL";
	public static final String ACT_JUMP_ID = "action jump id";
	/**
	 * Order matters here: position i selects type[i] and url[i] in onClickNb, so when a button is
	 * added or moved, all three arrays must change together.
	 */
	int[] res = {R.id.nb_homepage, R.id.nb_mini, R.id.nb_tutor, R.id.nb_lc, R.id.nb_zy, R.id.nb_data, R.id.nb_ziliao, R.id.nb_zyj, R.id.nb_user, R.id.nb_msg, R.id.nb_class_group};
	FragmentFactory.TYPE[] type = {FragmentFactory.TYPE.FRAGMENT_HOME, FragmentFactory.TYPE.FRAGMENT_WK,
			FragmentFactory.TYPE.FRAGMENT_TUTOR, FragmentFactory.TYPE.FRAGMENT_LC, FragmentFactory.TYPE.FRAGMENT_ZY,
			FragmentFactory.TYPE.FRAGMENT_DATA, FragmentFactory.TYPE.FRAGMENT_ZILIAO,
			FragmentFactory.TYPE.FRAGMENT_ZYJ, FragmentFactory.TYPE.FRAGMENT_USER, FragmentFactory.TYPE.FRAGMENT_MSG, FragmentFactory.TYPE.FRAGMENT_CLASS};
	/**
	 * Holds one entry fewer than res, so nb_class_group at index 10 has no URL and onClickNb
	 * leaves its link as an empty string.
	 */
	String[] url = {SingleUrlGetter.getHome(), SingleUrlGetter.getMini(),
			SingleUrlGetter
			.getTutor(), SingleUrlGetter
			.getLiveclass(), SingleUrlGetter
			.getZy(),
			SingleUrlGetter
					.getData(), SingleUrlGetter
			.getZiliao(), SingleUrlGetter
			.getZyj(), SingleUrlGetter
			.getUser(), SingleUrlGetter.getMsg()};
	View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recv = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// An action handled here is only delivered if it is also added to the filter
				// below.
				switch (intent.getAction()){
					case ACT_JUMP:
						// The URL extra becomes an extra flag on that tab's link, but it is
						// dropped if the tab is already checked.
						onClickNb(intent.getIntExtra(ACT_JUMP_ID,0),intent.getStringExtra(ACT_JUMP_URL));
						break;
					case "action show news tutor":
						showNews(R.id.nb_tutor);
						break;
					case "teacher_new_zy":
						showNews(R.id.nb_zy);
						break;
					case "change_head"://收到这个广播，修改头像
						// A text image made from the user's name is shown until the new avatar URL
						// has loaded, the same placeholder onCreateView uses.
						NavigButton nb = view.findViewById(R.id.nb_user);
						BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(),
								ImageUtil.createTextImage(appLike.getName()));
						String newHead=intent.getStringExtra("newHead");
						UrlImageViewHelper.setUrlDrawable(nb.getImg(), Res.getRealImgUrl(newHead),bitmapDrawable);
						break;
					case "teacher_class":
						onClickNb(R.id.nb_class_group);
						break;
					case "class_label_show_tip":
						showNews(R.id.nb_class_group);
						break;
					case "teacher_msg":
						showNews(R.id.nb_msg);
						break;
					default:
						break;
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACT_JUMP);
		filter.addAction("action show news tutor");
		filter.addAction("teacher_new_zy");
		filter.addAction("change_head");
		filter.addAction("teacher_class");
		filter.addAction("class_label_show_tip");
		filter.addAction("teacher_msg");
		// Only senders holding this permission reach the receiver. It stays registered until
		// onDestroy, so it can fire while no view exists.
		mContext.registerReceiver(recv,filter,"com.briretix.P_online",null);
	}

	BroadcastReceiver recv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_navigation_pad_t, container, false);
		// Hidden buttons stay in res and still get a listener; they just cannot be tapped.
		if(appLike.isDisableQa()){
			view.findViewById(R.id.nb_tutor).setVisibility(View.GONE);
		}
		if(appLike.isDisableWkT()){
			view.findViewById(R.id.nb_mini).setVisibility(View.GONE);
		}
		if(appLike.isDisableLiveclass()){
			view.findViewById(R.id.nb_lc).setVisibility(View.GONE);
		}
		if(!appLike.getShowZY()){
			view.findViewById(R.id.nb_zy).setVisibility(View.GONE);
		}
		if((!appLike.getShowZYJ()) || BriretixProp.getOem().equals("yangguan")){
			view.findViewById(R.id.nb_zyj).setVisibility(View.GONE);
		}
		if(!appLike.getTeaching()){
			view.findViewById(R.id.nb_data).setVisibility(View.GONE);
		}
		// The class-group tab is also checked and switched by the teacher_class broadcast, and
		// badged by class_label_show_tip.
		for (int i = 0; i < res.length; i++) {
			NavigButton nb = view.findViewById(res[i]);
			nb.setOnClickListener(this);

		}
		// After the avatar is set, the home tab is opened, so a fresh view always starts with home
		// checked and its fragment loaded.
		NavigButton nb = (NavigButton) view.findViewById(R.id.nb_user);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(),
				ImageUtil.createTextImage(appLike.getName()));
		UrlImageViewHelper.setUrlDrawable(nb.getImg(), Res.getRealImgUrl(appLike.getAvatarUrl()),bitmapDrawable);
		//进入首页
		onClickNb(R.id.nb_homepage);


		return view;
	}

	private void unCheckAll(int without) {
		for (int i = 0; i < res.length; i++) {
			NavigButton nb = view.findViewById(res[i]);
			// Leaves only the button whose id equals without checked; an id outside res unchecks
			// every button.
			nb.setChecked(without == res[i]);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The call is posted to a later main-thread message rather than made at once, because
		// showGuideClass reads the button's width for the guide's offset.
		new  Handler().post(() -> showGuideClass(view.findViewById(R.id.nb_class_group)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nb_class_group:
			case R.id.nb_homepage:
			case R.id.nb_mini:
			case R.id.nb_tutor:
			case R.id.nb_lc:
			case R.id.nb_zy:
			case R.id.nb_data:
			case R.id.nb_ziliao:
			case R.id.nb_zyj:
			case R.id.nb_user:
			case R.id.nb_msg:
				onClickNb(v.getId());
				break;
		}
		int id = v.getId();
	}

	/**
	 * 显示首次进入页面提示
	 */
	private void showGuideClass(View view) {
		if(view==null) return;

		HighlightOptions options = new HighlightOptions.Builder()
				.setRelativeGuide(new RelativeGuide(R.layout.view_guide_teacher_class,
						Gravity.RIGHT,-view.getWidth()){
					@Override
					protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View guideView) {
						super.offsetMargin(marginInfo, parent, guideView);
						if(!Res.isZh(getContext())){
							((ImageView)guideView.findViewById(R.id.iv_guide))
									.setImageResource(R.drawable.guide_class_teacher_en);
						}
					}
				})
				.build();

		GuidePage page1 = GuidePage.newInstance()
				.addHighLightWithOptions(view,options);

		// The label and setShowCounts(1) make the guide show only once. When it is removed, the
		// GUIDE_NEXT action from ClassDetailFragment is broadcast to whoever listens for it.
		Controller nd = NewbieGuide.with(getActivity())
				.setLabel("teacherGuidejiaocai").setShowCounts(1)
				.addGuidePage(page1).setOnGuideChangedListener(new OnGuideChangedListener() {
					@Override
					public void onShowed(Controller controller){}
					@Override
					public void onRemoved(Controller controller) {
						mContext.sendBroadcast(new Intent(ClassDetailFragment.Companion.getGUIDE_NEXT()));
					}
				}).show();

	}

	private void onClickNb(int id) {
		onClickNb(id,null);
	}
	private void showNews(int id) {
		NavigButton nb = (NavigButton) view.findViewById(id);
		nb.showNews(true);
	}
	private void onClickNb(int id,String with_para) {
		NavigButton nb = (NavigButton) view.findViewById(id);
		nb.showNews(false);
		// Tapping the current tab again only clears its badge, so the fragment is not rebuilt and
		// with_para is ignored.
		if(nb.getChecked()) {
			return;
		}
		unCheckAll(id);
		int i = getIndex(id);
		String link = "";
		if(i<url.length)
			link = url[i];

		if(!TextUtils.isEmpty(with_para)){
			// Always joins with "&" whatever the link holds; for example, with_para "x" appends
			// "&x=true".
			link+="&"+with_para+"=true";
		}

		Log.d("xx", link);
		// Replacing the fragment in fl_main discards the previous tab's fragment, so each switch
		// builds a new fragment.
		Fragment fragment = new FragmentFactory(type[i]).putExtraString("url", link).build();
		getFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commit();
	}


	private int getIndex(int id) {
		for (int i = 0; i < res.length; i++) {
			if (id == res[i]) {
				return i;
			}
		}
		// An unknown id falls back to index 0, which is the home fragment type and URL.
		return 0;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, and is nulled so it cannot be unregistered
		// twice.
		if (recv != null && mContext!=null) {
			mContext.unregisterReceiver(recv);
			recv = null;
		}
		super.onDestroy();
	}
}
