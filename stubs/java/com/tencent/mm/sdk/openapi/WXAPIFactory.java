package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK (WeChat Pay is a billing service and is not rebuilt): the API
 * reports a WeChat that supports pay, but a pay request never pays. sendReq answers at once the
 * way WeChat does, by starting the app's wxapi.WXPayEntryActivity, whose handleIntent hands
 * onResp a PayResp with errCode -2 (not paid, the request ended without payment).
 */
public final class WXAPIFactory {
    /** The support level from which WeChat takes pay requests. */
    static final int PAY_SUPPORTED_SDK_INT = 0x22000001;
    static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
    static final String EXTRA_ERR_STR = "wxapi_resp_err_str";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return PAY_SUPPORTED_SDK_INT;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent intent = new Intent()
                    .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .putExtra(EXTRA_ERR_CODE, -2)
                    .putExtra(EXTRA_ERR_STR, "not paid")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
