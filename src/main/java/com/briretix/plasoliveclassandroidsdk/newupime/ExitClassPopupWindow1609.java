/*
 * A bottom popup with the class exit choices: end class, leave, take a break, or cancel. The
 * constructor inflates the layout, binds the four buttons and needs a FlutterUpimeActivity as its
 * context, because three of the actions call into it. Leave finishes that activity, break opens
 * its rest dialog and end asks it to show the end-class flow. show places the popup against a main
 * container found by walking up from the anchor, 165 dp tall and as wide as that container.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briretix.bridge.DataManager;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.Res;

public class ExitClassPopupWindow1609 extends PopupWindow {

    private static final String TAG = ExitClassPopupWindow1609.class.getSimpleName();

    @BindView(R2.id.finish_class)
    protected TextView finishClass;

    @BindView(R2.id.leave_class)
    protected TextView leaveClass;

    @BindView(R2.id.break_class)
    protected TextView breakClass;

    @BindView(R2.id.general_cancel)
    protected TextView generalCancel;

    private Context context;

    private View popupView;

    /**
     * Cast from the constructor's context, so any other context type fails at construction.
     */
    private FlutterUpimeActivity activity;

    /**
     * 165 dp in pixels. show sets the y offset to the container's height minus this value; for
     * example, a 1200 px container and a 330 px popup give y=870.
     */
    private int mPopupHeight;
    public ExitClassPopupWindow1609(Context context) {

        this.context = context;

        this.popupView = LinearLayout.inflate(context, R.layout.layout_exit_pad1609,null);
        setContentView(this.popupView);

        ButterKnife.bind(this,this.popupView);

        activity = (FlutterUpimeActivity) context;

        mPopupHeight = Res.dp2px(context, 165);
        setHeight(mPopupHeight);
        // Starts at full screen width, and show later narrows it to the container.
        setWidth(Res.getScreenWidth(context));
        setFocusable(true);
        // Together with focusable, this lets a touch outside the popup dismiss it.
        setOutsideTouchable(true);

        initState();
    }

    private void initState() {

        DataManager.getInstance().getMe();

    }



    /**
     * Context.getColor(int) needs API 23, hence the annotation. This action leaves the popup open
     * and only recolours the button.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R2.id.finish_class)
    void onFinClassButtonClick(){
        activity.showEndClass();
        finishClass.setTextColor(context.getColor(R.color.text_color_button));
    }

    @OnClick(R2.id.leave_class)
    void onLeaveClassButtonClick(){
        activity.finish();
        dismiss();
    }

    @OnClick(R2.id.break_class)
    void onBreakClassButtonClick(){
        activity.showRestDialog(true,false);
        dismiss();
    }

    @OnClick(R2.id.general_cancel)
    void onCancelButtonClick(){
        dismiss();
    }

    public void show(View anchorView){

        // A null anchor means nothing is shown.
        if (anchorView == null) return;

        // Requires the anchor to sit in a RelativeLayout inside a FrameLayout whose grandparent is
        // a ConstraintLayout; any other tree throws ClassCastException.
        FrameLayout bottomContainer = (FrameLayout) ((RelativeLayout)anchorView.getParent()).getParent();
        int[] bottomPosition = new int[2];
        bottomContainer.getLocationInWindow(bottomPosition);

        ConstraintLayout mainContainer = (ConstraintLayout) ((ConstraintLayout) bottomContainer.getParent()).getParent();
        int width = mainContainer.getMeasuredWidth();
        int height = mainContainer.getMeasuredHeight();
        int[] mainPosition = new int[2];
        mainContainer.getLocationInWindow(mainPosition);

        int x = mainPosition[0];
        int y = height - mPopupHeight;

        // The width is the container's width less its left offset in the window; for example, 2000
        // px wide at x=100 gives 1900 px.
        setWidth(width - x);
        // Focus is off for showAtLocation and back on afterwards, and update() applies the
        // restored focus to the open window.
        setFocusable(false);
        getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_FULLSCREEN);

        showAtLocation((ViewGroup) (anchorView.getParent()), Gravity.TOP | Gravity.START,x,y);
        setFocusable(true);
        update();

    }
}
