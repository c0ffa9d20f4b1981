/*
 * Builds the ENABLE control command, code 3, that grants a user or a group permissions as a
 * bitmask of AUDIO, DRAW, VIDEO and MESSAGE. The setters return this so they can be chained; the
 * set...Enable methods OR one bit into status, while setStatus replaces the whole mask. Before
 * sending, it may clear the video bit when a speaker or assistant would push video past the class
 * limit, and it shows a toast when that happens.
 */
package cn.briretix.server.req.control;

import android.content.Context;
import android.widget.Toast;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.RequestResult;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.server.req.ControlRequest;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.List;

public class EnableRequest extends ControlRequest {
    public static final int AUDIO = 1;
    public static final int DRAW = 1 << 1;
    public static final int VIDEO = 1 << 2;
    public static final int MESSAGE = 1 << 8;
    /**
     * MESSAGE is bit 8, so ALL is 1 | 2 | 4 | 256 = 263.
     */
    public static final int ALL = AUDIO | DRAW | VIDEO | MESSAGE;

    public static final int NONE = 0;
    // 应该改成 targetType
    public static final int SINGLE_USER = 1;
    public static final int GROUP = 2;
    private String id;  // login_name
    private int status;
    private int targetType = SINGLE_USER;

    /**
     *
     * @param id         对应的是loginName
     * @param targetType 对应单个用户或分组 {@link #SINGLE_USER}, {@link #GROUP}
     */
    public EnableRequest(String id, int targetType) {
        super();
        this.id = id;
        this.targetType = targetType;
    }

    public EnableRequest setStatus(int status) {
        this.status = status;
        return this;
    }

    public EnableRequest setVideoEnable() {
        status |= VIDEO;
        return this;
    }

    public EnableRequest setAudioEnable() {
        status |= AUDIO;
        return this;
    }

    public EnableRequest setMessageEnable() {
        status |= EnableRequest.MESSAGE;
        return this;
    }

    public EnableRequest setDrawEnable() {
        status |= EnableRequest.DRAW;
        return this;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> array = new ArrayList<>();
        // The order is fixed: command code 3, target id, status mask, target type; the 3 matches
        // the ENABLE code ControlService dispatches on.
        array.add(3);
        array.add(id);
        array.add(status);
        array.add(targetType);
        return array;
    }

    @Override
    public void send(RequestResult result) {
        // 4 is the VIDEO bit; the limit checks run only when video is being granted.
        boolean cameraEnable = (status & 4) == 4;
        if (cameraEnable) {
            final User me = DataManager.getInstance().getMe();
            int onlineMode = Globals.INSTANCE.getOnlineMode();
            // onlineMode doubles as the maximum video count, so the checks apply only when it is
            // above 1, the sender is a speaker or assistant, and the target, looked up by login
            // name, is a listener.
            if (onlineMode > 1 && me != null && (me.isSpeaker() || me.isAssistant()) && id != null) {
                User target = DataManager.getInstance().getUserByLoginName(id);
                if (target != null && target.isListener()) {
                    GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
                    if (null != groupSetting && groupSetting.hasGroup() && groupSetting.isSplit()) {
                        Group group = groupSetting.findGroupById(target.groupId);
                        // With split groups, a class-wide total of 15 or more online listeners
                        // plus assistants removes video; otherwise the target's group is checked,
                        // e.g. with onlineMode 4 a group already holding 4 online users also
                        // removes it.
                        if (DataManager.getInstance().getOnlineListenerCount() + DataManager.getInstance().getOnlineAssistantCount() >= 15) {
                            // Only the video bit is cleared, so the other granted permissions are
                            // still sent; the toast is posted to the UI thread and skipped when
                            // there is no context.
                            status &= ~(4);

                            if (Globals.INSTANCE.getContext() != null) {
                                Globals.INSTANCE.runOnUiThread(() -> Toast.makeText(Globals.INSTANCE.getContext(), R.string.split_group_max_video_count, Toast.LENGTH_SHORT).show());
                            }
                        } else if (group != null && group.getOnlineUserCount() >= onlineMode) {
                            status &= ~(4);

                            Context context = Globals.INSTANCE.getContext();
                            if (context != null) {
                                Globals.INSTANCE.runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.split_group_max_video_count_in_group, onlineMode), Toast.LENGTH_SHORT).show());
                            }
                        }

                    } else if (DataManager.getInstance().getOnlineListenerCount() >= onlineMode) {
                        status &= ~(4);  //去掉视频的开放

                        Context context = Globals.INSTANCE.getContext();
                        if (context != null) {
                            Globals.INSTANCE.runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.video_count_limit, onlineMode),
                                    Toast.LENGTH_SHORT).show());
                        }
                    }
                }
            }
        }
        // Reached on every path, so the request still goes out with whatever status is left after
        // the checks.
        super.send(result);
    }
}
