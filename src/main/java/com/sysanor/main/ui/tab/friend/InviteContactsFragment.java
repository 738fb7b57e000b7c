/*
 * Drives the contact invitation screen. On first use it shows an upload prompt whose button starts
 * UploadClickListener and then ContactsLoadTask. Once contacts are stored in AccountPrefs,
 * uploadContacts posts them. ContactsSuccessListener then builds the list and requests recommended
 * friends, which RecommendSuccessListener places in adapter. The container and adapter fields are
 * package-private because those helper classes fill them.
 */
package com.sysanor.main.ui.tab.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.ui.account.AccountPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 *  通讯录邀请
 */
public final class InviteContactsFragment extends BaseFragment {

	/**
	 * Assigned in onActivityCreated when the upload prompt or the empty view is shown;
	 * ContactsLoadTask swaps its content.
	 */
	LinearLayout container;

	@ViewInject(R.id.contacts_listview)
	ListView contactsList;

	PhoneContactsAdapter adapter;

	public InviteContactsFragment() {

	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Not yet uploaded: show the prompt layout and wait for the user to tap upload.
		if (!AccountPrefs.getInstance().isContactsUploaded()) {
			container = (LinearLayout) getView().findViewById(R.id.invite_define_layout);
			container.setBackgroundResource(R.drawable.invite_phone_default_bg2); 
	        container.addView(View.inflate(getActivity(),
	            R.layout.listview_contacts_initial, null));
			((Button) getView().findViewById(R.id.uploaded_launch_button)).setOnClickListener(new UploadClickListener(this));
		} else {
			// Already uploaded: send the stored contacts again at once, with progress shown until
			// the reply arrives.
			showProgress();
			uploadContacts(AccountPrefs.getInstance().getMobileContacts());
		}

		// Uploaded but nothing stored: replace the prompt area with the empty-contacts layout.
		if (AccountPrefs.getInstance().isContactsUploaded() && AccountPrefs.getInstance().getMobileContacts() == null) {
			container = (LinearLayout) getView().findViewById(R.id.invite_define_layout);
			container.removeAllViews();
	        container.addView(View.inflate(getActivity(),
	            R.layout.listview_contacts_empty, null));
		}
	}

	@Override
	public final void onResume() {
		TCAgent.onPageStart(getActivity(), "invite");
		super.onResume();
	}

	@Override
	public final void onPause() {
		TCAgent.onPageEnd(getActivity(), "invite");
		super.onPause();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_invite_phone;
	}

	final void uploadContacts(String contacts) {
		Map<String, String> map = new HashMap<String, String>();
		// The whole contacts string is sent as one POST form field.
		map.put("mobile_contacts", contacts);

		GsonRequest<BaseResponse> gsonRequest = new GsonRequest<BaseResponse>(Request.Method.POST,
				"https://api.sample-host.example/v1/zy/mobile_contacts.json", map, ApiHeaders.defaultHeaders(), new ContactsTypeToken(this).getType(),
				new ContactsSuccessListener(this), new ContactsErrorListener(this));

		VolleyQueue.add(gsonRequest, this);
	}
}
