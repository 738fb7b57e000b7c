/*
 * Advances the banner's shared page index by one, wrapping at the url count, then signals its
 * handler to show that page.
 */
package com.sysanor.main.widget;

final class AutoScrollTask implements Runnable {
    final BannerPager banner;

    AutoScrollTask(BannerPager banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        this.banner.currentIndex = (this.banner.currentIndex + 1) % this.banner.urls.size();
        this.banner.handler.sendEmptyMessage(0);
    }
}
