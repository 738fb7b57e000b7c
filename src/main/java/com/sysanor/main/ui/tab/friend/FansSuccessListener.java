/*
 * Applies one page of fans to FansFragment when the reply code is 1. It then always calls
 * finishLoad, so spinners stop for other codes too.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.seldeno.lib.util.CollectionUtils;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFrineds;

final class FansSuccessListener implements Response.Listener {
	final FansFragment owner;
	final String direction;

	FansSuccessListener(FansFragment owner, String direction) {
		this.owner = owner;
		this.direction = direction;
	}
	@Override
	public final void onResponse(Object response) {

		BaseResponse<ModelFrineds> fansResponse = (BaseResponse<ModelFrineds>) response;

		if (1 == fansResponse.getCode()) {
			if ("n".equals(direction)) {
				// A refresh replaces the list; load-more appends to it.
				owner.adapter.clear();
			}
			owner.adapter.addAll(fansResponse.getData().getUsers());

			if (!CollectionUtils.isEmpty(fansResponse.getData().getUsers())) {
				// Moves the paging cursor to the last user of this page; an empty page leaves the
				// old cursor in place.
				owner.lastUserId = fansResponse.getData().getUsers().get(fansResponse.getData().getUsers().size() - 1)
						.getId() + "";
			}

			owner.countView.setText(fansResponse.getData().getFollow_count() + "");

			// A full page of at least pageSize users keeps load-more on; a short or empty page,
			// for example 12 of 20, turns it off.
			if (!CollectionUtils.isEmpty(fansResponse.getData().getUsers()) && fansResponse.getData().getUsers().size() >= owner.pageSize) {
				owner.listView.setLoadMoreEnabled(true);
			} else {
				owner.listView.setLoadMoreEnabled(false);
			}
			owner.adapter.notifyDataSetChanged();
		}
		owner.finishLoad(direction);
	}
}
