/*
 * Shared constants and lookups: money formatting, the favorites layout mode, server file type
 * codes, default covers and icons chosen by file extension.
 */
package com.briretix.student.lib.util;

import com.briretix.student.lib.R;

import java.util.Locale;

/**
 * 常量：文件类型（与服务器的 type 取值一致）、列表显示方式、文件图标
 */
public class ConstDef {

    /**
     * 金额（分）转成元，保留两位小数，如 1250 → "12.50"
     */
    public static String converMoneyToString(int cents) {
        // Integer division gives the yuan part and the absolute remainder gives two cent digits,
        // e.g. 1205 gives 12 and 5, printed "12.05"; Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    public enum RecyclerViewShowStyleType {
        GRID, LIST
    }

    /* 收藏夹当前的显示方式，各个文件夹页面共用 */
    public static RecyclerViewShowStyleType recyclerViewShowStyleType = RecyclerViewShowStyleType.GRID;

    public enum CommonFileType {
        Dir(0), Upime(1), Doc(2), Polyv(3), AUDIO(4), RichUpime(5), STATICUPIME(6), IFRAMVIDEO(7), LIVECLASS(8);

        private final int value;

        CommonFileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int[] DEFAULT_PICS = {R.drawable.default_cover_1, R.drawable.default_cover_2,
            R.drawable.default_cover_3};

    /**
     * 课件没有封面时按 seed 选一张默认封面
     */
    public static int getDefaultPicId(int seed) {
        // Modulo 3 picks the picture and abs handles negative seeds, e.g. -4 % 3 = -1 gives index
        // 1.
        return DEFAULT_PICS[Math.abs(seed % DEFAULT_PICS.length)];
    }

    /**
     * 按文件扩展名选图标
     */
    public static int doctypeIconWithFileName(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        // Without a dot, lastIndexOf is -1, so the whole name is matched; null becomes "" and gets
        // the other icon.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "mp4": case "mov": case "avi": case "flv":
                return R.drawable.file_type_video;
            case "mp3": case "wav": case "aac": case "m4a":
                return R.drawable.file_type_audio;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp":
                return R.drawable.file_type_image;
            case "doc": case "docx": case "pdf": case "ppt": case "pptx": case "xls": case "xlsx": case "txt":
                return R.drawable.file_type_doc;
            default:
                return R.drawable.file_type_other;
        }
    }
}
