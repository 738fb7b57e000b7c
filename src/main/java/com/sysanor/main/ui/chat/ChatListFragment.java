package com.sysanor.main.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.ui.account.AccountPrefs;

/**
 * The conversations of the signed-in user, newest first, from the local chat_list table. The list
 * follows the table as chat screens write it.
 */
public class ChatListFragment extends BaseFragment {

    @ViewInject(R.id.listview)
    ListView listView;
    @ViewInject(R.id.empty_text)
    TextView emptyView;

    ConversationAdapter adapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ConversationAdapter(getActivity());
        adapter.setItemClickListener(new ConversationAvatarClickListener(this));
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new ConversationClickListener(this));
        getLoaderManager().initLoader(0, null, new ChatListLoaderCallbacks(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The conversations are in view, so the tab's new-message badge is seen; the tab bar hides it.
        AccountPrefs.getInstance().setNewMessage(0);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.sysanor.main.new_message"));
    }
}
