/*
 * Copies the bundled job_labels1 raw resource to a file under the company storage directory and
 * opens it as a SQLite database. It returns null when the copy reports failure or opening throws,
 * and the caller must close any database it gets back.
 */
package com.sysanor.main.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.util.AssetCopier;

public final class JobLabelDao
{
    public static SQLiteDatabase openJobLabelDb(Context context)
    {
        SQLiteDatabase db = null;
        String path = StoragePaths.companyDir + "job_labels1.db";

        if (AssetCopier.copyRawToFile(context, R.raw.job_labels1, path))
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
}
