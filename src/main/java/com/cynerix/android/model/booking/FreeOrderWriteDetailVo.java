/*
 * Builds the order-writing detail for a product from one JSON object. Scalar keys are copied
 * through setters, and three nested arrays become typed lists: discount entries are decoded with
 * Gson, hotel entries are built as inner HotelSlnIDList objects, and add-on products are each
 * parsed by FreeOrderAdditionProductListVo's own JSON constructor. The three list fields start as
 * empty ArrayLists and are replaced only when their array is present and non-empty, so callers get
 * an empty list rather than null when nothing was sent. Getters return the stored lists
 * themselves, so changes a caller makes to them show up in this object.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreeOrderWriteDetailVo extends BaseVo {
    private int activityType;
    private int adultCount;
    private int adultPrice;
    private String airSlnId;
    private int basicMoney;
    private int beginCityId;
    private String beginCityName;
    private int childCount;
    private int childPrice;
    private int confirmType;
    private int contractType;
    private int discountPrice;
    private String endDate;
    private int minTripNumber;
    private int productDays;
    private String productDept;
    private int productId;
    private int productInterFlag;
    private String productName;
    private int productType;
    private int resultDescription;
    private int roomCount;
    private int roomPrice;
    private int singleRoomPrice;
    private String startTime;
    private int toPayMoney;
    private int totalAmount;
    /**
     * Inner (non-static) class, so each instance is tied to an enclosing FreeOrderWriteDetailVo.
     * The parent's init creates them with the no-argument constructor and fills them through the
     * setters, not through this class's own init.
     */
    public class HotelSlnIDList extends BaseVo{
        private int hotelSlnId;
        private int Num;

        public int getHotelSlnId() {
            return hotelSlnId;
        }

        public int getNum() {
            return Num;
        }

        public void setHotelSlnId(int hotelSlnId) {
            this.hotelSlnId = hotelSlnId;
        }

        public void setNum(int num) {
            Num = num;
        }

        @Override
        protected void init(JSONObject object) {

        }
    }
    /**
     * Field initializers run before the constructor body calls init, so these lists already exist
     * when init decides whether to replace them.
     */
    private   List<OrderWriteDiscountInfoListVo> orderWriteDiscountInfoListVos=new ArrayList<>();
    private  List<HotelSlnIDList>hotelSlnIDLists=new ArrayList<>();
    private List<FreeOrderAdditionProductListVo> freeOrderAdditionProductListVos=new ArrayList<>();

    /**
     * A null or empty JSON object leaves the scalars at their defaults and all three lists empty.
     */
    public FreeOrderWriteDetailVo(JSONObject object) {
        init(object);
    }

    public   int getActivityType() {
        return activityType;
    }

    public   int getAdultCount() {
        return adultCount;
    }

    public   int getAdultPrice() {
        return adultPrice;
    }

    public   String getAirSlnId() {
        return airSlnId;
    }

    public   int getBasicMoney() {
        return basicMoney;
    }

    public   int getBeginCityId() {
        return beginCityId;
    }

    public   String getBeginCityName() {
        return beginCityName;
    }

    public   int getChildCount() {
        return childCount;
    }

    public   int getChildPrice() {
        return childPrice;
    }

    public   int getConfirmType() {
        return confirmType;
    }

    public   int getContractType() {
        return contractType;
    }

    public   int getDiscountPrice() {
        return discountPrice;
    }

    public   String getEndDate() {
        return endDate;
    }

    public  List<FreeOrderAdditionProductListVo> getFreeOrderAdditionProductListVos() {
        return freeOrderAdditionProductListVos;
    }

    public  List<HotelSlnIDList> getHotelSlnIDLists() {
        return hotelSlnIDLists;

    }

    public   int getMinTripNumber() {
        return minTripNumber;
    }

    public   List<OrderWriteDiscountInfoListVo> getOrderWriteDiscountInfoListVos() {
        return orderWriteDiscountInfoListVos;
    }

    public   int getProductDays() {
        return productDays;
    }

    public   String getProductDept() {
        return productDept;
    }

    public   int getProductId() {
        return productId;
    }

    public   int getProductInterFlag() {
        return productInterFlag;
    }

    public   String getProductName() {
        return productName;
    }

    public   int getProductType() {
        return productType;
    }

    public   int getResultDescription() {
        return resultDescription;
    }

    public   int getRoomCount() {
        return roomCount;
    }

    public   int getRoomPrice() {
        return roomPrice;
    }

    public   int getSingleRoomPrice() {
        return singleRoomPrice;
    }

    public   String getStartTime() {
        return startTime;
    }

    public   int getToPayMoney() {
        return toPayMoney;
    }

    public   int getTotalAmount() {
        return totalAmount;
    }

    @Override
    protected void init(JSONObject object) {
        // All parsing, including the nested arrays, sits inside this guard. A null object leaves
        // the instance with default scalars and the initial empty lists.
        if (null!=object){
            // Each opt call supplies a default (0 or an empty string) for a missing key, so a
            // partial response still builds an object. For example, a payload without RoomCount
            // gives getRoomCount() 0.
            setProductId(object.optInt("ProductID"));
            setProductName(object.optString("ProductName"));
            setEndDate(object.optString("EndDate"));
            setProductDays(object.optInt("ProductDays"));
            setBeginCityName(object.optString("BeginCityName"));
            setBeginCityId(object.optInt("BeginCityID"));
            setSingleRoomPrice(object.optInt("SingleRoomPrice"));
            setTotalAmount(object.optInt("TotalAmount"));
            setDiscountPrice(object.optInt("DiscountPrice"));
            setAdultCount(object.optInt("AdultCount"));
            setChildCount(object.optInt("ChildCount"));
            setActivityType(object.optInt("ActivityType"));
            setProductDept(object.optString("ProductDept"));
            setProductType(object.optInt("ProductType"));
            setConfirmType(object.optInt("ConfirmType"));
            setProductInterFlag(object.optInt("ProductInterFlag"));
            setContractType(object.optInt("ContractType"));
            setRoomCount(object.optInt("RoomCount"));
            setStartTime(object.optString("StartTime"));
            // ResultDescription is read as an int, so a non-numeric value becomes 0.
            setResultDescription(object.optInt("ResultDescription"));
            setAdultPrice(object.optInt("AdultPrice"));
            setChildPrice(object.optInt("ChildPrice"));
            setRoomPrice(object.optInt("RoomPrice"));
            setToPayMoney(object.optInt("ToPayMoney"));
            setMinTripNumber(object.optInt("MinTripNumber"));
            setAirSlnId(object.optString("AirSlnId"));
            setBasicMoney(object.optInt("BasicMoney"));
        // optJSONArray returns null when the key is absent or its value is not an array. The next
        // check treats that the same as an empty array, and the list created by the field
        // initializer is kept.
        JSONArray array=object.optJSONArray("DiscountInfoList");
            if (null!=array &&array.length()>0){
                List<OrderWriteDiscountInfoListVo>list=new ArrayList<>();
                for (int i=0;i<array.length();i++){
                JSONObject item=array.optJSONObject(i);
                // Elements that are not JSON objects are skipped. With [obj, 5, obj], the list
                // ends with two entries.
                if(null!=item){
                    // Each element is re-serialised to text and decoded by a new default Gson
                    // instance. Its fields are therefore filled by Gson's reflective field
                    // matching rather than by a JSONObject-based init.
                    OrderWriteDiscountInfoListVo orderWriteDiscountInfoListVo= new Gson().fromJson(item.toString(),OrderWriteDiscountInfoListVo.class);
                    list.add(orderWriteDiscountInfoListVo);

                }

                }
                // The field is set only after the loop, so it holds either the initial empty list
                // or the complete parsed one.
                setOrderWriteDiscountInfoListVos(list);
            }
        JSONArray array1=object.optJSONArray("HotelSlnIDList");
            if (null!=array1&&array1.length()>0){
            List<HotelSlnIDList>list=new ArrayList<>();
                for(int i=0;i<array1.length();i++){
                JSONObject item=array1.optJSONObject(i);
                if(null!=item){
                    // Created inside an instance method, so the inner object binds to this
                    // instance as its enclosing instance. HotelSlnId and Num default to 0 when
                    // missing.
                    HotelSlnIDList hotelSlnIDList=new HotelSlnIDList();
                        hotelSlnIDList.setHotelSlnId(item.optInt("HotelSlnId"));
                        hotelSlnIDList.setNum(item.optInt("Num"));
                    list.add(hotelSlnIDList);
                }
                }
                setHotelSlnIDLists(list);
            }
        JSONArray array2=object.optJSONArray("AdditionProductList");
            if(null!=array2&&array2.length()>0){
            List<FreeOrderAdditionProductListVo>list=new ArrayList<>();
                for(int i=0;i<array2.length();i++){
                JSONObject item=array2.optJSONObject(i);
                // This loop has no null check, unlike the two above. A non-object element makes
                // optJSONObject return null, the product constructor's guard skips parsing, and an
                // all-default entry is still added, so [obj, 5, obj] yields three entries.
                FreeOrderAdditionProductListVo product=new FreeOrderAdditionProductListVo(item);
                    list.add(product);
                }
                setFreeOrderAdditionProductListVos(list);
            }
        }
    }

    public   void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public   void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public   void setAdultPrice(int adultPrice) {
        this.adultPrice = adultPrice;
    }

    public   void setAirSlnId(String airSlnId) {
        this.airSlnId = airSlnId;
    }

    public   void setBasicMoney(int basicMoney) {
        this.basicMoney = basicMoney;
    }

    public   void setBeginCityId(int beginCityId) {
        this.beginCityId = beginCityId;
    }

    public   void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public   void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public   void setChildPrice(int childPrice) {
        this.childPrice = childPrice;
    }

    public   void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public   void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public   void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public   void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the given list reference as is. init always passes a freshly built list.
     */
    public  void setFreeOrderAdditionProductListVos(List<FreeOrderAdditionProductListVo> freeOrderAdditionProductListVos) {
        this.freeOrderAdditionProductListVos = freeOrderAdditionProductListVos;
    }

    public  void setHotelSlnIDLists(List<HotelSlnIDList> hotelSlnIDLists) {
        this.hotelSlnIDLists = hotelSlnIDLists;
    }

    public   void setMinTripNumber(int minTripNumber) {
        this.minTripNumber = minTripNumber;
    }

    public   void setOrderWriteDiscountInfoListVos(List<OrderWriteDiscountInfoListVo> orderWriteDiscountInfoListVos) {
        this.orderWriteDiscountInfoListVos = orderWriteDiscountInfoListVos;
    }

    public   void setProductDays(int productDays) {
        this.productDays = productDays;
    }

    public   void setProductDept(String productDept) {
        this.productDept = productDept;
    }

    public   void setProductId(int productId) {
        this.productId = productId;
    }

    public   void setProductInterFlag(int productInterFlag) {
        this.productInterFlag = productInterFlag;
    }

    public   void setProductName(String productName) {
        this.productName = productName;
    }

    public   void setProductType(int productType) {
        this.productType = productType;
    }

    public   void setResultDescription(int resultDescription) {
        this.resultDescription = resultDescription;
    }

    public   void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public   void setRoomPrice(int roomPrice) {
        this.roomPrice = roomPrice;
    }

    public   void setSingleRoomPrice(int singleRoomPrice) {
        this.singleRoomPrice = singleRoomPrice;
    }

    public   void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public   void setToPayMoney(int toPayMoney) {
        this.toPayMoney = toPayMoney;
    }

    public   void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
