/*
 * searchNearby filters the cached places, sorts them by great-circle distance from the option's
 * location, cuts out page pageNum and posts the result, so the listener hears nothing until the
 * main looper runs; destroy drops the listener and any answer still pending.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu place search (no registry serves it, and its server can't be had):
 * searchNearby looks in a small list of places shipped on the class path (baidu_poi_places.tsv:
 * uid, name, address, category, latitude, longitude), keeps those whose name, address or category
 * holds the keyword and that lie within the radius, nearest first, and answers one page of ten
 * on the main thread. A page with no place answers RESULT_NOT_FOUND.
 */
public class PoiSearch {
    static final int PAGE_SIZE = 10;
    private static List<Place> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchNearby(PoiNearbySearchOption option) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : places()) {
            if (place.distanceTo(option.location) <= option.radius && place.matches(option.keyword)) {
                found.add(place);
            }
        }
        Collections.sort(found, new ByDistance(option.location));
        PoiResult result = new PoiResult();
        result.currentPageNum = option.pageNum;
        // Ceiling division: 21 places found give (21 + 9) / 10 = 3 pages, and page 2 holds one
        // place.
        result.totalPageNum = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        result.allPoi = new ArrayList<PoiInfo>();
        for (int i = option.pageNum * PAGE_SIZE; i >= 0 && i < found.size() && result.allPoi.size() < PAGE_SIZE; i++) {
            result.allPoi.add(found.get(i).info());
        }
        if (result.allPoi.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Answer(result));
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng from, double latitude, double longitude) {
        double dLat = Math.toRadians(latitude - from.latitude);
        double dLng = Math.toRadians(longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from.latitude))
                * Math.cos(Math.toRadians(latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<Place>();
            InputStream in = PoiSearch.class.getResourceAsStream("/baidu_poi_places.tsv");
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] f = line.split("\t");
                    if (f.length == 6 && !line.startsWith("#")) {
                        places.add(new Place(f));
                    }
                }
                reader.close();
            } catch (IOException e) {
                throw new IllegalStateException("baidu_poi_places.tsv", e);
            }
        }
        return places;
    }

    private static final class Place {
        final String uid;
        final String name;
        final String address;
        final String category;
        final double latitude;
        final double longitude;

        Place(String[] f) {
            uid = f[0];
            name = f[1];
            address = f[2];
            category = f[3];
            latitude = Double.parseDouble(f[4]);
            longitude = Double.parseDouble(f[5]);
        }

        double distanceTo(LatLng center) {
            return distance(center, latitude, longitude);
        }

        boolean matches(String keyword) {
            return keyword == null || name.contains(keyword) || address.contains(keyword) || category.contains(keyword);
        }

        PoiInfo info() {
            PoiInfo info = new PoiInfo();
            info.uid = uid;
            info.name = name;
            info.address = address;
            return info;
        }
    }

    private static final class ByDistance implements Comparator<Place> {
        private final LatLng center;

        ByDistance(LatLng center) {
            this.center = center;
        }

        @Override
        public int compare(Place a, Place b) {
            return Double.compare(a.distanceTo(center), b.distanceTo(center));
        }
    }

    private final class Answer implements Runnable {
        private final PoiResult result;

        Answer(PoiResult result) {
            this.result = result;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        }
    }
}
