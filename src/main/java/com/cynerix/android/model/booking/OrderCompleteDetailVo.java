/*
 * Holds the details shown on the order-complete page, parsed from one JSON object in init:
 * passenger counts, contact data, group and product identifiers, times, amounts and a list of
 * price-detail entries. init leaves the discount list untouched. The class has getters only, so
 * the object cannot be changed through its API after parsing.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单完成页明细
 */
public class OrderCompleteDetailVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int adultCount;
    private String beginCityName;
    private int childCount;
    private String contact;
    private String contactEmail;
    private String contactPhone;
    private int contractType;
    private String endTime;
    private int groupCount;
    private int groupId;
    private String groupNo;
    private int journeyId;
    private int orderId;
    private int orderMoney;
    private String orderName;
    private String orderNo;
    private List<OrderWriteDiscountInfoListVo> orderWriteDiscountInfoListVos;
    private List<OrderWritePriceDetailListVo> orderWritePriceDetailListVos;
    private int productDays;
    private String productDept;
    private int productId;
    private int productInterFlag;
    private String startTime;
    private int toPayMoney;

    public OrderCompleteDetailVo() {
    }

    public OrderCompleteDetailVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    /**
     * Overrides BaseVo's init. A null object returns early and leaves every field at its Java
     * default (0 or null). Keys mix casing ("beginCityName", "endtime", "Journey_ID"), so each
     * must match the reply exactly.
     */
    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // optInt parses numeric strings and gives 0 for a missing key, so {"AdultCount": "2"}
        // gives 2 and no key gives 0.
        adultCount = jsonObj.optInt("AdultCount");
        beginCityName = jsonObj.optString("beginCityName");
        childCount = jsonObj.optInt("ChildCount");
        contact = jsonObj.optString("Contact");
        contactEmail = jsonObj.optString("ContactEmail");
        contactPhone = jsonObj.optString("ContactPhone");
        contractType = jsonObj.optInt("ContractType");
        endTime = jsonObj.optString("endtime");
        groupCount = jsonObj.optInt("GroupCount");
        groupId = jsonObj.optInt("GroupID");
        groupNo = jsonObj.optString("GroupNo");
        journeyId = jsonObj.optInt("Journey_ID");
        orderId = jsonObj.optInt("OrderID");
        // Money values are kept as whole ints because optInt truncates fractions: an OrderMoney of
        // 1999.5 is stored as 1999.
        orderMoney = jsonObj.optInt("OrderMoney");
        orderName = jsonObj.optString("OrderName");
        orderNo = jsonObj.optString("OrderNo");
        // orderWriteDiscountInfoListVos: element type OrderWriteDiscountInfoListVo has no JSON constructor; filled by the caller
        orderWritePriceDetailListVos = new ArrayList<>();
        JSONArray orderWritePriceDetailListVosArray = jsonObj.optJSONArray("OrderWritePriceDetailListVos");
        if (orderWritePriceDetailListVosArray != null) {
            for (int i = 0; i < orderWritePriceDetailListVosArray.length(); i++) {
                // Each element goes through OrderWritePriceDetailListVo's JSON constructor. A
                // non-object element makes optJSONObject return null, and that null is passed on
                // as is.
                orderWritePriceDetailListVos.add(new OrderWritePriceDetailListVo(orderWritePriceDetailListVosArray.optJSONObject(i)));
            }
        }
        productDays = jsonObj.optInt("ProductDays");
        productDept = jsonObj.optString("ProductDept");
        productId = jsonObj.optInt("ProductID");
        productInterFlag = jsonObj.optInt("ProductInterFlag");
        startTime = jsonObj.optString("StartTime");
        // ToPayMoney is read separately from OrderMoney, and nothing here derives one from the
        // other.
        toPayMoney = jsonObj.optInt("ToPayMoney");
    }

    public int getAdultCount() {
        return adultCount;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getContact() {
        return contact;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getContractType() {
        return contractType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * init does not assign this list, so right after parsing it is null.
     */
    public List<OrderWriteDiscountInfoListVo> getOrderWriteDiscountInfoListVos() {
        return orderWriteDiscountInfoListVos;
    }

    public List<OrderWritePriceDetailListVo> getOrderWritePriceDetailListVos() {
        return orderWritePriceDetailListVos;
    }

    public int getProductDays() {
        return productDays;
    }

    public String getProductDept() {
        return productDept;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductInterFlag() {
        return productInterFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getToPayMoney() {
        return toPayMoney;
    }
}
