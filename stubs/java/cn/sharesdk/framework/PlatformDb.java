package cn.sharesdk.framework;

/** Stand-in for ShareSDK's stored account of a platform: none is ever signed in. */
public final class PlatformDb {
    public String getUserId() {
        return null;
    }
}
