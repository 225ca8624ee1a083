/*
 * Hosts three tabs (shop, brand and mine), each backed by a fragment in one shared container,
 * above which sits a top area with a header image and a login prompt. selectTab creates a tab's
 * fragment the first time it is picked, hides the others and recolours the tab bar, all in a
 * single transaction. The tab shown first comes from the "pageTab" extra. The share bar gets fixed
 * share text and a listener that forwards each platform tap to the base class's shareUmeng helper.
 * Public methods switch the top area between the header, the login prompt and hidden, and open the
 * share panel.
 */
package com.cynerix.android.view.obleria;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.obleria.fragments.BrandFragment;
import com.cynerix.android.view.obleria.fragments.ObleRiaFragment;
import com.cynerix.android.view.obleria.fragments.ObleRiaMyFragment;
import com.cynerix.hybrid.share.ShareBar;
import com.bumptech.glide.Glide;

import share.ShareData;
import app.share.SocialShare;

public class ObleRiaActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private FrameLayout fragmentContainer;
    private RelativeLayout tab0Layout;
    private RelativeLayout tab1Layout;
    private RelativeLayout tab2Layout;
    private ImageView tab0Icon;
    private TextView tab0Text;
    private ImageView tab1Icon;
    private TextView tab1Text;
    private ImageView tab2Icon;
    private TextView tab2Text;
    private ShareBar shareBar;

    private RelativeLayout topBarLayout;
    private ImageView headerImage;
    private RelativeLayout loginPromptLayout;
    private TextView loginButton;
    private LinearLayout contentLayout;

    /**
     * Replaced on every selectTab call. detachFragments adds its hides to whichever transaction
     * was started last.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Each fragment stays null until its tab is first selected, and is then kept and reused. That
     * is why detachFragments and the login button check for null.
     */
    private ObleRiaFragment shopFragment;
    private BrandFragment brandFragment;
    private ObleRiaMyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.obleRiaLayout);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    @Override
    public void initData() {
        // Defaults to tab 0 when the extra is absent. A value other than 0, 1 or 2 leaves every
        // fragment hidden and every tab in its normal colours.
        int pageIndex = getIntent().getIntExtra("pageTab", 0);
        selectTab(pageIndex);
        initShareData();
    }

    @Override
    public void initViews() {
        fragmentContainer = (FrameLayout) findViewById(ResourceIds2.fragmentContainerId);
        tab0Icon = (ImageView) findViewById(ResourceIds2.tab0IconId);
        tab0Text = (TextView) findViewById(ResourceIds2.tab0TextId);
        tab0Layout = (RelativeLayout) findViewById(ResourceIds2.tab0LayoutId);

        tab1Icon = (ImageView) findViewById(ResourceIds2.tab1IconId);
        tab1Text = (TextView) findViewById(ResourceIds2.tab1TextId);
        tab1Layout = (RelativeLayout) findViewById(ResourceIds2.tab1LayoutId);

        tab2Icon = (ImageView) findViewById(ResourceIds2.tab2IconId);
        tab2Text = (TextView) findViewById(ResourceIds2.tab2TextId);
        tab2Layout = (RelativeLayout) findViewById(ResourceIds2.tab2LayoutId);

        shareBar = (ShareBar) findViewById(ResourceIds2.shareBarId);

        topBarLayout = (RelativeLayout) findViewById(ResourceIds2.topBarLayoutId);
        headerImage = (ImageView) findViewById(ResourceIds2.headerImageId);
        loginPromptLayout = (RelativeLayout) findViewById(ResourceIds2.loginPromptLayoutId);
        loginButton = (TextView) findViewById(ResourceIds2.loginButtonId);
        contentLayout = (LinearLayout) findViewById(ResourceIds2.contentLayoutId);

        tab0Layout.setOnClickListener(this);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
    }

    /**
     * Hides rather than removes, so each fragment keeps its views and state between tab switches.
     * It must run after selectTab has opened a transaction, since it only adds to that
     * transaction.
     */
    private void detachFragments() {
        if (shopFragment != null) {
            fragmentTransaction.hide(shopFragment);
        }
        if (brandFragment != null) {
            fragmentTransaction.hide(brandFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
    }

    /**
     * Puts all three tabs back to their normal icon and text colour, so selectTab only has to
     * highlight the chosen one.
     */
    private void resetTabColors() {
        tab0Icon.setBackground(getResources().getDrawable(ResourceIds.tabShopNormal));
        tab0Text.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextNormal));
        tab1Icon.setBackground(getResources().getDrawable(ResourceIds.tabBrandNormal));
        tab1Text.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextNormal));
        tab2Icon.setBackground(getResources().getDrawable(ResourceIds.tabMineNormal));
        tab2Text.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextNormal));

    }

    /**
     * Order matters here. Everything is hidden and recoloured first, then the chosen fragment is
     * added if new and shown, and a single commit applies it all together. Example: picking tab 1
     * twice adds the brand fragment only the first time, and the second call just shows it again.
     */
    public void selectTab(int index) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        detachFragments();

        resetTabColors();

        if (index == 0) {
            if (shopFragment == null) {
                shopFragment = new ObleRiaFragment();
                // Added once into the shared container, so later selections only show it and the
                // same fragment is never added twice.
                fragmentTransaction.add(ResourceIds2.fragmentContainerId, shopFragment);
            }
            fragmentTransaction.show(shopFragment);

            tab0Icon.setBackground(getResources().getDrawable(ResourceIds.tabShopSelected));
            tab0Text.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextSelected));

        } else if (index == 1) {
            if (brandFragment == null) {
                brandFragment = new BrandFragment();
                fragmentTransaction.add(ResourceIds2.fragmentContainerId, brandFragment);
            }
            fragmentTransaction.show(brandFragment);

            tab1Icon.setBackground(getResources().getDrawable(ResourceIds.tabBrandSelected));
            tab1Text.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextSelected));

        } else if (index == 2) {
            if (myFragment == null) {
                myFragment = new ObleRiaMyFragment();
                fragmentTransaction.add(ResourceIds2.fragmentContainerId, myFragment);
            }
            fragmentTransaction.show(myFragment);

            tab2Icon.setBackground(getResources().getDrawable(ResourceIds.tabMineSelected));
            tab2Text.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextSelected));
        }

        // None of the hide, add or show steps take effect until this commit.
        fragmentTransaction.commit();
    }

    /**
     * Hides the top bar, the content and the login prompt together.
     */
    public void hideShareHeader() {
        topBarLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        loginPromptLayout.setVisibility(View.GONE);
    }

    /**
     * Passes eight platform keys to the share bar. Each listener method casts shareUmeng to
     * SocialShare and hands the title, text, link and image straight through.
     */
    public void initShareData() {
        ShareData shareData = new ShareData();
        shareData.imageUrl = "";
        shareData.title = "云帆星途全球购物优惠券商城";
        shareData.content = "我在星途网发现全球购物优惠，全球优惠券商城一起买买买";
        shareData.url = "http://shop.example/couponstore/";
        shareData.platforms = new String[]{"weixin_share", "qq_friends", "pengy_share", "weixin_collect", "weib_share", "qq_zone", "duanx_share", "lianjie_share"};
        shareBar.setData(shareData);
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(String title, String content, String url, String img) {
                ((SocialShare)shareUmeng).shareToWeixinFriend(title, content, url, img);
            }

            @Override
            public void shareSms(String title, String content, String url) {
                ((SocialShare)shareUmeng).shareSms(title, content, url);
            }

            @Override
            public void shareQqFriends(String title, String content, String url, String img) {
                ((SocialShare)shareUmeng).shareToQQ(title, content, url, img);
            }

            @Override
            public void shareQqZone(String title, String content, String url, String img) {
                ((SocialShare)shareUmeng).shareToQZone(title, content, url, img);
            }

            @Override
            public void shareWeixinMoments(String title, String content, String url, String img) {
                ((SocialShare)shareUmeng).shareToWeixinCircle(title, content, url, img);
            }

            @Override
            public void shareLink(String title, String url) {
                ((SocialShare)shareUmeng).shareLink(title, url);
            }

            // The collect action goes to the QR-code share rather than to a separate collect call.
            @Override
            public void collectWeixin(String title, String content, String url, String img) {
                ((SocialShare)shareUmeng).shareWithQrCode(title, content, url, img);
            }

            // Weibo is the only share call that also receives this activity.
            @Override
            public void shareWeibo(String title, String content, String url) {
                ((SocialShare)shareUmeng).shareToSinaWeibo(ObleRiaActivity.this, title, content, url);
            }
        });
    }

    public void refreshShare() {
        shareBar.showShare();
    }

    @Override
    public void onClick(View view) {
        if (view == tab0Layout) {
            selectTab(0);
        } else if (view == tab1Layout) {
            selectTab(1);
        } else if (view == tab2Layout) {
            selectTab(2);
        }
    }

    /**
     * Shows the top bar with the login prompt in place of the content, and sets the login button's
     * handler each time it is called.
     */
    public void showLoginPrompt() {
        topBarLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        loginPromptLayout.setVisibility(View.VISIBLE);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only once the shop tab has been opened. The header ends up shown with the
                // prompt hidden, and then the shop fragment is asked to reload its data.
                if (shopFragment != null) {
                    hideShareHeader();
                    showShareHeader();
                    shopFragment.refreshData();
                }
            }
        });
    }

    /**
     * Glide loads a local drawable using the context from CynerixApplication.getMContext() rather
     * than this activity.
     */
    public void showShareHeader() {
        topBarLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        loginPromptLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext())
                .load(ResourceIds.shareHeaderImage)
                .into(headerImage);
    }

}
