/*
 * Width and height in pixels, printed as e.g. "1280x720".
 */
package cn.briretix.prtcw;

/**
 * A custom video size in pixels.
 */
public class Resolution {
    public int width;
    public int height;

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
