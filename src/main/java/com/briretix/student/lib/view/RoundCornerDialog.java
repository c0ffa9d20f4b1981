/*
 * A dialog with three text lines and ok and cancel buttons, styled by the caller, which reports
 * clicks to an optional listener.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 圆角提示框：三行文字（第三行为联系电话），确定与取消
 */
public class RoundCornerDialog extends Dialog {

    public interface DialogClickListener {
        void clickCancle();

        void clickOk();
    }

    private DialogClickListener listener;
    private final TextView tvFirst, tvSecond, tvThird, tvCancel;

    public RoundCornerDialog(Context context, int style) {
        super(context, style);
        setContentView(R.layout.dialog_round_corner);
        tvFirst = findViewById(R.id.tv_first_line);
        tvSecond = findViewById(R.id.tv_second_line);
        tvThird = findViewById(R.id.tv_third_line);
        tvCancel = findViewById(R.id.tv_cancel);
        // Ok does not close the dialog; the listener must do it, and without a listener ok does
        // nothing.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) listener.clickOk();
        });
        tvCancel.setOnClickListener(v -> {
            // Cancel notifies the listener first, then closes.
            if (listener != null) listener.clickCancle();
            dismiss();
        });
    }

    /**
     * Hides cancel, leaving ok as the only button.
     */
    public void dismissCnacleBt() {
        tvCancel.setVisibility(View.GONE);
    }

    public void setFirstLine(String text) {
        tvFirst.setText(text);
    }

    public void setSecondLine(String text) {
        tvSecond.setText(text);
    }

    public void setThirdLine(String text) {
        tvThird.setText(text);
        // Setting the third line also makes it visible, whatever its starting state in the layout.
        tvThird.setVisibility(View.VISIBLE);
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
