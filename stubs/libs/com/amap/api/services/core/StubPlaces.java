// Stand-in for the AMap (Gaode) search SDK (an outside server, replaced by a small working search over places.json).
// Not an SDK class: the place data that PoiSearch, Inputtips, GeocodeSearch and the location client search.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The places of com/amap/api/services/places.json (read once from the class path), and the
 * matching and distance rules the searches share.
 */
public final class StubPlaces {
    private static final String RESOURCE = "com/amap/api/services/places.json";
    private static final double EARTH_RADIUS_M = 6371000.0;

    private static List<Place> places;

    private StubPlaces() {
    }

    /** One place of the data file. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String cityCode;
        public final String adName;
        public final String adCode;
        public final String province;
        public final String provinceCode;
        public final String postcode;
        public final double lat;
        public final double lon;

        Place(JSONObject o) throws JSONException {
            name = o.getString("name");
            address = o.getString("address");
            city = o.getString("city");
            cityCode = o.getString("cityCode");
            adName = o.getString("adName");
            adCode = o.getString("adCode");
            province = o.getString("province");
            provinceCode = o.getString("provinceCode");
            postcode = o.getString("postcode");
            lat = o.getDouble("lat");
            lon = o.getDouble("lon");
        }

        /** The city's own area code: the district code with its last two digits 00. */
        public String cityAdCode() {
            return adCode.length() == 6 ? adCode.substring(0, 4) + "00" : adCode;
        }

        /**
         * Whether this place lies in the given city, named ("深圳市" or "深圳"), by telephone code
         * ("0755") or by area code ("440300").
         */
        public boolean inCity(String cityQuery) {
            String q = cityQuery.trim();
            return city.equals(q) || city.startsWith(q) || q.startsWith(city)
                    || cityCode.equals(q) || cityAdCode().equals(q);
        }

        /** Whether the name, address, district or city holds the keyword (case ignored). */
        public boolean matches(String keyword) {
            String k = keyword.trim().toLowerCase(Locale.ROOT);
            return name.toLowerCase(Locale.ROOT).contains(k) || address.toLowerCase(Locale.ROOT).contains(k)
                    || adName.contains(k) || city.contains(k);
        }

        /** "广东省深圳市福田区福中三路"; a city that is its own province is named once. */
        public String formatAddress() {
            return (province.equals(city) ? province : province + city) + adName + address;
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(adCode + "-" + name, new LatLonPoint(lat, lon), name, address);
            item.setProvinceName(province);
            item.setProvinceCode(provinceCode);
            item.setCityName(city);
            item.setCityCode(cityCode);
            item.setAdName(adName);
            item.setAdCode(adCode);
            item.setPostcode(postcode);
            return item;
        }

        /** The suggestion naming this place's city. */
        public SuggestionCity toSuggestionCity() {
            return new SuggestionCity(city, cityCode, cityAdCode());
        }
    }

    /** All places, in file order. */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** The place nearest to the point, within the given city when one is given; null if none. */
    public static Place nearest(double lat, double lon, String cityQuery) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : all()) {
            if (cityQuery != null && !place.inCity(cityQuery)) {
                continue;
            }
            double d = distance(lat, lon, place.lat, place.lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    private static List<Place> load() {
        InputStream in = StubPlaces.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException(RESOURCE + " is not on the class path");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), "UTF-8"));
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new Place(array.getJSONObject(i)));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
