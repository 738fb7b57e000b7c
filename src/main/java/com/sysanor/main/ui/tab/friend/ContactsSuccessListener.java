/*
 * Runs after the contacts upload request returns a reply. On a successful reply it builds the
 * contacts list with a fresh PhoneContactsAdapter, then chains a GET for recommended friends;
 * RecommendSuccessListener fills that same adapter. On a failed reply it shows the server's
 * message instead.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelContacts;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

final class ContactsSuccessListener implements Response.Listener {
	final InviteContactsFragment owner;

	ContactsSuccessListener(InviteContactsFragment owner) {
		this.owner = owner;
	}
	@Override
	@SuppressWarnings("unchecked")
	public final void onResponse(Object response) {

		// The reply was parsed with ContactsTypeToken's raw BaseResponse type, so only isSuccess
		// and getMessage are read here, never the data.
		BaseResponse<ModelContacts> mobileContacts = (BaseResponse<ModelContacts>) response;

		// Progress from the upload is hidden first; it is shown again below for the follow-up
		// recommendation request.
		owner.dismissProgress();
		if (mobileContacts.isSuccess()) {
			LogUtil.info("上传通讯录");

			owner.getView().findViewById(R.id.invite_contacts_tip).setVisibility(View.VISIBLE);
			owner.contactsList = (ListView) owner.getView().findViewById(R.id.contacts_listview);
			owner.adapter = new PhoneContactsAdapter(owner.getActivity());
			owner.contactsList.setAdapter(owner.adapter);

			// Pauses image loading while the list scrolls and while it flings.
			owner.contactsList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
			owner.adapter.notifyDataSetChanged();

			owner.showProgress();
			// The recommendation request sends no query parameters.
			Map<String, String> map = new HashMap<String, String>();

			GsonRequest<BaseResponse<ModelContacts>> gsonRequest = new GsonRequest<BaseResponse<ModelContacts>>(
					Request.Method.GET, "https://api.sample-host.example/v1/zy/mobile_contacts/get_recommend_friends.json", map, ApiHeaders.defaultHeaders(),
					new RecommendTypeToken(owner).getType(), new RecommendSuccessListener(owner),
					new RecommendErrorListener(owner));
			VolleyQueue.add(gsonRequest, owner);

		} else {
			ToastUtil.show(mobileContacts.getMessage());
		}

	}
}
