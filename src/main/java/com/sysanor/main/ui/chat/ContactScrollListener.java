package com.sysanor.main.ui.chat;

import android.widget.AbsListView;

/**
 * Keeps the side bar's letter on the section of the first visible contact, except while the
 * side bar itself is being touched.
 */
final class ContactScrollListener implements AbsListView.OnScrollListener {
    final SearchToChatActivity activity;

    ContactScrollListener(SearchToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.userAdapter == null || activity.adapter.isEmpty() || activity.sideBar.touching) {
            return;
        }
        int section = activity.userAdapter.getSectionForPosition(firstVisibleItem - activity.listView.getHeaderViewsCount());
        if (section >= 0) {
            activity.sideBar.setSelectedLetter(activity.userAdapter.getSectionTitle(section));
        }
    }
}
