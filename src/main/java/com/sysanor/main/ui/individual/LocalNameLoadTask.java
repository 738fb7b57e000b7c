/*
 * Loads a list of strings for SelectionDialog on a background thread, choosing the source by the
 * dialog's mode, and puts the list into nameAdapter. Mode 11 reads the name column of the figure
 * table, filtered by a gender taken from params[0]. Mode 14 loads body parts, mode 15 loads organ
 * titles for two keys, and mode 16 loads industries. Other modes, too few params in modes 11 and
 * 14, or a database that fails to open give a null list. Mode 15 with fewer than two params loads
 * industries instead.
 */
package com.sysanor.main.ui.individual;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sysanor.main.App;
import com.sysanor.main.dao.OrganDao;

import java.util.ArrayList;
import java.util.List;

final class LocalNameLoadTask extends AsyncTask<String, Void, List<String>> {

    final SelectionDialog owner;

    LocalNameLoadTask(SelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        List result = null;
        switch (owner.mode) {
        case 11:
            if (null != params && params.length > 0) {
                String gender = params[0];
                // A null database leaves the result null, whereas an empty table gives an empty
                // list.
                SQLiteDatabase database = OrganDao.openIndividualDb(App.getAppContext());
                if (null != database) {
                    String filter = "";
                    // Gender maps to a filter: empty means no filter, anything starting with "f"
                    // means "female", and any other value means "male". For example, "f" and
                    // "female" filter female, while "m" and "F" filter male.
                    if (!TextUtils.isEmpty(gender)) {
                        if (gender.startsWith("f")) {
                            filter = "female";
                        } else {
                            filter = "male";
                        }
                    }
                    result = new ArrayList<String>();
                    Cursor cursor = null;
                    // With no filter, every row of figure is read.
                    if (TextUtils.isEmpty(filter)) {
                        String[] projection = new String[] {
                            "name"
                        };
                        cursor = database.query("figure",
                                projection,
                                null,
                                null,
                                null,
                                null,
                                null);
                    } else if ("male".equals(filter) || "female".equals(filter)) {
                        String[] projection = new String[] {
                            "name"
                        };
                        cursor = database.query("figure",
                                projection,
                                " sex = ? ",
                                new String[] {
                                    filter
                                },
                                null, null, null);
                    }

                    if (null != cursor) {

                        int index = cursor.getColumnIndex("name");
                        // On an empty result moveToFirst leaves the cursor after the last row, so
                        // the loop adds nothing.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            result.add(cursor.getString(index));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }

                    // The database is closed after the cursor, on the same path that opened it.
                    database.close();
                }
            }
            break;

        case 14:
            if (null != params && params.length > 0) {
                result = OrganDao.getBodyParts(params[0]);
            }
            break;

        case 15:
            if (null != params && params.length > 1) {
                result = OrganDao.getOrganTitles(params[0], params[1]);
                break;
            }
            // with fewer than two arguments this falls through to the industry list

        case 16:
            // Mode 16 ignores params.
            result = OrganDao.getIndustries();
            break;
        }

        return result;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        // Clearing loadTask marks that no load is running.
        if (!isCancelled()) {
            owner.nameAdapter.setItems(result);

            owner.loadTask = null;
        }
    }
}
