/*
 * A row for one speaker or assistant, with controls to bring them on or off the platform and to
 * toggle their audio, video, drawing, score and on-screen appearance. updateView derives every
 * control's state from the bound User, DataManager's class type and the group setting. The click
 * handlers send enable, disable or score requests built from the user's login name. The appear
 * toggle is the exception: it changes local state and the video stream instead. The bound user,
 * tvName and ivDevice come from UserView.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.ScoreRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.Res;

public class SpeakerUserView extends UserView {

    @BindView(R2.id.tvPlatformOn)
    TextView tvPlatformOn;
    @BindView(R2.id.tvPlatformOff)
    TextView tvPlatformOff;
    @BindView(R2.id.tvPlatformOnHandsUp)
    TextView tvPlatformOnHandsUp;
    @BindView(R2.id.tvMedal)
    TextView tvMedal;
    @BindView(R2.id.platformLayout)
    View platformLayout;
    @BindView(R2.id.ivWriting)
    ImageView ivWriting;
    @BindView(R2.id.ivVideo)
    ImageView ivVideo;
    @BindView(R2.id.ivAudio)
    ImageView ivAudio;
    @BindView(R2.id.ivAppear)
    ImageView ivAppear;

    public SpeakerUserView(Context context) {
        this(context, null);
    }

    public SpeakerUserView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakerUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.view_speaker_user;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void updateView() {
        // No user bound yet, so every view keeps its current state.
        if (user == null) {
            return;
        }
        boolean isVideoClass = DataManager.getInstance().isVideoClass();

        boolean isOnline = user.isOnline();
        boolean handsUp = user.handsUp;
        boolean isPlatformOn = user.isPlatformOn();
        boolean enableCamera = user.isCameraOpened();
        boolean enableMicro = user.isMicroOpened();
        boolean enableDraw = user.isDrawOpened();

        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();

        updateUserAvatar();
        tvName.setText(user.getName());

        // 在线状态处理
        tvMedal.setVisibility(isOnline ? VISIBLE : GONE);
        // Offline hides the medal and device here and all three platform buttons below. Online,
        // exactly one button shows: the off button when isPlatformOn; otherwise the hands-up
        // button if handsUp, else the plain on button.
        ivDevice.setVisibility(isOnline ? VISIBLE : GONE);

        // The score is written even for an offline user, though the medal view is hidden then.
        tvMedal.setText(String.valueOf(user.score));
        // An empty device string leaves whatever icon was set before.
        if (!TextUtils.isEmpty(user.getDevice())) {
            ivDevice.setImageResource(Res.getDevice(user.getDevice()));
        }

        // 举手状态处理
        tvPlatformOnHandsUp.setVisibility(isOnline && !isPlatformOn && handsUp ? VISIBLE : GONE);

        // 平台开启
        tvPlatformOn.setVisibility(isOnline && !isPlatformOn && !handsUp ? VISIBLE : GONE);

        // 平台关闭
        tvPlatformOff.setVisibility(isOnline && isPlatformOn ? VISIBLE : GONE);

        // The selected state mirrors the user's current permission flags, whether or not the
        // platform row is visible.
        ivAudio.setSelected(enableMicro);
        ivVideo.setSelected(enableCamera);
        ivWriting.setSelected(enableDraw);

        // The appear toggle needs all four conditions: a group setting, split mode, the user's
        // camera on and a video class. For example, a camera that is on in a non-video class still
        // hides it.
        if (groupSetting != null && groupSetting.isSplit() && enableCamera && DataManager.getInstance().isVideoClass()) {
            ivAppear.setVisibility(VISIBLE);
            ivAppear.setSelected(user.isAppear);
        } else {
            ivAppear.setVisibility(GONE);
        }

        //老师上平台后才显示平台开关
        if (isPlatformOn) {
            platformLayout.setVisibility(VISIBLE);
            // ivVideo visibility changes only while the user is on the platform; off it, the whole
            // platform layout is hidden instead.
            ivVideo.setVisibility(isVideoClass ? View.VISIBLE : View.GONE);
        } else {
            platformLayout.setVisibility(GONE);
        }
    }

    @OnClick({R2.id.tvPlatformOn, R2.id.tvPlatformOnHandsUp})
    void onPlatformOnClick() {
        // 开启平台通知平台上课
        if (user != null) {
            // Bringing a user on grants audio and drawing in one request, and adds video only in a
            // video class.
            EnableRequest platformRequest = new EnableRequest(user.getLoginName(), 1);
            platformRequest.setAudioEnable().setDrawEnable();
            if (DataManager.getInstance().isVideoClass()) {
                platformRequest.setVideoEnable();
            }
            platformRequest.send();
        }
    }

    @OnClick(R2.id.tvPlatformOff)
    void onPlatformOff() {
        // 关闭平台，收回该用户的语音、画布和视频权限
        if (user != null) {
            DisableRequest disableRequest = new DisableRequest(user.getLoginName(), 1);
            // Taking a user off revokes all three permissions, whatever the class type.
            disableRequest.setAudioDisable().setDrawDisable().setVideoDisable();
            disableRequest.send();
        }
    }

    @OnClick(R2.id.ivWriting)
    void onWritingClick() {
        if (user != null) {
            // The request is chosen from the User's current flag, not from the icon's selected
            // state; the icon changes only when updateView runs again.
            if (user.isDrawOpened()) {
                disableWriting(user);
            } else {
                enableWriting(user);
            }
        }
    }

    @OnClick(R2.id.tvMedal)
    void onMedalClick() {
        if (user != null) {
            // Offline users get no score request, which matches updateView hiding the medal for
            // them.
            if (user.isOnline()) {
                new ScoreRequest(2, user).send();
            }
        }
    }

    @OnClick(R2.id.ivVideo)
    void onVideoClick() {
        if (user != null) {
            // Same toggle pattern as drawing, using the camera flag.
            if (user.isCameraOpened()) {
                disableVideo(user);
            } else {
                enableVideo(user);
            }
        }
    }

    @OnClick(R2.id.ivAudio)
    void onAudioClick() {
        if (user != null) {
            // Same toggle pattern, using the microphone flag.
            if (user.isMicroOpened()) {
                disableAudio(user);
            } else {
                enableAudio(user);
            }
        }
    }

    @OnClick(R2.id.ivAppear)
    void onAppearClick() {
        if (user != null) {
            // The flag flips locally and no request is sent. The stream is muted when the user is
            // no longer shown: true to false mutes it, false to true unmutes it. DataManager is
            // then notified.
            user.isAppear = !user.isAppear;
            AVManager.getInstance().muteUserVideoStream(user, !user.isAppear);
            DataManager.getInstance().listenerAppearStateChanged();
        }
    }

    //开启视频权限
    private void enableVideo(User user) {
        // Each of these helpers sends a request for a single permission, keyed by the user's login
        // name.
        EnableRequest videoRequest = new EnableRequest(user.getLoginName(), 1);
        videoRequest.setVideoEnable();
        videoRequest.send();
    }

    //关闭视频权限
    private void disableVideo(User user) {
        DisableRequest videoDisable = new DisableRequest(user.getLoginName(), 1);
        videoDisable.setVideoDisable();
        videoDisable.send();
    }

    //开启语音权限
    private void enableAudio(User user) {
        EnableRequest audioRequest = new EnableRequest(user.getLoginName(), 1);
        audioRequest.setAudioEnable();
        audioRequest.send();
    }

    //关闭语音权限
    private void disableAudio(User user) {
        DisableRequest audioDisable = new DisableRequest(user.getLoginName(), 1);
        audioDisable.setAudioDisable();
        audioDisable.send();
    }

    //开启画布权限
    private void enableWriting(User user) {
        EnableRequest drawRequest = new EnableRequest(user.getLoginName(), 1);
        drawRequest.setDrawEnable();
        drawRequest.send();
    }

    //关闭画布权限
    private void disableWriting(User user) {
        DisableRequest drawDisable = new DisableRequest(user.getLoginName(), 1);
        drawDisable.setDrawDisable();
        drawDisable.send();
    }
}
