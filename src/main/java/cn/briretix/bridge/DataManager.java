/*
 * Holds the live class's state in one instance shared across the process. Server commands arrive
 * through the ServiceCallback methods. They update users, groups, chat and quiz under the instance
 * lock and then publish fresh copies through SubjectManager. init must run before a class and
 * release after it; both wipe what the last class left. Users are keyed by login name. After init
 * or a full state, me is the same object as my entry in that map, so a change made through either
 * is seen by both. After each change of users or groups, audio and video are settled again through
 * AVManager.
 */
package cn.briretix.bridge;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.briretix.Globals;
import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.Conversation;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.data.User;
import cn.briretix.server.ServiceCallback;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;

import com.briretix.plasoliveclassandroidsdk.group.AppearScheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * The live class's data: me, the users, groups, chat, quiz and stage shift, kept from the server
 * commands and published through SubjectManager.
 */
public class DataManager implements ServiceCallback {
    private static final Logger logger = Logger.getLogger(DataManager.class);
    /**
     * volatile makes the double-checked locking in getInstance safe: a thread can't see a
     * half-built instance.
     */
    private static volatile DataManager instance;

    /** speaker first, then assistants, then online users, then by name */
    public static final Comparator<User> SPEAKER_COMPARATOR = (a, b) -> {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        c = Boolean.compare(b.isOnline(), a.isOnline());
        if (c != 0) return c;
        return String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
    };

    private static int rank(User u) {
        return u.isSpeaker() ? 0 : u.isAssistant() ? 1 : 2;
    }

    public interface BugReportListener {
        void onGetBugReport();
    }

    /**
     * 60 × 1000 = 60,000 ms, one minute. clear restores it.
     */
    private static final int DEFAULT_SHIFT_INTERVAL = 60 * 1000;

    private Context context;
    private User me;
    /**
     * Keyed by login name. Insertion order is kept, but getUsers sorts a copy anyway.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    private GroupSetting groupSetting;
    private final List<MessageInfo> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private Quiz quiz = new Quiz();
    private boolean forbiddenSendMessage;
    private boolean messageViewVisible;
    private boolean feedbackViewVisible;
    private long shiftInterval = DEFAULT_SHIFT_INTERVAL;
    private final MutableLiveData<Boolean> shiftOpen = new MutableLiveData<>(false);
    private AppearScheduler appearScheduler;
    private int connectState;
    private final List<BugReportListener> bugReportListeners = new CopyOnWriteArrayList<>();

    private DataManager() {
    }

    /**
     * The instance is created on first use. The second null check inside the lock stops two
     * threads from each creating one.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /** Starts a class: me from Globals, the class members the app gave. */
    public synchronized void init(Context context) {
        // The application context is kept, which outlives any single screen.
        this.context = context.getApplicationContext();
        // Wipes the last class's state and stops any running shift before the new class is filled
        // in.
        clear();
        me = Globals.INSTANCE.toUser();
        if (Globals.INSTANCE.getUsers() != null) {
            // Users without a login name are dropped. A repeated login name keeps the later entry.
            for (User u : Globals.INSTANCE.getUsers()) {
                if (u.loginName != null) users.put(u.loginName, u);
            }
        }
        if (me.loginName != null) {
            User known = users.get(me.loginName);
            // The app's own entry for me is reused so that me and users share one object. It takes
            // my env and token and is marked online.
            if (known != null) {
                known.env = me.env;
                known.access_token = me.access_token;
                known.online = 1;
                me = known;
            } else {
                users.put(me.loginName, me);
            }
        }
    }

    public synchronized void release() {
        // Clears the same state as init. It also drops me and the bug report listeners, which init
        // doesn't touch.
        clear();
        me = null;
        bugReportListeners.clear();
    }

    private void clear() {
        users.clear();
        groupSetting = null;
        messages.clear();
        conversations.clear();
        quiz = new Quiz();
        forbiddenSendMessage = false;
        shiftInterval = DEFAULT_SHIFT_INTERVAL;
        stopShift();
    }

    // ---- users ----

    public User getMe() {
        return me;
    }

    public synchronized User getUserByLoginName(String loginName) {
        return loginName == null ? null : users.get(loginName);
    }

    public synchronized List<User> getUsers() {
        // Returns a sorted copy, so callers can't change the map or see it change mid-iteration.
        List<User> list = new ArrayList<>(users.values());
        list.sort(SPEAKER_COMPARATOR);
        return list;
    }

    public synchronized User getSpeaker() {
        // The first speaker in the map's insertion order; null when there is none.
        for (User u : users.values()) if (u.isSpeaker()) return u;
        return null;
    }

    public synchronized List<User> getSpeakers() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.isSpeaker()) list.add(u);
        return list;
    }

    public synchronized List<User> getAssistants() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.isAssistant()) list.add(u);
        return list;
    }

    public synchronized List<User> getListeners() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.isListener()) list.add(u);
        list.sort(SPEAKER_COMPARATOR);
        return list;
    }

    public synchronized int getHandsUpCount() {
        int n = 0;
        // A raised hand counts only while its user is online.
        for (User u : users.values()) if (u.handsUp && u.isOnline()) n++;
        return n;
    }

    public synchronized int getOnlineListenerCount() {
        int n = 0;
        for (User u : users.values()) if (u.isListener() && u.isOnline()) n++;
        return n;
    }

    public synchronized int getOnlineAssistantCount() {
        int n = 0;
        for (User u : users.values()) if (u.isAssistant() && u.isOnline()) n++;
        return n;
    }

    public boolean isVideoClass() {
        return Globals.INSTANCE.isVideo();
    }

    // ---- groups ----

    public GroupSetting getGroupSetting() {
        return groupSetting;
    }

    /** Takes a grouping made here or by the server: members get their group id. */
    public synchronized void updateGroupSetting(GroupSetting setting) {
        groupSetting = setting;
        // Every group id is cleared first, so users left out of the new grouping, or the whole
        // class when grouping is dismissed, lose their old id.
        for (User u : users.values()) u.groupId = null;
        if (setting != null) {
            for (Group g : setting.getGroups()) {
                List<User> members = new ArrayList<>();
                // Members are swapped for the manager's own User objects, and login names it
                // doesn't know are dropped. A group listing A and an unknown X ends up as [A], and
                // A.groupId is set.
                for (User m : g.getList()) {
                    User u = users.get(m.loginName);
                    if (u == null) continue;
                    u.groupId = g.getGroupId();
                    members.add(u);
                }
                g.setList(members);
            }
        }
        // A null setting is published as the dismissed setting, never as null.
        SubjectManager.getInstance().publishGroupInfo(setting == null ? GroupSetting.DISMISSED_GROUP_SETTING : setting);
        // Audio and video are settled again before the user list goes out, because group
        // membership feeds AVManager's decision.
        resolveAllAudioAndVideo();
        SubjectManager.getInstance().publishUsers(getUsers());
    }

    // ---- stage shift of listeners ----

    /** Listeners on stage: at most the class's online mode. */
    public synchronized boolean isAppearingListenersFull() {
        int n = 0;
        for (User u : users.values()) if (u.isListener() && u.isAppear) n++;
        // With online mode 6, six listeners on stage make this true. With online mode 0 it is true
        // even when nobody is on stage.
        return n >= Globals.INSTANCE.getOnlineMode();
    }

    public void listenerAppearStateChanged() {
        SubjectManager.getInstance().publishUsers(getUsers());
    }

    public boolean isShiftOpen() {
        return Boolean.TRUE.equals(shiftOpen.getValue());
    }

    /** Rotates the listeners whose cameras are on through the camera list. */
    public void startShift() {
        setShiftOpen(true);
        // The scheduler is built only once and takes the listeners as they are now. A second start
        // while it runs only sets the flag.
        if (appearScheduler == null) {
            appearScheduler = new AppearScheduler(getListeners());
            appearScheduler.start();
        }
    }

    public void stopShift() {
        setShiftOpen(false);
        if (appearScheduler != null) {
            appearScheduler.stop();
            // Nulled so that the next startShift builds a scheduler with the listener list of that
            // moment.
            appearScheduler = null;
        }
    }

    /** At once on the main thread, so the shift switch reads back what was just chosen. */
    private void setShiftOpen(boolean open) {
        // LiveData allows setValue only on the main thread. Other threads must queue the change
        // with postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            shiftOpen.setValue(open);
        } else {
            shiftOpen.postValue(open);
        }
    }

    public long getShiftInterval() {
        return shiftInterval;
    }

    public void updateShiftInterval(int ms) {
        // Zero or negative values are ignored and the last interval stays.
        if (ms > 0) shiftInterval = ms;
    }

    public LiveData<Boolean> getShiftOpenLiveData() {
        return shiftOpen;
    }

    // ---- chat ----

    public synchronized List<MessageInfo> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized Map<String, Conversation> getConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (MessageInfo m : messages) if (!m.read) n++;
        // Unread public messages plus each private conversation's own unread count.
        for (Conversation c : conversations.values()) n += c.getUnreadCount();
        return n;
    }

    public synchronized void setAllMessagesRead() {
        for (MessageInfo m : messages) m.read = true;
        SubjectManager.getInstance().publishMessages(getMessages());
    }

    public synchronized void setConversationMessageRead(Conversation conversation) {
        for (MessageInfo m : conversation.messages) m.read = true;
        SubjectManager.getInstance().publishConversationEvent();
    }

    public void setMessageViewVisible(boolean visible) {
        messageViewVisible = visible;
        // Opening the chat view marks every public message read and publishes the list.
        if (visible) setAllMessagesRead();
    }

    public void setFeedbackViewVisible(boolean visible) {
        feedbackViewVisible = visible;
    }

    public boolean isForbiddenSendMessage() {
        return forbiddenSendMessage;
    }

    public void setForbiddenSendMessage(boolean forbidden) {
        forbiddenSendMessage = forbidden;
        SubjectManager.getInstance().publishMsgSendForbidden(forbidden);
    }

    /**
     * Messages to everyone go to the chat list; questions and private messages to the
     * conversation with the other user.
     */
    @Override
    public synchronized void onReceiveMessage(MessageInfo msg) {
        // A message is mine when its sender id equals my login name. My own messages never count
        // as unread.
        boolean mine = me != null && TextUtils.equals(msg.id, me.loginName);
        if (mine) msg.read = true;
        // A message is public when tagged TAG_ALL, or when it has neither tag nor recipient.
        // Everything else is private.
        if (MessageInfo.TAG_ALL.equals(msg.tag) || TextUtils.isEmpty(msg.tag) && TextUtils.isEmpty(msg.to)) {
            // An incoming public message counts as read at once if the chat view is open.
            if (messageViewVisible) msg.read = true;
            messages.add(msg);
            SubjectManager.getInstance().publishMessages(getMessages());
        } else {
            String other = mine ? msg.to : msg.id;
            if (other == null) return;
            Conversation conversation = conversations.get(other);
            if (conversation == null) {
                User user = users.get(other);
                if (user == null) {
                    user = new User();
                    user.loginName = other;
                    // For a user not in the map, a placeholder is made. For my own message the
                    // recipient's name is not carried, so the login name is used.
                    user.name = mine ? other : msg.name;
                }
                conversation = new Conversation(user);
                conversations.put(other, conversation);
            }
            conversation.messages.add(msg);
            SubjectManager.getInstance().publishConversationEvent();
        }
    }

    // ---- quiz ----

    public Quiz getQuiz() {
        return quiz;
    }

    @Override
    public void onQuiz(Quiz.Question question) {
        // A null question or answer is ignored and nothing is published.
        if (question == null) return;
        quiz.start(question);
        SubjectManager.getInstance().publishQuiz(quiz);
    }

    @Override
    public void onSubmitAnswer(Quiz.SubmittedAnswer answer) {
        if (answer == null) return;
        quiz.addAnswer(answer);
        SubjectManager.getInstance().publishQuiz(quiz);
    }

    @Override
    public void onQuizResult(List<Quiz.QuizResult> results) {
        quiz.finish(results);
        SubjectManager.getInstance().publishQuiz(quiz);
    }

    // ---- bug report ----

    public void addBugReportListener(BugReportListener listener) {
        // A listener already added is not added again. The copy-on-write list lets onSendBugReport
        // iterate while others add.
        if (!bugReportListeners.contains(listener)) bugReportListeners.add(listener);
    }

    @Override
    public void onSendBugReport(String arg) {
        // The argument isn't passed on; every listener is just told.
        for (BugReportListener l : bugReportListeners) l.onGetBugReport();
    }

    // ---- server state ----

    @Override
    public void onAVInfo(AVInfo avInfo) {
        // AVManager joins the channel
    }

    /** My devices are switched by AVManager; here only accepted. */
    @Override
    public boolean onEnableAudio(boolean enable) {
        // Audio is always accepted; video only in a video class.
        return true;
    }

    @Override
    public boolean onEnableVideo(boolean enable) {
        return isVideoClass();
    }

    @Override
    public void onEnableStatusChanged(int newEnableStatus, boolean enable) {
        // Changes from the server call the three-argument form with fromServer true.
        onEnableStatusChanged(newEnableStatus, enable, true);
    }

    /**
     * My device bits changed.
     *
     * @param fromServer false when changed here before the server confirms
     */
    public void onEnableStatusChanged(int type, boolean enable, boolean fromServer) {
        User user = me;
        if (user == null) return;
        synchronized (this) {
            // type is a bit mask. With status 0b01, enabling type 0b10 gives 0b11; disabling type
            // 0b01 from 0b01 gives 0b00. Other bits are kept.
            user.status = enable ? user.status | type : user.status & ~type;
        }
        logger.debug("my status " + user.status + (fromServer ? " (server)" : " (local)"));
        SubjectManager.getInstance().publishMe(user);
        SubjectManager.getInstance().publishUserStatus(user);
    }

    @Override
    public void onTimer(TimerInfo timerInfo) {
        if (timerInfo != null) SubjectManager.getInstance().publishTimerInfo(timerInfo);
    }

    @Override
    public void onGroup(GroupSetting setting) {
        updateGroupSetting(setting);
    }

    /** The whole class: users are replaced, my own entry kept. */
    @Override
    public void onStaticState(List<StaticStateHandler.Status> statuses) {
        synchronized (this) {
            // The old map is kept so users already known keep their User objects and only have
            // their fields overwritten. Users missing from this full state are removed. Entries
            // without a login name are skipped.
            Map<String, User> old = new LinkedHashMap<>(users);
            users.clear();
            for (StaticStateHandler.Status s : statuses) {
                if (s.loginName == null) continue;
                User u = old.get(s.loginName);
                if (u == null) u = new User();
                u.loginName = s.loginName;
                u.name = s.name;
                u.role = s.role;
                u.uid = s.uid;
                u.avatar = s.avatar;
                u.displayAvatarUrl = s.avatar;
                u.groupId = s.groupId;
                u.device = s.device;
                u.online = s.online;
                u.status = s.status;
                u.score = s.score;
                u.handsUp = s.handsUp;
                users.put(u.loginName, u);
            }
            // Me is rebound to the server's entry, carrying my env and token, so me stays the same
            // object as in users. If the server left me out, my old entry is put back.
            if (me != null) {
                User mine = users.get(me.loginName);
                if (mine != null) {
                    mine.env = me.env;
                    mine.access_token = me.access_token;
                    me = mine;
                } else {
                    users.put(me.loginName, me);
                }
            }
        }
        // Audio, video and publishing happen after the lock is released.
        resolveAllAudioAndVideo();
        SubjectManager.getInstance().publishUsers(getUsers());
        if (me != null) SubjectManager.getInstance().publishMe(me);
    }

    @Override
    public void onDynamicStatus(List<DynamicStateHandler.Status> statuses) {
        boolean listChanged = false;
        // Partial update: a null field in a status means unchanged. An unknown login name adds a
        // new user. The lock is taken per entry and released before AVManager and SubjectManager
        // are called.
        for (DynamicStateHandler.Status s : statuses) {
            User u;
            synchronized (this) {
                u = users.get(s.loginName);
                if (u == null) {
                    if (s.loginName == null) continue;
                    u = new User();
                    u.loginName = s.loginName;
                    users.put(u.loginName, u);
                    listChanged = true;
                }
                if (s.online != null) {
                    // Only joining, going online or offline, a status change or a hand change
                    // affect the list. Device, group and uid changes are published per user only.
                    listChanged |= u.online != s.online;
                    u.online = s.online;
                }
                if (s.status != null) {
                    listChanged |= u.status != s.status;
                    u.status = s.status;
                }
                if (s.handsUp != null) {
                    listChanged |= u.handsUp != s.handsUp;
                    u.handsUp = s.handsUp;
                }
                if (s.device != null) u.device = s.device;
                if (s.groupId != null) u.groupId = s.groupId;
                if (s.uid != null) u.uid = s.uid;
            }
            // Audio and video are settled for others only. My own devices follow
            // onEnableStatusChanged.
            if (me != null && !u.equals(me)) AVManager.getInstance().resolveAudioAndVideo(u, me, groupSetting);
            SubjectManager.getInstance().publishUserStatus(u);
            if (u.equals(me)) SubjectManager.getInstance().publishMe(u);
        }
        if (listChanged) SubjectManager.getInstance().publishUsers(getUsers());
    }

    @Override
    public void onServerState(ServerStateHandler.Status status) {
        // The server's chat flag is the reverse of the forbidden flag: chat false forbids sending.
        setForbiddenSendMessage(!status.chat);
        SubjectManager.getInstance().publishRecord(status);
    }

    @Override
    public void onConnectState(int state) {
        connectState = state;
    }

    /** The server's login name for me. */
    @Override
    public synchronized void onLoginName(String loginName) {
        // Nothing happens without me or when the name is already mine. Otherwise my entry is moved
        // to the new key so lookups by the server's name find me.
        if (me == null || TextUtils.equals(me.loginName, loginName)) return;
        users.remove(me.loginName);
        me.loginName = loginName;
        users.put(loginName, me);
        SubjectManager.getInstance().publishMe(me);
    }

    /** Medals: each user (or each member of a group) gets the score. */
    @Override
    public void onScoreInfo(ScoreInfo scoreInfo) {
        for (ScoreInfo.ScoreItem item : scoreInfo.scoreItemList) {
            // A score of 0 counts as 1. For example, a zero-score item for a group of three gives
            // each member +1.
            int score = item.score == 0 ? 1 : item.score;
            if (item.isGroup()) {
                Group g = groupSetting == null ? null : groupSetting.findGroupById(item.id);
                // A group id not found in the current grouping, or with no grouping set, gives no
                // score. An unknown user is skipped in addScore.
                if (g != null) for (User u : g.getList()) addScore(u, score);
            } else {
                addScore(getUserByLoginName(item.id), score);
            }
        }
        // The score info is published once, after every item has been applied.
        SubjectManager.getInstance().publishScoreInfo(scoreInfo);
    }

    private void addScore(User u, int score) {
        if (u == null) return;
        u.score += score;
        SubjectManager.getInstance().publishMedelUser(u);
        SubjectManager.getInstance().publishUserStatus(u);
    }

    @Override
    public void onVideoMark(String id, boolean enable) {
        User u = getUserByLoginName(id);
        if (u == null) return;
        u.isMark = enable;
        SubjectManager.getInstance().publishUserStatus(u);
    }

    @Override
    public void redPacketSet(List<Object> redPacketSetInfo) {
        SubjectManager.getInstance().publishRedPacketMessage(redPacketSetInfo);
    }

    private void resolveAllAudioAndVideo() {
        if (me == null) return;
        // Goes over a sorted snapshot that includes my own entry, unlike onDynamicStatus.
        for (User u : getUsers()) {
            AVManager.getInstance().resolveAudioAndVideo(u, me, groupSetting);
        }
    }
}
