/*
 * Shows the images from a homework folder and collects a score and comment from the teacher, or,
 * in answer mode, only confirms and returns a result. onCreate reads the intent extras, fills the
 * fields and wires the back, done and tags buttons. done either returns an intent with RESULT_OK
 * in answer mode, or packs a JSON object from the extras and typed fields and broadcasts it under
 * the P_online permission. The tag popup loads tags from the server; tapping one appends it to the
 * comment and stores its index in SpUtils, which the delete icon later reads back. The static
 * label flag is set in onCreate and cleared in onDestroy.
 */
package com.briretix.student.lib.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.adapter.TagAdapter;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.AddTagReq;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.DeleteTagReq;
import com.briretix.student.lib.api.response.AnnotationTagResp;
import com.briretix.student.lib.util.SpUtils;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.tag.EasyPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.briretix.student.lib.fragment.ZyFragmentNew;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 批阅作业 / 批注答案：显示作业文件夹（plist_path）里的图片，老师填写分数和评语。
 * 批阅完成广播 pizhu_succ（作业页再提交），关闭广播 close_check_homework；
 * 批注答案（answer_pizhu_label）以 RESULT_OK 返回
 */
public class CheckHomeWorkActivity extends BaseActivity {

    /* 批阅页打开期间为 true（收藏夹据此允许引用音视频和我的文件） */
    public static boolean label;

    /**
     * Handed to a TagDeleteCallback in deleteTag; one of the two methods runs per delete request,
     * depending on whether the server call emits a result or an error.
     */
    public interface DeleteTagCallback {
        void deleteTagSuccess();

        void deleteTagFailed();
    }

    /**
     * Folder read by showImages and reported as path in the done result; when it is null or empty
     * no images are shown.
     */
    private String plistPath;
    /**
     * True whenever the starting intent carries the ANSWER_PIZHU_LABEL extra, whatever its value;
     * it hides the score, comment and tag views and makes done and close skip their broadcasts.
     */
    private boolean answerMode;

    /* 当前选中的评语标签 */
    String tagText;
    /**
     * Replaced each time the tag popup opens, so deleteTag and showAddTagDialog work on the
     * adapter of the most recent popup and need showTags to have succeeded at least once.
     */
    private TagAdapter tagAdapter;
    private EditText comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label = true;
        setContentView(R.layout.activity_check_homework);
        Intent it = getIntent();
        plistPath = it.getStringExtra("plist_path");
        answerMode = it.hasExtra(ZyFragmentNew.ANSWER_PIZHU_LABEL);
        EditText score = findViewById(R.id.et_score);
        comment = findViewById(R.id.et_comment);
        // 200 is the "not scored" marker that done also uses: when the extra is missing or equals
        // 200 the score field stays empty, while 85 shows as "85".
        int oldScore = it.getIntExtra("evaluate_score", 200);
        if (oldScore != 200) score.setText(String.valueOf(oldScore));
        comment.setText(it.getStringExtra("evaluate_comment"));
        score.setVisibility(answerMode ? View.GONE : View.VISIBLE);
        comment.setVisibility(answerMode ? View.GONE : View.VISIBLE);
        showImages((LinearLayout) findViewById(R.id.ll_images));
        findViewById(R.id.iv_back).setOnClickListener(v -> close());
        // Score and comment are read when done is tapped, so edits made after onCreate, including
        // appended tags, are what gets sent.
        findViewById(R.id.tv_done).setOnClickListener(v -> done(score.getText().toString(), comment.getText().toString()));
        View tags = findViewById(R.id.tv_tags);
        tags.setVisibility(answerMode ? View.GONE : View.VISIBLE);
        tags.setOnClickListener(this::showTags);
    }

    /**
     * 评语标签：点一个标签把它加到评语里；可以新增标签，删除自己加的标签
     */
    private void showTags(View anchor) {
        // A new popup and adapter are built on every tap from the server's current list; a network
        // error only shows a toast and opens no popup.
        RetrofitHelper.getService().getAnnotationTag(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(list -> {
                    View content = getLayoutInflater().inflate(R.layout.layout_annotation_tags, null);
                    EasyPopup popup = new EasyPopup(content);
                    ImageView deleteIcon = content.findViewById(R.id.iv_delete_tag);
                    // Copied into a mutable list so that entries can be appended to the same list
                    // the adapter shows.
                    List<AnnotationTagResp> tagList = new ArrayList<>(list);
                    tagAdapter = new TagAdapter(tagList, position -> {
                        // The selected position is kept in SpUtils rather than in a field; the
                        // delete icon reads it back, so it acts on the last tag tapped.
                        SpUtils.saveIntValue("current_select_tag_index", position);
                        AnnotationTagResp cur = tagList.get(position);
                        tagText = cur.tag;
                        comment.append(cur.tag);
                        // Only tags with a non-empty teacherId show the delete icon; a null or
                        // empty teacherId hides it.
                        deleteIcon.setVisibility(TextUtils.isEmpty(cur.teacherId) ? View.GONE : View.VISIBLE);
                    });
                    RecyclerView rv = content.findViewById(R.id.rv_tags);
                    rv.setLayoutManager(new LinearLayoutManager(this));
                    rv.setAdapter(tagAdapter);
                    // AddTagClickListener receives the list shown by this adapter together with
                    // the popup.
                    content.findViewById(R.id.tv_add_tag).setOnClickListener(new AddTagClickListener(this, tagList, popup));
                    deleteIcon.setOnClickListener(v -> deleteTag(SpUtils.getIntValue("current_select_tag_index"), deleteIcon));
                    popup.showAsDropDown(anchor);
                }, e -> ToastUtil.showNetErrorShort(this));
    }

    /**
     * Looks up the tag text at index in the adapter's current list and sends it to the server;
     * TagDeleteCallback gets the adapter, index and icon so it can react to the reply. An index
     * outside the list throws before any request is sent.
     */
    private void deleteTag(int index, ImageView deleteIcon) {
        DeleteTagCallback callback = new TagDeleteCallback(this, tagAdapter, index, deleteIcon);
        DeleteTagReq req = new DeleteTagReq();
        req.tag = ((AnnotationTagResp) tagAdapter.getDataList().get(index)).tag;
        RetrofitHelper.getService().delAnnotationTag(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(r -> callback.deleteTagSuccess(), e -> callback.deleteTagFailed());
    }

    /**
     * 新增一个评语标签
     */
    @SuppressWarnings("unchecked")
    void showAddTagDialog(List tagList) {
        // The dialog body is a plain EditText; its text is trimmed, so "  good  " is sent as
        // "good".
        EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_tag)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    AddTagReq req = new AddTagReq();
                    req.tag = input.getText().toString().trim();
                    RetrofitHelper.getService().addAnnotationTag(req)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                            .subscribe(r -> {
                                // The local entry uses the tag text returned by the server and the
                                // current user's id as teacherId, so tapping the new tag shows its
                                // delete icon without reloading the list.
                                AnnotationTagResp tag = new AnnotationTagResp();
                                tag.tag = r.tag;
                                tag.teacherId = String.valueOf(appLike.getBriretixUserId());
                                tagList.add(tag);
                                tagAdapter.notifyDataSetChanged();
                            }, e -> ToastUtil.showNetErrorShort(this));
                })
                .show();
    }

    /**
     * Looks for images in the cmds subfolder first and falls back to the folder itself when
     * listFiles returns null; if both return null nothing is added. Files sort by path name, so
     * "10.png" comes before "2.png", and only names ending in png, jpg, jpeg or gif, in any letter
     * case, become full-width ImageViews tagged with their absolute path.
     */
    private void showImages(LinearLayout container) {
        if (TextUtils.isEmpty(plistPath)) return;
        File[] files = new File(plistPath, "cmds").listFiles();
        if (files == null) files = new File(plistPath).listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (!(name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif"))) continue;
            ImageView iv = new ImageView(this);
            iv.setAdjustViewBounds(true);
            iv.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath()));
            iv.setTag(f.getAbsolutePath());
            container.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Only grading mode tells other screens to close; answer mode just finishes with no result
     * set.
     */
    private void close() {
        if (!answerMode) {
            sendBroadcast(new Intent("close_check_homework"), "com.briretix.P_online");
        }
        finish();
    }

    /**
     * 批阅结果 {zyId, studentId, score, comment, label, path, images}；分数为空时 200（未打分）
     */
    private void done(String score, String comment) {
        // Answer mode returns at once with RESULT_OK, the ANSWER_PIZHU_LABEL marker and the
        // incoming ANSWER_PIZHU_VIDEOPATH passed through; score and comment are ignored.
        Intent it = getIntent();
        if (answerMode) {
            Intent data = new Intent();
            data.putExtra(ZyFragmentNew.ANSWER_PIZHU_LABEL, ZyFragmentNew.ANSWER_PIZHU_LABEL);
            data.putExtra(ZyFragmentNew.ANSWER_PIZHU_VIDEOPATH, it.getStringExtra(ZyFragmentNew.ANSWER_PIZHU_VIDEOPATH));
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // Grading mode builds the result from the intent extras plus the typed values; missing
        // extras give a null zyId, studentId 0 and label 0.
        try {
            JSONObject result = new JSONObject();
            result.put("zyId", it.getStringExtra("zyId"));
            result.put("studentId", it.getIntExtra("student_id", 0));
            // A blank or spaces-only score becomes 200 and " 85 " becomes 85; a non-numeric entry
            // such as "8a" throws, is logged below, and the page stays open without broadcasting.
            result.put("score", TextUtils.isEmpty(score.trim()) ? 200 : Integer.parseInt(score.trim()));
            result.put("comment", comment);
            result.put("label", it.getIntExtra("evaluate_label", 0));
            result.put("path", plistPath);
            // image_path_list must hold a JSON array string; null or empty gives an empty array,
            // and text that is not an array throws into the same catch.
            result.put("images", new JSONArray(TextUtils.isEmpty(it.getStringExtra("image_path_list"))
                    ? "[]" : it.getStringExtra("image_path_list")));
            // The result travels as a JSON string in the data extra and reaches only receivers
            // that hold the P_online permission.
            sendBroadcast(new Intent("pizhu_succ").putExtra("data", result.toString()), "com.briretix.P_online");
            finish();
        } catch (Exception e) {
            logger.error(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the flag that onCreate set.
        label = false;
        super.onDestroy();
    }
}
