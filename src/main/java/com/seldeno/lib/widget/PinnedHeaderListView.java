/*
 * ListView that draws an extra header view pinned to its top, above the rows. The header is
 * measured and laid out along with the list. After each layout, updateHeader asks a
 * PinnedHeaderAdapter for a state for the first visible position: hide the header, show it fixed,
 * or shift it up as the next section pushes it. dispatchDraw draws the header after the rows while
 * it is visible. This needs both a view from setPinnedHeader and an adapter that implements
 * PinnedHeaderAdapter.
 */
package com.seldeno.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	private PinnedHeaderAdapter sectionAdapter;
	private View headerView;
	private boolean headerVisible = false;// 头部Header状态
	private int headerWidth;
	private int headerHeight;

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public final void setPinnedHeader(View view) {
		this.headerView = view;
		if (this.headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);

		// An adapter that does not implement PinnedHeaderAdapter leaves any earlier sectionAdapter
		// in place.
		if (adapter != null && adapter instanceof PinnedHeaderAdapter) {
			this.sectionAdapter = (PinnedHeaderAdapter) adapter;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// This class never adds the header as a child, so it is measured here and laid out and
			// drawn by hand in onLayout and dispatchDraw.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			// Placed at the top-left at its measured size; updateHeader may then move it up.
			headerView.layout(0, 0, headerWidth, headerHeight);
			final int firstVisiblePosition = getFirstVisiblePosition();
			this.updateHeader(firstVisiblePosition);
		}
	}

	public final void updateHeader(int position) {

		if (headerView != null && sectionAdapter != null) {
			int state;
			// Subtracts the list's header views so the adapter sees its own item positions; first
			// visible 3 with 1 header view gives 2, and 0 gives -1.
			final int count = this.getHeaderViewsCount();
			if (count > 0) {
				position = position - count;
			}
			state = sectionAdapter.getHeaderState(position);

			// Any other state value changes nothing.
			switch (state) {
			case 0: {// 隐藏头部
				headerVisible = false;
				break;
			}

			case 1: {// 头部固定显示
				sectionAdapter.configureHeader(headerView, position);
				// Lays the header out again only when it had been moved, so a fixed header is not
				// relaid out on every update.
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				headerVisible = true;
				break;
			}
			case 2:// 头部被下一个分组向上推
				View firstView = getChildAt(0);
				// Without a first child nothing changes, and headerVisible keeps its previous
				// value.
				if (firstView != null) {
					int bottom = firstView.getBottom();
					int itemHeight = headerView.getHeight();
					int y;
					// When the first row's bottom is above the header's height, the header slides
					// up by the difference: bottom 30 and height 50 give y = -20, hiding 20 pixels
					// above the list.
					if (bottom < itemHeight) {
						y = (bottom - itemHeight);
					} else {
						y = 0;
					}
					sectionAdapter.configureHeader(headerView, position);
					if (headerView.getTop() != y) {
						headerView.layout(0, y, headerWidth, y + headerHeight);
					}
					headerVisible = true;
				}
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
			if (headerVisible) {
				drawChild(canvas, headerView, getDrawingTime());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ListAdapter adapter = getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
				if (adapter instanceof BaseAdapter) {
					((BaseAdapter) adapter).notifyDataSetChanged();
				}
			}
		}
	}

}
