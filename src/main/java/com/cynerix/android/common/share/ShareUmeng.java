/*
 * Shares links, mini program cards and images through the Umeng social SDK and saves product
 * favorites locally, behind the methods of ShareBase. Each share method wraps the given URL,
 * thumbnail and text in a UMWeb, UMMin or UMImage. It hands that to a ShareAction for one platform
 * (WeChat, WeChat moments, WeChat favorites, QQ, QZone or Sina Weibo) and shows a toast on result
 * or error. Most methods cast the stored context to Activity, so the one-argument constructor must
 * be given an Activity. The WeChat favorite path runs in order: a collect method fills
 * weixinContentList and starts UIThread, the thread downloads the cropped image, and UIHandler
 * passes the Bitmap to shareWeixinCollect(Bitmap).
 */
package com.cynerix.android.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.util.ALog;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import app.common.UiHelper;
import com.cynerix.aoyouframework.core.CommonCache;
import com.cynerix.aoyouframework.core.NetTools;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.hybrid.share.ShareBase;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信收藏微信分享接口
 */
public class ShareUmeng extends ShareBase {

	/**
	 * Set only by the one-argument constructor; used for toasts, resources and DAOs, and cast to
	 * Activity wherever a ShareAction is built or a login is started.
	 */
	private Context context;
	/**
	 * Written only by setWeixinSecret; no share method in this class reads it.
	 */
	private String appid;
	private String appSecret;
	private UiHelper common;
	/**
	 * Rebuilt on every collect call in the order jump url, original image url, description, title;
	 * only the cropped image URL goes on to UIThread.
	 */
	private List<String> weixinContentList;
	private CommonCache commonCache = new CommonCache();
	/**
	 * Filled by favorite and then read by favoriteToSqlite, so favoriteToSqlite depends on a
	 * favorite call that got past the JSON parsing.
	 */
	private MyFavoritesVo favoriteEntity;
	/**
	 * 微信收藏成功Toast
	 */
	public static String weixinToast= "微信收藏成功";
	/**
	 * 初始化
	 * @param context
	 */
	public ShareUmeng(Context context){
		// ShareBase gets the same context first; the share methods below read this class's own
		// copy.
		super(context);
		this.context = context;
		common = new UiHelper(context);
		//微博初始化
		initWeiboShare(context);
	}

	/**
	 * 微信分享收藏
	 */
	private Handler UIHandler = new Handler() {
		// A Handler made with no arguments binds to the looper of the thread that builds this
		// object, so the WeChat favorite share runs on that thread, normally the main thread, even
		// though UIThread sends the message.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// UIThread always puts a Bitmap or null into obj, so this cast holds; a null bitmap
			// reaches shareWeixinCollect(Bitmap), which then shares nothing.
			Bitmap bitmap = (Bitmap) msg.obj;
			shareWeixinCollect(bitmap);
		}
	};

	/**
	 * 添加收藏
	 * @param favoriteInfo
	 */
	@Override
	public void favorite(String favoriteInfo) {
		// The cast runs before the empty check, so a context that is not an Activity throws here
		// even when favoriteInfo is empty.
		final Activity acct=(Activity)context;
		if (favoriteInfo == null || favoriteInfo.equals("")) {
			Toast.makeText(context, "融合框架提示：请设置收藏信息", Toast.LENGTH_SHORT).show();
			return;
		}
		favoriteEntity = new MyFavoritesVo();
		CommonTool tool = new CommonTool();
		SharePreferenceHelper spHelper = new SharePreferenceHelper(context);
		// An empty default means "no stored id"; further down it is turned into "0", which selects
		// the login path.
		String user_id = spHelper.getSharedPreference("user_id","");
		// Both product names are URL-decoded as UTF-8. A JSON or decoding error is printed and
		// the method returns, so a partly filled entity is neither saved nor used for login.
		try {
			JSONObject jsonObject = new JSONObject(favoriteInfo);
					favoriteEntity.setUserID(user_id);
					// getInt and getString throw JSONException when a key is missing or a number
					// cannot be read, so every key used below is required in favoriteInfo.
					favoriteEntity.setProductID(jsonObject.getInt("product_id"));

					int productType = jsonObject.getInt("product_type");
					int productSubType = jsonObject.getInt("product_sub_type");

					// The search type comes from the product type pair, so both product_type and
					// product_sub_type must be present even when the sub type is not used
					// elsewhere.
					int searchType = tool.productTypeToSearchType(productType,
							productSubType);

					favoriteEntity.setSearchType(searchType);

					favoriteEntity.setProductType(productType);
					favoriteEntity.setProductSubType(productSubType);
					String txt = jsonObject.getString("product_name");

					// URLDecoder turns "%20" and "+" into spaces and %xx sequences into UTF-8
					// bytes; a malformed escape such as a lone "%" throws
					// IllegalArgumentException, which neither catch below handles.
					String product_name = URLDecoder.decode(txt, "utf8");

					favoriteEntity.setProductName(product_name);
				    txt = jsonObject.getString("product_sub_name");

					String product_sub_name = URLDecoder.decode(txt, "utf8");

					favoriteEntity.setProductSubName(product_sub_name);
					favoriteEntity.setImageUrl(jsonObject.getString("image_url"));
					favoriteEntity.setCurrentPrice(jsonObject
							.getString("current_price"));
					favoriteEntity.setOriginalPrice(jsonObject
							.getString("original_price"));

					favoriteEntity.setIs_abroad(jsonObject.getInt("is_abroad"));
					String departCity = jsonObject.getString("depart_city");
					// The depart_city value is looked up as a city id or name; the returned CityVo
					// is dereferenced at once, so this code expects the DAO to return an object
					// even when nothing matches.
					CityVo cityVo = DepartCityDaoImp.getInstance(context).findCityByCityIDOrName(departCity);
					// The raw depart_city value is discarded: the entity gets the city name from
					// the lookup, or "" when that name is null.
					departCity = "";
					if(null==cityVo.getCityName()){

					}else{
						departCity =cityVo.getCityName() ;
					}
					favoriteEntity.setDepartCity(departCity);

		}catch(JSONException e){
			e.printStackTrace();
			return;
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
			return;
		}
		// Trace: no stored id gives "" here, which becomes "0" and starts the login screen; a
		// stored "0" takes the same path; any other id saves at once.
		if(user_id.equals("")){
			user_id = "0";
		}
		if("0".equals(user_id)){
			Intent loginIntent = new Intent(context,MyCynerixLoginActivity.class);
			// The login screen is started for a result with the NEED_LOGIN code, while
			// favoriteEntity stays parsed in the field.
			acct.startActivityForResult(loginIntent,RequestCodeEnum.NEED_LOGIN.getCode());
		}else{
			favoriteToSqlite();
		}
	}

	/**
	 * 收藏信息保存到数据库
	 */
	private void favoriteToSqlite() {
		// The id is read again with "0" as default and replaces the one set in favorite, so the
		// saved row carries the id current at save time.
		String userID=new SharePreferenceHelper(context).getSharedPreference("user_id", "0");
		favoriteEntity.setUserID(userID);
		MyFavoritesDaoImp myFavoritesDaoImp = new MyFavoritesDaoImp(context);
		//判断产品是否已经被收藏
		boolean isFavorite = false;
		// Every stored favorite is loaded and compared by product id only, not by user id.
		List<MyFavoritesVo> allEntity = myFavoritesDaoImp.getAll();
		for (MyFavoritesVo myFavEntity : allEntity) {
			// Once a match is found, the "isFavorite ||" term keeps the flag true for the rest of
			// the loop. Example: stored ids 5, 9, 12 and a new id 9 give false, true, true, so the
			// "already favorited" toast is shown. An empty table leaves the flag false and saves.
			if(isFavorite || myFavEntity.getProductID()==favoriteEntity.getProductID()){
				isFavorite = true;
			}else{
				isFavorite = false;
			}
		}
		if(!isFavorite){
			myFavoritesDaoImp.save(favoriteEntity);
			Toast.makeText(context,
					context.getString(R.string.common_add_to_favorite_succed),
					Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(context,
					context.getString(R.string.common_add_to_favoriteed),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 微信分享收藏
	 * @param jumpUrl		跳转地址
	 * @param imageUrl		图片地址
	 * @param desc			描述
	 * @param title			标题
	 */
	@Override
	public void shareWeixinCollect(String jumpUrl, String imageUrl, String desc,
			String title) {

		//裁剪图片地址
		String cropImageUrl = new CommonTool().spellQiniuPicSize(imageUrl, 100, 100);

		// The list keeps the uncropped imageUrl, while UIThread downloads the URL built by
		// spellQiniuPicSize with 100 and 100.
		weixinContentList = new ArrayList<String>();
		weixinContentList.add(jumpUrl);
		weixinContentList.add(imageUrl);
		weixinContentList.add(desc);
		weixinContentList.add(title);
		// The image is fetched off the main thread. UIHandler then receives the Bitmap, which may
		// be null, and starts the favorite share, which shares only a bitmap that is not null.
		new UIThread(cropImageUrl).start();
	}

	/**
	 * 设置微信登录信息
	 * @param appid
	 * @param appSecret
	 */
	@Override
	public void setWeixinSecret(String appid,String appSecret){
		// Both values are stored as given, with no check for null or empty.
		this.appid=appid;
		this.appSecret=appSecret;
	}
	/**
	 * 分享某一个活动到好友圈
	 * @param shareUrl     分享的跳转地址
	 * @param shareImgUrl   分享的图片地址
	 * @param shareTxt         分享的描述
	 * @param shareTitle    分享的标题
	 */
	@Override
	public void shareFriend(String shareUrl,String shareImgUrl,String shareTxt,String shareTitle){
		// unregistSnsPostListener has an empty body in this class, so this call has no effect
		// here.
		unregistSnsPostListener();
		ALog.e("shareTitle:"+shareTitle+" shareTxt:"+shareTxt);

		StringBuffer weixinShar=new StringBuffer();
		// Plain string joining turns a null part into "null". Example: "Beach" and "3 days" give
		// the title "Beach 3 days", and the description is "3 days" alone.
		weixinShar.append(shareTitle+" "+shareTxt);

		UMWeb web = new UMWeb(shareUrl);
		ALog.e("weixinShar:"+weixinShar);
		web.setTitle(weixinShar.toString());//标题
		// The thumbnail is a UMImage built from the image URL string; the SDK loads it, not this
		// class.
		web.setThumb(new UMImage(context, shareImgUrl));  //缩略图
		web.setDescription(shareTxt);//描述
		// Shares a web card to WeChat moments; onStart and onCancel do nothing, so a cancelled
		// share shows no toast.
		new ShareAction((Activity) context)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText((Activity) context, context.getResources().getString(R.string.common_share_friend_success), Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText((Activity) context,context.getResources().getString(R.string.common_share_friend_fail), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).share();
	}

	/**
	 * 分享到QQ
	 *
	 * @param shareUrl
	 * @param shareImgUrl
	 * @param shareTxt
	 * @param shareTitle
	 */
	@Override
	public void shareQq(String shareUrl,String shareImgUrl,String shareTxt, String shareTitle){
		// A missing QQ client ends the call with a toast; otherwise the Tencent SDK is marked as
		// permission granted before the share is built.
		if(!UiHelper.isQqInstalled(context)){
			Toast.makeText(context, "您没有安装QQ客户端", Toast.LENGTH_SHORT).show();
			return;
		}else{
			Tencent.setIsPermissionGranted(true);
		}

		String appName=context.getResources().getString(R.string.common_share_weixin_title);

		StringBuffer weixinShar=new StringBuffer();
		weixinShar.append(shareTitle+" "+shareTxt);

		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(weixinShar.toString());//标题
		web.setThumb(new UMImage(context, shareImgUrl));  //缩略图
		web.setDescription(shareTxt);//描述
		// The toast texts here are literal strings, not resources, unlike the WeChat methods.
		new ShareAction((Activity) context)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.QQ)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText((Activity) context, "分享QQ成功", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText((Activity) context, "分享QQ失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).share();
	}

	/**
	 * 分享到QQ空间
	 * @param shareUrl
	 * @param shareImgUrl
	 * @param shareTxt
	 * @param shareTitle
	 */
	@Override
	public void shareQqZone(String shareUrl,String shareImgUrl,String shareTxt, String shareTitle){
		// Same steps as shareQq, but the platform is QZONE; the success and failure toasts reuse
		// the QQ texts.
		if(!UiHelper.isQqInstalled(context)){
			Toast.makeText(context, "您没有安装QQ客户端", Toast.LENGTH_SHORT).show();
			return;
		}else{
			Tencent.setIsPermissionGranted(true);
		}

		String appName=context.getResources().getString(R.string.common_share_weixin_title);

		StringBuffer weixinShar=new StringBuffer();
		weixinShar.append(shareTitle+" "+shareTxt);

		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(weixinShar.toString());//标题
		web.setThumb(new UMImage(context, shareImgUrl));  //缩略图
		web.setDescription(shareTxt);//描述
		new ShareAction((Activity) context)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.QZONE)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText((Activity) context, "分享QQ成功", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText((Activity) context, "分享QQ失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).share();
	}

	/**
	 * 分享到微博
	 * @param shareUrl
	 * @param shareImgUrl
	 * @param shareTxt
	 */
	@Override
	public void shareWeibo(String shareUrl,String shareImgUrl,String shareTxt){

		// Delegates with the stored context cast to Activity, so the four-argument shareWeibo
		// needs an Activity context.
		shareWeibo((Activity) context,shareUrl,shareImgUrl,shareTxt);
	}

	/**
	 * 分享到微信朋友圈
	 * @param shareUrl
	 * @param shareImgUrl
	 * @param shareTxt
	 * @param shareTitle
	 */
	@Override
	public void shareWeixin(String shareUrl,String shareImgUrl,String shareTxt,String shareTitle){
		unregistSnsPostListener();
		ALog.d("shareWeixin-1:shareTxt=="+shareTxt);
		// A null or empty description falls back to the banner title resource; the title has no
		// such fallback.
		if(shareTxt==null||"".equals(shareTxt)){
			shareTxt = context.getResources().getString(R.string.common_share_banner_title);
		}

		// shareImgUrl must not be null, since contains is called on it directly.
		String icon = shareImgUrl;

		// A URL that already holds one of the three image-processing markers is left unchanged;
		// any other gets a fixed resize suffix. Example: "a.jpg" becomes
		// "a.jpg?imageView2/1/w/300/h/300/q/35".
		if(!icon.contains("?imageView2") &&
				!icon.contains("?vframe")&&
				!icon.contains("?imageslim/zlevel")){
			icon = icon.concat("?imageView2/1/w/300/h/300/q/35");
		}

		// The card is a WeChat mini program card; shareUrl is passed as its url, while the page it
		// opens is chosen by setPath below.
		UMMin web = new UMMin(shareUrl);
		web.setThumb(new UMImage(context, icon));
		web.setTitle(shareTitle);//标题
		web.setDescription(shareTxt);//描述

		try {
			// Example: "x/video/detailSwipe?travelId=42" splits on "=" into
			// "x/video/detailSwipe?travelId" and "42", giving the path
			// "pages/videoSwiper/main?travelId=42". With more than one "=", only the second piece
			// is used.
			if(shareUrl.contains("video/detailSwipe")){
				// A URL with no "=" gives a one-element array, so reading splits[1] throws
				// ArrayIndexOutOfBoundsException; the catch below takes it and no path is set.
				String[] splits = shareUrl.split("=");
				String travelId = null;
				if(splits[1]!=null){
					travelId = splits[1];
					web.setPath("pages/videoSwiper/main?travelId="+travelId);
				}
			}else{
				// Every other URL is sent whole as the forward parameter, URL-encoded so that ":"
				// becomes "%3A", "/" becomes "%2F" and spaces become "+".
				web.setPath("pages/viewPage/main?forward="+ URLEncoder.encode(shareUrl, "UTF-8"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		ALog.e("Path==="+web.getPath());
		web.setUserName("YOUR_MINI_PROGRAM_USERNAME");
		// Shares to WeChat rather than WeChat moments, with toasts from the WeChat success and
		// failure resources.
		new ShareAction((Activity) context)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText((Activity) context, context.getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText((Activity) context,context.getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).share();
	}

	/**
	 * Builds the same mini program card as the string overload, but the thumbnail comes from a
	 * Bitmap and no resize suffix is added. The joined title and message are also attached as
	 * text, and bySystem() is called before share.
	 */
	@Override
	public void shareWeixin(String url, Bitmap bitmap, String msg, String title) {
		ALog.d("shareWeixin-5");
		unregistSnsPostListener();
		if(msg==null||"".equals(msg)){
			msg = context.getResources().getString(R.string.common_share_banner_title);
		}

		StringBuffer weixinShar=new StringBuffer();

		// Example: title "Trip" and an empty message give the banner title resource as msg, then
		// "Trip " followed by that text.
		String weixinShare = title + " " + msg;
		weixinShar.append(weixinShare);

		UMMin web = new UMMin(url);
		web.setThumb(new UMImage(context, bitmap));
		web.setTitle(title);//标题
		web.setDescription(msg);//描述

		try {
			if(url.contains("video/detailSwipe")){
				String[] splits = url.split("=");
				String travelId = null;
				if(splits[1]!=null){
					travelId = splits[1];
					web.setPath("pages/videoSwiper/main?travelId="+travelId);
				}
			}else{
				web.setPath("pages/viewPage/main?forward="+ URLEncoder.encode(url, "UTF-8"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		ALog.e("Path==="+web.getPath());
		web.setUserName("YOUR_MINI_PROGRAM_USERNAME");
		new ShareAction((Activity) context).withText(weixinShar.toString())
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText(context, context.getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText(context,context.getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).bySystem().share();
	}


	/**
	 * 微信分享收藏
	 * @param shareUrl		跳转地址
	 * @param shareImgUrl		图片地址
	 * @param shareTxt			描述
	 * @param shareTitle			标题
	 * @param isboolean
	 */
	public void shareWeixinCollect(String shareUrl,String shareImgUrl,String shareTxt,String shareTitle,boolean isboolean) {

		//裁剪图片地址
		String cropImageUrl = new CommonTool().spellQiniuPicSize(shareImgUrl, 100, 100);

		// isboolean is not read; apart from the parameter names this matches the four-argument
		// collect method.
		weixinContentList = new ArrayList<String>();
		weixinContentList.add(shareUrl);
		weixinContentList.add(shareImgUrl);
		weixinContentList.add(shareTxt);
		weixinContentList.add(shareTitle);

		new UIThread(cropImageUrl).start();
	}

	/**
	 * 分享到QQ
	 *
	 * @param shareUrl
	 * @param shareImgUrl
	 * @param shareTxt
	 * @param shareTitle
	 */
	@Override
	public void shareQq(String shareUrl,Bitmap shareImgUrl,String shareTxt, String shareTitle){
		// The Bitmap parameter, despite its name, becomes the thumbnail directly; the rest follows
		// the string QQ share.
		if(!UiHelper.isQqInstalled(context)){
			Toast.makeText(context, "您没有安装QQ客户端", Toast.LENGTH_SHORT).show();
			return;
		}else{
			Tencent.setIsPermissionGranted(true);
		}

		String appName=context.getResources().getString(R.string.common_share_weixin_title);

		StringBuffer weixinShar=new StringBuffer();
		weixinShar.append(shareTitle+" "+shareTxt);

		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(weixinShar.toString());//标题
		web.setThumb(new UMImage(context, shareImgUrl));  //缩略图
		web.setDescription(shareTxt);//描述
		new ShareAction((Activity) context)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.QQ)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText((Activity) context, "分享QQ成功", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText((Activity) context, "分享QQ失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).share();
	}

	/**
	 * 分享到QQ空间
	 * @param shareUrl
	 * @param shareImgUrl
	 * @param shareTxt
	 * @param shareTitle
	 * @param flag
	 */
	public void shareQqZone(String shareUrl,String shareImgUrl,String shareTxt, String shareTitle,boolean flag){
		// flag is not read; the behaviour is the same as the four-argument shareQqZone.
		if(!UiHelper.isQqInstalled(context)){
			Toast.makeText(context, "您没有安装QQ客户端", Toast.LENGTH_SHORT).show();
			return;
		}else{
			Tencent.setIsPermissionGranted(true);
		}

		String appName=context.getResources().getString(R.string.common_share_weixin_title);

		StringBuffer weixinShar=new StringBuffer();
		weixinShar.append(shareTitle+" "+shareTxt);

		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(weixinShar.toString());//标题
		web.setThumb(new UMImage(context, shareImgUrl));  //缩略图
		web.setDescription(shareTxt);//描述
		new ShareAction((Activity) context)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.QZONE)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText((Activity) context, "分享QQ成功", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText((Activity) context, "分享QQ失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).share();
	}

	/**
	 * 下载图片后交给UIHandler
	 */
	public class UIThread extends Thread {
		/**
		 * Stays null unless a download decodes; it is the value sent to UIHandler in every path
		 * shown.
		 */
		Bitmap bitmap = null;
		String url = "";
		InputStream is = null;
		public UIThread(String url) {
			super();
			this.url = url;
		}

		@Override
		public void run() {
			// A null or empty URL sends one message with a null bitmap and returns. The return
			// skips the send at the end, so only one message goes out.
			try {
				if (url == null || url.equals("")) {
					Message message = new Message();
					message.obj = bitmap;
					UIHandler.sendMessage(message);
					return;
				} else {
					URL imgURL = new URL(url);
					// The connection comes from NetTools with the debug flag; only a connect
					// timeout of 5000 ms is set, so the read itself has no timeout set here.
					HttpURLConnection connection = NetTools.getHttpsUrlConnection(imgURL, Settings.IS_DEBUG);
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(5000);
					connection.setDoInput(true);
					connection.connect();
					is = connection.getInputStream();
					// decodeStream returns null for data it cannot decode, and that null is sent
					// on as if nothing was downloaded.
					bitmap = BitmapFactory.decodeStream(is);
					if(is!=null){
						is.close();
					}
					// disconnect runs only when no exception was thrown before it; the finally
					// block closes only the stream.
					connection.disconnect();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}finally{
				try {
					if(is!=null){
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Reached after a success, a MalformedURLException or an IOException, so the handler
			// is told each time and gets whatever bitmap was decoded, or null.
			Message message = new Message();
			message.obj = bitmap;
			UIHandler.sendMessage(message);
		}

	}

	
	/**
	 * 分享到微信朋友圈
	 * @param shareActivity
	 * @param shareUrl
	 * @param shareImgUrl
	 * @param shareTxt
	 * @param shareTitle
	 * @param flag
	 */
	public void shareWeixin(Activity shareActivity,String shareUrl,String shareImgUrl,String shareTxt,String shareTitle,boolean flag){
		// Uses the given activity for the ShareAction and toasts, but the stored context for
		// resources and the thumbnail.
		unregistSnsPostListener();
		ALog.d("shareWeixin-2");
		if(shareTxt==null||"".equals(shareTxt)){
			shareTxt = context.getResources().getString(R.string.common_share_banner_title);
		}

		// A fixed icon URL is used when shareImgUrl is null or empty; a given URL gets the resize
		// suffix unless it already has a processing marker.
		String icon = "http://images.example/share/hotelchannel.png?imageView2/1/w/100/h/100/q/35";
		if(shareImgUrl!=null && !shareImgUrl.isEmpty()){
			icon = shareImgUrl;

			if(!icon.contains("?imageView2") &&
					!icon.contains("?vframe")&&
					!icon.contains("?imageslim/zlevel")){
				icon = icon.concat("?imageView2/1/w/300/h/300/q/35");
			}
		}
		UMMin web = new UMMin(shareUrl);
		web.setThumb(new UMImage(context, icon));
		web.setTitle(shareTitle);//标题
		web.setDescription(shareTxt);//描述

		try {
			// Same path rule as the four-argument shareWeixin: a detailSwipe URL takes the value
			// after its first "=", and any other URL is encoded into the forward parameter.
			if(shareUrl.contains("video/detailSwipe")){
				String[] splits = shareUrl.split("=");
				String travelId = null;
				if(splits[1]!=null){
					travelId = splits[1];
					web.setPath("pages/videoSwiper/main?travelId="+travelId);
				}
			}else{
				web.setPath("pages/viewPage/main?forward="+URLEncoder.encode(shareUrl, "UTF-8"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		ALog.e("Path==="+web.getPath());
		web.setUserName("YOUR_MINI_PROGRAM_USERNAME");
		new ShareAction(shareActivity)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText(shareActivity, context.getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText(shareActivity,context.getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).share();
	}

	/**
	 * 分享到微信朋友圈
	 * @param shareUrl
	 * @param shareImgUrl
	 * @param shareTxt
	 * @param shareTitle
	 * @param isGH
	 */
	public void shareWeixin(String shareUrl,String shareImgUrl,String shareTxt,String shareTitle,boolean isGH){
		// isGH is not read; apart from the log tag this repeats the four-argument shareWeixin,
		// including the non-null requirement on shareImgUrl.
		ALog.d("shareWeixin-3");
		unregistSnsPostListener();
		if(shareTxt==null||"".equals(shareTxt)){
			shareTxt = context.getResources().getString(R.string.common_share_banner_title);
		}

		String icon = shareImgUrl;

		if(!icon.contains("?imageView2") &&
				!icon.contains("?vframe")&&
				!icon.contains("?imageslim/zlevel")){
			icon = icon.concat("?imageView2/1/w/300/h/300/q/35");
		}

		UMMin web = new UMMin(shareUrl);
		web.setThumb(new UMImage(context, icon));
		web.setTitle(shareTitle);//标题
		web.setDescription(shareTxt);//描述

		try {
			if(shareUrl.contains("video/detailSwipe")){
				String[] splits = shareUrl.split("=");
				String travelId = null;
				if(splits[1]!=null){
					travelId = splits[1];
					web.setPath("pages/videoSwiper/main?travelId="+travelId);
				}
			}else{
				web.setPath("pages/viewPage/main?forward="+URLEncoder.encode(shareUrl, "UTF-8"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		ALog.e("Path==="+web.getPath());
		web.setUserName("YOUR_MINI_PROGRAM_USERNAME");
		new ShareAction((Activity) context)
				.withMedia(web)
				.setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						Toast.makeText((Activity) context, context.getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						Toast.makeText((Activity) context,context.getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {}
				}).share();
	}

	/**
	 * Left empty, so results for the NEED_LOGIN request started by favorite get no handling in
	 * this class.
	 */
	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Intent intent) {
		// Only forwards to ShareBase.
		super.onNewIntent(intent);
	}
	
	public  void shareWeixinCollect(Bitmap bitmap){
		// The static toast text is reset before each favorite share. The callbacks below are all
		// empty, so this method shows no toast itself.
		weixinToast= "微信收藏成功";
        // Built with a null app id and used only to check that WeChat is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if(!api.isWXAppInstalled()){
            Toast.makeText(context, "你还没有安装微信", Toast.LENGTH_SHORT).show();
        }else if(bitmap != null){

			// The same bitmap serves as both the image and its thumbnail, shared to WeChat
			// favorites; a null bitmap does nothing and shows no message.
			UMImage image = new UMImage(((Activity) context), bitmap);
			UMImage image1 = new UMImage(((Activity) context), bitmap);
			image.setThumb(image1);
			new ShareAction((Activity) context).withMedia(image)
					.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
					.setCallback(new UMShareListener() {
						@Override
						public void onStart(SHARE_MEDIA share_media) {}

						@Override
						public void onResult(SHARE_MEDIA share_media) {}

						@Override
						public void onError(SHARE_MEDIA share_media, Throwable throwable) {}

						@Override
						public void onCancel(SHARE_MEDIA share_media) {}
					}).share();
        }
    }
	

	/**
	 * <p>Description:取消监听 </p>
	 */
	private void unregistSnsPostListener(){
	}

	/**
	 * 初始化微博分享
	 * @param context
     */
	public void initWeiboShare(Context context){
	}

	/**  
	 * @param context
	 * @param isAppid
	 * @param isAppkey
	 */
	public ShareUmeng(Context context, String isAppid, String isAppkey) {
		// Hands the context only to ShareBase. Neither id argument is stored, and this class's
		// context and common fields keep their defaults.
		super(context);
	}

	/**
	 * 分享到新浪
	 * @param activity 上下文
	 * @param shareUrl 分享的跳转地址
	 * @param imgUrlOrImagePath 分享图片地址 或远程地址
	 * @param content   分享文字
	 */
	public void shareWeibo(final Activity activity, String shareUrl, String imgUrlOrImagePath, String content){
		StringBuffer weixinShar=new StringBuffer();
		// The text is a fixed hashtag-style prefix, a space, then content; content null gives
		// "null" after the prefix.
		weixinShar.append("#星途出行# "+content);

		UMWeb web = new UMWeb(shareUrl);
		web.setTitle(weixinShar.toString());//标题
		web.setThumb(new UMImage(context, imgUrlOrImagePath));  //缩略图
		web.setDescription(content);//描述
		// Uses the given activity for the ShareAction and toasts; the success and failure toasts
		// reuse the WeChat string resources.
		new ShareAction(activity).withMedia(web)
					.setPlatform(SHARE_MEDIA.SINA)
					.setCallback(new UMShareListener() {
						@Override
						public void onStart(SHARE_MEDIA share_media) {}

						@Override
						public void onResult(SHARE_MEDIA share_media) {
							Toast.makeText(activity, context.getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();

						}

						@Override
						public void onError(SHARE_MEDIA share_media, Throwable throwable) {
							Toast.makeText(activity, context.getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onCancel(SHARE_MEDIA share_media) {}
					}).share();

	}
}
