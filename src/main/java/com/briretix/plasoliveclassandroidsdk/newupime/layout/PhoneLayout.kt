/*
 * Lays out the phone whiteboard so it shrinks to make room for the camera strip, and keeps the
 * function container the same size as the whiteboard. remeasureWhiteSize and layoutMain run the
 * base pass first, then copy mWhiteSize into the function container. dealWhiteLocation posts the
 * dp position calculation so it runs after these sizes are set.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.view.View
import com.briretix.plasoliveclassandroidsdk.util.Res

class PhoneLayout(container: View) : ALayoutHandler(container) {

    companion object {
        final val MAIN_RATATION = 16.0 / 9
        final val CAMERA_RATATION = 12.444444444444443
    }


    override fun initRataion(): Ratio {
        // The main ratio is passed a second time, with 2.0 as the last Ratio value.
        return Ratio(MAIN_RATATION, CAMERA_RATATION, MAIN_RATATION, 2.0)
    }

    override fun layoutMain() {
        super.layoutMain()
        layoutFunctionSize()
    }

    /**
     * 设置functionContainer的宽高
     */
    private fun layoutFunctionSize() {
        // The function container copies the whiteboard size exactly, so this returns early until a
        // whiteboard size exists.
        val whiteSize = mWhiteSize ?:return
            val layoutParams = mFunctionContatiner!!.layoutParams.apply {
                width = whiteSize.width
                height = whiteSize.height
            }
            mFunctionContatiner?.layoutParams = layoutParams

    }

    override fun remeasureWhiteSize(ratio: Double, isShowCamera: Boolean) {
        super.remeasureWhiteSize(ratio, isShowCamera)
        layoutFunctionSize()
    }

    /**
     * 布局白板
     */
    override fun layoutWhiteContainer(ratation: Double, showCamera: Boolean) {
       if (ratation < 0 || mContinerSize == null) return
        var height = mContinerSize!!.height
        // Camera height is subtracted only outside audio mode, with a known camera size, and while
        // the camera shows. For example, a container height of 720 and a camera height of 80 leave
        // 640 for the ratio fit.
        if(!isAudio && mCameraSize != null){
           height -= if ( showCamera) mCameraSize!!.height else 0
        }
        val size = calcularRationSize(mContinerSize!!.width, height, ratation)
        mWhiteSize = size
        mWhiteContainer.layoutParams = mWhiteContainer.layoutParams.apply {
            width = size!!.width
            this.height = size!!.height
        }
    }

    override fun dealWhiteLocation(isShowCamera: Boolean) {
        super.dealWhiteLocation(isShowCamera)
        mWhiteContainer?.let {
            it.post {
                if (mContinerSize == null ||
                        mWhiteSize == null || mScreenSize == null) {
                    logger.error("null exception")
                    return@post
                }
                val withSize = mWhiteSize!!
                val context = it.context
                // As in the pad layout, left is centred horizontally while top uses the full
                // vertical leftover; missing sizes are logged as an error and skipped.
                val paintWidth = mScreenSize!!.width
                val paintHeght = mScreenSize!!.height
                //白板在屏幕中的位置和大小（dp）
                val left = Res.pxTodp(context, (paintWidth - withSize.width)) / 2
                val top = Res.pxTodp(context, (paintHeght - withSize.height))
                val width = Res.pxTodp(context, withSize.width).toDouble()
                val height = Res.pxTodp(context, withSize.height).toDouble()
                logger.info("left:$left,top:$top,width:$width,height:$height")
                dealLayoutLocation(left, top, width, height)
            }
        }

    }
}
