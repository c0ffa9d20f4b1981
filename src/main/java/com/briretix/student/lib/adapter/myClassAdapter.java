/*
 * Lists class groups in a BaseAdapter, newest first, showing each group's name, student count,
 * questions asked today against the daily limit, active period and remarks. setData sorts the
 * caller's list in place and keeps it by reference. Until setData is called, data is null and
 * getCount reports 0.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.util.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

public class myClassAdapter extends BaseAdapter {
    Logger logger = Logger.getLogger(myClassAdapter.class);
    List<TeacherGroupEntity> data;
    Context context;

    public myClassAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TeacherGroupEntity> responsed) {
        data = responsed;
        // Compares o2 to o1 so that larger createAt values come first.
        Collections.sort(data, new Comparator<TeacherGroupEntity>() {
            @Override
            public int compare(TeacherGroupEntity o1, TeacherGroupEntity o2) {
                return o2.getCreateAt().compareTo(o1.getCreateAt());
            }
        });
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, and not the group at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherGroupEntity group = data.get(position);
        ViewHolder holder;
        // The holder stores itself as the root view's tag in its constructor, so recycled rows
        // skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_class, null);
            holder = new ViewHolder(convertView);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.name.setText(group.getGroupName());
        holder.stuNum.setText(context.getString(R.string.class_stu_num, group.getSCount()));
        // stu_ask_perday receives the number of questions asked today followed by the per-day
        // limit.
        holder.askPerDay.setText(context.getString(R.string.stu_ask_perday, group.getQuestionAskedToday(), group.getQuestionPerDay()));
        holder.expire.setText(TimeUtil.format(group.getActiveStartMs(), TimeUtil.formatStringYMD) + " ~ " + TimeUtil.format(group.getActiveEndMs(), TimeUtil.formatStringYMD));
        // The remarks are shown as stored, without any formatting.
        holder.detailTv.setText(group.getGroupRemarks());
        return convertView;
    }

    public static class ViewHolder {
        TextView name;
        TextView stuNum;
        TextView detailTv;
        TextView askPerDay;
        TextView expire;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.class_name);
            expire = (TextView) view.findViewById(R.id.class_expire);
            stuNum = (TextView) view.findViewById(R.id.stu_num_tv);
            detailTv = (TextView) view.findViewById(R.id.detail_info_tv);
            askPerDay = (TextView) view.findViewById(R.id.perday_ask_tv);
            view.setTag(this);
        }
    }
}
