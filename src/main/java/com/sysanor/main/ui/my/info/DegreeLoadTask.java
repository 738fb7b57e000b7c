/*
 * Loads the degree list off the main thread, then decides whether the education form edits an
 * existing entry or starts a new one.
 */
package com.sysanor.main.ui.my.info;

import android.os.AsyncTask;
import android.view.View;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.util.StringUtils;

import java.util.List;

final class DegreeLoadTask extends AsyncTask {

final EducationEditFragment fragment;

DegreeLoadTask(EducationEditFragment fragment) {
this.fragment = fragment;
}

@Override
protected final Object doInBackground(Object[] params) {
return DicQueries.getEducationals();
}

@Override
protected final void onPostExecute(Object result) {
List degrees = (List) result;
// Once the task is cancelled, no fragment state or view is touched.
if (isCancelled())
return;
this.fragment.degrees = degrees;
String educationId = this.fragment.getActivity().getIntent().getExtras().getString("edu_id");
// A non-empty edu_id extra means an existing entry, so its id is stored and loaded; otherwise the
// delete button is hidden and an empty form is shown.
if (!StringUtils.isEmpty(educationId)) {
this.fragment.educationId = this.fragment.getActivity().getIntent().getExtras().getString("edu_id");
this.fragment.loadEducation();
return;
}
this.fragment.deleteButton.setVisibility(View.GONE);
this.fragment.showEducation();
}
}
