/*
 * Returns the tapped year to the caller: the item string goes in a "year" extra, the result is set
 * to RESULT_OK, and the activity finishes with a slide animation.
 */
package com.sysanor.main.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.R;

final class JobTimeItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityJobTime activity;

	JobTimeItemClickListener(ActivityJobTime activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = (String) parent.getAdapter().getItem(position);
		// The intent only carries the extra back through setResult and is never started.
		Intent intent = new Intent(activity, ActivityConsumation.class);
		intent.putExtra("year", item);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
