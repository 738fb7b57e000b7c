/*
 * Detects a tap or a leftward swipe, only on the last guide page, and then calls startMainPage; on
 * other pages it returns false for every event. Gesture state lives in the activity's moved, down
 * and last coordinate fields.
 */
package com.sysanor.main.ui.welcome;

import android.view.MotionEvent;
import android.view.View;

/************************
 * 首次安装触摸事件
 ************************/
final class FirstLaunchTouchListener implements View.OnTouchListener {
    final ActivityFirstLaunch activity;


    FirstLaunchTouchListener(ActivityFirstLaunch activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (activity.viewPager.getCurrentItem() == activity.fragments.size() - 1) {
            int curX = (int) event.getRawX();
            int curY = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activity.moved = false;
                    activity.downX = curX;
                    activity.downY = curY;
                    activity.lastX = activity.downX;
                    activity.lastY = activity.downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Any single move step over 5 px on either axis marks the gesture as moved;
                    // smaller steps leave the flag unchanged.
                    int offsetX = curX - activity.lastX;
                    int offsetY = curY - activity.lastY;
                    if (Math.abs(offsetX) > 5 || Math.abs(offsetY) > 5) {
                        activity.moved = true;
                    }
                    activity.lastX = curX;
                    activity.lastY = curY;
                    break;
                case MotionEvent.ACTION_UP:
                    // A release more than 160 px left of the press counts as a swipe onward, e.g.
                    // down at 600 and up at 400. A rightward swipe returns false so the pager
                    // handles it. Within 160 px, only a gesture with no move step over 5 px counts
                    // as a tap.
                    if (Math.abs(curX - activity.downX) > 160) {
                        if (curX <= activity.downX) {
                            //跳转回主页
                            activity.startMainPage();
                            // Returning true consumes the release so the pager does not also
                            // handle it.
                            return true;
                        }
                    } else {
                        if (!activity.moved) {
                            activity.startMainPage();
                            return true;
                        }
                    }
                    break;
            }
        }
        return false;
    }
}
