/*
 * Shows a coupon that can no longer be used: a status text chosen from the coupon's status code,
 * its validity range with a label, and the user name saved in preferences. The coupon reaches the
 * fragment through newInstance, which stores it in the argument bundle under "CouponStoreItem".
 * onCreate reads it back into storeItem, and createView then reads storeItem without a null check.
 * The fragment therefore needs those arguments before its view is built.
 */
package com.cynerix.android.view.myaoyou.couponStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseFragment;

import java.io.Serializable;

public class CouponCanNotUseFragment extends BaseFragment<HomeViewModel> {
    /**
     * initData and onViewReady do nothing here; all the view setup happens in createView.
     */
    @Override
    public void initData() {

    }
    /**
     * Stays null unless onCreate finds a "CouponStoreItem" argument; createView dereferences it
     * directly.
     */
    private CouponDetailInfoBean.Data.CouponStoreList storeItem=null;
    private TextView statusText;
    private TextView dateText;
    private TextView userNameText;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the fragment machinery adds the view to the
        // container itself.
        View rootView = inflater.inflate(ResourceIdsMain.fragmentCouponCanNotUse,container,false);
        statusText=(TextView) rootView.findViewById(ViewIds.couponStatus);
        dateText=(TextView) rootView.findViewById(ViewIds.couponValidDate);
        userNameText=(TextView) rootView.findViewById(ViewIds.couponUserName);
        /**
         * 状态信息
         */
        if(storeItem.getStatus().equals("1")){
            // Status "1" picks this text and "2" the next one. Any other value leaves the layout's
            // own text. A null status throws at the equals call.
            statusText.setText(getResources().getString(AppResourceIds.couponStatusOneText));
        }else if (storeItem.getStatus().equals("2")){
            statusText.setText(getResources().getString(AppResourceIds.couponStatusTwoText));
        }
        //时间
        String dateStr=storeItem.getValidStartDate().substring(0,10)+" - "+storeItem.getValidEndDate().substring(0,10);
        // The range above keeps the first ten characters of each date (a 19-character timestamp
        // becomes its leading 10), so a date shorter than ten characters throws. Here the label
        // and one space go in front of the range.
        String dateStr2=getResources().getString(AppResourceIds.couponValidDateLabel)+" ";
        dateText.setText(dateStr2+dateStr);
        //用户名
        String userName=sharePreferenceHelper.getString("user_name","");
        // The preference key here is "user_name", the same key CouponCanUseFragment reads, so
        // both fragments show the same name.
        userNameText.setText(userName);
        // The root view is returned with its text already filled in.
        return rootView;
    }
    //初始化
    @Override
    public void onViewReady(View view) {

    }
    /**
     * The item goes in as a Serializable, and its key must match the one onCreate reads.
     */
    public static CouponCanNotUseFragment newInstance(CouponDetailInfoBean.Data.CouponStoreList couponStoreList) {
        CouponCanNotUseFragment fragment = new CouponCanNotUseFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("CouponStoreItem",couponStoreList);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If either the arguments or the stored item are missing, storeItem stays null.
            Serializable item=getArguments().getSerializable("CouponStoreItem");
            if(item!=null){
                storeItem= (CouponDetailInfoBean.Data.CouponStoreList)item;
            }
        }
    }
}
