/*
 * Loads organ titles for two keys on a background thread, fills the CityPickerDialog's second
 * list, then asks the dialog's handler to make that list visible.
 */
package com.sysanor.main.ui.individual;

import android.os.AsyncTask;

import com.sysanor.main.dao.OrganDao;

import java.util.List;

final class OrganTitleLoadTask extends AsyncTask<String, Void, List<String>> {

    final CityPickerDialog owner;

    OrganTitleLoadTask(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        // Fewer than two params give a null list, which is still handed to the adapter, and the
        // list is still revealed.
        if (null != params && params.length > 1)
            return OrganDao.getOrganTitles(params[0], params[1]);
        else
            return null;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        if (!isCancelled()) {
            owner.secondAdapter.setItems(result);
            owner.loadTask = null;

            owner.handler.sendEmptyMessage(1);
        }
    }
}
