package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request base: what the app asks WeChat for. */
public abstract class BaseReq {
}
