/*
 * Handles a tap on a contacts row. It records a consult_profile analytics event through TCAgent,
 * then starts ActivityOtherMain for the user at the stored position, with "app_my_contact_list" as
 * the source.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

final class ContactsItemClickListener
    implements View.OnClickListener
{

    final ContactsAdapter adapter;
    final int position;

    ContactsItemClickListener(ContactsAdapter contactsAdapter, int position)
    {
        adapter = contactsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        TCAgent.onEvent(view.getContext(), "consult_profile", "my_contacts");
        view.getContext().startActivity(ActivityOtherMain.createIntent(view.getContext(), adapter.getData().get(position).getId(), "app_my_contact_list"));
    }
}
