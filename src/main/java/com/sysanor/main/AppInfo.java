package com.sysanor.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.seldeno.lib.util.LogUtil;

/**
 * Facts about the installed app and the screen it shows on.
 */
public final class AppInfo {

	private AppInfo() {
	}

	/** The versionCode of the manifest, 0 when it can't be read. */
	public static int getVersionCode() {
		Context context = App.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logException(e);
			return 0;
		}
	}

	/**
	 * The screen's size class: Configuration.SCREENLAYOUT_SIZE_SMALL (1), NORMAL (2), LARGE (3) or
	 * XLARGE (4); 0 when undefined.
	 */
	public static int getScreenSizeClass(Context context) {
		return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
