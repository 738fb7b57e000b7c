/*
 * Loads the function dictionary on a background thread for SelectionDialog's mode 17 and hands it
 * to functionAdapter.
 */
package com.sysanor.main.ui.individual;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicFunctions;

import java.util.List;

final class FunctionLoadTask extends AsyncTask<String, Void, List<DicFunctions>> {

    final SelectionDialog owner;

    FunctionLoadTask(SelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    protected List<DicFunctions> doInBackground(String... params) {
        List<DicFunctions> result = null;

        // params are ignored, and any mode other than 17 yields a null list.
        switch (owner.mode) {
        case 17:
            result = DicQueries.getFunctions();
            break;
        }

        return result;
    }

    @Override
    protected void onPostExecute(List<DicFunctions> result) {
        // Clearing loadTask marks that no load is running.
        if (!isCancelled()) {
            owner.functionAdapter.setItems(result);

            owner.loadTask = null;
        }
    }
}
