/*
 * Builds the rows of a filter or form list from a list of FilterItemVo, choosing a row layout by
 * each item's type and writing user input back into that item. getView reads the item at a
 * position and inflates the layout for its type. It fills title and value text from the item, then
 * attaches listeners that store edits, toggles, dates or A/B choices with setItemValue on the same
 * item, so the caller's list also holds the form's state. restoreState copies each item's default
 * value back and redraws. setOrderTpye must run before rows are built for edit boxes to become
 * read-only, while the edit-button listener is read only at click time.
 */
package com.cynerix.android.model.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cynerix.android.R;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.view.widget.SwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FilterListAdapter extends BaseAdapter{
	
	/**
	 * Used to inflate every row layout and to look up the red price color.
	 */
	private Activity context;
	/**
	 * Held by reference, so values written by row listeners land in the caller's own FilterItemVo
	 * objects.
	 */
	private List<FilterItemVo> list;
	/**
	 * Invoked from the edit label of FILTER_RADIO_STRING_EDIT rows with a null AdapterView and the
	 * row position passed as both position and id.
	 */
	private AdapterView.OnItemClickListener onEditButtonClickListener;
	/**
	 * Only the value 1 changes behaviour, through setEditTextReadOnly; it starts at 0.
	 */
	private int orderType;
	
	public FilterListAdapter(Activity context, List<FilterItemVo> list) {
		this.context=context;
		this.list=list;
	}
	
	/**
	 * Affects only rows built after the call, because the value is read while each edit box is
	 * created.
	 */
	public void setOrderTpye(int orderTpye){
		this.orderType = orderTpye;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item if the list is reordered.
		return position;
	}

	@SuppressLint("CutPasteId") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final FilterItemVo filterItem=(FilterItemVo)this.getItem(position);
		
		// Each case inflates a fresh layout and discards convertView, so tags and listeners from
		// an earlier row never carry over; a type with no case returns the convertView passed in
		// unchanged.
		switch(filterItem.getItemType()){//select by type. 
		
		// Value rows here and in the next cases cast getItemValue() to FilterItemValueVo and show
		// its getValueName(); the empty-string prefix turns a null name into the text "null"
		// rather than throwing.
		case FILTER_ICON_STRING_ARROW:
			convertView=View.inflate(context, R.layout.filter_icon_string_arrow_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_icon)).setBackgroundResource(filterItem.getIconResourceId());
			((TextView)convertView.findViewById(R.id.filter_string_item_title)).setText(""+filterItem.getItemName());
			((TextView)convertView.findViewById(R.id.filter_string_item_value)).setText(""+((FilterItemValueVo)((FilterItemVo)this.getItem(position)).getItemValue()).getValueName());
			
			break;
			
		// Same content as the plain arrow row, but the value is kept to one line and cut with an
		// ellipsis at its end.
		case FILTER_STRING_ARROW_WRAP_HEIGHT:
			convertView=View.inflate(context, R.layout.filter_string_arrow_wrap_height_item, null);// wrap_height
			
			((TextView)convertView.findViewById(R.id.filter_string_item_title)).setText(""+filterItem.getItemName());
			((TextView)convertView.findViewById(R.id.filter_string_item_value)).setText(""+((FilterItemValueVo)((FilterItemVo)this.getItem(position)).getItemValue()).getValueName());
			
			((TextView)convertView.findViewById(R.id.filter_string_item_value)).setSingleLine();
			((TextView)convertView.findViewById(R.id.filter_string_item_value)).setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			
			break;
			
		case FILTER_STRING_ARROW:
			convertView=View.inflate(context, R.layout.filter_string_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_item_title)).setText(""+filterItem.getItemName());
			((TextView)convertView.findViewById(R.id.filter_string_item_value)).setText(""+((FilterItemValueVo)((FilterItemVo)this.getItem(position)).getItemValue()).getValueName());
			
			break;
			
		case FILTER_STRING_PRICE_ARROW:
			convertView=View.inflate(context, R.layout.filter_string_price_arrow_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_item_title)).setText(""+filterItem.getItemName());
			((TextView)convertView.findViewById(R.id.filter_string_item_value)).setText(""+((FilterItemValueVo)((FilterItemVo)this.getItem(position)).getItemValue()).getValueName());
			
			break;
		case FILTER_TRAVELER_STRING:
			convertView=View.inflate(context, R.layout.filter_string_normal_35dp_height_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_title)).setText(""+((FilterItemVo)this.getItem(position)).getItemName());
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_value)).setText(""+((FilterItemValueVo)filterItem.getItemValue()).getValueName());
			
			break;
			
		case FILTER_STRING:
			convertView=View.inflate(context, R.layout.filter_string_normal_45dp_height_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_title)).setText(""+((FilterItemVo)this.getItem(position)).getItemName());
			TextView valueText = (TextView)convertView.findViewById(R.id.filter_string_normal_item_value);
			// The value turns red only when the wrapped value's string form is exactly "true";
			// getValue() must be non-null for toString() to work.
			if (((FilterItemValueVo)filterItem.getItemValue()).getValue().toString().equals("true")){
				valueText.setTextColor(context.getResources().getColor(R.color.red_price));
			}
			valueText.setText(""+((FilterItemValueVo)filterItem.getItemValue()).getValueName());
			
			break;
			
		case FILTER_STRING_WRAP_HEIGHT:
			convertView=View.inflate(context, R.layout.filter_string_normal_wrap_height_item, null);// wrap_height
			
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_title)).setText(""+((FilterItemVo)this.getItem(position)).getItemName());
			TextView value = (TextView)convertView.findViewById(R.id.filter_string_normal_item_value);
			if (((FilterItemValueVo)filterItem.getItemValue()).getValue().toString().equals("true")){
				value.setTextColor(context.getResources().getColor(R.color.red_price));
			}
			value.setText(""+((FilterItemValueVo)filterItem.getItemValue()).getValueName());
			
			break;
		case FILTER_STRING_ORDER_WRAP_HEIGHT:
			convertView=View.inflate(context, R.layout.filter_string_normal_order_wrap_height_item, null);//wrap_height
			
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_title)).setText(""+((FilterItemVo)this.getItem(position)).getItemName());
			
			// The name must hold at least six comma-separated parts, in the order amount,
			// discount, coupon deduction, points, paid and to pay; for example "100,10,5,0,85,0"
			// fills all six fields. split drops trailing empty parts, so "100,10,5,0,85," yields
			// five entries and reading index 5 throws ArrayIndexOutOfBoundsException.
			String valueStr = ((FilterItemValueVo)filterItem.getItemValue()).getValueName();
			String[] valueList = valueStr.split(",");
			
			((TextView)convertView.findViewById(R.id.my_order_amount)).setText(valueList[0]);
			((TextView)convertView.findViewById(R.id.my_order_discount_amount)).setText(valueList[1]);
			((TextView)convertView.findViewById(R.id.my_order_coupon_deduction)).setText(valueList[2]);
			((TextView)convertView.findViewById(R.id.my_order_points_amount)).setText(valueList[3]);
			((TextView)convertView.findViewById(R.id.my_order_payed_amount)).setText(valueList[4]);
			((TextView)convertView.findViewById(R.id.my_order_to_pay_amount)).setText(valueList[5]);
			break;
			
		case FILTER_STRING_PRICE:
			convertView=View.inflate(context,R.layout.filter_string_price_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_price_item_title)).setText(""+((FilterItemVo)this.getItem(position)).getItemName());
			((TextView)convertView.findViewById(R.id.filter_string_price_item_value)).setText(((FilterItemValueVo)filterItem.getItemValue()).getValueName());
			
			break;
			
		case FILTER_RADIO_STRING_EDIT:
			convertView=View.inflate(context, R.layout.filter_radio_string_edit_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_radio_string_edit_item_title)).setText(""+filterItem.getItemName());
			ToggleButton radio=(ToggleButton)convertView.findViewById(R.id.filter_radio_string_edit_item_radio);
			// Unboxing needs getValue() to be a non-null Boolean; the toggle only shows that value
			// and nothing here writes a change back.
			radio.setChecked((Boolean)((FilterItemValueVo)filterItem.getItemValue()).getValue());
			TextView edit=(TextView)convertView.findViewById(R.id.filter_radio_string_edit_item_edit);
			
			// The edit label leaves the item untouched and forwards the click with this row's
			// position, so the owner can open its own editor.
			edit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if(onEditButtonClickListener!=null){
						onEditButtonClickListener.onItemClick(null, v, position, position);
					}
				}
			});
			
			break;
			
		case FILTER_BOOL_ARROW:
			convertView=View.inflate(context, R.layout.filter_bool_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_bool_item_title)).setText(""+filterItem.getItemName());
			
			SwitchButton switcher=(SwitchButton)convertView.findViewById(R.id.filter_bool_item_switcher);
			switcher.setChecked(false);
			// This row's value is a plain Boolean rather than a FilterItemValueVo, and the cast
			// fails on null; each flip of the switch stores the new Boolean back on the item.
			if(((Boolean)filterItem.getItemValue()).booleanValue()==true){
				switcher.setChecked(true);
			}else{
				switcher.setChecked(false);
			}
			switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					filterItem.setItemValue(isChecked);
				}
			});
			
			break;
			
		case FILTER_STRING_EDITBOX:
			convertView=View.inflate(context, R.layout.filter_string_edit_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_title)).setText(""+filterItem.getItemName());
			final EditText editText=(EditText)convertView.findViewById(R.id.filter_string_edit_box);
			// The item is kept as the tag so the watcher writes to the object this row was built
			// for.
			editText.setTag(this.getItem(position));
			
			// A null value leaves the box empty; any other value is shown through toString().
			if(filterItem.getItemValue()!=null)
				editText.setText(""+filterItem.getItemValue().toString());
			
			setEditTextReadOnly(editText);//订单类型为1时EditText只读
			
			// The watcher is added after the initial setText, so filling the box does not write
			// back; every later change stores the whole text as a String, replacing any value of
			// another type.
			editText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					((FilterItemVo)(editText.getTag())).setItemValue(editText.getText().toString());
				}
			});
			final TextView clearEditView = (TextView)convertView.findViewById(R.id.filter_string_edit_clear);
			
			clearEditView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// setText("") already fires the watcher, which stores ""; the next line sets
					// the same value directly.
					editText.setText("");
					((FilterItemVo)(editText.getTag())).setItemValue("");
				}
			});
			
			break;
			
		case FILTER_STRING_EDITBOX_PAYMENT:
			convertView=View.inflate(context, R.layout.filter_string_edit_payment_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_title)).setText(""+filterItem.getItemName());
			final EditText editPaymentText=(EditText)convertView.findViewById(R.id.filter_string_edit_box);
			editPaymentText.setTag(this.getItem(position));
			
			if(filterItem.getItemValue()!=null)
			    editPaymentText.setText(""+filterItem.getItemValue().toString());
			
			// When the order type is 1 the box cannot gain focus, so the focus listener below
			// never shows the clear button.
			setEditTextReadOnly(editPaymentText);//订单类型为1时EditText只读
			
			editPaymentText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					((FilterItemVo)(editPaymentText.getTag())).setItemValue(editPaymentText.getText().toString());
				}
			});
			final TextView clearEditBtn = (TextView)convertView.findViewById(R.id.filter_string_edit_clear);
			clearEditBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					editPaymentText.setText("");
					((FilterItemVo)(editPaymentText.getTag())).setItemValue("");
				}
			});
			
			// The clear button appears only while the box has focus and already holds text; it is
			// updated on focus changes, not on each keystroke.
			editPaymentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus && editPaymentText.getText().length() > 0){
						clearEditBtn.setVisibility(View.VISIBLE);
					}else{
						clearEditBtn.setVisibility(View.INVISIBLE);
					}
				}
			});
			break;
		case FILTER_STRING_TELEPHONE:
			convertView=View.inflate(context, R.layout.filter_string_edit_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_title)).setText(""+filterItem.getItemName());
			final EditText editText1=(EditText)convertView.findViewById(R.id.filter_string_edit_box);
			editText1.setTag(this.getItem(position));
			
			if(filterItem.getItemValue()!=null)
				editText1.setText(""+filterItem.getItemValue().toString());
			
			// Shows a phone keypad; unlike the plain edit box, read-only mode is not applied here.
			editText1.setInputType(InputType.TYPE_CLASS_PHONE);
			
			editText1.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					((FilterItemVo)(editText1.getTag())).setItemValue(editText1.getText().toString());
				}
			});
			final TextView clearTelphone = (TextView)convertView.findViewById(R.id.filter_string_edit_clear);
			
			clearTelphone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Clearing relies on the watcher to store "" on the item.
					editText1.setText("");
				}
			});
			break;
		case FILTER_STRING_EMAIL:
			convertView=View.inflate(context, R.layout.filter_string_edit_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_normal_item_title)).setText(""+filterItem.getItemName());
			final EditText editText2=(EditText)convertView.findViewById(R.id.filter_string_edit_box);
			editText2.setTag(this.getItem(position));
			// Email keyboard; this row wires no clear button and no read-only mode.
			editText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			if(filterItem.getItemValue()!=null)
				editText2.setText(""+filterItem.getItemValue().toString());
			
			editText2.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					((FilterItemVo)(editText2.getTag())).setItemValue(editText2.getText().toString());
				}
			});
			break;
		case FILTER_STRING_DATE:
			convertView=View.inflate(context, R.layout.filter_string_date_item, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_date_title)).setText(""+filterItem.getItemName());
			final DatePicker datePicker=(DatePicker)convertView.findViewById(R.id.filter_string_date_picker);
			// With no stored value the picker opens on today's date; a stored value must be a
			// java.util.Date.
			final Calendar calendar = Calendar.getInstance();
			datePicker.setTag(this.getItem(position));
			
			if(filterItem.getItemValue()!=null)
				calendar.setTime((Date)filterItem.getItemValue());
			
			// Calendar.MONTH and DatePicker both count months from zero, so no adjustment is
			// needed; a stored date in March passes 2.
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener(){
				@Override
				public void onDateChanged(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
					// A new Calendar starts at the current moment, so the stored Date keeps the
					// current time of day with only the year, month and day replaced.
					Calendar calendar=Calendar.getInstance();
					calendar.set(year, monthOfYear, dayOfMonth);
					((FilterItemVo)(datePicker.getTag())).setItemValue(new Date(calendar.getTimeInMillis()));
				}
			});
			break;
		case FILTER_STRING_2RADIO:
			convertView=View.inflate(context, R.layout.filter_string_radio, null);
			
			((TextView)convertView.findViewById(R.id.filter_string_radio_title)).setText(""+((FilterItemVo)this.getItem(position)).getItemName());
			// A and B act as a pair with at most one chosen: the item value is "A", "B", or null
			// for neither. The label views receive the tag but no listener here.
			final TextView checkBoxA=(TextView)convertView.findViewById(R.id.filter_string_edit_clear);
			checkBoxA.setTag(filterItem);
			TextView checkBoxALabel = (TextView)convertView.findViewById(R.id.filter_string_radio_checkbox_label_a);
			checkBoxALabel.setTag(filterItem);
			final TextView checkBoxB=(TextView)convertView.findViewById(R.id.filter_string_radio_checkbox_b);
			checkBoxB.setTag(filterItem);
			TextView checkBoxBLabel = (TextView)convertView.findViewById(R.id.filter_string_radio_checkbox_label_b);
			checkBoxBLabel.setTag(filterItem);
			
			checkBoxA.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					FilterItemVo tempVo = (FilterItemVo)v.getTag();
					// Any value other than "A" (null or "B") becomes "A", marking A and unmarking
					// B; a second click on A clears the value to null and unmarks A. For example
					// null goes to "A" on a click on A, to "B" on a click on B, and back to "A".
					if (tempVo!=null&&(((tempVo.getItemValue()==null)||(tempVo.getItemValue()!=null&&!tempVo.getItemValue().equals("A"))))){
						tempVo.setItemValue("A");
						v.setBackgroundResource(R.drawable.ic_checkbox_select);
						checkBoxB.setBackgroundResource(R.drawable.ic_checkbox_unselect);
					}else if (tempVo!=null&&tempVo.getItemValue()!=null&&tempVo.getItemValue().equals("A")){
						tempVo.setItemValue(null);
						v.setBackgroundResource(R.drawable.ic_checkbox_unselect);
					}
				}
			});
			
			checkBoxB.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					FilterItemVo tempVo = (FilterItemVo)v.getTag();
					// Mirror of the A handler: anything but "B" becomes "B" and unmarks A, and
					// clicking B again clears the value to null.
					if (tempVo!=null&&((tempVo.getItemValue()==null)||(tempVo.getItemValue()!=null&&!tempVo.getItemValue().equals("B")))){
						tempVo.setItemValue("B");
						v.setBackgroundResource(R.drawable.ic_checkbox_select);
						checkBoxA.setBackgroundResource(R.drawable.ic_checkbox_unselect);
					}else if (tempVo!=null&&tempVo.getItemValue()!=null&&tempVo.getItemValue().equals("B")){
						tempVo.setItemValue(null);
						v.setBackgroundResource(R.drawable.ic_checkbox_unselect);
					}
				}
			});
			
			// Only the chosen box receives the select drawable; the other keeps the background
			// from the layout.
			if (filterItem.getItemValue()!=null){
				if (filterItem.getItemValue().equals("A")){
					checkBoxA.setBackgroundResource(R.drawable.ic_checkbox_select);
				}else if (filterItem.getItemValue().equals("B")){
					checkBoxB.setBackgroundResource(R.drawable.ic_checkbox_select);
				}
			}
			
			break;
		}
		
		return convertView;
	}

	public void restoreState(){
		// Each item gets getItemDefaultValue() as its current value; notifyDataSetChanged then
		// makes the list call getView again, so the rows are rebuilt showing the defaults.
		for(int i=0;i<this.getCount();i++){
			FilterItemVo tempVo=(FilterItemVo)this.getItem(i);
			tempVo.setItemValue(tempVo.getItemDefaultValue());
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list, including values entered in the rows.
	 */
	public List<FilterItemVo> getList() {
		return list;
	}

	/**
	 * Does not call notifyDataSetChanged, so visible rows change only once the list is redrawn.
	 */
	public void setList(List<FilterItemVo> list) {
		this.list = list;
	}
	
	public AdapterView.OnItemClickListener getOnEditButtonClickListener() {
		return onEditButtonClickListener;
	}

	public void setOnEditButtonClickListener(AdapterView.OnItemClickListener onEditButtonClickListener) {
		this.onEditButtonClickListener = onEditButtonClickListener;
	}

	public void setEditTextReadOnly(EditText view) {
		// With order type 1 the box stays visible and keeps its text but cannot take focus or show
		// a cursor, so it cannot be typed into and its watcher gets no user input.
		if(orderType==1){
			if ( view instanceof EditText) {
				EditText edtView = view;
				edtView.setCursorVisible(false);
				edtView.setFocusable(false);
				edtView.setFocusableInTouchMode(false);
			}
		}
	}

}
