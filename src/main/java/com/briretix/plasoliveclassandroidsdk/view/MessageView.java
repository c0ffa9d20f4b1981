/*
 * A chat panel that shows the class message list, a text box with a send button, a mute-all toggle
 * and a per-user mute popup. The constructor inflates the layout, binds the views, wires the
 * adapter and sets the initial control state from DataManager. onAttachedToWindow then subscribes
 * to SubjectManager streams for the current user, messages, the mute-all flag and users, and
 * refreshes on the main thread until AutoDispose ends each subscription when the view detaches.
 * Sending builds a SendMessageRequest and also hands the message to DataManager.onReceiveMessage.
 * Visibility changes are reported to DataManager, and showing the panel marks all messages read.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.android.ViewScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.NoParametersMessageRequest;
import cn.briretix.server.req.control.SendMessageRequest;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.UpimeConfig;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.adapter.MessageAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MessageView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in the constructor, so every bound field is non-null before any
     * update method runs.
     */
    @BindView(R2.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.et_message)
    EditText etMessage;
    /**
     * tvSendMessage, ivSendMessage and rlSendMessage make up the mute-all toggle, which initView
     * hides for anyone who is not a speaker.
     */
    @BindView(R2.id.tv_message)
    TextView tvSendMessage;
    @BindView(R2.id.image_message)
    ImageView ivSendMessage;
    @BindView(R2.id.rl_message)
    RelativeLayout rlSendMessage;

    /**
     * Wraps the input row; initView hides it when a ClassConfig turns sending off.
     */
    @BindView(R2.id.sendMsgLayout)
    View sendMsgLayout;

    View view;
    private Context context;
    private MessageAdapter messageAdapter;

    /**
     * Holds the single open mute popup, or null; its dismiss listener resets it, and showPopup
     * dismisses any previous one first.
     */
    private PopupWindow popupWindow;
    /**
     * Inflated on the first popup and reused by every later popup; tvForbidden is the label inside
     * it.
     */
    private View forbiddenMsgLayout;
    private TextView tvForbidden;

    public MessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated layout to this LinearLayout, so the bind
        // call below finds its children.
        view = LayoutInflater.from(context).inflate(R.layout.layout_message_detail, this);
        ButterKnife.bind(this, view);

        messageAdapter = new MessageAdapter();
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MessageInfo message) {
                // The message id is looked up as a login name; if no user matches, owner is null
                // and no popup opens.
                User owner = DataManager.getInstance().getUserByLoginName(message.id);
                User me = DataManager.getInstance().getMe();
                // Only a speaker or a non-listener may mute others; a listener who is not a
                // speaker gets false, and so does a null current user.
                boolean canPermission = false;
                if(me != null){
                    if(me.isSpeaker() || !me.isListener()){
                        canPermission = true;
                    }
                }
                if(owner!=null && canPermission){
                    showPopup(view,owner);
                }
            }
        });
        // The adapter must be set before updateMessageList, which submits straight to
        // messageAdapter.
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMessage.setAdapter(messageAdapter);
        updateSendBtnUI();
        updateMessageTextUI();
        updateMessageList();

        initView();
    }

    /**
     * Builds a fresh PopupWindow on each click, anchored to the tapped row, to mute or unmute that
     * user.
     */
    private void showPopup(View anchor,User user){

        // Dismissing the old window runs its listener, which nulls the field; the new window is
        // assigned only afterwards, so the reset does not wipe it.
        if(popupWindow != null){
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(getContext());
        // Outside taps close the popup, and the background drawable set below gives the window a
        // background to pair with that setting.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(()->{
            popupWindow = null;
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        if(forbiddenMsgLayout == null){
            forbiddenMsgLayout = LayoutInflater.from(getContext()).inflate(R.layout.popup_enable_disable_message, null);
            tvForbidden = forbiddenMsgLayout.findViewById(R.id.tvForbidden);
        }
        popupWindow.setContentView(forbiddenMsgLayout);
        // The label offers the opposite of the user's current state: an enabled user gets the
        // forbid text, a muted one the cancel text.
        if(user.isMessageEnable()){
            tvForbidden.setText(R.string.forbidden_words);
        }else{
            tvForbidden.setText(R.string.cancel_forbidden_words);
        }
        // The listener is replaced on every call, so it always acts on the user this popup was
        // opened for.
        tvForbidden.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // Sends the inverse of the current state, so an enabled user gets a disable
                // request.
                enableMessage(user.getLoginName(),!user.isMessageEnable());
            }
        });
        // The negative offset lifts the popup by half the anchor's height: for an 80 px row it
        // starts 40 px above the row's bottom edge.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor,0,-anchor.getHeight()/2);
        }
    }

    /**
     * Sends an EnableRequest or DisableRequest for the login name, according to the enable flag.
     */
    private void enableMessage(String loginName,boolean enable){
        if(enable){
            new EnableRequest(loginName,1).setMessageEnable().send();
        }else{
            new DisableRequest(loginName,1).setMessageDisable().send();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes while attached; ViewScopeProvider disposes each subscription on detach, so a
        // reattach subscribes again.
        SubjectManager.getInstance().subjectMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(user -> {
                    updateMessageTextUI();
                });

        SubjectManager.getInstance().subjectMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(messages -> {
                    updateMessageList();
                });

        // A change to the mute-all flag redraws the rows, the input state and the toggle's text
        // and icon.
        SubjectManager.getInstance().subjectMsgSendForbidden()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(forbiddenSendMessage -> {
                    if(messageAdapter != null){
                        messageAdapter.notifyDataSetChanged();
                    }
                    updateMessageTextUI();//发言权限变化  禁止发言权限 监听者 都要变化
                    upateMessageLimitsStatus();
                });

        SubjectManager.getInstance().subjectUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(users -> {
                    if(messageAdapter != null){
                        messageAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Reports this view's visibility flag to DataManager; only a change to VISIBLE marks every
     * message read.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        DataManager.getInstance().setMessageViewVisible(visibility== VISIBLE);
        if(visibility == VISIBLE) {
            DataManager.getInstance().setAllMessagesRead();
        }
    }

    /**
     * Detaching always counts as not visible, even if no visibility change came first.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DataManager.getInstance().setMessageViewVisible(false);
    }

    boolean isPad = true;
    /**
     * sendMsgLayout stays visible unless the config is a ClassConfig with enableSendMessage false;
     * the toggle shows the current mute-all state to speakers and is hidden for everyone else.
     */
    private void initView(){
        UpimeConfig upimeConfig = Globals.INSTANCE.getUpimeConfig();
        //判断是否开启聊天功能 和限制后面一样
        if(upimeConfig instanceof ClassConfig){
            ClassConfig c = (ClassConfig)upimeConfig;
            if(!c.enableSendMessage){
                sendMsgLayout.setVisibility(GONE);
            }else{
                sendMsgLayout.setVisibility(VISIBLE);
            }
        }else{
            sendMsgLayout.setVisibility(VISIBLE);
        }

        User me = DataManager.getInstance().getMe();
        if(me!=null && me.isSpeaker()){
            boolean forbiddenSendMessage = DataManager.getInstance().isForbiddenSendMessage();
            tvSendMessage.setText(forbiddenSendMessage?R.string.cancel_forbidden_words:R.string.forbidden_words_all);
            ivSendMessage.setImageResource(forbiddenSendMessage ? R.drawable.disable_send_message : R.drawable.enable_send_message);
        }else{
            rlSendMessage.setVisibility(GONE);
        }
    }

    /**
     * Send is enabled only for a user with message power and text that is not blank after
     * trimming, so "  " leaves it disabled.
     */
    private void updateSendBtnUI(){
        User me = DataManager.getInstance().getMe();
        if(me!=null && me.hasMessagePower()){
            String message = etMessage.getText().toString().trim();
            tvSend.setEnabled(!TextUtils.isEmpty(message));
        } else {
            tvSend.setEnabled(false);
        }
    }

    @OnTextChanged(value = R2.id.et_message, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(){
        updateSendBtnUI();
    }

    /**
     * IME_NULL is ignored, and any other action id sends.
     */
    @OnEditorAction(value = R2.id.et_message)
    void onEditorAction(int actionId){
        if (actionId != EditorInfo.IME_NULL) {
            onSend();
        }
    }

    /**
     * Blank input sends nothing, but the box is cleared either way.
     */
    @OnClick(value = R2.id.tv_send)
    void onSend(){
        String message = etMessage.getText().toString().trim();
        if(!TextUtils.isEmpty(message)) {
            SendMessageRequest request = new SendMessageRequest();
            request.msg = MessageInfo.createSendMessage(message,"","ALL");
            request.send();
            // The sent message is added to DataManager's list locally, without waiting for it to
            // come back.
            DataManager.getInstance().onReceiveMessage(request.msg);
        }
        etMessage.getText().clear();
    }

    /**
     * Flips the mute-all flag: one request code is sent when the flag is currently set and the
     * other when it is clear. The local flag, label and icon change at once, without waiting for a
     * reply.
     */
    @OnClick(value = R2.id.rl_message)
    void  setPermission(){
        boolean forbiddenSendMessage = DataManager.getInstance().isForbiddenSendMessage();
        if(forbiddenSendMessage){
            new NoParametersMessageRequest(11).send();
        }else{
            new NoParametersMessageRequest(12).send();
        }
        forbiddenSendMessage = !forbiddenSendMessage;
        DataManager.getInstance().setForbiddenSendMessage(forbiddenSendMessage);
        tvSendMessage.setText(forbiddenSendMessage?context.getResources().getString(R.string.cancel_forbidden_words)
                :context.getResources().getString(R.string.forbidden_words_all));
        ivSendMessage.setImageResource(forbiddenSendMessage ? R.drawable.disable_send_message : R.drawable.enable_send_message);
    }

    /**
     * Replaces the adapter's list with DataManager's current messages.
     */
    private void updateMessageList(){
        messageAdapter.submitList(DataManager.getInstance().getMessages());
    }

    /**
     * Refreshes the toggle's text and icon from the mute-all flag, but only for a current user who
     * is not a listener.
     */
    private void upateMessageLimitsStatus(){
        User me = DataManager.getInstance().getMe();
        if(me!=null) {
            if(!me.isListener()){
                boolean forbiddenSendMessage = DataManager.getInstance().isForbiddenSendMessage();
                tvSendMessage.setText(forbiddenSendMessage?R.string.cancel_forbidden_words:R.string.forbidden_words_all);
                ivSendMessage.setImageResource(forbiddenSendMessage ? R.drawable.disable_send_message : R.drawable.enable_send_message);
            }
        }
    }

    /**
     * With message power the box is enabled and hinted by role; without it, or with no current
     * user, any draft is cleared and the box is disabled.
     */
    private void updateMessageTextUI(){
        User me = DataManager.getInstance().getMe();
        if(me!=null) {
            if(me.hasMessagePower()){
                etMessage.setEnabled(true);
                etMessage.setHint(me.isListener() ? R.string.msg_hint_student : R.string.msg_hint_teacher);
            } else {
                etMessage.getText().clear();
                etMessage.setEnabled(false);
                etMessage.setHint(R.string.msg_hint_forbidden);
            }
        } else {
            etMessage.getText().clear();
            etMessage.setEnabled(false);
            etMessage.setHint(R.string.msg_hint_forbidden);
        }
    }
}
