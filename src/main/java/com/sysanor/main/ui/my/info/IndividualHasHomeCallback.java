/*
 * Delivers an IndividualHasHome result to MyFragment. A non-null result is stored in its
 * individualHome field and shown with showIndividualHome; null results and errors change nothing.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.IndividualHasHome;

final class IndividualHasHomeCallback implements ApiCallback {
	
	final MyFragment fragment;

	IndividualHasHomeCallback(MyFragment f) {
		fragment = f;
	}

	@Override
	public final void onSuccess(Object data) {
		if (null != data) {
			fragment.individualHome = (IndividualHasHome) data;
			fragment.showIndividualHome(fragment.individualHome);
		}
	}

	@Override
	public final void onError(int code, String error) {
		// ignorable
	}
}
