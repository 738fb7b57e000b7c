/*
 * Binds the JPush alias to the current login state. A logged-in user's id is set as the alias,
 * with AliasCallback retrying on failure. Otherwise a fixed alias is set through
 * UnbindAliasCallback, which only logs. Push is then resumed.
 */
package com.sysanor.main.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.sysanor.main.ui.account.AccountPrefs;

public final class PushAliasManager {

    /**
     * Shared with AliasCallback, which uses it to retry and sets it to null after a successful
     * bind.
     */
    static Context appContext;

    /**
     * synchronized on the class, so a retry from AliasCallback and an outside call cannot
     * interleave their context write and setAlias call.
     */
    public synchronized static void bindAlias(Context context) {
        appContext = context;
        if (AccountPrefs.getInstance().isLogin()) {
            JPushInterface.setAlias(context,
                    AccountPrefs.getInstance().getCurrentUserId(), new AliasCallback());
        } else {
            JPushInterface.setAlias(context, "00000000", new UnbindAliasCallback());
        }
        // Runs right after setAlias on both branches, without waiting for the callback result.
        JPushInterface.resumePush(context);
    }
}
