/*
 * Shows one student's profile and last-week learning statistics, taken from the Student passed in
 * the fragment arguments. Profile fields are filled at once from that object. The score, grade
 * title and weekly report are requested from DataService and arrive later as broadcasts handled by
 * the receiver built in initBroadCast. Each response is checked for a success code before its
 * views are updated, and JSON errors are only printed. The receiver lives as long as the view: it
 * is registered in onCreateView and removed in onDestroyView. On pads the header also shows the
 * report's date range, and back pops the fragment instead of finishing the activity.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.Student;
import com.briretix.student.lib.model.UserInfoStuEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.ImageUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.CircleImage;
import com.briretix.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class studentInfoFragment extends BaseFragment implements View.OnClickListener {

    Context context;
    TextView name;
    CircleImage img;
    TextView title;
    TextView loginname;
    TextView bz;
    TextView groupName;
    TextView reportTime;
    View view;
    android.content.BroadcastReceiver receiver;
    Logger logger = Logger.getLogger(studentInfoFragment.class);
    LinearLayout scoreLayout;
    TextView scoreIV;

    //统计数据
    TextView  lessWatchDuration;  /**观看微课时长(min)*/
    TextView lessWatchNums;  /**观看微课个数*/

    TextView liveclassWatchDuration;/**学习直播课时长(min)*/
    TextView liveclassWatchNum;/**观看直播课个数*/

    TextView submitNum;/**提交作业数*/
    TextView unSubmitNum;/**未提交作业数*/
    TextView submitRate;/**提交作业率*/
    TextView unSubmitRate;/**未提交作业率*/

    TextView askNums;/**提问数*/
    TextView answerRead;/**已阅读答案*/

    /**
     * Copied from the arguments in onCreateView so that onResume and requestData can use them
     * later.
     */
    int studentId;
    /**
     * A value of -1 makes requestData skip the grade-name request.
     */
    int grade;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student_info, container,false);
        this.context = getActivity();
        // initView must run before anything below, since every setText call and the receiver
        // callbacks rely on the fields it binds.
        initView(view);
        initBroadCast();
        Bundle bundle = getArguments();
        // The arguments must hold a Serializable Student under "student"; if the bundle or the
        // entry is missing, the calls below fail.
        final Student student = (Student) bundle.getSerializable("student");
        String joinTime = TimeUtil.getRelativeTime(context,student.getJoinTime());
        groupName.setText(context.getString(R.string.add_class_date) + "  " +joinTime);
        if(appLike.isPad()){
            // The range runs from seven days to one day before TimeUtil.getMondayLong(). The
            // offset 7 * 24 * 60 * 60 * 1000 is 604800000 ms, which still fits in int arithmetic.
            // reportTime is bound only on pads, which matches this isPad check.
            reportTime.setText(getDate(TimeUtil.getMondayLong() - 7 * 24 * 60 * 60 * 1000)
                    + "-" + getDate(TimeUtil.getMondayLong() - 24 * 60 * 60 * 1000));
        }
        studentId = student.getId();
        grade = student.getGrade();
        // A picture generated from the student's name is the placeholder drawable passed to
        // UrlImageViewHelper for the avatar URL.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), ImageUtil.createTextImage(student.getName()));
        UrlImageViewHelper.setUrlDrawable(img, Res.getRealImgUrl(student.getAvatarUrl()), drawable);
        name.setText(student.getName());
        loginname.setText(student.getLoginName());
        bz.setHint("添加备注");
        bz.setHintTextColor(context.getColor(R.color.color_ff10bea0));
        bz.setText(student.getBz());
        // The remark is sent to the server every time the field loses focus, even if the text is
        // unchanged. The cursor is visible only while the field has focus.
        bz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                bz.setCursorVisible(hasFocus);
                if (!hasFocus) {
                    DataService.getService().setStudentBz(appLike.getToken(), student.getId(), bz.getText().toString());
                }
            }
        });
        // The requests go out after initBroadCast has registered the receiver, so it is already
        // listening when the results arrive.
        requestData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the week report from the same start point as the displayed range. It is sent
        // again on every resume and reaches dealWeekInfo through the get_weekpaper broadcast.
        DataService.getService().getStudentWeekReport(appLike.getToken(), TimeUtil.getMondayLong() - 7 * 24 * 60 * 60 * 1000,studentId);

    }

    private void initBroadCast() {
        // Dispatches on the action. Week report, user info and grade name each have a success
        // action carrying JSON in an extra, and a failure action that only shows a toast.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_weekpaper".equals(action)) {
                    String json = intent.getStringExtra("weekPaper");
                    dealWeekInfo(json);

                } else if ("get_weekpaper_error".equals(action)) {
                    ToastUtil.showShort(context, R.string.dialog_content_network_err);
                }
                else if ("get_user_info".equals(action)) {
                    String json = intent.getStringExtra("get_user_info");
                    responseData(json);
                } else if ("get_user_info_fail".equals(action)) {
                    ToastUtil.showShort(mContext,"获取用户信息失败");
                }else if ("action_get_gradename".equals(action)){
                    String json = intent.getStringExtra("action_get_gradename");
                    dealGradeNameResp(json);
                }
                else if ("action_get_gradename_fail".equals(action)){
                    ToastUtil.showShort(context,R.string.dialog_content_network_err);

                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_weekpaper");
        filter.addAction("get_weekpaper_error");
        filter.addAction("get_user_info");
        filter.addAction("get_user_info_fail");
        filter.addAction("action_get_gradename");
        filter.addAction("action_get_gradename_fail");
        // Registered against the activity context with the com.briretix.P_online permission and
        // unregistered in onDestroyView.
        context.registerReceiver(receiver, filter, "com.briretix.P_online",null);
    }

    private void dealGradeNameResp(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing code defaults to -1 and counts as failure. On success only the first
            // entry's title is shown; an empty array or empty title leaves the title view
            // untouched.
            int code = object.optInt("code",-1);
            if (code ==0 ){
                // getJSONArray throws when "obj" is missing or not an array. The catch then only
                // prints the stack trace.
                JSONArray array = object.getJSONArray("obj");
                if (array.length()>0){
                    JSONObject obj = array.optJSONObject(0);
                    String name = obj.optString("title");
                    if (!TextUtils.isEmpty(name)){
                        title.setText(name);
                        title.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                ToastUtil.showShort(context,getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.back).setOnClickListener(this);
        img = (CircleImage) view.findViewById(R.id.img);
        name = (TextView) view.findViewById(R.id.name);
        title = (TextView) view.findViewById(R.id.title);
        groupName = (TextView) view.findViewById(R.id.group_name);
        loginname = (TextView) view.findViewById(R.id.loginname);
        bz = (TextView) view.findViewById(R.id.bz);

        scoreLayout = (LinearLayout) view.findViewById(R.id.user_score_layout);
        scoreIV= (TextView) view.findViewById(R.id.user_score);

        lessWatchDuration = (TextView) view.findViewById(R.id.less_watch_duration_tv);
        lessWatchNums = (TextView) view.findViewById(R.id.less_watch_nums_tv);

        liveclassWatchDuration = (TextView) view.findViewById(R.id.liveclass_watch_duration_tv);
        liveclassWatchNum = (TextView) view.findViewById(R.id.liveclass_watch_num_tv);

        submitNum = (TextView) view.findViewById(R.id.submit_num_tv);
        unSubmitNum = (TextView) view.findViewById(R.id.unsubmit_num_tv);
        submitRate = (TextView) view.findViewById(R.id.submit_rate_tv);
        unSubmitRate = (TextView) view.findViewById(R.id.unsubmit_rate_tv);
        answerRead = (TextView) view.findViewById(R.id.answer_read_tv);
        askNums = (TextView) view.findViewById(R.id.ask_nums_tv);

        // reportTime stays null on phones. Its only other use, in onCreateView, is guarded by the
        // same check.
        if(appLike.isPad()){
            reportTime = (TextView) view.findViewById(R.id.reportTime);
        }
    }

    private void dealWeekInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing code defaults to 0 here, so a response without one is treated as success.
            // getJSONObject then throws if "obj" is absent.
            int code = object.optInt("code");
            if (code == 0) {
                JSONObject jsonObject = object.getJSONObject("obj");
                setWeekInfo(jsonObject);
            } else {
                ToastUtil.showShort(context, R.string.dialog_content_network_err);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setWeekInfo(JSONObject object) {
        // Durations are divided by 60 and rounded up: 61 becomes 2, 60 becomes 1 and 0 stays 0. A
        // missing key reads as 0.
        lessWatchDuration.setText(String.valueOf((int)Math.ceil(object.optInt("watchWk")/60f))); //观看微课时长
        lessWatchNums.setText(String.valueOf(object.optInt("watchWkCount")));//观看微课次数

        askNums.setText(String.valueOf(object.optInt("qaCount")));//提问次数

        liveclassWatchDuration.setText(String.valueOf((int)Math.ceil(object.optInt("lcSum")/60f)));  //直播课时长
        liveclassWatchNum.setText(String.valueOf(object.optInt("lcCountCy")));   //直播课数量

        submitNum.setText(String.valueOf(object.optInt("zyTjCount")));//已提交作业数
        // The count is shown as an absolute value, so -3 and 3 both display 3.
        unSubmitNum.setText(String.valueOf(Math.abs(object.optInt("zyWtjCount"))));//未提交作业数

        // Rates are fractions scaled to percent and truncated, so 0.756 shows 75%. A missing key
        // yields NaN, which the int cast turns into 0%.
        submitRate.setText((int) (object.optDouble("zyTjjsl") * 100) + "%");//提交作业率
        unSubmitRate.setText((int) (object.optDouble("zyTjycl") * 100) + "%");//未提交作业率

        answerRead.setText((int) (object.optDouble("zyDaydl") * 100) + "%");//已阅读答案
    }

    private void requestData() {
        DataService.getService().getUserInfo(AppLike.getAppLike().getToken(),studentId,"student");
        // The user-info request is always sent. The grade name is requested only when the
        // arguments carried a grade other than -1.
        if (grade != -1){
            DataService.getService().getGradeNameById(AppLike.getAppLike().getToken(), grade);
        }
    }

    private void responseData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code", -1);
            if (code == 0) {
                JSONObject jsonObject = object.getJSONObject("obj");

                Gson gson = new Gson();
                // The "obj" object is turned back into a string so Gson can map it onto
                // UserInfoStuEntity.
                UserInfoStuEntity entity = gson.fromJson(jsonObject.toString(), UserInfoStuEntity.class);
                setUserInfoData(entity);

            } else {
                ToastUtil.showShort(context, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUserInfoData(UserInfoStuEntity entity) {
        long score = entity.getScore();
        // The score row is made visible only for positive scores. Zero or a negative score leaves
        // the row as the layout defines it.
        if (score > 0){
            scoreLayout.setVisibility(View.VISIBLE);
            scoreIV.setText(String.valueOf(score));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // On pads, back pops the fragment back stack; otherwise the whole host activity is
            // finished.
            if(appLike.isPad()){
                getFragmentManager().popBackStack();
            }else{
                getActivity().finish();
            }


        }
    }

    @Override
    public void onDestroyView() {
        if (receiver!=null) {
            // Unregisters with the same activity context used in initBroadCast. Doing this before
            // super.onDestroyView stops broadcasts from reaching views that are being torn down.
            context.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    private String getDate(long time){
        // Formats only month and day, with the pattern's literal characters after each, using the
        // default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(time));
    }





    @Override
    public String getName() {
        return "学生详情";
    }
}
