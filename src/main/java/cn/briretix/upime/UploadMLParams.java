/*
 * Bundles the recorded lesson's id, folder and storage credentials, checks them, and turns them
 * into the argument map of the board's save call.
 */
package cn.briretix.upime;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * What uploading a recorded mini lesson needs: the lesson, where it lies, and the storage
 * credentials.
 */
public class UploadMLParams {
    /** id of the recorded lesson */
    public String recordId;
    /** folder of the recorded lesson (the draft path it was recorded into) */
    public String path;
    public OSSParams ossParams;

    public boolean checkParamsValidation() {
        // Valid only when the id is non-empty, the folder exists on disk and the storage
        // parameters pass their own check.
        return !TextUtils.isEmpty(recordId) && path != null && new File(path).exists()
                && ossParams != null && ossParams.checkValidation();
    }

    /** The arguments of the board's "save" call. */
    public Map<String, Object> toMap() {
        // Reads ossParams directly, so call it only after checkParamsValidation has returned true.
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("path", path);
        map.put("oss", ossParams.toMap());
        return map;
    }
}
