/*
 * Finishes the picker with RESULT_OK and the tapped DicEducationals item as the "obj" extra.
 * Passing the whole item to putExtra requires its type to be storable in an intent.
 */
package com.sysanor.main.ui.plugin.educationals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicEducationals;

final class EducationalsItemClickListener implements AdapterView.OnItemClickListener {
	final EducationalsActivity activity;

	EducationalsItemClickListener(EducationalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DicEducationals item = (DicEducationals) activity.adapter.getItem(position);
		Intent intent = new Intent();
		intent.putExtra("obj", item);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
