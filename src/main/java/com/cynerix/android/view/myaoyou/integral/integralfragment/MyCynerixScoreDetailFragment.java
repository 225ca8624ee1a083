/*
 * Shows the remaining points and the list of point additions from an IntegralDetailBean.
 * newInstance stores the bean in the fragment arguments, onCreate restores it from there, and
 * initData fills the three views bound in bindViews. When the bean is missing, or its addition
 * list is null or empty, the empty view is shown instead of the list.
 */
package com.cynerix.android.view.myaoyou.integral.integralfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.integral.IntegralDetailBean;
import com.cynerix.android.model.adapter.myaoyou.integral.MyCynerixScoreDetailAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 我的积分 积分详情
 */
public class MyCynerixScoreDetailFragment extends BaseFragment<HomeViewModel> {

    private View rootView;//根视图

    private IntegralDetailBean detailBean = null;

    //剩余积分
    private TextView remainPointText;

    //积分列表
    private ListView detailList;

    //空数据视图
    private LinearLayout emptyView;

    //详情适配器
    private MyCynerixScoreDetailAdapter detailAdapter;


    /**
     * Passing the bean through arguments rather than a field lets the FragmentManager recreate the
     * fragment with the same data; a null bean is stored as null and leads to the empty view.
     */
    public static MyCynerixScoreDetailFragment newInstance(IntegralDetailBean detailBean) {
        MyCynerixScoreDetailFragment detailFragment = new MyCynerixScoreDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("integralDetailBean", detailBean);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void initData() {
        // A null bean leaves the remaining-points text and the list untouched and only shows the
        // empty view.
        if (detailBean == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        remainPointText.setText(detailBean.getData().getRemainPoint());
        List<IntegralDetailBean.DataBean.AddDetailSimpleViewListBean> addDetailList = detailBean.getData().getAddDetailSimpleViewList();
        if (addDetailList != null && addDetailList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // The adapter is created once and reused, so repeated initData calls refresh the same
            // instance with the current list.
            if (detailAdapter == null) {
                detailAdapter = new MyCynerixScoreDetailAdapter(getActivity());
            }
            detailList.setAdapter(detailAdapter);
            detailAdapter.refresh(detailBean.getData().getAddDetailSimpleViewList());
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the result of setupViews is returned as the
        // fragment's view.
        rootView = inflater.inflate(ResourceIdsMain.fragmentMyCynerixScoreDetail, container, false);
        return setupViews(rootView);
    }

    @Override
    public void bindViews(View rootView){
        // All three ids must exist in the fragmentMyCynerixScoreDetail layout, because initData
        // uses every one of these views.
        remainPointText = (TextView) rootView.findViewById(ResourceIds2.scoreDetailRemainPoint);
        detailList = (ListView) rootView.findViewById(ResourceIds2.scoreDetailList);
        emptyView = (LinearLayout) rootView.findViewById(ResourceIds2.scoreDetailEmpty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The value is cast only when it is non-null, so detailBean stays null when the
            // argument is absent.
            Serializable serializable = getArguments().getSerializable("integralDetailBean");
            if (serializable != null)
                detailBean = (IntegralDetailBean) serializable;
        }
    }
}
