package com.cynerix.aoyouframework.widget.sectiongrid;

public interface ISectionItemSelected {
	/**
	 * 
	 * @param isSelected 是否处于选中状态
	 * @param iSectionItemVo 当前操作模型
	 * @param id 当前项的位置
	 */
	void onItemClick(boolean isSelected, ISectionItemVo iSectionItemVo, int id);
}
