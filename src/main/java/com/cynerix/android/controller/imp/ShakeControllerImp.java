/*
 * Runs a phone-shake lottery screen. After startListener registers its listeners, each detected
 * shake vibrates the device, plays a sound, pauses detection and fetches the lottery result. Every
 * remote call runs on its own new thread: the shake count, result, coupon claim and description.
 * So do the animation flag and share request. Each thread posts a Message whose what code tells
 * the handler which registered callback to call. The result callback picks a winning or losing
 * dialog and sound. Dismissing that dialog restarts detection and refreshes the remaining shake
 * count, and stopListener pauses detection and releases the player.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.cynerix.android.R;
import com.cynerix.android.business.imp.ShakeBusunessImp;
import com.cynerix.android.controller.callback.OnShakeAnimaControllerCallback;
import com.cynerix.android.controller.callback.OnShakeAnimaListener;
import com.cynerix.android.controller.callback.OnShareDialogControllerCallback;
import com.cynerix.android.controller.callback.ShakeControllerCallback;
import com.cynerix.android.controller.callback.ShakeLuckyControllerCallback;
import com.cynerix.android.model.ShakeInfoVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.shake.ShakeDialog;
import com.cynerix.android.view.shake.ShakeListener;
import com.cynerix.android.view.shake.ShakeListener.OnShakeListener;

public class ShakeControllerImp extends BaseControllerImp{
	/**
	 * Message what codes; each one selects a single callback in handleMessage. They form a
	 * separate value space from the lottery status constants below, so SHAKE_COUNT_RECEIVED and
	 * SHAKE_COUPON can both be 1.
	 */
	private static final int SHAKE_COUNT_RECEIVED=1;
	private static final int SHAKE_INFO_RECEIVED=2;
	private static final int SHAKE_INFO_MEMBERCOUPON=3;
	private static final int SHAKE_LUCKY_DESC=4;
	private static final int SHAKE_ANIMA=5;
	private static final int SHAKE_DIALOG=6;//分享对话
	/**
	 * Lottery status values matched against getLotteryStatus(). Only SHAKE_COUPON counts as a win,
	 * and every other value gets a losing dialog built with SHAKE_FAIL as its type.
	 */
	public static final int SHAKE_FAIL=0;
	public static final int SHAKE_COUPON=1;
	public static final int SHAKE_SPECIAL=2;
	/**
	 * Three slots of the same interface, each read by one handler case. onReceivedShakeInfo goes
	 * to shakeControllerCallback, onReceivedShakeCount to shakeCountCallback and
	 * onReceivedMemberCoupon to shakeCouponCallback, so different listeners can own each result.
	 */
	private ShakeControllerCallback shakeControllerCallback;
	private ShakeControllerCallback shakeCountCallback;
	private ShakeControllerCallback shakeCouponCallback;
	private ShakeLuckyControllerCallback shakeLuckyControllerCallback;
	private OnShakeAnimaControllerCallback onShakeAnimaControllerCallback;
	 private OnShareDialogControllerCallback onShareDialogControllerCallback;
	/**震动监听器*/
	private ShakeListener shakeListener;
	private ShakeBusunessImp shakeBusunessImp;
	
	/**
	 * Last lottery result received, kept for resumeListener. A failed fetch stores null here,
	 * which clears it.
	 */
	private ShakeInfoVo shakeInfoVo;
	/**
	 * Only the BaseActivity constructor sets this. Shake handling, dialogs, sounds and
	 * gotoHomeActivity all read it.
	 */
	private BaseActivity context;
	
	/**
	 * Current sound player. A shake releases the previous one and creates the shake sound, then
	 * the result handler swaps in the win or lose sound.
	 */
	private MediaPlayer mediaPlayer;
	@SuppressLint("HandlerLeak")
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
			case SHAKE_COUNT_RECEIVED:
				if(shakeCountCallback!=null){
					shakeCountCallback.onReceivedShakeCount((Integer)msg.obj);
				}
				
				break;
			case SHAKE_INFO_RECEIVED:
				if(shakeControllerCallback!=null){
					// After a failed fetch obj is null, and the cast passes that null on to the
					// callback.
					shakeControllerCallback.onReceivedShakeInfo((ShakeInfoVo)msg.obj);
				}
				break;
			case SHAKE_INFO_MEMBERCOUPON:
				if(shakeCouponCallback!=null){
					shakeCouponCallback.onReceivedMemberCoupon((Boolean)msg.obj);
				}
				break;
			case SHAKE_LUCKY_DESC:
				if(shakeLuckyControllerCallback!=null){
					shakeLuckyControllerCallback.onReceivedLuckyShakeDesc((String)msg.obj);
				}
				break;
			case SHAKE_ANIMA:
				if(onShakeAnimaControllerCallback!=null){
					onShakeAnimaControllerCallback.OnShake((Boolean)msg.obj);
				}
				break;
			case SHAKE_DIALOG:
				if(onShareDialogControllerCallback!=null){
					onShareDialogControllerCallback.OnShake((String)msg.obj);
				}
				break;
			default:
				break;
			}
			
		};
	};
	/**
	 * With this constructor the context field stays null, so the code that reads it needs the
	 * BaseActivity form.
	 */
	public ShakeControllerImp(Context context) {
		super(context);
		shakeListener=new ShakeListener(context);
		shakeBusunessImp=new ShakeBusunessImp();
	}
	/**
	 * A BaseActivity argument selects this more specific overload at compile time.
	 */
	public ShakeControllerImp(BaseActivity context) {
		super(context);
		this.context=context;
		shakeListener=new ShakeListener(context);
		shakeBusunessImp=new ShakeBusunessImp();
	}
	/**分享对话*/
	public void getShareDialog(final String couponPrice){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Message msg=new Message();
					msg.what=SHAKE_DIALOG;
					msg.obj=couponPrice;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**领取优惠券*/
	public void getMemberCoupon(final String couponCode){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					boolean isflag=shakeBusunessImp.memberCouponLoad(cynerixApplication.getHeaders(), cynerixApplication.getUserAgent(), couponCode);
					Message msg=new Message();
					msg.what=SHAKE_INFO_MEMBERCOUPON;
					msg.obj=isflag;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}
	
	/**获取摇一摇次数*/
	public void getShakeCount(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					int shakeCount=shakeBusunessImp.getShakeCount(cynerixApplication.getHeaders(), cynerixApplication.getUserAgent());
					Message msg=new Message();
					msg.what=SHAKE_COUNT_RECEIVED;
					msg.obj=shakeCount;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}
	
	public void getShakeInfo(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Waits 2000 ms before fetching, so the result arrives at least two seconds
					// after the call. An interrupted sleep is caught below in the same way as a
					// failed fetch.
					Thread.sleep(2000);
					Message msg=new Message();
					// The message is built before the fetch; if the fetch fails, a message with no
					// result is sent instead.
					ShakeInfoVo shakeInfo=shakeBusunessImp.getShakeinfo(cynerixApplication.getHeaders(), cynerixApplication.getUserAgent());
					msg.what=SHAKE_INFO_RECEIVED;
					msg.obj=shakeInfo;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// Unlike the other fetches, a failure here still reaches the result callback
					// with obj null. That lets the shake handler stop the animation and re-arm
					// detection.
					handler.sendEmptyMessage(SHAKE_INFO_RECEIVED);
				}
			}
		}).start();
	}
	/**
	 * Sends only the headers, without the user agent, and posts the description string to the
	 * lucky-description slot.
	 */
	public void getShakeLuckyDesc(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String desc=shakeBusunessImp.getLuckyShakeDesc(cynerixApplication.getHeaders());
					Message msg=new Message();
					msg.what=SHAKE_LUCKY_DESC;
					msg.obj=desc;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Registers the animation listener and the shake listener; shakes are only handled after this
	 * runs. It never calls start() on shakeListener itself.
	 */
	public void startListener(){
		shakeListener.setOnShakeAnimaListener(new OnShakeAnimaListener() {
			
			@Override
			public void OnShake(final boolean isShakeAnima) {
				// The flag goes through a new thread to the handler, so the animation callback
				// runs on the handler's thread whatever thread the listener fires from.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Message msg=new Message();
							msg.what=SHAKE_ANIMA;
							msg.obj=isShakeAnima;
							handler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
				
			}
		});
		//注册监听器
		shakeListener.setOnShakeListener(new OnShakeListener() {
			@Override
			public void onShake() {
				//震动手机
				Vibrator vibrator=(Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
				// Pattern: wait 100 ms, vibrate 10 ms, pause 100 ms, vibrate 1000 ms. A repeat
				// index of -1 plays it once.
				vibrator.vibrate(new long[]{100,10,100,1000},-1);
				//播放音频
				if(mediaPlayer!=null){
					mediaPlayer.release();
				}
				
				mediaPlayer=MediaPlayer.create(context, R.raw.shake_sound);
				// The shake sound releases its own player when it finishes.
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mediaPlayer.start();
				//暂停监听器 回复监听器交给Dialog消失事件
				shakeListener.stop();
				// Installs a fresh result callback on every shake, which overwrites any
				// shakeControllerCallback set earlier through the setter.
				setShakeControllerCallback(new ShakeControllerCallback() {
					
					@Override
					public void onReceivedShakeInfo(ShakeInfoVo shakeInfo) {
						
						// Stored even when null, so resumeListener then has nothing to show again.
						shakeInfoVo=shakeInfo;
						// A null result shows no dialog, so there is no dismiss event. Detection
						// is restarted and the count refreshed here instead.
						if(shakeInfo==null){
							shakeListener.shakeAnimaStop();
							reloadShakeCount();
						}
						if(shakeInfo!=null){
							ShakeDialog dialog;
							// Example: status 1 opens the coupon dialog with the lucky sound.
							// Status 2 falls through SHAKE_SPECIAL into default and gets the
							// shake_msg_result tip, and 3 gets shake_msg_tomorrow_again. Any other
							// value, such as 0, gets shake_fail, and all of these use the
							// SHAKE_FAIL dialog with the unlucky sound.
							switch (shakeInfo.getLotteryStatus()) {
							case SHAKE_COUPON:
								 dialog=new ShakeDialog(context, R.style.dialog_Fullscreen,SHAKE_COUPON,shakeInfo,cynerixApplication.getUserAgent());
								mediaPlayer=MediaPlayer.create(context, R.raw.shake_lucky);
								
								// The share button is found on the dialog right after it is built.
								// Pressing it asks for the share dialog with the coupon's prize,
								// but only when the result carries a coupon.
								Button shareButton=(Button) dialog.findViewById(R.id.shake_coupon_share_btn);
								shareButton.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if(shakeInfo.getCoupon()!=null){
											getShareDialog(shakeInfo.getCoupon().getPrize());
										}
										
									}
								});
								break;
							// No break, so SHAKE_SPECIAL runs the default branch.
							case SHAKE_SPECIAL:
								
							default:
								 if(shakeInfo.getLotteryStatus() == 2){
									 shakeInfo.setFailTip(context.getResources().getString(R.string.shake_msg_result));
								 }else if(shakeInfo.getLotteryStatus() == 3){
									 shakeInfo.setFailTip(context.getResources().getString(R.string.shake_msg_tomorrow_again));
								 }else{
									 shakeInfo.setFailTip(context.getResources().getString(R.string.shake_fail));
								 }
								mediaPlayer=MediaPlayer.create(context, R.raw.shake_unlucky);
								 dialog=new ShakeDialog(context, R.style.dialog_Fullscreen,SHAKE_FAIL,shakeInfo,cynerixApplication.getUserAgent());
								break;
							}
							
							// Dismissal is where detection resumes after a result.
							// reloadShakeCount restarts the listener and fetches the remaining
							// count.
							dialog.setOnDismissListener(new OnDismissListener() {
								
								@Override
								public void onDismiss(DialogInterface dialog) {
									reloadShakeCount();
									mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
										
										@Override
										public void onCompletion(MediaPlayer mp) {
											mediaPlayer.release();
										}
									});
								}
							});
							// Order: show the dialog, stop the shake animation, then play the
							// result sound, which releases itself on completion.
							dialog.show();
							shakeListener.shakeAnimaStop();
							mediaPlayer.start();
							//控制播放完毕监听事件
							mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
								
								@Override
								public void onCompletion(MediaPlayer mp) {
									mediaPlayer.release();
								}
							});
							
						}
						
					}
					
					@Override
					public void onReceivedShakeCount(int shakeCount) {
						
					}
					
					@Override
					public void onReceivedMemberCoupon(boolean isflag) {
						
					}
					@Override
					public void onReceivedLuckyShakeDesc(String desc) {
						
					}
				});
				
				getShakeInfo();
			}
		});
		
	}
	
	public void stopListener(){
		shakeListener.stop();
		 if(mediaPlayer!=null){
			mediaPlayer.release();
		}
		
	}
	/**
	 * Shows the winning dialog again for the stored result. Only status 1 shows anything; a null
	 * result or any other status does nothing.
	 */
	public void resumeListener()
	{
		if(shakeInfoVo!=null){
			ShakeDialog dialog;
			switch (shakeInfoVo.getLotteryStatus()) {
			case 1:
				dialog=new ShakeDialog(context, R.style.dialog_Fullscreen,1,shakeInfoVo,cynerixApplication.getUserAgent());
				mediaPlayer=MediaPlayer.create(context, R.raw.shake_lucky);
				
				Button shareButton=(Button) dialog.findViewById(R.id.shake_coupon_share_btn);
				shareButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(shakeInfoVo.getCoupon()!=null){
							getShareDialog(shakeInfoVo.getCoupon().getPrize());
						}
						
						// Here the share button also closes the dialog, and the dismiss listener
						// then reloads the count.
						dialog.dismiss();
					}
				});
				if(dialog!=null){
					// Detection is paused while the dialog is up and resumed through
					// reloadShakeCount on dismiss.
					shakeListener.stop();
					dialog.show();
					dialog.setOnDismissListener(new OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							reloadShakeCount();
						}
					});
				}
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Restarts detection and fetches the remaining shake count. It is called on dialog dismissal
	 * and after a failed result.
	 */
	public void reloadShakeCount(){
		shakeListener.start();
		getShakeCount();
	}
	
	/**
	 * Starts HomeActivity and finishes the current activity, so it is removed from the back stack.
	 */
	public void gotoHomeActivity(){
	  	context.startActivity(new Intent(context,HomeActivity.class));
	  	context.finish();
	}

	public ShakeControllerCallback getShakeControllerCallback() {
		return shakeControllerCallback;
	}
	/**
	 * A shake replaces whatever is set here, so a callback set through this setter only lasts
	 * until the next shake.
	 */
	public void setShakeControllerCallback(
			ShakeControllerCallback shakeControllerCallback) {
		this.shakeControllerCallback = shakeControllerCallback;
	}
	public ShakeControllerCallback getShakeCountCallback() {
		return shakeCountCallback;
	}
	/**
	 * The setters fill the slots the handler reads, and a slot left null makes its matching result
	 * drop silently.
	 */
	public void setShakeCountCallback(ShakeControllerCallback shakeCountCallback) {
		this.shakeCountCallback = shakeCountCallback;
	}
	public ShakeControllerCallback getShakeCouponCallback() {
		return shakeCouponCallback;
	}
	public void setShakeCouponCallback(
			ShakeControllerCallback shakeCouponCallback) {
		this.shakeCouponCallback = shakeCouponCallback;
	}
	public ShakeLuckyControllerCallback getShakeLuckyControllerCallback() {
		return shakeLuckyControllerCallback;
	}
	public void setShakeLuckyControllerCallback(
			ShakeLuckyControllerCallback shakeLuckyControllerCallback) {
		this.shakeLuckyControllerCallback = shakeLuckyControllerCallback;
	}
	public OnShakeAnimaControllerCallback getOnShakeAnimaControllerCallback() {
		return onShakeAnimaControllerCallback;
	}
	public void setOnShakeAnimaControllerCallback(
			OnShakeAnimaControllerCallback onShakeAnimaControllerCallback) {
		this.onShakeAnimaControllerCallback = onShakeAnimaControllerCallback;
	}
	public OnShareDialogControllerCallback getOnShareDialogControllerCallback() {
		return onShareDialogControllerCallback;
	}
	public void setOnShareDialogControllerCallback(
			OnShareDialogControllerCallback onShareDialogControllerCallback) {
		this.onShareDialogControllerCallback = onShareDialogControllerCallback;
	}
	
	
}
