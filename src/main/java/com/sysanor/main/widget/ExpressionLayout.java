/*
 * Places its children at even steps along an arc around a centre point set by setCenter, each
 * measured as a childSize square. When expanded, every child's centre lies radius pixels from the
 * centre point; when collapsed, every child is centred on the point itself. toggle flips the
 * expanded flag. Angles are in degrees and are applied in screen coordinates, where y grows
 * downward.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.lib.util.DensityUtil;

public class ExpressionLayout extends ViewGroup {

    private int centerX;

    private int centerY;

    private int rowSize = 5;

    private int itemSpacing = 10;

    private float startAngle = 270f;

    private float endAngle = 360.0f;

    private boolean expanded = false;

    private int childSize;

    private int radius;

    public ExpressionLayout(Context context) {
        super(context);
    }

    public ExpressionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor sets the arc and the sizes; with the one-argument constructor,
        // childSize and radius stay 0 and the arc spans 270 to 360 degrees.
        if (attrs != null) {
            startAngle = 270f;
            endAngle = 450f;
            childSize = DensityUtil.dpToPx(context, 70f);
            radius = DensityUtil.dpToPx(context, 100f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            // Every child is forced to an exact childSize square whatever its layout params say.
            v.measure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int radius = expanded ? this.radius : 0;

        int count = getChildCount();

        // The arc is split into count - 1 gaps so that the first child sits at startAngle and the
        // last at endAngle. For example, 5 children over 270 to 450 degrees step by 45: 270, 315,
        // 360, 405, 450.
        float delta = (endAngle - startAngle) / (count - 1);

        float a = startAngle;
        for (int i = 0; i < count; i++) {

            int cx = centerX;
            int cy = centerY;

            int size = childSize;

            double fromRadians = Math.toRadians(a);

            // At 270 degrees cos is 0 and sin is -1, so the first child sits straight above the
            // centre; 360 puts a child to its right and 450, which is 90, puts one below.
            double childCenterX = cx + radius * Math.cos(fromRadians);
            double childCenterY = cy + radius * Math.sin(fromRadians);
            // size / 2 is integer division, so an odd size loses a pixel: size 71 gives a rect 70
            // pixels wide.
            Rect area = new Rect((int) (childCenterX - size / 2),
                    (int) (childCenterY - size / 2),
                    (int) (childCenterX + size / 2),
                    (int) (childCenterY + size / 2));

            a += delta;
            getChildAt(i).layout(area.left, area.top, area.right, area.bottom);
        }
    }

    public final void setCenter(int x, int y) {
        if (centerX != x || centerY != y) {
            centerX = x;
            centerY = y;
            requestLayout();
        }
    }

    public final void toggle() {
        expanded = !expanded;
        // invalidate only asks for a redraw; positions come from onLayout, so they change on the
        // next layout pass, for example one that setCenter requests.
        invalidate();
    }
}
