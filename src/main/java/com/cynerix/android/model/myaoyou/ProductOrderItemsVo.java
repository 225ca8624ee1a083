/*
 * Wraps the order item list of a response. It is filled either by Gson from the OrderItems key or
 * by init walking the same JSON array, and both getters return that one list.
 */
package com.cynerix.android.model.myaoyou;

import com.cynerix.android.model.BaseVo;
import com.google.gson.annotations.SerializedName;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的傲游首页的订单商品列表（接口 Data 对象）
 */
public class ProductOrderItemsVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    @SerializedName("OrderItems")
    private List<OrderItemsVo> orderItems;

    public ProductOrderItemsVo() {
    }

    public ProductOrderItemsVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        // A null object returns before the list is made, so orderItems stays null and callers must
        // check for it.
        if (jsonObj == null) {
            return;
        }
        // The list is created before the array lookup, so a missing or non-array OrderItems gives
        // an empty list rather than null.
        orderItems = new ArrayList<>();
        JSONArray orderItemsArray = jsonObj.optJSONArray("OrderItems");
        if (orderItemsArray != null) {
            for (int i = 0; i < orderItemsArray.length(); i++) {
                // optJSONObject returns null for an entry that is not an object, and that null is
                // passed to the OrderItemsVo constructor as it is.
                orderItems.add(new OrderItemsVo(orderItemsArray.optJSONObject(i)));
            }
        }
    }

    public List<OrderItemsVo> getOrderItems() {
        return orderItems;
    }

    /**
     * 与 {@link #getOrderItems()} 是同一个列表
     */
    public List<OrderItemsVo> getOrderItemsVos() {
        return orderItems;
    }
}
