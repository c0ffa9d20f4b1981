/*
 * Routes each incoming command list to a service chosen by session id, and passes the events those
 * services raise on to every registered listener. Services are created on first use and cached per
 * id. Each is built with this manager as its ServiceCallback, so a handler's call on its service
 * comes back here and is repeated for each listener in registration order. Listeners and cached
 * services are shared mutable state with no locking. release empties both, and a later handle call
 * simply creates a fresh service.
 */
package cn.briretix.server;

import androidx.annotation.Nullable;

import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;
import cn.briretix.server.service.ControlService;
import cn.briretix.server.service.TestService;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 服务管理器
 */
public class ServiceManager implements ServiceCallback {
    /**
     * control
     */
    private static final String CONTROL = "control";
    /**
     * test
     */
    private static final String TEST = "test";
    /**
     * services
     */
    private Map<String, BaseService> services = new HashMap<>();
    /**
     * 回调数据s
     */
    @Nullable
    private List<ServiceCallback> serviceCallbacks = new ArrayList<>();

    /**
     * 添加回调
     *
     * @param callback 回调
     */
    public void addCallback(ServiceCallback callback) {
        // Membership is tested with equals, so adding a listener that is already present is
        // ignored and it still receives each event once rather than twice.
        if (!serviceCallbacks.contains(callback)) {
            serviceCallbacks.add(callback);
        }
    }

    /**
     * 移除回调
     *
     * @param callback 回调
     */
    public void removeCallback(ServiceCallback callback) {
        // List.remove drops the first equal entry; removing a listener that was never added, or
        // was already removed, changes nothing.
        serviceCallbacks.remove(callback);
    }

    /**
     * 释放
     */
    public void release() {
        // Clearing the service map discards the cached services, so after release the next handle
        // for any session id builds a new one through createService.
        this.serviceCallbacks.clear();
        this.services.clear();
    }

    /**
     * 获取service
     *
     * @param sid sid
     * @return service
     */
    @NonNull
    private BaseService getService(String sid) {
        // The first call for an id creates and stores the service, and every later call with an
        // equal id gets that same instance, so per-service state persists across commands.
        BaseService baseService = services.get(sid);
        if (baseService == null) {
            baseService = createService(sid);
            services.put(sid, baseService);
        }

        return baseService;
    }

    /**
     * 创建
     *
     * @param sid sid
     * @return base
     */
    @NonNull
    private BaseService createService(String sid) {
        // Only the exact strings "test" and "control" select a specialised service; any other id
        // gets a plain BaseService, whose getHandler returns a BaseHandler for every command.
        if (sid.equals(TEST)) {
            return new TestService(this);
        } else if (sid.equals(CONTROL)) {
            return new ControlService(this);
        }
        return new BaseService(this);
    }

    /**
     * 处理
     *
     * @param sid  会话id
     * @param data 数据
     */
    public void handle(String sid, List<Object> data) {
        if (data != null) {
            Logger.getLogger(ServiceManager.class).info(Arrays.toString(data.toArray()));
        }
        // Element 0 of the list is the command code the service uses to pick a handler; the
        // remaining elements are arguments read by that handler, for example index 2 as the device
        // mask in EnableHandler.
        BaseService baseService = getService(sid);
        baseService.handle(data);
    }


    @Override
    public void onAVInfo(AVInfo avInfo) {
        // Each fan-out method calls listeners synchronously on the caller's thread in the order
        // they were added; if one throws, the exception propagates and later listeners are not
        // called.
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onAVInfo(avInfo);
        }
    }

    @Override
    public boolean onEnableAudio(boolean b) {
        // Every callback is asked, and true is returned only if at least one callback accepts the
        // audio request.
        boolean accepted = false;
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            accepted |= serviceCallback.onEnableAudio(b);
        }
        // With no listeners registered the result is false, so EnableHandler and DisableHandler
        // leave the audio bit out of the reported state.
        return accepted;
    }

    @Override
    public boolean onEnableVideo(boolean b) {
        // As with audio, true is returned only if at least one callback accepts.
        boolean accepted = false;
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            accepted |= serviceCallback.onEnableVideo(b);
        }
        // Listeners are asked in registration order, and a listener added later still receives the
        // request after an earlier one has accepted it.
        return accepted;
    }

    @Override
    public void onEnableStatusChanged(int newEnableStatus, boolean b) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            // The boolean is passed through unchanged: EnableHandler sends true and DisableHandler
            // sends false, together with the mask of bits that were accepted.
            serviceCallback.onEnableStatusChanged(newEnableStatus, b);
        }
    }

    @Override
    public void onTimer(TimerInfo timerInfo) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onTimer(timerInfo);
        }
    }

    @Override
    public void onGroup(GroupSetting groupSetting) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onGroup(groupSetting);
        }
    }

    @Override
    public void onReceiveMessage(MessageInfo messageInfo) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onReceiveMessage(messageInfo);
        }
    }

    @Override
    public void onStaticState(List<StaticStateHandler.Status> statuses) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onStaticState(statuses);
        }
    }

    @Override
    public void onDynamicStatus(List<DynamicStateHandler.Status> statuses) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onDynamicStatus(statuses);
        }
    }

    @Override
    public void onSubmitAnswer(Quiz.SubmittedAnswer submittedAnswer) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onSubmitAnswer(submittedAnswer);
        }
    }

    @Override
    public void onQuiz(Quiz.Question question) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onQuiz(question);
        }
    }

    @Override
    public void onQuizResult(List<Quiz.QuizResult> results) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onQuizResult(results);
        }
    }

    @Override
    public void onConnectState(int state) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onConnectState(state);
        }
    }

    @Override
    public void onServerState(ServerStateHandler.Status status) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onServerState(status);
        }
    }

    @Override
    public void onScoreInfo(ScoreInfo scoreInfo) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onScoreInfo(scoreInfo);
        }
    }

    @Override
    public void onVideoMark(String id, boolean enable) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onVideoMark(id, enable);
        }
    }

    @Override
    public void redPacketSet(List<Object> redPacketSetInfo) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.redPacketSet(redPacketSetInfo);
        }
    }

    @Override
    public void onLoginName(String loginName) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onLoginName(loginName);
        }
    }

    @Override
    public void onSendBugReport(String arg) {
        for (ServiceCallback serviceCallback : serviceCallbacks) {
            serviceCallback.onSendBugReport(arg);
        }
    }
}
