/*
 * Lists additional services as rows whose only bound view is a count label, shown as the price
 * type text, then x, then the count. A new row is inflated for every getView call, and item ids
 * come from each service's own id.
 */
package com.cynerix.android.model.adapter.localplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.AdditionServiceVo;

import java.util.List;

public class LocalPlayExpenseFee extends BaseAdapter {
		
		private List<AdditionServiceVo> lisVo;
		private Context context;

		public LocalPlayExpenseFee(Context context,List<AdditionServiceVo> lisVo) {			
			this.lisVo= lisVo;
			this.context=context;
		}

		@Override
		public int getCount() {
			lisVo.size();
			return lisVo.size();
		}

		@Override
		public Object getItem(int position) {
			return lisVo.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the service's id instead of its position.
			return lisVo.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mContainerInflater = LayoutInflater.from(context);
			View lyStarItem;
			lyStarItem = mContainerInflater.inflate(
					ResourceIdsMain.localPlayExpenseFeeItem, null);
			final AdditionServiceVo additionServiceVo=lisVo.get(position);
			TextView txt_favoreStar=(TextView)lyStarItem.findViewById(ResourceIds2.tvExpenseFeeCount);
			// The label is hidden when the count is zero or the price attribute id is anything
			// other than 1. For example, count 2 with attribute 1 and type text Adult shows
			// Adultx2.
			if(additionServiceVo.getCount()==0
					||additionServiceVo.getPriceAttributeID()!=1){
				txt_favoreStar.setVisibility(View.GONE);
			}else{
				txt_favoreStar.setVisibility(View.VISIBLE);
				txt_favoreStar.setText(additionServiceVo.getPriceTypeText()+"x"+additionServiceVo.getCount());
			}
			return lyStarItem;

		}

	}
