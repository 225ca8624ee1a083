/*
 * Binds a list of PhotoFlewVo products to RecyclerView rows built from one item layout.
 * onCreateViewHolder inflates the layout and ProductViewHolder looks up its views once;
 * onBindViewHolder hands each row to bindProduct. bindProduct loads the product image, fills the
 * title, price, counts and descriptions, hides empty description rows and rebuilds the label
 * chips. It also stores the product and context on the holder and sets a click listener that logs
 * an analytics event and then opens the product's app link, or failing that its web URL.
 */
package home;

import app.adapter.HotelFragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.links.AppUtils;
import bannerLayout.ImageDefaults;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.PhotoFlewVo;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.FlexBoxLayout;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The empty list is replaced by the constructor's list, which is kept by reference; every
     * element must be a PhotoFlewVo because bindProduct casts it.
     */
    private List products = new ArrayList<>();

    public ProductAdapter(Context context, List data) {
        this.context = context;
        this.products = data;
    }

    public void bindProduct(ProductViewHolder holder, int position) {
        // Binding for every adapter instance runs under one class-wide lock; the click listener is
        // set after the lock is released.
        synchronized (ProductAdapter.class) {
            FilletImageView imageView = ProductViewHolder.getImageView(holder);
            PhotoFlewVo s = (PhotoFlewVo) products.get(position);
            // The holder keeps the bound product, so the click listener reads whichever product
            // the row shows at tap time.
            holder.product = s;
            holder.context = context;
            // Image choice: a null firstImage loads productImage as a circle with no suffix; an
            // empty or literal "null" firstImage loads productImage as a circle with the
            // "?imageslim/zlevel/3" suffix appended; any other firstImage, with that suffix, goes
            // through Glide directly.
            if (s.getFirstImage()!=null) {
                if (s.getFirstImage().isEmpty() || s.getFirstImage().equals("null")) {
                    GlideImageLoader2.loadCircleUrl(context, s.getProductImage() + ("?imageslim/zlevel/3"), imageView);
                }else{
                    // The memory cache stays enabled, the same drawable serves as placeholder and
                    // error image, and disk caching follows ImageDefaults.DEFAULT_STRATEGY.
                    Glide.with(context).load(s.getFirstImage() + ("?imageslim/zlevel/3")).skipMemoryCache(false)
                            .error(ResourceIds.resourceIdLowerW2)
                            .placeholder(ResourceIds.resourceIdLowerW2)
                            .diskCacheStrategy(ImageDefaults.DEFAULT_STRATEGY)
                            .into(imageView);
                }
            } else {
                GlideImageLoader2.loadCircleUrl(context, s.getProductImage(), imageView);
            }

            ImageView flagView = ProductViewHolder.getFlagView(holder);
            // The corner flag is delegated to HotelFragment.showLabelFlag with this product's
            // label list.
            HotelFragment.showLabelFlag(context, flagView, s.getShowAycmsLabelList());


            // 标题
            TextView titleView = ProductViewHolder.getTitleView(holder);
            titleView.setText(s.getProductTitle());
            // 标签
            TextView markNameView = ProductViewHolder.getMarkNameView(holder);
            markNameView.setText(s.getMarkName());

            // 价格
            TextView priceView = ProductViewHolder.getPriceView(holder);
            // The price is shown through String.valueOf with no formatting or currency sign added
            // here.
            priceView.setText(String.valueOf(s.getProductPrice()));

            // 景点信息
            TextView attractionView = ProductViewHolder.getAttractionView(holder);
            // The literal string "null" is treated like a missing value. For null, "null" or empty
            // the text is cleared and the row hidden, so a recycled row never keeps a previous
            // product's attraction text.
            attractionView.setText((s.getAttractionDesc() != null && !s.getAttractionDesc().equals("null")) ? s.getAttractionDesc() : "");
            if (s.getAttractionDesc() == null || s.getAttractionDesc().equals("null") || s.getAttractionDesc().equals("")) {
                ProductViewHolder.getAttractionView(holder).setVisibility(View.GONE);
            } else {
                ProductViewHolder.getAttractionView(holder).setVisibility(View.VISIBLE);
            }

            // 出游总人数
            TextView travelNumberView = ProductViewHolder.getTravelNumberView(holder);
            travelNumberView.setText(String.valueOf(s.getTravelNumber()));

            // 满意度
            TextView satisfactionView = ProductViewHolder.getSatisfactionView(holder);
            satisfactionView.setText(String.valueOf(s.getSatisfaction()));

            // 酒店
            TextView hotelView = ProductViewHolder.getHotelView(holder);

            // Hotel text is trimmed for display, while the hide check tests the untrimmed value.
            hotelView.setText((s.getHotelDesc() != null && !s.getHotelDesc().equals("null")) ? s.getHotelDesc().trim() : "");
            if (s.getHotelDesc() == null || s.getHotelDesc().equals("null") || s.getHotelDesc().equals("")) {
                ProductViewHolder.getHotelView(holder).setVisibility(View.GONE);
            } else {
                ProductViewHolder.getHotelView(holder).setVisibility(View.VISIBLE);
            }

            // 餐食
            TextView mealView = ProductViewHolder.getMealView(holder);
            // Meal text follows the same rule as hotel text: trimmed for display, hidden when
            // null, empty or "null".
            mealView.setText((s.getMealDesc() != null && !s.getMealDesc().equals("null")) ? s.getMealDesc().trim() : "");
            if (s.getMealDesc() == null || s.getMealDesc().equals("") || s.getMealDesc().equals("null")) {
                ProductViewHolder.getMealView(holder).setVisibility(View.GONE);
            } else {
                ProductViewHolder.getMealView(holder).setVisibility(View.VISIBLE);
            }


            // getProductLabels() must not return null, because size() is called on it directly;
            // chips are spaced 2dp apart horizontally.
            ProductViewHolder.getLabelLayout(holder).setHorizontalSpace(AppUtils.dpToPx(context, 2));
            if (s.getProductLabels().size() > 0) {
                ProductViewHolder.getLabelLayout(holder).setVisibility(View.VISIBLE);
            } else {
                ProductViewHolder.getLabelLayout(holder).setVisibility(View.GONE);
            }

            // 产品标签
            ProductViewHolder.getLabelLayout(holder).removeAllViews();
            for (int i = 0; i < s.getProductLabels().size(); i++) {
                TextView productLabelView = new TextView(context);
                productLabelView.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdJ8));
                productLabelView.setPadding(AppUtils.dpToPx(context, 3), AppUtils.dpToPx(context, 2), AppUtils.dpToPx(context, 3), AppUtils.dpToPx(context, 2));
                productLabelView.setText(s.getProductLabels().get(i).trim());
                productLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                productLabelView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdUpperQ));
                productLabelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ProductViewHolder.getLabelLayout(holder).addView(productLabelView);

            }

        }
        // The listener is replaced on every bind. It records the event first and then navigates:
        // the app link wins when TextUtil.isValidText accepts it, the wap URL is next, and with
        // neither the tap only logs the event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> traceMap = new HashMap<>();
                // Builds the trace value with the holder's current 1-based position. Example:
                // position 0 and product ID 123 give "16-1-产品详情页-123".
                traceMap.put("pageContent", "16" + "-" + (holder.getAdapterPosition() + 1) + "-" + "产品详情页" + "-" + holder.product.getProductID());
                MobclickAgent.onEventObject(context, "skip", traceMap);

                if (TextUtil.isValidText(holder.product.getAndroidUrl())) {
                    new AppUtils().openActivityFromJson(context, holder.product.getAndroidUrl());
                } else {
                    if (TextUtil.isValidText(holder.product.getWapUrl())) {
                        OldWapTempActivity.launch(context, holder.product.getWapUrl());
                    }
                }
            }
        });
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.itemProduct, parent, false);

        return new ProductViewHolder(view);
    }

    /**
     * Caches every row view once per inflated row. bindProduct reaches the private views through
     * the static getters, while product and context are public so the click listener can read
     * them.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private FilletImageView imageView;
        public PhotoFlewVo product;
        public Context context;

        private TextView titleView;
        private TextView markNameView;
        private TextView priceView;
        private TextView attractionView;
        private TextView travelNumberView;
        private TextView satisfactionView;
        private TextView hotelView;
        private TextView mealView;
        private FlexBoxLayout labelLayout;
        private ImageView flagView;


        public ProductViewHolder(View view) {
            super(view);
            imageView = view.findViewById(ResourceIds2.productImage);
            titleView = (TextView) view.findViewById(ResourceIds2.productTitle);
            markNameView = (TextView) view.findViewById(ResourceIds2.productMarkName);
            priceView = (TextView) view.findViewById(ResourceIds2.productPrice);
            attractionView = (TextView) view.findViewById(ResourceIds2.productAttraction);
            travelNumberView = (TextView) view.findViewById(ResourceIds2.productTravelNumber);
            satisfactionView = (TextView) view.findViewById(ResourceIds2.productSatisfaction);
            hotelView = (TextView) view.findViewById(ResourceIds2.productHotel);
            mealView = (TextView) view.findViewById(ResourceIds2.productMeal);
            labelLayout = (FlexBoxLayout) view.findViewById(ResourceIds2.productLabels);
            flagView = (ImageView) view.findViewById(ResourceIds2.productLabelFlag);
        }


        /**
         * Each static accessor returns the view cached in the constructor and performs no new
         * lookup.
         */
        static TextView getAttractionView(ProductViewHolder item) {
            return item.attractionView;
        }

        static FlexBoxLayout getLabelLayout(ProductViewHolder item) {
            return item.labelLayout;
        }

        static ImageView getFlagView(ProductViewHolder item) {
            return item.flagView;
        }


        static FilletImageView getImageView(ProductViewHolder item) {
            return item.imageView;
        }

        static TextView getMarkNameView(ProductViewHolder item) {
            return item.markNameView;
        }

        static TextView getPriceView(ProductViewHolder item) {
            return item.priceView;
        }

        static TextView getTitleView(ProductViewHolder item) {
            return item.titleView;
        }

        static TextView getHotelView(ProductViewHolder item) {
            return item.hotelView;
        }

        static TextView getMealView(ProductViewHolder item) {
            return item.mealView;
        }

        static TextView getTravelNumberView(ProductViewHolder item) {
            return item.travelNumberView;
        }

        static TextView getSatisfactionView(ProductViewHolder item) {
            return item.satisfactionView;
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * The cast requires every holder to come from onCreateViewHolder above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindProduct((ProductViewHolder) viewHolder, i);
    }

}
