/*
 * Stores lists as JSON strings in SharePreferenceHelper entries through Gson, and keeps three
 * newest-first histories of at most ten items: hotel cities, city searches and keyword searches.
 * Each save method reads its list with getSharedPreferenceAsListNew, removes the first stored
 * entry it treats as equal to the new one and pushes the new item to the front. It then trims the
 * tail and writes the whole list back with setSharedPreferenceAsListNew under a fixed key.
 */
package com.cynerix.android.util;

import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;
import com.cynerix.android.model.hotel.ElongDestCityInfoVo;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedList;

/**
 * 功能：SharePreferenceHelper 数据存储工具类
 */
public class SharePreferenceUitls {


    /**
     * 获取temp列表
     */
    public static <T> LinkedList<T> getSharedPreferenceAsListNew(SharePreferenceHelper sharedPreferenceHelper, String key, String defaultValue, Class<T> cls) {

        // When the stored value is non-empty it must be a JSON array; an empty value, such as the
        // empty default the save methods pass, skips parsing and yields an empty list.
        String list = sharedPreferenceHelper.getSharedPreference(key, defaultValue);
        // A raw list is used because the element type is only known through cls at runtime.
        LinkedList result = new LinkedList();
        if (!list.isEmpty()) {
            JsonParser parser = new JsonParser();
            // Each element is decoded on its own with the concrete class, since type erasure
            // leaves Gson no way to learn T from LinkedList<T>.
            JsonArray Data = parser.parse(list).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement itemStation : Data) {
                result.add(gson.fromJson(itemStation, cls));
            }
        }
        return result;
    }

    /**
     * A null list leaves the stored value untouched, while an empty list is written as [] and
     * replaces it.
     */
    public static <T> void setSharedPreferenceAsListNew(SharePreferenceHelper sharedPreferenceHelper, String key, LinkedList<T> value) {
        if (value == null || value.size() < 0) {
            return;
        }
        Gson gson = new Gson();
        sharedPreferenceHelper.setSharedPreference(key, gson.toJson(value));


    }

    public static void saveCityHistory(SharePreferenceHelper sharedPreferenceHelper, ElongDestCityInfoVo elongDestCityInfoVo) {
        LinkedList<ElongDestCityInfoVo> temp = SharePreferenceUitls.getSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_city_hisotry_list", "", ElongDestCityInfoVo.class);
        if (temp != null) {
            if (temp.size() == 0) {
                temp = new LinkedList<ElongDestCityInfoVo>();
            }
            int i = 0;
            int size = temp.size();
            // Duplicates are matched by city name only, and only the first match is removed. The
            // loop breaks right after removing, so no shifted index is read again.
            for (i = 0; i < size; i++) {
                if (temp.get(i).getCityName().equals(elongDestCityInfoVo.getCityName())) {
                    temp.remove(i);
                    break;
                }
            }
            // Newest first. Example: ten stored cities and a new city not among them give eleven,
            // and removeLast drops the oldest to keep ten. If the city was already stored, the
            // remove and the push leave the size unchanged.
            temp.addFirst(elongDestCityInfoVo);
            if (temp.size() > 10) {
                temp.removeLast();
            }
            // The whole list is written back, replacing the previous JSON under the same key.
            SharePreferenceUitls.setSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_city_hisotry_list", temp);
        } else {
            temp = new LinkedList<ElongDestCityInfoVo>();
            temp.addFirst(elongDestCityInfoVo);

            SharePreferenceUitls.setSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_city_hisotry_list",temp);
        }
    }

    public static void saveCitySearchHistory(SharePreferenceHelper sharedPreferenceHelper, ElongCitySearchInfoVo.DataBean elongCitySearchInfoVo) {
        LinkedList<ElongCitySearchInfoVo.DataBean> temp = SharePreferenceUitls.getSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_city_search_hisotry_list", "", ElongCitySearchInfoVo.DataBean.class);
        if (temp != null) {
            if (temp.size() == 0) {
                temp = new LinkedList<ElongCitySearchInfoVo.DataBean>();
            }
            int i = 0;
            int size = temp.size();
            // Both checks run for each index, but only one can apply to a given entry.
            for (i = 0; i < size; i++) {
                // Stored entries of dest type 11 are compared by destination name and all other
                // entries by city name. The new item's own type is not consulted, so a type-11
                // entry with an equal destination name counts as a duplicate whatever the new
                // item's type is.
                if (temp.get(i).getDestType() == 11 && temp.get(i).getDestName() != null && temp.get(i).getDestName().equals(elongCitySearchInfoVo.getDestName())) {
                    temp.remove(i);
                    break;
                }
                // Entries with a null city name are skipped rather than compared.
                if (temp.get(i).getDestType() != 11 && temp.get(i).getCityName() != null && temp.get(i).getCityName().equals(elongCitySearchInfoVo.getCityName())) {
                    temp.remove(i);
                    break;
                }
            }
            temp.addFirst(elongCitySearchInfoVo);
            if (temp.size() > 10) {
                temp.removeLast();
            }
            SharePreferenceUitls.setSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_city_search_hisotry_list", temp);
        } else {
            temp = new LinkedList<ElongCitySearchInfoVo.DataBean>();
            temp.addFirst(elongCitySearchInfoVo);

            SharePreferenceUitls.setSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_city_search_hisotry_list",temp);
        }
    }

    public static void saveKeywordsSearchHistory(SharePreferenceHelper sharedPreferenceHelper, ElongCitySearchInfoVo.DataBean elongCitySearchInfoVo) {
        LinkedList<ElongCitySearchInfoVo.DataBean> temp = SharePreferenceUitls.getSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_keyword_search_hisotry_list", "", ElongCitySearchInfoVo.DataBean.class);
        if (temp != null) {
            if (temp.size() == 0) {
                temp = new LinkedList<ElongCitySearchInfoVo.DataBean>();
            }
            int i = 0;
            int size = temp.size();
            for (i = 0; i < size; i++) {
                // Keyword history matches on destination name alone and passes over stored entries
                // whose name is null.
                if (temp.get(i).getDestName() != null && temp.get(i).getDestName().equals(elongCitySearchInfoVo.getDestName())) {
                    temp.remove(i);
                    break;
                }
            }
            temp.addFirst(elongCitySearchInfoVo);
            // Same cap as the other histories: an eleventh item pushes out the oldest.
            if (temp.size() > 10) {
                temp.removeLast();
            }
            SharePreferenceUitls.setSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_keyword_search_hisotry_list", temp);
        } else {
            temp = new LinkedList<ElongCitySearchInfoVo.DataBean>();
            temp.addFirst(elongCitySearchInfoVo);

            SharePreferenceUitls.setSharedPreferenceAsListNew(sharedPreferenceHelper, "hotel_keyword_search_hisotry_list",temp);
        }
    }


}
