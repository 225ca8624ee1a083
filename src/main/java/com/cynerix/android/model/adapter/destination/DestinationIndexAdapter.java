/*
 * Binds DestinationCategory entries to index tabs, each showing either an image or a text title,
 * with an underline under the selected entry. getView reuses row views through a Tag holder and
 * picks image or text from the title. It then sizes the underline either from dimension resources
 * or from the measured title width. The selection flag on each entry is only read here, so a
 * changed flag shows only once the rows are bound again.
 */
package com.cynerix.android.model.adapter.destination;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.destination.DestinationCategory;

import java.text.MessageFormat;
import java.util.List;

public class DestinationIndexAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must be non-null, since getCount calls size on it directly.
	 */
	private List<DestinationCategory> lisIndex;

	public DestinationIndexAdapter(Context context, List<DestinationCategory> list) {
		this.lisIndex = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lisIndex.size();
	}

	@Override
	public DestinationCategory getItem(int position) {
		return lisIndex.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "UseCompatLoadingForDrawables" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag tag;
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.item_destination_index, null);
			tag = new Tag();
			tag.tvTitle = (TextView) convertView.findViewById(ResourceIds2.tv_title);
			tag.vwLine = convertView.findViewById(ResourceIds2.vw_line);
			tag.rl_category = (LinearLayout)convertView.findViewById(ResourceIds2.rl_category);
            tag.iv_type = (ImageView)convertView.findViewById(ResourceIds2.iv_type);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		DestinationCategory e = lisIndex.get(position);
		// Two fixed titles are drawn as images (outbound_tour and domestic_tour) with the text
		// view hidden; every other title is drawn as text with the image hidden.
		if(e.getTitle().equals("出境游"))
        {
            tag.tvTitle.setVisibility(View.GONE);
            tag.iv_type.setVisibility(View.VISIBLE);
			tag.iv_type.setImageResource(ResourceIds.outbound_tour);
        }else if(e.getTitle().equals("国内游")){
            tag.tvTitle.setVisibility(View.GONE);
            tag.iv_type.setVisibility(View.VISIBLE);
			tag.iv_type.setImageResource(ResourceIds.domestic_tour);
        }else{
            tag.tvTitle.setVisibility(View.VISIBLE);
            tag.iv_type.setVisibility(View.GONE);
            // Titles of five or more characters are cut to their first four plus "..." at 14 dp;
            // for example, a six-character title shows four characters and then the dots. Shorter
            // titles show in full at 15 dp.
            if(e.getTitle().length() >= 5){
                tag.tvTitle.setText(MessageFormat.format("{0}...",e.getTitle().substring(0, 4)));
                tag.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            }else{
                tag.tvTitle.setText(e.getTitle());
                tag.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            }
        }
		if (e.isSelected()) {
            if(e.getTitle().equals("出境游") || e.getTitle().equals("国内游")){
                // Image tabs get a fixed underline size from index_line_width and
                // index_line_height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)context.getResources().getDimension(DrawableIds.index_line_width),(int)context.getResources().getDimension(DrawableIds.index_line_height));
                tag.vwLine.setLayoutParams(params);
            }else{
                // Text tabs take the underline width from the title's measured width, measured here
                // for the current title.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tag.tvTitle.measure(spec, spec);
                // UNSPECIFIED lets the text take its natural width, so the underline matches the
                // full or shortened title. The text must therefore be set before this measurement.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tag.tvTitle.getMeasuredWidth(),(int)context.getResources().getDimension(DrawableIds.index_line_height));
                tag.vwLine.setLayoutParams(params);
            }
			tag.vwLine.setVisibility(View.VISIBLE);
		} else {
            // Unselected rows get lower_black text and no underline.
            tag.tvTitle.setTextColor(context.getResources().getColor(ColorOrDimenIds.lower_black));
            tag.vwLine.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches the child views of one tab row; rl_category is looked up but not read elsewhere here.
	 */
	class Tag {
		public TextView tvTitle;
        public LinearLayout rl_category;
        public ImageView iv_type;
		public View vwLine;
	}
}
