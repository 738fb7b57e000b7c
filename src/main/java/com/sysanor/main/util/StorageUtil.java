package com.sysanor.main.util;

import android.os.Environment;

/**
 * Whether the external storage is mounted and writable.
 */
public final class StorageUtil {

	private StorageUtil() {
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isStorageReady() {
		return hasSdCard();
	}
}
