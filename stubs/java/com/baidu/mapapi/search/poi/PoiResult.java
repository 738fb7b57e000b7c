package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for the Baidu search SDK's result: one page of places, and how many pages matched in all. */
public class PoiResult extends SearchResult {
    int currentPageNum;
    int totalPageNum;
    List<PoiInfo> allPoi;

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
