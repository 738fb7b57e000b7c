package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (no registry serves it): the content lies above a menu
 * on the left. showMenu() moves the content right, leaving the behind offset of it in view with
 * the shadow at its edge, and shows the menu; showContent() or a touch on the content puts it
 * back. The menu moves at once, so no slide is animated or faded, and no swipe opens it (the
 * touch mode that ActivityTab sets).
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behind;
    private final FrameLayout above;
    private Drawable shadow;
    private int shadowWidth;
    private int behindOffset;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view);
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view);
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    /** The width of content left in view while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        ((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
        behind.requestLayout();
        place();
    }

    public void setFadeDegree(float degree) {
    }

    /** The menu is always on the left. */
    public void setMode(int mode) {
    }

    /** No swipe opens the menu, whatever the mode. */
    public void setTouchModeAbove(int mode) {
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        place();
    }

    public void showContent() {
        menuShowing = false;
        place();
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void place() {
        behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        above.setTranslationX(menuShowing ? Math.max(0, getWidth() - behindOffset) : 0);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return menuShowing && ev.getX() >= above.getTranslationX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!menuShowing || ev.getX() < above.getTranslationX()) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadow != null) {
            int edge = (int) above.getTranslationX();
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        }
    }
}
