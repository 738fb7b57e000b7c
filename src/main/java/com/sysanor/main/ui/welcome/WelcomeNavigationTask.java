/*
 * Runs once after the splash delay. On a first install it opens the first-run guide and marks
 * first install done; otherwise it opens the tab screen. In both cases it then closes the splash
 * with empty transition animations.
 */
package com.sysanor.main.ui.welcome;

import com.sysanor.main.AppConfig;
import com.sysanor.main.R;
import com.sysanor.main.ui.tab.ActivityTab;

final class WelcomeNavigationTask implements Runnable {

    final ActivityWelcome activity;

    WelcomeNavigationTask(ActivityWelcome activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The returned instance is discarded; the call runs before the static isFirstInstall
        // check.
        AppConfig.getInstance(activity);
        if (AppConfig.isFirstInstall()) {
            //启动首次安装界面
            activity.startActivity(ActivityFirstLaunch.createIntent(activity));
            // Marked done right after the guide has been started.
            AppConfig.getInstance(activity).markFirstInstallDone();
        } else {
            //跳转到主页
            activity.startActivity(ActivityTab.createIntent(activity));
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_empty, R.anim.anim_empty);
    }
}
