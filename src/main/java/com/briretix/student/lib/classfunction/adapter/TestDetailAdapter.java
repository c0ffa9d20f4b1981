/*
 * Lists per-user results for one test, with each row showing an avatar, the user name and a status
 * label. setData copies the given list into the adapter's own list and refreshes. getView recycles
 * rows through a holder kept in the view tag, rebinds the click listener on each call, and loads
 * the avatar from a URL with a generated text image as the placeholder. setStatus maps the numeric
 * status to a label; on phones it also styles the label and shows or hides rlGo, while on pads it
 * sets only the text and hides rlGo.
 */
package com.briretix.student.lib.classfunction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.TestDetail;
import com.briretix.student.lib.util.ImageUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.CircleImage;

import java.util.ArrayList;
import java.util.List;

public class TestDetailAdapter extends BaseAdapter {

    List<TestDetail> dataList = new ArrayList<TestDetail>();
    Context mContext;

    public TestDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears before copying, so passing the list from getData empties the adapter; a null argument
     * makes addAll throw.
     */
    public void setData(List<TestDetail> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<TestDetail> getData() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? position : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ClickListener mListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_test_detail, null);
            holder = new MyViewHolder(convertView);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        TestDetail item = dataList.get(position);

        // A fresh placeholder is rendered from userName on every bind and shown by
        // UrlImageViewHelper until the URL image loads, or in its place if the load fails.
        BitmapDrawable defaultDrawable = new BitmapDrawable(mContext.getResources(), ImageUtil.createTextImage(item.userName));
        UrlImageViewHelper.setUrlDrawable(holder.imageHead, Res.getRealImgUrl(item.avatarUrl), defaultDrawable);
        holder.tvName.setText(item.userName);
        setStatus(holder.tvStatus, item,holder.rlGo);

        // Rebound each time so the captured position matches the current item; a tap before
        // setListener is called throws on the null listener.
        holder.rlParent.setOnClickListener(v -> mListener.click(position, v.getId(), v));

        return convertView;
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    public class MyViewHolder {
        CircleImage imageHead;
        TextView tvName;
        TextView tvStatus;
        RelativeLayout rlGo;
        RelativeLayout rlParent;

        public MyViewHolder(View v) {
            imageHead = (CircleImage) v.findViewById(R.id.imageHead);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            // rlGo is looked up only on phones and stays null on pads, which is why setStatus
            // null-checks it.
            if (!AppLike.getAppLike().isPad()) {
                rlGo = (RelativeLayout) v.findViewById(R.id.rlGo);
            }
            rlParent = (RelativeLayout) v.findViewById(R.id.rlParent);
            v.setTag(this);
        }
    }

    /**
     * On phones an unlisted status code leaves the recycled row's text, colours and rlGo
     * unchanged. On pads any unlisted code yields an empty label, and 70 shares the 20 and 30
     * label.
     */
    public void setStatus(TextView tvStatus, TestDetail info,RelativeLayout rlGo) {
        if (!AppLike.getAppLike().isPad()) {
            switch (info.status) {
                case 10:
                case 20:
                case 30:
                case 70:
                    tvStatus.setText(this.mContext.getString(R.string.test_unsubmited));
                    tvStatus.setTextColor(Color.parseColor("#666666"));
                    tvStatus.setBackgroundResource(R.drawable.bg_radius_4dp_fafafa);
                    if (rlGo != null) {
                        rlGo.setVisibility(View.GONE);
                    }
                    break;
                case 40:
                    tvStatus.setText(this.mContext.getString(R.string.waiting_check_type));
                    tvStatus.setTextColor(Color.parseColor("#1890ff"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_waiting_check);
                    if (rlGo != null) {
                        rlGo.setVisibility(View.VISIBLE);
                    }
                    break;
                case 50:
                case 60:
                    tvStatus.setText(this.mContext.getString(R.string.test_checked));
                    tvStatus.setTextColor(Color.parseColor("#67C23A"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_finished);
                    if (rlGo != null) {
                        rlGo.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            String statusName = "";
            switch (info.status) {
                case 10:
                    statusName = this.mContext.getString(R.string.test_unread);
                    break;
                case 20:
                case 30:
                    statusName = this.mContext.getString(R.string.test_hasread);
                    break;
                case 40:
                    statusName = this.mContext.getString(R.string.waiting_check_type);
                    break;
                case 50:
                case 60:
                    statusName = this.mContext.getString(R.string.test_checked);
                    break;
                case 70:
                    statusName = this.mContext.getString(R.string.test_hasread);
                    break;
            }
            tvStatus.setText(statusName);
            if (rlGo != null) {
                rlGo.setVisibility(View.GONE);
            }
        }
    }

    public interface ClickListener {
        public void click(int position, int viewId, View v);
    }
}
