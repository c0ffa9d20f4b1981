/*
 * Shows a list of files in a RecyclerView, in a grid or a list layout chosen at construction, and
 * lets the user select at most one usable file. setData copies the given entities into dataList.
 * onBindViewHolder draws each entry by its type (folder, Upime, cloud video or other) and dims the
 * entries that isUseful rejects. The click handler toggles checkedPosition and then redraws the
 * whole list. isUseful reads the static flags CheckHomeWorkActivity.label and ZyFragmentNew.quote,
 * so which files can be selected depends on state held outside the adapter, and every click is
 * passed on to the ClickListener given through setListener.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.CheckHomeWorkActivity;
import com.briretix.student.lib.fragment.ZyFragmentNew;
import com.briretix.student.lib.model.CommonFileEntity;
import com.briretix.student.lib.util.ConstDef;
import com.briretix.student.lib.util.ConstDef.CommonFileType;
import com.briretix.student.lib.util.FileUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.RoundImageView;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引用作业
 */

public class QuoteZyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter; setData and clearData change its contents in place and
     * never swap the reference.
     */
    public List<CommonFileEntity> dataList = new ArrayList<>();
    /**
     * Index in dataList of the selected entry, or -1 when nothing is selected; onBindViewHolder
     * reads it to choose the highlighted background.
     */
    public int checkedPosition = -1;
    private Context mContext;

    /**
     * Stays GRID unless the two-argument constructor sets another style; onCreateViewHolder and
     * onBindViewHolder both branch on it.
     */
    private ConstDef.RecyclerViewShowStyleType showType = ConstDef.RecyclerViewShowStyleType.GRID;
    private ClickListener mListener;

    public QuoteZyAdapter(Context context) {
        mContext = context;
    }

    public QuoteZyAdapter(Context context, ConstDef.RecyclerViewShowStyleType showType) {
        mContext = context;
        this.showType = showType;
    }

    /**
     * Copies the elements, so adding to or removing from the caller's list later does not reach
     * the adapter; a null list makes addAll throw.
     */
    public void setData(List<CommonFileEntity> singleInfoEntityList) {
        dataList.clear();
        dataList.addAll(singleInfoEntityList);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are bound by the same MyViewHolder, so each layout must contain every id
        // that the holder looks up.
        if (showType == ConstDef.RecyclerViewShowStyleType.GRID) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.quote_zy_item_layout, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_doc_file_list, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        final CommonFileEntity objBean = dataList.get(position);
        myHolder.titleTv.setText(objBean.getName());
        myHolder.dateTv.setText(TimeUtil.getRelativeTime(mContext, objBean.getCreateTime()));
        // Folders get the folder icon, full opacity and their file count in durationTv; they never
        // get the selection background.
        if (objBean.getType() == CommonFileType.Dir.getValue()) {
            myHolder.titleTv.setTextColor(Color.parseColor("#333333"));
            //文件夹
            myHolder.coverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_type_folder));
            myHolder.coverRl.setBackgroundResource(R.color.transparent);
            myHolder.itemView.setClickable(true);
            myHolder.durationTv.setText(objBean.fileCount + mContext.getString(R.string.myfile_item_unit));
            if (showType == ConstDef.RecyclerViewShowStyleType.LIST) {
                myHolder.iv_detail.setVisibility(View.VISIBLE);
            }
            myHolder.coverImage.setAlpha(1f);//设置透明度
        } else {
            // Files that isUseful rejects get a grey title here and a cover at 0.6 alpha further
            // down.
            myHolder.titleTv.setTextColor(isUseful(objBean) ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            myHolder.iv_detail.setVisibility(View.GONE);
            if (objBean.getType() == CommonFileType.Upime.getValue() || objBean.getType() == CommonFileType.RichUpime.getValue()) {
                // The creation time in milliseconds is turned into seconds so it can choose the
                // default picture that is shown while the cover loads.
                int propId = (int) (objBean.getCreateTime() / 1000);
                UrlImageViewHelper.setUrlDrawable(myHolder.coverImage, Res.getLocationUrl(objBean.getLocationPath(), objBean.getCover()), ConstDef.getDefaultPicId(propId));
                myHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                myHolder.itemView.setClickable(true);
            } else if (objBean.getType() == CommonFileType.Polyv.getValue()) {//云端视频
                // Only a cover that starts with http is loaded from the network; a null or any
                // other cover falls back to the video icon.
                if (objBean.getCover() != null && objBean.getCover().indexOf("http") == 0) {
                    UrlImageViewHelper.setUrlDrawable(myHolder.coverImage, objBean.getCover());
                } else {
                    myHolder.coverImage.setImageResource(R.drawable.file_type_video);
                }
                myHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                myHolder.itemView.setClickable(false);
            } else {
                // The icon is chosen from the file's location, but only when a name is present.
                if (objBean.name != null) {
                    myHolder.coverImage.setImageResource(ConstDef.doctypeIconWithFileName(objBean.location));
                }
                if (objBean.getType() == CommonFileType.AUDIO.getValue()) {
                    //音频
                    myHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                } else {
                    myHolder.coverRl.setBackgroundResource(checkedPosition != position ? R.drawable.corner_bg : R.drawable.class_choose_layout);
                }
                myHolder.itemView.setClickable(false);
            }

            // List mode shows the file size, while grid mode shows the duration as minutes and
            // seconds and hides it when it is zero; for example, a duration of 125 gives 2 and 5.
            if (showType == ConstDef.RecyclerViewShowStyleType.LIST) {
                myHolder.durationTv.setVisibility(View.VISIBLE);
                myHolder.durationTv.setText(FileUtil.getSize(objBean.getSize()));
            } else {
                myHolder.durationTv.setVisibility(objBean.getDuration() == 0 ? View.GONE : View.VISIBLE);
                myHolder.durationTv.setText(mContext.getResources().getString(R.string.record_time_minutes, (int) objBean.getDuration() / 60, (int) objBean.getDuration() % 60));
            }
            myHolder.coverImage.setAlpha(isUseful(objBean) ? 1f : 0.6f);//设置透明度
        }

        // position is captured at bind time; because the whole list is rebound after each
        // selection, it stays in step with dataList.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果是有效的文件 则触发选中逻辑
                if (objBean.getType() != CommonFileType.Dir.getValue() && isUseful(objBean)) {
                    // Clicking the entry that is already selected clears the selection, and
                    // clicking any other entry moves the selection there.
                    if (checkedPosition != position) {
                        myHolder.coverRl.setBackgroundResource(R.drawable.class_choose_layout);
                        checkedPosition = position;
                    } else {
                        myHolder.coverRl.setBackgroundResource(R.drawable.corner_bg);
                        checkedPosition = -1;
                    }
                    // Redrawing every row removes the highlight from the row that was selected
                    // before, since only the clicked holder was changed above.
                    QuoteZyAdapter.this.notifyDataSetChanged();
                }
                // Runs for every click, including folders and unusable files, so setListener must
                // be called before the first click and the listener has to handle those cases
                // itself.
                mListener.click(position);
            }
        });
    }

    public void setListener(ClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView coverImage;
        TextView durationTv;
        TextView titleTv;
        TextView dateTv;
        RelativeLayout coverRl;
        ImageView iv_detail;

        public MyViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundImageView) itemView.findViewById(R.id.cover_iv);
            titleTv = (TextView) itemView.findViewById(R.id.collect_title_tv);
            dateTv = (TextView) itemView.findViewById(R.id.date_tv);
            durationTv = (TextView) itemView.findViewById(R.id.collect_duration_tv);
            coverRl = (RelativeLayout) itemView.findViewById(R.id.cover_rl);
            iv_detail = (ImageView) itemView.findViewById(R.id.iv_detail);
        }
    }

    /**
     * Receives the adapter position of each clicked entry.
     */
    public interface ClickListener {
        void click(int position);
    }

    //是否是有效的文件
    private boolean isUseful(CommonFileEntity objBean) {
        // Upime and RichUpime files are usable in every mode.
        boolean isUseful = (objBean.getType() == CommonFileType.Upime.getValue() || objBean.getType() == CommonFileType.RichUpime.getValue() ? true : false);
        // When label is set, cloud videos and audio files also count as usable.
        if (CheckHomeWorkActivity.label) {
            //查看是否有效
            isUseful = (isUseful || objBean.getType() == CommonFileType.Polyv.getValue() || objBean.getType() == CommonFileType.AUDIO.getValue()) ? true : false;
        }

        // In quote mode cloud videos, audio and Doc files count too, but any entry whose name
        // contains .xls is rejected, even an Upime one; for example, a Doc named a.xlsx is not
        // usable.
        if (ZyFragmentNew.quote) {
            isUseful = (isUseful || (objBean.getType() == CommonFileType.Polyv.getValue() || objBean.getType() == CommonFileType.AUDIO.getValue() || objBean.getType() == CommonFileType.Doc.getValue() ? true : false)) && !objBean.getName().contains(".xls");
        }
        return isUseful;
    }

}
