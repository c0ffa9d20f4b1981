/*
 * Holds the settings for entering the drawing board from a class page: class link, user name,
 * feature bit flags, skin, members and several switches. addConfigToMap writes four of these
 * switches into the map on top of the entries added by the parent.
 */
package cn.briretix.upime;

import androidx.annotation.Nullable;

import cn.briretix.data.User;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * @brief 从上课页面进入画笔的配置参数
 */
public class ClassConfig extends UpimeConfig {
    /**
     * Feature flags are separate single bits from 2 to 64 and are combined with |, e.g. VIDEO_MARK
     * | CAST = 2 | 16 = 18.
     */
    public static final int SMALL_BOARD = 1 << 2;
    public static final int VIDEO_MARK = 1 << 1;
    public static final int CAST = 1 << 4;
    public static final int RED_PACKET = 1 << 3;
    public static final int QIANGDAQI = 1 << 5;
    public static final int TOUZI = 1 << 6;

    /**
     * 上课页面链接
     */
    @NotNull
    public String classURL;
    /**
     * 用户名
     */
    @NotNull
    public String userName;
    /**
     * 指定host, 比如测试, 预览, 正式环境等
     */
    public String host;
    @Nullable
    public String inviteCode;
    /**
     * 上课进入画笔的时候用的token
     */
    @Nullable
    public String token;
    /**
     * 打开或者关闭的功能
     */
    public int features;
    /**
     * 皮肤索引
     */
    public int skinId;

    /**
     * 上课班级成员
     */
    @Nullable
    public ArrayList<User> classMember;

    public boolean allowLocalPPT = true;
    public boolean isMultiClass = false;
    public boolean enableSendMessage = true;
    // 教学工具配置
    public Integer teachToolTypes;
    // 是否支持蓝牙连接
    public boolean supportBlueToothConnect;
    // 是否支持教具交互
    public boolean enableInteractPpt;

    @Override
    public void addConfigToMap(@NotNull Map<String, Object> map) {
        // The parent adds its entries first, so any of these four keys it also used would be
        // overwritten here.
        super.addConfigToMap(map);
        map.put("enableSendMessage", enableSendMessage);
        // teachToolTypes is a boxed Integer, so the map holds null when it is unset; the two
        // booleans below default to false.
        map.put("teachToolTypes", teachToolTypes);
        map.put("supportBlueToothConnect", supportBlueToothConnect);
        map.put("enableInteractPpt", enableInteractPpt);
    }
}
