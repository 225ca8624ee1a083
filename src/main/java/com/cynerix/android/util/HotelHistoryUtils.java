/*
 * Keeps three most-recent-first lists of hotel searches in a PreferenceStore, each stored as a
 * JSON array under its own key. The lists hold city searches and keyword searches as
 * ElongCitySearchInfoVo.DataBean, and picked cities as ElongDestCityInfoVo. Each add method reads
 * its list through loadList, drops the first entry that counts as the same place, puts the new
 * entry at the front, trims the list to ten and writes it back through saveList.
 */
package com.cynerix.android.util;

import com.cynerix.android.model.hotel.ElongCitySearchInfoVo;
import com.cynerix.android.model.hotel.ElongDestCityInfoVo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedList;

import app.common.PreferenceStore;

public abstract class HotelHistoryUtils {

    /**
     * Serializes the whole list with Gson and overwrites the string under the key; a null list
     * writes nothing, while an empty list is stored as an empty JSON array.
     */
    public static void saveList(PreferenceStore sp, String process4registerActivity, LinkedList elemList) {
        if (elemList != null && elemList.size() >= 0) {
            Gson gson = new Gson();
            sp.putString(process4registerActivity,gson.toJson(elemList));
        }
    }

    /**
     * Matching calls equals on the stored entry's name, so a stored entry with a null name is
     * never removed, and a new entry with a null name matches nothing and is simply added.
     */
    public static void addCitySearchHistory(PreferenceStore sp,  ElongCitySearchInfoVo.DataBean cityInfo) {

        LinkedList historyList = loadList(sp, "hotel_city_search_hisotry_list", "", ElongCitySearchInfoVo.DataBean.class);
        if (historyList != null) {
            if (historyList.size() == 0) {
                historyList  = new LinkedList();
            }
            // The length is read once, but every removal is followed by break, so the loop never
            // indexes past the shortened list.
            int historyListLength = historyList.size();
            for (int i = 0; i <historyListLength; i++) {
                // An entry of dest type 11 is matched by dest name only; other entries by city
                // name.
                if (((ElongCitySearchInfoVo.DataBean)historyList.get(i)).getDestType() == 11){
                    if (null != ((ElongCitySearchInfoVo.DataBean)historyList.get(i)).getDestName()){
                        if ( ((ElongCitySearchInfoVo.DataBean)historyList.get(i)).getDestName().equals(cityInfo.getDestName())){
                            historyList.remove(i);
                            break;
                        }
                    }
                }
                if ((((ElongCitySearchInfoVo.DataBean)historyList.get(i)).getDestType() != 11)
                        && (((ElongCitySearchInfoVo.DataBean)historyList.get(i)).getCityName() != null)
                        && (((ElongCitySearchInfoVo.DataBean)historyList.get(i)).getCityName().equals(cityInfo.getCityName()))){
                    historyList.remove(i);
                    break;
                }
            }
            // Re-adding a place moves it to the front: with history [A, B, C], adding B removes it
            // at index 1 and leaves [B, A, C].
            historyList.addFirst(cityInfo);
            // Each call adds at most one entry, so one removeLast keeps the cap: ten stored
            // entries plus a new place give eleven, and the oldest is dropped.
            if (historyList.size() > 10) {
                historyList.removeLast();
            }
            saveList(sp, "hotel_city_search_hisotry_list", historyList);
        } else {
            LinkedList list  = new LinkedList();
            list.addFirst(cityInfo);
            saveList(sp, "hotel_city_search_hisotry_list", list);
        }
    }

    /**
     * Same flow as addCitySearchHistory, but on its own key and matching every entry by dest name
     * whatever its dest type.
     */
    public static void addKeywordSearchHistory(PreferenceStore sp,  ElongCitySearchInfoVo.DataBean cityInfo) {

        LinkedList historyList = loadList(sp, "hotel_keyword_search_hisotry_list", "", ElongCitySearchInfoVo.DataBean.class);
        if (historyList != null) {
            if (historyList.size() == 0) {
                historyList  = new LinkedList();
            }
            int historyListLength = historyList.size();
            for (int i = 0; i <historyListLength; i++) {
                if (((ElongCitySearchInfoVo.DataBean)historyList.get(i)).getDestName() != null){
                    if ((((ElongCitySearchInfoVo.DataBean)historyList.get(i)).getDestName().equals(cityInfo.getDestName()))){
                        historyList.remove(i);
                        break;
                    }
                }
            }
            historyList.addFirst(cityInfo);
            if (historyList.size() > 10) {
                historyList.removeLast();
            }
            saveList(sp, "hotel_keyword_search_hisotry_list", historyList);
        } else {
            LinkedList list  = new LinkedList();
            list.addFirst(cityInfo);
            saveList(sp, "hotel_keyword_search_hisotry_list", list);
        }
    }

    /**
     * Same flow for ElongDestCityInfoVo entries, matched by city name only and capped at ten.
     */
    public static void addCityHistory(PreferenceStore sp,  ElongDestCityInfoVo cityInfo) {

        LinkedList historyList = loadList(sp, "hotel_city_hisotry_list", "", ElongDestCityInfoVo.class);
        if (historyList != null) {
            if (historyList.size() == 0) {
                historyList  = new LinkedList();
            }
            int historyListLength = historyList.size();
            for (int i = 0; i <historyListLength; i++) {
                if ((((ElongDestCityInfoVo)historyList.get(i)).getCityName() != null)
                        && (((ElongDestCityInfoVo)historyList.get(i)).getCityName().equals(cityInfo.getCityName()))){
                    historyList.remove(i);
                    break;
                }
            }
            historyList.addFirst(cityInfo);
            if (historyList.size() > 10) {
                historyList.removeLast();
            }
            saveList(sp, "hotel_city_hisotry_list", historyList);
        } else {
            LinkedList list  = new LinkedList();
            list.addFirst(cityInfo);
            saveList(sp, "hotel_city_hisotry_list", list);
        }
    }

    // Reads the JSON array stored under the key and deserializes each element as the given class.
    public static LinkedList loadList(PreferenceStore sp, String process4registerActivity, String defaultValue, Class tClass) {
        String citylist =  sp.getString2(process4registerActivity, defaultValue);
        LinkedList distanceFiledtvos = new LinkedList();
        // An empty stored value yields an empty list rather than null. A stored value that is not
        // a JSON array makes getAsJsonArray throw. Each element is converted by Gson into tClass,
        // and the list is untyped, so callers cast its items.
        if (!citylist.isEmpty()){
            JsonArray array = new JsonParser().parse(citylist).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement json : array) {
                distanceFiledtvos.add(gson.fromJson(json, tClass));
            }
        }
        return distanceFiledtvos;
    }
}
