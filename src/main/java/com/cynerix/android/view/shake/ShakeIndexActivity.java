/*
 * Runs the shake screen. onCreate builds a ShakeControllerImp, starts its listener and shows a
 * loading view. The bindViews override hooks four controller callbacks and then asks for the shake
 * count and the lucky description. The count callback fills a counter with the number in red and
 * closes the loading view. The animation callback shows or hides the shake image. The share
 * callback draws a coupon card, captures the window into a bitmap and opens a share sheet whose
 * buttons send the same formatted text to a mail chooser or through the inherited controller. The
 * bitmap and the post listener live in fields and are released in onDestroy.
 */
package com.cynerix.android.view.shake;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnShakeAnimaControllerCallback;
import com.cynerix.android.controller.callback.OnShareDialogControllerCallback;
import com.cynerix.android.controller.callback.ShakeControllerCallback;
import com.cynerix.android.controller.callback.ShakeLuckyControllerCallback;
import com.cynerix.android.controller.imp.ShakeControllerImp;
import com.cynerix.android.model.ShakeInfoVo;
import com.cynerix.android.util.NetTools;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.impl.UMShakeServiceFactory;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShakeIndexActivity extends BaseActivity{
	
	private TextView shakeCountText,shakeDescText;
	private ShakeControllerImp shakeControllerImp;
	/**
	 * timesTip is the count template, loaded once. htmlCode and tipText are rebuilt on every
	 * count, so the callback only needs timesTip.
	 */
	private String timesTip,htmlCode,tipText;
	/**
	 * Latest window capture. It is replaced on each share, passed to the mail and SINA targets,
	 * and recycled in onDestroy.
	 */
	private Bitmap bitmap;
	private RelativeLayout shakeCouponLayout;
	private ImageView shakeAnima;
	private AnimationDrawable animationDrawable;
	/**
	 * Kept so the next circle share and onDestroy can unregister it.
	 */
	private SocializeListeners.SnsPostListener mSnsPostListener;
	/**
	 * Used only to unregister the shake listener in onPause.
	 */
	private UMShakeService shakeController;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(R.string.shake_name));
		setContentView(R.layout.activity_shake);
		
		shakeControllerImp = new ShakeControllerImp(this);
		// The listener runs from here until the back button or onDestroy stops it.
		shakeControllerImp.startListener();
		shakeController=UMShakeServiceFactory.getShakeService("com.umeng.share");
		// Stays up until the first shake count reply dismisses it.
		showLoadingView();
		init();
	}
	
	@Override
	public void findViews() {
		shakeCountText = (TextView) findViewById(R.id.shake_count);
		shakeDescText = (TextView) findViewById(R.id.shake_desc);
		shakeAnima = (ImageView) findViewById(R.id.shake_anima);
		shakeCouponLayout = (RelativeLayout) findViewById(R.id.shake_coupon_layout);
	}

	@Override
	public void bindViews() {
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shakeControllerImp.stopListener();
				shakeControllerImp.gotoHomeActivity();
			}
		});
		// Hidden until the controller reports OnShake(true).
		shakeAnima.setVisibility(View.GONE);
		Drawable drawable = getResources().getDrawable(R.drawable.shake_anima);
		shakeAnima.setImageDrawable(drawable);
		
		timesTip = getResources().getString(R.string.shake_times);
		// The count starts at 0: "<font color=\"red\"> 0 </font>" fills the template's
		// placeholder, and Html.fromHtml renders the number in red. A count of 3 gives the same
		// markup with 3.
		htmlCode = "<font color=\"red\"> " + String.valueOf(0) + " </font>";
		tipText = String.format(timesTip, htmlCode);
		shakeCountText.setText(Html.fromHtml(tipText));
		
		shakeControllerImp.setShakeCountCallback(new ShakeControllerCallback() {
			@Override
			public void onReceivedShakeInfo(ShakeInfoVo obj) {
				
			}

			@Override
			public void onReceivedShakeCount(int ShakeCount) {
				// Both branches close the loading view, but only a connected device updates the
				// text, so offline the last count shown (0 at first) remains.
				if(NetTools.isConnect(ShakeIndexActivity.this)){
					htmlCode = "<font color=\"red\"> " + String.valueOf(ShakeCount) + " </font>";
					tipText = String.format(timesTip, htmlCode);
					shakeCountText.setText(Html.fromHtml(tipText));
					loadingView.dismiss();//关闭加载进度条
				}else{
					loadingView.dismiss();
				}
				
			}

			@Override
			public void onReceivedLuckyShakeDesc(String desc) {
				
			}

			@Override
			public void onReceivedMemberCoupon(boolean isflag) {
				
			}
		});
		
		shakeControllerImp.setShakeLuckyControllerCallback(new ShakeLuckyControllerCallback() {
			@Override
			public void onReceivedLuckyShakeDesc(String desc) {
				// A null description leaves the previous text in place.
				if(desc!=null){
					shakeDescText.setText(desc);
				}
			}
		});
		
		// Issued after the callbacks are set, so the replies reach them.
		shakeControllerImp.getShakeCount();
		shakeControllerImp.getShakeLuckyDesc();
		
		shakeControllerImp.setOnShakeAnimaControllerCallback(new OnShakeAnimaControllerCallback() {
			@Override
			public void OnShake(boolean isShakeAnima) {
				if(isShakeAnima){
					// Keeps the image's background drawable so onDestroy can detach it. The false
					// branch hides the image and clears its animation.
					animationDrawable = (AnimationDrawable) shakeAnima.getBackground();
					shakeAnima.setVisibility(View.VISIBLE);
				}else{
					shakeAnima.setVisibility(View.GONE);
					shakeAnima.clearAnimation();
				}
			}
		});
		
		shakeControllerImp.setOnShareDialogControllerCallback(new OnShareDialogControllerCallback() {
			@Override
			public void OnShake(String couponPrice) {
				// The card is filled and captured first, so the bitmap exists before any share
				// button can pass it on.
				getTakeScreenShot(couponPrice);
				showShareTip(couponPrice);
			}
		});
	}
	
	private void getTakeScreenShot(String couponPrice){
		// Makes the coupon card visible with the price, using the same three texts as ShakeDialog,
		// so the capture below includes it.
		shakeCouponLayout.setVisibility(View.VISIBLE);
		TextView couponTitle = (TextView) findViewById(R.id.shake_coupon_title);
		TextView couponPriceTitle = (TextView) findViewById(R.id.shake_coupon_price_title);
		TextView couponPriceDetail = (TextView) findViewById(R.id.shake_coupon_price_detail);
		couponTitle.setText(String.format(getResources().getString(R.string.shake_msg_coupon_title), couponPrice));
		couponPriceTitle.setText(getResources().getString(R.string.common_money_label_cn)+couponPrice);
		couponPriceDetail.setText(couponPrice+getResources().getString(R.string.common_money_unit));
		
		getWindow().getDecorView().setDrawingCacheEnabled(true);
		// Destroying and then rebuilding the cache makes the capture reflect the card just filled
		// in, not an earlier frame.
		getWindow().getDecorView().destroyDrawingCache();
		getWindow().getDecorView().buildDrawingCache();
		// The previous capture is recycled and dropped before the new one is taken.
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = null;
		}
		bitmap = getWindow().getDecorView().getDrawingCache();
	}
	
	private void showShareTip(final String couponPrice){
		//加载底部弹出页面
		View priceLayout = 
				View.inflate(this, R.layout.activity_share_layout, null);	   	
			Button cancelButton = (Button)priceLayout.findViewById(R.id.cancel_btn);
			Button sinaButton = (Button)priceLayout.findViewById(R.id.share_sina_btn);
			Button weixinButton = (Button)priceLayout.findViewById(R.id.share_weixin_btn);
			Button weixinFriendsButton = (Button)priceLayout.findViewById(R.id.share_weixin_friends_btn);
			Button mailButton = (Button)priceLayout.findViewById(R.id.share_collect_btn);
			
			mailButton.setBackgroundResource(R.drawable.btn_share_mail_selector);
			TextView mailTitle = (TextView)priceLayout.findViewById(R.id.share_collect_title);
			mailTitle.setText(getString(R.string.common_share_to_email_reception));
			RelativeLayout mailLayout = (RelativeLayout)priceLayout.findViewById(R.id.share_mail_layout);
			// The layout with id share_mail_layout is hidden. The collect button is restyled and
			// relabelled as the mail entry.
			mailLayout.setVisibility(View.GONE);
			final Dialog dialog = new Dialog(this, R.style.dialog_Fullscreen);
			dialog.setContentView(priceLayout);
			dialog.show();
			// Hides the card on any dismissal, including the back key. The buttons also hide it
			// themselves.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					shakeCouponLayout.setVisibility(View.INVISIBLE);
				}
			});
			
			//相应点击事件
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					shakeCouponLayout.setVisibility(View.INVISIBLE);
					// Only cancel resumes the controller's listener. The share buttons leave it as
					// it is.
					shakeControllerImp.resumeListener();
				}
			});
			sinaButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					shakeCouponLayout.setVisibility(View.INVISIBLE);
					sinaShake(couponPrice,bitmap);
				}
			});
			weixinButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					shakeCouponLayout.setVisibility(View.INVISIBLE);
					weixin(couponPrice);
				}
			});
			weixinFriendsButton.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					shakeCouponLayout.setVisibility(View.INVISIBLE);
					weixinFriends(couponPrice);
				}
			});
			mailButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					shakeCouponLayout.setVisibility(View.INVISIBLE);
					
					sendMail(couponPrice, bitmap);
				}
			});
	}
	
	/**
	 * 使用邮件分享
	 * @param couponPrice
	 * @param bitmap
	 */
	public void sendMail(String couponPrice,Bitmap bitmap) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("message/rfc822");
		
		String str = getResources().getString(R.string.common_shake_context_shake);
	 	String htmlCode = "<font color=\"red\"> " + couponPrice + " </font>";
	 	String strText = String.format(str, htmlCode);

	 	// ACTION_SENDTO with mailto: data offers only apps that handle that scheme in the chooser.
	 	Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
	 	intent.setType("image/png");
	 	intent.setData(Uri.parse("mailto:"));

	 	intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "每天摇一摇优惠券、超低价产品不间断！");//标题
	 	intent.putExtra(android.content.Intent.EXTRA_TEXT, "" + Html.fromHtml(strText));
	 	// insertImage stores the bitmap in the media store and returns a URI string, which is
	 	// attached as the stream.
	 	intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null)));
	 	startActivity(Intent.createChooser(intent, "发送邮件"));
	}
	
	/**
	 * 使用新浪微博分享
	 * @param couponPrice
	 * @param bitmap
	 */
	public void sinaShake(String couponPrice,Bitmap bitmap){
		String str = getResources().getString(R.string.common_shake_context_shake);
	 	String htmlCode = "<font color=\"red\"> " + couponPrice + " </font>";
	 	String strText = String.format(str, htmlCode);
	 	// Concatenating with "" turns the Spanned from Html.fromHtml into a plain String, so the
	 	// text is posted without the red styling.
	 	controller.setShareContent("" + Html.fromHtml(strText));

		UMImage urlImage = new UMImage(this, bitmap);
		controller.setShareMedia(urlImage);
		controller.postShare(this, SHARE_MEDIA.SINA, null);
	}
	
	/**
	 * 使用微信分享
	 * @param couponPrice
	 */
	public void weixin(String couponPrice) {
		// A new handler is built and added with appID and appSecret on each share.
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();
		
		//设置微信好友分享内容
		String str = getResources().getString(R.string.common_shake_context_shake);
	 	String htmlCode = "<font color=\"red\"> " + couponPrice + " </font>";
	 	String strText = String.format(str, htmlCode);
	 	
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent("" + Html.fromHtml(strText));
		controller.setShareMedia(weixinContent);
		
		controller.postShare(this, SHARE_MEDIA.WEIXIN, null);
	}
	
	/**
	 * 使用微信朋友圈分享
	 * @param couponPrice
	 */
	public void weixinFriends(String couponPrice) {
		//微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		// setToCircle(true) points this handler at WEIXIN_CIRCLE rather than WEIXIN.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
		String str = getResources().getString(R.string.common_shake_context_shake);
	 	String htmlCode = "<font color=\"red\"> " + couponPrice + " </font>";
	 	String strText = String.format(str, htmlCode);
	 
	 	CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("" + Html.fromHtml(strText));
		controller.setShareMedia(circleMedia);
		
	 	//添加监听器
		if (mSnsPostListener != null) {
			// Unregisters the previous listener so repeated shares do not leave several listeners
			// answering one post.
			controller.unregisterListener(mSnsPostListener);
		}
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
				
			}
			@Override
			public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
				// A status of 200 shows the first toast; any other status shows the second.
				if (arg1 == 200) {
					Toast.makeText(cynerixApplication, "分享朋友圈成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(cynerixApplication, "分享朋友圈失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		controller.registerListener(mSnsPostListener);
		controller.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, null);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shake listener, unregisters the post listener, recycles the capture and
		// detaches the animation.
		shakeControllerImp.stopListener();
		if (mSnsPostListener != null) {
			controller.unregisterListener(mSnsPostListener);
			mSnsPostListener = null;
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if(animationDrawable!=null){
			// Clearing the callback drops the drawable's reference back to its view.
			animationDrawable.setCallback(null);
			animationDrawable = null;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics page that onPause ends under the same name.
		MobclickAgent.onResume(this); 
		MobclickAgent.onPageStart("摇一摇");
	}
	
	@Override
	protected void onPause() {
		// Unregisters the shake listener before super.onPause.
		shakeController.unregisterShakeListener(this);
		super.onPause();
		MobclickAgent.onPause(this); 
		MobclickAgent.onPageEnd("摇一摇");
	}
}
