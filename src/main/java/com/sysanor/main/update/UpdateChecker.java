/*
 * Sends a Volley GET to the version endpoint with the device type and the current version code.
 * Gson parses the reply, and VersionResponseListener decides whether to offer an upgrade. One
 * instance is created lazily and serves both as the entry point and as the request tag.
 */
package com.sysanor.main.update;

import android.content.Context;

import com.android.volley.Request;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.AppInfo;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本检查
 */
public final class UpdateChecker {
    private static UpdateChecker instance;

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    public final void checkUpdate(final Context context) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("device_type", "android_phone");
        // The version code goes out as a decimal string, so code 12 is sent as "12".
        map.put("version_no", String.valueOf(AppInfo.getVersionCode()));

        // The type token tells Gson to parse the body as BaseResponse<Version>.
        GsonRequest<BaseResponse<Version>> gsonRequest = new GsonRequest(Request.Method.GET,
                "http://api.update.example/zy/version.json",
                map,
                new VersionTypeToken(this).getType(),
                new VersionResponseListener(this, context),
                new UpdateErrorListener(this));

        // Using this instance as the tag lets the cancel drop any earlier check still in flight,
        // so only the newest request's listeners run.
        VolleyQueue.cancel(this);

        VolleyQueue.add(gsonRequest, this);
    }
}
