/*
 * Feeds the header's function grid with icons. Each FunctionItem is matched to the ItemEntity with
 * the same singleOrMulti and an itemType equal to its name, and that entity's pic is shown. With
 * fewer than three items the front is padded with blank slots, so the items end up right-aligned
 * in three positions.
 */
package com.cynerix.hybrid.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynerix.hybrid.R;

import java.util.List;

public class FunctionItemAdapter extends BaseAdapter{
	private Context context;
	private List<ItemEntity> itemEntitys;
	private List<FunctionItem> functionItems;
	
	public FunctionItemAdapter(Context context, List<ItemEntity> itemEntitys, List<FunctionItem> functionItems) {
		this.context = context;
		this.itemEntitys = itemEntitys;
		this.functionItems = functionItems;
	}
	
	@Override
	public int getCount() {
		// Never below three: one item gives 3 and five items give 5.
		return functionItems.size()<3?3:functionItems.size();
	}

	@Override
	public Object getItem(int position) {
		// blank is the number of leading empty slots. With one item, positions 0 and 1 return null
		// and position 2 returns item 0.
		int blank=functionItems.size()<3?3-functionItems.size():0;
		return position<blank?null:functionItems.get(position-blank);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		ViewHold hold=null;
		ItemEntity itemEntity =null;
		ImageView imageView=null;
		if((view=View.inflate(context, R.layout.hybrid_header_function, null)).getTag()==null){
			imageView=(ImageView) view.findViewById(R.id.iv_function);
			hold = new ViewHold();
			hold.imageView = imageView;
		}
		else{
			hold =(ViewHold)convertView.getTag();
			imageView=hold.imageView;
		}
		// 不足三个时，前面的位置留空
		int visable=3-functionItems.size();
		// getCount() returns at least three, so the leading positions are blank when there are fewer items.
		if(functionItems.size()<3&&position<visable){
			imageView.setVisibility(View.INVISIBLE);
		}
		else {	//不一定按照枚举顺序
			// Shifts the position back by the blank count. With two items, position 1 maps to item
			// 0 and position 2 to item 1.
			FunctionItem functionItem = functionItems.get(functionItems.size()<3?position-visable:position);
			EnumHeaderSingleMulti enumHeaderSingleMulti = functionItem.singleOrMulti;	
			for (int i = 0; i <itemEntitys.size(); i++) {
				if (enumHeaderSingleMulti == itemEntitys.get(i).enumHeaderSingleMulti) {
					if (functionItem.name.equals(itemEntitys.get(i).itemType)) {
						itemEntity = itemEntitys.get(i);
						break;
					}
				}
			}
		}
		// A blank slot, or an item with no matching entity, keeps the icon resource it was
		// inflated with.
		if(itemEntity!=null){
			imageView.setImageResource(itemEntity.pic);
		}
		return view;
	}

	public class ViewHold {
		public ImageView imageView;
	}
}
