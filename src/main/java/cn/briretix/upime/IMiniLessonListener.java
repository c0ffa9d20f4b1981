package cn.briretix.upime;

/**
 * Listener of a mini lesson recording (implemented by the host app).
 */
public interface IMiniLessonListener {
}
