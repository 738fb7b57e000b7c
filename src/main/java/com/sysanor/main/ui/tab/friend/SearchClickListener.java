/*
 * Click handler for the fan list's search bar. It logs the same analytics event and opens the same
 * RelationshipSearchActivity as AdvancedSearchClickListener.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.search.RelationshipSearchActivity;

final class SearchClickListener implements View.OnClickListener {
	final FansFragment owner;

	SearchClickListener(FansFragment fansFragment) {
		owner = fansFragment;
	}
	@Override
	public final void onClick(View view) {
		TCAgent.onEvent(view.getContext(), "goto_advance_search_relationship");
		// Uses owner.context, which FansFragment.onActivityCreated sets before this listener is
		// attached.
		Intent intent = new Intent(owner.context, RelationshipSearchActivity.class);
		owner.startActivity(intent);
	}
}
