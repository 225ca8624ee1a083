/*
 * Lists products page by page for each search condition passed to onConditionChanged, in a
 * LoadMoreRecyclerView that onCreateView inflates and onActivityCreated gives a vertical layout
 * manager. A condition change builds a new list and adapter, starts loading the first page, and
 * hooks load-more to raise the page index on that same condition and load again. Each answer is
 * checked against the current list, appended to it, and may set a no-more-data footer. A tapped
 * row opens its href in ThirdWebActivity or OldWapTempActivity.
 */
package com.cynerix.android.view.qiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.qiang.QiangProductFilterSearchConditionVo;
import com.cynerix.android.model.qiang.QiangProductInfoListVo;
import com.cynerix.android.model.qiang.QiangProductInfoViewVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import callback.ResultCallback;
import weldetec.SearchConditionListener;
import request.ProductFilterApi;
import app.links.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QiangProductFragmentAlt extends Fragment implements SearchConditionListener {

    private LoadMoreRecyclerView recyclerView;
    private QiangProductAdapter adapter;
    /**
     * Shared by reference with the current adapter; onConditionChanged swaps in a new list instead
     * of emptying this one.
     */
    private List productList = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        recyclerView = (LoadMoreRecyclerView) layoutInflater.inflate(ResourceIdsMain.qiang_product_list, viewGroup, false);
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * Sends one page request and handles the answer in the callback, which may arrive after the
     * fragment has been detached.
     */
    private void loadProducts(final QiangProductFilterSearchConditionVo condition) {
        // the list this request fills: a refresh after it (a new list) makes its answer late
        final List requestList = productList;
        ProductFilterApi api = new ProductFilterApi();
        api.searchProducts((BaseActivity) getActivity(), condition,
                new ResultCallback<QiangProductInfoListVo>() {

                    @Override
                    public void callback(QiangProductInfoListVo result) {
                        if (requestList != productList) {
                            return;
                        }
                        List<QiangProductInfoViewVo> newlist = result.getProductViewList();

                        // Page index 0 with no items leaves everything unchanged.
                        if (condition.getPageIndex() == 0) {
                            if (newlist == null || newlist.size() == 0) {
                                return;
                            }
                        }
                        // Past page 1, an empty answer ends the paging. getResources throws when
                        // the fragment is not attached, so isAdded guards each footer update.
                        if (condition.getPageIndex() > 1) {
                            if ((newlist == null || newlist.size() == 0) &&
                                    isAdded()) {
                                recyclerView.setFooterTxt(getResources().getString(AppResourceIds.no_more_data));
                            }
                        }
                        // A first page with fewer items than the page size, such as 4 of 10, is
                        // marked as the only page, and its items are still appended below.
                        if (condition.getPageIndex() == 1 && newlist != null
                                && newlist.size() < condition.getPageSize() && isAdded()) {
                            recyclerView.setFooterTxt(getResources().getString(AppResourceIds.no_more_data));
                            recyclerView.setmIsOnlyOnePageData(true);
                        }
                        if (newlist != null && newlist.size() > 0) {
                            productList.addAll(newlist);
                            // Runs whenever items were appended; unlike the footer updates above,
                            // it has no isAdded check.
                            recyclerView.finishLoadMore(true);
                        }
                    }

                }
        );
    }

    @Override
    public void onConditionChanged(final QiangProductFilterSearchConditionVo condition) {
        // Ignores the change while the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }

        // A new list object, so answers still pending for the previous condition fail the identity
        // check in loadProducts and are dropped.
        productList = new ArrayList();
        adapter = new QiangProductAdapter(getActivity(), productList);
        recyclerView.setAutoLoadMoreEnable(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The condition object is shared with the caller and changed in place, so each
                // load-more moves it one page on, for example from 2 to 3.
                condition.setPageIndex(condition.getPageIndex() + 1);
                loadProducts(condition);
            }
        });

        loadProducts(condition);

        adapter.setListener(new QiangProductAdapter.ProductClickListener(){
            @Override
            public void onItemClick(View v, QiangProductInfoViewVo product) {
                String url = product.getHref();
                // No navigation happens for a null or empty href.
                if (url == null || url.equals("") || url.length() <= 0) {
                    return;
                }

                // isAdded-independent routing: urls for which isInternalUrl is true open
                // ThirdWebActivity and all others open OldWapTempActivity, each with the url under
                // the "url" extra.
                if (AppUtils.isInternalUrl(url)) {
                    Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
    }

}
