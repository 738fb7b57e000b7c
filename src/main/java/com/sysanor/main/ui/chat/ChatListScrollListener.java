package com.sysanor.main.ui.chat;

import android.widget.AbsListView;

/**
 * Sets the activity's atBottom to whether the list's last item is on screen. It is recomputed on
 * every scroll callback.
 */
final class ChatListScrollListener implements AbsListView.OnScrollListener {
    final IMChatActivity activity;

    ChatListScrollListener(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            activity.atBottom = true;
        } else {
            activity.atBottom = false;
        }
    }
}
