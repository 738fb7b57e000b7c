/*
 * Wraps an AlphaSectionAdapter to add section headers to a PinnedHeaderListView. Rows, ids, view
 * types and observers are forwarded to the delegate. A DataChangeObserver on the delegate rebuilds
 * the section titles, per-section counts and TJSectionIndexer when its data changes. getView shows
 * a row's in-line header only on a section's first row, while getHeaderState, configureHeader and
 * onScroll drive the pinned header.
 */
package com.sysanor.main.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.seldeno.lib.widget.PinnedHeaderAdapter;
import com.seldeno.lib.widget.PinnedHeaderListView;
import com.sysanor.main.R;
import com.sysanor.main.model.SectionObj;
import com.sysanor.main.model.TJSectionIndexer;

import java.util.HashMap;
import java.util.Map;

/**
 * 分割适配器
 * 
 * 
 */
public final class SectionedListAdapter extends BaseAdapter implements OnScrollListener, OnItemClickListener, SectionIndexer, PinnedHeaderAdapter {

	private AlphaSectionAdapter delegate;
	/** 分割索引 */
	private SectionIndexer sectionIndexer;
	private OnItemClickListener itemClickListener;
	private int viewTypeCount;

	/** 分割title */
	private String[] sectionTitles;
	/** 分割count */
	private int[] sectionCounts = null;
	/** 分割number*/
	private int sectionCount = 0;
	private final DataSetObserver dataObserver = new DataChangeObserver(this);
	private final Map<String, View> sectionViews = new HashMap<>();

	public SectionedListAdapter(AlphaSectionAdapter delegate) {
		this.delegate = delegate;
		this.delegate.registerDataSetObserver(dataObserver);
		rebuildSections();
		if(sectionCount > 0) {
			sectionIndexer = new TJSectionIndexer(sectionTitles, sectionCounts);
		}
	}

	/**
	 * 重建分割信息
	 */
	final synchronized void rebuildSections() {
		// The first pass counts runs of differing consecutive section values to size the arrays.
		// The second pass gives each new title the first free slot and counts its items. Items
		// must therefore be grouped by section: A, A, B gives sectionCount 2, titles [A, B] and
		// counts [2, 1].
		String last = null;
		sectionCount = 0;
		viewTypeCount = delegate.getViewTypeCount() + 1;
		for (int i = 0, n = delegate.getCount(); i < n; i++) {
			Object item = delegate.getItem(i);
			String section;
			if (item instanceof SectionObj) {
				section = ((SectionObj) item).section;
			} else {
				// A non-SectionObj item counts as section "" in this pass, but in the second pass
				// it joins the section of the item before it.
				section = "";
			}
			// last is null only for the first item, which opens a section unless its title is
			// null.
			if (last == null ? section != null : !last.equals(section)) {
				sectionCount++;
			} else {
				section = last;
			}
			last = section;
		}

		sectionTitles = new String[sectionCount];
		sectionCounts = new int[sectionCount];

		String tempSection = "";
		for (int i = 0, n = delegate.getCount(); i < n; i++) {
			Object item = delegate.getItem(i);
			if (item instanceof SectionObj) {
				tempSection = ((SectionObj) item).section;
			}
			for (int j = 0; j < sectionTitles.length; j++) {
				if(sectionTitles[j] != null && sectionTitles[j].equals(tempSection)) {
					sectionCounts[j]++;
					break;
				} else if(sectionTitles[j] == null) {
					sectionTitles[j] = tempSection;
					sectionCounts[j]++;
					break;
				}
			}
		}

		// With no sections the previous indexer is kept, and it stays null if none was ever built.
		if(sectionCount > 0) {
			sectionIndexer = new TJSectionIndexer(sectionTitles, sectionCounts);
		}
	}

	@Override
	public synchronized int getCount() {
		return delegate.getCount();
	}

	@Override
	public synchronized Object getItem(int position) {
		return delegate.getItem(position);
	}

	public synchronized String getSectionTitle(int sectionIndex) {
		String[] titles = getSectionTitles();
		if(sectionIndex < 0 || sectionIndex >= titles.length) {
			return "";
		} else {
			return titles[sectionIndex];
		}
	}

	@Override
	public long getItemId(int position) {
		return delegate.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return delegate.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = delegate.getView(position, convertView, parent);
		try 
		{
			// Any exception here, such as a row without the tj_section container or its text
			// child, is caught and the delegate's view is returned unchanged.
			if(delegate.getItem(position) != null) {
				TextView sectionText = (TextView) view.findViewById(R.id.tj_section).findViewById(R.id.tj_section_text);
	
				int section = getSectionForPosition(position);
				sectionText.setText(section < 0 ? "" : (String) sectionIndexer.getSections()[section]);
	
				// With counts [2, 1], rows 0 and 2 show the header and row 1 hides it. Both
				// branches set visibility because rows are recycled.
				if (getPositionForSection(section) == position) {
					//设置头
					view.findViewById(R.id.tj_section).setVisibility(View.VISIBLE);
					sectionText.setVisibility(View.VISIBLE);
					sectionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				} else {
					view.findViewById(R.id.tj_section).setVisibility(View.GONE);
					sectionText.setVisibility(View.GONE);
					sectionText.setCompoundDrawables(null, null, null, null);
				}
			}
		}
		catch(Exception e) 
		{}
		
		
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public boolean hasStableIds() {
		return delegate.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return delegate.isEmpty();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		delegate.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		delegate.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return delegate.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return delegate.isEnabled(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemClickListener != null)
			itemClickListener.onItemClick(parent, view, position, id);
	}

	@Override
	public int getHeaderState(int position) {
		//如果索引没有初始化返回
		if (sectionIndexer == null || position < 0) {
			return 0;
		} else {
			int section = getSectionForPosition(position);
			int nextSectionPosition = getPositionForSection(section + 1);
			// In the [2, 1] example, row 1 returns 2 because section 1 starts at row 2, while row
			// 0 returns 1.
			if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
				return 2;
			} else {
				return 1;
			}
		}
	}

	@Override
	public void configureHeader(View header, int position) {
		int section = getSectionForPosition(position);
		// An index past the last section leaves the header as it was, and -1 gives an empty title.
		// sectionIndexer must be non-null here.
		if(section > sectionIndexer.getSections().length - 1) {
			// 分割越界时不显示头
			return;
		}
		String title = (section == -1 ) ? "" : (String) sectionIndexer.getSections()[section];
		getItem(position);
		
		TextView sectionText = (TextView) header.findViewById(R.id.tj_section_text);
		sectionText.setText(title);
		sectionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		header.requestLayout();
	}

	@Override
	public Object[] getSections() {
		// Section titles are exposed through getSectionTitles; this override returns null.
		return null;
	}

	public String[] getSectionTitles() {
		// Without an indexer this returns a single "" title, so callers always get at least one
		// element.
		return sectionIndexer == null ? new String[] { "" } : (String[]) sectionIndexer.getSections();
	}

	@Override
	public int getPositionForSection(int section) {
		return (sectionIndexer != null) ? sectionIndexer.getPositionForSection(section) : -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return (sectionIndexer != null) ? sectionIndexer.getSectionForPosition(position) : -1;
	}

	public int indexOfSection(String text) {
		// Linear search that returns -1 when there is no indexer or no match. text must be
		// non-null.
		if (sectionIndexer != null) {
			String[] sectionTitles = getSectionTitles();
			for (int i = 0; i < sectionTitles.length; ++i) {
				if (text.equals(sectionTitles[i]))
					return i;
			}
			return -1;
		}
		return -1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view instanceof OnScrollListener) {

			((OnScrollListener) view).onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// The pinned header follows the first visible row, and the event is passed on when the
		// list itself listens for scrolls.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updateHeader(firstVisibleItem);
		}
		if (view instanceof OnScrollListener) {
			((OnScrollListener) view).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

}
