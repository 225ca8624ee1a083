/*
 * Holds one discount line from a completed order. The constructor hands a JSON object to init,
 * which copies Preferential_Amount, Preferential_ID and Preferential_Name into fields through the
 * setters for the getters to return.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public   class OrderCompleteDiscountInfoListVo extends BaseVo {
    private int Preferential_Amount ;
    private int Preferential_ID;
    private String  Preferential_Name;


    public OrderCompleteDiscountInfoListVo(JSONObject object){init(object);}
    public   int getPreferential_Amount() {
        return Preferential_Amount;
    }

    public   int getPreferential_ID() {
        return Preferential_ID;
    }

    public   String getPreferential_Name() {
        return Preferential_Name;
    }

    @Override
    protected void init(JSONObject object) {
        // A null object skips parsing and leaves 0 and null. A missing key gives 0 or an empty
        // string from the opt calls.
        if (null!=object){
            setPreferential_Amount(object.optInt("Preferential_Amount"));
            setPreferential_ID(object.optInt("Preferential_ID"));
            setPreferential_Name(object.optString("Preferential_Name"));
        }
    }

    public   void setPreferential_Amount(int preferential_Amount) {
        Preferential_Amount = preferential_Amount;
    }

    public   void setPreferential_ID(int preferential_ID) {
        Preferential_ID = preferential_ID;
    }

    public   void setPreferential_Name(String preferential_Name) {
        Preferential_Name = preferential_Name;
    }
}
