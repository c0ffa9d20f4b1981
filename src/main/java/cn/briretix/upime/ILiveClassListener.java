package cn.briretix.upime;

/**
 * Told about the live class by the SDK (implemented by the host app).
 */
public interface ILiveClassListener {
    /** The board is up; objects can be inserted through {@code board}. */
    void onLiveClassReady(UpimeBoard board);
}
