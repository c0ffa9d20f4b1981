// Stand-in for net.soulwolf picturelib (not served): no camera app could be opened.
package net.soulwolf.image.picturelib.exception;

public class CameraOpenException extends Exception {
    public CameraOpenException(String message) {
        super(message);
    }
}
