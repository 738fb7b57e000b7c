/*
 * Tests payment of a red-packet order attached to a job seeded with JobPostTest's helpers.
 * Submitting the order is waited out until the order row in the Store gains a prepayid. The test
 * then marks that row paid and delivers a WeChat success to WXPayEntryActivity. A receipt dialog
 * with the price follows, and its button returns to the tab screen. The test object subscribes to
 * the default EventBus meanwhile, to record whether a pay-success event was posted.
 */
package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/**
 * Paying a red-packet order that a new post shows first. The WeChat stand-in never pays; only
 * this test makes WeChat answer paid, to see the receipt and the page close.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketPayTest {

    /**
     * Starts false for each test instance and is only set by onEvent.
     */
    private boolean paid;

    /**
     * The EventBus calls this public onEvent method on registered subscribers; the OR keeps the
     * flag true once any success event has arrived.
     */
    public void onEvent(EventAction action) {
        paid |= action.getType() == EventType.JOB_WXPAY_SUCCESS;
    }

    @Test
    public void aPaidAnswerShowsTheReceiptAndClosesThePage() {
        int me = JobPostTest.newUser("13916100006", "李梅");
        int job = JobPostTest.insertJob(me, "付款职位", 2);
        // The order's row id is read from the job's red_info, so this order is the one the post
        // form pays for.
        final JsonObject order = Phone.store().row("rp_orders",
                Phone.store().row("jobs", job).getAsJsonObject("red_info").get("order_id").getAsInt());
        Phone phone = Phone.startToTabs();
        phone.signIn("13916100006", "secret");
        JobPostTest.openPostForm(phone);
        phone.waitOn(JobDetailActivity.class);
        // Registered only once the job page is up, and unregistered before the check, so only
        // events from this payment count.
        EventBus.getDefault().register(this);
        phone.tap(R.id.redpacket_submit_order);
        // The prepayid appears on the order once the app's order request has reached the backend.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return order.has("prepayid");
            }
        });

        // WeChat pays, tells the backend and then the app.
        order.addProperty("status", "paid");
        order.addProperty("paid_at", "2026-03-02 11:00");
        order.addProperty("weixin_trade_sn", "wx-" + order.get("prepayid").getAsString());
        // An error code of 0 is WeChat's success code, so the entry activity handles this as a
        // paid answer.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("wxapi_resp_err_code", 0));
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("¥25.00", ((TextView) receipt.findViewById(R.id.redpacket_price)).getText().toString());
        // The receipt's button leads to the tab screen, checked last.
        receipt.findViewById(R.id.dialog_jump_searchjobs).performClick();
        phone.run(0);
        EventBus.getDefault().unregister(this);
        assertTrue(paid);
        phone.on(ActivityTab.class);
    }
}
