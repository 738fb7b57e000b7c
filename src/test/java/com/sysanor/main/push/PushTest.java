/*
 * Checks how the app handles incoming pushes under Robolectric. Each test starts at the tab screen
 * through Phone, signs in account 5, and feeds one push to receivePush as a text plus a JSON
 * payload. Tests that call away() first make a launcher the top task, and they expect a
 * notification. The other tests leave the app in front and expect none. Results are read from the
 * AccountPrefs counters, badge visibility, the shadow NotificationManager, and rows of the store's
 * "logs" table found by report(). The status test chains two reports: the uuid from the arrival
 * report must reappear in the click report.
 */
package com.sysanor.main.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.job.RecruitAssistantActivity;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Push messages: the counters and badges they raise, the notification shown while the app is
 * away, the reports of its arrival and of its opening.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The user went to another app: it is on top of the running tasks. */
    private static void away() {
        // The top task belongs to another package, so code that inspects the foreground task sees
        // the app as not in front.
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        // setTasks replaces the shadow's whole task list with this one entry, which stays for the
        // rest of the test.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(home));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The log the stand-in kept of a push report with the given value. */
    private static JsonObject report(final Phone phone, final String path, final String key, final String value) {
        // A one-element array, because the anonymous Condition can capture only final locals.
        // holds() stores its match here for the method to return.
        final JsonObject[] found = new JsonObject[1];
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Every row is rescanned on each check. When several rows match, the last in row
                // order is kept, and once found[0] is set it is never cleared.
                for (JsonObject log : Phone.store().rows("logs")) {
                    // log.has(key) keeps rows without that field from reaching getAsString. The
                    // code assumes every row has a "path" field.
                    if (log.get("path").getAsString().equals(path) && log.has(key) && log.get(key).getAsString().equals(value)) {
                        found[0] = log;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    @Test
    public void aNewStatusPushedWhileAwayIsReportedAndNotifiedAndOpeningItIsReported() throws Exception {
        Phone phone = Phone.startToTabs();
        phone.signIn("13800000005", "secret5");
        away();
        // receiverId "5" names the signed-in account; the click report later carries user 5.
        phone.receivePush("", "{\"messageType\":\"status_new\",\"pushId\":\"p-status-5\",\"receiverId\":\"5\"}");

        assertEquals(1, AccountPrefs.getInstance().getNewStatus());
        // Reads the notification posted with id 4, not simply the first one posted.
        Notification notification = shadowOf(notifications()).getNotification(4);
        assertEquals("您的好友有新动态", shadowOf(notification).getContentText().toString());
        // The arrival report's uuid is kept so the click report for this same notification can be
        // found.
        String uuid = report(phone, "/v1/zy/push_messages/client/notification/new.json", "pushId", "p-status-5")
                .get("uuid").getAsString();
        assertEquals(View.VISIBLE, phone.view(R.id.search_badge).getVisibility());

        // Firing the notification's PendingIntent stands for the user tapping it; the screen is
        // checked only after phone.run(0).
        notification.contentIntent.send();
        phone.run(0);
        phone.on(ActivityTab.class);
        // The click report is matched by the arrival uuid, and its user field must equal the
        // signed-in id 5.
        assertEquals(5, report(phone, "/v1/zy/push_messages/client/notification/click.json", "uuid", uuid).get("user").getAsInt());
    }

    @Test
    public void aFollowPushedWhileInTheAppShowsTheBadgeOfMyTabWithoutANotification() {
        Phone phone = Phone.startToTabs();
        phone.signIn("13800000005", "secret5");
        phone.tap(R.id.search_tab);
        // Confirms the badge was hidden before the push, so the later VISIBLE comes from the push
        // alone.
        assertEquals(View.GONE, phone.view(R.id.my_badge).getVisibility());
        phone.receivePush("", "{\"messageType\":\"follow\",\"pushId\":\"p-follow-5\",\"receiverId\":\"5\"}");
        assertEquals(View.VISIBLE, phone.view(R.id.my_badge).getVisibility());
        assertEquals(1, AccountPrefs.getInstance().getNewFollow());
        // No away() call, so the app stays in front and the follow must raise no notification.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void commentsPushedWhileInTheAppAreCountedPerStatusAndShowTheBadgeOfTheFeeds() {
        Phone phone = Phone.startToTabs();
        phone.signIn("13800000005", "secret5");
        // %s is filled with the statusId. The first receivePush argument differs per push but does
        // not affect the count.
        String comment = "{\"messageType\":\"status_comment\",\"receiverId\":\"5\",\"statusId\":\"%s\"}";
        phone.receivePush("好文", String.format(comment, "42"));
        phone.receivePush("赞同", String.format(comment, "42"));
        phone.receivePush("不错", String.format(comment, "43"));
        // Two pushes for status 42 and one for 43 give counts 2 and 1, so counts are kept per
        // status id. Integer.valueOf makes both sides Integer for the Object overload of
        // assertEquals.
        assertEquals(Integer.valueOf(2), AccountPrefs.getInstance().getFeedComments().get("42"));
        assertEquals(Integer.valueOf(1), AccountPrefs.getInstance().getFeedComments().get("43"));
        assertEquals(View.VISIBLE, phone.view(R.id.search_badge).getVisibility());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void aPushForAnotherAccountIsDropped() {
        Phone phone = Phone.startToTabs();
        phone.signIn("13800000005", "secret5");
        away();
        // receiverId 3 is not the signed-in 5. Even with the app away, the counter stays 0 and
        // nothing is posted.
        phone.receivePush("你好", "{\"messageType\":\"p2p\",\"pushId\":\"p-p2p-3\",\"receiverId\":\"3\",\"senderId\":\"1\"}");
        assertEquals(0, AccountPrefs.getInstance().getNewMessage());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void aSuperCardRequestPushedWhileAwayOpensTheRecruitingAssistant() throws Exception {
        Phone phone = Phone.startToTabs();
        phone.signIn("13800000005", "secret5");
        away();
        // A "system" push with subtype SCARD_REQUEST; the sender fields go with it.
        phone.receivePush("李娜想看您的超级名片", "{\"messageType\":\"system\",\"messageSubType\":\"SCARD_REQUEST\","
                + "\"pushId\":\"p-card-5\",\"receiverId\":\"5\",\"senderId\":\"2\",\"senderName\":\"李娜\"}");
        assertEquals(1, AccountPrefs.getInstance().getNewMessage());
        // No id is asserted here; the first posted notification is taken.
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The content text is the push text prefixed by a label and a colon.
        assertEquals("招聘助手:李娜想看您的超级名片", shadowOf(notification).getContentText().toString());
        notification.contentIntent.send();
        phone.run(0);
        phone.on(RecruitAssistantActivity.class);
    }
}
