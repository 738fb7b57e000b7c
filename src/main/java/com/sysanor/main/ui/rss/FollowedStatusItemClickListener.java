package com.sysanor.main.ui.rss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sysanor.main.model.Statuses;

final class FollowedStatusItemClickListener implements AdapterView.OnItemClickListener {
    final FollowedStatusFragment fragment;

    FollowedStatusItemClickListener(FollowedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the tapped status by click position, less the list's header rows, and passes its
        // id to the detail screen as a string.
        Statuses status = fragment.adapter.getItem(position - ((ListView) parent).getHeaderViewsCount());
        Intent intent = ActivityFeedDetail.newIntent(fragment.getActivity(), status.getId() + "");
        fragment.getActivity().startActivity(intent);
    }
}
