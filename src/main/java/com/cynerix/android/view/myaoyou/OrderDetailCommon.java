/*
 * Stateless helpers shared by the order detail screens. One fills a table with a row per
 * traveller, one toggles the price breakdown's visibility, and one starts the traveller screen
 * with the order's traveller list. Each helper returns without doing anything when its key input
 * is null.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.PersonVo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 各类订单详情（MyCynerixOrder*Details）共用的行处理：出行人表格、费用明细展开收起、跳转出行人页。
 */
public class OrderDetailCommon {

	/**
	 * 把出行人逐行填进表格：每行一个出行人的姓名和证件号。列表为空时表格清空。
	 */
	public void initTourist(List<PersonVo> persons, TableLayout table, Context context) {
		if (table == null) {
			return;
		}
		// Old rows are removed before the null check on persons, so passing null empties the table
		// instead of leaving stale rows.
		table.removeAllViews();
		if (persons == null) {
			return;
		}
		for (PersonVo person : persons) {
			if (person == null) {
				continue;
			}
			TableRow row = new TableRow(context);
			TextView name = new TextView(context);
			name.setText(person.getName() == null ? "" : person.getName());
			// A right padding of 30 pixels separates the name column from the ID column.
			name.setPadding(0, 0, 30, 0);
			TextView code = new TextView(context);
			code.setText(person.getIdCode() == null ? "" : person.getIdCode());
			row.addView(name);
			row.addView(code);
			table.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 费用明细：显示时收起，收起时展开。
	 */
	public void hidPriceFrame(View priceInfoLayout, Context context) {
		if (priceInfoLayout == null) {
			return;
		}
		// Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE becomes
		// GONE.
		priceInfoLayout.setVisibility(priceInfoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/**
	 * 重定向到旅客信息界面，出行人列表放在 extra "extra_tourist"。
	 */
	public void redrictToTraveller(OrderDetailsItemVo orderDetailsItemVo, Context context) {
		if (orderDetailsItemVo == null || orderDetailsItemVo.getOrderDetailVo() == null) {
			return;
		}
		List<PersonVo> personList = orderDetailsItemVo.getOrderDetailVo().getTravlerList();
		Intent intentTraveller = new Intent(context, MyCynerixTouristActivity.class);
		Bundle bundle = new Bundle();
		// The cast requires getTravlerList to return a serializable List implementation. A null
		// list is stored as null.
		bundle.putSerializable("extra_tourist", (Serializable) personList);
		intentTraveller.putExtras(bundle);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, and
		// FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the resulting task out of the recent apps list.
		intentTraveller.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		context.startActivity(intentTraveller);
	}
}
