/*
 * Builds one DimorphismButton cell of height rowHeigh for each ISectionItemVo in the list. The
 * model's text, the label row count, the position as id and the selected state go into the button.
 * A change the button reports is written back to the model and then forwarded to
 * ISectionItemSelected when one is set.
 */
package com.cynerix.aoyouframework.widget.sectiongrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cynerix.aoyouframework.widget.dimorphism_button.DimorphismButton;
import com.cynerix.aoyouframework.widget.dimorphism_button.DimorphismButtonNew;

import java.util.List;

public class ItemAdapterNew extends BaseAdapter {
	private List<? extends ISectionItemVo> lisDataVo;
	private Context context;
	private int rowHeigh = 0;
	private int filterType;
	private int buttonTxtRowNum;
	private ISectionItemSelected iSectionItemSelected;

	public ItemAdapterNew(List<? extends ISectionItemVo> lisDataVo, int rowHeigh, ISectionItemSelected iSectionItemSelected, int buttonTxtRowNum, int filterType, Context context) {
		this.lisDataVo = lisDataVo;
		this.rowHeigh = rowHeigh;
		this.context = context;
		this.iSectionItemSelected = iSectionItemSelected;
		this.buttonTxtRowNum = buttonTxtRowNum;
		this.filterType = filterType;
	}

	@Override
	public int getCount() {
		return lisDataVo.size();
	}

	@Override
	public ISectionItemVo getItem(int position) {
		// The cast restates that the wildcard list holds ISectionItemVo elements.
		return (ISectionItemVo) lisDataVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		new DimorphismButtonNew(context);
		DimorphismButton btnName = new DimorphismButton(context);
		
		ISectionItemVo iSectionItemVo = (ISectionItemVo) lisDataVo.get(position);
		// The width fills the grid column; the height is rowHeigh pixels, the same for every cell.
		AbsListView.LayoutParams layoutParams= new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeigh);
		btnName.setLayoutParams(layoutParams);
		btnName.setText(iSectionItemVo.getDisplayText());
		btnName.setTxtRowNum(buttonTxtRowNum);
		btnName.setId(position);
		// The selected state is restored from the model each time a cell is built, so a redrawn
		// cell shows what the model holds.
		btnName.setIsSelected(iSectionItemVo.isSelected());
		btnName.setEvent(new DimorphismButton.OnSelectChangeListener() {
			
			@Override
			public void onSelectChanged(boolean isSelected, int id) {
				((ISectionItemVo)lisDataVo.get(id)).setIsSelected(isSelected);
				// The model is updated before the listener runs, so the listener sees the new
				// flag; the list index is the id the button reports, set to position above.
				if(iSectionItemSelected != null){
					iSectionItemSelected.onItemClick(isSelected, (ISectionItemVo)lisDataVo.get(id), id);
				}
			}
		});
		
		return btnName;
	}

}
