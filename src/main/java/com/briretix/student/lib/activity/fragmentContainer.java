/*
 * Hosts one fragment, picked either by class through the Serializable fragment_content_class extra
 * or by name through fragment_content. A title bar above it is set by no_title_bar and title.
 * Callers usually fill the intent through Builder. A copy of the final intent extras becomes the
 * fragment's arguments, so anything the selection step writes into the intent also reaches the
 * fragment. If no fragment can be made, the activity logs the failure and finishes. Back presses
 * go first to the static myListener.
 */
package com.briretix.student.lib.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.fragment.PrivacyListFragment;
import com.briretix.student.lib.fragment.modifyPhoneFragment;
import com.briretix.student.lib.fragment.modifyPwdFragment;
import com.briretix.student.lib.fragment.ForgetPasswordFragment;

import java.io.Serializable;

/**
 * 通用的碎片容器：按 fragment_content（名字）或 fragment_content_class（类）放入一个碎片，
 * Intent 的其它参数作为碎片的 arguments
 */
public class fragmentContainer extends BaseActivity {

    public interface BackListener {
        boolean onBackPressed();
    }

    /**
     * Static, so one listener serves every instance; it is asked on each back press until it is
     * replaced or set to null.
     */
    public static BackListener myListener;

    /**
     * Fluent holder of the intent for this activity; each putExtra writes straight into that
     * intent and returns the same builder.
     */
    public static class Builder {
        private final Context context;
        private final Intent intent;

        /**
         * Package-private; outside code gets a builder through build.
         */
        Builder(Context context) {
            this.context = context;
            this.intent = new Intent(context, fragmentContainer.class);
        }

        public Builder putExtra(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, int value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, long value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, Serializable value) {
            intent.putExtra(key, value);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * The context must be an Activity, because the result is delivered to it; any other
         * context fails the cast.
         */
        public void startForResult(int requestCode) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public static Builder build(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Intent it = getIntent();
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setVisibility(it.getBooleanExtra("no_title_bar", false) ? View.GONE : View.VISIBLE);
        String title = it.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // On recreation the fragment manager restores the fragment tagged content, so adding
        // another one would duplicate it.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = createFragment(it);
        if (fragment == null) {
            logger.error("no fragment for " + it.getStringExtra("fragment_content"));
            finish();
            return;
        }
        // The copy is taken after createFragment, so extras it adds, such as isMyFile, are
        // included.
        Bundle args = it.getExtras() == null ? new Bundle() : new Bundle(it.getExtras());
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().add(R.id.fl_content, fragment, "content").commit();
    }

    private Fragment createFragment(Intent it) {
        // A class extra takes precedence over the name. The class needs a no-argument constructor
        // and must be an android.app.Fragment; any failure, including the wrong type, is logged
        // and gives null. A Serializable that is not a Class falls through to the name.
        Serializable cls = it.getSerializableExtra("fragment_content_class");
        if (cls instanceof Class) {
            try {
                return (Fragment) ((Class<?>) cls).newInstance();
            } catch (Exception e) {
                logger.error("cannot create " + cls + ": " + e);
                return null;
            }
        }
        String content = it.getStringExtra("fragment_content");
        // Guarded because a switch on a null String throws.
        if (content == null) {
            return null;
        }
        switch (content) {
            case "my file":
                // No break: "my file" opens the same folder fragment as collection_folder, with
                // isMyFile set to true.
                it.putExtra("isMyFile", true);
            case "collection_folder":
                return new com.briretix.student.lib.fragment.CollectionFolerFragment();
            case "search_collection":
                return new com.briretix.student.lib.fragment.SearchCollectionFragment();
            case "modify_pwd":
                return new modifyPwdFragment();
            case "modify_phone":
                return new modifyPhoneFragment();
            case "FRAGMENT_RELEATE_PRIVACY":
                return new PrivacyListFragment();
            // Both names open the same password screen.
            case "forget":
            case "forget_pwd":
                return new ForgetPasswordFragment();
            case "message_detail":
                return new com.briretix.student.lib.fragment.msgDetailFragment();
            case "choose_class":
                return new com.briretix.student.lib.fragment.ChooseClassFragment();
            case "student_list":
                return new com.briretix.student.lib.fragment.studentListFragment();
            case "my_class":
                return new com.briretix.student.lib.fragment.studentFragment();
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        if (myListener != null && myListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
