/*
 * Stores and reads a single boolean pause flag for app downloads, kept in the appPrivateData
 * shared preferences under the key puaseAppDownload.
 */
package com.sysanor.main.ui.web;

import android.content.Context;
import android.content.SharedPreferences;

public final class DownloadPrefs {
	
	public static void setAppDownloadPaused(Context context, boolean paused) {
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences("appPrivateData", Context.MODE_WORLD_READABLE).edit();
			editor.putBoolean("puaseAppDownload", paused);
			// commit writes synchronously; if any step throws, the exception is logged and the
			// flag is left as it was.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	public static boolean isAppDownloadPaused(Context context) {
		if (context != null) {
			SharedPreferences prefs = context.getSharedPreferences("appPrivateData", Context.MODE_WORLD_READABLE);
			if (prefs != null) {
				return prefs.getBoolean("puaseAppDownload", false);
			}
		}

		// A null context or missing preferences yields false, the same value returned when the key
		// was never set.
		return false;
	}
}
