/*
 * Shows an in-class chat panel whose layout depends on the current user's role. A listener sees
 * the messages of every conversation merged and sorted, plus shortcut buttons that send their own
 * labels. Any other user first sees a conversation list and, after picking one, that
 * conversation's messages with a back button. The selected conversation is the shared state: the
 * item listener sets it, the back button clears it, and updateUI and updateMessageList read it to
 * choose panels and adapter. While attached, two subscriptions re-run those two methods on the
 * main thread whenever the current user or the conversations change.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.briretix.cmd.Conversation;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.data.User;
import cn.briretix.server.req.control.SendMessageRequest;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.UpimeConfig;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.adapter.FeedBackConversationAdapter;
import com.briretix.plasoliveclassandroidsdk.adapter.MessageAdapter;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.ProblemReportDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FeedbackView extends LinearLayout {
    @BindView(R2.id.llConversationTitle)
    View llConversationTitle;
    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.rlShortcutLayout)
    View rlShortcutLayout;
    @BindView(R2.id.rlSendMessage)
    View rlSendMessage;
    @BindView(R2.id.rvFeedback)
    RecyclerView rvFeedBack;
    @BindView(R2.id.et_message)
    EditText etMessage;
    @BindView(R2.id.tv_cannnot_listen)
    TextView tvCannotListen;
    @BindView(R2.id.tv_no_picture)
    TextView tvNoPicture;
    @BindView(R2.id.tv_caton)
    TextView tvCaton;
    @BindView(R2.id.iv_feedback)
    ImageView ivFeedBack;
    View view;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    boolean isPad = true;
    private FeedBackConversationAdapter conversationAdapter;
    private MessageAdapter messageAdapter;
    /**
     * Null means a non-listener sees the conversation list; non-null means that conversation's
     * messages are open.
     */
    private Conversation conversation;

    public FeedbackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root adds the layout as this view's children, so binding must
        // follow it and must precede initData, which needs rvFeedBack and the other fields set.
        view = LayoutInflater.from(context).inflate(R.layout.layout_feedback, this);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvFeedBack.setLayoutManager(layoutManager);
        // Runs before attach, so both adapters exist before any subscription fires; if getMe is
        // still null here, both updates return early and wait for subjectMe to fire again.
        initData();
    }

    private void initData() {
        // The null checks create each adapter once, so repeated calls keep the same instances and
        // click listener.
        if (conversationAdapter == null) {
            conversationAdapter = new FeedBackConversationAdapter();
            conversationAdapter.setOnItemClickListener(conversationItemClickListener);
        }
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(true);
        }
        updateUI();
        updateMessageList();
    }

    private boolean enableSendMessage() {
        // True only when the global config is a ClassConfig with enableSendMessage set; any other
        // config type gives false and hides the send bar in an open conversation.
        UpimeConfig config = Globals.INSTANCE.getUpimeConfig();
        return config instanceof ClassConfig && ((ClassConfig) config).enableSendMessage;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // AutoDispose with ViewScopeProvider ends both subscriptions on detach, and each re-attach
        // subscribes again; observeOn keeps updateUI and updateMessageList on the UI thread.
        SubjectManager.getInstance().subjectMe().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(
                ViewScopeProvider.from(this))).subscribe(user -> updateUI());
        SubjectManager.getInstance().subjectConversations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(
                ViewScopeProvider.from(this))).subscribe(o -> updateMessageList());
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor, so the flag follows whichever view's visibility just
        // changed.
        DataManager.getInstance().setFeedbackViewVisible(visibility == VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always reports not visible, whatever the last visibility change reported.
        DataManager.getInstance().setFeedbackViewVisible(false);
    }

    @OnClick(R2.id.ivBack)
    void onBack() {
        // Only the selection is cleared; messageAdapter keeps its list, and updateUI swaps back to
        // conversationAdapter for non-listeners.
        conversation = null;
        updateUI();

    }

    @OnClick(R2.id.tv_send)
    void onSend() {
        String message = etMessage.getText().toString().trim();
        send(message);
        // The text is cleared even when send ignores it, for example a non-listener with no open
        // conversation; the clear fires onMessageTextChanged, which disables tvSend.
        etMessage.getText().clear();
    }


    private FeedBackConversationAdapter.OnItemClickListener conversationItemClickListener = new FeedBackConversationAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(Conversation conversation) {
            // A null item leaves conversation null, so updateUI stays on the list; otherwise the
            // conversation is marked read before its messages and name are shown.
            FeedbackView.this.conversation = conversation;
            if (FeedbackView.this.conversation != null) {
                DataManager.getInstance().setConversationMessageRead(FeedbackView.this.conversation);
                messageAdapter.submitList(FeedbackView.this.conversation.messages);
                tvName.setText(FeedbackView.this.conversation.user.getName());
            }
            updateUI();
        }
    };

    @OnTextChanged(R2.id.et_message)
    void onMessageTextChanged() {
        String message = etMessage.getText().toString().trim();
        // Enabled only for non-blank text: "   " trims to empty and disables the button.
        tvSend.setEnabled(!TextUtils.isEmpty(message));
    }

    @OnEditorAction(R2.id.et_message)
    void onEditorAction(int actionId) {
        // actionId 0, which EditorInfo defines as IME_NULL, does not send; every other action
        // does.
        if (actionId != 0) {
            onSend();
        }
    }

    @OnClick(R2.id.tv_cannnot_listen)
    void onCannotListen() {
        String message = tvCannotListen.getText().toString().trim();
        send(message);
    }

    @OnClick(R2.id.tv_no_picture)
    void onNoPicture() {
        String message = tvNoPicture.getText().toString().trim();
        send(message);
    }

    @OnClick(R2.id.tv_caton)
    void onCaton() {
        String message = tvCaton.getText().toString().trim();
        send(message);
    }

    @OnClick(R2.id.iv_feedback)
    void onFeedBack() {
        // The dialog is shown before its window attributes are changed; the width is two thirds of
        // the screen, multiplied before dividing, so 1080 px gives 720.
        ProblemReportDialog dialog = new ProblemReportDialog(getContext(), R.style.toastTip);
        dialog.show();
        dialog.setStudentContent();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = Res.getScreenWidth(getContext()) * 2/3;
        window.setAttributes(attributes);
    }

    private void send(String message) {
        // Empty text or no current user sends nothing.
        if (!TextUtils.isEmpty(message)) {
            User me = DataManager.getInstance().getMe();
            if (me != null) {
                boolean isListener = me.isListener();
                // Listener messages go to the speaker's login name, or to "" when there is no
                // speaker, tagged "QUESTION"; the sent message is also handed to
                // DataManager.onReceiveMessage.
                if (isListener) {
                    // 学生发言
                    String loginName = "";
                    SendMessageRequest request = new SendMessageRequest();
                    User speaker = DataManager.getInstance().getSpeaker();
                    if (speaker != null) {
                        loginName = speaker.getLoginName();
                    }
                    request.msg = MessageInfo.createSendMessage(message, loginName, "QUESTION");
                    request.send();
                    DataManager.getInstance().onReceiveMessage(request.msg);
                } else {
                    // A non-listener can send only inside an open conversation, addressed to that
                    // conversation's user with an empty type.
                    if (conversation != null) {
                        SendMessageRequest request = new SendMessageRequest();
                        User targetUser = conversation.user;
                        request.msg = MessageInfo.createSendMessage(message, targetUser.getLoginName(), "");
                        request.send();
                        DataManager.getInstance().onReceiveMessage(request.msg);
                    }
                }
            }
        }
    }


    /**
     * Without a current user nothing changes; the next subjectMe emission calls this again.
     */
    private void updateUI() {
        User me = DataManager.getInstance().getMe();
        if (me == null) {
            return;
        }
        boolean isInConversation = isInConversation();
        if (!me.isListener()) {
            etMessage.setHint(R.string.msg_hint_teacher);
        } else {
            etMessage.setHint(R.string.msg_hint_student);
        }
        if (me.isListener()) {
            // 学生
            llConversationTitle.setVisibility(GONE);
            rlShortcutLayout.setVisibility(VISIBLE);
            rlSendMessage.setVisibility(VISIBLE);
            rvFeedBack.setAdapter(messageAdapter);
            // Posting defers the scroll until after the adapter swap has been laid out.
            rvFeedBack.post(() -> rvFeedBack.scrollToPosition(messageAdapter.getItemCount() - 1));
        } else {
            // 教师,专家
            rlShortcutLayout.setVisibility(GONE);
            // List mode hides both the title bar and the send bar.
            if (!isInConversation) {
                llConversationTitle.setVisibility(GONE);
                rlSendMessage.setVisibility(GONE);
                rvFeedBack.setAdapter(conversationAdapter);
            } else {
                llConversationTitle.setVisibility(VISIBLE);
                if (!enableSendMessage()) {
                    rlSendMessage.setVisibility(GONE);
                }else{
                    rlSendMessage.setVisibility(VISIBLE);
                }
                rvFeedBack.setAdapter(messageAdapter);
                rvFeedBack.post(() -> rvFeedBack.scrollToPosition(messageAdapter.getItemCount() - 1));
            }
        }
        // Role changes and adapter swaps do not fire the text watcher, so the send button is
        // re-synced with the current text here.
        tvSend.setEnabled(!TextUtils.isEmpty(etMessage.getText().toString().trim()));
    }

    private void updateMessageList() {
        User me = DataManager.getInstance().getMe();
        if (me == null) {
            return;
        }
        boolean isListener = me.isListener();
        if (isListener) {
            // The listener's view merges messages from every conversation into one list ordered by
            // MessageInfo.COMPARATOR.
            Iterator<Conversation> ite = DataManager.getInstance().getConversations().values().iterator();
            List<MessageInfo> all = new ArrayList<>();
            while (ite.hasNext()) {
                Conversation next = ite.next();
                all.addAll(next.messages);
            }
            // When no conversation has messages, the adapter keeps whatever list it had before.
            if (!all.isEmpty()) {
                Collections.sort(all, MessageInfo.COMPARATOR);
                messageAdapter.submitList(all);
                // The 200 ms delay gives the submitted list time to reach the adapter before
                // scrolling to its last item.
                rvFeedBack.postDelayed(() -> rvFeedBack.smoothScrollToPosition(messageAdapter.getItemCount() - 1), 200);
            }
        } else {
            // The conversation list is always refreshed, and an open conversation's name and
            // messages are refreshed from the stored object as well.
            conversationAdapter.setData(DataManager.getInstance().getConversations().values());
            if (conversation != null) {
                tvName.setText(conversation.user.getName());
                messageAdapter.submitList(conversation.messages);
                rvFeedBack.postDelayed(() -> rvFeedBack.smoothScrollToPosition(messageAdapter.getItemCount() - 1), 200);
            }
        }
    }


    private boolean isInConversation() {
        return conversation != null;
    }
}
