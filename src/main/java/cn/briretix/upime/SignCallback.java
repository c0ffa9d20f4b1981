/*
 * Callback through which the host app returns the signed query string.
 */
package cn.briretix.upime;

/**
 * Receives the signed query from the host app.
 */
public interface SignCallback {
    void onSignCompleted(String sign);
}
