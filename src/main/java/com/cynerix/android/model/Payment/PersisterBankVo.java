/*
 * Parses a balance reply into a bank code, a balance, a total amount and a list of card numbers.
 * All parsing happens in the JSON constructor, and the getters then return what it stored.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [小红包]接口 
 */
public class PersisterBankVo extends BaseVo {
	
	private int bankCode;
	private List<String> cardNomberList;
	private int TotalPreferentialAmount;
	private double Balance = 0.0;
	public double getBalance() {
		return Balance;
	}
	public int getBankCode() {
		return bankCode;
	}
	public List<String> getCardNomberList() {
		return cardNomberList;
	}
	public int getTotalPreferentialAmount() {
		return TotalPreferentialAmount;
	}
	public void setBalance(double balance) {
		Balance = balance;
	}
	public void setBankCode(int bankCode) {
		this.bankCode = bankCode;
	} 
	public void setCardNomberList(List<String> cardNomberList) {
		this.cardNomberList = cardNomberList;
	}
	public void setTotalPreferentialAmount(int totalPreferentialAmount) {
		TotalPreferentialAmount = totalPreferentialAmount;
	}
	@Override
	protected void init(JSONObject result) {}
	
	
	/**
	 * This constructor calls the no-argument BaseVo constructor implicitly, not super(result). A
	 * null result leaves the list null and the numbers at their defaults.
	 */
	public PersisterBankVo(JSONObject result) { 
		if(result!=null){    
			this.setBankCode(result.optInt("BankCode")); 
			// optDouble returns NaN for a missing key, so the 0.0 initializer does not survive
			// when Balance is absent.
			this.setBalance(result.optDouble("Balance"));
			this.setTotalPreferentialAmount(result.optInt("TotalPreferentialAmount"));
			
			JSONArray cardNomberArray = result.optJSONArray("CardNomberList");
			
			// A fresh list is always set for a non-null result, so a missing or empty array gives
			// an empty list, not null.
			List<String> iCardNomberList = new ArrayList<String>();
			if(cardNomberArray != null && cardNomberArray.length() > 0){
				int count = cardNomberArray.length();
				for (int i = 0; i < count; i++) {
					iCardNomberList.add(cardNomberArray.optString(i));
				}
			}
			this.setCardNomberList(iCardNomberList);
		}
	}
	@Override
	public String toString() {
		// The context, type, id and returnCode fields are inherited, since this class does not
		// declare them.
		return "PersisterBankVo{bankCode=" + bankCode + ", cardNomberList="
				+ cardNomberList + ", TotalPreferentialAmount="
				+ TotalPreferentialAmount + ", Balance=" + Balance
				+ ", context=" + context + ", type='" + type + "', id=" + id
				+ ", returnCode=" + returnCode + "}";
	}
}
