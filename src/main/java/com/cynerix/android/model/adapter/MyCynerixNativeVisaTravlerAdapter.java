/*
 * Binds PersonVo travellers to rows for the native visa order screen. Each row shows a 1-based
 * heading plus name, English name, phone, gender, travel-document type and number, place of issue
 * and validity date. getView inflates or reuses a row, looks up each value view and its title
 * view, then shows or hides each pair. Text fields hide when empty or the literal "null", and the
 * validity date hides when it equals one fixed date. Each branch sets visibility explicitly, so a
 * reused row is fully reset for the new traveller.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.util.DateTools;

import java.util.List;

public class MyCynerixNativeVisaTravlerAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference; getCount and getItem read it on every call, so edits to this list appear
	 * once the list view refreshes.
	 */
	private List<PersonVo> list;
	
	
	
	public MyCynerixNativeVisaTravlerAdapter(Context context,
			List<PersonVo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not traveller identities, so they are only stable while the list
		// order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null ){
	  		  // A recycled row keeps the previous traveller's text and visibility until the steps
	  		  // below overwrite each view.
	  		  convertView = View.inflate(context, R.layout.myaoyou_traveler_native_visa_item, null);
	  	  }
		
		PersonVo personVo = (PersonVo) getItem(position);
		
		TextView travlerTitle =   (TextView) convertView.findViewById(R.id.traveler_title);
		
		TextView myaoyou_traveller_name  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_name);
		TextView myaoyou_traveller_spell  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_spell);
		TextView myaoyou_traveller_birthday  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_birthday);
		TextView myaoyou_traveller_mobile  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_mobile);
		TextView myaoyou_traveller_gender  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_gender);
		TextView myaoyou_traveller_travel_documents_type  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_travel_documents_type);
		TextView myaoyou_traveller_credentials_code  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_credentials_code);
		TextView myaoyou_traveller_issue_at  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_issue_at);
		TextView myaoyou_traveller_credentials_valid  =   (TextView) convertView.findViewById(R.id.myaoyou_traveller_credentials_valid);
		
		TextView traveller_name_title  =   (TextView) convertView.findViewById(R.id.traveller_name_title);
		TextView traveller_spell_title  =   (TextView) convertView.findViewById(R.id.traveller_spell_title);
		TextView traveller_birthday_title  =   (TextView) convertView.findViewById(R.id.traveller_birthday_title);
		TextView traveller_mobile_title  =   (TextView) convertView.findViewById(R.id.traveller_mobile_title);
		TextView traveller_gender_title  =   (TextView) convertView.findViewById(R.id.traveller_gender_title);
		TextView traveller_travel_documents_type_title  =   (TextView) convertView.findViewById(R.id.traveller_travel_documents_type_title);
		TextView traveller_credentials_code_title  =   (TextView) convertView.findViewById(R.id.traveller_credentials_code_title);
		TextView traveller_issue_at_title  =   (TextView) convertView.findViewById(R.id.traveller_issue_at_title);
		TextView traveller_credentials_valid_title  =   (TextView) convertView.findViewById(R.id.traveller_credentials_valid_title);
		
		// Zero-based position plus one gives the sequence number, so position 2 is shown as "3";
		// it is passed as a String to the format resource.
		travlerTitle.setText(String.format(context.getString(R.string.product_single_passenger_seq),(position+1)+""));
		
		// Each text field follows the same rule: empty or "null" hides the value and its title,
		// anything else shows both and sets the text.
		if(personVo.getName().equals("")||personVo.getName().equals("null")){
			myaoyou_traveller_name.setVisibility(View.GONE);
			traveller_name_title.setVisibility(View.GONE);
		}else{
			myaoyou_traveller_name.setVisibility(View.VISIBLE);
			traveller_name_title.setVisibility(View.VISIBLE);
			myaoyou_traveller_name.setText(personVo.getName());
		}
		if(personVo.getEnglishName().equals("")||personVo.getEnglishName().equals("null")){
			myaoyou_traveller_spell.setVisibility(View.GONE);
			traveller_spell_title.setVisibility(View.GONE);
		}else{
			myaoyou_traveller_spell.setVisibility(View.VISIBLE);
			traveller_spell_title.setVisibility(View.VISIBLE);
			myaoyou_traveller_spell.setText(personVo.getEnglishName());
		}
		//生日字段暂无，当做空处理
			myaoyou_traveller_birthday.setVisibility(View.GONE);
			traveller_birthday_title.setVisibility(View.GONE);
		if(personVo.getTelephone().equals("")||personVo.getTelephone().equals("null")){
			myaoyou_traveller_mobile.setVisibility(View.GONE);
			traveller_mobile_title.setVisibility(View.GONE);
		}else{
			myaoyou_traveller_mobile.setVisibility(View.VISIBLE);
			traveller_mobile_title.setVisibility(View.VISIBLE);
			myaoyou_traveller_mobile.setText(personVo.getTelephone());
		}
		if(personVo.getSexName().equals("")||personVo.getSexName().equals("null")){
			myaoyou_traveller_gender.setVisibility(View.GONE);
			traveller_gender_title.setVisibility(View.GONE);
		}else{
			myaoyou_traveller_gender.setVisibility(View.VISIBLE);
			traveller_gender_title.setVisibility(View.VISIBLE);
			myaoyou_traveller_gender.setText(personVo.getSexName());
		}
		
		// Document type and document number form one group: if either is empty or "null", both
		// titles and both values are hidden, so a number never shows without its type.
		if(personVo.getTravelCardTypeName().equals("")||personVo.getTravelCardTypeName().equals("null")
				||personVo.getTravelCardCode().equals("")||personVo.getTravelCardCode().equals("null")){
			traveller_travel_documents_type_title.setVisibility(View.GONE);
			traveller_credentials_code_title.setVisibility(View.GONE);
			myaoyou_traveller_travel_documents_type.setVisibility(View.GONE);
			myaoyou_traveller_credentials_code.setVisibility(View.GONE);
		}else{
			traveller_travel_documents_type_title.setVisibility(View.VISIBLE);
			traveller_credentials_code_title.setVisibility(View.VISIBLE);
			myaoyou_traveller_travel_documents_type.setVisibility(View.VISIBLE);
			myaoyou_traveller_credentials_code.setVisibility(View.VISIBLE);
			myaoyou_traveller_travel_documents_type.setText(personVo.getTravelCardTypeName());
			myaoyou_traveller_credentials_code.setText(personVo.getTravelCardCode());
		}
		
		// Place of issue is shown on its own, independent of whether the document group above is
		// visible.
		if(personVo.getVisaSigAddress().equals("")||personVo.getVisaSigAddress().equals("null")){
				myaoyou_traveller_issue_at.setVisibility(View.GONE);
				traveller_issue_at_title.setVisibility(View.GONE);
		}else{
			myaoyou_traveller_issue_at.setVisibility(View.VISIBLE);
			traveller_issue_at_title.setVisibility(View.VISIBLE);
			myaoyou_traveller_issue_at.setText(personVo.getVisaSigAddress());
		}
		
		
		// The validity time is formatted to yyyy-MM-dd and compared as text, so any time of day on
		// the fixed date counts as no date and hides the pair; otherwise the same formatting is
		// repeated for display.
		if(DateTools.dateToString(personVo.getValidTime(), "yyyy-MM-dd").equals("1900-01-01")){
			myaoyou_traveller_credentials_valid.setVisibility(View.GONE);
			traveller_credentials_valid_title.setVisibility(View.GONE);
		}else{
			myaoyou_traveller_credentials_valid.setVisibility(View.VISIBLE);
			traveller_credentials_valid_title.setVisibility(View.VISIBLE);
			myaoyou_traveller_credentials_valid.setText(DateTools.dateToString(personVo.getValidTime(), "yyyy-MM-dd"));
		}
		
		
		
		
		return convertView;
	}
	
	

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<PersonVo> getList() {
		return list;
	}

	/**
	 * Replaces the backing list without notifying; call notifyDataSetChanged afterwards so the
	 * list view redraws with the new travellers.
	 */
	public void setList(List<PersonVo> list) {
		this.list = list;
	}
	
	
}
