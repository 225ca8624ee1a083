/*
 * Binds wallet balance bill entries to RecyclerView rows, each showing the trade description,
 * date, signed amount, an income or expense icon, and a sub-detail line. The sub-detail comes from
 * the refund flag, the order status and the payment type name. Tapping a row passes its item to
 * the OnClickItem set through setOnClickItem. The listener is read when the tap happens, so it can
 * be set after rows are bound. refresh appends to the same list passed to the constructor, so that
 * list must be mutable.
 */
package com.cynerix.android.model.adapter.myaoyou.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.wallet.WalletOrderItemVo;

import java.util.List;

import app.links.AppUtils;

/**
 * 余额账单详情列表
 */
public class WalletBalanceBillAdapter extends RecyclerView.Adapter {
	private Context mContext;
	/**
	 * Shared with the caller, not copied; refresh adds to it in place, and getItemCount treats
	 * null as empty.
	 */
	private List<WalletOrderItemVo> mList;

	public WalletBalanceBillAdapter(Context context, List<WalletOrderItemVo> list) {
		this.mContext = context;
		this.mList = list;
	}
	public OnClickItem onClickItem;
	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	public OnClickItem getOnClickItem() {
		return onClickItem;
	}

	/**
	 * Null or empty input leaves the list unchanged; otherwise the new entries go after the
	 * existing ones. No change notification is sent here, so the caller triggers the redraw.
	 */
	public void refresh(List<WalletOrderItemVo> walletOrderItemVos) {
		if (walletOrderItemVos != null && walletOrderItemVos.size() > 0) {
			mList.retainAll(mList);
			mList.addAll(walletOrderItemVos);// 添加到列表尾部
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The framework overload casts to this adapter's ViewHolder, the only type
		// onCreateViewHolder creates.
		onBindViewHolder((ViewHolder) holder, position);
	}

	@SuppressLint("ResourceAsColor")
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final WalletOrderItemVo historyProductVo = mList.get(position);
		holder.tvBillTitle.setText(historyProductVo.getTradeDesc());
		holder.tvBillData.setText(historyProductVo.getTradeDate());

		String refundFlag = historyProductVo.getRefundFlag();// 退款标识 Y 表示退了
		String status = historyProductVo.getStatus();//订单状态
		//有退款：不是全额则显示退款金额，全额则显示已全额退款

		if(!TextUtils.isEmpty(refundFlag) && refundFlag.equals("Y")) {
			double refundFlagNum = historyProductVo.getRefundAmt();
			Double aDouble = Double.valueOf(historyProductVo.getAmount());
			if(refundFlagNum >= aDouble) {
				holder.tvBillSubDetail.setText("已全额退款");
			}else {
				holder.tvBillSubDetail.setText("已退款（"+"¥"+AppUtils.formatTwoDecimals(refundFlagNum)+"）");
			}
		}else {
			//无退款：按订单状态显示
			String paymentTypeName = AppUtils.getPaymentTypeName(historyProductVo.getTradeType());//交易类型
			// status is dereferenced directly, so it must not be null when there is no refund.
			// Every branch sets the text, so a recycled row never keeps an earlier sub-detail.
			if(status.equals("SUCCESS")) {//处理成功
				holder.tvBillSubDetail.setText("");
			}else if(status.equals("FAILED")){//处理失败

				// Matches on the display name that AppUtils.getPaymentTypeName returns for the
				// trade type, not on the raw code.
				if(paymentTypeName.equals("充值到余额")) {//充值到余额
					holder.tvBillSubDetail.setText("充值失败");
				}else if(paymentTypeName.equals("提现")) {//提现
					holder.tvBillSubDetail.setText("提现失败");
				}else if(paymentTypeName.equals("在线支付")) {//在线支付
					holder.tvBillSubDetail.setText("支付失败");
				}else {
					holder.tvBillSubDetail.setText("");
				}
			}else if(status.equals("PROCESS")){//正在处理

				if(paymentTypeName.equals("充值到余额")) {//充值到余额
					holder.tvBillSubDetail.setText("正在充值");
				}else if(paymentTypeName.equals("提现")) {//提现
					holder.tvBillSubDetail.setText("正在提现");
				}else if(paymentTypeName.equals("在线支付")) {//在线支付
					holder.tvBillSubDetail.setText("");
				}else {
					holder.tvBillSubDetail.setText("");
				}
			}else {
				holder.tvBillSubDetail.setText("");
			}
		}


		//金额前的符号+/-
		String tradeType = historyProductVo.getTradeType();//交易类型
		// Only RECHARGE gets "+"; every other type, including null or empty, gets "-". The amount
		// is shown as returned, without reformatting.
		if(!TextUtils.isEmpty(tradeType) && tradeType.equals("RECHARGE")){//充值
			holder.tvBillNum.setText("+"+historyProductVo.getAmount());
		}else{
			holder.tvBillNum.setText("-" + historyProductVo.getAmount());
		}


		// RECHARGE, UNFREEZE_WITHDRAW and WITHDRAW get the income icon, so a WITHDRAW row pairs a
		// "-" amount with the income icon.
		if(!TextUtils.isEmpty(tradeType) &&
				(tradeType.equals("RECHARGE")||
						tradeType.equals("UNFREEZE_WITHDRAW")||
						tradeType.equals("WITHDRAW"))){
			holder.ivBillPic.setBackground(mContext.getResources().getDrawable(DrawableIds.bill_income));
		}else{
			holder.ivBillPic.setBackground(mContext.getResources().getDrawable(DrawableIds.bill_expense));
		}

		// A new listener is attached on each bind, capturing this row's item, so a recycled row
		// reports its current entry.
		holder.rlBillItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onClickItem != null){
					onClickItem.clickItem(historyProductVo);
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching, so the parent's layout params apply and
		// RecyclerView adds the view itself.
		View view = LayoutInflater.from(mContext).inflate(LayoutIds.item_wallet_balance_bill,parent,false);
		return new ViewHolder(view);
	}

	/**
	 * View lookups run once per holder and are reused on each rebind.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder{

		public final View mView;
		public ImageView ivBillPic;
		public TextView tvBillTitle;
		public TextView tvBillNum;
		public TextView tvBillData;
		public TextView tvBillSubDetail;
		public RelativeLayout rlBillItem;

		public ViewHolder(View view) {
			super(view);
			mView = view;
			ivBillPic = (ImageView)view.findViewById(ViewIds.ivBillPic);
			tvBillTitle = (TextView)view.findViewById(ViewIds.tvBillTitle);
			tvBillNum = (TextView)view.findViewById(ViewIds.tvBillNum);
			tvBillData = (TextView)view.findViewById(ViewIds.tvBillData);
			tvBillSubDetail = (TextView)view.findViewById(ViewIds.tvBillSubDetail);
			rlBillItem = (RelativeLayout)view.findViewById(ViewIds.rlBillItem);

		}

	}

	public interface OnClickItem {
		public void clickItem(WalletOrderItemVo historyProductVoc);
	}
	public void setOnClickItem(OnClickItem onClickItem) {
		this.onClickItem = onClickItem;
	}
}
