package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.SuperCard;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/**
 * The super card: applying to a job with it, and editing it.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperCardTest {

    static final String CARD = "{\"name\":\"李雷\",\"gender\":\"m\",\"location\":\"北京\",\"birthday\":\"1990-01-02\","
            + "\"degree\":\"本科\",\"phone\":\"13800000000\",\"email\":\"li@example.com\",\"declaration\":\"做好产品\","
            + "\"bg_corp_name\":\"星辰\",\"bg_position_name\":\"工程师\",\"bg_content\":\"五年安卓\"}";

    private JobServer server;
    private SuperCard updated;

    public void onEvent(EventAction action) {
        if (action.getType() == EventType.SUPERCARD_UPDATE_SUCCESSFUL) {
            updated = (SuperCard) action.getData();
        }
    }

    @Before
    public void setUp() {
        AccountPrefs.getInstance().setLogin(true);
        AccountPrefs.getInstance().setCurrentUserId("1");
        server = JobServer.install();
        server.reply("scard/card_info.json", "{\"code\":1,\"data\":{\"scard\":" + CARD + "}}");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void applyToAJobWithTheCard() {
        server.reply("single_detail.json", JobDetailTest.DETAIL);
        server.reply("v1.9/zy/scard/requests.json", "{\"code\":1,\"data\":{\"result\":true}}");
        Intent intent = JobDetailActivity.newNormalIntent(RuntimeEnvironment.getApplication(), 42, "feed");
        JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        server.settle();

        activity.findViewById(R.id.text_job_apply).performClick();
        server.settle();
        // Applying follows the poster and shows the card.
        assertTrue(server.last("zy/follow.json") != null);
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.super_card_apply_btn).performClick();
        server.settle();

        String body = server.body("v1.9/zy/scard/requests.json");
        assertTrue(body, body.contains("jober_id=5"));
        assertTrue(body, body.contains("job_id=42"));
        assertFalse(card.isShowing());
    }

    @Test
    public void editedGenderIsSaved() {
        EventBus.getDefault().register(this);
        server.reply("jobsite.example/v1.9/zy/scard/card_info.json",
                "{\"code\":1,\"data\":{\"scard\":" + CARD.replace("\"m\"", "\"f\"") + "}}");
        SuperCard card = new Gson().fromJson(CARD, SuperCard.class);
        EditSuperCardActivity activity = Robolectric.buildActivity(EditSuperCardActivity.class,
                EditSuperCardActivity.newIntent(RuntimeEnvironment.getApplication(), card)).setup().get();

        activity.findViewById(R.id.super_card_gender_row).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.save_button).performClick();
        server.settle();

        String body = server.body("jobsite.example/v1.9/zy/scard/card_info.json");
        assertTrue(body, body.contains("card%5Bgender%5D=f"));
        assertEquals("f", updated.getGender());
        assertTrue(activity.isFinishing());
    }
}
