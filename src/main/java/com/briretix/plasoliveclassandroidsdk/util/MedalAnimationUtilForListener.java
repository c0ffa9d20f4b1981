/*
 * Plays two-stage medal and answer animations for a MedalAnimationLayout placed into the
 * ConstraintLayout given at construction. Each entry method (medalMeAnimation,
 * medalOthersAnimation, correctAnswer, errorAnswer) adds and measures the layout, then grows it
 * from nothing while sliding it up from the bottom edge to the screen centre. When that stage
 * ends, the entry method hides the tip text and chains to a second stage. The second stage either
 * spins and shrinks the layout onto a target rectangle (endX, endY, width, height) or shrinks it
 * while dropping it back below the screen. When the second stage ends, ChangeCount.changeCount
 * runs and the layout is removed from the parent 100 ms later through the shared handler and
 * activity.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briretix.plasoliveclassandroidsdk.view.v2.MedalAnimationLayout;

public class MedalAnimationUtilForListener {
    /**
     * Bound to the constructing thread's Looper, so the object must be created on a thread that
     * has one.
     */
    private Handler handler = new Handler();

    private static MedalAnimationUtilForListener instance;

    /**
     * Container that every entry method adds the animated layout to and that removeView later
     * takes it out of.
     */
    private ConstraintLayout parent;

    /**
     * Used only to post the delayed removal onto its UI thread.
     */
    private Activity activity;

    public MedalAnimationUtilForListener(Activity act, ConstraintLayout layout){
        parent = layout;
        activity = act;
    }

    /**
     * instance is not assigned anywhere in this class, so each call returns a new object bound to
     * the given activity and layout.
     */
    public static MedalAnimationUtilForListener getInstance(Activity act,ConstraintLayout layout) {
        if (instance == null) {
            return new MedalAnimationUtilForListener(act,layout);
        }
        return instance;
    }

    /**自己获得勋章动画**/
    public void medalMeAnimation(final Context context, final MedalAnimationLayout animationLayout, final ChangeCount changeCount,final int endX,final int endY,final int width,final int height){
        // addView throws IllegalStateException if animationLayout already has a parent, so a
        // layout must be removed before it can be animated again.
        parent.addView(animationLayout);
        // The view hasn't been laid out yet, so getWidth would return 0. Measuring with AT_MOST
        // and (1 << 30) - 1, the largest size a MeasureSpec can hold, yields its wrap-content
        // size.
        animationLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int layoutWidth = animationLayout.getMeasuredWidth();
        int layoutHeight = animationLayout.getMeasuredHeight();
        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);
        // true makes all child animations share the set's interpolator.
        final AnimationSet animSet = new AnimationSet(true);
        // Translation values are pixel offsets from the view's laid-out position, so they match
        // screen positions only when the layout sits at the parent's origin. With a 1080x1920
        // screen and a 400x300 layout, X stays at 540 - 200 = 340 while Y moves from 1920, just
        // below the bottom, to 960 - 150 = 810, centring the layout.
        TranslateAnimation translateAnimationMiddle = new TranslateAnimation(
                screenWidth / 2 - layoutWidth / 2, screenWidth / 2 - layoutWidth / 2,
                screenHeight, screenHeight / 2 - layoutHeight / 2);
        // Grows from zero to full size around the layout's own centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, layoutWidth / 2, Animation.ABSOLUTE, layoutHeight / 2);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(translateAnimationMiddle);

        // The entry stage lasts 1500 ms here; errorAnswer uses 1000 ms.
        animSet.setDuration(1500);
        // Keeps the final frame so the layout stays centred until the second stage starts.
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the tip text, then starts the shrinking stage from the centred position.
                animationLayout.showTvtip(false, "");
                //缩小勋章并移动的动画
                medelMe(context, animationLayout, changeCount,endX,endY,width,height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationLayout.setVisibility(View.VISIBLE);
        animationLayout.startAnimation(animSet);
    }


    /***自己勋章动画**/
    public void medelMe(final Context context, final MedalAnimationLayout animationLayout, final ChangeCount changeCount,int endX,int endY,int width,int height) {
        // Measures again because this public stage can also be called without an entry method, and
        // the sizes drive both the pivots and the offsets.
        animationLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int layoutWidth = animationLayout.getMeasuredWidth();
        int layoutHeight = animationLayout.getMeasuredHeight();

        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);
        final AnimationSet animSet = new AnimationSet(true);

        // Two full turns around the layout centre while the layout shrinks to zero.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.ABSOLUTE, layoutWidth / 2, Animation.ABSOLUTE, layoutHeight / 2);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, layoutWidth / 2, Animation.ABSOLUTE, layoutHeight / 2);

        // Starts where the first stage ended and finishes with the layout's centre on the target
        // rectangle's centre. With a 1080x1920 screen, a 400x300 layout and target (100, 50, 80,
        // 80), X goes from 340 to 100 + 40 - 200 = -60 and Y from 810 to 50 + 40 - 150 = -60.
        TranslateAnimation another = new TranslateAnimation(screenWidth / 2 - layoutWidth / 2,  endX + width / 2 - layoutWidth / 2,
                screenHeight / 2 - layoutHeight / 2, endY + height / 2 - layoutHeight / 2);


        animSet.addAnimation(rotateAnimation);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(another);

        animSet.setDuration(1000);
        // With fill-after, the last frame is scaled to zero, so the layout stays invisible until
        // removeView takes it out.
        animSet.setFillAfter(true);

        // Replaces any earlier listener on the set; this one fires the count callback and
        // schedules the removal.
        setAnimationListener(animSet,changeCount,parent,animationLayout);

        animationLayout.startAnimation(animSet);
    }

    /**让别人获得勋章动画**/
    public void medalOthersAnimation(final Context context, final MedalAnimationLayout animationLayout, final ChangeCount changeCount){
        parent.addView(animationLayout);
        animationLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int layoutWidth = animationLayout.getMeasuredWidth();
        int layoutHeight = animationLayout.getMeasuredHeight();
        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);
        final AnimationSet animSet = new AnimationSet(true);
        TranslateAnimation translateAnimationMiddle = new TranslateAnimation(
                screenWidth / 2 - layoutWidth / 2, screenWidth / 2 - layoutWidth / 2,
                screenHeight, screenHeight / 2 - layoutHeight / 2);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, layoutWidth / 2, Animation.ABSOLUTE, layoutHeight / 2);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(translateAnimationMiddle);

        animSet.setDuration(1500);
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationLayout.showTvtip(false, "");
                // Hides the tip, then starts the drop-out stage.
                medelOhters(context,animationLayout,changeCount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationLayout.setVisibility(View.VISIBLE);
        animationLayout.startAnimation(animSet);
    }

    /**别人获得勋章动画**/
    public void medelOhters(final Context context,final MedalAnimationLayout animationLayout, final ChangeCount changeCount) {
        animationLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int layoutWidth = animationLayout.getMeasuredWidth();
        int layoutHeight = animationLayout.getMeasuredHeight();

        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);

        final AnimationSet animSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, animationLayout.getMeasuredWidth() / 2, Animation.ABSOLUTE, animationLayout.getMeasuredHeight() / 2);
        // X stays fixed. With a 1920 screen and a 300-high layout, Y goes from 810 to 1920.
        TranslateAnimation another = new TranslateAnimation(screenWidth / 2 - layoutWidth / 2,  screenWidth / 2 - layoutWidth / 2,
                screenHeight / 2 - layoutHeight / 2, screenHeight);


        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(another);

        animSet.setDuration(1000);
        animSet.setFillAfter(true);

        setAnimationListener(animSet,changeCount,parent,animationLayout);

        animationLayout.startAnimation(animSet);
    }


    /**自己答对动画**/
    public void correctAnswer(final Context context, final MedalAnimationLayout animationLayout, final ChangeCount changeCount,final int endX,final int endY,final int width,final int height){
        parent.addView(animationLayout);
        animationLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int layoutWidth = animationLayout.getMeasuredWidth();
        int layoutHeight = animationLayout.getMeasuredHeight();
        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);
        final AnimationSet animSet = new AnimationSet(true);
        TranslateAnimation translateAnimationMiddle = new TranslateAnimation(
                screenWidth / 2 - layoutWidth / 2, screenWidth / 2 - layoutWidth / 2,
                screenHeight, screenHeight / 2 - layoutHeight / 2);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, layoutWidth / 2, Animation.ABSOLUTE, layoutHeight / 2);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(translateAnimationMiddle);

        animSet.setDuration(1500);
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationLayout.showTvtip(false, "");
                //缩小勋章并移动的动画
                meRight(context, animationLayout, changeCount,endX,endY,width,height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationLayout.setVisibility(View.VISIBLE);
        animationLayout.startAnimation(animSet);
    }

    /**自己说对话题动画**/
    public void meRight(final Context context, final MedalAnimationLayout animationLayout, final ChangeCount changeCount,int endX,int endY,int width,int height) {
        animationLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int layoutWidth = animationLayout.getMeasuredWidth();
        int layoutHeight = animationLayout.getMeasuredHeight();

        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);
        final AnimationSet animSet = new AnimationSet(true);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.ABSOLUTE, layoutWidth / 2, Animation.ABSOLUTE, layoutHeight / 2);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, layoutWidth / 2, Animation.ABSOLUTE, layoutHeight / 2);

        TranslateAnimation another = new TranslateAnimation(screenWidth / 2 - layoutWidth / 2,  endX + width / 2 - layoutWidth / 2,
                screenHeight / 2 - layoutHeight / 2, endY + height / 2 - layoutHeight / 2);

        animSet.addAnimation(rotateAnimation);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(another);

        animSet.setDuration(1000);
        animSet.setFillAfter(true);

        setAnimationListener(animSet,changeCount,parent,animationLayout);

        animationLayout.startAnimation(animSet);
    }

    /**自己答错动画**/
    public void errorAnswer(final Context context, final MedalAnimationLayout animationLayout, final ChangeCount changeCount){
        parent.addView(animationLayout);
        animationLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int layoutWidth = animationLayout.getMeasuredWidth();
        int layoutHeight = animationLayout.getMeasuredHeight();
        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);
        final AnimationSet animSet = new AnimationSet(true);
        TranslateAnimation translateAnimationMiddle = new TranslateAnimation(
                screenWidth / 2 - layoutWidth / 2, screenWidth / 2 - layoutWidth / 2,
                screenHeight, screenHeight / 2 - layoutHeight / 2);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, layoutWidth / 2, Animation.ABSOLUTE, layoutHeight / 2);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(translateAnimationMiddle);

        animSet.setDuration(1000);
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationLayout.showTvtip(false, "");
                meWrong(context, animationLayout, changeCount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationLayout.setVisibility(View.VISIBLE);
        animationLayout.startAnimation(animSet);
    }

    /**自己说错话题动画**/
    public void meWrong(final Context context, final MedalAnimationLayout animationLayout, final ChangeCount changeCount) {
        animationLayout.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int layoutWidth = animationLayout.getMeasuredWidth();
        int layoutHeight = animationLayout.getMeasuredHeight();

        int screenWidth = Res.getScreenWidth(context);
        int screenHeight = Res.getScreenHeight(context);

        final AnimationSet animSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, animationLayout.getMeasuredWidth() / 2, Animation.ABSOLUTE, animationLayout.getMeasuredHeight() / 2);
        TranslateAnimation another = new TranslateAnimation(screenWidth / 2 - layoutWidth / 2,  screenWidth / 2 - layoutWidth / 2,
                screenHeight / 2 - layoutHeight / 2, screenHeight);


        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(another);

        animSet.setDuration(1000);
        animSet.setFillAfter(true);

        setAnimationListener(animSet,changeCount,parent,animationLayout);

        animationLayout.startAnimation(animSet);
    }

    /**
     * The removal runs 100 ms later, outside the animation-end callback that calls this method.
     * runOnUiThread keeps the view change on the activity's UI thread.
     */
    private void removeView(ConstraintLayout parent, MedalAnimationLayout layout) {
        try {
            handler.postDelayed(() -> { activity.runOnUiThread(() -> {
                parent.removeView(layout);
            });}, 100);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**播放结束设置**/
    private void setAnimationListener(AnimationSet animSet, ChangeCount changeCount,ConstraintLayout parent,MedalAnimationLayout animationLayout){
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // changeCount runs before the removal is queued, so the callback still sees the
                // layout attached to parent.
                changeCount.changeCount();
                removeView(parent,animationLayout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * Called once each time a second stage finishes.
     */
    public interface ChangeCount {
        void changeCount();
    }
}
