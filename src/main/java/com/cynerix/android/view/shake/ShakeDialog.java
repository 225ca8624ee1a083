/*
 * Shows the result of one shake in a full-screen panel. The constructor passes a status code and
 * the shake data to createDialog. It inflates one layout that holds three sibling panels (fail,
 * coupon, special) and makes visible the one the status picks. On the coupon panel, a user whose
 * id is not "0" can ask ShakeControllerImp for the coupon, and the callback set on that controller
 * then opens a confirmation dialog. A user whose id is "0" is sent to another activity instead.
 * The isShowed flag is shared by these callbacks and lets only one confirmation dialog be open at
 * a time.
 */
package com.cynerix.android.view.shake;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ShakeControllerCallback;
import com.cynerix.android.controller.imp.ShakeControllerImp;
import com.cynerix.android.model.LuckyCouponVo;
import com.cynerix.android.model.ShakeInfoVo;
import com.cynerix.android.network.UserAgent;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.MyCynerixLoginActivity;
import com.cynerix.android.view.widget.CynerixShakeDialog;

public class ShakeDialog extends Dialog{
	private BaseActivity context;
	private ShakeControllerImp shakeControllerImp;
	/**
	 * True while a confirmation dialog opened by this panel is showing. It is checked before
	 * show() and cleared by either OK button, so a repeated callback does not stack a second
	 * dialog.
	 */
	private boolean isShowed;
	/**
	 * closeBtn points at the close button of the chosen panel and stays null for status 2 or an
	 * unknown status. closeSpecialBtn is looked up on every build.
	 */
	private TextView closeBtn,closeSpecialBtn;
	private ShakeInfoVo shakeInfo;
	/**
	 * Read from the UserAgent only when the coupon panel is built. The value "0" picks the login
	 * path in both the button label and the click handler.
	 */
	private String userID;
	public ShakeDialog(BaseActivity context, int theme, int status, ShakeInfoVo shakeInfo,UserAgent userAgent) {
		super(context, theme);
		this.context = context;
		this.shakeControllerImp = new ShakeControllerImp(context);
		this.isShowed = false;
		// The layout and status are fixed here for the dialog's whole life, so showing a different
		// result needs a new ShakeDialog.
		createDialog(status, shakeInfo,userAgent);
	}
	
	private void createDialog(int status, final ShakeInfoVo shakeInfoVo, final UserAgent userAgent){
		this.shakeInfo = shakeInfoVo;
		
		View layout = View.inflate(getContext(), R.layout.shake_dialog, null);
		// The three panels share one layout. Each numbered case below sets exactly one of them
		// VISIBLE and the other two GONE, so they never overlap.
		final RelativeLayout shakeFailLayout = (RelativeLayout) layout.findViewById(R.id.shake_fail_layout);
		final RelativeLayout shakeCouponLayout = (RelativeLayout) layout.findViewById(R.id.shake_coupon_layout);
		final RelativeLayout shakeSpecialLayout = (RelativeLayout) layout.findViewById(R.id.shake_special_layout);
		// Looked up before the switch because the special panel's close button is needed for
		// status 2 and also after a coupon is bound.
		closeSpecialBtn = (TextView) layout.findViewById(R.id.shake_special_close_btn);
		
		/**
		 * status：0为未摇中，1为摇到优惠券，2显示特别页面
		 */
		switch(status){
		case 0:
			shakeFailLayout.setVisibility(View.VISIBLE);
			shakeCouponLayout.setVisibility(View.GONE);
			shakeSpecialLayout.setVisibility(View.GONE);
			
			closeBtn = (TextView) layout.findViewById(R.id.shake_fail_close_btn);
			TextView failContent = (TextView) layout.findViewById(R.id.shake_fail_content);
			failContent.setText(shakeInfo.getFailTip());
			break;
		case 1:
			shakeCouponLayout.setVisibility(View.VISIBLE);
			shakeFailLayout.setVisibility(View.GONE);
			shakeSpecialLayout.setVisibility(View.GONE);
			
			closeBtn = (TextView) layout.findViewById(R.id.shake_coupon_close_btn);
			TextView couponTitle = (TextView) layout.findViewById(R.id.shake_coupon_title);
			TextView couponPriceTitle = (TextView) layout.findViewById(R.id.shake_coupon_price_title);
			TextView couponPriceDetail = (TextView) layout.findViewById(R.id.shake_coupon_price_detail);
			final Button couponLoginBtn = (Button) layout.findViewById(R.id.shake_coupon_login_get_btn);

			LuckyCouponVo coupon = shakeInfo.getCoupon();
			// With no coupon, the title and price views keep their layout defaults, but the button
			// below is still labelled and wired.
			if(coupon!=null){
				String title = String.format(getContext().getResources().getString(R.string.shake_msg_coupon_title), coupon.getPrize());
				couponTitle.setText(title);
				// The title shows the money label followed by the prize, and the detail shows the
				// prize followed by the unit. For a prize of 20 they read label+"20" and
				// "20"+unit.
				couponPriceTitle.setText(getContext().getResources().getString(R.string.common_money_label_cn)+coupon.getPrize());
				couponPriceDetail.setText(coupon.getPrize()+getContext().getResources().getString(R.string.common_money_unit));
			}
			userID=userAgent.getUserId();
			if(!"0".equals(userID)){
				couponLoginBtn.setText(getContext().getResources().getString(R.string.shake_btn_get));
			}else{
				couponLoginBtn.setText(getContext().getResources().getString(R.string.shake_btn_login));
			}
			couponLoginBtn.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					if(!"0".equals(userID)){
						// Without a coupon there is no code to request, so the click does nothing.
						if(shakeInfo.getCoupon()==null){
							return;
						}
						// Hiding the coupon panel at once stops the button from being pressed
						// again while the request runs.
						shakeCouponLayout.setVisibility(View.GONE);
						
						shakeControllerImp.getMemberCoupon(shakeInfo.getCoupon().getCouponCode());
						// Only onReceivedMemberCoupon acts. The other three methods of this
						// callback do nothing on this screen.
						shakeControllerImp.setShakeCouponCallback(new ShakeControllerCallback() {
							@Override
							public void onReceivedShakeInfo(ShakeInfoVo obj) {
							}
							
							@Override
							public void onReceivedMemberCoupon(boolean isflag) {
								CynerixShakeDialog.Builder cynerixBuilder= new CynerixShakeDialog.Builder(context);
								cynerixBuilder.setTitle(getContext().getResources().getString(R.string.shake_msg_receive_tip));
								cynerixBuilder.create();
								CynerixShakeDialog dialog;
								// isflag picks the success or failure message. Both OK buttons
								// clear isShowed and dismiss the message dialog and then this
								// panel.
								if(isflag){
									dialog = cynerixBuilder.setMessage(getContext().getResources().getString(R.string.shake_bind_coupon_success))
									.setPositiveButtonText(getContext().getResources().getString(R.string.common_ok), new DialogInterface.OnClickListener(){
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													isShowed = false;
													// On success the panel switches to the special view
													// before it is dismissed.
													shakeSpecialLayout.setVisibility(View.VISIBLE);
													shakeCouponLayout.setVisibility(View.GONE);
													shakeFailLayout.setVisibility(View.GONE);
													
													dialog.dismiss();
													dismiss();
												}
										}).create();
									// Not cancelable, so only OK can close it. This keeps the
									// reset of isShowed on the only way out.
									dialog.setCancelable(false);
								}else{
									dialog = cynerixBuilder.setMessage(getContext().getResources().getString(R.string.shake_bind_coupon_fail))
									.setPositiveButtonText(getContext().getResources().getString(R.string.common_ok), new DialogInterface.OnClickListener(){
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											isShowed = false;
											dialog.dismiss();
											dismiss();
										}}).create();
									dialog.setCancelable(false);
								}
								
								// Shows the new dialog only if no earlier one is still open.
								if(!isShowed){
									isShowed = true;
									dialog.show();
								}
							}

							@Override
							public void onReceivedShakeCount(int shakeCount) {
								
							}

							@Override
							public void onReceivedLuckyShakeDesc(String desc) {
								
							}

						});
					}else{
						// This panel is dismissed before the other activity starts.
						dismiss();
						Intent intent = new Intent(getContext(), MyCynerixLoginActivity.class);
						getContext().startActivity(intent);
					}
					
				}
			});
			
			break;
		case 2:
			shakeSpecialLayout.setVisibility(View.VISIBLE);
			shakeCouponLayout.setVisibility(View.GONE);
			shakeFailLayout.setVisibility(View.GONE);
			break;
		default:
			// No panel is made visible and closeBtn stays null, so only the special close button
			// gets a listener.
			Log.d("ShakeDialog", "Data Error, wrong branch");
			break;
		}
		
		// The null check covers status 2 and unknown statuses, where no close button was looked
		// up.
		if(closeBtn!=null){
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		
		if(closeSpecialBtn!=null){
			closeSpecialBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		// Set last, after every panel, text and listener is configured.
		setContentView(layout);
	}
	
	/**
	 * Takes a View like a click handler but has an empty body, as do the next two methods, so
	 * calling any of them has no effect.
	 */
	public void loginGetCoupon(View view){
		
	}
	
	public void shareLucky(View view){
		
	}
	
	public void gotoProductDetail(View view){
	}
}
