/*
 * Lets a student join a class by typing a group code. Once the code reaches 8 characters it is
 * looked up through the Retrofit service. A successful lookup shows the teacher and class names in
 * green and arms the ok button; a failed one shows a red error and disarms it. Tapping ok sends
 * the cleaned code with the user's token through DataService.joinGroup, and the outcome comes back
 * as a broadcast to the receiver registered in onCreate, so that registration must precede any
 * join. A join result with code 0 closes the activity, while other codes and failure broadcasts
 * reuse the same red error display.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GroupCodeReq;
import com.briretix.student.lib.api.response.ErrorResp;
import com.briretix.student.lib.api.response.GroupCodeResp;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.service.HttpResp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.apache.log4j.Logger;

/**
 * 加入班级
 */
public class joinGroupFragment extends BaseFragment implements View.OnClickListener {


    Logger logger = Logger.getLogger(joinGroupFragment.class);

    /**
     * Root view from onCreateView; the receiver, the watcher and both result methods look up the
     * ok button through it, so they rely on the view having been created.
     */
    View view;
    EditText groupCode;
    /**
     * Single message line used for both success (green) and errors (red); each path sets its color
     * and text together with the ok button's state.
     */
    TextView invalid;
    BroadcastReceiver recv;
    Context context;

    public joinGroupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // DataService results arrive here as broadcasts rather than return values; with no handler
        // given at registration this runs on the main thread, so it touches views directly.
        recv = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("join group".equals(action)) {
                    // The join outcome is a serialized HttpResp under "data"; code 0 means the
                    // student joined, so the screen closes.
                    HttpResp httpResp = (HttpResp) intent.getSerializableExtra("data");
                    if (httpResp.getCode() == 0) {
                        getActivity().finish();
                    } else {
                        int code = httpResp.getCode();
                        // A non-zero join code goes through the same mapping as lookup errors, so
                        // for example 2105 shows other_school_code.
                        invalidCode(code);
                    }
                } else if ("get group by code fail".equals(action) || "join group fail".equals(action)) {
                    // Failure broadcasts carry no code, so they always show the generic
                    // invalid-key message and disable ok.
                    invalid.setText(R.string.my_class_join_key_invalid);
                    view.findViewById(R.id.ok).setOnClickListener(null);
                    view.findViewById(R.id.ok).setBackgroundResource(R.drawable.bt_bg_user_info_d);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get group by code");
        intentFilter.addAction("join group");
        intentFilter.addAction("get group by code fail");
        intentFilter.addAction("join group fail");
        // The permission argument means only senders holding "com.briretix.P_online" are delivered to
        // this receiver.
        getActivity().registerReceiver(recv, intentFilter, "com.briretix.P_online", null);
    }
    /**
     * Called from the lookup's onNext. Null or blank names become "", so the message still
     * formats: a teacher of " T1 " and a null group give ("T1", ""). Attaching the listener here
     * is the only way a tap on ok becomes live.
     */
    private void validCode(GroupCodeResp resp) {
        invalid.setTextColor(Color.rgb(0, 124, 103));
        String groupName = "";
        if (!TextUtils.isEmpty(resp.getGroupName())) {
            groupName = resp.getGroupName().trim();
        }
        String teacherName = "";
        if (!TextUtils.isEmpty(resp.getTeacherName())) {
            teacherName = resp.getTeacherName().trim();
        }
        invalid.setText(getString(R.string.group_code_succ,teacherName,groupName));
        invalid.setVisibility(View.VISIBLE);
        view.findViewById(R.id.ok).setBackgroundResource(R.drawable.bt_bg_user_info);
        view.findViewById(R.id.ok).setOnClickListener(this);
    }


    /**
     * Maps a server code to a message: 2103 and 2105 have their own strings, and every other
     * value, including -1 from non-ErrorResp failures, gets the generic invalid key. Removing the
     * listener as well as greying the background keeps ok inert until a new lookup succeeds.
     */
    private void invalidCode(int code) {
        invalid.setTextColor(Color.rgb(245, 51, 51));
        invalid.setVisibility(View.VISIBLE);
        switch (code) {
            case 2103:
                invalid.setText(R.string.class_not_support);
                break;
            case 2105:
                invalid.setText(R.string.other_school_code);
                break;
            default:
                invalid.setText(R.string.my_class_join_key_invalid);
                break;
        }
        view.findViewById(R.id.ok).setOnClickListener(null);
        view.findViewById(R.id.ok).setBackgroundResource(R.drawable.bt_bg_user_info_d);
    }



    @Override
    public void onDestroy() {
        // The receiver is registered in onCreate and removed here, once per fragment instance.
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_join_group, container, false);
        view.findViewById(R.id.back).setOnClickListener(this);
        invalid = (TextView) view.findViewById(R.id.invalid);
        groupCode = (EditText) view.findViewById(R.id.group_code);
        // Filters run in order: AllCaps upper-cases letters, LengthFilter caps the code at 11
        // characters, and the DigitsKeyListener drops anything but digits and ASCII letters, so
        // typing "ab-12" yields "AB12".
        InputFilter[] filters = new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11), DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")};
        groupCode.setFilters(filters);
        groupCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. From 8 characters on, each change sends its own lookup, so
                // typing through lengths 8 to 11 issues four requests, and each result updates the
                // message. Below 8 the message is hidden and ok is disabled, undoing any earlier
                // valid state.
                String code = groupCode.getText().toString().trim();
                if (code.length() >= 8) {
                    loadGroupCodeInfo(code);
                } else {
                    invalid.setVisibility(View.GONE);
                    view.findViewById(R.id.ok).setBackgroundResource(R.drawable.bt_bg_user_info_d);
                    view.findViewById(R.id.ok).setOnClickListener(null);
                }
            }
        });


        return view;
    }


    private void loadGroupCodeInfo(String code) {
        // The watcher only calls this with 8 or more characters, so the early return only matters
        // for other callers.
        if(TextUtils.isEmpty(code)){
            return ;
        }
        GroupCodeReq getClassByCode = new GroupCodeReq(code);
        // The request runs on the io scheduler and its result on the main thread. AutoDispose ties
        // the subscription to the fragment lifecycle, so a response arriving after teardown is not
        // delivered to the views.
        RetrofitHelper.getService().acquireGroupCode(getClassByCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<GroupCodeResp>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull GroupCodeResp getClassByCodeResp) {
                        validCode(getClassByCodeResp);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures that are not ErrorResp keep -1, which falls to the generic
                        // invalid message.
                        int code = -1;
                        if(e instanceof ErrorResp){
                            ErrorResp errorResp = (ErrorResp) e;
                            code = errorResp.getCode();
                        }
                        invalidCode(code);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.ok:
                // The text is cleaned again before sending because the lookup used only trim. The
                // join's outcome returns through the receiver, not here.
                String s = handleString(groupCode.getText().toString());

                DataService.getService().joinGroup(appLike.getToken(), s);
                break;
        }
    }

    /**
     * Keeps only the ASCII letters A to Z and the digits (the characters a code is typed with), so
     * " AB12CD" becomes "AB12CD". Blank, a single space, "null" and "NULL" return "".
     */
    private String handleString(String s) {
        StringBuilder sb = new StringBuilder();
        if (s.equals("") || s.equals(" ") || s.equals("null") || s.equals("NULL")) {
            return "";
        }
        char[] ch = s.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            // Lower-case letters are dropped as well; the input's AllCaps filter normally makes
            // typed letters upper-case already.
            if (ch[i] >= 'A' && ch[i] <= 'Z' || ch[i] >= '0' && ch[i] <= '9') {
                sb.append(ch[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return "加入班级";
    }
}
