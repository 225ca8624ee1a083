/*
 * Binds a list of PersonVo travellers to list rows for the native-service order screen. Each row
 * shows a 1-based traveller heading and the name, phone and ID-document fields. The list view
 * calls getCount and getItem to size and fetch rows, then getView inflates or reuses a row and
 * fills it. A field whose value is empty or the literal text "null" is hidden together with its
 * title, and visibility is set in both branches, so a reused row is reset for each traveller.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.PersonVo;

import java.util.List;

public class MyCynerixNativeServiceTravlerAdapter extends BaseAdapter{
	
	/**
	 * Used both to inflate rows and to read the string resources for the heading.
	 */
	private Context context;
	private List<PersonVo> list;
	
	
	
	public MyCynerixNativeServiceTravlerAdapter(Context context,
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
		// The row id is the position itself, so ids shift whenever the list is reordered or items
		// are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when the list view has no row to recycle; a recycled row arrives with the
		// text and visibility of whatever traveller it last showed.
		if(convertView == null ){
	  		  convertView = View.inflate(context, R.layout.myaoyou_traveler_native_service_item, null);
	  	  }
		
		PersonVo personVo = (PersonVo) getItem(position);
		
		TextView travlerTitle =   (TextView) convertView.findViewById(R.id.traveler_title);
		
		TextView myaoyou_travler_name  =   (TextView) convertView.findViewById(R.id.myaoyou_travler_name);
		TextView myaoyou_travler_mobile  =   (TextView) convertView.findViewById(R.id.myaoyou_travler_mobile);
		TextView myaoyou_travler_idcard  =   (TextView) convertView.findViewById(R.id.myaoyou_travler_idcard);
		TextView myaoyou_travler_idcard_code  =   (TextView) convertView.findViewById(R.id.myaoyou_travler_idcard_code);
		
		TextView traveller_name_title  =   (TextView) convertView.findViewById(R.id.traveller_name_title);
		TextView traveller_mobile_title  =   (TextView) convertView.findViewById(R.id.traveller_mobile_title);
		TextView traveller_credentials_type_title  =   (TextView) convertView.findViewById(R.id.traveller_credentials_type_title);
		TextView traveller_credentials_code_title  =   (TextView) convertView.findViewById(R.id.traveller_credentials_code_title);
		
		
		
		// Position is zero-based, so position 0 becomes "1"; the number is passed as a String, so
		// the format resource's placeholder must accept a string.
		travlerTitle.setText(String.format(context.getString(R.string.product_single_passenger_seq),(position+1)+""));
		
		if(personVo.getName().equals("")||personVo.getName().equals("null")){
			myaoyou_travler_name.setVisibility(View.GONE);
			traveller_name_title.setVisibility(View.GONE);
		}else{
			myaoyou_travler_name.setVisibility(View.VISIBLE);
			traveller_name_title.setVisibility(View.VISIBLE);
			myaoyou_travler_name.setText(personVo.getName());
		}
		
		if(personVo.getTelephone().equals("")||personVo.getTelephone().equals("null")){
			myaoyou_travler_mobile.setVisibility(View.GONE);
			traveller_mobile_title.setVisibility(View.GONE);
		}else{
			myaoyou_travler_mobile.setVisibility(View.VISIBLE);
			traveller_mobile_title.setVisibility(View.VISIBLE);
			myaoyou_travler_mobile.setText(personVo.getTelephone());
		}
		
		// ID type and ID number show or hide as one group: if either is empty or "null", all four
		// views of the pair are hidden, so a type never appears without its number.
		if(personVo.getIdCardTypeName().equals("")||personVo.getIdCardTypeName().equals("null")
				||personVo.getIdCode().equals("")||personVo.getIdCode().equals("null")){
			traveller_credentials_type_title.setVisibility(View.GONE);
			traveller_credentials_code_title.setVisibility(View.GONE);
			myaoyou_travler_idcard.setVisibility(View.GONE);
			myaoyou_travler_idcard_code.setVisibility(View.GONE);
		}else{
			traveller_credentials_type_title.setVisibility(View.VISIBLE);
			traveller_credentials_code_title.setVisibility(View.VISIBLE);
			myaoyou_travler_idcard.setVisibility(View.VISIBLE);
			myaoyou_travler_idcard_code.setVisibility(View.VISIBLE);
			myaoyou_travler_idcard.setText(personVo.getIdCardTypeName());
			myaoyou_travler_idcard_code.setText(personVo.getIdCode());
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
	 * Replaces the backing list without notifying; the caller must call notifyDataSetChanged for
	 * the list view to redraw.
	 */
	public void setList(List<PersonVo> list) {
		this.list = list;
	}
	
	
}
