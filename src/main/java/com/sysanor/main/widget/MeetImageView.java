/*
 * Image view that wraps each non-null bitmap set on it in a MeetAvatarDrawable and draws with
 * anti-aliasing and bitmap filtering on. cornerRadius is 4 dp converted to pixels when the view is
 * created.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seldeno.lib.util.DensityUtil;

public class MeetImageView extends ImageView {

    /**
     * Field initializers run after the ImageView constructor, so getContext() already returns the
     * context here.
     */
    int cornerRadius = DensityUtil.dpToPx(getContext(), 4);

    // renders the drawable into a new bitmap of the given size
    static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public MeetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, so the previous image stays instead of being cleared.
        if (bitmap != null) {
            // draw image as MeetAvatarDrawable
            setImageDrawable(new MeetAvatarDrawable(this, getResources(), bitmap));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw smooth edges
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);
    }
}
