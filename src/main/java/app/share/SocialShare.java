/*
 * Sends share content to WeChat friends, WeChat Moments, WeChat favorites, QQ, QZone and Sina
 * Weibo through the Umeng ShareAction builder, and sends SMS or clipboard text through plain
 * Android intents and services. Each platform method fills a UMWeb or UMMin card with a title,
 * description and thumbnail UMImage, then starts a ShareAction whose listener reports success or
 * failure with a toast. The favorites path is asynchronous: shareWithQrCode downloads a thumbnail
 * on a worker thread, posts the Bitmap to the handler, and the handler calls
 * shareToWeixinFavorite. Most methods cast the stored context to Activity, so the instance must be
 * built with an Activity. The last block of short methods maps share-bar callbacks onto these core
 * methods.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import app.common.MemoryCache;
import app.common.UiHelper;

import com.cynerix.android.common.Settings;
import com.cynerix.android.R;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.aoyouframework.core.NetTools;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import sharing.ShareState;

import app.links.AppUtils;

import dataLoaded.UmengShareHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends UmengShareHelper and overrides its share entry points; the constructor must run on a
 * thread with a Looper, because the handler field is created during construction.
 */
public class SocialShare extends UmengShareHelper
{
	private Context context;
	/**
	 * Holds url, original thumbnail, text and title in that order, replaced by a new list on each
	 * QR-code or favorites call.
	 */
	private List  shareArgs;
	private String shareContent;
	private String shareTitle;
	private UiHelper  installChecker;
	/**
	 * Created once per instance, as a field initializer before the constructor body runs.
	 */
	private MemoryCache shareWebHelper =  new MemoryCache();
	/**
	 * Public and static, so it is shared by every instance; shareToWeixinFavorite writes the same
	 * text into it on each call.
	 */
	public static String weixinFavoriteMessage = "微信收藏成功";
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so handleMessage,
	 * and with it shareToWeixinFavorite, runs on that thread rather than on the download thread.
	 */
	private Handler handler = new Handler()
	{
		 public void handleMessage(Message msg) 
		 {
           super.handleMessage(msg);
           // The object is whatever ImageDownloadThread put in the message, which is null when the
           // url was empty or the download or decode failed.
           Bitmap bitmapObj =  (Bitmap)msg.obj;
           shareToWeixinFavorite(bitmapObj);
		   
        }
	};  
	
	/**
	 * The superclass is set up with the context first, then the fields, and the initialize hook
	 * runs last so it can use them.
	 */
	public SocialShare(Context context)
	{
		super(context);
		this.context = context;
		this.installChecker =  new UiHelper(context);
		initialize(context);
	}

	/**
	 * Title and text are not kept.
	 */
	public SocialShare(Context context, String title, String text)
	{
		// Title and text reach neither the fields nor the superclass; only the context is used.
		this(context);
	}
	
	
	
	/**
	 * 通用的初始化方法
	 */
	public void initialize(Context context)
	{
   
	}
	
	/**
	 * Builds the listener used by the WeChat-friend paths: success and failure toasts use resource
	 * strings looked up through the stored context but are shown on the given activity, while
	 * start and cancel do nothing.
	 */
	private UMShareListener createShareListener(final Activity activity)
	{
		return new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				ToastUtil.showTextToast(activity,String.valueOf(context.getResources().getString(R.string.text_share_success)));
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				ToastUtil.showTextToast(activity,String.valueOf(context.getResources().getString(R.string.text_share_fail)));
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {

			}
		};
	}
	
	/**
	 * 分享网页到微信
	 * @param activity
	 * @param url
	 * @param umImage
	 * @param description
	 * @param title
	 */
	private void shareWeixinLink(Activity activity, String url, UMImage umImage, String description, String title){
		// SystemUtils.useWebLinkShare picks between a plain web-page card and a mini program card
		// for the same url.
		boolean useWebLink = SystemUtils.useWebLinkShare();
		LogUtil.info("shareWeixinToPlatform useWebLink="+useWebLink+", url="+url);
		if (useWebLink){
			UMWeb web  = new UMWeb(url);
			web.setTitle(title);//标题
			web.setThumb(umImage);  //缩略图
			web.setDescription(description);//描述
			new ShareAction(activity).withMedia(web)
					.setPlatform(SHARE_MEDIA.WEIXIN)
					.setCallback(createShareListener(activity))
					.share();
		}else {
			// The mini program card keeps the url as its web page, and its path is set below
			// depending on the url.
			UMMin umMin = new UMMin(url);
			umMin.setThumb(umImage);
			umMin.setTitle(title);
			umMin.setDescription(description);
			try {
				if (url.contains("video/detailSwipe")) {
					// 视频链接取 "=" 后的参数作为 travelId
					String[] parts = url.split("=");
					if (parts[1] != null) {
						umMin.setPath("pages/videoSwiper/main?travelId=" + parts[1]);
					}
				} else {
					umMin.setPath("pages/viewPage/main?forward="+ URLEncoder.encode(url, "UTF-8"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtil.debug("Path===" + umMin.getPath());

			// Sets the account the mini program card is opened under, a fixed value for every
			// share.
			umMin.setUserName("gh_xxxxxxxxxxxx");

			new ShareAction(activity).withMedia(umMin)
					.setPlatform(SHARE_MEDIA.WEIXIN)
					.setCallback(createShareListener(activity))
					.share();
		}
	}

	/**
	 * 微信好友分享
	 * @param shareUrl
	 * @param shareImgThumb
	 * @param shareTxt
	 * @param shareTitle
	 */
	@Override
	public void shareToWeixinFriend(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle)
	{
		prepareShare();
        LogUtil.info("shareWeixin-1:shareTxt=="+shareTxt);
        // A null or empty text is replaced by the default share text from resources.
        if (shareTxt == null || "".equals(shareTxt)) {
    		shareTxt =  context.getResources().getString(R.string.text_share_travel_content);
		}
        String thumbnailUrl = shareImgThumb;
        if (!shareImgThumb.contains("?imageView2") && !shareImgThumb.contains("?vframe") && !shareImgThumb.contains("?imageslim/zlevel")) {
        	thumbnailUrl = thumbnailUrl + "?imageView2/1/w/300/h/300/q/35";
		}

		// The stored context is cast to Activity because ShareAction needs one.
		shareWeixinLink((Activity)context, shareUrl, new UMImage(context, thumbnailUrl), shareTxt, shareTitle);
	}

	/**
	 * Empty hook that the WeChat share methods call before they build any media.
	 */
	private void prepareShare(){
	}

	/**
	 * 微信好友分享
	 * @param shareUrl
	 * @param shareImgThumb
	 * @param shareTxt
	 * @param shareTitle
	 * @param isAddLogo
	 */
	public void shareWeixinWithDefaultImage(Activity activity,String shareUrl, String shareImgThumb, String shareTxt, String shareTitle, boolean isAddLogo)
	{
		prepareShare();
		LogUtil.info("shareWeixin-2");
		if (shareTxt == null || "".equals(shareTxt)) {
			shareTxt =  context.getResources().getString(R.string.text_share_travel_content);
		}
		String thumbnailUrl;
		// Unlike shareToWeixinFriend, a null or empty thumbnail is allowed and falls back to a
		// fixed default image url.
		if (shareImgThumb!=null && !shareImgThumb.isEmpty()){
			thumbnailUrl = shareImgThumb;
			if (!shareImgThumb.contains("?imageView2") && !shareImgThumb.contains("?vframe") && !shareImgThumb.contains("?imageslim/zlevel")) {
				thumbnailUrl = thumbnailUrl + "?imageView2/1/w/300/h/300/q/35";
			}
		}else {
			thumbnailUrl = "http://images1.example/share/hotelchannel.png?imageView2/1/w/100/h/100/q/35";//默认的分享图片
		}
		// The caller's activity starts the share and shows the toasts, while the UMImage is still
		// built from the stored context.
		shareWeixinLink(activity, shareUrl, new UMImage(context, thumbnailUrl), shareTxt, shareTitle);
	}

	/**
	 * 链接类分享到微信好友
	 * @param shareUrl
	 * @param shareImgThumb
	 * @param shareTxt
	 * @param shareTitle
	 */
	public void shareWeixinImageLink(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle, boolean isAddLogo)
	{
		LogUtil.info("shareWeixin-3");
		prepareShare();
        if (shareTxt == null || "".equals(shareTxt)) {
    		shareTxt =  context.getResources().getString(R.string.text_share_travel_content);
		}
        String thumbnailUrl = shareImgThumb;
        // Same suffix rule as shareToWeixinFriend, so a null shareImgThumb is not accepted here
        // either.
        if (!shareImgThumb.contains("?imageView2") && !shareImgThumb.contains("?vframe") && !shareImgThumb.contains("?imageslim/zlevel")) {
        	thumbnailUrl = thumbnailUrl + "?imageView2/1/w/300/h/300/q/35";
		}
        
		shareWeixinLink((Activity)context, shareUrl,  new UMImage(context, thumbnailUrl),  shareTxt,  shareTitle);
	}


	/**
	 * Downloads one image off the calling thread and hands the result to the handler. The handler
	 * gets one message whether the download succeeds, fails with an IOException, or the url is
	 * empty.
	 */
	private class ImageDownloadThread extends Thread {
		String url;
		InputStream is=null;
		Bitmap bmp=null;
		HttpURLConnection connection=null;
	
		public ImageDownloadThread(String _url) {
	
				this.url=_url;
			
		}
	
		public void run() {
			try {
                if (url != null&&!url.equals("")) {
                    java.net.URL imgUrl = new java.net.URL(url);
                    // The connection comes from NetTools, which is given the debug setting, and is
                    // then configured as a plain GET.
                    connection = NetTools.openConnection(imgUrl, Settings.IS_DEBUG);
                    connection.setRequestMethod("GET");
                    // Only the connect timeout is set here, at 5000 ms.
                    connection.setConnectTimeout(5000);
                    connection.setDoInput(true);   // 表示从服务器获取数据
                    connection.connect();
                    is = connection.getInputStream(); // 获得返回的输入流
                    // decodeStream returns null when the body is not a decodable image, and that
                    // null is posted like any other result.
                    bmp = BitmapFactory.decodeStream(is);
                    if(is != null)
                        is.close();
                    connection.disconnect();  //关闭连接
                }else{
                    // An empty or null url posts a null bitmap at once; the finally block still
                    // runs, with nothing open to close.
                    Message msg = new Message();
                    msg.obj = bmp;
                    handler.sendMessage(msg);
                    return;
                }
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// Closes the stream and connection when an exception skipped the normal close in
				// the try block.
				try {
				  if(is != null)
				    is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(connection != null)
				    connection.disconnect();
			}
			// Reached after a download or a caught IOException, so bmp is either the decoded image
			// or null.
			Message msg = new Message();
			msg.obj = bmp;
			handler.sendMessage(msg);
		}
	
	}

    /**
     * Shares a bitmap to WeChat favorites. It is reached through the handler after the download
     * and stops with a toast when WeChat is not installed, checked through an IWXAPI created with
     * a null app id. Its listener shows no result.
     */
    public void shareToWeixinFavorite(Bitmap bmp)
    {
        weixinFavoriteMessage = "微信收藏成功";
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if(!api.isWXAppInstalled())
        {
        	ToastUtil.showTextToast(context, "你还没有安装微信");
        	return ;
        }
        // The same bitmap is used as both the content and its thumbnail.
        UMImage Image = new UMImage((Activity) context, bmp);
        Image.setThumb(new UMImage((Activity) context, bmp));
        new ShareAction((Activity) context).withMedia(Image).setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA arg0) {

            }

            @Override
            public void onResult(SHARE_MEDIA arg0) {
            }


			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {

			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {

			}

		}).share();
    }
	/**
	 * Stores the arguments, then starts the thumbnail download and returns at once; the favorites
	 * share itself happens later, when the handler receives the bitmap.
	 */
	@Override
	public void shareWithQrCode(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle)
	{
		// The 100x100 url from AppUtils is what gets downloaded, while shareArgs keeps the
		// original thumbnail url.
		String realImgThumb = new AppUtils().buildResizedImageUrl(shareImgThumb, 100, 100);
		this.shareArgs = new ArrayList();
		this.shareArgs.add(shareUrl);
		this.shareArgs.add(shareImgThumb);
		this.shareArgs.add(shareTxt);
		this.shareArgs.add(shareTitle);
		new ImageDownloadThread(realImgThumb).start();
	}

	/**
	 * Runs the same steps as shareWithQrCode.
	 */
	public void shareQrCodeWithFlag(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle, boolean isAddLogo){
		String realImgThumb = new AppUtils().buildResizedImageUrl(shareImgThumb, 100, 100);
		this.shareArgs = new ArrayList();
		this.shareArgs.add(shareUrl);
		this.shareArgs.add(shareImgThumb);
		this.shareArgs.add(shareTxt);
		this.shareArgs.add(shareTitle);
		new ImageDownloadThread(realImgThumb).start();
	}
	
	/**
	 * 分享到微信朋友圈
	 * @param shareUrl
	 * @param shareImgThumb
	 * @param shareTxt
	 * @param shareTitle
	 */
	@Override
	public void shareToWeixinCircle(String shareUrl,String shareImgThumb,String shareTxt,String shareTitle)
	{
		// Shares a web card to WeChat Moments; the card title is the title and text joined by a
		// space, so title "Beijing" and text "3 days" give "Beijing 3 days", and a null title
		// shows as "null 3 days".
		prepareShare();
		LogUtil.debug("shareTitle:"+shareTitle+ " shareTxt:"+shareTxt);
          StringBuffer sb  = new StringBuffer();
          sb.append(shareTitle+ " "+shareTxt);
          UMWeb web  = new UMWeb(shareUrl);
          LogUtil.debug("weixinShar:"+sb);
          web.setTitle(sb.toString());//标题
          // The thumbnail url is used as given, without the resize suffix the WeChat-friend
          // methods add.
          web.setThumb(new UMImage(context, shareImgThumb));  //缩略图
          web.setDescription(shareTxt);//描述
        new ShareAction((Activity) context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
			
			@Override
			public void onStart(SHARE_MEDIA arg0) {
			    
				
			}
			
			@Override
			public void onResult(SHARE_MEDIA arg0) {
			    // Moments shares use their own success and failure strings, different from the
			    // friend-share ones.
			    ToastUtil.showTextToast((Activity) context,String.valueOf(context.getResources().getString(R.string.text_share_circle_success)));
			}
			
			@Override
			public void onError(SHARE_MEDIA arg0, Throwable arg1) {
			    ToastUtil.showTextToast((Activity) context,String.valueOf(context.getResources().getString(R.string.text_share_circle_fail)));
			}

			@Override
			public void onCancel(SHARE_MEDIA arg0) {
				
			}

		}).share();
	}
	
	/**
	 * 分享到QQ好友
	 * @param shareUrl
	 * @param shareImgThumb
	 * @param shareTxt
	 * @param shareTitle
	 */
	@Override
	public void shareToQQ(String shareUrl,String shareImgThumb,String shareTxt, String shareTitle) {
		
		// Stops with a toast when UiHelper reports that QQ is not installed, before any state is
		// set.
		if(!UiHelper.isQqInstalled(context))
		{
			ToastUtil.showTextToast(context, "您没有安装QQ客户端");
			return;
		}
		// Sets the QQ-sharing flag in ShareState before the share is started.
		ShareState.setQqSharing(true);
		context.getResources().getString(R.string.text_share_travel_label);
		// The title is built the same way as for Moments: title, a space, then the text.
		StringBuffer  shareContent =  new StringBuffer().append(shareTitle+" "+shareTxt);
		UMWeb  media =  new UMWeb(shareUrl);
		media.setTitle(shareContent.toString());
		media.setThumb(new UMImage(context, shareImgThumb));
		media.setDescription(shareTxt);
		new ShareAction((Activity)context).withMedia(media).setPlatform(SHARE_MEDIA.QQ).setCallback(new UMShareListener(){
			
			@Override
			public void onCancel(SHARE_MEDIA share_media) {
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable t) {
			    // QQ results use fixed toast text instead of resource strings.
			    ToastUtil.showTextToast((Activity) context, "分享QQ失败");
			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
			    ToastUtil.showTextToast((Activity) context, "分享QQ成功");
			}

			@Override
			public void onStart(SHARE_MEDIA arg0) {				
			}

		}).share();
	}
	
	/**
	 * 分享到QZONE
	 * @param shareUrl
	 * @param shareImgThumb
	 * @param shareTxt
	 * @param shareTitle
	 */
	@Override
	public void shareToQZone(String  shareUrl,String shareImgThumb, String shareTxt,String shareTitle)
	{
		// Same steps as shareToQQ, but the card goes to SHARE_MEDIA.QZONE.
		if(!UiHelper.isQqInstalled(context))
		{
			ToastUtil.showTextToast(context, "您没有安装QQ客户端");
			return;
		}
			ShareState.setQqSharing(true);
			context.getResources().getString(R.string.text_share_travel_label);
			StringBuffer shareMesssage =  new StringBuffer().append(shareTitle+" "+shareTxt);
			UMWeb media =  new UMWeb(shareUrl);
			media.setTitle(shareMesssage.toString());
			media.setThumb(new UMImage(context, shareImgThumb));
			media.setDescription(shareTxt);  //描述
			new ShareAction((Activity) context).withMedia(media).setPlatform(SHARE_MEDIA.QZONE).setCallback(new UMShareListener() {
				@Override
				public void onCancel(SHARE_MEDIA media){
				}

				@Override
				public void onError(SHARE_MEDIA media, Throwable t) {
					ToastUtil.showTextToast((Activity) context, "分享QQ失败");
				}

				@Override
				public void onResult(SHARE_MEDIA share_media) {
					ToastUtil.showTextToast((Activity) context, "分享QQ成功");
				}

				@Override
				public void onStart(SHARE_MEDIA media){
				}
			}).share();

	}

	/**
	 * Runs the same steps as shareToQZone.
	 */
	public void shareToQZoneWithImage(String  shareUrl,String shareImgThumb, String shareTxt,String shareTitle, boolean isAddLogo)
	{
		if(!UiHelper.isQqInstalled(context))
		{
			ToastUtil.showTextToast(context, "您没有安装QQ客户端");
			return;
		}
		ShareState.setQqSharing(true);
		context.getResources().getString(R.string.text_share_travel_label);
		StringBuffer shareMesssage =  new StringBuffer().append(shareTitle+" "+shareTxt);
		UMWeb media =  new UMWeb(shareUrl);
		media.setTitle(shareMesssage.toString());
		media.setThumb(new UMImage(context, shareImgThumb));
		media.setDescription(shareTxt);  //描述
		new ShareAction((Activity) context).withMedia(media).setPlatform(SHARE_MEDIA.QZONE).setCallback(new UMShareListener() {
			@Override
			public void onCancel(SHARE_MEDIA media){
			}

			@Override
			public void onError(SHARE_MEDIA media, Throwable t) {
				ToastUtil.showTextToast((Activity) context, "分享QQ失败");
			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				ToastUtil.showTextToast((Activity) context, "分享QQ成功");
			}

			@Override
			public void onStart(SHARE_MEDIA media){
			}
		}).share();
	}

	@Override
	public void shareToSina(String shareUrl, String shareImgThumb, String shareTxt) {
		// Routes to shareToSinaWeibo, with the stored context cast to Activity.
		shareToSinaWeibo((Activity) context, shareUrl, shareImgThumb, shareTxt);
	}

    /**
     * 分享到新浪微博
     */
    public void shareToSinaWeibo(final Activity activity,String sharUrl, String shareImgThumb, String shareTxt) {
        UMWeb  shareObject= null;
        UMImage pic = new UMImage(context, shareImgThumb);
        StringBuffer shareText =  new StringBuffer();
        // The Weibo title is a fixed hashtag, a space, then the text; the description holds the
        // text alone.
        shareText.append("#星途假期# "+shareTxt);
        shareObject = new UMWeb(sharUrl);
        shareObject.setTitle(shareText.toString());//标题
        shareObject.setThumb(pic);//缩略图
        shareObject.setDescription(shareTxt);//描述
		// Toasts go to the activity passed in, with text looked up through the stored context.
		new ShareAction(activity).withMedia(shareObject).setPlatform(SHARE_MEDIA.SINA).setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				ToastUtil.showTextToast(activity,String.valueOf(context.getResources().getString(R.string.text_share_success)));
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				ToastUtil.showTextToast(activity,String.valueOf(context.getResources().getString(R.string.text_share_fail)));
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {

			}
		}).share();
    }
	@Override
	public void setShareContent(String title,String txt){
		// Stores the title and text on this instance.
		this.shareTitle =  title;
		this.shareContent =  txt;
	}
     
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}     
   
    @Override
    public void onNewIntent(Intent intent){
    	// Passes the intent to the superclass unchanged.
    	super.onNewIntent(intent);
     } 
	 


	/**
	 * 短信分享（分享栏的参数顺序：链接、图片、标题）：打开系统短信界面，正文为 标题 + 链接
	 */
	public void sendSms(String shareUrl, String imageUrl, String title)
	{
		StringBuilder body = new StringBuilder();
		if (title != null) body.append(title).append(' ');
		if (shareUrl != null) body.append(shareUrl);
		// ACTION_SENDTO with a bare "smsto:" uri targets messaging apps with no recipient filled
		// in, and sms_body fills in the text.
		android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:"));
		intent.putExtra("sms_body", body.toString().trim());
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not an
		// Activity.
		intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		if (context != null) {
			try {
				context.startActivity(intent);
			} catch (android.content.ActivityNotFoundException e) {
				// No messaging app is available; nothing to open.
			}
		}
	}

	/**
	 * 复制链接（分享栏的参数顺序：链接、标题）：把链接放进剪贴板
	 */
	public void copyLink(String link, String title)
	{
		// Does nothing when there is no context. A null title or link becomes an empty label or
		// clip, and the toast is shown only after the clip is set.
		if (context == null) return;
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			clipboard.setPrimaryClip(android.content.ClipData.newPlainText(title == null ? "" : title, link == null ? "" : link));
			android.widget.Toast.makeText(context, "链接已复制", android.widget.Toast.LENGTH_SHORT).show();
		}
	}

	/** 同 sendSms */
	public void shareSms(String shareUrl, String imageUrl, String title)
	{
		sendSms(shareUrl, imageUrl, title);
	}

	/** 同 copyLink */
	public void shareLink(String link, String title)
	{
		copyLink(link, title);
	}

	/** 分享栏回调的写法（参数依次为 链接、图片、内容、标题），同 shareToWeixinFriend */
	public void shareWeixin(String shareUrl, String imageUrl, String content, String title)
	{
		// Share-bar callback for WeChat friends; the content argument becomes the share text.
		shareToWeixinFriend(shareUrl, imageUrl, content, title);
	}

	/** 同 shareToWeixinCircle */
	public void shareWeixinMoments(String shareUrl, String imageUrl, String content, String title)
	{
		shareToWeixinCircle(shareUrl, imageUrl, content, title);
	}

	/** 同 shareToQQ */
	public void shareQqFriends(String shareUrl, String imageUrl, String content, String title)
	{
		shareToQQ(shareUrl, imageUrl, content, title);
	}

	/** 同 shareToQZone */
	public void shareQqZone(String shareUrl, String imageUrl, String content, String title)
	{
		shareToQZone(shareUrl, imageUrl, content, title);
	}

	/** 微信收藏：同 shareWithQrCode */
	public void collectWeixin(String shareUrl, String imageUrl, String content, String title)
	{
		// Goes through the asynchronous thumbnail-download path, so the favorites share starts
		// only after the handler receives the bitmap.
		shareWithQrCode(shareUrl, imageUrl, content, title);
	}

	/** 同 shareToSinaWeibo */
	public void shareWeibo(Activity activity, String shareUrl, String imageUrl, String content)
	{
		shareToSinaWeibo(activity, shareUrl, imageUrl, content);
	}

	/** 分享栏短信回调的写法（链接、图标、内容），同 sendSms */
	public void shareToSms(String shareUrl, String iconUrl, String content)
	{
		// The content is passed where sendSms expects a title, so the SMS body is the content
		// followed by the url.
		sendSms(shareUrl, iconUrl, content);
	}

	/** 分享栏微信好友回调的另一种写法（链接、图片、内容、标题），同 shareToWeixinFriend */
	public void shareWithCopyLink(String shareUrl, String imageUrl, String content, String title)
	{
		// Despite its name, this shares to WeChat friends through shareToWeixinFriend and puts
		// nothing on the clipboard.
		shareToWeixinFriend(shareUrl, imageUrl, content, title);
	}

	/** 分享栏短信回调的另一种写法（链接、图标、内容），同 shareToSms */
	public void shareBySms(String shareUrl, String iconUrl, String content)
	{
		shareToSms(shareUrl, iconUrl, content);
	}

	/** 分享栏复制链接回调的另一种写法（链接、内容），同 copyLink */
	public void shareText(String shareUrl, String content)
	{
		// The url is what goes onto the clipboard, while the content is used only as the clip
		// label.
		copyLink(shareUrl, content);
	}

	/** 分享栏微博回调的另一种写法（链接、图片、内容），同 shareToSina */
	public void sharePage(String shareUrl, String imageUrl, String content)
	{
		// Goes through shareToSina, so the stored context, not a passed activity, must be an
		// Activity.
		shareToSina(shareUrl, imageUrl, content);
	}
}
