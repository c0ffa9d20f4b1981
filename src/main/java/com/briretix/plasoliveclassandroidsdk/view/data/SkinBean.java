package com.briretix.plasoliveclassandroidsdk.view.data;

/**
 * A board skin: its id (the index the host app passes as skinId), the theme name the board uses,
 * its background colour, and whether it is a light ("white") skin.
 */
public class SkinBean {
    public final int id;
    public final String theme;
    public final String background;
    private final boolean white;

    public SkinBean(int id, String theme, String background, boolean white) {
        this.id = id;
        this.theme = theme;
        this.background = background;
        this.white = white;
    }

    public boolean isWhiteSkin() {
        return white;
    }

    @Override
    public String toString() {
        return "SkinBean(" + id + ", " + theme + ")";
    }
}
