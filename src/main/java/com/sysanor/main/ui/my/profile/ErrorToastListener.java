/*
 * Volley error listener that shows the service_error string resource as a toast whenever a
 * non-null error arrives, and ignores a null error.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class ErrorToastListener implements com.android.volley.Response.ErrorListener {
	final Context context;
	
	ErrorToastListener(Context context) {
		this.context = context;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		if (error != null) {
			ToastUtil.show(this.context.getResources().getString(R.string.service_error));
		}
	}
}
