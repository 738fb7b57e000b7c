package com.sysanor.main.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.dao.ChatListDao;
import com.sysanor.main.dao.DataProvider;
import com.sysanor.main.dao.ImChatDao;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ChatList;
import com.sysanor.main.model.IMChat;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The chat screen over the local tables, the conversation list and the contact picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The tables outlive a test, so each test signs in as its own user. */
    private static void signIn(String userId) {
        AccountPrefs.getInstance().setCurrentUserId(userId);
        AccountPrefs.getInstance().setLogin(true);
    }

    /** Runs the main looper until the condition holds, while background tasks finish. */
    static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.holds());
    }

    interface Condition {
        boolean holds();
    }

    static final class CountIs implements Condition {
        final IMChatAdapter adapter;
        final int count;

        CountIs(IMChatAdapter adapter, int count) {
            this.adapter = adapter;
            this.count = count;
        }

        @Override
        public boolean holds() {
            return adapter.getCount() == count;
        }
    }

    private static void store(String infoId, String senderId, String msg, long time) {
        IMChat chat = new IMChat();
        chat.setRoomId("41");
        chat.setInfoId(infoId);
        chat.setSenderId(senderId);
        chat.setMsg(msg);
        chat.setCreateTime(time);
        ImChatDao.getInstance().save(chat, AccountPrefs.getInstance().getCurrentUserId());
    }

    private static int storedCount(String infoId) {
        Cursor cursor = ImChatDao.getInstance().queryRoom("41", infoId, AccountPrefs.getInstance().getCurrentUserId());
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static ActivityController<IMChatActivity> openChat() {
        return Robolectric.buildActivity(IMChatActivity.class,
                IMChatActivity.createIntent(App.getAppContext(), "王五", "41", null, "m")).setup();
    }

    @Test
    public void chatShowsStoredMessagesThenSendsAndStoresANewOne() throws InterruptedException {
        signIn("7");
        store("100", "41", "你好", System.currentTimeMillis() - 60000);
        ActivityController<IMChatActivity> controller = openChat();
        IMChatActivity activity = controller.get();
        waitFor(new CountIs(activity.adapter, 1));
        assertEquals("你好", ((IMChat) activity.adapter.getItem(0)).getMsg());
        // Pushes from the open partner load into this screen instead of notifying.
        assertEquals("41", App.getInstance().getOldLoginName());

        activity.inputEdit.setText("在吗");
        activity.findViewById(R.id.btn_send).performClick();
        IMChat sent = (IMChat) activity.adapter.getItem(1);
        assertEquals("在吗", sent.getMsg());
        assertTrue(sent.getInfoId().startsWith("tmp_"));
        assertTrue(activity.adapter.isMine(sent));
        assertEquals("", activity.inputEdit.getText().toString());
        assertEquals(1, storedCount(sent.getInfoId()));

        Cursor row = App.getAppContext().getContentResolver().query(DataProvider.chatListUri, null,
                "id = ? AND my_user_id = ?", new String[]{"41", "7"}, null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("在吗", row.getString(row.getColumnIndex("last_msg")));
        assertEquals("王五", row.getString(row.getColumnIndex("name")));
        row.close();

        controller.pause();
        assertNull(App.getInstance().getOldLoginName());
    }

    @Test
    public void pickedMessagesAreDeletedFromTheListAndTheStore() throws InterruptedException {
        signIn("8");
        long now = System.currentTimeMillis();
        store("200", "41", "第一条", now - 2000);
        store("201", "8", "第二条", now - 1000);
        IMChatActivity activity = openChat().get();
        waitFor(new CountIs(activity.adapter, 2));

        // Long-press a message, then "more" enters multi-select.
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, activity.listView, 0, 0);
        activity.popupView.findViewById(R.id.chat_menu_more).performClick();
        assertTrue(activity.adapter.editMode);
        assertEquals(View.VISIBLE, activity.editBottomBar.getVisibility());

        View row = activity.adapter.getView(0, null, activity.listView);
        View checkBox = row.findViewById(R.id.chat_checkbox);
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        checkBox.performClick();
        assertEquals(Collections.singletonList("200"), activity.adapter.getSelectedIds());

        activity.findViewById(R.id.delete).performClick();
        assertEquals(1, activity.adapter.getCount());
        assertEquals("201", ((IMChat) activity.adapter.getItem(0)).getInfoId());
        assertEquals(0, storedCount("200"));
        assertEquals(View.GONE, activity.editBottomBar.getVisibility());
    }

    @Test
    public void conversationListShowsStoredChatsAndOpensThem() throws InterruptedException {
        signIn("9");
        ChatList chatList = new ChatList();
        chatList.setSenderId("41");
        chatList.setName("王五");
        chatList.setCount(3);
        chatList.setLastMessageSumarry("在吗");
        chatList.setLastMessageDatetime(System.currentTimeMillis());
        new ChatListDao(App.getAppContext()).saveChatList(Collections.singletonList(chatList), "9");
        AccountPrefs.getInstance().setNewMessage(1);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ChatListFragment fragment = new ChatListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return fragment.listView.getCount() == 1;
            }
        });
        assertEquals(0, AccountPrefs.getInstance().getNewMessage());

        View row = fragment.adapter.getView(0, null, fragment.listView);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("在吗", ((TextView) row.findViewById(R.id.tv_last_msg)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_new)).getText().toString());

        fragment.listView.performItemClick(row, 0, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("41", started.getStringExtra("userId"));
    }

    @Test
    public void contactsAreGroupedByInitialWithOthersLastAndOpenAChat() {
        signIn("10");
        SearchToChatActivity activity = Robolectric.buildActivity(SearchToChatActivity.class).setup().get();
        BaseResponse response = new Gson().fromJson(
                "{\"code\":1,\"data\":{\"users\":[{\"id\":5,\"name\":\"张三\"},{\"id\":6,\"name\":\"8号\"},{\"id\":9,\"name\":\"安妮\"}]}}",
                new ContactListResponseType(activity).getType());
        SearchToChatActivity.access$4000(activity, "n", response);

        String[] sections = activity.userAdapter.getSectionTitles();
        assertEquals("[A, Z, #]", java.util.Arrays.toString(sections));
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        activity.adapter.getView(0, null, activity.listView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9", started.getStringExtra("userId"));
        assertEquals("安妮", started.getStringExtra("name"));
    }
}
