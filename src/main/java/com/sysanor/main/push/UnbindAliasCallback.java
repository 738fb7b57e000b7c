/*
 * JPush callback for the logged-out alias bind. It logs the result code and alias. Unlike
 * AliasCallback it never retries on failure and does not touch PushAliasManager's stored context.
 */
package com.sysanor.main.push;

import cn.jpush.android.api.TagAliasCallback;

import com.seldeno.lib.util.LogUtil;

import java.util.Set;

final class UnbindAliasCallback implements TagAliasCallback {

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs = "unlogin 绑定Alias::" + (code == 0 ? "成功" : "失败") + " " + alias;
        LogUtil.log(logs);
    }
}
