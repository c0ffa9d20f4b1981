/*
 * Sizes a container view and its camera and whiteboard children to width-to-height ratios that
 * each subclass supplies through initRataion. layoutMain must run first: it fits the container
 * inside the screen, fits the camera area inside the container, then lays out the whiteboard at
 * its full ratio. showCamera and hideCamera toggle the camera area and lay out the whiteboard
 * again with the expanded or full ratio. In audio sessions the camera is never shown and the
 * whiteboard is not laid out again. The computed sizes stay in fields for subclasses and callers
 * to read.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.util.Size
import android.view.View

import cn.briretix.Globals
import cn.briretix.bridge.msg.TopSizeMessage

import com.briretix.plasoliveclassandroidsdk.R
import com.briretix.plasoliveclassandroidsdk.util.Res

import org.apache.log4j.Logger

abstract class ALayoutHandler(var contatiner: View) : ILayoutHandler {
    var logger = Logger.getLogger(javaClass)
    var mTop: View? = contatiner.findViewById(R.id.fl_top)
    var mFContainer: View? = contatiner.findViewById(R.id.fl_container)
    var mFunctionContatiner: View? = contatiner.findViewById(R.id.cl_function_container)

    val isAudio by lazy {
        Globals.isAudio
    }

    protected var mRatio: Ratio = initRataion()

    var mWhiteContainer = contatiner.findViewById<View>(R.id.fl_container)!!
    var mCameraContainer = contatiner.findViewById<View>(R.id.cl_camera)!!
    var mScreenSize: Size? = null
    protected var mContinerSize: Size? = null
    protected var mWhiteSize: Size? = null
    protected var mCameraSize: Size? = null

    protected abstract fun initRataion(): Ratio

    override fun layoutMain() {
        val ratio: Double = mRatio.mainRatio
        val width = Res.getScreenWidth(contatiner.context)
        val height = Res.getScreenHeight(contatiner.context)
        mScreenSize = Size(width, height)
        // The container gets the largest box of mainRatio that fits the screen, so one screen
        // dimension is trimmed.
        mContinerSize = calcularRationSize(width, height, ratio);
        val params = contatiner.layoutParams
        mContinerSize?.let {
            params.width = it.width
            params.height = it.height
            contatiner.layoutParams = params
        }

        layoutCameraContainer(mRatio.cameraRatio)
        // The first whiteboard layout always uses the full ratio without the camera, whatever the
        // camera's visibility.
        layoutWhiteContainer(mRatio.whiteFull, false)
    }

    override fun showCamera() {
        // In audio sessions the camera area stays hidden and the whiteboard is left as it is.
        if (isAudio) {
            return
        }
        mCameraContainer.visibility = View.VISIBLE
        remeasureWhiteSize(mRatio.whiteExpand, true)
    }

    override fun hideCamera() {
        mCameraContainer.visibility = View.GONE
        remeasureWhiteSize(mRatio.whiteFull, false)
    }


    private fun layoutCameraContainer(rationStan: Double) {
        // Audio sessions never size the camera area, so mCameraSize stays
        // null.
        if (mContinerSize == null || isAudio) {
            return
        }
        mCameraSize = calcularRationSize(
            mContinerSize!!.width,
            mContinerSize!!.height,
            rationStan
        )
        val params = mCameraContainer.layoutParams
        params.width = mCameraSize!!.width
        params.height = mCameraSize!!.height
        mCameraContainer.layoutParams = params
    }

    /**
     * 计算比例
     * @param rationStan 期望比例  宽：高
     */
    protected fun calcularRationSize(width: Int, height: Int, rationStan: Double): Size? {
        // A non-positive ratio throws, so every ratio in Ratio must be above zero;
        // remeasureWhiteSize checks this first, but layoutMain does not.
        if (rationStan <= 0) {
            throw RuntimeException("异常比例")
        }
        var w = width
        var h = height
        // Keeps the full dimension on the tighter side and truncates the other. For example,
        // 2400x1080 at 16/9: 2.22 > 1.78, so the width becomes 1920, giving 1920x1080. 1080x2400
        // gives 1080x607.
        if ((width.toDouble() / height.toDouble()) > rationStan) {
            //宽多
            w = (height * rationStan).toInt()
        } else {
            //高多
            h = (width / rationStan).toInt()
        }
        return Size(w, h)
    }


    open fun remeasureWhiteSize(ratio: Double, isShowCamera: Boolean) {
        //当为音频时，不算比例
        if (isAudio || ratio <= 0) {
            return
        }
        layoutWhiteContainer(ratio, isShowCamera)
        dealWhiteLocation(isShowCamera)
    }


    abstract fun layoutWhiteContainer(rationStan: Double, showCamera: Boolean);


    /**
     * Tells the receiver of TopSizeMessage how much top space the camera takes:
     * Globals.cameraHeight() when shown, 0 when hidden.
     */
    protected fun setFlutterTopSize(isShowCamera: Boolean) {
        logger.debug("setFlutterTopSize ${Globals.cameraHeight()}")
        if (isShowCamera) {
            TopSizeMessage(Globals.cameraHeight()).send()
        } else {
            TopSizeMessage(0.0).send()
        }
    }

    /**
     * Does nothing by default; subclasses can override it to place the whiteboard after it is
     * resized.
     */
    override fun dealWhiteLocation(isShowCamera: Boolean) {
    }

    override fun getWhiteSize(): Size? = mWhiteSize

    override fun getCameraSize(): Size? = mCameraSize


    fun dealLayoutLocation(
        left: Double,
        top: Double,
        width: Double,
        height: Double
    ) {
    }

    /**
     * By default the whiteboard is 16:9 when it fills the view and 2:1 beside the camera.
     */
    protected data class Ratio(
        var mainRatio: Double,//主容器
        var cameraRatio: Double,//相机容器
        var whiteFull: Double = 16 / 9.0,//白板全场比例
        var whiteExpand: Double = 2 / 1.0,//白板+相机比例
    )
}
