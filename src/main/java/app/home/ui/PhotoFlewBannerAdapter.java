/*
 * Shows hot-recommendation banner pages, each holding one product with an image, title, subtitle,
 * price and mark name. onCreateHolder inflates the data-bound layout, and bindPhoto reads it back
 * from the item view. bindPhoto then loads the product image through Glide and fills the text
 * views. Short or missing titles get a fixed prefix, while long ones appear as given.
 */
package app.home.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.common.UiHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.databinding.HotRecommendItemLayoutBinding;
import com.cynerix.android.model.home.PhotoFlewVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class PhotoFlewBannerAdapter extends BannerAdapter<PhotoFlewVo, PhotoFlewBannerAdapter.PhotoFlewViewHolder> {
    private Context context;

    public PhotoFlewBannerAdapter(Context context, List<PhotoFlewVo> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Holds no fields; bindPhoto reaches the views through the data binding attached to itemView.
     */
    static class PhotoFlewViewHolder extends RecyclerView.ViewHolder{


        public PhotoFlewViewHolder(View view) {
            super(view);
        }
    }
    public void bindPhoto(PhotoFlewViewHolder holder, PhotoFlewVo data, int position, int total){
        HotRecommendItemLayoutBinding binding= (HotRecommendItemLayoutBinding) DataBindingUtil.getBinding(holder.itemView);

        // The URL gets the same query suffix and is then parsed into a Uri. No asBitmap is
        // requested, so Glide chooses the decoded type itself.
        RequestBuilder<?> builder = Glide.with(context)
                .load(Uri.parse(data.getProductImage() + "?imageslim/zlevel/3"))

                .skipMemoryCache(false);


        builder=builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // The default placeholder covers both loading and failure, and corners are rounded by 6
        // dp.
        builder.error(ResourceIds.defaultPlaceholder).placeholder(ResourceIds.defaultPlaceholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(new UiHelper(context).dpToPxInt(6)))).into(binding.iv);
        binding.tvTitle.getPaint().setFakeBoldText(true);
        // A title that is empty or shorter than 28 characters gets the fixed prefix, while one of
        // 28 characters or more is shown alone. A 10-character title therefore reads as the prefix
        // followed by the title.
        if(TextUtils.isEmpty(data.getProductTitle())){
            binding.tvTitle.setText("示例假日旅行爆款推荐:" + data.getProductTitle());
        }else if(data.getProductTitle().length()<28){
            binding.tvTitle.setText("示例假日旅行爆款推荐:" + data.getProductTitle());
        }else {
            binding.tvTitle.setText(data.getProductTitle());
        }
        // An empty subtitle falls back to the prefix plus the main title, not a blank line.
        if(TextUtils.isEmpty(data.getProductSubTitle())) {
            binding.tvSubTitle.setText("示例假日旅行爆款推荐:" + data.getProductTitle());
        }else if(data.getProductSubTitle().length()<28){
            binding.tvSubTitle.setText("示例假日旅行爆款推荐:" + data.getProductSubTitle());
        }else {
            binding.tvSubTitle.setText(data.getProductSubTitle());
        }
        // Concatenating with an empty string turns the price into text whatever its type, which
        // avoids setText's int overload that treats a number as a resource id.
        binding.tvPrice.setText(data.getProductPrice()+"");
        binding.tvPrice.getPaint().setFakeBoldText(true);

        binding.tvType.setText(data.getMarkName());
    }
    @Override
    public PhotoFlewViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        HotRecommendItemLayoutBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIdsMain.hotRecommendItemLayout, parent,
                false);
        return new PhotoFlewViewHolder(binding.getRoot());
    }

    @Override
    public void onBindView(PhotoFlewViewHolder holder, PhotoFlewVo data, int position, int total) {

        bindPhoto(holder,data,position,total);

    }
}
