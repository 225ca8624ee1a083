/*
 * Wraps one order's raw JSON, and builds such wrappers from a paged answer whose item array may
 * sit under any of three keys.
 */
package com.sytenix.oslib.model.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单（分页结果中的一项），原始字段保存在 json 里
 */
public class OnlineOrderBean {
    private final JSONObject json;

    public OnlineOrderBean(JSONObject json) {
        // A null JSON becomes an empty object, so getJson never returns null.
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * 分页结果：取 list / records / rows 数组中的各项
     */
    public static List<OnlineOrderBean> fromJson(JSONObject page) {
        List<OnlineOrderBean> orders = new ArrayList<>();
        if (page == null) {
            return orders;
        }
        // The first key present wins, so with both list and rows present, rows is ignored; a page
        // with none of the three keys gives an empty list.
        JSONArray array = page.optJSONArray("list");
        if (array == null) {
            array = page.optJSONArray("records");
        }
        if (array == null) {
            array = page.optJSONArray("rows");
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not objects, such as a string or null, are skipped.
                if (item != null) {
                    orders.add(new OnlineOrderBean(item));
                }
            }
        }
        return orders;
    }
}
