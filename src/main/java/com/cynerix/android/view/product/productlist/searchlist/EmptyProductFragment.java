/*
 * Shows the page for a product search that found nothing, with two buttons: one opens the search
 * screen, the other opens a fixed custom-trip web page in OldWapTempActivity. newInstance sets the
 * host activity, filter and search parameters directly on the new fragment. The base class drives
 * createView, bindViews and initData. initData adds click listeners to the buttons that bindViews
 * finds, so bindViews must run first or those buttons are still null.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.links.AppUtils;
import hotsearch.HotSearchLoader;

import com.cynerix.android.R;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.product.OldWapTempActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class EmptyProductFragment extends BaseFragment<HomeViewModel> implements View.OnClickListener {
    private BaseActivity activity;
    private HashMap filterMap;
    private SearchProductParamVo productParam;
    private GridView gridViewA = null;
    private GridView gridViewB = null;
    private HotSearchLoader hotSearchLoader = new HotSearchLoader();
    /**
     * Formats dates as a four-digit year, month and day separated by dots.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private FilterVo filterVo;

    private TextView searchButton;
    private TextView serviceButton;

    private TabLayoutActivity.EmptyMarker emptyMarker;
    private AppUtils appUtils = new AppUtils();

    /**
     * The context is cast to BaseActivity, so any other context throws ClassCastException.
     * filterVo must not be null because its filter map is read here.
     */
    public static EmptyProductFragment newInstance(Context context, FilterVo filterVo, SearchProductParamVo productParam, TabLayoutActivity.EmptyMarker emptyMarker) {
        EmptyProductFragment fragment = new EmptyProductFragment();
        fragment.activity = (BaseActivity) context;
        fragment.filterMap = filterVo.getHashMapFilter();
        fragment.filterVo = filterVo;
        fragment.productParam = productParam;
        fragment.emptyMarker = emptyMarker;
        return fragment;
    }

    @Override
    public void initData() {
        searchButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with the inflater's context and no parent, so no layout params from container are
        // applied.
        View view = View.inflate(inflater.getContext(), R.layout.empty_product_layout_new, null);
        // setupViews gets the inflated layout and returns the view to show; the buttons are found
        // later in bindViews.
        return setupViews(view);
    }

    @Override
    public void bindViews(View view) {
        searchButton = view.findViewById(R.id.tv_emptyproduct_research);
        serviceButton = view.findViewById(R.id.tv_emptyproduct_service);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the buttons found in bindViews, so any other view
        // that uses this listener is ignored.
        if (v == searchButton) {
            // 跳转搜索页
            Intent intent = new Intent(getActivity(), CommonSearchNewActivity.class);
            appUtils.startActivityWithAnim(getActivity(), intent);
        } else if (v == serviceButton) {
            Intent mIntent = new Intent(getActivity(), OldWapTempActivity.class);
            mIntent.putExtra("url", "https://m.tourportal.example/custom.html");
            appUtils.startActivityWithAnim(getActivity(), mIntent);
        }
    }

    /** One filter shown on the no-result page (FilterAdapter): its display name. */
    public static class FilterDataVo {
        public String dispName;
    }
}
