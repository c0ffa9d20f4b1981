/*
 * Runs a slider check screen and, when it returns OK, sends the slider's ticket and random string
 * to a server check, then requests an SMS if that check emits a response. Callers set an
 * ISliderResult listener, start the screen through startSliderActivity or startSliderFragment, and
 * forward the host's onActivityResult here. The start methods store the context that showTip needs
 * to show dialogs. onActivityResult stores mUuid, which sendSms reuses. Server error codes found
 * in ErrorResp are turned into tip dialogs alongside the listener's onError.
 */
package com.briretix.student.lib.sliderValidata;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.SliderValidationActivity;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.ImgCodeRequest;
import com.briretix.student.lib.api.request.LoginImageCodeRequest;
import com.briretix.student.lib.api.response.ErrorResp;
import com.briretix.student.lib.model.SliderValidataResult;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.PhoneTipDialog;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SliderValidata {


    private static final int GET_CODE_OVER_LIMITED = 3;
    private static final int GET_CODE_SUCCEED = 0;
    /**
     * Codes read from ErrorResp in processWrongCode, each mapped to a string resource; 105 shows
     * the same wrong_phone text as 155.
     */
    private static final int WRONG_IMG_CODE = 101;
    private static final int WRONG_SMS_CODE = 102;
    private static final int EXCEED_MAX_SMS_SEND_TIMES = 103;
    private static final int WRONG_LOGIN_NAME = 104;

    private static final int WRONG_NOT_MATCH = 105;
    private static final int WRONG_MOBILE = 155;
    /**
     * May stay null; every use checks it first, so results are then dropped silently.
     */
    private ISliderResult mListener;
    /**
     * Set only by the two start methods and read only by showTip; while null, no tip dialog
     * appears.
     */
    private Context context;
    /**
     * Lowercased device UUID, refreshed on each OK result and passed to both requests; sendSms
     * depends on onActivityResult having set it.
     */
    String mUuid;

    public interface ISliderResult{
        void onError(Throwable e);
        void onSuccess();
    }

    public void setSliderListener(ISliderResult l){
        this.mListener = l;
    }

    /**
     * Matched by onActivityResult and getSlideData; results carrying any other request code are
     * ignored.
     */
    static final int REQUEST_SLIEDER_VALIDATION = 17;
    public void startSliderActivity(Activity act){
        this.context = act;
        Intent intent = new Intent(act, SliderValidationActivity.class);
        act.startActivityForResult(intent, REQUEST_SLIEDER_VALIDATION);
    }

    /**
     * A null fragment does nothing, and the previously stored context is kept.
     */
    public void startSliderFragment(Fragment fragment){
        if(fragment != null){
            this.context = fragment.getContext();
            Intent intent = new Intent(fragment.getActivity(), SliderValidationActivity.class);
            fragment.startActivityForResult(intent, REQUEST_SLIEDER_VALIDATION);
        }
    }

    /**
     * A non-OK result returns before anything else, so mUuid and the listener stay untouched when
     * the user backs out.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, final String account, int codeType){
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        mUuid = Res.getDeviceUUID().toLowerCase();
        switch (requestCode){
            case REQUEST_SLIEDER_VALIDATION :
                String sliderResult = data.getStringExtra("INTENT_VALIDATION_RESULT");
                // When build returns null, nothing is sent and the listener is not told.
                final SliderValidataResult data1 = SliderValidataResult.build(sliderResult);
                if(data1 == null){
                    return;
                }
                String ticket = data1.getTicket();
                String randstr = data1.getRandstr();
                String oem = BriretixProp.getOem();
                int userType = AppLike.getAppLike().getUserType();
                ImgCodeRequest codeRequest;
                // A codeType of 3 gets a plain ImgCodeRequest; any other value gets a
                // LoginImageCodeRequest that also carries the user type.
                if (codeType == 3) {
                    codeRequest = new ImgCodeRequest(account, ticket, randstr, oem, codeType);
                } else {
                    codeRequest = new LoginImageCodeRequest(account, ticket, randstr, oem, codeType, userType);
                }
                // The request runs on the io scheduler and results arrive on the main thread, so
                // dialogs and listener calls happen on the UI thread.
                RetrofitHelper.getService().checkUserWithImgCode(codeRequest, mUuid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Object response) {
                                // A successful check does not report success yet; onSuccess fires
                                // only after the SMS request emits.
                                sendSms();
                            }

                            @Override
                            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                                // The listener hears the error first, and only ErrorResp failures
                                // also show a coded tip.
                                sendError(e);
                                if (e instanceof ErrorResp) {
                                    ErrorResp err = (ErrorResp) e;
                                    processWrongCode(err.getCode());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }

    }

    /**
     * Returns the raw result string without parsing it or checking the result code; other request
     * codes give "".
     */
    public String getSlideData(int requestCode,Intent data) {
        switch (requestCode){
            case REQUEST_SLIEDER_VALIDATION :
                String sliderResult = data.getStringExtra("INTENT_VALIDATION_RESULT");
                return sliderResult;
        }
        return "";

    }

    private void sendError(Throwable e) {
        if(mListener != null){
            mListener.onError(e);
        }
    }

    /**
     * The body is a bare Object, so mUuid is the only value this class supplies to the call.
     */
    private void sendSms(){
        RetrofitHelper.getService().sendSms(new Object(), mUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Object response) {
                if(mListener != null){
                    mListener.onSuccess();
                }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                // Here the tip is shown before the listener is told, the reverse of the check
                // flow's order.
                if (e instanceof ErrorResp) {
                    ErrorResp err = (ErrorResp) e;
                    processWrongCode(err.getCode());
                }
                sendError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Any code not listed, including the two unused constants, shows check_fail.
     */
    private void processWrongCode(int code){
        switch (code){
            case WRONG_MOBILE:
                showTip(R.string.wrong_phone, false);
                break;
            case WRONG_IMG_CODE:
                showTip(R.string.security_code_error, false);
                break;
            case WRONG_SMS_CODE:
                showTip(R.string.wrong_sms_code, false);//验证码错误
                break;
            case EXCEED_MAX_SMS_SEND_TIMES:
                showTip(R.string.sms_limit, false);
                break;
            case WRONG_LOGIN_NAME:
                showTip(R.string.wrong_loginname, false);
                break;
            case WRONG_NOT_MATCH:
                showTip(R.string.wrong_phone, false);
                break;
            default:
                showTip(R.string.check_fail, false);
        }
    }


    /**
     * Every caller in this class passes false for isFinish.
     */
    private void showTip(int msg, boolean isFinish) {
        if (context == null) {
            return;
        }
        // A screen that is finishing or gone cannot host the dialog.
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        PhoneTipDialog dialog = new PhoneTipDialog(context, context.getString(msg), isFinish);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
