/*
 * A LinearLayout tool button that inflates view_tool_button and shows an icon plus an optional
 * small line. It restyles both from its enabled state, its checked state and a white or black
 * mode. setAttrs reads the styling attributes once, init builds the views, and setEnable1 applies
 * the look; setMode and setChecked reapply parts of it. While attached, the button follows the
 * skin: it applies SkinHelper's current skin on attach and again on each ThemeMessage from
 * MessageCenter. The feature1609 attribute switches between swapping drawables and tinting the
 * icon with colour filters and backgrounds.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.bridge.msg.ThemeMessage;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;

import org.apache.log4j.Logger;

public class ToolButton extends LinearLayout {
    Logger logger = Logger.getLogger(ToolButton.class);

    Context context;
    View view;
    public static final int MODE_WHITE = 0;
    public static final int MODE_BLACK = 1;
    ImageView img;
    View smallLine;
    boolean showSmallLine;
    /**
     * The small line's colour when disabled, indexed by mode: entry 0 for MODE_WHITE and entry 1
     * for MODE_BLACK.
     */
    int[] lineColorD = new int[]{(int) Color.parseColor("#E3E8EC"),Color.rgb(163,166,169)};
    /**
     * Shared by all instances; init overwrites entry 1 with the app's green on every construction.
     */
    private static final int[] ClickColor = {Color.GRAY, Color.GREEN, Color.WHITE, Color.BLACK};
    /**
     * Filled by setAttrs with the img, imgP, imgD, imgD1 and bg resource ids, in that order; each
     * is 0 when its attribute is absent. In feature mode, entries 0 and 1 are read as colour ids.
     */
    int[] res;
    boolean enable,checked;
    int[] resColor ;
    /**
     * Chooses between swapping drawables and tinting the icon with colour filters and backgrounds.
     */
    private boolean mFeature1609 = false;
    int lineColor;
    int mode = MODE_WHITE;
    private MessageObserver cmdObserver = (message, result) -> {
        if (message instanceof ThemeMessage) {
            setCurrentTheme();
        }
        return false;
    };

    /**
     * A missing skin counts as black. setMode then reapplies the current enabled state in the new
     * mode.
     */
    private void setCurrentTheme() {
        SkinBean currentSkin = SkinHelper.getCurrentSkin();
        if (currentSkin != null && currentSkin.isWhiteSkin()) {
            setMode(MODE_WHITE);
        } else {
            setMode(MODE_BLACK);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        setEnable1(enable);
    }

    public ToolButton(Context context) {
        super(context);
        TypedArray array = context.obtainStyledAttributes(null, R.styleable.NavigButton, 0, 0);
        setAttrs(array);
        init(context);
    }

    public ToolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor fills res through setAttrs; without it res would stay null, so init and
        // later drawing would hit a null array.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigButton,0,0);
        setAttrs(array);
        init(context);
    }

    public ToolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigButton, defStyleAttr, 0);
        setAttrs(array);
        init(context);
    }

    private void setAttrs(TypedArray array) {
        res = new int[5];
        res[0] = array.getResourceId(R.styleable.NavigButton_img ,0);
        res[1] = array.getResourceId(R.styleable.NavigButton_imgP ,0);
        res[2] = array.getResourceId(R.styleable.NavigButton_imgD ,0);
        res[3] = array.getResourceId(R.styleable.NavigButton_imgD1 , 0);
        res[4] = array.getResourceId(R.styleable.NavigButton_bg, 0);
        resColor = new int[2];
        resColor[0] = array.getColor(R.styleable.NavigButton_textColor, 0);
        resColor[1] = array.getColor(R.styleable.NavigButton_textColorP, 0);
        showSmallLine = array.getBoolean(R.styleable.NavigButton_showExt, false);
        enable = array.getBoolean(R.styleable.NavigButton_enable, true);
        checked = array.getBoolean(R.styleable.NavigButton_checked, false);
        mFeature1609 = array.getBoolean(R.styleable.NavigButton_feature1609, false);
        // The line starts with the textColor attribute; setSmallLineColor may replace it.
        lineColor = resColor[0];
    }

    /**
     * Uses img, and smallLine when showSmallLine is set, so it may run only after init. The
     * drawable is chosen as follows: enabled and checked gives res[1], enabled and unchecked gives
     * res[0], disabled in white mode gives res[2], and disabled in black mode gives res[3]. An id
     * of 0 clears the image.
     */
    public void setEnable1(boolean enable) {
        this.enable = enable;
        setClickable(enable);
        if (showSmallLine){
            smallLine.setVisibility(VISIBLE);
            smallLine.setBackgroundColor(enable ? lineColor: lineColorD[mode]);
        }
        if(!mFeature1609){
            int imgRes = enable ? checked ? res[1] : res[0] : mode == MODE_WHITE ? res[2] : res[3];
            img.setImageDrawable(imgRes == 0 ? null : getResources().getDrawable(imgRes, null));
        }else {
            if (enable) {
                if (mode == MODE_WHITE) {
                    img.setColorFilter(getResources().getColor(R.color.color_616c7a, null));
                } else {
                    img.setColorFilter(getResources().getColor(R.color.text_color_primary, null));
                }
            } else {
                if (mode == MODE_WHITE) {
                    img.setColorFilter(getResources().getColor(R.color.color_white, null));
                } else {
                    img.setColorFilter(Color.BLACK);
                }
            }
            // The checked state overrides the tint set just above and adds a background from
            // res[2] or res[3].
            if (checked) {
                if (mode == MODE_WHITE) {
                    setBackgroundResource(res[2]);
                    img.setColorFilter(getResources().getColor(res[0], null));
                } else {
                    setBackgroundResource(res[3]);
                    img.setColorFilter(getResources().getColor(res[1], null));
                }
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        ClickColor[1] = context.getResources().getColor(R.color.color_green);

        // The inflated layout must contain img and small, which are found next through this
        // button.
        view = View.inflate(context, R.layout.view_tool_button, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        img = (ImageView) findViewById(R.id.img);
        smallLine = findViewById(R.id.small);
        // res always has five entries after setAttrs. The bg drawable is shown only in feature
        // mode, and only when that attribute was set.
        if (mFeature1609 && res.length >= 5 && res[4] != 0) {
            img.setImageDrawable(getResources().getDrawable(res[4], null));
        }
        setEnable1(enable);
    }

    /**
     * Subscribing on attach and applying the theme at once keeps the button in line with the
     * current skin. Detach unsubscribes, so theme messages reach only attached buttons.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageCenter.INSTANCE.subscribe(cmdObserver, new CtrlMessageKey(2000, ThemeMessage.class));
        setCurrentTheme();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MessageCenter.INSTANCE.unsubscribe(cmdObserver);
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * In feature mode, unchecking changes nothing here; clearImgAndBg removes the background
     * before calling this with false.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (res.length > 1) {
            if(!mFeature1609) {
                img.setImageDrawable(getResources().getDrawable(enable ? checked ? res[1] : res[0] : mode == MODE_WHITE ? res[2] : res[3], null));
            }else {
                if(checked){
                    if(mode == MODE_WHITE){
                        setBackgroundResource(res[2]);
                        img.setColorFilter(getResources().getColor(res[0], null));
                    }else{
                        setBackgroundResource(res[3]);
                        img.setColorFilter(getResources().getColor(res[1], null));
                    }
                }
            }
        }
    }

    /**
     * Expects at least three components from 0 to 255; for example, [255, 0, 0] gives opaque red.
     * The colour is stored, so setEnable1 uses it whenever the button is enabled.
     */
    public void setSmallLineColor(int[] color){
        lineColor = Color.rgb(color[0], color[1], color[2]);
        smallLine.setBackgroundColor(lineColor);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * In white mode this uses the same grey as the enabled white tint in setEnable1. In black
     * mode, res[0] must be a colour id.
     */
    public void clearImgFilter(){
        if(mode == MODE_BLACK) {
            img.setColorFilter(getResources().getColor(res[0], null));
        }else{
            img.setColorFilter(getResources().getColor(R.color.color_616c7a, null));
        }
    }

    /**
     * Clears the background first, then the tint, then the checked flag and its image.
     */
    public void clearImgAndBg(){
        setBackgroundResource(0);
        clearImgFilter();
        setChecked(false);
    }


    public void setImgBackgroundResId(int resId){
        if (img != null){
            img.setImageResource(resId);
        }
    }


    /**
     * Takes VISIBLE, INVISIBLE or GONE. A later setEnable1 makes the line visible again when
     * showSmallLine is set.
     */
    public void displaySamllLine(int visibilty) {
        if (smallLine != null) {
            smallLine.setVisibility(visibilty);
        }
    }

}
