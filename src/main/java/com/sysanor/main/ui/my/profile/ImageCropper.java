package com.sysanor.main.ui.my.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * The system crop screen and the files it writes to. The crop is square and goes to the output
 * Uri as a JPEG, not back as data.
 */
public final class ImageCropper {

	public static Intent createCropIntent(Uri source, Uri output) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra("output", output);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}

	public static Intent createIntent(Uri source, Uri output) {
		return createCropIntent(source, output);
	}

	public static Intent buildCropIntent(Uri source, Uri output) {
		return createCropIntent(source, output);
	}

	/**
	 * Makes the folder if it is missing and gives back its path.
	 */
	public static String ensureDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	public static String ensureDirectory(String path) {
		return ensureDir(path);
	}

	/**
	 * An empty file at the path, in place of one left from an earlier crop.
	 */
	public static File createFile(String path) {
		File file = new File(path);
		ensureDir(file.getParent());
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public static File createTempFile(String path) {
		return createFile(path);
	}
}
