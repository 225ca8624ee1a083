/*
 * Default ShareHandler. SMS sharing opens the messaging app with the URL followed by the title,
 * and link sharing copies the share URL to the clipboard and shows a toast. Every other channel,
 * along with activity results, Weixin keys and favorite, does nothing here and is left to
 * subclasses.
 */
package com.cynerix.hybrid.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.cynerix.android.util.StringUtils;
import com.cynerix.hybrid.R;

/**
 * @comment
 * 具体分享功能的实现可以继承此类，标准版不实现具体分享功能，具体功能由各个适配的分享类型提供
 */
public class ShareBase implements ShareHandler {

	private Context context;
	public ShareBase(Context context){
		this.context=context;
	}
	@Override
	public void shareQq(String title, String text, String imageUrl,
			String shareUrl) {

	}

	@Override
	public void shareFriend(String title, String text, String imageUrl,
			String shareUrl) {

	}
	
	@Override
	public void shareSms(String title, String text, String shareUrl) {
		// The URL comes directly before the title with no separator, so "u" and "t" give "ut"; the
		// text argument is not used.
		String content = shareUrl + title;
		sendSMS(content);
	}
	
	public void sendSMS(String content) {  
	    // The bare smsto: URI leaves the recipient for the user to choose, and sms_body fills in
	    // the message text.
	    Uri uri = Uri.parse("smsto:");  
	    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
	    intent.putExtra("sms_body", content);
	    try {
	        context.startActivity(intent);
	    } catch (ActivityNotFoundException e) {
	        // No messaging app is available; nothing to open.
	    }
	}  

	@Override
	public void shareQqZone(String title, String text, String imageUrl,
			String shareUrl) {

	}

	@Override
	public void shareWeibo(String title, String text, String shareUrl) {

	}

	@Override
	public void shareLink(String shareUrl, String copyUrl) {
		// Only shareUrl is copied and copyUrl is ignored; the toast text comes from a string
		// resource.
		String info=context.getResources().getString(R.string.common_share_copy_url_success);
		StringUtils.copyToClipboard(context,shareUrl);
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void shareWeixin(String title, String text, String imageUrl,
			String shareUrl) {

	}
	
	public void shareQq(String title, Bitmap bitmap, String text, String shareUrl) {

	}

	public void shareWeibo(String title, Bitmap bitmap, String shareUrl) {

	}

	public void shareWeixin(String title, Bitmap bitmap, String text,
			String shareUrl) {

	}

	@Override
	public void shareWeixinCollect(String title, String text, String imageUrl,
			String shareUrl) {
		
	}

	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void setWeixinSecret(String appID, String appSecret) {

	}

	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void favorite(String favoritContent) {
		
	}
}
