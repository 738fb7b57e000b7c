package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK (no registry serves it): sharing and sign-in need no set-up here. */
public final class ShareSDK {
    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
