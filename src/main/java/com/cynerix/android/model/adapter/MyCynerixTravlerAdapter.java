/*
 * Fills a fixed-layout traveller row for each PersonVo. Name and birthday are always written. The
 * credential views and the gender views are switched between VISIBLE and GONE depending on whether
 * their data is present. Gender codes "1" and "2" become localized male and female text; any other
 * value is shown as given. Rows are recycled, so each toggled group is set in both directions on
 * every call.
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

public class MyCynerixTravlerAdapter extends BaseAdapter{

    /**
     * Context used to inflate rows and to resolve the title and gender strings.
     */
    private Context context;
    
    /**
     * Backing data read by getCount and getItem through getList; it must be non-null when the list
     * is drawn.
     */
    private List<PersonVo> list;
    
    public MyCynerixTravlerAdapter(Context context , List<PersonVo> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(context ,R.layout.myaoyou_traveler_item, null);
        }
        
        PersonVo personVo = (PersonVo)getItem(position);
        
        TextView travlerTitle = (TextView)convertView.findViewById(R.id.traveler_title);
        
        TextView nameTextView = (TextView)convertView.findViewById(R.id.myaoyou_travler_name);
        TextView idCardTypeTextView = (TextView)convertView.findViewById(R.id.myaoyou_travler_idcard);
        TextView idCodeTextView = (TextView)convertView.findViewById(R.id.myaoyou_travler_idcard_code);
        TextView sexTextView = (TextView)convertView.findViewById(R.id.myaoyou_travler_sex);
        TextView birthdayTextView = (TextView)convertView.findViewById(R.id.myaoyou_travler_birthday);
        
        TextView nameTitleTextView = (TextView)convertView.findViewById(R.id.travler_name_title);
        TextView idCardTypeTitleTextView = (TextView)convertView.findViewById(R.id.traveller_credentials_type_title);
        TextView idCodeTitleTextView = (TextView)convertView.findViewById(R.id.travler_credentials_code_title);
        TextView sexTitleTextView = (TextView)convertView.findViewById(R.id.travler_gender_title);
        TextView birthdayTitleTextView = (TextView)convertView.findViewById(R.id.travler_birthday_title);
        
        // The card number is 1-based: position 0 is shown as passenger 1.
        travlerTitle.setText(String.format(context.getString(R.string.product_single_passenger_seq), (position + 1)+""));
        
        nameTextView.setText(personVo.getName());

        // getIdCardTypeName and getIdCode are dereferenced with no null check, so this row needs
        // both to be non-null. If either is empty or the text "null", all four credential views
        // are hidden together.
        if (!personVo.getIdCardTypeName().equals("") && !personVo.getIdCardTypeName().equals("null") && !personVo.getIdCode().equals("") && !personVo.getIdCode().equals("null")) {
        	idCardTypeTextView.setVisibility(View.VISIBLE);
        	idCodeTextView.setVisibility(View.VISIBLE);
        	idCardTypeTitleTextView.setVisibility(View.VISIBLE);
        	idCodeTitleTextView.setVisibility(View.VISIBLE);
        	idCardTypeTextView.setText(personVo.getIdCardTypeName());
        	idCodeTextView.setText(personVo.getIdCode());
		}else {
			 idCardTypeTextView.setVisibility(View.GONE);
			 idCodeTextView.setVisibility(View.GONE);
			 idCardTypeTitleTextView.setVisibility(View.GONE);
			 idCodeTitleTextView.setVisibility(View.GONE);
		}
       
        // Maps gender codes: "1" becomes common_male, "2" becomes common_female, and anything
        // else, including null, is left unchanged.
        String sex = personVo.getSexName();
        if(sex!=null && sex.equals("1")){
        	sex = context.getString(R.string.common_male);
        }
        if(sex!=null &&sex.equals("2")){
        	sex = context.getString(R.string.common_female);
        }
        // The visibility test uses the raw getSexName value; a null value hides the row, as the
        // mapping above allows null.
        if(personVo.getSexName() != null && !personVo.getSexName().equals("") && !personVo.getSexName().equals("null")){
        	sexTextView.setVisibility(View.VISIBLE);
        	sexTitleTextView.setVisibility(View.VISIBLE);
        	sexTextView.setText(sex);
        }else{
        	// GONE removes the gender views from the layout, so a recycled row does not keep the
        	// previous person's gender.
        	sexTextView.setVisibility(View.GONE);
        	sexTitleTextView.setVisibility(View.GONE);
        }
        // The birthday is always written as yyyy-MM-dd through DateTools and has no visibility
        // toggle, unlike the credential and gender views.
        birthdayTextView.setText(DateTools.dateToString(personVo.getBirthDate(), "yyyy-MM-dd"));
        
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

	public void setList(List<PersonVo> list) {
		this.list = list;
	}
}
