package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's place-detail result (the app asks for no details). */
public class PoiDetailResult extends SearchResult {
}
