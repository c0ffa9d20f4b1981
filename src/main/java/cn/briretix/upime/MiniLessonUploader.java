/*
 * Starts a lesson upload through the shared board module. It turns the channel's three reply kinds
 * into success or failure calls on the listener, each tagged with the record id.
 */
package cn.briretix.upime;

import android.content.Context;

import cn.briretix.bridge.FlutterModule;
import io.flutter.plugin.common.MethodChannel;

/**
 * Uploads a recorded mini lesson through the board ("save"), which writes it to the storage the
 * credentials name, and tells the listener how it ended.
 */
public class MiniLessonUploader {
    private final Context context;
    private final UploadMLParams params;
    private final IUploadListener listener;

    public MiniLessonUploader(Context context, UploadMLParams params, IUploadListener listener) {
        // Keeps the application context, so the uploader does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.params = params;
        this.listener = listener;
    }

    /** Hands the lesson to the board; the listener hears the end once the board is ready. */
    public boolean startUploading() {
        FlutterModule module = FlutterModule.Companion.getMODULE();
        // Initialises the module before the upload call, because the upload is handed to it.
        module.init(context, true);
        module.uploadLesson(params.toMap(), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                if (listener != null) listener.onUploadSuccess(params.recordId, result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // The failure text joins the code and the message; for example, code E1 and
                // message timeout give "E1: timeout".
                if (listener != null) listener.onUploadFailure(params.recordId, errorCode + ": " + errorMessage);
            }

            @Override
            public void notImplemented() {
                if (listener != null) listener.onUploadFailure(params.recordId, "not supported by the board");
            }
        });
        // Returns true as soon as the upload is handed over; the outcome arrives only through the
        // listener.
        return true;
    }
}
