/*
 * Handles a click on a row's relation icon by sending a follow request for that user through
 * NetworkHelp.
 */
package com.sysanor.main.ui.search;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.relation.RelationUserMini;

final class RelationFollowClickListener implements OnClickListener {

    final RelationUserAdapter adapter;
    final int position;

    RelationFollowClickListener(RelationUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RelationUserMini user = adapter.getDataList().get(position);
        // Only relation value 3 starts a follow; any other value leaves the click with no effect.
        // The user's id is sent as a string, and an analytics event is logged before the request.
        if (3 == user.getRelation()) {
            TCAgent.onEvent(view.getContext(), "follow_users", "advance_search_on_relationship");
            NetworkHelp.followWithSource(view.getContext(), String.valueOf(user.getId()), "app_advance_search_on_relationpage", NetworkHelp.defaultCallback);
        }
    }
}
