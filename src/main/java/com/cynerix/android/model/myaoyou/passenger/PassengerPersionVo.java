/*
 * Holds one saved passenger's profile: member and guest ids, Chinese and English names, mobile,
 * travel document number, type and dates, birth and issue places, sex, nationality and create and
 * modify stamps. The init override copies each value from a JSONObject into its field through the
 * matching setter. A missing or JSON-null string becomes "" and a missing or JSON-null number
 * becomes 0, so every string init sets is non-null. The English name arrives as one string and is
 * split into two fields. Apart from init, the class has only getters and setters, with no checks.
 */
package com.cynerix.android.model.myaoyou.passenger;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class PassengerPersionVo extends BaseVo {

	/**
	 * These eight strings start null. init sets each of them except en_famail and en_name, falling
	 * back to "" when the key is absent. Those two are set only inside the englishName branch, so
	 * they can stay null.
	 */
	private String memberID,mobile,name,memberGuestID,
		en_famail,en_name,create_date,modify_date;
	/***
	 * 证件类型
	 */
	private int voucher_type;
	/**
	 * Read from the key "MemberGuestIDEncrypt", which starts with a capital letter, unlike the
	 * other keys. JSONObject keys are case-sensitive, so the JSON must use exactly that spelling.
	 */
	private String memberGuestIDEncrypt;

	
	public String getMemberGuestIDEncrypt() {
		return memberGuestIDEncrypt;
	}
	public void setMemberGuestIDEncrypt(String memberGuestIDEncrypt) {
		this.memberGuestIDEncrypt = memberGuestIDEncrypt;
	}
	
	/**
	 * 旅行证件号
	 */
	private String  travel_no;
	/**
	 * 国籍
	 */
	private String nationality;
	public String getTravel_no() {
		return travel_no;
	}
	/**
	 * 性别 int
	 */
	private int sex;
	/**
	 * 性别说明
	 */
	private String sex_text;
	/**
	 * 有效期
	 */
	private String valid_date;
	/**
	 * 出生地 int
	 */
	private int birth_place;
	/**
	 * 出生地说明
	 */
	private String birth_place_text;
	/**
	 * 签发地 int
	 */
	private int issue_place;
	/**
	 * 签发地 text
	 */
	private String issue_placeText;
	public void setTravel_no(String travel_no) {
		this.travel_no = travel_no;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getSex_text() {
		return sex_text;
	}
	public void setSex_text(String sex_text) {
		this.sex_text = sex_text;
	}
	public String getValid_date() {
		return valid_date;
	}
	public void setValid_date(String valid_date) {
		this.valid_date = valid_date;
	}
	public int getBirth_place() {
		return birth_place;
	}
	public void setBirth_place(int birth_place) {
		this.birth_place = birth_place;
	}
	public String getBirth_place_text() {
		return birth_place_text;
	}
	public void setBirth_place_text(String birth_place_text) {
		this.birth_place_text = birth_place_text;
	}
	public int getIssue_place() {
		return issue_place;
	}
	public void setIssue_place(int issue_place) {
		this.issue_place = issue_place;
	}
	public String getIssue_placeText() {
		return issue_placeText;
	}
	public void setIssue_placeText(String issue_placeText) {
		this.issue_placeText = issue_placeText;
	}
	public String getNationality() {
		return nationality;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	/**
	 * 手机号
	 */
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	private int travel_type;
	private String travel_type_text;
	private String voucher_typeText;
	private String birth_day;
	public String getVoucher_typeText() {
		return voucher_typeText;
	}

	public void setVoucher_typeText(String voucher_typeText) {
		this.voucher_typeText = voucher_typeText;
	}

	private String issue_date;
	private String voucher_no;
	
	
	public String getBirth_day() {
		return birth_day;
	}

	public void setBirth_day(String birth_day) {
		this.birth_day = birth_day;
	}

	public String getIssue_date() {
		return issue_date;
	}

	public void setIssue_date(String issue_date) {
		this.issue_date = issue_date;
	}

	public String getVoucher_no() {
		return voucher_no;
	}

	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
	}

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemberGuestID() {
		return memberGuestID;
	}

	public void setMemberGuestID(String memberGuestID) {
		this.memberGuestID = memberGuestID;
	}

	public String getEn_famail() {
		return en_famail;
	}

	public void setEn_famail(String en_famail) {
		this.en_famail = en_famail;
	}

	public String getEn_name() {
		return en_name;
	}

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getModify_date() {
		return modify_date;
	}

	public void setModify_date(String modify_date) {
		this.modify_date = modify_date;
	}

	public int getVoucher_type() {
		return voucher_type;
	}

	public void setVoucher_type(int voucher_type) {
		this.voucher_type = voucher_type;
	}
	

	public String getTravel_type_text() {
		return travel_type_text;
	}

	public void setTravel_type_text(String travel_type_text) {
		this.travel_type_text = travel_type_text;
	}

	public int getTravel_type() {
		return travel_type;
	}

	public void setTravel_type(int travel_type) {
		this.travel_type = travel_type;
	}
	@Override
	protected void init(JSONObject json) {
		// With a null json every field keeps its current value. Each key is tested with isNull
		// first, because isNull is true both for a missing key and for a JSON null, and both cases
		// should take the default.
		if(json != null){
                //英文名按空格拆分为姓和名
            String engName = json.isNull("englishName")?"":json.optString("englishName");
        // Splits on single spaces: "AA BB" gives en_famail "AA" and en_name "BB", and "AA BB CC"
        // drops "CC". "AA  BB", with two spaces, gives en_name "", because split yields an empty
        // middle item. With no space, names[1] throws and the catch only prints it. en_famail is
        // then already the whole name and en_name keeps its earlier value.
        if(!"".equals(engName)){
            try{
                String[] names = engName.split(" ");
                setEn_famail(names[0]);
                setEn_name(names[1]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


			// Dates stay as the strings the JSON carries; nothing here parses them or checks their
			// format.
			setBirth_day(json.isNull("birthDay")?"":json.optString("birthDay"));
			// Numeric codes such as birthPlace default to 0 when absent. optInt also returns 0 for
			// a value it cannot read as a number, so 0 covers both cases. The matching text
			// fields, such as birthPlaceText, are read separately, and nothing checks that they
			// agree with the code.
			setBirth_place(json.isNull("birthPlace")?0:json.optInt("birthPlace"));
			setBirth_place_text(json.isNull("birthPlaceText")?"":json.optString("birthPlaceText"));
			setCreate_date(json.isNull("createDate")?"":json.optString("createDate"));
			setIssue_date(json.isNull("issueDate")?"":json.optString("issueDate"));
			setIssue_place(json.isNull("issuePlace")?0:json.optInt("issuePlace"));
			setIssue_placeText(json.isNull("issuePlaceText")?"":json.optString("issuePlaceText"));
			setMemberGuestID(json.isNull("memberGuestID")?"":json.optString("memberGuestID"));
			setMemberID(json.isNull("memberID")?"":json.optString("memberID"));
			setMobile(json.isNull("mobile")?"":json.optString("mobile"));
			setModify_date(json.isNull("modifyDate")?"":json.optString("modifyDate"));
			setName(json.isNull("name")?"":json.optString("name"));
			setNationality(json.isNull("nationality")?"":json.optString("nationality"));
			setSex(json.isNull("sex")?0:json.optInt("sex"));
			setSex_text(json.isNull("sexText")?"":json.optString("sexText"));
			setTravel_no(json.isNull("travelNo")?"":json.optString("travelNo"));
			setTravel_type(json.isNull("travelType")?0:json.optInt("travelType"));
			setTravel_type_text(json.isNull("travelTypeText")?"":json.optString("travelTypeText"));
			setValid_date(json.isNull("validDate")?"":json.optString("validDate"));
			setVoucher_no(json.isNull("voucherNo")?"":json.optString("voucherNo"));
			setVoucher_type(json.isNull("voucherType")?0:json.optInt("voucherType"));
			setVoucher_typeText(json.isNull("voucherTypeText")?"":json.optString("voucherTypeText"));
			setMemberGuestIDEncrypt(json.isNull("MemberGuestIDEncrypt")?"":json.optString("MemberGuestIDEncrypt"));
		}
	}
	/**
	 * Hands obj to BaseVo's constructor; the fields of this class are filled by init.
	 */
	public PassengerPersionVo(JSONObject obj){
		super(obj);
	}
	/**
	 * Leaves every field at its Java default, null or 0, until the setters run.
	 */
	public PassengerPersionVo(){
	}
	
}
