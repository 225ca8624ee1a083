/*
 * Serializable model of a payment discount scheme, built from a JSON object. It holds a bank code,
 * a used flag, order identifiers, a total amount and a list of discount entries. One constructor
 * reads an order-level response whose entries are under "PolicyList". The other reads a scheme
 * profile whose entries are under "SchemeChild", and passes its type string to each entry. Both
 * send every parsed entry through putPolicyList. Keys that are absent take the optXxx defaults: an
 * empty string, false or 0.
 */
package com.cynerix.android.model.Payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreferentialPolicySchemeView implements Serializable{
	private String bankCode;
    private boolean hasBeenUsed;
    private String orderNumber;
    private int payID;
    private int subOrderID;
    private BigDecimal totalAmount;
    /**
     * Initialised here so getPolicyList is non-null even when the JSON is null. The getter hands
     * out this live list, not a copy.
     */
    private List<PreferentialPolicySimpleView> policyList = new ArrayList<PreferentialPolicySimpleView>();

    public PreferentialPolicySchemeView(JSONObject response)
    {
        if (response != null)
        {
            this.setBankCode(response.optString("BankCode"));
            this.setHasBeenUsed(response.optBoolean("HasBeenUsed"));
            this.setOrderNumber(response.optString("OrderNumber"));
            this.setPayID(response.optInt("PayID"));
            this.setSubOrderID(response.optInt("SubOrderID"));
            // optInt yields 0 for a missing or non-numeric value, so the amount is then BigDecimal
            // 0. A fractional number such as 12.5 is truncated to 12 before it is wrapped.
            this.setTotalAmount(new BigDecimal(response.optInt("TotalAmount")));
            JSONArray array = response.optJSONArray("PolicyList");
            if(array != null){
            	for(int i = 0 ;i<array.length();i++)
            	{
            		// optJSONObject gives null for an element that is not an object. The entry
            		// constructor still returns an instance, with unset fields, so putPolicyList
            		// keeps it.
            		this.putPolicyList(new PreferentialPolicySimpleView(array.optJSONObject(i)));
            	}
            }
        }
    }
    
    /**
     * Fills only bankCode, totalAmount and the entry list. orderNumber stays null, payID and
     * subOrderID stay 0, and hasBeenUsed stays false; with a null profile totalAmount is null too.
     */
    public PreferentialPolicySchemeView(String policy_PolicySchemeType,JSONObject profile){
    	if (profile != null)
        {
            this.setBankCode(profile.optString("BankCode"));
            this.setTotalAmount(new BigDecimal(profile.optInt("TotalPreferentialAmount")));
            JSONArray array = profile.optJSONArray("SchemeChild");
            if(array != null){
            	for(int i = 0 ;i<array.length();i++)
            	{
            		this.putPolicyList(new PreferentialPolicySimpleView(policy_PolicySchemeType,array.optJSONObject(i)));
            	}
            }
        }
    }

    public String getBankCode()
    {
        return bankCode;
    }

    public String getOrderNumber()
    {
        return orderNumber;
    }

    public int getPayID()
    {
        return payID;
    }

    public List<PreferentialPolicySimpleView> getPolicyList()
    {
        return policyList;
    }

    public int getSubOrderID()
    {
        return subOrderID;
    }

    public BigDecimal getTotalAmount()
    {
        return totalAmount;
    }

    public boolean isHasBeenUsed()
    {
        return hasBeenUsed;
    }

    /**
     * Null items are ignored, so the list never contains null references.
     */
    public void putPolicyList(PreferentialPolicySimpleView item)
    {
        if (item != null)
            policyList.add(item);
    }

    public void setBankCode(String bankCode)
    {
        this.bankCode = bankCode;
    }

    public void setHasBeenUsed(boolean hasBeenUsed)
    {
        this.hasBeenUsed = hasBeenUsed;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public void setPayID(int payID)
    {
        this.payID = payID;
    }

    public void setSubOrderID(int subOrderID)
    {
        this.subOrderID = subOrderID;
    }

    public void setTotalAmount(BigDecimal totalAmount)
    {
        this.totalAmount = totalAmount;
    }
}
