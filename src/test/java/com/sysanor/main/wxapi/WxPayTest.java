package com.sysanor.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.ModelWXPayReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

/**
 * A WeChat payment: the request goes to WeChat, whose answer comes back through
 * WXPayEntryActivity to the page that waits for JOB_WXPAY_SDK_CALLBACK.
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayTest {

    private EventAction received;

    public void onEvent(EventAction action) {
        if (action.getType() == EventType.JOB_WXPAY_SDK_CALLBACK) {
            received = action;
        }
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void payResultReachesThePageThatPaid() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        ModelWXPayReq req = new ModelWXPayReq();
        req.appid = "wx-server-app";
        req.partnerid = "p1";
        req.prepayid = "prepay-1";
        req.packageValue = "Sign=WXPay";
        req.noncestr = "n1";
        req.timestamp = "1700000000";
        req.sign = "s1";

        WxPayHelper.getInstance(app).pay(req);
        // The server's appid replaces the configured one.
        assertEquals("wx-server-app", WxConfig.appId);

        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        ActivityController<WXPayEntryActivity> controller =
                Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();

        assertTrue(received.getData() instanceof BaseResp);
        // The WeChat stand-in never pays.
        assertEquals(-2, ((BaseResp) received.getData()).errCode);
        assertTrue(controller.get().isFinishing());
    }
}
