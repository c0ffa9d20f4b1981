package cn.briretix.server;

import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;

import java.util.List;

/**
 * 定义服务回调
 */
public interface ServiceCallback {
    /**
     * 当收到音视频信息回调
     *
     * @param avInfo 数据
     */
    void onAVInfo(AVInfo avInfo);

    /**
     * 当使能音频
     *
     * @param enable 回调
     * @return 处理结果
     */
    boolean onEnableAudio(boolean enable);

    /**
     * 当使能视频
     *
     * @param enable 状态
     * @return 处理结果
     */
    boolean onEnableVideo(boolean enable);

    /**
     * 当使能状态发生改变
     *
     * @param newEnableStatus 新的状态
     * @param action          动作
     */
    void onEnableStatusChanged(int newEnableStatus, boolean action);

    /**
     * 当计时器
     *
     * @param timerInfo 计时器时数据
     */
    void onTimer(TimerInfo timerInfo);

    /**
     * 当分组
     *
     * @param groupSetting 分组数据
     */
    void onGroup(GroupSetting groupSetting);

    /**
     * 当收到消息
     *
     * @param messageInfo 消息
     */
    void onReceiveMessage(MessageInfo messageInfo);

    /**
     * 当收到静态状态
     *
     * @param statuses 静态状态
     */
    void onStaticState(List<StaticStateHandler.Status> statuses);

    /**
     * 当动态状态同步
     *
     * @param statuses 状态
     */
    void onDynamicStatus(List<DynamicStateHandler.Status> statuses);

    /**
     * 当服务状态变化
     *
     * @param status 状态
     */
    void onServerState(ServerStateHandler.Status status);

    /**
     * 当连接状态变化
     *
     * @param state 连接状态
     */
    void onConnectState(int state);

    /**
     * 提交答案
     *
     * @param submittedAnswer 答案
     */
    void onSubmitAnswer(Quiz.SubmittedAnswer submittedAnswer);

    /**
     * 当发布quiz
     *
     * @param question 问题
     */
    void onQuiz(Quiz.Question question);

    /**
     * 当发布quiz结果
     *
     * @param results 结果
     */
    void onQuizResult(List<Quiz.QuizResult> results);

    /**
     * 当收到排位
     *
     * @param scoreInfo 成绩
     */
    void onScoreInfo(ScoreInfo scoreInfo);

    /**
     * 当收到视频图片数据
     *
     * @param id     id
     * @param enable 状态是否有效
     */
    void onVideoMark(String id, boolean enable);

    /**
     * 红包设置
     *
     * @param redPacketSetInfo 红包状态
     */
    void redPacketSet(List<Object> redPacketSetInfo);

    /**
     * 当登陆名称状态变更
     *
     * @param loginName 登陆的名称
     */
    void onLoginName(String loginName);

    /**
     * 当发送bug反馈
     *
     * @param arg 参数
     */
    void onSendBugReport(String arg);
}
