/*
 * Lists a member's point history, one row per record with its memo, creation date, order number
 * and the points gained or spent. Every getView call inflates a new row, so views never carry
 * values from another record. The point text and colour depend on the record's flag, and the date
 * appears only when its text matches the shared date pattern.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.model.MemberPointDetailVo;
import com.cynerix.android.util.DateTools;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MyCynerixMyPointHistoryAdapter extends BaseAdapter {

    public List<MemberPointDetailVo> memberPointDetailList;
    public Context context;
    
    public MyCynerixMyPointHistoryAdapter(Context context, List<MemberPointDetailVo> memberPointDetailList) {
        this.memberPointDetailList = memberPointDetailList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.memberPointDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberPointDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	MemberPointDetailVo memberPointDetailVo = memberPointDetailList.get(position);
    	
        View rootLayout = View.inflate(context, R.layout.myaoyou_point_history_item, null);

        TextView pointUsedMemo = (TextView) rootLayout.findViewById(R.id.my_cynerix_point_used_memo);
        TextView pointUsedDate = (TextView) rootLayout.findViewById(R.id.my_cynerix_point_used_date);
        TextView orderNo = (TextView) rootLayout.findViewById(R.id.my_cynerix_order_no);
        TextView orderPoint = (TextView) rootLayout.findViewById(R.id.my_cynerix_order_point);
        
        // The formatter keeps only the year, month and day of the parsed date.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

        pointUsedMemo.setText(memberPointDetailVo.getPointMemo());
        // lookingAt needs only the start of the date text to match the pattern; when it fails, the
        // date view keeps its layout default.
        if (Constants.C_DATE_PATTERN.matcher(memberPointDetailVo.getCreateDate()).lookingAt()) {
            pointUsedDate.setText(sdf.format(DateTools.stringConvertDate(memberPointDetailVo.getCreateDate())));
		}
        orderNo.setText(memberPointDetailVo.getOrderNo());
        
        // getFlag must not return null, because a switch on a null String throws a
        // NullPointerException.
        switch (memberPointDetailVo.getFlag()) {
			case "1"://获得
			{
				orderPoint.setTextColor(context.getResources().getColor(R.color.green_dark));
				orderPoint.setText("+" + memberPointDetailVo.getPoint());
				break;
			}
			case "2"://使用
			{
				orderPoint.setTextColor(context.getResources().getColor(R.color.red_price));
				orderPoint.setText("-" + memberPointDetailVo.getPoint());
				break;
			}
			// Any other flag leaves the points view with its layout text and colour.
			default:
				break;
		}

        
        return rootLayout;
    }

    public List<MemberPointDetailVo> getMemberPointDetailList() {
        return memberPointDetailList;
    }

    /**
     * Takes effect on the next refresh, since getCount and getView read this field directly.
     */
    public void setMemberPointDetailList(List<MemberPointDetailVo> memberPointDetailList) {
        this.memberPointDetailList = memberPointDetailList;
    }

}
