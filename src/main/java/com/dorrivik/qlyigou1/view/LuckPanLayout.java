package com.dorrivik.qlyigou1.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * Holds the lottery wheel (its RotatePan child) and the go button; rotate spins the wheel so the
 * given sector stops under the pointer at the top, then tells the listener.
 */
public class LuckPanLayout extends RelativeLayout {

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    private AnimationEndListener listener;
    private boolean rotating;

    public LuckPanLayout(Context context) {
        super(context);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    /**
     * Spins the wheel a few whole turns and stops with sector pos at the top. delay is the
     * pause in milliseconds before the spin starts. A spin already running ignores the call.
     */
    public void rotate(final int pos, int delay) {
        RotatePan pan = findPan();
        if (pan == null || rotating) {
            return;
        }
        rotating = true;
        float sweep = 360f / pan.getCount();
        float from = pan.getRotation() % 360;
        float to = 360 * 5 + (360 - pos * sweep);
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, View.ROTATION, from, to);
        animator.setDuration(3000);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                if (listener != null) {
                    listener.endAnimation(pos);
                }
            }
        });
        animator.start();
    }

    private RotatePan findPan() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                return (RotatePan) getChildAt(i);
            }
        }
        return null;
    }
}
