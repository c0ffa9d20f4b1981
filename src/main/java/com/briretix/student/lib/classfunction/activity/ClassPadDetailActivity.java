package com.briretix.student.lib.classfunction.activity;

/**
 * 平板上的测验作答情况：同 TestDetailActivity，状态按平板的文字显示（见 TestDetailAdapter.setStatus）
 */
public class ClassPadDetailActivity extends TestDetailActivity {
}
