/*
 * Constructed from one JSON object and keeps no state of its own.
 */
package com.cynerix.android.model.destination;

import org.json.JSONObject;

/**
 * 目的地图片列表中的一条广告（advertises 数组的元素）
 */
public class DestImgCityItemVo {

    public DestImgCityItemVo(JSONObject jsonObject) {
    }
}
