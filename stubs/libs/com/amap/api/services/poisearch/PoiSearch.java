// Stand-in for the AMap (Gaode) search SDK (an outside server, replaced by a small working search over places.json): only the members the app calls.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Place search over the place data file. A place matches when its name, address, district or city
 * holds the keyword (an empty keyword matches all). With a bound, the places within its radius are
 * searched (nearest first when asked); otherwise those of the query's city. Results are paged
 * (page 0 first) and answered with code 1000 on the main thread.
 */
public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnPoiSearchListener target = listener;
                if (target != null) {
                    target.onPoiSearched(search(q, b), CODE_SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query q, final SearchBound b) {
        String keyword = q.keyword == null ? "" : q.keyword.trim();
        String city = q.city == null ? "" : q.city.trim();
        final List<StubPlaces.Place> found = new ArrayList<>();
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (!keyword.isEmpty() && !place.matches(keyword)) {
                continue;
            }
            if (b != null) {
                if (b.center == null || distanceTo(b.center, place) > b.radiusInMeters) {
                    continue;
                }
            } else if (!city.isEmpty() && !place.inCity(city)) {
                continue;
            }
            found.add(place);
        }
        if (b != null && b.center != null && b.isDistanceSort) {
            Collections.sort(found, new Comparator<StubPlaces.Place>() {
                @Override
                public int compare(StubPlaces.Place p1, StubPlaces.Place p2) {
                    return Double.compare(distanceTo(b.center, p1), distanceTo(b.center, p2));
                }
            });
        }

        int pageSize = q.pageSize > 0 ? q.pageSize : Query.DEFAULT_PAGE_SIZE;
        int pageCount = (found.size() + pageSize - 1) / pageSize;
        int from = Math.min(found.size(), Math.max(0, q.pageNum) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        List<PoiItem> pois = new ArrayList<>();
        for (StubPlaces.Place place : found.subList(from, to)) {
            pois.add(place.toPoiItem());
        }

        // Nothing in the asked city: name the cities where the keyword would find places.
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty() && b == null && !keyword.isEmpty() && !city.isEmpty()) {
            Map<String, StubPlaces.Place> cities = new LinkedHashMap<>();
            for (StubPlaces.Place place : StubPlaces.all()) {
                if (place.matches(keyword) && !cities.containsKey(place.city)) {
                    cities.put(place.city, place);
                }
            }
            for (StubPlaces.Place place : cities.values()) {
                suggestions.add(place.toSuggestionCity());
            }
        }
        return new PoiResult(q, pois, pageCount, suggestions);
    }

    private static double distanceTo(LatLonPoint center, StubPlaces.Place place) {
        return StubPlaces.distance(center.getLatitude(), center.getLongitude(), place.lat, place.lon);
    }

    /** What to search: keyword, category (not used here) and city, page size and page number. */
    public static class Query {
        static final int DEFAULT_PAGE_SIZE = 20;

        final String keyword;
        final String category;
        final String city;
        int pageSize = DEFAULT_PAGE_SIZE;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** The page to answer with; 0 is the first. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle around a point that limits the search. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;
        final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    /** Receives search results. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
