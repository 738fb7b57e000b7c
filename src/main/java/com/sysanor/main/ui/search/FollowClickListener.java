/*
 * Per-row click handler that asks the server to follow the user at its adapter position. The
 * request is tagged with a source page when the list belongs to the people search.
 */
package com.sysanor.main.ui.search;

import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.api.NetworkHelp;

final class FollowClickListener implements View.OnClickListener {
	
	final UserListAdapter adapter;
	
	final int position;
	
	FollowClickListener(UserListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Relations 2 and 4, which the adapter draws with the follow-back and two-way icons, send
		// no request.
		if(2== adapter.getItem(position).getRelation() || 4 == adapter.getItem(position).getRelation())
			return;
		// Stays null for other lists, so their follow requests carry no source page.
		String sourcePage = null;
		if(!TextUtils.isEmpty(adapter.source) && adapter.source.equalsIgnoreCase(PeopleSearchFragment.class.getName())){
			TCAgent.onEvent(v.getContext(), "follow_users","search_on_relationship");
			sourcePage = "app_relationpage_search_users";
		}
		NetworkHelp.followWithSource(adapter.context, String.valueOf(adapter.getItem(position).getId()), sourcePage, NetworkHelp.defaultCallback);
	}
}
