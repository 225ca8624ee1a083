/*
 * Shows a list of overseas-shopping advertisements loaded through SeaControllerImp, and opens a
 * screen for each tapped item based on its advertisement type. onCreate sets the layout,
 * controller and image options before init(). If no cached JSON exists for the advertising
 * request, it also shows a loading view and sets isNativeCache. bindViews registers the result
 * callback first and only then calls getSeaAdvertising, and the same callback serves the retry and
 * searchAction requests. Page analytics start in onResume and end in onPause.
 */
package com.cynerix.android.view.product.overseapay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.overseapay.OnSeaAdvertisingResultReceivedCallback;
import com.cynerix.android.controller.imp.overseapay.SeaControllerImp;
import com.cynerix.android.model.adapter.overseapay.SeaAdvisingAdapter;
import com.cynerix.android.model.overseapay.SeaAdvertisingVo;
import com.cynerix.android.util.CacheUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.map.BankTermsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SeaAdvertisingActivity extends BaseActivity{
    private ListView listView;
    /**
     * True only when no cached response existed at creation, so a null result leaves nothing on
     * screen and the retry page is needed.
     */
    private boolean isNativeCache;
    private SeaControllerImp seaControllerImp;
    /**
     * Built in onCreate before init(), so it is set by the time the callback creates the adapter
     * with it.
     */
    private DisplayImageOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        setContentView(R.layout.osp_activity_seaadvising_list);
        seaControllerImp=new SeaControllerImp(this);
        initImageOptions();
        // On a cache miss nothing can be shown until the network answers, so the loading view
        // appears and the default no-network display is switched off; a null result later shows
        // the retry page instead.
        if(CacheUtil.getJson("http://mservice.example/BankInfo/GetTheSeaAdvertising")==null){
            setNeedShowNoNetwork(false);
            showLoadingView();
            isNativeCache=true;
        }
        init();
    }

    /***
     * 判断网络是否连接
     * @param context
     * @return
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    @Override
    public void findViews() {
        listView = (ListView) findViewById(R.id.list_view);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View textView = inflater.inflate(R.layout.osp_activity_seaadvising_list_foot, null);
        // The footer is added as not selectable, so taps on it are not delivered and the click
        // handler only receives advertisement rows.
        listView.addFooterView(textView, null, false);
    }

    /**
     * 点击返回按钮，销毁该页面
     *
     * @param view
     */
    public void goBack(View view) {
        finish();
    }

    @Override
    public void bindViews() {
        baseTitleText.setText(getResources().getString(R.string.hai_wai_gou));
        baseTitleBackLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onGoBack(v);
            }
        });
        // Each non-null result replaces the adapter. A null result shows the retry page only on a
        // cache miss. Either way, the loading view and the no-network background are hidden at the
        // end.
        seaControllerImp.setOnSeaAdvertisingResultReceivedCallback(new OnSeaAdvertisingResultReceivedCallback() {
            @Override
            public void onReceived(List<SeaAdvertisingVo> result) {
                if(result!=null) {
                    listView.setAdapter(new SeaAdvisingAdapter(result, SeaAdvertisingActivity.this, options));
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // There are no header views, so the position indexes straight into the
                            // advertisement list held by the adapter.
                            SeaAdvertisingVo sea = (SeaAdvertisingVo) parent.getAdapter().getItem(position);
                            // Type 1 opens the promotion screen and type 2 the showcase screen.
                            // Any other value, such as 0 or 3, opens the web view with the item's
                            // title and jump URL as extras.
                            if(sea.getAdvType() == 1){
                                Intent intent = new Intent(SeaAdvertisingActivity.this,PromotionActivity.class);
                                startActivity(intent);
                            }else if(sea.getAdvType() ==2){
                                // 跳转精品展示页
                                Intent intent = new Intent(SeaAdvertisingActivity.this, PreciousShowActivity.class);
                                startActivity(intent);
                            }else{
                                // 默认跳转到网页
                                Intent intent = new Intent(SeaAdvertisingActivity.this, OspWebViewActivity.class);
                                intent.putExtra("title",sea.getTitle());
                                intent.putExtra("url",sea.getJumpUrl());
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // When cached data existed, a null result is ignored apart from hiding the
                    // loaders, so the earlier content stays.
                    if (isNativeCache) {
                        showNoNetworkPage(new OnRefreshNetwork() {
                            @Override
                            public void onClickRefresh() {
                                // The retry path marks the request as a no-data refresh before
                                // asking again with a null argument.
                                seaControllerImp.setnoDataRefresh(true);
                                seaControllerImp.getSeaAdvertising(null);
                            }
                        });
                    }
                }
                // On a cache hit the loading view may never have been created, hence the null
                // check.
                if (loadingView != null) {
                    loadingView.dismiss();
                }
                if (noNetwork_Loading_bg != null && noNetwork_Loading_bg.getVisibility() == View.VISIBLE) {
                    noNetwork_Loading_bg.setVisibility(View.GONE);
                }
            }
        });
        // The request is issued only after the callback above is registered.
        seaControllerImp.getSeaAdvertising(null);
    }

    private void initImageOptions() {
        // Empty URIs and failed loads both show the default thumbnail. Images are cached in memory
        // and on disk, subsampled by powers of two, and decoded as RGB_565 at 2 bytes per pixel.
        // They honour EXIF orientation and fade in over 200 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_product_thumbnail)
                .showImageOnFail(R.drawable.default_product_thumbnail).resetViewBeforeLoading(true)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new FadeInBitmapDisplayer(200))
                .handler(new Handler()).build();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause calls, so each visit is timed as one page view.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart( "海外购频道页");

    }

    public void gotoYinlian(View v)
    {
        Intent intent=new Intent(this, BankTermsActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("海外购频道页");
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Re-requests the advertisements, and the result goes through the callback set in bindViews.
     */
    public void searchAction() {
        seaControllerImp.getSeaAdvertising(null);
    }

    /**
     * 显示出发城市下拉框选择界面
     */
    public void showDepartCityWindow() {
        // Inflates the departure-city panel and gives its close area a click listener that only
        // reports the click to tracking.
        View viewPay = View.inflate(this, R.layout.tour_depart_city_list, null);
        RelativeLayout closeWindowLayout = (RelativeLayout) viewPay
                .findViewById(R.id.tour_depart_list_panel_close);

        closeWindowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key first starts the home screen, then is still passed to the superclass
        // handler.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            Intent intent=new Intent(SeaAdvertisingActivity.this,HomeActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
