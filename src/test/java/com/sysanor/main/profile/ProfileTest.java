/*
 * Tests profile editing and the actions on another user's profile, all driven through the Phone
 * helper against a backend Store. Helpers answer the dialog on top, pause between taps, wait on
 * conditions polled by phone.waitFor and look up rows in the Store. Store rows are JsonObjects
 * that the backend changes in place, so a test keeps a row and waits on its fields instead of
 * re-reading it. Editor rows are the children of container ViewGroups, while feeds and relations
 * are adapter lists with headers. Taps on editor rows are spaced out by tapLater, because the app
 * treats taps under half a second apart as one.
 */
package com.sysanor.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.chat.IMChatActivity;
import com.sysanor.main.ui.my.activity.ActivityAddItem;
import com.sysanor.main.ui.my.activity.ActivityPics;
import com.sysanor.main.ui.my.activity.ActivityUserFeeds;
import com.sysanor.main.ui.my.profile.ImageCropper;
import com.sysanor.main.ui.others.activity.ActivityComplaint;
import com.sysanor.main.ui.others.activity.ActivityOtherInfo;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.view.SkillTagView;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.ui.view.SkillView;
import com.sysanor.main.ui.my.activity.ActivityUpdateMyInfo;
import com.sysanor.main.ui.plugin.educationals.EducationalsActivity;
import com.sysanor.main.ui.plugin.industriesl.FunctionsActivity;
import com.sysanor.main.ui.plugin.industriesl.Industriesl1Activity;
import com.sysanor.main.ui.plugin.industriesl.Industriesl2Activity;
import com.sysanor.main.ui.plugin.cities.CitiesActivity;
import com.sysanor.main.ui.plugin.cities.ProvincesActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import backend.Store;

/**
 * Profiles: my profile's fields edited through their dialogs and pickers, my work experiences
 * and educations, my skills and a friend's skill endorsed; a user's feeds; another user's profile
 * with all that can be done there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Taps a row after a pause, as taps closer than half a second count as one. */
    private static void tapLater(Phone phone, int id) {
        // 600 milliseconds exceeds the half-second window.
        phone.run(600);
        phone.tap(id);
    }

    private static AlertDialog dialog() {
        // Fetched again on every call, so a caller that reads twice always acts on whichever
        // dialog is latest at that moment.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Types the text into the field of the input dialog on top and confirms it. */
    private static void answer(Phone phone, String text) {
        ((TextView) dialog().findViewById(R.id.editText)).setText(text);
        // A second dialog() call here still returns the same input dialog, since setting the text
        // opens no new one.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(0);
    }

    /** Picks the choice at the position of the list dialog on top. */
    private static void choose(Phone phone, int position) {
        // Fails through dialog() if no list dialog is showing.
        shadowOf(dialog()).clickOnItem(position);
        phone.run(0);
    }

    /** Sets the month picker of the dialog on top and taps its button "完成". */
    private static void pickMonth(Phone phone, int year, int month) {
        ((DatePicker) dialog().findViewById(R.id.datePicker1)).updateDate(year, month, 1);
        // The day is fixed at 1, and months count from 0, so pickMonth(2014, 6) is saved as
        // "2014-07".
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(0);
    }

    /** Taps the first row of the list on top, once it is there. */
    private static void pickFirst(Phone phone, Class<? extends android.app.Activity> screen, int list) {
        phone.on(screen);
        phone.tapItem(list, 0);
    }

    /** Saves the form of ActivityAddItem and waits for the profile editor to show the rows again. */
    private static void save(Phone phone, int container, int rows) {
        phone.tap(R.id.save_btn);
        // The form closes on save, so the editor must be on top again before its container can be
        // counted.
        phone.waitOn(ActivityUpdateMyInfo.class);
        waitForRows(phone, container, rows);
    }

    private static void waitForRows(final Phone phone, final int container, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The editor must be on top, so a count read from another screen cannot satisfy
                // the wait.
                return phone.top() instanceof ActivityUpdateMyInfo && ((ViewGroup) phone.view(container)).getChildCount() == rows;
            }
        });
    }

    /** The text of a view in the row at the position of the container. */
    private static String rowText(Phone phone, int container, int position, int id) {
        // Rows are direct children of the container, not adapter views, so position 0 is the first
        // row with no header offset.
        return ((TextView) ((ViewGroup) phone.view(container)).getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Runs until the stand-in's table has a row whose field holds the number, and gives it. */
    private static JsonObject waitForRow(Phone phone, final String table, final String field, final int value) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                for (JsonObject row : Phone.store().rows(table)) {
                    if (row.has(field) && row.get(field).getAsInt() == value) {
                        return true;
                    }
                }
                return false;
            }
        });
        // The row found during the wait is looked up again, since the condition can only return a
        // boolean.
        return rowWith(Phone.store(), table, field, value);
    }

    /** The first row of the stand-in's table whose field holds the number. */
    private static JsonObject rowWith(Store store, String table, String field, int value) {
        for (JsonObject row : store.rows(table)) {
            if (row.has(field) && row.get(field).getAsInt() == value) {
                return row;
            }
        }
        // Throwing here names the table, field and value in the failure, instead of returning
        // null.
        throw new AssertionError("no row of " + table + " with " + field + " " + value);
    }

    /** The rows of the stand-in's table that are the user's. */
    private static List<JsonObject> rowsOf(Store store, String table, int user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.rows(table)) {
            // Every row of the table needs a user_id, or getAsInt fails.
            if (row.get("user_id").getAsInt() == user) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The skill tag in the container that shows the name, once it is there. */
    private static View skillTag(final Phone phone, final int container, final String name) {
        // A one-element array lets the anonymous condition hand its match back to this method.
        final View[] found = new View[1];
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The container is checked on the top activity first, so the lookup does not fail
                // while another screen is still in front.
                found[0] = phone.top().findViewById(container) == null ? null : tag(phone.view(container), name);
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static View tag(View view, String name) {
        // Stops at a skill view even when its name differs, so tags nested inside a skill view are
        // not searched.
        if (view instanceof SkillTagView || view instanceof SkillView) {
            return name.equals(((TextView) view.findViewById(R.id.name)).getText().toString()) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tag(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A status of the user, newest of all so far. */
    private static void post(int user, String content) {
        JsonObject status = new JsonObject();
        status.addProperty("user_id", user);
        // All posts share one publish time, and the list shows the later-inserted one first, as
        // the feed test's checks on the 12th and 13th posts show.
        status.addProperty("zy_feed_type", 1);
        status.addProperty("content", content);
        status.addProperty("published_at", "2026-12-01 09:00");
        Phone.store().insert("statuses", status);
    }

    private static void waitForListRows(final Phone phone, final int list, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Requires the list on the top activity before counting its rows.
                return phone.top().findViewById(list) != null && phone.rows(list) == rows;
            }
        });
    }

    /** The view of the row at the position (headers left out) of the list, as the list makes it. */
    private static View row(Phone phone, int id, int position) {
        ListView list = (ListView) phone.view(id);
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static void waitForText(final Phone phone, final int id, final String text) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.top().findViewById(id) != null && text.equals(phone.text(id));
            }
        });
    }

    private static void waitForHint(final Phone phone, final int id, final String hint) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // String.valueOf turns a missing hint into "null", so the wait keeps polling
                // instead of failing.
                return phone.top().findViewById(id) != null && hint.equals(String.valueOf(((TextView) phone.view(id)).getHint()));
            }
        });
    }

    private static void waitForField(Phone phone, final JsonObject row, final String field, final String value) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The row is the Store's live object, so a backend update shows up here without
                // any re-read.
                return row.has(field) && value.equals(row.get(field).getAsString());
            }
        });
    }

    @Test
    public void myProfileFieldsAreEditedThroughTheirDialogsAndShownAgainOnTheNextVisit() throws Exception {
        Store store = Phone.store();
        // The test holds the user's own Store row, so each later check reads the values as the
        // backend saved them.
        final JsonObject me = store.row("users", RelationsTest.newUser("13914100001", "沈一", true));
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
        // List item 0 of the gender dialog saves sex "m".
        waitForField(phone, me, "sex", "m");
        tapLater(phone, R.id.lifeInfo_birthday);
        ((DatePicker) dialog().findViewById(R.id.datePicker1)).updateDate(1990, 5, 15);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(phone, R.id.tv_birthday, "1990-06-15");
        tapLater(phone, R.id.lifeInfo_address);
        phone.on(ProvincesActivity.class);
        // The first province and the first city are taken; the saved address begins with that
        // province's name and a space.
        phone.tapItem(R.id.list, 0);
        phone.on(CitiesActivity.class);
        phone.tapItem(R.id.list, 0);
        phone.on(ActivityUpdateMyInfo.class);
        // The screen's reload on return races the address's save, so the stand-in is asked.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return me.has("address") && me.get("address").getAsString().startsWith("北京 ");
            }
        });
        // The saved address is kept for the check on the next visit.
        String address = me.get("address").getAsString();
        tapLater(phone, R.id.lifeInfo_marriage);
        // Marriage item 1 saves "1", while salary item 2 saves "3", as the asserts below show:
        // salary values are one more than the item position.
        choose(phone, 1);
        tapLater(phone, R.id.lifeInfo_salary);
        choose(phone, 2);
        tapLater(phone, R.id.linkInfo_weibo);
        answer(phone, "shenyi");
        tapLater(phone, R.id.loveDesTextView);
        answer(phone, "山水之间");
        waitForText(phone, R.id.loveDesTextView, "山水之间");
        // The picture: picked in the gallery, cropped by the system's cropper, then uploaded.
        tapLater(phone, R.id.baseInfo_head);
        ArrayList<String> picked = new ArrayList<String>();
        picked.add("/sdcard/DCIM/me.jpg");
        // The gallery answers with the chosen path in a list under the "obj" extra, delivered when
        // that screen finishes.
        phone.on(SelectPicActivity.class).setResult(Activity.RESULT_OK, new Intent().putExtra("obj", picked));
        phone.top().finish();
        phone.run(0);
        // Three bytes in the crop target give the upload an existing file.
        File face = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        // The crop intent is built exactly as the editor's, so Robolectric matches it to the
        // activity the editor started and hands the result to that request.
        shadowOf(phone.on(ActivityUpdateMyInfo.class)).receiveResult(ImageCropper.createCropIntent(
                Uri.fromFile(new File("/sdcard/DCIM/me.jpg")), Uri.fromFile(face)), Activity.RESULT_OK, null);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Once the upload finishes, the user's logo ends with the cropped file's name.
                return me.get("logo").getAsString().endsWith("faceImage.jpg");
            }
        });

        assertEquals("沈一帆", me.get("name").getAsString());
        assertEquals("1990-06-15", me.get("birthday").getAsString());
        assertEquals("1", me.get("marriage").getAsString());
        assertEquals("3", me.get("salary").getAsString());
        assertEquals("shenyi", me.getAsJsonObject("contact_information").get("weibo").getAsString());
        // The closed editor hears the screen no more, and the next visit shows what the backend keeps.
        phone.top().finish();
        phone.run(0);
        // No receiver whose class name ends in ScreenReceiver may stay registered after the editor
        // closes.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(registered.broadcastReceiver.getClass().getName().endsWith(".ScreenReceiver"));
        }
        tapLater(phone, R.id.me_setting_layout_1);
        phone.on(ActivityUpdateMyInfo.class);
        // The name, birthday, address and weibo must all appear on the reopened screen, loaded
        // again from the backend.
        final String[] kept = { "沈一帆", "1990-06-15", address, "shenyi" };
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                String shown = phone.screenText();
                for (String value : kept) {
                    if (!shown.contains(value)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Test
    public void workExperiencesAndEducationsAreAddedWithTheirPickersEditedAndDeleted() {
        Store store = Phone.store();
        int me = RelationsTest.newUser("13914100002", "韩二", false);
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914100002", "secret");
        phone.tap(R.id.me_setting_layout_1);
        waitForText(phone, R.id.tv_name, "韩二");

        tapLater(phone, R.id.rl_addExp);
        phone.on(ActivityAddItem.class);
        phone.type(R.id.et_exp_company, "青石设计");
        phone.type(R.id.et_exp_position, "设计师");
        phone.tap(R.id.item_exp_start_time);
        // Saved as "2014-07", which the assert below checks.
        pickMonth(phone, 2014, 6);
        phone.tap(R.id.item_exp_industry);
        pickFirst(phone, Industriesl1Activity.class, R.id.list_view);
        pickFirst(phone, Industriesl2Activity.class, R.id.list_view);
        pickFirst(phone, FunctionsActivity.class, R.id.list_view);
        phone.on(ActivityAddItem.class);
        // The industry text the pickers filled in is kept, to compare with the hint when the
        // experience is opened again.
        String industry = phone.text(R.id.et_exp_industry);
        save(phone, R.id.expContainer, 1);
        assertEquals("青石设计", rowText(phone, R.id.expContainer, 0, R.id.tv_work_name));
        assertEquals("2014-07", rowsOf(store, "work_experiences", me).get(0).get("start_date").getAsString());

        tapLater(phone, R.id.rl_addEdu);
        phone.on(ActivityAddItem.class);
        phone.type(R.id.et_education_et_school, "浙江大学");
        phone.tap(R.id.et_education_ll_degree);
        pickFirst(phone, EducationalsActivity.class, R.id.list);
        phone.on(ActivityAddItem.class);
        phone.tap(R.id.et_education_ll_start_date);
        // Saved as "2010-09".
        pickMonth(phone, 2010, 8);
        save(phone, R.id.eduContainer, 1);
        assertEquals("浙江大学", rowText(phone, R.id.eduContainer, 0, R.id.tv_school));

        // An experience opens with what was saved, and a new position replaces the old one.
        phone.run(600);
        ((ViewGroup) phone.view(R.id.expContainer)).getChildAt(0).findViewById(R.id.ll_work_experience_period).performClick();
        phone.run(0);
        phone.on(ActivityAddItem.class);
        // A saved experience opens with its values as hints, not as text, so a typed value
        // replaces the saved one.
        waitForHint(phone, R.id.et_exp_industry, industry);
        assertEquals("青石设计", ((TextView) phone.view(R.id.et_exp_company)).getHint().toString());
        phone.type(R.id.et_exp_position, "设计总监");
        phone.tap(R.id.save_btn);
        phone.waitOn(ActivityUpdateMyInfo.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                ViewGroup rows = (ViewGroup) phone.view(R.id.expContainer);
                return rows.getChildCount() == 1 && rowText(phone, R.id.expContainer, 0, R.id.tv_work_experience_position).equals("设计总监");
            }
        });
        // Still one experience in the Store: the save changed the existing one instead of adding
        // another.
        assertEquals(1, rowsOf(store, "work_experiences", me).size());

        phone.run(600);
        ((ViewGroup) phone.view(R.id.eduContainer)).getChildAt(0).findViewById(R.id.ll_edu).performClick();
        phone.run(0);
        waitForHint(phone, R.id.et_education_et_school, "浙江大学");
        phone.tap(R.id.et_education_tv_delete);
        // The positive button of the confirm dialog deletes the education.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitOn(ActivityUpdateMyInfo.class);
        waitForRows(phone, R.id.expContainer, 1);
        phone.run(600);
        ((ViewGroup) phone.view(R.id.expContainer)).getChildAt(0).findViewById(R.id.ll_work_experience_period).performClick();
        phone.run(0);
        waitForHint(phone, R.id.et_exp_company, "青石设计");
        phone.tap(R.id.tv_delete);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitOn(ActivityUpdateMyInfo.class);
        waitForRows(phone, R.id.expContainer, 0);
        assertEquals(0, ((ViewGroup) phone.view(R.id.eduContainer)).getChildCount());
        // Both deletes reach the Store, not only the screen.
        assertTrue(rowsOf(store, "work_experiences", me).isEmpty() && rowsOf(store, "educations", me).isEmpty());
    }

    @Test
    public void anEducationSavedWithoutAMajorOpensTakesAnEditAndIsSaved() {
        final Store store = Phone.store();
        int me = RelationsTest.newUser("13914100003", "韩三", false);
        JsonObject school = new JsonObject();
        school.addProperty("name", "浙江大学");
        // The education is seeded with no major, and current is false to start.
        school.addProperty("degree", "3");
        JsonObject education = new JsonObject();
        education.addProperty("user_id", me);
        education.add("school", school);
        education.addProperty("start_date", "2010-09");
        education.addProperty("current", false);
        final int id = store.insert("educations", education);

        final Phone phone = Phone.startToTabs();
        phone.signIn("13914100003", "secret");
        phone.tap(R.id.me_setting_layout_1);
        waitForRows(phone, R.id.eduContainer, 1);
        phone.run(600);
        ((ViewGroup) phone.view(R.id.eduContainer)).getChildAt(0).findViewById(R.id.ll_edu).performClick();
        phone.run(0);
        waitForHint(phone, R.id.et_education_et_school, "浙江大学");
        phone.type(R.id.et_education_et_school, "浙江大学城市学院");
        phone.tap(R.id.save_btn);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "浙江大学城市学院".equals(store.row("educations", id).getAsJsonObject("school").get("name").getAsString());
            }
        });
        // A current education stays current when it is saved with its end date untouched.
        store.row("educations", id).addProperty("current", true);
        phone.waitOn(ActivityUpdateMyInfo.class);
        waitForRows(phone, R.id.eduContainer, 1);
        phone.run(600);
        ((ViewGroup) phone.view(R.id.eduContainer)).getChildAt(0).findViewById(R.id.ll_edu).performClick();
        phone.run(0);
        waitForHint(phone, R.id.et_education_et_school, "浙江大学城市学院");
        phone.type(R.id.et_education_et_school, "浙江大学");
        phone.tap(R.id.save_btn);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "浙江大学".equals(store.row("educations", id).getAsJsonObject("school").get("name").getAsString());
            }
        });
        assertTrue(store.row("educations", id).get("current").getAsBoolean());
    }

    @Test
    public void skillsAreAddedAndDeletedAndAFriendsSkillIsEndorsed() {
        Store store = Phone.store();
        // Me and the friend follow each other, so the friend appears among my friends on the me
        // tab after the editor closes.
        final int me = RelationsTest.newUser("13914100003", "秦三", true);
        int friend = RelationsTest.newUser("13914100004", "尤四", true);
        store.follow(me, friend);
        store.follow(friend, me);
        JsonObject skill = new JsonObject();
        skill.addProperty("user_id", friend);
        skill.addProperty("name", "摄影");
        // An empty endorsers array is seeded, so one endorsement gives a size of exactly 1.
        skill.add("endorsers", new com.google.gson.JsonArray());
        final JsonObject photography = store.row("skills", store.insert("skills", skill));
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914100003", "secret");
        phone.tap(R.id.me_setting_layout_1);
        waitForText(phone, R.id.tv_name, "秦三");

        for (String name : new String[] { "插画", "排版" }) {
            // The pause keeps the two add taps from counting as one.
            phone.run(600);
            phone.view(R.id.careerLabelContainer).findViewById(R.id.skill_add).performClick();
            answer(phone, name);
        }
        // Both are kept and shown before one goes: each add reloads the skills.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return rowsOf(Phone.store(), "skills", me).size() == 2;
            }
        });
        // Waiting for the second skill's tag means both reloads are done, so the deletion acts on
        // a settled container.
        skillTag(phone, R.id.careerLabelContainer, "排版");
        phone.run(600);
        skillTag(phone, R.id.careerLabelContainer, "插画").findViewById(R.id.delete_btn).performClick();
        // The confirm dialog removes the skill from the Store, leaving only the other one.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                List<JsonObject> skills = rowsOf(Phone.store(), "skills", me);
                return skills.size() == 1 && skills.get(0).get("name").getAsString().equals("排版");
            }
        });
        phone.top().finish();
        phone.run(0);

        // A friend's skill counts my endorsement once.
        waitForText(phone, R.id.me_friend_name1, "尤四");
        tapLater(phone, R.id.me_friend_layout1);
        phone.on(ActivityOtherMain.class);
        View endorse = skillTag(phone, R.id.careerLabelContainer, "摄影");
        // Tapping the tag's endorse background adds my id to the skill's endorsers and sets the
        // shown count to 1.
        endorse.findViewById(R.id.endorseBg).performClick();
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return photography.getAsJsonArray("endorsers").size() == 1;
            }
        });
        assertEquals("1", ((TextView) endorse.findViewById(R.id.count)).getText().toString());
        assertEquals(me, photography.getAsJsonArray("endorsers").get(0).getAsInt());
    }

    @Test
    public void myFeedsLoadBothWaysAndOneIsDeletedAndAFriendIsLikedOnTheirs() {
        Store store = Phone.store();
        final int me = RelationsTest.newUser("13914100005", "许五", true);
        final int friend = RelationsTest.newUser("13914100006", "何六", true);
        store.follow(me, friend);
        store.follow(friend, me);
        for (int i = 1; i <= 12; i++) {
            // Twelve posts fill a first page of 10 and leave 2 for the next, newest first.
            post(me, "第" + i + "条");
        }
        post(friend, "何六的动态");
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914100005", "secret");
        phone.tap(R.id.me_feed_layout);
        phone.on(ActivityUserFeeds.class);
        waitForListRows(phone, R.id.listView, 10);
        assertTrue(phone.rowText(R.id.listView, 0).contains("第12条"));
        ((View) phone.view(R.id.listView).findViewById(R.id.text_footer).getParent()).performClick();
        waitForListRows(phone, R.id.listView, 12);
        assertTrue(phone.rowText(R.id.listView, 11).contains("第1条"));
        post(me, "第13条");
        ((PullRefreshListView) phone.view(R.id.listView)).startRefresh();
        waitForListRows(phone, R.id.listView, 13);
        assertTrue(phone.rowText(R.id.listView, 0).contains("第13条"));

        // Row 0 is the newest post, the 13th; after the confirm dialog, 12 rows remain with the
        // 12th on top.
        row(phone, R.id.listView, 0).findViewById(R.id.btnDel).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForListRows(phone, R.id.listView, 12);
        assertTrue(phone.rowText(R.id.listView, 0).contains("第12条"));
        assertEquals(12, rowsOf(store, "statuses", me).size());

        // A friend's feeds, and a like of the friend, once.
        phone.top().finish();
        phone.run(0);
        waitForText(phone, R.id.me_friend_name1, "何六");
        tapLater(phone, R.id.me_friend_layout1);
        phone.on(ActivityOtherMain.class);
        phone.tap(R.id.layout_feeds);
        phone.on(ActivityUserFeeds.class);
        waitForListRows(phone, R.id.listView, 1);
        assertTrue(phone.rowText(R.id.listView, 0).contains("何六的动态"));
        // The friend's feeds are loaded from the user-statuses path with the friend's id.
        assertEquals("/v1/zy/status/user_statuses/" + friend + ".json", store.callsTo("/v1/zy/status/user_statuses/" + friend + ".json").get(0).path);
        assertEquals("0", phone.text(R.id.tv_like_count));
        phone.tap(R.id.tv_like_count);
        waitForText(phone, R.id.tv_like_count, "1");
        // A second tap must not send another like: the loop below counts one add_liker call for
        // the friend.
        phone.tap(R.id.tv_like_count);
        int likes = 0;
        for (backend.Call call : store.callsTo("/v1/zy/user_info/add_liker.json")) {
            likes += call.param("user_id").equals(String.valueOf(friend)) ? 1 : 0;
        }
        assertEquals(1, likes);
        // The like is stored as a user_likes row from me to the friend.
        assertEquals(me, rowWith(store, "user_likes", "to", friend).get("from").getAsInt());
    }

    @Test
    public void anotherUserIsFollowedChattedLikedAndReportedHisAlbumPhotoLikedAndHeIsUnfollowedFromHisDetails() {
        final Store store = Phone.store();
        final int me = RelationsTest.newUser("13914100007", "吕七", true);
        final int other = RelationsTest.newUser("13914100008", "施八", true);
        int friend = RelationsTest.newUser("13914100009", "张九", true);
        // The other user follows me, so he is listed among my fans and his page offers to follow
        // back.
        store.follow(other, me);
        store.follow(other, friend);
        store.follow(friend, other);
        JsonObject photo = new JsonObject();
        photo.addProperty("user", other);
        // One album photo gives the picture viewer one dot.
        photo.addProperty("url", "http://api.service.example/files/none.jpg");
        final int photoId = store.insert("albums", photo);
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914100007", "secret");
        // A fan of mine, from my relations.
        phone.tap(R.id.me_friends_layout);
        ((ViewGroup) phone.view(R.id.tabContainer)).getChildAt(3).performClick();
        phone.run(0);
        waitForListRows(phone, R.id.friends_listview, 1);
        ListView fans = (ListView) phone.view(R.id.friends_listview);
        // Child views are indexed from the first visible position, so header count minus first
        // visible gives the child of the first data row.
        fans.getChildAt(fans.getHeaderViewsCount() - fans.getFirstVisiblePosition()).findViewById(R.id.ll_care).performClick();
        phone.run(0);
        phone.on(ActivityOtherMain.class);
        waitForText(phone, R.id.follow_text, "Ta已关注了我，立即关注Ta成为好友");
        assertEquals("施八", phone.text(R.id.name_text));

        phone.tap(R.id.like_count_text);
        waitForText(phone, R.id.like_count_text, "1");
        // Following back makes the follow mutual, the button then offers a message, and the like
        // count stays 1.
        phone.tap(R.id.follow_text);
        waitForText(phone, R.id.follow_text, "已相互关注，发消息");
        assertEquals("1", phone.text(R.id.like_count_text));
        assertTrue(store.follows(me, other));
        // The later tap keeps this from merging with the follow tap, and now opens a chat with the
        // other user's id.
        tapLater(phone, R.id.follow_text);
        assertEquals(String.valueOf(other), phone.on(IMChatActivity.class).getIntent().getStringExtra("userId"));
        phone.top().finish();
        phone.run(0);
        phone.tap(R.id.btn_share_wechat);
        phone.tap(R.id.layout_friends_click_area);
        // The other user's list shows two people, me and the seeded friend, each following him and
        // followed by him.
        waitForListRows(phone, R.id.friends, 2);
        phone.top().finish();
        phone.run(0);

        phone.tap(R.id.pic_layout_1);
        phone.on(ActivityPics.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return ((ViewGroup) phone.view(R.id.dots)).getChildCount() == 1;
            }
        });
        assertEquals("0", phone.text(R.id.like_count_view));
        // Tapping the bottom bar likes the shown photo at once and stores a user_likes row with
        // the photo's id.
        phone.tap(R.id.bottmbar);
        assertEquals("1", phone.text(R.id.like_count_view));
        assertEquals(me, waitForRow(phone, "user_likes", "photo", photoId).get("from").getAsInt());
        phone.top().finish();
        phone.run(0);

        tapLater(phone, R.id.layout_info);
        phone.on(ActivityOtherInfo.class);
        phone.tap(R.id.title_back_textview);
        phone.on(ActivityComplaint.class);
        phone.tap(R.id.row_fraud);
        phone.type(R.id.content_input, "冒充招聘");
        phone.tap(R.id.button_submit);
        phone.waitOn(ActivityOtherInfo.class);
        // The complaint joins the typed text, a bar and the fraud row's label into one content
        // string, as the next checks show.
        JsonObject complaint = rowWith(store, "complaints", "from", me);
        assertEquals(other, complaint.get("user_id").getAsInt());
        assertEquals("冒充招聘|欺诈骗钱", complaint.get("content").getAsString());
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The follow button appears only after the profile has loaded, so the wait comes
                // before the tap.
                return phone.view(R.id.follow_button).isShown();
            }
        });
        phone.tap(R.id.follow_button);
        phone.waitOn(ActivityOtherMain.class);
        waitForText(phone, R.id.follow_text, "Ta已关注了我，立即关注Ta成为好友");
        // Unfollowing removes only my follow; the other user still follows me, so his page offers
        // to follow him again.
        assertTrue(!store.follows(me, other) && store.follows(other, me));
    }
}
