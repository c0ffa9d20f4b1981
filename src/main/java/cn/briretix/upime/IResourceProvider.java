/*
 * Lets the host app show or hide its own resource center, sign queries and map board resource ids
 * to local files. The last two answer through callbacks, not return values.
 */
package cn.briretix.upime;

import java.util.Map;

/**
 * Resources the host app supplies to the board (implemented by the host app).
 */
public interface IResourceProvider {
    /** Whether the app shows its own resource center. */
    boolean supportResourceCenter();

    void showResourceCenter();

    void dismissResourceCenter();

    /** Signs a query for the board; the sign goes to {@code callback}. */
    void signQuery(Map<String, Object> params, SignCallback callback);

    /** Resolves a board resource id to a local file path. */
    void getExtFileName(Object params, FileNameCallback callback);

    interface FileNameCallback {
        /**
         * Receives the resolved local path.
         */
        void onFileName(String path);
    }
}
