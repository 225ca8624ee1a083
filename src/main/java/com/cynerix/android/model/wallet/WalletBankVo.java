/*
 * Parses one bank card bound to the wallet: agreement number, bank code and name, card type and
 * the LastCardNo value. All of them are read once from JSON and none has a setter.
 */
package com.cynerix.android.model.wallet;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 钱包绑定的银行卡
 */
public class WalletBankVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String agreementNo;
    private String bankCode;
    private String bankName;
    private int cardType;
    private String lastCardNo;

    public WalletBankVo() {
    }

    public WalletBankVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        // A null object leaves the strings null and cardType at 0, while a missing key gives an
        // empty string or 0 instead.
        if (jsonObj == null) {
            return;
        }
        agreementNo = jsonObj.optString("AgreementNo");
        bankCode = jsonObj.optString("BankCode");
        bankName = jsonObj.optString("BankName");
        cardType = jsonObj.optInt("CardType");
        lastCardNo = jsonObj.optString("LastCardNo");
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCardType() {
        return cardType;
    }

    public String getLastCardNo() {
        return lastCardNo;
    }
}
