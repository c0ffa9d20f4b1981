/*
 * Popup window with two tabs, messages and feedback; clicking a tab header shows its view and
 * hides the other. The constructor inflates the layout, sizes the window from isPad and context,
 * and then calls init. init finds the views and opens on the message tab.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.BasePopupWindow;

/**
 * 消息&建议弹出框
 */
public class MessageAndFeedbackPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private boolean isPad = true;

    private BubbleLayout bubbleLayout;
    private TextView tv_message, tv_feedback;
    private MessageView messageView;
    private FeedbackView feedbackView;

    Context context;
    View popupView;

    /**
     * 消息&建议弹出框
     */
    public MessageAndFeedbackPopupWindow(Context context, boolean isPad) {
        // isPad and context must be set before setWidth, because getMessageWidth reads both.
        this.isPad = isPad;
        this.context = context;
        popupView = LinearLayout.inflate(context, R.layout.layout_message, null);

        setContentView(popupView);
        // Removes the window background. setFocusable and setOutsideTouchable then let a touch
        // outside close the popup.
        setBackgroundDrawable(null);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(getMessageWidth());
        setFocusable(true);
        setOutsideTouchable(true);

        init();
    }

    private void init() {
        tv_message = popupView.findViewById(R.id.tab_message);
        tv_feedback = popupView.findViewById(R.id.tab_feedback);
        tv_message.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);

        messageView = popupView.findViewById(R.id.message);
        feedbackView = popupView.findViewById(R.id.feedback);
        bubbleLayout = popupView.findViewById(R.id.bubbleLayout);

        // The popup always opens on the message tab.
        initMessage();
    }

    public void show(View targetV) {
        // Anchors the popup under the target's parent, aligned to the right.
        showAsDropDown((View) targetV.getParent(), 0, 0, Gravity.RIGHT);
    }

    public void showRight(View targetV) {
        // Places the popup at the right edge of the window that holds the target's parent.
        showAtLocation((View) targetV.getParent(), Gravity.RIGHT, 0, 0);
    }

    public void isPad(boolean isPad) {

    }

    public void isTeacher(boolean isTeacher) {

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Any other view id leaves the tabs unchanged.
        if (R.id.tab_message == id) {
            initMessage();
        }
        if (R.id.tab_feedback == id) {
            initFeedback();
        }
    }

    /**
     * Highlights the message tab, greys the feedback tab, and swaps the visible view. initFeedback
     * mirrors this.
     */
    private void initMessage() {
        tv_message.setTextColor(context.getResources().getColor(R.color.text_color_title));
        tv_feedback.setTextColor(Color.rgb(189, 194, 198));
        hideFeedback();
        messageView.setVisibility(View.VISIBLE);
    }

    private void initFeedback() {
        tv_feedback.setTextColor(context.getResources().getColor(R.color.text_color_title));
        tv_message.setTextColor(Color.rgb(189, 194, 198));
        hideMessage();
        feedbackView.setVisibility(View.VISIBLE);
    }

    private void hideMessage() {
        if (messageView != null && messageView.getVisibility() == View.VISIBLE) {
            messageView.setVisibility(View.GONE);
        }
    }

    private void hideFeedback() {
        if (feedbackView != null && feedbackView.getVisibility() == View.VISIBLE) {
            feedbackView.setVisibility(View.GONE);
        }
    }

    /**
     * 450 dp on a tablet. Otherwise the screen width minus 70 dp, so a 360 dp wide screen gives
     * 290 dp, converted to pixels.
     */
    private int getMessageWidth() {
        if (isPad) {
            return Res.dp2px(context, 450);
        } else {
            return Res.getScreenWidth(context) - Res.dp2px(context, 70);
        }
    }
}
