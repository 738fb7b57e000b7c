/*
 * Fills InviteContactsFragment's contacts adapter with the recommended friends from a successful
 * reply and writes the invitable count into the tip view.
 */
package com.sysanor.main.ui.tab.friend;

import android.widget.TextView;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelContacts;

final class RecommendSuccessListener implements Response.Listener {
	final InviteContactsFragment owner;

	RecommendSuccessListener(InviteContactsFragment owner) {
		this.owner = owner;
	}
	@Override
	@SuppressWarnings("unchecked")
	public final void onResponse(Object response) {

		BaseResponse<ModelContacts> recommendFriends = (BaseResponse<ModelContacts>) response;

		// Progress is hidden before the success check, so it also ends for unsuccessful replies.
		owner.dismissProgress();
		LogUtil.debug(recommendFriends.toString());
		if (recommendFriends.isSuccess()) {

			// Replaces the adapter's contacts wholesale; the count shown comes from the reply's
			// count field, not from the list size.
			owner.adapter.setContacts(recommendFriends.getData().getMobile_contacts());
			int count = recommendFriends.getData().getCount();
			((TextView) owner.getView().findViewById(R.id.invite_contacts_tip)).setText(count + "个好友可邀请");
			owner.adapter.notifyDataSetChanged();
			owner.dismissProgress();
		}
	}
}
