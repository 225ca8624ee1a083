/*
 * Backs a ListView of balance income and expense records that starts empty and grows only through
 * refreshByIndex, which appends and notifies the list. getView reuses rows through a ViewHolder
 * stored as the view tag. It fills in the amount, trade type title, running balance and date.
 * Amount and balance are divided by 100.0 before formatting. A type of 1 prefixes the amount with
 * "+".
 */
package com.cynerix.android.model.adapter.myaoyou.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.LayoutIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.wallet.WalletBalanceOfPaymentVo;

import java.util.ArrayList;
import java.util.List;

import app.links.AppUtils;

/**
 * 余额账户收支列表的适配器
 */
public class WalletBalanceOfPaymentsAdapter extends BaseAdapter {

	private OnClickItem onClickItem;

	public interface OnClickItem {
		public void clickItem(WalletBalanceOfPaymentVo accountPayInfoItemVo);
	}
	public void setOnClickItem(OnClickItem onClickItem) {
		this.onClickItem = onClickItem;
	}

	private Context mContext;
	/**
	 * Owned by the adapter and never null after construction.
	 */
	private List<WalletBalanceOfPaymentVo> mLists;
	/**1 时金额前显示+号*/
	private int type;
	
	public WalletBalanceOfPaymentsAdapter(Context mContext,int type) {
		this.mContext = mContext;
		this.mLists = new ArrayList<WalletBalanceOfPaymentVo>();
		this.type=type;
	}

	@Override
	public int getCount() {
		
		return mLists == null ? 0 : mLists.size();
	}

	@Override
	public Object getItem(int position) {
		return mLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids; since refreshByIndex only appends, earlier rows keep their ids.
		return position;
	}

	public OnClickItem getOnClickItem() {
		return onClickItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated with a null parent, then the holder is cached as the tag, so later recycled
			// views skip findViewById.
			convertView = View.inflate(mContext, LayoutIds.item_wallet_balance_of_payments, null);
			
			holder = new ViewHolder();
			holder.tvWalletItemTitle = (TextView)convertView.findViewById(ViewIds.tvWalletItemTitle);//交易类型
			holder.tvWalletItemNum = (TextView)convertView.findViewById(ViewIds.tvWalletItemNum);// 金额
			holder.tvWalletItemNumDetail = (TextView)convertView.findViewById(ViewIds.tvWalletItemNumDetail);// 余额
			holder.tvWalletItemData = (TextView)convertView.findViewById(ViewIds.tvWalletItemData);// 时间
			holder.rlWalletItem = (RelativeLayout)convertView.findViewById(ViewIds.rlWalletItem);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final WalletBalanceOfPaymentVo bounsInfoItemVo = mLists.get(position);
		if(type==1) {
			// Example: getAmount 12345 becomes 123.45 before formatting, shown with a leading "+"
			// when type is 1. Any other type adds no sign of its own.
			holder.tvWalletItemNum.setText("+"+ AppUtils.formatTwoDecimals(bounsInfoItemVo.getAmount()/100.0));
		}else {
			holder.tvWalletItemNum.setText(""+AppUtils.formatTwoDecimals(bounsInfoItemVo.getAmount()/100.0));
		}
		// String.valueOf turns a null trade type into the text "null", which is why the check
		// below tests for it.
		String trade_type = String.valueOf(bounsInfoItemVo.getTradeType());//交易类型

		// The literal string "null" is treated like empty. When skipped, the title is cleared;
		// a skipped balance below keeps the recycled row's previous value.
		if(!TextUtils.isEmpty(trade_type) && !trade_type.equals("null")) {
			holder.tvWalletItemTitle.setText(trade_type);//交易标记
		} else {
			holder.tvWalletItemTitle.setText("");
		}


		String balance = AppUtils.formatTwoDecimals(bounsInfoItemVo.getBalanceAmount()/100.0);
		if(!TextUtils.isEmpty(balance) && !balance.equals("null")) {
			holder.tvWalletItemNumDetail.setText("余额 "+balance);//余额
		}

		// tradeDate is split directly, so it must be non-null. Only the part before " - " is kept,
		// with dots replaced, so "yyyy.MM.dd - rest" shows as "yyyy-MM-dd".
		String tradeDate = bounsInfoItemVo.getTradeDate();
		// 只取" - "之前的日期部分
		String[] split = tradeDate.split(" - ");
		if(split != null && split.length>0) {
			holder.tvWalletItemData.setText(split[0].replace(".","-"));//时间
		}
		// A fresh listener per bind captures this position's record, so recycled rows report their
		// current item.
		holder.rlWalletItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickItem != null) {
					onClickItem.clickItem(bounsInfoItemVo);
				}
			}
		});
		return convertView;
	}
	
	public class ViewHolder {
		public TextView tvWalletItemTitle;//交易类型
		public TextView tvWalletItemNum;// 金额
		public TextView tvWalletItemNumDetail;// 余额
		public TextView tvWalletItemData;// 时间
		public RelativeLayout rlWalletItem;//点击区域
	}
	
	/**刷新数据*/
	public void refreshByIndex(List<WalletBalanceOfPaymentVo> bounsInfoItemLists){
		// Null or empty input is ignored; otherwise new records go after the current last one and
		// the list is redrawn.
		if(bounsInfoItemLists != null && bounsInfoItemLists.size() > 0){
			int size = mLists.size();
			mLists.addAll(size, bounsInfoItemLists);
			notifyDataSetChanged();
		}
		
	}


}
