/*
 * Ends the city picker on a tap. The tapped city's name goes back as the "data" extra with
 * RESULT_OK, which ProvincesActivity reads in onActivityResult.
 */
package com.sysanor.main.ui.plugin.cities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicCities;

final class CitiesItemClickListener implements AdapterView.OnItemClickListener {
	final CitiesActivity activity;

	CitiesItemClickListener(CitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DicCities item = (DicCities) activity.adapter.getItem(position);
		Intent intent = new Intent();
		// Only the name is returned, not the city object.
		intent.putExtra("data", item.getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
