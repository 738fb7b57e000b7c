package com.sysanor.main.wxapi;

/**
 * 功能： 微信配置类
 */
public final class WxConfig {

    // 微信 AppId，支付时若服务端返回的 appid 不同会被替换
    public static String appId = "YOUR_WECHAT_APP_ID";
}
