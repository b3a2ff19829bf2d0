package com.torbevik.www.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 动画工具类
 */
public class AnimatorUtils {

    /**
     * Click feedback: shrinks the view a little and back.
     */
    public static void startCcaleAnimator2(View view) {
        if (view == null) return;
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Click feedback: enlarges the view a little and back.
     */
    public static void startScaleAnimator(View view) {
        if (view == null) return;
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 0.9f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 0.9f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Endless shake (rotation back and forth, scaled by shakeFactor); the caller cancels or
     * restarts the returned animator.
     */
    public static ObjectAnimator startShakeAnimator(View view, float shakeFactor) {
        float degree = 3f * shakeFactor;
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -degree), Keyframe.ofFloat(.2f, degree),
                Keyframe.ofFloat(.3f, -degree), Keyframe.ofFloat(.4f, degree),
                Keyframe.ofFloat(.5f, 0f),
                Keyframe.ofFloat(1f, 0f));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, rotate);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }
}
