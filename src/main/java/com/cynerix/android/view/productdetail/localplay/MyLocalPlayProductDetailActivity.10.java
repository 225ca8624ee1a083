package com.cynerix.android.view.productdetail.localplay;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import app.common.PreferenceStore;
import app.home.ui.OnScrollChangedListener;
import app.share.SocialShare;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsAdapter;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.videopicturebanner.MyVideoLoader;
import com.cynerix.android.videopicturebanner.banner.Banner;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.hybrid.share.ShareBar;

import java.util.ArrayList;
import java.util.List;

public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, titleTextView.ShareCallback {

    private MyVideoLoader videoLoader;

    private Banner banner;
    private MyScrollView scrollView;

    private TextView categoryText;
    private TextView nameText;


    private LinearLayout bottomLayout2;

    private ImageView cartIcon;
    private ShareBar shareBar;

    private RecyclerView recyclerViewFeatures;
    private MyLocalPlayProductDetailTravelTripsAdapter tripsAdapter;
    private MyLocalPlayProductDetailTravelTripsBarAdapter tripsBarAdapter;
    private RecyclerView recyclerViewGrid;
    private RecyclerView recyclerViewTrips;
    private RecyclerView recyclerViewTripsBar;

    private ImageView backIcon2;
    private ImageView backButton2;
    private ImageView shareIcon;

    private ImageView backButton;
    private ImageView closeButton;

    private RelativeLayout discountListRow;

    private int selectedIndex;
    boolean isExpanded;
    private RelativeLayout characteristicRow;
    private ImageView cartButton;
    private View toolbar;

    private GroupProductDetailInfoVo productInfo;
    private String userId;
    private List journeyList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the login screen returns, the favourite action is replayed only if a real user id
        // is now stored. "0" is the default that means no one is logged in.
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            PreferenceStore mCache = new PreferenceStore(MyLocalPlayProductDetailActivity.this);
            userId = mCache.getString2("user_id", "0");
            if (!userId.equals("0")) {
                // isExpanded selects which call runs: cancelFavorite when it is true,
                // toggleFavorite otherwise.
                if (isExpanded) {
                    cancelFavorite();
                } else {
                    toggleFavorite();
                }

            }
        } else if (requestCode == 2) {
            // Request code 2 returns the chosen journey code under "travelTipsCode"; a null or
            // empty extra leaves the current selection unchanged.
            if (data != null && data.getStringExtra("travelTipsCode") != null && !data.getStringExtra("travelTipsCode").equals("")) {
                // The loop does not stop at a match, so if two journeys share a code the later
                // index wins. Each list element is cast to JourneyListBean, so journeyList must
                // only hold that type.
                for (int i = 0; i < journeyList.size(); i++) {
                    if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) journeyList.get(i)).getJourneyCode().equals(data.getStringExtra("travelTipsCode"))) {
                        selectedIndex = i;
                        tripsAdapter.setSelectPosition(i);
                        tripsAdapter.notifyDataSetChanged();
                        // The bar adapter may not exist yet. In that case only the main trips list
                        // is re-selected, and bindJourneyInfo is not called.
                        if (tripsBarAdapter != null) {
                            tripsBarAdapter.setSelectPosition(selectedIndex);
                            tripsBarAdapter.notifyDataSetChanged();
                            bindJourneyInfo();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the screen when a video loader exists and is not enabled. In every
        // other case, including a null loader, the key press is swallowed.
        if (videoLoader != null && !videoLoader.isEnabled()) {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(ResourceIdsMain.activity_my_local_play_product_detail);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.k();
        }
        // The base title bar is hidden because this screen uses its own toolbar and back and close
        // buttons.
        baseTitleBar.setVisibility(View.GONE);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The banner is started and stopped with the activity so its playback follows the screen's
        // visibility.
        banner.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.onStop();
        // On stop the video loader gets performAction, if it was created.
        if (videoLoader != null) {
            videoLoader.performAction();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // All results-based launches from this screen go through shouldNavigate. An intent it
        // rejects is dropped silently, and no result will come back for that request code.
        if (shouldNavigate(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }
    protected void setShareUmeng (dataLoaded.UmengShareHelper shareUmeng, String shareContent, String url) {

        // The helper is stored before setShareContent so the share callbacks use this same
        // instance.
        this.shareUmeng = shareUmeng;

        shareUmeng.setShareContent(shareContent,url);


    }

    public void initShareBar () {
        // 构建分享数据



        dataLoaded.ShareData shareData=new dataLoaded.ShareData();
        // The first picture of the first picture entry becomes the share thumbnail. An entry with
        // an empty picUrlList would throw here. With no pictures at all, a fixed default image is
        // used.
        if (productInfo.getData().getPictureList()!=null&&productInfo.getData().getPictureList().size()>0){
            shareData.imageUrl=(String) ((GroupProductDetailInfoVo.DataBean.PictureListBean) productInfo.getData().getPictureList().get(0)).getPicUrlList().get(0);
        }else{
            shareData.imageUrl= "http://images1.travelportal.example/share/hotelchannel.png";
        }
        shareData.title=productInfo.getData().getMainTitle();
        // A null or empty subtitle falls back to a fixed description text.
        if(productInfo.getData().getSubTitle() == null || productInfo.getData().getSubTitle().equals("")){
            shareData.description = "我在畅行网发现好品质旅游，好旅游上畅行";
        }else{
            shareData.description=productInfo.getData().getSubTitle();
        }
        // The share link is built from the product id, for example pid=123 gives
        // ".../daytour/?pid=123".
        shareData.link="https://m.travelportal.example/daytour/?pid="+productInfo.getData().getProductID();
        // 配置要显示的按钮及顺序
        shareData.channels = new String[]{
                "weixin_share",
                "qq_friends",
                "pengy_share",
                "weixin_collect",
                "weib_share",
                "qq_zone",
                "duanx_share",
                "lianjie_share"
        };

        // initShareBar reads productInfo, so it must only run after the product detail has loaded.
        shareBar.setData(shareData);
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(String title, String description, String targetUrl,String mThumb) {

                ((SocialShare)shareUmeng).shareWeixinImageLink(title,description,targetUrl,mThumb,false);

            }

            @Override
            public void shareSms(String content, String title, String targetUrl) {
                ((SocialShare)shareUmeng).shareSms(content, title, targetUrl);
            }

            @Override
            public void shareQqFriends(String title, String description, String targetUrl, String imageUrl) {
                ((SocialShare)shareUmeng).shareToQQ(title, description, targetUrl, imageUrl);
            }

            @Override
            public void shareQqZone( String title, String description, String targetUrl, String imageUrl) {
                ((SocialShare)shareUmeng).shareToQZoneWithImage(title, description, targetUrl, imageUrl,false );
            }

            @Override
            public void shareWeixinMoments(String title, String description, String targetUrl, String imageUrl) {
                ((SocialShare)shareUmeng).shareToWeixinCircle(title, description, targetUrl, imageUrl);
            }

            @Override
            public void shareLink(String content, String targetUrl) {
                ((SocialShare)shareUmeng).shareLink(content, targetUrl);
            }

            @Override
            public void collectWeixin(String title, String description, String targetUrl, String imageUrl) {
                ((SocialShare)shareUmeng).shareQrCodeWithFlag(title, description, targetUrl, imageUrl,false );
            }

            @Override
            public void shareWeibo(String title, String description, String targetUrl) {
                // Weibo sharing also needs an activity reference, so it goes through the
                // BaseActivity field directly.
                BaseActivity activity = MyLocalPlayProductDetailActivity.this;
                ((SocialShare)activity.shareUmeng).shareToSinaWeibo(activity,title, description,targetUrl);
            }
        });

    }

    /**
     * Horizontal item spacing: the first item gets firstItemOffset on its left, the last (position
     * count-1) gets lastItemOffset on its right, and every other edge gets spacing. count must
     * match the adapter size or the last item gets plain spacing.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int count;
        private int firstItemOffset;
        private int lastItemOffset;


        public ItemSpacingDecoration(int spacing, int count,int firstItemOffset,int lastItemOffset) {
            this.spacing = spacing;
            this.count = count;
            this.firstItemOffset = firstItemOffset;
            this.lastItemOffset = lastItemOffset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if(parent.getChildPosition(view)==0){
                outRect.left=firstItemOffset;
            }else {
                outRect.left = spacing;
            }
            // A single-item list (count 1) hits both branches, so that one item takes
            // firstItemOffset on the left and lastItemOffset on the right.
            if (parent.getChildPosition(view)==count-1){
                outRect.right=lastItemOffset;
            }else {
                outRect.right = spacing;
            }

        }
    }
}
