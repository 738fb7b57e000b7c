/*
 * Shows the about screen: it sets the title, reads this app's own versionName from the
 * PackageManager and formats it into the version_name string resource. It then lets a tap on the
 * about layout close the screen through AboutAppFinishListener. The injected views are used right
 * after super.onCreate returns, so by then they must already be bound.
 */
package com.sysanor.main.ui.my.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;

/**
 * 关于页面
 */

public class ActivityAboutApp extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.versionText)
	private TextView versionText;
	@ViewInject(R.id.about_sysanor_layout)
	private RelativeLayout aboutLayout;
	
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_about_app;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title.setText("关于");
		PackageInfo packageInfo = null;  
		try {  
			// Flags of 0 ask for no extra package sections, because only versionName is read.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);  
		} catch (PackageManager.NameNotFoundException e) {  
			 
			LogUtil.error(e.toString());
		}
		// The resource string is the format pattern, so it needs one placeholder that versionName
		// fills, e.g. a "%s" in the pattern becomes the installed version text.
		String version = String.format(getResources().getString(R.string.version_name), packageInfo.versionName);
		versionText.setText(version);
		aboutLayout.setOnClickListener(new AboutAppFinishListener(this));
		
	}
}
