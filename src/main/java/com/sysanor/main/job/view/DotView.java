package com.sysanor.main.job.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.sysanor.main.R;

/**
 * Horizontal dashed line. Its thickness follows the view height.
 */
public class DotView extends View
{
  private Paint paint;
  private int spacing;
  private int strokeWidth;
  private int width;

  public DotView(Context context)
  {
    super(context);
    init(context);
  }

  public DotView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context)
  {
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setColor(context.getResources().getColor(R.color.comment_red));
    // Dash and gap length is 3dp rounded to pixels, e.g. 9 px at density 3.0.
    this.spacing = ((int)(0.5F + context.getResources().getDisplayMetrics().density * 3.0F));
  }

  /**
   * Widths of 10 px or less draw nothing. Dashes are drawn along the vertical centre of the view.
   */
  protected void onDraw(Canvas canvas)
  {
    // dashes of length spacing separated by gaps of the same length
    if (this.width > 10)
      for (int i = 0; i < this.width; i += 2 * this.spacing)
        canvas.drawLine(i, this.strokeWidth / 2.0F, i + this.spacing, this.strokeWidth / 2.0F, this.paint);
    super.onDraw(canvas);
  }

  public void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    this.width = w;
    this.strokeWidth = h;
    // The stroke width equals the view height, so resizing the view changes the line thickness.
    this.paint.setStrokeWidth(this.strokeWidth);
    postInvalidate();
  }
}
