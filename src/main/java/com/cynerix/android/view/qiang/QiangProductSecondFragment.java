/*
 * Shows a paged list of qiang products in a LoadMoreRecyclerView and opens a product's link when
 * it is tapped. searchQiangProductList starts each search with a fresh list and adapter, hooks
 * load-more to fetch the next page, and requests the first page. initProductData asks
 * QiangProductControllerImp for data and appends each answer to the shared productList that the
 * adapter displays. onCreateView must have run before a search, since mRecyclerView is used
 * without a null check.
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

public class QiangProductSecondFragment extends Fragment implements IQiangProductListFragment {
    /**
     * Replaced on every search; the adapter and pending callbacks hold the instance that was
     * current when they were made, and reference identity tells current and stale responses apart.
     */
    private List<QiangProductInfoViewVo> productList = new ArrayList();
    private LoadMoreRecyclerView mRecyclerView;
    private QiangProductFirstAdapter qiangAdapter;

    /**
     * 初始化对象
     */

    public QiangProductSecondFragment(){

    }
    /**
     * Fetches one page for the given condition and appends its items, updating the footer as pages
     * run out.
     */
    private void initProductData(final QiangProductFilterSearchConditionVo searchProductParamVo){
        QiangProductControllerImp qiangProductControllerImp = new QiangProductControllerImp();
        // Snapshot of the list at request time, compared again when the answer arrives.
        final List<QiangProductInfoViewVo> requestList = productList;
        qiangProductControllerImp.getQiangProductData((BaseActivity) getActivity(), searchProductParamVo, new IControllerCallback<QiangProductInfoListVo>() {
            @Override
            public void callback(QiangProductInfoListVo qiangProductInfoListVo) {
                // If a new search replaced productList meanwhile, this answer belongs to the old
                // search and is dropped rather than mixed into the new list.
                if (requestList != productList) {
                    return;
                }
                List<QiangProductInfoViewVo> newProductList = qiangProductInfoListVo.getProductViewList();
                // An empty answer for page 0 changes nothing: no footer text and no notify.
                if (searchProductParamVo.getPageIndex() == 0 &&
                        (newProductList == null || newProductList.size()==0)
                ) {
                }else {
                    // An empty answer beyond page 1 marks the end of the list in the footer, but
                    // only while the fragment is attached, because getResources needs it.
                    if (searchProductParamVo.getPageIndex() > 1 &&
                            (newProductList == null || newProductList.size()==0) && isAdded()) {
                        mRecyclerView.setFooterTxt(getResources().getString(R.string.product_list_no_more));
                    }
                    // A first page shorter than the page size means there is only one page, for
                    // example 6 items with pageSize 10; the footer says no more and load-more is
                    // told so, and those 6 items are still appended below.
                    if(searchProductParamVo.getPageIndex()==1 && newProductList!=null &&
                            newProductList.size() < searchProductParamVo.getPageSize() && isAdded()){
                        mRecyclerView.setFooterTxt(getResources().getString(R.string.product_list_no_more));
                        mRecyclerView.setmIsOnlyOnePageData(true);
                    }
                    // Items go into the list the adapter already holds, so notifyMoreFinish is
                    // enough to show them.
                    if(newProductList !=null && newProductList.size()>0) {
                        productList.addAll(newProductList);
                        mRecyclerView.notifyMoreFinish(true);
                    }
                }
            }
        });
    }

    public static LoadMoreRecyclerView getRecyclerView(QiangProductSecondFragment fragment) {
        return fragment.mRecyclerView;
    }
    public static List getProductList(QiangProductSecondFragment fragment){
        return fragment.productList;
    }
    /**
     * Entry used by the load-more listener to fetch the next page.
     */
    public static void loadProductData(QiangProductSecondFragment fragment,QiangProductFilterSearchConditionVo searchProductParamVo) {
        fragment.initProductData(searchProductParamVo);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView runs before onActivityCreated, so mRecyclerView is already set here.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is itself the LoadMoreRecyclerView and is returned as the
        // fragment's view.
        mRecyclerView = (LoadMoreRecyclerView) inflater.inflate(R.layout.list_fragment,container,false);
        return mRecyclerView;
    }

    @Override
    public void searchQiangProductList(final QiangProductFilterSearchConditionVo searchProductParamVo) {
        // Searches made while detached are ignored, since getActivity and the view are needed
        // below.
        if(!isAdded()){
            return ;
        }
        // 每次展示结果都要创建一次新的列表
        productList = new ArrayList<QiangProductInfoViewVo>();
        // The adapter wraps the new list, so later appends in initProductData reach the screen.
        qiangAdapter = new QiangProductFirstAdapter(getActivity(),productList);
        mRecyclerView.setAutoLoadMoreEnable(true); //开启自动加载功能
        mRecyclerView.setAdapter(qiangAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Increments the page index in place on the caller's condition object, which the
                // callbacks also read, so they see the index at answer time.
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex()+1);
                loadProductData(QiangProductSecondFragment.this,searchProductParamVo);
            }
        });
        // The first request uses whatever page index the caller set on the condition.
        initProductData(searchProductParamVo);
        //抢购整页列表Item点击事件
        qiangAdapter.setOnItemClickListener(new QiangProductFirstAdapter.onRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, QiangProductInfoViewVo qiangProduct) {
                String productHref = qiangProduct.getHref();
                // Taps on items with a null or empty href do nothing.
                if(productHref!=null && !productHref.equals("") && productHref.length()>0){
                   // CommonTool.isThirdUrlLoad chooses the target screen; both receive the link
                   // under the extra "url".
                   if(CommonTool.isThirdUrlLoad(productHref)){
                       Intent intentWeb = new Intent(getActivity(),ThirdWebActivity.class);
                       intentWeb.putExtra("url",productHref);
                       startActivity(intentWeb);
                   }else{
                       Intent intentWeb = new Intent(getActivity(),OldWapTempActivity.class);
                       intentWeb.putExtra("url",productHref);
                       startActivity(intentWeb);
                   }
                }
            }
        });
    }
}
