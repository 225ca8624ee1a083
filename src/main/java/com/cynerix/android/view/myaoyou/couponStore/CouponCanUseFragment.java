/*
 * Shows a usable coupon: the saved user name, a bar code image and a QR code image built from the
 * coupon's code strings, and its validity range. The coupon is passed as a Serializable argument
 * under "CouponStoreItem" by newInstance and read into storeItem in onCreate. createView uses
 * storeItem without a null check, so the fragment must be created with that argument.
 */
package com.cynerix.android.view.myaoyou.couponStore;

import barcode.BarCodeEncoder;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseFragment;

import java.io.Serializable;

public class CouponCanUseFragment extends BaseFragment<HomeViewModel> {
    @Override
    public void initData() {

    }
    private TextView titleText;
    private ImageView barCodeImage;
    private ImageView qrCodeImage;
    /**
     * One encoder per fragment, used for both code images in createView.
     */
    private BarCodeEncoder barcodeHelper=new BarCodeEncoder();
    private TextView userNameText;
    private TextView dateText;
    private CouponDetailInfoBean.Data.CouponStoreList storeItem=null;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(ResourceIdsMain.fragmentCouponCanUse,container,false);
        titleText=(TextView) view.findViewById(ViewIds.couponCountry);
        qrCodeImage=(ImageView) view.findViewById(ViewIds.couponQrCode);
        barCodeImage=(ImageView) view.findViewById(ViewIds.couponBarCode);
        userNameText=(TextView) view.findViewById(ViewIds.couponUserName);
        dateText=(TextView) view.findViewById(ViewIds.couponValidDate);
        //用户名
        String userName=sharePreferenceHelper.getString("user_name","");
        // The same "user_name" preference value is shown in both coupon fragments; an unset key
        // shows an empty string.
        userNameText.setText(userName);
        //条码和二维码
        Bitmap barCode=barcodeHelper.encode(storeItem.getBarCode(),storeItem.getBarCode());
        Bitmap qrCode=barcodeHelper.encode(storeItem.getQrCode(),storeItem.getQrCode());
        // A null bitmap leaves the ImageView as the layout defines it instead of clearing it.
        if(barCode!=null){
            barCodeImage.setImageBitmap(barCode);
        }
        if(qrCode!=null){
            qrCodeImage.setImageBitmap(qrCode);
        }
        //过期时间
        String dateStr=storeItem.getValidStartDate().substring(0,10)+" - "+storeItem.getValidEndDate().substring(0,10);
        // The same ten-character truncation as the other fragment is used here, but without a
        // label prefix; dates shorter than ten characters throw.
        dateText.setText(dateStr);
        return view;
    }

    @Override
    public void onViewReady(View view) {

    }
    /**
     * The bundle key must match the one in onCreate, or storeItem stays null and createView
     * throws.
     */
    public static CouponCanUseFragment newInstance(CouponDetailInfoBean.Data.CouponStoreList couponStoreList) {
        CouponCanUseFragment fragment = new CouponCanUseFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("CouponStoreItem",couponStoreList);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments or a missing item leave storeItem null.
            Serializable item=getArguments().getSerializable("CouponStoreItem");
            if(item!=null){
                storeItem= (CouponDetailInfoBean.Data.CouponStoreList)item;
            }
        }
    }
}
