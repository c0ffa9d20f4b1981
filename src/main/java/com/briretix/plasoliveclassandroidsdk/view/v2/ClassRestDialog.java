/*
 * Dialog for the class rest phase. The rest initiator sees a count-up of elapsed time, driven by a
 * Handler message that repeats every second; others see a fixed message whose wording depends on
 * whether they only listen. The button stops the count, closes the dialog and, unless the user is
 * a listener, asks the activity to continue the class.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity;

/*
 * 休息阶段弹窗
 * */
public class ClassRestDialog extends Dialog {
    View view;
    Context context;
    private TextView tv_time;
    private TextView tv_continue;
    private View splitView;
    private boolean isInitiator;  //是否是休息发起人
    private boolean isListener;   //是否是侦听者
    private static final int UPDATE_TIME = 0;

    /**
     * Seconds elapsed; onStop does not reset it, so the count resumes from its old value when the
     * dialog starts again.
     */
    private int count = 0;

    /**
     * Each tick increments count, and setTime posts the next tick, so the loop runs until its
     * messages are removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME:
                    count++;
                    setTime(count);
                    break;
            }
        }
    };

    BaseUpimeActivity activity;

    public ClassRestDialog(Context context, int themeResId,boolean isInitiator,boolean isListener) {
        super(context, themeResId);
        this.context = context;
        // The context must be a classroom (BaseUpimeActivity) or the constructor throws ClassCastException.
        activity = (BaseUpimeActivity)context;
        this.isInitiator = isInitiator;
        this.isListener = isListener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(context).inflate(R.layout.layout_classrest_dialog, null);
        setContentView(view);
        initView(view);
    }



    //初始化页面
    private void initView(View view){
        tv_time = view.findViewById(R.id.tv_time);
        tv_continue = view.findViewById(R.id.tv_continue);
        // Pending ticks are cleared before dismissing so no further tick updates the view once the
        // user has continued.
        tv_continue.setOnClickListener((v)->{
            handler.removeCallbacksAndMessages(null);
            dismiss();
            if(isListener == false) {
                activity.continueClass(true);
            }
        });
        splitView = view.findViewById(R.id.view);

        //根据角色是否是休息发起人进行布局调整
        if(this.isInitiator){
            // This posts the first tick, which onStart then finds pending, so it does not start a
            // second loop.
            startTiming();
        }else{
            tv_time.setText(isListener?activity.getString(R.string.have_a_rest):activity.getString(R.string.class_pause));
            tv_continue.setText(isListener?R.string.general_ok:R.string.keep_class);
        }
    }

    /*
     * 开始计时
     * */
    public void startTiming(){
        handler.sendEmptyMessageDelayed(UPDATE_TIME,1000);
    }

    /*
     * 根据秒数填充界面
     * */
    private void setTime(int count){
        // Under 60 seconds shows 0 and the seconds, under 120 shows 1 and the remainder (75 gives
        // 1 and 15), and from 120 on shows only whole minutes (130 gives 2).
        if(count < 60){
            tv_time.setText(String.format(context.getResources().getString(R.string.show_time1),new Integer[]{0,count}));
        }else if(count < 120){
            tv_time.setText(String.format(context.getResources().getString(R.string.show_time1),new Integer[]{1,count%60}));
        }else{
            tv_time.setText(String.format(context.getResources().getString(R.string.show_time2),new Integer[]{count/60}));
        }
        handler.sendEmptyMessageDelayed(UPDATE_TIME,1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the ticking after a stop; the pending-message check stops a second loop
        // starting on first show, when initView has already posted a tick.
        if(isInitiator && !handler.hasMessages(UPDATE_TIME)){
            startTiming();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing every message halts the tick loop while the dialog is stopped.
        handler.removeCallbacksAndMessages(null);
    }
}
