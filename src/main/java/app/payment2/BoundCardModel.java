/*
 * Request and response model for the bound-card list. toRequest builds a GetBundleBankCardList
 * from the common BaseModel fields plus the login name. fillFrom copies the card fields from a
 * response of the same type back into this object. A caller sets the login name, sends the
 * request, then reads the filled fields through the getters.
 */
package app.payment2;

import com.unionpay.upomp.lthj.plugin.model.Data;
import com.unionpay.upomp.lthj.plugin.model.GetBundleBankCardList;

public class BoundCardModel extends BaseModel {

	private String bindId;
	private String loginName;
	private String panType;
	private String panBankId;
	private String panBank; // 卡所属银行名称
	/**
	 * The card number and phone are kept in buffers that are reused across responses rather than
	 * replaced.
	 */
	private StringBuffer panBuffer = new StringBuffer();
	private StringBuffer mobileBuffer = new StringBuffer();
	private String isDefault;

	public BoundCardModel(int txnType) {
		super(txnType);
	}

	@Override
	public void fillFrom(Data data) {
		// Any other Data subtype makes this cast throw ClassCastException.
		GetBundleBankCardList response = (GetBundleBankCardList) data;

		readCommonFields(response);
		
		bindId = response.bindId;
		panType = response.panType;
		panBank = response.panBank;
		panBankId = response.panBankId;

		// The buffer is cleared before appending, so text from an earlier response does not prefix
		// the new card number.
		panBuffer.delete(0, panBuffer.length());
		panBuffer.append(response.pan);

		mobileBuffer.delete(0, mobileBuffer.length());
		mobileBuffer.append(response.mobileNumber);

		isDefault = response.isDefault;
	}

	@Override
	public Data toRequest() {
		GetBundleBankCardList request = new GetBundleBankCardList();
		
		fillCommonFields(request);
		
		// Stays null unless setLoginName was called first.
		request.loginName = loginName;
		
		return request;
	}

	public String getBindId() {
		return bindId;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPanType() {
		return panType;
	}

	public String getPanBankId() {
		return panBankId;
	}

	public String getPanBank() {
		return panBank;
	}

	public String getPan() {
		return panBuffer.toString();
	}

	public String getMobileNumber() {
		return mobileBuffer.toString();
	}

	public String getIsDefault() {
		return isDefault;
	}

}
