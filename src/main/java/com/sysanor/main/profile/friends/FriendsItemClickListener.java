/*
 * Row tap handler for the friends list. It looks up the tapped friend in the fragment's shared
 * list by position. Tapping your own entry closes this screen and posts a CLICK_TO_MYMAIN event.
 * Tapping anyone else opens that user's profile activity. Each branch first records a TCAgent
 * event.
 */
package com.sysanor.main.profile.friends;

import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

import de.greenrobot.event.EventBus;

final class FriendsItemClickListener implements AdapterView.OnItemClickListener {

	final FriendsFragment fragment;

	FriendsItemClickListener(FriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id is turned into a String because getCurrentUserId is compared with equals here. An
		// int compared with a String would never be equal.
		if (String.valueOf(fragment.friends.get(position).getId())
			.equals(AccountPrefs.getInstance().getCurrentUserId())) {
			TCAgent.onEvent(fragment.getActivity(), "my_profile", "chat_page");
			// goBack runs before finish, so the fragment leaves first and then its host activity
			// closes. The event is posted last for whichever screen handles CLICK_TO_MYMAIN.
			fragment.goBack();
			fragment.getActivity().finish();
			EventBus.getDefault().post(new EventAction(EventType.CLICK_TO_MYMAIN));
		} else {
			TCAgent.onEvent(fragment.getActivity(), "consult_profile", "user_contacts");
			// The last argument is a source label passed to ActivityOtherMain.createIntent
			// together with the friend's id.
			fragment.getActivity().startActivity(
				ActivityOtherMain.createIntent(fragment.getActivity(), fragment.friends.get(position).getId(),
					"app_contacts_list"));
		}

	}
}
