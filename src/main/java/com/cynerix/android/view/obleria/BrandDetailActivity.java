/*
 * Shows one brand's picture, names and merchant list, fetched by the brand id passed in the
 * "BrandId" extra, and sends taps on to coupon detail or to the full shop list. initViews binds
 * the views, creates the API client and starts the first load, while initData does nothing.
 * loadBrandDetail fills the header and rebuilds the list adapter from each successful response.
 * The coupon detail screen can make that load run again by returning result code 2 for request
 * code 1. The brand id is shared by the first load, the reload and the "view all" button, and -1
 * marks it as absent.
 */
package com.cynerix.android.view.obleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.obleria.ObleRiaApi;
import callback.ResultCallback;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.obleria.MarchantDetailListAdapter;
import com.cynerix.android.model.obleria.BrandDetailVo;
import com.cynerix.android.model.obleria.ObleRiaGetPrames;
import com.cynerix.android.model.obleria.CouponsItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class BrandDetailActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backButton;
    private FilletImageView brandImage;
    private RelativeLayout titleLayout;
    private TextView brandNameText;
    private TextView engBrandNameText;
    private LinearLayout viewAllButton;
    private ListView merchantListView;
    private RelativeLayout emptyLayout;

    /**
     * Read from the intent in initViews. It is -1 when the extra is missing, and then no load and
     * no "view all" navigation happens.
     */
    private int brandId;
    private ObleRiaApi obleRiaApi;
    /**
     * Replaced by the response list on each successful load. When it is null or empty, the empty
     * layout is shown instead of a new adapter.
     */
    private List merchantList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.brandDetailLayout);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        backButton = (RelativeLayout) findViewById(ResourceIds2.backButtonId);
        brandImage = (FilletImageView) findViewById(ResourceIds2.brandImageId);
        titleLayout = (RelativeLayout) findViewById(ResourceIds2.titleLayoutId);
        brandNameText = (TextView) findViewById(ResourceIds2.brandNameTextId);
        engBrandNameText = (TextView) findViewById(ResourceIds2.engBrandNameTextId);

        merchantListView = (ListView) findViewById(ResourceIds2.merchantListViewId);
        emptyLayout = (RelativeLayout) findViewById(ResourceIds2.emptyLayoutId);
        viewAllButton = (LinearLayout) findViewById(ResourceIds2.viewAllButtonId);
        viewAllButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        obleRiaApi = new ObleRiaApi();

        brandId = getIntent().getIntExtra("BrandId", -1);

        if (brandId != -1) {
            loadBrandDetail(brandId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the coupon detail launch below. Only result code 2 from that
        // screen triggers a fresh load, so any other return keeps the current list.
        if (requestCode == 1 && resultCode == 2) {
            if (brandId != -1) {
                loadBrandDetail(brandId);
            }
        }
    }

    /**
     * Shows the loading dialog first. On success the dialog is dismissed and the image, names and
     * list are filled. On failure the same dialog switches to status 2 with failure text and is
     * shown again rather than dismissed.
     */
    private void loadBrandDetail(int brandId) {
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();

        obleRiaApi.getBrandDetail(this, brandId, new ResultCallback<BrandDetailVo>() {
            @Override
            public void callback(BrandDetailVo result) {
                cynerixLoadingDialog.dismissLoading();
                // The placeholder shows while the picture loads, and the backup drawable replaces
                // it if the load fails.
                Glide.with(BrandDetailActivity.this)
                        .load(result.getPicUrl())
                        .placeholder(ResourceIds.brandPicDefault)
                        .error(getResources().getDrawable(ResourceIds.brandPicBackup))
                        .into(brandImage);
                brandNameText.setText(result.getBrandName());
                engBrandNameText.setText(result.getEngBrandName());

                merchantList = result.getActivityViewLst();

                if (merchantList != null && merchantList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    // A new adapter is built on every successful load, so a reload after returning
                    // from coupon detail replaces the old adapter and its click handler.
                    MarchantDetailListAdapter adapter = new MarchantDetailListAdapter(BrandDetailActivity.this, merchantList);
                    merchantListView.setAdapter(adapter);

                    adapter.setClickItem(new MarchantDetailListAdapter.ClickItem() {
                        @Override
                        public void onClick(CouponsItemVo data) {
                            Intent intent = new Intent(BrandDetailActivity.this, CouponDetailNewActivity.class);
                            intent.putExtra("CouponsItemVo", data);
                            // The brand id travels with the coupon so the detail screen gets both.
                            // Request code 1 is what onActivityResult checks for on return.
                            intent.putExtra("BrandId", brandId);
                            startActivityForResult(intent, 1);
                        }
                    });
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String e) {
                cynerixLoadingDialog.setStatus(2, "加载失败");
                cynerixLoadingDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == viewAllButton) {
            if (brandId != -1) {
                Intent i = new Intent(BrandDetailActivity.this, BusinessListActivity.class);
                // Only the brand id is set here. No page number or row count is filled in, so the
                // list screen works with whatever a fresh ObleRiaGetPrames holds.
                ObleRiaGetPrames obleRiaGetPrames = new ObleRiaGetPrames();
                obleRiaGetPrames.setBrandId(brandId);
                i.putExtra("param_obleRiaGetPrames", obleRiaGetPrames);
                startActivity(i);
            }
        } else if (v == backButton) {
            finish();
        }
    }

}
