/*
 * Launches the system camera to record to a file path from FileUtil, then copies the recording on
 * a background thread into a video folder of the cache directory. Progress reaches the registered
 * callbacks on the UI thread. execute(fragment, callback) starts the capture and stores
 * recordPath, and the host must forward its activity result to onActivtyResult. That method starts
 * the copy only if mActivity was set beforehand. running holds the copies in progress so that
 * closeAllCompress and cancleCompress can flag them, and each copy thread checks its flag after
 * every buffer.
 */
package com.briretix.student.lib.record

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 录视频（系统相机，最长 maxLength 分钟）并把视频处理到应用的视频目录，进度通过 Callback 告诉网页
 */
class RecordVideo {

    interface Callback {
        fun onCompress(videoFile: VideoFile)
        fun onCompressMultiSucess(list: List<VideoFile>)
        fun onSuccess(videoFile: VideoFile)
    }

    var mActivity: Activity? = null
    var compress = false
    /**
     * Zero means no limit is passed to the camera.
     */
    private var maxMinutes = 0
    private val callbacks = mutableListOf<Callback>()
    /**
     * Guarded by its own lock, because copy threads remove entries while UI-side calls add to it
     * or scan it.
     */
    private val running = mutableListOf<VideoFile>()
    /**
     * Set when a capture starts and cleared by the first matching result, so a repeated result is
     * ignored.
     */
    private var recordPath: String? = null

    fun needCompress(): RecordVideo = apply { compress = true }

    fun maxLength(minutes: Int): RecordVideo = apply { maxMinutes = minutes }

    fun addCallback(callback: Callback): RecordVideo = apply { callbacks.add(callback) }

    /** 打开相机录像，结果由 onActivtyResult 接收 */
    fun execute(fragment: Fragment, callback: Callback) {
        // Callbacks stay registered across calls; this check keeps a second execute with the same
        // callback from notifying it twice.
        if (!callbacks.contains(callback)) callbacks.add(callback)
        // When no path is available, nothing is launched and no callback ever fires.
        val path = FileUtil.getVideoFilePath(fragment.activity) ?: return
        recordPath = path
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(path)))
        // EXTRA_DURATION_LIMIT is in seconds, so maxLength(2) sends 120.
        if (maxMinutes > 0) intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxMinutes * 60)
        fragment.startActivityForResult(intent, REQUEST_VIDEO)
    }

    fun onActivtyResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_VIDEO) return
        val path = recordPath ?: return
        // Cleared before the file check, so a capture that produced no file is dropped rather than
        // retried.
        recordPath = null
        // Uses the returned Uri only when it is a file path; a content Uri or missing data falls
        // back to the path given as EXTRA_OUTPUT.
        val src = data?.data?.takeIf { it.scheme == "file" }?.path ?: path
        // The result code isn't passed in, so the file's existence is the only sign that recording
        // worked; without it, nothing is reported.
        if (!File(src).exists()) return
        val videoFile = createVideoFile(src)
        callbacks.forEach { it.onSuccess(videoFile) }
        // Without mActivity, onSuccess still fires but no copy runs and no onCompress follows.
        mActivity?.let { execute(it, videoFile) }
    }

    fun createVideoFile(srcPath: String): VideoFile {
        // Falls back to the source's own folder when no activity is set; for example, /x/v.mp4
        // with no activity gives /x/video/<millis>_v.mp4.
        val dir = File(mActivity?.cacheDir ?: File(srcPath).parentFile, "video")
        dir.mkdirs()
        return VideoFile(srcPath, File(dir, System.currentTimeMillis().toString() + "_" + File(srcPath).name).absolutePath)
    }

    /** 在后台把视频写到 destPath（不重新编码），每 10% 回调一次进度 */
    fun execute(activity: Activity, videoFile: VideoFile) {
        // Registered before the thread starts, so a cancel issued right after this call still
        // finds the job.
        synchronized(running) { running.add(videoFile) }
        Thread {
            val src = File(videoFile.srcPath)
            try {
                FileInputStream(src).use { input ->
                    FileOutputStream(videoFile.destPath).use { out ->
                        val buf = ByteArray(64 * 1024)
                        var done = 0L
                        var lastStep = 0
                        // Checked once per 64 KiB buffer, so a cancel takes effect at the next
                        // read.
                        while (!videoFile.cancelled) {
                            val n = input.read(buf)
                            if (n <= 0) break
                            out.write(buf, 0, n)
                            done += n
                            // Progress stays at 99 or below during the copy, so only the end sets
                            // 100; the zero-length guard avoids dividing by zero. For example, 3.2
                            // MB done of 10 MB gives 31.
                            val p = if (src.length() == 0L) 99 else (done * 99 / src.length()).toInt()
                            // Reports only when the tens digit rises, so about ten updates reach
                            // the UI: 9 reports nothing, 31 reports, and 35 after 31 does not.
                            if (p / 10 > lastStep) {
                                lastStep = p / 10
                                videoFile.progress = p
                                report(activity, videoFile)
                            }
                        }
                    }
                }
                // -1 covers both a cancel and a failure; only a copy that read to the end gets
                // 100.
                videoFile.progress = if (videoFile.cancelled) -1 else 100
            } catch (e: Exception) {
                videoFile.progress = -1
            }
            // The partial file of a cancelled copy is removed.
            if (videoFile.cancelled) File(videoFile.destPath).delete()
            synchronized(running) { running.remove(videoFile) }
            report(activity, videoFile)
        }.start()
    }

    private fun report(activity: Activity, videoFile: VideoFile) {
        // Listeners run on the UI thread and read the volatile progress when the task runs, which
        // may be newer than the value at the time of posting.
        activity.runOnUiThread { callbacks.forEach { it.onCompress(videoFile) } }
    }

    fun closeAllCompress() {
        // Only sets flags; each copy thread notices at its next buffer and then reports -1.
        synchronized(running) { running.forEach { it.cancelled = true } }
    }

    /** vid：网页拿到的视频路径（destPath） */
    fun cancleCompress(vid: String) {
        // Matches on the destination path, the id the web page received; no match does nothing.
        synchronized(running) { running.filter { it.destPath == vid }.forEach { it.cancelled = true } }
    }

    companion object {
        /**
         * Used both as the request code for startActivityForResult and as the filter in
         * onActivtyResult.
         */
        const val REQUEST_VIDEO = 0x7d1
    }
}
