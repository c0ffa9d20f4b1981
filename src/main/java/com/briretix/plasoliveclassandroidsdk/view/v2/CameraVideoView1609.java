/*
 * Shows one class participant as a camera tile, with live video when their camera is on and an
 * avatar or text image when it is off, kept at a 16:9 shape. A confirmed single tap opens a
 * control popup, or toggles an inline control bar while the tile is full screen, and a double tap
 * toggles fill mode. Popup buttons send mirror, drawing and pin changes and switch the remote big
 * stream. mPopContentView is whichever control view was set up last, and every update*State method
 * writes into it, so nothing shows in it until initPopView has run. isFullScreen, mIsFill and
 * mIsStick together decide how layout, dragging and button visibility behave, while helper moves
 * the tile between containers.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.MirrorRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.skin.SkinManager;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.DragView;
import com.squareup.picasso.Picasso;

public class CameraVideoView1609 extends CameraVideoView {
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    public boolean mIsStick;
    private PopupWindow mCameraPopWindow;
    private View mPopContentView;
    private boolean mIsShiftOpen = false;
    @BindView(R2.id.ivFixed)
    ImageView mIvFixed;
    @BindView(R2.id.llScore)
    LinearLayout mLlScore;
    @BindView(2569)
    LinearLayout mLlName;
    private boolean mNeedMeasure = true;
    private boolean mIsDoubleTap = false;
    private boolean mIsFill = false;
    GestureDetector mGestureDetector;
    private long mDismissTime = 0;
    private long mSingleTapTime = 0;
    private ViewGroup mOriginParent;
    String TAG="CameraVideoView1609";
    /**
     * Built once and shared by all tiles, so avatar loads reuse one Picasso instance.
     */
    private static Picasso sPicasso;

    /**
     * Built from the application context, so the static instance holds no reference to the
     * Activity that first asked for it.
     */
    private static Picasso getPicasso(Context context) {
        if (sPicasso == null) {
            sPicasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return sPicasso;
    }

    public CameraVideoView1609(@NonNull Context context) {
        this(context, null);
    }

    public CameraVideoView1609(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraVideoView1609(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 0.5625 is 9/16, the same height-to-width ratio as the 16:9 sizes worked out in
        // resizeView and checkSize.
        mScale = 0.5625;
        bottomLayout.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        ivMirror.setVisibility(View.GONE);
        mGestureDetector = new GestureDetector(context, mOnGestureListener);
        // With long-press off, a held finger still reaches onTouchEvent's drag-release handling
        // and does not end as a long press.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    protected void changeUserStatus(User user) {
        // Only the local user's tile copies the mirror flag from the user record, because that
        // flag describes this device's own camera preview.
        super.changeUserStatus(user);
        if (!isMe())
            return;
        isMirror = user.isMirror();
        updateMirrorState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.camera_video_view_1609;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * While the tile floats full screen and is not stuck, this sizes it to a third of the parent's
     * width at 16:9, using integer maths. For example, a 1200 px parent gives w = 400 and h = 400
     * / 16 * 9 = 225. It runs once until onDetachedFromWindow sets mNeedMeasure again.
     */
    private void fullScreenSize() {
        if (!mNeedMeasure)
            return;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ViewGroup parent = ((ViewGroup) getParent());
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            if (!mIsStick && isFullScreen) {
                if (parent != null) {
                    int w = parent.getWidth() / 3;
                    int h = w / 16 * 9;
                    layoutParams.width = w;
                    layoutParams.height = h;
                }
            }
        }
        mNeedMeasure = false;
    }

    /**
     * In full screen, bottomLayout acts as an inline control bar and becomes mPopContentView.
     * Elsewhere a floating PopupWindow is used. Hiding the bar restores the pin icon through
     * checkIfFix, and showing it hides the pin icon.
     */
    private void singleTap() {
        if (isFullScreen) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
                showScore(false);
                checkIfFix();
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                showScore(true);
                initPopView(bottomLayout);
                mPopContentView = bottomLayout;
                showFixed(false);
            }
        } else {
            showCameraActionPop();
            showScore(true);
        }
        // Runs last because isBeSelected reads the bar's visibility and the popup's showing state
        // that the branches above just changed.
        updateBorder();
    }

    private void showScore(boolean b) {
        // The score row only swaps with the name row for listener tiles, and every other tile
        // keeps its name row.
        if (!user.isListener()) return;
        if (b){
            mLlScore.setVisibility(View.VISIBLE);
            mLlName.setVisibility(View.GONE);
        }else {
            mLlScore.setVisibility(View.GONE);
            mLlName.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setBackground(Drawable background) {
        // Recolours clRoot before the new background is applied, so the border colour follows the
        // current selection and group state.
        updateBorder();
        super.setBackground(background);
    }

    @Override
    public void enableVoice(boolean voice) {
        super.enableVoice(voice);
        // Muting hides the voice indicator with INVISIBLE, so it keeps its space in the layout.
        if (!voice)
            voiceView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int scaleHeightMeasureSpec(int heightMeasureSpec, int heightMode) {

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (mIsFill) {
            return heightMode;
        }
        // When not full screen, an explicit positive layout height becomes an EXACTLY spec. Wrap
        // or match heights, which are zero or negative, pass the incoming spec through.
        if (!isFullScreen()) {

            if (layoutParams.height > 0) {
                int height = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                return height;
            } else
                return heightMeasureSpec;
        } else {
            return super.scaleHeightMeasureSpec(heightMeasureSpec, heightMode);
        }

    }
    @Override
    protected void resizeView(float y) {
        mIsFill = false;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // The drag distance is cut into whole 9 px steps, and each step adds 16 px of width.
            // For example, y = 40 gives ys = 4 and add = 64, while y = 5 gives 0 and nothing
            // changes.
            int ys = (int) (y / 9);
            float add = ys * 16;
            if (add == 0) return;
            int oldWidth = layoutParams.width;
            layoutParams.width += add;
            // The width is clamped to between 182 dp and the screen width.
            int screenWidth = Res.getScreenWidth(getContext());
            if (layoutParams.width > screenWidth) {
                layoutParams.width = screenWidth;
            }
            if (layoutParams.width < Res.dp2px(getContext(), 182)) {
                layoutParams.width = Res.dp2px(getContext(), 182);
            }
            // add is recomputed after the clamp. For example, old width 500 plus 64 is 564, which
            // is cut to a 540 screen width, so add becomes 40 and height becomes (int)(540 / 16f *
            // 9) = 303.
            add = layoutParams.width - oldWidth;
            layoutParams.height = (int) (layoutParams.width / 16f * 9);
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) layoutParams);
            // Half of the width change comes off the left margin and half of the height change
            // comes off the top margin, so the view grows or shrinks around its centre. These
            // margins use the clamped change, so they match the real size change.
            marginLayoutParams.leftMargin -= add / 2f;
            marginLayoutParams.topMargin -= add / 16f * 9 / 2f;
            setLayoutParams(layoutParams);
        }
    }


    /**
     * Enforces the 182 dp minimum and 16:9 height only while the tile floats full screen and is
     * not stuck. For example, 300 px wide gives (int)(300 / 16f * 9) = 168 px high.
     */
    public void checkSize() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            if (!mIsStick && isFullScreen) {
                if (layoutParams.width < Res.dp2px(getContext(), 182)) {
                    layoutParams.width = Res.dp2px(getContext(), 182);
                }
                layoutParams.height = (int) (layoutParams.width / 16f * 9);
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * True when the tile is no wider than a third of its parent or no wider than 185 dp. With no
     * parent, only the 185 dp test applies, and layout params of any other type give false.
     */
    private boolean checkSizeMin() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ViewGroup parent = (ViewGroup) getParent();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            if (parent != null && layoutParams.width <= parent.getWidth() / 3) {
                return true;
            }else if (layoutParams.width <= Res.dp2px(getContext(), 185)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void enableCamera(boolean isOpen) {
        super.enableCamera(isOpen);
    }

    @Override
    protected void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }

    @Override
    public void onDetachedFromWindow() {
        // The popup is dismissed before detaching so it does not outlive the tile. mNeedMeasure is
        // set again so fullScreenSize recomputes after the next attach.
        dismissPopwindow();
        mNeedMeasure = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void bind(User user) {
        super.bind(user);
        String url = user.avatar;
        // A non-empty avatar URL loads through the shared Picasso instance. Otherwise a text image
        // built from the user's name and login name is shown.
        if (!TextUtils.isEmpty(url)) {
            Picasso picasso = getPicasso(getContext());
            picasso.load(url)
                    .into(ivCameraOff);
        } else {
            Bitmap textImage = ImageUtil.getInsatnce().createTextImage1609(this.user.getName(), this.user.getLoginName());
            ivCameraOff.setImageBitmap(textImage);
        }

        // Runs after super.bind, so the mirror button's visibility follows the newly bound user's
        // camera state.
        showMirrorView(user.isCameraOpened());
    }

    private void showMirrorView(boolean b) {
        if (mPopContentView == null)
            return;
        if (!b) {
            mPopContentView.findViewById(R.id.ivMirror).setVisibility(View.GONE);
        } else {
            mPopContentView.findViewById(R.id.ivMirror).setVisibility(View.VISIBLE);
        }
    }

    private void showCameraActionPop() {
        // ignore the tap that just dismissed the popup
        if (mDismissTime != 0 && mSingleTapTime != 0) {
            if (mSingleTapTime - mDismissTime < 400)
                return;
        }
        User me = DataManager.getInstance().getMe();

        int width = Res.dp2px(getContext(), 276);
        // Popup width depends on how many buttons stay visible. The full set is 276 dp. A listener
        // looking at someone else's tile gets 100 dp, and a listener looking at their own tile
        // gets 160 dp, which matches the buttons hidden in initPopView.
        if (me != null && me.isListener()) {
            if (user != me) {
                width = Res.dp2px(getContext(), 100);

            } else {
                width = Res.dp2px(getContext(), 160);

            }


        }
        View popWindowView = null;
        int height = Res.dp2px(getContext(), 40);
        popWindowView = LayoutInflater.from(getContext()).inflate(R.layout.view_camera_action, null);
        // focusable is false and outside touches are allowed, so a tap outside closes the popup
        // and fires the dismiss listener that records mDismissTime.
        mCameraPopWindow = new PopupWindow(popWindowView, width, height, false);
        mCameraPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // mDismissTime is what the tap guard at the top of this method compares against.
                mDismissTime = System.currentTimeMillis();
                // The popup no longer shows once it is dismissed, so the border drops its selected
                // colour.
                CameraVideoView1609.this.updateBorder();
                showScore(false);
                checkIfFix();
            }
        });
        mCameraPopWindow.setOutsideTouchable(true);
        mCameraPopWindow.setContentView(popWindowView);
        initPopView(popWindowView);

        // Centres the popup under the tile. For example, a 552 px popup over a 400 px tile gives
        // offsetX = 76, so it is shifted 76 px left.
        int offsetX = (width - getWidth()) / 2;
        int offsetY = Res.dp2px(getContext(), 3);
        mCameraPopWindow.showAsDropDown(this, -offsetX, offsetY, Gravity.CENTER);
        showFixed(false);

    }

    /**
     * The pin icon is shown only for a non-null user whose record is marked fixed.
     */
    private void checkIfFix(){
        boolean isFix = false;
        if (user != null && user.isFix())
            isFix = true;
        showFixed(isFix);
    }

    @Override
    protected void updateDisplayMode() {

    }

    @Override
    protected void shiftFix(Boolean b) {
        // The flag is stored even when no control view exists yet, so initPopView can read it
        // later when it builds the buttons.
        mIsShiftOpen = b;
        if (mPopContentView == null)
            return;
        User me = DataManager.getInstance().getMe();
        // The pin button appears only when the local user is the speaker, the tile's user is a
        // listener, and shifting is switched on.
        if (b && me != null && me.isSpeaker() && user != null && user.isListener()) {
            mPopContentView.findViewById(R.id.ivFix).setVisibility(View.VISIBLE);
        } else {
            mPopContentView.findViewById(R.id.ivFix).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFix(User user) {
        if (mPopContentView == null)
            return;
        // Requests the opposite of the pin button's current selection. The button itself is
        // updated later through fixstate.
        user.setFix(!mPopContentView.findViewById(R.id.ivFix).isSelected());
    }

    @Override
    protected void fixstate(Boolean isFix) {
        if (mPopContentView != null)
            mPopContentView.findViewById(R.id.ivFix).setSelected(isFix);
        // Unpinning hides the pin icon at once. Showing it happens only through checkIfFix, when
        // the controls close.
        if (!isFix) {
            showFixed(false);
        }
    }

    @Override
    public void switchFullScreen() {
        mIsFill = false;
        // isFullScreen is flipped before the helper call and the stream request, so both receive
        // the new state. Full screen asks AVManager for the user's big remote stream, and leaving
        // full screen drops it.
        isFullScreen = !isFullScreen;
        if (helper != null)
            helper.handleFullScreen1609(this, isFullScreen);
        AVManager.getInstance().setRemoteBigVideoStream(user.getUid(), isFullScreen);
        if (mPopContentView != null) {
            mPopContentView.findViewById(R.id.ivFullScreen).setSelected(isFullScreen);
        }
        updateBorder();
    }

    private void switchFillScreen() {
        // The first double tap stores the current parent and turns on both fill and full screen.
        // The next double tap leaves fill mode.
        if (!mIsFill) {
            mOriginParent = (ViewGroup) getParent();
            mIsFill = true;
            isFullScreen = true;
            if (helper != null)
                helper.handleFillScreen1609(this, isFullScreen, mIsFill, mOriginParent);
            AVManager.getInstance().setRemoteBigVideoStream(user.getUid(), isFullScreen);
            if (mPopContentView != null) {
                mPopContentView.findViewById(R.id.ivFullScreen).setSelected(isFullScreen);
            }
        } else {
            mIsFill = false;
            if (helper != null){
                // When fill mode was entered from the full-screen container, the tile stays full
                // screen and goes back there. From any other parent it also leaves full screen.
                // This decision only happens when helper is present.
                if (mOriginParent != helper.getFullScreenContainer()) {
                    isFullScreen = false;
                }
                helper.handleFillScreen1609(this, isFullScreen, mIsFill, mOriginParent);
            }
            AVManager.getInstance().setRemoteBigVideoStream(user.getUid(), isFullScreen);
            if (mPopContentView != null) {
                mPopContentView.findViewById(R.id.ivFullScreen).setSelected(isFullScreen);
            }
        }
        updateBorder();
    }

    private void showFixed(boolean show) {
        if (show)
            mIvFixed.setVisibility(View.VISIBLE);
        else
            mIvFixed.setVisibility(View.INVISIBLE);
    }

    private void initPopView(View popWindowView) {
        if (popWindowView == null) {
            return;
        }
        // Every update*State call below writes into this view, so it is assigned first.
        mPopContentView = popWindowView;
        // 标记
        popWindowView.findViewById(R.id.ivMark).setVisibility(DataManager.getInstance().getMe().isListener() || !Globals.INSTANCE.supportVideoMark() ? View.GONE : View.VISIBLE);
        popWindowView.findViewById(R.id.ivMark).setOnClickListener((view) -> {
            markVideo();
            dismissPopwindow();
        });
        popWindowView.findViewById(R.id.ivVoice).setOnClickListener(view -> {
            if (user != null) {
                enableVoice(!user.isMicroOpened());
            }
        });
        popWindowView.findViewById(R.id.ivFix).setOnClickListener(view -> {
            if (user != null) {
                onFix(user);
            }
        });
        popWindowView.findViewById(R.id.ivFullScreen).setOnClickListener(view -> {
            switchFullScreen();
        });
        popWindowView.findViewById(R.id.ivMirror).setOnClickListener((view) -> {
            setMirror(!isMirror);
        });
        popWindowView.findViewById(R.id.ivCamera).setOnClickListener(view -> {
            if (user != null) {
                enableCamera(!user.isCameraOpened());
            }
        });

        popWindowView.findViewById(R.id.ivHanler).setOnClickListener(view -> {
            if (user != null) {
                // The button's selected state is flipped right after the enable or disable request
                // is sent, without waiting for a reply.
                boolean selected = user.isDrawOpened();
                if (user.isDrawOpened()) {
                    disableWriting(user);
                } else {
                    enableWriting(user);
                }
                view.setSelected(!selected);
            }
        });
        // A view keeps only one click listener, so this one replaces the earlier ivFullScreen
        // listener. A click here both toggles full screen and closes the popup.
        popWindowView.findViewById(R.id.ivFullScreen).setOnClickListener((View.OnClickListener) view -> {
            switchFullScreen();
            dismissPopwindow();
        });

        // Syncs each button's selected state with the bound user before visibility is decided.
        updateVideoState();
        updateVoiceState();
        updateHandlerState();
        updateFullScreenState();
        updateFixState();
        updateMirrorState();

        User me = DataManager.getInstance().getMe();
        // Visibility is reset to defaults first and then narrowed by role, so a reused
        // bottomLayout does not keep buttons hidden for a previous user.
        popWindowView.findViewById(R.id.ivFullScreen).setVisibility(View.VISIBLE);
        popWindowView.findViewById(R.id.ivMirror).setVisibility(View.VISIBLE);
        popWindowView.findViewById(R.id.ivFix).setVisibility(View.GONE);
        // A listener gets no drawing or marking controls. On another user's tile they also lose
        // camera and voice, and when the tile is stuck they also lose full screen.
        if (user != null && me.isListener()) {
            popWindowView.findViewById(R.id.ivHanler).setVisibility(View.GONE);
            popWindowView.findViewById(R.id.ivMark).setVisibility(View.GONE);
            if (me != user) {
                popWindowView.findViewById(R.id.ivCamera).setVisibility(View.GONE);
                popWindowView.findViewById(R.id.ivVoice).setVisibility(View.GONE);
            }
            if (mIsStick) {
                popWindowView.findViewById(R.id.ivFullScreen).setVisibility(View.GONE);
            }
        }
        if (user.isSpeaker()) {
            popWindowView.findViewById(R.id.ivHanler).setVisibility(View.GONE);
        }
        if (user.isAssistant()) {
            popWindowView.findViewById(R.id.ivHanler).setVisibility(View.GONE);
            popWindowView.findViewById(R.id.ivFix).setVisibility(View.GONE);

        }
        // The pin button is shown again, after the defaults above, only under the same rule that
        // shiftFix uses.
        if (me != null && me.isSpeaker() && user != null && user.isListener() && mIsShiftOpen) {
            popWindowView.findViewById(R.id.ivFix).setVisibility(View.VISIBLE);
        }
        showMirrorView(user.isCameraOpened());

    }

    private void dismissPopwindow() {
        if (mCameraPopWindow != null) {
            mCameraPopWindow.dismiss();
        }

    }

    private void updateMirrorState() {
        if (mPopContentView != null)
            mPopContentView.findViewById(R.id.ivMirror).setSelected(isMirror);
    }

    private void updateFixState() {
        if (mPopContentView != null && user != null) {
            mPopContentView.findViewById(R.id.ivFix).setSelected(user.isFix());
        }
    }

    private void updateFullScreenState() {
        if (mPopContentView != null)
            mPopContentView.findViewById(R.id.ivFullScreen).setSelected(isFullScreen);
    }

    private void updateHandlerState() {
        // Reads user before the validity check, so this method needs a bound user even when there
        // is no control view.
        boolean selected = user.isDrawOpened();
        if (isPopContentValidty()) {
            mPopContentView.findViewById(R.id.ivHanler).setSelected(selected);
        }
    }

    @Override
    public void setMirror(boolean nextMirror) {
        // The local mirror and the button change only on a real state change. sendMirrorMessage
        // still runs every time, and it only sends when this is the local user's tile.
        if (isMirror != nextMirror) {
            isMirror = nextMirror;
            AVManager.getInstance().setMirror(user.getUid(), isMirror);
            if (isPopContentValidty()) {
                mPopContentView.findViewById(R.id.ivMirror).setSelected(nextMirror);
            }
        }
        sendMirrorMessage();
    }

    private boolean isMe() {
        User me = DataManager.getInstance().getMe();
        // Compares by identity, so only the exact User instance returned by DataManager counts as
        // the local user.
        return me != null && user != null && me == user;
    }

    private void sendMirrorMessage() {
        if (!isMe()) {
            return;
        }
        // The mirror state is sent as 1 for on and 0 for off.
        int isOpen = isMirror ? 1 : 0;
        new MirrorRequest(isOpen).send();
    }

    @Override
    public void updateVoiceState() {
        if (!isPopContentValidty()) {
            return;
        }
        boolean selected = false;
        if (user != null) {
            selected = user.isMicroOpened();
        }
        mPopContentView.findViewById(R.id.ivVoice).setSelected(selected);
    }

    private boolean isPopContentValidty() {
        return mPopContentView != null;
    }

    @Override
    protected void updateVideoState() {
        boolean cameraOpen = false;
        if (user != null) {
            cameraOpen = user.isCameraOpened();
        }
        // Camera on shows the video container and hides the avatar, and camera off does the
        // reverse. INVISIBLE keeps both views laid out.
        videoContainer.setVisibility(cameraOpen ? VISIBLE : INVISIBLE);
        ivCameraOff.setVisibility(cameraOpen ? INVISIBLE : VISIBLE);
        if (isPopContentValidty()) {
            mPopContentView.findViewById(R.id.ivCamera).setSelected(cameraOpen);
        }
        // The mirror button only makes sense with a live camera, so its visibility follows
        // cameraOpen.
        showMirrorView(cameraOpen);
    }

    private void enableWriting(User user) {
        // The drawing permission is addressed by login name, and setDrawEnable sets the request
        // type before it is sent.
        EnableRequest draw = new EnableRequest(user.getLoginName(), 1);
        draw.setDrawEnable();
        draw.send();
    }

    private void disableWriting(User user) {
        DisableRequest draw = new DisableRequest(user.getLoginName(), 1);
        draw.setDrawDisable();
        draw.send();
    }

    @Override
    protected void updateBorder() {
        if (user == null) {
            return;
        }
        GroupSetting setting = DataManager.getInstance().getGroupSetting();
        // The group colour applies only when the settings have groups and the tile's user is a
        // listener with a group id. It is turned off when there is no local user, or when the
        // local user is a listener and the settings are split.
        boolean showGroup = setting != null && setting.hasGroup() && !TextUtils.isEmpty(user.groupId) && user.isListener();
        User me = DataManager.getInstance().getMe();
        if (me == null || (me.isListener() && setting != null && setting.isSplit())) {
            showGroup = false;
        }

        // The 2 dp padding lets clRoot's background show as a border around the video.
        int pading = Res.dp2px(getContext(), 2);
        clRoot.setPadding(pading, pading, pading, pading);


        // The selected highlight takes priority over the group colour. An unknown group id leaves
        // the background as it is, and no selection and no group fall back to gray80, taken from
        // the skin plugin when one is loaded.
        if (showGroup && !isBeSelected()) {
            Group group = setting.findGroupById(user.groupId);
            if (group != null) {
                clRoot.setBackground(changeGroupBackground(Color.parseColor(group.getColor())));
            }
        } else if (isBeSelected()) {
            clRoot.setBackground(changeGroupBackground(getContext().getResources().getColor(R.color.primary_reference)));

        } else {
            int color = getContext().getResources().getColor(R.color.gray80);
            if (SkinManager.get().getPlugintResources() != null)
                color = SkinManager.get().getColor(R.color.gray80);
            clRoot.setBackground(changeGroupBackground(color));
        }
    }

    private boolean isBeSelected() {
        // Counts as selected while the inline control bar is visible or the popup is showing.
        if (bottomLayout.getVisibility() == VISIBLE || (mCameraPopWindow != null && mCameraPopWindow.isShowing())) {
            return true;
        } else {
            return false;
        }
    }

    private GradientDrawable changeGroupBackground(int color) {
        // Recolours clRoot's existing GradientDrawable in place and returns that same instance, so
        // clRoot's background must already be a GradientDrawable.
        GradientDrawable back = (GradientDrawable) clRoot.getBackground();
        back.setColor(color);
        return back;

    }

    private void changeDrawable(Drawable background) {
        if (user == null) {
            return;
        }
        GroupSetting setting = DataManager.getInstance().getGroupSetting();
        boolean showGroup = setting != null && setting.hasGroup() && !TextUtils.isEmpty(user.groupId) && user.isListener();
        User me = DataManager.getInstance().getMe();
        if (me == null || (me.isListener() && setting.isSplit())) {
            showGroup = false;
        }
        // -1 is used as the "no colour chosen" marker, so the given drawable is only recoloured
        // when a group or full-screen colour was found.
        int color = -1;
        if (showGroup) {
            Group group = setting.findGroupById(user.groupId);
            if (group != null) {
                color = Color.parseColor(group.getColor());
            }
        } else if (isFullScreen) {
            color = getContext().getResources().getColor(R.color.primary_reference);
        }
        if (-1 != color) {
            ((GradientDrawable) background).setColor(color);
        }
    }

    public boolean getIsStick() {
        return mIsStick;
    }

    public void showStickScreen() {


        // isFullScreen is set before the helper call so the helper sees the new state. mIsStick
        // then blocks drag release, floating resize in checkSize, and the full-screen button for
        // listeners.
        isFullScreen = true;
        if (helper != null) {
            helper.handleFullScreenStick(this, isFullScreen);
        }
        mIsStick = true;
        ivFullScreen.setSelected(isFullScreen);
        updateBorder();

    }

    public void hideStickScreen() {

        // Leaving stuck mode also clears fill mode, so a later double tap starts again with
        // entering fill.
        mIsFill = false;
        isFullScreen = false;
        if (helper != null) {
            helper.handleFullScreenStick(this, isFullScreen);
        }
        mIsStick = false;
        ivFullScreen.setSelected(isFullScreen);
        updateBorder();
    }

    public void fullScreenByHandler() {

        // Clears fill mode before entering full screen through the helper's handler path.
        mIsFill = false;
        isFullScreen = true;
        if (helper != null) {
            helper.handleFullByHandler(this, isFullScreen);
        }
        ivFullScreen.setSelected(isFullScreen);
        updateBorder();

    }

    public void hideScreenByHandler() {

        // Unlike hideStickScreen, this leaves mIsFill and mIsStick as they are.
        isFullScreen = false;
        if (helper != null) {
            helper.handleFullByHandler(this, isFullScreen);
        }
        ivFullScreen.setSelected(isFullScreen);
        updateBorder();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Reset before the detector runs, because on the second DOWN of a double tap the
            // detector calls onDoubleTap and sets it to true. The following UP then still sees
            // true and skips the drag release.
            mIsDoubleTap = false;
        }
        boolean b = mGestureDetector.onTouchEvent(ev);
        // The detector returns true only when a callback handled the event, such as the DOWN that
        // completes a double tap. That event stops here.
        if (b) {
            return b;
        }
        Log.i(TAG, "onTouchEvent: ev:"+ev.getAction());
        // On finger up after a drag, a floating full-screen tile that is not stuck and is small
        // enough passes its window position to the DragView parent.
        if (!mIsDoubleTap && isFullScreen && ev.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = getParent();
            if ((parent instanceof DragView) && !mIsStick && canDragIn()) {
                int[] location = new int[2];
                getLocationInWindow(location);
                ((DragView) parent).dragViewUpWindow(this, location[0], location[1]);
            }
        }

        return super.onTouchEvent(ev);
    }

    private boolean canDragIn() {
        return checkSizeMin();
    }
    /**
     * Only the double tap and the confirmed single tap act. The other callbacks log and return
     * false, so their events carry on to the drag check and super.onTouchEvent.
     */
    GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            Log.i(TAG, "onDown: ");
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.i(TAG, "onShowPress: ");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i(TAG, "onSingleTapUp: ");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i(TAG, "onScroll: ");
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.i(TAG, "onLongPress: ");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.i(TAG, "onFling: ");
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.i(TAG, "onDoubleTap: ");
            mIsDoubleTap = true;
            switchFillScreen();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.i(TAG, "onSingleTapConfirmed: ");
            // Stored before singleTap, so the dismiss guard in showCameraActionPop can compare it
            // with mDismissTime.
            mSingleTapTime = System.currentTimeMillis();
            singleTap();
            return true;
        }


    };
}
