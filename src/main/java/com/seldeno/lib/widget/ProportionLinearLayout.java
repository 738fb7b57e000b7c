/*
 * LinearLayout that forces its measured size to a fixed width-to-height ratio read from the
 * ProportionRelativeLayout styleable attributes. When both ratio numbers are positive, one side is
 * taken from the parent's spec and the other is derived from it. Both are then passed down as
 * EXACTLY specs, so children are measured against the final size; otherwise LinearLayout measures
 * as usual.
 */
package com.seldeno.lib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sysanor.main.R;

/**
 * 按照指定宽高比测量自身的layout <br />
 * 比例及是否以宽度为基准从xml的ProportionRelativeLayout样式属性中读取
 */
public class ProportionLinearLayout extends LinearLayout {
    /**
     * 宽度比
     */
    private int ratioWidth = 0;
    /**
     * 高度比
     */
    private int ratioHeight = 0;
    /**
     * 是否以宽度为基准计算高度
     */
    private boolean ratioByWidth = true;

    /**
     * There is no Context-only constructor, so this layout is created with XML attributes.
     */
    public ProportionLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
    }

    /**
     * The three-argument LinearLayout constructor exists only from Honeycomb, which this
     * annotation declares for lint.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProportionLinearLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {

        // Missing attributes fall back to 0, 0 and true, so without both ratio values onMeasure
        // behaves as a plain LinearLayout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProportionRelativeLayout);
        this.ratioHeight = ta.getInt(R.styleable.ProportionRelativeLayout_proportion_height, 0);
        this.ratioWidth = ta.getInt(R.styleable.ProportionRelativeLayout_proportion_width, 0);
        this.ratioByWidth = ta.getBoolean(R.styleable.ProportionRelativeLayout_proportion_is_width, true);
        // Returns the TypedArray to the system for reuse; it must not be read afterwards.
        ta.recycle();
    }

    /**
     * 按照设置宽高比的方式展示
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (this.ratioHeight > 0 && this.ratioWidth > 0) {

            int widthSize;
            int heightSize;
            // getDefaultSize with 0 yields the spec size for AT_MOST and EXACTLY and 0 for
            // UNSPECIFIED, so an unspecified base side makes both sides 0.
            this.setMeasuredDimension(super.getDefaultSize(0, widthMeasureSpec),
                    super.getDefaultSize(0, heightMeasureSpec));
            if (this.ratioByWidth) {
                widthSize = this.getMeasuredWidth();
                // Integer math. Example: width 300, ratioHeight 4, ratioWidth 3 give height 300 *
                // 4 / 3 = 400.
                heightSize = widthSize * this.ratioHeight / this.ratioWidth;
            }
            else {
                heightSize = this.getMeasuredHeight();
                // Same rule based on height: height 400, ratioWidth 3 and ratioHeight 4 give width
                // 400 * 3 / 4 = 300.
                widthSize = heightSize * this.ratioWidth / this.ratioHeight;
            }
            // The derived side ignores the parent's limit on that side, so it can exceed the space
            // offered.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
