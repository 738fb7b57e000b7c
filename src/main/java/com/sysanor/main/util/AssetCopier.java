package com.sysanor.main.util;

import android.content.Context;

import com.seldeno.lib.util.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * Copies a raw resource, such as a bundled SQLite file, to a path.
 */
public final class AssetCopier {

	private AssetCopier() {
	}

	/** Writes the resource over the file at path; false when that fails. */
	public static boolean copyRawToFile(Context context, int rawRes, String path) {
		try {
			FileUtils.copy(context.getResources().openRawResource(rawRes), new File(path));
			return true;
		} catch (IOException e) {
			LogUtil.logException(e);
			return false;
		} catch (RuntimeException e) {
			LogUtil.logException(e);
			return false;
		}
	}
}
