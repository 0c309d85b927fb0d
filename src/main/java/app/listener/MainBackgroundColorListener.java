/*
 * Paints the main layout's background with each frame of a color animation, so the value animator
 * drives a smooth color change on MainActivity's root layout.
 */
package app.listener;

import android.animation.ValueAnimator;

import com.quaretro.day.ui.MainActivity;

/**
 * 监听器类 背景颜色属性监听
 */
public final class MainBackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Integer, so the animator must produce int color values; a
        // float animator would throw ClassCastException here.
        int color = (Integer) valueAnimator.getAnimatedValue();
        this.activity.binding.mainLayout.setBackgroundColor(color);
    }

    public MainBackgroundColorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
