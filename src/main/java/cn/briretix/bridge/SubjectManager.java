/*
 * Singleton hub of hot RxJava PublishSubjects, one per kind of class-state event: users, messages,
 * scores, timers, groups, quizzes, red-packet data, live status and delay. Producers push through
 * publish methods, many of them package-private so only classes in this package can emit.
 * Consumers reach the streams through accessors, mostly typed as Observable. A PublishSubject
 * replays nothing, so a subscriber sees only events emitted after it subscribes. The conversation
 * and message accessors return the Subject itself, which lets callers emit as well.
 */
package cn.briretix.bridge;

import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.data.StateTip;
import cn.briretix.data.User;
import cn.briretix.server.handler.ServerStateHandler;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.List;

public class SubjectManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static SubjectManager instance;

    /**
     * One shared marker object; conversation events carry no data, and subscribers only learn that
     * something changed.
     */
    private Object obj = new Object();
    private PublishSubject<User> me;
    private PublishSubject<User> medalUser;
    private PublishSubject<List<User>> users;
    private PublishSubject<List<MessageInfo>> messages;
    private PublishSubject<Object> conversations;
    private PublishSubject<ScoreInfo> scoreInfo;
    private PublishSubject<TimerInfo> timerInfo;

    private PublishSubject<User> userStatus;

    private PublishSubject<GroupSetting> groupInfo;
    private PublishSubject<StateTip> tip;
    private PublishSubject<Boolean> msgSendForbidden;
    private PublishSubject<Quiz> quiz;
    private PublishSubject<List<Object>> redPacketMessage;
    private PublishSubject<Boolean> classStatus;
    private PublishSubject<Integer> redpacketScore;
    private PublishSubject<Object> redpacketAllScore;
    private PublishSubject<ServerStateHandler.Status> stateSubject;
    private PublishSubject<Integer> classDelay;

    /**
     * Every subject is created eagerly here, so no accessor or publish method ever sees a null
     * field.
     */
    private SubjectManager() {
        me = PublishSubject.create();
        medalUser = PublishSubject.create();
        users = PublishSubject.create();
        messages = PublishSubject.create();
        conversations = PublishSubject.create();

        scoreInfo = PublishSubject.create();
        timerInfo = PublishSubject.create();

        userStatus = PublishSubject.create();

        groupInfo = PublishSubject.create();
        tip = PublishSubject.create();

        msgSendForbidden = PublishSubject.create();
        quiz = PublishSubject.create();
        redPacketMessage = PublishSubject.create();
        classStatus = PublishSubject.create();
        redpacketScore = PublishSubject.create();
        redpacketAllScore = PublishSubject.create();
        stateSubject = PublishSubject.create();
        classDelay = PublishSubject.create();
    }

    /**
     * Double-checked locking: after the first call, callers skip synchronization entirely.
     */
    public static SubjectManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new SubjectManager();
                }
            }
        }
        return instance;
    }

    public Observable<User> subjectMe() {
        return me;
    }

    public Observable<User> subjectMedalUser() {
        return medalUser;
    }

    public Observable<List<User>> subjectUsers() {
        return users;
    }

    public Observable<User> subjectUserStatus() {
        return userStatus;
    }

    /**
     * Returned as a Subject rather than an Observable, so holders can call onNext directly as well
     * as subscribe.
     */
    public Subject<Object> subjectConversations() {
        return conversations;
    }

    public Observable<ScoreInfo> subjectScoreInfo() {
        return scoreInfo;
    }

    public Observable<TimerInfo> subjectTimerInfo() {
        return timerInfo;
    }

    /**
     * Also exposed as a Subject, so callers outside the package can push message lists.
     */
    public Subject<List<MessageInfo>> subjectMessages() {
        return messages;
    }

    public Observable<GroupSetting> subjectGroupInfo() {
        return groupInfo;
    }

    public Observable<StateTip> subjectTip() {
        return tip;
    }

	public Observable<Boolean> subjectMsgSendForbidden() {
		return msgSendForbidden;
	}
	public Observable<Quiz> subjectQuiz() {
		return quiz;
	}

    public Observable<List<Object>> subjectRedPacketMessage() { return redPacketMessage; }

    public Observable<Boolean> subjectClassStatus() { return classStatus; }
    public Observable<Integer> subjectRedpacketScore() { return redpacketScore; }
    public Observable<Object> subjectRedpacketAllScore() { return redpacketAllScore; }
    public Observable<ServerStateHandler.Status> subjectLiveStatus() { return stateSubject; }
    public Observable<Integer> subjectClassDelay() { return classDelay; }

    void publishUsers(List<User> us) {
        users.onNext(us);
    }

    /**
     * Emits the same marker object every time.
     */
    void publishConversationEvent() {
        conversations.onNext(obj);
    }

    void publishScoreInfo(ScoreInfo i) {
        scoreInfo.onNext(i);
    }

    void publishTimerInfo(TimerInfo t) {
        timerInfo.onNext(t);
    }

    void publishMessages(List<MessageInfo> msgs) {
        messages.onNext(msgs);
    }

    void publishMe(User u) {
        me.onNext(u);
    }

    void publishMedelUser(User u) {
        medalUser.onNext(u);
    }

    /**
     * Public, unlike most publish methods, so code outside this package can report a user's status
     * change.
     */
    public void publishUserStatus(User user) {
        userStatus.onNext(user);
    }

    void publishGroupInfo(GroupSetting s) {
        groupInfo.onNext(s);
    }

    void publishTip(StateTip t) {
        tip.onNext(t);
    }

    public void publishMsgSendForbidden(boolean forbidden) {
		 msgSendForbidden.onNext(forbidden);
	}

	void publishQuiz(Quiz q) {
		 quiz.onNext(q);
	}

    void publishRedPacketMessage(List<Object> q) {
        redPacketMessage.onNext(q);
    }

    public void publishClassStatus(boolean status) { classStatus.onNext(status); }

    /**
     * Used as named; it feeds subjectRedpacketScore.
     */
    public void publicRedpacketScore(int score) {
        redpacketScore.onNext(score);
    }

    public void publishRedpacketAllScore(Object score) {
        redpacketAllScore.onNext(score);
    }

    /**
     * Null is dropped because RxJava 3 subjects reject null values with a NullPointerException.
     * The other publish methods pass their argument straight to onNext.
     */
    public void publishRecord(ServerStateHandler.Status score) {
        if (score == null)
            return;
        stateSubject.onNext(score);
    }

    public void publishClassDelay(int delay) {
        classDelay.onNext(delay);
    }

    /**
     * Observer whose four callbacks all do nothing. Subclasses override only what they need, and
     * errors not overridden are swallowed.
     */
    public static class HelperObserver<T> implements Observer<T> {
        @Override public void onSubscribe(@NonNull Disposable d) {
        }

        @Override public void onNext(@NonNull T t) {
        }

        @Override public void onError(@NonNull Throwable e) {
        }

        @Override public void onComplete() {
        }
    }

}
