/*
 * Decides which touches this overlay layout takes and turns a long press on a camera tile into a
 * full-screen drag, otherwise handing the gesture to a scroll view. A down event is kept only when
 * it lands on a tile in the linked source view's camera list or on one of this layout's own
 * visible children, and never on the scroll button area. onInterceptTouchEvent records the down
 * point and schedules a delayed runnable that makes the tile full screen and sets the dragging
 * flag. If the finger first moves more than touchSlop inside the source view, the runnable is
 * cancelled and later events go to the scroll view. Hit tests against the source view find nothing
 * until linkSrcView has been called.
 */
package com.briretix.plasoliveclassandroidsdk.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.briretix.plasoliveclassandroidsdk.R
import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView1609

class DragView : FrameLayout {
    val TAG = "DragView"
    val LONG_PRESS = 17
    /**
     * System long-press timeout in milliseconds, used as the delay before the long-press runnable
     * runs.
     */
    val LONG_PRESS_TIME = ViewConfiguration.getLongPressTimeout()
    /**
     * Twice the platform's scaled touch slop, set in init.
     */
    private val touchSlop: Float

    /**
     * Created in init with no looper argument, so it runs posted runnables on the thread that
     * builds the view.
     */
    var mHandler: Handler
    /**
     * Non-null only while a long press is pending; the runnable sets it to null when it runs, so a
     * null value at ACTION_UP with a tile set means the long press has already fired.
     */
    var mLongRunable: Runnable? = null
    /**
     * Down point in this view's coordinates, stored by onInterceptTouchEvent and used as the
     * origin for canDrag.
     */
    var mDownx = 0
    var mDowny = 0
    private var mIsDraging = false
    /**
     * Tile under the down point; set to null once the gesture becomes a scroll, and not cleared by
     * reset.
     */
    var mDragView: CameraVideoView1609? = null
    var mSrcView: ViewGroup? = null
    var mHrScrollView: CameraScrollView? = null
    /**
     * True once the gesture has been handed over to the scroll view for the rest of that gesture.
     */
    var mCanDrag = false


    /**
     * Null coordinates or a point on the scroll button give false, so dispatchTouchEvent rejects
     * the down and does not take the gesture.
     */
    private fun findView(x: Int?, y: Int?): Boolean
    {
        if(x == null || y == null)
            return false

        //点在滑动按钮上的事件不处理
        if(inScrollButton(x, y))
        {
            return false
        }
        val targetView = findTopChildUnderSrc(x, y)
        val containTargetView = findTopChildUnderSelf(x,y)//点的是接受该View的区域
        if(targetView != null || containTargetView != null)//点中视频区域或本容器中的子View时获取本区域的事件
            return true
        return false
    }

    /**
     * 判断是否本容器中是否有全屏的窗口
     */
    private fun hasFullView(): Boolean
    {
        // A child counts as full screen only when its width and height both equal the screen size
        // exactly.
        val childCount = childCount
        val screenWidth = Res.getScreenWidth(context)
        val screenHeight = Res.getScreenHeight(context)
        //按 z 轴逆序查找
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if(child is CameraVideoView1609)
            {
                if(child.width == screenWidth && screenHeight == child.height)
                {
                    return true
                }
            }
        }
        return false
    }

    private fun isInnerView(x:Int, y:Int): Boolean
    {
        val containTargetView = findTopChildUnderSelf(x,y)//点的是接受该View的区域
        return  containTargetView != null
    }

    /**
     * Children added later are drawn on top, so scanning from the last index returns the topmost
     * visible child; an invisible child on top does not hide the visible ones below it.
     */
    private fun findTopChildUnderSelf(x: Int, y: Int): View? {
        val childCount = childCount
        /**
         * 因为子 View 在 ParentR 由底部添加到头部，所以 [.indexOfChild]
         * 即为 z 轴 index，在这里由 z 方向大的开始遍历，也就是由顶层到底层
         *
         * z 顺序 大(top) -> 小(bottom)
         */
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (locationInSelf(child, x, y)) {
                if(child != null && child.visibility == View.VISIBLE)
                    return child
            }
        }
        return null
    }

    /**
     * child.x and child.y include translation, so a moved child is hit where it is drawn; the
     * right and bottom edges are exclusive, for example x=100 with width 50 covers 100 to 149.
     */
    private fun locationInSelf(child: View?, x: Int, y: Int): Boolean {
        if (child != null) {
            val left = child.x.toInt()
            val top = child.y.toInt()
            val right = left + child.width
            val bottom = top + child.height
            if (x >= left && x < right && y >= top && y < bottom) {
                return true
            }
        }
        return false
    }

    private fun inCameraGroup(x:Int, y:Int): Boolean
    {
        return locationInwindow(mSrcView, x, y)
    }

    private fun canDrag(x: Float, y:Float): Boolean
    {
        // Straight-line distance from the down point, for example from (0,0) to (30,40) gives 50,
        // which passes a touchSlop of 16.
        var distance = Math.sqrt(((x - mDownx) * (x - mDownx) + (y - mDowny) * (y - mDowny)).toDouble()).toFloat()
        return distance > touchSlop
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.i(TAG, "dispatchTouchEvent: ${ev?.action}")
        val x = ev?.x?.toInt()
        val y = ev?.y?.toInt()
        val action = ev?.action
        if(action != null && action == MotionEvent.ACTION_DOWN)
        {
            // Each new gesture starts from cleared flags and no pending long press.
            reset()
            if(hasFullView())//不能同时全屏
                return super.dispatchTouchEvent(ev)

            if(!findView(x, y))//先确保是自己的
                // Returning false on the down means this view receives none of the gesture's later
                // events.
                return false
        }else if(action != null && action == MotionEvent.ACTION_MOVE){
            // Switches to scrolling only once per gesture, only before a long press has fired, and
            // only while the point is inside the source view.
            if(!mIsDraging && !mCanDrag && inCameraGroup(ev!!.x.toInt(), ev.y.toInt()) && canDrag(ev.x, ev.y))
            {
                //移动超过阈值，取消长按，改由滑动列表处理
                mLongRunable?.let { mHandler.removeCallbacks(it) }
                mLongRunable = null
                mCanDrag = true
                mDragView = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Returning true on a down over a tile sends this and every later event to onTouchEvent, which
     * forwards them to the tile and the scroll view by hand.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.i(TAG, "onInterceptTouchEvent: ${ev?.action}")
        if (ev?.action == MotionEvent.ACTION_DOWN) { // 点击
            reset()
            mDownx = ev!!.x.toInt()
            mDowny = ev.y.toInt()
            if(hasFullView())//不能同时全屏
                return super.onInterceptTouchEvent(ev)

            var topView = findTopChildUnderSrc(mDownx, mDowny)
            if (topView != null && topView is CameraVideoView1609) {
                //长按后全屏显示并进入拖动状态
                mLongRunable = Runnable {
                    // Cleared before anything else so ACTION_UP can tell that the press fired.
                    mLongRunable = null
                    mDragView?.fullScreenByHandler()//全屏显示
                    mIsDraging = true
                }

                mDragView = topView
                mHandler.postDelayed(mLongRunable!!, LONG_PRESS_TIME.toLong())
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        Log.i(TAG, "onTouchEvent: ${ev?.action}")

        // After the switch, every event type is also forwarded to the scroll view.
        if(mCanDrag)//滑动时把事件交给滑动列表
        {
            getHrScrollView()?.onTouchEvent(ev);
        }
        if (ev?.action == MotionEvent.ACTION_DOWN)
        {
            // The scroll view gets the down as well, so it has a starting point if the gesture
            // turns into a scroll.
            getHrScrollView()?.onTouchEvent(ev);
            mDragView?.onTouchEvent(ev)
            return true
        }else if(ev?.action == MotionEvent.ACTION_MOVE){
            // Moves reach the tile only while its parent is this view.
            if(mDragView?.parent is DragView)//当是自己的时候拦截事件
            {
                mDragView?.onTouchEvent(ev)
                return true
            }
        //拖动结束Up
        }else if (ev?.action == MotionEvent.ACTION_UP) {
            mDragView?.onTouchEvent(ev)
            if (mLongRunable == null) {
                //长按已触发，抬起时调整窗口大小
                mDragView?.checkSize()
            }
            mLongRunable?.let { mHandler.removeCallbacks(it) }
            mLongRunable = null
        }else if (ev?.action == MotionEvent.ACTION_CANCEL) {
            mLongRunable?.let { mHandler.removeCallbacks(it) }
            mLongRunable = null
        }
        return super.onTouchEvent(ev)
    }

    /**
     * 抬起时若落在视频区域内则取消全屏
     */
    fun dragViewUp(cameraView: CameraVideoView1609, ev: MotionEvent)
    {
        // Raw screen coordinates are tested against the source view's bounds in the window; the
        // view argument only gates the null check.
        if(locationInCamera(this, ev.rawX.toInt(), ev.rawY.toInt()))
        {
            cameraView.hideScreenByHandler()
        }
    }

    fun dragViewUpWindow(cameraView: CameraVideoView1609, rawX: Int, rawY:Int)
    {
        // Unlike dragViewUp, no top edge is checked: if the source view's top is 300 and its
        // height is 200, then y=50 counts but y=500 does not.
        if(locationUpCamera(this, rawX, rawY))
        {
            cameraView.hideScreenByHandler()
        }
    }


    private fun locationInCamera(view: View?, x: Int, y: Int): Boolean {
        if (view != null) {
            val location = IntArray(2)
            mSrcView?.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            val left = location[0]
            val top = location[1]
            val right = location[0] + this.mSrcView!!.width
            val bottom = location[1] + this.mSrcView!!.height

            if (this.mSrcView != null && x >= left && x < right && y >= top && y < bottom) {
                return true
            }
        }
        return false
    }


    private fun locationUpCamera(view: View?, x: Int, y: Int): Boolean {
        if (view != null) {
            val location = IntArray(2)
            mSrcView?.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            val left = location[0]
            val top = location[1]
            val right = location[0] + this.mSrcView!!.width
            val bottom = location[1] + this.mSrcView!!.height

            //不限制上边界，视频区域以上的位置也算
            if (this.mSrcView != null && x >= left && x < right && y < bottom) {
                return true
            }
        }
        return false
    }

    /**
     * Leaves mDragView and the stored down point as they are; only flags and the pending runnable
     * are cleared.
     */
    private fun reset() {
        mCanDrag = false
        mLongRunable?.let { mHandler.removeCallbacks(it) }
        mLongRunable = null
        mIsDraging = false
    }

    /**
     * 传入视频区域的根布局
     */
    fun linkSrcView(src: ViewGroup)
    {
        mSrcView = src
    }

    fun getHrScrollView(): CameraScrollView?
    {
        // Looked up once and cached; while mSrcView is null the result stays null and the lookup
        // is tried again on the next call.
        if(mHrScrollView == null)
        {
            mHrScrollView = mSrcView?.findViewById(R.id.hr_camera) as CameraScrollView?
        }
        return mHrScrollView;
    }


    init {
        val vc = ViewConfiguration.get(context)
        // For example, a scaled slop of 8 gives a threshold of 16 pixels.
        touchSlop = vc.scaledTouchSlop.toFloat() * 2f

        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    LONG_PRESS -> {
                    }
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * src中 ll_camera_list下的指定位置的view
     */
    fun findTopChildUnderSrc(x: Int, y: Int): View?
    {
        if(mSrcView != null && mSrcView?.visibility == View.GONE)
            return null
        var groupView : ViewGroup? = mSrcView?.findViewById(R.id.ll_camera_list)
        if(groupView != null)
        {
            for (i in (groupView?.childCount?:0) - 1 downTo 0 ) {
                val child = groupView?.getChildAt(i)
                if (locationInwindow(child, x, y)) {
                    if(child != null)
                        return child
                }
            }
        }
        return null
    }

    /**
     * 是否命中滑动按钮区域
     */
    fun inScrollButton(x:Int, y:Int): Boolean
    {
        if(mSrcView != null && mSrcView?.visibility == View.GONE)
            return false

        var groupView : ViewGroup? = mSrcView?.findViewById(R.id.ll_can_scroll)

        if(mSrcView != null && mSrcView?.visibility == View.INVISIBLE)
            return false

        return locationInwindow(groupView, x, y)
    }

    /**
     * 判断窗口坐标是否落在 child 内
     */
    private fun locationInwindow(child: View?, x: Int, y: Int): Boolean {
        if (child != null) {
            val location = IntArray(2)
            child?.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            val left = location[0]
            val top = location[1]
            val right = location[0] + child!!.width
            val bottom = location[1] + child!!.height

            if (x >= left && x < right && y >= top && y < bottom) {
                return true
            }
        }
        return false
    }
}
