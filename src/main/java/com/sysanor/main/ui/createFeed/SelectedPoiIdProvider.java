/*
 * Reports the id of PoiSearchActivity's current poi, or null while poi is unset, so PoiListAdapter
 * can mark that row.
 */
package com.sysanor.main.ui.createFeed;

final class SelectedPoiIdProvider implements SelectedIdProvider {

    final PoiSearchActivity activity;

    SelectedPoiIdProvider(PoiSearchActivity poiSearchActivity) {
        this.activity = poiSearchActivity;
    }

    @Override
    public final String getSelectedId() {
        return activity.poi != null ? activity.poi.getId() : null;
    }

}
