/*
 * Serializable model of one discount entry read from JSON: bank code, amount, description, display
 * name and id. Both constructors read the same five keys the same way. A null profile returns
 * early, so the strings and the amount stay null and the id stays 0.
 */
package com.cynerix.android.model.Payment;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONObject;

public class PreferentialPolicySimpleView implements Serializable{
	private String bankCode;
    private BigDecimal preferentialAmount;
    private String preferentialDescription;
    private String preferentialDisplayName;
    private int preferentialID;

    public PreferentialPolicySimpleView(JSONObject profile)
    {
    	if(profile==null)return;
        this.setBankCode(profile.optString("BankCode"));
        // optInt gives 0 for a missing or non-numeric amount and truncates fractions, for example
        // 9.9 becomes 9, before it is wrapped in BigDecimal.
        this.setPreferentialAmount(new BigDecimal(profile.optInt("Preferential_Amount")));
        this.setPreferentialDescription(profile.optString("Preferential_Description"));
        this.setPreferentialDisplayName(profile.optString("Preferential_DisplayName"));
        this.setPreferentialID(profile.optInt("Preferential_ID"));
    }
    
    /**
     * The body reads the same five keys with the same conversions as the one-argument constructor.
     */
    public PreferentialPolicySimpleView(String policy_PolicySchemeType,JSONObject profile){
    	if(profile==null)return;
    	this.setBankCode(profile.optString("BankCode"));
        this.setPreferentialAmount(new BigDecimal(profile.optInt("Preferential_Amount")));
        this.setPreferentialDescription(profile.optString("Preferential_Description"));
        this.setPreferentialDisplayName(profile.optString("Preferential_DisplayName"));
        this.setPreferentialID(profile.optInt("Preferential_ID"));
    }

    public String getBankCode()
    {
        return bankCode;
    }

    public BigDecimal getPreferentialAmount()
    {
        return preferentialAmount;
    }

    public String getPreferentialDescription()
    {
        return preferentialDescription;
    }

    public String getPreferentialDisplayName()
    {
        return preferentialDisplayName;
    }

    public int getPreferentialID()
    {
        return preferentialID;
    }

    public void setBankCode(String bankCode)
    {
        this.bankCode = bankCode;
    }

    public void setPreferentialAmount(BigDecimal preferentialAmount)
    {
        this.preferentialAmount = preferentialAmount;
    }

    public void setPreferentialDescription(String preferentialDescription)
    {
        this.preferentialDescription = preferentialDescription;
    }

    public void setPreferentialDisplayName(String preferentialDisplayName)
    {
        this.preferentialDisplayName = preferentialDisplayName;
    }

    public void setPreferentialID(int preferentialID)
    {
        this.preferentialID = preferentialID;
    }
}
