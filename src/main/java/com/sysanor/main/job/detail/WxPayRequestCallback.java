/*
 * Receives the server's payment parameters for the order and passes them to WxPayHelper, which
 * starts the payment SDK. On error it only hides progress and shows the message or a generic tip.
 */
package com.sysanor.main.job.detail;

import com.sysanor.main.R;
import com.sysanor.main.model.ModelWXPayReq;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.wxapi.WxPayHelper;

final class WxPayRequestCallback implements com.sysanor.main.api.ApiCallback {

    final JobRedPacketFragment fragment;

    WxPayRequestCallback(JobRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        this.fragment.dismissProgress();

        // A null result or one of another type is dropped after the progress is hidden, so the
        // user sees neither a payment screen nor a toast.
        if (result != null && result instanceof ModelWXPayReq) {
            ModelWXPayReq wxPayReq = (ModelWXPayReq) result;

            // 调啦SDK了
            WxPayHelper.getInstance(fragment.getActivity()).pay(wxPayReq);
        }

    }

    @Override
    public final void onError(int code, String msg) {
        // The pay button's tag is left unchanged, so the next tap requests payment parameters
        // again.
        this.fragment.dismissProgress();

        if (StringUtils.isEmpty(msg)) {
            ToastUtil.show(R.string.error_tip);
        } else {
            ToastUtil.show(msg);
        }
    }
}
