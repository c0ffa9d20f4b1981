/*
 * Lists text choices as rows built in code inside the dialog_list layout, and a tap passes the
 * row's position to the listener. setData rebuilds every row. The listener is read at tap time, so
 * it may be set before or after the data. A tap does not close the dialog.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

import java.util.List;

/**
 * A dialog listing choices; a tap reports the choice's position.
 */
public class listDialog extends Dialog {

    public interface OnClickListener {
        void onClick(int position);
    }

    private final LinearLayout list;
    private OnClickListener listener;

    public listDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_list);
        list = findViewById(R.id.ll_list);
    }

    public void setData(List<String> items) {
        list.removeAllViews();
        // Each row is 48 dp high, converted to pixels: at density 2.0 that is 96 px.
        int height = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                if (listener != null) listener.onClick(position);
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
