/*
 * Binds a list of ProductView items into rows of a RecyclerView that lives inside a
 * TabLayoutActivity search list. onCreateViewHolder inflates one row layout, and ViewHolder looks
 * up its child views once. onBindViewHolder then fills a row from one item and from promotion
 * values read off the host activity. The adapter keeps one piece of state across binds, isFirst,
 * which limits the recommended-city header to a single row. Row taps go to the
 * IRecyclerOnItemClick given to the constructor, while the promotion tiles start activities
 * directly.
 */
package com.cynerix.android.view.product.productlist.searchlist.rectanglemenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.cynerix.android.R;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListLableItemVo;
import com.cynerix.android.model.productlist.ProductListMarkVo;
import com.cynerix.android.util.GlideUtils;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.IRecyclerOnItemClick;
import com.cynerix.android.view.moneychange.TextLabelHelper;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JieSongJiAdapter extends RecyclerView.Adapter<JieSongJiAdapter.ViewHolder> {

    /**
     * Kept by reference as passed in. Its size drives getItemCount and the last-row check in
     * onBindViewHolder, so it must not be null.
     */
    private List<ProductView> ProductList;
    private Context mContext;
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    /**
     * True until the first row with a usable recommended city name is bound, and shared by every
     * row for the adapter's lifetime.
     */
    private boolean isFirst = true;

    /**
     * Stores the list by reference, so changes the caller makes to it show up on the next count
     * and bind. The listener may be null, in which case row taps do nothing.
     */
    public JieSongJiAdapter(Context context, List<ProductView> productList, IRecyclerOnItemClick iRecyclerOnItemClick) {
        this.mContext = context;
        this.ProductList = productList;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }

    /**
     * Indents only the first line of the title by topText dp (converted through CommonTool.dp2px),
     * leaving room for the badges that sit over the start of the title. Later lines get no indent,
     * and the span covers the whole string.
     */
    private SpannableString getSpannableString(int topText, String title) {
        SpannableString spannableString = new SpannableString(title);
        LeadingMarginSpan laggingMarginSpan = new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext, topText), 0);
        spannableString.setSpan(laggingMarginSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return ProductList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final View itemView = holder.mView;

        // The adapter's context must be a TabLayoutActivity, or this cast fails. The activity
        // supplies the promotion values, dip2px and startActivity used below.
        final TabLayoutActivity activity = (TabLayoutActivity) mContext;

        final ProductView item = ProductList.get(position);

        // The air/customize panel is only considered for items that allow it. Otherwise the top
        // spacer vTagTop is shown and the panel hidden.
        if (item.isCanShowAir()) {

            // The customize tile opens OldWapTempActivity with a fixed page address in the "url"
            // extra.
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OldWapTempActivity.class);
                    intent.putExtra("url", "https://m.tourapp.example/custom.html");
                    activity.startActivity(intent);
                }
            });

            item.getAirportBeanVo();
            item.getList();
            holder.rlAirSearch.setVisibility(View.GONE);

            // When the activity has a promotion to show, the panel takes the place of the top
            // spacer.
            if (activity.getIsShowQiangyouhui()) {
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A positive discount price fills the product, type and price text and links to
                // the activity's product page. Zero or a negative price falls back to a generic
                // label with blank product and price text, and opens QiangMainActivity instead.
                if (activity.getQiangDiscountPrice() > 0) {
                    TextLabelHelper.setLabelText(activity, new StringBuilder(), "特价", holder.tvQiangProduct);
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
                    // The currency sign is put in front of the number exactly as the activity
                    // returns it, with no formatting.
                    holder.tvQiangPrice.setText("\u00A5" + activity.getQiangDiscountPrice());

                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent vneIntent = new Intent(activity, OldWapTempActivity.class);
                            // Uses the activity's product href as the "url" extra for the web page
                            // activity.
                            vneIntent.putExtra("url", activity.getQiangProductHref());
                            activity.startActivity(vneIntent);

                        }
                    });
                } else {
                    TextLabelHelper.setLabelText(activity, new StringBuilder(), "特价旅游", holder.tvQiangType);
                    holder.tvQiangProduct.setText("");
                    holder.tvQiangPrice.setText("");

                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent qiangIntent = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(qiangIntent);
                        }
                    });

                }
            } else {
                holder.vTagTop.setVisibility(View.VISIBLE);
                holder.llAirCustomize.setVisibility(View.GONE);
            }
        } else {
            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.llAirCustomize.setVisibility(View.GONE);
        }
        String recommendCityName = item.getRecommendCityName();
        // Java binds && tighter than ||, so this reads (name non-empty and not the text "null" and
        // isFirst) or isShowRecommendTitle. Example: the first row with a city name passes and
        // gets flagged. A later row with a name fails on isFirst, while rebinding the first row
        // passes on its own flag.
        if (!TextUtils.isEmpty(recommendCityName) && !recommendCityName.equals("null") && isFirst || item.isShowRecommendTitle()) {
            // isFirst is cleared and the item is flagged, so the header stays on this one item
            // when it is rebound later. isFirst is never set back to true here, so only the first
            // such row gets the header.
            isFirst = false;
            item.setShowRecommendTitle(true);
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("推荐" + item.getRecommendCityName() + "出发的产品");
        } else {
            // Only items without the air panel get the spacer back here; for air items the earlier
            // branch has already decided vTagTop.
            holder.llRecommendCity.setVisibility(View.GONE);
            if(!item.isCanShowAir()){
                holder.vTagTop.setVisibility(View.VISIBLE);
            }
        }
        // Only the last row, at position size minus one, shows the bottom vTag view.
        if (ProductList.size() == (position + 1)) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }

        holder.tvPrice.setText(item.getSalePrice());

        // deduction roughly counts the characters of label space the row has used. Supplier names
        // and label texts add their lengths, and the grade badge and discount label add 2 each.
        // Holidays and type-3 labels are only added while it is under 16, checked before adding,
        // so the total can go past 16.
        int deduction = 0;
        int productGrade = item.getProductGrade();
        // Rows are recycled, so labels left from a previous item are removed before any are added.
        holder.llGradeLabels.removeAllViews();
        CommonTool commonTool = new CommonTool();
        List<ProductListLableItemVo> showLabelList = item.getShowLabelList();
        // This first pass handles only the supplier (type 5) and the selection badge (type 6).
        // Label chips are added in later passes in a fixed order: discount, type 2, holidays, type
        // 3.
        if (showLabelList != null && showLabelList.size() > 0) {
            int showLabelListSize = showLabelList.size();
            holder.strict_selection.setVisibility(View.GONE);
            for (int i = 0; i < showLabelListSize; i++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(i);
                // Each type-5 label overwrites the supplier views, so the last one decides what
                // shows. Each also adds its name length to deduction.
                if (productListLableItemVo.getShowLabelType() == 5) {
                    String showLabelName = productListLableItemVo.getShowLabelName();
                    if (!TextUtils.isEmpty(showLabelName) && !showLabelName.equals("null")) {
                        deduction += showLabelName.toCharArray().length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // One particular supplier name is shown as the iv_supplier image instead
                        // of as text.
                        if (showLabelName.equals("中青旅自营")){
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);
                        }else {
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setText(showLabelName);
                        }
                    } else {
                        holder.tvSupplier.setVisibility(View.GONE);
                        holder.iv_supplier.setVisibility(View.GONE);
                    }
                }
                // Type 6 only switches strict_selection. If no type-6 label is present, the view
                // stays hidden.
                if (productListLableItemVo.getShowLabelType() == 6){
                    // equals is called on the name directly, so a type-6 label needs a non-null
                    // name. Only one specific name shows the badge.
                    if (productListLableItemVo.getShowLabelName().equals("匠心严选")){
                        holder.strict_selection.setVisibility(View.VISIBLE);
                    }else {
                        holder.strict_selection.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
        }
        // A positive grade shows the tvZuanji badge. The title indent then depends on the hot tag
        // as well: 55 dp when both show, 30 dp when one shows, and plain text when neither does.
        if (productGrade > 0) {
            deduction += 2;
            holder.tvZuanji.setVisibility(View.VISIBLE);
            holder.tvZuanji.setText(productGrade + "");

            if (item.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(55, item.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(getSpannableString(30, item.getProductName()));
            }
        } else {
            holder.tvZuanji.setVisibility(View.GONE);
            if (item.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(30, item.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(item.getProductName());
            }
        }

        // The subtitle prefers the recommend reason, then the product sub name, and is hidden when
        // both are empty.
        String topRecommendReason = item.getTopRecommendReason();
        if (!TextUtils.isEmpty(topRecommendReason) && !topRecommendReason.equals("null")) {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(item.getTopRecommendReason());
        } else {

            if (TextUtils.isEmpty(item.getProductSubName())) {
                holder.tvSubTitle.setVisibility(View.GONE);
            } else {
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                holder.tvSubTitle.setText(item.getProductSubName());
            }
        }
        // The discount chip is counted as 2 characters and is always the first chip in
        // llGradeLabels.
        if (item.isHasPreferential()) {
            deduction += 2;
            holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.white), "优惠", mContext));
        }
        if (showLabelList != null && showLabelList.size() > 0) {
            int showLabelListSize = showLabelList.size();
            // Up to two type-2 labels are added whenever present, without any check on deduction.
            // Their names must be non-null, since toCharArray is called on them.
            for (int i = 0, count = 0; i < showLabelListSize; i++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(i);
                if (productListLableItemVo.getShowLabelType() == 2) {
                    if (count < 2) {
                        ++count;
                        String showLabelName = productListLableItemVo.getShowLabelName();
                        deduction += showLabelName.toCharArray().length;
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), showLabelName, mContext));
                    }
                }
            }
        }

        // holidayList must not be null. count only grows when a chip is added, so at most two
        // holidays appear. Example: with deduction at 12 before the loop, a 5-character holiday is
        // added (12 < 16), making 17, and the second holiday is skipped.
        List<String> holidayList = item.getHolidayList();
        for (int i = 0, count = 0; i < holidayList.size(); i++) {
            if (count < 2) {
                if (deduction < 16) {
                    ++count;
                    deduction += holidayList.get(i).toCharArray().length;
                    holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), holidayList.get(i), mContext));
                }
            }
        }

        if (showLabelList != null && showLabelList.size() > 0) {
            int showLabelListSize = showLabelList.size();
            // Up to three type-3 labels are added under the same budget rule as holidays. Once
            // deduction reaches 16, the rest are skipped even if count is still under 3.
            for (int i = 0, count = 0; i < showLabelListSize; i++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(i);
                if (productListLableItemVo.getShowLabelType() == 3) {
                    if (count < 3) {
                        if (deduction < 16) {
                            ++count;
                            String showLabelName = productListLableItemVo.getShowLabelName();
                            deduction += showLabelName.toCharArray().length;
                            holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), showLabelName, mContext));
                        }
                    }
                }
            }
        }
        List<Date> departDateList = item.getDepartDateList();
        String tagTextString = "";
        if (departDateList.size() > 0) {
            tagTextString = "日期 ";
        }
        DateFormat sdf = new SimpleDateFormat("MM-dd");
        for (int i = 0; i < departDateList.size(); i++) {
            if (i == 1) {
                tagTextString += ",";
            }
            tagTextString += sdf.format(departDateList.get(i));
            if (i == 1) {
                break;
            }
        }

        int moreDepartCount = departDateList.size();
        // A nationwide start city wins over the named begin city, and the named city gets the
        // departure suffix. When neither is present, the view is hidden.
        if (item.isNationalBeginCity()) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else if (!TextUtils.isEmpty(item.getBeginCityName())) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(item.getBeginCityName() + "出发");
        } else {
            holder.tvDepartCity.setVisibility(View.GONE);
        }

        // The image address is built by CommonTool.spellQiniuPicSize from the item's image and 100
        // and 150 dp converted to pixels by the activity. It is then loaded with a placeholder
        // drawable and a radius argument of 6.
        String productImage = commonTool.spellQiniuPicSize(item.getProductImage(), activity.dip2px(100), activity.dip2px(150));
        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext, productImage, holder.roundedImageView, R.drawable.icon_product_detail_user_review_empty, 6);
        List<ProductListMarkVo> productCornerMarkList = item.getProductCornerMarkList();
        // Only the first corner mark is shown. With no marks, the title view is hidden.
        if(productCornerMarkList != null && productCornerMarkList.size() > 0){
            ProductListMarkVo productListMarkVo = productCornerMarkList.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(productListMarkVo.getCornerMarkName());
            int drawableId;
            drawableId = R.drawable.shape_fangxing_duijiao_round;
            // drawableId is fixed, so every shown corner mark gets the same background shape
            // whatever its name.
            if (drawableId != 0) holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(drawableId));
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }

        int saleCount =item.getSaleCount();
        int goodValue =item.getGoodValue();
        String productScore = item.getProductScore();
        // Satisfaction and score are only looked at when something has sold. When nothing has
        // sold, tvProductScore is hidden too.
        if (item.getSaleCount()>0){
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售"+saleCount+"人");
            if (item.getGoodValue()>0){
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度"+goodValue+"%");
            }else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }
            // The score shows only when it is non-null and not empty, with the points suffix
            // appended.
            if (productScore!=null&&!productScore.equals("")){
                holder.tvProductScore.setVisibility(View.VISIBLE);
                holder.tvProductScore.setText(productScore.concat("分"));
            }else {
                holder.tvProductScore.setVisibility(View.GONE);
            }


        }else {
            holder.tvSold.setVisibility(View.GONE);
            holder.tvSatisfaction.setVisibility(View.GONE);
            holder.tvProductScore.setVisibility(View.GONE);
        }
        String scenicStatistics = item.getScenicStatistics();
        String accommodationStatistics = item.getAccommodationStatistics();
        String mealsStatistics = item.getMealsStatistics();
        // The block shows if any of the three statistics is non-empty and not the text "null", and
        // each line inside is then toggled by the same test. isEmpty is called directly, so all
        // three getters must return non-null.
        if (!scenicStatistics.isEmpty()&&!scenicStatistics.equals("null")||!accommodationStatistics.isEmpty()&&!accommodationStatistics.equals("null")||!mealsStatistics.isEmpty()&&!mealsStatistics.equals("null")){
            holder.llStructInfo.setVisibility(View.VISIBLE);

            if (!scenicStatistics.isEmpty()&&!scenicStatistics.equals("null")){
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(scenicStatistics);
            }else {
                holder.llJingdianInfo.setVisibility(View.GONE);
            }
            if (!accommodationStatistics.isEmpty()&&!accommodationStatistics.equals("null")){
                holder.llZhusuInfo.setVisibility(View.VISIBLE);
                holder.tvZhuxu.setText(accommodationStatistics);
            }else {
                holder.llZhusuInfo.setVisibility(View.GONE);
            }
            if (!mealsStatistics.isEmpty()&&!mealsStatistics.equals("null")){
                holder.llFoodInfo.setVisibility(View.VISIBLE);
                holder.tvFood.setText(mealsStatistics);
            }else {
                holder.llFoodInfo.setVisibility(View.GONE);
            }
        }else {
            holder.llStructInfo.setVisibility(View.GONE);
        }
        // Each bind sets a fresh listener that captures this position. The click goes to the
        // listener field, if one is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IRecyclerOnItemClick iRecyclerOnItemClick = JieSongJiAdapter.this.iRecyclerOnItemClick;
                if (iRecyclerOnItemClick != null) {
                    iRecyclerOnItemClick.onItemClick(position, holder.roundedImageView, itemView);
                }
            }
        });

    }

    /**
     * Holds references looked up once per inflated row, so each bind works on fields instead of
     * searching the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvDepartCity;
        public TextView tvProductTypeTitle;
        public TextView tvTitle;
        public TextView tvQuanbuHot;
        public ImageView strict_selection;
        public TextView tvZuanji;
        public TextView tvSubTitle;
        public TextView tvSupplier;
        public TextView tvPrice;
        public ImageView iv_supplier;
        public TextView tvSold;
        public TextView tvSatisfaction;
        public TextView tvProductScore;
        public TextView tvRecommendCity;
        public LinearLayout llRecommendCity;
        public View vTagTop;
        public View vTag;
        public LinearLayout llAirCustomize;

        public RelativeLayout rlCustomMade;
        public RelativeLayout rlQiangyouhui;

        public RelativeLayout rlAirSearch;
        public TextView tvAircity;
        public TextView tvQiangProduct;
        public TextView tvQiangType;
        public TextView tvQiangPrice;

        public LinearLayout llStructInfo;
        public LinearLayout llJingdianInfo;
        public LinearLayout llZhusuInfo;
        public LinearLayout llFoodInfo;
        public TextView tvJingdian;
        public TextView tvZhuxu;
        public TextView tvFood;

        public ImageView roundedImageView;
        public LinearLayout llGradeLabels;

        /**
         * Every id looked up here is expected in list_item_quanbu_new. findViewById returns null
         * for a missing one, and binding would then fail on that field.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvDepartCity = (TextView) view.findViewById(R.id.depart_city);
            tvProductTypeTitle = (TextView) view.findViewById(R.id.tv_product_type_title);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvQuanbuHot = (TextView) view.findViewById(R.id.tv_quanbu_hot);
            tvZuanji = (TextView) view.findViewById(R.id.tv_zuanji);
            tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
            tvPrice = (TextView) view.findViewById(R.id.price);
            roundedImageView = (ImageView) view.findViewById(R.id.iv_icon);
            llGradeLabels = (LinearLayout) view.findViewById(R.id.ll_grade_labels);
            llRecommendCity = (LinearLayout) view.findViewById(R.id.ll_recommend_city);
            tvRecommendCity = (TextView) view.findViewById(R.id.tv_recommend_city);
            vTag = view.findViewById(R.id.v_tag);
            vTagTop = view.findViewById(R.id.v_tag_top);
            llAirCustomize = (LinearLayout) view.findViewById(R.id.ll_air_customize);
            rlCustomMade = (RelativeLayout) view.findViewById(R.id.rl_custom_made);
            rlQiangyouhui = (RelativeLayout) view.findViewById(R.id.rl_Qiang_youhui);
            rlAirSearch = (RelativeLayout) view.findViewById(R.id.rl_search_air);
            tvAircity = (TextView) view.findViewById(R.id.tv_aircity);
            tvQiangProduct = (TextView) view.findViewById(R.id.tv_qiang_product);
            tvQiangType = (TextView) view.findViewById(R.id.tv_qiang_type);
            tvQiangPrice = (TextView) view.findViewById(R.id.tv_qiang_price);
            llStructInfo = (LinearLayout) view.findViewById(R.id.ll_struct_info);
            llJingdianInfo = (LinearLayout) view.findViewById(R.id.ll_jingdian_desc);
            llZhusuInfo = (LinearLayout) view.findViewById(R.id.ll_zhusu_desc);
            llFoodInfo = (LinearLayout) view.findViewById(R.id.ll_food_desc);
            tvJingdian = (TextView) view.findViewById(R.id.tv_jingidan);
            tvZhuxu = (TextView) view.findViewById(R.id.tv_zhusu);
            tvFood = (TextView) view.findViewById(R.id.tv_food);
            tvSupplier = view.findViewById(R.id.tv_supplier);
            tvSatisfaction = view.findViewById(R.id.tv_search_satisfaction);
            tvProductScore = view.findViewById(R.id.tv_search_score);
            tvSold = view.findViewById(R.id.tv_total_sold);
            iv_supplier = view.findViewById(R.id.iv_supplier);
            strict_selection = view.findViewById(R.id.strict_selection);
        }

    }

}
