/*
 * Gson-mapped result carrying a response code and its display name.
 */
package com.cynerix.android.model.electronicInvoice;

import com.google.gson.annotations.SerializedName;

public class InvoiceResult {

    /**
     * The annotations pin the JSON keys to the spelling responsCode, so renaming the fields keeps
     * deserialization working. The boxed Integer stays null when the key is absent.
     */
    @SerializedName("responsCode")
    private Integer responsCode;

    @SerializedName("responsCodeName")
    private String responsCodeName;
    
    public InvoiceResult() {}

    public Integer getResponsCode () { return responsCode; }
    public void setResponsCode (Integer responsCode) { this.responsCode = responsCode; }

    public String getResponsCodeName () { return responsCodeName; }
    public void setResponsCodeName (String responsCodeName) { this.responsCodeName = responsCodeName; }

}
