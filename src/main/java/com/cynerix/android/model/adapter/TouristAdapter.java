/*
 * Builds one list row per tourist from a list of PersonVo records and picks the row layout from
 * two order codes given at construction. getView sends every request to one of several builder
 * methods. Each builder inflates its own layout when no recycled row is passed and caches that
 * row's TextViews in a ViewHolder stored as the view's tag. It then fills in texts and shows or
 * hides labelled fields for the tourist at that position. The codes are never changed after
 * construction, so every row of one adapter goes through the same builder, and a recycled row
 * always carries the holder that builder created.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.util.DateTools;

import java.util.Date;
import java.util.List;

/**
 * Rows are numbered by list position and read straight from the list. Nothing is cached between
 * calls except the per-row holders kept in view tags.
 */
public class TouristAdapter extends BaseAdapter {


	/**
	 * Created once from the constructor's context and reused by every builder to inflate its row
	 * layout.
	 */
	private LayoutInflater mInflater;
	/**
	 * Read only by getView. Together with orderSubType it selects the builder used for all rows.
	 */
	private int orderType;
	/**
	 * Held by reference, not copied. Its order gives the row order and the tourist numbering, and
	 * its size gives the row count.
	 */
	private List<PersonVo> tourist;
	private int orderSubType;
	
	/**
	 * Parameter order is subtype before type. Because the list is kept by reference, changes the
	 * caller makes to it are seen on the next getCount or getView call.
	 */
	public TouristAdapter(final Context context, final List<PersonVo> t,final int orderSubType,final int orderType){
		this.tourist = t;
		mInflater = LayoutInflater.from(context);	 
		this.orderSubType=orderSubType;
		this.orderType=orderType;
	}
	@Override
	public int getCount() {
		
		// The list must be non-null here. An empty list gives zero rows, so no builder is ever
		// called.
		return this.tourist.size();
	}

	@Override
	public Object getItem(final int position) {
		// Builders take each tourist from the list by position, so no item object is exposed
		// through this method.
		return null;
	}

	@Override
	public long getItemId(final int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position,final View convertView,final ViewGroup parent) {
		// The routing tests run in order and the first match wins. Types 3 and 4 use the standard
		// layout whatever the subtype.
		if (orderType == 3|| orderType==4) {
			return StandardTravel(convertView, position);
		}

		// Type 99 with subtype 1 is caught here first, so the subtype 1 case in the next test is
		// never reached and only subtype 2 gets the single layout. Type 26 matches with any
		// subtype.
		if ((orderType == 99 && orderSubType == 1) || orderType == 26) {
			return TicketTravel(convertView, position);

		}
		// Because of the earlier test, only type 99 with subtype 2 arrives here.
		if (orderType == 99 && (orderSubType == 1 || orderSubType == 2)) {
			return SingleTravel(convertView,position);
		}
		// Type 99 with subtype 3 uses the around layout, which includes a phone number.
		if (orderType == 99 && (orderSubType == 3 )) {
			return TravelAround(convertView,position);
		}
		// Type 99 with subtype 4 uses the visa layout, which has travel document fields instead of
		// ID card fields.
		if (orderType == 99 && orderSubType == 4) {
			return SingleVisaTravel(convertView, position);
		}
		// Type 99 with subtype 5 uses the airport service layout: name, phone and arrival time
		// only.
		if (orderType == 99 && orderSubType == 5) {
			return SingleAirServiceTravel(convertView, position);
		}
		//AirTicketTravel
		if(orderType==1 || orderType==27){
			// Types 1 and 27 use the air-ticket layout.
			return AirTicketTravel(convertView, position);
		}else{
			// Any other combination falls back to the standard layout. For example, type 99 with
			// subtype 6, or type 2, ends up here.
			return StandardTravel(convertView, position);
		}
		
		
	}

	/**
	 * 单独预订--周边游----带身份证信息
	 * 
	 * @param convertView
	 * @param position
	 * @return
	 */
	private View TravelAround(View convertView,final int position) {
		// The incoming view is kept to choose between inflating and reuse, because convertView
		// itself is reassigned below.
		final View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();

			// TextViews are looked up only for a freshly inflated row. Attaching the holder as the
			// tag lets later reuse skip findViewById.
			convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_around,null);
			viewHolder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title); // 游客N
			viewHolder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name); // 姓名
			viewHolder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type); // 证件类型
			viewHolder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no); // 证件号码
			viewHolder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex); // 性别
			viewHolder.txtTourBirthday = (TextView) convertView.findViewById(R.id.tourist_info_birthday); // 出生日期
			viewHolder.tourist_info_phone_no = (TextView) convertView.findViewById(R.id.tourist_info_phone_no); // 电话号码
			convertView.setTag(viewHolder);
		} else {
			// A recycled row was built by this same method, since the routing never changes, so
			// its tag is a holder with these fields set.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Positions start at zero, so position 0 is titled as tourist 1 and position 2 as tourist
		// 3.
		viewHolder.txtTourInfoTitle.setText("第" + (position + 1) + "位游客");
		// Values are set exactly as PersonVo returns them, with none of the placeholder filtering
		// StandardTravel does.
		viewHolder.txtTourName.setText(this.tourist.get(position).getName());
		viewHolder.txtCardType.setText(this.tourist.get(position).getIdCardTypeName());
		viewHolder.txtCardNo.setText(this.tourist.get(position).getIdCode());
		viewHolder.txtTourSex.setText(this.tourist.get(position).getSexName());
		viewHolder.tourist_info_phone_no.setText(this.tourist.get(position).getTelephone());

		final Date birthday = this.tourist.get(position).getBirthDate();

		// Both branches set visibility explicitly, because a recycled row keeps whatever
		// visibility the previous tourist left. The birthday label is found by id on every bind,
		// since this method does not store it in the holder.
		if (birthday != null) { // 非空判断
			convertView.findViewById(R.id.tourist_info_birthday_title).setVisibility(View.VISIBLE);
			viewHolder.txtTourBirthday.setVisibility(View.VISIBLE);
			// The date is formatted by DateTools with the pattern yyyy-MM-dd.
			viewHolder.txtTourBirthday.setText(DateTools.dateToString(this.tourist.get(position).getBirthDate(),"yyyy-MM-dd"));
		} else {
			convertView.findViewById(R.id.tourist_info_birthday_title).setVisibility(View.GONE);
			viewHolder.txtTourBirthday.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Used for types 3 and 4 and as the fallback route. Unlike the other builders, it blanks text
	 * fields that hold the literal words null or NULL.
	 */
	private View StandardTravel(View convertView,final int position) {
		final View view = convertView;
		ViewHolder viewHolder = null;
		// Reused in turn for each text field read below.
		String str = null;

		if (view == null) {
			viewHolder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_free, null);
			viewHolder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title); // 游客N
			viewHolder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name); // 姓名
			viewHolder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type); // 证件类型
			viewHolder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no); // 证件号码
			viewHolder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex); // 性别
			viewHolder.txtTourBirthday = (TextView) convertView.findViewById(R.id.tourist_info_birthday); // 出生日期
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.txtTourInfoTitle.setText("第" + (position + 1) + "位游客");

		/* 姓名 */
		str = this.tourist.get(position).getName();

		// An empty value, a null, "null" or "NULL" all give an empty text, while other spellings
		// such as "Null" pass through. The else branch is needed so a recycled row does not keep
		// the previous tourist's name.
		if (!TextUtils.isEmpty(str) && !"null".equals(str) && !"NULL".equals(str)) {// 非空判断
			viewHolder.txtTourName.setText(str);
		} else {
			viewHolder.txtTourName.setText("");
		}

		/* 证件类型 */
		str = this.tourist.get(position).getIdCardTypeName();

		// The card type name gets the same placeholder rule as the name.
		if (!TextUtils.isEmpty(str) && !"null".equals(str) && !"NULL".equals(str)) {// 非空判断

			viewHolder.txtCardType.setText(str);
		} else {
			viewHolder.txtCardType.setText("");
		}

		/* 证件号码 */
		str = this.tourist.get(position).getIdCode();

		// The ID number gets the same rule, so "NULL" shows as empty rather than as the word.
		if (!TextUtils.isEmpty(str) && !"null".equals(str) && !"NULL".equals(str)) {// 非空判断
			viewHolder.txtCardNo.setText(str);
		} else {
			viewHolder.txtCardNo.setText("");
		}

		/* 性别 */
		str = this.tourist.get(position).getSexName();

		// The sex name gets the same rule. Birthday visibility below is handled as in
		// TravelAround.
		if (!TextUtils.isEmpty(str) && !"null".equals(str) && !"NULL".equals(str)) {// 非空判断
			viewHolder.txtTourSex.setText(str);
		} else {
			viewHolder.txtTourSex.setText("");
		}

		final Date birthday = this.tourist.get(position).getBirthDate();

		// Birthday label and value are shown or hidden together. The label is looked up by id each
		// time because the holder does not keep it here.
		if (birthday != null) { // 非空判断
			convertView.findViewById(R.id.tourist_info_birthday_title).setVisibility(View.VISIBLE);
			viewHolder.txtTourBirthday.setVisibility(View.VISIBLE);
			viewHolder.txtTourBirthday.setText(DateTools.dateToString(this.tourist.get(position).getBirthDate(),"yyyy-MM-dd"));
		} else {
			convertView.findViewById(R.id.tourist_info_birthday_title).setVisibility(View.GONE);
			viewHolder.txtTourBirthday.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 机票
	 * @param convertView
	 * @param position
	 * @return
	 */
	private View AirTicketTravel(View convertView, final int position) {
		final View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();
			// Same fields as the standard layout but a separate layout resource, and no phone
			// field.
			convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_airticket, null);
			viewHolder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title); // 游客N
			viewHolder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name); // 姓名
			viewHolder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type); // 证件类型
			viewHolder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no); // 证件号码
			viewHolder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex); // 性别
			viewHolder.txtTourBirthday = (TextView) convertView.findViewById(R.id.tourist_info_birthday); // 出生日期
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.txtTourInfoTitle.setText("第" + (position + 1) + "位游客");
		// Texts are set raw, with no placeholder filtering or visibility toggling except for the
		// birthday.
		viewHolder.txtTourName.setText(this.tourist.get(position).getName());
		viewHolder.txtCardType.setText(this.tourist.get(position).getIdCardTypeName());
		viewHolder.txtCardNo.setText(this.tourist.get(position).getIdCode());
		viewHolder.txtTourSex.setText(this.tourist.get(position).getSexName());

		final Date birthday = this.tourist.get(position).getBirthDate();

		if (birthday != null) { // 非空判断
			convertView.findViewById(R.id.tourist_info_birthday_title).setVisibility(View.VISIBLE);
			viewHolder.txtTourBirthday.setVisibility(View.VISIBLE);
			viewHolder.txtTourBirthday.setText(DateTools.dateToString(this.tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
		} else {
			convertView.findViewById(R.id.tourist_info_birthday_title).setVisibility(View.GONE);
			viewHolder.txtTourBirthday.setVisibility(View.GONE);
		}

		return convertView;
	}

	/*
	 * 单独预订 ---票务
	 */
	@SuppressWarnings("unused")
	private View SingleTicketTravel(View convertView, final int position) {
		final View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_around, null);
			viewHolder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title); // 游客N
			viewHolder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name); // 姓名
			viewHolder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type); // 证件类型
			viewHolder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no); // 证件号码
			viewHolder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex); // 性别
			viewHolder.txtTourBirthday = (TextView) convertView.findViewById(R.id.tourist_info_birthday); // 出生日期
			viewHolder.tourist_info_phone_no = (TextView) convertView.findViewById(R.id.tourist_info_phone_no); // 电话号码
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.txtTourInfoTitle.setText("第" + (position + 1) + "位游客");
		viewHolder.txtTourName.setText(this.tourist.get(position).getName());
		viewHolder.txtCardType.setText(this.tourist.get(position).getIdCardTypeName());
		viewHolder.txtCardNo.setText(this.tourist.get(position).getIdCode());
		viewHolder.txtTourSex.setText(this.tourist.get(position).getSexName());
		viewHolder.tourist_info_phone_no.setText(this.tourist.get(position).getTelephone());

		final Date birthday = this.tourist.get(position).getBirthDate();
		// 电话
		viewHolder.tourist_info_phone_no.setText(tourist.get(position).getTelephone());

		if (birthday == null) {
			viewHolder.txtTourBirthday.setVisibility(View.GONE);
			viewHolder.txtTourBirthdayTitle.setVisibility(View.GONE);
		} else {

			viewHolder.txtTourBirthday.setText(DateTools.dateToString(this.tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
		}

		return convertView;
	}

	/**
	 * 门票
	 * 
	 * @param convertView
	 * @param position
	 * @return
	 */
	private View TicketTravel(View convertView, final int position) {

		final View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();

			// This layout adds label views, so each optional field can be hidden together with its
			// label.
			convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_ticket, null);
			viewHolder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title); // 游客N
			viewHolder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name); // 姓名
			viewHolder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type); // 证件类型
			viewHolder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no); // 证件号码
			viewHolder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex); // 性别
			viewHolder.txtTourBirthday = (TextView) convertView.findViewById(R.id.tourist_info_birthday); // 出生日期
			viewHolder.txtTourBirthdayTitle = (TextView) convertView.findViewById(R.id.tourist_info_birthday_title); // 出生日期前缀

			viewHolder.txt_sex_title = (TextView) convertView.findViewById(R.id.txt_sex_title);
			// This is the same id as txtTourSex, so in this method the visibility toggle and the
			// text both act on one TextView.
			viewHolder.tourist_info_sex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
			viewHolder.txt_idcard_type_title = (TextView) convertView.findViewById(R.id.txt_idcard_type_title);
			viewHolder.txt_idcard_title = (TextView) convertView.findViewById(R.id.txt_idcard_title);
			viewHolder.tourist_info_phone_no_title = (TextView) convertView.findViewById(R.id.tourist_info_phone_no_title); // 电话号码前缀
			viewHolder.tourist_info_phone_no = (TextView) convertView.findViewById(R.id.tourist_info_phone_no); // 电话号码
			viewHolder.txtEmail = (TextView) convertView.findViewById(R.id.tourist_info_email); // email
			viewHolder.txtEmailTitle = (TextView) convertView.findViewById(R.id.tourist_info_email_title); // email前缀
			convertView.setTag(viewHolder);

			// Birthday and its label are hidden once at inflation and no later step shows them.
			// Every ticket row, fresh or recycled, therefore lacks a birthday.
			viewHolder.txtTourBirthday.setVisibility(View.GONE);// 出生日期隐藏
			viewHolder.txtTourBirthdayTitle.setVisibility(View.GONE);// 出生日期前缀隐藏

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final String sfzhm = this.tourist.get(position).getIdCode(); // 身份证号
		final String xb = this.tourist.get(position).getSexName(); // 性别
		final String dh = this.tourist.get(position).getTelephone();// 电话

		// A value counts as present only when it is non-null, non-empty and not the lowercase word
		// "null". "NULL" would be shown. Each field sets both branches, so recycled rows are
		// reset.
		if (dh != null && !"".equals(dh) && !"null".equals(dh)) {
			viewHolder.tourist_info_phone_no_title.setVisibility(View.VISIBLE);
			viewHolder.tourist_info_phone_no.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tourist_info_phone_no_title.setVisibility(View.GONE);
			viewHolder.tourist_info_phone_no.setVisibility(View.GONE);
		}

		// The ID number alone decides visibility for both the card type and number rows. For
		// example, a card type name with no number hides both.
		if (sfzhm != null && !"".equals(sfzhm) && !"null".equals(sfzhm)) {
			viewHolder.txtCardType.setVisibility(View.VISIBLE);
			viewHolder.txtCardNo.setVisibility(View.VISIBLE);
			viewHolder.txt_idcard_type_title.setVisibility(View.VISIBLE);
			viewHolder.txt_idcard_title.setVisibility(View.VISIBLE);

		} else {
			viewHolder.txtCardType.setVisibility(View.GONE);
			viewHolder.txtCardNo.setVisibility(View.GONE);
			viewHolder.txt_idcard_type_title.setVisibility(View.GONE);
			viewHolder.txt_idcard_title.setVisibility(View.GONE);
		}

		// Sex label and value are toggled together using the same presence rule.
		if (xb != null && !"".equals(xb) && !"null".equals(xb)) {
			viewHolder.txt_sex_title.setVisibility(View.VISIBLE);
			viewHolder.tourist_info_sex.setVisibility(View.VISIBLE);
		} else {
			viewHolder.txt_sex_title.setVisibility(View.GONE);
			viewHolder.tourist_info_sex.setVisibility(View.GONE);
		}

		this.tourist.get(position).getBirthDate();
		final String email = this.tourist.get(position).getEmail();

		// Email value and label follow the same presence rule.
		if (email != null && !"".equals(email) && !"null".equals(email)) {
			viewHolder.txtEmail.setVisibility(View.VISIBLE);
			viewHolder.txtEmailTitle.setVisibility(View.VISIBLE);
		} else {
			viewHolder.txtEmail.setVisibility(View.GONE);
			viewHolder.txtEmailTitle.setVisibility(View.GONE);
		}

		// Texts are set after visibility, so hidden views still receive text. Nulls become empty
		// strings for the number, sex, email and phone, but the name and card type are passed as
		// returned.
		viewHolder.txtTourInfoTitle.setText("第" + (position + 1) + "位游客");
		viewHolder.txtTourName.setText(this.tourist.get(position).getName());
		viewHolder.txtCardType.setText(this.tourist.get(position).getIdCardTypeName());
		viewHolder.txtCardNo.setText(sfzhm == null ? "" : sfzhm);
		viewHolder.txtTourSex.setText(xb == null ? "" : xb);
		viewHolder.txtEmail.setText(email == null ? "" : email);
		viewHolder.tourist_info_phone_no.setText(dh == null ? "" : dh);

		return convertView;
	}

	/**
	 * 签证
	 * 
	 * @param convertView
	 * @param position
	 * @return
	 */
	private View SingleVisaTravel(View convertView, final int position) {

		final View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();

			// The visa layout has no ID card fields. It uses travel card type, travel card code,
			// the visa_sig_addr field and an end date instead.
			convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_visa, null);
			viewHolder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title); // 游客N
			viewHolder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name); // 姓名
			viewHolder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex); // 性别
			// Bound to the same id as txtTourSex, so sex visibility and text both affect one
			// TextView.
			viewHolder.tourist_info_sex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
			viewHolder.txt_sex_title = (TextView) convertView.findViewById(R.id.txt_sex_title); // 性别

			viewHolder.tourist_info_phone_no_title = (TextView) convertView.findViewById(R.id.tourist_info_phone_no_title); // 电话号码前缀
			viewHolder.tourist_info_phone_no = (TextView) convertView.findViewById(R.id.tourist_info_phone_no); // 电话号码

			viewHolder.tourist_info_travel_card_title = (TextView) convertView.findViewById(R.id.tourist_info_travel_card_title); // 本人护照标题
			viewHolder.tourist_info_travel_card = (TextView) convertView.findViewById(R.id.tourist_info_travel_card); // 本人护照类型

			viewHolder.tourist_info_travel_visa_title = (TextView) convertView.findViewById(R.id.tourist_info_travel_visa_title);
			viewHolder.tourist_info_visa_no = (TextView) convertView.findViewById(R.id.tourist_info_visa_no); // 本人护照号

			viewHolder.visa_sig_addr = (TextView) convertView.findViewById(R.id.tourist_info_visa_contry); // 领区
			viewHolder.visa_sig_addr_title = (TextView) convertView.findViewById(R.id.tourist_info_travel_visa_contry_title); // 领区标题
			viewHolder.end_date = (TextView) convertView.findViewById(R.id.tourist_info_travel_visa_end_date);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final String sex = this.tourist.get(position).getSexName(); // 游客性别
		final String traveCard = this.tourist.get(position).getTravelCardTypeName(); // 本人护照类型
		final String travetCardCode = this.tourist.get(position).getTravelCardCode(); // 本人的护照号码
		final String visaSigAddress = this.tourist.get(position).getVisaSigAddress(); // 本人的领区
		final String dh = this.tourist.get(position).getTelephone();// 电话
		// Phone label and value are toggled together using the presence rule: non-null, non-empty
		// and not the lowercase word "null".
		if (dh != null && !"".equals(dh) && !"null".equals(dh)) {
			viewHolder.tourist_info_phone_no_title.setVisibility(View.VISIBLE);
			viewHolder.tourist_info_phone_no.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tourist_info_phone_no_title.setVisibility(View.GONE);
			viewHolder.tourist_info_phone_no.setVisibility(View.GONE);
		}

		if (sex != null && !"".equals(sex) && !"null".equals(sex)) {
			viewHolder.txt_sex_title.setVisibility(View.VISIBLE);
			viewHolder.tourist_info_sex.setVisibility(View.VISIBLE);
		} else {
			viewHolder.txt_sex_title.setVisibility(View.GONE);
			viewHolder.tourist_info_sex.setVisibility(View.GONE);
		}

		// The travel card type and its title are hidden when the type name is absent by that rule.
		if (traveCard != null && !"".equals(traveCard) && !"null".equals(traveCard)) {
			viewHolder.tourist_info_travel_card_title.setVisibility(View.VISIBLE);
			viewHolder.tourist_info_travel_card.setVisibility(View.VISIBLE);

		} else {
			viewHolder.tourist_info_travel_card_title.setVisibility(View.GONE);
			viewHolder.tourist_info_travel_card.setVisibility(View.GONE);
		}

		// The travel card code decides visibility for the tourist_info_travel_visa_title and
		// tourist_info_visa_no pair.
		if (travetCardCode != null && !"".equals(travetCardCode) && !"null".equals(travetCardCode)) {
			viewHolder.tourist_info_travel_visa_title.setVisibility(View.VISIBLE);
			viewHolder.tourist_info_visa_no.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tourist_info_travel_visa_title.setVisibility(View.GONE);
			viewHolder.tourist_info_visa_no.setVisibility(View.GONE);
		}
		// visa_sig_addr and its title follow the same rule.
		if (visaSigAddress != null && !"".equals(visaSigAddress) && !"null".equals(visaSigAddress)) {
			viewHolder.visa_sig_addr.setVisibility(View.VISIBLE);
			viewHolder.visa_sig_addr_title.setVisibility(View.VISIBLE);
		} else {
			viewHolder.visa_sig_addr.setVisibility(View.GONE);
			viewHolder.visa_sig_addr_title.setVisibility(View.GONE);
		}

		viewHolder.txtTourInfoTitle.setText("第" + (position + 1) + "位游客");
		viewHolder.txtTourName.setText(this.tourist.get(position).getName());
		viewHolder.txtTourSex.setText((sex == null ? "" : sex));
		// The travel card type is set as returned, without the null-to-empty mapping used on the
		// neighbouring lines.
		viewHolder.tourist_info_travel_card.setText(traveCard);
		viewHolder.tourist_info_phone_no.setText(dh == null ? "" : dh);
		viewHolder.tourist_info_visa_no.setText((travetCardCode == null ? "" : travetCardCode));
		viewHolder.visa_sig_addr.setText((visaSigAddress == null ? "" : visaSigAddress));
		// end_date has no visibility toggle. It is always filled from getValidTime, formatted by
		// DateTools with the pattern yyyy-MM-dd.
		viewHolder.end_date.setText(DateTools.dateToString(this.tourist.get(position).getValidTime(), "yyyy-MM-dd"));
		return convertView;
	}

	/**
	 * 单独预订--机场服务
	 * 
	 * @param convertView
	 * @param position
	 * @return
	 */
	private View SingleAirServiceTravel(View convertView, final int position) {
		final View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();

			// The airport service layout holds only the title, name, phone and arrival time.
			convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_single_airservice, null);
			viewHolder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title); // 游客N
			viewHolder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name); // 姓名
			viewHolder.tourist_info_phone_no_title = (TextView) convertView.findViewById(R.id.tourist_info_phone_no_title); // 电话号码前缀
			viewHolder.tourist_info_phone_no = (TextView) convertView.findViewById(R.id.tourist_info_phone_no); // 电话号码
			viewHolder.txtArriveTime = (TextView) convertView.findViewById(R.id.tourist_info_arrive_time); // 到达时间
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final String dh = this.tourist.get(position).getTelephone();// 电话
		// Both branches set visibility, so a recycled row never shows a phone label left over from
		// the previous tourist.
		if (dh != null && !"".equals(dh) && !"null".equals(dh)) {
			viewHolder.tourist_info_phone_no_title.setVisibility(View.VISIBLE);
			viewHolder.tourist_info_phone_no.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tourist_info_phone_no_title.setVisibility(View.GONE);
			viewHolder.tourist_info_phone_no.setVisibility(View.GONE);
		}

		viewHolder.txtTourInfoTitle.setText("第" + (position + 1) + "位游客");
		viewHolder.txtTourName.setText(this.tourist.get(position).getName());
		// The phone text is set raw, even when the field has just been hidden.
		viewHolder.tourist_info_phone_no.setText(dh);
		// The arrival time comes from PersonVo as is, with no formatting here.
		viewHolder.txtArriveTime.setText(this.tourist.get(position).getArriveTime());

		return convertView;
	}

	/**
	 * Reached only for type 99 with subtype 2, because subtype 1 is routed to TicketTravel first.
	 */
	private View SingleTravel(View convertView, final int position) {
		final View view = convertView;
		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_single, null);
			viewHolder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title); // 游客N
			viewHolder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name); // 姓名
			viewHolder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type); // 证件类型
			viewHolder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no); // 证件号码
			viewHolder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex); // 性别
			viewHolder.txtTourBirthday = (TextView) convertView.findViewById(R.id.tourist_info_birthday); // 出生日期
			// Here the birthday label is cached in the holder, unlike TravelAround and
			// StandardTravel, which look it up on each bind.
			viewHolder.txtTourBirthdayTitle = (TextView) convertView.findViewById(R.id.tourist_info_birthday_title); // 出生日期前缀
			viewHolder.tourist_info_phone_no_title = (TextView) convertView.findViewById(R.id.tourist_info_phone_no_title);
			viewHolder.tourist_info_phone_no = (TextView) convertView.findViewById(R.id.tourist_info_phone_no);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final String dh = this.tourist.get(position).getTelephone();// 电话
		// Phone label and value are toggled together using the same presence rule as the other
		// builders.
		if (dh != null && !"".equals(dh) && !"null".equals(dh)) {
			viewHolder.tourist_info_phone_no_title.setVisibility(View.VISIBLE);
			viewHolder.tourist_info_phone_no.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tourist_info_phone_no_title.setVisibility(View.GONE);
			viewHolder.tourist_info_phone_no.setVisibility(View.GONE);
		}

		final Date birthday = this.tourist.get(position).getBirthDate();
		viewHolder.txtTourInfoTitle.setText("第" + (position + 1) + "位游客");
		viewHolder.txtTourName.setText(this.tourist.get(position).getName());
		viewHolder.txtCardType.setText(this.tourist.get(position).getIdCardTypeName());
		viewHolder.txtCardNo.setText(this.tourist.get(position).getIdCode());
		viewHolder.txtTourSex.setText(this.tourist.get(position).getSexName());
		viewHolder.tourist_info_phone_no.setText(dh);

		// Birthday value and label are hidden or shown together, and both branches reset a
		// recycled row.
		if (birthday == null) {
			viewHolder.txtTourBirthday.setVisibility(View.GONE);
			viewHolder.txtTourBirthdayTitle.setVisibility(View.GONE);
		} else {
			viewHolder.txtTourBirthday.setVisibility(View.VISIBLE);
			viewHolder.txtTourBirthdayTitle.setVisibility(View.VISIBLE);
			viewHolder.txtTourBirthday.setText(DateTools.dateToString(this.tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
		}

		return convertView;
	}

	/**
	 * One holder shape serves every builder. Each builder fills only the fields its layout uses
	 * and the rest stay null, so a builder may read only fields it set itself when it inflated the
	 * row.
	 */
	class ViewHolder {
		public TextView txtTourInfoTitle; // 旅客N
		public TextView txtTourName; // 旅客姓名
		public TextView txtCardType; // 证件类型
		public TextView txtCardNo; // 证件号码
		public TextView txtTourSex; // 性别
		public TextView txtTourBirthday; // 出生日期
		public TextView txtTourBirthdayTitle; // 出生日期前缀
		public TextView tourist_info_birthday_title;

		/**
		 * The ticket and visa builders bind this to the same view as txtTourSex.
		 */
		public TextView tourist_info_sex; // 性别
		public TextView txt_sex_title; // 性别前缀
		public TextView txtEmail; // email
		public TextView txtEmailTitle; // email前缀
		public TextView txt_idcard_type_title; // 证件类型前缀
		public TextView txt_idcard_title; // 证件卡号前缀

		public TextView tourist_info_phone_no_title; // 电话前缀
		public TextView tourist_info_phone_no; // 电话号码

		public TextView tourist_info_travel_card_title; // 护照类型标题
		public TextView tourist_info_travel_card; // 护照类型

		public TextView tourist_info_travel_visa_title; // 护照号码标题
		public TextView tourist_info_visa_no; // 护照号码

		/**
		 * Label and value for the visa_sig_addr field in the visa layout.
		 */
		public TextView visa_sig_addr_title;
		public TextView visa_sig_addr;
		/**
		 * Filled only by the airport service builder.
		 */
		public TextView txtArriveTime;
		/**
		 * Filled only by the visa builder, and never hidden.
		 */
		public TextView end_date;
	}

}
