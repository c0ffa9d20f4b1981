/*
 * Sizes the pad whiteboard and function containers after the base handler's layout pass, then
 * reports the whiteboard's on-screen box in dp. layoutMain and remeasureWhiteSize run the base
 * pass first and then resize the function container from the sizes it left behind.
 * dealWhiteLocation defers its position math with post so it reads the sizes already set.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.view.View
import com.briretix.plasoliveclassandroidsdk.util.Res

class PadLayout(container: View) : ALayoutHandler(container) {

    companion object {
        final val MAIN_RATATION = 1.6
        final val CAMERA_RATATION = 12.444444444444443
    }


    /**
     * Only the main and camera ratios are passed here, unlike the four-value form the phone layout
     * uses.
     */
    override fun initRataion(): Ratio {
        return Ratio(MAIN_RATATION, CAMERA_RATATION)
    }

    override fun layoutMain() {
        super.layoutMain()
        //重置functionContainer高度
        layoutFunctionSize(false)
    }


    /**
     * 设置functionContainer的高度
     */
    private fun layoutFunctionSize(showCamera: Boolean) {
        // In audio mode the camera is ignored and the function container takes the full container
        // height; if the container size is unknown, nothing changes.
        if (isAudio) {
            mContinerSize?.let {
                val layoutParams = mFunctionContatiner!!.layoutParams.apply {
                    height = it.height
                }
                mFunctionContatiner?.layoutParams = layoutParams
            }

            return
        }

        // Without a measured camera size the height stays as it is. Example: container height 1200
        // and camera height 100 give 1100 when the camera shows, 1200 otherwise.
        val mCameraSize = mCameraSize ?: return
        val layoutParams = mFunctionContatiner!!.layoutParams.apply {
            height = if (showCamera) mContinerSize!!.height - mCameraSize.height else mContinerSize!!.height
        }
        mFunctionContatiner?.layoutParams = layoutParams
    }

    override fun remeasureWhiteSize(ratio: Double, isShowCamera: Boolean) {
        super.remeasureWhiteSize(ratio, isShowCamera)
        layoutFunctionSize(isShowCamera)

    }


    /**
     * 布局白板
     */
    override fun layoutWhiteContainer(ratation: Double, showCamera: Boolean) {
        // A negative ratio or an unmeasured container skips layout; showCamera is unused, so the
        // whiteboard is fitted to the full container.
        if (ratation < 0 || mContinerSize == null) return
        val size = calcularRationSize(mContinerSize!!.width,
                mContinerSize!!.height, ratation)
        mWhiteSize = size
        mWhiteContainer.layoutParams = mWhiteContainer.layoutParams.apply {
            width = size!!.width
            height = size!!.height
        }
    }

    /**
     * 确定白板应该显示的位置
     */
    override fun dealWhiteLocation(isShowCamera: Boolean) {
        super.dealWhiteLocation(isShowCamera)
        mWhiteContainer?.let {
            it.post {
                if (mContinerSize == null ||
                        mWhiteSize == null || mScreenSize == null) {
                    return@post
                }
                val withSize = mWhiteSize!!
                val context = it.context
                // left halves the horizontal leftover, centring the board, but top takes the whole
                // vertical leftover, so the board sits against the bottom edge of the screen.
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
