/*
 * Row click handler that decides where a tap on a listed user leads. A logged-out user is sent to
 * login with the row's id. A tap on one's own row closes the search screen and posts an event to
 * show the user's own main page. Any other row opens that user's profile, with a source tag that
 * depends on whether the list belongs to the people search.
 */
package com.sysanor.main.ui.search;

import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

final class UserItemClickListener implements View.OnClickListener{
	
	final UserListAdapter adapter;
	
	final int position;
	
	UserItemClickListener(UserListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (AccountPrefs.getInstance().isLogin()) {
			// Ids are compared as strings because the stored current user id is a String.
			if(String.valueOf(adapter.getItem(position).getId()).equals(AccountPrefs.getInstance().getCurrentUserId())){
				// The view's context is cast to ActivitySearch, so this path needs the list to be
				// hosted in that activity.
				ActivitySearch activitySearch = ((ActivitySearch) v.getContext());
				activitySearch.finish();
				de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.CLICK_TO_MYMAIN));
			}else{
				if(!TextUtils.isEmpty(adapter.source) && adapter.source.equalsIgnoreCase(PeopleSearchFragment.class.getName())){
					TCAgent.onEvent(v.getContext(), "consult_profile","search_on_relationship");
					v.getContext().startActivity(ActivityOtherMain.createIntent(v.getContext(),adapter.getItem(position).getId(),"app_relationpage_search_users"));
				}else{
					TCAgent.onEvent(v.getContext(), "consult_profile","search");
					v.getContext().startActivity(ActivityOtherMain.createIntent(v.getContext(),adapter.getItem(position).getId(),"app_search_result"));
				}
			}
		} else {
			v.getContext().startActivity(ActivityLogin.createIntent(v.getContext(),adapter.getItem(position).getId(),"app_profile_follow"));
		}
	}
}
