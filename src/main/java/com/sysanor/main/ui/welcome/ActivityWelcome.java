/*
 * Splash screen that asks LocationHelper for a location and, after a fixed 2000 ms delay, hands
 * off to WelcomeNavigationTask. A received location is stored in AppEnvironment.location, a
 * failure is ignored, and navigation waits for neither.
 */
package com.sysanor.main.ui.welcome;

import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.location.Location;
import com.sysanor.main.location.LocationCallback;
import com.sysanor.main.location.LocationHelper;

/*************************
 * 欢迎界面
 ************************/
public class ActivityWelcome extends BaseActivity implements LocationCallback {

    private Handler handler = new Handler();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationHelper.getInstance().addListener(this);
        LocationHelper.getInstance().requestLocation();
        handler.postDelayed(new WelcomeNavigationTask(this), 2000);
    }

    @Override
    public void onDestroy() {
        // Drops the pending navigation task and the location listener so neither runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        LocationHelper.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush resume and pause calls follow the activity's resume and pause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public final void onLocationReceived(Location location) {
        AppEnvironment.location = location;
    }

    @Override
    public final void onLocationFailed(String msg) {

    }
}
