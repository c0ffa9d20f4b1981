/*
 * Shows an order's payment sheet at the bottom of the window. It contains the amount in yuan and,
 * when the providers include WECHAT, one row that hands the order number to JumpToMini. Otherwise
 * only a toast appears. Each call builds a new PopupWindow and keeps it in popupWindow, which the
 * row and cancel handlers use to close it.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.JumpToMini;
import com.briretix.student.lib.util.ToastUtil;

import java.util.List;

/**
 * The pay sheet of an order: the amount and one row per payment service the organisation offers
 * that the app can use (WeChat, through the mini program).
 */
public class PayPopWindowNew {
    /**
     * Matched exactly against the entries of payProvider, case included.
     */
    public static final String WECHAT = "WECHAT";

    private PopupWindow popupWindow;

    /**
     * Shows the sheet at the bottom of anchor's window. The result of a payment comes back as the
     * broadcasts of wxapi.WXEntryActivity, which the order screens (detail = true) listen to.
     */
    public void showPopWindow(View anchor, Context context, List<String> payProvider, double yuan, String orderSn, boolean detail) {
        if (payProvider == null || !payProvider.contains(WECHAT)) {
            ToastUtil.showShort(context, R.string.pay_no_provider);
            return;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.pop_pay_new, null);
        ((TextView) content.findViewById(R.id.tv_pay_amount)).setText(context.getString(R.string.pay_amount, yuan));
        TextView wechat = new TextView(context);
        wechat.setText(R.string.pay_wechat);
        wechat.setGravity(Gravity.CENTER);
        wechat.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        wechat.setOnClickListener(v -> {
            // The sheet closes before the app leaves for the mini program.
            popupWindow.dismiss();
            JumpToMini.toMini(context, orderSn);
        });
        ((LinearLayout) content.findViewById(R.id.ll_pay_providers)).addView(wechat);
        content.findViewById(R.id.tv_pay_cancel).setOnClickListener(v -> popupWindow.dismiss());
        // Making it focusable lets Back and outside taps close the sheet; the transparent
        // background drawable is what lets outside taps register.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
