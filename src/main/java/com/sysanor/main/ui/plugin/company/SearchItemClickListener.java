/*
 * Returns the tapped company to the caller as the "obj" extra with RESULT_OK, then closes the
 * picker.
 */
package com.sysanor.main.ui.plugin.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.SearchCompany;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCompanyActivity activity;

	SearchItemClickListener(SelectCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// list positions are offset by one from the adapter's
		SearchCompany company = (SearchCompany) activity.adapter.getItem(position - 1);
		Intent intent = new Intent();
		// The whole SearchCompany object goes back, unlike the city picker, which returns only a
		// name.
		intent.putExtra("obj", company);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
