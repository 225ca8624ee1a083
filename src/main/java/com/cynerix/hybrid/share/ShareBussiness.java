/*
 * Facade over sharing. init adds a ShareBar to the root view and points the ShareManager singleton
 * at a ShareBase. initData then fills a ShareEntity from JSON or from an object and hands it to
 * the bar along with a click listener. Each listener callback forwards to the matching
 * ShareManager method, and showShare opens the bar. init must run before the other methods,
 * because they use context, shareBar and shareAdapter.
 */
package com.cynerix.hybrid.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cynerix.hybrid.CookieHelper;
import com.cynerix.hybrid.share.OnShareClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @comment
 * 封装了分享对外接口，隐藏了方法的具体实现，
 * ShareManager对外提供的各个调用供初始化分享功能的componet内部调用
 */
public class ShareBussiness {
	private ShareBar shareBar;
	private ShareManager shareAdapter;
	private Context context;
	private ShareEntity shareEntity;
	
	public void activityResult(int requestCode, int resultCode, Intent data){
		shareAdapter.activityResult(requestCode, resultCode, data);
	}
	
	public void favorite(){
		// shareEntity must already have been set by initData.
		shareAdapter.favorite(shareEntity.FavoriteContent);
	}
	
	public void init(Context context,View rootview,ShareBase shareBase){
		this.context=context;
		shareBar=new ShareBar(context, null);
		
		
		// Only RelativeLayout and FrameLayout roots receive the bar; with any other root the bar
		// is created but never attached.
		if(rootview instanceof RelativeLayout){
			((RelativeLayout)rootview).addView(shareBar);
		}else if(rootview instanceof FrameLayout){
			((FrameLayout)rootview).addView(shareBar);
		}

		/**
		 * 获取默认分享方法的接口
		 */
		shareAdapter=ShareManager.getInstance();
		
		// The singleton is shared, so the last ShareBase set here is the one every caller gets.
		shareAdapter.setShareHandler(shareBase);
	}
	
	public void initData(String arg,OnShareClickListener onShareClickListener){
		// Null or empty input only shows a hint toast and leaves the current entity unchanged.
		if(arg==null||arg.equals("")){
			Toast.makeText(context, "融合框架提示：请设置分享初始化数据", Toast.LENGTH_SHORT).show();
			return;
		}
		// The new entity is assigned before parsing; missing or malformed data restores the previous entity.
		ShareEntity previousEntity=shareEntity;
		shareEntity=new ShareEntity();
		
		JSONObject shareObject=null;
		try {
			shareObject = new JSONObject(arg);
			// A share_type that is not an array throws JSONException, which is caught, logged and
			// shown as a hint.
			if(shareObject.isNull("share_type")||shareObject.getJSONArray("share_type").length()==0){
				shareEntity=previousEntity;
				Toast.makeText(context, "融合框架提示：请设置分享初始化数据", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONArray typeArray = shareObject.getJSONArray("share_type");
			shareEntity.ShareType=new String[typeArray.length()];
			String[]shareTypes=new String[]{"weixin_share","qq_friends","pengy_share","weixin_collect","weib_share","qq_zone","duanx_share","lianjie_share"};
			
			// The share types are a fixed list of eight channels regardless of what share_type
			// holds; the page's array only has to be non-empty.
			shareEntity.ShareType = shareTypes;
			// getString throws JSONException when share_image_url, share_url, share_txt or
			// share_title is missing, and the catch below restores the previous entity.
			shareEntity.ShareImageUrl=shareObject.getString("share_image_url");
			shareEntity.ShareUrl=shareObject.getString("share_url");
			// Text and title arrive URL-encoded and are decoded as UTF-8, so "a%20b" becomes "a b"
			// and '+' becomes a space.
			shareEntity.ShareTxt=URLDecoder.decode(shareObject.getString("share_txt"),"utf8");
			shareEntity.ShareTitle=URLDecoder.decode(shareObject.getString("share_title"),"utf8");
			// favorite is optional; when it is absent, FavoriteContent stays null.
			if(!shareObject.isNull("favorite")){
				shareEntity.FavoriteContent=shareObject.getString("favorite");
			}
			// Memberid is read from the memberid cookie on every load.
			shareEntity.Memberid = new CookieHelper(context).getCookie("memberid");
			initShareListener(onShareClickListener);
			shareBar.setData(shareEntity);
		} catch (JSONException e) {
			e.printStackTrace();
			shareEntity=previousEntity;
			Toast.makeText(context, "融合框架提示：请设置分享初始化数据", Toast.LENGTH_SHORT).show();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public void initData(ShareEntity shareData,OnShareClickListener onShareClickListener){
		if(shareData==null){
			Toast.makeText(context, "融合框架提示：请设置分享初始化数据", Toast.LENGTH_SHORT).show();
			return;
		}
		shareEntity=shareData;
		// The caller's entity is used as given, and its Memberid is overwritten with the cookie
		// value.
		shareEntity.Memberid = new CookieHelper(context).getCookie("memberid");
		initShareListener(onShareClickListener);
		shareBar.setData(shareEntity);
	}
	
	public void initShareListener(OnShareClickListener onShareClickListener){
		// A null listener keeps the current one, which starts as the built-in forwarder below, so
		// the bar is always given a listener.
		if(onShareClickListener!=null){
			this.onShareClickListener=onShareClickListener;
		}
		shareBar.setOnShareClickListener(this.onShareClickListener);
	}
	/**
	 * 响应分享按钮所有点击事件，使用此处代码调用分享功能，对外统一接口使用
	 */
	private OnShareClickListener onShareClickListener=new OnShareClickListener() {
		
		@Override
		public void xinLangShare(String shareTitle,String imageUrl,String shareUrl) {
			// Like every callback in this listener, it passes its arguments unchanged to the
			// ShareManager method for the same channel.
			shareAdapter.shareWeibo(shareTitle, imageUrl, shareUrl);
		}
		
		@Override
		public void weixinCollectShare(String shareTitle, String imageUrl,
				String shareUrl, String shareType) {
			shareAdapter.shareWeixinCollect(shareTitle, imageUrl, shareUrl, shareType);
		}
		
		@Override
		public void weiXinShare(String shareTitle,String imageUrl,String shareUrl, String shareType) {
			shareAdapter.shareWeixin(shareTitle, imageUrl, shareUrl, shareType);
		}
		
		@Override
		public void shouCangShare(String url) {
			shareAdapter.favorite(url);
		}
		
		@Override
		public void qqZoneShare(String shareTitle, String imageUrl,
				String shareUrl, String shareType) {
			shareAdapter.shareQqZone(shareTitle, imageUrl, shareUrl, shareType);
		}
		
		@Override
		public void qqFriendsShare(String shareTitle, String imageUrl,
				String shareUrl, String shareType) {
			shareAdapter.shareQq(shareTitle, imageUrl, shareUrl,shareType);
		}
		
		@Override
		public void pengYouShare(String shareTitle,String imageUrl, String shareUrl, String shareType) {
			shareAdapter.shareFriend(shareTitle, imageUrl, shareUrl, shareType);
		}
		
		@Override
		public void lianJieShare(String shareTitle, String shareUrl) {
			shareAdapter.shareLink(shareTitle, shareUrl);
		}
		
		@Override
		public void duanXinShare(String shareTitle, String shareUrl, String favoritShareTxt) {
			shareAdapter.shareSms(shareTitle, shareUrl, favoritShareTxt);
		}


	};

	public void showShare(){
		// Needs init to have run; the bar is shown whether or not initData succeeded.
		shareBar.showShare();
	}
}
