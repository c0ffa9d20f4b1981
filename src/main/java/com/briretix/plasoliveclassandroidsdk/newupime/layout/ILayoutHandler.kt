/*
 * The contract for laying out the main, camera and whiteboard views and reporting their sizes.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.util.Size

interface ILayoutHandler {
    fun layoutMain();
    fun showCamera();
    fun hideCamera();
    fun dealWhiteLocation(isShowCamera: Boolean)

    fun getWhiteSize(): Size?
    fun getCameraSize(): Size?
}
