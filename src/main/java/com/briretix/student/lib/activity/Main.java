/*
 * Hosts the post-login navigation fragment, chosen by role and device, and hides or shows its
 * button bar on broadcast. onCreate adds the navigation only on a fresh start, registers the
 * receiver, shows a login tip if one was passed and checks for an upgrade unless that was already
 * done. Back presses go first to the static myListener, which can consume them.
 */
package com.briretix.student.lib.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.briretix.student.lib.R;
import com.briretix.student.lib.fragment.Navigation2;
import com.briretix.student.lib.fragment.NavigationNormal;
import com.briretix.student.lib.fragment.NavigationPad;
import com.briretix.student.lib.fragment.NavigationPadT;
import com.briretix.student.lib.fragment.navigationT;
import com.briretix.student.lib.util.CheckUpgradeUtil;
import com.briretix.student.lib.util.Version;
import com.briretix.student.lib.view.alertDialog;

/**
 * 登录后的主页面：放入与角色、设备相符的导航（导航自己的 fl_main 里放各栏目）
 */
public class Main extends BaseActivity {

    /**
     * Returning true means the press was handled and the activity does not go back.
     */
    public interface MyListener {
        boolean onBackPressed();
    }

    /**
     * Static, so it holds at most one listener for all Main instances; a new assignment replaces
     * the previous one.
     */
    public static MyListener myListener;

    /**
     * 页面要求全屏（"main na hide"）或退出全屏（"main na show"）时隐藏或显示导航的按钮栏
     */
    private final BroadcastReceiver fullscreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than "main na hide" shows the bar; only the two registered actions
            // arrive here.
            findViewById(R.id.ll_navigation).setVisibility("main na hide".equals(intent.getAction()) ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the existing navigation, so adding again
        // would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_navigation, createNavigation(), "navigation").commit();
        }
        IntentFilter filter = new IntentFilter("main na hide");
        filter.addAction("main na show");
        // Only broadcasts from senders holding P_online are delivered; onDestroy unregisters this
        // receiver.
        registerReceiver(fullscreenReceiver, filter, "com.briretix.P_online", null);
        // -1 when the extra is absent, which falls to the default branch and shows nothing.
        showDialogTip(getIntent().getIntExtra("showDialogTip", -1));
        if (!getIntent().getBooleanExtra("checkUpgraded", false)) {
            checkUpgrade();
        }
    }

    /**
     * 教师（含助教）与学生、平板与手机各用一种导航；手机学生端按配置用学习中心式（Navigation2）或平铺式导航
     */
    private Fragment createNavigation() {
        // Assistants get the same navigation as teachers.
        boolean teacher = appLike.isTeacher() || appLike.isAssistant();
        if (appLike.isPad()) {
            return teacher ? new NavigationPadT() : new NavigationPad();
        }
        if (teacher) {
            return new navigationT();
        }
        // The choice between the two phone student navigations comes from a boolean resource, so
        // it is fixed by the build and resource configuration.
        return getResources().getBoolean(R.bool.navigation_study_center) ? new Navigation2() : new NavigationNormal();
    }

    /**
     * 登录时发现的账号状态提示：10 账号已满，11 已转为正式账号，12 账号已满（置顶提示）
     */
    private void showDialogTip(int type) {
        int msg;
        switch (type) {
            case Login.DIALOG_ACCOUNT_FULL:
                msg = R.string.account_full_tip;
                break;
            case Login.DIALOG_TURN_FORMAL:
                msg = R.string.turn_formal_tip;
                break;
            case Login.DIALOG_ACCOUNT_FULL_TOP:
                msg = R.string.account_full_top_tip;
                break;
            default:
                return;
        }
        new alertDialog(this, R.string.tip, msg, R.string.ok).show();
    }

    /**
     * 登录前没查过新版本时在这里查
     */
    private void checkUpgrade() {
        // Success without an upgrade does nothing and a failure is only logged, so the user is
        // never held on this screen by the check.
        CheckUpgradeUtil.checkUpgrade(this, this, new CheckUpgradeUtil.CheckUpgradeCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onSuccessAndNeedUpgrade(Version v, boolean isForceUpgrade) {
                // isForceUpgrade is not passed on; UpdateActivity receives only the Version.
                startActivity(new Intent(Main.this, UpdateActivity.class).putExtra("version", v));
            }

            @Override
            public void onFail(Throwable e) {
                logger.debug("check upgrade " + e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(fullscreenReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (myListener != null && myListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
