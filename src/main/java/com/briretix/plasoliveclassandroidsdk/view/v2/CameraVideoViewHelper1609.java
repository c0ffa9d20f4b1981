/*
 * Moves a user's camera tile between its list and a shared full-screen container, resizing and
 * placing it there, and moves it back out. Three entry modes place the tile differently:
 * handleFullScreen scales it by 1.5 and puts it at a remembered or centred spot,
 * handleFullByHandler keeps its window coordinates, and handleFullScreenStick gives it a fixed
 * size against a stick point that computeStickPoint must set first. The exit branch of each of the
 * three handlers saves the tile's translation under the user's login name, and only
 * handleFullScreen reads that back. fsUsers records whose tiles are in the container, and bindUser
 * and removeView keep it in step with the container's children.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.bridge.AVManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.util.Res;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 摄像头视频在全屏区域的放大、粘滞与还原
 *
 * 轻点摄像头画面放大（比原始尺寸放大50%），退出时记录当前位置
 */
public class CameraVideoViewHelper1609 {

    private Context context;
    private Set<User> fsUsers;    //记录全屏用户，这些视频页面需要粘在全屏区域
    private ViewGroup fullScreenContainer;              //全屏区域容器

    /**
     * setViewTransition updates stored points in place, so a PointF already returned by
     * getViewTransition reflects later saves.
     */
    private Map<String, PointF> viewTransitionMap;   //按用户记录视频在全屏区域的位置

    private Point mStickPoint; //视频全屏后粘滞的点，在computeStickPoint方法中初始化


    public CameraVideoViewHelper1609(Context context, ViewGroup fullScreenContainer){
        this.context = context;
        this.fullScreenContainer = fullScreenContainer;
        fsUsers = new HashSet<>();
        viewTransitionMap = new HashMap<>();
    }

    /**
     * Returns the helper's own set rather than a copy, so callers see its changes and can change
     * it.
     */
    public Set<User> getFsUsers() {
        return fsUsers;
    }

    //放大到原始尺寸的1.5倍并移动到记录的位置，退出时记录当前位置
    public void handleFullScreen(CameraVideoView videoView, boolean isEnterFullScreen){
        // The tile's tag carries its User; an untagged tile can still move, but it is not recorded
        // in fsUsers and gets no remembered position.
        User u = (User) videoView.getTag();
        if (isEnterFullScreen) {
            if (u != null) {
                fsUsers.add(u);
            }
            // The callback fires before the tile leaves its parent, and it fires even when the
            // parent check below rules out the move.
            if (callback != null) {
                callback.onEnterFullScreen(videoView);
            }
            ViewParent vp = videoView.getParent();
            // Only tiles hosted directly in a RecyclerView or LinearLayout are moved; from any
            // other parent the tile stays where it is, although its user is already in fsUsers.
            if (vp instanceof RecyclerView || vp instanceof LinearLayout) {
                // Size is captured here for the lambda; after the 1.5 scaling and int truncation a
                // 200x120 tile becomes 300x180.
                int width = videoView.getWidth();
                int height = videoView.getHeight();
                ((ViewGroup) vp).removeView(videoView);
                // The re-add is queued on the container's message queue, so it runs after this
                // call and the callback have returned.
                fullScreenContainer.post(() -> {
                    fullScreenContainer.addView(videoView);
                    // The user's video surface from AVManager is swapped in only when one exists;
                    // otherwise the tile keeps its current content.
                    View fullVideoView = AVManager.getInstance().getVideoView(u);
                    if (fullVideoView != null) {
                        videoView.setVideoView(fullVideoView);
                    }
                    ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                    lp.height = (int) (height * 1.5);
                    lp.width = (int) (width * 1.5);
                    videoView.setLayoutParams(lp);
                    // On a user's first entry this stores and uses a centred position; later
                    // entries reuse whatever the last exit saved.
                    PointF p = getViewTransition(videoView);
                    if (p != null) {
                        videoView.setTranslationX(p.x);
                        videoView.setTranslationY(p.y);
                    }
                });
            }
        }else{
            // The translation is saved while the tile is still in the container, before it is
            // removed and the callback is told.
            fsUsers.remove(u);
            setViewTransition(videoView);
            fullScreenContainer.removeView(videoView);
            if(callback != null){
                callback.onExitFullScreen(videoView);
            }
        }
    }

    //全屏并保持视频在窗口中的当前位置
    public void handleFullByHandler(CameraVideoView videoView,boolean isEnterFullScreen){
        // Same enter and exit flow as handleFullScreen, but the tile keeps its own size and no
        // remembered position is read.
        User u = (User) videoView.getTag();
        if (isEnterFullScreen) {
            if (u != null) {
                fsUsers.add(u);
            }
            //1：获取当前位置
            int[] location = new int[2];
            // Window coordinates are applied as translation inside the container, so the tile
            // keeps its on-screen spot only when the container's origin sits at the window origin.
            videoView.getLocationInWindow(location);
            int vx = location[0];
            int vy = location[1];
            //2：全屏
            if (callback != null) {
                callback.onEnterFullScreen(videoView);
            }
            // The tile must have a parent here, and a parent of any ViewGroup type is accepted.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            parent.removeView(videoView);
            fullScreenContainer.post(() -> {
                fullScreenContainer.addView(videoView);
                View fullVideoView = AVManager.getInstance().getVideoView(u);
                if (fullVideoView != null) {
                    videoView.setVideoView(fullVideoView);
                }
                //3：移动
                videoView.setTranslationX(vx);
                videoView.setTranslationY(vy);
            });
        }else{
            fsUsers.remove(u);
            setViewTransition(videoView);
            fullScreenContainer.removeView(videoView);
            if(callback != null){
                callback.onExitFullScreen(videoView);
            }
        }
    }


    /**
     * Reads the container's current size, so it must run after the container is laid out; until it
     * has run, handleFullScreenStick does nothing.
     */
    public void computeStickPoint(Size whiteSize){
        int pageWidth = fullScreenContainer.getWidth();
        int pageHeight = fullScreenContainer.getHeight();
        // Right edge of the stick area: the container's right edge, minus half the leftover width,
        // minus 20dp. Container 1000 wide and board 600 gives 1000-200-20dp.
        int xStick = pageWidth - (pageWidth - whiteSize.getWidth())/2 - Res.dp2px(context, 20);
        // The view's top is set to 20dp below the top of a board of this height that touches the
        // bottom.
        int yStick = pageHeight - whiteSize.getHeight() + Res.dp2px(context, 20);

        mStickPoint = new Point(xStick, yStick);
    }

    public void handleFullScreenStick(CameraVideoView1609 videoView,boolean isEnterFullScreen){
        // A null tile, a tile with no User tag or an unset stick point makes the call do nothing,
        // on entry and on exit alike.
        if(videoView == null){
            return;
        }
        User u = (User) videoView.getTag();
        if(u == null || mStickPoint == null){
            return;
        }
        if(isEnterFullScreen){
            if (u != null) {
                fsUsers.add(u);
            }
            //1：全屏
            if (callback != null) {
                callback.onEnterFullScreen(videoView);
            }

            int width = videoView.getWidth();
            int height = videoView.getHeight();
            // A tile short in either dimension has both replaced, so a 120x40dp tile becomes
            // 96x54dp, not 120x54dp.
            if(height < Res.dp2px(context, 54)
                    || width < Res.dp2px(context, 96)){
                height = Res.dp2px(context, 54);
                width =  Res.dp2px(context, 96);
            }

            // Unlike the other handlers, this one accepts any parent and also a tile that has
            // none.
            ViewParent vp = videoView.getParent();
            if(vp != null){
                ((ViewGroup)vp).removeView(videoView);
            }

            // Copies are needed because the lambda can only capture effectively final locals.
            int finalWidth = width;
            int finalHeight = height;
            fullScreenContainer.post(() -> {
                fullScreenContainer.addView(videoView);
                View fullVideoView = AVManager.getInstance().getVideoView(u);
                if (fullVideoView != null) {
                    videoView.setVideoView(fullVideoView);
                }
                //2：设置新的大小
                ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                // A tile with no params yet gets wrap-content params, which the fixed size below
                // then overwrites.
                if(lp == null){
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                lp.height = finalHeight;
                lp.width = finalWidth;
                videoView.setLayoutParams(lp);
                //3：移动
                int vx = mStickPoint.x - finalWidth;
                int vy = mStickPoint.y;

                videoView.setTranslationX(vx);
                videoView.setTranslationY(vy);

            });
        }else{
            fsUsers.remove(u);
            setViewTransition(videoView);
            fullScreenContainer.removeView(videoView);
            if(callback != null){
                callback.onExitFullScreen(videoView);
            }
        }

    }


    private Callback callback;

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    /**
     * Told when a tile enters or leaves the container; the enter call comes before the move and
     * the exit call after removal.
     */
    public interface Callback{
        public void onEnterFullScreen(CameraVideoView view);
        public void onExitFullScreen(CameraVideoView view);
    }

    /**
     * Returns the user's saved point, or stores and returns the container centre for the tile's
     * current size; a 1000x600 container and a 300x180 tile give (350,210), and integer division
     * drops any half pixel. Returns null for an untagged tile.
     */
    private PointF getViewTransition(CameraVideoView view){
        User u = (User) view.getTag();
        if(u != null) {
            PointF p = viewTransitionMap.get(u.getLoginName());
            if (p == null) {
                p = new PointF((fullScreenContainer.getWidth() - view.getWidth()) / 2,
                        (fullScreenContainer.getHeight() - view.getHeight()) / 2);
                viewTransitionMap.put(u.getLoginName(), p);
            }
            return p;
        }
        return null;
    }

    /**
     * Records the tile's current translation for its user and reuses an existing PointF instead of
     * replacing it; untagged tiles are ignored.
     */
    private void setViewTransition(CameraVideoView view){
        User u = (User) view.getTag();
        if(u != null){
            PointF p = viewTransitionMap.get(u.getLoginName());
            if(p == null){
                p = new PointF(view.getTranslationX(), view.getTranslationY());
                viewTransitionMap.put(u.getLoginName(), p);
            }else{
                p.x = view.getTranslationX();
                p.y = view.getTranslationY();
            }
        }
    }


    /**
     * For each CameraVideoView child tagged with an equal User, this rebinds it while that user's
     * camera is open or they are the speaker, and otherwise removes it from the container and
     * fsUsers without saving its position. user must be non-null.
     */
    public void bindUser(User user){
        for(int i = 0; i < fullScreenContainer.getChildCount(); i++){
            View childView = fullScreenContainer.getChildAt(i);
            if(childView instanceof CameraVideoView){
                User u = (User) childView.getTag();
                if(user.equals(u)){
                    if(user.isCameraOpened() || user.isSpeaker()){
                        ((CameraVideoView) childView).bind(user);
                    }else{
                        fullScreenContainer.removeView(childView);
                        fsUsers.remove(user);
                    }
                }
            }
        }
    }

    /**
     * Removes the tile without saving its translation, so the next handleFullScreen reuses the
     * position from the previous exit.
     */
    public void removeView(CameraVideoView cameraVideoView){
        fullScreenContainer.removeView(cameraVideoView);
        fsUsers.remove(cameraVideoView.getTag());
    }
}
