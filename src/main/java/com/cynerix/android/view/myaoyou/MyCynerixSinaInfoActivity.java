/*
 * Shows the bound microblog account next to the app user: the phone and name come from Settings,
 * the user avatar arrives through a MyMessageControllerImp callback, and the platform name and
 * picture come from controller.getPlatformInfo. Tapping the logout row unbinds the SINA platform.
 * If the social entity is not initialized, it is initialized first, and the unbinding continues
 * only on status 200. A successful unbinding shows a toast and finishes the screen, and any other
 * status shows a retry toast.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.aoyouframework.widget.RoundImageView;
import com.cynerix.android.controller.callback.mymessage.MyMessagePicCallback;
import com.cynerix.android.controller.imp.mymessage.MyMessageControllerImp;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**我的绑定新浪帐号*/
public class MyCynerixSinaInfoActivity extends BaseActivity {
	public static final String MEMBER_INFO = "member_info";
	RelativeLayout sina_logout_rl;
	TextView userinfo_head_content_tv;
	RoundImageView sina_head_iv;
	RoundImageView userinfo_head_iv;
	TextView sina_head_content_tv;
	TextView userinfo_head_name_tv;
	private MyMessageControllerImp myMessageControllerImp;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		baseTitleText.setText("绑定微博账号");
		myMessageControllerImp = new MyMessageControllerImp(this);
		setContentView(R.layout.activity_myaoyou_sina_info);
		init();
		
	}
	@Override
	public void findViews() {
		userinfo_head_iv = (RoundImageView) findViewById(R.id.userinfo_head_iv);
		userinfo_head_content_tv = (TextView) findViewById(R.id.userinfo_head_content_tv);
		sina_head_iv = (RoundImageView) findViewById(R.id.sina_head_iv);
		sina_head_content_tv = (TextView) findViewById(R.id.sina_head_content_tv);
		userinfo_head_name_tv = (TextView) findViewById(R.id.userinfo_head_name_tv);
		sina_logout_rl = (RelativeLayout) findViewById(R.id.sina_logout_rl);
	}

	@Override
	public void bindViews() {
		sina_logout_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				deleteOauth(SHARE_MEDIA.SINA);
			}
		});
		
		userinfo_head_content_tv.setText(Settings.getSharedPreference("user_phone", ""));
		String nameStr = Settings.getSharedPreference("user_name", "");
		// Hides the name row when the stored name is empty or the literal "null" or "NULL", rather
		// than showing that text.
		if(TextUtils.isEmpty(nameStr) ||"null".equals(nameStr) ||"NULL".equals(nameStr)){
			userinfo_head_name_tv.setText("");
			userinfo_head_name_tv.setVisibility(View.GONE);
		}else{
			userinfo_head_name_tv.setText(nameStr);
			userinfo_head_name_tv.setVisibility(View.VISIBLE);
		}
		
		myMessageControllerImp.GetMemberPicture();
		//头像
		myMessageControllerImp.setMyMessagePicCallback(new MyMessagePicCallback() {
				
				@Override
				public String messagePicInfo(String pic) {
					// The avatar is loaded only for a non-empty URL and a user id other than the
					// string "0"; exceptions from that lookup are caught and printed.
					if(!"".equals(pic)){
						try {
							if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
								ImageLoader.getInstance().displayImage(pic, MyCynerixSinaInfoActivity.this.userinfo_head_iv);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					return null;
				}
			});
		
		getUserInfo(SHARE_MEDIA.SINA);
		
	}
	private void deleteOauth(final SHARE_MEDIA platform){
		SocializeEntity mUserEntty = controller.getEntity();
		// An initialized entity goes straight to the server call; otherwise initEntity runs first,
		// and deleteOauthFromServer is reached only from its status-200 completion.
		if(mUserEntty.mInitialized){
			deleteOauthFromServer(platform);	
		}else{
			controller.initEntity(MyCynerixSinaInfoActivity.this, new SocializeListeners.SocializeClientListener() {
				@Override
				public void onStart() {
				}
				@Override
				public void onComplete(int status, SocializeEntity entity) {
					if (status==200) {
						deleteOauthFromServer(platform);
					}else {
						Toast.makeText(MyCynerixSinaInfoActivity.this, "解除绑定失败，请重试", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
	private void deleteOauthFromServer(final SHARE_MEDIA platform){
		controller.deleteOauth(MyCynerixSinaInfoActivity.this, platform, new SocializeListeners.SocializeClientListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(int arg0, SocializeEntity entity) {
				// Only status 200 counts as success; then the screen closes, and any other code
				// leaves it open with a retry toast.
				if(arg0 == 200){
					Toast.makeText(MyCynerixSinaInfoActivity.this, "解除绑定成功", Toast.LENGTH_SHORT).show();
					MyCynerixSinaInfoActivity.this.finish();
				}else{
					Toast.makeText(MyCynerixSinaInfoActivity.this, "解除绑定失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	private void getUserInfo(SHARE_MEDIA platform){
		controller.getPlatformInfo(getApplicationContext(), platform, new SocializeListeners.UMDataListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(int status, Map<String, Object> info) {
				// Does nothing unless the status is 200 and the map is non-null, so the name and
				// picture keep their layout defaults on failure.
				if(status == 200 && info != null){
					// screen_name and profile_image_url may be absent; each is used only when
					// present.
					Object screenName = info.get("screen_name");
					if(screenName != null){
						sina_head_content_tv.setText(screenName.toString());// 获取用户名
					}
					Object headimage = info.get("profile_image_url");
					// A missing picture entry becomes "" so the isEmpty check below skips the
					// load.
					String headimageurl = headimage == null ? "" : headimage.toString();
					if(!TextUtils.isEmpty(headimageurl)){
						ImageLoader.getInstance().displayImage(headimageurl, sina_head_iv);
					}
				}
			}
		});
	}
}
