/*
 * Grid for a feed item's pictures. It picks the column count from the number of pictures and binds
 * them through a new ImageGridAdapter that receives this view. After each measure, onMeasure
 * stores the measured width and the horizontal spacing in package-visible fields.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sysanor.main.model.Pic;

import java.util.List;

public class FeedImage extends ExpandGridView {

    int measuredWidth;
    int horizontalSpacing;

    public FeedImage(Context context) {
        super(context);
    }

    public FeedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        horizontalSpacing = getHorizontalSpacing();
    }

    public final void setImages(List<Pic> images) {
        int size;
        // A null list counts as zero pictures, but it is still handed to the adapter as null.
        if (images == null) {
            size = 0;
        } else {
            size = images.size();
        }

        // Worked cases: 0 or 1 picture gives one column, 2 or 4 give two columns (one row of two,
        // or two by two), and 3, 5 or more give three columns.
        if (size <= 1) {
            setNumColumns(1);
        } else if (size == 2 || size == 4) {
            setNumColumns(2);
        } else {
            setNumColumns(3);
        }

        setAdapter(new ImageGridAdapter(this, getContext(), images));
        // Both flags are true, so ImageLoader pauses loading while the grid is scrolled by touch
        // and while it flings.
        setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                true, true));

        requestLayout();
    }
}
