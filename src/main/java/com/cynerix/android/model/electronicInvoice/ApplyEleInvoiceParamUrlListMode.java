/*
 * Holds one entry of the invoice URL list: a download URL, an invoice number and an integer source
 * code. init fills these from capitalized JSON keys.
 */
package com.cynerix.android.model.electronicInvoice;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class ApplyEleInvoiceParamUrlListMode extends BaseVo {
	private String downloadUrl;
	private String invoiceNo;
	private int  invoiceSource;

	public String getDownloadUrl ()
	{
		return downloadUrl;
	}

	public String getInvoiceNo ()
	{
		return invoiceNo;
	}

	public int getInvoiceSource ()
	{
		return invoiceSource;
	}

	/**
	 * Missing keys give empty strings and a source of 0. A null object leaves both strings null.
	 */
	@Override protected void init (JSONObject jsonObject)
	{
		if(jsonObject != null) {
			setInvoiceNo(jsonObject.optString("InvoiceNo"));
			setDownloadUrl(jsonObject.optString("DownloadUrl"));
			setInvoiceSource(jsonObject.optInt("InvoiceSource"));
		}
	}

	public void setDownloadUrl (String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public void setInvoiceNo (String invoiceNo)
	{
		this.invoiceNo = invoiceNo;
	}

	public void setInvoiceSource (int invoiceSource)
	{
		this.invoiceSource = invoiceSource;
	}

	public ApplyEleInvoiceParamUrlListMode(JSONObject jsonObject)
	{
		super(jsonObject);
	}
}
