/*
 * Click handler for the fan list's advanced-search button: it records an analytics event, then
 * opens RelationshipSearchActivity from the owning FansFragment.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.search.RelationshipSearchActivity;

final class AdvancedSearchClickListener implements View.OnClickListener {
	final FansFragment owner;
	AdvancedSearchClickListener(FansFragment fansFragment) {
		owner = fansFragment;
	}
	@Override
	public final void onClick(View view) {
		TCAgent.onEvent(view.getContext(), "goto_advance_search_relationship");
		// Uses owner.context, which FansFragment sets in onActivityCreated before it attaches this
		// listener.
		Intent intent = new Intent(owner.context, RelationshipSearchActivity.class);
		owner.startActivity(intent);
	}
}
