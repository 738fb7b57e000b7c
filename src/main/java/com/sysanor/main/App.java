/*
 * Application subclass whose onCreate runs once per process before any other component. It turns
 * off every LogUtil level, stores itself and the application context in statics, creates the
 * AppConfig singleton and sets the login flag from the saved token. It then starts the map, share
 * and push SDKs, measures the screen and configures the global ImageLoader. getInstance and
 * getAppContext return null until onCreate has run. The instance also holds per-process UI flags
 * shared across screens.
 */
package com.sysanor.main;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.seldeno.lib.util.LogUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sysanor.main.ui.account.AccountPrefs;

/**
 * Application
 */
public class App extends Application {

	private boolean updateDownloading;
	private String openChatPartnerId;

	private boolean tabScreenOpen;
	public final boolean isTabScreenOpen() {
		return tabScreenOpen;
	}
	public final void setTabScreenOpen(boolean tabScreenOpen) {
		this.tabScreenOpen = tabScreenOpen;
	}

	private static App instance;
	public static synchronized App getInstance() {
		return instance;
	}

	private static Context appContext;
	private static AppConfig appConfig;

	@Override
	public void onCreate() {
		super.onCreate();

		// 设置日志开关
		LogUtil.verboseEnabled = false;
		LogUtil.debugEnabled = false;
		LogUtil.infoEnabled = false;
		LogUtil.warnEnabled = false;
		LogUtil.errorEnabled = false;
		LogUtil.exceptionEnabled = false;

		//保存实例和上下文
		instance = this;
		// This must be set before AppEnvironment is first used below, because its static block
		// reads StoragePaths, whose initializer calls getAppContext() to get the app folder name.
		appContext = getApplicationContext();

		//生成用户相关首选项
		appConfig = AppConfig.getInstance(this);

		//是否已经登录
		AccountPrefs accountPrefs = AccountPrefs.getInstance();
		// TextUtils.isEmpty is true for both null and "", so the user counts as logged in only
		// when a non-empty token is stored.
		if(!TextUtils.isEmpty(accountPrefs.getToken())) {
			accountPrefs.setLogin(true);
		} else {
			accountPrefs.setLogin(false);
		}
		
		SDKInitializer.initialize(getApplicationContext());
		//初始化分享
		ShareSDK.initSDK(this);
		//初始化JPush
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		
		//初始化屏幕宽高
		AppEnvironment.initScreenSize(this);

		//初始化UniversalImageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.diskCacheSize(50 * 1024 * 1024) // 50 Mb
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();
		// ImageLoader must be initialized before any displayImage call. The settings above give
		// thread priority NORM_PRIORITY - 2 (3), load the newest request first, and cap the disk
		// cache at 52,428,800 bytes.
		ImageLoader.getInstance().init(config);
	}

	public static Context getAppContext() {
		return appContext;
	}

	public final boolean isUpdateDownloading() {
		return updateDownloading;
	}
	public final void setUpdateDownloading(boolean updateDownloading) {
		this.updateDownloading = updateDownloading;
	}
	
	
	public final String getOpenChatPartnerId() {
		return openChatPartnerId;
	}
	public final void setOpenChatPartnerId(String openChatPartnerId) {
		this.openChatPartnerId = openChatPartnerId;
	}
}
