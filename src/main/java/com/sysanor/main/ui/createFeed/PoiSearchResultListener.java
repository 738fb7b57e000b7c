/*
 * Applies each nearby-search page to PoiSearchActivity's list. Page 0 replaces the list and puts
 * the default entry and any city entry back at the top, while later pages are appended. Load more
 * stays enabled only while pages remain, and both refresh indicators stop whether or not the
 * search failed.
 */
package com.sysanor.main.ui.createFeed;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.sysanor.main.util.ToastUtil;

final class PoiSearchResultListener implements OnGetPoiSearchResultListener {

    final PoiSearchActivity activity;

    PoiSearchResultListener(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetPoiResult(PoiResult result) {
        activity.dismissProgress();
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.show("检索失败");
        } else {
            activity.currentPage = result.getCurrentPageNum();
            // Page numbers start at 0. With 3 pages in total, page 1 gives 1 < 2 and allows more,
            // while page 2 gives 2 < 2 and disables load more.
            boolean hasNext = activity.currentPage < result.getTotalPageNum() - 1;
            activity.listView.setLoadMoreEnabled(hasNext);
            if (activity.currentPage == 0) {
                activity.poiAdapter.clear();
                activity.poiAdapter.getItems().add(activity.defaultPoiInfo);
                if (activity.userPoiInfo != null) {
                    activity.poiAdapter.getItems().add(activity.userPoiInfo);
                }
            }
            activity.poiAdapter.appendItems(result.getAllPoi());
        }
        activity.listView.completeRefresh(null);
        activity.listView.finishLoadMore();
    }

    @Override
    public final void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }
}
