/*
 * Shows a two-button confirmation dialog from the dialog_recall_test layout, with title and body
 * text set from resource ids or strings and, in the five-argument form, custom button labels. Each
 * constructor runs init, which inflates the layout and wires both buttons to onClick, and then
 * clears the window background. onClick passes the tapped button to the OnClickListener given to
 * setListener. The dialog never dismisses itself, so the listener decides when to close it.
 */
package com.briretix.student.lib.classfunction.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class RecallTestDialog extends Dialog implements View.OnClickListener {
    TextView ok, cancel;
    TextView tvTitle, tvContent;
    Context context;

    public interface OnClickListener{
        void onOk();
        void onCancel();
    }
    /**
     * Stays null until setListener is called, and clicks before that are ignored.
     */
    OnClickListener listener;
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public RecallTestDialog(Context context) {
        super(context);
        init(context);
        // A transparent window background keeps the default dialog frame from showing behind the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public RecallTestDialog(Context context, int title, int desc) {
        super(context);
        init(context);
        tvTitle.setText(title);
        tvContent.setText(desc);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public RecallTestDialog(Context context, String title, String desc, String cancle, String ok) {
        super(context);
        init(context);
        tvTitle.setText(title);
        tvContent.setText(desc);
        this.cancel.setText(cancle);
        this.ok.setText(ok);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(Context context) {
        // This must run before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.dialog_recall_test);
        tvContent=(TextView) findViewById(R.id.tvContent);
        tvTitle=(TextView) findViewById(R.id.tvTitle);
        ok = (TextView)findViewById(R.id.tvSure);
        cancel = (TextView)findViewById(R.id.tvCancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.tvSure:
                listener.onOk();
                break;
            case R.id.tvCancel:
                listener.onCancel();
                break;
        }
    }
}
