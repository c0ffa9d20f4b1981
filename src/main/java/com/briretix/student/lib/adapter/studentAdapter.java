/*
 * Binds a list of students to rows showing name, login name, join time, avatar and a role badge.
 * setData replaces the list and refreshes the view. getView reuses rows through ViewHolder. Taps
 * on a row's more icon are passed with the row position to an optional OnMoreClickListener.
 * getItem is bounds-checked, but getId and getType index the list directly.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.Student;
import com.briretix.student.lib.util.ImageUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.util.TimeUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class studentAdapter extends BaseAdapter{
    Logger logger = Logger.getLogger(studentAdapter.class);
    Context context;
    List<Student> data;
    OnMoreClickListener mListener;

    public studentAdapter(Context context){
        this.context = context;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener){
        this.mListener = listener;
    }

    /**
     * A null list is ignored, so the previous data and rows stay in place.
     */
    public void setData(List<Student> data){
        if (data != null){
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null? 0 : data.size();
    }

    @Override
    public Student getItem(int position) {
        // Out-of-range or missing data yields null instead of an exception.
        if (data == null || position >= data.size() || position < 0){
            return null;
        }else {
            return data.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike getItem, no bounds or null check: the position must be valid and data must be set.
     */
    public int getId(int position){
        return data.get(position).getId();
    }

    public int getType(int position){
        return data.get(position).getGroupType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Student student = data.get(position);
        ViewHolder holder;
        if (null == convertView){
            convertView = View.inflate(context, R.layout.item_student,null);
            holder = new ViewHolder(convertView);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(student.getName());
        holder.loginName.setText(student.getLoginName());
        // A zero join time clears the text.
        setAddClassTime(student.getJoinTime(), holder.addClass);
        // A picture drawn from the student's name serves as the placeholder until the avatar URL
        // loads.
        BitmapDrawable defaultDrawable = new BitmapDrawable(context.getResources(), ImageUtil.createTextImage(student.getName()));
        UrlImageViewHelper.setUrlDrawable(holder.head, Res.getRealImgUrl(student.getAvatarUrl()), defaultDrawable);
        // Only group types 0 and 1 get a badge, each with its own background; every other type
        // hides the badge so a recycled row does not keep one.
        if(student.getGroupType()==1){//在职新媒体运营 GroupType=1
            holder.market.setVisibility(View.VISIBLE);
            holder.market.setBackgroundResource(R.drawable.s_type_market);
        }else if(student.getGroupType()==0){//在职班级负责人 GroupType=0
            holder.market.setVisibility(View.VISIBLE);
            holder.market.setBackgroundResource(R.drawable.s_type_boss);
        }else{
            holder.market.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so the captured position matches the current row, and
        // mListener is read at tap time, so a listener set later still takes effect.
        holder.ivMore.setOnClickListener(view -> {
            if (mListener != null){
                mListener.onMoreClick(view, position);
            }
        });

        return convertView;
    }

    /**
     * Example: a nonzero join time gives the add_class_date text, two spaces and the relative
     * time.
     */
    public void setAddClassTime(long joinTime, TextView tvTime) {
        if (joinTime != 0) {
            String dayStr = TimeUtil.getRelativeTime(context, joinTime);
            tvTime.setText(context.getString(R.string.add_class_date) + "  " + dayStr);
        } else {
            tvTime.setText("");
        }
    }

    public static class ViewHolder{
        ImageView head;
        TextView name;
        View market;
        TextView loginName;
        TextView addClass;
        ImageView ivMore;
        ViewHolder(View v) {
            name = (TextView) v.findViewById(R.id.tv_name);
            loginName = (TextView) v.findViewById(R.id.tv_login_name);
            market = v.findViewById(R.id.market);
            head = (ImageView) v.findViewById(R.id.iv_head);
            addClass = (TextView) v.findViewById(R.id.tv_add_class);
            ivMore = (ImageView) v.findViewById(R.id.iv_more);
            // The more icon is hidden unless the device is a pad; this is decided once, when the
            // view is inflated.
            if (!AppLike.getAppLike().isPad()) {
                ivMore.setVisibility(View.GONE);
            }
            v.setTag(this);
        }
    }

    /**
     * Receives the tapped view and the adapter position of its row.
     */
    public interface OnMoreClickListener{
        void onMoreClick(View v, int position);
    }
}
