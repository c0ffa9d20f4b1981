package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * A medal with its tip ("Congratulations to ... on a medal!"), flown over the class by the medal
 * animations.
 */
public class MedalAnimationLayout extends LinearLayout {
    private final TextView tvTip;

    public MedalAnimationLayout(Context context) {
        super(context);
        inflate(context, R.layout.layout_medal_animation, this);
        tvTip = findViewById(R.id.tv_tip);
    }

    public void showTvtip(boolean show, String text) {
        tvTip.setVisibility(show ? View.VISIBLE : View.GONE);
        tvTip.setText(text);
    }
}
