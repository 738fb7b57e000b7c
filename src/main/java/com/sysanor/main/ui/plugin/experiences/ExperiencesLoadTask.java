/*
 * Fetches experience entries off the main thread through DicQueries.getExperiences and then passes
 * the list to the activity's adapter on the main thread.
 */
package com.sysanor.main.ui.plugin.experiences;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicExperiences;

import java.util.List;

final class ExperiencesLoadTask extends AsyncTask<Object, Object, Object> {

    final ExperiencesActivity activity;

    ExperiencesLoadTask(ExperiencesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DicQueries.getExperiences();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
        List<DicExperiences> res = (List<DicExperiences>) result;
        // Leaves the adapter untouched once cancelled; otherwise clearing activity.task marks the
        // load as done, so onDestroy has nothing to cancel.
        if (!isCancelled()) {
            activity.adapter.setItems(res);
            activity.task = null;
        }
    }

}
