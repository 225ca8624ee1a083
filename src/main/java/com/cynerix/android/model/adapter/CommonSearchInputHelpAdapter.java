/*
 * Adapter for search suggestions that colours the user's typed text inside each suggested keyword.
 * getView wraps the keyword in a SpannableStringBuilder and colours the first occurrence of
 * userInput. Entries flagged noSearch have the whole keyword coloured instead. Entries with
 * subType 2 stay plain. A new row is inflated on every call.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.SearchInputHelpVo;

import java.util.List;

public class CommonSearchInputHelpAdapter extends BaseAdapter {
	private Context context;
	private List<SearchInputHelpVo> lisSearchInputHelpVo;
	private String userInput;
	
	
	public CommonSearchInputHelpAdapter(Context context,List<SearchInputHelpVo> lisSearchInputHelpVo,String userInput){
		this.context = context;
		// Set only in the constructor, so every row highlights against the same input.
		this.userInput =userInput;
		this.lisSearchInputHelpVo = lisSearchInputHelpVo;
	}
	
	@Override
	public int getCount() {
		return lisSearchInputHelpVo.size();
	}

	@Override
	public Object getItem(int position) {
		return lisSearchInputHelpVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, ResourceIdsMain.common_search_input_help_item, null);
		TextView txt_serch_input_help = (TextView) view.findViewById(ResourceIds2.txt_search_input_help);
		String resutlKeyWord = lisSearchInputHelpVo.get(position).getKeyWord();
		String input = userInput;
        SpannableStringBuilder style = new SpannableStringBuilder(resutlKeyWord);  
        // Only the first occurrence is found. For keyword "Beijing tour" and input "tour", start
        // is 8 and end is 12. When the input is absent, start is -1 and the check below skips the
        // span. An empty input gives a zero-length span at 0, and a null input throws
        // NullPointerException.
        int start = resutlKeyWord.indexOf(input);
        int end  = start+input.length();
        // The noSearch flag overrides the match and colours the whole keyword, for example 0 to 3
        // for "abc".
        if(lisSearchInputHelpVo.get(position).isNoSearch()){
            // 匹配字符串的长度
        	start = 0;
        	end = resutlKeyWord.length();
        }
        // subType 2 leaves the keyword uncoloured whatever the match.
        if(lisSearchInputHelpVo.get(position).getSubType() == 2){
        	
        }else{
        	if(start>=0){
        		  // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end takes the
        		  // colour, but text inserted at its start does not.
        		  style.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorOrDimenIds.search_keyword_highlight)),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
        	}
        }
	   txt_serch_input_help.setText(style);
		return view;
	}

}
