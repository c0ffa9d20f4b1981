/*
 * Connects a web page hosted in WebViewWrapper to native features such as folder setup, picture
 * and video picking, video compression, MP3 recording, saving images, zipping and uploading
 * homework, and video upload. The page calls the @JavascriptInterface methods with a JSON array
 * string. Most arrays carry a callback id, and the result goes back through
 * window.__record_callback with that id. Work that finishes on other threads posts a Message to
 * WeakHandler, and its switch builds and runs the script. The methods share state in fields:
 * startEditor fills pathList or rootFolderName, and the pickers, recorder and finishEditor then
 * index into them, so startEditor must run first. mContext, handler, mPictureProcess and webView
 * must be assigned before any bridge call.
 */
package com.briretix.student.lib.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.czt.mp3recorder.MP3Recorder;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.activity.StudyCenterActivity;
import com.briretix.student.lib.activity.WebWrapper;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.record.VideoFile;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.CmdsUtils;
import com.briretix.student.lib.util.CompressImageUtil;
import com.briretix.student.lib.util.FileUtil;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.util.UpimeUtils;
import com.briretix.student.lib.view.LoadingDialog;
import com.briretix.student.lib.view.MyToast;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.progressDialog;
import com.briretix.util.Image;
import com.briretix.util.Permission;
import com.briretix.util.SoftKeyboardUtil;
import com.briretix.util.ZIP;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soulwolf.image.picturelib.PictureFrom;
import net.soulwolf.image.picturelib.PictureProcess;
import net.soulwolf.image.picturelib.exception.CameraOpenException;
import net.soulwolf.image.picturelib.listener.OnPicturePickListener;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SinglePageFragment extends BaseFragment {

    public final static String IMAGE_PATH = "image_path";
    public final static String STUDENT_ID = "student_id";
    public final static String PIGAI_CB = "pigai_cb";
    public final static String PGDURATION = "pg_duration";
    public final static String PIZHU_FILE_ID = "pizhu_file_id";
    public final static String PIZHU_URL = "pizhu_url";
    public final static String PIZHU_SUCC = "pizhu_succ";
    public final static String ZY_STATUS = "zy_status";
    public final static String HOEEWORK_ID = "zyId";
    public final static String IS_ZYJ = "is_zyj";
    public final static String CMDS = "cmds";
    public final static String RCMDS = "rcmds";
    public final static String IMAGE_PATH_LIST = "image_path_list";
    public final static String PLIST_PATH = "plist_path";
    public final static String PI_ZHU = "pizhu";

    /**
     * Compared with the "source" field in insertMultimedia. A match selects camera capture; any
     * other value selects picking from storage.
     */
    public final static String CAMERA = "cam";

    public final static String EVALUATE_LABEL = "evaluate_label";
    public final static String EVALUATE_COMMENT = "evaluate_comment";
    public final static String EVALUATE_SCORE = "evaluate_score";

    public final static String CLOSE_CHECK_HOMEWORK = "close_check_homework";//关闭查看作业系统

    public final static String SHARE_PICTURE_SUCCESS = "share_picture_success";

    /**
     * Message codes dispatched by WeakHandler.handleMessage, so each value must stay distinct.
     * VIDEO_PATH is also the request code that takeVideo passes to startActivityForResult.
     */
    public final static int STOP_RECORD = 2;
    public final static int START_RECORD_FAIL = 1;
    public final static int START_RECORD_SUCC = 0;
    public final static int VIDEO_PATH = 257;
    public final static int FINISH_EDITOR = 4;
    public final static int PIGAI_SUCC = 5;
    public final static int DOWNLOAD_SUCC = 6;
    public final static int PUBLISH_ANSWER_SUCC = 7;
    public final static int ASSIGN_UPIME = 8;
    public final static int PUNCH_CLOCK = 10;
    public final static int SHARE_SUCCESS = 11;  //分享成功后回调
    public final static int MSG_MINI_PROGRAM_RESULT = 12;  //分享小程序回调
    public final static int TAKE_PHOTO_SUCCESS = 3;
    /**
     * Handled by WeakHandler to swap between the web view and its custom full-screen view and to
     * lock the screen orientation.
     */
    public final static int GO_TO_LANDSPACE = 273;
    public final static int GO_TO_PORTRAIT = 274;
    /**
     * Used for the files directory, the content resolver, toasts, dialogs and the VOD client, so
     * it must be set before any bridge method runs.
     */
    public Context mContext;

    /**
     * Created and configured in onCreate. onActivityResult, cancelVideoZip, insertMultimedia and
     * solveVideoes all dereference it, so they rely on onCreate having run.
     */
    private RecordVideo mRecordVideo;

    public LoadingDialog myDialog;
    /**
     * Shown by finishEditor only in callback mode, and dismissed by the FINISH_EDITOR case of the
     * handler.
     */
    public LoadingDialog loadingDialog;

    public WebViewWrapper webView;
    /**
     * Receives results from pickers, compressors and other threads, and turns them into script
     * calls in handleMessage.
     */
    public WeakHandler handler;

    /**
     * Read by finishEditor. When false, the work folder is uploaded through ZySendToOSSUtil; when
     * true, it is zipped and submitted whole.
     */
    public boolean isZYJ;
    /**
     * Filled by startEditor when cb is empty, one entry per folder that exists after creation, in
     * the page's order. Index 0 is treated as the work folder. Index 1 is used for the "cmds" key
     * and index 2 for most other keys, so the page must pass at least three folder names.
     */
    public ArrayList<String> pathList = new ArrayList<>();
    /**
     * Set only by startEditor in callback mode, to the files directory plus the first folder name.
     * rootFolderName2 is a fixed subfolder of the files directory, used in the other mode and as
     * the zip destination.
     */
    public String rootFolderName;
    public String rootFolderName2;
    /**
     * Target folder for compressed or copied pictures. It is set just before a pick starts and
     * read later by the pick listener.
     */
    public String imagePath;
    public MP3Recorder mp3Recorder;
    /**
     * startRecordCb is stored already wrapped in double quotes, so the handler pastes it straight
     * into the script. stopRecordCb is stored bare, and the quotes are added where it is used.
     */
    public String startRecordCb;
    public String stopRecordCb;
    /**
     * Generated fresh in record(). finishRecord rebuilds the reported path from this name, so each
     * finish refers to the most recent start.
     */
    public String mp3Name;

    public PictureProcess mPictureProcess;
    /**
     * Arguments of the last insertImages call. It is only ever reassigned there, and
     * TAKE_PHOTO_SUCCESS checks it before videoCb when choosing the callback id.
     */
    public JSONArray insertImageJson;
    public JSONArray downLoadInfoArray;

    public String zyId; //作业id
    public int zyStatus;

    public String evaluate_comment;
    public int evaluate_label;
    public int evaluate_score;

    public String pigaiFileId;
    public String pigaiUrl;
    public String publishAnswerCb;
    public String recordUpimeCb;
    public String videoLocalPath;
    public String videoPath = "";

    /**
     * inmain is toggled by requireFullscreen. inFirstPage is read by the keyboard listener, which
     * reports height 0 whenever it is false.
     */
    public boolean inmain = true;
    public boolean inFirstPage = true;
    public boolean needPause = false;
    public int downIndex = 0;

    /**
     * Request code 2043711 carries the annotation screen's result. Every other request code,
     * including VIDEO_PATH from takeVideo, is handed to mRecordVideo, which processes camera and
     * video results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2043711) {//批注
            if (resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(answerPizhu_cb)) {
                    String answer_pizhu_label = data.getStringExtra("answer_pizhu_label");
                    String answer_pizhu_videopath = data.getStringExtra("answer_pizhu_videopath");
                    Log.e("测试数据", answer_pizhu_label + "\n" + answer_pizhu_videopath);

                    // Sends four single-quoted arguments to the page: the callback id, the
                    // returned label, the work folder pathList[0] and the returned video path.
                    // Each value is inserted into the script as it is.
                    webView.evaluateJavascript(String.format("window.__record_callback('%s','%s','%s','%s');", answerPizhu_cb, answer_pizhu_label, pathList.get(0), answer_pizhu_videopath), null);
                }
            }
        } else {
            mRecordVideo.onActivtyResult(requestCode, data);
        }
    }

    /**
     * Callback id for the annotation result. When it is empty, a successful result is not
     * forwarded to the page.
     */
    public String answerPizhu_cb;//回调给作业本页面

    /**
     * The first array element decides the action. "close" stops every running compression, an
     * empty string is ignored, and any other value cancels the compression with that id.
     */
    @JavascriptInterface
    public void cancelVideoZip(String str) {
        logger.info("cancelVideoZip:" + str);
        try {
            JSONArray mJsonParams = new JSONArray(str);
            String vid = (String) mJsonParams.get(0);
            if (TextUtils.equals("close", vid)) {
                mRecordVideo.closeAllCompress();
            } else {
                if (TextUtils.isEmpty(vid))
                    return;
                mRecordVideo.cancleCompress(vid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e);
        }
    }

    /**
     * Wraps one file into a list and sends it to window.updateZipStatus. The call goes straight to
     * the web view rather than through handler.
     */
    private void handlerCompressRsult(final VideoFile videoFile) {
        List<VideoFile> videoFileList = new ArrayList<>();
        videoFileList.add(videoFile);
        final String videoes = getLocalVideoDuration(videoFileList);
        webView.evaluateJavascript(String.format("window.updateZipStatus('%s');", videoes), null);
    }


    /**
     * Receives compression events from mRecordVideo. Only finished files (progress 100) and failed
     * files (progress -1) are reported through updateZipStatus; intermediate progress values are
     * dropped.
     */
    private RecordVideo.Callback mCallback = new RecordVideo.Callback() {
        @Override
        public void onCompress(@NotNull VideoFile videoFile) {
            if (videoFile.getProgress() == 100 || videoFile.getProgress() == -1) {
                handlerCompressRsult(videoFile);
            }
        }

        @Override
        public void onCompressMultiSucess(@NotNull List<VideoFile> list) {
        }

        // Only files whose progress is still 0 are forwarded. In getLocalVideoDuration they become
        // entries with export_status 1 and are delivered through the VIDEO_PATH message.
        @Override
        public void onSuccess(@NotNull VideoFile videoFile) {
            logger.info("info:" + videoFile);
            List<VideoFile> videoFileList = new ArrayList<>();
            videoFileList.add(videoFile);
            if (videoFile.getProgress() == 0) {
                handlerMultiVides(videoFileList);
            }
        }
    };



    /**
     * Builds the JSON on the calling thread and posts it as VIDEO_PATH. The handler then replies
     * to videoCb with it as a raw array argument.
     */
    protected void handlerMultiVides(final List<VideoFile> videoes) {
        Message msg = new Message();
        msg.what = VIDEO_PATH;
        msg.obj = getLocalVideoDuration(videoes);
        handler.sendMessage(msg);
    }

    /**
     * Reads the duration in milliseconds and converts it to whole seconds by integer division. For
     * example, 65400 ms becomes 65. Any failure, such as an unreadable file or missing metadata,
     * returns an empty string instead of the one-element array.
     */
    protected String getLocalVideoDuration(String path) {
        String duration;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            int videoDuration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Map<String, Object> map = new HashMap<>();
            map.put("path", path);
            map.put("type", "video");
            map.put("duration", videoDuration / 1000);
            JSONObject jsonObject = new JSONObject(map);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            duration = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            duration = "";
        }
        return duration;
    }

    /**
     * Reads each duration from the source file but reports the destination path. Progress maps to
     * export_status: -1 gives 2, 100 gives 0, anything else gives 1. One failing file discards the
     * whole array and returns an empty string.
     */
    protected String getLocalVideoDuration(final List<VideoFile> videoFileList) {
        String duration;
        try {
            JSONArray jsonArray = new JSONArray();
            for (VideoFile videoFile : videoFileList) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoFile.getSrcPath());
                duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                int videoDuration = Integer.parseInt(duration);
                Map<String, Object> map = new HashMap<>();
                map.put("path", videoFile.getDestPath());
                map.put("type", "video");
                if (videoFile.getProgress() == -1) {//失败
                    map.put("export_status", 2);
                } else if (videoFile.getProgress() == 100) {
                    map.put("export_status", 0);
                } else {
                    map.put("export_status", 1);
                }
                map.put("duration", videoDuration / 1000);
                jsonArray.put(new JSONObject(map));
            }
            duration = jsonArray.toString();

        } catch (Exception e) {
            duration = "";
            e.printStackTrace();

        }
        return duration;
    }

    /**
     * Configures the shared recorder with compression, a maximum length of 5, this fragment's
     * callback and the host activity. Every later use of mRecordVideo depends on this having run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecordVideo = new RecordVideo();
        mRecordVideo.needCompress()
                .maxLength(5)
                .addCallback(mCallback)
                .setMActivity(getActivity());
    }


    /**
     * Copies in 1024-byte chunks. The return sits in the inner finally, so any exception from
     * opening, reading or closing is swallowed. The result depends only on whether outFile ends up
     * non-empty: its absolute path if so, otherwise an empty string. An empty source therefore
     * also yields "".
     */
    public static String copyFile(File inFile, File outFile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(inFile);
            fos = new FileOutputStream(outFile);
            int len = -1;
            byte[] buffer = new byte[1024];
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {

        } finally {
            try {
                fis.close();
                fos.close();
            } catch (Exception e) {
            } finally {
                if (outFile.length() != 0)
                    return outFile.getAbsolutePath();
                return "";
            }
        }
    }

    //=============================商城================================

    public String cb = "";

    /**
     * Arguments are [folderNames, callbackId?]. cb is a field and is only overwritten when a
     * second element is present, so a one-element call keeps the mode chosen by the previous call.
     */
    @JavascriptInterface
    public void startEditor(String str) {
        Log.e("参数", str);
        //商城
        try {
            JSONArray mJsonParams = new JSONArray(str);
            if (mJsonParams.length() > 1)
                cb = (String) mJsonParams.get(1);
            JSONArray folderNamesArray = (JSONArray) mJsonParams.get(0);
            // Empty cb mode: create the fixed root and one subfolder per name, and rebuild
            // pathList from scratch. No reply is sent to the page in this mode.
            if (cb.equals("")) {
                String path = mContext.getFilesDir().getAbsolutePath();
                rootFolderName2 = path + "/" + "12138";
                File folder2 = new File(rootFolderName2);
                if (!folder2.exists())
                    folder2.mkdir();
                pathList.clear();
                for (int i = 0; i < folderNamesArray.length(); i++) {
                    String folderName = rootFolderName2 + "/" + folderNamesArray
                            .get(i);
                    File file2 = new File(folderName);
                    // mkdir returns false for an existing folder, so isDirectory keeps folders
                    // that are already there. A name that cannot be created is left out, which
                    // shifts the indexes of later names in pathList.
                    if (file2.mkdir() || file2.isDirectory()) {
                        pathList.add(folderName);
                    }
                }
            } else {
                // Callback mode: the first name becomes rootFolderName, and every name, the first
                // included, is created beneath it. For example, ["a","b"] gives files/a with
                // subfolders files/a/a and files/a/b.
                for (int i = 0; i < folderNamesArray.length(); i++) {
                    if (i == 0) {
                        rootFolderName = mContext.getFilesDir().getAbsolutePath() + "/" + folderNamesArray
                                .get(0).toString();
                        File folder = new File(rootFolderName);
                        folder.mkdirs();
                    }
                    String folderName = rootFolderName + "/" + folderNamesArray
                            .get(i);
                    File file2 = new File(folderName);
                    file2.mkdirs();
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bridge methods are called on a WebView background thread, so the reply is posted to the
        // UI thread. It sends the callback id and rootFolderName.
        if (!cb.equals(""))
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + cb
                            + "\",\"" + rootFolderName + "\");", null);
                }
            });
    }

    /**
     * Arguments are [source, dirKey, callbackId, maxCount?]. The picked files arrive in
     * mPicturePickListener, and the reply is sent by TAKE_PHOTO_SUCCESS using element 2 as the
     * callback id.
     */
    @JavascriptInterface
    public void insertImages(String str) {
        //商城
        Log.e("商城图片", str);
        try {
            insertImageJson = new JSONArray(str);
            // An empty dirKey yields rootFolderName followed by a trailing slash. "cmds" selects
            // pathList[1], and any other key selects pathList[2].
            if (insertImageJson
                    .get(1).toString().equals("")) {
                imagePath = rootFolderName + "/" + insertImageJson
                        .get(1).toString();
            } else {
                if (insertImageJson
                        .get(1).toString().equals("cmds")) {
                    imagePath = pathList.get(1);
                } else {
                    imagePath = pathList.get(2);

                }
            }
            Log.e("最终路径", imagePath);
            // "cam" takes one cropped photo from the camera. Anything else opens the gallery
            // without cropping.
            if ((insertImageJson
                    .get(0)).toString().equals("cam")) {
                mPictureProcess.setPictureFrom(net.soulwolf.image.picturelib.PictureFrom.CAMERA);
                //设置是否支持裁剪
                mPictureProcess.setClip(true);
                //设置最多选择张数
                mPictureProcess.setMaxPictureCount(1);
                //执行
                mPictureProcess.execute(mPicturePickListener);
            } else {
                mPictureProcess.setPictureFrom(net.soulwolf.image.picturelib.PictureFrom.GALLERY);
                mPictureProcess.setClip(false);

                // The optional fourth element must be a JSON integer, because it is cast to
                // Integer. Without it the gallery allows 3 pictures.
                if (insertImageJson.length() > 3)
                    mPictureProcess.setMaxPictureCount((Integer) insertImageJson
                            .get(3));
                else {
                    mPictureProcess.setMaxPictureCount(3);
                }
                mPictureProcess.execute(mPicturePickListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback id from insertMultimedia. When it is non-empty, pictures are reported as objects
     * with path, type and duration instead of a bare path list. TAKE_PHOTO_SUCCESS resets it to
     * empty after replying.
     */
    String videoCb = "";

    /**
     * Arguments are [{source, type, pwd}, callbackId]. Camera plus "video" records through
     * mRecordVideo. Camera photos and gallery images pick the folder from pwd. Gallery videos
     * allow up to 3 and go through solveVideoes. A missing key throws JSONException, which is only
     * printed.
     */
    @JavascriptInterface
    public void insertMultimedia(String str) {
        try {
            JSONArray mJsonParams = new JSONArray(str);
            JSONObject arg = mJsonParams.getJSONObject(0);
            videoCb = mJsonParams.getString(1);

            if (arg.getString("source").equals(CAMERA)) {
                if (arg.getString("type").equals("video")) {//相机
                    // Returns silently when the fragment is no longer attached, so no reply
                    // reaches the page.
                    if (getActivity() == null)
                        return;
                    mRecordVideo.execute(this, mCallback);
                } else {//拍照
                    // "cmds" selects pathList[1], any other pwd selects pathList[2]. The folder is
                    // created when it is missing, because the compressor writes into imagePath.
                    if (arg.getString("pwd").equals("cmds")) {
                        imagePath = pathList.get(1);
                    } else {
                        imagePath = pathList.get(2);
                    }
                    File file = new File(imagePath);
                    if (!file.exists())
                        file.mkdir();
                    //设置当前的数据来源
                    mPictureProcess.setPictureFrom(net.soulwolf.image.picturelib.PictureFrom.CAMERA);
                    //设置是否支持裁剪
                    mPictureProcess.setClip(true);
                    //设置最多选择张数
                    mPictureProcess.setMaxPictureCount(1);

                    //执行
                    mPictureProcess.execute(mPicturePickListener);
                }
            } else {//相册
                if (arg.getString("type").equals("video")) {//视频
                    mPictureProcess.setPictureFrom(net.soulwolf.image.picturelib.PictureFrom.VIDEO);
                    //设置最大视频个数
                    mPictureProcess.setMaxPictureCount(3);
                    mPictureProcess.execute(mPicturePickListener);
                } else {
                    if (arg.getString("pwd").equals("cmds")) {
                        imagePath = pathList.get(1);
                    } else {
                        imagePath = pathList.get(2);
                    }
                    File file = new File(imagePath);
                    if (!file.exists())
                        file.mkdir();
                    mPictureProcess.setPictureFrom(net.soulwolf.image.picturelib.PictureFrom.GALLERY);
                    mPictureProcess.setClip(false);
                    mPictureProcess.setMaxPictureCount(3);
                    mPictureProcess.execute(mPicturePickListener);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Names the output after the current time in milliseconds inside a "video" folder on external
     * storage. It registers that path with MediaStore so the capture app writes there. The limit
     * is 60 seconds, and quality 1 asks for high quality. The result returns through
     * onActivityResult under VIDEO_PATH and is passed to mRecordVideo.
     */
    private void takeVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE, null);
        //指定视频存放地址，以当前时间进行命名
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "video";
        File mediaStorageDir = new File(path);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        videoPath = path + "/" + System.currentTimeMillis() + "_video.mp4";
        File vecordFile = new File(videoPath);
        if (!vecordFile.exists()) {
            try {
                vecordFile.createNewFile();
            } catch (Exception e) {
                e.toString();
            }
        }
        Log.e("xxxxx", "视频路径--" + videoPath);
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Video.Media.DATA, videoPath);
        Uri uri = mContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //限制视频时长
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        //设置视频的清晰度，值越高越清晰
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, VIDEO_PATH);
    }

    /**
     * Deletes the path given as the first element. Bad JSON or a failed delete is only printed or
     * ignored, and nothing is reported to the page.
     */
    @JavascriptInterface
    public void deleteFile(String str) {
        try {
            JSONArray jsonArray = new JSONArray(str);
            File file = new File(jsonArray.get(0).toString());
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With audio permission, recording starts at once. Otherwise the arguments are kept in
     * paramsAudio and permission is requested under code 1000. onRequestPermissionsResult resumes
     * only when it is granted; a denial sends no reply.
     */
    @JavascriptInterface
    public void startRecord(String str) {
        Log.e("商城录音", str);
        if (Permission.permissionAudio(getActivity())) {
            record(str);
        } else {
            paramsAudio = str;
            requestAudio();
        }
    }

    /**
     * Arguments are [dirKey, callbackId]. "cmds" records into pathList[1], "rcmds" into
     * pathList[2], and any other key into rootFolderName. finishRecord maps keys differently, so
     * only "cmds", "rcmds" and "" resolve to the same folder in both methods.
     */
    private void record(String str) {
        try {
            JSONArray jsonArray = new JSONArray(str);
            startRecordCb = "\"" + jsonArray.get(1)
                    .toString() + "\"";
            mp3Name = CmdsUtils.getRandomId() + ".mp3";
            if (jsonArray
                    .get(0).equals("cmds")) {
                mp3Recorder = new MP3Recorder(new File(pathList.get(1) + "/" + mp3Name));
            } else if (jsonArray
                    .get(0).equals("rcmds")) {
                mp3Recorder = new MP3Recorder(new File(pathList.get(2) + "/" + mp3Name));
            } else {
                mp3Recorder = new MP3Recorder(new File(rootFolderName + "/" + mp3Name));
            }
            // The handler replies with code 0 after a successful start. Any exception, including a
            // missing pathList entry, replies with code 1.
            mp3Recorder.start();
            handler.sendEmptyMessage(START_RECORD_SUCC);
        } catch (Exception e) {
            handler.sendEmptyMessage(START_RECORD_FAIL);
            e.printStackTrace();
        }

    }

    /**
     * Does not stop the recorder itself. It posts STOP_RECORD with the expected file path, and the
     * handler stops mp3Recorder before replying. Bad JSON leaves the recording running and sends
     * no reply.
     */
    @JavascriptInterface
    public void finishRecord(String str) {
        Log.e("商城结束录音", str);
        Message msg = new Message();
        try {
            JSONArray jsonArray = new JSONArray(str);
            stopRecordCb = jsonArray.get(1)
                    .toString();
            if (jsonArray
                    .get(0).equals("cmds")) {
                // "cmds" maps to pathList[1] and "" maps to rootFolderName. Every other key,
                // "rcmds" included, maps to pathList[2].
                msg.obj = pathList.get(1) + "/" + mp3Name;
            } else if (jsonArray
                    .get(0).equals("")) {
                msg.obj = rootFolderName + "/" + mp3Name;
            } else {
                msg.obj = pathList.get(2) + "/" + mp3Name;
            }
            msg.what = STOP_RECORD;
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Arguments are [clockId, cmdsText, param, callbackId]. The callback id is kept in
     * finishEditorCb, and the FINISH_EDITOR case of the handler replies to it.
     */
    @JavascriptInterface
    public void finishEditor(String str) {
        logger.debug("finishEditor  " + str);
        //商城
        if (!cb.equals("")) {
            // Callback mode: show a progress dialog, write the text to info.plist under
            // rootFolderName and send the punch-clock request with that file. Empty text sends
            // null as the file.
            loadingDialog = progressDialog.getMyDialog(mContext, R.string.punch_clocking, true);
            loadingDialog.show();

            try {
                JSONArray mJsonParams = new JSONArray(str);
                String clockId = mJsonParams.get(0).toString();
                finishEditorCb = (String) mJsonParams.get(3);
                punchClock(clockId, writeCmds((String) mJsonParams.get(1)), mJsonParams.get(2).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONArray mJsonParams = new JSONArray(str);
                finishEditorCb = (String) mJsonParams.get(3);
                // Other mode: info.plist is always written into the work folder pathList[0] before
                // uploading, so it travels with the other files.
                writeCmds2((String) mJsonParams.get(1));
                if (!isZYJ) {//作业通
                    // Element 2 must parse as a JSON object. requireUrl and fileId are read from
                    // it, with fileId defaulting to an empty string.
                    JSONObject mJsonObject = new JSONObject(mJsonParams.get(2).toString());
                    logger.debug("OSS上传 " + mJsonObject.toString());
                    final String requireUrl = mJsonObject.optString("requireUrl");
                    final String fileId = mJsonObject.optString("fileId", "");
                    final String strJSON = mJsonParams.get(2).toString();
                    // Receives the whole raw argument string and the work folder. Once its upload
                    // succeeds, it calls back with the collected file ids, which are submitted
                    // together with the original parameter JSON.
                    ZySendToOSSUtil.initParam(str, pathList.get(0), new ZySendToOSSUtil.SendSucceed() {
                        @Override
                        public void succeed(String allFilePid, String zip_pid) {
                            DataService.getService().submitHomeWork2(requireUrl, allFilePid, strJSON, zip_pid, fileId);
                        }
                    });
                } else {
                    ///压缩////
                    String absolutePath = rootFolderName2 + "/" + CmdsUtils.getRandomId() + ".briretix";
                    File zipFile = new File(absolutePath);
                    ZipFile(pathList.get(0), zipFile.getAbsolutePath(), mJsonParams.get(2).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * uploadVideo_cb holds the callback id for a video upload. uploadVideoParams keeps the raw
     * arguments while a signature is being requested.
     */
    public String uploadVideo_cb = "";
    public String uploadVideoParams = "";

    @JavascriptInterface
    public void uploadVideo(String params) {
        logger.debug("视频上传参数 " + params);
        if (!appLike.getUploadMode().equals("POLYV")) {
            try {
                JSONArray mJsonParams = new JSONArray(params);
                videoFilePath = mJsonParams.optString(0);
                uploadVideo_cb = mJsonParams.optString(1);
                DataService.getService().getAliYunMessage(appLike.getToken(), "title", "video.mp4");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In the matched mode without a static write token, a signature is requested first and
            // the raw arguments are kept in uploadVideoParams. Once a token exists, the file is
            // sent directly with the stored token and sign.
            if (AppLike.writetoken == null) {
                try {
                    JSONObject jsonObject = new JSONObject();    //创建JSONObject
                    jsonObject.put("title", "");    //向JsonObject中加入元素
                    jsonObject.put("tag", "");
                    jsonObject.put("desc", "");

                    Log.e("xxxxx", jsonObject.toString());
                    uploadVideoParams = params;

                    DataService.getService().getPolyvSign(appLike.getToken(), appLike.getCataId(), jsonObject.toString());
                } catch (Exception e) {
                    Log.e("xxxxx", e.toString());
                }
            } else {
                try {
                    JSONArray mJsonParams = new JSONArray(params);
                    final String videoPath = mJsonParams.optString(0);
                    uploadVideo_cb = mJsonParams.optString(1);

                    File mFile = new File(videoPath);


                    JSONObject jsonObject = new JSONObject();    //创建JSONObject
                    jsonObject.put("title", "");    //向JsonObject中加入元素
                    jsonObject.put("tag", "");
                    jsonObject.put("desc", "");


                    DataService.getService().sendVideoToPolyv(appLike.getToken(), AppLike.writetoken, jsonObject.toString(), mFile, AppLike.sign);

                } catch (Exception e) {
                    Log.e("xxxxx", e.toString());
                }
            }

        }
    }

    String uploadAuth = "";
    public String videoFilePath = "";

    //阿里云上传视频
    public void aliUpload(final String uploadAddress, final String uploadAuth, final String videoId) {

        final VODUploadClient uploader = new VODUploadClientImpl(mContext.getApplicationContext());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Log.e("zzzzzz", "onsucceed ------------------" + info.getFilePath());
                File file = new File(info.getFilePath());
                DataService.getService().saveAli(appLike.getToken(), file.getName(), videoId, 3);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Log.e("zzzzzz", "onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {

            }

            @Override
            public void onUploadTokenExpired() {
                Log.e("zzzzzz", "onExpired ------------- ");
                SinglePageFragment.this.uploadAuth = "此处需要设置重新刷新凭证之后的值";
                uploader.resumeWithAuth(SinglePageFragment.this.uploadAuth); //认证信息过期后，可以调用该接口进行恢复
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Log.e("zzzzzz", "onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                Log.e("zzzzzz", "onUploadRetryResume ------------- ");
            }

            // Credentials are attached per file when its upload starts, using the address and auth
            // passed to aliUpload.
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                Log.e("zzzzzz", "onUploadStarted ------------- ");
                //文件上传开始，设置uploadauth和uploadaddress请求上传
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        });


        String filePath = videoFilePath;
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setDesc("描述");
        uploader.addFile(filePath, vodInfo);
        uploader.start();
    }

    //************************************************p403音视频学习引擎回调功能开始***********************************************

    @JavascriptInterface
    public void upimeBridge_player(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            int mpf_type = (int) jsonArray.get(0);
            String file_oid = jsonArray.get(1).toString();
            if (mpf_type == 5) {
                Intent data = new Intent();
                data.putExtra("P403_COMMON_FILE_ID", file_oid);
                WebWrapper.startP403Player(mContext, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the callback id for the ASSIGN_UPIME and PUNCH_CLOCK replies, then opens the recorder
     * screen. The punch_clock extra is added only in callback mode, meaning cb is non-empty.
     */
    @JavascriptInterface
    public void upimeRecorder(String str) {
        try {
            JSONArray jsonArray = new JSONArray(str);
            recordUpimeCb = jsonArray.opt(0).toString();
            Intent data = new Intent();
            data.putExtra("assignUpime", true);
            if (!cb.equals("")) {
                data.putExtra("punch_clock", true);
            }
            WebWrapper.startP403Record(mContext, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the raw JSON string unchanged to UpimeUtils together with the host activity.
     */
    @JavascriptInterface
    public void upimeBridge_launch(String json) {
        UpimeUtils.startUpimeByPage(getActivity(), json);
    }

    //************************************************p403音视频学习引擎回调功能结束***********************************************
    private void punchClock(String clockId, File imgFile, String param) {
        try {
            DataService.getService().punch_clock_request(appLike.getToken(), clockId, imgFile, param);
        } catch (Exception e) {
        }
    }

    /**
     * Empty text returns null without touching the disk. Otherwise info.plist under rootFolderName
     * is overwritten with the text's bytes in the default charset. The File is returned even when
     * writing failed.
     */
    private File writeCmds(String cmds) {
        if (cmds.equals(""))
            return null;
        File file = new File(rootFolderName + "/" + "info.plist");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            fos.write(cmds.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Same as writeCmds but in pathList[0] and with no empty check, so empty text leaves a
     * zero-length info.plist.
     */
    public void writeCmds2(String cmds) {
        File file = new File(pathList.get(0) + "/" + "info.plist");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            fos.write(cmds.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String cb2 = "";

    /**
     * Runs on the UI thread. It needs at least three elements [base64, fileName, callbackId] and
     * otherwise does nothing. The values go into fields so a later permission grant can resume
     * save with them.
     */
    @JavascriptInterface
    public void savePhotoToAlbum(final String userInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray mJsonParams = new JSONArray(userInfo);
                    if (mJsonParams.length() > 2) {
                        base64Img = mJsonParams.getString(0);
                        filename = mJsonParams.getString(1);
                        cb2 = mJsonParams.getString(2);
                        if (Permission.permissionRW(getActivity())) {
                            save(base64Img, filename, cb2);
                        } else {
                            request();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String base64Img;
    private String filename;

    /**
     * Decodes with Base64.DEFAULT. decodeByteArray returns null when the bytes are not a supported
     * image, and Base64.decode throws IllegalArgumentException on malformed input.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Comma-separated list of copied GIF paths, each in double quotes, built by the pick listener.
     */
    StringBuilder gifPath;


    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {

        // The first result decides the route. An .mp4 goes to solveVideoes; otherwise an oversized
        // selection aborts, a single .temp file is compressed, a GIF-first selection is copied,
        // and anything else is compressed.
        @Override
        public void onSuccess(List<String> result) {
            String path = result.get(0);
            if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
                solveVideoes(result);

            } else {
                // When judgeFileSize returns true, the selection is dropped and no reply is sent.
                if (FileUtil.judgeFileSize(mContext, result)) {
                    return;
                }
                if (result.size() == 1 && result.get(0).endsWith(".temp")) {
                    CompressImageUtil mCompressImageUtil = new CompressImageUtil();
                    mCompressImageUtil.compressImage(mContext, imagePath, result, true, new CompressImageUtil.CompressCallBack() {
                        @Override
                        public void success(String path) {
                            Log.e("zzzz", path);
                            Message msg = new Message();
                            msg.what = TAKE_PHOTO_SUCCESS;

                            if (!videoCb.equals("")) {
                                msg.obj = getImageString(path);
                            } else {
                                // The path is wrapped in brackets to form an array literal in the
                                // script. When videoCb is set, it is turned into
                                // path/type/duration objects instead.
                                msg.obj = ("[" + path + "]");
                            }

                            handler.sendMessage(msg);
                        }
                    });
                } else {
                    // Only GIFs are copied from a GIF-first selection, each to a random name in
                    // imagePath; non-GIF items are ignored. The list always holds at least one
                    // item because the first result matched.
                    if ((result.get(0).endsWith(".gif") || result.get(0).endsWith(".GIF"))) {
                        List<String> contain_gif = new ArrayList<>();
                        for (String path_gif : result) {
                            if (path_gif.endsWith(".gif") || path_gif.endsWith(".GIF")) {
                                contain_gif.add(path_gif);
                            }
                        }
                        if (contain_gif.size() != 0) {
                            gifPath = new StringBuilder();
                            for (int i = 0; i < contain_gif.size(); i++) {
                                String destPath = imagePath + "/" + CmdsUtils.getRandomId() + ".gif";
                                File file1 = new File(contain_gif.get(i));
                                // Both files are created if missing so copyFile can open them. A
                                // copy that ends up empty contributes "" as its path.
                                if (!file1.exists()) {
                                    try {
                                        file1.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                File file2 = new File(destPath);
                                if (!file2.exists()) {
                                    try {
                                        file2.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A comma goes after every item but the last. For example, two
                                // GIFs give "a.gif","b.gif" in quotes, which the handler wraps in
                                // brackets as a two-element array.
                                if (i != contain_gif.size() - 1) {
                                    gifPath.append("\"" + copyFile(file1, file2) + "\",");
                                } else {
                                    gifPath.append("\"" + copyFile(file1, file2) + "\"");
                                }

                            }
                        }
                        Message msg = new Message();
                        msg.what = TAKE_PHOTO_SUCCESS;

                        if (!videoCb.equals("")) {
                            msg.obj = getImageString(gifPath.toString());
                        } else {
                            msg.obj = ("[" + gifPath.toString() + "]");
                        }
                        handler.sendMessage(msg);

                    } else {
                        CompressImageUtil mCompressImageUtil = new CompressImageUtil();
                        mCompressImageUtil.compressImage(mContext, imagePath, result, true, new CompressImageUtil.CompressCallBack() {
                            @Override
                            public void success(String path) {
                                Log.e("zzz", path);
                                Message msg = new Message();
                                msg.what = TAKE_PHOTO_SUCCESS;
                                if (!videoCb.equals("")) {
                                    msg.obj = getImageString(path);
                                } else {
                                    msg.obj = ("[" + path + "]");
                                }
                                handler.sendMessage(msg);
                            }
                        });
                    }
                }
            }
        }

        // Splits on commas and strips double quotes, then makes one {path, type:"image",
        // duration:0} object per piece. For example, the quoted pair a.gif,b.gif becomes two
        // objects. A path that contains a comma would be split into two entries.
        private String getImageString(String path) {
            String[] s = path.split(",");
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < s.length; i++) {
                Map<String, Object> map = new HashMap<>();
                String filePath = s[i].replaceAll("\"", "");
                map.put("path", filePath);
                map.put("type", "image");
                map.put("duration", 0);
                JSONObject jsonObject = new JSONObject(map);
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        }

        // Only a failure to open the camera shows a toast, posted to the UI thread. Other errors
        // are only printed, and the page gets no reply.
        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            if (e instanceof CameraOpenException) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.makeText(mContext, R.string.err_open_camera, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

    /**
     * Creates a VideoFile per picked source and reports all of them through VIDEO_PATH with their
     * current progress before compression starts. Each file is then compressed; finished or failed
     * files come back through mCallback.onCompress and updateZipStatus.
     */
    public void solveVideoes(List<String> result) {
        //需要同时压缩多个视频。
        final List<VideoFile> videoFileList = new ArrayList<>();
        final List<String> destPath = new ArrayList<>();
        for (String srcPath : result) {
            VideoFile videoFile = mRecordVideo.createVideoFile(srcPath);
            videoFileList.add(videoFile);
            destPath.add(videoFile.getDestPath());
        }

        //先设置回去
        handlerMultiVides(videoFileList);
        for (VideoFile videoFile : videoFileList) {
            mRecordVideo.execute(getActivity(), videoFile);
        }
    }


    /**
     * Ignores its argument and broadcasts the fixed action string for other components to handle.
     */
    @JavascriptInterface
    public void tokenError(String params) {
        Intent TokenErrorIntent = new Intent("token error no tip");
        mContext.sendBroadcast(TokenErrorIntent);
    }

    public void requestPermissions() {
        Permission.permissionCA2(getActivity());
    }

    public long pgDuration = 0;// 播放音视频时长
    public String pigaiType;// 批注方式

    public String pigaiCb;
    public String finishEditorCb;

    /**
     * Registers a listener on the host activity. Off the first page, or when the keyboard is
     * hidden or the web view is not the system core, height 0 is sent. Otherwise the pixel height
     * is converted with px2dip; the pad and phone branches send the same value.
     */
    public void getKeyBoardHeight() {
        SoftKeyboardUtil softKeyboardUtil = new SoftKeyboardUtil();
        softKeyboardUtil.setListener(new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                if (!inFirstPage) {
                    Log.d("zh", "--");
                    webView.evaluateJavascript("window.keyboardHeightDidChanged(0);", null);
                } else {
                    if (visible) {
                        Log.d("zh", "--" + softKeybardHeight);
                        if (webView.isSystemCore) {
                            if (appLike.isPad()) {
                                webView.evaluateJavascript("window.keyboardHeightDidChanged(" + CmdsUtils.px2dip(mContext, softKeybardHeight) + ");", null);
                            } else {
                                webView.evaluateJavascript("window.keyboardHeightDidChanged(" + CmdsUtils.px2dip(mContext, softKeybardHeight) + ");", null);
                            }
                        } else {
                            webView.evaluateJavascript("window.keyboardHeightDidChanged(0);", null);
                        }
                    } else {
                        webView.evaluateJavascript("window.keyboardHeightDidChanged(0);", null);
                    }
                }
            }
        });
        softKeyboardUtil.observeSoftKeyboard(getActivity());
    }

    /**
     * Ignores its argument and finishes the host activity.
     */
    @JavascriptInterface
    public void navigationBack(String s) {
        getActivity().finish();
    }

    /**
     * The first element must be a JSON boolean. true sets inmain to false and broadcasts the hide
     * action; false restores both.
     */
    @JavascriptInterface
    public void requireFullscreen(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            boolean isIn = (boolean) jsonArray.get(0);
            if (isIn) {
                inmain = false;
                getActivity().sendBroadcast(new Intent("main na hide"));
            } else {
                inmain = true;
                getActivity().sendBroadcast(new Intent("main na show"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread. The folder is compressed synchronously, and the submit is
     * attempted only if the output file exists; otherwise an error toast is shown. Exceptions from
     * the submit are logged, not rethrown.
     */
    public void ZipFile(final String path, final String outFile, final String content) {
        ZIP.ZipFolder(path, outFile);
        File file = new File(outFile);
        if (file.exists()) {
            try {
                logger.debug("ZipFile 压缩包的size为 " + file.length());
                logger.debug("ZipFile后，执行submitHomeWork");
                DataService.getService().submitHomeWork(appLike.getToken(), outFile, content);
            } catch (Exception e) {
                logger.debug("ZipFile运行报错" + e.toString());
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort(mContext, R.string.send_error);
        }
    }

    /**
     * Request code 100 is matched in onRequestPermissionsResult to resume save, and code 1000 to
     * resume record.
     */
    private void request() {
        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
    }
    String paramsAudio = "";
    private void requestAudio(){
        requestPermissions(new String[]{"android.permission.RECORD_AUDIO"},1000 );
    }




    /**
     * Only the first grant result is checked. For code 100 that is the read permission, so the
     * write permission's result is not consulted. A denial sends no reply to the page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                save(base64Img, filename, cb2);
            }
        }else if (requestCode ==1000){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               record(paramsAudio);
            }
        }
    }

    /**
     * Saves the decoded bitmap to the gallery and replies to the callback with true or false in
     * the script.
     */
    private void save(String base64Img, String filename, String cb2) {
        Bitmap bitmap = base64ToBitmap(base64Img);
        String cb3 = cb2;
        boolean isSuccess = Image.saveToGallery(mContext, bitmap, filename);
        if (isSuccess) {
            webView.evaluateJavascript(String.format("window.__record_callback('%s',true);", cb3), null);
        } else {
            webView.evaluateJavascript(String.format("window.__record_callback('%s',false);", cb3), null);
        }
    }

    /**
     * Passes the raw parameter string and the host activity to changeOrientation.
     */
    @JavascriptInterface
    public void setScreenIsRotate(String params) {//旋转屏幕
        logger.debug("屏幕方向参数---" + params);
        changeOrientation(params, getActivity());
    }

    /**
     * Stops handling when the weak reference has been cleared. Otherwise it works on the enclosing
     * fragment's fields directly, and every script call it makes runs on this handler's thread.
     */
    public class WeakHandler extends Handler {
        WeakReference<SinglePageFragment> weakReference;

        public WeakHandler(SinglePageFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() == null)
                return;
            switch (msg.what) {
                // Hides the page and gives the custom view to the host. A host that is not
                // StudyCenterActivity is cast to Main. Then landscape is requested.
                case GO_TO_LANDSPACE:
                    webView.getView().setVisibility(View.GONE);
                    if (getActivity() instanceof StudyCenterActivity) {
                        ((StudyCenterActivity) getActivity()).showView(webView.getMyCustomView());
                    } else {
                        ((Main) getActivity()).showView(webView.getMyCustomView());
                    }
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                // The page is made visible first. When there is no custom view the case returns
                // early, leaving the orientation unchanged. Otherwise the custom view is hidden,
                // the web view's callback is notified and reset, and portrait is requested.
                case GO_TO_PORTRAIT:
                    webView.getView().setVisibility(View.VISIBLE);
                    if (webView.getMyCustomView() == null)
                        return;
                    webView.getMyCustomView().setVisibility(View.GONE);
                    if (getActivity() instanceof StudyCenterActivity) {
                        ((StudyCenterActivity) getActivity()).hideView();
                    } else {
                        ((Main) getActivity()).hideView();
                    }
                    webView.getMyCallBack().onCustomViewHidden();
                    webView.reSetMyCustomView();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                // startRecordCb already carries its quotes, so the reply is the callback with 0
                // for a started recording or 1 for a failure.
                case START_RECORD_SUCC:
                    webView.evaluateJavascript("javascript:__record_callback(" + startRecordCb + ",0);", null);
                    break;
                case START_RECORD_FAIL:
                    webView.evaluateJavascript("javascript:__record_callback(" + startRecordCb + ",1);", null);
                    break;
                // The recorder is stopped here, before the reply, so the reported MP3 path refers
                // to a finished recording.
                case STOP_RECORD: {
                    if (mp3Recorder != null)
                        mp3Recorder.stop();
                    String mp3Path = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + stopRecordCb
                            + "\",\"" + mp3Path + "\");", null);
                    break;
                }
                case TAKE_PHOTO_SUCCESS: {
                    String paths = (String) msg.obj;
                    Log.e("路径", paths);
                    try {
                        // insertImageJson takes priority over videoCb whenever it holds three or
                        // more elements. In callback mode the reply also carries
                        // CompressImageUtil.list_size as an array; for example, sizes 120 and 340
                        // become [120,340].
                        if (insertImageJson != null && insertImageJson.length() > 2) {
                            if (!cb.equals("")) {
                                String imageCb = insertImageJson.get(2).toString();
                                int size = CompressImageUtil.list_size.size();
                                StringBuilder sizes = new StringBuilder();
                                sizes.append("[");
                                for (int i = 0; i < size; i++) {
                                    sizes.append(CompressImageUtil.list_size.get(i));
                                    if (i != size - 1) {
                                        sizes.append(",");
                                    }
                                }
                                sizes.append("]");
                                webView.evaluateJavascript("javascript:window.__record_callback(\"" + imageCb
                                        + "\"," + paths + "," + sizes.toString() + ");", null);
                                return;
                            }
                            Log.e("路径", "进入新的作业页面");
                            webView.evaluateJavascript("javascript:window.__record_callback(\""
                                    + insertImageJson.get(2).toString() + "\"," + paths + ");", null);
                            videoCb = "";
                            return;
                        }
                        // Fallback route used when no insertImages arguments qualify: reply to
                        // videoCb, then clear it so the next pick starts fresh.
                        webView.evaluateJavascript("javascript:window.__record_callback(\"" + videoCb
                                + "\"," + paths + ");", null);
                        videoCb = "";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // The result is inserted into the script as a raw expression. The dialog is
                // dismissed only in callback mode, where finishEditor showed it.
                case FINISH_EDITOR: {
                    String result = (String) msg.obj;
                    if (!TextUtils.isEmpty(result)) {
                        logger.debug("最终返回结果  " + result);
                    }
                    if (!cb.equals("") && loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + finishEditorCb
                            + "\"," + result + ");", null);
                    break;
                }
                case PIGAI_SUCC: {
                    String result = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb
                            + "\"," + result + ");", null);
                    break;
                }
                // Replies to pigaiCb with a one-element array holding the work folder pathList[0].
                case DOWNLOAD_SUCC:
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb
                            + "\",[\"" + pathList.get(0) + "\"]);", null);
                    break;
                case PUBLISH_ANSWER_SUCC: {
                    String result = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + publishAnswerCb
                            + "\"," + result + ");", null);
                    break;
                }
                // Both codes reply to the same recordUpimeCb set by upimeRecorder.
                case ASSIGN_UPIME:
                case PUNCH_CLOCK: {
                    String result = (String) msg.obj;
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + recordUpimeCb
                            + "\"," + result + ");", null);
                    break;
                }
                // Resets the shared static share state in BaseFragment before notifying
                // shareCallBack.
                case SHARE_SUCCESS:
                    BaseFragment.type = -1;
                    BaseFragment.imageData = "";
                    webView.evaluateJavascript(String.format("window.__record_callback(\"%s\");", shareCallBack), null);
                    break;
                // msg.obj must be a String array holding the result expression at index 0 and the
                // callback id at index 1.
                case MSG_MINI_PROGRAM_RESULT: {
                    String[] result = (String[]) msg.obj;
                    Log.d("SinglePageFragment", Arrays.toString(result));
                    webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", result[1], result[0]), null);
                    break;
                }
                // The JSON array built by getLocalVideoDuration is passed raw as the second
                // argument of videoCb's callback.
                case VIDEO_PATH: {
                    String videoes = (String) msg.obj;
                    logger.debug("视频上传后，发送给前端的信息--" + videoes);
                    webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", videoCb, videoes), null);
                    break;
                }
                default:
                    break;
            }
        }
    }

}
