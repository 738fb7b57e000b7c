/*
 * Handles the server's answer to a payment-status query for the fragment's order. A failed request
 * or a missing result calls showPayError, which turns the pay button into a re-query button. A
 * result with is_success false only shows a failure toast. A successful one builds and shows a
 * centered dialog with trade number, paid time, pay type and amount, and its buttons and dismiss
 * listener decide where the user goes next.
 */
package com.sysanor.main.job.detail;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.model.ModelWXPayResult;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.text.DecimalFormat;

final class PayResultCallback implements com.sysanor.main.api.ApiCallback {

    final JobRedPacketFragment fragment;

    PayResultCallback(JobRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    public final void onSuccess(Object result) {
        ModelWXPayResult payResult = null;
        // Any value that is not a ModelWXPayResult, null included, is handled like a failed query.
        if (result != null && result instanceof ModelWXPayResult) {
            payResult = (ModelWXPayResult) result;
        }
        this.fragment.dismissProgress();
        if (payResult == null) {
            fragment.showPayError(null);
        } else {
            // An unsuccessful payment only shows a toast; unlike the null case, the pay button
            // keeps its current tag.
            if (payResult.is_success) {// 支付成功结果
                if (payResult != null) {
                    View dialogLayout = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.layout_pay_result, null);
                    TextView jumpView = (TextView) dialogLayout.findViewById(R.id.dialog_jump_searchjobs);
                    TextView tryAgainView = (TextView) dialogLayout.findViewById(R.id.dialog_redpacket_again);

                    TextView trade_sn_view = (TextView) dialogLayout.findViewById(R.id.redpacket_trade_no);
                    TextView created_at_view = (TextView) dialogLayout.findViewById(R.id.redpacket_paytime);
                    TextView pay_type_view = (TextView) dialogLayout.findViewById(R.id.redpacket_paytype);
                    TextView total_fee_view = (TextView) dialogLayout.findViewById(R.id.redpacket_price);

                    View weixinLayout = dialogLayout.findViewById(R.id.redpacket_trade_weixin_container);
                    // Only the trade-number row's visibility depends on weixin_trade_sn; the texts
                    // below are set in every case.
                    if (StringUtils.isEmpty(payResult.weixin_trade_sn)) {
                        weixinLayout.setVisibility(View.GONE);
                    } else {
                        weixinLayout.setVisibility(View.VISIBLE);
                    }
                    trade_sn_view.setText(this.fragment.getString(R.string.weixin_trade_no_str) + payResult.weixin_trade_sn);
                    created_at_view.setText(this.fragment.getString(R.string.weixin_trade_paytime_str) + payResult.paid_at);
                    pay_type_view.setText(this.fragment.getString(R.string.weixin_trade_paytype_str) + payResult.pay_type);
                    // The amount gets two decimals and a ¥ sign, for example 12.5 becomes ¥12.50
                    // and 0.3 becomes ¥0.30.
                    String priceStr = new DecimalFormat("##0.00").format(payResult.total_fee);
                    priceStr = "¥" + priceStr;
                    total_fee_view.setText(priceStr);

                    // 放弃继续支付 复位
                    this.fragment.dialogAction = JobRedPacketFragment.ACTION_NONE;

                    // dialogAction was reset just above, so a value left by an earlier dialog
                    // cannot make the dismiss listener navigate when this one closes without a
                    // button.
                    final Dialog dailog = new Dialog(this.fragment.getActivity(), R.style.Theme_Transparent);
                    dailog.setContentView(dialogLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // The window uses WRAP_CONTENT for both sizes, so the dialog is sized to its
                    // layout and centered.
                    Window window = dailog.getWindow();
                    window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置

                    WindowManager.LayoutParams params = window.getAttributes();
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);

                    // Each button only sets dialogAction and dismisses; PayDialogDismissListener
                    // does the navigation once, on dismiss.
                    jumpView.setOnClickListener(new DialogCloseListener(this.fragment, dailog));
                    tryAgainView.setOnClickListener(new DialogGiveUpListener(this.fragment, dailog));
                    dailog.setOnDismissListener(new PayDialogDismissListener(this.fragment));

                    dailog.show();
                }
            } else {
                ToastUtil.show(this.fragment.getString(R.string.wxpay_failed));
            }
        }
    }

    public final void onError(int code, String msg) {
        // Request errors on the query also put the pay button into re-query mode and show the
        // server message or a generic tip.
        fragment.showPayError(msg);
    }
}
