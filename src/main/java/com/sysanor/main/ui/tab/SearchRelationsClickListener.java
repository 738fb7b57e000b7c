/*
 * Handles the search button on the relations screen. It records an analytics event using the
 * tapped view's context, then opens ActivitySearch with the my_relations action set on the intent,
 * started through the owning fragment.
 */
package com.sysanor.main.ui.tab;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.search.ActivitySearch;

final class SearchRelationsClickListener implements View.OnClickListener{
    final RelationFragment fragment;

    SearchRelationsClickListener(RelationFragment relationFragment ) {
        fragment = relationFragment;
    }

    @Override
    public void onClick(View v) {
        TCAgent.onEvent(v.getContext(), "search_users_to_follow_on_relationpage");
        Intent intent = new Intent(fragment.getActivity(), ActivitySearch.class);
        intent.setAction("com.sysanor.main.search.my_relations");
        fragment.startActivity(intent);
    }
}
