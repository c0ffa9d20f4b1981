/*
 * A vertical tab button built entirely in code. It shows a 24 dp icon with a small unread dot over
 * its top-right corner, and a label underneath taken from android:text in the layout XML.
 * setChecked recolours the icon and label together and copies the state into the view's selected
 * flag.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 导航栏按钮：图标、文字、未读红点；选中时图标和文字变色
 */
public class NavigButton extends LinearLayout {

    private final ImageView img;
    private final TextView text;
    private final View news;
    private boolean checked;

    public NavigButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // This is 24 dp in pixels, and the dot is a third of it: at density 3, a 72 px icon with a
        // 24 px dot.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout icon = new FrameLayout(context);
        img = new ImageView(context);
        img.setImageResource(R.drawable.nav_icon);
        icon.addView(img, new FrameLayout.LayoutParams(size, size));
        news = new View(context);
        news.setBackgroundResource(R.drawable.nav_news);
        news.setVisibility(GONE);
        // The FrameLayout lets the dot sit on top of the icon's corner rather than beside it.
        icon.addView(news, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.RIGHT));
        addView(icon);
        text = new TextView(context);
        text.setTextSize(11);
        // Reads android:text from the XML. A missing attribute gives null, which leaves the label
        // empty; recycle must come after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text.setText(a.getText(0));
        a.recycle();
        addView(text);
        // Applies the unchecked colours at construction, so the button starts tinted.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        int color = getResources().getColor(checked ? R.color.nav_checked : R.color.nav_normal);
        text.setTextColor(color);
        // The colour filter tints the whole icon the same colour as the label.
        img.setColorFilter(color);
        setSelected(checked);
    }

    public boolean getChecked() {
        return checked;
    }

    public void showNews(boolean show) {
        news.setVisibility(show ? VISIBLE : GONE);
    }

    public ImageView getImg() {
        return img;
    }

    public void setText(String s) {
        text.setText(s);
    }
}
