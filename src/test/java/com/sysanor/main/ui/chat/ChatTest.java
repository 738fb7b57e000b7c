/*
 * Seeds the backend store with users, follows and messages, signs in, and drives the contact
 * picker (SearchToChatActivity), the messages-tab list and IMChatActivity. newUser and message add
 * store rows. sendFrom stores a message and then announces it by push. waitForRows waits for
 * R.id.listview to reach a count. shownRow turns a list position into its on-screen child.
 * longPress and pullDown drive the gestures. storedMessages counts the chat rows in the local
 * content provider. Checks span the screen, the store's call log with its Call parameters, and
 * that local database, so one test sees send, fetch, paging and delete from all three sides.
 */
package com.sysanor.main.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.dao.DataProvider;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Method;
import java.util.List;

import backend.Call;
import backend.Store;

/**
 * Chat against the backend stand-in: the contact picker, the conversation list, sending, pushed
 * messages fetched, older history, copy and multi-select delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** A new user of the stand-in with a complete profile, who signs in with the mobile and "secret". */
    private static int newUser(String mobile, String name) {
        // Fixed sex, company and job; the logo URL embeds the mobile so each user's differs.
        // Returns the new row's id.
        return Phone.newUser(mobile, name, "m", "http://api.service.example/files/logo-" + mobile + ".jpg", "西湖文创", "编辑")
                .get("id").getAsInt();
    }

    /** A message that the other side sent, as the stand-in keeps it. */
    private static int message(int from, int to, String text, long time) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("to", to);
        message.addProperty("msg", text);
        message.addProperty("messageType", "p2p");
        message.addProperty("createTime", time);
        // The insert's returned id is the message id. createTime in milliseconds fixes the order
        // of messages.
        return Phone.store().insert("messages", message);
    }

    /** The other side sends a message, which the push service announces to the receiver. */
    private static void sendFrom(Phone phone, int from, String name, int to, String text) {
        // The message is stored before the push, so any fetch the push triggers already finds it.
        message(from, to, text, System.currentTimeMillis());
        phone.receivePush(text, "{\"receiverId\":\"" + to + "\",\"senderId\":\"" + from + "\",\"senderName\":\"" + name
                + "\",\"messageType\":\"p2p\"}");
    }

    private static void waitForRows(final Phone phone, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The null check comes first, so phone.rows is asked only of a top activity that
                // actually has the list, e.g. not right after a screen change.
                return phone.top().findViewById(R.id.listview) != null && phone.rows(R.id.listview) == rows;
            }
        });
    }

    /** The row shown at the position (headers counted) of the list with the id. */
    private static View shownRow(Phone phone, int position) {
        ListView list = (ListView) phone.view(R.id.listview);
        // getChildAt counts only on-screen children. With first visible position 3, position 5 is
        // child 2, and a row scrolled out gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Presses a message long: its menu pops up. */
    private static View longPress(Phone phone, int position) {
        ListView list = (ListView) phone.view(R.id.listview);
        // The long-click listener is called directly, with the position also passed as the row id.
        list.getOnItemLongClickListener().onItemLongClick(list, shownRow(phone, position), position, position);
        phone.run(0);
        // After queued work runs, the menu the long press opened is read from the activity's
        // popupView field.
        return ((IMChatActivity) phone.top()).popupView;
    }

    /**
     * Pulls the list down with a finger. The swipe layout tells the screen once its animation ends,
     * which it learns only from a drawn frame: Robolectric runs view animations without drawing, so
     * the real ones run here, drawn frame by frame as the clock goes on.
     */
    private static void pullDown(Phone phone) {
        ViewGroup swipe = (ViewGroup) phone.view(R.id.swipe_container);
        long now = SystemClock.uptimeMillis();
        // Real view animations stay on only inside this method; the finally block restores the
        // default for other code.
        ShadowView.setUseRealViewAnimations(true);
        try {
            // Down at y 100, a 30-pixel move to begin dragging, a long move to y 600, then release
            // at 600.
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 130, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, 600, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, 600, 0));
            // drawChild is protected in ViewGroup, so it is reached by reflection.
            Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
            drawChild.setAccessible(true);
            // Bitmap.createBitmap throws for a zero width or height, so the swipe container must
            // already be laid out.
            Canvas canvas = new Canvas(Bitmap.createBitmap(swipe.getWidth(), swipe.getHeight(), Bitmap.Config.ARGB_8888));
            // Ten frames of 50 ms advance the clock by 500 ms; each frame draws every child at the
            // current uptime so the animation steps.
            for (int frame = 0; frame < 10; frame++) {
                phone.run(50);
                for (int i = 0; i < swipe.getChildCount(); i++) {
                    drawChild.invoke(swipe, canvas, swipe.getChildAt(i), SystemClock.uptimeMillis());
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become test failures, not checked exceptions.
            throw new AssertionError(e);
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** Opens the chat with the one user whom the signed-in user follows, from the new-chat picker. */
    private static void openChatWithTheFollowed(Phone phone) {
        phone.tap(R.id.newChatButton);
        waitForRows(phone, 1);
        // Position 1, headers counted, is the first contact row for the single followed user.
        shownRow(phone, 1).performClick();
        phone.run(0);
        phone.on(IMChatActivity.class);
    }

    private static int storedMessages(int me, int partner) {
        // Counts the chat rows the phone keeps for this owner and partner, with roomId set to the
        // partner's id.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(DataProvider.imChatUri, null,
                "my_uid = ? AND roomId = ?", new String[] { String.valueOf(me), String.valueOf(partner) }, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void theContactPickerGroupsFollowedUsersByInitialJumpsByLetterSearchesAndOpensAChat() {
        Store store = Phone.store();
        int me = newUser("13915100001", "孙一");
        // Eleven names with distinct initials; one begins with a digit and must land in the last
        // section, '#' (506).
        String[] names = { "安妮", "白雪", "陈晨", "丁一", "方圆", "高山", "黄河", "金星", "王五", "张三", "8号" };
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Mobiles 13915100020 to 13915100030, built from %02d of 20 + i.
            ids[i] = newUser(String.format("139151000%02d", 20 + i), names[i]);
            store.follow(me, ids[i]);
        }
        store.follow(newUser("13915100002", "李四"), me);

        Phone phone = Phone.startToTabs();
        phone.signIn("13915100001", "secret");
        phone.tap(R.id.info_tab);
        phone.tap(R.id.newChatButton);
        phone.on(SearchToChatActivity.class);
        waitForRows(phone, names.length);
        assertTrue(phone.rowText(R.id.listview, 0).startsWith("A\n安妮"));
        assertTrue(phone.rowText(R.id.listview, 3).startsWith("D\n丁一"));
        assertTrue(phone.rowText(R.id.listview, names.length - 1).startsWith("#\n8号"));
        assertFalse(phone.screenText().contains("李四"));

        // A touch on the side bar's letters (A B C D F G H J W Z #, spaced as it was laid out)
        // brings the start of a section to the top.
        View sideBar = phone.view(R.id.friend_sidebar);
        long now = SystemClock.uptimeMillis();
        // A touch at a third of the bar's height. The check is loose: the first shown row needs
        // only to lie past index 0 and begin a section with the name at that index in names.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() / 3f, 0));
        phone.run(0);
        ListView list = (ListView) phone.view(R.id.listview);
        // Headers are subtracted to get the adapter position. names[first] fits because names is
        // already in the list's order.
        int first = list.getFirstVisiblePosition() - list.getHeaderViewsCount();
        assertTrue(first > 0);
        assertTrue(phone.rowText(R.id.listview, first).matches("(?s)[A-Z#]\n" + names[first] + "\n.*"));

        // The search runs when calcel_textview is tapped; a query matching no followed user shows
        // the empty text with the query in it.
        phone.type(R.id.search_edit, "钱");
        phone.tap(R.id.calcel_textview);
        waitForRows(phone, 0);
        assertTrue(phone.view(R.id.empty_text).isShown());
        assertEquals("没有找到与“钱”相关的联系人", phone.text(R.id.empty_text));
        phone.type(R.id.search_edit, "王");
        phone.tap(R.id.calcel_textview);
        waitForRows(phone, 1);
        assertFalse(phone.view(R.id.empty_text).isShown());
        List<Call> searches = store.callsTo("/v1.5/zy/search/follow_search_exclude_follower.json");
        // The query sent is the key parameter of the newest search call.
        assertEquals("王", searches.get(searches.size() - 1).param("key"));
        shownRow(phone, list.getHeaderViewsCount()).performClick();
        phone.run(0);
        IMChatActivity chat = phone.on(IMChatActivity.class);
        assertEquals("王五", phone.text(R.id.title_title));
        // ids[8] belongs to the contact just searched and opened.
        assertEquals(String.valueOf(ids[8]), chat.partnerId);
    }

    @Test
    public void aChatSendsFetchesPushedMessagesListsTheConversationLoadsHistoryCopiesAndDeletes() {
        Store store = Phone.store();
        int me = newUser("13915100011", "孙二");
        int partner = newUser("13915100012", "王六");
        store.follow(me, partner);
        // An hour ago plus i minutes, so messages 1 to 20 are one minute apart and all older than
        // the pushed one.
        long start = System.currentTimeMillis() - 3600000;
        for (int i = 1; i <= 20; i++) {
            message(partner, me, "消息" + i, start + i * 60000);
        }

        final Phone phone = Phone.startToTabs();
        phone.signIn("13915100011", "secret");
        // Away from the chat, a pushed message marks the messages tab.
        sendFrom(phone, partner, "王六", me, "消息21");
        assertTrue(phone.view(R.id.info_badge).isShown());
        phone.tap(R.id.info_tab);
        // The conversation list is still empty: the push alone adds no row there.
        assertEquals(0, phone.rows(R.id.listview));
        openChatWithTheFollowed(phone);
        // The latest twenty come from the stand-in.
        waitForRows(phone, 20);
        // The 20 newest of 21 are messages 2 to 21. The regex strips everything through the hh:mm
        // time line, leaving only the text.
        assertEquals("消息2\n", phone.rowText(R.id.listview, 0).replaceAll("^.*\\d\\d:\\d\\d\n", ""));
        assertTrue(phone.rowText(R.id.listview, 19).contains("消息21"));

        phone.tap(R.id.btn_send);
        assertEquals("请输入消息内容", Phone.toast());
        phone.type(R.id.et_input, "在吗");
        phone.tap(R.id.btn_send);
        assertEquals("", phone.text(R.id.et_input));
        waitForRows(phone, 21);
        final IMChatAdapter adapter = ((IMChatActivity) phone.top()).adapter;
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Index 20 is the sent message. Its tmp_ id must give way to a server id before
                // the send call is checked.
                return !adapter.getItems().get(20).getInfoId().startsWith("tmp_");
            }
        });
        assertEquals(1, store.callsTo("/v1/zy/im/send.json").size());
        Call sent = store.callsTo("/v1/zy/im/send.json").get(0);
        assertEquals(String.valueOf(partner), sent.param("receiver_id"));
        assertEquals("在吗", sent.param("msg"));
        assertTrue(phone.rowText(R.id.listview, 20).contains("在吗"));

        // In the open chat, the partner's pushed message is fetched after the last one held.
        sendFrom(phone, partner, "王六", me, "刚到");
        waitForRows(phone, 22);
        assertTrue(phone.rowText(R.id.listview, 21).contains("刚到"));
        boolean after = false;
        for (Call fetch : store.callsTo("/v1/zy/im/messages.json")) {
            // Set if any messages fetch asked for those after the sent message's id, i.e. the
            // fetch began at the last message held.
            after |= adapter.getItems().get(20).getInfoId().equals(fetch.param("info_id"));
        }
        assertTrue(after);

        phone.top().onBackPressed();
        phone.run(0);
        // Back on the tab there is one conversation, and opening the chat cleared the tab badge.
        waitForRows(phone, 1);
        assertFalse(phone.view(R.id.info_badge).isShown());
        assertTrue(phone.rowText(R.id.listview, 0).contains("王六"));
        assertTrue(phone.rowText(R.id.listview, 0).contains("刚到"));
        // Its avatar opens the partner's profile, whose button opens the chat: the last page kept.
        shownRow(phone, 0).findViewById(R.id.iv_logo).performClick();
        phone.run(0);
        phone.on(ActivityOtherMain.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The follow button's text changes once the profile has loaded the follow state;
                // tapping before that would not open the chat.
                return phone.text(R.id.follow_text).equals("已关注Ta，发消息");
            }
        });
        phone.tap(R.id.follow_text);
        phone.on(IMChatActivity.class);
        waitForRows(phone, 20);
        // 23 messages are held (21 pushed, one sent, one fetched). The newest 20 begin at message
        // 4.
        assertTrue(phone.rowText(R.id.listview, 0).contains("消息4"));

        // Pulled down at the top, the list shows the older messages kept on the phone.
        ((ListView) phone.view(R.id.listview)).setSelection(0);
        phone.run(0);
        pullDown(phone);
        waitForRows(phone, 22);
        // Pulling down adds the two older messages kept locally, 2 and 3, giving 22 rows. Message
        // 1 was never fetched, so it is not offered.
        assertTrue(phone.rowText(R.id.listview, 0).contains("消息2"));

        longPress(phone, 0).findViewById(R.id.chat_menu_copy).performClick();
        phone.run(0);
        ClipboardManager clipboard = (ClipboardManager) phone.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("消息2", clipboard.getText().toString());

        longPress(phone, 0).findViewById(R.id.chat_menu_more).performClick();
        phone.run(0);
        assertTrue(phone.view(R.id.rl_mul_del).isShown());
        shownRow(phone, 0).findViewById(R.id.chat_checkbox).performClick();
        shownRow(phone, 1).findViewById(R.id.chat_checkbox).performClick();
        phone.tap(R.id.delete);
        // The two checked rows, messages 2 and 3, are removed from both the list and the local
        // database, leaving 20 in each.
        assertEquals(20, phone.rows(R.id.listview));
        assertTrue(phone.rowText(R.id.listview, 0).contains("消息4"));
        assertFalse(phone.view(R.id.rl_mul_del).isShown());
        assertEquals(20, storedMessages(me, partner));

        // Back on the messages tab, the conversation opens.
        phone.top().onBackPressed();
        phone.run(0);
        phone.top().onBackPressed();
        phone.run(0);
        phone.tapItem(R.id.listview, 0);
        phone.on(IMChatActivity.class);
        waitForRows(phone, 20);
        assertTrue(phone.rowText(R.id.listview, 0).contains("消息4"));

        // A message the stand-in refuses stays, marked as not sent.
        store.table("users").remove(partner);
        phone.type(R.id.et_input, "还在吗");
        phone.tap(R.id.btn_send);
        phone.waitForToast("用户不存在");
        assertEquals(21, phone.rows(R.id.listview));
        assertTrue(shownRow(phone, 20).findViewById(R.id.red_icon).isShown());
    }

    @Test
    public void aDeletedNewestMessageStaysGoneOnReopeningWhileALaterOneArrives() {
        int me = newUser("13915100031", "孙三");
        int partner = newUser("13915100032", "王七");
        Phone.store().follow(me, partner);
        // Two messages one minute apart; the newer one is deleted below.
        message(partner, me, "早", System.currentTimeMillis() - 120000);
        message(partner, me, "晚", System.currentTimeMillis() - 60000);

        Phone phone = Phone.startToTabs();
        phone.signIn("13915100031", "secret");
        phone.tap(R.id.info_tab);
        openChatWithTheFollowed(phone);
        waitForRows(phone, 2);
        longPress(phone, 1).findViewById(R.id.chat_menu_more).performClick();
        phone.run(0);
        shownRow(phone, 1).findViewById(R.id.chat_checkbox).performClick();
        phone.tap(R.id.delete);
        assertEquals(1, phone.rows(R.id.listview));

        phone.top().onBackPressed();
        phone.run(0);
        phone.tapItem(R.id.listview, 0);
        phone.on(IMChatActivity.class);
        sendFrom(phone, partner, "王七", me, "又来");
        // Two rows: the earlier message and the new one. The deleted newest message is not fetched
        // again when the new one arrives.
        waitForRows(phone, 2);
        assertTrue(phone.rowText(R.id.listview, 0).contains("早"));
        assertTrue(phone.rowText(R.id.listview, 1).contains("又来"));
    }

    @Test
    public void openingTheMessagesTabHidesItsBadgeAtOnce() {
        int me = newUser("13915100041", "孙四");
        int partner = newUser("13915100042", "王八");
        Phone phone = Phone.startToTabs();
        phone.signIn("13915100041", "secret");
        // Two pushes while on the tabs; the badge must hide on the tab tap itself, before any
        // waiting.
        sendFrom(phone, partner, "王八", me, "一");
        sendFrom(phone, partner, "王八", me, "二");
        assertTrue(phone.view(R.id.info_badge).isShown());
        phone.tap(R.id.info_tab);
        assertFalse(phone.view(R.id.info_badge).isShown());
    }
}
