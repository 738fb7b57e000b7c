package com.seldeno.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns camera pictures upright by the orientation their EXIF data records.
 */
public final class ImageUtils
{
	private ImageUtils()
	{
	}

	private static int degrees(String path) throws IOException
	{
		switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL))
		{
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}

	/**
	 * False also when the EXIF data can't be read.
	 */
	public static boolean needsRotation(String path)
	{
		try
		{
			return degrees(path) != 0;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Writes the upright picture of src to dst as JPEG.
	 */
	public static void rotateAndSave(Context context, String src, String dst) throws IOException
	{
		Bitmap bitmap = BitmapFactory.decodeFile(src);
		if (bitmap == null)
		{
			throw new IOException("can't decode " + src);
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees(src));
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		FileOutputStream out = new FileOutputStream(dst);
		try
		{
			rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		finally
		{
			out.close();
		}
	}
}
