/*
 * Registered on the wrapped AlphaSectionAdapter. Any change or invalidation of its data makes
 * SectionedListAdapter recompute its titles, counts and indexer.
 */
package com.sysanor.main.adapter;

import android.database.DataSetObserver;

final class DataChangeObserver extends DataSetObserver {

	final SectionedListAdapter adapter;
	DataChangeObserver(SectionedListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onChanged() {
		adapter.rebuildSections();
	}

	@Override
	public final void onInvalidated() {
		adapter.rebuildSections();
	}
}
