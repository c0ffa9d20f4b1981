package cn.briretix.inner_module;

/**
 * Build facts of the board module this app embeds (the inner flavour: the board gets the app's
 * token and host, see InnerModule).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "cn.briretix.inner_module";
    public static final String BUILD_TYPE = "release";
}
