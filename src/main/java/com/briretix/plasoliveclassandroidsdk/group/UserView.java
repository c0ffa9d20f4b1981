/*
 * Base class for a row that shows one user. Subclasses supply the layout id and updateView. The
 * constructor inflates the layout into this LinearLayout and binds the head, name, device and
 * volume views. bind stores the user and redraws the row. While the view is attached it redraws on
 * group and score updates, and it drives the volume meter from AVManager's volume stats; the
 * subscriptions end with the view's scope, and the volume observer is also removed on detach.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import autodispose2.AutoDispose;
import autodispose2.android.ViewScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.FindUserUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.Set;

public abstract class UserView extends LinearLayout {
    @BindView(R2.id.ivHead)
    protected ImageView ivHead;
    @BindView(R2.id.tvName)
    protected TextView tvName;
    @BindView(R2.id.ivDevice)
    protected ImageView ivDevice;
    @BindView(R2.id.ivVolume)
    protected VoiceVolumeView ivVolume;

    protected User user;

    public UserView(Context context) {
        this(context, null);
    }

    public UserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // viewLayoutId runs inside the superclass constructor, before a subclass's own fields are
        // set, so it must not depend on them.
        View view = inflate(context, viewLayoutId(), this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SubjectManager.getInstance().subjectGroupInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(groupAndScore -> updateView());
        SubjectManager.getInstance().subjectScoreInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(info -> updateView());
        AVManager.getInstance().subscribeVolumeStats(ViewScopeProvider.from(this), observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AVManager.getInstance().unsubscribeVolumeStats(observer);
    }

    /**
     * Final so that every subclass stores the user the same way before updateView draws it.
     */
    final void bind(User user) {
        this.user = user;
        updateView();
    }

    protected void updateUserAvatar() {
        // With no user bound, the avatar keeps whatever image it already shows.
        if (user != null) {
            ImageUtil.getInsatnce().loadAvatar(user, ivHead, getContext());
        }
    }

    protected abstract void updateView();

    protected abstract int viewLayoutId();

    /**
     * Each stats key is an openid that FindUserUtil.getId maps to a user id, which is compared
     * with the bound user's uid. A level below 5 hides the meter; otherwise the number of bars is
     * level/20, plus 1 below 100. So 5 gives 1, 45 gives 3, 99 gives 5, and 100 gives 5. If the
     * user is missing from the map, or no user is bound, the meter is hidden.
     */
    private Consumer<Map<String, Integer>> observer = new Consumer<Map<String, Integer>>() {
        @Override
        public void accept(Map<String, Integer> maps) throws Throwable {
            if (user == null) {
                ivVolume.setVisibility(GONE);
                return;
            }
            boolean findUser = false;
            String uid = user.getUid();
            Set<String> keySet = maps.keySet();
            for (String openid : keySet) {
                String id = FindUserUtil.getId(openid);
                int level = maps.get(openid);
                if (uid != null && uid.equals(id)) {
                    findUser = true;
                    ivVolume.setVisibility(level < 5 ? GONE : View.VISIBLE);
                    if (level >= 5) {
                        ivVolume.setRect(level / 20 + (level < 100 ? 1 : 0));
                    }
                    break;
                }
            }
            if (!findUser) {
                ivVolume.setVisibility(GONE);
            }
        }
    };
}
