/*
 * Receives the outcome of an upload, keyed by record id so that several uploads can be told apart.
 */
package cn.briretix.upime;

/**
 * Told how a mini lesson upload ended (implemented by the host app).
 */
public interface IUploadListener {
    /** @param result what the board answered, e.g. the lesson's address */
    void onUploadSuccess(String recordId, Object result);

    void onUploadFailure(String recordId, String error);
}
