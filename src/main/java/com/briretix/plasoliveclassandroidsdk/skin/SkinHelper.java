/*
 * Holds the fixed list of board skins and the skin in use. It stores the chosen skin id in the
 * "upime_skin" preferences and writes the starting theme into the board's launch parameters.
 * setSkinId picks the skin when a class opens but does not recolour anything, so views that
 * register later through SkinInflaterFactory take its background. setSkin changes the skin during
 * the class, saves it and has SkinManager repaint every registered view.
 */
package com.briretix.plasoliveclassandroidsdk.skin;

import android.content.Context;

import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The board skins (seven light ones, six dark ones, in the order of the settings popup), the one
 * in use, and the theme the board starts with.
 */
public final class SkinHelper {
    /**
     * Each id equals its index in the list, and find(int) relies on that, so a new skin must be
     * appended with the next id. The background string is passed to Color.parseColor.
     */
    public static final List<SkinBean> SKINS = Collections.unmodifiableList(Arrays.asList(
            new SkinBean(0, "white_blank", "#FFFFFF", true),
            new SkinBean(1, "white_line_h", "#FFFFFF", true),
            new SkinBean(2, "white_line_f", "#FFFFFF", true),
            new SkinBean(3, "white_line_point", "#FFFFFF", true),
            new SkinBean(4, "white_english", "#FFFFFF", true),
            new SkinBean(5, "white_black", "#F2F2F2", true),
            new SkinBean(6, "white_blackboard", "#F2F2F2", true),
            new SkinBean(7, "black_empty", "#1E2A24", false),
            new SkinBean(8, "black_line_h", "#1E2A24", false),
            new SkinBean(9, "black_line_f", "#1E2A24", false),
            new SkinBean(10, "black_point", "#1E2A24", false),
            new SkinBean(11, "black_english", "#1E2A24", false),
            new SkinBean(12, "black_blackboard", "#2B3A33", false)));

    private static final String PREFS = "upime_skin";
    /**
     * Shared by every caller in the process; it stays the first skin until setSkinId or setSkin
     * replaces it.
     */
    private static SkinBean currentSkin = SKINS.get(0);

    private SkinHelper() {
    }

    public static SkinBean getCurrentSkin() {
        return currentSkin;
    }

    /** The skin of an id or a theme name; null when none matches. */
    public static SkinBean find(int id) {
        // Indexes directly by id: 12 gives black_blackboard, while 13 or -1 give null.
        return id >= 0 && id < SKINS.size() ? SKINS.get(id) : null;
    }

    public static SkinBean find(String theme) {
        for (SkinBean skin : SKINS) {
            // A null theme matches no skin, so the method returns null.
            if (skin.theme.equals(theme)) return skin;
        }
        return null;
    }

    /** Makes {@code skin} the one in use, keeps its id and recolours the skinned views. */
    public static void setSkin(Context context, SkinBean skin) {
        // skin must not be null, because its id is read on the next line.
        currentSkin = skin;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("skinId", skin.id).apply();
        SkinManager.get().apply(skin);
    }

    /** Keeps the skin id the class was opened with (-1: the one used last time, else the first). */
    public static void setSkinId(Context context, int skinId) {
        // Example: -1 with a saved id of 9 gives black_line_f; with nothing saved, it falls back
        // to 0.
        int id = skinId >= 0 ? skinId : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("skinId", 0);
        SkinBean skin = find(id);
        // An unknown id, whether passed in or read back, falls back to the first skin. The
        // corrected id is then written back on the next line.
        currentSkin = skin != null ? skin : SKINS.get(0);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("skinId", currentSkin.id).apply();
    }

    /** The board starts with the skin in use. */
    public static void setDefaultTheme(Map<String, Object> params) {
        put(params, currentSkin);
    }

    /** The board starts with the skin of {@code skinId} (the first one when unknown). */
    public static void setDefaultTheme(Map<String, Object> params, int skinId) {
        SkinBean skin = find(skinId);
        // Example: skinId 20 puts theme "white_blank" and skinId 0.
        put(params, skin != null ? skin : SKINS.get(0));
    }

    private static void put(Map<String, Object> params, SkinBean skin) {
        // Overwrites any theme and skinId already in params.
        params.put("theme", skin.theme);
        params.put("skinId", skin.id);
    }
}
