/*
 * Binds a list of CityDest entries to data-bound ranking rows in a RecyclerView, each with a name,
 * description, rounded image and rank badge. onCreateViewHolder inflates each row through
 * DataBindingUtil, so bindItem can fetch the same binding back from the item view and fill it from
 * the entry at that position. Row clicks report the bound position to an optional
 * TravelAdapter.OnItemClickListener.
 */
package app.ui.ranking;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.UiHelper;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.databinding.HotRankingsItemLayoutBinding;
import com.cynerix.android.model.adapter.home.TravelAdapter;
import com.cynerix.android.model.home.CityDest;
import com.bumptech.glide.Glide;

import java.util.List;

public class HotRankingAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Raw list whose elements are cast to CityDest when bound. It is held by reference, so
     * getItemCount reads its current size.
     */
    private final List cities;
    private TravelAdapter.OnItemClickListener itemClickListener;

    public HotRankingAdapter(Context context, List cities) {
        this.context = context;
        this.cities = cities;
    }

    public void bindItem(HotRankingViewHolder holder, final int position) {
        // This only works for views inflated by onCreateViewHolder, because getBinding returns the
        // binding attached there.
        HotRankingsItemLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvTitle.setText(((CityDest) cities.get(position)).getCityName());
        binding.tvContent.setText(((CityDest) cities.get(position)).getCityDesc());
        // A fixed query suffix is appended to the image URL. The view's current drawable serves as
        // the placeholder, so a recycled row shows its previous picture until the new one loads;
        // the default city image is shown on error.
        Glide.with(context)
                .asBitmap()
                .load(((CityDest) cities.get(position)).getCityImage() + "?imageslim/zlevel/7")
                .placeholder(binding.iv.getDrawable())
                .error(ResourceIds.cityImageDefault)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(new UiHelper(context).dpToPxInt(5))))
                .into(binding.iv);
        // The background gets the same corner radius as the city image, UiHelper.dpToPxInt(5).
        Glide.with(context)
                .load(ResourceIds.rankingBackground)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(new UiHelper(context).dpToPxInt(5))))
                .into(binding.background);
        // the first three places show a medal image, the rest their number
        switch (position) {
            // Each branch sets the visibility of both badge views, since a recycled row may still
            // be in the other state.
            case 0:
                binding.ivRankings.setVisibility(View.VISIBLE);
                binding.ivRankingsBg.setVisibility(View.GONE);
                Glide.with(context)
                        .load(context.getDrawable(ResourceIds.rankingFirst))
                        .into(binding.ivRankings);
                break;
            case 1:
                binding.ivRankings.setVisibility(View.VISIBLE);
                binding.ivRankingsBg.setVisibility(View.GONE);
                Glide.with(context)
                        .load(context.getDrawable(ResourceIds.rankingSecond))
                        .into(binding.ivRankings);
                break;
            case 2:
                binding.ivRankings.setVisibility(View.VISIBLE);
                binding.ivRankingsBg.setVisibility(View.GONE);
                Glide.with(context)
                        .load(context.getDrawable(ResourceIds.rankingThird))
                        .into(binding.ivRankings);
                break;
                default:
                    binding.ivRankings.setVisibility(View.GONE);
                    binding.ivRankingsBg.setVisibility(View.VISIBLE);
                    // The rank is position plus one, so position 3 shows "4".
                    binding.tvRankings.setText((position+1)+"");
                    break;
        }
        // Reports the position given at bind time; nothing happens while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Applies pending binding updates now rather than at the next frame, so the row is
        // complete before it is drawn.
        binding.executePendingBindings();
    }

    @Override
    public HotRankingAdapter.HotRankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotRankingsItemLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), ResourceIdsMain.hotRankingsItemLayout, parent, false);
        return new HotRankingAdapter.HotRankingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HotRankingViewHolder.
        bindItem((HotRankingAdapter.HotRankingViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // cities must be non-null here.
        return cities.size();
    }

    static class HotRankingViewHolder extends RecyclerView.ViewHolder {
        private HotRankingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The listener may be set after rows are bound, because click handlers read this field at
     * click time.
     */
    public void setOnItemClickListener(TravelAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
