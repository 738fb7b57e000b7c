package com.sysanor.main.ui.my.info;

import android.os.AsyncTask;
import android.view.View;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.util.StringUtils;

import java.util.List;

/**
 * Loads the education dictionary off the main thread for EducationEditFragment.
 */
final class DegreeLoadTask extends AsyncTask {

final EducationEditFragment fragment;

DegreeLoadTask(EducationEditFragment paramAddEducationFragment) {
this.fragment = paramAddEducationFragment;
}

@Override
protected final Object doInBackground(Object[] paramArrayOfObject) {
return DicQueries.getEducationals();
}

@Override
protected final void onPostExecute(Object paramObject) {
List paramList = (List) paramObject;
// A cancelled task leaves the fragment untouched.
if (isCancelled())
return;
this.fragment.degrees = paramList;
// The host intent must carry extras. An edu_id means an existing entry is edited; without one the
// entry is new and the delete button is hidden.
String str = this.fragment.getActivity().getIntent().getExtras().getString("edu_id");
if (!StringUtils.isEmpty(str)) {
this.fragment.educationId = this.fragment.getActivity().getIntent().getExtras().getString("edu_id");
this.fragment.loadEducation();
return;
}
this.fragment.deleteButton.setVisibility(View.GONE);
this.fragment.showEducation();
}
}
