/*
 * Runs the live-class screen. init binds the views, picks a pad or phone layout handler, and posts
 * the setup that needs measured sizes: it initialises DataManager and AVManager, registers them
 * with flutterModule, and builds the board, camera-list and status fragments. initObserver routes
 * bus messages and the red-packet, class-status and group streams to UI actions, and AutoDispose
 * ends the Rx subscriptions with the lifecycle. The red-packet callbacks become
 * RedPacketRainRequest parameter lists. Problem-log uploads are throttled through a "logs"
 * SharedPreferences file, which also holds a deferred upload for the next init to send.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.app.AlertDialog;
import android.app.Presentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.bridge.UpimeBoardDelegate;
import cn.briretix.bridge.msg.CTMessage;
import cn.briretix.bridge.msg.ConnectMessage;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.ExecEventMessage;
import cn.briretix.bridge.msg.HeadVisibilityMessage;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MsgToastMessage;
import cn.briretix.bridge.msg.OnlineToastMessage;
import cn.briretix.bridge.msg.ShowExamMiniIconMessage;
import cn.briretix.data.User;
import cn.briretix.server.req.control.ClassDisableRequest;
import cn.briretix.server.req.control.ClassEnableRequest;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.NoParametersMessageRequest;
import cn.briretix.server.req.control.RedPacketRainRequest;

import com.briretix.aop.BriretixLog;
import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.fragment.AnswerAndStatisticsFragment;
import com.briretix.plasoliveclassandroidsdk.newupime.function.CameraListFragment;
import com.briretix.plasoliveclassandroidsdk.group.UserListFragment;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.ILayoutHandler;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.PadLayout;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.PhoneLayout;
import com.briretix.plasoliveclassandroidsdk.newupime.status.StatusFragment1609S;
import com.briretix.plasoliveclassandroidsdk.newupime.status.StatusFragment1609T;
import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean;
import com.briretix.plasoliveclassandroidsdk.redpacket.RedPacketUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.util.SettingHelper;
import com.briretix.plasoliveclassandroidsdk.view.DragView;
import com.briretix.plasoliveclassandroidsdk.view.ListenerToastTip;
import com.briretix.plasoliveclassandroidsdk.view.MirrorView;
import com.briretix.plasoliveclassandroidsdk.view.TeacherTip;
import com.briretix.plasoliveclassandroidsdk.view.UpimeMap;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;
import com.briretix.plasoliveclassandroidsdk.view.v2.ClassRestDialog;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

@BriretixLog
public class FlutterUpimeActivity extends BaseUpimeActivity implements AnswerAndStatisticsFragment.AnswerPageEvent, CameraListFragment.AudioClassRightContract, RedPacketUtil.RedPacketCmd {
    /**
     * Intent extra keys. initExtra copies the query, host, token, user name, invite code and
     * feature flags from them into Globals.
     */
    public static final String EXTRA_FRAGMENT_DATA = "fragment data class";
    public static final String EXTRA_INVITE_CODE = "inviteCode";
    public static final String EXTRA_QUERY = "query";
    public static final String EXTRA_HOST = "host";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_FEATURES = "features";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_IS_PAD = "extra_is_pad";
    public static final String EXTRA_SUPPORT_CAST = "extra_support_cast";
    public static final String EXTRA_ENABLE_CLASS_ICON_TAG = "extra_enable_class_icon_tag";
    public static final String EXTRA_IS_ONE_CLASS = "is_oneclass";
    private static final String TOOL_BAR_FRAGMENT = "toolbarfragment";
    /**
     * Tag for the member panel. showMembers and onBackPressed look it up by this tag, so they act
     * on the same instance instead of adding a second panel.
     */
    private static final String MEMBERS_TAG = "UserListFragment1609";

    @BindView(R.id.main)
    public ConstraintLayout viewMain;
    @BindView(R.id.fl_container)
    protected ConstraintLayout flContainer;
    @BindView(R.id.flPdfContainer)
    protected FrameLayout flPdfContainer;
    @BindView(R.id.cl_camera)
    ConstraintLayout mClCamera;
    /**
     * init links this draggable container to mClCamera and hands it to CameraVideoViewHelper as
     * its full-screen host.
     */
    @BindView(R.id.fl_content)
    DragView flFullScreenContainer;
    @BindView(R.id.bt_cast)
    Button btnCast;
    @BindView(R.id.fl_containerc)
    ConstraintLayout mFlContinerC;
    @BindView(R.id.examLayout)
    View examLayout;
    TeacherTip teacherTip;
    /**
     * 投屏小地图
     */
    @BindView(R.id.view_map)
    UpimeMap upimeMapView;

    private static final int MAX_SMALL_BOARD_COUNT = 1;  //最多可添加的小白板的个数

    /**
     * Only one of the two status fragments is created, chosen by Globals.isSpeaker in
     * addStatusFragment; the other field stays null.
     */
    private StatusFragment1609T mStatusFragment;
    private StatusFragment1609S mStatusFragmentS;
    /**
     * Assigned in init before anything is posted or subscribed, so the posted setup and the
     * HeadVisibilityMessage handler can use it without a null check.
     */
    private ILayoutHandler mLayoutHandler;
    private CameraVideoViewHelper helper;
    private CameraListFragment mCameraListFragment;
    private AnswerAndStatisticsFragment testFragment;
    public int meetingId;
    String query;
    Logger logger = Logger.getLogger(FlutterUpimeActivity.class);
    ListenerToastTip listenerToastTip;

    /**
     * Created lazily by getPref, so it is null until the first getPref call; read it through
     * getPref rather than through the field.
     */
    public SharedPreferences pref = null;

    public long sendLogTime = 0;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.activity_upime_1609);
        // Must come after setContentView and before initView, because initView uses btnCast, which
        // only binding fills in.
        ButterKnife.bind(this);
        initView();
        // The handler is chosen before CameraVideoViewHelper is built and before the post, since
        // the posted block calls layoutMain, dealWhiteLocation and getWhiteSize on it.
        if (Globals.INSTANCE.isPad()) {
            mLayoutHandler = new PadLayout(mFlContinerC);
        } else {
            mLayoutHandler = new PhoneLayout(mFlContinerC);
        }
        helper = new CameraVideoViewHelper(this, flFullScreenContainer);

        // castView has to be set before initCast, because RemotePresentation.onCreate reads it
        // while show() creates the presentation.
        castView = getWindow().findViewById(R.id.fl_container);
        initObserver();
        // An upload that uploadProblemLog deferred left the flag and a meeting id in preferences;
        // it is sent now and the flag cleared, so it goes out once.
        if (getLogLabel()) {
            Logger.upload(getMeetingId());
            setLogLabel(false);
        }

        initCast();

        // The posted block runs once mFlContinerC has been laid out, so layoutMain and
        // getWhiteSize see real dimensions. Everything that needs the managers initialised also
        // lives here.
        mFlContinerC.post(() -> {
            calcularFlutterLayout();
            DataManager.getInstance().init(mContext);
            AVManager.getInstance().init(mContext);

            // Bug-report requests from DataManager go through uploadProblemLog, so they share its
            // five-minute throttle.
            DataManager.getInstance().addBugReportListener(new DataManager.BugReportListener(){
                @Override
                public void onGetBugReport() {
                    uploadProblemLog();
                }
            });

            // The handlers are registered only after both managers are initialised. onDestroy
            // removes them before releasing the managers.
            flutterModule.addCommandHandler(DataManager.getInstance());
            flutterModule.addCommandHandler(AVManager.getInstance());
            setupBaseUimpeUI(R.id.fl_toolbar, R.id.fl_container_w);

            // An audio-only class gets no camera list; mCameraListFragment then stays null, and
            // the HeadVisibilityMessage handler checks for that.
            if (!Globals.INSTANCE.isAudio()) {
                mCameraListFragment = new CameraListFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.cl_camera, mCameraListFragment).commit();
            }

            addStatusFragment();

            mLayoutHandler.dealWhiteLocation(false);


            // Stick points are computed from the board size, which dealWhiteLocation has just set,
            // so these two calls must stay in this order.
            helper.computeStickPoint(mLayoutHandler.getWhiteSize());

        });

        // This runs synchronously in init, so the listener is told the class is ready before the
        // posted layout and manager setup have run.
        if (Globals.INSTANCE.getLiveClassListener() != null) {
            Globals.INSTANCE.getLiveClassListener().onLiveClassReady(new UpimeBoardDelegate());
        }
        flFullScreenContainer.linkSrcView(mClCamera);
    }

    public ILayoutHandler getLayoutHandler() {
        return mLayoutHandler;
    }

    @Override
    protected void setupBaseUimpeUI(int toolbarId, int containerId) {
        // Returns early once a board fragment exists, so a second call neither restarts
        // flutterModule nor adds another fragment.
        if (upimeFragment != null)
            return;

        flutterModule.startUpime(getUpimeParams());
        upimeFragment = flutterModule.buildUI();
        getSupportFragmentManager().beginTransaction().replace(containerId, upimeFragment).commit();
    }

    @Override
    protected View getPreviewContainer() {
        return flPdfContainer;
    }

    private void initView() {
        // The answer-page icon hides itself when tapped. hide() later sends
        // ShowExamMiniIconMessage to show it again.
        findViewById(R.id.rl_show_answerpage).setOnClickListener(v -> {
            showTestFragment();
            v.setVisibility(View.GONE);
        });
        btnCast.setOnClickListener(v -> {
            switchCastMode();
        });

    }




    @Override
    protected void initExtra() {
        query = getIntent().getStringExtra(EXTRA_QUERY);
        Globals.INSTANCE.setQuery(query);
        String baseHost = getIntent().getStringExtra(EXTRA_HOST);
        // The host is only overwritten when the extra is present; otherwise Globals keeps its
        // previous host. Token, user name and invite code are set even when null.
        if (baseHost != null) {
            Globals.INSTANCE.setHost(baseHost);
        }
        Globals.INSTANCE.setToken(getIntent().getStringExtra(EXTRA_TOKEN));
        Globals.INSTANCE.setUserName(getIntent().getStringExtra(EXTRA_USER_NAME));
        //设置invite code
        Globals.INSTANCE.setInviteCode(getIntent().getStringExtra(EXTRA_INVITE_CODE));
        //设置课中标识
        int features = getIntent().getIntExtra(EXTRA_FEATURES, 0);
        // Flags are ORed into the EXTRA_FEATURES value, which defaults to 0. For example, a base
        // of 0 with both booleans true gives 0x10 | 2 = 18.
        if (getIntent().getBooleanExtra(EXTRA_SUPPORT_CAST, false)) {
            features |= 0x10;
        }
        if (getIntent().getBooleanExtra(EXTRA_ENABLE_CLASS_ICON_TAG, false)) {
            features |= 2;
        }
        Globals.INSTANCE.setLiveClassFeatures(features);

    }

    private void calcularFlutterLayout() {
        mLayoutHandler.layoutMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // An open member panel is closed first.
        UserListFragment members = (UserListFragment) getSupportFragmentManager().findFragmentByTag(MEMBERS_TAG);
        // A visible member panel consumes the back press; only when none is shown does the
        // red-packet check below apply.
        if (members != null && members.isVisible()) {
            members.close();
            return;
        }
        //红包雨对话框显示的时候禁止back键
        if (!RedPacketUtil.getInstance().isDialogShowing()) {
            super.onBackPressed();
        }
    }

    private void addStatusFragment() {
        // The speaker gets StatusFragment1609T and everyone else gets StatusFragment1609S; both go
        // into the same fl_status slot.
        if (Globals.INSTANCE.isSpeaker()) {
            mStatusFragment = new StatusFragment1609T();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_status, mStatusFragment).commit();
        } else {
            mStatusFragmentS = new StatusFragment1609S();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_status, mStatusFragmentS).commit();
        }
    }

    public Observable<List<String>> getInviteCode() {
        return null;
    }


    private void initObserver() {
        //观察红包信息
        SubjectManager.getInstance().subjectRedPacketMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(redPacketMessages -> {

                    // Rebinds the current user and this activity as the command sink before each
                    // batch, so RedPacketUtil works with up-to-date identity data.
                    bindRedPacketCmd();

                    RedPacketUtil.getInstance().processRedPacketMessage(redPacketMessages);
                });

        // Two keys share id 1002, one for CTMessage and one for ConnectMessage; CTMessage has no
        // branch below. Every branch ends in return false.
        MessageCenter.INSTANCE.subscribe(this, (msg, isMainThread) -> {
            if (msg instanceof ConnectMessage) {
                onConnectMessage((ConnectMessage) msg);
            } else if (msg instanceof HeadVisibilityMessage) {
                // A positive header height shows the camera area; zero or a negative height hides
                // it. Globals, the layout handler and the camera list (when present) are kept in
                // step.
                double height = ((HeadVisibilityMessage) msg).getHeadHeight();
                logger.debug("receive HeadVisibilityMessage height:" + height);
                if (height > 0) {
                    Globals.INSTANCE.setCameraVisible(true);
                    mLayoutHandler.showCamera();
                    if (mCameraListFragment != null) {
                        mCameraListFragment.showCamera(true);
                    }
                } else {
                    Globals.INSTANCE.setCameraVisible(false);
                    mLayoutHandler.hideCamera();
                    if (mCameraListFragment != null) {
                        mCameraListFragment.showCamera(false);
                    }
                }
            } else if (msg instanceof ExecEventMessage) {
                // Event codes not listed here are ignored. Code 3 closes the screen; the others
                // open panels, insert content, upload logs or start the red-packet rain.
                switch (((ExecEventMessage) msg).getEventCode()) {
                    case 3:
                        finish();
                        break;
                    case 5:
                        showMembers();
                        break;
                    case 6:
                        showResourceCenter();
                        break;
                    case 7:
                        insertLocalFile();
                        break;
                    case 8:
                        insertImageFromCamera();
                        break;
                    case 9:
                        insertImageFromGallery();
                        break;
                    case 10:
                        uploadProblemLog();
                        //提交成功toast
                        Toast.makeText(this, R.string.android_problem_upload_success, Toast.LENGTH_SHORT).show();
                        break;
                    case 11:
                        showTestFragment();
                        break;
                    case 12:
                        insertScreenShot();
                        break;
                    case 13:
                        bindRedPacketCmd();
                        RedPacketUtil.getInstance().setRedBagRain();
                        break;
                }
            } else if (msg instanceof MsgToastMessage) {
                User me = DataManager.getInstance().getMe();
                if (me!=null) {
                    // Toast and online-tip settings are stored per login name and skipped when
                    // there is no current user.
                    SettingHelper.getInstance(this).setToastMessageEnable(me.getLoginName(), ((MsgToastMessage) msg).isEnabled());
                }
            } else if (msg instanceof OnlineToastMessage) {
                User me = DataManager.getInstance().getMe();
                if (me!=null) {
                    SettingHelper.getInstance(this).setOnlineTipsEnable(me.getLoginName(), ((OnlineToastMessage) msg).isEnabled());
                }
            }
            return false;
        },
                new CtrlMessageKey(1002, CTMessage.class),
                new CtrlMessageKey(1002, ConnectMessage.class),
                new CtrlMessageKey(37, HeadVisibilityMessage.class),
                new CtrlMessageKey(3000, ExecEventMessage.class),
                new CtrlMessageKey(3001, MsgToastMessage.class),
                new CtrlMessageKey(3002, OnlineToastMessage.class)
        );


        // A break given to the class (true) shows the break dialog, its end closes it, as in
        // upimefActivity; classBreak takes "in class", the opposite.
        SubjectManager.getInstance().subjectClassStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(breaking -> {
                    // Acts only when the stream's state differs from the dialog's, so repeated
                    // emissions don't reopen or re-close it. For example, true while the dialog is
                    // hidden calls classBreak(false), which shows the rest dialog.
                    boolean showing = classRestDialog != null && classRestDialog.isShowing();
                    if (breaking != showing) {
                        classBreak(!breaking);
                    }
                });

        SubjectManager.getInstance().subjectGroupInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(groupSetting -> {
                    // A null setting counts the same as one without a group: both show the
                    // group-dismissed toast.
                    if (groupSetting == null || !groupSetting.hasGroup()) {
                        Toast.makeText(this, R.string.group_dismissed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showMembers() {
        String tag = MEMBERS_TAG;
        UserListFragment userListFragment = (UserListFragment) getSupportFragmentManager().findFragmentByTag(tag);
        // An existing panel is shown again rather than re-added, so there is at most one instance
        // under MEMBERS_TAG.
        if (userListFragment != null) {
            getSupportFragmentManager().beginTransaction().show(userListFragment).commit();
        } else {
            userListFragment = UserListFragment.newInstance(findViewById(R.id.cl_function_container), isPad());
            getSupportFragmentManager().beginTransaction().add(R.id.cl_function_container, userListFragment, tag).commit();
        }
    }

    private void onConnectMessage(ConnectMessage msg) {
        boolean needExit = false;
        String prompt = getString(R.string.prompt_class_ended);
        // Only reasons 10, 3 and 6 set needExit. Reason 12 builds a prompt but shows nothing, and
        // any other reason keeps the default text and does nothing.
        switch (msg.getReasonId()) {
            case 12:
                prompt = getString(R.string.prompt_class_ended_by_speaker, msg.getName());
                break;
            case 10:
                prompt = getString(R.string.prompt_class_ended);
                needExit = true;
                break;
            case 3:
                prompt = getString(R.string.prompt_kicked_by_self);
                needExit = true;
                break;
            case 6:
                prompt = getString(R.string.prompt_kicked);
                needExit = true;
                break;
        }
        if (needExit) {
            showExitDialog(prompt);
            // AV is released right after the exit dialog is shown.
            AVManager.getInstance().release();
        }
    }

    private View castView;

    private void initCast() {
        // Works only when Globals.supportCast is set; initExtra sets it from the support-cast
        // extra.
        if (!Globals.INSTANCE.supportCast()) {
            return;
        }
        DisplayManager manager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        // Only the first valid presentation display is used, because the loop breaks after showing
        // one.
        for (Display display : manager.getDisplays()){
            if (display.isValid()
                    && ((display.getFlags() & Display.FLAG_PRESENTATION) == Display.FLAG_PRESENTATION)) {
                RemotePresentation remotePresentation = new RemotePresentation(FlutterUpimeActivity.this, display,this);
                remotePresentation.show();
                // isCast is set before showCastButton, which returns at once while isCast is
                // false.
                isCast = true;
                upimeMapView.setMapView(flContainer);
                showCastButton(true);
                break;
            }
        }

    }

    public boolean isCast = false;


    /**
     * 投屏显示开关切换
     */
    private void showCastButton(boolean show) {
        // Both branches leave the mini-map hidden; only switchCastMode makes it visible.
        if (!isCast) {
            return;
        }
        if (show && btnCast.getVisibility() != View.VISIBLE) {
            btnCast.setVisibility(View.VISIBLE);
            upimeMapView.setVisibility(View.GONE);
        } else if (!show && btnCast.getVisibility() == View.VISIBLE) {
            btnCast.setVisibility(View.GONE);
            upimeMapView.setVisibility(View.GONE);
        }
    }

    /**
     * 控制投屏小地图切换
     */
    private void switchCastMode(){
        if (!isCast){
            return;
        }
        upimeMapView.switchMode();
        // Mode 1 hides the mini-map and any other mode shows it. isCast must be true, which only
        // initCast sets.
        upimeMapView.setVisibility(upimeMapView.getMode() == 1 ? View.GONE : View.VISIBLE);
    }


    private void showTestFragment() {
        // The fragment is created once and reused, so its answer-page listener is set once; each
        // call replaces examLayout's content with the same instance.
        if (testFragment == null) {
            testFragment = new AnswerAndStatisticsFragment();
            testFragment.setAnswerPageEvent(this);
        }
        examLayout.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.examLayout, testFragment, "TestFragment").commit();
    }



    @Override
    public void hide() {
        //将答题页面隐藏至左下角
        examLayout.setVisibility(View.GONE);
        new ShowExamMiniIconMessage().send();
    }

    @Override
    public void exit() {
        // While a quiz is running, closing needs confirmation. OK ends the quiz before the
        // fragment is removed; otherwise the fragment is removed at once.
        if (DataManager.getInstance().getQuiz().isStarting()) {
            GroupOperationDialog dialog = new GroupOperationDialog(this);
            dialog.setContent(R.string.general_prompt, R.string.end_exam_tips);
            dialog.setOkContent(R.string.general_ok);
            dialog.setClickOKButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testFragment.endQuiz();
                    dialog.dismiss();
                    examLayout.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().remove(testFragment).commit();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else {
            examLayout.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().remove(testFragment).commit();
        }
    }


    @Override
    public CameraVideoViewHelper getCameraVideoHelper() {
        return helper;
    }

    @Override
    protected void onDestroy() {
        // Handlers are removed from flutterModule before DataManager and AVManager are released,
        // then Globals is reset and bitmaps are recycled before super.onDestroy.
        RedPacketUtil.getInstance().closeDialog();
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setLiveClassListener(null);

        flutterModule.removeCommandHandler(DataManager.getInstance());
        flutterModule.removeCommandHandler(AVManager.getInstance());

        DataManager.getInstance().release();
        AVManager.getInstance().release();

        ImageUtil.getInsatnce().onRecycleBitmap();
        super.onDestroy();
    }

    public void uploadProblemLog() {
        logger.debug("uploadProblemLog");
        // 300000 ms is five minutes. Example: last upload at T, call at T+120000; the difference
        // 120000 is below 300000, so only the flag and meeting id are stored for the next init. A
        // call at T+300000, or with a stored time of 0, uploads and records the new time.
        if(getSendLogTime()!=0 && System.currentTimeMillis()-getSendLogTime()<300000){
            setLogLabel(true);
            setMeetingId(Globals.INSTANCE.getMeetingId());
            return;
        }
        setSendLogTime(System.currentTimeMillis());
        Logger.upload(Globals.INSTANCE.getMeetingId());
    }

    /**
     * 将上传日志的时间保存到本地 5分钟之内不允许重复提交
     */
    public void setSendLogTime(long time) {
        // apply writes to disk in the background, but getPref's object returns the new value at
        // once, so getSendLogTime sees it straight away.
        SharedPreferences.Editor editor =getPref().edit();
        editor.putLong("sendLogTime",time);
        editor.apply();
    }

    /**
     * Returns a boxed Long; uploadProblemLog compares it with 0 and subtracts it after unboxing,
     * and the default of 0 means no upload has been recorded yet.
     */
    public Long getSendLogTime() {
       return getPref().getLong("sendLogTime", 0);
    }

    public SharedPreferences getPref(){
        if (pref == null) {
            pref = getSharedPreferences("logs", Context.MODE_PRIVATE);
        }
        return pref;
    }
    public void setLogLabel(boolean lable) {
        SharedPreferences.Editor editor =getPref().edit();
        // The flag key "logs" has the same name as the preferences file; init reads it through
        // getLogLabel.
        editor.putBoolean("logs",lable);
        editor.apply();
    }

    public boolean getLogLabel(){
        return getPref().getBoolean("logs", false);
    }

    public void setMeetingId(String id) {
        SharedPreferences.Editor editor =getPref().edit();
        editor.putString("meetingId",id);
        editor.apply();
    }

    public String getMeetingId(){
        // Defaults to an empty string when no deferred meeting id was stored.
        return getPref().getString("meetingId", "");
    }


    @Override
    protected void onPrepareCamera() {
        // The camera preview is paused for the camera capture and resumed in onFinishCamera;
        // neither happens in audio-only classes.
        if (!Globals.INSTANCE.isAudio()) {
            AVManager.getInstance().pausePreview();
        }
    }

    @Override
    protected void onFinishCamera() {
        if (!Globals.INSTANCE.isAudio()) {
            AVManager.getInstance().resumePreview();
        }
    }


    /**
     * 显示下课确认框
     */
    public void showEndClass() {
        GroupOperationDialog dialog = new GroupOperationDialog(this);
        // With no end time the prompt is generic. Otherwise the remaining milliseconds go to
        // Res.getSurplusTime; for example, an end 10 minutes away passes 600000.
        Long endTime = Globals.INSTANCE.getEndTimeInMillis();
        String content;
        if (endTime != null) {
            String surplusTime = Res.getSurplusTime(this, endTime - System.currentTimeMillis());
            content = getString(R.string.end_class_time_format, surplusTime);
        } else {
            content = getString(R.string.end_class_time);
        }
        dialog.setContent(getString(R.string.general_prompt), content);
        dialog.setOkContent(R.string.end_class);
        dialog.setClickOKButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes and the screen finishes.
                new NoParametersMessageRequest(8).send();
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 邦定红包信息
     */
    private void bindRedPacketCmd() {
        // Reads the current user twice from DataManager and hands the listener flag, login name
        // and this activity to RedPacketUtil along with the command callback.
        boolean isListener = DataManager.getInstance().getMe().isListener();
        String loginName = DataManager.getInstance().getMe().getLoginName();
        RedPacketUtil.getInstance().setMessage(isListener, loginName, this);
        RedPacketUtil.getInstance().setRedPacketCmd(this);

    }

    //老师发送指令回调
    @Override
    public void sendSetCmd(int redType, int timeLen, int packetNum) {
        // Parameter order: the shared leading value 32, the command, the type, the duration, the
        // count and the sender's login name. timeLen is multiplied by 1000, so 30 becomes 30000.
        ArrayList<Object> params = new ArrayList<>();
        params.add(32);
        params.add(3);//cmd
        params.add(redType);//红包类型
        params.add(1000 * timeLen);//红包时长(毫秒)
        params.add(packetNum);//红包个数
        params.add(DataManager.getInstance().getMe().getLoginName());
        RedPacketRainRequest request = new RedPacketRainRequest(params);
        request.send();
    }

    @Override
    public void sendCloseCmd() {
        // Carries only the leading 32 and the command, as do the score and start commands below.
        ArrayList<Object> params = new ArrayList<>();
        params.add(32);
        params.add(6);//cmd
        RedPacketRainRequest request = new RedPacketRainRequest(params);
        request.send();

    }

    @Override
    public void sendScoreCmd() {
        ArrayList<Object> params = new ArrayList<>();
        params.add(32);
        params.add(1);//cmd
        RedPacketRainRequest request = new RedPacketRainRequest(params);
        request.send();
    }

    @Override
    public void sendStartCmd() {
        ArrayList<Object> params = new ArrayList<>();
        params.add(32);
        params.add(4);//cmd
        RedPacketRainRequest request = new RedPacketRainRequest(params);
        request.send();
    }

    /**
     * 更新红包雨积分
     */
    @Override
    public void updateScore(List<RankingBean> rankingList) {
        //接收到红包雨结束的消息后 更新用户的积分

        if (rankingList == null || rankingList.size() == 0) {
            // A null or empty list returns before anything is published.
            return;
        }
        for (RankingBean rankingBean : rankingList) {
            // Zero scores are skipped. Example: entries (me, 5) and (other, 0) add 5 to me.score,
            // publish it, and leave the other user untouched.
            if (rankingBean.score != 0) {
                User me = DataManager.getInstance().getMe();

                if (TextUtils.equals(me.getLoginName(), rankingBean.loginName)) {
                    me.score += rankingBean.score;
                    //发送积分更新消息
                    SubjectManager.getInstance().publicRedpacketScore(me.score);
                } else {
                    // Users not found by login name are skipped. The whole list is still published
                    // afterwards, even if no score changed.
                    User tUser = DataManager.getInstance().getUserByLoginName(rankingBean.loginName);
                    if (tUser != null) {
                        tUser.score += rankingBean.score;
                    }

                }
            }
        }
        //发送成员积分更新消息
        SubjectManager.getInstance().publishRedpacketAllScore(rankingList);
    }

    /**
     * 课中,课后
     * @param breaking 课中,课后状态 true 课中 false 课后
     */
    private void classBreak(boolean breaking) {
        // true ends the break via continueClass(false). false shows the rest dialog, passing true
        // when there is no current user or the user is a listener.
        if (breaking) {
            continueClass(false);
        } else {
            User me = DataManager.getInstance().getMe();
            showRestDialog(false, me == null || me.isListener());
        }
    }

    /**
     * Secondary-display dialog. Its activity field holds the owning activity, while the mirrored
     * view comes from the outer castView field.
     */
    private final class RemotePresentation extends Presentation {
        FlutterUpimeActivity activity;

        public RemotePresentation(Context context, Display display,FlutterUpimeActivity activity) {
            super(context, display);
            this.activity = activity;
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_upime_cast);
            MirrorView mirrorView = findViewById(R.id.mv_upime);
            // Mirrors the main activity's fl_container, captured in init, onto the presentation
            // display.
            mirrorView.setV(castView);
        }
    }
}
