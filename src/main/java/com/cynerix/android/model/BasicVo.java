/*
 * Unwraps the common response envelope of a server call into its return code, message and Data
 * payload.
 */
package com.cynerix.android.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envelope of a server response. Message is kept whatever the ReturnCode; Data only when it is 0.
 */
public class BasicVo implements Serializable
{
	private int returnCode=-1;
	private String message;
	protected JSONObject dataObj;
	protected JSONArray dataArray;





	public BasicVo(JSONObject data) throws JSONException
	{
		// A missing or JSON null ReturnCode is read as -1 and a missing Message as "".
		returnCode = (data.isNull("ReturnCode")) ? -1 : data.getInt("ReturnCode");
		message = (data.isNull("Message")) ? "" : data.getString("Message");
		if (returnCode == 0)
		{
			// get throws JSONException when Data is absent and ReturnCode is 0.
			Object odt = data.get("Data");
			// equals(null) is true for JSONObject.NULL, so a JSON null Data leaves both dataObj
			// and dataArray null.
			if (odt != null && !odt.equals(null)){
				if (odt instanceof JSONObject)
				{
					dataObj = (JSONObject) odt;
				} else
				{
					dataArray = (JSONArray) odt;
				}
			}
		}
	}

	public String getMessage()
	{
		return message;
	}

	public int getReturnCode()
	{
		return returnCode;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setReturnCode(int returnCode)
	{
		this.returnCode = returnCode;
	}

}
