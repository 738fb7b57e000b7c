/*
 * View pager whose swiping can be switched off. When swipeEnabled is false it neither handles nor
 * intercepts touch events, so drags never change pages and touches pass to its children. The flag
 * is set only at construction, from a styleable integer.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sysanor.main.R;
import com.sysanor.main.widget.viewpagerindicator.DefaultTabViewPager;

public class CustomViewPager extends DefaultTabViewPager {

    /**
     * Defaults to false. Swiping stays off unless the custom_viewpager_limit attribute is
     * non-zero, and the one-argument constructor never turns it on.
     */
    private boolean swipeEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultTabViewPager);
        // Any non-zero value turns swiping on: 1 or -1 enables it, while 0 or a missing attribute
        // leaves it off.
        int enabled = typedArray.getInteger(R.styleable.DefaultTabViewPager_custom_viewpager_limit, 0);
        // The TypedArray goes back to the shared pool, so it must not be read after this line.
        typedArray.recycle();
        if (enabled != 0) {
            swipeEnabled = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so with swiping off the superclass handler is never reached and
        // the event is reported as unhandled.
        return this.swipeEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.swipeEnabled && super.onInterceptTouchEvent(event);
    }
}
