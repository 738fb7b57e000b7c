/*
 * Handles the Volley reply to saving the card. Success needs code 1, non-null data and a non-null
 * getScard(). The success path then toasts, stores that card in the SuperCardHolder singleton,
 * posts a SUPERCARD_UPDATE_SUCCESSFUL event carrying it on the default EventBus, and finishes the
 * activity. Every other outcome shows the save-failed toast.
 */
package com.sysanor.main.job;

import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.job.request.SuperCardHolder;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelSuperCard;
import com.sysanor.main.util.ToastUtil;

import de.greenrobot.event.EventBus;

// 保存回调
final class SuperCardSaveListener implements com.android.volley.Response.Listener {

	final EditSuperCardActivity activity;

	SuperCardSaveListener(EditSuperCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object result) {
		BaseResponse response = (BaseResponse) result;
		if (response.getCode() == 1) {
			if (response.getData() == null) {
				ToastUtil.show(R.string.str_supercard_save_failed);
			} else {
				ModelSuperCard responseCard = (ModelSuperCard) response.getData();
				if (responseCard.getScard() != null) {
					// 更新超能简历成功
					ToastUtil.show(R.string.toast_supercard_update_success);
					SuperCardHolder.getInstance().setSuperCard(responseCard.getScard());
					EventBus.getDefault().post(new EventAction(EventType.SUPERCARD_UPDATE_SUCCESSFUL, responseCard.getScard()));
					activity.finish();
				} else {
					ToastUtil.show(R.string.str_supercard_save_failed);
				}
			}
		} else {
			ToastUtil.show(R.string.str_supercard_save_failed);
		}
		// Runs on every branch, after finish() too, so progress is dismissed for each outcome.
		activity.dismissProgress();
	}

}
