package app.res;

import com.cynerix.android.R;

/**
 * app.res.ShareResources
 *
 */
public abstract class ShareResources {
	
	/** 分享图标资源ID */
	public static int shareIconRes = R.drawable.share_icon;
}
