/*
 * Turns the order-form detail JSON for one product departure into typed fields plus two child
 * lists. The constructor calls init, which copies scalar keys through the setters and derives the
 * group size from up to three keys. It then builds one OrderWritePriceDetailListVo per object in
 * "PriceDetailList" through that class's JSONObject constructor, and maps each object in
 * "DiscountInfoList" to an OrderWriteDiscountInfoListVo with Gson. Missing keys become 0 or an
 * empty string, and both lists stay empty, never null, unless a setter later replaces them.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderWriteDetailVo extends BaseVo {

    private int productId; //产品ID
    private String productName; // 产品名称
    private String groupNo; // 团号
    private String departDate; // 出团日期
    private String endDate; // 返回日期
    private int productDays; // 行程天数
    private String beginCityName; // 出发城市
    private int beginCityId; // 出发城市ID
    /**
     * Money values such as this one are read with optInt, so a fractional amount is truncated:
     * 12.5 in the JSON becomes 12.
     */
    private int orderMoney; // 定金
    private int singleRoomPrice; // 单房差
    private int totalAmount; // 支付总额
    /**
     * Taken as sent; init does not check it against totalAmount or against the discount list.
     */
    private int discountPrice; // 优惠价格
    private int groupId; // 团ID
    private int journeyId; // 行程ID
    private int contractType; // 合同类型
    /**
     * Read from "GuestNum" independently of adultCount and childCount; init does not check that
     * the counts add up.
     */
    private int guestNum; // 客人数量

    private int activityType; // 活动类型
    private int confirmType; // 确认类型
    private int productType; // 产品类型
    private String productDept; // 产品部门

    private int childCount; //儿童数量
    private int adultCount; //成人数量

    private int productInterFlag; //横竖版本

    /**
     * Filled from GroupCount, or from a fallback key when that value is zero or less; see init.
     */
    private int groupCount; //出团人数

    /**
     * Both lists are created by field initializers, which run before the constructor body, so they
     * already exist when init appends to them.
     */
    private List<OrderWriteDiscountInfoListVo> orderWriteDiscountInfoListVos = new ArrayList<OrderWriteDiscountInfoListVo>();
    private List<OrderWritePriceDetailListVo> orderWritePriceDetailListVos = new ArrayList<OrderWritePriceDetailListVo>();

    /**
     * This is the only constructor, so every instance is built from a JSONObject, possibly null.
     */
    public OrderWriteDetailVo(JSONObject jsonObject) {
        init(jsonObject);
    }

    public int getActivityType() {
        return activityType;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getBeginCityId() {
        return beginCityId;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getConfirmType() {
        return confirmType;
    }

    public int getContractType() {
        return contractType;
    }

    public String getDepartDate() {
        return departDate;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getEndDate() {
        return endDate;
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

    public int getGuestNum() {
        return guestNum;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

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

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public int getSingleRoomPrice() {
        return singleRoomPrice;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * Reads a flat object whose keys are PascalCase and case-sensitive, for example "ProductID"
     * and "BeginCityID" but "JourneyId". A null object leaves every field at its default and both
     * lists empty.
     */
    @Override
    protected void init(JSONObject jsonObject) {
        if (jsonObject != null) {
            setProductId(jsonObject.optInt("ProductID"));
            setProductName(jsonObject.optString("ProductName"));
            setGroupNo(jsonObject.optString("GroupNo"));
            setDepartDate(jsonObject.optString("DepartDate"));
            setEndDate(jsonObject.optString("EndDate"));
            setProductDays(jsonObject.optInt("ProductDays"));
            setBeginCityName(jsonObject.optString("BeginCityName"));
            setBeginCityId(jsonObject.optInt("BeginCityID"));
            setOrderMoney(jsonObject.optInt("OrderMoney"));
            setSingleRoomPrice(jsonObject.optInt("SingleRoomPrice"));
            setTotalAmount(jsonObject.optInt("TotalAmount"));
            setDiscountPrice(jsonObject.optInt("DiscountPrice"));
            setGroupId(jsonObject.optInt("GroupID"));
            setJourneyId(jsonObject.optInt("JourneyId"));
            setGuestNum(jsonObject.optInt("GuestNum"));
            setAdultCount(jsonObject.optInt("AdultCount"));
            setChildCount(jsonObject.optInt("ChildCount"));
            setActivityType(jsonObject.optInt("ActivityType"));
            setProductDept(jsonObject.optString("ProductDept"));
            setProductType(jsonObject.optInt("ProductType"));
            setConfirmType(jsonObject.optInt("ConfirmType"));
            setProductInterFlag(jsonObject.optInt("ProductInterFlag"));

            setContractType(jsonObject.optInt("ContractType"));
            // Group size takes the first positive value among GroupCount, MinGroupCount and
            // MinPax. For example, GroupCount 0, MinGroupCount missing (read as 0) and MinPax 10
            // give 10. If the first two are zero or less, the result is whatever MinPax holds,
            // which is 0 when it is missing.
            int groupCount = jsonObject.optInt("GroupCount");
            if(groupCount <= 0){
                groupCount = jsonObject.optInt("MinGroupCount");
            }
            if(groupCount <= 0){
                groupCount = jsonObject.optInt("MinPax");
            }
            setGroupCount(groupCount);


            OrderWritePriceDetailListVo orderWritePriceDetailListVo;
            // optJSONArray returns null for a missing key or a non-array value, and optJSONObject
            // returns null for a non-object element, so such elements are skipped rather than
            // failing.
            JSONArray jsonArray = jsonObject.optJSONArray("PriceDetailList");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject price = jsonArray.optJSONObject(i);
                    if (price != null) {
                        orderWritePriceDetailListVo = new OrderWritePriceDetailListVo(price);
                        orderWritePriceDetailListVos.add(orderWritePriceDetailListVo);
                    }
                }
            }
            // Stores the same list instance back; it stays empty when the array is missing, empty
            // or holds no objects.
            setOrderWritePriceDetailListVos(orderWritePriceDetailListVos);


            JSONArray jsonArrayDiscount = jsonObject.optJSONArray("DiscountInfoList");
            if (jsonArrayDiscount != null && jsonArrayDiscount.length() > 0) {
                for (int i = 0; i < jsonArrayDiscount.length(); i++) {
                    JSONObject discountJson = jsonArrayDiscount.optJSONObject(i);
                    if (discountJson != null) {
                        // Gson fills fields by their @SerializedName keys, so only keys named
                        // there are kept. A new Gson instance is made for each element. Gson's
                        // mapping exceptions are unchecked and propagate out of the constructor.
                        OrderWriteDiscountInfoListVo orderWriteDiscountInfoListVo = new Gson().fromJson(discountJson.toString(), OrderWriteDiscountInfoListVo.class);

                        orderWriteDiscountInfoListVos.add(orderWriteDiscountInfoListVo);

                    }
                }
            }
            setOrderWriteDiscountInfoListVos(orderWriteDiscountInfoListVos);


        }
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setBeginCityId(int beginCityId) {
        this.beginCityId = beginCityId;
    }

    public void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public void setGuestNum(int guestNum) {
        this.guestNum = guestNum;
    }

    public void setJourneyId(int journeyId) {
        this.journeyId = journeyId;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * Replaces the list that init filled; passing null makes the getter return null.
     */
    public void setOrderWriteDiscountInfoListVos(List<OrderWriteDiscountInfoListVo> orderWriteDiscountInfoListVos) {
        this.orderWriteDiscountInfoListVos = orderWriteDiscountInfoListVos;
    }

    public void setOrderWritePriceDetailListVos(List<OrderWritePriceDetailListVo> orderWritePriceDetailListVos) {
        this.orderWritePriceDetailListVos = orderWritePriceDetailListVos;
    }

    public void setProductDays(int productDays) {
        this.productDays = productDays;
    }

    public void setProductDept(String productDept) {
        this.productDept = productDept;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductInterFlag(int productInterFlag) {
        this.productInterFlag = productInterFlag;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSingleRoomPrice(int singleRoomPrice) {
        this.singleRoomPrice = singleRoomPrice;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
