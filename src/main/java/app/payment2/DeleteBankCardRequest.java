/*
 * Carries the fields of a card unbinding message, copying them between itself and a DeleteBankCard
 * data object. readData takes only the base fields, login name and mobile number from a reply,
 * while writeData builds a new DeleteBankCard holding the base fields and all five of its own
 * fields.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.model.Data;
import com.unionpay.upomp.lthj.plugin.model.DeleteBankCard;

/**
 * 解绑卡
 */
public class DeleteBankCardRequest extends BaseModel {

    /**
     * 用户名
     */
    private String loginName;

    /**
     * 手机号
     */
    private StringBuffer mobileNumber = new StringBuffer();

    /**
     * 是否默认卡
     */
    private String isDefault;

    /**
     * 绑定ID
     */
    private String bindId;

    private StringBuffer pan = new StringBuffer();

    public DeleteBankCardRequest(int i) {
        super(i);
    }

    @Override
    public void readData(Data data) {
        // The cast throws ClassCastException if data is not a DeleteBankCard.
        DeleteBankCard card = (DeleteBankCard) data;
        readBaseData(card);
        this.loginName = card.loginName;
        // The number buffer is emptied and refilled in place rather than replaced; a null number
        // is appended as the text "null", as in setMobileNumber.
        this.mobileNumber.delete(0, this.mobileNumber.length());
        this.mobileNumber.append(card.mobileNumber);
    }

    @Override
    public Data writeData() {
        DeleteBankCard card = new DeleteBankCard();
        writeBaseData(card);
        card.loginName = this.loginName;
        card.mobileNumber = this.mobileNumber.toString();
        card.bindId = this.bindId;
        card.pan = this.pan.toString();
        card.isDefault = this.isDefault;

        return card;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber.delete(0, this.mobileNumber.length());
        this.mobileNumber.append(mobileNumber);
    }

    public void setDefault(String defaultFlag) {
        this.isDefault = defaultFlag;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
