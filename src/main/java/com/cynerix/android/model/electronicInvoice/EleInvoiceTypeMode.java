/*
 * Represents one invoice title type option, read from a JSON object with Text and Value keys. It
 * also carries a selection flag that is never read from JSON and is used to mark the chosen
 * option.
 */
package com.cynerix.android.model.electronicInvoice;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class EleInvoiceTypeMode extends BaseVo{
	private String invoiceTypeText;//发票抬头类型文本
	private int invoiceTypeNum;//发票抬头类型数字
	private boolean isSelect;//是否被选中

	@Override protected void init (JSONObject jsonObject)
	{
		if(jsonObject != null){
			setInvoiceTypeText(jsonObject.optString("Text"));
			setInvoiceTypeNum(jsonObject.optInt("Value"));
			// Selection is cleared on every parse, so rebuilding the options from JSON drops any
			// earlier choice; callers mark one with setSelect.
			setSelect(false);
		}
	}

	public int getInvoiceTypeNum ()
	{
		return invoiceTypeNum;
	}

	public String getInvoiceTypeText ()
	{
		return invoiceTypeText;
	}

	public boolean isSelect ()
	{
		return isSelect;
	}

	public void setInvoiceTypeNum ( int invoiceTypeNum )
	{
		this.invoiceTypeNum = invoiceTypeNum;
	}

	public void setInvoiceTypeText ( String invoiceTypeText )
	{
		this.invoiceTypeText = invoiceTypeText;
	}

	public void setSelect ( boolean select )
	{
		isSelect = select;
	}

	public EleInvoiceTypeMode(JSONObject jsonObject)
	{
		super(jsonObject);
	}
}
