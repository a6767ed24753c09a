/*
 * Works as a cascade: updateCities refills the city wheel from the current province and calls
 * updateDistricts, which refills the district wheel from the current city. setItems moves each
 * wheel back to its first row without notifying anyone, so refills happen only through these calls
 * and onChanged.
 */
package com.dorrivik.qlyigou1.view.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.wheel.wheelview.OnWheelChangedListener;
import com.dorrivik.qlyigou1.view.wheel.wheelview.OnWheelClickedListener;
import com.dorrivik.qlyigou1.view.wheel.wheelview.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, a city of it and a district of that city on three wheels (data: the asset
 * mall_province.json, provinces with their cities and districts). Turning a wheel refills the
 * wheels to its right; a tap on a row makes it current. "确定" hands the choice to the
 * PopInterface and closes; the data goes down to districts, so the street is "".
 */
public class ProvincePopWindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener, OnWheelClickedListener {
    private static final String DATA_FILE = "mall_province.json";

    /**
     * Each element is an object with "name" and a "city" array; each city has a "name" and an
     * "area" array of district strings.
     */
    private final JsonArray provinces;
    private final WheelView wvProvince;
    private final WheelView wvCity;
    private final WheelView wvDistrict;
    private PopInterface popInterface;

    public ProvincePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.mall_popup_province, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The asset is read on the calling thread while the popup is built; an unreadable file
        // ends construction with IllegalStateException.
        provinces = read(context);
        wvProvince = view.findViewById(R.id.wv_province);
        wvCity = view.findViewById(R.id.wv_city);
        wvDistrict = view.findViewById(R.id.wv_district);
        // All three wheels report here, but onChanged acts only for the province and city wheels,
        // since a district change needs no refill.
        for (WheelView wheel : new WheelView[]{wvProvince, wvCity, wvDistrict}) {
            wheel.addChangingListener(this);
            wheel.addClickingListener(this);
        }
        view.findViewById(R.id.tv_province_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_province_confirm).setOnClickListener(this);

        wvProvince.setItems(names(provinces));
        // Fills the city and district wheels for the first province, because the province wheel's
        // setItems sends no change.
        updateCities();
    }

    public void setOnCycleListener(PopInterface popInterface) {
        this.popInterface = popInterface;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_province_confirm && popInterface != null) {
            // Takes the three wheels' texts at the moment of the tap; any other click, including
            // cancel, only closes.
            popInterface.saveVycle(wvProvince.getCurrentText(), wvCity.getCurrentText(), wvDistrict.getCurrentText(), "");
        }
        dismiss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wvProvince) {
            updateCities();
        } else if (wheel == wvCity) {
            updateDistricts();
        }
    }

    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        // setCurrentItem reports a real move to onChanged, so tapping another province row also
        // refills cities and districts.
        wheel.setCurrentItem(itemIndex);
    }

    private JsonArray cities() {
        // Needs at least one province, and a "city" array on the current one; otherwise get or the
        // list building fails at runtime.
        return provinces.get(wvProvince.getCurrentItem()).getAsJsonObject().getAsJsonArray("city");
    }

    private void updateCities() {
        wvCity.setItems(names(cities()));
        // Must follow the city refill, since the district list comes from the city wheel's current
        // item, just reset to 0.
        updateDistricts();
    }

    private void updateDistricts() {
        JsonObject city = cities().get(wvCity.getCurrentItem()).getAsJsonObject();
        List<String> districts = new ArrayList<>();
        for (JsonElement e : city.getAsJsonArray("area")) {
            districts.add(e.getAsString());
        }
        wvDistrict.setItems(districts);
    }

    private static List<String> names(JsonArray array) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : array) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    private static JsonArray read(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), StandardCharsets.UTF_8)) {
            // try-with-resources closes the reader and the asset stream it wraps whether parsing
            // succeeds or fails.
            return JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(DATA_FILE + " unreadable", e);
        }
    }

    /**
     * Told the place picked: province, city, district and street.
     */
    public interface PopInterface {
        void saveVycle(String province, String cityName, String district, String street);
    }
}
