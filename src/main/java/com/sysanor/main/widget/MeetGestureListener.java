/*
 * Gesture listener for MeetLayout whose scroll and fling overrides return
 * SimpleOnGestureListener's results, which are false, so neither gesture counts as consumed.
 */
package com.sysanor.main.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Both overrides only defer to SimpleOnGestureListener. Only this package (MeetLayout) can
 * create one.
 */
final class MeetGestureListener extends GestureDetector.SimpleOnGestureListener {

  final MeetLayout owner;

  MeetGestureListener(MeetLayout owner){
    this.owner = owner;
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return super.onFling(e1, e2, velocityX, velocityY);
  }
}
