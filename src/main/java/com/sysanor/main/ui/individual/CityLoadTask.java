/*
 * Looks up the cities for the key passed to execute off the main thread, then, unless cancelled,
 * puts them in the owning dialog's city adapter, clears its loadTask and sends message 1 to its
 * handler.
 */
package com.sysanor.main.ui.individual;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicCities;

import java.util.List;

final class CityLoadTask extends AsyncTask<String, Void, List<DicCities>> {

    final CityPickerDialog owner;

    CityLoadTask(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    protected List<DicCities> doInBackground(String... params) {
        return DicQueries.getCities(params[0]);
    }

    @Override
    protected void onPostExecute(List<DicCities> result) {
        // A cancelled task changes nothing on the dialog, leaving its adapter and loadTask as the
        // cancel left them.
        if (!isCancelled()) {
            owner.cityAdapter.setItems(result);
            owner.loadTask = null;

            owner.handler.sendEmptyMessage(1);
        }
    }
}
