/*
 * Binds a list of product entries into reusable RecyclerView rows, all using one inflated layout.
 * onCreateViewHolder inflates a row, and ProductViewHolder looks up every child view once.
 * onBindViewHolder then hands each holder to bindProductItem, which maps the adapter position to a
 * list index, reads one ProductView and sets the text, visibility, icons, tags, dates and click
 * handlers of the cached views. Two pieces of adapter state carry across binds: the header flag
 * shifts positions by one, and the recommend-title flag lets only one row claim the
 * recommended-city title. The context must be a TabLayoutActivity, since binding casts it and
 * reads page data from it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.cynerix.android.ResourceIdsExtra;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListLableItemVo;
import com.cynerix.android.model.productlist.ProductListMarkVo;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;
import com.cynerix.lib_base.utils.DisplayUtil;
import com.cynerix.lib_base.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.links.AppUtils;
import app.links.ItemClickListener;

/**
 * Raw List and raw RecyclerView.Adapter: elements are cast to ProductView and holders to
 * ProductViewHolder when bound, so the list must hold only ProductView objects.
 */
public class ProductListAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List productList;
    private ItemClickListener callback;
    /**
     * When true, adapter position 0 belongs to a header and every product sits one position later;
     * either setHeaderShown or setHasHeader sets it.
     */
    private boolean hasHeader = false;
    /**
     * Starts true and is cleared by the first row that shows a recommended-city title, so later
     * rows with a recommend city name do not repeat the title. That row marks its own item, so
     * rebinding it still shows the title. Nothing in the adapter sets this flag back to true.
     */
    private boolean recommendTitleShown = true;



    public ProductListAdapter2(Context context, List productList, ItemClickListener callback) {
        this.context = context;
        this.productList = productList;
        this.callback = callback;
    }

    /**
     * Indents only the first line by indentDp converted to pixels; wrapped lines keep a margin of
     * 0, and the span covers the whole string. bindProductItem picks the indent from which grade
     * and top-recommend views are shown, e.g. createIndentedText(104, name) moves the first line
     * of the name right by 104dp.
     */
    private SpannableString createIndentedText(int indentDp, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Add indentation on the left
        spannableString.setSpan(new LeadingMarginSpan.Standard(AppUtils.dpToPx(context, indentDp), 0), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Every row uses the same layout whatever the viewType; attachToRoot is false because the
     * RecyclerView adds the view itself.
     */
    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.productListItem, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Same effect as setHasHeader; the shift in positions only shows once rows are bound again.
     */
    public void setHeaderShown(boolean shown) {
        hasHeader = shown;
    }
    /**
     * Counts list entries only; a null list reports zero rows.
     */
    @Override
    public int getItemCount() {
        if (productList == null) {
            return 0;
        }
        return productList.size();
    }

    /**
     * The unchecked cast holds because onCreateViewHolder only creates ProductViewHolder
     * instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductItem((ProductViewHolder) holder, position);
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row only changes
     * properties. The private fields are still reachable from bindProductItem because this class
     * is nested in the adapter.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView cityTag; // 出发城市
        public TextView cornerMark;
        public TextView productName;
        public TextView topRecommendTag;
        public TextView grade;
        public TextView reasonText;
        public TextView priceText;
        public ImageView productImage;
        public LinearLayout labelContainer; // 存放 tagView
        public LinearLayout recommendLayout; // 推荐标题
        public TextView recommendText;       // 推荐标题文字
        public View bottomDivider;
        public View topDivider;
        public LinearLayout airLayout;
        public RelativeLayout airClickArea;
        public RelativeLayout specialPriceLayout;
        public RelativeLayout airInfoLayout;
        public TextView airTitle;
        public TextView specialPriceTitle;
        public TextView specialPriceLabel;
        public TextView specialPrice;
        public LinearLayout statisticsLayout;
        public LinearLayout scenicLayout;
        public LinearLayout accommodationLayout;
        public LinearLayout mealsLayout;
        public TextView scenicText;
        public TextView accommodationText;
        public TextView mealsText;
        public TextView labelText;
        public TextView satisfactionText;
        public TextView scoreText;
        public TextView saleCountText;
        public ImageView craftIcon;
        public ImageView doubleCrownIcon;
        public ImageView selfOperatedIcon;
        private ImageView aycmsIcon;
        private LinearLayout preferentialLayout;
        private TextView departDateText;
        private LinearLayout departDateLayout;
        private ImageView eliteIcon;
        private ImageView premiumIcon;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cityTag = itemView.findViewById(ResourceIds2.cityTag);
            cornerMark = itemView.findViewById(ResourceIds2.cornerMark);
            productName = itemView.findViewById(ResourceIds2.productName);
            topRecommendTag = itemView.findViewById(ResourceIds2.topRecommendTag);
            grade = itemView.findViewById(ResourceIds2.grade);
            reasonText = itemView.findViewById(ResourceIds2.reasonText);
            priceText = itemView.findViewById(ResourceIds2.priceText);
            productImage = itemView.findViewById(ResourceIds2.productImage);
            labelContainer = itemView.findViewById(ResourceIds2.labelContainer);
            recommendLayout = itemView.findViewById(ResourceIds2.recommendLayout);
            recommendText = itemView.findViewById(ResourceIds2.recommendText);
            bottomDivider = itemView.findViewById(ResourceIds2.bottomDivider);
            topDivider=itemView.findViewById(ResourceIds2.topDivider);
            airLayout=itemView.findViewById(ResourceIds2.airLayout);
            airClickArea=itemView.findViewById(ResourceIds2.airClickArea);
            specialPriceLayout=itemView.findViewById(ResourceIds2.specialPriceLayout);
            airInfoLayout=itemView.findViewById(ResourceIds2.airInfoLayout);
            airTitle=itemView.findViewById(ResourceIds2.airTitle);
            specialPriceTitle=itemView.findViewById(ResourceIds2.specialPriceTitle);
            specialPriceLabel=itemView.findViewById(ResourceIds2.specialPriceLabel);
            specialPrice=itemView.findViewById(ResourceIds2.specialPrice);
            statisticsLayout=itemView.findViewById(ResourceIds2.statisticsLayout);
            scenicLayout=itemView.findViewById(ResourceIds2.scenicLayout);
            accommodationLayout=itemView.findViewById(ResourceIds2.accommodationLayout);
            mealsLayout=itemView.findViewById(ResourceIds2.mealsLayout);
            scenicText=itemView.findViewById(ResourceIds2.scenicText);
            accommodationText=itemView.findViewById(ResourceIds2.accommodationText);
            mealsText=itemView.findViewById(ResourceIds2.mealsText);
            labelText=itemView.findViewById(ResourceIds2.labelText);
            satisfactionText=itemView.findViewById(ResourceIds2.satisfactionText);
            scoreText=itemView.findViewById(ResourceIds2.scoreText);
            saleCountText=itemView.findViewById(ResourceIds2.saleCountText);
            craftIcon=itemView.findViewById(ResourceIds2.craftIcon);
            doubleCrownIcon=itemView.findViewById(ResourceIds2.doubleCrownIcon);
            selfOperatedIcon=itemView.findViewById(ResourceIds2.selfOperatedIcon);
            aycmsIcon=itemView.findViewById(ResourceIds2.aycmsIcon);
            preferentialLayout=itemView.findViewById(ResourceIds2.preferentialLayout);
            departDateText=itemView.findViewById(ResourceIds2.departDateText);
            departDateLayout=itemView.findViewById(ResourceIds2.departDateLayout);
            eliteIcon=itemView.findViewById(ResourceIds2.eliteIcon);
            premiumIcon=itemView.findViewById(ResourceIds2.premiumIcon);
        }
    }

    /**
     * Position is an adapter position. Any position that falls before the list or past its end
     * returns without touching the row. Holders are recycled, so binding must overwrite whatever
     * an earlier item changed, and most sections below set a view's visibility in both branches of
     * their condition.
     */
    public void bindProductItem(ProductViewHolder holder, int position) {
        // With a header, adapter position 1 maps to list index 0, and position 0 (the header
        // itself) becomes -1 and returns at the next check.
        if (hasHeader) {
            position--;
        }
        if(position<0){
            return;
        }
        if (productList == null||position >= productList.size()) {
            return;
        }
        View itemView = holder.itemView;

        // Throws ClassCastException unless the adapter was created with a TabLayoutActivity. Its
        // page title, secondary title, page index and city name feed the air and special-price
        // section.
        TabLayoutActivity activity = (TabLayoutActivity) context;
        ProductView item = (ProductView) productList.get(position);
        // The air click area opens OldWapTempActivity with a fixed url extra, and the air info
        // block stays hidden. The air and special-price blocks appear only when the item allows
        // air and the activity enables the special price; otherwise the top divider is shown
        // instead.
        if (item.isCanShowAir()){
            holder.airClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, OldWapTempActivity.class);
                    intent.putExtra("url","https://m.travel.example/custom.html");
                    activity.startActivity(intent);
                }
            });
            item.getAirportBeanVo();
            item.getList();
            holder.airInfoLayout.setVisibility(View.GONE);
            if (activity.isShowSpecialPrice()){
                holder.topDivider.setVisibility(View.GONE);
                holder.airLayout.setVisibility(View.VISIBLE);
                holder.specialPriceLayout.setVisibility(View.VISIBLE);
                // A positive page index selects the priced variant. The title is the page title
                // plus the special-price suffix, the label is the secondary title, and the price
                // is "¥" followed by the index, so 299 shows ¥299. Its click opens
                // OldWapTempActivity with the activity's city name as the url extra. Zero or below
                // falls to the else branch, which sets only the label and opens QiangMainActivity.
                if (activity.getPageIndex()>0){
                    //特价
                    holder.specialPriceTitle.setText( activity.getPageTitle()+"特价");
                    holder.specialPriceLabel.setText( activity.getSecondaryTitle());
                    holder.specialPrice.setText("¥"+activity.getPageIndex());
                    holder.specialPriceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, OldWapTempActivity.class);
                            intent.putExtra("url",activity.getCityName());
                            activity.startActivity(intent);
                        }
                    });
                }else {
                    holder.specialPriceLabel.setText(activity.getPageTitle()+"特价旅游");
                    holder.specialPriceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                }
            }else {
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.airLayout.setVisibility(View.GONE);
            }
        }else {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.airLayout.setVisibility(View.GONE);
        }

        // The same-style title takes priority over the city title: it shows a fixed string on a
        // transparent background and hides the top divider.
        if (item.isShowSameStyleRecommendTitle()){
            holder.topDivider.setVisibility(View.GONE);
            holder.recommendLayout.setVisibility(View.VISIBLE);
            holder.recommendLayout.setBackgroundColor(0x00000000);
            holder.recommendText.setText(context.getString(AppResourceIds.SAME_STYLE_TITLE_TEXT));
        }else {
            String recomCityName = item.getRecommendCityName();
            // The city title shows when the recommend city name is non-empty, is not the literal
            // text "null" and no row has claimed the title yet, or when this item was marked by an
            // earlier bind. Example: items A and B both have a city name. A binds first, clears
            // recommendTitleShown and marks itself, so B gets no title while A keeps its title
            // when scrolled back into view.
            if ((!TextUtils.isEmpty(recomCityName) && !recomCityName.equals("null") && recommendTitleShown)||item.isShowRecommendTitle()) {
                recommendTitleShown = false;
                item.setShowRecommendTitle(true);

                holder.topDivider.setVisibility(View.GONE);
                holder.recommendLayout.setVisibility(View.VISIBLE);
                holder.recommendLayout.setBackgroundResource(ColorOrDimenIds.recommendTitleBackground);
                holder.recommendText.setText("推荐" + item.getRecommendCityName() + "出发的产品");
            } else {
                holder.recommendLayout.setVisibility(View.GONE);
                // An air row already set its top divider in the air section, so only non-air rows
                // force it visible here.
                if (!item.isCanShowAir()) {
                    holder.topDivider.setVisibility(View.VISIBLE);
                }
            }
        }
        // Final say on the top divider, applied after both sections above so neither can turn it
        // back on.
        if (item.isHideTopDivider() || item.isShowSameStyleRecommendTitle()){
            holder.topDivider.setVisibility(View.GONE);
        }

        // The bottom divider appears only under the last list entry; with 10 items, only under
        // index 9.
        if (productList.size() == position + 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }else {
            holder.bottomDivider.setVisibility(View.GONE);
        }

        holder.priceText.setText(item.getSalePrice());

        // count is a running total of characters used on the tag line. The holiday and type-3
        // loops stop adding tags once it reaches 16, and the grade badge and the preferential
        // badge add 2 each.
        int gradeNum = item.getProductGrade();


        //已显示标签的字数
        int count = 0;
        //清空子view；
        holder.labelContainer.removeAllViews();
        //初始化工具类
        AppUtils appUtils = new AppUtils();
        //根据标签类型设置标签和图标
        List<ProductListLableItemVo> productListLableItemList = item.getShowLabelList();
        // This first pass sets icons and the single label text but adds no tags. Type 5 shows its
        // name as text, or the self-operated icon for one specific name; type 6 toggles the
        // premium icon by name; type 8 picks the crown, craft or elite icon by name, and any other
        // name hides all three. Any other type hides the type 6 and type 8 icons. The loop visits
        // every label, so a later label can undo what an earlier one set. Type 5 names add their
        // length to count.
        if (productListLableItemList != null && productListLableItemList.size() > 0) {
            int showLableSize = productListLableItemList.size();
            for (int i = 0; i < showLableSize; i++) {
                ProductListLableItemVo productListLableItemVo = productListLableItemList.get(i);
                if (productListLableItemVo.getShowLabelType() == 5) {
                    String showLableName = productListLableItemVo.getShowLabelName();
                    if(!TextUtils.isEmpty(showLableName)&&!showLableName.equals("null")) {
                        count = count + showLableName.toCharArray().length;
                        holder.labelText.setVisibility(View.VISIBLE);
                        if (showLableName.equals("中青旅自营")) {
                            holder.selfOperatedIcon.setVisibility(View.VISIBLE);
                            holder.labelText.setVisibility(View.GONE);
                        } else {
                            holder.selfOperatedIcon.setVisibility(View.GONE);
                            holder.labelText.setVisibility(View.VISIBLE);
                            holder.labelText.setText(showLableName);
                        }
                    }else {
                        holder.labelText.setVisibility(View.GONE);
                    }
                }else if (productListLableItemVo.getShowLabelType() == 6){
                    // For types 6 and 8 the label name must be non-null, because equals here and
                    // the switch below are called on it directly.
                    if (productListLableItemVo.getShowLabelName().equals("\u9068\u6e38\u4f18\u54c1")){
                        holder.premiumIcon.setVisibility(View.VISIBLE);
                    }else {
                        holder.premiumIcon.setVisibility(View.GONE);
                    }
                }else if (productListLableItemVo.getShowLabelType() == 8){
                    switch (productListLableItemVo.getShowLabelName()) {
                        case "双冠":
                            holder.doubleCrownIcon.setVisibility(View.VISIBLE);
                            break;
                        case "匠心严选":
                            holder.craftIcon.setVisibility(View.VISIBLE);
                            break;
                        case "芳华旅行家":
                            LogUtil.debug("productListLableItemVo1=="+productListLableItemVo.getShowLabelName());
                            holder.eliteIcon.setVisibility(View.VISIBLE);
                            break;
                        default:
                            LogUtil.debug("productListLableItemVo2=="+productListLableItemVo.getShowLabelName());
                            holder.doubleCrownIcon.setVisibility(View.GONE);
                            holder.craftIcon.setVisibility(View.GONE);
                            holder.eliteIcon.setVisibility(View.GONE);
                            break;
                    }
                }else {
                    holder.craftIcon.setVisibility(View.GONE);
                    holder.doubleCrownIcon.setVisibility(View.GONE);
                    holder.eliteIcon.setVisibility(View.GONE);
                    holder.premiumIcon.setVisibility(View.GONE);
                }

            }
        }else {
            // With no labels, the label text and every label icon are hidden.
            holder.labelText.setVisibility(View.GONE);
            holder.selfOperatedIcon.setVisibility(View.GONE);
            holder.eliteIcon.setVisibility(View.GONE);
            holder.craftIcon.setVisibility(View.GONE);
            holder.doubleCrownIcon.setVisibility(View.GONE);
            holder.premiumIcon.setVisibility(View.GONE);
        }
        // For productType 1 with isAgent 2, interFlag 2 takes its icons from ResourceIds and
        // interFlag 1 from ResourceIdsExtra. Grades 3 to 5 get their own icon and any other grade
        // keeps the default icon, shown with no text, no background and a 74dp name indent. Every
        // other product shows the grade number as text on the grade background, with a 30dp
        // indent. The chosen drawable goes on the right side.
        if (gradeNum > 0) {
            count =count +2;
            Drawable drawable1 = context.getResources().getDrawable(ResourceIds.gradeDefaultIcon);
            LogUtil.debug("InterFlag=="+item.getInterFlag()+" IsAgent=="+item.getIsAgent());
            int leftPadding=30;
            if (item.getProductType() == 1 && item.getInterFlag()== 2 && item.getIsAgent() == 2) {
                switch (gradeNum) {
                    case 3:
                        drawable1 = context.getResources().getDrawable(ResourceIds.gradeThreeIcon);
                        break;
                    case 4:
                        drawable1 = context.getResources().getDrawable(ResourceIds.gradeFourIcon);
                        break;
                    case 5:
                        drawable1 = context.getResources().getDrawable(ResourceIds.gradeFiveIcon);
                        break;
                }
                holder.grade.setText("");
                holder.grade.setBackground(null);
                holder.grade.setPadding(0, DisplayUtil.INSTANCE.dp2px(context, 2F),0,  DisplayUtil.INSTANCE.dp2px(context, 1F));
                leftPadding=74;
            }else if (item.getProductType() == 1 && item.getInterFlag() == 1 && item.getIsAgent() == 2){
                switch (gradeNum) {
                    case 3:
                        drawable1 = context.getResources().getDrawable(ResourceIdsExtra.gradeThreeIcon);
                        break;
                    case 4:
                        drawable1 = context.getResources().getDrawable(ResourceIdsExtra.gradeFourIcon);
                        break;
                    case 5:
                        drawable1 = context.getResources().getDrawable(ResourceIdsExtra.gradeFiveIcon);
                        break;
                }
                holder.grade.setText("");
                holder.grade.setBackground(null);
                holder.grade.setPadding(0, DisplayUtil.INSTANCE.dp2px(context, 2F),0,  DisplayUtil.INSTANCE.dp2px(context, 1F));
                leftPadding=74;
            } else {
                holder.grade.setBackground(context.getResources().getDrawable(ResourceIds.gradeBackground));
                holder.grade.setPadding(DisplayUtil.INSTANCE.dp2px(context, 4F), DisplayUtil.INSTANCE.dp2px(context, 2.5F), DisplayUtil.INSTANCE.dp2px(context, 4F), DisplayUtil.INSTANCE.dp2px(context, 2.5F));
                holder.grade.setText("" + gradeNum);
                leftPadding=30;
            }

            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size first.
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight()); // 设置图片的可绘制区域
            holder.grade.setCompoundDrawables(null, null, drawable1, null); // 设置右侧图片
            holder.grade.setVisibility(View.VISIBLE);
            // The top-recommend tag adds 30dp to the indent. With interFlag 2, grade 4 and top
            // recommended, the indent is 74 + 30 = 104dp; a plain number grade gives 30 + 30 =
            // 60dp.
            if (item.isTopRecommendProduct()){
                holder.topRecommendTag.setVisibility(View.VISIBLE);
                holder.productName.setText(createIndentedText(leftPadding+30, item.getProductName()));
            }else {
                holder.topRecommendTag.setVisibility(View.GONE);
                holder.productName.setText(createIndentedText(leftPadding, item.getProductName()));
            }
        } else {

            holder.grade.setVisibility(View.GONE);
            // Without a grade, the indent is 30dp when the top-recommend tag shows. Otherwise the
            // name is set as plain text, so no margin span stays from a previous bind.
            if (item.isTopRecommendProduct()){
                holder.topRecommendTag.setVisibility(View.VISIBLE);
                holder.productName.setText(createIndentedText(30, item.getProductName()));
            }else {
                holder.topRecommendTag.setVisibility(View.GONE);
                holder.productName.setText(item.getProductName());
            }
        }

        // The reason line prefers the top-recommend reason and falls back to the sub name, and the
        // literal text "null" counts as empty for both. getProductSubName is called before its
        // emptiness check, so it must not return null.
        String topRecomStr = item.getTopRecommendReason();
        if (!TextUtils.isEmpty(topRecomStr)&&!topRecomStr.equals("null")){
            holder.reasonText.setVisibility(View.VISIBLE);
            holder.reasonText.setText(item.getTopRecommendReason());
        }else {
            if (!(item.getProductSubName().equals("null") || TextUtils.isEmpty(item.getProductSubName()))) {
                holder.reasonText.setVisibility(View.VISIBLE);
                holder.reasonText.setText(item.getProductSubName());
            } else {
                holder.reasonText.setVisibility(View.GONE);
            }
        }

        // 优惠标签
        if (item.isHasPreferential()) {
            count =count +2;
            holder.preferentialLayout.setVisibility(View.VISIBLE);
        }else {
            holder.preferentialLayout.setVisibility(View.GONE);
        }

        //显示tag
        if (productListLableItemList != null && productListLableItemList.size() > 0) {
            // Type-2 labels become tags first, at most 2 of them. They are added whatever count
            // is, though their lengths still raise it.
            int showLableSize = productListLableItemList.size();
            int labelNum = 0;
            for (int i = 0; i < showLableSize; i++) {
                ProductListLableItemVo productListLableItemVo = productListLableItemList.get(i);
                if (productListLableItemVo.getShowLabelType() == 2) {
                    if (labelNum < 2) {
                        labelNum++;
                        String labelName = productListLableItemVo.getShowLabelName();
                        count = count + labelName.toCharArray().length;
                        TextView tag = appUtils.createTagView(context.getResources().getColor(ColorOrDimenIds.tagColor), labelName, context);
                        holder.labelContainer.addView(tag);
                    }
                }
            }
        }


        //显示假期信息
        List<String> holidayList = item.getHolidayList();
        // At most 2 holiday tags, each added only while count is below 16. Example: grade and
        // preferential give 4, a 6-character type-2 tag makes 10, and a 7-character holiday makes
        // 17, so the second holiday and all type-3 tags are skipped. getHolidayList must return a
        // non-null list.
        int holidayNum = 0;
        for (int i = 0; i < holidayList.size(); i++) {
            if (holidayNum < 2 && count < 16) {
                holidayNum++;
                count = count + holidayList.get(i).toCharArray().length;
                TextView tag = appUtils.createTagView(context.getResources().getColor(ColorOrDimenIds.tagColor), holidayList.get(i), context);
                holder.labelContainer.addView(tag);
            }
        }

        //显示标签3
        if (productListLableItemList != null && productListLableItemList.size() > 0) {
            // At most 3 type-3 tags, with the same limit of 16 checked before each one, so the
            // last tag added may push count past 16.
            int showLableSize = productListLableItemList.size();
            int labelNum = 0;
            for (int i = 0; i < showLableSize; i++) {
                ProductListLableItemVo productListLableItemVo = productListLableItemList.get(i);
                if (productListLableItemVo.getShowLabelType() == 3) {
                    if (labelNum < 3 && count < 16) {
                        labelNum++;
                        String labelName = productListLableItemVo.getShowLabelName();
                        count = count + labelName.toCharArray().length;
                        TextView tag = appUtils.createTagView(context.getResources().getColor(ColorOrDimenIds.tagColor), labelName, context);
                        holder.labelContainer.addView(tag);
                    }
                }
            }
        }
        // The date row shows when any tag was added or a crown, craft or elite icon is visible,
        // and hides otherwise.
        if (holder.labelContainer.getChildCount() > 0||holder.craftIcon.getVisibility()==View.VISIBLE||
                holder.doubleCrownIcon.getVisibility()==View.VISIBLE||(holder.eliteIcon.getVisibility()==View.VISIBLE)){
            holder.departDateLayout.setVisibility(View.VISIBLE);
        }else {
            holder.departDateLayout.setVisibility(View.GONE);
        }
        String chooseDate = "";
        List<Date> departDateList = item.getDepartDateList();
        if (departDateList.size() > 0) {
            chooseDate = "日期 ";
        }
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd");

        for (int i = 0; i < departDateList.size(); i++) {
            if (i == 1) {
                chooseDate = chooseDate + ",";
            }
            chooseDate = chooseDate + simpleDateFormat2.format(departDateList.get(i));

            if (i == 1) {
                break;
            }
        }

        departDateList.size();

        //出发城市
        if (item.isNationalBeginCity()) {
            holder.cityTag.setVisibility(View.VISIBLE);
            holder.cityTag.setText(context.getResources().getString(AppResourceIds.NATIONAL_BEGIN_CITY_TEXT));
        } else {
            // A national begin city shows a fixed string. Otherwise a non-empty city name is shown
            // with the departure suffix, and the tag hides when the name is empty.
            if (!TextUtils.isEmpty(item.getBeginCityName())) {
                holder.cityTag.setVisibility(View.VISIBLE);
                holder.cityTag.setText(item.getBeginCityName() + "出发");
            } else {
                holder.cityTag.setVisibility(View.GONE);
            }
        }

        //加载图片
        String imgPath = appUtils.buildResizedImageUrl(item.getProductImage(), DisplayUtil.INSTANCE.dp2px(context, 100), DisplayUtil.INSTANCE.dp2px(context, 200));
        // The image url is built for pixel sizes taken from 100dp and 200dp, and
        // ResourceIds.imagePlaceholder is passed to the loader as the fallback image.
        GlideImageLoader2.loadWithFallback(context, imgPath, holder.productImage, ResourceIds.imagePlaceholder,7);

        // 判断角标
        List<ProductListMarkVo> cornerMarkList = item.getProductCornerMarkList();
        // Only the first corner mark is shown. When the list is empty, the mark is hidden.
        if (cornerMarkList != null && cornerMarkList.size() > 0) {
            ProductListMarkVo cornerMark = cornerMarkList.get(0);
            String markText = cornerMark.getCornerMarkName();
            holder.cornerMark.setVisibility(View.VISIBLE);
            holder.cornerMark.setText(markText);
            int bgResId = ResourceIds.cornerMarkBackground;
            // Zero is never a valid resource id, so the background is replaced only when a real id
            // is set; otherwise the layout's own background stays.
            if (bgResId != 0) {
                holder.cornerMark.setBackground(context.getResources().getDrawable(bgResId));
            }
        } else {
            holder.cornerMark.setVisibility(View.GONE);
        }

        int saleCount = item.getSaleCount();  // 销量
        int satisfaction = item.getGoodValue();  // 满意度
        String evaluateScore = item.getProductScore();  // 评分

        // Satisfaction and score show only when the sale count is positive. With no sales, all
        // three views are hidden.
        if (item.getSaleCount() > 0) {
            holder.saleCountText.setVisibility(View.VISIBLE);
            // 商品销量
            holder.saleCountText.setText("已售" + saleCount + "人");

            // 商品好评率
            if (item.getGoodValue() > 0) {
                holder.satisfactionText.setVisibility(View.VISIBLE);
                holder.satisfactionText.setText("满意度" + satisfaction + "%");
            }else {
                holder.satisfactionText.setVisibility(View.GONE);
            }
            // A null or empty score hides the score view, just as a satisfaction of zero or below
            // hides the satisfaction view.
            if (evaluateScore != null && !evaluateScore.equals("")) {
                holder.scoreText.setVisibility(View.VISIBLE);
                // 评价分数
                holder.scoreText.setText(evaluateScore + "分");
            }else {
                holder.scoreText.setVisibility(View.GONE);
            }
        } else {
            holder.saleCountText.setVisibility(View.GONE);
            holder.satisfactionText.setVisibility(View.GONE);
            holder.scoreText.setVisibility(View.GONE);
        }

        //统计
        String scenicStatistics=item.getScenicStatistics();
        String accommodationStatistics=item.getAccommodationStatistics();
        String mealsStatistics=item.getMealsStatistics();
        // The statistics block hides when all three strings are empty or the literal "null".
        // Otherwise each of the scenic, accommodation and meals rows is shown or hidden on its own
        // by the same test. isEmpty is called directly, so all three getters must return non-null
        // strings.
        if ((scenicStatistics.isEmpty()||scenicStatistics.equals("null"))&&
                (accommodationStatistics.isEmpty()||accommodationStatistics.equals("null"))&&
                (mealsStatistics.isEmpty()||mealsStatistics.equals("null"))){
            holder.statisticsLayout.setVisibility(View.GONE);
        }else {
            holder.statisticsLayout.setVisibility(View.VISIBLE);
            if (scenicStatistics.isEmpty()||scenicStatistics.equals("null")){
                holder.scenicLayout.setVisibility(View.GONE);
            }else {
                holder.scenicLayout.setVisibility(View.VISIBLE);
                holder.scenicText.setText(scenicStatistics);
            }
            if (accommodationStatistics.isEmpty()||accommodationStatistics.equals("null")){
                holder.accommodationLayout.setVisibility(View.GONE);
            }else {
                holder.accommodationLayout.setVisibility(View.VISIBLE);
                holder.accommodationText.setText(accommodationStatistics);
            }
            if (mealsStatistics.isEmpty()||mealsStatistics.equals("null")){
                holder.mealsLayout.setVisibility(View.GONE);
            }else {
                holder.mealsLayout.setVisibility(View.VISIBLE);
                holder.mealsText.setText(mealsStatistics);
            }

        }
        //aycms 标签
        List aycms=item.getShowAycmsLabelList();
        // The aycms icon is handled by HotelFragment.showLabelFlag with the item's list, not in
        // this method.
        HotelFragment.showLabelFlag(context,holder.aycmsIcon,aycms);

        //出发日期
        List<Date> departDateNewList = item.getDepartDateNewList();
        // Lists up to five dates as month.day separated by "/", and the fifth date always has
        // "/..." after it, even when it is the last one. Three dates a, b, c give "日期：a/b/c"; five
        // or more give five dates followed by "/...". A null or empty list hides the text.
        if (departDateNewList==null||departDateNewList.isEmpty()){
            holder.departDateText.setVisibility(View.GONE);
        }else {
            holder.departDateText.setVisibility(View.VISIBLE);
            StringBuilder departDateText = new StringBuilder("日期：");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM.dd");
            for (int i = 0; i < departDateNewList.size(); i++) {
                if (i<5){

                    if (i==4){
                        departDateText.append(simpleDateFormat1.format(departDateNewList.get(i))+"/...");
                    }else {
                        if (i==departDateNewList.size()-1){
                            departDateText.append(simpleDateFormat1.format(departDateNewList.get(i)));
                        }else {
                            departDateText.append(simpleDateFormat1.format(departDateNewList.get(i)));
                            departDateText.append("/");
                        }
                    }
                }
            }
            holder.departDateText.setText(departDateText.toString());
        }

        // position was already shifted for the header, so the callback receives the list index
        // rather than the adapter position, together with the product image and the whole row. The
        // listener is replaced on every bind, so it reports the item bound last.
        int finalPosition = position;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View imageView) {
                callback.onItemClick(finalPosition, holder.productImage, itemView);
            }
        });
    }

}
