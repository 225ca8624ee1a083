/*
 * Shows a review's photo URLs as rounded thumbnails and starts PhoneViewActivity when one is
 * tapped. On each tap it builds a new list of resized URLs for all the photos, each with a fixed
 * watermark suffix appended. That list goes into the Intent together with the tapped index.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.UiHelper;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.lib_base.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.links.AppUtils;

public class MyProductDetailEvaluatePictureAdapter extends RecyclerView.Adapter<MyProductDetailEvaluatePictureAdapter.ViewHolder> {
    private List<String> mStringList;
    private Context mContext;

    public MyProductDetailEvaluatePictureAdapter(Context context, List<String> stringList) {
        mStringList = stringList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.layoutEvaluatePictureItem,
                        parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // The listener is rebuilt on every bind and captures this row's position, which is sent as
        // the index to start from.
        holder.iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhoneViewActivity.class);
                List<String> stringList = new ArrayList<String>();
                // Every photo is converted, not just the tapped one. Each URL is resized to 160 by
                // 160 dp, converted to pixels for the current display, and then the fixed suffix
                // is appended.
                for (int i = 0; i < mStringList.size(); i++) {
                    UiHelper uiHelper = new UiHelper(mContext);
                    stringList.add(new AppUtils().buildResizedImageUrl(mStringList.get(i), uiHelper.dpToPxInt(160), uiHelper.dpToPxInt(160)) + "|watermark/2/text/5Lit6Z2S5peF6YGo5ri4/fontsize/300/fill/I0ZGRkZGRg==");

                }


                // The ArrayList is cast to Serializable so it can travel as an Intent extra. The
                // keys mImages and selecter are the names the started activity has to read.
                intent.putExtra("mImages", (Serializable) stringList);


                intent.putExtra("selecter", position);

                mContext.startActivity(intent);
            }
        });

        LogUtil.k("path = " + mStringList.get(position));

        // The thumbnail loads the original URL, not the resized one, with a corner radius of 10.
        GlideImageLoader2.loadRounded(mContext, mStringList.get(position), holder.iv_picture,10);


    }


    @Override
    public int getItemCount() {
        // One thumbnail per URL in the list given to the constructor.
        return mStringList.size();
    }

    //自定义一个ViewHolder继承于RecyclerView.ViewHolder
    //把视图中的id都放到了 ViewHolder实例中
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_picture;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_picture = (ImageView) itemView.findViewById(ResourceIds2.iv_picture);
        }
    }
}
