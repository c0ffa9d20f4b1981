/*
 * Native account settings screen that shows the user's phone, email, school and app version; each
 * row opens a sub-screen, mostly in fragmentContainer, chosen by a fragment_content extra. The
 * layout is inflated fresh in every onCreateView, with rows hidden or disabled according to flags
 * read from appLike. onResume refills the user fields each time the screen returns. A receiver
 * registered in onCreate and unregistered in onDestroy lives as long as the fragment, not its
 * view, and shows the new badge on the homework set row.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Login;
import com.briretix.student.lib.activity.StudyCenterActivity;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.util.BriretixProp;
import com.briretix.util.Version;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.apache.log4j.Logger;

public class userFragmentT extends BaseFragment implements View.OnClickListener {
    View view;
    Logger logger = Logger.getLogger(userFragmentT.class);
    /**
     * Null until onCreate registers it; onDestroy unregisters it only when it is set.
     */
    BroadcastReceiver recv = null;
    View mVZyjNew;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate through getActivity, which is attached by then. Its handler uses
        // mVZyjNew, which onCreateView assigns.
        initBroadCast();
    }

    TextView version, phone, email, school,tvBindPhone;

    @Override
    public void onDestroy() {
        if(recv != null)
            getContext().unregisterReceiver(recv);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text views are assigned in onCreateView, which runs before onResume. Re-reading the
        // user on each resume shows the latest stored values after returning from a sub-screen.
        LoginResp user = appLike.getUser();
        if (user != null) {
            phone.setText(user.getMobile());
            email.setText(user.getEmail());
            school.setText(user.getSchool());
            // An empty or null mobile number labels the row R.string.bind; otherwise it reads
            // R.string.updatePhone.
            tvBindPhone.setText(TextUtils.isEmpty(user.getMobile())?R.string.bind:R.string.updatePhone);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_t, container, false);
        view.findViewById(R.id.ll_modify_pwd).setOnClickListener(this);
        view.findViewById(R.id.ll_email).setOnClickListener(this);
        view.findViewById(R.id.ll_user_about).setOnClickListener(this);
        view.findViewById(R.id.ll__relected_privacy).setOnClickListener(this);
        view.findViewById(R.id.ll_my_week).setOnClickListener(this);//约课记录
        view.findViewById(R.id.ll_class).setOnClickListener(this);
        view.findViewById(R.id.llWorkSet).setOnClickListener(this);
        view.findViewById(R.id.tv_logout).setOnClickListener(this);
        view.findViewById(R.id.ll_zyj).setOnClickListener(this);//作业集
        // The phone row is clickable only when getShowPhoneT is true; otherwise it is removed from
        // the layout.
        LinearLayout llPhone = (LinearLayout)view.findViewById(R.id.ll_phone);
        if(appLike.getShowPhoneT()){
            llPhone.setOnClickListener(this);
        }else{
            llPhone.setVisibility(View.GONE);
        }
        view.findViewById(R.id.ll_school).setOnClickListener(this);

        version = (TextView) view.findViewById(R.id.tv_version);
        phone = (TextView) view.findViewById(R.id.tv_phone);
        tvBindPhone=view.findViewById(R.id.tvBindPhone);
        email = (TextView) view.findViewById(R.id.tv_email);
        school = (TextView) view.findViewById(R.id.tv_school);
        mVZyjNew=view.findViewById(R.id.v_zyj_new);
        version.setText(Version.getVersion(getActivity()));//当前版本

        // Shows the badge when the stored news flag for this action is set; otherwise the badge
        // keeps its layout visibility.
        if(appLike.getShowNews("action show news zyj")){
            mVZyjNew.setVisibility(View.VISIBLE);
        }

        // With a non-empty remote login value, the password row shows a not-modifiable marker
        // instead of its arrow and loses its listener, so onClick never sees ll_modify_pwd.
        if (!TextUtils.isEmpty(appLike.getRemoteLogin())) {
            view.findViewById(R.id.pwd_arrow).setVisibility(View.GONE);
            view.findViewById(R.id.pwd_no_modify).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_modify_pwd).setOnClickListener(null);
        }

        // The homework set row is hidden when getShowZYJ is false or for one OEM value.
        if(!appLike.getShowZYJ() || BriretixProp.getOem().equals("yangguan"))view.findViewById(R.id.ll_zyj).setVisibility(View.GONE);

        return view;
    }

    private void initBroadCast() {
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if("action show news zyj".equals(action)){
                    mVZyjNew.setVisibility(View.VISIBLE);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news zyj");
        // Only senders that hold the "com.briretix.P_online" permission can reach this receiver.
        getActivity().registerReceiver(recv, filter, "com.briretix.P_online", null);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onClick(View view) {
        // One intent serves every case. Each case adds fragment_content and, where needed, a title
        // and no_title_bar before starting fragmentContainer. The logout and ll_zyj cases never
        // use it, and an unknown id does nothing.
        Intent intent = new Intent(getActivity(), fragmentContainer.class);
        switch (view.getId()) {
            case R.id.ll_my_week:// 约课记录
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "my_week_paper");
                startActivity(intent);
                break;
            case R.id.ll_modify_pwd:// 修改密码
                intent.putExtra("fragment_content", "modify_pwd");
                intent.putExtra("title", getString(R.string.modify_pwd));
                intent.putExtra("no_title_bar", true);
                startActivity(intent);
                break;
            case R.id.ll_email:// 修改邮箱
                intent.putExtra("fragment_content", "modify_email");
                intent.putExtra("title", getString(R.string.user_complete));
                startActivity(intent);
                break;
            case R.id.ll_user_about:// 关于
                intent.putExtra("title", getString(R.string.about));
                intent.putExtra("fragment_content", "about");
                startActivity(intent);
                break;
            case R.id.ll__relected_privacy:// 安全与隐私
                intent.putExtra("title", getString(R.string.releated_privacy));
                intent.putExtra("fragment_content", "FRAGMENT_RELEATE_PRIVACY");
                startActivity(intent);
                break;
            case R.id.tv_logout:// 注销当前登录
                showLogoutDialog();
                break;
            case R.id.ll_phone:// 修改手机号
                intent.putExtra("fragment_content", "modify_phone");
                intent.putExtra("no_title_bar", true);
                startActivity(intent);
                break;
            case R.id.ll_class:// 我的班级
                intent.putExtra("fragment_content", "my_class");
                intent.putExtra("title", getString(R.string.nb_student_new));
                startActivity(intent);
                break;
            case R.id.ll_school:// 学校信息
                intent.putExtra("fragment_content", "modify_school");
                intent.putExtra("title", getString(R.string.school_info));
                startActivity(intent);
                break;
            case R.id.llWorkSet://作业集
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "work_set");
                startActivity(intent);
                break;
            case R.id.ll_zyj://作业集
                // The badge is hidden before leaving the screen.
                mVZyjNew.setVisibility(View.GONE);
                gotoZyj();
                break;
            default:
                break;
        }
    }

    /**
     * Opens StudyCenterActivity rather than fragmentContainer, with CLASS_ZYJ content, a title bar
     * and supportZyj true.
     */
    private void gotoZyj(){
        Context context = getContext();
        Intent intent = new Intent(context, StudyCenterActivity.class);
        intent.putExtra("fragment_content", "CLASS_ZYJ");
        intent.putExtra("no_title_bar", false);
        intent.putExtra("supportZyj",true);
        context.startActivity(intent);
    }

    /**
     * Logs out at once through appLike.loginOut; no dialog is built here.
     */
    private void showLogoutDialog() {
        appLike.loginOut(getActivity());

    }
    /**
     * Sends the unbind request on the io scheduler and handles the reply on the main thread, with
     * AutoDispose tying the subscription to the fragment's lifecycle. On success it clears the
     * stored password hash, sets the last org id to -1, clears login data, opens Login and
     * finishes the activity. An error is swallowed and leaves login state as it was.
     */
    private void unBindDevice() {
        RetrofitHelper.getService()
                .unBindDevice(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                            appLike.setPwdMd5("");
                            appLike.setLastLoginOrgid(-1);
                            appLike.clearLoginData();
                            startActivity(new Intent(getActivity(), Login.class));
                            getActivity().finish();
                        }, e -> {
                        }
                );
    }
}
