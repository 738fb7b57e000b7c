/*
 * Applies the row chosen in the work-year dropdown. The position, parsed from the Object result,
 * becomes workYear through getWorkYear, and its label from work_year_filter_item is shown. The
 * filter bar and the search are then refreshed. A null result only clears the tab selection, and
 * any exception is swallowed without output.
 */
package com.sysanor.main.ui.job;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;

final class WorkYearFilterListener implements OnSelectionListener {
	final JobFilterSearchActivity activity;
	WorkYearFilterListener(JobFilterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object item) {
		if (this.activity.tabbar != null) {
			this.activity.tabbar.clearSelection();
		}
		if (item != null) {
			TCAgent.onEvent(this.activity, "select_workyears_search_jobs");
			try {
				int position = Integer.valueOf(String.valueOf(item));
				this.activity.workYear = getWorkYear(position);
				String[] items = this.activity.getResources().getStringArray(R.array.work_year_filter_item);
				String workYearText = "";
				if (position >= 0 && position < items.length) {
					workYearText = items[position];
				}
				this.activity.workYearText.setText(workYearText);
				JobFilterSearchActivity.updateFilterBar(this.activity);
				this.activity.startSearch();
			} catch (Exception ignore) {}

		}
	}

	/**
	 * Maps row 0 to 0, meaning no work-year filter, and rows 1 to 9 to position + 1; e.g. row 3
	 * gives 4. Positions outside the array or above 9 give 0.
	 */
	private int getWorkYear(int position) {
		int length = this.activity.getResources().getStringArray(R.array.work_year_filter_item).length;
		if (position < 0 || position >= length) {
			return 0;
		}
		switch (position) {
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 9;
			case 9:
				return 10;
			case 0:
			default:
				return 0;
		}
	}
}
