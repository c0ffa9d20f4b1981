/*
 * Runs the login screen: password login, SMS-code phone login through the VeritificationCodeLogin
 * fragment, and joining an experience class from a link that carries a "code" query parameter.
 * Every login path first resolves the account's server domain with getDomain and then sends a
 * LoginReq. A response listing several matched orgs either opens an account picker or is handed to
 * the fragment; otherwise loginSuccess saves the user, fetches the org settings and, for teachers,
 * the group count, then goToMain opens Main. The stored password hash and the stored phone token
 * are kept mutually exclusive, and onResume uses whichever one exists to log in automatically.
 */
package com.briretix.student.lib.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;

import com.google.gson.Gson;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.adapter.LoginAccountRecordAdapter;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.CheckAndrodDeviceReq;
import com.briretix.student.lib.api.request.LoginReq;
import com.briretix.student.lib.api.request.OrgSettingReq;
import com.briretix.student.lib.api.request.QueryNameDomainReq;
import com.briretix.student.lib.api.request.TeacherGroupReq;
import com.briretix.student.lib.api.response.ErrorResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.QueryNameDomainResp;
import com.briretix.student.lib.api.response.TeacherGroupInfo;
import com.briretix.student.lib.fragment.VeritificationCodeLogin;
import com.briretix.student.lib.fragment.regFragment;
import com.briretix.student.lib.fragment.webFragment;
import com.briretix.student.lib.model.TErrorCode;
import com.briretix.student.lib.model.VerificationCodeValue;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.CheckUpgradeUtil;
import com.briretix.student.lib.util.EventName;
import com.briretix.student.lib.util.FileUtil;
import com.briretix.student.lib.util.InputUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.JoinExperiencedClassDialog;
import com.briretix.student.lib.view.LoadingDialog;
import com.briretix.student.lib.view.MyToast;
import com.briretix.student.lib.view.RoundCornerDialog;
import com.briretix.student.lib.view.SelectAccountDialog;
import com.briretix.student.lib.view.alertDialog;
import com.briretix.student.lib.view.confirmDialog;
import com.briretix.student.lib.view.progressDialog;
import com.briretix.util.MD5;
import com.briretix.util.BriretixProp;
import com.briretix.util.Version;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, LoginAccountRecordAdapter.Listener {

    /**
     * Logger for domain, login and device-check results; Log is used separately for a few debug
     * lines.
     */
    Logger logger = Logger.getLogger(Login.class);
    Button btLogin;
    EditText et_username;
    EditText et_pwd;
    /**
     * Read-only prefix field that shows the OEM name when the "showPreName" preference is 1; see
     * refreshPreName.
     */
    EditText etPreName;
    ImageView iv_logo;
    /**
     * Receiver created in initReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver recv;
    ImageView clearNameIv, clearPwIv;
    ImageView showMoreAccountIV;
    TextView verfiCode;
    /**
     * Set to this activity in init; used as the Context for toasts, intents and inflation.
     */
    Context context;
    /**
     * Privacy-agreement checkbox image; its selected state is the single source that
     * isPrivacySelected reads.
     */
    ImageView ivSelected;
    /**
     * Root layout whose top padding the global-layout listener shrinks and restores as the soft
     * keyboard opens and closes.
     */
    View main_view;


    TextView tv_version;
    /**
     * Hash most recently passed to login().
     */
    String savePwd;

    //接收隐私协议反馈码
    private static final int PRIVACY_REQUEST = 17;
    /**
     * Dialog to show on Main, passed as the "showDialogTip" extra; set only by judegFormalUser,
     * otherwise left at -1.
     */
    public int dialogType = -1;

    /**
     * Org chosen for this login, or -1 when none is chosen yet. loginSuccess asks for a choice
     * only while it is -1, so the chosen value must be set before the repeat login call.
     */
    private int orgId = -1;

    /**
     * Account-history popup; it stays non-null after an ordinary dismiss and is set to null only
     * when the last record is removed.
     */
    PopupWindow popupWindow;

    /**
     * Saved login names read from file in init, most recent assumed first since index 0 pre-fills
     * the username.
     */
    ArrayList<String> loginRecordList;

    public static final String EXTRA_QRCODE_LOGIN = "EXTRA_QRCODE_LOGIN";
    public static final String CHECK_OLD = "check";

    public static final String PRIVACY_ACCEPT = "PRIVACY_ACCEPT";

    /**
     * The formal-flag values below (0, 1, 2) are compared with LoginResp.getFormalFlag in
     * judegFormalUser; UNKNOWN and TEMPORARY_USER share the value 0.
     */
    public final static int UNKNOWN = 0;
    public final static int FORMAL_USER = 1; //正式用户
    public final static int ACCOUNT_FULL = 2; //账户已满
    public final static int TEMPORARY_USER = 0; //临时用户


    /**
     * Values for dialogType that Main receives.
     */
    public final static int DIALOG_ACCOUNT_FULL = 10;//账户已满

    public final static int DIALOG_TURN_FORMAL = 11; //转正提示

    public final static int DIALOG_ACCOUNT_FULL_TOP = 12; //账户已满 --top 3


    LoadingDialog myDialog;
    /**
     * Device kinds returned by the device-check call; only PAD_LABEL is compared in this file.
     */
    public static final int PHONE_LABEL = 2;
    public static final int PAD_LABEL = 1;
    private static final int ANDROID_MALL_LABEL = 2;

    /**
     * Preference keys for the phone login: the phone number, the request id and the auto-login
     * token that doPhoneLogin needs to log in again without an SMS code.
     */
    public static final String PHONE_LOGIN_REQUESTID = "PHONE_LOGIN_REQUESTID";
    public static final String PHONE_LOGIN_REQEST_TOKEN = "PHONE_LOGIN_REQEST_TOKEN";

    public static final String PHONE_LOGIN_REQEST_NUM = "PHONE_LOGIN_REQEST_NUM";


    /**
     * Used only to show how many attempts remain: 5 minus the server-reported error count.
     */
    private static final int MAX_LOGINERROR_TIMES = 5;

    public static final int ORG_INTENT_CODE = 1000;
    /**
     * True until the privacy check has run in onResume; the CLOSE_SYSTEM_DIALOGS broadcast sets it
     * back so the check runs again after the user leaves with Home.
     */
    private boolean mIsFirst = true;

    /**
     * Read from EXTRA_QRCODE_LOGIN in onCreate; when true, onResume skips automatic login and link
     * handling.
     */
    private boolean mIsScanLogin = false;

    /**
     * The device check is started before the task-root test, so it runs even for an instance that
     * finishes at once. A non-root instance started from the launcher just finishes so the running
     * task comes back to the front. Any other non-root start, such as a join link, stores the
     * link's code in AppLike.expericent_code before finishing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAndrodDevice(getResources().getBoolean(R.bool.isTab)); //检查平板还是手机
        if (!isTaskRoot() && getIntent() != null) {//重新允许整个程序
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
            getJoinCode();
            finish();
            return;
        }
        // The view set-up order matters: init binds main_view and the fields before the layout
        // listener and getJoinCode use them.
        setContentView(R.layout.activity_login);
        init();
        initReceiver();
        contentView = findViewById(android.R.id.content);
        getJoinCode();
        // Turns the default 80 into pixels; the first layout pass overwrites offset with a
        // measured value anyway.
        offset = Res.dp2px(this, offset);
        paddingtop = main_view.getPaddingTop();
        //处理窗口类型
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前window内容区域 当前高度
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);

                //计算出可见屏幕的高度
                int displayHeight = r.bottom - r.top;

                // bottom is the space below the login button inside main_view. offset is how far
                // the button lies under the visible area. For example, with a main height of 1800,
                // a visible height of 1000 and a button bottom at 1500: bottom = 300 and offset =
                // 1800 - 1000 - 300 = 500, so the top padding drops by 500 px to bring the button
                // above the keyboard.
                int bottom = main_view.getHeight() - findViewById(R.id.bt_login).getBottom();
                offset = main_view.getHeight() - displayHeight - bottom;

                //处理上底高度
                if (main_view.getHeight() <= displayHeight && main_view.getPaddingTop() != paddingtop) {
                    main_view.setPadding(main_view.getPaddingLeft(), paddingtop, main_view.getPaddingRight(), main_view.getPaddingBottom());
                } else if (main_view.getHeight() > displayHeight && offset > 0) {
                    main_view.setPadding(main_view.getPaddingLeft(), main_view.getPaddingTop() - offset, main_view.getPaddingRight(), main_view.getPaddingBottom());
                }
            }
        });
        // When the check_old resource is set to the CHECK_OLD value and the old app is installed,
        // the remove-old-app screen is opened and the rest of onCreate is skipped.
        if (getResources().getString(R.string.check_old).equals(CHECK_OLD)) {
            if (Version.isOldAppInstalled(this)) {
                Intent it = new Intent(this, removeOJActivity.class);
                startActivity(it);
                return;
            }
        }

        AppLike.EyeProtect.closeAlertTime();
        mIsScanLogin = getIntent().getBooleanExtra(EXTRA_QRCODE_LOGIN, false);
    }

    View contentView;
    int paddingtop = 0;
    int offset = 80;

    /**
     * 判断当前隐私协议是否勾选，显示默认选择状态
     */
    private void checkPrivacySign() {
        // Opens the agreement screen for a result; a RESULT_OK reply under PRIVACY_REQUEST
        // finishes this activity (see onActivityResult).
        if (!appLike.acceptPrivacy()) {
            startActivityForResult(new Intent(this, AcceptPrivacyActivity.class), PRIVACY_REQUEST);
        }
    }

    /**
     * A new link arriving while this activity is alive resets checkUpgraded, so the next login
     * checks for an upgrade again. getJoinCode2 replaces the code, using "" when the intent has no
     * data, and a non-empty code opens the join dialog at once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkUpgraded = false;
        getJoinCode2(intent);
        if (!TextUtils.isEmpty(joinCode)) {
            joinClass();
        }
    }

    /**
     * Every action below is dispatched by its exact string.
     */
    private void initReceiver() {
        recv = new BroadcastReceiver() {

            public void onReceive(Context context, Intent it) {
                String action = it.getAction();
                if ("show_pre_name".equals(action)) {
                    refreshPreName();
                } else if ("action refresh remote login".equals(action)) {
                    remoteLogin();
                } else if ("action refresh registerAble".equals(action)) {
                    registerAble();
                } else if (iv_logo != null && "img_url_update".equals(it.getAction())) {
                    Log.d("xx", appLike.getImgUrlPre() + "/login_logo.png");
                } else if ("get mobile".equals(action)) {
                    String jsonResp = it.getStringExtra("mobileInfo");
                    // The "mobileInfo" extra carries the JSON reply to DataService.getMobile and
                    // decides which forgot-password screen opens.
                    dealMobileResp(jsonResp);
                } else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) { //点击home键之后
                    Log.e("HOME", "HOME");
                    mIsFirst = true;
                } else if ("accept_privacy_policy".equals(action)) { //接受隐私政策的时候要执行的跳转操作
                    goToMain();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("img_url_update");
        filter.addAction("show_pre_name");
        filter.addAction("get mobile");
        filter.addAction("action refresh remote login");
        filter.addAction("action refresh registerAble");
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        filter.addAction("accept_privacy_policy");
        // Only senders that hold the named permission can reach this receiver.
        registerReceiver(recv, filter, "com.briretix.P_online", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orientation is forced on every resume from the stored isPad flag, which
        // checkAndrodDevice may rewrite after the server replies.
        if (appLike.isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (mIsFirst) {
            checkPrivacySign();
            mIsFirst = false;
        }

        // Automatic login runs only after the upgrade check passes. A null joinCode happens when
        // the link has no "code" parameter, and then nothing happens. An empty code first tries
        // the phone-token login and then the stored password hash. A non-empty code opens the join
        // dialog. The password path needs the name, the hash and the org id all stored, and it
        // clears the cached user first so that stale info is not reused.
        doCheckUpgrade(new Runnable() {
            @Override
            public void run() {
                if (mIsScanLogin) {
                    return;
                }

                if (joinCode != null) {
                    if (joinCode.equals("")) {
                        if (doPhoneLogin()) return;
                        if (!TextUtils.isEmpty(appLike.getLoginName()) && !TextUtils.isEmpty(appLike.getPwdMd5()) && !TextUtils.isEmpty(appLike.getOrgId())) {
                            appLike.setUserInfo(null);
                            login(appLike.getLoginName(), appLike.getPwdMd5());
                        }
                    } else {
                        joinClass();
                    }
                }
            }
        });

    }

    /**
     * Returns true when it has started a token login, so the caller skips the password login. All
     * three stored phone values must be non-empty; clearPhoneInfo after a password login or a
     * failed phone login is what makes this return false.
     */
    private boolean doPhoneLogin() {
        String phoneNum = appLike.getShared().getString(PHONE_LOGIN_REQEST_NUM, "");
        String requestId = appLike.getShared().getString(PHONE_LOGIN_REQUESTID, "");
        String token = appLike.getShared().getString(PHONE_LOGIN_REQEST_TOKEN, "");
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(token)) {
            //已经登录过，直接在背后重新登录,登录成功后，修改缓存
            loginPhoneToken(phoneNum, token, requestId);
            return true;
        }
        return false;
    }

    /**
     * The server reply is a JSON object whose "obj" holds the account's mobile and email, and
     * "userType" sits at the top level (-1 when absent). With no mobile and no email, an
     * account-error toast is shown. With only an email, the email reset screen opens. With a
     * mobile, the web reset page opens, given the OEM name, the normalised login name and the
     * mobile.
     */
    private void dealMobileResp(String jsonResp) {
        JSONObject resp;
        try {
            resp = new JSONObject(jsonResp);
            JSONObject jo = resp.optJSONObject("obj");
            String mobile = jo.optString("mobile");
            String email = jo.optString("email");
            // In this environment only the email is used, so an account with just a mobile gets
            // the error toast.
            if (BriretixProp.getServer_env().equals("u!")) { //处理美国用户的忘记密码
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showShort(this, R.string.account_error);
                } else {
                    Intent it = new Intent(context, fragmentContainer.class);
                    it.putExtra("fragment_content", "forget");
                    it.putExtra("username", et_username.getText().toString());
                    it.putExtra("user_email", email);
                    it.putExtra("user_type", resp.optInt("userType", -1));

                    startActivity(it);
                }

            } else if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
                ToastUtil.showShort(this, R.string.account_error);
            } else if (TextUtils.isEmpty(mobile)) {
                Intent it = new Intent(context, fragmentContainer.class);
                it.putExtra("fragment_content", "forget");
                it.putExtra("username", et_username.getText().toString());
                it.putExtra("user_email", email);
                it.putExtra("user_type", resp.optInt("userType", -1));
                startActivity(it);
            } else {
                fragmentContainer.build(this)
                        .putExtra("no_title_bar", true)
                        .putExtra("fragment_content_class", webFragment.class)
                        .putExtra("title", getString(R.string.forget_pwd))
                        .putExtra(webFragment.EXTRA_URL, BriretixProp.getOem_server() + "static/resetpwd/?oemName=" + BriretixProp.getOem() + "&realLoginName=" + getLoginName() + "&os=android&username=" + mobile)
                        .start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The loading dialog is closed before the window goes away. The receiver is unregistered only
     * if it was created, because an instance that finished early in onCreate never registered one.
     */
    protected void onDestroy() {
        if (myDialog != null) {
            myDialog.dismiss();
            myDialog = null;
        }
        if (recv != null)
            unregisterReceiver(recv);
        super.onDestroy();
    }

    /**
     * Hides the forgot-password link when a remote-login setting is present; it is never shown
     * again from here once hidden.
     */
    private void remoteLogin() {
        if (!TextUtils.isEmpty(appLike.getRemoteLogin())) {
            if (findViewById(R.id.forget) != null)
                findViewById(R.id.forget).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the register button when registration is off; like remoteLogin, it only ever hides.
     */
    private void registerAble() {
        if (!appLike.getRegisterAble()) {
            if (findViewById(R.id.bt_regist) != null)
                findViewById(R.id.bt_regist).setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than 1, including the default -1, hides the prefix. The button state is
     * recomputed because the username hint and content may have changed.
     */
    public void refreshPreName() {
        int showPreName = appLike.getShared().getInt("showPreName", -1);
        if (showPreName == 1) {
            et_username.setHint("");
            etPreName.setVisibility(View.VISIBLE);
            etPreName.setText(BriretixProp.getOem());
        } else {
            etPreName.setVisibility(View.GONE);
        }
        resetLoginBtnStatus();
    }

    /**
     * Binds the views and listeners, sets the login button text for the server environment,
     * pre-fills the username and possibly the stored password hash, and builds the clickable
     * privacy text.
     */
    private void init() {
        context = this;
        et_username = (EditText) findViewById(R.id.et_username);
        tv_version = (TextView) findViewById(R.id.tv_info_version);
        et_pwd = (EditText) findViewById(R.id.et_pwd);

        iv_logo = (ImageView) findViewById(R.id.logo);
        main_view = findViewById(R.id.main);

        etPreName = (EditText) findViewById(R.id.pre_name);

        clearNameIv = (ImageView) findViewById(R.id.clear_name_tv);
        clearPwIv = (ImageView) findViewById(R.id.clear_pw_tv);
        showMoreAccountIV = (ImageView) findViewById(R.id.show_more_account);
        et_username.setOnFocusChangeListener(this);
        et_pwd.setOnFocusChangeListener(this);

        clearNameIv.setOnClickListener(this);
        clearPwIv.setOnClickListener(this);
        showMoreAccountIV.setOnClickListener(this);

        // Keeps the password field in the default typeface while hiding its characters as dots.
        et_pwd.setTypeface(Typeface.DEFAULT);
        et_pwd.setTransformationMethod(new PasswordTransformationMethod());


        btLogin = (Button) findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
        verfiCode = (TextView) findViewById(R.id.verfiCode);
        verfiCode.setOnClickListener(this);
        findViewById(R.id.forget).setOnClickListener(this);

        findViewById(R.id.bt_regist).setOnClickListener(this);
        findViewById(R.id.bt_regist).setVisibility(getResources().getBoolean(R.bool.show_reg) ? View.VISIBLE : View.GONE);
        /******* 展示版 使用代码**********/
        refreshPreName();
        remoteLogin();
        registerAble();
        //显示开发版、测试版等登录提示
        String curEnv = BriretixProp.getServer_env();
        // Each environment code typed in BriretixProp gets its own button label; an empty or
        // unknown code keeps the default text.
        if (curEnv.equals("p!") || TextUtils.isEmpty(curEnv)) btLogin.setText(R.string.login);

        if (curEnv.equals("d!")) btLogin.setText(R.string.login_dev);
        else if (curEnv.equals("t!")) btLogin.setText(R.string.login_test);
        else if (curEnv.equals("u!")) btLogin.setText(R.string.login_usa);
        else if (curEnv.equals("b!")) btLogin.setText(R.string.login_gray);
        else if (curEnv.equals("y!")) btLogin.setText(R.string.login_yangguan);

        // The checkbox starts ticked only when a login name was saved before; getOrgSetting reads
        // it to decide whether to keep the name.
        if (getResources().getBoolean(R.bool.show_save_login)) {//保存用户登陆
            if (!TextUtils.isEmpty(appLike.getLoginName())) {
                CheckBox cb = (CheckBox) findViewById(R.id.save_loginname);
                cb.setChecked(true);
            }
        }

        // With saved records, the first name is shown together with the stored hash. The password
        // field then holds the hash itself, which is why every login path compares the field with
        // getPwdMd5 before hashing.
        loginRecordList = FileUtil.LoginAccountRecord.readLoginAccountRecord(this);
        if (loginRecordList.size() > 0) {
            showMoreAccountIV.setVisibility(View.VISIBLE);
            et_username.setText(loginRecordList.get(0));
            setPassword();
        } else {
            showMoreAccountIV.setVisibility(View.GONE);
            if (appLike.getLoginName() != null) {
                et_username.setText(appLike.getLoginName());
            } else {
                et_username.setText("");
            }
        }

        if (!TextUtils.isEmpty(et_username.getText().toString().trim())) {//有消息的情况下，清除按钮是显示的
            clearNameIv.setVisibility(View.VISIBLE);
        }


        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows whether the field is empty, and the login button is
                // enabled again on every edit.
                if (!TextUtils.isEmpty(et_username.getText().toString())) {
                    clearNameIv.setVisibility(View.VISIBLE);
                } else {
                    clearNameIv.setVisibility(View.GONE);
                }
                resetLoginBtnStatus();

            }
        });


        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(et_pwd.getText().toString())) {
                    clearPwIv.setVisibility(View.VISIBLE);
                } else {
                    clearPwIv.setVisibility(View.GONE);
                }
                resetLoginBtnStatus();
            }
        });


        // Enter in the password field logs in like the button does, but it skips the switchDev
        // check. Returning false lets the key event continue to the default handling.
        et_pwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!isPrivacySelected()) {
                        InputUtil.hideInputManager(Login.this);
                        Toast toast = Toast.makeText(context, getString(R.string.privacy_tip_read), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        String userName = et_username.getText().toString().replaceAll("-", "_")
                                .replaceAll(" ", "")
                                .replaceAll("－", "_")
                                .replaceAll("＿", "_");
                        // If the field still holds the stored hash it is sent unchanged; otherwise
                        // the typed text is hashed. This stops the hash from being hashed a second
                        // time.
                        String pwdMd5 = TextUtils.equals(et_pwd.getText().toString().trim(), appLike.getPwdMd5())
                                ? appLike.getPwdMd5() : MD5.getMD5(et_pwd.getText().toString());
                        login(userName, pwdMd5);
                    }
                }
                return false;
            }


        });

        // Adds the app version to the label's layout text.
        tv_version.setText(tv_version.getText().toString() + Version.getVersion(this));

        TextView tvVisitor = (TextView) findViewById(R.id.tv_visitor);
        // The visitor entry opens the join dialog with the current joinCode, which may be empty.
        tvVisitor.setOnClickListener(v -> {
            //执行游客模式
            joinClass();
        });
        // One specific OEM value hides the visitor entry but keeps its space in the layout.
        if (BriretixProp.getOem().equals("yangguan")) {
            tvVisitor.setVisibility(View.INVISIBLE);
        }
        loadImage();

        ivSelected = findViewById(R.id.iv_privacy_select);
        TextView tvPrivacy = findViewById(R.id.tv_privacy_type);
        ivSelected.setOnClickListener(this);

        // The checkbox starts in the state last saved under PRIVACY_ACCEPT, and the onClick
        // handler for iv_privacy_select updates it.
        boolean privacyAccept = appLike.getShared().getBoolean(PRIVACY_ACCEPT, false);
        ivSelected.setSelected(privacyAccept);
        // Both agreement names must occur in accept_privacy_content; otherwise indexOf returns -1
        // and setSpan rejects the range. Each span covers the first occurrence only.
        String strForText = getResources().getString(R.string.accept_privacy_content);
        SpannableString spannableString = new SpannableString(strForText);
        String strForFirst = getString(R.string.user_privacy_name);
        spannableString.setSpan(
                new PrivacyClickableSpan(strForFirst),
                strForText.indexOf(strForFirst),
                strForText.indexOf(strForFirst) + strForFirst.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        String strForsec = getString(R.string.privacy_name);
        spannableString.setSpan(
                new PrivacyClickableSpan(strForsec),
                strForText.indexOf(strForsec),
                strForText.indexOf(strForsec) + strForsec.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvPrivacy.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills the password field with the stored hash, not with a typed password; an empty hash
     * leaves the field as it is.
     */
    private void setPassword() {
        String pwdMd5 = appLike.getPwdMd5();
        if (!TextUtils.isEmpty(pwdMd5)) {
            et_pwd.setText(pwdMd5);
        }
    }

    /**
     * The logo URL is built from the OEM name: the single-page base is used for the production
     * code or an empty environment, and the OEM server for every other environment. For example,
     * with OEM "abc" the path ends in static/oeminfo/abc/yxtapk/login_logo.png.
     */
    private void loadImage() {
        String server_env = BriretixProp.getServer_env();
        String url;
        if (server_env.equals("p!") || TextUtils.isEmpty(server_env)) {
            url = String.format(BriretixProp.getSinglePagePath() + "static/oeminfo/%s/yxtapk/login_logo.png", BriretixProp.getOem());
        } else {
            url = String.format(BriretixProp.getOem_server() + "static/oeminfo/%s/yxtapk/login_logo.png", BriretixProp.getOem());

        }
        if (iv_logo == null) return;
        UrlImageViewHelper.setUrlDrawable(iv_logo, url);
    }


    /**
     * 获取邀请码
     */
    private String joinCode = "";

    /**
     * Keeps the current joinCode when the intent has no data; getQueryParameter returns null when
     * the data has no "code" parameter, which makes onResume skip link handling.
     */
    private void getJoinCode() {
        Intent it = getIntent();
        if (it != null) {
            Uri uri = it.getData();
            if (uri != null) {
                joinCode = uri.getQueryParameter("code");
                AppLike.expericent_code = joinCode;
            }
        }
    }

    /**
     * Unlike getJoinCode, an intent without data resets both joinCode and the static copy to "",
     * so an old link is not acted on again.
     */
    private void getJoinCode2(Intent it) {
        if (it != null) {
            Uri uri = it.getData();
            if (uri != null) {
                joinCode = uri.getQueryParameter("code");
                AppLike.expericent_code = joinCode;
            } else {
                joinCode = "";
                AppLike.expericent_code = "";
            }
        }
    }


    /**
     * Both fields must contain something other than whitespace; otherwise the button is disabled
     * and dimmed to 40% opacity.
     */
    private void resetLoginBtnStatus() {
        if (TextUtils.isEmpty(et_username.getText().toString().trim()) || TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
            btLogin.setAlpha(0.4f);
            btLogin.setEnabled(false);
        } else {
            btLogin.setAlpha(1.f);
            btLogin.setEnabled(true);
        }
    }

    /**
     * Handles the login, clear, history, register, forgot-password, privacy-checkbox and
     * verification-code taps.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login: { //登录
                // An environment code typed as the username switches the environment and ends the
                // process, so no login request is sent.
                if (switchDev(et_username.getText().toString())) return;
                //修改当判定是否勾选
                if (!isPrivacySelected()) {
                    InputUtil.hideInputManager(this);
                    Toast toast = Toast.makeText(context, getString(R.string.privacy_tip_read), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Here the trimmed text is compared with the stored hash and sent as-is when
                    // it matches; otherwise the untrimmed text is hashed.
                    String inputPasswd = et_pwd.getText().toString().trim();
                    String passwdMd5 = appLike.getPwdMd5();
                    if (TextUtils.equals(inputPasswd, passwdMd5)) {
                        login(getLoginName(), inputPasswd);
                    } else {
                        login(getLoginName(), MD5.getMD5(et_pwd.getText().toString()));
                    }
                }
                break;
            }

            case R.id.clear_name_tv: { //清除用户名
                et_username.setText("");
                break;
            }
            case R.id.clear_pw_tv: { //清除密码
                et_pwd.setText("");
                break;
            }
            case R.id.show_more_account: { //显示更多历史账号记录
                showMoreAccount();
                // The arrow turns upward while the popup is open; the popup's dismiss listener
                // turns it back.
                showMoreAccountIV.setRotation(180);
                break;
            }
            case R.id.bt_regist: { // 注册
                // Request code 0 makes onActivityResult copy a returned "mobile" extra into the
                // username field.
                fragmentContainer.build(this)
                        .putExtra("no_title_bar", true)
                        .putExtra("title", getString(R.string.regist))
                        .putExtra("fragment_content_class", regFragment.class)
                        .startForResult(0);
                break;
            }
            case R.id.forget: { //忘记密码
                Intent it = new Intent(this, fragmentContainer.class);
                it.putExtra("no_title_bar", true);
                it.putExtra("fragment_content", "forget_pwd");
                startActivity(it);
                break;
            }

            case R.id.iv_privacy_select: {//隐私政策 勾选框
                // The new state is written with commit(), so it is on disk before the tap returns.
                boolean select = v.isSelected();
                appLike.getShared().edit().putBoolean(PRIVACY_ACCEPT, !select).commit();
                v.setSelected(!select);
                break;
            }
            /**
             * 动态验证码 单击事件
             */
            case R.id.verfiCode: {
                //事件上报
                new VerificationCodeValue(getClass().getSimpleName(), EventName.Smsverifypevt.value(), "").send();
                findViewById(R.id.llNormalLogin).setVisibility(View.GONE);
                findViewById(R.id.rlVeritifiCodeLogin).setVisibility(View.VISIBLE);

                // The fragment is added only once; later taps just show it again until initData
                // removes it.
                if (veritificationCodeLogin == null) {
                    veritificationCodeLogin = new VeritificationCodeLogin();
                    getFragmentManager().beginTransaction().add(R.id.rlVeritifiCodeLogin, veritificationCodeLogin, "verifiTag").commit();
                }
                getFragmentManager().beginTransaction().show(veritificationCodeLogin).commit();
                break;
            }
        }
    }

    /**
     * 是否勾选了隐私协议
     *
     * @return
     */
    public boolean isPrivacySelected() {
        // Reads the on-screen checkbox, not the saved preference; the two are kept equal by the
        // checkbox click handler.
        return ivSelected.isSelected();
    }


    /**
     * 显示更多历史账号记录
     */
    private void showMoreAccount() {
        // Builds a popup from scratch each time, listing loginRecordList through the adapter, with
        // this activity receiving clicks and removals.
        View contentView = LayoutInflater.from(context).inflate(R.layout.login_account_record_layout, null);

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        LoginAccountRecordAdapter adapter = new LoginAccountRecordAdapter(loginRecordList, this);
        recyclerView.setAdapter(adapter);

        View username = findViewById(R.id.line_usernmae);

        int[] location = new int[2];
        // location[1] is the username underline's y position in the window, used as the popup's
        // top offset so the list starts at that line.
        username.getLocationInWindow(location);

        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showMoreAccountIV.setRotation(0);
            }
        });
        // More than three records caps the height at three 64 dp rows. For example, 5 records
        // gives 192 dp and the list scrolls; 3 or fewer wrap their content.
        if (loginRecordList.size() > 3) {
            popupWindow.setHeight(Res.dp2px(context, 64f) * 3);
        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.showAtLocation(username, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1]);
    }

    /**
     * Sends the normalised name to DataService.getMobile, whose reply returns through the "get
     * mobile" broadcast to dealMobileResp; an empty name shows an alert instead.
     */
    private void checkIsEmptyName() {
        if (!TextUtils.isEmpty(getLoginName())) {
            DataService.getService().getMobile(getLoginName());
        } else {
            new alertDialog(this, R.string.dialog_default_title, R.string.dialog_content_input_user, R.string.ok).show();
        }
    }

    /**
     * Matches the username against the six environment codes. On a match it clears the stored hash
     * so no password auto-login happens, saves the code under "login_switch_env" with commit() so
     * it is written before System.exit, and returns true. Any other text returns false.
     */
    @SuppressLint("ApplySharedPref")
    public boolean switchDev(String name) {
        if (name.equals("p!")) {
            appLike.setPwdMd5("");
            appLike.getShared().edit().putString("login_switch_env", "p!").commit();
            System.exit(0);
            return true;
        } else if (name.equals("d!")) {
            appLike.setPwdMd5("");
            appLike.getShared().edit().putString("login_switch_env", "d!").commit();
            System.exit(0);
            return true;
        } else if (name.equals("t!")) {
            appLike.setPwdMd5("");
            appLike.getShared().edit().putString("login_switch_env", "t!").commit();
            System.exit(0);
            return true;
        } else if (name.equals("u!")) {
            appLike.setPwdMd5("");
            appLike.getShared().edit().putString("login_switch_env", "u!").commit();
            System.exit(0);
            return true;
        } else if (name.equals("b!")) {
            appLike.setPwdMd5("");
            appLike.getShared().edit().putString("login_switch_env", "b!").commit();
            System.exit(0);
            return true;
        } else if (name.equals("y!")) {
            appLike.setPwdMd5("");
            appLike.getShared().edit().putString("login_switch_env", "y!").commit();
            System.exit(0);
            return true;
        }

        return false;
    }

    /**
     * Normalises the username: ASCII and full-width hyphens and full-width underscores become "_",
     * and spaces and newlines are removed. For example, "ab-c d" becomes "ab_cd".
     */
    private String getLoginName() {
        return et_username.getText().toString().replaceAll("-", "_")
                .replaceAll(" ", "")
                .replaceAll("－", "_")
                .replaceAll("＿", "_")
                .replaceAll("\n", "");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the registration screen; a null intent or an empty mobile leaves the
        // username as it is.
        if (requestCode == 0) {
            String mobile = data == null ? null : data.getStringExtra("mobile");
            if (!TextUtils.isEmpty(mobile)) {
                et_username.setText(mobile);
            }
        } else if (requestCode == ORG_INTENT_CODE) {
            //返回机构id
            if (data != null) {
                // A missing "select_org" extra gives -1. The repeat login then hashes a newly
                // typed password or reuses the stored hash.
                orgId = data.getIntExtra("select_org", -1);
                String pwdMd5;
                if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())
                        && !TextUtils.equals(et_pwd.getText().toString().trim(), appLike.getPwdMd5())) {
                    pwdMd5 = MD5.getMD5(et_pwd.getText().toString().trim());
                } else {
                    pwdMd5 = appLike.getPwdMd5();
                }
                login(getLoginName(), pwdMd5);
            }
        } else if (requestCode == PRIVACY_REQUEST && resultCode == RESULT_OK) { //隐私协议
            // A successful reply from the agreement screen started by checkPrivacySign closes this
            // login screen.
            finish();
        }
    }


    /**
     * Turns a login error code into a message. It closes the loading dialog first and builds the
     * message on the UI thread, because callers may run elsewhere. The default text is the
     * network-error message.
     */
    private void loginErr(final int code, final String service_phone, final LoginResp loiginResp) {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        runOnUiThread(new Runnable() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void run() {
                int msgId = R.string.dialog_content_network_err;
                String contentMsg = "";
                if (code == TErrorCode.TUSERSERVICE_NO_SUCH_USER.getValue()) {//用户或密码错
                    msgId = R.string.dialog_content_no_user;
                    String tip = mContext.getString(R.string.dialog_content_no_user_freeze);

                    if (loiginResp != null) {
                        // The remaining-attempts text appears only after more than one failure.
                        // For example, 3 failures show 5 - 3 = 2. The password field is cleared so
                        // a wrong hash is not sent again.
                        int errorTimes = loiginResp.getErrLoginTimes();
                        if (errorTimes > 1) {
                            contentMsg = String.format(tip, (MAX_LOGINERROR_TIMES - errorTimes));
                        }
                    }

                    et_pwd.setText("");
                } else if (code == TErrorCode.TUSERSERVICE_ORG_MISMATCH.getValue()) {//所选机构和源机构不匹配
                    msgId = R.string.dialog_content_org_mismatch;
                } else if (code == TErrorCode.LOGIN_ERROR_TIMES_OUT.getValue()) {//连续登陆错误次数过多
                    int leftTime = 0; //单位分钟
                    if (loiginResp != null) {
                        // The freeze time comes in milliseconds and is shown in minutes. Values
                        // above 0 and up to 1 round up to 1, and larger values are cut down: 30000
                        // ms becomes 1, 150000 ms becomes 2, and 0 stays 0.
                        float minutes = loiginResp.getLeftFreezeTime() / (float) (60 * 1000);
                        leftTime = (minutes > 1 || minutes == 0) ? (int) minutes : 1;
                    }
                    contentMsg = String.format(mContext.getString(R.string.dialog_content_no_user_times), leftTime);
                    et_pwd.setText("");
                }
                //联系电话
                if (code == TErrorCode.TUSERSERVICE_USER_EXPIRED.getValue()) {//用户过期
                    final RoundCornerDialog roundCornerDialog = new RoundCornerDialog(Login.this, R.style.MyDialogStyle);
                    roundCornerDialog.setCanceledOnTouchOutside(true);
                    roundCornerDialog.dismissCnacleBt();
                    roundCornerDialog.setFirstLine(getString(R.string.account_login_first));
                    roundCornerDialog.setSecondLine(getString(R.string.account_login_second));
                    if (!TextUtils.isEmpty(service_phone)) {
                        roundCornerDialog.setThirdLine(service_phone);
                    } else if (appLike.getUser() != null
                            && !TextUtils.isEmpty(appLike.getUser().getMyServicePhone())
                            && appLike.getUser().getOrg_id() == orgId) {
                        roundCornerDialog.setThirdLine(appLike.getUser().getMyServicePhone());
                    }
                    roundCornerDialog.show();
                    roundCornerDialog.setListener(new RoundCornerDialog.DialogClickListener() {
                        @Override
                        public void clickCancle() {
                        }

                        @Override
                        public void clickOk() {
                            roundCornerDialog.dismiss();
                            myDialog.dismiss();
                            // Tapping OK also resets the chosen org so the next attempt starts
                            // without one.
                            orgId = -1;
                        }
                    });
                } else {
                    // A built message (attempts or freeze time) takes priority over the plain
                    // message resource.
                    if (!TextUtils.isEmpty(contentMsg)) {
                        MyToast.makeText(mContext, contentMsg, MyToast.InfoType.Error).show();
                    } else {
                        MyToast.makeText(mContext, mContext.getString(msgId), MyToast.InfoType.Error).show();
                    }
                }
            }
        });
    }


    /**
     * Emits exactly one QueryNameDomainResp and then completes; it never signals an error, and a
     * failure emits an empty response, which leaves the domain empty. Unless getOem() equals the
     * literal checked here (ignoring case), the host of the OEM server URL is used. Otherwise the
     * domain cached for this name is tried first, and if it is empty the server is asked after the
     * real server setting is cleared.
     */
    @SuppressLint("AutoDispose")
    public Observable<QueryNameDomainResp> getDomain(String name) {
        return Observable.create(it -> Observable.fromCallable(() -> {
            return !BriretixProp.getOem().equalsIgnoreCase("briretix") ? Uri.parse(BriretixProp.getOem_server()).getHost() : appLike.getDomain(name);
        }).flatMap(s -> {
            if (!TextUtils.isEmpty(s)) {
                return Observable.just(new QueryNameDomainResp().setDomain(s));
            } else {
                BriretixProp.setRealoem_server(null);
                return RetrofitHelper.getService().queryNameDomain(new QueryNameDomainReq().setLoginName(name));
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(t -> {
            it.onNext(t);
            it.onComplete();
        }, e -> {
            it.onNext(new QueryNameDomainResp());
            it.onComplete();
        }));
    }

    /**
     * Runs only once the upgrade check has passed. It resolves the domain, stores it as the real
     * server and then posts the login. Results come back on the main thread and are dropped when
     * the activity's lifecycle ends. A role of -1 is sent as null, and orgId is -1 until an org
     * has been chosen.
     */
    private void login(String loginName, String passwdMd5) {
        doCheckUpgrade(() -> {
            // Example of the device string: "Android,<manufacturer>,<product>,<sdk
            // level>,<release>".
            String osInfo = "Android," + android.os.Build.MANUFACTURER + "," + android.os.Build.PRODUCT + "," + android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE;
            savePwd = passwdMd5;
            showLoading();

            int lastLoginOrgId = AppLike.getAppLike().getLastLoginOrgid();

            getDomain(loginName).flatMap(it -> {
                logger.debug("real domain " + it.getDomain());
                BriretixProp.setRealoem_server(it.getDomain());
                return RetrofitHelper.getService().doLogin(new LoginReq()
                        .setName(loginName)
                        .setVersion(BriretixProp.getApp_ver())
                        .setPasswd(passwdMd5)
                        .setRole(appLike.getRole() == -1 ? null : appLike.getRole())
                        .setOemId(appLike.getOrgId())
                        .setOstype("android")
                        .setOsInfo(osInfo)
                        .setOrgId(orgId)
                        .setLastOrgId(lastLoginOrgId)
                );
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe((resp) -> {
                        // A password login stores the hash for the next automatic login and clears
                        // the phone-login data, so only one kind of saved credential is kept.
                        loginSuccess(loginName, resp);
                        appLike.setPwdMd5(passwdMd5);
                        clearPhoneInfo();
                    }, (e) -> {
                        // loginError is called before the loading dialog is closed; loginErr
                        // closes it as well.
                        loginError(e);
                        dismissLoading();
                    });
        });


    }

    /**
     * 真实登录需要的参数
     *
     * @param mobile
     * @param token
     */
    public void loginPhone(String mobile, String token) {
        // SMS-code login: the token goes with the request as a separate argument, and
        // setCaptcha(1) marks this as a code login. There is no upgrade check here, unlike
        // login().
        showLoading();
        String osInfo = "Android," + android.os.Build.MANUFACTURER + "," + android.os.Build.PRODUCT + "," + android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE;
        int lastLoginOrgid = AppLike.getAppLike().getLastLoginOrgid();
        getDomain(mobile).flatMap(it -> {
            BriretixProp.setRealoem_server(it.getDomain());
            return RetrofitHelper.getService().doLoginPhone(new LoginReq()
                            .setName(mobile)
                            .setVersion(BriretixProp.getApp_ver())
                            .setCaptcha(1)
                            .setRole(appLike.getRole() == -1 ? null : appLike.getRole())
                            .setOemId(appLike.getOrgId())
                            .setOstype("android")
                            .setOsInfo(osInfo)
                            .setOrgId(orgId)
                            .setLastOrgId(lastLoginOrgid)
                    , token);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((resp) -> {
                    // An account that matches several orgs is not logged in here; the fragment
                    // shows the org choice and later calls loginPhoneMutli.
                    if (!checkSingleUser(resp)) {
                        if (myDialog != null) myDialog.dismiss();
                        if (veritificationCodeLogin != null) veritificationCodeLogin.showMutiOrg(mobile, resp, token);
                        return;
                    }
                    loginSuccess(resp.getLoginname(), resp);
                    //修改缓存的登录信息
                    savephoneReqest(mobile, resp.getAutoToken(), token);
                    clearPwdInfo();
                }, (e) -> {
                    dismissLoading();
                    loginError(e);
                    // A failed phone login wipes the saved login data so a bad token is not
                    // retried on the next resume.
                    clearPhoneInfo();

                });
    }


    /**
     * Repeats the phone login for the account the user picked, adding its id, login name and type.
     * The result is handled the same way as in loginPhone.
     */
    public void loginPhoneMutli(String mobile, String mytitle, long id, int mytype, String token) {
        String osInfo = "Android," + android.os.Build.MANUFACTURER + "," + android.os.Build.PRODUCT + "," + android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE;
        int lastLoginOrgid = AppLike.getAppLike().getLastLoginOrgid();
        showLoading();
        getDomain(mobile).flatMap(it -> {
            BriretixProp.setRealoem_server(it.getDomain());
            return RetrofitHelper.getService().doLoginPhone(new LoginReq()
                            .setName(mobile)
                            .setVersion(BriretixProp.getApp_ver())
                            .setRole(appLike.getRole() == -1 ? null : appLike.getRole())
                            .setCaptcha(1)
                            .setOemId(appLike.getOrgId())
                            .setLoginId(id)
                            .setLoginName(mytitle)
                            .setOstype("android")
                            .setOsInfo(osInfo)
                            .setOrgId(orgId)
                            .setLoginType(mytype)
                            .setLastOrgId(lastLoginOrgid)
                    , token);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((resp) -> {
                    if (!checkSingleUser(resp)) {
                        if (myDialog != null) myDialog.dismiss();
                        if (veritificationCodeLogin != null) veritificationCodeLogin.showMutiOrg(mobile, resp, token);
                        return;
                    }
                    loginSuccess(resp.getLoginname(), resp);
                    //修改缓存的登录信息
                    savephoneReqest(mobile, resp.getAutoToken(), token);
                    clearPwdInfo();
                }, (e) -> {
                    dismissLoading();
                    loginError(e);
                    clearPhoneInfo();
                });
    }


    /**
     * 根据token直接登录
     *
     * @param mobile
     * @param token
     * @param requestId
     */
    public void loginPhoneToken(String mobile, String token, String requestId) {
        // Automatic phone login from the stored auto token. A success does not save the phone
        // values again, so the stored auto token stays the one saved by the last SMS-code login.
        showLoading();
        String osInfo = "Android," + android.os.Build.MANUFACTURER + "," + android.os.Build.PRODUCT + "," + android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE;
        int lastLoginOrgid = AppLike.getAppLike().getLastLoginOrgid();
        getDomain(mobile).flatMap(it -> {
            BriretixProp.setRealoem_server(it.getDomain());
            return RetrofitHelper.getService().doLoginPhone(new LoginReq()
                            .setName(mobile)
                            .setVersion(BriretixProp.getApp_ver())
                            .setRole(appLike.getRole() == -1 ? null : appLike.getRole())
                            .setOemId(appLike.getOrgId())
                            .setOstype("android")
                            .setCaptcha(1)
                            .setOsInfo(osInfo)
                            .setOrgId(orgId)
                            .setAutoToken(token)
                            .setLastOrgId(lastLoginOrgid)
                    , requestId);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((resp) -> {
                    // This path closes the dialog with dismissLoading, which also handles a null
                    // myDialog.
                    if (!checkSingleUser(resp)) {
                        dismissLoading();
                        if (veritificationCodeLogin != null) veritificationCodeLogin.showMutiOrg(mobile, resp, requestId);
                        return;
                    }
                    loginSuccess(resp.getLoginname(), resp);
                    clearPwdInfo();
                }, (e) -> {
                    dismissLoading();
                    loginError(e);
                    clearPhoneInfo();
                });
    }


    private void showLoading() {
        // Every call creates a new dialog and replaces the myDialog reference without closing the
        // old one.
        myDialog = progressDialog.getMyDialog(this, R.string.loading_login, true);
        myDialog.show();
    }


    private void clearPwdInfo() {
        //账号用验证码登录时
        appLike.setPwdMd5("");
    }

    private void clearPhoneInfo() {
        // Used after a password login succeeds and after any phone login fails; see doPhoneLogin
        // for why this stops the token path.
        appLike.clearLoginData();
    }

    private void dismissLoading() {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    /**
     * Each value is committed on its own; doPhoneLogin needs all three to be non-empty.
     */
    private void savephoneReqest(String mobile, String token, String requestId) {
        appLike.getShared().edit().putString(PHONE_LOGIN_REQEST_NUM, mobile).commit();
        appLike.getShared().edit().putString(PHONE_LOGIN_REQUESTID, requestId).commit();
        appLike.getShared().edit().putString(PHONE_LOGIN_REQEST_TOKEN, token).commit();
    }

    /**
     * True for zero or one matched org; a null list also counts as a single user.
     */
    private boolean checkSingleUser(LoginResp resp) {
        List<LoginResp.MatchedOrgsBean> matchedOrgs = resp.getMatchedOrgs();
        if (matchedOrgs != null && matchedOrgs.size() > 1) {
            return false;
        }
        return true;
    }

    public void savephoneReqest(LoginResp resp, String requestId) {
        appLike.getShared().edit().putString(PHONE_LOGIN_REQEST_NUM, new Gson().toJson(resp));
        appLike.getShared().edit().putString(PHONE_LOGIN_REQUESTID, requestId);
    }

    /**
     * The domain cache is cleared so the next attempt asks for the domain again. Only an ErrorResp
     * carries a code and a LoginResp; any other failure uses code -1, which shows the
     * network-error message.
     */
    public void loginError(Throwable loginErr) {
        int errCode = -1;
        String service_phone = null;//电话
        LoginResp loiginResp = null;
        appLike.clearDomainCache();
        if (loginErr instanceof ErrorResp) {
            errCode = ((ErrorResp) loginErr).getCode();
            loiginResp = ((LoginResp) ((ErrorResp) loginErr).getObj());
            if (loiginResp != null)
                service_phone = loiginResp.getService_phone();//联系电话
            logger.error("LoginError:" + errCode);
        } else {
            logger.error("LoginError:" + loginErr.getMessage());
        }
        loginErr(errCode, service_phone, loiginResp);
    }

    /**
     * The domain and account record are saved first, even when an org still has to be chosen.
     * After that, judegFormalUser must run before saveFormalFlag, because it compares the new flag
     * with the one saved by the previous login.
     */
    public void loginSuccess(String loginName, LoginResp resp) {
        appLike.setDomain(loginName, BriretixProp.getRealoem_server());
        FileUtil.LoginAccountRecord.saveLoginAccountRecord(context, loginName);
        // Asks for an account only while no org has been chosen; the dialog's callback sets orgId
        // and logs in again, which then takes the else branch.
        if (needChooseOrg(resp) && orgId == -1) {
            myDialog.dismiss();
            showAccountDialog(resp);
        } else {
            int role = resp.getMytype();
            appLike.setRole(role);
            appLike.setUserInfo(resp);
            // The global host is set only when a user object is now cached, so the token and host
            // are set together.
            Globals.INSTANCE.setToken(AppLike.getAppLike().getToken());
            if (AppLike.getAppLike().getUser() != null)
                Globals.INSTANCE.setHost(BriretixProp.getRealoem_server());
            appLike.saveCataId(resp.getMyOrgCode());
            judegFormalUser(resp);
            saveFormalFlag(resp);
            getOrgSetting(loginName);

        }
    }

    /**
     * Set once an upgrade check has passed, or after a non-forced upgrade prompt. onNewIntent
     * resets it. goToMain passes it to Main.
     */
    boolean checkUpgraded = false;

    /**
     * 登录前检查升级
     *
     * @param runnable
     */
    private void doCheckUpgrade(final Runnable runnable) {

        // The pending action runs only after a check that reports no upgrade. A non-forced upgrade
        // opens UpdateActivity and marks the check done without running the action, so the next
        // login attempt goes straight through. A forced upgrade or a failed check leaves the flag
        // false, so every attempt checks again.
        if (!checkUpgraded) {
            CheckUpgradeUtil.checkUpgrade(this, this, new CheckUpgradeUtil.CheckUpgradeCallback() {
                @Override
                public void onSuccessAndNeedUpgrade(final com.briretix.student.lib.util.Version v, boolean isForceUpgrade) {
                    Intent it = new Intent(Login.this, UpdateActivity.class)
                            .putExtra("version", v)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                    checkUpgraded = !isForceUpgrade;
                }

                @Override
                public void onSuccess() {
                    checkUpgraded = true;
                    if (runnable != null) runnable.run();
                }

                @Override
                public void onFail(Throwable e) {
                    checkUpgraded = false;
                }
            });
        } else {
            if (runnable != null) runnable.run();
        }
    }

    /**
     * A choice is needed only with more than one matched org and a last-used org that is unset or
     * differs from the response's org. For example, a last org of 0 needs a choice, while a last
     * org of 42 with a response org of 42 does not.
     */
    private boolean needChooseOrg(LoginResp loginResp) {
        int loginOrgId = AppLike.getAppLike().getLastLoginOrgid();
        List<LoginResp.MatchedOrgsBean> matchedOrgs = loginResp.getMatchedOrgs();
        if (matchedOrgs != null && matchedOrgs.size() > 1) {
            return loginOrgId <= 0 || loginOrgId != loginResp.getOrg_id();
        }
        return false;
    }

    /**
     * Opens the org list for a result; onActivityResult reads "select_org" under ORG_INTENT_CODE.
     */
    private void chooseOrg(List<LoginResp.MatchedOrgsBean> list) {
        Intent it = new Intent(this, ChooseOrgActivity.class);
        it.putExtra("orgInfo", (Serializable) list);
        startActivityForResult(it, ORG_INTENT_CODE);
    }

    private SelectAccountDialog selectAccountDialog = null;

    /**
     * If the picker is already open, its data is replaced instead of opening a second one. Picking
     * an entry sets orgId and logs in again with that entry's login name.
     */
    private void showAccountDialog(LoginResp resp) {
        if (selectAccountDialog != null && selectAccountDialog.isShowing()) {
            logger.debug("dialog已经显示");
            selectAccountDialog.setData(resp);
        } else {
            selectAccountDialog = new SelectAccountDialog(this, resp, it -> {
                logger.debug("选择机构Id  " + it.getMyid());
                orgId = it.getMyid();
                String pwdMd5;
                if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())
                        && !TextUtils.equals(et_pwd.getText().toString().trim(), appLike.getPwdMd5())) {
                    pwdMd5 = MD5.getMD5(et_pwd.getText().toString().trim());
                } else {
                    pwdMd5 = appLike.getPwdMd5();
                }
                login(it.getLoginName(), pwdMd5);
            });
            selectAccountDialog.show();
        }
    }

    //获取组织设置信息
    private void getOrgSetting(String loginName) {
        // The settings are fetched for the user's org, which is cached by setUserInfo in
        // loginSuccess. With the save-login option, the name is kept only when the checkbox is
        // ticked, and an empty name stops the next password auto-login. Teachers need their group
        // count before Main opens.
        RetrofitHelper.getService().getOrgSetting(new OrgSettingReq(appLike.getUserOrgId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((resp) -> {
                    appLike.setOrgSettingBean(resp);
                    if (getResources().getBoolean(R.bool.show_save_login)) {
                        CheckBox cb = (CheckBox) findViewById(R.id.save_loginname);
                        if (cb.isChecked()) {
                            appLike.setLoginName(loginName);
                        } else {
                            appLike.setLoginName("");
                        }
                    } else {
                        appLike.setLoginName(loginName);
                    }

                    if (appLike.isTeacher()) {
                        getTeacherGroupNum();
                    } else {
                        goToMain();
                    }
                }, (e) -> {
                    // A settings failure shows the network-error toast and the screen stays on
                    // login.
                    loginErr(R.string.dialog_content_network_err, "", null);
                });
    }

    //获取老师班级数
    public void getTeacherGroupNum() {
        // Counts the groups in which the user is a teacher. For example, 3 groups with isTeacher
        // true on 2 of them store 2. A null list stores 0. A failure only shows a toast and does
        // not open Main.
        RetrofitHelper.getService().mySimpleGroupInfo(new TeacherGroupReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((resp) -> {
                    int teacherNum = 0;
                    if (resp != null) {
                        for (TeacherGroupInfo dto : resp) {
                            if (dto.isTeacher()) {
                                teacherNum++;
                            }
                        }
                    }
                    appLike.setTeacherGroupNum(teacherNum);
                    goToMain();
                }, (e) -> {
                    logger.debug("mySimpleGroupInfo error" + e);
                    ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
                });
    }

    /**
     * Closes the loading dialog. Without accepted privacy terms it opens the agreement screen and
     * stays here; its "accept_privacy_policy" broadcast calls this method again. Otherwise it sets
     * the eye-protection timer (off for teachers) and the daily reminder for students, saves the
     * chosen org, and opens Main with the original link data before finishing.
     */
    void goToMain() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
        if (appLike.acceptPrivacy()) {
            //默认护眼功能
            if (appLike.isTeacher()) {
                AppLike.EyeProtect.closeAlertTime();
            } else {
                AppLike.EyeProtect.startDate = new Date();
                AppLike.EyeProtect.updateAlertTime();
            }
            if (!appLike.isTeacher()) {
                String nowLoginName = appLike.getLoginName();
                if (nowLoginName != null) {
                    compareLoginName(nowLoginName);
                    //获取时间戳
                    AppLike.NineClockRemind.getServerTime();
                }
            }
            // Only a positive org id is saved as the last one, so -1 never replaces a saved org.
            if (orgId > 0) {
                appLike.setLastLoginOrgid(orgId);
            }
            getTimeZone();
            AppLike.writetoken = null;
            Intent it = new Intent(this, Main.class).putExtra("checkUpgraded", checkUpgraded)
                    .putExtra("showDialogTip", dialogType);
            it.setData(getIntent().getData());
            startActivity(it);
            finish();
        } else {
            Intent checkPrivacy = new Intent(this, AcceptPrivacyActivity.class);
            startActivity(checkPrivacy);
        }

    }

    @Override
    public String getName() {
        return "登录";
    }

    /**
     * 排除掉设备时区不为东八区的用户
     */
    private void getTimeZone() {
        // Subtracting ZONE_OFFSET and comparing with the current time yields that offset. In UTC+8
        // it is 28,800,000 ms, which gives 8 hours. The integer division cuts half-hour zones
        // down, so UTC+5:30 gives 5. ZONE_OFFSET leaves daylight saving out. Any value other than
        // 8 asks DataService for the IP.
        Calendar c = Calendar.getInstance(); //系统当前时间
        int zoneOffset = c.get(Calendar.ZONE_OFFSET); //时区差
        c.add(Calendar.MILLISECOND, -zoneOffset);
        Long nowTime = c.getTimeInMillis();//当前时间去掉时间偏移量
        Long zoneOffsetHour = (System.currentTimeMillis() - nowTime) / (60 * 60 * 1000);
        Log.e("xxxx", "当前时区" + zoneOffsetHour);
        if (zoneOffsetHour != 8) {
            DataService.getService().getIp(appLike.getToken());
        }
    }

    /**
     * A different student name from the one the reminder saved replaces it and clears the
     * reminder's data, so one account's reminders are not carried to the next.
     */
    private void compareLoginName(String nowLoginName) {
        //保存上次的登陆名
        String preLoginName = AppLike.NineClockRemind.getLoginName();
        Log.e("时间", preLoginName + "--" + nowLoginName);
        if (!preLoginName.equals(nowLoginName)) {
            AppLike.NineClockRemind.saveLoginName(nowLoginName);
            AppLike.NineClockRemind.clearData();
        }
    }

    /**
     * Compares the flag from the last login with the new one, only for the same login name. For
     * example, 0 then 1 and 2 then 1 give the turn-formal dialog, 0 then 2 gives account-full, and
     * any other flag followed by 2 gives the top account-full dialog. Any other case leaves
     * dialogType unchanged.
     */
    public void judegFormalUser(LoginResp resp) {
        int userFlag = appLike.getShared().getInt("formalFlag", -1);
        int formalFlag = resp.getFormalFlag();
        String localLoginName = appLike.getShared().getString("loginNameFlag", "");
        String loginName = resp.getLoginName();
        if (userFlag == 0 && formalFlag == 1 && localLoginName.equals(loginName)) { //转正提示
            dialogType = DIALOG_TURN_FORMAL;
        } else if (userFlag == 0 && formalFlag == 2 && localLoginName.equals(loginName)) { //账户已满
            dialogType = DIALOG_ACCOUNT_FULL;
        } else if (userFlag == 2 && formalFlag == 1 && localLoginName.equals(loginName)) { //账户已满的转正;
            dialogType = DIALOG_TURN_FORMAL;
        } else if (formalFlag == 2 && localLoginName.equals(loginName)) { //账户已满
            dialogType = DIALOG_ACCOUNT_FULL_TOP;
        }
    }

    /**
     * Saves the flag and name that the next login's judegFormalUser compares with.
     */
    public void saveFormalFlag(LoginResp resp) {
        int formalFlag = resp.getFormalFlag();
        String loginName = resp.getLoginName();
        appLike.getShared().edit().putInt("formalFlag", formalFlag).apply();
        appLike.getShared().edit().putString("loginNameFlag", loginName).apply();
    }

    /**
     * The focused field's underline switches to the focus colour. Only that field's clear icon may
     * show, and the other field's icon is hidden.
     */
    @Override
    public void onFocusChange(View v, boolean has) {
        int getFocusViewId = v.getId();
        switch (getFocusViewId) {
            case R.id.et_pwd: { //密码得到焦点
                findViewById(R.id.line_pwd).setBackgroundColor(has ? ContextCompat.getColor(this, R.color.login_line_focus) : ContextCompat.getColor(this, R.color.login_line));
                if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    clearPwIv.setVisibility(View.VISIBLE);
                }
                clearNameIv.setVisibility(View.INVISIBLE);
            }
            break;
            case R.id.et_username: { // 用户名获得焦点
                findViewById(R.id.line_usernmae).setBackgroundColor(has ? ContextCompat.getColor(this, R.color.login_line_focus) : ContextCompat.getColor(this, R.color.login_line));
                if (!TextUtils.isEmpty(et_username.getText().toString().trim())) {
                    clearNameIv.setVisibility(View.VISIBLE);
                }
                clearPwIv.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }

    /**
     * Asks for confirmation, then deletes the record from the file and from the open popup's
     * adapter. It clears the username when it shows the deleted name. When loginRecordList is
     * empty, the popup closes and the arrow is hidden with a width of 0; since it was just set
     * INVISIBLE, the width branch always sets 0.
     */
    @Override
    public void removeItem(String accountName) {
        confirmDialog confirm = new confirmDialog(mContext, mContext.getString(R.string.tip),
                mContext.getString(R.string.warn_confirm_to_delete_account, accountName),
                mContext.getString(R.string.warn_clear), mContext.getString(R.string.cancel));

        confirm.setOnClickListener(new confirmDialog.OnClickListener() {
            @Override
            public void onOk(confirmDialog dialog) {
                dialog.dismiss();

                FileUtil.LoginAccountRecord.deleteLoginAccountRecord(mContext, accountName);
                if (popupWindow != null) {

                    RecyclerView recyclerView = popupWindow.getContentView().findViewById(R.id.recycler_view);
                    LoginAccountRecordAdapter adapter = (LoginAccountRecordAdapter) recyclerView.getAdapter();
                    adapter.removeItem(accountName);
                    if (accountName.contentEquals(et_username.getText())) {
                        et_username.setText("");
                    }
                    if (loginRecordList.size() <= 0) {
                        showMoreAccountIV.setRotation(0);

                        popupWindow.dismiss();
                        popupWindow = null;
                        showMoreAccountIV.setVisibility(View.INVISIBLE);
                        ViewGroup.LayoutParams layoutParams = showMoreAccountIV.getLayoutParams();
                        if (showMoreAccountIV.getVisibility() == View.VISIBLE) {
                            layoutParams.width = layoutParams.height;
                        } else {
                            layoutParams.width = 0;
                        }
                        showMoreAccountIV.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onCancel(confirmDialog dialog) {
                dialog.dismiss();
            }
        });
        confirm.show();
    }

    /**
     * Picking a history entry fills only the username; the password field is left as it is.
     */
    @Override
    public void clickedItem(String name) {
        et_username.setText(name);

        popupWindow.dismiss();
    }

    /**
     * Requires the privacy box to be ticked. Any open join dialog is closed before a new one is
     * shown with the current code, so repeat calls never stack dialogs.
     */
    private void joinClass() {
        if (!isPrivacySelected()) {
            ToastUtil.showShort(context, "请阅读并同意用户协议和隐私政策");
            return;
        }
        if (joinExperiencedClassDialog != null && joinExperiencedClassDialog.isShowing()) {
            joinExperiencedClassDialog.dismiss();
        }
        joinExperiencedClassDialog = new JoinExperiencedClassDialog(this);
        joinExperiencedClassDialog.setCode(joinCode);
        joinExperiencedClassDialog.show();
    }

    JoinExperiencedClassDialog joinExperiencedClassDialog;


    /**
     * 检查设备是手机还是平板
     */
    private void checkAndrodDevice(boolean isTab) {
        // Runs only until one server reply has been received. The local resource guess is saved
        // first. A reply of 1 (PAD_LABEL) or 2 rewrites the saved "isPad", while 0 keeps the
        // guess. A failed request leaves the check unmarked, so the next onCreate tries again.
        if (!appLike.getHasCheckDevice()) {
            appLike.setIsPad(isTab);
            String name = Build.MODEL;
            RetrofitHelper.getService().checkAndrodDevice(new CheckAndrodDeviceReq(name))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe((resp) -> {
                        appLike.setHasCheckDevice(true);
                        if (resp.device != 0) {
                            logger.debug("请求接口后，是否是平板:" + (resp.device == PAD_LABEL));
                            appLike.getShared().edit().putBoolean("isPad", resp.device == PAD_LABEL).commit();
                        } else {
                            logger.debug("设备未知，是否是平板:" + appLike.isPad());
                        }
                    }, (e) -> {
                        logger.debug("请求接口失败");
                        appLike.setHasCheckDevice(false);
                    });
        }
    }

    /**
     * Span for one agreement name. A tap opens the matching document, chosen by comparing the
     * stored text with the two string resources, and the span is drawn in a fixed colour with no
     * underline.
     */
    class PrivacyClickableSpan extends ClickableSpan {
        private String text;

        public PrivacyClickableSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (TextUtils.equals(text, getString(R.string.user_privacy_name))) {
                PrivacyContentActivity.Companion.showPrivacy(Login.this, PrivacyContentActivity.Companion.getUSER_TYPE());
            } else if (TextUtils.equals(text, getString(R.string.privacy_name))) {
                PrivacyContentActivity.Companion.showPrivacy(Login.this, PrivacyContentActivity.Companion.getPRIVACY_TYPE());
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF10BEA0"));
            ds.setUnderlineText(false);
        }
    }


    /*********************************************************
     *                     动态验证码
     *********************************************************/
    VeritificationCodeLogin veritificationCodeLogin = null;

    /**
     * Goes back from the SMS-code view to the normal login view. It removes the fragment and sets
     * the field to null so the next tap on the code link creates a new one, then clears both input
     * fields.
     */
    public void initData() {
        findViewById(R.id.llNormalLogin).setVisibility(View.VISIBLE);
        findViewById(R.id.rlVeritifiCodeLogin).setVisibility(View.GONE);
        getFragmentManager().beginTransaction().remove(veritificationCodeLogin).commit();
        veritificationCodeLogin = null;
        et_username.setText("");
        et_pwd.setText("");
    }


}
