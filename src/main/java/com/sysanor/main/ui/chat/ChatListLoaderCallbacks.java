/*
 * Bridges LoaderManager and the fragment's ConversationAdapter. onCreateLoader builds a
 * CursorLoader over DataProvider.chatListUri, and onLoadFinished swaps each new cursor into the
 * adapter. onLoaderReset swaps in null so the adapter lets go of its cursor before the loader
 * closes it.
 */
package com.sysanor.main.ui.chat;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.sysanor.main.dao.ChatListColumns;
import com.sysanor.main.dao.DataProvider;
import com.sysanor.main.ui.account.AccountPrefs;

/**
 * Loads the user's conversations, the latest message first, and reloads them whenever the table
 * changes.
 */
final class ChatListLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final ChatListFragment fragment;

    ChatListLoaderCallbacks(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows are limited to the signed-in user through a bound ? argument, and that id is read
        // once when the loader is created. The sort casts LASTMESSAGETIME to INTEGER so that times
        // stored as text order numerically: 1000 comes before 999, whereas a text sort in
        // descending order would put "999" first.
        return new CursorLoader(fragment.getActivity(), DataProvider.chatListUri, null,
                ChatListColumns.MYUID + " = ?", new String[]{String.valueOf(AccountPrefs.getInstance().getCurrentUserId())},
                "CAST(" + ChatListColumns.LASTMESSAGETIME + " AS INTEGER) DESC");
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        fragment.adapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        fragment.adapter.swapCursor(null);
    }
}
