package com.briretix.student.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briretix.student.lib.R;

/**
 * 登录后的主页面：在 fl_main 里放入与角色、设备相符的导航
 */
public class Main extends BaseActivity {

    public interface MyListener {
        boolean onBackPressed();
    }

    public static MyListener myListener;

    private View fullScreenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * 全屏显示网页里的视频
     */
    public void showView(View view) {
        hideView();
        fullScreenView = view;
        ((ViewGroup) findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideView() {
        if (fullScreenView != null) {
            ((ViewGroup) findViewById(android.R.id.content)).removeView(fullScreenView);
            fullScreenView = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (myListener != null && myListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
