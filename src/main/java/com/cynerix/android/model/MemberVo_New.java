/*
 * Holds one member record as plain fields and fills them from a JSON object in init. Each field
 * has a getter and a setter. init assigns every field through its setter using the org.json opt
 * methods, so a missing key yields an empty string, zero or false instead of throwing. Both
 * constructors pass their argument straight to BaseVo; init skips all work when handed null. Order
 * inside init matters only where a field is assigned twice, because the later assignment is the
 * one kept.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class MemberVo_New extends BaseVo {

	/**
	 * If instances are serialized, this value must stay the same for objects written earlier to be
	 * read back.
	 */
	private static final long serialVersionUID = -1486273073466081585L;
	
	/**
	 * Most field names match the JSON keys that init reads. The exception is Name, which is first
	 * filled from the MemberName key.
	 */
	private String AccountName;
	private String Address;
	/**
	 * Unlike the boolean EmailDecline and MobileDecline, this is a String read with optString, so
	 * an absent key gives an empty string rather than false.
	 */
	private String AddressDecline;
	private boolean AddressValid;
	private String CynerixCardNo;
	private int ApprovalStatus;
	private String ApprovalStatusText;
	private String Birthday;
	private String CardDate;
	private String CardDept;
	private String CardDeptText;
	private int CardUser;
	private String CardUserText;
	private int ClientChannel;
	private String ClientChannelText;
	private int DepartCity;
	private String DepartCityText;
	private String Email;
	private boolean EmailDecline;
	private boolean EmailValid;
	
	private String FamilyTel;
	private boolean IsValid;
	 private int MemberExtraID;
	 /**
	  * From here down, the fields not marked private have package access. Other classes in
	  * com.cynerix.android.model can read or write them directly and bypass the setters.
	  */
	 int MemberID;
	 int MemberLevel;
	 String MemberLevelText;
	 String Mobile;
	 boolean MobileDecline;
	 boolean MobileValid;
	 String ModifyDate;
	 String ModifyDept;
	 String ModifyDeptText;
	 int ModifyUser;
	 String ModifyUserText;
	 String Name;
	 private String Nation;
	 private String NickName;
	 private String OfficeTel;
	 private String PYName;
	  String Password;
	 int PasswordLevel;
	 private String Postcode;
	  String RegistDate;
	  String RegistDept;
	  String RegistDeptText;
	 int RegistSource;
	  String RegistSourceText;
	 int RegistUser;
	  String RegistUserText;
	 private String Remark;
	 int Sex;
	 String SexText;
	 private String VoucherNo;

	public String getAccountName() {
		return AccountName;
	}
	public String getAddress() {
		return Address;
	}
	public String getAddressDecline() {
		return AddressDecline;
	}
	public String getCynerixCardNo() {
		return CynerixCardNo;
	}
	public int getApprovalStatus() {
		return ApprovalStatus;
	}
	public String getApprovalStatusText() {
		return ApprovalStatusText;
	}
	public String getBirthday() {
		return Birthday;
	}
	public String getCardDate() {
		return CardDate;
	}
	public String getCardDept() {
		return CardDept;
	}
	public String getCardDeptText() {
		return CardDeptText;
	}
	public int getCardUser() {
		return CardUser;
	}
	public String getCardUserText() {
		return CardUserText;
	}
	public int getClientChannel() {
		return ClientChannel;
	}
	public String getClientChannelText() {
		return ClientChannelText;
	}
	public int getDepartCity() {
		return DepartCity;
	}
	public String getDepartCityText() {
		return DepartCityText;
	}
	public String getEmail() {
		return Email;
	}
	public String getFamilyTel() {
		return FamilyTel;
	}

	public int getMemberExtraID() {
		return MemberExtraID;
	}
	public int getMemberID() {
		return MemberID;
	}
	public int getMemberLevel() {
		return MemberLevel;
	}
	public String getMemberLevelText() {
		return MemberLevelText;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getModifyDate() {
		return ModifyDate;
	}
	public String getModifyDept() {
		return ModifyDept;
	}
	public String getModifyDeptText() {
		return ModifyDeptText;
	}
	public int getModifyUser() {
		return ModifyUser;
	}
	public String getModifyUserText() {
		return ModifyUserText;
	}
	public String getName() {
		return Name;
	}
	public String getNation() {
		return Nation;
	}
	public String getNickName() {
		return NickName;
	}
	public String getOfficeTel() {
		return OfficeTel;
	}
	public String getPYName() {
		return PYName;
	}
	public String getPassword() {
		return Password;
	}
	public int getPasswordLevel() {
		return PasswordLevel;
	}
	public String getPostcode() {
		return Postcode;
	}
	public String getRegistDate() {
		return RegistDate;
	}
	public String getRegistDept() {
		return RegistDept;
	}
	public String getRegistDeptText() {
		return RegistDeptText;
	}
	public int getRegistSource() {
		return RegistSource;
	}
	
	public String getRegistSourceText() {
		return RegistSourceText;
	}
	public int getRegistUser() {
		return RegistUser;
	}
	public String getRegistUserText() {
		return RegistUserText;
	}
	public String getRemark() {
		return Remark;
	}
	public int getSex() {
		return Sex;
	}
	public String getSexText() {
		return SexText;
	}
	public String getVoucherNo() {
		return VoucherNo;
	}
	
	public boolean isAddressValid() {
		return AddressValid;
	}
	public boolean isEmailDecline() {
		return EmailDecline;
	}
	public boolean isEmailValid() {
		return EmailValid;
	}

	/**
	 * The doubled "is" comes from the boolean field being named IsValid. It is filled from the
	 * IsValid key in init.
	 */
	public boolean isIsValid() {
		return IsValid;
	}
	public boolean isMobileDecline() {
		return MobileDecline;
	}
	public boolean isMobileValid() {
		return MobileValid;
	}

	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setAddressDecline(String addressDecline) {
		AddressDecline = addressDecline;
	}
	public void setAddressValid(boolean addressValid) {
		AddressValid = addressValid;
	}
	public void setCynerixCardNo(String cynerixCardNo) {
		CynerixCardNo = cynerixCardNo;
	}
	public void setApprovalStatus(int approvalStatus) {
		ApprovalStatus = approvalStatus;
	}
	public void setApprovalStatusText(String approvalStatusText) {
		ApprovalStatusText = approvalStatusText;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public void setCardDate(String cardDate) {
		CardDate = cardDate;
	}
	public void setCardDept(String cardDept) {
		CardDept = cardDept;
	}
	public void setCardDeptText(String cardDeptText) {
		CardDeptText = cardDeptText;
	}
	public void setCardUser(int cardUser) {
		CardUser = cardUser;
	}
	public void setCardUserText(String cardUserText) {
		CardUserText = cardUserText;
	}
	public void setClientChannel(int clientChannel) {
		ClientChannel = clientChannel;
	}
	public void setClientChannelText(String clientChannelText) {
		ClientChannelText = clientChannelText;
	}
	public void setDepartCity(int departCity) {
		DepartCity = departCity;
	}
	public void setDepartCityText(String departCityText) {
		DepartCityText = departCityText;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setEmailDecline(boolean emailDecline) {
		EmailDecline = emailDecline;
	}
	public void setEmailValid(boolean emailValid) {
		EmailValid = emailValid;
	}
	public void setFamilyTel(String familyTel) {
		FamilyTel = familyTel;
	}

	public void setIsValid(boolean isValid) {
		IsValid = isValid;
	}
	public void setMemberExtraID(int memberExtraID) {
		MemberExtraID = memberExtraID;
	}
	public void setMemberID(int memberID) {
		MemberID = memberID;
	}
	public void setMemberLevel(int memberLevel) {
		MemberLevel = memberLevel;
	}
	public void setMemberLevelText(String memberLevelText) {
		MemberLevelText = memberLevelText;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setMobileDecline(boolean mobileDecline) {
		MobileDecline = mobileDecline;
	}
	public void setMobileValid(boolean mobileValid) {
		MobileValid = mobileValid;
	}
	public void setModifyDate(String modifyDate) {
		ModifyDate = modifyDate;
	}
	public void setModifyDept(String modifyDept) {
		ModifyDept = modifyDept;
	}
	public void setModifyDeptText(String modifyDeptText) {
		ModifyDeptText = modifyDeptText;
	}
	public void setModifyUser(int modifyUser) {
		ModifyUser = modifyUser;
	}
	public void setModifyUserText(String modifyUserText) {
		ModifyUserText = modifyUserText;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setNation(String nation) {
		Nation = nation;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public void setOfficeTel(String officeTel) {
		OfficeTel = officeTel;
	}
	public void setPYName(String pYName) {
		PYName = pYName;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public void setPasswordLevel(int passwordLevel) {
		PasswordLevel = passwordLevel;
	}
	public void setPostcode(String postcode) {
		Postcode = postcode;
	}
	public void setRegistDate(String registDate) {
		RegistDate = registDate;
	}
	public void setRegistDept(String registDept) {
		RegistDept = registDept;
	}
	public void setRegistDeptText(String registDeptText) {
		RegistDeptText = registDeptText;
	}
	public void setRegistSource(int registSource) {
		RegistSource = registSource;
	}
	public void setRegistSourceText(String registSourceText) {
		RegistSourceText = registSourceText;
	}
	public void setRegistUser(int registUser) {
		RegistUser = registUser;
	}
	public void setRegistUserText(String registUserText) {
		RegistUserText = registUserText;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setSex(int sex) {
		Sex = sex;
	}
	public void setSexText(String sexText) {
		SexText = sexText;
	}
	public void setVoucherNo(String voucherNo) {
		VoucherNo = voucherNo;
	}

	/**
	 * Passes null up to BaseVo. init does nothing for a null object, so these fields are left for
	 * the setters to fill.
	 */
	public MemberVo_New() {
		super(null);
	}

	/**
	 * The parsed member object goes to BaseVo unchanged.
	 */
	public MemberVo_New(JSONObject jsonObj) {
		super(jsonObj);
	}

	/**
	 * Copies each JSON key into the field of the same name through its setter. The one extra
	 * mapping is MemberName into Name at the top.
	 */
	@Override
	protected void init(JSONObject jsonObj) {

		if(jsonObj != null){
			// optInt returns 0 when MemberID is missing or not a number, so a parsed id of 0
			// cannot be told apart from an absent one.
			setMemberID(jsonObj.optInt("MemberID"));
			setEmail(jsonObj.optString("Email"));

			// This value is not final. The read of the Name key further down assigns Name again.
			setName(jsonObj.optString("MemberName"));
			setMobile(jsonObj.optString("Mobile"));
			setAccountName(jsonObj.optString("AccountName"));
			setAddress(jsonObj.optString("Address"));
			setAddressDecline(jsonObj.optString("AddressDecline"));
			// The one-argument optBoolean falls back to false for a missing key, the same result
			// as the explicit false passed for EmailDecline and the other flags below.
			setAddressValid(jsonObj.optBoolean("AddressValid"));
			setCardDept(jsonObj.optString("CardDept"));
			setCardDate(jsonObj.optString("CardDate"));
			setCardDeptText(jsonObj.optString("CardDeptText"));

			// Each numeric code such as CardUser is stored apart from its Text companion. Nothing
			// here checks that a code and its label agree.
			setCardUser(jsonObj.optInt("CardUser"));
			setCardUserText(jsonObj.optString("CardUserText"));

			setClientChannel(jsonObj.optInt("ClientChannel"));

			setClientChannelText(jsonObj.optString("ClientChannelText"));
			setDepartCity(jsonObj.optInt("DepartCity"));

			setDepartCityText(jsonObj.optString("DepartCityText"));
			setFamilyTel(jsonObj.optString("FamilyTel"));
			setMemberExtraID(jsonObj.optInt("MemberExtraID"));
			setNation(jsonObj.optString("Nation"));
			setNickName(jsonObj.optString("NickName"));
			setOfficeTel(jsonObj.optString("OfficeTel"));
			setPYName(jsonObj.optString("PYName"));

			setPostcode(jsonObj.optString("Postcode"));
			setRemark(jsonObj.optString("Remark"));
			setVoucherNo(jsonObj.optString("VoucherNo"));
			setCynerixCardNo(jsonObj.optString("CynerixCardNo"));
			// ApprovalStatus keeps the numeric code and ApprovalStatusText the label as sent. A
			// missing status becomes 0 and a missing label becomes an empty string.
			setApprovalStatus(jsonObj.optInt("ApprovalStatus"));
			setApprovalStatusText(jsonObj.optString("ApprovalStatusText"));
			setBirthday(jsonObj.optString("Birthday"));
			// Email is read again from the same key, as are MemberID and Mobile below. Each read
			// gives the same value, so the result does not depend on which one runs last.
			setEmail(jsonObj.optString("Email"));
			setEmailDecline(jsonObj.optBoolean("EmailDecline",false));
			setEmailValid(jsonObj.optBoolean("EmailValid",false));

			setIsValid(jsonObj.optBoolean("IsValid",false));
			setMemberID(jsonObj.optInt("MemberID"));
			setMemberLevel(jsonObj.optInt("MemberLevel"));
			setMemberLevelText(jsonObj.optString("MemberLevelText"));
			setMobile(jsonObj.optString("Mobile"));
			setMobileDecline(jsonObj.optBoolean("MobileDecline",false));
			setMobileValid(jsonObj.optBoolean("MobileValid",false));
			setModifyDate(jsonObj.optString("ModifyDate"));
			setModifyDept(jsonObj.optString("ModifyDept"));
			setModifyDeptText(jsonObj.optString("ModifyDeptText"));
			setModifyUser(jsonObj.optInt("ModifyUser"));
			setModifyUserText(jsonObj.optString("ModifyUserText"));
			// This runs after the MemberName read and decides the Name that is kept. With
			// {"MemberName":"A","Name":"B"} the result is B. With only MemberName present, the
			// result is the empty string.
			setName(jsonObj.optString("Name"));
			// optString turns a missing Password into an empty string, so an empty password and an
			// absent key look the same after parsing.
			setPassword(jsonObj.optString("Password"));
			setPasswordLevel(jsonObj.optInt("PasswordLevel"));
			// RegistDept is read from its own key, like the other registration fields.
			setRegistDate(jsonObj.optString("RegistDate"));
			setRegistDept(jsonObj.optString("RegistDept"));
			setRegistDeptText(jsonObj.optString("RegistDeptText"));
			// RegistSource and RegistUser follow the code plus Text pattern. Missing codes become
			// 0.
			setRegistSource(jsonObj.optInt("RegistSource"));
			setRegistSourceText(jsonObj.optString("RegistSourceText"));
			setRegistUser(jsonObj.optInt("RegistUser"));
			setRegistUserText(jsonObj.optString("RegistUserText"));

			// Sex holds the numeric code and SexText its label. No mapping between the two is done
			// in this class.
			setSex(jsonObj.optInt("Sex"));
			setSexText(jsonObj.optString("SexText"));

		}
		
	}
	
	
}
