/*
 * Starts WeChat payments from a server-supplied request model through a lazily created singleton
 * that holds one WeChat API handle. getInstance builds and registers that handle with
 * WxConfig.appId on first use. pay then validates the model, rebuilds the handle when the server's
 * app id differs, copies the fields into a PayReq and sends it.
 */
package com.sysanor.main.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.model.ModelWXPayReq;

/**
 * 类描述： 微信支付调起
 */
public class WxPayHelper {
    private static Context appContext = null;

    private IWXAPI wxApi;
    private static WxPayHelper instance;

    private WxPayHelper() {
        wxApi = WXAPIFactory.createWXAPI(appContext, WxConfig.appId);
        wxApi.registerApp(WxConfig.appId);
    }

    public static WxPayHelper getInstance(Context context) {
        // The context is stored on every call, but only the first call and any handle rebuilt
        // later in pay use it.
        appContext = context;
        if (instance == null) {
            synchronized (WxPayHelper.class) {
                if (instance == null) instance = new WxPayHelper();
            }
        }
        return instance;
    }

    public final void pay(ModelWXPayReq model) {
        if (model == null) {
            ToastUtil.show("微信支付参数为空！");
            return;
        }
        // Payment needs the installed WeChat to report a supported API level at or above this
        // threshold.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            ToastUtil.show("你的微信版本不支持");
            return;
        }
        if (StringUtils.isEmpty(model.appid)) {
            ToastUtil.show("微信支付参数不正确！");
            return;
        }

        // On a case-insensitive mismatch the shared WxConfig.appId is overwritten, so later reads
        // of it see the server's id.
        if (!WxConfig.appId.equalsIgnoreCase(model.appid)) {
            WxConfig.appId = model.appid;
            wxApi = WXAPIFactory.createWXAPI(appContext, WxConfig.appId);
            wxApi.registerApp(WxConfig.appId);
        }

        PayReq req = new PayReq();
        req.appId = model.appid;
        req.partnerId = model.partnerid;
        req.prepayId = model.prepayid;
        req.packageValue = model.packageValue;
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.sign = model.sign;
        wxApi.sendReq(req);
    }
}
