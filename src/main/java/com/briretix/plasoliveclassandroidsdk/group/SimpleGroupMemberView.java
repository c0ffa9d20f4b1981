/*
 * Shows one group member as avatar, name and score, and keeps the row current from two streams it
 * subscribes to while attached. bind() sets the User to show. A user-status event replaces that
 * User only when it equals the bound one. A score event re-reads the score from the bound User.
 * Both subscriptions run on the io scheduler, deliver on the main thread and end when the view
 * detaches, so each new attach subscribes again.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import autodispose2.AutoDispose;
import autodispose2.android.ViewScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.Globals;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SimpleGroupMemberView extends ConstraintLayout {

    /**
     * Null until bind() runs; while it is null, updateMedal and updateView leave every view
     * untouched.
     */
    private User user;

    public SimpleGroupMemberView(Context context) {
        this(context, null);
    }

    public SimpleGroupMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleGroupMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = inflate(context, R.layout.layout_simple_group_member, this);
        ButterKnife.bind(this, root);
        // The count view is hidden once here, but updateView and updateMedal still write its text
        // later.
        if (!Globals.INSTANCE.getEnvFactory().isShowStar()) {
            tvMedalCount.setVisibility(GONE);
        }
    }

    @BindView(R2.id.ivHead)
    ImageView ivHead;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvMedalCount)
    TextView tvMedalCount;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SubjectManager.getInstance().subjectUserStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(ViewScopeProvider.from(this))).subscribe(user -> {
            // Events for other users are ignored; a matching event replaces the held object, so
            // later score refreshes read the new object's fields.
            if (user.equals(SimpleGroupMemberView.this.user)) {
                SimpleGroupMemberView.this.user = user;
                updateView();
            }
        });

        SubjectManager.getInstance().subjectScoreInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(ViewScopeProvider.from(this))).subscribe(scoreInfo -> {
            // The emitted score info is not used; the count is re-read from the bound User's score
            // field.
            updateMedal();
        });

    }

    private void updateMedal() {
        if (user != null) {
            tvMedalCount.setText(String.valueOf(user.score));
        }
    }

    public void bind(User user) {
        this.user = user;
        updateView();
    }

    private void updateView() {
        if (user == null) {
            return;
        }
        ImageUtil.getInsatnce().loadAvatar(user, ivHead, getContext());
        tvMedalCount.setText(String.valueOf(user.score));
        tvName.setText(user.getName());
    }
}
