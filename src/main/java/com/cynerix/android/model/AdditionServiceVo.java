/*
 * Holds one add-on service offered with a product, filled from a JSON object in the constructor
 * and then edited through setters. The JSON constructor reads the product id, name and
 * description, then takes price id, price, stock and validity text from only the first entry of
 * AvailDatePriceList. Count, total price, the price type texts, use date, selection flag and price
 * attribute id are never read from JSON here and change only through their setters.
 */
package com.cynerix.android.model;

import com.cynerix.android.util.DeviceIdUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdditionServiceVo extends BaseVo {

    private static final long serialVersionUID = 3556640409154696711L;

    private int priceId;
    private String description;

    private String price;
    private String priceTypeText;

    private int stock;

    private String PriceTypeDescription;
    private String vaildDate;
    private Date useingDate = null;

    private String totalPrice;

    /**
     * Selection state starts unselected; only setSelect changes it.
     */
    private boolean isSelect = false;

    private int count;
    private int productId;

    private String productNmae;


    private int priceAttributeID;


    /**
     * Passes null to BaseVo and parses nothing, so every field keeps its Java default or
     * initializer value.
     */
    public AdditionServiceVo()
    {
        super(null);
    }

    public int getCount() {
        return count;
    }


    public String getDescription() {
        return description;
    }



    public String getPrice() {
        return price;
    }



    public int getPriceAttributeID() {
        return priceAttributeID;
    }


    public int getPriceId() {
        return priceId;
    }



    public String getPriceTypeDescription() {
        return PriceTypeDescription;
    }

    public String getPriceTypeText() {
        return priceTypeText;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductNmae() {
        return productNmae;
    }



    public int getStock() {
        return stock;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public Date getUseingDate() {
        return useingDate;
    }



    public String getVaildDate() {
        return vaildDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCount(int count) {
        this.count = count;
    }



    public void setDescription(String description) {
        this.description = description;
    }





    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceAttributeID(int priceAttributeID) {
        this.priceAttributeID = priceAttributeID;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setPriceTypeDescription(String priceTypeDescription) {
        PriceTypeDescription = priceTypeDescription;
    }

    public void setPriceTypeText(String priceTypeText) {
        this.priceTypeText = priceTypeText;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductNmae(String productNmae) {
        this.productNmae = productNmae;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }



    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUseingDate(Date useingDate) {
        this.useingDate = useingDate;
    }




    public void setVaildDate(String vaildDate) {
        this.vaildDate = vaildDate;
    }

    public AdditionServiceVo(JSONObject data)
    {
        super(data);
        // parsed here rather than in init so that it runs after the field initializers
        if(data != null)
        {
            // optInt yields 0 and optString yields "" for an absent key, so these three fields are
            // never left null by this path.
            setProductId(data.optInt("ProductID"));
            setProductNmae(data.optString("ProductName"));
            setDescription(data.optString("Description"));
            JSONArray av = data.optJSONArray("AvailDatePriceList");
            // An absent or empty list leaves priceId and stock at 0 and price and vaildDate at
            // null; in a longer list every later entry is ignored, e.g. a three-entry list sets
            // all four values from index 0 only.
            if(av != null && av.length() > 0)
            {
                setPriceId(av.optJSONObject(0).optInt("PriceID"));
                // The integer Price is turned into the stored string by DeviceIdUtils.formatPrice;
                // a missing Price reaches it as 0.
                setPrice(DeviceIdUtils.formatPrice(av.optJSONObject(0).optInt("Price")));
                setStock(av.optJSONObject(0).optInt("Stock"));
                setVaildDate(av.optJSONObject(0).optString("AvailabelDateDescription"));
            }
        }
    }

    /**
     * Empty; all JSON parsing for this type is in the constructor above.
     */
    @Override
    protected void init(JSONObject data) {
    }


}
