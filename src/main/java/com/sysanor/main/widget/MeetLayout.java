/*
 * Frame layout that builds a GestureDetector with a MeetGestureListener in every constructor. It
 * takes over any touch that starts within 10 dp of its left edge.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.seldeno.lib.util.DensityUtil;

public class MeetLayout extends FrameLayout {

    private GestureDetector gestureDetector;

    public MeetLayout(Context context) {
        super(context);
        setupGestureDetector();
    }

    public MeetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGestureDetector();
    }

    public MeetLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupGestureDetector();
    }

    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new MeetGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN sends the rest of that gesture to this layout's own
        // onTouchEvent, so children never receive it. For example, a touch at x = 5 dp is taken,
        // while one at 20 dp passes to the children.
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
                event.getX() < DensityUtil.dpToPx(getContext(), 10.0f)) {
            // intercept touches that start near the left edge
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }
}
