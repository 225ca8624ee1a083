/*
 * Shows a paged product list in a LoadMoreRecyclerView. searchQiangProductList starts each search:
 * it replaces productList and the adapter, sets load-more to raise pageIndex and fetch again, and
 * asks for the first page. Results are added to the shared list in the controller callback.
 * initProductData remembers which list was current when it made the request, so replies for an
 * earlier search are dropped. onCreateView must run before a search, because it sets
 * mRecyclerView.
 */
package com.cynerix.android.view.qiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.qiang.QiangProductControllerImp;
import com.cynerix.android.model.qiang.QiangProductFilterSearchConditionVo;
import com.cynerix.android.model.qiang.QiangProductInfoListVo;
import com.cynerix.android.model.qiang.QiangProductInfoViewVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QiangProductFirstFragment extends Fragment implements IQiangProductListFragment {

    private QiangProductFirstAdapter qiangAdapter;
    private List<QiangProductInfoViewVo> productList = new ArrayList<>();
    private LoadMoreRecyclerView mRecyclerView;
    public QiangProductFirstFragment() {
    }
    /**
     * These static helpers work on the given fragment; getProductList returns the list of the
     * current search.
     */
    public static LoadMoreRecyclerView getRecyclerView(QiangProductFirstFragment Qiangfragment) {
        return Qiangfragment.mRecyclerView;
    }

    public static List getProductList(QiangProductFirstFragment Qiangfragment) {
        return Qiangfragment.productList;
    }

    public static void refreshProductData(QiangProductFirstFragment Qiangfragment,QiangProductFilterSearchConditionVo parmVo) {
        Qiangfragment.initProductData(parmVo);
    }
    /**
     * Every page request of one search uses the same condition object, so pageIndex there is
     * always the latest index requested.
     */
    private void initProductData(final QiangProductFilterSearchConditionVo parmVo) {
        QiangProductControllerImp qiangProductControllerImp = new QiangProductControllerImp();
        // Kept to check against productList when the reply arrives, since a new search swaps
        // productList for a new list.
        final List<QiangProductInfoViewVo> requestList = productList;
        qiangProductControllerImp.getQiangProductData((BaseActivity) getActivity(), parmVo, new IControllerCallback<QiangProductInfoListVo>() {
            @Override
            public void callback(QiangProductInfoListVo data) {
                // Results belonging to an earlier search are dropped.
                if (requestList != productList) return;
                List<QiangProductInfoViewVo> productViewList = data.getProductViewList();
                // An empty reply for page index 0 changes nothing, including the footer.
                if (parmVo.getPageIndex() == 0 && (productViewList == null || productViewList.size() == 0)) {

                } else {//有数据
                    // An empty reply for any page after index 1 shows the no-more footer.
                    if (parmVo.getPageIndex() > 1 && (productViewList == null || productViewList.size() == 0)) {
                        if(isAdded()) {
                            getRecyclerView(QiangProductFirstFragment.this).setFooterTxt(getResources().getString(R.string.product_list_no_more));
                        }
                    }
                    // When page 1 brings fewer items than pageSize, for example 7 of 10, the list
                    // is marked as a single page and shows the no-more footer.
                    if (parmVo.getPageIndex() == 1 && (productViewList != null && productViewList.size() < parmVo.getPageSize())) {
                        if(isAdded()) {
                            getRecyclerView(QiangProductFirstFragment.this).setFooterTxt(getResources().getString(R.string.product_list_no_more));
                            getRecyclerView(QiangProductFirstFragment.this).setmIsOnlyOnePageData(true);
                        }
                    }
                    if (productViewList != null && productViewList.size() > 0) {
                        // The adapter was built on this same list, so items appended here appear
                        // once notifyMoreFinish runs; the items are appended even when the
                        // fragment is detached.
                        getProductList(QiangProductFirstFragment.this).addAll(productViewList);
                        if(isAdded()) {
                            getRecyclerView(QiangProductFirstFragment.this).notifyMoreFinish(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRecyclerView was set in onCreateView, which runs before this callback.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        // The root of list_fragment must itself be a LoadMoreRecyclerView, or this cast throws.
        mRecyclerView = (LoadMoreRecyclerView) view;
        return mRecyclerView;
    }

    @Override
    public void searchQiangProductList(final QiangProductFilterSearchConditionVo parmVo) {
        // Returns before any view is touched while the fragment is not attached.
        if (!isAdded()) return;
        // A new list object makes replies from the previous search fail their list check in
        // initProductData.
        this.productList = new ArrayList<>();
        this.qiangAdapter = new QiangProductFirstAdapter(getActivity(), productList);
        mRecyclerView.setAutoLoadMoreEnable(true);
        mRecyclerView.setAdapter(qiangAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raises pageIndex on the shared condition object, then asks for that page.
                parmVo.setPageIndex(parmVo.getPageIndex()+1);
                refreshProductData(QiangProductFirstFragment.this,parmVo);
            }
        });
        initProductData(parmVo);
        qiangAdapter.setOnItemClickListener(new QiangProductFirstAdapter.onRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view,QiangProductInfoViewVo o) {
                String url = o.getHref();
                // A null or empty href does nothing on click.
                if (url != null && !url.equals("") && url.length() > 0) {
                    // isThirdUrlLoad picks ThirdWebActivity or OldWapTempActivity; both get the
                    // address in the "url" extra.
                    if (CommonTool.isThirdUrlLoad(url)) {
                        Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
