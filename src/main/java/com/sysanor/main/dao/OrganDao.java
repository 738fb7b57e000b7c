/*
 * Answers lookups from a SQLite database shipped as a raw resource. openIndividualDb copies that
 * resource into the company storage directory and opens it, and each query method opens its own
 * connection through it. Each query reads one column into a list and closes the cursor and the
 * database before returning. Both organ queries turn the sex argument into a filter the same way,
 * so body parts and organ titles for one sex stay consistent. A null return means the database
 * could not be opened, or for titles that no body part was given, while an empty list means the
 * query matched nothing.
 */
package com.sysanor.main.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.util.AssetCopier;
import com.sysanor.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class OrganDao
{
    /**
     * Returns an open database or null. It is null when copyRawToFile reports failure or when
     * opening throws, and the exception is logged. The caller owns the result and must close it.
     */
    public static SQLiteDatabase openIndividualDb(Context context)
    {
        SQLiteDatabase db = null;
        String path = StoragePaths.companyDir + "individual_4.db";

        if (AssetCopier.copyRawToFile(context, R.raw.individual_4, path))
        {
            try
            {
                db = SQLiteDatabase.openOrCreateDatabase(path, null);
            }
            catch (Exception e)
            {
                LogUtil.printException(e);
            }
        }

        return db;
    }

    /**
     * Each call repeats the resource copy and opens a fresh connection. Names come back in query
     * order with duplicates kept, unlike the organ queries.
     */
    public static List<String> getIndustries()
    {
        List<String> list = null;
        SQLiteDatabase db = openIndividualDb(App.getAppContext());
        Cursor cursor;
        if (db != null)
        {
            list = new ArrayList<String>();
            cursor = db.query("industry", new String[] { "name" }, null, null, null, null, null);
            if (cursor != null)
            {
                int i = cursor.getColumnIndex("name");
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                    list.add(cursor.getString(i));
                cursor.close();
            }
            db.close();
        }

        return list;
    }

    public static List<String> getBodyParts(String sex)
    {
        Cursor cursor = null;
        List<String> list = null;
        SQLiteDatabase db = openIndividualDb(App.getAppContext());
        if (db != null)
        {
            String sexValue;
            // A sex starting with lowercase "f" selects female and any other non-empty value
            // selects male, so "m" and "Female" both give male. A null or empty sex leaves the
            // filter off.
            if (!TextUtils.isEmpty(sex))
            {
                if (sex.startsWith("f"))
                    sexValue = "female";
                else
                    sexValue = "male";
            }
            else
            {
                sexValue = "";
            }
            list = new ArrayList<String>();
            String[] columns = { "body_parts" };
            // With no sex every organ row is read; otherwise only rows whose sex column matches
            // are read.
            if (TextUtils.isEmpty(sexValue))
            {
                cursor = db.query("organs", columns, null, null, null, null, null);
            }
            else if ("male".equals(sexValue) || "female".equals(sexValue))
            {
                cursor = db.query("organs", columns, " sex = ? ", new String[] { sexValue }, null, null, null);
            }
            if (cursor != null)
            {
                int i = cursor.getColumnIndex("body_parts");
                // list.contains keeps each body part once, in the order first seen. The check is
                // linear, so the cost grows with the square of the row count.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                    if (!list.contains(cursor.getString(i)))
                        list.add(cursor.getString(i));
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    public static List<String> getOrganTitles(String sex, String bodyPart) {
        Cursor cursor = null;
        List<String> list = null;

        // Without a body part the user is prompted to choose one, and null is returned before the
        // database is opened.
        if (TextUtils.isEmpty(bodyPart)) {
            ToastUtil.show(R.string.individual_sel_organ_first);
        } else {
            SQLiteDatabase db = openIndividualDb(App.getAppContext());
            if (db != null) {
                String sexValue;
                if (!TextUtils.isEmpty(sex)) {
                    if (sex.startsWith("f")) {
                        sexValue = "female";
                    } else {
                        sexValue = "male";
                    }
                } else {
                    sexValue = "";
                }
                list = new ArrayList<String>();
                String[] columns = { "title" };
                if (TextUtils.isEmpty(sexValue)) {
                    // without a sex only the body part is matched
                    String[] selectionArgs = new String[] { bodyPart };
                    cursor = db.query("organs", columns, "body_parts = ? ",
                            selectionArgs, null, null, null);
                } else if ("male".equals(sexValue) || "female".equals(sexValue)) {
                    cursor = db.query("organs", columns, "sex = ? AND body_parts = ? ",
                            new String[] { sexValue, bodyPart }, null, null, null);
                }
                if (cursor != null) {
                    int i = cursor.getColumnIndex("title");
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        if (!list.contains(cursor.getString(i))) {
                            list.add(cursor.getString(i));
                        }
                    }
                    cursor.close();
                }
                db.close();
            }
        }
        return list;
    }
}
