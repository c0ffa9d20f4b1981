package cn.briretix.upime;

/**
 * Provides lessons to the player (implemented by the host app).
 */
public interface ILessonProvider {
}
