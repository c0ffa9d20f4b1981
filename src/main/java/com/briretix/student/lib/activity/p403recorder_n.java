/*
 * Hosts a web page that records lessons and answers, and exposes this activity to the page's
 * scripts under three bridge names. Through the bridge the page drives an MP3 recorder, reads and
 * writes files under the QA folder, picks or crops images and starts the upload. onCreate reads
 * the launch extras and makes a timestamped work folder, then starts the WebView wrapper; when the
 * wrapper is ready, the bridge is registered and the page is loaded. Recorder, image and upload
 * work is posted to the handler so it runs on the handler's thread. When the page zips its folder,
 * the recorder is stopped, its duration is measured, and uploadP403 picks an upload route from the
 * extras.
 */
package com.briretix.student.lib.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.czt.mp3recorder.MP3Recorder;
import com.briretix.student.lib.R;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.CompressImageUtil;
import com.briretix.student.lib.util.ImageUtil;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.util.UpLoadHeadUtils;
import com.briretix.student.lib.view.LoadingDialog;
import com.briretix.student.lib.view.MyToast;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.alertDialog;
import com.briretix.student.lib.view.confirmDialog;
import com.briretix.student.lib.view.progressDialog;
import com.briretix.util.Http;
import com.briretix.util.IOStream;
import com.briretix.util.Permission;
import com.briretix.util.ZIP;
import com.soundcloud.android.crop.Crop;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.soulwolf.image.picturelib.PictureFrom;
import net.soulwolf.image.picturelib.PictureProcess;
import net.soulwolf.image.picturelib.exception.CameraOpenException;
import net.soulwolf.image.picturelib.listener.OnPicturePickListener;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity instance serves as the page's bridge object, the recorder owner and the upload
 * coordinator, so all of its fields are shared state between page callbacks, lifecycle methods and
 * handler messages.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class p403recorder_n extends BaseActivity {

    Context context;
    LoadingDialog dialog;
    /**
     * Created in onCreate; every call into the page goes through evaluateJavascript on this
     * wrapper.
     */
    WebViewWrapper mXWalkView;
    Logger logger = Logger.getLogger(p403recorder_n.class);
    /**
     * Set only by onPageFinished; until then, A_PREPAREIMG messages keep re-queuing themselves
     * instead of calling into the page.
     */
    boolean web_ready = false;
    boolean begin = false;

    /**
     * Destination of the PIZHU_CROP crop, filled by pizhuInsertImage and read back in
     * onActivityResult.
     */
    String pizhuInsertImagePath = "";

    /**
     * Both crop request codes hand their output file to process as a one-item list; any other code
     * goes to mPictureProcess, which reports back through mPicturePickListener. A cancelled crop
     * is dropped without a message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CROP_IMAGE) {
            if(resultCode == RESULT_OK) {
                List<String> imagePathList = new ArrayList<>();
                imagePathList.add(detail_path);

                process(imagePathList);
            }
        } else if(requestCode == PIZHU_CROP) {
            if(resultCode == RESULT_OK) {
                List<String> imagePathList = new ArrayList<>();
                imagePathList.add(pizhuInsertImagePath);

                process(imagePathList);
            }
        } else {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }

    /**
     * Request code for cropping the zyImagePath image, kept distinct from CROP_IMAGE so the two
     * crop destinations can be told apart.
     */
    static final int PIZHU_CROP = 2456;

    /**
     * The argument is a comma-separated list of quoted paths that goes straight into a JavaScript
     * array literal, e.g. "\"/a.gif\",\"/b.png\"" becomes player.prepareImage(["/a.gif","/b.png"],
     * ...). Every space is removed, including any inside a path, and an empty list never reaches
     * the page.
     */
    private void prepareImage(String fileName) {
        fileName = fileName.replace(" ", "");

        if (!fileName.equals("")) {
            mXWalkView.evaluateJavascript("javascript:player.prepareImage([" + fileName + "], {autoResize: true,autoLayout: true});", null);
        }
    }

    /**
     * Launch extra; when it is non-empty, it turns on isRecordZyUpime and starts an automatic crop
     * once the page has loaded.
     */
    String zyImagePath;

    /**
     * Builds one command [0, 1, now-ms, name, [0,0], [968, height], false], wraps it as
     * {"c":[command]} and passes it to player.addCmds. The width of 968 matches the scaling in
     * copyZyImage, and the height is truncated to int.
     */
    private void insertImage(String name, float height) {
        JSONArray cmd = new JSONArray();
        cmd.put(0);
        cmd.put(1);
        cmd.put(System.currentTimeMillis());
        cmd.put(name);

        JSONArray offset = new JSONArray();
        offset.put(0);
        offset.put(0);
        cmd.put(offset);

        JSONArray size = new JSONArray();
        size.put(968);
        size.put((int) height);
        cmd.put(size);

        cmd.put(false);

        JSONObject data = new JSONObject();
        try {
            JSONArray c = new JSONArray();
            c.put(cmd);

            data.put("c", c);

            mXWalkView.evaluateJavascript("javascript:player.addCmds(" + data.toString() + ");", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreate when zyImagePath is given; it gates copyZyImage and sends uploadP403 into
     * the homework branch.
     */
    boolean isRecordZyUpime;

    /**
     * Runs on the UI thread after every mkdirSync call, so each folder the page creates gets its
     * own copy of the source image. The copy is named by the current millisecond and placed at the
     * top-left at full width.
     */
    public void copyZyImage(String fodlerPath) {
        if (isRecordZyUpime) {
            String imageName = System.currentTimeMillis() + ".png";

            Bitmap bitmap = BitmapFactory.decodeFile(zyImagePath);

            // scale to 968px width
            float ratio = bitmap.getWidth() / 968.0f;
            float height = bitmap.getHeight() / ratio;

            // The file is copied before the command is sent, so the page never references a file
            // that is not yet in the folder.
            ImageUtil.copyFile(zyImagePath, fodlerPath + "/" + imageName);

            insertImage(imageName, height);
        }
    }

    // 数据变化?
    boolean hasContent;

    /**
     * The activity finishes only on OK. Any recording in progress is stopped later by onDestroy.
     */
    private void showExitConfirmDialog() {
        confirmDialog dialog = new confirmDialog(context, R.string.dialog_default_title, R.string.dialog_content_not_save, R.string.ok, R.string.cancel);
        dialog.setOnClickListener(new confirmDialog.OnClickListener() {
            @Override
            public void onOk(confirmDialog dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(confirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Back is always consumed and turned into the confirmation, whatever hasContent holds, so the
     * system's default finish never runs for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitConfirmDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static final int TANSWER = 108;

    @JavascriptInterface
    public boolean fileExist(String fullPath) {
        return new File(fullPath).exists();
    }

    String recorderPath;
    MP3Recorder mRecorder;

    /**
     * Must come before startRecord, because the recorder instance created here is the one that
     * startRecord, stopRecord, onPause, createQA and onDestroy all use.
     */
    @JavascriptInterface
    public void prepareRecord(String fileName) {
        // Kept so getUpimeDuration can later open the finished MP3 to read its length.
        recorderPath = fileName;
        logger.debug("prepare record: " + fileName);

        mRecorder = new MP3Recorder(new File(fileName));
    }

    /**
     * If prepareRecord was never called, the null recorder throws inside the try, so the page gets
     * false and a microphone-error toast, the same as when start itself fails.
     */
    @JavascriptInterface
    public boolean startRecord() {
        try {
            mRecorder.start();
            // Message 3 starts the one-second record-time polling loop in the handler.
            handler.sendEmptyMessage(3);
        } catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
            handler.sendEmptyMessage(A_RECORD_ERR);
            return false;
        }

        return true;
    }

    @JavascriptInterface
    public void scrollPosition(String key) {
        try {
            // The page sends a percentage measured from the other end: "30" becomes 70. Text that
            // is not a number is ignored silently.
            Integer position = 100 - Integer.parseInt(key);
            Message m = new Message();
            m.what = 7;
            m.obj = position;

            handler.sendMessage(m);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void stopRecord() {
        // Pauses rather than stops, so the page can continue the same file. The recorder is
        // stopped only in createQA and onDestroy.
        handler.sendEmptyMessage(4);
    }

    /**
     * Overwrites the file with the text in the platform's default charset. Paths outside the QA
     * root are ignored without error, and write failures are only logged.
     */
    @JavascriptInterface
    public void writeFileSync(String path, String content) {
        logger.debug(path);

        if (!inWorkArea(path)) {
            return;
        }

        FileOutputStream fop = null;

        try {
            fop = new FileOutputStream(path);
            fop.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(fop);
        }
    }

    /**
     * Canonical paths resolve "." and ".." and symlinks before comparing. The separator check
     * stops sibling folders from matching: with root /q, /q/1/a.txt passes but /q2/a.txt does not.
     * Any exception counts as outside.
     */
    private boolean inWorkArea(String p) {
        try {
            String root = new File(appLike.getPathQA()).getCanonicalPath();
            String target = new File(p).getCanonicalPath();
            return target.equals(root) || target.startsWith(root + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    // zip file
    private String fileDir;

    /**
     * The thumbnail is written first, then the folder is zipped, then createQA runs on the UI
     * thread. If zipping throws, the error is only logged, so no sending dialog appears and
     * nothing is uploaded.
     */
    @JavascriptInterface
    public void zzip(String sourceFolder, String zipPath, String thumBase64) {
        logger.debug("zzip:" + zipPath);
        fileDir = sourceFolder;
        try {
            saveThumbnail(thumBase64);
            ZIP.ZipFolder(sourceFolder, zipPath);

            runOnUiThread(() -> createQA(zipPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second argument carries the Base64 text, which is decoded and written over fullName.
     * Paths outside the QA root are skipped, and saveThumbnail also goes through this check.
     */
    @JavascriptInterface
    public void writeFileSyncBase64(String fullName, String folder) {
        logger.debug(fullName);

        if (!inWorkArea(fullName)) {
            return;
        }

        FileOutputStream fop = null;

        try {
            fop = new FileOutputStream(fullName);
            fop.write(Base64.decode(folder, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(fop);
        }
    }

    /**
     * Accepts a plain path or a file: URI, because Uri.getPath drops the scheme. Returns -1 if the
     * file is missing or cannot be opened; for a local file, available() gives its length, limited
     * to the int range.
     */
    @JavascriptInterface
    public int getSize(String fullPath) {
        FileInputStream fIn = null;
        int size = -1;
        File file = new File(Uri.parse(fullPath).getPath());

        if (file.exists()) {
            try {
                fIn = new FileInputStream(file);
                size = fIn.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOStream.closeStream(fIn);
            }
        }

        return size;
    }

    /**
     * An http or https source is handed to Http.download and true is returned as soon as that call
     * returns. A local source is copied in 2 KB chunks and any IO failure gives false. The
     * destination must lie under the QA root.
     */
    @JavascriptInterface
    public boolean copyFile(String src, String path) {
        if (!inWorkArea(path)) {
            return false;
        }

        if (src.startsWith("http")) {
            Http.download(src, path);
            return true;
        } else {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            int len = -1;

            try {
                fileInputStream = new FileInputStream(Uri.parse(src).getPath());
                fileOutputStream = new FileOutputStream(path);

                byte buffer[] = new byte[2048];

                while ((len = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }

                fileOutputStream.flush();

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOStream.closeStream(fileInputStream);
                IOStream.closeStream(fileOutputStream);
            }
        }

        return false;
    }

    @JavascriptInterface
    public void checkPen() {
        handler.sendEmptyMessage(6);
    }

    /**
     * Sends the path to handler case 5, which calls uploadP403 directly. This route skips
     * createQA, so upimeDuration keeps whatever value it already had.
     */
    @JavascriptInterface
    public void readyUploadP403(String upimePath) {
        handler.sendMessage(handler.obtainMessage(5, upimePath));
    }

    @JavascriptInterface
    public boolean existsSync(String path) {
        File file = new File(path);

        return file.exists();
    }

    /**
     * mkdirs also creates missing parents and returns false if the folder already exists.
     * copyZyImage is queued for the same path whatever the result, and the result is returned
     * before that copy runs.
     */
    @JavascriptInterface
    public boolean mkdirSync(String name) {
        File file = new File(name);
        boolean result = file.mkdirs();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                copyZyImage(name);
            }
        });

        return result;
    }

    @JavascriptInterface
    public void contentChange() {
        hasContent = true;
    }

    /**
     * Gallery pick of up to three unclipped images. getpic stops onPause from halting the
     * recording while the picker is in front; a successful pick clears it again.
     */
    @JavascriptInterface
    public void onSelectPic() {
        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);
        mPictureProcess.setClip(false);
        mPictureProcess.setMaxPictureCount(3);
        mPictureProcess.execute(mPicturePickListener);

        getpic = true;
    }

    /**
     * Camera capture of one clipped image, with the same getpic guard as the gallery pick.
     */
    @JavascriptInterface
    public void onTakePhoto() {
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setClip(true);
        mPictureProcess.setMaxPictureCount(1);
        mPictureProcess.execute(mPicturePickListener);

        getpic = true;
    }

    /**
     * Finishes at once, without the confirmation that the back key shows.
     */
    @JavascriptInterface
    public void close() {
        finish();
    }

    /**
     * Writes to the fixed thumbnail path that every upload call later sends with the recording.
     */
    private void saveThumbnail(String base64Str) {
        String path = appLike.getPathQA() + THUMB_NAME;

        this.writeFileSyncBase64(path, base64Str);
    }

    /**
     * Order matters here: the recorder is stopped so the MP3 is complete before MediaPlayer
     * measures it, and the duration is measured before uploadP403 reads upimeDuration. Both steps
     * run synchronously on the UI thread.
     */
    private void createQA(String path) {
        dialog = progressDialog.getMyDialog(this, R.string.sending, true);
        dialog.show();

        if (mRecorder != null) {
            mRecorder.stop();
        }

        getUpimeDuration();

        uploadP403(path);
    }

    /**
     * JSON array text, "[]" until setUploadOption replaces it; it is sent with mini uploads and
     * student follow-ups.
     */
    String refFiles = "[]";

    /**
     * Expects an array whose first element holds hasMedia and refFiles, e.g.
     * [{"hasMedia":true,"refFiles":["a.png"]}] sets hasMedia to true and refFiles to ["a.png"]. If
     * refFiles is missing, hasMedia is still updated and the old refFiles is kept.
     */
    @JavascriptInterface
    public void setUploadOption(String data) {
        Log.d("xx", "setUploadOption:" + data);
        try {
            JSONArray ary = new JSONArray(data);
            JSONObject obj = ary.getJSONObject(0);

            hasMedia = obj.getBoolean("hasMedia");
            refFiles = obj.getJSONArray("refFiles").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line is prefixed with "\n" and the first character is then dropped, so lines are joined
     * by "\n" with no trailing newline: a file holding "a\r\nb\n" returns "a\nb". A path outside
     * the root, or an empty file, gives "". A read error returns whatever was read before it.
     */
    @JavascriptInterface
    public String readFile(String path) {
        if (!inWorkArea(path)) {
            return "";
        }

        BufferedReader bf = null;
        FileReader fr = null;

        StringBuffer buffer = new StringBuffer();

        try {
            fr = new FileReader(path);
            bf = new BufferedReader(fr);
            String strLine = "";

            while ((strLine = bf.readLine()) != null) {
                buffer.append("\n");
                buffer.append(strLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOStream.closeStream(fr);
            IOStream.closeStream(bf);
        }

        String fileInfo = buffer.toString();

        int length = fileInfo.length();

        if (length > 0) {
            return fileInfo.substring(1);
        }

        return fileInfo;
    }

    /**
     * The page sends a JSON array whose first element is a callback url. The reply calls
     * window.__record_callback(url, info), where info holds the work folder from onCreate and
     * fileId, each included only when non-empty. Any exception is swallowed, in which case the
     * page gets no callback.
     */
    @JavascriptInterface
    public void recorderInit(final String num) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logger.debug("recorderInit 接收数据 " + num);
                Log.e("测试数据", num);

                try {
                    JSONArray ary = new JSONArray(num);
                    String url = ary.getString(0);

                    JSONObject info = new JSONObject();

                    if (!TextUtils.isEmpty(workPath)) {
                        info.put("recordDirPath",workPath);
                    }
                    if (!TextUtils.isEmpty(fileId)){
                        info.put("fileId", fileId);
                    }

                    mXWalkView.evaluateJavascript("javascript:window.__record_callback(\"" + url + "\"," + info.toString() + ");", null);
                    logger.debug("recorderInit 发送数据 " + "javascript:window.__record_callback(\"" + url + "\"," + info.toString() + ");");
                    Log.e("测试数据", info.toString());
                } catch (Exception e) {
                }
            }
        });
    }

    @JavascriptInterface
    public void setScrollBar(String lengthStr) {
    }

    /**
     * Unregisters the receiver added in onCreate and stops the recorder, so leaving in the middle
     * of a recording still closes the MP3.
     */
    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (mRecorder != null) {
            mRecorder.stop();
        }
        super.onDestroy();
    }

    BroadcastReceiver receiver;
    /**
     * Created in onCreate and shared by both picker entry points; onActivityResult feeds it the
     * results it does not handle itself.
     */
    PictureProcess mPictureProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView, so this comes before
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        context = this;
        mPictureProcess = new PictureProcess(context);
        setContentView(R.layout.activity_p403recorder_n);

        // The create_qa_http calls do not finish the activity themselves; completion arrives here.
        // Success returns RESULT_OK, while an error shows a toast and finishes without setting a
        // result.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("get_qa_success")) {
                    dialogDismiss();
                    Log.d("xx", "create qa su");
                    p403recorder_n.this.setResult(RESULT_OK);
                    finish();
                } else if (action.equals("get_qa_error")) {
                    ToastUtil.showShort(p403recorder_n.this, R.string.dialog_content_network_err);
                    dialogDismiss();
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_qa_error");
        filter.addAction("get_qa_success");
        // Registered with a broadcast permission, so only senders that hold that permission are
        // delivered to this receiver.
        registerReceiver(receiver, filter, "com.briretix.P_online", null);

        zyImagePath = getIntent().getStringExtra("zyImagePath");
        if (!TextUtils.isEmpty(zyImagePath)) {
            isRecordZyUpime = true;
        }

        // Without EXTRA_MODE the activity runs in MODE_QA, which create_qa_http treats as a
        // question or reply rather than a mini upload.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_QA);
        dirId = getIntent().getStringExtra(EXTRA_DIR_ID);
        topic = getIntent().getStringExtra(EXTRA_TOPIC);

        // A non-null zyId sends uploadP403 into its first branch, ahead of every other route.
        newZyId = getIntent().getStringExtra("zyId");
        isZYJ = getIntent().getBooleanExtra(ISZYJ, false);
        fileId = getIntent().getStringExtra(EXTRA_FILE_ID);
        isAssignUpime = getIntent().getBooleanExtra("assignUpime", false);
        isPunchClock = getIntent().getBooleanExtra("punch_clock", false);

        // Normalised to "" so recorderInit's emptiness check and the OSS request builder never
        // receive null.
        if (fileId == null) {
            fileId = "";
        }

        mXWalkView = new WebViewWrapper();

        // Remote debugging of the page is enabled only when the app is built as debuggable.
        mXWalkView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // onCompleted runs once the wrapper is initialised: it attaches the view, enables
        // scripting and registers the three bridge names before loadUrl, so the page can see them
        // from its first script.
        mXWalkView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                LinearLayout frameLayout = (LinearLayout) findViewById(R.id.activity_main);
                frameLayout.addView(mXWalkView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                mXWalkView.setJavaScriptEnabled(true);
                mXWalkView.setAllowUniversalAccessFromFileURLs(true);

                hasContent = false;

                mXWalkView.addJavascriptInterface(p403recorder_n.this, "p403");
                mXWalkView.addJavascriptInterface(p403recorder_n.this, "upimeBridge");
                mXWalkView.addJavascriptInterface(p403recorder_n.this, "upimeNative_");

                // The page URL depends on the user's role, and a teacher on a pad also gets
                // deviceType=androidPad.
                String prefix = appLike.isTeacher() ? "t" : "s";

                String url = SingleUrlGetter.p403recorder(prefix);
                if (appLike.isTeacher() && appLike.isPad()) {
                    url = url + "&deviceType=androidPad";
                }

                mXWalkView.loadUrl(url);
                handler.sendEmptyMessageDelayed(0, 100);
            }

            // After the page loads, an image passed in zyImagePath is cropped after a 500 ms delay
            // through START_CROP_IMAGE.
            @Override
            public void onPageFinished() {
                web_ready = true;
                if (!TextUtils.isEmpty(zyImagePath)){
                    handler.sendEmptyMessageDelayed(START_CROP_IMAGE, 500);
                }
            }
        });

        // init comes after setListener so the completion callback is already in place.
        mXWalkView.init(this);

        initReply();

        long t = new Date().getTime();

        // Each launch gets a fresh work folder named by the current millisecond under the QA root;
        // a file already at that path is deleted first.
        workPath = appLike.getPathQA() + t;
        File file = new File(workPath);
        if (file.exists()) {
            file.delete();
        }

        file.mkdirs();

        Permission.permissionCA(this);
        // Asks for storage permissions with code 666; the result is only received by
        // onRequestPermissionsResult.
        request();
    }

    /**
     * Reply context, read from separate extras and overridden by EXTRA_QA when it is present;
     * create_qa_http uses it to choose between a new question, a teacher reply and a follow-up.
     */
    QAListEntity qaEntity;
    int qaId;
    String dirId;
    int groupId;
    String topic;
    int studentId;
    int teacherId;

    /**
     * When a QAListEntity is passed, its thread's values replace the individual extras. dirId and
     * topic are read again here, overwriting the values onCreate already set.
     */
    private void initReply() {
        qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);
        qaId = getIntent().getIntExtra(EXTRA_QA_ID, 0);
        dirId = getIntent().getStringExtra(EXTRA_DIR_ID);
        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
        topic = getIntent().getStringExtra(EXTRA_TOPIC);
        studentId = getIntent().getIntExtra(EXTRA_STUDENT_ID, 0);
        teacherId = getIntent().getIntExtra(EXTRA_TEACHER_ID, 0);

        if (qaEntity != null) {
            qaId = qaEntity.getThread().getId();
            dirId = qaEntity.getThread().getDirid();
            groupId = qaEntity.getThread().getGroupId();
            topic = qaEntity.getThread().getTopic();
            studentId = qaEntity.getThread().getStudentId();
            teacherId = qaEntity.getThread().getTeacherId();
        }
    }

    /**
     * pause marks a stop caused by onPause, so onResume restarts only that stop and not one the
     * user made. getpic marks an open picker.
     */
    boolean pause = false;
    boolean getpic = false;

    @Override
    protected void onPause() {
        super.onPause();

        // Recording is stopped through the page rather than the recorder, so the page's state and
        // the recorder stay in step. This is skipped while a picker is showing.
        if (mRecorder != null && !mRecorder.isPausing() && !getpic) {
            pause = true;
            mXWalkView.evaluateJavascript("javascript:player.stopRecord();", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mRecorder != null && pause && mRecorder.isPausing()) {
            pause = false;
            mXWalkView.evaluateJavascript("javascript:player.startRecord();", null);
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, because it is called from
     * several completion paths.
     */
    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Mini mode uploads and returns. Otherwise qaId 0 is a new question with the current user as
     * student, a non-zero qaId from a teacher is a reply, and anything else is a student follow-up
     * (e.g. a student with qaId 42 calls questionAgain). None of these finish the activity; the
     * receiver does.
     */
    public void create_qa_http(String path) {
        String thum = appLike.getPathQA() + THUMB_NAME;

        // Whole seconds measured by getUpimeDuration, or 0 if it never ran or failed.
        int duration = this.upimeDuration;// 秒
        String token = appLike.getToken();

        if (mode == MODE_MINI) {
            DataService.getService().uploadMini(token, dirId, duration, topic, path, thum, hasMedia, refFiles);
            return;
        }

        if (qaId == 0) {
            // 新提问
            studentId = appLike.getBriretixUserId();

            DataService.getService().askQuestion(token, 0, duration, topic, teacherId, studentId, groupId, path, thum);
        } else if (qaId != 0 && appLike.isTeacher()) {
            // 教师回复
            DataService.getService().teacherReply(appLike.getToken(), 1, dirId, duration, studentId, qaId, topic, path, thum);
        } else {
            // 学生追问
            DataService.getService().questionAgain(appLike.getToken(), 0, duration, qaId, teacherId, path, thum, hasMedia, refFiles);
        }
    }

    public void newZyPublishAnswer(String upime, int time) {

        DataService.getService().publishAnswer(appLike.getToken(), upime, appLike.getPathQA() + THUMB_NAME, newZyId, time);
    }

    public void newZyInsertUpime(String path, int time, boolean isAssignUpime) {
        // The size is read from the recording file at path, so it is -1 if that file is missing.
        DataService.getService().uploadZyUpime(appLike.getToken(), time, getSize(path), "", System.currentTimeMillis(), false, path, "", isAssignUpime);
    }

    private void punchClockUpime(String path, int time, boolean isAssignUpime) {
        DataService.getService().punchClockUploadUpime(appLike.getToken(), time, false, path, "", appLike.getPathQA()+THUMB_NAME);
    }

    /**
     * Routes in order: a zyId publishes directly, or through OSS when not ZYJ; a homework or
     * assigned recording goes to punch-clock, ZYJ or OSS; everything else goes to create_qa_http.
     * The direct routes dismiss and finish right after starting, the OSS routes finish in their
     * callbacks, and create_qa_http waits for the broadcast.
     */
    private void uploadP403(final String path) {
        logger.debug("uploadP403");

        if (newZyId != null) {
            if (isZYJ) {
                newZyPublishAnswer(path, upimeDuration);
                dialogDismiss();
                finish();
            } else {
                // Uploads the zipped folder recorded by zzip; only its success callback publishes
                // the answer and closes the screen.
                ZySendToOSSUtil.teacherGetUploadToken(ZySendToOSSUtil.getTeacherReq(1, 2, newZyId, fileId), fileDir, new ZySendToOSSUtil.SendSucceed() {
                    @Override
                    public void succeed(String r, String url) {
                        DataService.getService().publishAnswerOSS(appLike.getToken(), r, appLike.getPathQA()+THUMB_NAME, newZyId, upimeDuration, url);
                        dialogDismiss();
                        finish();
                    }
                });
            }
        } else if (isRecordZyUpime || isAssignUpime) {
            if (isPunchClock) {
                punchClockUpime(path, upimeDuration, isAssignUpime);
            } else {
                if (isZYJ){
                    newZyInsertUpime(path, upimeDuration, isAssignUpime);
                } else {
                    // Finishes only from the success callback; on failure the dialog is hidden but
                    // the activity stays open, so the user can try again.
                    UpLoadHeadUtils.upimeOSS(fileDir, new UpLoadHeadUtils.SendInterface() {
                        @Override
                        public void succeed(String m, String url) {
                            DataService.getService().uploadZyUpimeOSS(appLike.getToken(), upimeDuration, getSize(path), "", System.currentTimeMillis(), false, m, "", isAssignUpime, url);
                            runOnUiThread(() -> {
                                dialogDismiss();
                                finish();
                            });
                        }

                        @Override
                        public void oldMethod(String oldFileName) {
                            //暂时用不到这个方法
                        }

                        @Override
                        public void fail() {
                            logger.debug("upime发布答案上传失败");
                            runOnUiThread(() -> {
                                ToastUtil.showShort(p403recorder_n.this, R.string.dialog_content_network_err);
                                dialogDismiss();
                            });
                        }
                    });
                    // Returns here because the callbacks above finish the activity; the shared
                    // dismiss and finish below are for the routes that complete at once.
                    return;
                }
            }



            dialogDismiss();
            finish();
        } else {
            create_qa_http(path);
        }
    }

    /**
     * Set in onCreate and handed to the page by recorderInit as recordDirPath.
     */
    String workPath = "";

    /**
     * 标记加载的是微课还是答疑
     * 0:答疑;1:微课
     */
    int mode = MODE_QA;
    public static final int MODE_QA = 0;
    public static final int MODE_MINI = 1;

    /**
     * Intent extra keys; callers must use these exact names, because onCreate and initReply read
     * them back by these keys.
     */
    public static final String EXTRA_MODE = "extra_mode";
    public static final String EXTRA_DIR_ID = "extra_dirid";
    public static final  String EXTRA_TOPIC = "extra_topic";
    public static final String EXTRA_MYID = "extra_myid";//老师自己的id

    public static final String EXTRA_QA_ID = "extra_qa_id";

    public static final String EXTRA_GROUP_ID = "extra_group_id";

    public static final String EXTRA_QA = "extra_qa";

    public static final String EXTRA_TEACHER_ID = "extra_teacher_id";

    public static final String EXTRA_STUDENT_ID = "extra_student_id";

    public static final String EXTRA_FILE_ID = "fileId";

    /**
     * Appended straight to getPathQA(); the same path is written by saveThumbnail and sent by
     * every upload call.
     */
    private static final String THUMB_NAME = "thumbnail.jpg";

    String newZyId;

    boolean isZYJ;

    String fileId;

    boolean isAssignUpime;

    boolean isPunchClock;

    // 录音时长（秒）
    int upimeDuration = 0;
    public static final String  ISZYJ = "iszyj_label";

    /**
     * Truncates to whole seconds: 65 400 ms gives 65. On IOException upimeDuration keeps its
     * previous value.
     */
    void getUpimeDuration() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(recorderPath);
            player.prepare();

            upimeDuration = player.getDuration() / 1000;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 666 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * The request code 666 matches the one checked in onRequestPermissionsResult.
     */
    private void request() {
        ActivityCompat.requestPermissions(this,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                666);
    }

    /**
     * Message codes for the handler, apart from CROP_IMAGE, which is an activity request code
     * alongside PIZHU_CROP.
     */
    static final int A_PREPAREIMG = 100;
    static final int A_RECORD_ERR = 101;

    static final int CROP_IMAGE = 2457;
    static final int START_CROP_IMAGE = 1000;

    /**
     * Message 3 starts a once-per-second record-time poll (message 1) that stops itself when the
     * recorder is paused. Message 4 pauses the recorder, 5 uploads, A_PREPAREIMG sends images to
     * the page, and message 2 shows a network error.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first; the switch then acts on every message, including
            // posted Runnables, which have what 0 and fall to the default case.
            super.dispatchMessage(msg);

            switch (msg.what) {
                case 2:
                    dialogDismiss();
                    new alertDialog(p403recorder_n.this, R.string.dialog_default_title, R.string.dialog_content_network_err, R.string.ok).show();
                    break;
                case 1:
                    if (mXWalkView.isSystemCore) {
                        mXWalkView.evaluateJavascript("javascript:player.getRecordTime()", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {
                                getRecordTime(o);
                            }
                        });
                    } else {
                        mXWalkView.evaluateJavascript("javascript:player.getRecordTime()", new com.tencent.smtt.sdk.ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                getRecordTime(s);
                            }
                        });
                    }

                    if (!mRecorder.isPausing()) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 3:
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 4:
                    mRecorder.pause();
                    break;
                case A_PREPAREIMG:
                    // A fresh message copying what and obj is queued, because the original is
                    // recycled after dispatch; the images wait in 100 ms steps until the page is
                    // ready.
                    if (!web_ready) {
                        handler.sendMessageDelayed(handler.obtainMessage(msg.what, msg.obj), 100);
                    } else {
                        prepareImage((String) msg.obj);
                    }
                    break;
                case A_RECORD_ERR:
                    MyToast.makeText(mContext, R.string.err_open_mic, Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    String path = (String) msg.obj;
                    uploadP403(path);
                    break;
                case START_CROP_IMAGE:
                    pizhuInsertImage();
                    break;
                default:
                    break;
            }
        }
    };

    private void getRecordTime(Object o) {
    }

    @Override
    public String getName() {
        return "微课录制";
    }

    /**
     * Default false; only setUploadOption changes it, and it is sent with mini uploads and student
     * follow-ups.
     */
    boolean hasMedia = false;

    /**
     * Receives gallery and camera results from mPictureProcess. Success clears getpic before
     * processing; errors show a toast only when the camera could not be opened.
     */
    OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> imagePathList) {
            getpic = false;
            logger.debug(imagePathList);

            process(imagePathList);
        }

        @Override
        public void onError(Exception e) {
            //相机图片异常
            e.printStackTrace();
            logger.debug(e);
            if (e instanceof CameraOpenException) {
                //用户不允许APP获取相机权限,可以在此处理
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.makeText(mContext, R.string.err_open_camera, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

    /**
     * The first element of the JSON array is the image url. The download and crop files have fixed
     * names in the private myFile folder, so each call overwrites the last. The download runs on a
     * new thread, and success starts a crop whose CROP_IMAGE result comes back through
     * onActivityResult.
     */
    @JavascriptInterface
    public void downloadImg(String s) {
        try {
            JSONArray m = new JSONArray(s);
            url = m.get(0).toString();
            path = this.getDir("myFile", 0).getAbsolutePath() + "/test.jpg";
            detail_path = this.getDir("myFile", 0).getAbsolutePath() + "/detail_path.jpg";
            //创建文件
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            File file1 = new File(detail_path);
            if (!file1.exists()) {
                file1.createNewFile();
            }
        } catch (Exception e) {
            Log.e("xxxxx", e.toString());
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Http.downloadWithProgress(url, path, new Http.DownloadProgress() {
                    @Override
                    public void success() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Crop crop = Crop.of(Uri.fromFile(new File(path)), Uri.fromFile(new File(detail_path)));
                                startActivityForResult(crop.getIntent(p403recorder_n.this), CROP_IMAGE);
                            }
                        });
                    }

                    @Override
                    public void error() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showNetErrorShort(mContext);
                            }
                        });
                    }

                    @Override
                    public void progress(int percent) {
                    }
                });
            }
        }).start();
    }

    /**
     * A single path ending in ".temp" is quoted and sent on as-is. Otherwise GIFs go into
     * pngPathList uncompressed and all other images are compressed into the files folder. The
     * result is then sent to A_PREPAREIMG with the quoted GIFs first: for ["/a.gif","/b.jpg"],
     * compression of b producing p gives "\"/a.gif\",p".
     */
    private void process(List<String> imagePathList) {
        if (imagePathList.size() == 1 && imagePathList.get(0).endsWith(".temp")) {
            handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, "\"" + imagePathList.get(0) + "\""));
            return;
        }

        String PathCompressor = mContext.getFilesDir().getAbsolutePath();
        CompressImageUtil compressUtil = new CompressImageUtil();
        List<String> pngPathList = new ArrayList<>();
        List<String> unPngPathList = new ArrayList<>();
        for (String path : imagePathList) {
            if (path.endsWith(".gif") || path.endsWith(".GIF")) {
                pngPathList.add(path);
            } else {
                unPngPathList.add(path);
            }
        }

        // Stored in a field so the compression callback, which runs later, can still read the GIF
        // part.
        gifPath = new StringBuilder();
        if (pngPathList.size() != 0) {
            for (int j = 0; j < pngPathList.size(); j++){
                if (j != pngPathList.size()-1){
                    gifPath.append("\"" + pngPathList.get(j) + "\"" + ",");
                } else {
                    gifPath.append("\"" + pngPathList.get(j) + "\"");
                }
            }
        }
        int count = unPngPathList.size();
        if (count != 0) {
            //需要压缩图片
            compressUtil.compressImage(mContext, PathCompressor, unPngPathList, true, new CompressImageUtil.CompressCallBack() {
                @Override
                public void success(String path) {
                    // With one compressed image, the callback's path is appended after any GIFs.
                    if (count == 1) {
                        handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, (gifPath.length() > 0 ? gifPath + "," : "") + path));
                    } else {
                        StringBuilder pathList = new StringBuilder();
                        String[] ss = path.split(",");
                        for (int j = 0; j < ss.length; j++) {
                            if (j != ss.length-1) {
                                pathList.append(ss[j] + ",");
                            } else {
                                pathList.append(ss[j]);
                            }
                        }

                        if (gifPath.length() > 0) {
                            handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, gifPath.toString() + "," + path));
                        } else {
                            handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, pathList.toString()));
                        }
                    }
                }
            });
        } else {
            // Every picked file was a GIF, or the list was empty; an empty string is then ignored
            // by prepareImage.
            handler.sendMessage(handler.obtainMessage(A_PREPAREIMG, gifPath.toString()));
        }
    }
    /**
     * url, path and detail_path are shared between downloadImg, its worker thread and
     * onActivityResult, which reads detail_path back after the crop.
     */
    StringBuilder gifPath = new StringBuilder();
    String url = "";
    String path = "";
    String detail_path = "";

    /**
     * Crops the launch image into a fixed private file and then hands it back through PIZHU_CROP.
     * It re-reads the extra so it works from the value the activity was started with.
     */
    private void pizhuInsertImage() {
        zyImagePath = getIntent().getStringExtra("zyImagePath");
        if (!TextUtils.isEmpty(zyImagePath)) {
            pizhuInsertImagePath = this.getDir("myFile", 0).getAbsolutePath() + "/pizhuInsertImagePath.jpg";
            //创建文件
            File file = new File(pizhuInsertImagePath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Crop crop = Crop.of(Uri.fromFile(new File(zyImagePath)), Uri.fromFile(file));
            startActivityForResult(crop.getIntent(this), PIZHU_CROP);
        }
    }
}
