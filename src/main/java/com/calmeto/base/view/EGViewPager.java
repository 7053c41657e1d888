/*
 * A ViewPager whose swiping can be switched off: while the flag is false it neither intercepts nor
 * handles touches, so child views still receive them, and page changes made in code jump without
 * smooth scrolling.
 */
package com.calmeto.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class EGViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves like a plain ViewPager until told otherwise.
     */
    private boolean canSlide = true;

    public EGViewPager(@NonNull Context context) {
        super(context);
    }

    public EGViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSlide) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canSlide) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Smooth scrolling follows the flag: with sliding off, the page switches instantly.
        super.setCurrentItem(item, canSlide);
    }
}
