/*
 * Builds the header maps sent with API requests: account token, registration and device ids, a
 * hardware fingerprint and the app version code. The values are read fresh on each call.
 * GsonRequest and HttpSender both start from defaultHeaders, and jsonHeaders adds a JSON content
 * type on top.
 */
package com.sysanor.main.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sysanor.main.App;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.DeviceFingerprint;
import com.seldeno.lib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public final class ApiHeaders {
    /**
     * Returns a new map on each call, so callers may add entries freely; a request built before a
     * token change keeps the old token.
     */
    public static Map<String, String> defaultHeaders() {

        Map<String, String> headers = new HashMap<>();

        headers.put("Token", AccountPrefs.getInstance().getToken());
        headers.put("Registration-Id", AccountPrefs.getInstance().getRegistrationId());
        headers.put("Device-Id", AccountPrefs.getInstance().getDeviceId());
        headers.put("Accept", "application/json");
        headers.put("Fingerprint", DeviceFingerprint.compute(Build.HARDWARE));
        // Uses the integer versionCode, e.g. code 57 gives "Android 57"; if the lookup fails the
        // header is "Android ".
        headers.put("App-Version", "Android " + getAppVersion(App.getAppContext()));

        return headers;
    }

    /**
     * 应用程序APP版本
     *
     * @return 应用程序版本号，获取失败时为空字符串
     */
    private static String getAppVersion(Context context) {
        String versionCode = "";
        try {
            // 获取packagemanager的实例
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = String.valueOf(packInfo.versionCode);
        } catch (Exception e) {
            LogUtil.debug(e.toString());
        }
        return versionCode;
    }

    public static Map<String, String> jsonHeaders() {
        Map<String, String> headers = ApiHeaders.defaultHeaders();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

}
