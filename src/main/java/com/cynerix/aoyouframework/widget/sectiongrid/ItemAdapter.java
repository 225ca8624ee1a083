/*
 * Turns each ISectionItemVo in a list into a DimorphismButton cell of fixed height for a grid.
 * Each cell gets the model's text, the row count for its label, its position as id and the model's
 * selected state. When the button reports a change, the model's flag is updated and the change is
 * passed on to ISectionItemSelected if one was given.
 */
package com.cynerix.aoyouframework.widget.sectiongrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cynerix.aoyouframework.widget.dimorphism_button.DimorphismButton;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
	private List<? extends ISectionItemVo> lisDataVo;
	private Context context;
	private int rowHeigh = 0;
	private int buttonTxtRowNum;
	private ISectionItemSelected iSectionItemSelected;

	public ItemAdapter(List<? extends ISectionItemVo> lisDataVo, int rowHeigh, ISectionItemSelected iSectionItemSelected, int buttonTxtRowNum, Context context) {
		this.lisDataVo = lisDataVo;
		this.rowHeigh = rowHeigh;
		this.context = context;
		this.iSectionItemSelected = iSectionItemSelected;
		this.buttonTxtRowNum = buttonTxtRowNum;
	}

	@Override
	public int getCount() {
		return lisDataVo.size();
	}

	@Override
	public ISectionItemVo getItem(int position) {
		return lisDataVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, the same value each button is given as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new button is built on every call, so each cell takes its selected state from the
		// model.
		DimorphismButton btnName = new DimorphismButton(context);
		
		AbsListView.LayoutParams layoutParams= new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeigh);
		ISectionItemVo iSectionItemVo = lisDataVo.get(position);
		btnName.setLayoutParams(layoutParams);
		btnName.setText(iSectionItemVo.getDisplayText());
		btnName.setTxtRowNum(buttonTxtRowNum);
		btnName.setId(position);
		btnName.setIsSelected(iSectionItemVo.isSelected());
		btnName.setEvent(new DimorphismButton.OnSelectChangeListener() {
			
			@Override
			public void onSelectChanged(boolean isSelected, int id) {
				// id is used as a list index, which relies on the button reporting the position
				// set above.
				lisDataVo.get(id).setIsSelected(isSelected);
				if(iSectionItemSelected != null){
					iSectionItemSelected.onItemClick(isSelected, lisDataVo.get(id), id);
				}
			}
		});
		
		return btnName;
	}

}
