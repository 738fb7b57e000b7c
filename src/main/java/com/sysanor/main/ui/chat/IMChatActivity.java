package com.sysanor.main.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.Request;
import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.util.UnreadBadgeUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.dao.ChatListDao;
import com.sysanor.main.dao.ImChatDao;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.ChatList;
import com.sysanor.main.model.IMChat;
import com.sysanor.main.model.ModelIMChatInfo;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.util.DateUtil;
import com.sysanor.main.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One conversation with another user; its room id is the partner's user id. Messages are kept in
 * the local im_chat table: the last page shows on opening and older pages on a pull-down. Newer
 * ones come from the server after the first page and whenever a push from this partner arrives
 * (JPushReceiver knows the open conversation through App.getOpenChatPartnerId). A sent message shows
 * at once under a "tmp_" id until the server answers with the stored one.
 */
public class IMChatActivity extends BaseActivity implements ChatUserProvider, OnInfoClickListener, View.OnClickListener {

    /** GET: messages of a room newer than a given one, oldest first. */
    static final String MESSAGES_URL = "https://api.jobsite.example/v1/zy/im/messages.json";
    /** POST: sends a text message; answers with the stored message. */
    static final String SEND_URL = "https://api.jobsite.example/v1/zy/im/send.json";
    /** Messages per page of local history. */
    static final int PAGE_SIZE = 20;

    @ViewInject(R.id.swipe_container)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.listview)
    ListView listView;
    @ViewInject(R.id.rl_mul_del)
    View editBottomBar;
    @ViewInject(R.id.ll_input_area)
    View normalBottomBar;
    @ViewInject(R.id.et_input)
    EditText inputEdit;
    @ViewInject(R.id.btn_send)
    private View sendButton;
    @ViewInject(R.id.delete)
    private View deleteButton;
    @ViewInject(R.id.tv_bottom_cancel)
    private View cancelButton;

    IMChatAdapter adapter;
    View popupView;
    PopupWindow morePopup;
    /** Whether the last message is on screen; new messages then scroll into view. */
    boolean atBottom = true;

    String partnerId;
    String partnerName;
    String partnerLogo;
    String partnerSex;
    private String myUserId;
    private ChatListDao chatListDao;
    private ChatMessageReceiver receiver;
    private AsyncTask historyTask;

    public static Intent createIntent(Context context, String name, String userId, String logo, String sex) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("userId", userId);
        intent.putExtra("logo", logo);
        intent.putExtra("sex", sex);
        return intent;
    }

    /** Opened from a push notification; BaseActivity reports the click with the uuid. */
    public static Intent newIntent(Context context, String name, String userId, String logo, String sex, String pushUuid) {
        Intent intent = createIntent(context, name, userId, logo, sex);
        intent.putExtra("push_uuid", pushUuid);
        return intent;
    }

    /** Asks the server for the room's messages after the request's message. */
    static void requestNewMessages(IMChatActivity activity, ChatRequest request) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", request.userId);
        params.put("chat_id", request.chatId);
        if (request.infoId != null) {
            params.put("info_id", request.infoId);
        }
        if (request.createTime >= 0) {
            params.put("create_time", String.valueOf(request.createTime));
        }
        VolleyQueue.add(new GsonRequest<>(Request.Method.GET, MESSAGES_URL, params, new IMChatResponseType().getType(),
                new MessagesResponseListener(activity), new MessagesErrorListener(activity)), activity);
    }

    /** Loads the page of local messages older than time; fromTop keeps the top in view. */
    static void loadHistory(IMChatActivity activity, boolean fromTop, long time) {
        if (activity.historyTask != null) {
            activity.historyTask.cancel(true);
        }
        activity.historyTask = new LoadHistoryTask(activity, fromTop);
        TaskExecutor.execute(activity.historyTask, new String[]{activity.getRoomId(), activity.myUserId,
                String.valueOf(time), String.valueOf(PAGE_SIZE)});
    }

    static void dismissMorePopup(IMChatActivity activity) {
        if (activity.morePopup != null && activity.morePopup.isShowing()) {
            activity.morePopup.dismiss();
        }
    }

    /** Messages of this partner are read as they arrive. */
    static void markPartnerRead(IMChatActivity activity) {
        activity.chatListDao.clearUnreadCount(activity.partnerId, activity.myUserId);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_im_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        partnerId = getIntent().getStringExtra("userId");
        partnerName = getIntent().getStringExtra("name");
        partnerLogo = getIntent().getStringExtra("logo");
        partnerSex = getIntent().getStringExtra("sex");
        myUserId = AccountPrefs.getInstance().getCurrentUserId();
        chatListDao = new ChatListDao(this);
        showTitle(partnerName);

        adapter = new IMChatAdapter(this);
        adapter.userProvider = this;
        adapter.callback = this;
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new ChatItemLongClickListener(this));
        listView.setOnScrollListener(new ChatListScrollListener(this));
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));

        popupView = getLayoutInflater().inflate(R.layout.popup_chat_menu, null);
        ChatMenuClickListener menuListener = new ChatMenuClickListener(this, (byte) 0);
        popupView.findViewById(R.id.chat_menu_copy).setOnClickListener(menuListener);
        popupView.findViewById(R.id.chat_menu_more).setOnClickListener(menuListener);
        morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.setBackgroundDrawable(new ColorDrawable());
        morePopup.setOutsideTouchable(true);

        sendButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        receiver = new ChatMessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sysanor.main.im_sender_ok");
        filter.addAction("com.sysanor.main.im_sender_error");
        filter.addAction("com.sysanor.main.new_message_load");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // The last local page; LoadHistoryTask then asks the server for anything newer.
        loadHistory(this, false, DateUtil.currentTime() + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().setOpenChatPartnerId(partnerId);
        markPartnerRead(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setOpenChatPartnerId(null);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        dismissMorePopup(this);
        if (historyTask != null) {
            historyTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (adapter.editMode) {
            leaveEditMode();
        } else {
            super.onBackPressed();
        }
    }

    final String getRoomId() {
        return partnerId;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                send(inputEdit.getText().toString().trim());
                break;
            case R.id.delete:
                deleteSelected();
                break;
            case R.id.tv_bottom_cancel:
                leaveEditMode();
                break;
            default:
                break;
        }
    }

    /** The avatar of the partner's messages opens the partner's profile. */
    @Override
    public void onMessageClick(IMChat chat) {
        if (!adapter.isMine(chat) && TextUtils.isDigitsOnly(partnerId)) {
            startActivity(ActivityOtherMain.createIntent(this, Integer.parseInt(partnerId), "app_chat"));
        }
    }

    /** The text a message shows: the content of a job card's JSON, or the message itself. */
    @Override
    public String resolveSection(String message) {
        try {
            return new JSONObject(message).optString("content", message);
        } catch (JSONException e) {
            return message;
        }
    }

    /** A payment reminder opens its job. */
    @Override
    public void onInfoClick(ModelIMChatInfo info) {
        startActivity(JobDetailActivity.newNormalIntent(this, info.getJob_id(), "app_chat"));
    }

    final void send(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入消息内容");
            return;
        }
        IMChat chat = new IMChat();
        chat.setInfoId("tmp_" + System.currentTimeMillis());
        chat.setRoomId(partnerId);
        chat.setSenderId(myUserId);
        chat.setMsg(text);
        chat.setMessageType("p2p");
        chat.setCreateTime(DateUtil.currentTime());
        adapter.sendingIds.add(chat.getInfoId());
        ImChatDao.getInstance().save(chat, myUserId);
        addMessages(Collections.singletonList(chat), true);
        inputEdit.setText("");

        Map<String, String> params = new HashMap<>();
        params.put("receiver_id", partnerId);
        params.put("msg", text);
        VolleyQueue.add(new GsonRequest<>(SEND_URL, params, new IMChatResponseType().getType(),
                new SendResponseListener(this, chat), new SendErrorListener(this, chat)), this);
    }

    /**
     * Puts messages into the list in time order, replacing any with the same id, stores them and
     * makes the newest the conversation's last message.
     */
    final void addMessages(List<IMChat> chats, boolean scroll) {
        if (chats == null || chats.isEmpty()) {
            return;
        }
        List<IMChat> items = adapter.getItems();
        for (IMChat chat : chats) {
            removeMessage(chat.getInfoId());
            int index = items.size();
            while (index > 0 && items.get(index - 1).getCreateTime() > chat.getCreateTime()) {
                index--;
            }
            items.add(index, chat);
        }
        ImChatDao.getInstance().saveList(chats, myUserId);
        saveConversation(items.get(items.size() - 1));
        adapter.resetSelection();
        adapter.notifyDataSetChanged();
        if (scroll) {
            UnreadBadgeUtil.scrollToPosition(listView, adapter.getCount() - 1);
        }
    }

    /** The server stored a sent message: its stored copy replaces the "tmp_" one. */
    final void onSent(IMChat sent, List<IMChat> stored) {
        adapter.sendingIds.remove(sent.getInfoId());
        List<String> ids = new ArrayList<>();
        ids.add(sent.getInfoId());
        ImChatDao.getInstance().removeInfos(ids, partnerId, myUserId);
        removeMessage(sent.getInfoId());
        addMessages(stored, true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.sysanor.main.im_sender_ok"));
    }

    /** The message stays as a "tmp_" one, marked as not sent. */
    final void onSendFailed(IMChat sent, String message) {
        adapter.sendingIds.remove(sent.getInfoId());
        ToastUtil.show(TextUtils.isEmpty(message) ? getString(R.string.send_failure) : message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.sysanor.main.im_sender_error"));
    }

    private void removeMessage(String infoId) {
        Iterator<IMChat> iterator = adapter.getItems().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getInfoId(), infoId)) {
                iterator.remove();
            }
        }
    }

    /** The conversation's row in the chat list: the partner and the last message, all read. */
    private void saveConversation(IMChat last) {
        ChatList chatList = new ChatList();
        chatList.setSenderId(partnerId);
        chatList.setName(partnerName);
        chatList.setPortrait(partnerLogo);
        chatList.setSex(partnerSex);
        chatList.setCount(0);
        chatList.setLastMessageSumarry(last.getMsg());
        chatList.setLastMessageDatetime(last.getCreateTime());
        chatList.setMessageType(last.getMessageType());
        chatList.setMessageSubType(last.getMessageSubType());
        List<ChatList> chatLists = new ArrayList<>();
        chatLists.add(chatList);
        chatListDao.saveChatList(chatLists, myUserId);
    }

    private void deleteSelected() {
        List<String> ids = new ArrayList<>(adapter.getSelectedIds());
        if (ids.isEmpty()) {
            ToastUtil.show("请选择要删除的消息");
            return;
        }
        ImChatDao.getInstance().removeInfos(ids, partnerId, myUserId);
        for (String id : ids) {
            removeMessage(id);
        }
        leaveEditMode();
        if (!adapter.getItems().isEmpty()) {
            saveConversation(adapter.getItems().get(adapter.getCount() - 1));
        }
    }

    private void leaveEditMode() {
        adapter.setEditMode(false);
        editBottomBar.setVisibility(View.GONE);
        normalBottomBar.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
