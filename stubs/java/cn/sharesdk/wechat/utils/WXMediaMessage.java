package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WeChat message: what WeChat hands to the app. */
public class WXMediaMessage {
    public Object mediaObject;
}
