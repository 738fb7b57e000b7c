package com.seldeno.lib.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are fragments. The layout holds the usual android:id/tabs and
 * android:id/tabcontent; the fragment of the current tab is shown in tabcontent and the others
 * are detached.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager fragmentManager;
	private TabInfo currentTab;

	public FragmentTabHost(Context context) {
		super(context);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager) {
		super.setup();
		this.context = context;
		this.fragmentManager = manager;
		super.setOnTabChangedListener(this);
	}

	/**
	 * A fragment left from an earlier instance under the same tag is taken over, detached until its
	 * tab is chosen.
	 */
	public void addTab(TabSpec spec, Class<?> clazz) {
		spec.setContent(new EmptyTabFactory(context));
		TabInfo info = new TabInfo(spec.getTag(), clazz);
		info.fragment = fragmentManager.findFragmentByTag(info.tag);
		if (info.fragment != null && !info.fragment.isDetached()) {
			fragmentManager.beginTransaction().detach(info.fragment).commit();
		}
		tabs.add(info);
		addTab(spec);
	}

	/**
	 * Detaches every tab's fragment first, since TabHost empties the content view.
	 */
	@Override
	public void clearAllTabs() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (TabInfo info : tabs) {
			if (info.fragment != null && !info.fragment.isDetached()) {
				transaction.detach(info.fragment);
			}
		}
		transaction.commit();
		fragmentManager.executePendingTransactions();
		tabs.clear();
		currentTab = null;
		super.clearAllTabs();
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo next = null;
		for (TabInfo info : tabs) {
			if (info.tag.equals(tabId)) {
				next = info;
			}
		}
		if (next == null || next == currentTab) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (currentTab != null && currentTab.fragment != null) {
			transaction.detach(currentTab.fragment);
		}
		if (next.fragment == null) {
			next.fragment = Fragment.instantiate(context, next.clazz.getName(), next.args);
			transaction.add(android.R.id.tabcontent, next.fragment, next.tag);
		} else {
			transaction.attach(next.fragment);
		}
		currentTab = next;
		transaction.commit();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.curTab = getCurrentTabTag();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable parcelable) {
		SavedState state = (SavedState) parcelable;
		super.onRestoreInstanceState(state.getSuperState());
		setCurrentTabByTag(state.curTab);
	}

	/**
	 * Each tab's content view is empty: the fragments show the content.
	 */
	static final class EmptyTabFactory implements TabContentFactory {
		private final Context context;

		EmptyTabFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View view = new View(context);
			view.setMinimumWidth(0);
			view.setMinimumHeight(0);
			return view;
		}
	}

	/**
	 * Keeps the tag of the current tab.
	 */
	static class SavedState extends BaseSavedState {
		String curTab;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, byte unused) {
			super(in);
			curTab = in.readString();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(curTab);
		}

		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
