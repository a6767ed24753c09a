/*
 * Slides a bottom bar out of a CoordinatorLayout when the user drags nested content upward, and
 * back in when they drag it the other way. onStartNestedScroll measures how far the bar must
 * travel and accepts only vertical scrolls. onNestedPreScroll then chooses hide or show from each
 * touch scroll delta. The viewY and isAnimate fields are shared by these paths, and each
 * animation's listener updates isAnimate and the bar's visibility.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.behavior;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class BottomBarBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * True from an animation's start to its end; while set, onNestedPreScroll starts nothing new.
     */
    private boolean isAnimate;
    /**
     * Distance that moves the bar fully below the coordinator's bottom edge; 0 means not measured
     * yet.
     */
    private float viewY;

    /**
     * CoordinatorLayout needs this two-argument form to create a behavior named in a layout
     * attribute.
     */
    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Measured once, while the bar is visible (0). For example, a height of 1920 with the
        // bar's top at 1776 gives 144.
        if (child.getVisibility() == 0 && this.viewY == 0.0f) {
            this.viewY = (float) coordinatorLayout.getHeight() - child.getY();
        }
        // Bit 2 is the vertical axis; returning true is what makes the later pre-scroll callbacks
        // arrive.
        if ((nestedScrollAxes & 2) != 0) {
            return true;
        }
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Only touch scrolls (type 0) act; fling-driven scroll steps are ignored.
        if (type == 0) {
            // A 20-pixel dead zone keeps small jitters from toggling the bar. A positive dy hides
            // a visible bar; a negative dy shows one left INVISIBLE (4) by hide.
            if (dy > 20 && !this.isAnimate && child.getVisibility() == 0) {
                hide(child);
            } else if (dy < -20 && !this.isAnimate && child.getVisibility() == 4) {
                show(child);
            }
        }
    }

    private final void hide(final View view) {
        ViewPropertyAnimator animator = view.animate().translationY(this.viewY);
        animator.setInterpolator(INTERPOLATOR);
        animator.setDuration(500L);
        animator.setListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
                BottomBarBehavior.this.isAnimate = true;
            }

            public void onAnimationEnd(Animator animator) {
                // INVISIBLE rather than GONE, so onNestedPreScroll's visibility check for 4 can
                // later show the bar again.
                view.setVisibility(4);
                BottomBarBehavior.this.isAnimate = false;
            }

            // A cancelled hide turns into a show, reversing direction.
            public void onAnimationCancel(Animator animator) {
                BottomBarBehavior.this.show(view);
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    private final void show(final View view) {
        ViewPropertyAnimator animator = view.animate().translationY(0.0f);
        animator.setInterpolator(INTERPOLATOR);
        animator.setDuration(500L);
        animator.setListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
                // Made visible at the start so the bar can be seen while it slides back in.
                view.setVisibility(0);
                BottomBarBehavior.this.isAnimate = true;
            }

            public void onAnimationEnd(Animator animator) {
                BottomBarBehavior.this.isAnimate = false;
            }

            // A cancelled show turns into a hide, mirroring hide's cancel handling.
            public void onAnimationCancel(Animator animator) {
                BottomBarBehavior.this.hide(view);
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }
}
