/*
 * Shows one user's camera video in a tile with a bottom control bar, a name line with role or
 * medal labels, and a voice-level meter. bind(user) sets the shown user, hooks the fix and
 * shift-open LiveData, and repaints every widget. onAttachedToWindow binds again and subscribes to
 * group, user-status, score and volume streams that repaint the tile, and onDetachedFromWindow
 * removes the observers again. A tap toggles isDisplayMirror, which slides the bar in or out for
 * users allowed to control it. In full screen, a one-finger drag moves the tile inside its parent
 * and a pinch resizes it at 4:3. onMeasure always sets the height to width times mScale.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import autodispose2.AutoDispose;
import autodispose2.android.ViewScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.ReportStateRequest;
import cn.briretix.server.req.control.VideoMarkRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.util.FindUserUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class CameraVideoView extends CoordinatorLayout {
    /**
     * User shown in the tile, or null until bind; most handlers check it, but setVideoView,
     * setMirror and updateBorder read it directly and so need a bound user.
     */
    public User user;
    private LifecycleOwner activity;
    protected boolean isFullScreen;
    protected boolean isMirror;
    /**
     * Optional receiver of full-screen toggles; when it is null, switchFullScreen only flips the
     * flag and the stream size.
     */
    protected CameraVideoViewHelper helper;
    /**
     * Height over width for a 4:3 tile (3/4); HEIGHT_1609 is 9/16. mScale starts at 4:3 and is the
     * factor used by scaleHeightMeasureSpec.
     */
    protected static final double HEIGHT_SCALE = 0.75f;
    protected static final double HEIGHT_1609 = 0.5625f;
    double mScale = HEIGHT_SCALE;

    @BindView(R2.id.clRoot) View clRoot;
    @BindView(R2.id.videoContainer) FrameLayout videoContainer;
    @BindView(R2.id.bottomLayout) View bottomLayout;
    @BindView(R2.id.ivCamera) ImageView ivCamera;
    @BindView(R2.id.ivCameraOff) ImageView ivCameraOff;
    @BindView(R2.id.ivVoice) ImageView ivVoice;
    @BindView(R2.id.ivMirror) ImageView ivMirror;
    @BindView(R2.id.ivFullScreen) ImageView ivFullScreen;
    @BindView(R2.id.tvName) TextView tvName;
    @BindView(R2.id.ivRole) ImageView ivRole;
    @BindView(R2.id.ivMedal) ImageView ivMedal;
    @BindView(R2.id.tvMedalCount) TextView tvMedalCount;
    @BindView(R2.id.voiceView) VoiceVolumeView voiceView;
    @BindView(R2.id.ivFix) ImageView ivFix;
    @BindView(R2.id.ivMark) ImageView ivMark;

    private static final String TAG = "CameraVideoView";

    private static final int OP_NORMAL = 0;
    private static final int OP_MOVE = 1;
    private static final int OP_RESIZE = 2;
    /**
     * OP_MOVE after ACTION_DOWN, OP_RESIZE while a second finger is down, and OP_NORMAL once any
     * extra finger lifts.
     */
    private int opType;
    /**
     * Pinch distance at the previous event; lastX and lastY hold raw screen coordinates, so a
     * translation of the tile does not shift them.
     */
    private float lastDistance;
    private float lastX;
    private float lastY;
    /**
     * True shows the bar and mirror button and hides the name; false does the reverse.
     */
    private boolean isDisplayMirror;//点击切换底部操作栏的显示
    /**
     * Set once a move passes the touch slop or a pinch is active, so the following ACTION_UP is
     * consumed and the drag does not also count as a tap.
     */
    private boolean mIsMove = false;

    /**
     * Selects the fix button only for a non-null true value; null clears it.
     */
    private Observer<? super Boolean> fixObserver = (Observer<Boolean>) b -> fixstate(b);
    protected void fixstate(Boolean b) {
        ivFix.setSelected(b != null && b);
    }

    /**
     * Passes each shift-open change to shiftFix, which decides whether the fix button shows.
     */
    private Observer<? super Boolean> shiftOpenObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean b) {
            shiftFix(b);
        }
    };
    
    /**
     * Receives volumes keyed by names from which FindUserUtil extracts a uid, and drives the meter
     * only from the bound user's entry. The meter is hidden when no user is bound, when the map
     * has no entry for that uid, or when the volume is under 5.
     */
    private Consumer<Map<String, Integer>> observer = new Consumer<Map<String, Integer>>() {
        @Override
        public void accept(Map<String, Integer> map) throws Throwable {
            if (user == null) {
                voiceView.setVisibility(View.GONE);
                return;
            }
            String id = user.getUid();
            boolean hasVolumeInfo = false;
            for (String name : map.keySet()) {
                String currUid = FindUserUtil.getId(name);
                int volume = map.get(name);

                if (id != null && id.equals(currUid)) {
                    hasVolumeInfo = true;
                    if (volume  >= 5) {
                        voiceView.setVisibility(View.VISIBLE);
                        // Maps volumes 5 to 100 onto levels 1 to 5: 5 gives 0+1=1, 45 gives 2+1=3,
                        // 99 gives 4+1=5, and 100 gives 5+0=5.
                        int level = volume / 20 + (volume < 100 ? 1 : 0);
                        voiceView.setRect(level);
                    } else {
                        voiceView.setVisibility(View.GONE);
                    }
                    // Only the first entry for the uid is used.
                    break;
                }
            }
            if (!hasVolumeInfo) {
                voiceView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Stream view now held in videoContainer, or null when none; changeUserStatus fetches a new
     * one from AVManager when it is null.
     */
    @Nullable
    private View videoView;

    /**
     * Subclasses override this to inflate another layout. Because the constructor calls it, an
     * override runs before the subclass's field initializers.
     */
    protected int getLayoutId() {
        return R.layout.camera_video_view;
    }

    public CameraVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CameraVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        // bind already registers fixObserver, so this second observeForever with the same observer
        // on the same LiveData is ignored.
        if (user != null) {
            bind(user);
            user.getFixLiveData().observeForever(fixObserver);
        }
        // All four subscriptions are disposed by AutoDispose when the view detaches. The group and
        // score handlers skip events that arrive while no user is bound.
        SubjectManager.getInstance().subjectGroupInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(groupSetting -> {
                    // A group change runs bind again so the border padding and group colour are
                    // repainted.
                    if (user != null) {
                        bind(user);
                    }
        });
        SubjectManager.getInstance().subjectUserStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(user -> {
            // Every status event is passed on, and changeUserStatus drops events for other users.
            changeUserStatus(user);
        });
        SubjectManager.getInstance().subjectScoreInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(info -> {
            if (user != null) {
                // The score text is read from the bound user, not from the event.
                tvMedalCount.setText(String.valueOf(user.score));
            }
        });
        SubjectManager.getInstance().subjectRedpacketAllScore().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(o -> {
            if (user != null) {
                tvMedalCount.setText(String.valueOf(user.score));
            }
        });

        // Also removed explicitly in onDetachedFromWindow through unsubscribeVolumeStats.
        AVManager.getInstance().subscribeVolumeStats(ViewScopeProvider.from(this),observer);

    }

    /**
     * Acts only on events whose user equals the bound one. A marked user in full screen empties
     * and hides the tile. Otherwise the tile is shown again, the camera and mic icons are
     * refreshed, and the stream view is attached for an online user with a uid or dropped when the
     * user is offline.
     */
    protected void changeUserStatus(User user) {
        if (this.user != null && this.user.equals(user)) {
            if (user.isMark && isFullScreen) {
                videoContainer.removeAllViews();
                this.videoView = null;
                setVisibility(GONE);
                return;
            }
            // Undoes the hiding by the mark branch and reattaches video at once if none is held.
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
                if (videoView == null) {
                    setVideoView(AVManager.getInstance().getVideoView(user));
                }
            }
            updateVideoState();
            updateVoiceState();
            // An online user with a null uid matches neither branch, so the current video is kept.
            if (user.getUid() != null && user.isOnline()) {
                if (videoView == null) {
                    setVideoView(AVManager.getInstance().getVideoView(user));
                }
            } else if (!user.isOnline()) {
                videoContainer.removeAllViews();
                videoView = null;
            }
        }
    }

    /**
     * The four Rx subscriptions need no cleanup here because AutoDispose ends them with the view
     * scope.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (user != null){
            user.getFixLiveData().removeObserver(fixObserver);
        }
        // This LiveData can be null, as it can be in bind, so the removal is guarded.
        LiveData<Boolean> data = DataManager.getInstance().getShiftOpenLiveData();
        if (data != null) {
            data.removeObserver(shiftOpenObserver);
        }
        AVManager.getInstance().unsubscribeVolumeStats(observer);
    }

    /**
     * Inflation must come before ButterKnife.bind, because the bound fields are looked up in the
     * inflated tree. The constructor ends by painting with no user bound, which shows the
     * camera-off icon and an unselected mic, and hides the bar since isDisplayMirror is false.
     */
    public CameraVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, this);
        if (context instanceof LifecycleOwner) {
            this.activity = (LifecycleOwner) context;
        }
        ivFullScreen.setOnClickListener(v -> switchFullScreen());
        // A tap on the tile toggles the bar; drags reach no click because onTouchEvent consumes
        // their ACTION_UP.
        setOnClickListener(v -> {
            isDisplayMirror = !isDisplayMirror;
            updateDisplayMode();
        });
        ivMirror.setOnClickListener(v -> {
            setMirror(!isMirror);
        });
        // The mark button shows only when the local user is not a listener and the video-mark
        // feature is supported.
        if (!DataManager.getInstance().getMe().isListener() && Globals.INSTANCE.supportVideoMark()) {
            ivMark.setVisibility(View.VISIBLE);
        } else {
            ivMark.setVisibility(View.GONE);
        }
        ivMark.setOnClickListener(v -> markVideo());
        ivVoice.setOnClickListener(v -> {
            if (user == null){
                return;
            }
            enableVoice(!user.isMicroOpened());
        });
        ivCamera.setOnClickListener(v -> {
            if (user == null){
                return;
            }
            enableCamera(!user.isCameraOpened());
        });
        ivFix.setOnClickListener(v -> {
            if (user != null){
                onFix(user);
            }
        });
        // Each animator is loaded once here; animBottomLayoutVisible and animBottomLayoutGone set
        // its target and values before every start.
        showAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.show_from_bottom);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.hide_to_bottom);
        // The bar stays visible while the hide animation runs, so the slide can be seen, and
        // becomes INVISIBLE only at the end.
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomLayout.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        updateVideoState();
        updateVoiceState();
        isDisplayMirror = false;
        updateDisplayMode();
    }

    protected void markVideo() {
        // Only an unmarked user can be marked; cameraState sends 1 when the tile is mirrored and 0
        // when it is not.
        if (user != null && !user.isMark){
            VideoMarkRequest request = new VideoMarkRequest();
            request.cameraState = isMirror ? 1 : 0;
            request.id = user.getUid();
            request.name = user.getName();
            request.send();
        }
    }

    protected void shiftFix(Boolean open) {
        // The fix button shows only when shifting is open, the local user is the speaker, and the
        // shown user is a listener.
        boolean fix = open && DataManager.getInstance().getMe() != null &&
                DataManager.getInstance().getMe().isSpeaker() && user != null && user.isListener();
        ivFix.setVisibility(fix ? View.VISIBLE : View.GONE);
    }
    protected void updateDisplayMode() {
        User me = DataManager.getInstance().getMe();
            // A listener may control only their own tile; on other users' tiles the bar is set
            // INVISIBLE without animation in both modes.
            boolean hasPermission = me != null && (!me.isListener() || me.equals(user));
            if (!isDisplayMirror) {
                tvName.setVisibility(View.VISIBLE);
                ivMirror.setVisibility(View.INVISIBLE);
                if (hasPermission) {
                    animBottomLayoutGone();
                } else {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                tvName.setVisibility(View.INVISIBLE);
                ivMirror.setVisibility(View.VISIBLE);
                if (hasPermission) {
                    animBottomLayoutVisible();
                } else {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }
                // The meter is hidden while the bar is shown, but the next volume update above 4
                // can make it visible again.
                voiceView.setVisibility(View.GONE);
            }
    }

    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    private void animBottomLayoutVisible() {
        if (showAnimator != null) {
            showAnimator.setTarget(bottomLayout);
            // Animates from the bar's current height to 0; before the first layout the height is
            // 0, so nothing moves.
            showAnimator.setFloatValues(bottomLayout.getHeight(), 0);
            showAnimator.start();
        }
    }

    private void animBottomLayoutGone() {
        if (hideAnimator != null) {
            hideAnimator.setTarget(bottomLayout);
            // Animates from 0 to the bar's height, the reverse of the show animation.
            hideAnimator.setFloatValues(0, bottomLayout.getHeight());
            hideAnimator.start();
        }
    }

    // 高度按宽度和 mScale 的比例固定
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, scaleHeightMeasureSpec(widthMeasureSpec, heightMeasureSpec));
    }

    /**
     * The parent's height spec is ignored. For example, a width of 400 px with mScale 0.75 gives
     * an EXACTLY spec of 300 px, and a width spec of size 0 gives height 0.
     */
    protected int scaleHeightMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = (int) (width * mScale);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        return heightMeasureSpec;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // A finished drag or pinch is consumed here; a plain tap falls through to super,
                // which runs the click listener.
                if (mIsMove){
                    mIsMove = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ViewConfiguration vc = ViewConfiguration.get(getContext());
                int mTouchSlop = vc.getScaledTouchSlop();
                // The slop is measured from lastX and lastY. These follow each step of a
                // full-screen drag, but otherwise stay at the ACTION_DOWN point. Any move during a
                // pinch counts as movement.
                if (Math.abs(event.getRawX() - lastX) > mTouchSlop || Math.abs(event.getRawY() - lastY) > mTouchSlop || opType == OP_RESIZE){
                    mIsMove = true;
                }
                Log.i(TAG, "onTouchEvent: isFullScreen="+isFullScreen+",opType="+opType);
                // Outside full screen a move only records mIsMove and the tile stays put.
                if (isFullScreen) {
                    if (opType == OP_MOVE) {
                        // The new translation is the current translation plus the finger delta. It
                        // is clamped so that layout position plus translation stays inside the
                        // parent. For example, with left 100, translation -80 and a finger delta
                        // of -50, x becomes -130, which is clamped to -100 so the left edge sits
                        // at 0.
                        int x = (int) (getTranslationX() + event.getRawX() - lastX);
                        int y = (int) (getTranslationY() + event.getRawY() - lastY);
                        ViewGroup parent = (ViewGroup) getParent();
                        int width, height;
                        if (getLeft() + x < 0) {
                            x = -getLeft();
                        }
                        // Without a parent, only the left and top edges are clamped.
                        if (parent != null) {
                            width = parent.getWidth();
                            if (getRight() + x > width) {
                                x = width - getRight();
                            }
                        }
                        if (getTop() + y < 0) {
                            y = -getTop();
                        }
                        if (parent != null) {
                            height = parent.getHeight();
                            if (getBottom() + y > height) {
                                y = height - getBottom();
                            }
                        }
                        Log.i(TAG, "onTouchEvent: x=" + x + ",y = " + y);
                        setTranslationX(x);
                        setTranslationY(y);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (opType == OP_RESIZE) {
                        // The change in finger spread since the last move sets the growth; a
                        // spread that gets smaller shrinks the tile.
                        float distance = getDistance(event);
                        resizeView(distance - lastDistance);
                        lastDistance = distance;
                    }
                }
                // Every move is consumed, so moves never reach super.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to resizing and records the starting spread, so the
                // first resize step measures from here.
                opType = OP_RESIZE;
                lastDistance = getDistance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After any finger lifts, moves neither drag nor resize until the next ACTION_DOWN
                // sets OP_MOVE again.
                opType = OP_NORMAL;
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                opType = OP_MOVE;
                break;
        }
        return super.onTouchEvent(event);
    }

    protected void resizeView(float distance) {
        // Only margin-based layout params are resized; others leave the view unchanged.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            // The spread is cut to whole thirds, then times 4. A distance of 10 gives (int)3.33=3,
            // so 12 px; a distance under 3 gives 0 and returns, so tiny pinches are ignored.
            int tmpDis = (int) (distance / 3) * 4;
            if (tmpDis == 0) {
                return;
            }
            lp.width = (int) (lp.width + tmpDis);
            int screenWidth = Res.getScreenWidth(getContext());
            // The width stays between MINI_CAMERA_WIDTH and the screen width, and the height
            // follows at 3/4 of the width, so 400 gives 300.
            if (lp.width > screenWidth) {
                lp.width = screenWidth;
            }
            if (lp.width < MINI_CAMERA_WIDTH) {
                lp.width = MINI_CAMERA_WIDTH;
            }
            lp.height = (int) (lp.width/4f*3);
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) (((ViewGroup.MarginLayoutParams) lp).leftMargin - tmpDis / 2f);
            ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) (((ViewGroup.MarginLayoutParams) lp).topMargin - tmpDis / 4f * 3 / 2f);
            // The margins move back by half the growth in each direction so the tile grows around
            // its centre. With tmpDis 12, leftMargin drops by 6 and topMargin by 4.5, truncated to
            // an int.
            setLayoutParams(lp);
        }
    }

    /**
     * Euclidean distance between the first two pointers; if reading the second pointer throws, 1
     * is returned instead.
     */
    public float getDistance(MotionEvent event) {
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1f;
    }

    /**
     * Lower bound in pixels for the width during a pinch resize.
     */
    protected static final int MINI_CAMERA_WIDTH = 150;

    public void setCameraVideoViewHelper(CameraVideoViewHelper helper) {
        this.helper = helper;
    }

    public void setVideoView(View view) {
        // A null view is ignored and keeps the current video. Otherwise the new view replaces any
        // child. The remote stream is requested big in full screen and small otherwise, which
        // needs a bound user with a uid.
        if (view == null) {
            return;
        }
        if (videoContainer.getChildCount() > 0) {
            videoContainer.removeAllViews();
        }
        videoView = view;
        AVManager.getInstance().setRemoteBigVideoStream(user.getUid(), isFullScreen);
        videoContainer.addView(view);
    }

    public void setName(String name) {
        // Only in the 16:9 layout, names longer than 4 characters are cut to 3 plus an ellipsis,
        // so "Alexander" shows as "Ale..."; a name of exactly 4 characters is shown whole.
        if (Globals.INSTANCE.flutterDimensionRatio() != 16.0 / 9) {
            tvName.setText(name);
        } else {
            if (!TextUtils.isEmpty(name) && name.length() > 4){
                String str = name.substring(0,3) + "...";
                tvName.setText(str);
            } else {
                tvName.setText(name);
            }
        }
    }

    protected void onFix(User user) {
        // Sends the opposite of the button's current state; the button itself changes only when
        // fixObserver sees the LiveData update.
        user.setFix(!ivFix.isSelected());
    }

    protected void switchFullScreen() {
        // The helper, when set, relayouts for the new mode. The remote stream is switched to big
        // in full screen and small otherwise, and the button's selected state follows the flag.
        this.isFullScreen = !this.isFullScreen;
        if (helper != null) {
            helper.handleFullScreen(this, isFullScreen);
        }
        if (user != null) {
            AVManager.getInstance().setRemoteBigVideoStream(user.getUid(), isFullScreen);
        }
        ivFullScreen.setSelected(isFullScreen);
    }

    public void enableCamera(boolean enable) {
        // For the local user, a user who is neither speaker nor assistant may only turn the camera
        // off. The change goes on only if AVManager accepts it, and then status code 4 is updated
        // in both managers and reported, with statusType 1 for on and 0 for off. For any other
        // user, an enable or disable request is sent under their login name instead.
        User me = DataManager.getInstance().getMe();
        if (me.equals(user)) {
            if (!me.isSpeaker() && !me.isAssistant() && enable) {
                return;//助教和老师状态改变才能生效
            }
            if (!AVManager.getInstance().enableVideo(enable)) {
                return;
            }
            DataManager.getInstance().onEnableStatusChanged(4, enable, false);
            AVManager.getInstance().onEnableStatusChanged(4, enable);
            ReportStateRequest stateRequest = new ReportStateRequest();
            stateRequest.statusType = enable ? 1 : 0;
            stateRequest.status = 4;
            stateRequest.send();
        } else {
            (enable ? new EnableRequest(user.getLoginName(), 1).setVideoEnable()
                    : new DisableRequest(user.getLoginName(), 1).setVideoDisable()).send();
        }
    }

    public void enableVoice(boolean enable) {
        // Same flow as enableCamera with status code 1. The remote branch refreshes the mic icon
        // from the user's current state, which the request itself does not change.
        User me = DataManager.getInstance().getMe();
        if (me.equals(user)) {
            if (!me.isSpeaker() && !me.isAssistant() && enable) {
                return;//助教和老师状态改变才能生效
            }
            if (!AVManager.getInstance().enableAudio(enable)) {
                return;
            }
            DataManager.getInstance().onEnableStatusChanged(1, enable, false);
            AVManager.getInstance().onEnableStatusChanged(1, enable);
            ReportStateRequest stateRequest = new ReportStateRequest();
            stateRequest.statusType = enable ? 1 : 0;
            stateRequest.status = 1;
            stateRequest.send();
        } else {
            (enable ? new EnableRequest(user.getLoginName(), 1).setAudioEnable()
                    : new DisableRequest(user.getLoginName(), 1).setAudioDisable()).send();
            updateVoiceState();
        }
    }

    public void setMirror(boolean mirror) {
        // Does nothing when the state is unchanged. The mirror setting is sent to AVManager under
        // the bound user's uid, so a user must be bound.
        if (isMirror != mirror) {
            isMirror = mirror;
            AVManager.getInstance().setMirror(user.getUid(), mirror);
            ivMirror.setSelected(mirror);
        }
    }

    public void updateVoiceState() {
        // With no user bound, the button shows as unselected.
        boolean isVoiceOpen = user != null && user.isMicroOpened();
        ivVoice.setSelected(isVoiceOpen);// 是否允许开启音频的按钮状态
    }

    protected void updateVideoState() {
        // Camera off hides the container with INVISIBLE, which keeps its layout space, and shows
        // the camera-off icon in its place.
        boolean isCameraOpened = user != null && user.isCameraOpened();
        ivCamera.setSelected(isCameraOpened);
        videoContainer.setVisibility(isCameraOpened ? View.VISIBLE : View.INVISIBLE);
        ivCameraOff.setVisibility(isCameraOpened ? View.INVISIBLE : View.VISIBLE);
    }

    protected void updateBorder() {
        // The default is a grey frame with no padding. A listener with a group id gets 4 dp
        // padding while grouping is active, plus the group's colour when the group is found; if it
        // is not found, the padding stays and the frame stays grey.
        clRoot.setBackgroundColor(Color.parseColor("#D8D8D8"));
        boolean hasGroup = false;
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        if (groupSetting != null && groupSetting.hasGroup() && !TextUtils.isEmpty(user.groupId) && user.isListener()) {
            hasGroup = true;
        }
        int padding = Res.dp2px(getContext(), hasGroup ? 4f : 0f);
        clRoot.setPadding(padding, padding, padding, padding);
            if (hasGroup) {
                Group group = groupSetting.findGroupById(user.groupId);
                if (group != null) {
                    clRoot.setBackgroundColor(Color.parseColor(group.getColor()));
                }
            }
    }

    public void bind(User user) {
        // The observer is removed from the old user before the switch, and the view's tag is set
        // to the new user. The shift-open observeForever repeats on each bind with the same
        // observer, and LiveData ignores the repeat.
        Log.d(TAG, "bind: " + user.getLoginName() +", " + user.groupId);
        setTag(user);
        if (this.user != null) {
            this.user.getFixLiveData().removeObserver(fixObserver);
        }
        this.user = user;
        // observeForever is called on every bind; the observer is first removed from the previously
        // bound user's LiveData, so only the current user's LiveData keeps it.
        this.user.getFixLiveData().observeForever(fixObserver);
        LiveData<Boolean> data = DataManager.getInstance().getShiftOpenLiveData();
        if (data != null) {
            data.observeForever(shiftOpenObserver);
        }
        updateVideoState();
        updateVoiceState();
        // A listener looking at their own tile sees the "myself" string instead of their name.
        if (user.equals(DataManager.getInstance().getMe()) && user.isListener()) {
            tvName.setText(R.string.general_myself);
        } else {
            String name = user.getName();
            setName(name);
        }
        // Students get a medal and their score; the speaker and the assistant get a role label
        // instead, with its own image in the 16:9 layout.
        if (!user.isSpeaker() && !user.isAssistant()) {
            ivMedal.setVisibility(View.VISIBLE);
            tvMedalCount.setVisibility(View.VISIBLE);
            tvMedalCount.setText(String.valueOf(user.score));
            ivRole.setVisibility(View.GONE);
        } else {
            ivRole.setVisibility(View.VISIBLE);
            if (Globals.INSTANCE.flutterDimensionRatio() != 16.0 / 9) {
                ivRole.setImageResource(user.isSpeaker() ? R.drawable.teacher_label : R.drawable.assistant_label);
            } else {
                ivRole.setImageResource(user.isSpeaker() ? R.drawable.teacher_label1609 : R.drawable.assistant_label1609);
            }
            ivMedal.setVisibility(View.GONE);
            tvMedalCount.setVisibility(View.GONE);
        }
        // The border runs last because it reads this.user, which is set above.
        updateBorder();
    }
}
