/*
 * Handles the auto-scroll message by showing the banner's currentIndex page, then calling
 * startAutoPlay to refresh and schedule the next step.
 */
package com.sysanor.main.widget;

import android.os.Handler;
import android.os.Message;

final class PagerHandler extends Handler {
    final BannerPager banner;

    PagerHandler(BannerPager banner) {
        this.banner = banner;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.banner.setCurrentItem(this.banner.currentIndex);
        this.banner.startAutoPlay();
    }
}
