/*
 * Binds or changes the signed-in user's mobile number. Asking for an SMS code first checks the
 * number through DataService.checkMobile, then runs a slider check through SliderValidata; that
 * check's success callback starts a 60-second countdown on the get-code button. Save sends the
 * number and SMS code to bindPhone. On success the number is stored in the cached user and the
 * activity closes when the tip is dismissed; known error codes show a tip that leaves the screen
 * open. Text watchers keep both buttons enabled only when their inputs allow, and hasFinished
 * stops them from re-enabling get-code mid-countdown.
 */
package com.briretix.student.lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BindPhoneReq;
import com.briretix.student.lib.api.response.ErrorResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.RandomCodeResp;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.sliderValidata.SliderValidata;
import com.briretix.student.lib.util.PhoneUtil;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.PhoneTipDialog;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.apache.log4j.Logger;

/**
 *修改电话
 */
public class modifyPhoneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Server error codes compared with ErrorResp.getCode() in bindPhone. ALREADY_EXISTS is also
     * the checkMobile result for a number already bound, and MOBILE_ALREADY_EXISTS is passed into
     * the slider's onActivityResult.
     */
    public static final int ALREADY_EXISTS = 110002;
    public static final int DISMATCH = 110001;
    public static final int MOBILE_LOGINNAME_MIS_MATCH = 111003;
    public static final int EXCEED_MAX_SMS_SEND_TIMES = 111002;
    public static final int WRONG_SMS_CODE = 111001;
    public static final int WRONG_IMG_CODE = 111000;
    public static final int MOBILE_ALREADY_EXISTS = 6;

    public static final int WRONG_USER_CODE = 110000;
    Logger logger = Logger.getLogger(modifyPhoneFragment.class);
    Context mContext;

    EditText phoneEt;
    ImageView ivClearPhone;
    TextView saveTv;
    EditText securityImageEt;
    ImageView securityImageIv;
    TextView securityCodetv;
    EditText securityCodeEt;
    View view;
    TextView tvTitle;
    /**
     * Created in onCreate with mSliderRsult as its listener; that field is set by an initialiser
     * at construction, so it already exists when onCreate runs.
     */
    private SliderValidata mSliderValidata;

    /**
     * Result values compared against responses: 0 is success for both checkMobile and the
     * random-code call, while 3 (over limit) is only checked in getRandomCode.
     */
    private static final int GET_CODE_SUCCEED = 0;
    private static final int  GET_CODE_OVER_LIMITED = 3;  //短信超限

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSliderValidata = new SliderValidata();
        mSliderValidata.setSliderListener(mSliderRsult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_modify_phone, container, false);
        mContext = getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView back = (ImageView) view.findViewById(R.id.back_image);
        phoneEt = (EditText) view.findViewById(R.id.phone_et);
        saveTv = (TextView) view.findViewById(R.id.save);
        securityImageEt = (EditText) view.findViewById(R.id.security_image_code_et);
        securityImageIv = (ImageView) view.findViewById(R.id.security_image_iv);
        securityCodetv = (TextView) view.findViewById(R.id.security_code_tv);
        securityCodeEt = (EditText) view.findViewById(R.id.security_code_et);
        ivClearPhone = (ImageView) view.findViewById(R.id.ivClearPhone);
        ivClearPhone.setOnClickListener(this);
        back.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        securityImageIv.setOnClickListener(this);
        securityCodetv.setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.title_name);
        // The title depends on whether the cached user already has a mobile. bindPhone later
        // compares this title text to choose its success message, so these two strings also decide
        // that.
        LoginResp user = appLike.getUser();
        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
            tvTitle.setText(getString(R.string.modify_phone));
        } else {
            tvTitle.setText(getString(R.string.bind_phone));
        }
        addTextWatcher();
    }

    /**
     * Only modify value 3 is handled, storing the new mobile on the cached user and persisting it;
     * other values do nothing.
     */
    public void saveInfo(int modify, String s) {
        switch (modify) {
            case 3:
                appLike.getUser().setMobile(s);
                appLike.saveUserInfo();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                getActivity().finish();
                break;
            case R.id.ivClearPhone:
                phoneEt.setText("");
                break;
            case R.id.save:
                // Only the phone and SMS code are sent; updateSaveColor enables save only when
                // both are non-empty.
                String phone = phoneEt.getText().toString().trim();
                String trim = securityCodeEt.getText().toString().trim();
                bindPhone(phone, trim);
                break;
            case R.id.security_code_tv:
                final String phoneNum = phoneEt.getText().toString().trim();
                // A length-11 check before any network call, separate from the
                // PhoneUtil.isMobileNum test that setEnabled applies to the same field.
                if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                    ToastUtil.showShort(mContext, R.string.please_input_right_phone);
                } else {
                    // The second argument is 0 for teachers and 1 otherwise. ALREADY_EXISTS shows
                    // the bound-number tip, and GET_CODE_SUCCEED opens the slider screen, whose
                    // outcome returns through onActivityResult. Any other value shows the generic
                    // failure tip.
                    DataService.getService().checkMobile(phoneNum, (appLike.isTeacher() ? 0 : 1), new DataService.CheckUserWithImgCode() {
                        @Override
                        public void success(int result) {
                            final Activity activity = getActivity();
                            // The callback can arrive after the fragment is detached, so a null
                            // activity ends it before any view work; view changes are posted with
                            // runOnUiThread.
                            if (activity == null) return;
                            activity.runOnUiThread(() -> {
                                if (result == ALREADY_EXISTS) {
                                    showTip(R.string.phone_is_bond, false);
                                } else if (result == GET_CODE_SUCCEED) {
                                    mSliderValidata.startSliderFragment(modifyPhoneFragment.this);
                                } else {
                                    showTip(R.string.get_sms_fail, false);
                                }
                            });

                        }

                        @Override
                        public void fail() {

                            final Activity activity = getActivity();
                            if (activity == null) return;
                            activity.runOnUiThread(() -> {
                                showTip(R.string.get_sms_fail, false);
                            });
                        }

                    });
                }
                break;
            case R.id.security_image_iv:
                getBitmap();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getBitmap();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a slider screen closed any other way is ignored and the
        // countdown never starts.
        if (resultCode == -1) {
            mSliderValidata.onActivityResult(requestCode, resultCode, data, getPhoneNum(), MOBILE_ALREADY_EXISTS);
        }
    }

    private String getPhoneNum() {
        return phoneEt.getText().toString().trim();
    }

    /**
     * True while no countdown runs: the timer sets it false on each tick and true on finish. While
     * it is false, setEnabled returns early, so editing the phone cannot re-enable get-code
     * mid-countdown.
     */
    private boolean hasFinished = true;
    private SliderValidata.ISliderResult mSliderRsult = new SliderValidata.ISliderResult() {
        @Override
        public void onSuccess() {
            securityCodetv.setEnabled(false);
            securityCodetv.setAlpha(0.4f);
            timer.start();
        }

        @Override
        public void onError(Throwable throwable) {
        }
    };

    @Override
    public String getName() {
        return "修改电话";
    }

    /**
     * 获取验证码
     */
    public void getBitmap() {
        // Appending Math.random() as the query string makes every load's URL different, so each
        // resume or image tap fetches a new image.
        String imageCode = BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?" + Math.random();
        DataService.getService().getImageCode(imageCode, new DataService.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                // The callback's result object is the Bitmap. A detached fragment skips the
                // update, and setting the image is posted to the UI thread.
                final Bitmap bitmap = (Bitmap) obj;
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        securityImageIv.setImageBitmap(bitmap);
                    }
                });
            }
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * One watcher serves both code fields; the phone field gets its own because it also toggles
     * the clear icon. Every edit recomputes both button states.
     */
    private void addTextWatcher() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveColor();
                setEnabled();
            }
        };
        securityCodeEt.addTextChangedListener(watcher);
        securityImageEt.addTextChangedListener(watcher);
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveColor();
                setEnabled();
                // The clear icon is hidden when the field empties and shown otherwise, with
                // visibility changed only when it differs.
                if (s.length() == 0) {
                    ivClearPhone.setVisibility(View.GONE);
                } else if (ivClearPhone.getVisibility() != View.VISIBLE) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A 60-second countdown ticking each second. As a field initialiser it exists before
     * mSliderRsult or getRandomCode can start it.
     */
    private CountDownTimer timer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            hasFinished = false;
            // Integer division truncates, so 59 400 ms remaining shows "59s".
            String time = (millisUntilFinished / 1000) + "s";
            securityCodetv.setText(time);
        }

        @Override
        public void onFinish() {
            hasFinished = true;
            securityCodetv.setText(R.string.get_security_code);
            securityCodetv.setEnabled(true);
            securityCodetv.setAlpha(1);
        }
    };

    /**
     * The image-code field also triggers this, but only the SMS code and phone are checked. A
     * filled phone with a blank SMS code gives grey #CCCCCC and disabled; both filled give #10BEA0
     * and enabled.
     */
    private void updateSaveColor() {
        String s = securityCodeEt.getText().toString().trim();
        String s1 = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s1)) {
            saveTv.setTextColor(Color.parseColor("#CCCCCC"));
            saveTv.setEnabled(false);
        } else {
            saveTv.setTextColor(Color.parseColor("#10BEA0"));
            saveTv.setEnabled(true);
        }
    }

    /**
     * Sends the mobile, the image code as "orgCode", a random value and type "bind" as multipart
     * form fields. Result 0 starts the same countdown as a passed slider check and 3 shows the
     * SMS-limit tip. Any other result or a request error shows the image-code error tip.
     */
    private void getRandomCode(String mobile, String imgCode, String randomTime) {
        List<MultipartBody.Part> requestBodyList = new ArrayList<>();
        requestBodyList.add(MultipartBody.Part.createFormData("mobile", mobile));
        requestBodyList.add(MultipartBody.Part.createFormData("orgCode", imgCode));
        requestBodyList.add(MultipartBody.Part.createFormData("random", randomTime));
        requestBodyList.add(MultipartBody.Part.createFormData("type", "bind"));
        RetrofitHelper.getService().getRandomCode(requestBodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((RandomCodeResp randomCodeResp) -> {
                    int result = randomCodeResp.result;
                    if (result == GET_CODE_SUCCEED) {
                        securityCodetv.setEnabled(false);
                        securityCodetv.setAlpha(0.4f);
                        timer.start();
                    } else if (result == GET_CODE_OVER_LIMITED) {
                        showTip(R.string.security_code_limited, false);
                    } else {
                        showTip(R.string.security_code_error, false);
                    }
                }, throwable -> {
                    showTip(R.string.security_code_error, false);
                });
    }

    private void bindPhone(String phone, String smsCode) {
        // The device UUID is sent lower-cased, and AutoDispose ties the request to the fragment
        // lifecycle.
        RetrofitHelper.getService().bindPhone(appLike.getToken(), new BindPhoneReq(phone, smsCode, "bind"), Res.getDeviceUUID().toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(httpResp -> {
                    // The cached user is updated before the tip appears. The tip is shown with
                    // flag true, so dismissing it finishes the activity.
                    saveInfo(3, phoneEt.getText().toString().trim());
                    getActivity().runOnUiThread(() -> {
                        if (TextUtils.equals(tvTitle.getText().toString(), getString(R.string.modify_phone))) {
                            showTip(R.string.modify_phone_succ, true);
                        } else {
                            showTip(R.string.bind_phone_succ, true);
                        }
                    });
                }, throwable -> {
                    // Only ErrorResp failures produce a tip, and only for the listed codes; other
                    // codes and other exceptions leave the screen unchanged.
                    if (throwable instanceof ErrorResp) {
                        ErrorResp errorResp = (ErrorResp) throwable;
                        int code = errorResp.getCode();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // MOBILE_ALREADY_EXISTS and ALREADY_EXISTS share the repeat
                                // message, and MOBILE_LOGINNAME_MIS_MATCH and DISMATCH share
                                // wrong_phone.
                                if (MOBILE_ALREADY_EXISTS == code || ALREADY_EXISTS == code) {
                                    showTip(R.string.modify_phone_fail_repeat, false);
                                } else if (WRONG_SMS_CODE == code) {
                                    //短信验证码不正确
                                    showTip(R.string.wrong_sms_code, false);
                                } else if (WRONG_IMG_CODE == code) {
                                    //图片验证码不正确
                                    showTip(R.string.security_code_error, false);
                                } else if (EXCEED_MAX_SMS_SEND_TIMES == code) {
                                    //短信发送次数超过最大限制
                                    showTip(R.string.sms_limit, false);
                                } else if (MOBILE_LOGINNAME_MIS_MATCH == code){
                                    showTip(R.string.wrong_phone, false);
                                } else if (DISMATCH == code) {
                                    showTip(R.string.wrong_phone, false);
                                } else if (WRONG_USER_CODE == code) {
                                    showTip(R.string.wrong_loginname,false);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Get-code is enabled only when no countdown is running and the phone is non-empty and passes
     * PhoneUtil.isMobileNum; otherwise it is disabled and dimmed.
     */
    private void setEnabled() {
        if (!hasFinished) {
            return;
        }
        if (!TextUtils.isEmpty(phoneEt.getText().toString().trim()) && PhoneUtil.isMobileNum(phoneEt.getText().toString().trim())) {
            securityCodetv.setEnabled(true);
            securityCodetv.setAlpha(1f);
        } else {
            securityCodetv.setEnabled(false);
            securityCodetv.setAlpha(0.4f);
        }
    }

    /**
     * Every tip is a PhoneTipDialog that an outside tap closes. With flag true its dismissal also
     * finishes the activity, which this class uses only for success messages.
     */
    private void showTip(int res, boolean flag) {
        final PhoneTipDialog dialog = new PhoneTipDialog(mContext, getString(res), flag);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if (flag) {
            dialog.setOnDismissListener(dialog1 -> {
                getActivity().finish();
            });
        }
    }
}
