/*
 * Renders one listener's row: avatar, name, score medal, device icon, and a single state icon for
 * being on stage or raising a hand. It extends UserView, supplying its own layout through
 * viewLayoutId() and its own updateView().
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.Res;

public class ListenerUserView extends UserView {

    @BindView(R2.id.ivPlatformState)
    ImageView ivPlatformState;

    @BindView(R2.id.ivHandsup)
    ImageView ivHandsup;

    @BindView(R2.id.tvMedal)
    TextView tvMedal;

    public ListenerUserView(Context context) {
        this(context, null);
    }

    public ListenerUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenerUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.view_listener_user;
    }

    @Override
    protected void updateView() {
        // Without a user nothing is changed, so the view keeps its previous contents.
        if (user != null) {
            boolean isOnline = user.isOnline();
            boolean isHandsup = user.handsUp;
            boolean isPlatformOn = user.isPlatformOn();

            updateUserAvatar();

            // The medal needs the user to be online and the environment's isShowStar() to be true;
            // the second check overrides the first.
            tvMedal.setVisibility(isOnline ? VISIBLE : GONE);
            if(!Globals.INSTANCE.getEnvFactory().isShowStar()){
                tvMedal.setVisibility(GONE);
            }
            tvName.setText(user.getName());
            ivDevice.setVisibility(isOnline ? VISIBLE : GONE);
            tvMedal.setText(String.valueOf(user.score));
            // The device icon is replaced only when a device string is present; otherwise the
            // previous image stays.
            if (!TextUtils.isEmpty(user.getDevice())) {
                int resId = Res.getDevice(user.getDevice());
                ivDevice.setImageResource(resId);
            }

            // At most one state icon shows, and being on stage outranks a raised hand. Online, on
            // stage and with a hand raised shows the selected stage icon only. Online, off stage
            // and with a hand raised shows the selected hand icon. Online with neither shows the
            // unselected stage icon, and offline shows neither.
            if (!isOnline) {
                ivPlatformState.setVisibility(GONE);
                ivHandsup.setVisibility(GONE);
            } else {
                if (isPlatformOn) {
                    ivPlatformState.setVisibility(VISIBLE);
                    ivHandsup.setVisibility(GONE);
                    ivPlatformState.setSelected(true);
                } else {
                    if (isHandsup) {
                        ivPlatformState.setVisibility(GONE);
                        ivHandsup.setVisibility(VISIBLE);
                        ivHandsup.setSelected(true);
                    } else {
                        ivPlatformState.setVisibility(VISIBLE);
                        ivHandsup.setVisibility(GONE);
                        ivPlatformState.setSelected(false);
                    }
                }
            }

        }
    }

}
