package cn.briretix.server;

import android.util.Log;

import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.server.handler.BaseHandler;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;

import java.util.Arrays;
import java.util.List;

/**
 * 基础业务处理类
 */
public class BaseService {
    /**
     * 基础的class名字
     */
    protected String tag = getClass().getSimpleName();
    /**
     * 回调
     */
    private ServiceCallback callback;

    /**
     * The callback is never null-checked, so every on* method throws if it is constructed with
     * null.
     */
    public BaseService(ServiceCallback serviceCallback) {
        callback = serviceCallback;
    }

    /**
     * 获取处理器
     *
     * @param cmd cmd
     * @return 处理器
     */
    protected Handler getHandler(int cmd) {
        // Every command code gets a new BaseHandler here, so cmd is ignored; subclasses override
        // this to route by code.
        return new BaseHandler(this);
    }

    /**
     * 处理
     *
     * @param data 内容
     */
    void handle(List<Object> data) {
        // Element 0 must be an Integer command code; a null or empty list throws before anything
        // is logged.
        Handler handler = getHandler((Integer) data.get(0));
        // The trailing ", " is part of the logged message.
        Log.d(tag, "handle " + Arrays.toString(data.toArray()) + ", ");
        // The handler gets the whole list, code included, so handlers read their arguments from
        // index 1 onward.
        handler.handle(data);
    }


    /**
     * 当收到音视频信息回调
     *
     * @param info 数据
     */
    public void onAVInfo(AVInfo info) {
        callback.onAVInfo(info);
    }

    /**
     * 当使能音频
     *
     * @return 处理结果
     */
    public boolean onEnableAudio(boolean enable) {
        // The boolean comes straight from the callback; EnableHandler and DisableHandler only
        // report a device whose callback returned true.
        return callback.onEnableAudio(enable);
    }

    /**
     * 当使能视频
     *
     * @param enable 状态
     * @return 处理结果
     */
    public boolean onEnableVideo(boolean enable) {
        return callback.onEnableVideo(enable);
    }

    /**
     * 当使能状态发生改变
     *
     * @param newEnableStatus 新的使能状态
     * @param b               值
     */
    public void onEnableStateChanged(int newEnableStatus, boolean b) {
        // This forwards to onEnableStatusChanged; the names differ between this class and the
        // interface.
        callback.onEnableStatusChanged(newEnableStatus, b);
    }

    /**
     * 当计时器
     *
     * @param timerInfo 计时器时数据
     */
    public void onTimer(TimerInfo timerInfo) {
        callback.onTimer(timerInfo);
    }

    /**
     * 当分组
     *
     * @param groupSetting 分组数据
     */
    public void onGroup(GroupSetting groupSetting) {
        callback.onGroup(groupSetting);
    }

    /**
     * 当收到消息
     *
     * @param messageInfo 消息
     */
    public void onReceiveMessage(MessageInfo messageInfo) {
        callback.onReceiveMessage(messageInfo);
    }

    /**
     * 当收到静态状态
     *
     * @param statuses 静态状态
     */
    public void onStaticState(List<StaticStateHandler.Status> statuses) {
        callback.onStaticState(statuses);
    }

    /**
     * 当动态状态同步
     *
     * @param statuses 状态
     */
    public void onDynamicStatus(List<DynamicStateHandler.Status> statuses) {
        callback.onDynamicStatus(statuses);
    }

    /**
     * 当服务状态变化
     *
     * @param status 状态
     */
    public void onServerState(ServerStateHandler.Status status) {
        callback.onServerState(status);
    }

    /**
     * 当连接状态变化
     *
     * @param state 连接状态
     */
    public void onConnectState(int state) {
        callback.onConnectState(state);
    }

    /**
     * 提交答案
     *
     * @param submittedAnswer 答案
     */
    public void onSubmitAnswer(Quiz.SubmittedAnswer submittedAnswer) {
        callback.onSubmitAnswer(submittedAnswer);
    }

    /**
     * 当发布quiz
     *
     * @param question 问题
     */
    public void onQuiz(Quiz.Question question) {
        callback.onQuiz(question);
    }

    /**
     * 当发布quiz结果
     *
     * @param results 结果
     */
    public void onQuizResult(List<Quiz.QuizResult> results) {
        callback.onQuizResult(results);
    }

    /**
     * 当收到排位
     *
     * @param scoreInfo 成绩
     */
    public void onScoreInfo(ScoreInfo scoreInfo) {
        callback.onScoreInfo(scoreInfo);
    }

    /**
     * 当收到视频图片数据
     *
     * @param userId id
     * @param enable 状态是否有效
     */
    public void onVideoMark(String userId, boolean enable) {
        callback.onVideoMark(userId, enable);
    }

    /**
     * 红包设置
     *
     * @param redPacketSetInfo 红包状态
     */
    public void redPacketSet(List<Object> redPacketSetInfo) {
        callback.redPacketSet(redPacketSetInfo);
    }

    /**
     * 当登陆名称状态变更
     *
     * @param loginName 登陆的名称
     */
    public void onLoginName(String loginName) {
        callback.onLoginName(loginName);
    }

    /**
     * 当发送bug反馈
     *
     * @param arg 参数
     */
    public void onSendBugReport(String arg) {
        callback.onSendBugReport(arg);
    }
}
