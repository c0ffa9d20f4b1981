/*
 * Binds question-and-answer threads to list rows in a BaseAdapter. The list comes from setData and
 * the optional teacher-group map from setGroupData; both calls trigger a redraw. getView reuses
 * row views through ViewHolder and fills each row with the image, topic, time, day header, unread
 * tip and status badge. The tip depends on the user's role from AppLike and the thread status, and
 * the status badge depends on bit 1 of the thread status and the group map.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.util.ImageAsyncTask;
import com.briretix.util.TimeUtil;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 新版发布问答
 */
public class qaListAdapterNew extends BaseAdapter {
    /**
     * Row data and lookups; data and groupMap may stay null until their setters are called, and
     * getCount then reports zero rows.
     */
    Logger logger = Logger.getLogger(qaListAdapterNew.class);
    Context context;
    List<QAListEntity> data;
    Map<String,TeacherGroupEntity> groupMap;
    View.OnClickListener mListener;
    /**
     * Bit mask tested against the thread status in getView; a status with this lowest bit set is
     * shown as replied.
     */
    static final int TEACHER_REPLIED = 0x0000001;

    public qaListAdapterNew(Context context){
        this.context = context;
    }

    public void setData(List<QAListEntity> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setGroupData(Map<String,TeacherGroupEntity> groupMap){
        this.groupMap = groupMap;
        notifyDataSetChanged();
    }


    public List<QAListEntity> getData(){
        return data;
    }

    /**
     * Stored only; getView attaches it to every row's more image, so it must be set before rows
     * are drawn to reach all rows.
     */
    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? position : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Assumes data is non-null, which holds because getCount returns zero while data is null.
        final QAListEntity entity = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_qa, null);
            holder = new ViewHolder(convertView);
        } else {
            // The holder was stored as the view's tag by the ViewHolder constructor when the view
            // was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.moreImage.setOnClickListener(mListener);
        // The listener is shared by all rows, so the position is stored on the clicked view under
        // R.id.tag_position; it is rewritten on each bind because recycled views change position.
        holder.moreImage.setTag(R.id.tag_position, position);


        // Reset first so a recycled row does not keep the tip from its previous item; the two
        // checks below only ever turn it on.
        holder.mTip.setVisibility(View.INVISIBLE);

        //老师和教学助理需要显示未回答
        if((AppLike.getAppLike().isTeacher()||AppLike.getAppLike().isAssistant())&&entity.getThread().getStatus()==6) {
            holder.mTip.setVisibility(View.VISIBLE);
        }
        // Other users see the tip only for status 9, while teachers and assistants see it only for
        // status 6.
        if(!AppLike.getAppLike().isTeacher()&&!AppLike.getAppLike().isAssistant()&&entity.getThread().getStatus()==9) {
            holder.mTip.setVisibility(View.VISIBLE);
        }


        // The image and any pending load from the row's previous item are cleared before binding,
        // so a recycled row never shows another question's image.
        if (holder.imgTask != null) {
            holder.imgTask.cancel(true);
            holder.imgTask = null;
        }
        holder.img.setImageDrawable(null);
        if (entity.getDetail().size()>0) {
            holder.imgTask = new ImageAsyncTask(null, entity.getDetail().get(0), holder.img, context);
            holder.imgTask.execute();
        }

        holder.title.setText(entity.getThread().getTopic());



        // The shown time comes from the first detail's creation time, or from the thread's own
        // creation time when there are no details.
        if (entity.getDetail().size()>0) {
            holder.time.setText(TimeUtil.getRelativeTime(context, entity.getDetail().get(0).getCreateTime()));
        }
        else
        {
            holder.time.setText(TimeUtil.getRelativeTime(context, entity.getThread().getCreateTime()));
        }

        // A day header appears only on the first row or when the thread's yyyy-MM-dd creation date
        // differs from the previous row's, for example two threads from the same day show one
        // header above the first.
        String thisDate = TimeUtil.format(entity.getThread().getCreateTime(), TimeUtil.formatStringYMD);
        String preDate = "";
        if (position != 0) {
            preDate = TimeUtil.format(data.get(position - 1).getThread().getCreateTime(), TimeUtil.formatStringYMD);
        }

        if (position == 0 || !thisDate.equals(preDate)) {
            holder.qaDate.setVisibility(View.VISIBLE);
            // The day string is parsed back to a timestamp at the start of that day, so the
            // relative label describes the day rather than the exact time.
            long longFormat = TimeUtil.string2LongFormat(thisDate, TimeUtil.formatStringYMD);

            holder.qaDate.setText(TimeUtil.getRelativeTime(context, longFormat) + " " + TimeUtil.getWeek(context, 0, thisDate));
        } else {
            holder.qaDate.setVisibility(View.GONE);
        }
        // Example: status 9 has the low bit set and shows as replied, while status 6 does not.
        if ((entity.getThread().getStatus()&TEACHER_REPLIED)==TEACHER_REPLIED) {//该问题正常回答了
            holder.status.setText(context.getString(R.string.teacher_replied));
            holder.status.setTextColor(Color.parseColor("#10BEA0"));
            holder.status.setBackground(context.getResources().getDrawable(R.drawable.qa_status_answered));
        }
        else
        {//不是正常状态
            // Without a group map there is no way to check the teacher's group, so the row shows
            // not-replied with the replied colours.
            if(groupMap==null)
            {
                holder.status.setText(context.getString(R.string.teacher_not_replied));
                holder.status.setTextColor(Color.parseColor("#10BEA0"));
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.qa_status_answered));
            }
            else
            {
                // The map is keyed by the group id as a string, so the numeric id is converted
                // before the lookup.
                String groupId = String.valueOf(entity.getThread().getGroupId());
                TeacherGroupEntity teacherGroupEntity = groupMap.get(groupId);
                if (teacherGroupEntity== null) {//该老师已经离开班级,问题过期
                    holder.status.setText(context.getString(R.string.question_expire));
                    holder.status.setTextColor(context.getResources().getColor(R.color.qa_unanswer));
                    holder.status.setBackground(context.getResources().getDrawable(R.drawable.qa_status_unanswer));
                }
                else
                {//老师在班级,正常逻辑
                    holder.status.setText(context.getString(R.string.teacher_not_replied));
                    holder.status.setTextColor(context.getResources().getColor(R.color.qa_unanswer));
                    holder.status.setBackground(context.getResources().getDrawable(R.drawable.qa_status_unanswer));
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views so recycled rows skip the findViewById lookups, plus the row's
     * pending image task so it can be cancelled when the row is rebound.
     */
    public static class ViewHolder {
        long id;
        public long getId() {
            return id;
        }
        ImageView img;
        TextView title;
        TextView time;
        TextView status;
        TextView qaDate;
        ImageView moreImage;
        View mTip;
        ImageAsyncTask imgTask;

        ViewHolder(View v) {
            img = (ImageView) v.findViewById(R.id.img);
            title = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
            status = (TextView) v.findViewById(R.id.status);
            qaDate = (TextView) v.findViewById(R.id.qa_date);
            moreImage = (ImageView) v.findViewById(R.id.more_image);

            mTip = v.findViewById(R.id.viewTip);
            // Storing the holder as the tag is what lets getView recover it from a recycled
            // convertView.
            v.setTag(this);
        }
    }

}
