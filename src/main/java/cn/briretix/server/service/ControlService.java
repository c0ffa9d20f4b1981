/*
 * Routes incoming control commands to handlers by numeric code. The constructor registers one
 * handler object per code, and getHandler looks a code up there first and hands any code with no
 * entry to the BaseService lookup. Codes below 1000 follow the server's control command numbers,
 * so ENABLE 3 matches the code that EnableRequest sends. Most handlers get this service at
 * construction.
 */
package cn.briretix.server.service;

import android.util.Log;
import android.util.SparseArray;

import cn.briretix.server.BaseService;
import cn.briretix.server.Handler;
import cn.briretix.server.ServiceCallback;
import cn.briretix.server.handler.AVNoticeHandler;
import cn.briretix.server.handler.ClassDelayHandler;
import cn.briretix.server.handler.ClassDisableHandler;
import cn.briretix.server.handler.ClassEnableHandler;
import cn.briretix.server.handler.DisableHandler;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.EnableHandler;
import cn.briretix.server.handler.GroupHandler;
import cn.briretix.server.handler.LimitsHandler;
import cn.briretix.server.handler.MirrorHandler;
import cn.briretix.server.handler.NewGroupHandler;
import cn.briretix.server.handler.ReceiveMsgHandler;
import cn.briretix.server.handler.RedpacketHandler;
import cn.briretix.server.handler.ScoreHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StateHandler;
import cn.briretix.server.handler.StaticStateHandler;
import cn.briretix.server.handler.TimerHandler;
import cn.briretix.server.handler.VideoMarkHandler;

public class ControlService extends BaseService {
    private static final int LIMITS = 6;
    private static final int CLASS_DELAY = 13;
    private static final int DISABLE = 4;
    private static final int ENABLE = 3;
    private static final int TIMER = 14;
    private static final int SCORE = 19;
    private static final int VIDEO_MARK_START = 22;
    private static final int VIDEO_MARK_END = 23;
    private static final int CLASS_ENABLE = 24;
    private static final int CLASS_DISABLE = 25;
    private static final int GROUP = 27;
    private static final int GROUP_NEW = 28;
    private static final int REDPACKET_STATE = 32;

    private static final int AV_NOTICE = 8;
    /**
     * 收到好友请求
     */
    private static final int RECEIVE_MSG = 1001;

    private static final int MIRROR_STATE = 3003;
    // 本地设置的: 连接状态: 包括连接中, 连接失败等等
    private static final int CONNECT_STATE = 1002;
    // 对应服务器的 state 指令
    private static final int STATE = 1000;
    // Server 基础状态, 比如即时通讯开启, 语音, 画笔, 聊天等等
    private static final int SERVER_STATE = 1003;
    // 所有用户的状态(包括分组等)
    private static final int STATIC_STATE = 1004;
    private static final int DYNAMIC_STATE = 1005;
    /**
     * Keyed by command code; SparseArray maps int keys without boxing and returns null for a
     * missing key.
     */
    SparseArray<Handler> handlers;


    public ControlService(ServiceCallback callback) {
        super(callback);
        // Must run inside the constructor: getHandler reads handlers without a null check, so a
        // lookup before registration would throw.
        registerHandlers();
    }

    private void registerHandlers() {
        handlers = new SparseArray<>();
        handlers.put(AV_NOTICE, new AVNoticeHandler(this));
        handlers.put(ENABLE, new EnableHandler(this));
        handlers.put(DISABLE, new DisableHandler(this));
        handlers.put(TIMER, new TimerHandler(this));  //倒计时
        handlers.put(SCORE, new ScoreHandler(this));  // 加分消息
        // One instance is registered under both 22 and 23, so mark start and mark end reach the
        // same handler object.
        VideoMarkHandler videoMarkHandler = new VideoMarkHandler(this);
        handlers.put(VIDEO_MARK_START, videoMarkHandler);  //切片开始
        handlers.put(VIDEO_MARK_END, videoMarkHandler);  //切片结束
        handlers.put(GROUP, new GroupHandler(this));  // 分组, 暂未说明作用
        handlers.put(GROUP_NEW, new NewGroupHandler(this));  // 分组, 暂未说明作用
        handlers.put(STATE, new StateHandler(this));
        handlers.put(RECEIVE_MSG, new ReceiveMsgHandler(this));
        handlers.put(SERVER_STATE, new ServerStateHandler(this));

        handlers.put(STATIC_STATE, new StaticStateHandler(this));
        handlers.put(DYNAMIC_STATE, new DynamicStateHandler(this));

        handlers.put(REDPACKET_STATE, new RedpacketHandler(this));
        handlers.put(CLASS_ENABLE, new ClassEnableHandler(this));
        handlers.put(CLASS_DISABLE, new ClassDisableHandler(this));
        // LimitsHandler is the only handler built without a reference to this service.
        handlers.put(LIMITS, new LimitsHandler());
        handlers.put(CLASS_DELAY, new ClassDelayHandler(this));
        handlers.put(MIRROR_STATE, new MirrorHandler(this));
    }


    @Override
    public Handler getHandler(int cmd) {
        // Every lookup is logged, including misses, where handler prints as null.
        Handler handler = handlers.get(cmd);
        Log.d(tag, "getHandler: " + cmd + ", " + handler);
        // For example, getHandler(3) returns the EnableHandler, while an unregistered code such as
        // 9 is resolved by BaseService.
        return handler == null ? super.getHandler(cmd) : handler;
    }
}
