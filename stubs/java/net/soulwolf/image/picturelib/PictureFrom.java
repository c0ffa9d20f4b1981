// Stand-in for net.soulwolf picturelib (not served): where a picture or video comes from.
package net.soulwolf.image.picturelib;

public enum PictureFrom {
    CAMERA, GALLERY, VIDEO
}
