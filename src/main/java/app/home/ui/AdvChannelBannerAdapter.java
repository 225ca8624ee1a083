/*
 * Shows one rounded advert image per banner page: the banner library calls onCreateHolder to
 * inflate a page, then onBindView to hand it one AdvChannelNavsVo. Binding goes through bindNav,
 * which loads the advert image into the holder's image view with Glide. The context field is set
 * only in onCreateHolder, so a page must have been created before bindNav can run.
 */
package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.common.UiHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AdvChannelBannerAdapter extends BannerAdapter<AdvChannelNavsVo, AdvChannelBannerAdapter.AdvChannelViewHolder> {
    /**
     * Taken from the parent view in onCreateHolder, not from the constructor.
     */
    private Context context;

    public AdvChannelBannerAdapter(List<AdvChannelNavsVo> datas) {
        super(datas);
    }

    class AdvChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView badge;

        public AdvChannelViewHolder(View view) {
            super(view);
            image = (ImageView) itemView.findViewById(ResourceIds2.ivImage);
            badge = (ImageView) itemView.findViewById(ResourceIds2.ivBadge);
        }
    }

    public void bindNav(AdvChannelViewHolder holder, AdvChannelNavsVo data, int position, int total) {
        // The same query suffix is appended to every advert URL before loading. Memory caching
        // stays enabled, and disk caching is left to Glide's automatic strategy.
        RequestBuilder<?> builder = Glide.with(context)
                .asBitmap()
                .load(data.getAdvertImage()+ "?imageslim/zlevel/3")
                .skipMemoryCache(false);

        builder=builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Using the view's current drawable as the placeholder keeps the previous image on screen
        // until the new one arrives. A failed load shows the default placeholder, and corners are
        // rounded by 7 dp converted to pixels.
        builder.placeholder(holder.image.getDrawable())
                .error(ResourceIds.defaultPlaceholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(new UiHelper(context).dpToPxInt(7)))).into(holder.image);
    }

    @Override
    public AdvChannelViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.advChannelBannerItem, parent, false);
        return new AdvChannelViewHolder(view);
    }

    @Override
    public void onBindView(AdvChannelViewHolder holder, AdvChannelNavsVo data, int position, int total) {
        bindNav(holder, data, position, total);
    }


}
