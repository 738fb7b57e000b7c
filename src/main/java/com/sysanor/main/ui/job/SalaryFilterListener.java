/*
 * Turns the row chosen in the salary dropdown into a salary range on JobFilterSearchActivity and
 * reruns the search. The result arrives as an Object holding the row position. It is parsed to an
 * int and mapped to salaryFrom and salaryTo by a fixed table. The row's label from
 * salary_filter_item is then shown before updateFilterBar and startSearch run. A null result, from
 * closing the dropdown without a tap, only clears the tab selection.
 */
package com.sysanor.main.ui.job;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;

final class SalaryFilterListener implements OnSelectionListener {
	final JobFilterSearchActivity activity;
	SalaryFilterListener(JobFilterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object item) {
		if (this.activity.tabbar != null) {
			this.activity.tabbar.clearSelection();
		}
		if (item != null) {
			TCAgent.onEvent(this.activity, "select_salary_search_jobs");
			try {
				// A non-numeric result throws here and is caught below, so no filter or label
				// changes.
				int position = Integer.valueOf(String.valueOf(item));
				int[] minAndMax = new int[2];
				String[] items = this.activity.getResources().getStringArray(R.array.salary_filter_item);
				if (position >= 0 && position < items.length) {
					// Position 0 gives 0 and 0, which requestJobs sends as no salary filter.
					// Position 7 uses -2 as its upper bound. Position 8 sends salaryFrom -1. An
					// in-range position above 8 keeps 0 and 0.
					switch (position) {
						case 0: // 不限
							minAndMax[0] = 0;
							minAndMax[1] = 0;
							break;
						case 1: // 2000以下
							minAndMax[0] = 0;
							minAndMax[1] = 2000;
							break;
						case 2: // 2001~5000
							minAndMax[0] = 2001;
							minAndMax[1] = 5000;
							break;
						case 3: // 5001~8000
							minAndMax[0] = 5001;
							minAndMax[1] = 8000;
							break;
						case 4: // 8001~10000
							minAndMax[0] = 8001;
							minAndMax[1] = 10000;
							break;
						case 5: // 10001~15000
							minAndMax[0] = 10001;
							minAndMax[1] = 15000;
							break;
						case 6: // 15001~20000
							minAndMax[0] = 15001;
							minAndMax[1] = 20000;
							break;
						case 7: // 20000以上
							minAndMax[0] = 20001;
							minAndMax[1] = -2;
							break;
						case 8:
							minAndMax[0] = -1;
							minAndMax[1] = 0;
							break;
					}

				} else {
					// An out-of-range position clears both bounds, and its label below stays
					// empty.
					minAndMax[0] = 0;
					minAndMax[1] = 0;
				}
				// The loop only copies minAndMax[0] to salaryFrom and minAndMax[1] to salaryTo.
				for (int i = 0; i < minAndMax.length; i++) {
					switch (i) {
						case 0:
							this.activity.salaryFrom = minAndMax[0];
							break;
						case 1:
						default:
							this.activity.salaryTo = minAndMax[1];
							break;
					}
				}
				String[] salaryItems = this.activity.getResources().getStringArray(R.array.salary_filter_item);
				String salaryLabel = "";
				if (position >= 0 && position < salaryItems.length) {
					salaryLabel = salaryItems[position];
				}
				this.activity.salaryText.setText(salaryLabel);
				JobFilterSearchActivity.updateFilterBar(this.activity);
				this.activity.startSearch();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
