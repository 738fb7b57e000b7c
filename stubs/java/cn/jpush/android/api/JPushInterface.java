package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the JPush Android SDK (no registry serves it): there is no push server, so init,
 * pause and resume do nothing and each alias is accepted (code 0, on the main thread). Messages
 * reach the app's receiver as the broadcasts its manifest declares: an intent with the action
 * ACTION_MESSAGE_RECEIVED and the extras EXTRA_MESSAGE and EXTRA_EXTRA.
 */
public final class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new AliasResult(callback, alias));
    }

    private static final class AliasResult implements Runnable {
        private final TagAliasCallback callback;
        private final String alias;

        AliasResult(TagAliasCallback callback, String alias) {
            this.callback = callback;
            this.alias = alias;
        }

        @Override
        public void run() {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }
}
