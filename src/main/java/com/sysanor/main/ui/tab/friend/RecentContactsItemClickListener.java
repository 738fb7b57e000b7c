/*
 * Handles a tap on a recent-visitor cell. Using the stored cell view's context, it records a
 * consult_profile event through TCAgent and starts ActivityOtherMain for the user at the stored
 * position, with "app_recent_contacts" as the source.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

final class RecentContactsItemClickListener
    implements View.OnClickListener
{

    final View convertView;
    final RecentContactsAdapter adapter;
    final int position;

    RecentContactsItemClickListener(RecentContactsAdapter recentContactsAdapter, View convertView, int position)
    {
        adapter = recentContactsAdapter;
        this.convertView = convertView;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        TCAgent.onEvent(convertView.getContext(), "consult_profile", "recent_contacts");
        convertView.getContext().startActivity(ActivityOtherMain.createIntent(view.getContext(), adapter.getData().get(position).getId(), "app_recent_contacts"));
    }
}
