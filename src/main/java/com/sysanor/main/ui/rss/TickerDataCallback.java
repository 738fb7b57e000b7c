/*
 * Fills the opportunity list's ticker from the top-ads request. A non-empty ad list makes the
 * ticker visible and sets its items, while null data, another type, an empty list or an error
 * hides it.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelADTickerItem;
import com.sysanor.main.model.ModelADTickers;

import java.util.List;

final class TickerDataCallback implements ApiCallback {
	final JobOpportunityFragment fragment;

	TickerDataCallback(JobOpportunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onSuccess(Object data) {
		if (data != null && data instanceof ModelADTickers) {
			ModelADTickers tickers = (ModelADTickers) data;
			if (tickers != null && tickers.getAds() != null && !tickers.getAds().isEmpty()) {
				// Visibility is restored here because an earlier empty result or error may have
				// hidden the ticker.
				fragment.jobTicker.setVisibility(View.VISIBLE);
				List<ModelADTickerItem> items = tickers.getAds();
				fragment.jobTicker.setItems(items);
			} else {
				fragment.hideTicker();
			}
		} else {
			fragment.hideTicker();
		}
	}

	@Override public final void onError(int code, String msg) {
		fragment.hideTicker();
	}
}
