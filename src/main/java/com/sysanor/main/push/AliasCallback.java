/*
 * JPush callback for binding the logged-in user's alias. It logs the result. A non-zero code means
 * failure and triggers a rebind through PushAliasManager with the stored context. Success clears
 * that context.
 */
package com.sysanor.main.push;

import cn.jpush.android.api.TagAliasCallback;

import com.seldeno.lib.util.LogUtil;

import java.util.Set;

final class AliasCallback implements TagAliasCallback {

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // The status label is chosen by the code: 0 picks the success text and anything else the
        // failure text.
        String logs = "绑定Alias::" + (code == 0 ? "成功" : "失败") + " " + alias;
        LogUtil.log(logs);
        if (code != 0) {
            if (PushAliasManager.appContext != null) {
                // Retries by calling bindAlias again, which stores the context again and issues a
                // new setAlias with a new callback. Retries continue until a call returns 0 or the
                // context is cleared.
                PushAliasManager.bindAlias(PushAliasManager.appContext);
            }
        } else {
            // Clearing the shared context also stops any later failure callback from retrying.
            PushAliasManager.appContext = null;
        }
    }
}
