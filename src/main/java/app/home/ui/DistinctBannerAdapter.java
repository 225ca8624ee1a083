/*
 * Fills a RecyclerView list with product cards, each showing a circular image, a name, and a small
 * and a big price from a DistinctBannerVo. onCreateViewHolder inflates the card and records the
 * parent's context. bindItem then uses that context for image loading, screen scaling and
 * navigation, so binding relies on a holder having been created first. A tap on any card opens
 * QiangMainActivity, whichever product it shows.
 */
package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.links.AppUtils;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.model.home.DistinctBannerVo;
import com.cynerix.android.util.GlideImageLoader2;
import app.common.DeviceHelper;
import com.cynerix.android.view.qiang.QiangMainActivity;

import java.util.List;

public class DistinctBannerAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    /**
     * A raw list whose elements are cast to DistinctBannerVo at bind time; any other element type
     * fails with ClassCastException.
     */
    private List items;

    private View view;
    private Context context;
    private AppUtils navigator = new AppUtils();

    /**
     * The constructor's context only builds the inflater; it is not kept in the context field.
     */
    public DistinctBannerAdapter(Context context, List items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    class DistinctBannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView thumbnail;
        private TextView name;
        private TextView smallPrice;
        private TextView bigPrice;

        DistinctBannerViewHolder(View view) {
            super(view);
            // image and thumbnail are looked up by the same id
            image = (ImageView) view.findViewById(ResourceIds2.ivImage);
            name = (TextView) view.findViewById(ResourceIds2.tvName);
            thumbnail = (ImageView) view.findViewById(ResourceIds2.ivImage);
            smallPrice = (TextView) view.findViewById(ResourceIds2.tvSmallPrice);
            bigPrice = (TextView) view.findViewById(ResourceIds2.tvBigPrice);
        }
    }

    public void bindItem(DistinctBannerViewHolder holder, int position) {
        // Because image and thumbnail are the same view, the resized load at the end of this
        // method replaces this request.
        String picUrl = ((DistinctBannerVo) items.get(position)).getPicurl();
        GlideImageLoader2.loadCircleUrl(context,picUrl, holder.image);
        DistinctBannerVo product = (DistinctBannerVo) items.get(position);
        // Prices go through String.valueOf, so they appear in their plain string form with no
        // currency formatting.
        holder.smallPrice.setText(String.valueOf(product.getSmallprice()));
        holder.bigPrice.setText(String.valueOf(product.getBigprice()));
        holder.name.setText(product.getProductName());
        // The resized dimensions come from DeviceHelper.scaleForScreen, which needs context to be an
        // Activity; any other context throws ClassCastException.
        String thumbnailUrl = navigator.buildResizedImageUrl(
                product.getPicurl(),
                new DeviceHelper(context).scaleForScreen(334),
                new DeviceHelper(context).scaleForScreen(350));
        // The width and height passed to buildResizedImageUrl are 334 and 350 after screen
        // scaling.
        GlideImageLoader2.loadCircleUrl(context,thumbnailUrl, holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.show(context, QiangMainActivity.class);
            }
        });
    }

    @Override
    public DistinctBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        view = inflater.inflate(ResourceIdsMain.distinctBannerItem, parent, false);
        return new DistinctBannerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from items, so the list passed to the constructor must not be
        // null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DistinctBannerViewHolder) holder, position);
    }
}
