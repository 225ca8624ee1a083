package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;
import com.cynerix.android.view.common.payment.PaymentOrderVo;

import java.util.Date;

import org.json.JSONObject;

/**
 * 支付结果类.
 */
public class PaymentResultVo extends BaseVo{

	/**
	 * Fixed so serialized instances stay compatible while this value is unchanged.
	 */
	private static final long serialVersionUID = -333697933570496361L;
	/**
	 * 订单状态
	 */
	private int OrderPayState;
	/**
	 * 订单支付时间
	 */
	private Date OrderPayEndDate;
	/**
	 * 订单编号
	 */
	private String OrderNum;
	private int orderMoney;
	/**
	 * Kept as a String and defaults to "0" rather than null. Callers reading it before it is set
	 * get "0", not a null.
	 */
	private String OrderPayPrice = "0";
	/**
	 * Both default to 0 when the server does not supply them.
	 */
	private int bouns = 0;
	private int DiscountMoney = 0;
	
	/**
	 * 是否开启二次确认
	 * */
	private boolean isTwoConfirm;
	/**
	 * 二次确认文案
	 * */
	private String twoConfirmContentMessage;
	
	/**
	 * Included in toString(), so its own toString() output appears in this object's string.
	 */
	private PaymentOrderVo paymentOrderVo;
	
	private int discountAmount;
	
	private int productId;
	/**
	 * 积分
	 * */
	private int pointAmount;
	
	private String productName;
	
	private String productType;
	
	private String BankCode;
	
	private Date BookingTime;
	
	private int ConfirmType;
	
	private String message;
	
	private int orderType;
	private int orderSubType;
	
	
	/**
	 * @return the twoConfirmContentMessage
	 */
	public String getTwoConfirmContentMessage() {
		return twoConfirmContentMessage;
	}

	/**
	 * @param twoConfirmContentMessage
	 *            the twoConfirmContentMessage to set
	 */
	public void setTwoConfirmContentMessage(String twoConfirmContentMessage) {
		this.twoConfirmContentMessage = twoConfirmContentMessage;
	}

	/**
	 * @return the bookingTime
	 */
	public Date getBookingTime() {
		return BookingTime;
	}
	/**
	 * @param bookingTime the bookingTime to set
	 */
	public void setBookingTime(Date bookingTime) {
		BookingTime = bookingTime;
	}
	/**
	 * @return the confirmType
	 */
	public int getConfirmType() {
		return ConfirmType;
	}
	/**
	 * @param confirmType the confirmType to set
	 */
	public void setConfirmType(int confirmType) {
		ConfirmType = confirmType;
	}

	/**
	 * @return the bankCode
	 */
	public String getBankCode() {
		return BankCode;
	}
	/**
	 * @param bankCode the bankCode to set
	 */
	public void setBankCode(String bankCode) {
		BankCode = bankCode;
	}
	
	public String getProductType() {
		return productType;
	}
	
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public int getPointAmount() {
		return pointAmount;
	}
	
	public void setPointAmount(int pointAmount) {
		this.pointAmount = pointAmount;
	}
	
	public int getProductId() {
		return productId;
	}
	
	public void setProductId(int productId) {
		this.productId = productId;
	}
	
	/**
	 * Leaves every field at its declared default: OrderPayPrice "0", bouns and DiscountMoney 0,
	 * everything else null, 0 or false.
	 */
	public PaymentResultVo() {
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}

	public int getDiscountAmount() {
		return discountAmount;
	}
	
	public void setDiscountAmount(int discountAmount) {
		this.discountAmount = discountAmount;
	}
	
	/**
	 * @return the isTwoConfirm
	 */
	public boolean getIsTwoConfirm() {
		return isTwoConfirm;
	}
	/**
	 * @param isTwoConfirm the isTwoConfirm to set
	 */
	public void setIsTwoConfirm(boolean isTwoConfirm) {
		this.isTwoConfirm = isTwoConfirm;
	}
	
	/**
	 * @return the orderPayEndDate
	 */
	public Date getOrderPayEndDate() {
		return OrderPayEndDate;
	}
	/**
	 * @param orderPayEndDate the orderPayEndDate to set
	 */
	public void setOrderPayEndDate(Date orderPayEndDate) {
		OrderPayEndDate = orderPayEndDate;
	}
	/**
	 * @return the orderNum
	 */
	public String getOrderNum() {
		return OrderNum;
	}
	/**
	 * @param orderNum the orderNum to set
	 */
	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}
	/**
	 * @return the orderMoney
	 */
	public int getOrderMoney() {
		return orderMoney;
	}
	/**
	 * @param orderMoney the orderMoney to set
	 */
	public void setOrderMoney(int orderMoney) {
		this.orderMoney = orderMoney;
	}
	/**
	 * @return the orderPayPrice
	 */
	public String getOrderPayPrice() {
		return OrderPayPrice;
	}
	/**
	 * @param orderPayPrice the orderPayPrice to set
	 */
	public void setOrderPayPrice(String orderPayPrice) {
		OrderPayPrice = orderPayPrice;
	}
	
	/**
	 * @return the bouns
	 * 小红包支付金额
	 */
	public int getBouns() {
		return bouns;
	}
	/**
	 * @param bouns the bouns to set
	 * 小红包支付金额
	 */
	public void setBouns(int bouns) {
		this.bouns = bouns;
	}
	
	/**
	 * @return the orderPayState
	 */
	public int getOrderPayState() {
		return OrderPayState;
	}
	/**
	 * @param orderPayState the orderPayState to set
	 */
	public void setOrderPayState(int orderPayState) {
		OrderPayState = orderPayState;
	}
	
	/**
	 * @return the discountMoney
	 */
	public int getDiscountMoney() {
		return DiscountMoney;
	}
	/**
	 * @param discountMoney the discountMoney to set
	 */
	public void setDiscountMoney(int discountMoney) {
		DiscountMoney = discountMoney;
	}
	
	public PaymentOrderVo getPaymentOrderVo() {
		return paymentOrderVo;
	}

	public void setPaymentOrderVo(PaymentOrderVo paymentOrderVo) {
		this.paymentOrderVo = paymentOrderVo;
	}

	/**
	 * Empty, so nothing is read from JSON here. All fields are filled through the setters.
	 */
	@Override
	protected void init(JSONObject result) {

	}
	
	/**
	 * @return the orderType
	 */
	public int getOrderType() {
		return orderType;
	}

	/**
	 * @param orderType the orderType to set
	 */
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	/**
	 * @return the orderSubType
	 */
	public int getOrderSubType() {
		return orderSubType;
	}

	/**
	 * @param orderSubType the orderSubType to set
	 */
	public void setOrderSubType(int orderSubType) {
		this.orderSubType = orderSubType;
	}
	
	@Override
	public String toString() {
		// Includes every field, including nested paymentOrderVo and the message text.
		return "PaymentResultVo{" +
				"OrderPayState=" + OrderPayState +
				", OrderPayEndDate=" + OrderPayEndDate +
				", OrderNum='" + OrderNum + '\'' +
				", orderMoney=" + orderMoney +
				", OrderPayPrice='" + OrderPayPrice + '\'' +
				", bouns=" + bouns +
				", DiscountMoney=" + DiscountMoney +
				", isTwoConfirm=" + isTwoConfirm +
				", twoConfirmContentMessage='" + twoConfirmContentMessage + '\'' +
				", paymentOrderVo=" + paymentOrderVo +
				", discountAmount=" + discountAmount +
				", productId=" + productId +
				", pointAmount=" + pointAmount +
				", productName='" + productName + '\'' +
				", productType='" + productType + '\'' +
				", BankCode='" + BankCode + '\'' +
				", BookingTime=" + BookingTime +
				", ConfirmType=" + ConfirmType +
				", message='" + message + '\'' +
				", orderType=" + orderType +
				", orderSubType=" + orderSubType +
				'}';
	}
}
