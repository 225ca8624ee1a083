/*
 * Models one product entry, built only from a JSONObject whose keys are copied one by one, with
 * defaults for missing or null keys. It also records the device's elapsed-realtime clock at
 * construction, so getServerTimeNowUnixTimestamp can estimate the server's current time without
 * another request: the stored server timestamp plus the seconds passed since this object was
 * built. The setters change stored values only, and none of them touches loadedAt.
 */
package com.cynerix.android.model.qiang;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiangProductInfoViewVo {
    private int ProductId;
    private int ProductType;
    private String ProductTypeName;
    private String ProductName;
    private int DepartCityId;
    private String DepartCityName;
    private String ProductSubName;
    /**
     * DepartDateList and SalesChannelList stay null when their key is missing or JSON null, and
     * become empty lists for an empty array.
     */
    private List<Long> DepartDateList;
    /**
     * Each date is kept twice, as the server's text and as a separate Unix timestamp, and the two
     * are read independently of each other.
     */
    private String MinStartBookingDate;
    private long MinStartBookingDateUnixTimestamp;
    private String ServerTime;
    private long ServerTimeUnixTimestamp;
    private String MaxEndDate;
    private long MaxEndDateUnixTimestamp;
    private List<Integer> SalesChannelList;
    private int TotalStock;
    private int ResidueStock;
    private String PicUrl;
    private int OrigPrice;
    private int DiscountPrice;
    private int PreferntialAmt;
    private boolean IsSecKillProduct;
    private String Href;
    private int ChannelSortNumber;//产品在渠道上的排序
    private String LastOnLineTime;//最后上架时间
    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, and wall-clock changes
     * do not move it; the final field is set by its initializer before the constructor body parses
     * the JSON.
     */
    private final long loadedAt = SystemClock.elapsedRealtime();//读到这条产品时的时刻，ServerTime之后过去的时间由此算出

    public int getChannelSortNumber() {
        return ChannelSortNumber;
    }

    public int getDepartCityId() {
        return DepartCityId;
    }

    public String getDepartCityName() {
        return DepartCityName;
    }

    public List<Long> getDepartDateList() {
        return DepartDateList;
    }

    public int getDiscountPrice() {
        return DiscountPrice;
    }

    public String getHref() {
        return Href;
    }

    public String getLastOnLineTime() {
        return LastOnLineTime;
    }

    public String getMaxEndDate() {
        return MaxEndDate;
    }

    public long getMaxEndDateUnixTimestamp() {
        return MaxEndDateUnixTimestamp;
    }

    public String getMinStartBookingDate() {
        return MinStartBookingDate;
    }

    public long getMinStartBookingDateUnixTimestamp() {
        return MinStartBookingDateUnixTimestamp;
    }

    public int getOrigPrice() {
        return OrigPrice;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public int getPreferntialAmt() {
        return PreferntialAmt;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductSubName() {
        return ProductSubName;
    }

    public int getProductType() {
        return ProductType;
    }

    public String getProductTypeName() {
        return ProductTypeName;
    }

    public int getResidueStock() {
        return ResidueStock;
    }

    public List<Integer> getSalesChannelList() {
        return SalesChannelList;
    }

    public String getServerTime() {
        return ServerTime;
    }

    /** 服务器此刻的时间：读到这条产品时的ServerTime，加上此后过去的秒数 */
    public long getServerTimeNowUnixTimestamp() {
        // Integer division drops partial seconds: with ServerTimeUnixTimestamp 1000 and 2500 ms
        // elapsed since loadedAt, the result is 1000 + 2 = 1002. If the base value is later
        // replaced through its setter, elapsed time is still measured from construction.
        return ServerTimeUnixTimestamp + (SystemClock.elapsedRealtime() - loadedAt) / 1000;
    }

    /**
     * Returns the value as parsed or set, without the elapsed seconds that
     * getServerTimeNowUnixTimestamp adds.
     */
    public long getServerTimeUnixTimestamp() {
        return ServerTimeUnixTimestamp;
    }

    public int getTotalStock() {
        return TotalStock;
    }

    public boolean isSecKillProduct() {
        return IsSecKillProduct;
    }

    public void setChannelSortNumber(int channelSortNumber) {
        ChannelSortNumber = channelSortNumber;
    }

    public void setDepartCityId(int departCityId) {
        DepartCityId = departCityId;
    }

    public void setDepartCityName(String departCityName) {
        DepartCityName = departCityName;
    }

    public void setDepartDateList(List<Long> departDateList) {
        DepartDateList = departDateList;
    }

    public void setDiscountPrice(int discountPrice) {
        DiscountPrice = discountPrice;
    }

    public void setHref(String href) {
        Href = href;
    }

    public void setLastOnLineTime(String lastOnLineTime) {
        LastOnLineTime = lastOnLineTime;
    }

    public void setMaxEndDate(String maxEndDate) {
        MaxEndDate = maxEndDate;
    }

    public void setMaxEndDateUnixTimestamp(long maxEndDateUnixTimestamp) {
        MaxEndDateUnixTimestamp = maxEndDateUnixTimestamp;
    }

    public void setMinStartBookingDate(String minStartBookingDate) {
        MinStartBookingDate = minStartBookingDate;
    }

    public void setMinStartBookingDateUnixTimestamp(long minStartBookingDateUnixTimestamp) {
        MinStartBookingDateUnixTimestamp = minStartBookingDateUnixTimestamp;
    }

    public void setOrigPrice(int origPrice) {
        OrigPrice = origPrice;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setPreferntialAmt(int preferntialAmt) {
        PreferntialAmt = preferntialAmt;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductSubName(String productSubName) {
        ProductSubName = productSubName;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public void setProductTypeName(String productTypeName) {
        ProductTypeName = productTypeName;
    }

    public void setResidueStock(int residueStock) {
        ResidueStock = residueStock;
    }

    public void setSalesChannelList(List<Integer> salesChannelList) {
        SalesChannelList = salesChannelList;
    }

    public void setSecKillProduct(boolean secKillProduct) {
        IsSecKillProduct = secKillProduct;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    /**
     * Replaces only the base value; loadedAt keeps its construction time, so the derived current
     * time adds every second since construction to the new value.
     */
    public void setServerTimeUnixTimestamp(long serverTimeUnixTimestamp) {
        ServerTimeUnixTimestamp = serverTimeUnixTimestamp;
    }

    public void setTotalStock(int totalStock) {
        TotalStock = totalStock;
    }

    /**
     * isNull is true for both a missing key and a JSON null, giving 0, an empty string or false;
     * otherwise the typed getter runs, and a value it cannot convert throws JSONException and ends
     * construction. So {"ProductId":null} yields ProductId 0, while {"ProductId":"abc"} throws.
     */
    public QiangProductInfoViewVo(JSONObject obj) throws JSONException {
        this.ProductId = obj.isNull("ProductId")?0:obj.getInt("ProductId");
        this.ProductType = obj.isNull("ProductType")?0:obj.getInt("ProductType");
        this.ProductTypeName = obj.isNull("ProductTypeName")?"":obj.getString("ProductTypeName");
        this.ProductName = obj.isNull("ProductName")?"":obj.getString("ProductName");
        this.DepartCityId = obj.isNull("DepartCityId")?0:obj.getInt("DepartCityId");
        this.DepartCityName = obj.isNull("DepartCityName")?"":obj.getString("DepartCityName");
        this.ProductSubName = obj.isNull("ProductSubName")?"":obj.getString("ProductSubName");
        // The array is read only when the key is present and not null; getJSONArray throws for a
        // value of another type, and getLong throws for a non-numeric element.
        JSONArray departDateArray = obj.isNull("DepartDateList")?null:obj.getJSONArray("DepartDateList");
        if(departDateArray != null) {
            DepartDateList = new ArrayList<>();
            for (int i = 0; i < departDateArray.length(); i++) {
                DepartDateList.add(departDateArray.getLong(i));
            }
        }
        this.MinStartBookingDate = obj.isNull("MinStartBookingDate")?"":obj.getString("MinStartBookingDate");
        this.MinStartBookingDateUnixTimestamp = obj.isNull("MinStartBookingDateUnixTimestamp")?0:obj.getLong("MinStartBookingDateUnixTimestamp");
        this.ServerTime = obj.isNull("ServerTime")?"":obj.getString("ServerTime");
        this.ServerTimeUnixTimestamp = obj.isNull("ServerTimeUnixTimestamp")?0:obj.getLong("ServerTimeUnixTimestamp");
        this.MaxEndDate = obj.isNull("MaxEndDate")?"":obj.getString("MaxEndDate");
        this.MaxEndDateUnixTimestamp = obj.isNull("MaxEndDateUnixTimestamp")?0:obj.getLong("MaxEndDateUnixTimestamp");
        // Same rule as DepartDateList, with each element read by getInt.
        JSONArray sales = obj.isNull("SalesChannelList")?null:obj.getJSONArray("SalesChannelList");
        if(sales != null) {
            this.SalesChannelList = new ArrayList<>();
            for (int i = 0; i < sales.length(); i++) {
                SalesChannelList.add(sales.getInt(i));
            }
        }
        this.TotalStock = obj.isNull("TotalStock")?0:obj.getInt("TotalStock");
        this.ResidueStock = obj.isNull("ResidueStock")?0:obj.getInt("ResidueStock");
        this.PicUrl = obj.isNull("PicUrl")?"":obj.getString("PicUrl");
        this.OrigPrice = obj.isNull("OrigPrice")?0:obj.getInt("OrigPrice");
        this.DiscountPrice = obj.isNull("DiscountPrice")?0:obj.getInt("DiscountPrice");
        this.PreferntialAmt = obj.isNull("PreferntialAmt")?0:obj.getInt("PreferntialAmt");
        this.IsSecKillProduct = obj.isNull("IsSecKillProduct")?false:obj.getBoolean("IsSecKillProduct");
        this.Href = obj.isNull("Href")?"":obj.getString("Href");
        // ChannelSortNumber and LastOnLineTime follow the same missing-or-null rule, defaulting to
        // 0 and an empty string.
        this.ChannelSortNumber = obj.isNull("ChannelSortNumber")?0:obj.getInt("ChannelSortNumber");
        this.LastOnLineTime = obj.isNull("LastOnLineTime")?"":obj.getString("LastOnLineTime");
    }
}
