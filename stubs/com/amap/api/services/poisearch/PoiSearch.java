// Stand-in for the map vendor's place search: asks Android's Geocoder for the keyword (in the query's city) off the main thread; answers 1000 with the places found.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryString() {
            return query;
        }

        public String getCity() {
            return city;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    /** Limits a search to a circle around a point. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private SearchBound bound;

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            int code = 1000;
            try {
                String name = query.city == null || query.city.isEmpty() ? query.query : query.query + ", " + query.city;
                List<Address> found;
                if (bound == null) {
                    found = new Geocoder(context).getFromLocationName(name, query.pageSize);
                } else {
                    // The circle's bounding box: about 111 km to a degree of latitude.
                    double dLat = bound.radiusInMeters / 111000.0;
                    double dLon = dLat / Math.max(0.01, Math.cos(Math.toRadians(bound.center.getLatitude())));
                    found = new Geocoder(context).getFromLocationName(name, query.pageSize,
                            bound.center.getLatitude() - dLat, bound.center.getLongitude() - dLon,
                            bound.center.getLatitude() + dLat, bound.center.getLongitude() + dLon);
                }
                if (found != null) {
                    for (Address a : found) {
                        String title = a.getFeatureName() != null ? a.getFeatureName() : query.query;
                        String snippet = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getThoroughfare();
                        PoiItem item = new PoiItem(null, new LatLonPoint(a.getLatitude(), a.getLongitude()), title, snippet);
                        item.setProvinceName(a.getAdminArea());
                        item.setCityName(a.getLocality());
                        item.setAdName(a.getSubLocality());
                        pois.add(item);
                    }
                }
            } catch (Exception e) {
                code = 1806;
            }
            int result = code;
            main.post(() -> {
                if (listener != null) listener.onPoiSearched(new PoiResult(pois, query), result);
            });
        }).start();
    }
}
