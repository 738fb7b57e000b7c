/*
 * Tests the super card in two ways: applying to a job through the card dialog, and editing one's
 * own card field by field. The Store's cards table is read through a linear-scan helper, and input
 * dialogs are answered by filling their editText and pressing the positive button. In the first
 * test, a card missing one field blocks the application until the card editor fills it in and
 * saves. The second test opens a card built from the profile, changes every field through its
 * dialog or picker screen, and compares both the card page and the stored row.
 */
package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.plugin.cities.CitiesActivity;
import com.sysanor.main.ui.plugin.cities.ProvincesActivity;
import com.sysanor.main.ui.plugin.educationals.EducationalsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * The super card: applying to a job with it, an incomplete one being completed first; and my card
 * edited field by field and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperCardTest {

    /** The saved card of the user in the stand-in. */
    private static JsonObject card(int user) {
        // Returns the first card whose user_id matches, or null, which makes the caller's next get
        // fail.
        for (JsonObject card : Phone.store().rows("cards")) {
            if (card.get("user_id").getAsInt() == user) {
                return card;
            }
        }
        return null;
    }

    /** Types the text into the input dialog on top and confirms it. */
    private static void answer(Phone phone, String text) {
        // The latest AlertDialog must be an input dialog with an editText, or the cast lookup
        // gives null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(0);
    }

    private static void tapInDialog(Phone phone, Dialog dialog, int id) {
        // Asserting the click catches a view that has no click listener.
        assertTrue(dialog.findViewById(id).performClick());
        phone.run(0);
    }

    @Test
    public void anIncompleteCardIsCompletedInItsEditorAndThenTheApplicationReachesThePoster() {
        final Store store = Phone.store();
        final int poster = JobDetailTest.newUser("13916000021", "王经理", "星辰科技", "HR");
        final int me = JobDetailTest.newUser("13916000022", "李雷", "海川", "工程师");
        final int job = JobDetailTest.newJob(poster, "安卓工程师", "星辰科技");
        JsonObject card = new JsonObject();
        card.addProperty("user_id", me);
        // Every field but email is filled, so the card is incomplete only because email is
        // missing.
        for (String field : new String[] { "name", "gender", "location", "birthday", "degree", "phone", "declaration",
                "bg_corp_name", "bg_position_name", "bg_content" }) {
            // Each text names its field, so the editor's declaration row, for example, must read
            // the card's declaration text.
            card.addProperty(field, field.equals("gender") ? "m" : "李雷的" + field);
        }
        store.insert("cards", card);

        // A link to hand in a resume opens the job and its card at once.
        final Phone phone = Phone.startToTabs();
        phone.signIn("13916000022", "secret");
        // The link's key selects submitting to a job, and key2 is that job's id; the job page
        // opens with the card dialog over it.
        phone.openLink("hhyapp://open?key=jobsubmit&key2=" + job);
        phone.on(JobDetailActivity.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The latest dialog may still be the loading one, without the card's views.
                Dialog dialog = ShadowDialog.getLatestDialog();
                TextView name = dialog == null ? null : (TextView) dialog.findViewById(R.id.job_ticker_card_info_name);
                return name != null && dialog.isShowing() && "李雷的name".equals(name.getText().toString());
            }
        });
        // Opening the card dialog also makes the applicant follow the poster, which this wait
        // checks.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return store.follows(me, poster);
            }
        });
        // The same dialog stays open after the refused apply, so both taps go to one dialog
        // object.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapInDialog(phone, dialog, R.id.super_card_apply_btn);
        // The notice toast is the refusal for the incomplete card; no application is sent yet.
        assertEquals(phone.top().getString(R.string.apply_data_notice), Phone.toast());
        tapInDialog(phone, dialog, R.id.super_card_edit_jober_btn);
        phone.on(EditSuperCardActivity.class);
        assertEquals("李雷的declaration", phone.text(R.id.super_card_declaration));
        phone.tap(R.id.super_card_email_row);
        answer(phone, "lilei@example.com");
        phone.tap(R.id.save_button);
        // Saving the card returns to the job page, and the email is stored in the card row.
        phone.waitOn(JobDetailActivity.class);
        assertEquals("lilei@example.com", card(me).get("email").getAsString());

        phone.tap(R.id.text_job_apply);
        // Now that the card is complete, the same apply button succeeds.
        tapInDialog(phone, ShadowDialog.getLatestDialog(), R.id.super_card_apply_btn);
        phone.waitForToast(phone.top().getString(R.string.apply_success));
        JsonObject request = null;
        // The loop keeps the last request from this applicant; this test creates only one.
        for (JsonObject row : store.rows("job_requests")) {
            if (row.get("jobee_id").getAsInt() == me) {
                request = row;
            }
        }
        assertEquals(job, request.get("job_id").getAsInt());
        assertEquals(poster, request.get("jober_id").getAsInt());
        // The request copies the job's company and position names from the job.
        assertEquals("星辰科技", request.get("job_corp_name").getAsString());
        assertEquals("安卓工程师", request.get("job_position_name").getAsString());
    }

    @Test
    public void myCardTakenFromMyProfileIsEditedFieldByFieldAndSaved() {
        // No card row is seeded, so the card page shows the name and company from the user's
        // profile.
        final int me = JobDetailTest.newUser("13916000011", "钱八", "蓝海", "工程师");
        final Phone phone = Phone.startToTabs();
        phone.signIn("13916000011", "secret");
        phone.tap(R.id.chance_tab);
        phone.tap(R.id.mar_start_super_card);
        phone.on(SuperCardActivity.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.text(R.id.card_name).equals("钱八");
            }
        });
        assertEquals("蓝海", phone.text(R.id.bg_corp_view));
        phone.tap(R.id.edit_button);
        phone.on(EditSuperCardActivity.class);

        phone.tap(R.id.super_card_name_row);
        answer(phone, "钱小八");
        phone.tap(R.id.super_card_gender_row);
        // Item 1 of the gender list stores "f".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        phone.run(0);
        phone.tap(R.id.super_card_location_row);
        phone.on(ProvincesActivity.class);
        JobDetailTest.waitForMoreRows(phone, R.id.list, 1);
        // The province text is read before the tap, so the location check below does not depend on
        // which province is second.
        String province = phone.rowText(R.id.list, 1).trim();
        phone.tapItem(R.id.list, 1);
        phone.on(CitiesActivity.class);
        JobDetailTest.waitForMoreRows(phone, R.id.list, 0);
        String city = phone.rowText(R.id.list, 0).trim();
        phone.tapItem(R.id.list, 0);
        phone.on(EditSuperCardActivity.class);
        phone.tap(R.id.super_card_birthday_row);
        ((DatePicker) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.datePicker1)).updateDate(1990, 0, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(0);
        phone.tap(R.id.super_card_degree_row);
        phone.on(EducationalsActivity.class);
        JobDetailTest.waitForMoreRows(phone, R.id.list, 1);
        String degree = phone.rowText(R.id.list, 1).trim();
        phone.tapItem(R.id.list, 1);
        phone.on(EditSuperCardActivity.class);
        phone.tap(R.id.super_card_phone_row);
        answer(phone, "13916000012");
        phone.tap(R.id.super_card_email_row);
        answer(phone, "qian@example.com");
        phone.tap(R.id.super_card_declaration_row);
        answer(phone, "做好产品");
        phone.tap(R.id.super_card_corp_row);
        answer(phone, "星辰");
        phone.tap(R.id.super_card_position_row);
        answer(phone, "架构师");
        // The content field is typed in place, unlike the other fields, which each go through a
        // dialog.
        phone.type(R.id.super_card_content, "五年安卓");
        phone.tap(R.id.save_button);

        // The card page shows what was saved.
        phone.waitOn(SuperCardActivity.class);
        assertEquals("钱小八", phone.text(R.id.card_name));
        // The location is shown as the province and city joined by one space.
        assertEquals(province + " " + city, phone.text(R.id.location_view));
        // The email is shown in the view with id iv_work_time.
        assertEquals("qian@example.com", phone.text(R.id.iv_work_time));
        assertEquals("五年安卓", phone.text(R.id.bg_content_view));
        JsonObject card = card(me);
        assertEquals("f", card.get("gender").getAsString());
        assertEquals("1990-01-02", card.get("birthday").getAsString());
        assertEquals(degree, card.get("degree").getAsString());
        assertEquals("13916000012", card.get("phone").getAsString());
        assertEquals("做好产品", card.get("declaration").getAsString());
        assertEquals("星辰", card.get("bg_corp_name").getAsString());
        assertEquals("架构师", card.get("bg_position_name").getAsString());
    }
}
