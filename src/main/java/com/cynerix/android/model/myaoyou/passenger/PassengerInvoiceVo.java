/*
 * Holds one passenger invoice profile: a title, a type code and type name, a tag, a number, an
 * address, a phone, a bank, a bank account, an identifier and a remark. Its init override reads
 * nothing from the object it is given, so the fields are filled through the setters, and the
 * no-argument constructor is the plain way to build one. toString prints all eleven fields for
 * logging.
 */
package com.cynerix.android.model.myaoyou.passenger;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class PassengerInvoiceVo extends BaseVo {

    private String invoiceName;
    /**
     * A primitive int, so an instance whose type was never set reports 0. invoiceTypeName is a
     * separate string and is not derived from this code here.
     */
    private int invoiceType;
    private String invoiceTag;
    private String invoiceTypeName;
    private String invoiceNo;
    private String InvoiceAddress;
    private String InvoicePhone;
    private String InvoiceBank;
    private String InvoiceBankAccount;
    /**
     * Kept as a plain String, and nothing here checks its format.
     */
    private String invoiceGUID;
    private String Remark;

    /**
     * Passes the object to BaseVo's constructor, but the init below adds no field values from it.
     */
    public PassengerInvoiceVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public PassengerInvoiceVo() {
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTag() {
        return invoiceTag;
    }

    public void setInvoiceTag(String invoiceTag) {
        this.invoiceTag = invoiceTag;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceAddress() {
        return InvoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        InvoiceAddress = invoiceAddress;
    }

    public String getInvoicePhone() {
        return InvoicePhone;
    }

    public void setInvoicePhone(String invoicePhone) {
        InvoicePhone = invoicePhone;
    }

    public String getInvoiceBank() {
        return InvoiceBank;
    }

    public void setInvoiceBank(String invoiceBank) {
        InvoiceBank = invoiceBank;
    }

    public String getInvoiceBankAccount() {
        return InvoiceBankAccount;
    }

    public void setInvoiceBankAccount(String invoiceBankAccount) {
        InvoiceBankAccount = invoiceBankAccount;
    }

    public String getInvoiceGUID() {
        return invoiceGUID;
    }

    public void setInvoiceGUID(String invoiceGUID) {
        this.invoiceGUID = invoiceGUID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Reads no keys, so the init here sets none of the eleven fields, and callers that need them
     * must set each one after construction.
     */
    @Override
    protected void init(JSONObject jsonObject) {

    }

    /**
     * String values are wrapped in quotes, so an unset one prints as 'null', while an unset
     * invoiceType prints as 0.
     */
    @Override
    public String toString() {
        return "PassengerInvoiceVo{" +
                "invoiceName='" + invoiceName + '\'' +
                ", invoiceType=" + invoiceType +
                ", invoiceTag='" + invoiceTag + '\'' +
                ", invoiceTypeName='" + invoiceTypeName + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", InvoiceAddress='" + InvoiceAddress + '\'' +
                ", InvoicePhone='" + InvoicePhone + '\'' +
                ", InvoiceBank='" + InvoiceBank + '\'' +
                ", InvoiceBankAccount='" + InvoiceBankAccount + '\'' +
                ", invoiceGUID='" + invoiceGUID + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
