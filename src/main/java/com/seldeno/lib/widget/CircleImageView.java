/*
 * ImageView that draws itself into an offscreen ARGB bitmap the size of the view, erases the four
 * corners with DST_OUT paths, and then draws that bitmap onto the real canvas. onSizeChanged
 * records the size and sets the corner radius to half the shorter side. A square view therefore
 * becomes a circle, and a longer one gets fully rounded ends. The bitmap is held through a
 * SoftReference and reused across draws while its size still matches.
 */
package com.seldeno.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * 圆形ImageView,通过在离屏bitmap上挖去四个角实现
 */
public class CircleImageView extends ImageView {
    /**
     * 圆角半径
     */
    private int radius;
    /**
     * 挖去圆角的画笔
     */
    private Paint cornerPaint;
    /**
     * 展示图片的画笔
     */
    private Paint bitmapPaint;
    /**
     * view的宽度
     */
    private int viewWidth;
    /**
     * view的高度
     */
    private int viewHeight;
    /**
     * 绘制圆角的bitmap,使用软引用
     */
    private SoftReference<Bitmap> bitmapCache;


    public CircleImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.initPaints();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    public CircleImageView(Context context) {
        super(context);
        this.initPaints();
    }

    private void initPaints()
    {
        // DST_OUT clears the destination wherever this paint draws, scaled by its alpha, so only
        // the opaque alpha of the white color matters.
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A null xfermode means normal source-over drawing of the finished bitmap.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {

        // Nothing is drawn until onSizeChanged has given a positive size, which also avoids
        // calling createBitmap with a zero width or height, since it rejects those.
        if(this.viewWidth <= 0 || this.viewHeight <= 0)
        {
            return;
        }
        Bitmap bm = null;
        if(bitmapCache != null)
        {
            bm = bitmapCache.get();
        }
        // A new bitmap is made if the soft reference was cleared, the bitmap was recycled or the
        // view size changed; otherwise the old bitmap is cleared to transparent and reused.
        if(bm == null || bm.isRecycled() || bm.getWidth() != this.viewWidth || bm.getHeight() != this.viewHeight)
        {
            if(bm != null)
            {
                bm.recycle();
            }
            bm = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCache = new SoftReference<Bitmap>(bm);
        }
        else
        {
            bm.eraseColor(0x00000000);
        }

        Canvas c = new Canvas(bm);
        // super.draw paints the background and image into the offscreen bitmap, so the corner cuts
        // below affect only this copy.
        super.draw(c);

        Path path = new Path();
        // Top-left: a triangle from (0, radius) to the origin to (radius, 0), closed by a
        // counterclockwise quarter arc, covers only the area outside the circle; with radius 50
        // the arc belongs to a circle centred at (50, 50).
        path.moveTo(0, this.radius);
        path.lineTo(0, 0);
        path.lineTo(this.radius, 0);
        path.arcTo(new RectF(0, 0, this.radius * 2, this.radius * 2), -90, -90);
        path.close();
        c.drawPath(path, this.cornerPaint);

        path = new Path();
        path.moveTo(this.viewWidth, this.radius);
        path.lineTo(this.viewWidth, 0);
        path.lineTo(this.viewWidth - this.radius, 0);
        // Top-right: starting at -90 and sweeping +90 runs from (width - radius, 0) to (width,
        // radius).
        path.arcTo(new RectF(this.viewWidth - this.radius * 2, 0, this.viewWidth, this.radius * 2), -90, 90);
        path.close();
        c.drawPath(path, this.cornerPaint);

        path = new Path();
        path.moveTo(0, this.viewHeight - this.radius);
        path.lineTo(0, this.viewHeight);
        path.lineTo(this.radius, this.viewHeight);
        // Bottom-left: starting at 90 and sweeping 90 runs from (radius, height) to (0, height -
        // radius).
        path.arcTo(new RectF(0, this.viewHeight - this.radius * 2, this.radius * 2, this.getHeight()), 90, 90);
        path.close();
        c.drawPath(path, this.cornerPaint);

        path = new Path();
        path.moveTo(this.viewWidth - this.radius, this.viewHeight);
        path.lineTo(this.viewWidth, this.viewHeight);
        path.lineTo(this.viewWidth, this.viewHeight - this.radius);
        // Bottom-right: starting at 0 and sweeping 90 runs from (width, height - radius) to (width
        // - radius, height).
        path.arcTo(new RectF(this.viewWidth - this.radius * 2, this.viewHeight - this.radius * 2, this.viewWidth, this.viewHeight), 0, 90);
        path.close();
        c.drawPath(path, this.cornerPaint);

        // Only this bitmap reaches the screen canvas; the view's normal drawing went into the
        // offscreen copy.
        canvas.drawBitmap(bm, 0, 0, this.bitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // For example, a 200 by 120 view gives a radius of 60.
        this.radius = (this.viewWidth <= this.viewHeight? this.viewWidth : this.viewHeight) / 2;
    }
}
