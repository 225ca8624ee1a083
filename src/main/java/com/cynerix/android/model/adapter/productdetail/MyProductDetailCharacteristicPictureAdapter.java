/*
 * Loads each string in the list into a row's ImageView with Glide, which fetches and decodes it.
 * The image is asked for at its original size instead of the view's size.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyProductDetailCharacteristicPictureAdapter extends RecyclerView.Adapter<MyProductDetailCharacteristicPictureAdapter.ViewHolder>{
    private List<String> mStringList;
    private Context mContext;

    /**
     * The context is used both to inflate rows and to start Glide loads, so it must stay valid
     * while the list is shown.
     */
    public MyProductDetailCharacteristicPictureAdapter(Context context, List<String> list) {
        this.mStringList = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is loaded at its full width and
        // height, not scaled to the view.
        Glide.with(mContext).load(mStringList.get(position)).override(Integer.MIN_VALUE,Integer.MIN_VALUE).into(holder.iv_picture);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(ResourceIdsMain.item_product_detail_characteristic_picture, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView iv_picture;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_picture = itemView.findViewById(ResourceIds2.iv_picture);

        }

    }
}
