/*
 * Subclasses the SDK's round avatar view so that avatars built from XML use center-crop scaling.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形显示的图片（头像）：the live-class SDK's round avatar, its picture cropped to fill the view
 */
public class CircleImage extends com.briretix.plasoliveclassandroidsdk.view.CircleImage {

    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor sets CENTER_CROP; views built in code keep the parent's scale
        // type.
        setScaleType(ScaleType.CENTER_CROP);
    }
}
