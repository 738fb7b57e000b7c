/*
 * Full-screen dialog for choosing job labels. onCreateView copies the labels passed under
 * "jobLabels" into selectedLabels and starts LoadLabelsTask, which groups labels from a local
 * database into labelItems and then binds labelAdapter to the list. LabelSelectListener edits
 * selectedLabels as rows are toggled, and the save button hands that list to the callback from
 * setSelectCallback before dismissing.
 */
package com.sysanor.main.job.detail;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.seldeno.lib.util.TaskExecutor;
import com.sysanor.main.R;
import com.sysanor.main.job.adapter.JobLabelAdapter;
import com.sysanor.main.job.entity.TagFilter;
import com.sysanor.main.job.request.JobSelectionCallback;
import com.sysanor.main.job.request.StringListCallback;

import java.util.ArrayList;

public final class JobLabelDialogFragment extends DialogFragment implements android.view.View.OnClickListener {


	/**
	 * Shared with LabelSelectListener and the adapter; it stays null when the dialog has no
	 * arguments.
	 */
	ArrayList<String> selectedLabels = null;
	/**
	 * Filled by LoadLabelsTask; null until a load succeeds.
	 */
	ArrayList<TagFilter> labelItems = null;
	ListView labelListView;
	JobLabelAdapter labelAdapter;
	JobSelectionCallback labelSelectListener = new LabelSelectListener(this);
	/**
	 * The current label load; LoadLabelsTask clears it when it completes without being cancelled.
	 */
	AsyncTask loadTask;
	
	private StringListCallback selectCallback;
	private TextView titleText;
	private TextView closeButton;
	private TextView confirmButton;

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setCancelable(true);
		// STYLE_NO_TITLE drops the title bar, and FullScreenDialogTheme styles the dialog window.
		setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme);
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Window window = getDialog().getWindow();
		// MATCH_PARENT width and height plus FILL gravity make the dialog cover the screen; a no-arg
		// ColorDrawable is transparent.
		window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setGravity(Gravity.FILL);
		window.setBackgroundDrawable(new ColorDrawable());
		View view = inflater.inflate(R.layout.job_label_edit_fragment, container, false);
		titleText = (TextView)view.findViewById(R.id.nav_title);
		closeButton = (TextView)view.findViewById(R.id.nav_back);
		confirmButton = (TextView)view.findViewById(R.id.nav_save);
		closeButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		labelListView = (ListView)view.findViewById(R.id.list);
		titleText.setText(getString(R.string.job_label_edit_title));
		confirmButton.setText(getString(R.string.finish));
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// The list object is reused rather than replaced, so anything holding the old
			// reference sees the fresh contents when the view is rebuilt.
			if (selectedLabels != null) {
				selectedLabels.clear();
			} else{
				selectedLabels = new ArrayList<String>();
			}
			ArrayList<String> labels = arguments.getStringArrayList("jobLabels");
			if (labels != null) {
				selectedLabels.addAll(labels);
			}
		}
		// Cancelling an earlier load makes its onPostExecute skip, so only the newest task binds
		// the adapter.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new LoadLabelsTask(this);
		TaskExecutor.execute(loadTask, null);
		return view;
	}

	@Override
	public final void onClick(View view){
		switch (view.getId()){
		case R.id.nav_back:
			dismiss();
			return;
	
		case R.id.nav_save:
			if (selectCallback != null) {
				// Without a callback, saving just dismisses; the field itself is passed, not a
				// copy.
				selectCallback.accept(selectedLabels);
			}
			dismiss();
			return;
		}
	}
	

	public final void setSelectCallback(StringListCallback callback){
		selectCallback = callback;
	}
 
}
