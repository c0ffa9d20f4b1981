/*
 * Presents a menu from dialog_class_single_operation with a main action row, quote and delete rows
 * and a cancel area. Each row is wired to onClick, which passes the tap to the SingleOperation
 * callback and then always dismisses. The main row calls reply with the stored QAListEntity when
 * one was set through setOperation, and calls operation otherwise. setLocationAndHeight anchors
 * the window to the bottom and shows it.
 */
package com.briretix.student.lib.classfunction.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.util.Res;

public class SingleOperationDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rl_cancel;
    private LinearLayout llOperation;
    private LinearLayout ll_quote;
    private LinearLayout ll_delete;
    private TextView tvOperation;
    private ImageView ivOperation;
    Context mContext;
    /**
     * Read by init to reveal the quote and delete rows. Only the four-argument constructor sets
     * it.
     */
    private boolean visible;
    public QAListEntity entity;

    protected SingleOperationDialog(final Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public SingleOperationDialog(final Context context, int themeResId) {
        super(context, themeResId);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public SingleOperationDialog(final Context context) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public SingleOperationDialog(final Context context, int res, int iconRes, boolean visible) {
        super(context);
        // Assigned before init because init reads it. Set after init, it would have no effect on
        // the rows.
        this.visible = visible;
        init(context);
        tvOperation.setText(res);
        ivOperation.setImageResource(iconRes);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(final Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        setContentView(R.layout.dialog_class_single_operation);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(this);
        llOperation = (LinearLayout) findViewById(R.id.llOperation);
        tvOperation = (TextView) findViewById(R.id.tvOperation);
        ivOperation = (ImageView) findViewById(R.id.ivOperation);
        llOperation.setOnClickListener(this);
        ll_quote = (LinearLayout) findViewById(R.id.ll_quote);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        ll_quote.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        // When this is false, the two rows keep whatever visibility the layout declares.
        if (visible) {
            ll_quote.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llOperation:
                if (operation != null) {
                    // With an entity, the main row becomes a reply to that item. Without one, it
                    // is a plain operation call.
                    if(entity != null){
                        operation.reply(entity);
                    }else{
                        operation.operation();
                    }
                }
                break;
            case R.id.ll_quote:
                // Quote needs an item, so with no entity the tap only closes the dialog.
                if (operation != null && entity != null) {
                    operation.quote(entity);
                }
                break;
            case R.id.ll_delete:
                if (operation != null) {
                    operation.delete();
                }
                break;
        }
        // Runs for every tap, including rl_cancel, which has no case above, so each row closes the
        // dialog.
        dismiss();
    }

    public interface SingleOperation{
        void operation();
        void quote(QAListEntity qaListEntity);
        void reply(QAListEntity qaListEntity);
        void delete();
    }

    public SingleOperation operation;

    /**
     * Sets the callback and the item in one step. The single-argument form below leaves any
     * earlier entity in place.
     */
    public void setOperation(SingleOperation operation, QAListEntity qaListEntity) {
        this.operation = operation;
        this.entity = qaListEntity;
    }

    public void setOperation(SingleOperation operation) {
        this.operation = operation;
    }

    /**
     * Empty implementations let callers override only the callbacks they need.
     */
    public static class SingleOperationAdapter implements SingleOperation{

        @Override
        public void operation() {

        }

        @Override
        public void quote(QAListEntity qaListEntity) {

        }

        @Override
        public void reply(QAListEntity qaListEntity) {

        }

        @Override
        public void delete() {

        }
    }

    /**
     * The height is in dp, and 0 keeps the current window height. The window is placed at the
     * bottom with a 16 dp offset, both values converted through Res.dp2px, and calling this also
     * shows the dialog.
     */
    public void setLocationAndHeight(final int height){
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        if (height != 0) {
            p.height = Res.dp2px(mContext, height);
        }
        p.y = Res.dp2px(mContext, 16.0F);
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        show();
    }
}
