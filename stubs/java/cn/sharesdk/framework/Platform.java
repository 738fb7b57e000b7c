package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a ShareSDK platform (sign-in and sharing through a third-party service that can't
 * be had here): no account is ever valid, and asking for the user's info ends in the listener's
 * onCancel, on the main thread.
 */
public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Cancel());
    }

    private final class Cancel implements Runnable {
        @Override
        public void run() {
            if (listener != null) {
                listener.onCancel(Platform.this, ACTION_USER_INFOR);
            }
        }
    }
}
