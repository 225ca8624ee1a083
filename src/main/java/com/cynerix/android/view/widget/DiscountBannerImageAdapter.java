/*
 * Binds discounted product banners, where each DistinctBannerVo supplies a picture URL, a small
 * and a big price and a product name. onCreateViewHolder records the parent's context and inflates
 * the item layout. onBindViewHolder then loads the raw picture, fills the three text views, and
 * loads a sized variant of the same picture built by CommonTool from pixel sizes. The click
 * handler opens QiangMainActivity through PageRouter and carries no item data.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.model.home.DistinctBannerVo;
import com.cynerix.android.util.GlideUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.qiang.QiangMainActivity;

import java.util.List;

public class DiscountBannerImageAdapter extends RecyclerView.Adapter<DiscountBannerImageAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    private List<DistinctBannerVo> listDistinctBannerVo;
    private Context context;
    private View view;
    /**
     * One CommonTool is shared by every bind for building sized picture URLs.
     */
    private CommonTool commonTool=new CommonTool();

    public DiscountBannerImageAdapter(Context context,List<DistinctBannerVo> listDistinctBannerVo) {
        this.mInflater =  LayoutInflater.from(context);;
        this.listDistinctBannerVo=listDistinctBannerVo;
    }

    public int getItemCount() {
        return listDistinctBannerVo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String imgUrl = listDistinctBannerVo.get(position).getPicurl();
        GlideUtils.LoadImage(context, imgUrl, ViewHolder.getIv(holder));

        DistinctBannerVo distinctBannerVo=listDistinctBannerVo.get(position);
        // String.valueOf turns each price into text whatever its numeric type, so setText never
        // receives a bare number.
        ViewHolder.getTvPrice(holder).setText(String.valueOf(distinctBannerVo.getSmallprice()));
        ViewHolder.getTvOldPrice(holder).setText(String.valueOf(distinctBannerVo.getBigprice()));
        ViewHolder.getTvProductName(holder).setText(distinctBannerVo.getProductName());
        // The context is cast to BaseActivity to reach dip2px, so the RecyclerView's context must
        // be a BaseActivity. 334dp and 350dp are converted to pixels and passed with the picture
        // URL to spellQiniuPicSize.
        String qiniuUrl=commonTool.spellQiniuPicSize(distinctBannerVo.getPicurl(),((BaseActivity) context).dip2px(334),((BaseActivity) context).dip2px(350));

        GlideUtils.LoadImage(context, qiniuUrl, ViewHolder.getIvPic(holder));

        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                PageRouter.show(context,QiangMainActivity.class);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor uses its Context only to build the inflater, so context is stored here.
        // onBindViewHolder relies on this having run first.
        context = parent.getContext();

        view = mInflater.inflate(R.layout.distinct_banner_image_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tvProductName;
        private TextView tvPrice;
        private TextView tvOldPrice;
        private ImageView ivPic;

        public static ImageView getIv(ViewHolder holder) {
            return holder.iv;
        }
        public static ImageView getIvPic(ViewHolder holder) {
            return holder.ivPic;
        }
        public static TextView getTvOldPrice(ViewHolder holder) {
            return holder.tvOldPrice;
        }
        public static TextView getTvPrice(ViewHolder holder) {
            return holder.tvPrice;
        }
        public static TextView getTvProductName(ViewHolder holder) {
            return holder.tvProductName;
        }

        public ViewHolder(View view) {
            super(view);

            // iv and ivPic both resolve R.id.iv_pic, so they are the same ImageView. Glide
            // replaces a view's earlier request, so the sized URL loaded second is the one it ends
            // up showing.
            iv = (ImageView) view.findViewById(R.id.iv_pic);
            tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        }

    }
}
