/*
 * Resolves server and OEM settings through prop. prop reads the properties loaded once at class
 * load and prefers a key's variant for the environment saved in shared preferences. The
 * environment is read on every call, so switching it takes effect at once. The account server from
 * setRealoem_server is held only in a static field in memory.
 */
package com.briretix.util;

import android.net.Uri;
import android.text.TextUtils;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.BuildConfig;

import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses and OEM settings, read from briretix.properties on the class path. A key may
 * have a variant per server environment ("oem_server.d" for "d!"); the system property
 * briretix.server, when set, replaces oem_server.
 */
public class BriretixProp {

    private static final Properties props = new Properties();
    private static String realoem_server;

    static {
        // A missing or unreadable file leaves props empty, so every getter returns its default.
        try (InputStream in = BriretixProp.class.getResourceAsStream("/briretix.properties")) {
            if (in != null) props.load(in);
        } catch (Exception ignored) {
        }
    }

    private static String prop(String key, String def) {
        // "t!" becomes "t", so getOem looks up "oem.t", then "oem", then its default. An empty
        // environment skips the variant lookup.
        String env = getServer_env().replace("!", "");
        String value = env.isEmpty() ? null : props.getProperty(key + "." + env);
        return value != null ? value : props.getProperty(key, def);
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /** "p!" or "" production, "d!" dev, "t!" test, "u!" USA, "b!" gray, "y!" yangguan. */
    public static String getServer_env() {
        AppLike app = AppLike.getAppLike();
        return app == null ? "" : app.getShared().getString("login_switch_env", "");
    }

    public static String getOem() {
        return prop("oem", "briretix");
    }

    public static String getOem_server() {
        // The system property wins over both file keys, and the result always ends with a slash.
        return withSlash(System.getProperty("briretix.server", prop("oem_server", "http://127.0.0.1:8090/")));
    }

    public static String getSinglePagePath() {
        return withSlash(prop("single_page_path", getOem_server()));
    }

    public static String getApp_ver() {
        return BuildConfig.VERSION_NAME;
    }

    /** The server of the logged-in account; the OEM server until a domain has been set. */
    public static String getRealoem_server() {
        return realoem_server != null ? realoem_server : getOem_server();
    }

    /**
     * Takes the account's domain (a host, as the server names it) and keeps the scheme and port of
     * the OEM server; a full URL is kept as it is; null or "" goes back to the OEM server.
     */
    public static void setRealoem_server(String domain) {
        if (TextUtils.isEmpty(domain)) {
            realoem_server = null;
        } else if (domain.contains("://")) {
            realoem_server = withSlash(domain);
        } else {
            Uri base = Uri.parse(getOem_server());
            String port = base.getPort() != -1 && !domain.contains(":") ? ":" + base.getPort() : "";
            realoem_server = base.getScheme() + "://" + domain + port + "/";
        }
    }
}
