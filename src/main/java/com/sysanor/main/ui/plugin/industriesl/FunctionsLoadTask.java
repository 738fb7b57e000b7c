/*
 * Loads function entries in the background through DicQueries.getFunctions and, on the main
 * thread, fills the activity's adapter with them.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicFunctions;

import java.util.List;

final class FunctionsLoadTask extends AsyncTask<Object, Object, Object> {

    final FunctionsActivity activity;

    FunctionsLoadTask(FunctionsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DicQueries.getFunctions();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
        List<DicFunctions> res = (List<DicFunctions>) result;
        // Applies the list only when not cancelled, and nulls activity.task so onDestroy sees no
        // running load.
        if (!isCancelled()) {
            activity.adapter.setItems(res);
            activity.task = null;
        }
    }

}
