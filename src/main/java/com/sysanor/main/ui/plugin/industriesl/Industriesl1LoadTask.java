/*
 * Loads level-1 industries in the background through DicQueries.getIndustriesl1 and fills the
 * activity's adapter with them on the main thread.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicIndustriesl1;

import java.util.List;

final class Industriesl1LoadTask extends AsyncTask<Object, Object, Object> {

    final Industriesl1Activity activity;

    Industriesl1LoadTask(Industriesl1Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DicQueries.getIndustriesl1();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
        List<DicIndustriesl1> res = (List<DicIndustriesl1>) result;
        // Touches the adapter only if not cancelled; clearing activity.task tells onDestroy that
        // no load remains to cancel.
        if (!isCancelled()) {
            activity.adapter.setItems(res);
            activity.task = null;
        }
    }

}
