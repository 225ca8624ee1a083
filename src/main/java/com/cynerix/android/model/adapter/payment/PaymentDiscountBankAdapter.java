/*
 * Lists banks offering payment discounts on top of ListBaseAdapter, which gets its row holders
 * from onCreateViewHolder. Each PaymentDiscountBankHolder finds its views in bindView and fills
 * them in bindData. It shows the bank name and loads a resized logo through the hosting
 * BaseActivity. It then shows or hides the discount line based on the bank's state and the payment
 * amount given at construction.
 */
package com.cynerix.android.model.adapter.payment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.adapter.ListBaseAdapter;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.Payment.PaymentInitPreferentBankVo;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

import app.links.AppUtils;

/**优惠银行列表*/
public class PaymentDiscountBankAdapter extends ListBaseAdapter {

	/**支付的金额*/
	private int payMoney;
	/**
	 * payMoney is fixed for the adapter's life and caps which default discounts are shown.
	 */
	public PaymentDiscountBankAdapter(Context context,
			List<PaymentInitPreferentBankVo> items,int payMoney) {
		super(context, items);
		this.payMoney = payMoney;
	}

	@Override
	public ListBaseAdapter.BaseHolder onCreateViewHolder() {
		// Every row uses this layout and holder type.
		return new PaymentDiscountBankHolder(getContext(), LayoutIds.n_list_item_payment_discount_bank);
	}
	
	class ViewHolder {
		public ImageView iv_payment_discount_bank_icon;//优惠银行图标
		public TextView tv_payment_discount_bank_name;//优惠银行名称
		public TextView tv_payment_discount_bank_minus_money;//减免金额
		public TextView tv_payment_discount_bank_flag;//减图标
		public LinearLayout ll_payment_discount_bank_minus;//减免优惠部分
	}
	
	class PaymentDiscountBankHolder extends ListBaseAdapter.BaseHolder{
		ImageView iv_payment_discount_bank_icon;//优惠银行图标
		TextView tv_payment_discount_bank_name;//优惠银行名称
		TextView tv_payment_discount_bank_minus_money;//减免金额
		TextView tv_payment_discount_bank_flag;//减图标
		LinearLayout ll_payment_discount_bank_minus;//减免优惠部分

		public PaymentDiscountBankHolder(Context aContext, int aResid) {
			
			super(aContext, aResid);
		}

		@Override
		public void bindData(Object data) {
			// Items must be PaymentInitPreferentBankVo; anything else fails this cast.
			bindData((PaymentInitPreferentBankVo)data);
		}

		@Override
		protected void bindView(View view) {
			//优惠银行图标
			iv_payment_discount_bank_icon = (ImageView)view.findViewById(ViewIds.iv_payment_discount_bank_icon);
			//优惠银行名称
			tv_payment_discount_bank_name = (TextView)view.findViewById(ViewIds.tv_payment_discount_bank_name);
			//减图标
			tv_payment_discount_bank_flag =(TextView)view.findViewById(ViewIds.tv_payment_discount_bank_flag);
			
			//减免优惠部分
			ll_payment_discount_bank_minus = (LinearLayout)view.findViewById(ViewIds.ll_payment_discount_bank_minus);
			//减免金额
			tv_payment_discount_bank_minus_money = (TextView)view.findViewById(ViewIds.tv_payment_discount_bank_minus_money);
			
			
		}
		
		public void bindData(PaymentInitPreferentBankVo data){
			// The adapter's context is cast to BaseActivity below, so it must be one. The logo URL
			// is sized to 34dp square in pixels, with a placeholder until it loads.
			tv_payment_discount_bank_name.setText(data.getBankName());
			
			((BaseActivity)PaymentDiscountBankAdapter.this.getContext()).loadImage(
					new AppUtils().buildResizedImageUrl(
					data.getLogo(), ViewUtils.dp2px(PaymentDiscountBankAdapter.this.getContext(), 34),ViewUtils.dp2px(PaymentDiscountBankAdapter.this.getContext(), 34)
					), iv_payment_discount_bank_icon,DrawableIds.bank_logo_placeholder);
			/****  优惠金额和减优惠一起出来  ****/
			boolean flag = false;
			// Default state shows the discount only when it is positive and strictly below
			// payMoney. With payMoney 100, a discount of 10 shows "可再减￥10", while 0 or 100 hides
			// it. getPreferentialAmount must be non-null.
			if(data.getState() == Settings.Pay.BankState.DISCOUNT_DEFAULT.state){//优惠默认样式
				if(data.getPreferentialAmount().signum() > 0
						&&data.getPreferentialAmount().compareTo(java.math.BigDecimal.valueOf(payMoney)) < 0){
					flag = true;
				}
				if(flag){
					tv_payment_discount_bank_minus_money.setText("订单金额可再减￥"+data.getPreferentialAmount());
				}
				// The minus sign and the discount block are shown or hidden together. When hidden,
				// the text set on an earlier bind stays but cannot be seen.
				ViewHelper.setVisibilityAll((flag)?View.VISIBLE:View.GONE, tv_payment_discount_bank_flag,ll_payment_discount_bank_minus);
			}
			else if(data.getState()== Settings.Pay.BankState.DISCOUNT_REBATE.state){//返利
				// Rebate banks always show the fixed rebate text, whatever the amount.
				ViewHelper.setVisibilityAll(View.VISIBLE, tv_payment_discount_bank_flag,ll_payment_discount_bank_minus);
				tv_payment_discount_bank_minus_money.setText("支付可享返利");
			}else{
				// Any other state hides both views; the earlier text is left in place but hidden.
				ViewHelper.setVisibilityAll(View.GONE, tv_payment_discount_bank_flag,ll_payment_discount_bank_minus);
			}
		}
	}

}
