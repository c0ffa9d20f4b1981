/*
 * show copies group_id from the calling screen's intent so the request targets that class.
 * onCreate shows a confirmation naming the student and sends the reset request when OK is tapped.
 * Every outcome goes through done, which broadcasts under P_online and finishes.
 */
package com.briretix.student.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.briretix.student.lib.Manifest;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.ResetStuPwdRequest;
import com.briretix.student.lib.api.response.ErrorResp;
import com.briretix.student.lib.model.Student;
import com.briretix.student.lib.service.HttpResp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A teacher resets a student's password to the default, in the class he opened it from (extra
 * group_id of that screen). The result is broadcast as "reset pwd student" (data: HttpResp) or
 * "reset pwd student fail".
 */
public class ResetStudentPwdActivity extends BaseActivity {

    /**
     * A group_id missing from the caller's intent is passed on as 0.
     */
    public static void show(Activity activity, Student student) {
        activity.startActivity(new Intent(activity, ResetStudentPwdActivity.class)
                .putExtra("student", student)
                .putExtra("group_id", activity.getIntent().getIntExtra("group_id", 0)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_student_pwd);
        // The student extra must be present, since getName is called on it straight away.
        Student student = (Student) getIntent().getSerializableExtra("student");
        ((TextView) findViewById(R.id.tv_reset_tip)).setText(getString(R.string.group_resetpwd_confirm, student.getName()));
        findViewById(R.id.tv_reset_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_reset_ok).setOnClickListener(v -> {
            ResetStuPwdRequest request = new ResetStuPwdRequest();
            request.groupId = getIntent().getIntExtra("group_id", 0);
            request.studentId = student.getId();
            // Success and ErrorResp errors both send "reset pwd student" with a JSON body holding
            // only the code, so code 5 gives {"code":5}; any other error, such as a network
            // failure, sends "reset pwd student fail".
            RetrofitHelper.getService().resetStuPwd(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> done(new Intent("reset pwd student").putExtra("data", new HttpResp("{\"code\":" + resp.getCode() + "}"))),
                            e -> done(e instanceof ErrorResp
                                    ? new Intent("reset pwd student").putExtra("data", new HttpResp("{\"code\":" + ((ErrorResp) e).getCode() + "}"))
                                    : new Intent("reset pwd student fail")));
        });
    }

    /**
     * Finishes right after broadcasting, so the screen closes whatever the outcome.
     */
    private void done(Intent result) {
        sendBroadcast(result, Manifest.permission.P_online);
        finish();
    }
}
