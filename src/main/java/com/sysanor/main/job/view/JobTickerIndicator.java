/*
 * Row of dot views marking which carousel page is showing. setCount rebuilds one child per page,
 * each sized to the indicator drawable and spaced by the configured margin. setCurrentIndex then
 * marks only the child at the given index as selected, so state-aware drawables can change its
 * look. setCount must run first, since setCurrentIndex walks the array it builds.
 */
package com.sysanor.main.job.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sysanor.main.R;

public class JobTickerIndicator extends LinearLayout
{
  private int itemCount;
  private LayoutInflater mInflater;
  private int selectedIndex;
  private int spacing = 0;
  private View[] tickerItems;
  private Drawable dotDrawable = new ColorDrawable();

  public JobTickerIndicator(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.indicator);
    Drawable drawable = typedArray.getDrawable(R.styleable.indicator_indicator_drawable);
    if (drawable != null)
      this.dotDrawable = drawable;
    // The horizontal spacing defaults to 0.
    this.spacing = (int)typedArray.getDimension(R.styleable.indicator_indicator_margin, 0.0F);
    this.mInflater = LayoutInflater.from(context);
    typedArray.recycle();
    setOrientation(HORIZONTAL);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int childCount = getChildCount();
    int width = this.dotDrawable.getIntrinsicWidth();
    int height = this.dotDrawable.getIntrinsicHeight();
    // Each child is forced to exactly the drawable's intrinsic size.
    for (int i = 0; i < childCount; i++)
      getChildAt(i).measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
  }

  /**
   * Both setters lock the same monitor, so setCurrentIndex never walks the array while setCount is
   * rebuilding it.
   */
  public final synchronized void setCount(int count)
  {
    this.itemCount = count;
    removeAllViews();
    int width = this.dotDrawable.getIntrinsicWidth();
    int height = this.dotDrawable.getIntrinsicHeight();
    this.tickerItems = new View[this.itemCount];
    for (int i = 0; i < this.itemCount; i++)
    {
      this.tickerItems[i] = this.mInflater.inflate(R.layout.ticker_sliding_indicator_item, null);
      // Each dot gets its own drawable from the shared constant state, so selecting one dot
      // changes only that dot's drawable state.
      this.tickerItems[i].setBackgroundDrawable(this.dotDrawable.getConstantState().newDrawable());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.width = width;
      layoutParams.height = height;
      // With margin s on both sides, neighbouring dots sit 2s apart; for example, 4 px margins
      // leave 8 px gaps.
      layoutParams.setMargins(this.spacing, 0, this.spacing, 0);
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      addView(this.tickerItems[i], layoutParams);
    }
  }

  public final synchronized void setCurrentIndex(int index)
  {
    this.selectedIndex = index;
    // An index outside 0 to itemCount - 1 leaves every dot unselected.
    for (int i = this.itemCount - 1; i >= 0; i--)
    {
      boolean selected = this.selectedIndex == i;
      this.tickerItems[i].setSelected(selected);
    }
  }
}
