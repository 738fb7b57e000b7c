/*
 * ViewPager subclass that JobTicker finds by id and fills with pages. Its one-argument constructor
 * delegates with null attributes, and drawing is left to the base pager.
 */
package com.sysanor.main.job.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class JobTickerViewPager extends ViewPager
{
  private boolean pagingEnabled = false;

  public JobTickerViewPager(Context context)
  {
    this(context, null);
  }

  public JobTickerViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected void dispatchDraw(Canvas canvas)
  {
    super.dispatchDraw(canvas);
    // the two translations cancel each other out
    canvas.translate((int)(getMeasuredWidth() * 0.1F), 0.0F);
    canvas.translate((int)(-getMeasuredWidth() * 0.1F), 0.0F);
  }
}
