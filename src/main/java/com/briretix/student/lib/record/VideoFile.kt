/*
 * Tracks one copy job: source and destination paths plus progress and cancel flags. The flags are
 * volatile because the copy thread writes them while other threads read them.
 */
package com.briretix.student.lib.record

/**
 * 一个要压缩的视频：源文件、压缩后的文件和进度（0 未开始，100 完成，-1 失败）
 */
class VideoFile(val srcPath: String, val destPath: String) {
    @Volatile
    var progress: Int = 0

    @Volatile
    var cancelled = false

    override fun toString() = "VideoFile($srcPath -> $destPath, $progress)"
}
