/*
 * Handles the server reply to deleting a job application record. A HashMap reply whose "result"
 * flag is true removes the matching entry from the owner activity's adapter and redraws the list,
 * while a false flag shows the delete-failed toast.
 */
package com.sysanor.main.job;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.JobApplyAssistant;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;

// 删除申请记录回调
final class JobApplyRemoveCallback implements ApiCallback {
	/**
	 * Delete listener that started the request; it supplies both the entry being removed and the
	 * activity whose adapter holds the list.
	 */
	final ApplyJobDeleteClickListener owner;

	JobApplyRemoveCallback(ApplyJobDeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object result) {
		// Null or non-HashMap replies are dropped silently, with no toast.
		if (result == null || !(result instanceof HashMap)) {
			return;
		}
		HashMap data = (HashMap) result;
		boolean isSuccess = (Boolean) data.get("result");
		if (isSuccess) {
			JobApplyAssistant assistant = owner.assistant;
			Iterator iterator = owner.activity.adapter.getItems().iterator();
			while (iterator.hasNext()) {
				JobApplyAssistant entry = (JobApplyAssistant) iterator.next();
				// Entries are matched by id, not by reference. The loop breaks right after the
				// removal, so the list is changed once and not iterated further.
				if (assistant.getId() != entry.getId()) {
					continue;
				}
				owner.activity.adapter.getItems().remove(owner.assistant);
				owner.activity.adapter.notifyDataSetChanged();
				break;
			}
		} else {
			ToastUtil.showError(owner.activity.getResources().getString(
					R.string.string_feed_delete_failed));
		}
	}

	@Override
	public final void onError(int errType, String message) {
		// Only error type -1 shows its message; other types give no feedback.
		if (errType == -1) {
			ToastUtil.showError(message);
		}
	}

}
