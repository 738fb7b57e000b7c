/*
 * Resets the contact search and restarts the list's refresh.
 */
package com.sysanor.main.ui.chat;

import android.view.View;

/**
 * Empties the search box and lists all contacts again.
 */
final class ClearSearchClickListener implements View.OnClickListener {
    final SearchToChatActivity activity;

    ClearSearchClickListener(SearchToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEdit.setText("");
        // keyword is reset along with the box before startRefresh, so the refresh begins with no
        // keyword set.
        activity.keyword = null;
        activity.listView.startRefresh();
    }
}
