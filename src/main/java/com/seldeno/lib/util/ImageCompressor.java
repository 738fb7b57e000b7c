package com.seldeno.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture for upload: at most 1280 pixels on its longer side, saved as JPEG.
 */
public final class ImageCompressor
{
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	private ImageCompressor()
	{
	}

	/**
	 * Reads src and writes the smaller copy to dst.
	 * 
	 * @throws FileNotFoundException when src can't be decoded or dst can't be written
	 */
	public static void compress(String src, String dst) throws FileNotFoundException
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (side / (sample * 2) >= MAX_SIDE)
		{
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		if (bitmap == null)
		{
			throw new FileNotFoundException(src);
		}
		int decodedSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (decodedSide > MAX_SIDE)
		{
			int width = Math.max(1, bitmap.getWidth() * MAX_SIDE / decodedSide);
			int height = Math.max(1, bitmap.getHeight() * MAX_SIDE / decodedSide);
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
			if (scaled != bitmap)
			{
				bitmap.recycle();
				bitmap = scaled;
			}
		}
		FileOutputStream out = new FileOutputStream(dst);
		try
		{
			bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
		}
		finally
		{
			bitmap.recycle();
			try
			{
				out.close();
			}
			catch (IOException e)
			{
				LogUtil.logException(e);
			}
		}
	}
}
