/*
 * Keeps the dialog's selectedLabels in step with row toggles: a selected label is added once, up
 * to eight labels in all, and a deselected one is removed.
 */
package com.sysanor.main.job.detail;

import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.job.entity.IndexedKey;
import com.sysanor.main.job.request.JobSelectionCallback;
import com.sysanor.main.util.ToastUtil;

final class LabelSelectListener implements JobSelectionCallback {


	final JobLabelDialogFragment owner;


	LabelSelectListener(JobLabelDialogFragment fragment) {
		owner = fragment;
	}


	@Override
	public final void onItemSelected(IndexedKey key){
	}


	@Override
	public final void onResult(boolean selected, String label, View view){
		if (selected) {
			if (owner.selectedLabels.isEmpty()) {
				owner.selectedLabels.add(label);
			} else if (owner.selectedLabels.contains(label)) {
				;
			} else {
				// For example, with 8 labels already held, a new ninth label is not added.
				if (owner.selectedLabels.size() < 8) {
					owner.selectedLabels.add(label);
				} else {
					// limit reached: undo the toggle and tell the user
					view.setSelected(view.isSelected() ^ true);
					ToastUtil.showToast(owner.getString(R.string.job_tags_error_out_max));
				}
			}
		} else {
			// Removing a label that is not in the list leaves the list unchanged.
			owner.selectedLabels.remove(label);
		}
	}
}
