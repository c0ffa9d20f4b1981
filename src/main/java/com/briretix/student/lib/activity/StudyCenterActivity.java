/*
 * Hosts one web-based study fragment chosen by the fragment_content extra, under a title bar that
 * the no_title_bar and title extras control. A copy of all intent extras becomes the fragment's
 * arguments, so callers pass fragment parameters straight on the intent. Back presses, from the
 * system or the back icon, go first to the static myListener, which can consume them; otherwise
 * the activity closes as usual.
 */
package com.briretix.student.lib.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.fragment.CommonWebFragment;
import com.briretix.student.lib.fragment.ExamFragment;
import com.briretix.student.lib.fragment.ZyFragmentNew;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;

/**
 * 学习中心的网页：作业集（CLASS_ZYJ）、班级测验（class_exam）、通用网页（COMMON_FRAGMENT），
 * Intent 的参数作为碎片的 arguments
 */
public class StudyCenterActivity extends BaseActivity {

    public interface MyListener {
        boolean onBackPressed();
    }

    /**
     * Static and shared by every instance; whatever is set stays in effect for all of them until
     * it is replaced or cleared.
     */
    public static MyListener myListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Intent it = getIntent();
        findViewById(R.id.title_bar).setVisibility(it.getBooleanExtra("no_title_bar", false) ? View.GONE : View.VISIBLE);
        String title = it.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // On recreation the fragment manager restores the fragment tagged content, and adding a
        // new one here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        // String.valueOf turns a missing extra into the text null, so it reaches default instead
        // of throwing in the switch.
        String content = String.valueOf(it.getStringExtra("fragment_content"));
        switch (content) {
            case "CLASS_ZYJ":
                fragment = new ZyFragmentNew();
                break;
            case "class_exam":
                fragment = new ExamFragment();
                // The exam URL is built from EXTRA_EXAM_OP (0 if absent) and EXTRA_EXAM_DETAIL
                // only when the caller gave none. It is written back into the intent before the
                // extras are copied, so the fragment receives it.
                if (!it.hasExtra("extra_exam_path")) {
                    it.putExtra("extra_exam_path", SingleUrlGetter.getExamUrl(it.getIntExtra("EXTRA_EXAM_OP", 0),
                            it.getStringExtra("EXTRA_EXAM_DETAIL")));
                }
                break;
            case "COMMON_FRAGMENT":
                fragment = new CommonWebFragment();
                break;
            default:
                logger.error("no fragment for " + content);
                finish();
                return;
        }
        fragment.setArguments(it.getExtras() == null ? new Bundle() : new Bundle(it.getExtras()));
        getFragmentManager().beginTransaction().add(R.id.fl_content, fragment, "content").commit();
    }

    @Override
    public void onBackPressed() {
        if (myListener != null && myListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
