/*
 * Robolectric tests of three library parts: @ViewInject field binding, PullRefreshListView's pull
 * refresh and footer load-more, and ButtonSheetPopup. Each test builds HeaderActivity with
 * setup(), which runs it to resumed, and works inside it. Listener implements both RefreshListener
 * and ButtonSelectListener and only counts or records what it hears, so the assertions read its
 * fields. TestAdapter supplies the list's rows, and steps that depend on time run the main looper
 * forward through its shadow.
 */
package com.seldeno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.ButtonSelectListener;
import com.seldeno.lib.widget.ButtonSheetPopup;
import com.seldeno.lib.widget.PullRefreshListView;
import com.seldeno.lib.widget.RefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The library's jobs, each in an activity that the library itself builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryTest {

	/** The pull-to-refresh header, bound by injection; one field sits in the superclass. */
	public static class HeaderActivity extends BaseHeaderActivity {
		@ViewInject(R.id.pull_header_text)
		TextView tipText;

		@Override
		protected int getLayoutId() {
			return R.layout.lib_popup_pull_refresh_header;
		}
	}

	public static class BaseHeaderActivity extends SimpleBaseActivity {
		@ViewInject(R.id.pull_header_image)
		private ImageView arrow;
		/**
		 * parentId points at the header's image view, under which the time view is not found, so
		 * this field is expected to stay null.
		 */
		@ViewInject(value = R.id.pull_header_time, parentId = R.id.pull_header_image)
		TextView timeInWrongParent;
	}

	static class Listener implements RefreshListener, ButtonSelectListener {
		/**
		 * The counts start at zero; selected stays -1 until a button is reported.
		 */
		int refreshes, loads, selected = -1;

		@Override
		public void onRefresh() {
			refreshes++;
		}

		@Override
		public void onLoadMore() {
			loads++;
		}

		@Override
		public void onButtonSelected(int i) {
			selected = i;
		}
	}

	@Test
	public void injectionBindsFieldsOfTheLayout() {
		HeaderActivity activity = Robolectric.buildActivity(HeaderActivity.class).setup().get();
		assertSame(activity.findViewById(R.id.pull_header_text), activity.tipText);
		// The cast is needed because a private field of the superclass is not a member of
		// HeaderActivity; the enclosing test class may still read it.
		assertSame(activity.findViewById(R.id.pull_header_image), ((BaseHeaderActivity) activity).arrow);
		// A parent that lacks the view leaves the field as it was.
		assertEquals(null, activity.timeInWrongParent);
	}

	/**
	 * Calls onTouchEvent directly, without dispatch, with one pointer at x 10 and the given y; the
	 * event's down time and event time are both now.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0));
	}

	@Test
	public void pullRefreshesAndFooterLoadsMore() {
		HeaderActivity activity = Robolectric.buildActivity(HeaderActivity.class).setup().get();
		PullRefreshListView list = new PullRefreshListView(activity);
		Listener listener = new Listener();
		list.setRefreshListener(listener);
		list.enableRefresh();
		list.setLoadMoreEnabled(true);
		TestAdapter adapter = new TestAdapter(activity);
		adapter.addAll(Arrays.asList("a", "b"));
		list.setAdapterAndClearRefreshTime(adapter);
		activity.setContentView(list);

		// A short pull rolls back; one past twice the header's height refreshes.
		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, 4);
		touch(list, MotionEvent.ACTION_UP, 4);
		assertEquals(0, listener.refreshes);
		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, 200);
		touch(list, MotionEvent.ACTION_MOVE, 2000);
		touch(list, MotionEvent.ACTION_UP, 2000);
		// The first gesture added nothing, so exactly one refresh came from the long pull.
		assertEquals(1, listener.refreshes);

		// No load starts while the refresh runs.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// The last adapter position holds the footer; a click during the refresh starts no load.
		footer.performClick();
		assertEquals(0, listener.loads);
		list.completeRefresh(new Date());
		footer.performClick();
		// The second click finds the first load still running and adds none.
		footer.performClick();
		assertEquals(1, listener.loads);
		// Ending the load lets the next click start another.
		list.finishLoadMore();
		footer.performClick();
		assertEquals(2, listener.loads);
	}

	@Test
	public void buttonSheetShowsButtonsReportsTapAndDismisses() {
		HeaderActivity activity = Robolectric.buildActivity(HeaderActivity.class).setup().get();
		ButtonSheetPopup popup = ButtonSheetPopup.create(activity);
		Listener listener = new Listener();
		popup.setSelectionListener(listener);
		// Titles and colours pair up by index, and that index is what the listener receives.
		popup.setButtons(new String[] { "拍照", "相册" }, new int[] { android.R.color.black, android.R.color.black });
		popup.show();
		// Runs a second of posted main-looper work so the popup has shown before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(popup.isShowing());

		LinearLayout buttons = (LinearLayout) popup.getContentView().findViewById(R.id.buttonsheet_buttons);
		assertEquals(2, buttons.getChildCount());
		assertEquals("相册", ((Button) buttons.getChildAt(1)).getText().toString());
		// The tap reports index 1; dismissal is checked after another second of looper time.
		buttons.getChildAt(1).performClick();
		assertEquals(1, listener.selected);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(popup.isShowing());
	}

	static class TestAdapter extends BaseListAdapter<String> {
		TestAdapter(android.content.Context context) {
			super(context);
		}

		@Override
		public int getItemLayoutId(int position) {
			// Every row uses the platform's one-line layout, and bindView writes the item into its
			// text1 through the holder.
			return android.R.layout.simple_list_item_1;
		}

		@Override
		public View bindView(int position, View convertView, ViewHolder holder) {
			TextView text = holder.getView(android.R.id.text1);
			text.setText(getItem(position));
			return convertView;
		}
	}
}
