/*
 * Parses the result of an electronic invoice application: the invoice amount, a response code and
 * its name, and a list of download entries, each built as an ApplyEleInvoiceParamUrlListMode.
 * Field filling happens in init, which overrides the BaseVo hook. The JSON constructor only passes
 * the object on to the BaseVo constructor.
 */
package com.cynerix.android.model.electronicInvoice;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//发票申请返回的参数
public class ApplyEleInvoiceParamMode extends BaseVo {
	private String invoiceAmount;
	private String responseCode;
	private String responseCodeName;
	private List<ApplyEleInvoiceParamUrlListMode> applyEleInvoiceParamUrlListModes;

	public ApplyEleInvoiceParamMode() {}

	public List<ApplyEleInvoiceParamUrlListMode> getApplyEleInvoiceParamUrlListModes ()
	{
		return applyEleInvoiceParamUrlListModes;
	}

	public String getInvoiceAmount ()
	{
		return invoiceAmount;
	}

	public String getResponseCode ()
	{
		return responseCode;
	}

	public String getResponseCodeName ()
	{
		return responseCodeName;
	}

	@Override protected void init (JSONObject jsonObject)
	{
		if(jsonObject != null) {
			try
			{
				setInvoiceAmount(jsonObject.optString("InvoiceAmount"));
				// The JSON keys are spelled responsCode and responsCodeName, without the e of the
				// field names; changing them here would leave both fields empty.
				setResponseCode(jsonObject.optString("responsCode"));
				setResponseCodeName(jsonObject.optString("responsCodeName"));

				// getJSONArray throws when EInvoiceUrlList is missing or is not an array. The
				// catch below handles it, so the three strings set above stay filled while the
				// list remains null.
				JSONArray jsonArray = jsonObject.getJSONArray("EInvoiceUrlList");
				// A present but empty array also leaves the list null rather than empty.
				if (jsonArray != null && jsonArray.length() > 0)
				{
					List<ApplyEleInvoiceParamUrlListMode> list = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++)
					{
						// If any element is not an object, the whole loop aborts into the catch,
						// so no partial list is stored.
						list.add(new ApplyEleInvoiceParamUrlListMode(jsonArray.getJSONObject(i)));
					}
					setApplyEleInvoiceParamUrlListModes(list);
				}
			} catch ( JSONException e )
			{
				e.printStackTrace();
			}
		}
	}

	public void setApplyEleInvoiceParamUrlListModes (List<ApplyEleInvoiceParamUrlListMode> applyEleInvoiceParamUrlListModes)
	{
		this.applyEleInvoiceParamUrlListModes = applyEleInvoiceParamUrlListModes;
	}

	public void setInvoiceAmount ( String invoiceAmount )
	{
		this.invoiceAmount = invoiceAmount;
	}

	public void setResponseCode (String responseCode)
	{
		this.responseCode = responseCode;
	}

	public void setResponseCodeName (String responseCodeName)
	{
		this.responseCodeName = responseCodeName;
	}

	public ApplyEleInvoiceParamMode(JSONObject jsonObject)
	{
		super(jsonObject);
	}

}
