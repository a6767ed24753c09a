// Stand-in for the AMap (Gaode) search SDK (an outside server, replaced by a small working search over places.json): only the members the app calls.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions while typing: the places of the place data file whose name, address, district or
 * city holds the text, those of the query's city first. Answered with code 1000 on the main thread.
 */
public class Inputtips {
    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                InputtipsListener target = listener;
                if (target != null) {
                    target.onGetInputtips(tips(q), CODE_SUCCESS);
                }
            }
        });
    }

    private static List<Tip> tips(InputtipsQuery q) {
        List<Tip> inCity = new ArrayList<>();
        List<Tip> elsewhere = new ArrayList<>();
        String keyword = q.keyword == null ? "" : q.keyword.trim();
        String city = q.city == null ? "" : q.city.trim();
        if (keyword.isEmpty()) {
            return inCity;
        }
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (!place.matches(keyword)) {
                continue;
            }
            if (!city.isEmpty() && place.inCity(city)) {
                inCity.add(new Tip(place.name));
            } else {
                elsewhere.add(new Tip(place.name));
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    /** Receives the suggestions. */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
