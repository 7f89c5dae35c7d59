package com.telmetro.merchant.ui.certification;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * One province of the bundled region file (assets/province.json):
 * {"name":"广东省","city":[{"name":"广州市","area":["越秀区",...]}]}. Municipalities are listed
 * as a province holding one city of the same name.
 */
public class JsonBean {
    /**
     * Asset read by {@link #readProvinces}.
     */
    public static final String ASSET_NAME = "province.json";

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * Reads the asset and appends it to the three lists the region picker shows: the provinces,
     * the city names per province, and the district names per province and city.
     */
    public static void readProvinces(Context context, ArrayList<JsonBean> provinceItems,
                                     ArrayList<ArrayList<String>> cityItems,
                                     ArrayList<ArrayList<ArrayList<String>>> areaItems) {
        List<JsonBean> provinces;
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET_NAME), "UTF-8")) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<JsonBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + ASSET_NAME, e);
        }
        for (JsonBean province : provinces) {
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
            for (CityBean c : province.city) {
                cityNames.add(c.name);
                areaNames.add(new ArrayList<>(c.area));
            }
            provinceItems.add(province);
            cityItems.add(cityNames);
            areaItems.add(areaNames);
        }
    }

    /**
     * A city with the names of its districts.
     */
    static class CityBean {
        String name;
        List<String> area;
    }
}
