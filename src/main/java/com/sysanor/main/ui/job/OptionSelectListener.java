/*
 * Routes a chosen filter option to the activity. Position 0 opens the city filter, 1 the work-year
 * filter and 2 the salary filter; any other position does nothing.
 */
package com.sysanor.main.ui.job;

final class OptionSelectListener implements OnOptionSelectedListener
{
	final JobFilterSearchActivity activity;
	
	OptionSelectListener(final JobFilterSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onOptionSelected(final int position)
	{
		switch (position)
		{
			case 0:
			{
				JobFilterSearchActivity.showCityFilter(this.activity);
			}
				break;
			case 1:
			{
				JobFilterSearchActivity.showWorkYearFilter(this.activity);
			}
				break;
			case 2:
			{
				JobFilterSearchActivity.showSalaryFilter(this.activity);
			}
				break;
			default:
				break;
		}
	}
}
