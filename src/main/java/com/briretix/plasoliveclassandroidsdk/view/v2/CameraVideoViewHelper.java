/*
 * Moves CameraVideoView instances out of their list parent into a shared fullScreenContainer
 * overlay, then sizes and positions them for several modes: scaled, fixed 182x102 dp, stuck near a
 * computed point, kept at the window position, or filling the container. Three pieces of shared
 * state connect the methods. fsUsers holds the users whose views are in the overlay,
 * viewTransitionMap keeps each user's last translation by login name so a view reopens where it
 * was left, and mCameraSizes remembers a view's size before it filled the container. The enter
 * paths remove the view from its old parent straight away and post the add, video attach, sizing
 * and translation to the container's message queue. The exit paths remove the view and then notify
 * the Callback. handleFullScreenStick does nothing until computeStickPoint has set the stick
 * point.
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
import java.util.WeakHashMap;

/**
 * 摄像头处理方法
 */

public class CameraVideoViewHelper {

    /**
     * Every full-screen view is added to this overlay. Its width and height are read for
     * centering, placement and fill sizing, so it must be laid out by the time the posted blocks
     * run.
     */
    private ViewGroup fullScreenContainer;

    /**
     * 全屏
     */
    private Set<User> fsUsers;
    private Context context;
    private Callback callback;
    /**
     * Keyed by login name rather than by view, so a new view instance for the same user gets the
     * stored position back. setViewTransition updates the stored PointF objects in place.
     */
    private Map<String, PointF> viewTransitionMap;
    /**
     * Stays null until computeStickPoint runs, and handleFullScreenStick returns early while it is
     * null.
     */
    private Point mStickPoint;
    //1609
    private WeakHashMap<CameraVideoView, Size> mCameraSizes = new WeakHashMap<>();
    /**
     * One seventh of the preview width, using integer division, as set in computeStickPoint.
     */
    private int phoneStickCameraWidth;

    /**
     * Starts with an empty user set and an empty position map.
     */
    public CameraVideoViewHelper(Context context, ViewGroup fullScreenContainer) {
        this.context = context;
        this.fullScreenContainer = fullScreenContainer;
        fsUsers = new HashSet<>();
        viewTransitionMap = new HashMap<>();
    }

    public ViewGroup getFullScreenContainer() {
        return fullScreenContainer;
    }

    /**
     * Returns the field itself, so changes a caller makes go straight into this helper's state.
     */
    public Set<User> getFsUsers() {
        return fsUsers;
    }

    /**
     * When entering, a view whose parent is a RecyclerView or a LinearLayout is moved into the
     * overlay at 1.5 times its list size and placed at its stored or centered position. Views
     * under any other parent still get the fsUsers entry and the callback but are not moved. When
     * leaving, the current translation is saved before the view is removed.
     */
    public void handleFullScreen(CameraVideoView cv, boolean isFullScreen) {
        // The tag holds the User. If it is null, no fsUsers entry is added and no position is
        // stored or restored.
        final User fullUser = ((User) cv.getTag());
        if (isFullScreen) {
            if (fullUser != null) {
                fsUsers.add(fullUser);
            }

            if (callback != null) {
                callback.onEnterFullScreen(cv);
            }
            ViewParent p = cv.getParent();
            if (p instanceof RecyclerView || p instanceof LinearLayout) {
                //缓存用户摄像头在列表坐标大小
                int originWidth = cv.getWidth();
                // The size is read before removal because the posted block runs later, after the
                // view has been detached.
                int originHeight = cv.getHeight();
                ((ViewGroup) p).removeView(cv);
                final ViewGroup finalFullScreenContainer = fullScreenContainer;
                // The add and everything after it run on a later pass of the container's message
                // queue. Until then the view has no parent.
                finalFullScreenContainer.post(() -> {
                    finalFullScreenContainer.addView(cv);

                    // Shows the user's live video view if AVManager has one. Otherwise the view
                    // keeps its current content.
                    View userVideoView = AVManager.getInstance().getVideoView(fullUser);
                    if (userVideoView != null) {
                        cv.setVideoView(userVideoView);
                    }
                    ViewGroup.LayoutParams layoutParams = cv.getLayoutParams();
                    // The cast truncates, so a height of 121 becomes 181 rather than 181.5.
                    layoutParams.height = (int) (originHeight * 1.5);
                    layoutParams.width = (int) (originWidth * 1.5);
                    cv.setLayoutParams(layoutParams);
                    //缓存用户位移信息
                    PointF pointF = getViewTransition(cv);
                    // Null only when the tag carries no user.
                    if (pointF != null) {
                        cv.setTranslationX(pointF.x);
                        cv.setTranslationY(pointF.y);
                    }

                });
            }
        } else {
            // The translation is saved before removeView so that the next entry can restore it.
            fsUsers.remove(fullUser);
            //缓存用户位移信息
            setViewTransition(cv);
            fullScreenContainer.removeView(cv);
            if (callback != null) {
                callback.onExitFullScreen(cv);
            }
        }
    }

    /**
     * Same flow as handleFullScreen, but the view gets a fixed 182x102 dp size. A user without a
     * stored position is placed by findIndexOriginInFullScreenPoint, which steps past views
     * already in the overlay.
     */
    public void handleFullScreen1609(CameraVideoView cv, boolean isFullScreen) {
        final User fullUser = ((User) cv.getTag());
        if (isFullScreen) {
            if (fullUser != null) {
                fsUsers.add(fullUser);
            }

            if (callback != null) {
                callback.onEnterFullScreen(cv);
            }
            ViewParent p = cv.getParent();
            if (p instanceof RecyclerView || p instanceof LinearLayout) {
                int originWidth = cv.getWidth();
                int originHeight = cv.getHeight();

                // Converted to pixels for the current screen density.
                int dp182 = Res.dp2px(context, 182F);
                int dp102 = Res.dp2px(context, 102F);

                if (p != null) {
                    ((ViewGroup) p).removeView(cv);
                }

                final ViewGroup finalFullScreenContainer = fullScreenContainer;
                final int finalDp1 = dp182;
                final int finalDp2 = dp102;
                finalFullScreenContainer.post(() -> {
                    finalFullScreenContainer.addView(cv);

                    View userVideoView = AVManager.getInstance().getVideoView(fullUser);
                    if (userVideoView != null) {
                        cv.setVideoView(userVideoView);
                    }
                    ViewGroup.LayoutParams layoutParams = cv.getLayoutParams();
                    // This fallback makes sure there are layout params to set the width and height
                    // on.
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    layoutParams.height = finalDp2;
                    layoutParams.width = finalDp1;
                    cv.setLayoutParams(layoutParams);

                    // 缓存用户位移信息
                    PointF pointF = getViewTransition1609(cv);
                    if (pointF != null) {
                        cv.setTranslationX(pointF.x);
                        cv.setTranslationY(pointF.y);
                    }

                });
            }
        } else {
            fsUsers.remove(fullUser);
            //缓存用户位移信息
            int originWidth = cv.getWidth();
            int originHeight = cv.getHeight();

            // The position is saved only when the view is narrower or shorter than the screen. A
            // view covering the whole screen is in the filled state with zero translation, and
            // saving it would overwrite the stored spot.
            if (originWidth < Res.getScreenWidth(context) || originHeight < Res.getScreenHeight(context)) {
                setViewTransition(cv);
            }

            if (fullScreenContainer != null) {
                fullScreenContainer.removeView(cv);
            }
            if (callback != null) {
                callback.onExitFullScreen(cv);
            }
        }
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * On a user's first use, centers the view in the container and stores that point. For a
     * container 1080 wide and a view 300 wide, x is (1080-300)/2 = 390. The integer division
     * happens before the value is converted to a PointF.
     */
    private PointF getViewTransition(CameraVideoView cameraVideoView) {
        User user = (User) cameraVideoView.getTag();
        if (user == null) {
            return null;
        }
        PointF pointF = viewTransitionMap.get(user.getLoginName());
        if (pointF == null) {
            pointF = new PointF((fullScreenContainer.getWidth() - cameraVideoView.getWidth()) / 2,
                    (fullScreenContainer.getHeight() - cameraVideoView.getHeight()) / 2);
            viewTransitionMap.put(user.getLoginName(), pointF);
        }
        return pointF;
    }

    /**
     * Like getViewTransition, but a first-time position comes from the overlap search instead of
     * the center.
     */
    private PointF getViewTransition1609(CameraVideoView cameraVideoView) {
        User user = (User) cameraVideoView.getTag();
        if (user == null) {
            return null;
        }
        PointF pointF = viewTransitionMap.get(user.getLoginName());
        if (pointF == null) {
            pointF = findIndexOriginInFullScreenPoint();
            viewTransitionMap.put(user.getLoginName(), pointF);
        }
        return pointF;
    }

    /**
     * Starts with a 182x102 dp box centered in the container. While any child sits at that corner,
     * the corner moves 24 dp right and 24 dp down. If the box then crosses the right or bottom
     * edge, the corner steps back once. Example at density 3 in a 1080x720 container: the start is
     * (267,207); with one child at that spot it moves to (339,279); its far corner (885,585) fits,
     * so (339,279) is returned.
     */
    private PointF findIndexOriginInFullScreenPoint() {

        // Throws instead of returning a position when the helper has no container or no context.
        if (fullScreenContainer == null || context == null) {
            throw new RuntimeException("布局未初始化");
        }
        int screenWidth = fullScreenContainer.getWidth();

        int screenHeight = fullScreenContainer.getHeight();

        int dp1 = Res.dp2px(context, 182F);
        int dp2 = Res.dp2px(context, 102F);

        int startX = (screenWidth - dp1) / 2;
        int startY = (screenHeight - dp2) / 2;

        boolean found = true;

        // Each step moves the candidate 24 dp, so the loop ends at the first corner that has no
        // child within 5 px.
        while (found) {
            found = findViewInFunScreenView(startX, startY);
            if (found) {
                startX = startX + Res.dp2px(context, 24f);
                startY = startY + Res.dp2px(context, 24f);
            }
        }
        int maxX = startX + Res.dp2px(context, 182F);
        int maxY = startY + Res.dp2px(context, 102F);
        if (maxX > screenWidth || maxY > screenHeight) {
            startX = startX - Res.dp2px(context, 24f);
            startY = startY - Res.dp2px(context, 24f);
        }

        return new PointF(startX, startY);
    }

    /**
     * getX and getY include translation, so views placed by translation are compared at the
     * position where they are drawn.
     */
    boolean findViewInFunScreenView(int startX, int startY) {
        if (fullScreenContainer == null) {
            return false;
        }
        int childeCount = fullScreenContainer.getChildCount();
        for (int i = 0; i < childeCount; i++) {
            View view = fullScreenContainer.getChildAt(i);
            float childStartX = view.getX();
            float childStartY = view.getY();
            // Counts as a match only when both coordinates are less than 5 px apart.
            if (Math.abs(childStartX - startX) < 5 && Math.abs(childStartY - startY) < 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the tag has no user. An existing PointF is updated in place instead of
     * being replaced.
     */
    private void setViewTransition(CameraVideoView cameraVideoView) {
        User user = (User) cameraVideoView.getTag();
        if (user == null) {
            return;
        }
        PointF pointF = viewTransitionMap.get(user.getLoginName());
        if (pointF == null) {
            pointF = new PointF(cameraVideoView.getTranslationX(), cameraVideoView.getTranslationY());
            viewTransitionMap.put(user.getLoginName(), pointF);
        } else {
            pointF.x = cameraVideoView.getTranslationX();
            pointF.y = cameraVideoView.getTranslationY();
        }
    }

    /**
     * u must not be null, since equals is called on it. For every CameraVideoView in the overlay
     * tagged with u, the view is rebound if the camera is open or the user is a speaker. Otherwise
     * it is removed, unless it is a CameraVideoView1609 whose user is both online and platform-on.
     */
    public void bindUser(User u) {
        for (int i = 0; i < fullScreenContainer.getChildCount(); i++) {
            View view = fullScreenContainer.getChildAt(i);
            if (view instanceof CameraVideoView) {
                if (u.equals(((User) view.getTag()))) {
                    if (u.isCameraOpened() || u.isSpeaker()) {
                        ((CameraVideoView) view).bind(u);
                    } else {
                        //防止小白板全屏摄像头人员没了，但是小白板依在需要全屏处理
                        if (!(view instanceof CameraVideoView1609) || !u.isOnline() || !u.isPlatformOn()) {
                            // Removal also drops u from fsUsers, so the set keeps matching the
                            // overlay's contents.
                            if (fullScreenContainer != null) {
                                fullScreenContainer.removeView(view);
                            }
                            fsUsers.remove(u);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the exit paths, this fires no callback and saves no position.
     */
    public void removeView(final CameraVideoView cameraVideoView) {
        if (fullScreenContainer != null) {
            fullScreenContainer.removeView(cameraVideoView);
        }
        // With a null tag, removing null from the HashSet changes nothing.
        fsUsers.remove(cameraVideoView.getTag());
    }

    /**
     * onEnterFullScreen fires before the view leaves its old parent, and onExitFullScreen fires
     * after it has left the overlay.
     */
    public interface Callback {
        public void onEnterFullScreen(CameraVideoView cameraVideoView);

        public void onExitFullScreen(CameraVideoView cameraVideoView);
    }

    /**
     * Requires a view, a tagged user and a computed stick point, and returns quietly otherwise.
     * Entering moves the view from any parent, sizes it to 182x102 dp and places its right edge at
     * the stick point's x and its top at the stick point's y. Marked users get no video view and
     * are hidden.
     */
    public void handleFullScreenStick(CameraVideoView1609 cv, boolean isFullScreen) {
        if (cv == null) {
            return;
        }
        final User fullUser = ((User) cv.getTag());
        if (fullUser == null || mStickPoint == null) {
            return;
        }
        if (isFullScreen) {
            if (fullUser != null) {
                fsUsers.add(fullUser);
            }
            if (callback != null) {
                callback.onEnterFullScreen(cv);
            }

            int originWidth = cv.getWidth();
            int originHeight = cv.getHeight();

            int dp1 = Res.dp2px(context, 182F);
            int dp2 = Res.dp2px(context, 102F);

            ViewParent p = cv.getParent();
            if (p != null) {
                ((ViewGroup) p).removeView(cv);
            }

            final ViewGroup finalFullScreenContainer = fullScreenContainer;
            finalFullScreenContainer.post(() -> {
                finalFullScreenContainer.addView(cv);
                if (!fullUser.isMark) {
                    View userVideoView = AVManager.getInstance().getVideoView(fullUser);
                    if (userVideoView != null) {
                        cv.setVideoView(userVideoView);
                    }
                }
                ViewGroup.LayoutParams layoutParams = cv.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.height = dp2;
                layoutParams.width = dp1;
                cv.setLayoutParams(layoutParams);

                // With a stick x of 1000 and a width of 546 px, the translation is 454, so the
                // right edge lands at 1000.
                int stickX = mStickPoint.x - dp1;
                int stickY = mStickPoint.y;
                cv.setTranslationX(stickX);
                cv.setTranslationY(stickY);

                // 标记人隐藏
                if (fullUser.isMark) {
                    cv.setVisibility(View.GONE);
                }
            });
        } else {
            // Unlike handleFullScreen1609, leaving here saves no translation.
            fsUsers.remove(fullUser);
            fullScreenContainer.removeView(cv);
            if (callback != null) {
                callback.onExitFullScreen(cv);
            }
        }


    }

    /**
     * Moves the view into the overlay at its current size. Its frame is set directly to 0..width
     * by 0..height and it is translated to the window coordinates it had before it was moved.
     */
    public void handleFullByHandler(CameraVideoView cv, boolean isFullScreen) {
      final User fullUser = ((User) cv.getTag());
      if (isFullScreen) {
        if (fullUser != null) {
          fsUsers.add(fullUser);
        }
        // getLocationInWindow fills index 0 with x and index 1 with y.
        int[] position =new int[2];
        cv.getLocationInWindow(position);
        int pointX = position[0];
        int pointY = position[1];
        int originWidth = cv.getWidth();
        int originHeight = cv.getHeight();
        if (callback != null) {
            callback.onEnterFullScreen(cv);
        }
        ViewParent p = cv.getParent();
        if (p != null) {
          ((ViewGroup) p).removeView(cv);
        }
        final ViewGroup finalFullScreenContainer = fullScreenContainer;
        finalFullScreenContainer.post(() -> {
          finalFullScreenContainer.addView(cv);

          View userVideoView = AVManager.getInstance().getVideoView(fullUser);

          cv.setRight(originWidth);
          cv.setLeft(0);
          cv.setTop(0);
          cv.setBottom(originHeight);
          if (userVideoView != null) {
              cv.setVideoView(userVideoView);
          }
          cv.setTranslationX(pointX);
          cv.setTranslationY(pointY);
        });
      } else {
        fsUsers.remove(fullUser);
        if (fullScreenContainer != null) {
            fullScreenContainer.removeView(cv);
        }
        if (callback != null) {
          callback.onExitFullScreen(cv);
        }
      }
    }

    /**
     * Derives the stick point from the screen and preview sizes. Example at density 3 (20 dp = 60
     * px) with a 1080x1920 screen and a 900x600 preview: x = 1080 - 180/2 - 60 = 930, y = 1920 -
     * 600 + 60 = 1380, and the stick width is 900/7 = 128.
     */
    public void computeStickPoint(Size cameraPreviewSize) {
        if (context == null) {
            return;
        }
        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);
        int x = screenWidth - (screenWidth - cameraPreviewSize.getWidth()) / 2 - Res.dp2px(context, 20f);
        int y = screenHeight - cameraPreviewSize.getHeight() + Res.dp2px(context, 20f);
        mStickPoint = new Point(x, y);
        phoneStickCameraWidth = cameraPreviewSize.getWidth() / 7;
    }

    /**
     * Handles three cases. With isFullScreen, the view fills the container, after its old size is
     * recorded. With parent being the container and isFromFullScreen, the view returns to its
     * recorded size, or to 182x102 dp, at its stored or centered position. In every other case it
     * leaves the overlay.
     */
    public void handleFillScreen1609(CameraVideoView1609 cameraVideoView, boolean isFromFullScreen, boolean isFullScreen, final ViewGroup parent) {
        final User user = (User) cameraVideoView.getTag();
        if (isFullScreen) {
            if (user != null) {
                fsUsers.add(user);
            }
            // A view already in the overlay has had its enter callback, so it is not notified
            // again.
            if (parent != fullScreenContainer) {
                if (callback != null) {
                    callback.onEnterFullScreen(cameraVideoView);
                }
            }
            // A view coming from the overlay keeps its floating position for when it returns from
            // filling.
            if (parent == fullScreenContainer) {
                setViewTransition(cameraVideoView);
            }
            ViewParent p = cameraVideoView.getParent();
            if (p != null) {
                ((ViewGroup) p).removeView(cameraVideoView);
            }
            //添加view
            final ViewGroup finalFullScreenContainer = fullScreenContainer;

            int width = cameraVideoView.getWidth();
            int height = cameraVideoView.getHeight();
            // 记录铺满前的尺寸，退出铺满时恢复
            Size size = new Size(width, height);
            // Measured before removal. The WeakHashMap does not keep the view alive just because
            // an entry for it is stored.
            mCameraSizes.put(cameraVideoView, size);

            finalFullScreenContainer.post(() -> {
                finalFullScreenContainer.addView(cameraVideoView);

                View userVideoView = AVManager.getInstance().getVideoView(user);
                // fit
                cameraVideoView.setLeft(0);
                cameraVideoView.setTop(0);
                cameraVideoView.setTranslationX(0);
                cameraVideoView.setTranslationY(0);
                ViewGroup.LayoutParams layoutParams = cameraVideoView.getLayoutParams();

                // Read when the block runs, so the fill matches the container's size at that
                // moment.
                layoutParams.width = fullScreenContainer.getWidth();
                layoutParams.height = fullScreenContainer.getHeight();

                cameraVideoView.setLayoutParams(layoutParams);
                if (userVideoView != null) {
                    cameraVideoView.setVideoView(userVideoView);
                }
            });
        } else if (parent == fullScreenContainer && isFromFullScreen) {
            // Without a recorded size, the 182x102 dp default is used.
            int originWidth = cameraVideoView.getWidth();
            int originHeight = cameraVideoView.getHeight();

            int dp1 = Res.dp2px(context, 182F);
            int dp2 = Res.dp2px(context, 102F);

            Size size = mCameraSizes.get(cameraVideoView);

            // 默认尺寸，若记录过铺满前的尺寸则使用记录值
            if (size != null) {
                dp1 = size.getWidth();
                dp2 = size.getHeight();
            }

            final int finalDp1 = dp1;
            final int finalDp2 = dp2;

            ViewParent p = cameraVideoView.getParent();
            if (p != null) {
                ((ViewGroup) p).removeView(cameraVideoView);
            }
            //添加view
            final ViewGroup finalFullScreenContainer = fullScreenContainer;
            finalFullScreenContainer.post(() -> {
                finalFullScreenContainer.addView(cameraVideoView);

                View userVideoView = AVManager.getInstance().getVideoView(user);
                if (userVideoView != null) {
                    cameraVideoView.setVideoView(userVideoView);
                }
                ViewGroup.LayoutParams layoutParams = cameraVideoView.getLayoutParams();
                layoutParams.height = finalDp2;
                layoutParams.width = finalDp1;
                cameraVideoView.setLayoutParams(layoutParams);

                // The frame is set directly so the bounds match the restored size before the next
                // layout pass.
                cameraVideoView.setRight(finalDp1);
                cameraVideoView.setLeft(0);
                cameraVideoView.setTop(0);
                cameraVideoView.setBottom(finalDp2);
                //缓存用户位移信息
                PointF pointF = getViewTransition(cameraVideoView);
                // A user seen for the first time is centered by getViewTransition.
                if (pointF != null) {
                    cameraVideoView.setTranslationX(pointF.x);
                    cameraVideoView.setTranslationY(pointF.y);
                }

            });
        } else {
            // Leaving the overlay drops the user from the set and notifies the callback after the
            // view is removed.
            fsUsers.remove(user);
            fullScreenContainer.removeView(cameraVideoView);
            if (callback != null) {
                callback.onExitFullScreen(cameraVideoView);
            }
        }
    }

}
