/*
 * Shows a grid of brands fetched through ObleRiaApi. initViews binds the views and creates the API
 * object, then initData starts loadBrands and wires the back and home buttons; loadBrands depends
 * on brandRepository already existing. The brand list arrives in a success callback that builds
 * the grid adapter and makes each item open the brand detail screen. A failure callback instead
 * keeps the loading dialog up with an error message.
 */
package com.cynerix.android.view.obleria.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import app.obleria.ObleRiaApi;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.obleria.BrandItemAdapter;
import com.cynerix.android.model.obleria.BrandItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.obleria.BrandDetailActivity;
import com.cynerix.android.view.obleria.ObleRiaActivity;

import java.util.List;

import callback.ResultCallback;

public class BrandFragment extends BaseFragment<HomeViewModel> {
    
    private RelativeLayout backButton;
    private RelativeLayout homeButton;
    private GridView brandGridView;
    private BrandItemAdapter brandAdapter;
    /**
     * Created in initViews; every loadBrands call reuses it.
     */
    private ObleRiaApi brandRepository;
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View layoutView = inflater.inflate(ResourceIdsMain.brandFragmentLayoutId, container, false);
        return setupViews(layoutView);
    }
    
    @Override
    public void initViews(View view) {
        backButton = view.findViewById(ResourceIds2.brandBackButtonId);
        homeButton = view.findViewById(ResourceIds2.brandHomeButtonId);
        brandGridView = view.findViewById(ResourceIds2.brandGridViewId);
        
        brandRepository = new ObleRiaApi();
    }
    
    @Override
    public void initData() {
        //设置品牌数据
        loadBrands();
        
        //返回按钮点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        
        //首页按钮点击事件
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment is detached, when getActivity() would be
                // null; the cast also assumes the host is always ObleRiaActivity.
                if( !isAdded() ) return;
                ObleRiaActivity activity = (ObleRiaActivity)getActivity();
                activity.refreshShare();
            }
        });
    }
    
    /**
     * Shows the loading dialog before the request. The success callback dismisses it and the
     * failure callback switches it to an error status, so the dialog stays visible until one of
     * them runs.
     */
    public void loadBrands() {
        cynerixLoadingDialog.setStatus(0, "");
        cynerixLoadingDialog.show();
        brandRepository.getBrandList(getActivity(), new ResultCallback<List<BrandItemVo>>() {
            @Override
            public void callback(List<BrandItemVo> brands) {
                cynerixLoadingDialog.dismissLoading();
                
                // A new adapter is built on every load and replaces the previous one on the grid,
                // so calling loadBrands again re-renders from the fresh list.
                brandAdapter = new BrandItemAdapter(getActivity(), brands);
                brandGridView.setAdapter(brandAdapter);
                brandAdapter.setSetOnItemClick(new BrandItemAdapter.SetOnItemClick() {
                    @Override
                    public void clickItem(BrandItemVo brandItemVo) {
                        // Tapping a brand opens its detail screen, passing the brand id under the
                        // "BrandId" extra key.
                        Intent intent = new Intent(getActivity(), BrandDetailActivity.class);
                        intent.putExtra("BrandId", brandItemVo.getBrandId());
                        startActivity(intent);
                    }
                });
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String errorMessage) {
                // On failure the dialog is not dismissed; it is set to status 2 with a load-failed
                // message and shown again.
                cynerixLoadingDialog.setStatus(2, "加载失败");
                cynerixLoadingDialog.show();
            }
        });
    }
}
