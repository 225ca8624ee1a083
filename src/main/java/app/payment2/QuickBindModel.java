package app.payment2;

import com.unionpay.upomp.lthj.plugin.model.Data;
import com.unionpay.upomp.lthj.plugin.model.QuickBankBind;

/**
 * Request model for binding a card for quick pay. Callers set the merchant, order, card, CVN2,
 * login and PIN fields, and toRequest then builds a QuickBankBind from them plus the common
 * BaseModel fields.
 */
public class QuickBindModel extends BaseModel {

	private String merchantId;
	private String merchantOrderId;
	private String merchantOrderTime;
	private String pan; // 银行卡号
	private String panDate; // 有效期
	private String cvn2;
	private String loginName;
	private String pin;

	public QuickBindModel(int txnType) {
		super(txnType);
	}

	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}

	@Override
	public void fillFrom(Data data) {
		// Only the common fields are read back; the response carries nothing this model stores.
		readCommonFields(data);
	}

	@Override
	public Data toRequest() {
		QuickBankBind request = new QuickBankBind();
		
		fillCommonFields(request);
		
		// Any field whose setter was not called goes out as null.
		request.loginName = loginName;
		request.cvn2 = cvn2;
		request.merchantId = merchantId;
		request.merchantOrderId = merchantOrderId;
		request.merchantOrderTime = merchantOrderTime;
		request.pan = pan;
		request.panDate = panDate;
		request.pin = pin;

		return request;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setPanDate(String panDate) {
		this.panDate = panDate;
	}

}
