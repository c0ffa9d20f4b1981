/*
 * Adds the draft folder, topic and skin index to the shared UpimeConfig settings for a recording.
 */
package cn.briretix.upime;

/**
 * Configuration for recording a mini lesson.
 */
public class MiniLessonConfig extends UpimeConfig {
    /** folder where the draft is kept; must exist */
    public String draftPath;
    public String topic;
    /** skin index */
    public int skinId;
}
