/*
 * Loads the education levels off the main thread. On the main thread it then appends them to
 * EducationalsActivity's adapter and clears the activity's loadTask, skipping both if the task was
 * cancelled.
 */
package com.sysanor.main.ui.plugin.educationals;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicEducationals;

import java.util.List;

final class EducationalsLoadTask extends AsyncTask {

	final EducationalsActivity activity;

	EducationalsLoadTask(EducationalsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return DicQueries.getEducationals();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<DicEducationals> list = (List<DicEducationals>) result;
		if (!isCancelled()) {
			activity.adapter.addItems(list);
			activity.loadTask = null;
		}
	}
}
