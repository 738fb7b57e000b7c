/*
 * Draws a horizontal dashed line in the gray_line colour along the view's top edge, with the
 * stroke thickness following the view's height.
 */
package com.sysanor.main.job.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.sysanor.main.R;

public class MessageView extends View
{
  private Paint paint;
  private int spacing;
  private int strokeWidth;
  private int width;

  public MessageView(Context context)
  {
    super(context);
    init(context);
  }

  public MessageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context)
  {
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setColor(context.getResources().getColor(R.color.gray_line));
    // Dash length is 1 dp rounded to whole pixels; for example, density 2.0 gives (int)(0.5 + 2.0)
    // = 2 px. Gaps are the same length.
    this.spacing = ((int)(0.5F + context.getResources().getDisplayMetrics().density * 1.0F));
  }

  /**
   * Widths of 10 px or less draw nothing. With width 20 and spacing 3, dashes cover 0-3, 6-9,
   * 12-15 and 18-21, the last one running past the width.
   */
  protected void onDraw(Canvas canvas)
  {
    // dashes of length spacing separated by gaps of the same length
    if (this.width > 10)
      for (int i = 0; i < this.width; i += 2 * this.spacing)
        canvas.drawLine(i, 0.0F, i + this.spacing, 0.0F, this.paint);
    super.onDraw(canvas);
  }

  public void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Stores the width for the dash loop and uses the height as stroke width, then schedules a
    // redraw.
    this.width = w;
    this.strokeWidth = h;
    this.paint.setStrokeWidth(this.strokeWidth);
    postInvalidate();
  }
}
