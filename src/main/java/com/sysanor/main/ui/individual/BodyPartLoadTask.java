/*
 * Loads body parts for one key on a background thread and puts them into the CityPickerDialog's
 * first list.
 */
package com.sysanor.main.ui.individual;

import android.os.AsyncTask;

import com.sysanor.main.dao.OrganDao;

import java.util.List;

final class BodyPartLoadTask extends AsyncTask<String, Void, List<String>> {

    final CityPickerDialog owner;

    BodyPartLoadTask(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        // Only params[0] is read; a null params array gives a null list.
        if (null != params)
            return OrganDao.getBodyParts(params[0]);
        else
            return null;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        // Clearing loadTask marks that no load is running; every starter in the dialog cancels
        // whatever is stored there.
        if (!isCancelled()) {
            owner.firstAdapter.setItems(result);
            owner.loadTask = null;
        }
    }
}
