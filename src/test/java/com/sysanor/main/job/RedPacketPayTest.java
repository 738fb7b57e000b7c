package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/**
 * Paying a red-packet job through WeChat. The WeChat stand-in never pays, so the order stays
 * unpaid: the page checks the result once more and reports no success. Only a test makes it
 * answer paid, to see the receipt and the page close.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketPayTest {

    private boolean paid;

    public void onEvent(EventAction action) {
        if (action.getType() == EventType.JOB_WXPAY_SUCCESS) {
            paid = true;
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private JobServer server;

    private JobDetailActivity payOrder77() {
        EventBus.getDefault().register(this);
        AccountPrefs.getInstance().setLogin(true);
        server = JobServer.install();
        server.reply("single_detail.json", JobDetailTest.DETAIL.replace("\"type\":\"normal\"",
                "\"type\":\"normal\",\"red_info\":{\"order_id\":77,\"status\":\"unpaid\",\"packet_count\":2,"
                        + "\"packet_unit_fee\":10,\"packet_fee\":20,\"pay_brokage\":1,\"total_fee\":21}"));
        // Each test's server names its own appid, so the pay helper kept across tests binds to
        // this test's application.
        server.reply("get_app_pay_requset_params.json", "{\"code\":1,\"data\":{\"appid\":\"wx-app-"
                + System.nanoTime() + "\",\"partnerid\":\"p\",\"prepayid\":\"pre-77\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = JobDetailActivity.newIntent(app, "red_position", 42, "", null);
        JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        server.settle();
        TextView amount = (TextView) activity.findViewById(R.id.redpacket_cancel_order);
        assertEquals("需支付 ¥21.00", amount.getText().toString());

        activity.findViewById(R.id.redpacket_submit_order).performClick();
        server.settle();
        assertTrue(server.last("get_app_pay_requset_params.json").contains("order_id=77"));
        return activity;
    }

    /**
     * WeChat answers through its entry activity.
     */
    private Intent weChatAnswer() {
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    @Test
    public void anUnpaidAnswerLeavesTheOrderUnpaid() {
        JobDetailActivity activity = payOrder77();
        server.reply("get_pay_result.json", "{\"code\":1,\"data\":{\"is_success\":false}}");
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer()).create();
        server.settle();

        assertTrue(server.last("get_pay_result.json").contains("order_id=77"));
        assertFalse(paid);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidAnswerShowsTheReceiptAndClosesThePage() {
        JobDetailActivity activity = payOrder77();
        server.reply("get_pay_result.json", "{\"code\":1,\"data\":{\"is_success\":true,\"total_fee\":21,"
                + "\"weixin_trade_sn\":\"wx-sn-1\",\"pay_type\":\"微信\"}}");
        Intent answer = weChatAnswer().putExtra("wxapi_resp_err_code", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        server.settle();

        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("¥21.00", ((TextView) receipt.findViewById(R.id.redpacket_price)).getText().toString());
        receipt.findViewById(R.id.dialog_jump_searchjobs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paid);
        assertTrue(activity.isFinishing());
    }
}
