/*
 * Collects the text of a question for the class passed as class_message. It then launches the
 * recorder in QA mode with the class id, the class's teacher id and the trimmed text.
 */
package com.briretix.student.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.util.ToastUtil;

/**
 * 学生在班级里提问（参数 class_message）：写下问题，再到录制页录讲解，录制页提交提问
 */
public class ask extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        TeacherGroupEntity group = (TeacherGroupEntity) getIntent().getSerializableExtra("class_message");
        EditText topic = findViewById(R.id.et_topic);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_record).setOnClickListener(v -> {
            String text = topic.getText().toString().trim();
            // Blank or whitespace-only text shows qa_topic_empty and does not open the recorder.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShort(this, getString(R.string.qa_topic_empty));
                return;
            }
            // the recorder asks the question of this class's teacher; qa id 0: a new question
            Intent record = new Intent().putExtra(p403recorder_n.EXTRA_MODE, p403recorder_n.MODE_QA)
                    .putExtra(p403recorder_n.EXTRA_QA_ID, 0).putExtra(p403recorder_n.EXTRA_GROUP_ID, group.getId())
                    .putExtra(p403recorder_n.EXTRA_TEACHER_ID, group.getTeacherId()).putExtra(p403recorder_n.EXTRA_TOPIC, text);
            // Finishing right after the launch removes this screen, so leaving the recorder does
            // not come back here.
            WebWrapper.startP403Record(this, record);
            finish();
        });
    }
}
