package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sysanor.main.R;
import com.sysanor.main.job.view.JobTicker;
import com.sysanor.main.model.ModelADTickerItem;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad ticker over the job list and the job-label picker of the posting form.
 */
@RunWith(RobolectricTestRunner.class)
public class JobViewsTest {

    @Test
    public void tappingTheTickerOpensTheAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View header = LayoutInflater.from(activity).inflate(R.layout.listview_header_opportunity, null);
        JobTicker ticker = (JobTicker) header.findViewById(R.id.jobTicker);
        List<ModelADTickerItem> ads = Arrays.asList(
                new Gson().fromJson("{\"id\":1,\"title\":\"招聘会\",\"link\":\"http://www.jobs.example/fair\"}", ModelADTickerItem.class),
                new Gson().fromJson("{\"id\":2,\"title\":\"红包\",\"link\":\"http://www.jobs.example/red\"}", ModelADTickerItem.class));
        ticker.setItems(ads);
        activity.setContentView(header);
        shadowOf(Looper.getMainLooper()).idle();

        View pager = header.findViewById(R.id.viewPager);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 21, 20, 0));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.jobs.example/fair?from=app_discover", next.getStringExtra("url"));
    }

    @Test
    public void theLabelPickerHoldsAtMostEight() {
        AccountPrefs.getInstance().setLogin(true);
        JobServer server = JobServer.install();
        server.reply("orders/check_unpaid.json", "{\"code\":1,\"data\":{}}");
        JobPostActivity activity = Robolectric.buildActivity(JobPostActivity.class,
                JobPostActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        server.settle();

        activity.findViewById(R.id.label_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView groups = (ListView) picker.findViewById(R.id.list);
        for (int i = 0; i < 500 && groups.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }

        // Tap every label of every group: the ninth is refused.
        List<View> cells = new ArrayList<View>();
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            collectCells(groups.getAdapter().getView(i, null, groups).findViewById(R.id.label_cells), cells);
        }
        for (View cell : cells) {
            cell.performClick();
        }
        assertTrue(cells.size() > 8);
        assertFalse(cells.get(8).isSelected());
        assertEquals(activity.getString(R.string.job_tags_error_out_max), ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.nav_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> chosen = new ArrayList<View>();
        collectCells(activity.findViewById(R.id.job_label_cells), chosen);
        assertEquals(8, chosen.size());
    }

    private static void collectCells(View view, List<View> cells) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectCells(group.getChildAt(i), cells);
            }
        } else {
            cells.add(view);
        }
    }
}
