/*
 * Shows how many points have been used and the list of point uses from an IntegralDetailBean.
 * newInstance stores the bean in the fragment arguments and onCreate restores it. initData derives
 * used points as total minus remaining, then fills the views bound in bindViews. When the bean is
 * missing, or the use list is null or empty, the empty view is shown instead of the list.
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
import com.cynerix.android.model.adapter.myaoyou.integral.MyCynerixUseDetailAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 我的积分 使用详情
 */
public class MyCynerixUseDetailFragment extends BaseFragment<HomeViewModel> {

    private View rootView;//根视图

    private IntegralDetailBean detailBean = null;

    //已使用积分
    private TextView usedPointText;

    //积分列表
    private ListView detailList;

    //空数据视图
    private LinearLayout emptyView;

    //详情适配器
    private MyCynerixUseDetailAdapter detailAdapter;


    /**
     * Arguments survive fragment recreation by the FragmentManager, unlike a plain field; a null
     * bean is stored as null and leads to the empty view.
     */
    public static MyCynerixUseDetailFragment newInstance(IntegralDetailBean detailBean) {
        MyCynerixUseDetailFragment detailFragment = new MyCynerixUseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("integralDetailBean", detailBean);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void initData() {
        // A null bean skips the used-points calculation entirely, so the text keeps its layout
        // default.
        if (detailBean == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Total and remaining points arrive as strings that must hold plain integers, and
        // Integer.parseInt throws NumberFormatException otherwise. Example: total "500" and remain
        // "120" give 380 used; if remain exceeded total, the difference would be negative and
        // shown that way.
        int totalPoint = Integer.parseInt(detailBean.getData().getTotalPoint());
        int remainPoint = Integer.parseInt(detailBean.getData().getRemainPoint());
        int usedPoint = totalPoint - remainPoint;
        //设置已使用积分
        usedPointText.setText("" + usedPoint);
        //获取使用详情列表
        List<IntegralDetailBean.DataBean.UseDetailSimpleViewListBean> useDetailList = detailBean.getData().getUseDetailSimpleViewList();
        // Used points are set even when the list is empty; only the list area switches to the
        // empty view.
        if (useDetailList != null && useDetailList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // Created once and reused, so a repeated initData refreshes the same adapter with the
            // current list.
            if (detailAdapter == null) {
                detailAdapter = new MyCynerixUseDetailAdapter(getActivity());
            }
            detailList.setAdapter(detailAdapter);
            detailAdapter.refresh(useDetailList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the result of setupViews is returned as the
        // fragment's view.
        rootView = inflater.inflate(ResourceIdsMain.fragmentMyCynerixUseDetail, container, false);
        return setupViews(rootView);
    }

    @Override
    public void bindViews(View rootView) {
        // These ids must exist in the fragmentMyCynerixUseDetail layout, because initData uses all
        // three views.
        usedPointText = (TextView) rootView.findViewById(ResourceIds2.useDetailUsedPoint);
        detailList = (ListView) rootView.findViewById(ResourceIds2.useDetailList);
        emptyView = (LinearLayout) rootView.findViewById(ResourceIds2.useDetailEmpty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The value is cast only when it is non-null, so detailBean stays null when no bean
            // was supplied.
            Serializable serializable = getArguments().getSerializable("integralDetailBean");
            if (serializable != null)
                detailBean = (IntegralDetailBean) serializable;
        }
    }

}
