/*
 * Lists teachers in a RecyclerView, one row for each GetTeacherResp.TeacherInfo, showing the
 * avatar, the name and the course count. setData copies the given list into dataList and redraws
 * the rows. Tapping a row passes the teacher's id to the TeacherDetail set through
 * setClickInterface, and does nothing while no TeacherDetail is set.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.GetTeacherResp;
import com.briretix.student.lib.util.ImageUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.CircleImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注老师适配器
 */

public class TeacherInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled only by setData, which replaces its contents.
     */
    List<GetTeacherResp.TeacherInfo> dataList = new ArrayList<>();
    Context mContext;
    public TeacherDetail clickInterface;

    public TeacherInfoAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GetTeacherResp.TeacherInfo> datas) {
        dataList.clear();
        dataList.addAll(datas);
        TeacherInfoAdapter.this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_focus, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final GetTeacherResp.TeacherInfo info = dataList.get(position);

        // A picture drawn from the teacher's name is the placeholder that shows until the avatar
        // URL loads.
        BitmapDrawable placeholder = new BitmapDrawable(mContext.getResources(), ImageUtil.createTextImage(info.name));
        UrlImageViewHelper.setUrlDrawable(myViewHolder.imageHead, Res.getRealImgUrl(info.avatarUrl), placeholder);

        myViewHolder.tvTeacherName.setText(info.name);
        // course_count is a format string that receives productNum.
        myViewHolder.tvCourseCount.setText(String.format(mContext.getString(R.string.course_count), info.productNum));
        // info is final, so each row's listener keeps its own teacher; clickInterface is read at
        // click time, so it can be set after the rows are bound.
        myViewHolder.rlParent.setOnClickListener(view -> {
            if (clickInterface != null) {
                clickInterface.goToTeacherDetail(info.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlParent;
        CircleImage imageHead;
        TextView tvTeacherName, tvCourseCount;

        public MyViewHolder(View v) {
            super(v);
            imageHead = (CircleImage) v.findViewById(R.id.imageHead);
            tvTeacherName = (TextView) v.findViewById(R.id.tvTeacherName);
            tvCourseCount = (TextView) v.findViewById(R.id.tvCourseCount);
            rlParent = (RelativeLayout) v.findViewById(R.id.rlParent);
        }
    }

    /**
     * Receives the id of the teacher whose row was tapped.
     */
    public interface TeacherDetail {
        void goToTeacherDetail(int teacherId);
    }

    public void setClickInterface(TeacherDetail clickInterface) {
        this.clickInterface = clickInterface;
    }
}
