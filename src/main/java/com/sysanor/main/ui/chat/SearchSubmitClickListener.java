/*
 * Submits the search when its view is tapped, the same path the keyboard's search action takes
 * through SearchEditorActionListener.
 */
package com.sysanor.main.ui.chat;

import android.view.View;

final class SearchSubmitClickListener implements View.OnClickListener {
    final SearchToChatActivity activity;

    SearchSubmitClickListener(SearchToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SearchToChatActivity.submitSearch(activity);
    }
}
