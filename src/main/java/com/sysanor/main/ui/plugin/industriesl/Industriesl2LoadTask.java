/*
 * Loads the level-2 industries under one parent in the background. The parent id arrives as the
 * first execute parameter and is cast to String for DicQueries.getIndustriesl2.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicIndustriesl2;

import java.util.List;

final class Industriesl2LoadTask extends AsyncTask<Object, Object, Object> {

    final Industriesl2Activity activity;

    Industriesl2LoadTask(Industriesl2Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DicQueries.getIndustriesl2((String)params[0]);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
        List<DicIndustriesl2> res = (List<DicIndustriesl2>) result;
        // Updates the adapter only while not cancelled, then nulls activity.task so onDestroy
        // skips cancelling.
        if (!isCancelled()) {
            activity.adapter.setItems(res);
            activity.task = null;
        }
    }

}
