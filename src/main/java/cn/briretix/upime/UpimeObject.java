/*
 * Describes one file for the board and maps MIME types to the numeric type the board uses. The
 * type is the position of the MIME group plus one, and -1 means unsupported.
 */
package cn.briretix.upime;

/**
 * A file to insert into the board.
 */
public class UpimeObject {
    public static final int UNSUPPORTED = -1;

    private static final String[][] MIME_TYPES = {
            {"application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"image/jpeg", "image/png", "image/gif", "image/bmp", "image/webp"},
            {"application/pdf"},
            {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"audio/mpeg", "audio/mp4", "audio/x-wav", "audio/aac"},
            {"video/mp4", "video/3gpp", "video/quicktime"},
    };

    public String title;
    public Object info;
    /**
     * Stays UNSUPPORTED until a caller sets it.
     */
    public int type = UNSUPPORTED;
    public boolean shouldConvertToPdf;

    /** The type for a MIME type, or {@link #UNSUPPORTED}. */
    public static int getSupportedType(String mime) {
        if (mime == null) return UNSUPPORTED;
        for (int i = 0; i < MIME_TYPES.length; i++) {
            for (String m : MIME_TYPES[i]) {
                // Case is ignored. For example, "IMAGE/PNG" is in the second group, index 1, so
                // the result is 2, and "application/pdf" gives 3.
                if (m.equalsIgnoreCase(mime)) return i + 1;
            }
        }
        return UNSUPPORTED;
    }

    /** Every supported MIME type, for a file picker. */
    public static String[] getSupportedTypeArray() {
        java.util.List<String> all = new java.util.ArrayList<>();
        // Flattens the groups in table order, so the picker list starts with the presentation
        // types and ends with the video types.
        for (String[] group : MIME_TYPES) all.addAll(java.util.Arrays.asList(group));
        return all.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return "UpimeObject{" + title + ", type=" + type + ", info=" + info + ", pdf=" + shouldConvertToPdf + "}";
    }
}
