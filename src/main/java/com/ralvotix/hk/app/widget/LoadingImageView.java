/*
 * Starts or stops the animation of whatever drawable the view currently holds, driven by three
 * view callbacks. A visibility change or attaching to a window follows isShown, and detaching
 * always stops the animation. Drawables that are not Animatable are left alone.
 */
package com.ralvotix.hk.app.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: runs its drawable's animation while it is shown and stops it when hidden
 * or detached.
 */
public class LoadingImageView extends AppCompatImageView {

    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, so hiding a parent stops the animation as well, not
        // only hiding this view.
        runAnimation(isShown());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        runAnimation(isShown());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before the superclass detaches so nothing keeps animating once the view is off
        // screen.
        runAnimation(false);
        super.onDetachedFromWindow();
    }

    private void runAnimation(boolean run) {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            if (run) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
