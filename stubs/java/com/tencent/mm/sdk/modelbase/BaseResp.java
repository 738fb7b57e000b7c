package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's answer base: errCode 0 is success, -1 an error, -2 cancelled. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
}
