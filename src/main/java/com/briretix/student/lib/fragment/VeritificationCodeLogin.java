/*
 * Runs a phone-number login screen that needs a picture code, a slider check and an SMS code
 * before it hands off to the hosting Login activity. On resume the picture code is fetched into
 * image_security. Tapping the SMS-code text resolves the server domain for the number and then
 * starts the slider. Slider success starts a 60-second countdown, and hasFinished stops the text
 * watchers from re-enabling the code text while it runs. Tapping login also resolves the domain
 * first, then calls checkSms. A result of 0 calls Login.loginPhone, and any other result becomes a
 * tip dialog through processWrongCode. getDomain writes the server base into BriretixProp, and
 * getBitmap reads it back when it builds the image URL.
 */
package com.briretix.student.lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Login;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.QueryNameDomainReq;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.model.VerificationCodeValue;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.sliderValidata.SliderValidata;
import com.briretix.student.lib.util.EventName;
import com.briretix.student.lib.util.InputUtil;
import com.briretix.student.lib.util.PhoneUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.PhoneTipDialog;
import com.briretix.student.lib.view.SelectAccountDialog;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.apache.log4j.Logger;

/**
 * Implements OnClickListener itself, so the single onClick switch serves every view that init
 * registers.
 */
public class VeritificationCodeLogin extends BaseFragment implements View.OnClickListener {

    private View view;

    /**
     * init also assigns each of these bound fields with findViewById, so they hold the inflated
     * views once onCreateView has run.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.et_phone)
    EditText et_phone;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.clear_name_tv)
    ImageView image_clear_phone;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.security_image_iv)
    ImageView image_security;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.security_image_code_et)
    EditText et_security_image_code;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.security_code_tv)
    TextView tv_security_code;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.security_code_et)
    EditText et_security_code;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.bt_login)
    Button bt_login;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.tvUserNameLogin)
    TextView tvUserNameLogin;

    /**
     * Created once per fragment instance in onCreate, before any view exists, so its result
     * listener stays in place when the view is rebuilt.
     */
    private SliderValidata mSliderValidata;

    /* 获取验证码错误返回值 */
    private static final int WRONG_IMG_CODE = 101;
    private static final int WRONG_SMS_CODE = 102;
    private static final int EXCEED_MAX_SMS_SEND_TIMES = 103;
    private static final int WRONG_LOGIN_NAME = 104;
    private static final int WRONG_NOT_MATCH = 105;
    private static final int WRONG_MOBILE = 155;
    private static final int GET_CODE_SUCCEED = 0;
    /**
     * Passed as the last argument of every forwarded onActivityResult call; SliderValidata decides
     * what it means.
     */
    private static final int GET_CODE_OVER_LIMITED = 3;

    Logger logger = Logger.getLogger(VeritificationCodeLogin.class);

    /**
     * Set only when the host context is a Login. The bt_login branch calls it without a null
     * check, so this fragment expects a Login host.
     */
    Login mLogin;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Login) {
            mLogin = (Login) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSliderValidata = new SliderValidata();
        mSliderValidata.setSliderListener(mSliderRsult);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_verification_code_login, container, false);
        init(view);
        // Sends a VerificationCodeValue event tagged View each time the view is inflated, not only
        // on first creation.
        new VerificationCodeValue(getClass().getSimpleName(), EventName.View.value(), "Login").send();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the picture code again on every resume, so coming back from another screen shows
        // a fresh image.
        getBitmap();
    }

    /**
     * Continuation that getDomain runs only after it has stored a non-empty domain.
     */
    interface DomainInterface {
        void next();
    }

    /**
     * The findViewById lookups must come first, because the listener setup and initLoginBtn below
     * dereference these fields.
     */
    private void init(View view) {
        et_phone = view.findViewById(R.id.et_phone);
        image_clear_phone = view.findViewById(R.id.clear_name_tv);
        image_security = view.findViewById(R.id.security_image_iv);
        et_security_image_code = view.findViewById(R.id.security_image_code_et);
        tv_security_code = view.findViewById(R.id.security_code_tv);
        et_security_code = view.findViewById(R.id.security_code_et);
        bt_login = view.findViewById(R.id.bt_login);
        tvUserNameLogin = view.findViewById(R.id.tvUserNameLogin);

        image_clear_phone.setOnClickListener(this);
        image_security.setOnClickListener(this);
        tv_security_code.setOnClickListener(this);
        tvUserNameLogin.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        addTextWatcher();
        initLoginBtn();
    }

    private void addTextWatcher() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // One watcher is shared by both code fields, so an edit in either re-evaluates the
            // login button and the SMS-code text together.
            @Override
            public void afterTextChanged(Editable s) {
                setLoginButton();
                setEnabled();
            }
        };
        et_security_code.addTextChangedListener(watcher);
        et_security_image_code.addTextChangedListener(watcher);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginButton();
                setEnabled();
                // Hides the clear icon when the phone field is empty. The visibility check skips a
                // redundant set when the icon is already shown.
                if (s.length() == 0) {
                    image_clear_phone.setVisibility(View.GONE);
                } else {
                    if (image_clear_phone.getVisibility() != View.VISIBLE) {
                        image_clear_phone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Enables login only when the trimmed phone and SMS code are both non-empty; the picture-code
     * text plays no part. For example, a phone of "   " trims to empty, which disables the button
     * and sets alpha 0.4.
     */
    private void setLoginButton() {
        if (TextUtils.isEmpty(et_phone.getText().toString().trim()) || TextUtils.isEmpty(et_security_code.getText().toString().trim())) {
            bt_login.setEnabled(false);
            bt_login.setAlpha(0.4f);
        } else {
            bt_login.setEnabled(true);
            bt_login.setAlpha(1f);
        }
    }

    public void getBitmap() {
        // Creates the device UUID lazily and stores it in appLike. The picture request, checkSms
        // and loginPhone then all send the same id, lowercased.
        if (TextUtils.isEmpty(appLike.getDeviceUUID())) {
            appLike.setDeviceUUID(Res.getDeviceUUID());
        }
        final String uuid = appLike.getDeviceUUID().toLowerCase();
        // The Math.random parameter makes each request URL distinct. The base is the current
        // realoem server, which getDomain may have replaced.
        String url = BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?r=" + Math.random() + "&briretix-requestid=" + uuid;
        DataService.getService().getImageCode(url, new DataService.CallBack() {
            @Override
            public void onSuccess(Object response) {
                final Bitmap bitmap = (Bitmap) response;
                final Activity activity = getActivity();
                // Skips the update when the fragment is detached. Otherwise it posts to the UI
                // thread, because the ImageView must be changed there.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        image_security.setImageBitmap(bitmap);
                    }
                });
            }

            // A failed fetch leaves the previous image in place.
            @Override
            public void onFail(String e) {
            }
        });
    }

    /**
     * Stays false from the first countdown tick until onFinish, and blocks setEnabled so typing
     * cannot re-enable the SMS-code text mid-countdown.
     */
    private boolean hasFinished = true;

    private void setEnabled() {
        if (!hasFinished) return;
        // The SMS-code text is enabled only when the trimmed phone passes PhoneUtil.isMobileNum.
        if (TextUtils.isEmpty(et_phone.getText().toString().trim()) || !PhoneUtil.isMobileNum(et_phone.getText().toString().trim())) {
            tv_security_code.setEnabled(false);
            tv_security_code.setAlpha(0.4f);
        } else {
            tv_security_code.setEnabled(true);
            tv_security_code.setAlpha(1f);
        }
    }

    /**
     * Builds the dialog on the UI thread from a string resource id. Every call from
     * processWrongCode passes false for isSuccess.
     */
    private void showTip(final int id, final boolean isSuccess){
        getActivity().runOnUiThread(()->{
            PhoneTipDialog phoneTipDialog = new PhoneTipDialog(mContext, getString(id), isSuccess);
            phoneTipDialog.setCanceledOnTouchOutside(true);
            phoneTipDialog.show();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUserNameLogin:// 跳转账号密码登录页面
                ((Login) getActivity()).initData();
                break;
            case R.id.clear_name_tv:
                et_phone.setText("");
                break;
            case R.id.security_image_iv:
                getBitmap();
                break;
            case R.id.security_code_tv:
                String phoneNum = et_phone.getText().toString().trim();
                // This branch checks only for exactly 11 characters; a 10-character entry gets the
                // please_input_right_phone toast. The isMobileNum check governs the enabled state
                // in setEnabled.
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
                    new VerificationCodeValue(getClass().getSimpleName(), EventName.Getsms.value(), "").send();
                    // Resolves the domain first, so the slider starts only after the server base
                    // for this number has been stored.
                    getDomain(phoneNum, ()-> mSliderValidata.startSliderFragment(this));
                } else {
                    ToastUtil.showShort(mContext, R.string.please_input_right_phone);
                }
                break;
            case R.id.bt_login:
                // Stops before any event or request when privacy is not accepted, hiding the
                // keyboard and showing a toast instead.
                if(!mLogin.isPrivacySelected()){
                    InputUtil.hideInputManager(getContext());
                    ToastUtil.showShort(getContext(), "请阅读并同意用户协议和隐私政策");
                    return;
                }
                new VerificationCodeValue(getClass().getSimpleName(), EventName.Login.value(), "").send();
                // The phone and SMS code are read inside the callbacks. Edits made while the
                // domain or checkSms request is in flight are therefore the values sent.
                getDomain(et_phone.getText().toString().trim(), ()->{
                    DataService.getService().checkSms(et_phone.getText().toString().trim(), et_security_code.getText().toString().trim(), appLike.getDeviceUUID().toLowerCase(), new DataService.CheckUserWithImgCode() {
                        @Override
                        public void success(final int code) {
                            final Activity activity = getActivity();
                            if (activity == null) return;
                            activity.runOnUiThread(() -> {
                                // A code of 0 continues straight to Login.loginPhone with the same
                                // trimmed phone and lowercased device UUID.
                                if (code == 0) {
                                    logger.debug("开始登录");
                                    ((Login) activity).loginPhone(et_phone.getText().toString().trim(),  appLike.getDeviceUUID().toLowerCase());
                                } else {
                                    logger.debug("未验证通过，无法登录。code="+code);
                                    processWrongCode(code);
                                }
                            });
                        }

                        @Override
                        public void fail() {
                            logger.debug("无法登录，验证失败");
                            final Activity activity = getActivity();
                            if (activity == null) return;
                            // A failed check is passed on as -1, which falls to the default
                            // check_fail tip.
                            activity.runOnUiThread(()-> processWrongCode(-1));
                        }
                    });
                });
                break;
            default:
                break;
        }
    }

    private void initLoginBtn() {
        String env = BriretixProp.getServer_env();
        // Both "p!" and an empty env get the plain login label. Any env value not listed here
        // keeps the label from the layout.
        if (env.equals("p!") || TextUtils.isEmpty(env)) {
            bt_login.setText(R.string.login);
        } else {
            if (env.equals("d!")) {
                bt_login.setText(R.string.login_dev);
            } else if (env.equals("t!")) {
                bt_login.setText(R.string.login_test);
            } else if (env.equals("u!")) {
                bt_login.setText(R.string.login_usa);
            } else if (env.equals("b!")) {
                bt_login.setText(R.string.login_gray);
            } else if (env.equals("y!")) {
                bt_login.setText(R.string.login_yangguan);
            }
        }
    }

    /**
     * Shows a SelectAccountDialog built from the login response. The chosen account's login name,
     * id and type go to loginPhoneMutli with the original loginInfo and the lowercased device
     * UUID.
     */
    public void showMutiOrg(String loginInfo, LoginResp response, String defaultNum) {
        SelectAccountDialog selectAccountDialog = new SelectAccountDialog(getContext(), response,
                bean -> {
                    logger.debug("登录传参  " + loginInfo + "  " + bean.getLoginId() + "  " + bean.getLoginType() + "   " + bean.getLoginName());
                    ((Login) getActivity()).loginPhoneMutli(loginInfo, bean.getLoginName(), bean.getLoginId(), bean.getLoginType(), appLike.getDeviceUUID().toLowerCase());
                });
        selectAccountDialog.show();
    }

    /*验证码错误处理*/
    final void processWrongCode(int errorCode) {
        // WRONG_MOBILE and WRONG_NOT_MATCH both show wrong_phone. Any code not listed, including
        // the -1 from a failed check, shows check_fail.
        switch (errorCode) {
            case WRONG_SMS_CODE: //验证码输入错误
                showTip(R.string.wrong_sms_code, false);
                break;
            case WRONG_IMG_CODE://图片验证码错误
                showTip(R.string.security_code_error, false);
                break;
            case WRONG_MOBILE://手机号错误
                showTip(R.string.wrong_phone, false);
                break;
            case EXCEED_MAX_SMS_SEND_TIMES://短信发送次数超限
                showTip(R.string.sms_limit, false);
                break;
            case WRONG_LOGIN_NAME://登录名错误
                showTip(R.string.wrong_loginname, false);
                break;
            case WRONG_NOT_MATCH:
                showTip(R.string.wrong_phone, false);
                break;
            default:
                showTip(R.string.check_fail, false);
                break;
        }
    }

    /**
     * Counts down 60 seconds in 1-second steps. Integer division gives whole seconds, so 59000 ms
     * left shows "59s".
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            hasFinished = false;
            tv_security_code.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Re-enables the SMS-code text at full alpha without re-checking the phone number; the
            // next text change runs setEnabled again.
            hasFinished = true;
            tv_security_code.setText(R.string.get_security_code);
            tv_security_code.setEnabled(true);
            tv_security_code.setAlpha(1f);
        }
    };


    /**
     * Slider success disables the SMS-code text and starts the countdown. onError does nothing, so
     * the text keeps whatever state setEnabled last gave it.
     */
    private SliderValidata.ISliderResult mSliderRsult = new SliderValidata.ISliderResult() {
        @Override
        public void onSuccess() {
            tv_security_code.setEnabled(false);
            tv_security_code.setAlpha(0.4f);

            timer.start();
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * Runs the domain query on the io scheduler and handles the result on the main thread.
     * AutoDispose ties the subscription to this fragment's lifecycle. A non-empty domain replaces
     * the realoem server before next() runs. An empty domain or an error shows a network-error
     * toast, and next() is never called.
     */
    private void getDomain(String loginName, DomainInterface di) {
        RetrofitHelper.getService().queryNameDomain(new QueryNameDomainReq().setLoginName(loginName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(rsp -> {
                    if (!TextUtils.isEmpty(rsp.getDomain())) {
                        logger.debug("domain----" + rsp.getDomain());
                        BriretixProp.setRealoem_server(rsp.getDomain());
                        di.next();
                    } else {
                        logger.debug("获取domain--未响应");
                        ToastUtil.showNetErrorShort(mContext);
                    }
                }, e->{
                    logger.debug("获取domain失败");
                    ToastUtil.showNetErrorShort(mContext);
                });
    }

    private String getPhoneNum() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the slider helper with the current trimmed phone and
        // GET_CODE_OVER_LIMITED, whatever the request code.
        mSliderValidata.onActivityResult(requestCode, resultCode, data, getPhoneNum(), GET_CODE_OVER_LIMITED);
    }
}
