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

/**
 * Lookups against a SQLite file shipped as a raw resource. Each query method opens its own handle
 * and closes it before returning.
 */
public final class OrganDao
{
    /**
     * Copies the raw resource to the company directory, then opens the copy. Returns null if the
     * copy reports failure or opening throws, so callers must check for null and close what they
     * get.
     */
    public static SQLiteDatabase openIndividualDb(Context context)
    {
        SQLiteDatabase localSQLiteDatabase = null;
        String str = StoragePaths.companyDir + "individual_4.db";

        if (AssetCopier.copyRawToFile(context, R.raw.individual_4, str))
        {
            try
            {
                localSQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(str, null);
            }
            catch (Exception e)
            {
                LogUtil.printException(e);
            }
        }

        return localSQLiteDatabase;
    }

    /**
     * Returns null when the database can't be opened, and an empty list when the table has no
     * rows. Rows keep table order, and duplicates are kept.
     */
    public static List<String> getIndustries()
    {
        List<String> localList = null;
        SQLiteDatabase localSQLiteDatabase = openIndividualDb(App.getAppContext());
        Cursor localCursor;
        if (localSQLiteDatabase != null)
        {
            localList = new ArrayList<String>();
            localCursor = localSQLiteDatabase.query("industry", new String[] { "name" }, null, null, null, null, null);
            if (localCursor != null)
            {
                int i = localCursor.getColumnIndex("name");
                for (localCursor.moveToFirst(); !localCursor.isAfterLast(); localCursor.moveToNext())
                    localList.add(localCursor.getString(i));
                localCursor.close();
            }
            localSQLiteDatabase.close();
        }

        return localList;
    }

    /**
     * Any sex value starting with "f" selects female rows, and any other non-empty value selects
     * male rows. For example, "f", "female" and "foo" give female, while "m" and "x" give male.
     * Null or empty queries all rows. Duplicates are dropped and first-seen order is kept.
     */
    public static List<String> getBodyParts(String paramString)
    {
        Cursor localCursor = null;
        List<String> localList = null;
        SQLiteDatabase localSQLiteDatabase = openIndividualDb(App.getAppContext());
        if (localSQLiteDatabase != null)
        {
            String str1;
            if (!TextUtils.isEmpty(paramString))
            {
                if (paramString.startsWith("f"))
                    str1 = "female";
                else
                    str1 = "male";
            }
            else
            {
                str1 = "";
            }
            localList = new ArrayList<String>();
            String[] columns = { "body_parts" };
            if (TextUtils.isEmpty(str1))
            {
                localCursor = localSQLiteDatabase.query("organs", columns, null, null, null, null, null);
            }
            else if ("male".equals(str1) || "female".equals(str1))
            {
                localCursor = localSQLiteDatabase.query("organs", columns, " sex = ? ", new String[] { str1 }, null, null, null);
            }
            if (localCursor != null)
            {
                int i = localCursor.getColumnIndex("body_parts");
                for (localCursor.moveToFirst(); !localCursor.isAfterLast(); localCursor.moveToNext())
                    if (!localList.contains(localCursor.getString(i)))
                        localList.add(localCursor.getString(i));
                localCursor.close();
            }
            localSQLiteDatabase.close();
        }
        return localList;
    }

    /**
     * An empty body part only shows a toast and returns null without touching the database. The
     * sex mapping matches getBodyParts, and titles are deduplicated in first-seen order.
     */
    public static List<String> getOrganTitles(String paramString1, String paramString2) {
        Cursor localCursor = null;
        List<String> localList = null;

        if (TextUtils.isEmpty(paramString2)) {
            ToastUtil.show(R.string.individual_sel_organ_first);
        } else {
            SQLiteDatabase localSQLiteDatabase = openIndividualDb(App.getAppContext());
            if (localSQLiteDatabase != null) {
                String str1;
                if (!TextUtils.isEmpty(paramString1)) {
                    if (paramString1.startsWith("f")) {
                        str1 = "female";
                    } else {
                        str1 = "male";
                    }
                } else {
                    str1 = "";
                }
                localList = new ArrayList<String>();
                String[] columns = { "title" };
                if (TextUtils.isEmpty(str1)) {
                    // without a sex only the body part is matched
                    String[] selectionArgs = new String[] { paramString2 };
                    localCursor = localSQLiteDatabase.query("organs", columns, "body_parts = ? ",
                            selectionArgs, null, null, null);
                } else if ("male".equals(str1) || "female".equals(str1)) {
                    localCursor = localSQLiteDatabase.query("organs", columns, "sex = ? AND body_parts = ? ",
                            new String[] { str1, paramString2 }, null, null, null);
                }
                if (localCursor != null) {
                    int i = localCursor.getColumnIndex("title");
                    for (localCursor.moveToFirst(); !localCursor.isAfterLast(); localCursor.moveToNext()) {
                        if (!localList.contains(localCursor.getString(i))) {
                            localList.add(localCursor.getString(i));
                        }
                    }
                    localCursor.close();
                }
                localSQLiteDatabase.close();
            }
        }
        return localList;
    }
}
