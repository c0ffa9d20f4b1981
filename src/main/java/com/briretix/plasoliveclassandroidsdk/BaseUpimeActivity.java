/*
 * Hosts the classroom whiteboard screen that other activities extend: it checks camera, microphone
 * and storage permissions, then builds the board and its toolbar, listens for theme and
 * media-count messages, and turns files, images, PDFs, audio and video into insert requests or
 * messages for the board. Startup runs onCreate, then initExtra and init (at once or after the
 * permission grant), then a subclass calls setupBaseUimpeUI. Inserted objects flow through
 * insertObject, which runs on the UI thread and may first download, convert, crop or preview the
 * file. Network work runs on the io scheduler and hands its result back to the UI thread through a
 * DownloadFileCallback. The media counters, the loading dialog and the current-board reference in
 * Globals are shared across these paths.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;
import cn.briretix.GlobalsKt;
import cn.briretix.api.HttpUtils;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.TimeoutRequestResult;
import cn.briretix.data.User;
import cn.briretix.bridge.msg.CTMessage;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.InsertExcelMessage;
import cn.briretix.bridge.msg.InsertPdfMessage;
import cn.briretix.bridge.msg.InsertWordMessage;
import cn.briretix.bridge.msg.Message;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.bridge.msg.ThemeMessage;
import cn.briretix.server.req.control.ClassDisableRequest;
import cn.briretix.server.req.control.ClassEnableRequest;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.dealtool.ConvertToPdfRequest;
import cn.briretix.server.req.dealtool.InsertAVRequest;
import cn.briretix.server.req.dealtool.InsertImageRequest;
import cn.briretix.server.req.dealtool.InsertImagesRequest;
import cn.briretix.server.req.dealtool.InsertPPTRequest;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeConfig;
import cn.briretix.upime.UpimeObject;

import com.briretix.plasoliveclassandroidsdk.fragment.PdfPreview;
import com.briretix.plasoliveclassandroidsdk.fragment.ToolBar;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.skin.SkinInflaterFactory;
import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;
import com.briretix.plasoliveclassandroidsdk.view.v2.ClassRestDialog;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;
import com.briretix.plasoliveclassandroidsdk.view.v2.PenSelectPopupWindow;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soulwolf.image.picturelib.PictureFrom;
import net.soulwolf.image.picturelib.PictureProcess;
import net.soulwolf.image.picturelib.listener.OnPicturePickListener;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public abstract class BaseUpimeActivity extends BriretixFFActivity implements UpimeBoard {
    /**
     * Intent extra holding the skin id; init reads it with a default of -1, meaning no skin was
     * chosen.
     */
    public static final String EXTRA_SKIN_ID =  "extra_skin_id";
    /**
     * Request code for the permission prompt; onPermissionNotGranted shows the tip dialog only for
     * this code.
     */
    private static final int REQUEST_PERMISSION = 1000;

    protected final Logger logger = Logger.getLogger(getClass());
    /**
     * current activity
     */
    protected Activity mActivity;
    /**
     * current context
     */
    protected Context mContext;
    /**
     * tool bar for upime
     */
    protected ToolBar toolBar;
    /**
     * number of video streams currently in use, as reported by the server
     */
    protected int videoCount = 0;
    /**
     * number of audio streams currently in use, as reported by the server
     */
    protected int audioCount = 0;
    /**
     * number of screen sharing streams currently in use, as reported by the server
     */
    protected int screenShareCount = 0;
    /**
     * number of small whiteboard windows, as reported by the server
     */
    protected int smallBoardCount = 0;
    /**
     * current skin id，-1 if not specified
     */
    protected int skinId = -1;
    /**
     * 是否pad设备
     */
    protected boolean mIsPad;
    /**
     * 屏幕宽度（dp当位单位）
     */
    protected double screenWidthInDp;
    /**
     * 屏幕高度（dp当位单位）
     */
    protected double screenHeightInDp;
    /**
     * Built once on first need and reused, so repeated denials never stack several tip dialogs.
     */
    private AlertDialog permissionTipDialog;
    /**
     * The same three permissions that checkUpimeNeedPermissions tests, so the prompt asks for
     * exactly what the check needs.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Holds the exit dialog so showExitDialog can dismiss an earlier one before showing a new one.
     */
    private GroupOperationDialog dialog;
    /**
     * Created lazily by showLoading and shared by every download, conversion and preview path that
     * shows progress.
     */
    private Dialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //needs to be set to before super.onCreate(savedInstanceState);
        SkinInflaterFactory.setFactory(this);
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Real metrics include the system bar area, so the size sent to the board is the full
        // screen, e.g. 1080 px at density 2.75 gives about 392.7 dp.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        screenWidthInDp = dm.widthPixels / dm.density;
        screenHeightInDp = dm.heightPixels / dm.density;

        // With every permission granted, setup runs now with the saved state; otherwise it waits
        // for onRequestPermissionsResult and then runs with a null bundle.
        if (checkUpimeNeedPermissions()) {
            initExtra();
            init(savedInstanceState);
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    /**
     * Runs the same setup order as onCreate, initExtra before init, but without any saved state
     * because the activity was created before the grant.
     */
    private void onPermissionGranted(int requestCode) {
        initExtra();
        init(null);
    }

    private void onPermissionNotGranted(int requestCode) {
        if (requestCode == REQUEST_PERMISSION) {
            showPermissionTipDialog();
        }
    }

    private void showPermissionTipDialog() {
        if (permissionTipDialog == null) {
            // The only way out of this non-cancelable dialog is the settings button, which opens
            // this app's details page and finishes the activity so setup starts again on the next
            // launch.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_no_permission_in_upime, null);
            view.findViewById(R.id.tvGotoSetting).setOnClickListener((v) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                finish();
            });
            permissionTipDialog = new AlertDialog.Builder(this, R.style.Dialog_FullScreen)
                    .setCancelable(false)
                    .setView(view)
                    .create();
        }

        // Avoids calling show on a dialog that is already visible when the permission result
        // arrives more than once.
        if (!permissionTipDialog.isShowing()) {
            permissionTipDialog.show();
        }
    }

    protected void init(Bundle savedInstanceState) {
        // skinId read below is the value getUpimeParams later uses to choose the theme, so init
        // must run before setupBaseUimpeUI.
        mIsPad = CommUtil.isPad(this);
        Intent intent = getIntent();
        skinId = intent.getIntExtra( EXTRA_SKIN_ID, -1);

        flutterModule.init(this, false);
        mPictureProcess = new PictureProcess(this);

        // Whenever the status bar comes back (the fullscreen flag is cleared), the immersive flags
        // are applied again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hideSystemUI();
            }
        });

        // 2000: theme changed, 2004: media count changed
        MessageCenter.INSTANCE.subscribe(cmdObserver, new CtrlMessageKey(2000, ThemeMessage.class)
                , new CtrlMessageKey(2004));
    }

    /**
     * The checks are chained with else-if, so only the first missing permission is logged, though
     * any single missing one makes the result false.
     */
    private boolean checkUpimeNeedPermissions() {
        boolean allPermissionsGranted = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.e("BriretixLCSDK", "permission needed: android.permission.CAMERA");
            allPermissionsGranted = false;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Log.e("BriretixLCSDK", "permission needed: android.permission.RECORD_AUDIO");
            allPermissionsGranted = false;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("BriretixLCSDK", "permission needed: android.permission.WRITE_EXTERNAL_STORAGE");
            allPermissionsGranted = false;
        }

        return allPermissionsGranted;
    }

    /**
     * Receives the messages subscribed in init and passes each by type code to its handler; other
     * types are ignored.
     */
    private MessageObserver cmdObserver = new MessageObserver() {
        @Override
        public boolean onMessage(@NotNull Message cmd, @NotNull MethodChannel.Result result) {
            if (cmd.getType() == 2000) {
                handleThemeChanged((ThemeMessage) cmd);
            } else if (cmd.getType() == 2004){
                handleMediaCountChanged((CTMessage) cmd);
            }
            return false;
        }
    };

    /**
     * Reads positions 1 to 3 of params_2 as audio, video and screen-share counts and position 4
     * only when the list is longer than four; position 0 is not read. insertObject later checks
     * these counts against the media limit.
     */
    private void handleMediaCountChanged(CTMessage cmd) {
        audioCount = (Integer) cmd.getParams_2().get(1);
        videoCount = (Integer) cmd.getParams_2().get(2);
        screenShareCount = (Integer) cmd.getParams_2().get(3);
        if (cmd.getParams_2().size() > 4) {
            smallBoardCount = (Integer) cmd.getParams_2().get(4);
        }
        logger.info(String.format("Media count changed. audio:%d, video:%d, screen:%d, Max:%d", audioCount, videoCount, screenShareCount, CommUtil.getMaxMediaCount(this)));
    }

    private void handleThemeChanged(ThemeMessage message) {
        // A missing border image, or the text "null", is replaced with an empty string before the
        // skin is matched, and the raw message is logged.
        if (message.getBorderImage() == null || "null".equals(message.getBorderImage())) {
            message.setBorderImage("");
            logger.error("server sends themmessage: "+message.toString());
        }
        // When no skin matches, the current skin stays as it is and only an error is logged.
        SkinBean newSkin = message.getMatchedSkin();
        if (newSkin != null) {
            SkinHelper.setSkin(this, newSkin);
            logger.debug("Theme changed");
        } else {
            logger.error("No matched theme");
        }
    }

    /**
     * Empty hook that subclasses may override; it always runs just before init.
     */
    protected void initExtra() {

    }

    /** Leaving the classroom asks first. */
    @Override
    public void onBackPressed() {
        AlertDialog dialog;
        // Back key dismisses the dialog because it is cancelable, but touches outside it do not.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogNoBg);
        View customView = View.inflate(this, R.layout.dialog_liveclass_out_layout, null);
        Button btnOK = customView.findViewById(R.id.button_confirm_liveclass);
        Button btnCancel = customView.findViewById(R.id.button_cancle_liveclass);
        builder.setView(customView);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        btnOK.setOnClickListener(view -> {
            dialog.dismiss();
            // Only the confirm button reaches the default back handling, which leaves the class.
            super.onBackPressed();
        });
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /** The host app's resource center, if it gave one. */
    protected void showResourceCenter() {
        // Does nothing when the host app has not set a resource provider.
        if (Globals.INSTANCE.getResourceProvider() != null) {
            Globals.INSTANCE.getResourceProvider().showResourceCenter();
        }
    }

    protected void showExitDialog(String info) {
        // A dialog that is still showing is dismissed and replaced, so at most one exit dialog is
        // visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new GroupOperationDialog(this);
        dialog.setContent(getString(R.string.general_prompt), info);
        // Not cancelable and with the cancel button hidden, the dialog leaves the user only one
        // choice, and that button finishes the activity.
        dialog.setCancelable(false);
        dialog.setOkContent(R.string.exit);
        dialog.setClickOKButton((view) -> {
            dialog.dismiss();
            finish();
        });
        dialog.hideCancel();
        dialog.show();
    }

    private void hideSystemUI() {
        // Lays out under the bars and hides both the status and navigation bars; the sticky
        // immersive flag lets a swipe show them briefly without clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar  SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 是否平板设备
     */
    public boolean isPad() {
        return mIsPad;
    }

    protected void setupBaseUimpeUI(int toolbarRes, int upimeFragmentRes) {
        // Returns at once when the toolbar or board fragment already exists, so calling this again
        // never starts the board twice.
        if (this.toolBar != null || upimeFragment != null) {
            return;
        }
        // The board is started with the parameter map before its fragment is built and placed in
        // the container.
        flutterModule.startUpime(getUpimeParams());
        //初始化工具条
        toolBar = ToolBar.getToolBar();
        getSupportFragmentManager().beginTransaction().replace(toolbarRes, toolBar).commit();
        upimeFragment = flutterModule.buildUI();

        getSupportFragmentManager().beginTransaction().replace(upimeFragmentRes, upimeFragment).commit();
    }

    /**
     * 下课放假
     */
    protected ClassRestDialog classRestDialog;

    /**
     * 关闭自己的权限并显示下课放假对话框
     * @param isDisable 是否发送禁用请求
     */
    public void showRestDialog(boolean isDisable, boolean isListener) {
        // The user's own permissions are closed and the request is sent before the dialog appears,
        // whether or not isDisable is set.
        closeMyPermission(true);
        classRestDialog = new ClassRestDialog(this, R.style.customDialog, isDisable, isListener);
        classRestDialog.show();
        // The window size can only be changed once the dialog is shown, so it is set to 280 by 210
        // dp, converted to pixels, after show.
        Window dialogWindow = classRestDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = Res.dp2px(this, 280);
        p.height = Res.dp2px(this, 210);
        dialogWindow.setAttributes(p);
        if (isDisable) {
            new ClassDisableRequest(16).send();
        }
    }

    /**
     * 下课放假后继续上课
     */
    public void continueClass(boolean openHandUp) {

       // The rest dialog may already be gone, so it is dismissed only when it still exists and is
       // showing.
       if (classRestDialog != null && classRestDialog.isShowing()) {
           classRestDialog.dismiss();
           classRestDialog = null;
       }
        closeMyPermission(false);

        User me = DataManager.getInstance().getMe();
        // Listeners do not send the class enable request, and nothing is sent when there is no
        // current user.
        if (me != null && !me.isListener()) {
            new ClassEnableRequest(16).send();
        }
    }


    /**
     * 下课放假及继续上课时 改变自己的权限
     * @param status true 关闭 false 开启
     */
    private void closeMyPermission(boolean status) {
        // With no current user, no request is sent.
        User me = DataManager.getInstance().getMe();
        if (me == null) {
            return;
        }
        if (status) {
            // The same status code goes to both the disable and the enable branch: 3 in audio mode
            // and 7 otherwise, so a rest and a resume act on the same set.
            if (Globals.INSTANCE.isAudio()) {
                new DisableRequest(me.getLoginName(), 1).setStatus(3)
                        .send();
            } else {
                new DisableRequest(me.getLoginName(), 1).setStatus(7)
                        .send();
            }

        } else {
            if (Globals.INSTANCE.isAudio()) {
                new EnableRequest(me.getLoginName(), 1).setStatus(3)
                        .send();
            } else {
                new EnableRequest(me.getLoginName(), 1).setStatus(7)
                        .send();
            }
        }
    }


    /**
     * 获取Upime参数：组织画板初始化参数（16:9 与 4:3 的教室相同）
     */
    protected Map<String, Object> getUpimeParams() {
        // Builds the map passed to the board at start-up from Globals, the screen size in dp, the
        // theme and the user list.
        logger.debug("getUpimeParams");
        Map<String, Object> params = new HashMap<>();

        params.put("taskId", Globals.INSTANCE.getMeetingId());
        params.put("query", Globals.INSTANCE.getQuery());
        params.put("name", Globals.INSTANCE.getUserName());

        String token = Globals.INSTANCE.getToken();
        // The token is added only when non-empty, and murl only when non-null; a missing value is
        // just logged and the key is left out of the map.
        if (!TextUtils.isEmpty(token)) {
            params.put("access_token", token);
        } else {
            logger.warn("access_token empty");
        }
        if (Globals.INSTANCE.getMurl() != null) {
            params.put("murl", Globals.INSTANCE.getMurl());
        } else {
            logger.warn("No valid murl!!");
        }

        // Only the host part of the configured host URL is sent as env.
        params.put("env", Uri.parse(Globals.INSTANCE.getHost()).getHost());

        PenSelectPopupWindow.setDefaultPen(params, Globals.INSTANCE.getUserType());
        //主题相关;
        if (skinId == -1) {
            SkinHelper.setDefaultTheme(params);
        } else {
            SkinHelper.setDefaultTheme(params, skinId);
        }
        SkinHelper.setSkinId(this, skinId);
        if (Globals.INSTANCE.dimension() != null)
            params.put("dimension", Globals.INSTANCE.dimension());

        params.put("screenWidth", screenWidthInDp);
        params.put("screenHeight", screenHeightInDp);

        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();
        if (upimeConfig != null) {
            upimeConfig.addConfigToMap(params);
        }
        params.put("supportCloudDiskType", Globals.INSTANCE.supportCloudDiskType());

        List<User> users = Globals.INSTANCE.getUsers();
        if (users != null) {
            // Each user becomes a map with id, userType, userAvatar and name; the key is left out
            // when Globals has no user list.
            List<Map> userList = new ArrayList<>();
            for (User user: users) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", user.getLoginName());
                map.put("userType", user.getRole());
                map.put("userAvatar", user.avatar);
                map.put("name", user.getName());
                userList.add(map);
            }
            params.put("users", userList);
        }

        return params;
    }

    /**
     * 获取预览视图容器，PDF预览时会自动添加View到该视图上
     */
    protected abstract View getPreviewContainer();

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on while the activity is in front; onStop clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hiding the bars is posted rather than done at once, so it runs after the current resume
        // work.
        handler.post(() -> {
            hideSystemUI();
        });
        // A weak reference lets Globals find the current board without keeping the activity alive
        // after it is destroyed.
        Globals.INSTANCE.setCurrentUpimeBoard(new WeakReference<UpimeBoard>(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        try {
            // Cleared before super.onDestroy, and any exception in this block, including one from
            // super, is caught and printed.
            Globals.INSTANCE.setCurrentUpimeBoard(null);
            MessageCenter.INSTANCE.unsubscribe(cmdObserver);
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean granted = true;
        // One denied permission is enough to take the denied path; an empty grantResults array
        // leaves granted true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        if (granted) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionNotGranted(requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Local-file results are handled here alone and never reach the picture processor.
        if (requestCode == REQ_OPEN_LOCAL_FILE) {
            onFinishLocalFile(data);
        } else {
            // 1105 / 1106: camera capture requests
            if (requestCode == 1105 || requestCode == 1106) {
                // The camera hook runs for these codes even when capture was cancelled; the
                // picture processor only sees successful results.
                onFinishCamera();
            }
            if (resultCode == RESULT_OK){
                mPictureProcess.onProcessResult(requestCode, resultCode, data);
            }
        }
    }

    protected void onFinishCamera() {

    }

    private void onFinishLocalFile(Intent data) {
        // A null Intent, such as a cancelled picker, is ignored, as are results whose path or MIME
        // type cannot be resolved.
        if (data != null) {
            logger.debug("onActivityResult data:"+data);
            Uri uri = data.getData();
            String filePath = CommUtil.getPath(mContext, uri);
            String mimeType = data.resolveType(mContext);
            logger.debug("onActivityResult filePath: " + filePath +", mimeType: "+ mimeType);
            if (mimeType != null && filePath != null) {
                // Files over the length limit are rejected with a toast before any object is
                // built.
                if (CommUtil.isLongFileLength(filePath)) {
                    Toast.makeText(mContext, R.string.exceed_file_length_threshold, Toast.LENGTH_SHORT).show();
                    return;
                }

                UpimeObject obj = new UpimeObject();
                obj.title = CommUtil.getFileNameByPath(filePath);
                obj.info = filePath;
                obj.type = UpimeObject.getSupportedType(mimeType);
                // word / excel documents are converted to PDF
                if (obj.type == 4 || obj.type == 5) {
                    obj.shouldConvertToPdf = true;
                }
                if (obj.type != -1 ) {
                    // The insert goes to whichever board Globals holds as current, which onResume
                    // sets to the activity in front.
                    UpimeBoard upimeBoard = Globals.INSTANCE.getCurrentUpimeBoard() != null ? Globals.INSTANCE.getCurrentUpimeBoard().get() : null;
                    if (upimeBoard != null) {
                        upimeBoard.insertObject(obj);
                    } else {
                        logger.error("onActivityResult insert fail, No UpimeBoard found");
                    }
                } else {
                    logger.error("onActivityResult unsupported file type: "+mimeType);
                    Toast.makeText(mContext, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Request code for the document picker, matched in onActivityResult.
     */
    private static final int REQ_OPEN_LOCAL_FILE = 10;
    /**
     * 打开本地文件
     */
    protected void insertLocalFile() {
        String[] mimeTypes = UpimeObject.getSupportedTypeArray();
        // The generic type lets the picker open, and EXTRA_MIME_TYPES narrows it to the types
        // UpimeObject supports.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, REQ_OPEN_LOCAL_FILE);
    }

    @Override
    public boolean insertObject(UpimeObject obj) {
        // Returns false only for missing info or a full media limit; any other object returns true
        // as soon as the work is queued, and later download or conversion failures are shown as
        // toasts.
        logger.debug("insertObject..."+obj);
        if (obj.info == null) {
            logger.error("insertObject. Invalid object info.");
            return false;
        }
        // The resource center is closed before the media limit is checked, so it closes even when
        // the insert is refused.
        if (Globals.INSTANCE.getResourceProvider() != null) {
            Globals.INSTANCE.getResourceProvider().dismissResourceCenter();
        }
        // audio / video
        if (obj.type == 6 || obj.type == 7) {
            int maxMediaCount = CommUtil.getMaxMediaCount(this);
            // Audio, video and screen share count together: with 1 audio, 2 video and 0 screen
            // streams the total is 3, so a limit of 3 refuses a new audio or video insert.
            if (audioCount + videoCount + screenShareCount >= maxMediaCount) {
                logger.warn("Exceeding the max media count:"+maxMediaCount);
                Toast.makeText(BaseUpimeActivity.this,
                        R.string.exceed_max_media_count, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Mode 1 sends PDF, Word and Excel files to the board as messages; any other mode previews
        // them locally, and types 8 and 9 are only accepted in mode 1.
        int mode = Globals.INSTANCE.getOpenFileMode();
        runOnUiThread(() -> {
            switch (obj.type) {
                case 2: // image
                    String imagePath = obj.info.toString();
                    if (TextUtils.isEmpty(imagePath)) {
                        logger.warn("Insert image error: info is null");
                        return;
                    }
                    // Remote images are downloaded first and named after the last path segment of
                    // the URL, then handled like local files.
                    if (imagePath.startsWith("http")) {
                        showLoading();
                        downloadFile(imagePath, Uri.parse(imagePath).getLastPathSegment(), new DownloadFileCallback() {
                            @Override
                            public void onSuccess(String filename) {
                                hideLoading();
                                dealImageAndInsert(filename);
                            }

                            @Override
                            public void onError() {
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        dealImageAndInsert(imagePath);
                    }
                    break;
                case 1: // ppt
                    insertPPT(obj.info, obj.title);
                    break;
                case 7: // video
                case 6: // audio
                    insertAV(obj.info, obj.type == 7, obj.title);
                    break;
                case 3: // pdf
                    if (mode != 1) {
                        // In local mode only String info can be previewed; other info types fall
                        // through and nothing happens.
                        if (obj.info instanceof String) {
                            String path = (String)obj.info;
                            if (path.startsWith("http")) {
                                showLoading();
                                downloadFile(path, Uri.parse(path).getLastPathSegment(), new DownloadFileCallback() {
                                    @Override
                                    public void onSuccess(String filename) {
                                        hideLoading();
                                        previewPdf(filename);
                                    }

                                    @Override
                                    public void onError() {
                                        hideLoading();
                                        Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                previewPdf((String)obj.info);
                            }
                        }
                    } else {
                        new InsertPdfMessage(obj.info, obj.title).send();
                    }
                    break;
                case 4: // word
                case 5: // excel
                    if (mode != 1) {
                        resolveWordAndExcel(obj);
                    } else {
                        new InsertPdfMessage(obj.info, obj.title).send();
                    }
                    break;
                case 8:
                    if (mode == 1) {
                        new InsertWordMessage(obj.info, obj.title).send();
                    } else {
                        // The toast includes the type code of the refused object.
                        Toast.makeText(BaseUpimeActivity.this, getString(R.string.file_type_error, obj.type), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:
                    if (mode == 1) {
                        new InsertExcelMessage(obj.info, obj.title).send();
                    } else {
                        Toast.makeText(BaseUpimeActivity.this, getString(R.string.file_type_error, obj.type), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        });
        return true;
    }

    private void resolveWordAndExcel(UpimeObject obj) {
        if (obj.info instanceof String) {
            String path = (String)obj.info;
            // Remote Word and Excel paths are refused in local mode, since conversion and preview
            // here work on local paths.
            if (path.startsWith("http")) {
                Toast.makeText(BaseUpimeActivity.this, R.string.unsupport_file_type, Toast.LENGTH_SHORT).show();
                return;
            }

            // Files not marked for conversion are opened directly in the PDF preview.
            if (!obj.shouldConvertToPdf) {
                previewPdf(path);
            } else {
                IResourceProvider resourceProvider = Globals.INSTANCE.getResourceProvider();
                // This check comes before showLoading, so no spinner is left open when there is no
                // provider.
                if (resourceProvider == null) {
                    logger.error("resourceProvider not found");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("op", 1);
                // The spinner stays up through signing, conversion and download, and each end
                // branch below hides it.
                showLoading();
                resourceProvider.signQuery(map, signString -> {
                    logger.debug("signQuery "+signString);
                    if (TextUtils.isEmpty(signString)) {
                        hideLoading();
                        Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                    } else {
                        ConvertToPdfRequest req = new ConvertToPdfRequest(signString, path);
                        // The conversion may take up to 10 * 60 * 1000 = 600000 ms, ten minutes,
                        // before onTimeout fires.
                        req.send(new TimeoutRequestResult(10*60*1000) {
                            @Override
                            public void success(@Nullable Object result) {
                                super.success(result);
                                BaseUpimeActivity.this.logger.debug("convertToPdf success: "+result);
                                // A String result is taken as the address of the converted file;
                                // it is downloaded under the last path segment of the original
                                // local path.
                                if (result instanceof String) {
                                    Uri uri = Uri.parse(path);
                                    downloadFile(result.toString(), uri.getLastPathSegment(), new DownloadFileCallback() {
                                        @Override
                                        public void onSuccess(String filename) {
                                            hideLoading();
                                            previewPdf(filename);
                                        }

                                        @Override
                                        public void onError() {
                                            hideLoading();
                                            Toast.makeText(BaseUpimeActivity.this, R.string.file_download_fail, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    hideLoading();
                                    Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onTimeout() {
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void error(@NonNull String error_code, @Nullable String error_message, @Nullable Object error_details) {
                                super.error(error_code, error_message, error_details);
                                hideLoading();
                                Toast.makeText(BaseUpimeActivity.this, R.string.file_parse_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }
    }

    private void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this several times in a
        // row does no harm.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        // Built once and reused; the transparent background leaves only the progress bar visible.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(new ProgressBar(this))
                    .create();
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadingDialog.show();
    }

    private void getPdf(String url, String filename, DownloadFileCallback cb) {
        logger.debug("getPdf: " + url);
        try {
            // The whole URL is encoded to be passed as one value; if encoding throws, the original
            // URL is used.
            url = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils.INSTANCE.fileService()
                .getPdf(url)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(body -> {
                    logger.debug("getPdf: " + body.contentType());
                    String subtype = body.contentType().subtype();
                    // The MIME subtype is added as the extension unless the name already ends with
                    // it: "doc" with subtype pdf becomes "doc.pdf", while "doc.pdf" stays as it
                    // is.
                    String name = !filename.endsWith(subtype) ? filename + "." + subtype : filename;
                    String localImageFilePath = CommUtil.getDownloadFilePath(this, name);
                    GlobalsKt.saveToFile(body.byteStream(), localImageFilePath);

                    runOnUiThread(() -> {
                        if(cb != null) {
                            cb.onSuccess(localImageFilePath);
                        }
                    });

                }, (throwable) -> {
                    logger.debug("getPdf error: " + throwable);
                    runOnUiThread(() -> {
                        if (cb != null) {
                            cb.onError();
                        }
                    });
                });
    }

    /**
     * Both methods are always called on the UI thread by the download helpers, so they may touch
     * views directly.
     */
    interface DownloadFileCallback {
        void onSuccess(String filename);
        void onError();
    }

    /**
     * Downloads and saves the file on the io scheduler and calls back on the UI thread;
     * AutoDispose ties the subscription to this activity's lifecycle.
     */
    final void downloadFile(String url, final String filename, DownloadFileCallback cb) {
        System.out.println("downloadFile: " + url);
        HttpUtils.INSTANCE.fileService()
                .downloadWithObservable(url)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(body -> {
                    logger.debug("downloadFile: " + body.contentType());
                    // The saved file's path comes from the name given by the caller, not from the
                    // response.
                    String localImageFilePath = CommUtil.getDownloadFilePath(this, filename);
                    logger.debug("downloadFile: localImageFilePath: " + localImageFilePath);
                    GlobalsKt.saveToFile(body.byteStream(), localImageFilePath);

                    runOnUiThread(() -> {
                        if(cb != null) {
                            cb.onSuccess(localImageFilePath);
                        }
                    });

                }, (e) -> {
                    logger.debug("throwable " + e);
                    runOnUiThread(() -> {
                        if (cb != null) {
                            cb.onError();
                        }
                    });
                });
    }

    @Override
    public boolean exit(String reason) {
        logger.debug("exit with reason "+reason);
        // The reason is only logged, and the result is always true.
        finish();
        return true;
    }

    protected boolean insertPPT(Object path, String pptName) {
        logger.debug("Insert PPT: "+path + ", "+pptName);
        // The path is passed to the request as given, so a local path or another object both work.
        InsertPPTRequest req = new InsertPPTRequest(path, pptName);
        req.send();
        return true;
    }

    protected boolean insertAV(Object path, boolean video, String name) {
        logger.debug("Insert AV: "+path + ", " + name);
        InsertAVRequest req = new InsertAVRequest();
        req.avInfo = path;
        req.isVideo = video;
        req.title = name;
        req.send();
        return true;
    }

    protected void dealImageAndInsert(String imageStr){
        // GIFs are inserted without the crop step; every other image goes to the crop screen first
        // and arrives through mPicturePickListener.
        if (imageStr.toLowerCase().endsWith(".gif")) {
            insertImage(imageStr);
        } else {
            mPictureProcess.cropImageFile(new File(imageStr), mPicturePickListener);
        }
    }

    protected void previewPdf(final String pdf) {
        // When a fragment already sits in the preview container, the new preview is skipped and
        // only a warning is logged.
        if (getSupportFragmentManager().findFragmentById(getPreviewContainer().getId()) != null) {
            logger.warn("Failed to preview PDF. Please finish activity immediately after calling insertObject()");
            return;
        }
        PdfPreview pdfPreview = PdfPreview.newInstance(pdf);
        View containerView = getPreviewContainer();
        containerView.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(containerView.getId(), pdfPreview, "pdfPreview").commitAllowingStateLoss();
        pdfPreview.setCallback(new PdfPreview.Callback() {
            @Override
            public void onPageSelected(List<PdfPreview.PdfItem> pdfItemList) {
                // More than one selected page goes as one multi-image request, exactly one as a
                // single image; an empty selection only logs.
                int size = pdfItemList.size();
                if (size > 1) {
                    insertPDFs(pdfItemList);
                } else if (size == 1) {
                    insertOnePagePDF(pdfItemList.get(0));
                } else {
                    logger.warn("No PDF page is selected!!");
                }
            }

            @Override
            public void onClose() {
                hidePdfPreview();
            }
        });
    }

    protected void hidePdfPreview() {
        // The container is hidden first, then whatever fragment is in it is removed.
        View previewContainer = getPreviewContainer();
        previewContainer.setVisibility(View.GONE);
        Fragment fragment = getSupportFragmentManager().findFragmentById(previewContainer.getId());
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * 插入单页PDF
     * @param pdfItem
     */
    protected void insertOnePagePDF(PdfPreview.PdfItem pdfItem) {
        // The page is inserted as an image at its stored size, and the preview then closes.
        InsertImageRequest request = new InsertImageRequest();
        request.path = pdfItem.path;
        request.width = pdfItem.width;
        request.height = pdfItem.height;
        request.send();
        hidePdfPreview();
    }

    /**
     * 插入多页PDF
     * @param items
     */
    protected void insertPDFs(List<PdfPreview.PdfItem> items) {
        InsertImagesRequest request = new InsertImagesRequest();
        List<String> paths = new ArrayList<>();
        for (PdfPreview.PdfItem item : items) {
            paths.add(item.path);
            // Width and height come from the first item whose value is non-zero: widths 0 and 800
            // give 800.
            if (request.width == 0) {
                request.width = item.width;
            }
            if (request.height == 0) {
                request.height = item.height;
            }
        }
        request.listPath = paths;
        request.send();
        hidePdfPreview();
    }

    /**
     * 插入图片
     * @param imagePath
     */
    protected void insertImage(String imagePath) {
        // An empty or null path is skipped without a message.
        if (!TextUtils.isEmpty(imagePath)) {
            InsertImageRequest request = new InsertImageRequest();
            request.path = imagePath;
            // The size array is read as width at index 0 and height at index 1.
            int[] size = ImageUtil.getBitmapSize(imagePath);
            request.width = size[0];
            request.height = size[1];
            request.send();
        }
    }

    private OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> images) {
            // Only the first image is used, matching the single-picture limit set before each
            // pick.
            String imagePath = images.get(0);
            // A ".temp" result is renamed to ".jpg" on disk, e.g. "a.temp" becomes "a.jpg", and
            // the new path is inserted.
            if (!TextUtils.isEmpty(imagePath) && imagePath.endsWith(".temp")) {
                String newPath = imagePath.replace(".temp", ".jpg");
                new File(imagePath).renameTo(new File(newPath));
                imagePath = newPath;
            }
            int[] size = ImageUtil.getBitmapSize(imagePath);
            InsertImageRequest request = new InsertImageRequest();
            request.path = imagePath;
            request.width = size[0];
            request.height = size[1];
            request.send();
        }

        @Override
        public void onError(Exception e) {
            logger.error(e);
        }
    };

    /**
     * Created in init, so the picker, crop and activity-result paths all expect init to have run
     * first.
     */
    private PictureProcess mPictureProcess;

    /**
     * 插入相册图片
     */
    protected void insertImageFromGallery() {
        // Gallery picks allow one image with cropping, and the orientation is set to 0.
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        mPictureProcess.setOrientation(0);
        mPictureProcess.execute(mPicturePickListener);
    }

    /**
     * 相机拍照插入
     */
    protected void insertImageFromCamera() {
        // The hook runs before the camera opens; onFinishCamera is its counterpart after the
        // result comes back.
        onPrepareCamera();
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);

        mPictureProcess.execute(mPicturePickListener);
    }

    protected void onPrepareCamera() {

    }

    /**
     * 截屏并保存图片
     */
    protected void insertScreenShot() {
        // The board fragment's bitmap is written to a fixed file in the external cache, so each
        // screenshot overwrites the one before.
        Bitmap bitmap = upimeFragment.getBitmap();
        if (bitmap != null) {
            String filePath = getExternalCacheDir().getPath() + "/screen_shot.jpg";
            saveBitmap(bitmap, filePath);
            // The JPEG goes through the crop step like any other non-GIF image.
            dealImageAndInsert(filePath);
        } else {
            logger.error("Failed to capture screen");
        }
    }

    protected void saveBitmap(Bitmap bmp, String filePath) {
        try {
            FileOutputStream stream = new FileOutputStream(filePath);
            // Quality 100 keeps the highest JPEG quality; an IOException is only printed and the
            // caller goes on regardless.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
