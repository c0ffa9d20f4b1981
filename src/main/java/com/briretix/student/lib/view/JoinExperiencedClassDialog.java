package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.ToastUtil;

/**
 * 游客/邀请链接进入体验课：输入课堂码和昵称
 */
public class JoinExperiencedClassDialog extends Dialog {

    private final EditText etCode;
    private final EditText etName;

    public JoinExperiencedClassDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_join_experienced_class);
        etCode = findViewById(R.id.et_class_code);
        etName = findViewById(R.id.et_nick_name);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> join());
    }

    public JoinExperiencedClassDialog setCode(String code) {
        etCode.setText(code);
        return this;
    }

    private void join() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getContext(), R.string.input_class_code);
            return;
        }
        dismiss();
    }
}
