package com.sysanor.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.my.activity.ActivityUpdateMyInfo;
import com.sysanor.main.ui.plugin.cities.CitiesActivity;
import com.sysanor.main.ui.plugin.cities.ProvincesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/**
 * Profiles: my profile's fields edited through their dialogs and pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Taps a row after a pause, as taps closer than half a second count as one. */
    private static void tapLater(Phone phone, int id) {
        phone.run(600);
        phone.tap(id);
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Types the text into the field of the input dialog on top and confirms it. */
    private static void answer(Phone phone, String text) {
        ((TextView) dialog().findViewById(R.id.editText)).setText(text);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(0);
    }

    /** Picks the choice at the position of the list dialog on top. */
    private static void choose(Phone phone, int position) {
        shadowOf(dialog()).clickOnItem(position);
        phone.run(0);
    }

    private static void waitForText(final Phone phone, final int id, final String text) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.top().findViewById(id) != null && text.equals(phone.text(id));
            }
        });
    }

    private static void waitForField(Phone phone, final JsonObject row, final String field, final String value) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return row.has(field) && value.equals(row.get(field).getAsString());
            }
        });
    }

    @Test
    public void myProfileFieldsAreEditedThroughTheirDialogsAndShownAgainOnTheNextVisit() {
        Store store = Phone.store();
        JsonObject me = store.row("users", RelationsTest.newUser("13914100001", "沈一", true));
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914100001", "secret");
        phone.tap(R.id.me_setting_layout_1);
        phone.on(ActivityUpdateMyInfo.class);
        waitForText(phone, R.id.tv_name, "沈一");

        tapLater(phone, R.id.baseInfo_name);
        answer(phone, "沈一帆");
        waitForText(phone, R.id.tv_name, "沈一帆");
        tapLater(phone, R.id.baseInfo_gender);
        choose(phone, 0);
        waitForField(phone, me, "sex", "m");
        tapLater(phone, R.id.lifeInfo_birthday);
        ((DatePicker) dialog().findViewById(R.id.datePicker1)).updateDate(1990, 5, 15);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(phone, R.id.tv_birthday, "1990-06-15");
        tapLater(phone, R.id.lifeInfo_address);
        phone.on(ProvincesActivity.class);
        phone.tapItem(R.id.list, 0);
        phone.on(CitiesActivity.class);
        phone.tapItem(R.id.list, 0);
        phone.on(ActivityUpdateMyInfo.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.text(R.id.tv_address).startsWith("北京 ");
            }
        });
        String address = phone.text(R.id.tv_address);
        tapLater(phone, R.id.lifeInfo_marriage);
        choose(phone, 1);
        tapLater(phone, R.id.lifeInfo_salary);
        choose(phone, 2);
        tapLater(phone, R.id.linkInfo_weibo);
        answer(phone, "shenyi");
        tapLater(phone, R.id.loveDesTextView);
        answer(phone, "山水之间");
        waitForText(phone, R.id.loveDesTextView, "山水之间");

        assertEquals("沈一帆", me.get("name").getAsString());
        assertEquals("1990-06-15", me.get("birthday").getAsString());
        assertEquals(address, me.get("address").getAsString());
        assertEquals("1", me.get("marriage").getAsString());
        assertEquals("3", me.get("salary").getAsString());
        assertEquals("shenyi", me.getAsJsonObject("contact_information").get("weibo").getAsString());
        // The next visit shows what the backend keeps.
        String shown = phone.screenText();
        phone.top().finish();
        tapLater(phone, R.id.me_setting_layout_1);
        phone.on(ActivityUpdateMyInfo.class);
        waitForText(phone, R.id.tv_name, "沈一帆");
        assertEquals(shown, phone.screenText());
    }
}
