/*
 * Click handler in RecentVisitorsFragment that opens KonwnMoreActivity, starting it from the
 * fragment with the integer extra "fragid" set to 1.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Intent;
import android.view.View;

import com.sysanor.main.ui.tab.activity.KonwnMoreActivity;

	final class MoreClickListener implements View.OnClickListener {
		final RecentVisitorsFragment owner;
		MoreClickListener(RecentVisitorsFragment owner) {
			this.owner = owner;
		}
		
		@Override
		public final void onClick(View v) {
			Intent intent = new Intent(owner.getActivity(),KonwnMoreActivity.class);
			intent.putExtra("fragid", 1);
			owner.startActivity(intent);
		}
	}
