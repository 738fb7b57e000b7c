package com.sysanor.main.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysanor.main.R;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The job search's filters and its list.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSearchTest {

    @Test
    public void salaryTabSetsTheRangeAndShowsItInTheFilterBar() {
        JobFilterSearchActivity activity = Robolectric.buildActivity(JobFilterSearchActivity.class).setup().get();
        activity.tabbar.getChildAt(2).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.filter);
        items.performItemClick(null, 7, 7);

        assertEquals(20001, activity.salaryFrom);
        assertEquals(-2, activity.salaryTo);
        assertEquals("20000以上", activity.salaryText.getText().toString());
        assertEquals(View.VISIBLE, activity.filterBar.getVisibility());
        assertFalse(activity.tabbar.getChildAt(2).isSelected());
    }

    @Test
    public void aTappedJobOpensItsDetailPastThePullHeader() {
        JobFilterSearchActivity activity = Robolectric.buildActivity(JobFilterSearchActivity.class).setup().get();
        List<Job> jobs = new Gson().fromJson("[{\"id\":11,\"name\":\"会计\"},{\"id\":12,\"name\":\"出纳\"}]",
                new TypeToken<List<Job>>() { }.getType());
        activity.adapter.addItems(jobs);

        // Position 0 is the list's pull-to-refresh header.
        activity.listView.performItemClick(activity.listView.getAdapter().getView(1, null, activity.listView), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11L, started.getLongExtra(JobDetailActivity.idExtraKey, 0));
    }
}
