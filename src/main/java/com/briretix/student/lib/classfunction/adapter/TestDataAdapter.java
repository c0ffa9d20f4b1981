/*
 * Feeds a list of exam rows, using the teacher or student row layout chosen once by the
 * constructor's isTeacher flag. setData replaces the backing list and stores a status value that
 * getView reads later: 2 makes teacher rows show a send time, and 1 makes them show a deadline.
 * getView reuses rows through a holder kept in the view tag and puts a day header above the first
 * item of each day. It then fills the cover, name, status label, question count, score and time
 * fields. Because rows are recycled, the branches reassign the visibility and left margins they
 * use, and taps are forwarded to the ClickListener.
 */
package com.briretix.student.lib.classfunction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.ExamList;
import com.briretix.student.lib.util.Res;
import com.briretix.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestDataAdapter extends BaseAdapter {

    /**
     * Created once and, in this class, only cleared and refilled, so getCount and getView see a
     * live list; getData hands out this same instance.
     */
    List<ExamList> dataList = new ArrayList<ExamList>();
    Context mContext;
    /**
     * Also decides which holder views are looked up, so views that belong only to the other role
     * stay null and must be reached under the same check.
     */
    boolean isTeacher;

    public TestDataAdapter(Context mContext, boolean isTeacher) {
        this.mContext = mContext;
        this.isTeacher = isTeacher;
    }

    ClickListener mListener;
    /**
     * Read by getView only for teacher rows: 2 selects the send-time display, 1 selects the
     * deadline display, and any other value takes neither.
     */
    private int currentStatus;

    /**
     * Copies the elements into the adapter's own list before notifying, so later changes to the
     * caller's list are not seen. Passing the list returned by getData would clear it first and
     * leave the adapter empty. A null argument makes addAll throw.
     */
    public void setData(List<ExamList> dataList, int currStatus) {
        currentStatus = currStatus;
        if (this.dataList.size() > 0) {
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<ExamList> getData() {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A fresh row is inflated only when nothing is recycled; otherwise the holder set as the
        // tag in MyViewHolder's constructor is reused.
        if (convertView == null) {
            if (isTeacher) {
                convertView = View.inflate(mContext, R.layout.item_test_list_teacher, null);
            } else {
                convertView = View.inflate(mContext, R.layout.item_test_list_student, null);
            }
            holder = new MyViewHolder(convertView);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final ExamList examInfo = dataList.get(position);
        // Listeners are set again on every bind so the captured position matches the item now
        // shown; a tap before setListener is called throws on the null listener.
        holder.rl_more.setOnClickListener(v -> mListener.click(position, v.getId(), v));
        holder.rlParent.setOnClickListener(v -> mListener.click(position, v.getId(), v));

        // Items are grouped by calendar day: with three items whose formatted days are A, A, B,
        // the header shows on rows 0 and 2 only. Same-day items must therefore be adjacent in the
        // list.
        String year = com.briretix.util.TimeUtil.format(examInfo.createTime, TimeUtil.formatStringYMD);
        String yearLast = position != 0 ? com.briretix.util.TimeUtil.format(dataList.get(position - 1).createTime, TimeUtil.formatStringYMD) : "";
        if (position == 0 || !year.equals(yearLast)) {   //显示日期
            holder.tv_test_date.setVisibility(View.VISIBLE);
            TimeUtil.string2LongFormat(year, TimeUtil.formatStringYMD);
            holder.tv_test_date.setText(formatDate2(examInfo.createTime));
            // On phone layouts the divider is hidden under a header and given a 4dp top gap, and
            // it is shown again with no gap otherwise; both branches set it because a recycled row
            // keeps the old state.
            if (!AppLike.getAppLike().isPad()) {

                holder.viewDiv.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.viewDiv.getLayoutParams();
                params.topMargin = Res.dp2px(mContext, 4);
                holder.viewDiv.setLayoutParams(params);
            }
        } else {
            holder.tv_test_date.setVisibility(View.GONE);
            if (!AppLike.getAppLike().isPad()) {
                holder.viewDiv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.viewDiv.getLayoutParams();
                params.topMargin = Res.dp2px(mContext, 0);
                holder.viewDiv.setLayoutParams(params);
            }
        }

        // Only the first entry of examInfo drives the row, and an empty list throws
        // IndexOutOfBoundsException.
        ExamList.ExamInfo info = examInfo.examInfo.get(0);
        holder.imageCover.setImageResource(info.getCoverId());
        holder.tvTestName.setText(info.name);

        if (isTeacher) {
            if (currentStatus == 2) {
                if (AppLike.getAppLike().isPad()) {
                    holder.tvSendTime.setVisibility(View.VISIBLE);
                    holder.tvSendTime.setText(sendTime(examInfo.timing));
                    setMargin(holder.tvCount, AppLike.getAppLike().isPad() ? Res.dp2px(mContext, 16) : Res.dp2px(mContext, 8));
                    holder.tvStatus.setVisibility(View.GONE);
                } else {
                    holder.tvTeacherEndTime.setVisibility(View.GONE);
                    // Hides the deadline line and restores the 14dp bottom margin that the
                    // currentStatus 1 branch may have cleared on this recycled row.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.llContain.getLayoutParams();
                    params.bottomMargin = Res.dp2px(mContext, 14);
                    holder.llContain.setLayoutParams(params);

                    holder.tvSendTime.setVisibility(View.VISIBLE);
                    holder.tvSendTime.setText(sendTime(examInfo.timing));
                    setMargin(holder.tvCount, AppLike.getAppLike().isPad() ? Res.dp2px(mContext, 16) : Res.dp2px(mContext, 8));
                    holder.tvStatus.setVisibility(View.GONE);
                }
            } else {
                holder.tvSendTime.setVisibility(View.GONE);
                if (AppLike.getAppLike().isPad()) {
                    setMargin(holder.tvCount, 0);
                } else {
                    if (holder.tvStatus.getVisibility() != View.VISIBLE) {
                        setMargin(holder.tvCount, 0);
                    }
                }
            }
        }

        // Runs before the phone-only margin check below, which reads the label visibility that
        // setStatus has just decided.
        setStatus(holder.tvStatus, holder.rl_more, examInfo);
        if (isTeacher) {
            if (!AppLike.getAppLike().isPad()) {
                // For teachers on phones the count's left margin is settled here: 8 when a status
                // label or send time precedes it, 0 otherwise.
                if (holder.tvStatus.getVisibility() == View.VISIBLE || holder.tvSendTime.getVisibility() == View.VISIBLE) {
                    setMargin(holder.tvCount, 8);
                } else {
                    setMargin(holder.tvCount, 0);
                }
            }
        }
        holder.tvCount.setText(String.format(mContext.getString(R.string.test_total_count), info.questions.size()));

        // A non-positive total hides the score; otherwise the (int) cast drops any fraction, so a
        // 99.5 total would show as 99.
        if (info.totalScore <= 0) {
            holder.tvScore.setVisibility(View.GONE);
        } else {
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvScore.setText(String.format(mContext.getString(R.string.test_total_score), (int) info.totalScore));
        }

        if (!isTeacher) {
            // An examEndTime of 0 counts as no deadline, and the deadline label is hidden.
            if (examInfo.examEndTime != 0) {
                holder.tvStartTime.setVisibility(View.VISIBLE);
                holder.tvStartTime.setText(String.format(mContext.getString(R.string.test_deadline), formatDate(examInfo.examEndTime)));
                if (AppLike.getAppLike().isPad()) {
                    setMargin(holder.tvCount, 12);
                }
            } else {
                holder.tvStartTime.setVisibility(View.GONE);
                if (!AppLike.getAppLike().isPad()) {
                    if (holder.tvStatus.getVisibility() != View.VISIBLE) {
                        setMargin(holder.tvCount, 0);
                    }
                } else {
                    setMargin(holder.tvCount, 0);
                }
            }
        }


        // The deadline uses SimpleDateFormat with the default locale and time zone. Phones show it
        // in tvTeacherEndTime, while pads reuse the tvSendTime slot.
        if (isTeacher && currentStatus == 1) {  //显示截止时间
            if (examInfo.endTime != 0) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date(examInfo.endTime);
                String dateString = String.format(mContext.getString(R.string.test_deadline), format.format(date));
                if (!AppLike.getAppLike().isPad()) {
                    holder.tvTeacherEndTime.setVisibility(View.VISIBLE);
                    holder.tvTeacherEndTime.setText(dateString);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.llContain.getLayoutParams();
                    params.bottomMargin = Res.dp2px(mContext, 0);

                } else {
                    holder.tvSendTime.setVisibility(View.VISIBLE);
                    holder.tvSendTime.setText(dateString);
                    setMargin(holder.tvCount, 12);
                }
            } else {
                // Without an end time, each layout hides what the branch above would show, so a
                // recycled row does not keep a deadline from another item.
                if (!AppLike.getAppLike().isPad()) {
                    holder.tvTeacherEndTime.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.llContain.getLayoutParams();
                    params.bottomMargin = Res.dp2px(mContext, 14);
                    holder.llContain.setLayoutParams(params);
                } else {
                    holder.tvSendTime.setVisibility(View.GONE);
                    setMargin(holder.tvCount, 0);
                }
            }
        }
        Log.e("测试数据", examInfo.endTime + "  ");
        return convertView;
    }


    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Inner, non-static class so the constructor can read isTeacher; views looked up only for the
     * other role or device type are left null.
     */
    public class MyViewHolder {
        RelativeLayout rlParent;
        ImageView imageCover;
        TextView tvTestName;
        TextView tv_test_date;
        TextView tvStatus;
        TextView tvCount;
        TextView tvStartTime;
        TextView tvSendTime;
        TextView tvScore;
        RelativeLayout rl_more;
        View viewDiv;
        RelativeLayout rlContent;
        LinearLayout llContain;
        TextView tvTeacherEndTime;

        public MyViewHolder(View v) {
            imageCover = (ImageView) v.findViewById(R.id.image);
            rl_more = (RelativeLayout) v.findViewById(R.id.rl_more);
            tv_test_date = (TextView) v.findViewById(R.id.tv_test_date);
            tvTestName = (TextView) v.findViewById(R.id.tv_test_name);
            tvStatus = (TextView) v.findViewById(R.id.tv_test_status);
            tvCount = (TextView) v.findViewById(R.id.tv_total_count);
            tvScore = (TextView) v.findViewById(R.id.tv_total_score);
            rlParent = (RelativeLayout) v.findViewById(R.id.rlParent);
            // Students get tvStartTime, and teachers get tvSendTime, tvTeacherEndTime and
            // llContain; getView touches each only under the matching isTeacher check.
            if (!isTeacher) {   // 学生显示开始时间，老师显示发送时间
                tvStartTime = (TextView) v.findViewById(R.id.tv_start_time);
            }
            if (isTeacher) {
                tvSendTime = (TextView) v.findViewById(R.id.tv_send_date);
                tvTeacherEndTime = (TextView) v.findViewById(R.id.tv_teacher_end_time);
                llContain = (LinearLayout) v.findViewById(R.id.ll);
            }


            // viewDiv exists only in phone layouts, which is why every use of it in getView is
            // guarded by the same isPad check.
            if (!AppLike.getAppLike().isPad()) {
                viewDiv = (View) v.findViewById(R.id.viewDiv);
                rlContent = (RelativeLayout) v.findViewById(R.id.rlContent);
            }

            v.setTag(this);
        }
    }

    /**
     * Branches on AppLike's isTeacher(), not on this adapter's isTeacher field. The student branch
     * never changes tvStatus visibility, and the teacher branch never touches rlProcess.
     */
    public void setStatus(TextView tvStatus, RelativeLayout rlProcess, ExamList info) {
        if (!AppLike.getAppLike().isTeacher()) {
            // A status code not listed here leaves the label and rlProcess exactly as the recycled
            // row had them.
            switch (info.status) {
                case 10:
                    tvStatus.setText(this.mContext.getString(R.string.test_unread));
                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_recall);
                    rlProcess.setVisibility(View.GONE);
                    break;
                case 20:
                case 30:
                    tvStatus.setText(this.mContext.getString(R.string.test_hasread));
                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_recall);
                    rlProcess.setVisibility(View.GONE);
                    break;
                case 40:
                    tvStatus.setText(this.mContext.getString(R.string.test_submited));
                    tvStatus.setTextColor(Color.parseColor("#10BEA0"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_submited_10bea0);
                    rlProcess.setVisibility(View.GONE);
                    break;
                case 50:
                case 60:
                    tvStatus.setText(this.mContext.getString(R.string.test_checked));
                    tvStatus.setTextColor(Color.parseColor("#10BEA0"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_submited_10bea0);
                    rlProcess.setVisibility(View.VISIBLE);
                    break;
                case 70:
                    tvStatus.setText(this.mContext.getString(R.string.recall_type));
                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_recall);
                    rlProcess.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            switch (info.status) {
                case 30:
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(this.mContext.getString(R.string.recall_type));
                    tvStatus.setTextColor(Color.parseColor("#999999"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_recall);
                    break;
                case 50:
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(this.mContext.getString(R.string.finished_type));
                    tvStatus.setTextColor(Color.parseColor("#67C23A"));
                    tvStatus.setBackgroundResource(R.drawable.bg_test_finished);
                    break;
                // 20 and 40 have no label of their own: the label is visible but empty, so a
                // recycled row shows none of the status it showed before.
                case 20:
                case 40:
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("");
                    tvStatus.setBackgroundResource(0);
                    break;
                case 10:
                    // The count itself becomes the label text, so needCheckNum 3 shows "3"; 0
                    // hides the label.
                    if (info.needCheckNum == 0) {
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText(String.valueOf(info.needCheckNum));
                        tvStatus.setTextColor(Color.parseColor("#1890FF"));
                        tvStatus.setBackgroundResource(R.drawable.bg_test_waiting_check);
                    }
                    break;
            }
        }

    }

    /**
     * Produces the student deadline text; like the other formatters it builds a new
     * SimpleDateFormat per call using the default time zone.
     */
    private String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = new Date(time);
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * Month and day, then a weekday name that TimeUtil.getWeek derives from the year-month-day
     * string of the same time.
     */
    private String formatDate2(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Date date = new Date(time);
        String week = com.briretix.util.TimeUtil.format(time, TimeUtil.formatStringYMD);
        String dateString = format.format(date) + " " + TimeUtil.getWeek(mContext, 0, week);
        return dateString;
    }

    /**
     * Formats the time as year-month-day hours:minutes and places it into the send_time string
     * resource.
     */
    private String sendTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        String dateString = String.format(mContext.getString(R.string.send_time), format.format(date));
        return dateString;
    }

    /**
     * The cast requires the text view's parent to be a LinearLayout in every row layout, or it
     * throws ClassCastException; the value is applied as the left margin in pixels as given.
     */
    private void setMargin(TextView textView, int left) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.leftMargin = left;
        textView.setLayoutParams(params);
    }

    /**
     * The viewId lets the receiver tell a tap on the whole row apart from a tap on the more area.
     */
    public interface ClickListener {
        public void click(int position, int viewId, View v);
    }
}
