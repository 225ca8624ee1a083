/*
 * Payment result fields: merchant id, order amount, order id, order time and signature, all
 * strings set through setters.
 */
package com.cynerix.android.model;

/**
 * 支付结果
 */
public class PayResultVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String merchantId;
    /**
     * The amount is kept as text, so any sum or comparison needs parsing first.
     */
    private String merchantOrderAmt;
    private String merchantOrderId;
    private String merchantOrderTime;
    private String signature;

    public PayResultVo() {
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
