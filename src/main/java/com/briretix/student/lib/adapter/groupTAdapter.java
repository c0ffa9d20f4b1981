/*
 * Shows a teacher's class groups in a BaseAdapter, newest first by creation time, with the name,
 * student count, active period and an expiry warning for each. setData sorts the given list in
 * place and keeps it as data. The adapter itself is the click listener for each row and its
 * buttons. Each ViewHolder is stored as the tag of its row and buttons, getView writes the current
 * position into it, and onClick reads the position back to call the clickListener. The edit,
 * delete, question and date buttons are wired only for groups the current user owns while class
 * creation by teachers is not disabled.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

public class groupTAdapter extends BaseAdapter implements View.OnClickListener {
    Logger logger = Logger.getLogger(groupTAdapter.class);
    List<TeacherGroupEntity> data;
    Context context;
    /**
     * Compares o2 to o1 so that the latest createAt comes first.
     */
    Comparator<TeacherGroupEntity> sort = new Comparator<TeacherGroupEntity>() {
        @Override
        public int compare(TeacherGroupEntity o1, TeacherGroupEntity o2) {
            return o2.getCreateAt().compareTo(o1.getCreateAt());
        }
    };

    public groupTAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * The caller's list is sorted in place and kept by reference, not copied.
     */
    public void setData(List<TeacherGroupEntity> responsed) {
        data = responsed;
        Collections.sort(data, sort);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherGroupEntity group = data.get(position);
        ViewHolder holder;
        // A new row creates its holder, which tags itself onto the views; a recycled row gets that
        // holder back through the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_groupt, null);
            holder = new ViewHolder(convertView);
        } else
            holder = (ViewHolder) convertView.getTag();

        isShowExpireTip(group, holder.expireTv);

        // Rewritten on every bind because a recycled row serves other positions; onClick relies on
        // this value.
        holder.position = position;
        holder.groupName.setText(group.getGroupName());
        holder.groupSCount.setText(context.getString(R.string.group_student_count, group.getSCount()));
        holder.groupTime.setText(TimeUtil.format(group.getActiveStartMs(), TimeUtil.formatStringYMD) + " ~ " + TimeUtil.format(group.getActiveEndMs(), TimeUtil.formatStringYMD));
        // The owner badge is hidden when the group's teacher is the current user.
        if (group.getTeacherId() == AppLike.getAppLike().getBriretixUserId())
            holder.boss.setVisibility(View.GONE);
        else
            holder.boss.setVisibility(View.VISIBLE);
        // The else branch removes the listeners so that a recycled row does not keep the working
        // buttons of a group the user was allowed to edit.
        if (group.getTeacherId() == (AppLike.getAppLike().getBriretixUserId()) && !AppLike.getAppLike().isDisableTeacherCreateClass()) {
            holder.disable.setVisibility(View.GONE);
            holder.edit.setOnClickListener(this);
            holder.del.setOnClickListener(this);
            holder.question.setOnClickListener(this);
            holder.date.setOnClickListener(this);
        } else {
            holder.disable.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(null);
            holder.del.setOnClickListener(null);
            holder.question.setOnClickListener(null);
            holder.date.setOnClickListener(null);
        }
        // The whole row is always clickable, whoever owns the group.
        convertView.setOnClickListener(this);
        return convertView;
    }

    public interface clickListener {
        void onClick(View v, int position);
    }

    public void setClickListener(clickListener listener) {
        this.listener = listener;
    }

    clickListener listener;

    public static class ViewHolder {
        TextView groupName;
        TextView groupSCount;
        TextView groupTime;
        TextView expireTv; //班级到期提醒

        View edit;
        View del;
        View date;
        View question;
        View boss;
        View disable;
        int position;

        ViewHolder(View view) {
            groupName = (TextView) view.findViewById(R.id.groupName);
            groupSCount = (TextView) view.findViewById(R.id.groupSCount);
            groupTime = (TextView) view.findViewById(R.id.groupTime);
            edit = view.findViewById(R.id.group_edit);
            del = view.findViewById(R.id.group_delete);
            question = view.findViewById(R.id.group_question);
            date = view.findViewById(R.id.group_date);
            boss = view.findViewById(R.id.group_boss);
            disable = view.findViewById(R.id.disable);
            expireTv = (TextView) view.findViewById(R.id.class_expire_tv);

            edit.setTag(this);
            del.setTag(this);
            date.setTag(this);
            question.setTag(this);
            view.setTag(this);
            expireTv.setTag(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setClickListener is called; every view that gets this listener
        // carries the holder as its tag.
        if (listener != null) {
            ViewHolder holder = (ViewHolder) v.getTag();
            listener.onClick(v, holder.position);
        }
    }

    /**
     * 班级到期提醒
     */
    private void isShowExpireTip(TeacherGroupEntity group, TextView textView) {
        long now = System.currentTimeMillis();

        //计算当前班级到期还有几天 如果不超过30天则提示
        int expireDay = (int) (((group.getActiveEndMs() - now) / 1000 / 60 / 60 / 24) + 1);
        if (expireDay <= 30) {
            textView.setVisibility(View.VISIBLE);
            // Checked first because a group that ended less than a day ago also yields 1, since
            // the division truncates toward zero.
            if (group.getActiveEndMs() < now) {
                textView.setText(context.getString(R.string.dialog_group_expire));
            } else if (expireDay != 1) {
                // Shows expireDay - 1, so 2.5 days left shows 2.
                textView.setText(context.getString(R.string.expire_class_time, (expireDay - 1)));
            } else {
                textView.setText(context.getString(R.string.expire_class_today));
            }
        } else {
            // INVISIBLE rather than GONE keeps the tip's space in the row.
            textView.setVisibility(View.INVISIBLE);
        }
    }
}
