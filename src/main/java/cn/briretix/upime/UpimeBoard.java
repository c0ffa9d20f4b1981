package cn.briretix.upime;

/**
 * The running board, as seen by the host app.
 */
public interface UpimeBoard {
    /** Inserts a file (PPT, image, PDF, document, audio or video) into the board. */
    boolean insertObject(UpimeObject obj);

    /** Leaves the board. */
    boolean exit(String reason);
}
