/*
 * Background load of the job label catalogue: doInBackground reads every row of the job_labels
 * table, groups the labels by category into TagFilter objects and stores them in the dialog's
 * labelItems. onPostExecute then builds the adapter on the main thread, sharing the dialog's
 * selectedLabels and selection listener.
 */
package com.sysanor.main.job.detail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.sysanor.main.App;
import com.sysanor.main.dao.JobLabelDao;
import com.sysanor.main.job.adapter.JobLabelAdapter;
import com.sysanor.main.job.entity.LabeledCode;
import com.sysanor.main.job.entity.TagFilter;

import java.util.ArrayList;
import java.util.List;

final class LoadLabelsTask extends AsyncTask {


	final JobLabelDialogFragment owner;


	LoadLabelsTask(JobLabelDialogFragment fragment) {
		super();
		owner = fragment;
	}


	@Override
	protected final Object doInBackground(Object params[]){
		// If the database cannot be opened, codes is null and labelItems keeps its previous value.
		SQLiteDatabase database = JobLabelDao.openJobLabelDb(App.getAppContext());
		List<LabeledCode> codes;
		if (database != null) {
			codes = new ArrayList<LabeledCode>();
			Cursor cursor = database.query(
					"job_labels", 
					new String[] { "catid", "category", "label" }, 
					null, null, 
					null, null, null
			);
			if (cursor != null) {
				int codeColumn = cursor.getColumnIndex("catid");
				int categoryColumn = cursor.getColumnIndex("category");
				int labelColumn = cursor.getColumnIndex("label");
				// An empty cursor makes moveToFirst false and isAfterLast true, so the loop adds
				// nothing.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					codes.add(new LabeledCode(cursor.getInt(codeColumn), cursor.getString(categoryColumn), cursor.getString(labelColumn)));
				}

				cursor.close();
			}
			database.close();
		} else {
			codes = null;
		}
		if (codes != null) {
			// Groups keep the order in which each category first appears; for example, rows in
			// categories A, B, A give group A with two tags and group B with one.
			owner.labelItems = new ArrayList<TagFilter>();
			// group the labels by category
			for (LabeledCode labeledCode : codes) {
				boolean flag = owner.labelItems.isEmpty();
				if (flag) {
					TagFilter group = new TagFilter(labeledCode.category);
					group.addTag(labeledCode.label);
					owner.labelItems.add(group);
				} else{
					flag = false;
					for (TagFilter existing : owner.labelItems) {
						// A linear scan by exact title match; categories compare with equals, so
						// case and spacing must match.
						if (existing.title.equals(labeledCode.category)) {
							existing.addTag(labeledCode.label);
							flag = true;
							break;
						}
					}
					if (!flag) {
						TagFilter group = new TagFilter(labeledCode.category);
						group.addTag(labeledCode.label);
						owner.labelItems.add(group);
					}
				}
			}
		}
		// The result reaches the dialog through labelItems, not through the return value.
		return null;
	}


	@Override
	protected final void onPostExecute(Object result){
		// A cancelled task leaves the views and loadTask alone, since a newer task may own them.
		if (!isCancelled()) {
			if (owner.labelItems != null) {
				owner.labelAdapter = new JobLabelAdapter(owner.getActivity(), owner.labelItems);
				// The adapter gets the same selectedLabels list that LabelSelectListener edits.
				owner.labelAdapter.setSelectedLabels(owner.selectedLabels);
				owner.labelAdapter.setSelectionHolder(owner.labelSelectListener);
				owner.labelListView.setAdapter(owner.labelAdapter);
			}
			owner.loadTask = null;
		}
	}
}
