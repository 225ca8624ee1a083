/*
 * Binds a list of ProductView objects into product rows of a RecyclerView, all inflated from one
 * layout. ProductViewHolder looks up the row's child views once, and bindProduct fills them for
 * each position. Binding reads the air-ticket switch, page title, page index and city name from
 * the context, cast to TabLayoutActivity, so the adapter only works when built with that activity.
 * The recommendTitleAvailable field is shared by every bind, so which row gets the city
 * recommendation header depends on binding order. Row taps go to the ItemClickListener given to
 * the constructor.
 */
package app.adapter;

import com.cynerix.lib_base.utils.DisplayUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListLableItemVo;
import com.cynerix.android.model.productlist.ProductListMarkVo;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;

import app.links.AppUtils;
import app.links.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter{
    /**
     * Starts true and becomes false once a row has shown the city recommendation header; nothing
     * shown resets it, so only the first product bound with a usable recommend city name claims
     * the header by that route.
     */
    private boolean recommendTitleAvailable = true;
    private Context context;
    /**
     * Untyped list whose elements bindProduct casts to ProductView; getItemCount reads its size
     * directly, so the adapter holds the caller's list rather than a copy.
     */
    private List products;
	private ItemClickListener listener;
    
    /**
     * Looks up every child view once, when the row is created; each ResourceIds2 id must exist in
     * the productItemLayoutId layout, or that field is null and bindProduct throws when it touches
     * it.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView deliveryCityText;      // 出发城市
        public TextView cornerMarkText;        // 角标
        public TextView productNameText;       // 产品名
        public TextView gradeText;             // 评分
        public ImageView productImage;         // 产品图
        public TextView subtitleText;          // 副标题
        public TextView visaTypeText;          // 签证类型
        public TextView priceText;             // 价格
        public LinearLayout labelContainer;    // 标签容器
        public TextView salesText;             // 销量
        public TextView satisfactionText;      // 满意度
        public TextView scoreText;             // 分数
        public TextView recommendTitleText;    // 推荐标题
        public View topDivider;                // 顶部分隔线
        public View bottomDivider;             // 底部分隔线

        public LinearLayout airContainer;      // 机票容器
        public RelativeLayout airClickArea;    // 点击区域
        public RelativeLayout priceRowArea;
        public RelativeLayout specialPriceArea; // 特价区域
        public TextView bottomText;
        public TextView extraText;
        public TextView labelText;             // 标签文字
        public TextView specialPriceTitle;     // 特价标题
        public TextView specialPriceDesc;      // 特价描述
        public TextView specialPriceValue;     // 特价价格
        public LinearLayout recommendContainer; // 推荐容器
        public LinearLayout visaContainer;     // 签证容器
        public LinearLayout visaTypeContainer; // 签证类型容器
        public LinearLayout tagContainer;
        public ImageView selfOperatedBadge;    // 自营标识
        public ImageView craftsmanBadge;       // 匠心标识
        public TextView topRecommendBadge;     // 置顶推荐

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            deliveryCityText = itemView.findViewById(ResourceIds2.deliveryCityTextId);
            cornerMarkText = itemView.findViewById(ResourceIds2.cornerMarkTextId);
            productNameText = itemView.findViewById(ResourceIds2.productNameTextId);
            topRecommendBadge = itemView.findViewById(ResourceIds2.topRecommendBadgeId);
            gradeText = itemView.findViewById(ResourceIds2.gradeTextId);
            subtitleText = itemView.findViewById(ResourceIds2.subtitleTextId);
            priceText = itemView.findViewById(ResourceIds2.priceTextId);
            productImage = itemView.findViewById(ResourceIds2.productImageId);
            labelContainer = itemView.findViewById(ResourceIds2.labelContainerId);
            recommendContainer = itemView.findViewById(ResourceIds2.recommendContainerId);
            recommendTitleText = itemView.findViewById(ResourceIds2.recommendTitleTextId);
            bottomDivider = itemView.findViewById(ResourceIds2.bottomDividerId);
            topDivider = itemView.findViewById(ResourceIds2.topDividerId);
            airContainer = itemView.findViewById(ResourceIds2.airContainerId);
            airClickArea = itemView.findViewById(ResourceIds2.airClickAreaId);
            specialPriceArea = itemView.findViewById(ResourceIds2.specialPriceAreaId);
            priceRowArea = itemView.findViewById(ResourceIds2.priceRowAreaId);
            bottomText = itemView.findViewById(ResourceIds2.bottomTextId);
            specialPriceTitle = itemView.findViewById(ResourceIds2.specialPriceTitleId);
            specialPriceDesc = itemView.findViewById(ResourceIds2.specialPriceDescId);
            specialPriceValue = itemView.findViewById(ResourceIds2.specialPriceValueId);
            visaContainer = itemView.findViewById(ResourceIds2.visaContainerId);
            visaTypeContainer = itemView.findViewById(ResourceIds2.visaTypeContainerId);
            tagContainer = itemView.findViewById(ResourceIds2.tagContainerId);
            visaTypeText = itemView.findViewById(ResourceIds2.visaTypeTextId);
            extraText = itemView.findViewById(ResourceIds2.extraTextId);
            labelText = itemView.findViewById(ResourceIds2.labelTextId);
            satisfactionText = itemView.findViewById(ResourceIds2.satisfactionTextId);
            scoreText = itemView.findViewById(ResourceIds2.scoreTextId);
            salesText = itemView.findViewById(ResourceIds2.salesTextId);
            craftsmanBadge = itemView.findViewById(ResourceIds2.craftsmanBadgeId);
            selfOperatedBadge = itemView.findViewById(ResourceIds2.selfOperatedBadgeId);
        }
    }

     /**
      * Static accessor that the row click callback in bindProduct uses to reach the listener
      * field.
      */
     static ItemClickListener getListener(ProductListAdapter productListAdapter) {
        return productListAdapter.listener;
    }

    // 缩进文本
    private SpannableString indentText(int dp, String text) {
        // Returns the text with a LeadingMarginSpan whose first-line margin is dp converted to
        // pixels and whose rest-line margin is 0, so only the first line is indented to leave room
        // for the grade text or the top-recommend badge; text must not be null.
        SpannableString ss = new SpannableString(text);
        int indentPx = AppUtils.dpToPx(context, dp);
        LeadingMarginSpan.Standard margin = new LeadingMarginSpan.Standard(indentPx, 0);
        ss.setSpan(margin, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public ProductListAdapter(Context context, List products, ItemClickListener listener) {
        this.context = context;
        this.products = products;
		this.listener = listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.productItemLayoutId, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ProductViewHolder instances.
        bindProduct((ProductViewHolder) holder, position);
    }

    public void bindProduct(ProductViewHolder holder, final int position) {
        final View itemView = holder.itemView;
        
        // Throws ClassCastException if the adapter was built with any context other than a
        // TabLayoutActivity.
        final TabLayoutActivity activity = (TabLayoutActivity) context;
   
        final ProductView product = (ProductView) products.get(position);

        // 处理机票相关逻辑
        if (product.isCanShowAir()) {
            holder.airClickArea.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, OldWapTempActivity.class);
                    i.putExtra("url", "https://m.cynerix.com/custom.html");
                    activity.startActivity(i);
                }
            });

            // 获取机票信息
            product.getAirportBeanVo();
            product.getList();
		   
            holder.priceRowArea.setVisibility(View.GONE);
            if (activity.isAirEnabled()) {
                holder.topDivider.setVisibility(View.GONE);
                holder.airContainer.setVisibility(View.VISIBLE);
                holder.specialPriceArea.setVisibility(View.VISIBLE);
                
                // A positive page index is shown as the special price (index 99 gives "¥99") and
                // makes a tap open OldWapTempActivity with the city name as the url extra;
                // otherwise a tap opens QiangMainActivity.
                if (activity.getPageIndex() > 0) {
                    holder.specialPriceTitle.setText(activity.getPageTitle() + "特价");
                    holder.specialPriceDesc.setText(activity.getSecondaryTitle());
                    holder.specialPriceValue.setText("¥" + activity.getPageIndex());
                    holder.specialPriceArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(activity, OldWapTempActivity.class);
                            i.putExtra("url", activity.getCityName());
                            activity.startActivity(i);
                        }
                    });
                } else {
                    holder.specialPriceDesc.setText(activity.getPageTitle() + "特价旅游");
                    holder.specialPriceArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(i);
                        }
                    });
                }
            } else {
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.airContainer.setVisibility(View.GONE);
            }
            
        
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.airContainer.setVisibility(View.GONE);
            holder.priceRowArea.setVisibility(View.VISIBLE);
          }

        // 处理推荐标题逻辑
        if (product.isShowSameStyleRecommendTitle()) {
            holder.topDivider.setVisibility(View.GONE);
            holder.recommendContainer.setVisibility(View.VISIBLE);
            holder.recommendContainer.setBackgroundColor(Color.TRANSPARENT);
            holder.recommendTitleText.setText(context.getString(AppResourceIds.sameStyleRecommendTitleId));
        } else {
            String recommendCityName =  product.getRecommendCityName();
            // A row gets the city header if its city name is non-empty, is not the literal "null",
            // and no earlier row has claimed the header, or if the product was already marked. For
            // example, the first product with a city name shows "推荐…出发的产品", clears the flag and
            // marks itself, so it keeps the header when rebound; a later product with a city name
            // gets none.
            if ((!TextUtils.isEmpty(recommendCityName) &&
                !recommendCityName.equals("null") &&
                recommendTitleAvailable)
                    || product.isShowRecommendTitle()) {

                // Marking the product as well as clearing the flag keeps the header on this
                // product when its recycled row is bound again.
                recommendTitleAvailable = false;
                product.setShowRecommendTitle(true);
                holder.topDivider.setVisibility(View.GONE);
                holder.recommendContainer.setVisibility(View.VISIBLE);
                holder.recommendContainer.setBackgroundResource(ColorOrDimenIds.recommendBackgroundColorId);
                holder.recommendTitleText.setText("推荐" +   product.getRecommendCityName() + "出发的产品");
            } else {
                holder.recommendContainer.setVisibility(View.GONE);
                // Air-ticket rows already decided the divider in the air block, so it is only
                // forced visible for the other rows.
                if (!product.isCanShowAir()) {
                    holder.topDivider.setVisibility(View.VISIBLE);
                  }
            }
        }

        // 设置可见性
        if (product.isHideTopDivider() || product.isShowSameStyleRecommendTitle()) {
            holder.topDivider.setVisibility(View.GONE);
        }

        // Only the last row shows the bottom divider; with 10 products, only position 9.
        if (products.size() == (position + 1)) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
             holder.bottomDivider.setVisibility(View.GONE);
         }

        // 设置价格
        holder.priceText.setText(product.getSalePrice());

        // 处理产品等级
        int grade = product.getProductGrade();
        // A recycled holder still holds the previous product's tags, so the container is cleared
        // before new ones are added.
        holder.labelContainer.removeAllViews();
        AppUtils appUtils = new AppUtils();
        // Running character count of the labels shown in this row; the holiday and type-3 tags
        // below are only added while it is under 16.
        int labelLength=0;
        List<ProductListLableItemVo> showLabelList = product.getShowLabelList();
        // Label type 5 drives the text label or the self-operated badge, and type 6 drives the
        // craftsman badge; when several labels share a type, the last one processed decides the
        // visibility.
        if (showLabelList != null && showLabelList.size() > 0) {
            holder.labelText.setVisibility(View.GONE);
            holder.selfOperatedBadge.setVisibility(View.GONE);
            holder.craftsmanBadge.setVisibility(View.GONE);
            int size = showLabelList.size();
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo tempLable = showLabelList.get(i);
                if (tempLable.getShowLabelType() == 5) {
                    String name = tempLable.getShowLabelName();
                    if (!TextUtils.isEmpty(name) && !name.equals("null")) {
                        // Type-5 names count toward the 16-character tag budget even though they
                        // are shown outside the tag container.
                        labelLength += name.toCharArray().length;
                        holder.labelText.setVisibility(View.VISIBLE);
                        // This one fixed name is shown as the badge image instead of as text.
                        if(name.equals("中青旅自营")){
                            holder.selfOperatedBadge.setVisibility(View.VISIBLE);
                            holder.labelText.setVisibility(View.GONE);
                        }else{
                            holder.selfOperatedBadge.setVisibility(View.GONE);
                            holder.labelText.setVisibility(View.VISIBLE);
                            holder.labelText.setText(name);
                        }
                    } else {
                        holder.labelText.setVisibility(View.GONE);
                    }
                }
                if(tempLable.getShowLabelType()==6){
                    if(tempLable.getShowLabelName().equals("匠心严选")){
                        holder.craftsmanBadge.setVisibility(View.VISIBLE);
                    }else{
                        holder.craftsmanBadge.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            holder.labelText.setVisibility(View.GONE);
            holder.selfOperatedBadge.setVisibility(View.GONE);
            holder.craftsmanBadge.setVisibility(View.GONE);
            }

        // A shown grade takes 2 characters of the tag budget. The title indent is 55 dp when both
        // the grade and the top-recommend badge are shown, 30 dp when only one is, and there is no
        // indent when neither is.
        if (grade > 0) {
            labelLength += 2;
            holder.gradeText.setVisibility(View.VISIBLE);
            holder.gradeText.setText("" + grade);
            if(product.isTopRecommendProduct()){
                holder.topRecommendBadge.setVisibility(View.VISIBLE);
                holder.productNameText.setText(indentText(55,product.getProductName()));
            }else{
                holder.topRecommendBadge.setVisibility(View.GONE);
                holder.productNameText.setText(indentText(30,product.getProductName()));
            }
        } else {
            holder.gradeText.setVisibility(View.GONE);
            if(product.isTopRecommendProduct()){
                holder.topRecommendBadge.setVisibility(View.VISIBLE);
                holder.productNameText.setText(indentText(30,product.getProductName()));
            }else{
                holder.topRecommendBadge.setVisibility(View.GONE);
                holder.productNameText.setText(product.getProductName());
            }
        }

        // 设置副标题
        String fushuti = product.getTopRecommendReason();
        // The top-recommend reason takes precedence; the product sub-name is used only when the
        // reason is empty or the literal "null".
        if (!TextUtils.isEmpty(fushuti)&&!fushuti.equals("null")) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(product.getTopRecommendReason());
        }else{
            if (TextUtils.isEmpty(product.getProductSubName())) {
                holder.subtitleText.setVisibility(View.GONE);
            } else {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText( product.getProductSubName());
            }
        }

        // 处理签证信息
        String visaTypeText =  product.getVisaTypeText();
        String visaValidDate =  product.getVisaValidDate();
        if ((visaTypeText.isEmpty() || visaTypeText.equals("null")) &&
                (visaValidDate.isEmpty() || visaValidDate.equals("null"))) {
             holder.visaContainer.setVisibility(View.GONE);
        } else {
            holder.visaContainer.setVisibility(View.VISIBLE);
            if (!visaTypeText.isEmpty() && !visaTypeText.equals("null")) {
                holder.visaTypeContainer.setVisibility(View.VISIBLE);
                holder.visaTypeText.setText(visaTypeText);
            } else {
                holder.visaTypeContainer.setVisibility(View.GONE);
            }

            // When any visa data is present, this overrides the subtitle chosen above. It shows
            // the validity date, or hides the subtitle when there is no date, even if a sub-name
            // or reason was set.
            if (!visaValidDate.isEmpty() && !visaValidDate.equals("null")) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText("有效时间 " + visaValidDate);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
        }

        // 处理标签
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            int n = 0;
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo tempLable = showLabelList.get(i);
                if (tempLable.getShowLabelType() == 2) {
                    if (n < 2) {
                        // 类型2的标签,最多两个
                        n++;
                        String name = tempLable.getShowLabelName();
                        labelLength += name.toCharArray().length;
                        View view = appUtils.createTagView(context.getResources().getColor(ColorOrDimenIds.tagColorId), name, context);
                        holder.labelContainer.addView(view);
                    }
                }
            }
        }
        List<String> holidayList = product.getHolidayList();
        int n = 0;
        // holidayList must be non-null. The budget is checked before adding, so the total can pass
        // 16: at 14, a 4-character holiday is still added and brings it to 18, and nothing more
        // fits.
        for (int i = 0; i < holidayList.size(); i++) {
            if (n >= 2) {
                break;
            }
            if (labelLength < 16) {
                n++;
                labelLength += holidayList.get(i).toCharArray().length;
                View view = appUtils.createTagView(context.getResources().getColor(ColorOrDimenIds.tagColorId),holidayList.get(i), context);
                holder.labelContainer.addView(view);
            }
        }
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            // The counter is reset so the type-3 limit of three is independent of the holidays
            // added.
            n = 0;
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo tempLable = showLabelList.get(i);
                if (tempLable.getShowLabelType() == 3) {
                    if (n < 3 && labelLength < 16) {
                        // 类型3的标签,最多三个
                        n++;
                        String name = tempLable.getShowLabelName();
                        labelLength += name.toCharArray().length;
                        View view = appUtils.createTagView(context.getResources().getColor(ColorOrDimenIds.tagColorId), name, context);
                        holder.labelContainer.addView(view);
                    }
                }
            }
        }

        // 处理出发日期
        List departDateList =  product.getDepartDateList();
        // Builds "日期 " followed by at most the first two departure dates as MM-dd joined by a
        // comma, for example "日期 05-01,05-03". The list elements must be Date objects.
        String dateString = "";
        if (departDateList.size() > 0) {
            dateString = "日期 ";
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        for (int i = 0; i < departDateList.size(); i++) {
            if (i == 1) {
                dateString = dateString + ",";
            }
            dateString = dateString + format.format((Date) departDateList.get(i));
            if (i == 1) break;
        }
        departDateList.size();

        // 处理出发城市
        if (product.isNationalBeginCity()) {
            holder.deliveryCityText.setVisibility(View.VISIBLE);
            holder.deliveryCityText.setText(context.getResources().getString(AppResourceIds.nationwideDepartureId));
        } else if (!TextUtils.isEmpty(product.getDeliveryCityText())) {
             holder.deliveryCityText.setVisibility(View.VISIBLE);
             holder.deliveryCityText.setText(product.getDeliveryCityText());
        } else {
            holder.deliveryCityText.setVisibility(View.GONE);
        }
        String originalUrl 
        = product.getProductImage();
        // Requests an image sized to 160×120 dp in pixels by rewriting the URL through
        // buildResizedImageUrl, then loads it with the product placeholder as the fallback.
        int width = DisplayUtil.INSTANCE.dp2px(context, 160);
        int height = DisplayUtil.INSTANCE.dp2px(context, 120);
        String optimizedUrl = appUtils.buildResizedImageUrl(originalUrl, width, height);
        GlideImageLoader2.loadWithFallback(context, optimizedUrl, holder.productImage, ResourceIds.productPlaceholderId,6);
        // 处理角标
          List<ProductListMarkVo> cornerMarkList =  product.getProductCornerMarkList();
        if (cornerMarkList != null && cornerMarkList.size() > 0) {
            // Only the first corner mark is shown. With no marks the text view is hidden.
            ProductListMarkVo markVo = cornerMarkList.get(0);
            holder.cornerMarkText.setVisibility(View.VISIBLE);
            holder.cornerMarkText.setText(markVo.getCornerMarkName());
            // Every mark uses the same background resource; the check skips setBackground when
            // that id field is 0.
            int id = ResourceIds.cornerMarkBackgroundId;
            if (id != 0) {
                holder.cornerMarkText.setBackground(context.getResources().getDrawable(id));
            }
        } else {
            holder.cornerMarkText.setVisibility(View.GONE);
        }

        // 设置销量和满意度
        int saleCount =  product.getSaleCount();
        int goodValue =  product.getGoodValue();
        String productScore = product.getProductScore();

        // The score row is only shown when sales are positive; otherwise it is hidden.
        if (product.getSaleCount() > 0) {
            holder.salesText.setVisibility(View.VISIBLE);
            holder.salesText.setText( "已售" + saleCount + "人");
            // Within a row that has sales, satisfaction shows only when it is above 0 and the
            // score only when it is non-empty. For example, sales 120, value 98 and score "4.8"
            // show "已售120人", "满意度98%" and "4.8分".
            if (product.getGoodValue() > 0) {
                holder.satisfactionText.setVisibility(View.VISIBLE);
                holder.satisfactionText.setText("满意度" + goodValue  + "%");
            } else {
                holder.satisfactionText.setVisibility(View.GONE);
            }
            
            if (productScore == null || productScore.equals("")) {
                holder.scoreText.setVisibility(View.GONE);
            } else {
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreText.setText(productScore + "分");
            }
        } else {
             holder.salesText.setVisibility(View.GONE);
            holder.satisfactionText.setVisibility(View.GONE);
            holder.scoreText.setVisibility(View.GONE);
        }


        // 设置点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(ProductListAdapter.this).onItemClick(position, holder.productImage, itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
