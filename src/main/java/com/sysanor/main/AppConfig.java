/*
 * Process-wide preference store holding one-shot "first time" flags, built on PreferenceHelper
 * over the file named "AppConfig". getInstance lazily creates the single instance. The static
 * isFirst... readers go through that instance, so getInstance must run first, as App.onCreate
 * does. Each mark...Done method writes false under the same key its reader reads, so the reader
 * returns false afterwards.
 */
package com.sysanor.main;

import android.content.Context;

import com.seldeno.lib.util.PreferenceHelper;

/**
 * 定义默认首选项，获取或者修改首选项
 * 
 * */
public final class AppConfig extends PreferenceHelper {

	private static AppConfig instance;
	public static AppConfig getInstance(Context context) {
		if(instance == null) {
			// The application context is kept instead of the caller's, so the long-lived singleton
			// never holds on to an Activity.
			instance = new AppConfig(context.getApplicationContext());
		}
		return instance;
	}

	//首次启动
	private boolean firstLaunchFlag;
	public static boolean isFirstLaunch() {
		return instance.getBoolean("is_first_launch");
	}
	public final void markFirstLaunchDone() {
		firstLaunchFlag = false;
		putBoolean("is_first_launch", false);
	}

	private boolean firstRssFlag;
	public static boolean isFirstRss() {
		return instance.getBoolean("is_first_rss");
	}
	public final void markFirstRssDone() {
		firstRssFlag = false;
		putBoolean("is_first_rss", false);
	}

	public static boolean isFirstIndividualHome() {
		return instance.getBoolean("is_first_individual_home");
	}

	public static boolean isFirstMeetToIndiviHome() {
		return instance.getBoolean("is_first_meet_to_indivi_home");
	}

	//安装后第一次
	private boolean firstInstallFlag;
	public static boolean isFirstInstall() {
		return instance.getBoolean("is_first_install");
	}
	public final void markFirstInstallDone() {
		firstInstallFlag = false;
		putBoolean("is_first_install", false);
	}
	
	private boolean firstClickFlag;
	public static boolean isFirstClick() {
		return instance.getBoolean("is_first_click");
	}
	public final void markFirstClickDone() {
		firstClickFlag = false;
		putBoolean("is_first_click", false);
	}

	public static boolean isFirstMeet() {
		return instance.getBoolean("is_first_meet");
	}

	private String oldLoginName;

	private AppConfig(Context context) {
		super(context, "AppConfig");
		// If reading the old login name throws, the exception is ignored and oldLoginName stays
		// null.
		try {
			oldLoginName = getString("old_login_name");
		} catch (Exception e) {
		}
	}
}
