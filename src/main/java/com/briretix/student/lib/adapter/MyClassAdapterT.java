/*
 * Binds a list of TeacherGroupEntity groups into RecyclerView rows showing name, student count,
 * remarks, active date range and an expiry notice, and forwards row and menu taps to one
 * ClickListener. setData replaces the held list and refreshes it. onBindViewHolder stores each
 * row's position and view as tags, which onClick reads back so the listener gets the position, the
 * id of the tapped view and the view. A row shows either the menu image or bossIv, depending on
 * whether the group's creator id equals the current user's id from AppLike.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyClassAdapterT extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    List<TeacherGroupEntity> dataList = new ArrayList<>();
    Context mContext;

    public MyClassAdapterT(Context context) {
        mContext = context;
    }

    /**
     * Replaces the contents: the old entries are dropped and the new ones are copied into the
     * adapter's own list, so later changes to bienList are not seen; an empty list clears the
     * view.
     */
    public void setData(List<TeacherGroupEntity> bienList) {
        if (dataList.size() > 0) {
            dataList.clear();
        }
        dataList.addAll(bienList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller's changes show up only after a notify call.
     */
    public List<TeacherGroupEntity> getData() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teacher_class_adapter_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        TeacherGroupEntity classBean = dataList.get(i);
        holder.className.setText(classBean.getGroupName());
        holder.stuNum.setText(mContext.getString(R.string.group_student_num,classBean.getSCount()));
        holder.descTv.setText(classBean.getGroupRemarks());
        isShowExpireTip(classBean, holder.expireTv);
        holder.classDate.setText(TimeUtil.format(classBean.getActiveStartMs(), TimeUtil.formatStringYMD) + " ~ " + TimeUtil.format(classBean.getActiveEndMs(), TimeUtil.formatStringYMD));
        // Groups created by the current user show moreImage and hide bossIv; all others get the
        // reverse.
        if (classBean.getCreaterId() == AppLike.getAppLike().getBriretixUserId()){
            holder.bossIv.setVisibility(View.GONE);
            holder.moreImage.setVisibility(View.VISIBLE);
        }else {
            holder.bossIv.setVisibility(View.VISIBLE);
            holder.moreImage.setVisibility(View.GONE);
        }
        // One listener handles both the row and the menu image; the tags tell onClick which
        // position and view were tapped.
        holder.itemView.setOnClickListener(this);
        holder.moreImage.setOnClickListener(this);
        holder.itemView.setTag(R.id.tag_position, i);
        holder.itemView.setTag(R.id.tag_view, holder.itemView);
        holder.moreImage.setTag(R.id.tag_position, i);
        holder.moreImage.setTag(R.id.tag_view, holder.moreImage);
    }

    /**
     * Shows a notice when at most 30 whole days remain. Days are truncated toward zero: 36 hours
     * left gives 1 and the day-count text, 10 hours left gives 0 and the today text, and 10 hours
     * past the end also gives 0, but the negative remainder selects the expired text.
     */
    private void isShowExpireTip(TeacherGroupEntity enetity, TextView tv) {
        long currentTime = System.currentTimeMillis();
        long canUseTime = enetity.getActiveEndMs() - currentTime;
        // Times already past the end give zero or a negative count; those show the expired text.
        int time = (int) (canUseTime / 1000 / 60 / 60 / 24);
        if (time <= 30){
            tv.setVisibility(View.VISIBLE);
            if (time >= 1){
                tv.setText(mContext.getString(R.string.expire_class_time,time));
            }else if (canUseTime < 0){
                tv.setText(mContext.getString(R.string.dialog_group_expire));
            }else{
                tv.setText(mContext.getString(R.string.expire_class_today));
            }
        }else {
            // INVISIBLE keeps the notice's space in the layout, unlike GONE.
            tv.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before the first tap, since it is called without a null check.
        mListener.click((int) v.getTag(R.id.tag_position), v.getId(), (View) v.getTag(R.id.tag_view));
    }

    ClickListener mListener;

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void click(int position, int id, View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView className, stuNum, classDate,expireTv, descTv;
        ImageView bossIv, moreImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            className = itemView.findViewById(R.id.class_name);
            stuNum = itemView.findViewById(R.id.class_stu_num);
            classDate = itemView.findViewById(R.id.expire_date);
            bossIv = itemView.findViewById(R.id.boss_image);
            moreImage = itemView.findViewById(R.id.more_image);
            expireTv = itemView.findViewById(R.id.class_expire_tv);
            descTv = itemView.findViewById(R.id.desc);
        }
    }
}
