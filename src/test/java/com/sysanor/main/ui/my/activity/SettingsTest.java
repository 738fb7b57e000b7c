/*
 * Drives the settings screen end to end under Robolectric through the Phone helper, on one
 * signed-in session whose steps must run in this order because each starts from the screen the
 * last one left. A privacy row seeded in the store fills the three privacy labels, and one of them
 * is changed through its choice dialog and saved. Push is then switched off, and feedback is
 * refused while empty and then stored. The password is reset with a captcha read back from the
 * store and used to sign in again. Logout is checked to send the token held before it.
 */
package com.sysanor.main.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityFindPsw;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Call;
import backend.Store;

/**
 * The settings: privacy loaded and saved, the push switch, feedback, a new password, about, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Seeds a user through Phone.newUser with null for the two last fields, which MyPageTest fills
     * with a title and a company; callers need only the returned row's id.
     */
    static JsonObject newUser(String mobile, String name) {
        return Phone.newUser(mobile, name, "f", "", null, null);
    }

    /**
     * Scans the whole table and returns the first row whose "user" field equals the id, or null
     * when none does.
     */
    private static JsonObject row(String table, int user) {
        for (JsonObject row : Phone.store().rows(table)) {
            if (row.get("user").getAsInt() == user) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void settingsLoadAndSavePrivacyTurnPushOffSendFeedbackChangeThePasswordAndLogOut() {
        final Store store = Phone.store();
        // The same mobile and the password "secret" are what signIn uses below; the id ties the
        // privacy row to this user.
        final int me = newUser("13914000001", "许一").get("id").getAsInt();
        JsonObject privacy = new JsonObject();
        privacy.addProperty("user", me);
        // These codes 3, 1 and 0 are read back by the three label assertions below, each code
        // showing as the label asserted for its row.
        privacy.addProperty("zy_see_contact_information", 3);
        privacy.addProperty("zy_see_friend_list", 1);
        privacy.addProperty("zy_send_message", 0);
        store.insert("privacy", privacy);
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914000001", "secret");
        phone.tap(R.id.me_setting_btn);
        final ActivitySetting settings = phone.on(ActivitySetting.class);
        // The labels fill in only once the privacy fetch answers, so the test waits on one label
        // before checking the other two directly.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "仅自己可见".equals(phone.text(R.id.contact_privacy_item_value));
            }
        });
        assertEquals("仅好友可见", phone.text(R.id.friend_list_privacy_item_value));
        assertEquals("所有人", phone.text(R.id.message_privacy_item_value));

        // Robolectric's showDialog asks only the one-argument onCreateDialog: the row's dialog
        // is built as showDialog(3) builds it.
        phone.tap(R.id.message_privacy_item);
        AlertDialog choices = (AlertDialog) settings.onCreateDialog(3, null);
        choices.show();
        // Item 2 of the choice list is saved as code 3, which the wait polls the stored row for;
        // the row's label then shows the new choice.
        shadowOf(choices).clickOnItem(2);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return row("privacy", me).get("zy_send_message").getAsInt() == 3;
            }
        });
        assertEquals("不接收", phone.text(R.id.message_privacy_item_value));

        // Push off: a message pushed while the app is away shows no notification.
        phone.tap(R.id.push_switch_item);
        assertEquals("已关闭", phone.text(R.id.push_switch_item_value));
        // A running-task list topped by a launcher makes the app look backgrounded, the case in
        // which a push would raise a notification.
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(home));
        // The receiverId matches the signed-in user, so the push is addressed to this session; the
        // empty first argument leaves the push without text.
        phone.receivePush("", "{\"messageType\":\"status_new\",\"pushId\":\"p-14-1\",\"receiverId\":\"" + me + "\"}");
        assertTrue(shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        phone.tap(R.id.feedback_item);
        phone.on(ActivityFeedBack.class);
        phone.tap(R.id.submitButton);
        assertEquals("反馈内容不能为空,请填写", Phone.toast());
        // No call reached the feedback endpoint, so the empty check runs before any request is
        // made.
        assertTrue(store.callsTo("/v1/zy/system_setting/feedback.json").isEmpty());
        phone.type(R.id.feedback_input, "希望能按城市筛选");
        phone.tap(R.id.submitButton);
        // A successful submit closes the feedback screen and returns to settings before the toast
        // is read.
        phone.waitOn(ActivitySetting.class);
        assertEquals("已经反馈,谢谢支持", Phone.toast());
        JsonObject feedback = row("feedback", me);
        assertEquals("希望能按城市筛选", feedback.get("content").getAsString());
        // The title is set by the app, not typed by the user.
        assertEquals("APP用户反馈", feedback.get("title").getAsString());

        phone.tap(R.id.change_password_item);
        phone.on(ActivityFindPsw.class);
        // The find-password screen is reused to change the password, and opened from here its
        // title shows the settings label.
        assertEquals("设置", phone.text(R.id.tv_findpsw_title));
        phone.type(R.id.account, "13914000001");
        phone.tap(R.id.sendCaptchaText);
        phone.waitForToast("验证码已发送成功");
        // The captcha sent is read from the store rows for this mobile; the loop keeps the last
        // match it sees.
        String code = null;
        for (JsonObject captcha : store.rows("captchas")) {
            if (captcha.get("mobile").getAsString().equals("13914000001")) {
                code = captcha.get("code").getAsString();
            }
        }
        phone.type(R.id.captcha, code);
        phone.type(R.id.et_newpassword, "secret2");
        phone.tap(R.id.submitButton);
        // The new password signs in again.
        phone.waitOn(ActivityLogin.class);
        phone.tap(R.id.mobileRegIcon);
        phone.type(R.id.account, "13914000001");
        phone.type(R.id.password, "secret2");
        phone.tap(R.id.loginButton);
        phone.waitOn(ActivitySetting.class);

        phone.tap(R.id.about_item);
        phone.on(ActivityAboutApp.class);
        // The version text serves as the failure message, so a failing run shows what was
        // displayed.
        assertTrue(phone.text(R.id.versionText), phone.text(R.id.versionText).length() > 0);
        phone.tap(R.id.about_sysanor_layout);
        phone.on(ActivitySetting.class);

        // The token is taken before logout, since logout leaves the user signed out and the logout
        // call's header must carry this value.
        final String token = AccountPrefs.getInstance().getToken();
        assertFalse(token == null || token.isEmpty());
        phone.tap(R.id.logout_button);
        // Logout is asynchronous: the wait ends once the logout endpoint has been called at least
        // once.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return !store.callsTo("/v1/zy/user/logout.json").isEmpty();
            }
        });
        phone.on(ActivityTab.class);
        assertFalse(AccountPrefs.getInstance().isLogin());
        Call logout = store.callsTo("/v1/zy/user/logout.json").get(0);
        assertEquals(token, logout.header("Token"));
    }
}
