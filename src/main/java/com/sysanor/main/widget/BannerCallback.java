/*
 * Declares no methods; BannerPager stores an instance without calling it.
 */
package com.sysanor.main.widget;

public interface BannerCallback {
}
