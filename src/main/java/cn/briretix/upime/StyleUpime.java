/*
 * Singleton entry point that stores the application context, parameters and resource provider in
 * Globals and then starts the live class, mini lesson and player activities with intent extras, or
 * starts a mini lesson upload. create must come first because it sets initialized; every launch or
 * upload method returns false before that or after release. While initialized, it answers
 * "getExtFileName" messages by asking the resource provider for a path and replying through the
 * message result.
 */
package cn.briretix.upime;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.briretix.Globals;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.bridge.msg.MessageObserver;

import com.briretix.plasoliveclassandroidsdk.MiniLessonActivity;
import com.briretix.plasoliveclassandroidsdk.PlayerActivity;
import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;

import java.io.File;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * @brief UPime模块
 */
public final class StyleUpime {
    /**
     * 初始化是否成功
     */
    private boolean initialized;
    private String appId;
    Logger logger = Logger.getLogger(StyleUpime.class);
    /**
     * Created on the first create call and reused afterwards; each later create overwrites its
     * context and resubscribes the observer.
     */
    private static StyleUpime instance;
    private Context context;

    private StyleUpime() {
    }


    /**
     * @return StyleUpime实例
     * @brief 初始化画笔模块
     */
    public static StyleUpime create(Context context, String appId, IResourceProvider resourceProvider) {
        // The short form wraps appId in a new UpimeParameter whose other fields keep their
        // defaults.
        UpimeParameter parameter = new UpimeParameter();
        parameter.appId = appId;
        return create(context, parameter, resourceProvider);
    }

    public static StyleUpime create(@NotNull Context context, @NotNull UpimeParameter parameter, @NotNull IResourceProvider resourceProvider) {
        if (instance == null) {
            instance = new StyleUpime();
        }
        // Only the application context is kept, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK, which each launch method adds.
        instance.context = context.getApplicationContext();
        // UPime SDK全局的context对象
        Globals.INSTANCE.setContext(context.getApplicationContext());
        Globals.INSTANCE.setParameter(parameter);
        // The module is initialised with the caller's context, not the application context stored
        // above.
        FlutterModule.Companion.getMODULE().init(context, true);

        Globals.INSTANCE.setResourceProvider(resourceProvider);
        Globals.INSTANCE.setSupportCustomResourceCenter(resourceProvider.supportResourceCenter());

        // Unsubscribing first keeps a single subscription when create is called again on the same
        // instance.
        MessageCenter.INSTANCE.unsubscribe(instance.cmdObserver);
        MessageCenter.INSTANCE.subscribe(instance.cmdObserver, new MessageKey("getExtFileName"));

        instance.initialized = true;
        return instance;
    }

    public void setUpimeParameter(UpimeParameter upimeParameter) {
        // Replaces the parameter stored by create.
        Globals.INSTANCE.setParameter(upimeParameter);
    }


    /**
     * Clears listeners and the provider and unsubscribes, but keeps the instance and its context,
     * so calling create again reinitialises it.
     */
    public void release() {
        Globals.INSTANCE.setLiveClassListener(null);
        Globals.INSTANCE.setMiniLessonListener(null);
        Globals.INSTANCE.setResourceProvider(null);

        MessageCenter.INSTANCE.unsubscribe(cmdObserver);

        FlutterModule.Companion.getMODULE().release(true);
        // 重置状态, 以便再次启动
        initialized = false;
        logger.debug("Release StyleUpime");
    }


    /**
     * @param params   课堂配置
     * @param listener 课堂环境回调
     */
    public boolean launchLiveClass(@NotNull ClassConfig params, @Nullable ILiveClassListener listener) {
        logger.debug("Launch Live Class");

        if (!initialized) {
            logger.error("Not initialized StyeUpime yet.");
            return false;
        }

        Globals.INSTANCE.setUpimeConfig(params);
        Globals.INSTANCE.setQuery(params.classURL);

        Intent intent = new Intent();
        double ratio = Globals.INSTANCE.flutterDimensionRatio();

        // The double comparison is exact: only a ratio equal to 16.0 / 9.0 (1.777…) opens
        // FlutterUpimeActivity, and any other value, such as 4.0 / 3.0, opens upimefActivity.
        if (ratio == 16.0 / 9.0) {
            intent.setClass(context, FlutterUpimeActivity.class);
        } else {
            intent.setClass(context, upimefActivity.class);
        }

        intent.putExtra("query", params.classURL);
        intent.putExtra("userName", params.userName);
        intent.putExtra("features", params.features);
        intent.putExtra("extra_skin_id", params.skinId);
        // Optional extras are added only when non-empty, so the activity sees them as absent
        // rather than empty.
        if (!TextUtils.isEmpty(params.inviteCode)) {
            intent.putExtra("inviteCode", params.inviteCode);
        }

        if (!TextUtils.isEmpty(params.host)) {
            intent.putExtra("host", params.host);
        }

        if (!TextUtils.isEmpty(params.token)) {
            intent.putExtra("token", params.token);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Config, query and members are placed in Globals before the activity starts, so they are
        // ready when it reads them.
        Globals.INSTANCE.setUsers(params.classMember);
        context.startActivity(intent);

        // A null listener leaves any previously set listener in place.
        if (listener != null)
            Globals.INSTANCE.setLiveClassListener(listener);

        return true;
    }


    public boolean launchMiniLesson(@NotNull MiniLessonConfig miniLessonConfig, @Nullable IMiniLessonListener listener) {
        logger.debug("Launch Mini Lesson");

        if (!initialized) {
            logger.error("Not initialized StyeUpime yet.");
            return false;
        }

        String draftPath = miniLessonConfig.draftPath;
        // 该草稿目录不存在, 直接返回错误
        if (!new File(draftPath).exists()) {
            logger.error("draftPath is not existed.");
            return false;
        }

        Globals.INSTANCE.setUpimeConfig(miniLessonConfig);
        Intent intent = new Intent();
        intent.setClass(context, MiniLessonActivity.class);
        intent.putExtra("extra_save_path", miniLessonConfig.draftPath);
        intent.putExtra("extra_topic", miniLessonConfig.topic);
        intent.putExtra("extra_skin_id", miniLessonConfig.skinId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // As in launchLiveClass, a null listener keeps the previous one.
        if (listener != null) {
            Globals.INSTANCE.setMiniLessonListener(listener);
        }
        return true;
    }

    /**
     * 上传微课
     *
     * @param uploadParams 上传参数
     * @param listener     用于任务监听
     */
    public boolean uploadMiniLesson(@NotNull UploadMLParams uploadParams, @Nullable IUploadListener listener) {
        logger.debug("upload Mini Lesson:" + uploadParams.recordId);

        if (!initialized) {
            logger.error("Not initialized StyeUpime yet.");
            return false;
        }

        // A new uploader is made for each call and its start result is returned; invalid
        // parameters return false without creating it, so the listener is never handed over.
        if (uploadParams.checkParamsValidation()) {
            MiniLessonUploader uploader = new MiniLessonUploader(context, uploadParams, listener);
            return uploader.startUploading();
        }
        return false;
    }

    /**
     * 播放微课
     */
    public boolean playMiniLesson(String path, @Nullable ILessonProvider lessonProvider) {
        logger.debug("Play Mini Lesson: " + path);

        if (!initialized) {
            logger.error("Not initialized StyeUpime yet.");
            return false;
        }

        // path itself is not checked; only a missing provider stops playback.
        if (lessonProvider == null) {
            logger.error("ILessonProvider is null");
            return false;
        }

        Intent intent = new Intent();
        intent.setClass(context, PlayerActivity.class);
        intent.putExtra("extra_path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Globals.INSTANCE.setLessonProvider(lessonProvider);
        return true;
    }


    /**
     * Returns true at once after the provider request starts; the reply comes later through
     * result, with an error when no provider is set or the returned path is null or empty.
     */
    private MessageObserver cmdObserver = (message, result) -> {
        if (Globals.INSTANCE.getResourceProvider() != null) {
            Globals.INSTANCE.getResourceProvider().getExtFileName(message.getParams(), path -> {
                logger.debug("ResourceProvider. waiting file path callback success: " + path);
                if (TextUtils.isEmpty(path)) {
                    result.error("Failure", "Empty returned from APP", null);
                } else {
                    result.success(path);
                }
                logger.debug("ExtFile:" + path + " by ID:" + message.getParams());
            });
            logger.debug("ResourceProvider. waiting file path callback : " + message.getParams());
        } else {
            logger.debug("No ResourceProvider. Failed to get extFileName by " + message.getParams());
            result.error("Failure", "No ResourceProvider", null);
        }

        return true;
    };
}
