/*
 * Draws a MeetImageView avatar: the bitmap at the origin, then the bg_meetavatar frame turned into
 * a bitmap of the photo's size and stretched over a rectangle widened by the owner's cornerRadius.
 */
package com.sysanor.main.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sysanor.main.R;

public final class MeetAvatarDrawable extends BitmapDrawable {

    final MeetImageView owner;

    public MeetAvatarDrawable(MeetImageView owner, Resources res, Bitmap bitmap) {
        super(res, bitmap);
        this.owner = owner;
        this.setFilterBitmap(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The save and restore pair leaves the canvas state as it was for other drawing.
        canvas.save();
        Bitmap photo = this.getBitmap();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(photo, 0, 0, paint);

        Drawable frame =  this.owner.getResources().getDrawable(R.drawable.bg_meetavatar);
        // The frame bitmap is rebuilt on every draw.
        Bitmap frameBitmap = MeetImageView.drawableToBitmap(frame, photo.getWidth(), photo.getHeight());

        paint.setAntiAlias(true);
        // Example: a 100 × 100 photo with cornerRadius 10 gives the rectangle (-5, -5, 110, 110),
        // so the frame extends past the photo on each side.
        canvas.drawBitmap(frameBitmap, null, new RectF(0 - owner.cornerRadius / 2, 0 - owner.cornerRadius
                / 2, photo.getWidth() + owner.cornerRadius, photo.getHeight()
                + owner.cornerRadius), paint);
        canvas.restore();
    }

}
