package com.cynerix.android.view.productdetail;

import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.ShareCallback;
import app.home.ui.OnScrollChangedListener;
import sharing.ShareData;
import sharing.UmengShareHelper;
import app.share.SocialShare;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.hybrid.share.ShareBar;

/**
 * 团队游产品详情页
 */
public class MyGroupProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback
{

    private ImageView backImage;

    private ImageView shareIcon;

    private ImageView backIcon;

    private MyScrollView scrollView;

    private LinearLayout layoutFourth;

    private LinearLayout layoutReview;

    private RelativeLayout tickerRunning;

    private ImageView arrowUp;

    private RecyclerView bookingDateList;

    private GroupProductDetailInfoVo productInfo;
    private boolean dataLoaded;
    private ShareBar shareBar;
    private StatusBarUtils bannerController;

    /**
     * Keeps the helper for the share callbacks and fills in its content for this product and
     * source page.
     */
    protected void initShareHandler(UmengShareHelper umengShareHelper, String productId, String fromPage) {
        shareUmeng = umengShareHelper;
        umengShareHelper.setShareContent(productId, fromPage);
    }

    public void setupShareBar() {
        ShareData data = new ShareData();
        data.imageUrl = getShareImageUrl();
        // Requires productInfo and its data to be set before this runs; otherwise these lookups
        // throw.
        data.title = productInfo.getData().getMainTitle();
        // A null or empty subtitle falls back to a fixed share line, so the share content is never
        // blank.
        if (productInfo.getData().getSubTitle() == null || productInfo.getData().getSubTitle().equals(""))
        {
            data.content = "我在星程网发现好品质旅游，好旅游上星程";
        } else
        {
            data.content = productInfo.getData().getSubTitle();
        }
        // The product ID is appended to the query string as is, without encoding.
        data.url = "https://m.xingcheng.example/grouptour?pid="+productInfo.getData().getProductID();
        // These names decide which share channels the bar offers, and each has a matching handler
        // below.
        data.channels = new String[] {
        		"weixin_share",
        		"qq_friends",
        		"pengy_share",
        		"weixin_collect",
        		"weib_share",
        		"qq_zone",
        		"duanx_share",
                "lianjie_share",
        };
        shareBar.setData(data);
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {

			@Override
			public void shareWeixin(String title, String content, String logPic,
					String shareUrl) {
				((SocialShare)shareUmeng).shareWeixinWithDefaultImage(MyGroupProductDetailActivity.this, title, content, logPic, shareUrl,false);
			}

			@Override
			public void shareSms(String title, String content, String shareUrl) {
				((SocialShare)shareUmeng).sendSms(title,content,shareUrl);

			}

			@Override
			public void shareQqFriends(String title, String content,
					String logPic, String shareUrl) {
				((SocialShare)shareUmeng).shareToQQ(title, content, logPic, shareUrl);
			}

			@Override
			public void shareQqZone(String title, String content,
					String logPic, String shareUrl) {
				((SocialShare)shareUmeng).shareToQZoneWithImage(title, content, logPic, shareUrl,false);
			}
			
			@Override
			public void shareWeixinMoments(String title, String content,
					String logPic, String shareUrl) {
				((SocialShare)shareUmeng).shareToWeixinCircle(title, content, logPic, shareUrl);
			}

            @Override
            public void shareLink(String title, String content) {
                ((SocialShare)shareUmeng).copyLink(title,content);
            }

			@Override
			public void collectWeixin(String subject, String content,
					String picUrl, String shareUrl) {
				((SocialShare)shareUmeng).shareQrCodeWithFlag(subject, content, picUrl, shareUrl,false);
			}

			@Override
			public void shareWeibo(String title, String content, String shareUrl) {
				((SocialShare)shareUmeng).shareToSina(title, content, shareUrl);
			}});
    }

    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wnd = getWindow().getAttributes();
        wnd.alpha = alpha;
        // Exact comparison with 1 is the signal that the popup has closed: full opacity removes
        // the dim, and any other value (for example 0.5 while the share panel is open) dims the
        // content behind.
        if (alpha == 1)
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The alpha change takes effect only once the modified attributes are written back to the
        // window; editing the copy alone changes nothing on screen.
        getWindow().setAttributes(wnd);
    }
}
