/*
 * Opens the profile of the row at position and logs an analytics event first. The row is read from
 * the adapter's list at click time, so it reflects that list as it stands then.
 */
package com.sysanor.main.ui.search;

import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

final class ProfileClickListener implements OnClickListener {
    final RelationUserAdapter adapter;
    final int position;

    ProfileClickListener(RelationUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TCAgent.onEvent(view.getContext(), "consult_profile", "advance_search_relationship");
        view.getContext().startActivity(ActivityOtherMain.createIntent(view.getContext(), adapter.getDataList().get(position).getId(), "app_advance_search_relationship"));
    }
}
