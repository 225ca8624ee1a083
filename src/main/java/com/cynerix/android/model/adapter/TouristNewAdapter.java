/*
 * Builds one display row per PersonVo in a list of tourists on an order detail screen. getView
 * picks one of several row builders from the order type and subtype given at construction. On
 * first use each builder inflates its own layout, looks its TextViews up once into a ViewHolder
 * kept as the view's tag, and on every call fills them from the PersonVo at that position. The
 * builders that getView calls and that hide empty fields set visibility both ways on each bind,
 * because a recycled row keeps the visibility it had for an earlier tourist. Dates are shown as
 * yyyy-MM-dd through DateTools.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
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
 * BaseAdapter's single view type is enough here because every row of one adapter instance goes
 * through the same builder, so a recycled convertView always carries the layout and ViewHolder
 * that builder expects.
 */
public class TouristNewAdapter extends BaseAdapter {
	private List<PersonVo> tourist;
	private LayoutInflater mInflater;
	/**
	 * Order subtype; getView reads it only when orderType is 99, where values 1 to 5 pick
	 * different builders.
	 */
	private int orderSubType;    
	/**
	 * Order type that selects the row builder in getView; 3, 4 and any value no branch matches
	 * fall to StandardTravel.
	 */
	private int orderType;  

	/**
	 * The list must not be null, since getCount and every builder dereference it; the reference is
	 * stored as given, so the rows follow the caller's list.
	 */
	public TouristNewAdapter(Context context,List<PersonVo> list,int orderSubType,int orderType) {
		this.tourist=list;
		this.mInflater = LayoutInflater.from(context);  
		this.orderSubType=orderSubType;
		this.orderType=orderType;
		
	}

	@Override
	public int getCount() {
		// One row per tourist, read from the list size on each call; an empty list gives zero rows
		// and no builder runs.
		return tourist.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position; the builders read tourists straight from the list by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View tour_mun_item = null;
		    // Tests run top to bottom and the first match wins. Type 99 with subtype 1 matches the
		    // ticket test first, so it gets TicketTravel, and the SingleTravel branch only
		    // receives subtype 2. Subtype 3 goes to TravelAround, 4 to SingleVisaTravel and 5 to
		    // SingleAirServiceTravel. Type 26 gets TicketTravel and types 1 and 27 get
		    // AirTicketTravel. Anything else, e.g. type 99 with subtype 6, falls to
		    // StandardTravel.
		    if(orderType==3||orderType==4)
		    	tour_mun_item = StandardTravel(convertView, position);
		    else if((orderType==99&&orderSubType==1)||orderType==26)//单订
		    	tour_mun_item=TicketTravel(convertView, position);
		    else if(orderType==99&&(orderSubType==1||orderSubType==2))//单订
		    	tour_mun_item = SingleTravel(convertView, position);
		    else if(orderType==99&&orderSubType==3)//单订
		    	tour_mun_item = TravelAround(convertView, position);
		    else if(orderType==99&&orderSubType==4)//单订
			    tour_mun_item = SingleVisaTravel(convertView, position);
		    else if(orderType==99&&orderSubType==5)//单订
		    	tour_mun_item = SingleAirServiceTravel(convertView, position);
		    else if(orderType==1||orderType==27)
		    	tour_mun_item = AirTicketTravel(convertView, position);
		    else 
		    	tour_mun_item=StandardTravel(convertView, position);
		  	    	
	    // Each branch assigns a view, so the null start value is never returned.
	    return tour_mun_item;
	}

	/**
	 * 周边按份项目预订
	 * @param convertView
	 * @param position
	 * @return
	 */
	
	private View TravelAround(View convertView, int position)
	{
		// Around layout: title, name, ID type and number, sex, birthday and phone; nothing is
		// hidden, every field only gets its text replaced.
		ViewHolder holder;
		// A null convertView means the list has no spare row to recycle, so the layout is inflated
		// and each findViewById lookup is paid once and cached in the holder.
		if(convertView==null){
		// 实例化一个适配器视图对象    
	        convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_around, null);    //加载item布局文件；  

	        // 实例化页面控件    
	        holder = new ViewHolder();    
	        holder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title);    
	        holder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name);    
	        holder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type);    
	        holder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no);    
	        holder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
	        holder.txtTourBirthday=(TextView)convertView.findViewById(R.id.tourist_info_birthday);
	        holder.tourist_info_phone_no=(TextView)convertView.findViewById(R.id.tourist_info_phone_no);
	        
	  
	        // 把持有者存储到#convertView    
	        convertView.setTag(holder);    
		}
		else {
			// The cast relies on every row of this adapter being built by this same method, so the
			// tag is always a ViewHolder with these fields filled.
			holder=(ViewHolder)convertView.getTag();
		}
	        // Rows are numbered from one: position 0 shows 第1位游客 and position 2 shows 第3位游客.
	        holder.txtTourInfoTitle.setText("第"+(position+1)+"位游客");    
	        holder.txtTourName.setText(tourist.get(position).getName());    
	        holder.txtCardType.setText(tourist.get(position).getIdCardTypeName());    
	        holder.txtCardNo.setText(tourist.get(position).getIdCode());    
	        holder.txtTourSex.setText(tourist.get(position).getSexName());
	        // The phone text is written even when empty, which also overwrites the previous
	        // tourist's number on a recycled row.
	        holder.tourist_info_phone_no.setText(tourist.get(position).getTelephone());
	        Date birthday=tourist.get(position).getBirthDate();
	        // With a null birth date the birthday text is cleared, so a recycled row does not keep
	        // the birthday it showed before.
	        if(birthday!=null)
	        	holder.txtTourBirthday.setText(DateTools.dateToString(tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
	        else
	        	holder.txtTourBirthday.setText("");
		return convertView;
	}
	
	/**
	 * Free layout with the same fields as TravelAround minus the phone number; every field is
	 * rewritten on each bind.
	 */
	private View StandardTravel(View convertView, int position)
	{
		ViewHolder holder;
		if(convertView==null){
		// 实例化一个适配器视图对象    
        convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_free, null);    //加载item布局文件；  

        // 实例化页面控件    
        holder = new ViewHolder();    
        holder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title);    
        holder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name);    
        holder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type);    
        holder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no);    
        holder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
        holder.txtTourBirthday=(TextView)convertView.findViewById(R.id.tourist_info_birthday);
  
        // 把持有者存储到#convertView    
        convertView.setTag(holder);    
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
        holder.txtTourInfoTitle.setText("第"+(position+1)+"位游客");    
        holder.txtTourName.setText(tourist.get(position).getName());    
        holder.txtCardType.setText(tourist.get(position).getIdCardTypeName());    
        holder.txtCardNo.setText(tourist.get(position).getIdCode());    
        holder.txtTourSex.setText(tourist.get(position).getSexName());
        Date birthday=tourist.get(position).getBirthDate();
        // A null birth date clears the text the same way TravelAround does, so the view itself is
        // never hidden here.
        if(birthday!=null)
        	holder.txtTourBirthday.setText(DateTools.dateToString(tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
        else
        	holder.txtTourBirthday.setText("");
		return convertView;
	}
	
	/**
	 * Airticket layout bound with exactly the fields and null handling of StandardTravel; only the
	 * inflated layout differs.
	 */
	private View AirTicketTravel(View convertView, int position)
	{
		ViewHolder holder;
		if(convertView==null){
		// 实例化一个适配器视图对象    
        convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_airticket, null);    //加载item布局文件；  

        // 实例化页面控件    
        holder = new ViewHolder();    
        holder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title);    
        holder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name);    
        holder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type);    
        holder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no);    
        holder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
        holder.txtTourBirthday=(TextView)convertView.findViewById(R.id.tourist_info_birthday);
  
        // 把持有者存储到#convertView    
        convertView.setTag(holder);    
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
        // Position 0 gives 第1位游客, as in the other builders.
        holder.txtTourInfoTitle.setText("第"+(position+1)+"位游客");    
        holder.txtTourName.setText(tourist.get(position).getName());    
        holder.txtCardType.setText(tourist.get(position).getIdCardTypeName());    
        holder.txtCardNo.setText(tourist.get(position).getIdCode());    
        holder.txtTourSex.setText(tourist.get(position).getSexName());
        Date birthday=tourist.get(position).getBirthDate();
        if(birthday!=null)
        	holder.txtTourBirthday.setText(DateTools.dateToString(tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
        else
        	holder.txtTourBirthday.setText("");
		return convertView;
	}
	
	//门票
	private View SingleTicketTravel(View convertView, int position) {
		
		// Uses the same around layout as TravelAround and binds the same text fields, but on a
		// null birth date it hides the birthday views instead of clearing the text.
		ViewHolder holder;
		if(convertView==null){
		// 实例化一个适配器视图对象    
        convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_around, null);    //加载item布局文件；  

        // 实例化页面控件    
        holder = new ViewHolder();    
        holder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title);    
        holder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name);    
        holder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type);    
        holder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no);    
        holder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
        holder.txtTourBirthday=(TextView)convertView.findViewById(R.id.tourist_info_birthday);
        holder.tourist_info_phone_no=(TextView)convertView.findViewById(R.id.tourist_info_phone_no);
  
        // 把持有者存储到#convertView    
        convertView.setTag(holder);    
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
        holder.txtTourInfoTitle.setText("第"+(position+1)+"位游客");    
        holder.txtTourName.setText(tourist.get(position).getName());    
        holder.txtCardType.setText(tourist.get(position).getIdCardTypeName());    
        holder.txtCardNo.setText(tourist.get(position).getIdCode());    
        holder.txtTourSex.setText(tourist.get(position).getSexName());
        holder.tourist_info_phone_no.setText(tourist.get(position).getTelephone());
        Date birthday=tourist.get(position).getBirthDate();
        holder.tourist_info_phone_no.setText(tourist.get(position).getTelephone());
        // A non-null birth date only sets the text and leaves visibility as it is.
        if(birthday==null){
        	holder.txtTourBirthday.setVisibility(View.GONE);
        	holder.txtTourBirthdayTitle.setVisibility(View.GONE);
        }
        else {
        	holder.txtTourBirthday.setText(DateTools.dateToString(tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
        }
		return convertView;
	}
	
	
	//门票
		private View TicketTravel(View convertView, int position) {
			
			// Ticket layout: every label and value pair is hidden when its data is missing and
			// shown again otherwise, and the texts are filled only after all visibility decisions.
			ViewHolder holder;
			if(convertView==null){
			// 实例化一个适配器视图对象    
	        convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_ticket, null);    //加载item布局文件；  

	        // 实例化页面控件    
	        holder = new ViewHolder();    
	        holder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title);    
	        holder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name);    
	        holder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type);    
	        holder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no);    
	        holder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
	        holder.txtTourBirthday=(TextView)convertView.findViewById(R.id.tourist_info_birthday);
	        holder.txtTourBirthdayTitle=(TextView)convertView.findViewById(R.id.tourist_info_birthday_title);
	        holder.txt_sex_title=(TextView)convertView.findViewById(R.id.txt_sex_title);
	        // Both this field and txtTourSex are looked up by the same id, so they refer to the
	        // same TextView.
	        holder.tourist_info_sex=(TextView)convertView.findViewById(R.id.tourist_info_sex);
	        holder.txt_idcard_type_title=(TextView)convertView.findViewById(R.id.txt_idcard_type_title);
	        holder.txt_idcard_title=(TextView)convertView.findViewById(R.id.txt_idcard_title);
	        
	        holder.tourist_info_phone_no_title=(TextView)convertView.findViewById(R.id.tourist_info_phone_no_title);
	        holder.tourist_info_phone_no=(TextView)convertView.findViewById(R.id.tourist_info_phone_no);
	        
	        holder.txtEmail=(TextView)convertView.findViewById(R.id.tourist_info_email);
	        holder.txtEmailTitle=(TextView)convertView.findViewById(R.id.tourist_info_email_title);
	  
	        // 把持有者存储到#convertView    
	        convertView.setTag(holder);    
			}
			else {
				holder=(ViewHolder)convertView.getTag();
			}
	        // Values are read once up front so the same strings drive both the visibility checks
	        // and the text written later.
	        String cardNo=tourist.get(position).getIdCode();
	        String sex=tourist.get(position).getSexName();
	        String phone=tourist.get(position).getTelephone();
	        
	        // A value counts as missing when it is null, empty or the literal text "null"; for
	        // example a phone of "null" hides both the phone label and the phone number.
	        if(phone==null||"".equals(phone)||"null".equals(phone)){
	        	holder.tourist_info_phone_no_title.setVisibility(View.GONE);
		        holder.tourist_info_phone_no.setVisibility(View.GONE);
	        }
	        else {
	        	// Visibility is restored explicitly because a recycled row may have had these
	        	// views hidden for an earlier tourist.
	        	holder.tourist_info_phone_no_title.setVisibility(View.VISIBLE);
		        holder.tourist_info_phone_no.setVisibility(View.VISIBLE);
	        }
	        
	        // A missing card number also hides the card type and both of their labels, even when a
	        // card type name is present.
	        if(cardNo==null||"".equals(cardNo)||"null".equals(cardNo)){
	        	holder.txtCardType.setVisibility(View.GONE);
		        holder.txtCardNo.setVisibility(View.GONE);
		        holder.txt_idcard_type_title.setVisibility(View.GONE);
		        holder.txt_idcard_title.setVisibility(View.GONE);
	        }
	        else {
	        	holder.txtCardType.setVisibility(View.VISIBLE);
		        holder.txtCardNo.setVisibility(View.VISIBLE);
		        holder.txt_idcard_type_title.setVisibility(View.VISIBLE);
		        holder.txt_idcard_title.setVisibility(View.VISIBLE);
	        }
	        
	        if(sex==null||"".equals(sex)||"null".equals(sex)){
	        	holder.txt_sex_title.setVisibility(View.GONE);
		        holder.tourist_info_sex.setVisibility(View.GONE);
	        }
	        else {
	        	holder.txt_sex_title.setVisibility(View.VISIBLE);
		        holder.tourist_info_sex.setVisibility(View.VISIBLE);
	        }
	        // Date(0,0,1) takes the year as an offset from 1900 and a zero-based month, so 0,0,1
	        // is January 1 1900 in local time; a birth date before that, or none, hides the
	        // birthday and its label.
	        Date date=tourist.get(position).getBirthDate();
	        // 早于1900-01-01的生日视为无效
	        if(date==null||date.before(new Date(0,0,1))){
	        	holder.txtTourBirthday.setVisibility(View.GONE);
	        	holder.txtTourBirthdayTitle.setVisibility(View.GONE);
	        }
	        else {
	        	holder.txtTourBirthday.setVisibility(View.VISIBLE);
	        	holder.txtTourBirthdayTitle.setVisibility(View.VISIBLE);
	        }
	        String email=tourist.get(position).getEmail();
	        if(email==null||"".equals(email)||"null".equals(email)){
	        	holder.txtEmail.setVisibility(View.GONE);
	        	holder.txtEmailTitle.setVisibility(View.GONE);
	        }
	        else {
	        	holder.txtEmail.setVisibility(View.VISIBLE);
	        	holder.txtEmailTitle.setVisibility(View.VISIBLE);
	        }
	        // The texts are written after the visibility pass; hidden views still receive text,
	        // which is blank for a null card number, sex, email or phone.
	        holder.txtTourInfoTitle.setText("第"+(position+1)+"位游客");    
	        holder.txtTourName.setText(tourist.get(position).getName());    
	        holder.txtCardType.setText(tourist.get(position).getIdCardTypeName());    
	        // The card number is fetched again here and a null one becomes an empty string.
	        holder.txtCardNo.setText(tourist.get(position).getIdCode()==null?"":tourist.get(position).getIdCode());    
	        holder.txtTourSex.setText(sex==null?"":sex);
	        holder.txtEmail.setText(email==null?"":email);
	        holder.tourist_info_phone_no.setText(phone==null?"":phone);
	        Date birthday=tourist.get(position).getBirthDate();
	        // The null case was already hidden by the date check above; the else branch only sets
	        // the text and keeps the visibility decided there, so a pre-1900 date gets formatted
	        // text in a hidden view.
	        if(birthday==null){
	        	holder.txtTourBirthday.setVisibility(View.GONE);
	        	holder.txtTourBirthdayTitle.setVisibility(View.GONE);
	        }
	        else {
	        	holder.txtTourBirthday.setText(DateTools.dateToString(tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
	        }
			return convertView;
		}
    
	
	private View SingleVisaTravel(View convertView, int position)
	{
		// Visa layout: no ID card or birthday fields; it shows sex, phone, travel card type, a
		// visa number taken from the travel card code, the signing address and the end date.
		ViewHolder holder;
		if(convertView==null){
		// 实例化一个适配器视图对象    
        convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_visa, null);    //加载item布局文件；  

        // 实例化页面控件    
        holder = new ViewHolder();    
        holder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title);    
        holder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name);    
        holder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
        holder.txt_sex_title=(TextView)convertView.findViewById(R.id.txt_sex_title);
        holder.tourist_info_sex=(TextView)convertView.findViewById(R.id.tourist_info_sex);
        holder.tourist_info_phone_no_title=(TextView)convertView.findViewById(R.id.tourist_info_phone_no_title);
        holder.tourist_info_phone_no=(TextView)convertView.findViewById(R.id.tourist_info_phone_no);
        // The travel card type name goes to tourist_info_travel_card, and the travel card code is
        // shown in the tourist_info_visa_no view under the visa title.
        holder.tourist_info_travel_card_title=(TextView)convertView.findViewById(R.id.tourist_info_travel_card_title);
        holder.tourist_info_travel_card=(TextView)convertView.findViewById(R.id.tourist_info_travel_card);
        holder.tourist_info_travel_visa_title=(TextView)convertView.findViewById(R.id.tourist_info_travel_visa_title);
        holder.tourist_info_visa_no=(TextView)convertView.findViewById(R.id.tourist_info_visa_no);
 	    // The signing address view and its title are looked up by ids that differ from the field
 	    // names.
 	    holder.visa_sig_addr=(TextView)convertView.findViewById(R.id.tourist_info_visa_contry);
		holder.visa_sig_addr_title=(TextView)convertView.findViewById(R.id.tourist_info_travel_visa_contry_title);
		holder.end_date=(TextView)convertView.findViewById(R.id.tourist_info_travel_visa_end_date);
	
        
  
        // 把持有者存储到#convertView    
        convertView.setTag(holder);    
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
        
        // Each string is read once and reused for both the visibility check and the text.
        String sex=tourist.get(position).getSexName();
        String travelCard=tourist.get(position).getTravelCardTypeName();
        String travelCardCode=tourist.get(position).getTravelCardCode();
        String visaSigAddr=tourist.get(position).getVisaSigAddress();
        String phone=tourist.get(position).getTelephone();
        // Each pair below uses the same missing test as TicketTravel: null, empty or the literal
        // "null" hides label and value, anything else shows both again.
        if(phone==null||"".equals(phone)||"null".equals(phone)){
        	holder.tourist_info_phone_no_title.setVisibility(View.GONE);
	        holder.tourist_info_phone_no.setVisibility(View.GONE);
        }
        else {
        	holder.tourist_info_phone_no_title.setVisibility(View.VISIBLE);
	        holder.tourist_info_phone_no.setVisibility(View.VISIBLE);
        }
        if(sex==null||"".equals(sex)||"null".equals(sex)){
        	holder.txt_sex_title.setVisibility(View.GONE);
	        holder.tourist_info_sex.setVisibility(View.GONE);
        }
        else {
        	holder.txt_sex_title.setVisibility(View.VISIBLE);
	        holder.tourist_info_sex.setVisibility(View.VISIBLE);
        }
        
        if(travelCard==null||"".equals(travelCard)||"null".equals(travelCard)){
        	holder.tourist_info_travel_card_title.setVisibility(View.GONE);
	        holder.tourist_info_travel_card.setVisibility(View.GONE);
        }
        else {
        	holder.tourist_info_travel_card_title.setVisibility(View.VISIBLE);
	        holder.tourist_info_travel_card.setVisibility(View.VISIBLE);
        }
        
        // The travel card code decides the visa title and visa number visibility, since the visa
        // number view displays that code.
        if(travelCardCode==null||"".equals(travelCardCode)||"null".equals(travelCardCode)){
        	holder.tourist_info_travel_visa_title.setVisibility(View.GONE);
	        holder.tourist_info_visa_no.setVisibility(View.GONE);
        }
        else {
        	holder.tourist_info_travel_visa_title.setVisibility(View.VISIBLE);
	        holder.tourist_info_visa_no.setVisibility(View.VISIBLE);
        }
        
        if(visaSigAddr==null||"".equals(visaSigAddr)||"null".equals(visaSigAddr)){
        	holder.visa_sig_addr.setVisibility(View.GONE);
	        holder.visa_sig_addr_title.setVisibility(View.GONE);
        }
        else {
        	holder.visa_sig_addr.setVisibility(View.VISIBLE);
	        holder.visa_sig_addr_title.setVisibility(View.VISIBLE);
        }
        
        holder.txtTourInfoTitle.setText("第"+(position+1)+"位游客");    
        holder.txtTourName.setText(tourist.get(position).getName());   
        holder.txtTourSex.setText(sex==null?"":sex);
        // Unlike the neighbouring fields, the travel card type is written without replacing null
        // by an empty string.
        holder.tourist_info_travel_card.setText(travelCard);
        holder.tourist_info_phone_no.setText(phone==null?"":phone);
        holder.tourist_info_visa_no.setText(travelCardCode==null?"":travelCardCode);
        holder.visa_sig_addr.setText(visaSigAddr==null?"":visaSigAddr);
        // The end date comes from getValidTime and is formatted yyyy-MM-dd, with no visibility
        // check of its own.
        holder.end_date.setText(DateTools.dateToString(tourist.get(position).getValidTime() , "yyyy-MM-dd"));
		return convertView;
	}
	
	
	private View SingleAirServiceTravel(View convertView, int position)
	{
		// Single air service layout: only title, name, phone and arrival time; only the phone pair
		// can be hidden.
		ViewHolder holder;
		if(convertView==null){
		// 实例化一个适配器视图对象    
        convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_single_airservice, null);    //加载item布局文件；  

        // 实例化页面控件    
        holder = new ViewHolder();    
        holder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title);    
        holder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name);    
        
        holder.tourist_info_phone_no_title=(TextView)convertView.findViewById(R.id.tourist_info_phone_no_title);
        holder.tourist_info_phone_no=(TextView)convertView.findViewById(R.id.tourist_info_phone_no);
        holder.txtArriveTime = (TextView) convertView.findViewById(R.id.tourist_info_arrive_time);    
  
        // 把持有者存储到#convertView    
        convertView.setTag(holder);    
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
         
        String phone=tourist.get(position).getTelephone();
        // The literal "null" is treated like a missing phone, so a recycled row does not show it
        // under a visible label.
        if(phone==null||"".equals(phone)||"null".equals(phone)){
        	holder.tourist_info_phone_no_title.setVisibility(View.GONE);
	        holder.tourist_info_phone_no.setVisibility(View.GONE);
        }
        else {
        	holder.tourist_info_phone_no_title.setVisibility(View.VISIBLE);
	        holder.tourist_info_phone_no.setVisibility(View.VISIBLE);
        }
        
        holder.txtTourInfoTitle.setText("第"+(position+1)+"位游客");    
        holder.txtTourName.setText(tourist.get(position).getName());    
        // The raw phone value is written even when the pair is hidden.
        holder.tourist_info_phone_no.setText(phone);
        // getArriveTime is shown as returned, with no date formatting.
        holder.txtArriveTime.setText(tourist.get(position).getArriveTime());
		return convertView;
	}

	
	private View SingleTravel(View convertView, int position)
	{
		// Single layout: the StandardTravel fields plus phone, with the phone pair and the
		// birthday pair hidden when their data is missing.
		ViewHolder holder;
		if(convertView==null){
		// 实例化一个适配器视图对象    
        convertView = mInflater.inflate(R.layout.order_detail_tourist_info_item_single, null);    //加载item布局文件；  

        // 实例化页面控件    
        holder = new ViewHolder();    
        holder.txtTourInfoTitle = (TextView) convertView.findViewById(R.id.tourist_info_title);    
        holder.txtTourName = (TextView) convertView.findViewById(R.id.tourist_info_name);    
        holder.txtCardType = (TextView) convertView.findViewById(R.id.tourist_info_card_type);    
        holder.txtCardNo = (TextView) convertView.findViewById(R.id.tourist_info_card_no);    
        holder.txtTourSex = (TextView) convertView.findViewById(R.id.tourist_info_sex);
        holder.txtTourBirthday=(TextView)convertView.findViewById(R.id.tourist_info_birthday);
    
        // The birthday title is looked up so it can be hidden together with the birthday value.
        holder.txtTourBirthdayTitle=(TextView)convertView.findViewById(R.id.tourist_info_birthday_title);
        holder.tourist_info_phone_no_title=(TextView)convertView.findViewById(R.id.tourist_info_phone_no_title);
        holder.tourist_info_phone_no=(TextView)convertView.findViewById(R.id.tourist_info_phone_no);
  
        // 把持有者存储到#convertView    
        convertView.setTag(holder);    
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
        // Same missing test as the other builders: null, empty or the literal "null" hides the
        // phone label and number.
        String phone=tourist.get(position).getTelephone();
        if(phone==null||"".equals(phone)||"null".equals(phone)){
        	holder.tourist_info_phone_no_title.setVisibility(View.GONE);
	        holder.tourist_info_phone_no.setVisibility(View.GONE);
        }
        else {
        	holder.tourist_info_phone_no_title.setVisibility(View.VISIBLE);
	        holder.tourist_info_phone_no.setVisibility(View.VISIBLE);
        }
        
        holder.txtTourInfoTitle.setText("第"+(position+1)+"位游客");    
        holder.txtTourName.setText(tourist.get(position).getName());    
        holder.txtCardType.setText(tourist.get(position).getIdCardTypeName());    
        holder.txtCardNo.setText(tourist.get(position).getIdCode());    
        holder.txtTourSex.setText(tourist.get(position).getSexName());
        // The phone text is written whether or not the pair is visible.
        holder.tourist_info_phone_no.setText(phone);
        Date birthday=tourist.get(position).getBirthDate();
        // Unlike StandardTravel, a null birth date hides both the value and its title instead of
        // clearing the text.
        if(birthday==null){
        	holder.txtTourBirthday.setVisibility(View.GONE);
        	holder.txtTourBirthdayTitle.setVisibility(View.GONE);
        }
        else {
        	holder.txtTourBirthday.setVisibility(View.VISIBLE);
        	holder.txtTourBirthdayTitle.setVisibility(View.VISIBLE);
        	holder.txtTourBirthday.setText(DateTools.dateToString(tourist.get(position).getBirthDate(), "yyyy-MM-dd"));
        }
        
		return convertView;
	}
	
	
	  /**
	   * Each builder fills only the fields its own layout has and leaves the rest null; a holder
	   * is created once per inflated row and kept in that row's tag.
	   */
	  class ViewHolder{    
	        public TextView txtTourInfoTitle;    
	        public TextView txtTourName;    
	        public TextView txtCardType;    
	        public TextView txtCardNo;  
	        public TextView txtTourSex;	
	        public TextView txtTourBirthday;  
	        
	        public TextView txtEmail;  
	        public TextView txtEmailTitle;	
	        /**
	         * Filled by TravelAround, TicketTravel, SingleVisaTravel, SingleAirServiceTravel and
	         * SingleTravel, whose layouts hold a phone number.
	         */
	        public TextView tourist_info_phone_no;
	         //门票
	        public TextView txtTourBirthdayTitle;
	        public TextView tourist_info_birthday_title;
	        public TextView txt_sex_title;
	        public TextView txt_idcard_type_title;
	        public TextView txt_idcard_title;
	        /**
	         * Set by TicketTravel and SingleVisaTravel from the same id as txtTourSex, so showing
	         * or hiding it affects the same view whose text txtTourSex writes.
	         */
	        public TextView tourist_info_sex; 
	        public TextView tourist_info_phone_no_title;
	        //签证
	        public TextView tourist_info_travel_card;
	        public TextView tourist_info_visa_no;//签证号
	        public TextView  tourist_info_travel_card_title;
	        public TextView  tourist_info_travel_visa_title;
	        
	        //延订机票
	        public TextView txtArriveTime;
	 	    /**
	 	     * Visa signing address value and its title, filled only by SingleVisaTravel.
	 	     */
	 	    public TextView visa_sig_addr;
	 	    public TextView visa_sig_addr_title;
	 	    /**
	 	     * Visa end date view, filled only by SingleVisaTravel from the tourist's valid time.
	 	     */
	 	    public TextView end_date;
	    } 

}
