/*
 * Bottom action sheet with report, recall and delete rows for an exam list item, each forwarded to
 * an ExamListOperation callback. The constructor chooses which rows init makes visible. init binds
 * the rows and the cancel area to this dialog's onClick. setLocationAndHeight anchors the window
 * at the bottom and shows it, and every click, cancel included, ends in dismiss.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.Res;

public class ExamListOperationDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private RelativeLayout rl_cancel;
    private LinearLayout llReport;
    private LinearLayout llRecall;
    private LinearLayout llDelete;
    private ExamListOperation operation;
    /**
     * Read by init, so they must be set before init runs; constructors that do not set them leave
     * all three false.
     */
    private boolean reportVisible;
    private boolean recallVisible;
    private boolean deleteVisible;

    protected ExamListOperationDialog(final Context context, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public ExamListOperationDialog(final Context context, final int themeResId) {
        super(context, themeResId);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public ExamListOperationDialog(Context context, boolean reportVisible, boolean recallVisible, boolean deleteVisible) {
        super(context);
        // The flags are assigned before init because init reads them to choose which rows become
        // visible.
        this.reportVisible = reportVisible;
        this.recallVisible = recallVisible;
        this.deleteVisible = deleteVisible;
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // 额外参数不被使用
    public ExamListOperationDialog(Context context, int first, int second, boolean flag) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    private void init(Context context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.setContentView(R.layout.dialog_exam_list_operation);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(ExamListOperationDialog.this);
        llReport = findViewById(R.id.llReport);
        llRecall = findViewById(R.id.llRecall);
        llDelete = findViewById(R.id.llDelete);
        llReport.setOnClickListener(ExamListOperationDialog.this);
        llRecall.setOnClickListener(ExamListOperationDialog.this);
        llDelete.setOnClickListener(ExamListOperationDialog.this);
        // Rows are only switched to visible here; a false flag leaves the row at its layout
        // visibility.
        if (reportVisible) {
            llReport.setVisibility(View.VISIBLE);
        }
        if (recallVisible) {
            llRecall.setVisibility(View.VISIBLE);
        }
        if (deleteVisible) {
            llDelete.setVisibility(View.VISIBLE);
        }
        // When recall can be the only row, its left margin is zeroed; for example flags false,
        // true, false leave recall with no left margin. The cast requires the row to sit in a
        // RelativeLayout.
        if(!reportVisible&&!deleteVisible){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llRecall.getLayoutParams();
            params.leftMargin = Res.dp2px(context,0f);
            llRecall.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids without a case, such as rl_cancel, go straight to dismiss.
        switch (v.getId()) {
            case R.id.llDelete: {
                // Without a registered operation, the click only closes the dialog.
                if (operation !=null) {
                    operation.delete();
                }
                break;
            }
            case R.id.llRecall:{
                if (operation !=null) {
                   operation.recall();
                }
                break;
            }
            case R.id.llReport:{
                if (operation !=null) {
                    operation.report();
                }
                break;
            }

        }
        dismiss();
    }

    public void setOperation(ExamListOperation listener) {
        this.operation = listener;
    }
    /**
     * height is in dp, and 0 keeps the window's current height; for example 200 becomes dp2px(200)
     * pixels. The window is anchored at the bottom with a 12 dp vertical offset and then shown, so
     * callers need no separate show call.
     */
    public void setLocationAndHeight(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (height != 0) {
            lp.height = Res.dp2px(mContext, height);
        }
        lp.y = Res.dp2px(mContext, 12);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        show();
    }


    /**
     * These callbacks run on the click, before the dialog dismisses itself.
     */
    public  interface ExamListOperation {
        void recall();//撤回
        void report();//报到
        void delete();//删除
    }
}
