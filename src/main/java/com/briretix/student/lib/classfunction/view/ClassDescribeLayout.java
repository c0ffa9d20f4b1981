/*
 * Compound view that inflates item_class_detail into itself and fills it from a
 * TeacherGroupEntity. What it shows depends on whether the current user is a teacher and whether
 * that user created the class. Both constructors inflate and bind the child views, so the other
 * methods can rely on them. showDetail fills everything in one pass. The invite switch gets its
 * listener from outside through setOnSwitchListener, and canInvit reveals the invite row.
 */
package com.briretix.student.lib.classfunction.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.util.TimeUtil;

public class ClassDescribeLayout extends LinearLayout {
    private RelativeLayout rl_describe;
    private TextView tv_describe;
    private TextView class_label;
    private TextView class_name;
    private TextView class_stu_num;
    private TextView class_expire_tv;
    private Context context;
    private TextView askPerDay;
    private TextView expire_date;
    private LinearLayout llAskPerDay;
    private Switch mSInvite;
    private LinearLayout mLlInvite;
    private ImageView mIvMore;

    public ClassDescribeLayout(Context context) {
        super(context);
        this.context = context;
        // Inflating with this view as root attaches the layout's children directly, which is why
        // findViewById in initView finds them.
        LayoutInflater.from(context).inflate(R.layout.item_class_detail, this);
        initView();
    }

    public ClassDescribeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_class_detail, this);
        initView();
    }

    private void initView() {
        class_name = (TextView) findViewById(R.id.class_name);
        class_expire_tv = (TextView) findViewById(R.id.class_expire_tv);
        class_label = (TextView) findViewById(R.id.class_label);
        rl_describe = (RelativeLayout) findViewById(R.id.rl_describe);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        class_stu_num= (TextView) findViewById(R.id.class_stu_num);
        expire_date= (TextView) findViewById(R.id.expire_date);
        llAskPerDay= (LinearLayout) findViewById(R.id.llAskPerDay);
        askPerDay= (TextView) findViewById(R.id.askPerDay);
        mSInvite = (Switch) findViewById(R.id.switch_fingerline);
        mLlInvite = (LinearLayout) findViewById(R.id.ll_Invite);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
    }

    /**
     * A null listener is ignored rather than clearing one already set.
     */
    public void setOnSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        if (listener != null && mSInvite != null) {
            mSInvite.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Only ever shows the row; nothing in this class hides it again.
     */
    public void canInvit() {
        if (mLlInvite != null) {
            mLlInvite.setVisibility(VISIBLE);
        }
    }

    public void showDetail(TeacherGroupEntity itemData) {
        class_name.setText(itemData.getGroupName());
        isShowExpireTip(itemData,class_expire_tv);
        // With empty remarks the text view is left untouched, so whatever it already shows stays.
        if (!TextUtils.isEmpty(itemData.getGroupRemarks())) {
            tv_describe.setText(itemData.getGroupRemarks());
        }
        // A teacher viewing another creator's class sees the label and no more button. Otherwise
        // the label is hidden and the more button is shown only to a teacher; for a student it
        // keeps its layout visibility.
        if (itemData.getCreaterId() != AppLike.getAppLike().getBriretixUserId()
                && AppLike.getAppLike().isTeacher()) {
            class_label.setVisibility(VISIBLE);
            if (mIvMore != null) {
                mIvMore.setVisibility(GONE);
            }
        } else {
            class_label.setVisibility(GONE);
            if (mIvMore != null && AppLike.getAppLike().isTeacher()) {
                mIvMore.setVisibility(VISIBLE);
            }
        }
        class_stu_num.setText(context.getString(R.string.group_student_num,itemData.getSCount()));
        // Shows the active period as start ~ end in TimeUtil's year-month-day format.
        expire_date.setText(TimeUtil.format(itemData.getActiveStartMs(), TimeUtil.formatStringYMD)+" ~ "+TimeUtil.format(itemData.getActiveEndMs(),TimeUtil.formatStringYMD));
        if (!AppLike.getAppLike().isTeacher()) {
            llAskPerDay.setVisibility(VISIBLE);
            // Shows today's asked count over the daily limit, for example 3/5; teachers never
            // reach this line, so their row keeps its layout visibility.
            askPerDay.setText(itemData.getQuestionAskedToday() + "/" + itemData.getQuestionPerDay());
        }
        // setChecked fires the switch's listener when the state changes, so a listener set earlier
        // through setOnSwitchListener also sees this programmatic update.
        if (mSInvite != null) {
            // Only the value 1 turns the switch on; any other value turns it off.
            if (itemData.getIsCanJoin() == 1) {
                mSInvite.setChecked(true);
            } else {
                mSInvite.setChecked(false);
            }
        }
    }

    /**
     * 是否显示过期一个月内的提示
     */
    private void isShowExpireTip(TeacherGroupEntity itemData, TextView class_expire_tv) {
        // Students never see the expiry tip.
        if(!AppLike.getAppLike().isTeacher()){
            if(class_expire_tv!=null){
               class_expire_tv.setVisibility(GONE);
            }
            return;
        }
        //过期时间
        long expireTime=itemData.getActiveEndMs();
        long now=System.currentTimeMillis();
        //到过期时间的毫秒值
        long duration=expireTime-now;
        // The division truncates toward zero. 45 hours left gives 1 day, 23 hours left gives 0,
        // and 23 hours past the end also gives 0.
        int expireDays=(int)(duration/1000/60/60/24);//到过期时间的天数
        // Ended classes give a negative duration and always show the tip, as expired.
        if(expireDays<=30){
            // The tip appears from 30 whole days left downward, so 30 days and 20 hours still
            // counts as 30.
            class_expire_tv.setVisibility(VISIBLE);
            if(expireDays>=1){//一个月内，大于1天
                class_expire_tv.setText(context.getString(R.string.expire_class_time, expireDays));
            }else if(duration<0){//已过期
                class_expire_tv.setText(context.getString(R.string.dialog_group_expire));
            }else{//过期当天
                class_expire_tv.setText(context.getString(R.string.expire_class_today));
            }
        }else{
            class_expire_tv.setVisibility(GONE);
        }


    }

}
