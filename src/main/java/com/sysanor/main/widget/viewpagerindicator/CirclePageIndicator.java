/*
 * Draws a row of circles, one per page of the pager's adapter, and moves a filled circle along the
 * row as the pager reports scrolls and selections. setViewPager must come first: it takes over the
 * pager's single page listener and reads the current item. Until then the count is zero and onDraw
 * draws nothing. Each page callback updates currentPage and pageOffset, the state onDraw reads,
 * then passes the same call on to the listener set through setOnPageChangeListener.
 */
package com.sysanor.main.widget.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.sysanor.main.R;

/**
 * One circle per page of a ViewPager, the current page's filled. Looks come from the
 * CirclePageIndicator attributes: centered, fillColor, pageColor, radius, snap (the fill jumps
 * on selection instead of following the scroll), strokeColor and strokeWidth.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean centered;
    private boolean snap;
    private ViewPager viewPager;
    /**
     * This is the forwarding target, because this indicator holds the pager's one listener slot;
     * it may be null.
     */
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Attributes missing from both the layout and the default style fall back to a 3 dp
        // radius, a 1 dp stroke, centered on and snap off.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false);
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density);
        pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, 0x00000000));
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, 0xFFFFFFFF));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, 0xFFDDDDDD));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, density));
        a.recycle();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    /** Hears the pager's page changes after the indicator itself. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Each circle has diameter 2r, with a gap of r between neighbours, plus one pixel. Radius
        // 6 and 3 pages give 36 + 12 + 1 = 49, besides padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float step = 3 * radius;
        float left = getPaddingLeft() + radius;
        if (centered) {
            // The row spans count*step - radius from the first circle's left edge to the last
            // one's right edge. With a 100 px width, no padding, radius 5 and 3 pages, the row is
            // 40, so left becomes 5 + 30 = 35 and the centres fall at 35, 50 and 65.
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * step - radius)) / 2;
        }
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float x = left + i * step;
            canvas.drawCircle(x, y, radius, pagePaint);
            if (strokePaint.getStrokeWidth() > 0) {
                // The ring is inset by half the stroke width so its outer edge meets the circle's
                // edge.
                canvas.drawCircle(x, y, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
            }
        }
        // Without snap the fill slides between circles; for example, page 1 scrolled halfway sits
        // at 1.5 steps. With snap it sits on currentPage, which only onPageSelected sets.
        float fillX = left + (currentPage + (snap ? 0 : pageOffset)) * step;
        canvas.drawCircle(fillX, y, radius, fillPaint);
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In snap mode currentPage is left to onPageSelected, and the offset stored here goes
        // unused by onDraw.
        if (!snap) {
            currentPage = position;
        }
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (snap) {
            currentPage = position;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
