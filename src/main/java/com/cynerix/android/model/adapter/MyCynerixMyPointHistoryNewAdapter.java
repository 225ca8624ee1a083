/*
 * Lists point records in one of two modes chosen by the type field: with 0 every row shows points
 * gained, with any other value every row shows points used. getView reuses a recycled row when
 * given one and rewrites the point text, its colour, the memo line and the date line for the
 * current mode. The type applies to the whole list, so a change of type reaches visible rows only
 * after notifyDataSetChanged.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.MemberPointDetailNewVo;
import com.cynerix.android.util.DateTools;

import java.util.List;

public class MyCynerixMyPointHistoryNewAdapter extends BaseAdapter {
	int type; //类型 获得or使用 0 获得
    public List<MemberPointDetailNewVo> memberPointDetailList;
    public Context context;

    public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public MyCynerixMyPointHistoryNewAdapter(Context context, List<MemberPointDetailNewVo> memberPointDetailList) {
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
    	View rootLayout=convertView;
    	if (rootLayout==null) {
    		rootLayout = View.inflate(context, R.layout.myaoyou_point_history_item_new, null);
		}
    	MemberPointDetailNewVo memberPointDetailVo = memberPointDetailList.get(position);
    	
        TextView pointUsedMemo = (TextView) rootLayout.findViewById(R.id.my_cynerix_point_used_memo);
        TextView pointUsedDate = (TextView) rootLayout.findViewById(R.id.my_cynerix_point_used_date);
        TextView orderNo = (TextView) rootLayout.findViewById(R.id.my_cynerix_order_no);
        TextView orderPoint = (TextView) rootLayout.findViewById(R.id.my_cynerix_order_point);
        // Earned rows show the added points with a plus sign, the use memo, and the add date
        // reduced by DateTools to year-month-day after a fixed label.
        if (type==0) {
        	orderPoint.setText("+" + memberPointDetailVo.getAddPoint());
        	orderPoint.setTextColor(context.getResources().getColor(R.color.myaoyou_orangle));
        	pointUsedMemo.setText(memberPointDetailVo.getPointUseMemo());
        	pointUsedDate.setText("积分获取日期："+DateTools.tDateStrToString(memberPointDetailVo.getPointAddDate(), "yyyy-MM-dd"));
		}else {
			orderPoint.setText("-" + memberPointDetailVo.getUsePoint());
			orderPoint.setTextColor(context.getResources().getColor(R.color.myaoyou_green));
			pointUsedMemo.setText(memberPointDetailVo.getProductName());
			pointUsedDate.setText("积分使用日期："+DateTools.tDateStrToString(memberPointDetailVo.getPointUseDate(), "yyyy-MM-dd"));		}

        return rootLayout;
    }

    public List<MemberPointDetailNewVo> getMemberPointDetailList() {
        return memberPointDetailList;
    }

    public void setMemberPointDetailList(List<MemberPointDetailNewVo> memberPointDetailList) {
        this.memberPointDetailList = memberPointDetailList;
    }

}
