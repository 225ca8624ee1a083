/*
 * Binds a list of ProductView items into product rows for a RecyclerView. The Context must be a
 * TabLayoutActivity, because onBindViewHolder casts it. Each bind rewrites the row's widgets from
 * the item and from state held by that activity: an optional banner row, a one-time
 * recommended-city header, the title with its badges, label chips capped by a character budget,
 * the depart city, image, corner mark, sales figures, statistics rows and a star badge. ViewHolder
 * only caches the child views it looks up. The adapter stores the caller's list and callback and
 * shares one flag, isFirst, across all binds; taps on a row go to that callback.
 */
package com.cynerix.android.view.product.productlist.searchlist;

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
import com.cynerix.android.view.qiang.QiangMainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JiuDianAdapter extends RecyclerView.Adapter<JiuDianAdapter.ViewHolder> {

    /**
     * Used for resources, dp conversion and image loading, and cast to TabLayoutActivity on every
     * bind, so it must be that activity.
     */
    private Context mContext;
    /**
     * The caller's own list, not a copy: getItemCount and onBindViewHolder read it live, so the
     * adapter must be notified of any change to it, as RecyclerView requires.
     */
    private List<ProductView> ProductList;
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    /**
     * Stays true until the first bound item with a usable recommend city name takes the header.
     * Only the assignment in onBindViewHolder changes it, and nothing in this class sets it back
     * to true.
     */
    private boolean isFirst = true;

    /**
     * Stores the three references as given; nothing is copied or checked here.
     */
    public JiuDianAdapter(Context context, List<ProductView> productList, IRecyclerOnItemClick iRecyclerOnItemClick) {
        this.mContext = context;
        this.ProductList = productList;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }

    /**
     * Callers pass 55 dp when both the grade badge and the top-recommend badge show, 30 dp when
     * one of them shows, and skip this method when neither shows.
     */
    private SpannableString getSpannableString(int indentDp, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Indents only the first line of the title by indentDp dp, leaving room for the badges drawn over
        // its start; later lines use no margin. The span covers
        // the whole string.
        spannableString.setSpan(new LeadingMarginSpan.Standard(CommonTool.dp2px(this.mContext, indentDp), 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Looks up every child of a row once, in the constructor, so binds reuse the cached views
     * instead of searching the tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvDepartCity;
        public TextView tvProductTypeTitle;
        public TextView tvTitle;
        public TextView tvQuanbuHot;
        public TextView tvZuanji;
        public TextView tvSubTitle;
        public TextView tvPrice;
        public ImageView roundedImageView;
        public LinearLayout llGradeLabels;
        public LinearLayout llRecommendCity;
        public TextView tvRecommendCity;
        public View vTag;
        public View vTagTop;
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
        public TextView tvSupplier;
        public TextView tvSatisfaction;
        public TextView tvProductScore;
        public TextView tvSold;
        public ImageView strict_selection;
        public ImageView iv_supplier;
        /**
         * These two are private and reached through the static getters below.
         */
        private ImageView iv_pop_star;
        private LinearLayout ll_discount;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            this.tvDepartCity = (TextView) view.findViewById(R.id.depart_city);
            this.tvProductTypeTitle = (TextView) view.findViewById(R.id.tv_product_type_title);
            this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            this.tvQuanbuHot = (TextView) view.findViewById(R.id.tv_quanbu_hot);
            this.tvZuanji = (TextView) view.findViewById(R.id.tv_zuanji);
            this.tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
            this.tvPrice = (TextView) view.findViewById(R.id.price);
            this.roundedImageView = (ImageView) view.findViewById(R.id.iv_icon);
            this.llGradeLabels = (LinearLayout) view.findViewById(R.id.ll_grade_labels);
            this.llRecommendCity = (LinearLayout) view.findViewById(R.id.ll_recommend_city);
            this.tvRecommendCity = (TextView) view.findViewById(R.id.tv_recommend_city);
            this.vTag = view.findViewById(R.id.v_tag);
            this.vTagTop = view.findViewById(R.id.v_tag_top);
            this.llAirCustomize = (LinearLayout) view.findViewById(R.id.ll_air_customize);
            this.rlCustomMade = (RelativeLayout) view.findViewById(R.id.rl_custom_made);
            this.rlQiangyouhui = (RelativeLayout) view.findViewById(R.id.rl_Qiang_youhui);
            this.rlAirSearch = (RelativeLayout) view.findViewById(R.id.rl_search_air);
            this.tvAircity = (TextView) view.findViewById(R.id.tv_aircity);
            this.tvQiangProduct = (TextView) view.findViewById(R.id.tv_qiang_product);
            this.tvQiangType = (TextView) view.findViewById(R.id.tv_qiang_type);
            this.tvQiangPrice = (TextView) view.findViewById(R.id.tv_qiang_price);
            this.llStructInfo = (LinearLayout) view.findViewById(R.id.ll_struct_info);
            this.llJingdianInfo = (LinearLayout) view.findViewById(R.id.ll_jingdian_desc);
            this.llZhusuInfo = (LinearLayout) view.findViewById(R.id.ll_zhusu_desc);
            this.llFoodInfo = (LinearLayout) view.findViewById(R.id.ll_food_desc);
            this.tvJingdian = (TextView) view.findViewById(R.id.tv_jingidan);
            this.tvZhuxu = (TextView) view.findViewById(R.id.tv_zhusu);
            this.tvFood = (TextView) view.findViewById(R.id.tv_food);
            this.tvSupplier = (TextView) view.findViewById(R.id.tv_supplier);
            this.tvSatisfaction = (TextView) view.findViewById(R.id.tv_search_satisfaction);
            this.tvProductScore = (TextView) view.findViewById(R.id.tv_search_score);
            this.tvSold = (TextView) view.findViewById(R.id.tv_total_sold);
            this.strict_selection = (ImageView) view.findViewById(R.id.strict_selection);
            this.iv_supplier = (ImageView) view.findViewById(R.id.iv_supplier);
            this.iv_pop_star = (ImageView) view.findViewById(R.id.iv_pop_star);
            this.ll_discount = (LinearLayout) view.findViewById(R.id.ll_discount);
        }

        /**
         * Static accessor onBindViewHolder uses to reach the private star badge view.
         */
        public static ImageView getIvPopStar(ViewHolder holder) {
            return holder.iv_pop_star;
        }

        /**
         * Static accessor onBindViewHolder uses to reach the private discount block.
         */
        public static LinearLayout getLlDiscount(ViewHolder holder) {
            return holder.ll_discount;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the live list, so the count follows whatever the caller's list holds
        // now.
        return this.ProductList.size();
    }

    /**
     * Holders are recycled, so each widget gets a value or a visibility on every path; a widget
     * left unset would keep the previous item's state. The steps run in a fixed order because
     * later ones read values set earlier, chiefly labelWidth and the visibility of vTagTop.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int position) {
        View view = viewHolder.mView;
        // Fails with ClassCastException if the adapter was built with any other Context.
        final TabLayoutActivity tabLayoutActivity = (TabLayoutActivity) this.mContext;
        ProductView productView = ProductList.get(position);
        // The banner row appears only for items that allow it, and even then only when the
        // activity also enables it.
        if (productView.isCanShowAir()) {
            // Opens the web page activity, passing a fixed address under the "url" extra.
            viewHolder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(tabLayoutActivity, OldWapTempActivity.class);
                    intent.putExtra("url", "https://m.travel.example/custom.html");
                    tabLayoutActivity.startActivity(intent);
                }
            });
            productView.getAirportBeanVo();
            productView.getList();
            // The air search row is hidden on this path whatever the item holds.
            viewHolder.rlAirSearch.setVisibility(View.GONE);
            // This state comes from the activity, not the item, so every row that allows the
            // banner shows the same banner content.
            if (tabLayoutActivity.getIsShowQiangyouhui()) {
                viewHolder.vTagTop.setVisibility(View.GONE);
                viewHolder.llAirCustomize.setVisibility(View.VISIBLE);
                viewHolder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // With a positive discount price, the row shows a label, the type name and the
                // price with a currency sign, and a tap opens the activity's product href.
                // Otherwise a generic label goes into tvQiangType and a tap opens
                // QiangMainActivity instead.
                if (tabLayoutActivity.getQiangDiscountPrice() > 0) {
                    TextLabelHelper.setLabelText(tabLayoutActivity, new StringBuilder(), "特价", viewHolder.tvQiangProduct);
                    viewHolder.tvQiangType.setText(tabLayoutActivity.getQiangProductTypeName());
                    viewHolder.tvQiangPrice.setText("¥" + tabLayoutActivity.getQiangDiscountPrice());
                    viewHolder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(tabLayoutActivity, OldWapTempActivity.class);
                            intent.putExtra("url", tabLayoutActivity.getQiangProductHref());
                            tabLayoutActivity.startActivity(intent);
                        }
                    });
                } else {
                    TextLabelHelper.setLabelText(tabLayoutActivity, new StringBuilder(), "特价旅游", viewHolder.tvQiangType);
                    viewHolder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(tabLayoutActivity, QiangMainActivity.class);
                            tabLayoutActivity.startActivity(intent);
                        }
                    });
                }
            } else {
                // Without the banner, the top divider shows in its place.
                viewHolder.vTagTop.setVisibility(View.VISIBLE);
                viewHolder.llAirCustomize.setVisibility(View.GONE);
            }
        } else {
            viewHolder.vTagTop.setVisibility(View.VISIBLE);
            viewHolder.llAirCustomize.setVisibility(View.GONE);
        }
        String recommendCityName = productView.getRecommendCityName();
        // The header shows for the first bound item whose recommend city name is non-empty and not
        // the text "null", and for any item flagged earlier. "First" means first bound, not lowest
        // position.
        if ((!TextUtils.isEmpty(recommendCityName) && !recommendCityName.equals("null") && this.isFirst) || productView.isShowRecommendTitle()) {
            this.isFirst = false;
            // Flagging the item keeps the header on it when it is bound again after recycling,
            // since isFirst is already false by then.
            productView.setShowRecommendTitle(true);
            // The header takes the place of the top divider.
            viewHolder.vTagTop.setVisibility(View.GONE);
            viewHolder.llRecommendCity.setVisibility(View.VISIBLE);
            viewHolder.tvRecommendCity.setText("推荐" + productView.getRecommendCityName() + "出发的产品");
        } else {
            viewHolder.llRecommendCity.setVisibility(View.GONE);
            // For items that allow the banner, vTagTop was already set in the banner branch, so it
            // is left as it is.
            if (!productView.isCanShowAir()) {
                viewHolder.vTagTop.setVisibility(View.VISIBLE);
            }
        }
        // Only the last position shows vTag; with 10 items, only position 9 shows it.
        if (this.ProductList.size() == position+1) {
            viewHolder.vTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vTag.setVisibility(View.GONE);
        }
        viewHolder.tvPrice.setText(productView.getSalePrice());
        int productGrade = productView.getProductGrade();
        // Chips are appended further down, so this clearing step must come first; without it, a
        // recycled row would keep the previous item's chips and add new ones after them.
        viewHolder.llGradeLabels.removeAllViews();
        // One CommonTool per bind builds the chip views and the sized image address.
        CommonTool commonTool = new CommonTool();
        List<ProductListLableItemVo> showLabelList = productView.getShowLabelList();
        // labelWidth is a rough budget of label width, counted in characters. Type-5 supplier names add
        // their length, a grade adds 2 and a discount adds 2. Type-2 labels are always added;
        // holiday and type-3 labels are added only while the total stays under 16. For example, a
        // 4-char supplier plus a grade (2) plus two 4-char type-2 labels gives 14. A 3-char
        // holiday then makes 17, so no type-3 label follows.
        int labelWidth = 0;
        // The supplier and selection views start hidden, so only labels found below can show them.
        viewHolder.tvSupplier.setVisibility(View.GONE);
        viewHolder.iv_supplier.setVisibility(View.GONE);
        viewHolder.strict_selection.setVisibility(View.GONE);
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            int supplierWidth = 0;
            // This pass handles only type-5 (supplier) and type-6 (selection) labels. The names of
            // every type-5 label add to the width, but when there are several, the last one
            // decides which supplier view is visible.
            for (int labelIndex = 0; labelIndex < size; labelIndex++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(labelIndex);
                if (productListLableItemVo.getShowLabelType() == 5) {
                    String showLabelName = productListLableItemVo.getShowLabelName();
                    if (!TextUtils.isEmpty(showLabelName) && !showLabelName.equals("null")) {
                        supplierWidth += showLabelName.toCharArray().length;
                        viewHolder.tvSupplier.setVisibility(View.VISIBLE);
                        // One exact supplier name shows the supplier image instead of the name
                        // text.
                        if (showLabelName.equals("中青旅自营")) {
                            viewHolder.iv_supplier.setVisibility(View.VISIBLE);
                            viewHolder.tvSupplier.setVisibility(View.GONE);
                        } else {
                            viewHolder.iv_supplier.setVisibility(View.GONE);
                            viewHolder.tvSupplier.setVisibility(View.VISIBLE);
                            viewHolder.tvSupplier.setText(showLabelName);
                        }
                    } else {
                        viewHolder.tvSupplier.setVisibility(View.GONE);
                        viewHolder.iv_supplier.setVisibility(View.GONE);
                    }
                }
                if (productListLableItemVo.getShowLabelType() == 6) {
                    // The selection mark shows only for one exact name, and the last type-6 label
                    // decides. The name is compared without a null check, so type-6 labels must
                    // carry a name.
                    if (productListLableItemVo.getShowLabelName().equals("匠心严选")) {
                        viewHolder.strict_selection.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.strict_selection.setVisibility(View.GONE);
                    }
                }
            }
            // The budget starts from the supplier width alone; grade, discount and chips add to it
            // later.
            labelWidth = supplierWidth;
        } else {
            viewHolder.tvSupplier.setVisibility(View.GONE);
            viewHolder.iv_supplier.setVisibility(View.GONE);
            viewHolder.strict_selection.setVisibility(View.GONE);
        }
        // A positive grade shows its number in a badge and costs 2 in the budget. The title indent
        // then depends on whether the top-recommend badge also shows.
        if (productGrade > 0) {
            labelWidth += 2;
            viewHolder.tvZuanji.setVisibility(View.VISIBLE);
            viewHolder.tvZuanji.setText(productGrade + "");
            if (productView.isTopRecommendProduct()) {
                viewHolder.tvQuanbuHot.setVisibility(View.VISIBLE);
                // For example, grade 3 on a top-recommend item shows both badges, so the indent is
                // 55 dp.
                viewHolder.tvTitle.setText(getSpannableString(55, productView.getProductName()));
            } else {
                viewHolder.tvQuanbuHot.setVisibility(View.GONE);
                viewHolder.tvTitle.setText(getSpannableString(30, productView.getProductName()));
            }
        } else {
            viewHolder.tvZuanji.setVisibility(View.GONE);
            if (productView.isTopRecommendProduct()) {
                viewHolder.tvQuanbuHot.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(getSpannableString(30, productView.getProductName()));
            } else {
                viewHolder.tvQuanbuHot.setVisibility(View.GONE);
                // With no badge before the title, it is set as plain text with no indent span.
                viewHolder.tvTitle.setText(productView.getProductName());
            }
        }
        String topRecommendReason = productView.getTopRecommendReason();
        // A recommend reason that is non-empty and not the text "null" wins over the sub name;
        // with neither, the subtitle is hidden.
        if (!TextUtils.isEmpty(topRecommendReason) && !topRecommendReason.equals("null")) {
            viewHolder.tvSubTitle.setVisibility(View.VISIBLE);
            viewHolder.tvSubTitle.setText(productView.getTopRecommendReason());
        } else if (TextUtils.isEmpty(productView.getProductSubName())) {
            viewHolder.tvSubTitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvSubTitle.setVisibility(View.VISIBLE);
            viewHolder.tvSubTitle.setText(productView.getProductSubName());
        }
        // The discount block costs 2 in the budget whether or not chips follow.
        if (productView.isHasPreferential()) {
            labelWidth += 2;
            ViewHolder.getLlDiscount(viewHolder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getLlDiscount(viewHolder).setVisibility(View.GONE);
        }
        // Up to two type-2 labels are added in list order, with no check against the budget; their
        // lengths still count toward it. Their names are read without a null check.
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            int typeTwoCount = 0;
            // Counted in a local copy that is written back after the loop, so the holiday step
            // sees the total.
            int width = labelWidth;
            for (int labelIndex = 0; labelIndex < size; labelIndex++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(labelIndex);
                if (productListLableItemVo.getShowLabelType() == 2 && typeTwoCount < 2) {
                    typeTwoCount++;
                    String showLabelName = productListLableItemVo.getShowLabelName();
                    width += showLabelName.toCharArray().length;
                    viewHolder.llGradeLabels.addView(commonTool.getLabelTextView(this.mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), showLabelName, this.mContext));
                }
            }
            labelWidth = width;
        }
        // At most two holidays are added, and each one only if the budget is still under 16 before
        // it is added, so the total can go past 16. For example, from 10, two 4-char holidays give
        // 14 and then 18. The list must be non-null, since its size is read directly.
        List<String> holidayList = productView.getHolidayList();
        int holidayCount = 0;
        for (int holidayIndex = 0; holidayIndex < holidayList.size(); holidayIndex++) {
            if (holidayCount < 2 && labelWidth < 16) {
                holidayCount++;
                labelWidth += holidayList.get(holidayIndex).toCharArray().length;
                viewHolder.llGradeLabels.addView(commonTool.getLabelTextView(this.mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), holidayList.get(holidayIndex), this.mContext));
            }
        }
        // Up to three type-3 labels follow, each with the same check before it is added. The width
        // counted here is not used after this loop.
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            int typeThreeCount = 0;
            int width = labelWidth;
            for (int labelIndex = 0; labelIndex < size; labelIndex++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(labelIndex);
                if (productListLableItemVo.getShowLabelType() == 3 && typeThreeCount < 3 && width < 16) {
                    typeThreeCount++;
                    String showLabelName = productListLableItemVo.getShowLabelName();
                    width += showLabelName.toCharArray().length;
                    viewHolder.llGradeLabels.addView(commonTool.getLabelTextView(this.mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), showLabelName, this.mContext));
                }
            }
        }
        // The date list must be non-null. With any dates, the text starts with a prefix, then the
        // first date formatted as month-day.
        List<Date> departDateList = productView.getDepartDateList();
        String datePrefix = departDateList.size() > 0 ? "日期 " : "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        int dateIndex = 0;
        String departDates = datePrefix;
        while (dateIndex < departDateList.size()) {
            // A comma goes before the second date, and the break just after it caps the text at
            // two dates, however many the list holds.
            if (dateIndex == 1) {
                departDates = departDates + ",";
            }
            departDates = departDates + simpleDateFormat.format(departDateList.get(dateIndex));
            if (dateIndex == 1) {
                break;
            }
            dateIndex++;
        }
        departDateList.size();
        // The nationwide flag wins over the begin city name; a city name gets a suffix, and with
        // neither the view is hidden.
        if (productView.isNationalBeginCity()) {
            viewHolder.tvDepartCity.setVisibility(View.VISIBLE);
            viewHolder.tvDepartCity.setText(this.mContext.getResources().getString(R.string.all_depart_city));
        } else if (!TextUtils.isEmpty(productView.getBeginCityName())) {
            viewHolder.tvDepartCity.setVisibility(View.VISIBLE);
            viewHolder.tvDepartCity.setText(productView.getBeginCityName() + "出发");
        } else {
            viewHolder.tvDepartCity.setVisibility(View.GONE);
        }
        // Asks for an image sized to 100 by 150 dp in pixels, then loads it with a placeholder and
        // a corner radius of 6.
        String spellQiniuPicSize = commonTool.spellQiniuPicSize(productView.getProductImage(), tabLayoutActivity.dip2px(100), tabLayoutActivity.dip2px(150));
        GlideUtils.LoadRadiusRoundWithPlaceholder(this.mContext, spellQiniuPicSize, viewHolder.roundedImageView,
                R.drawable.icon_product_detail_user_review_empty, 6);
        List<ProductListMarkVo> productCornerMarkList = productView.getProductCornerMarkList();
        // Only the first corner mark is shown. With no marks, the title is hidden.
        if (productCornerMarkList != null && productCornerMarkList.size() > 0) {
            ProductListMarkVo productListMarkVo = productCornerMarkList.get(0);
            viewHolder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            viewHolder.tvProductTypeTitle.setText(productListMarkVo.getCornerMarkName());
            // The corner mark always gets the same background drawable, whatever its name.
            int shape_fangxing_duijiao_round = R.drawable.shape_fangxing_duijiao_round;
            if (shape_fangxing_duijiao_round != 0) {
                viewHolder.tvProductTypeTitle.setBackground(this.mContext.getResources().getDrawable(shape_fangxing_duijiao_round));
            }
        } else {
            viewHolder.tvProductTypeTitle.setVisibility(View.GONE);
        }
        // The sold count gates the other two figures: with a count of 0, satisfaction and score
        // are hidden as well, even when a score exists.
        int saleCount = productView.getSaleCount();
        int goodValue = productView.getGoodValue();
        String productScore = productView.getProductScore();
        if (productView.getSaleCount() > 0) {
            viewHolder.tvSold.setVisibility(View.VISIBLE);
            viewHolder.tvSold.setText("已售" + saleCount + "人");
            if (productView.getGoodValue() > 0) {
                viewHolder.tvSatisfaction.setVisibility(View.VISIBLE);
                viewHolder.tvSatisfaction.setText("满意度" + goodValue + "%");
            } else {
                viewHolder.tvSatisfaction.setVisibility(View.GONE);
            }
            // The score shows with a suffix only when it is non-null and not empty.
            if (productScore != null && !productScore.equals("")) {
                viewHolder.tvProductScore.setVisibility(View.VISIBLE);
                viewHolder.tvProductScore.setText(productScore.concat("分"));
            } else {
                viewHolder.tvProductScore.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvSold.setVisibility(View.GONE);
            viewHolder.tvSatisfaction.setVisibility(View.GONE);
            viewHolder.tvProductScore.setVisibility(View.GONE);
        }
        // These strings are used with no null check, so each getter must return a non-null value.
        // The outer block shows if any of the three is non-empty and not "null", and each inner
        // row then shows or hides by its own value.
        String scenicStatistics = productView.getScenicStatistics();
        String accommodationStatistics = productView.getAccommodationStatistics();
        String mealsStatistics = productView.getMealsStatistics();
        if ((!scenicStatistics.isEmpty() && !scenicStatistics.equals("null")) || (!accommodationStatistics.isEmpty() && !accommodationStatistics.equals("null")) || (!mealsStatistics.isEmpty() && !mealsStatistics.equals("null"))) {
            viewHolder.llStructInfo.setVisibility(View.VISIBLE);
            if (!scenicStatistics.isEmpty() && !scenicStatistics.equals("null")) {
                viewHolder.llJingdianInfo.setVisibility(View.VISIBLE);
                viewHolder.tvJingdian.setText(scenicStatistics);
            } else {
                viewHolder.llJingdianInfo.setVisibility(View.GONE);
            }
            if (!accommodationStatistics.isEmpty() && !accommodationStatistics.equals("null")) {
                viewHolder.llZhusuInfo.setVisibility(View.VISIBLE);
                viewHolder.tvZhuxu.setText(accommodationStatistics);
            } else {
                viewHolder.llZhusuInfo.setVisibility(View.GONE);
            }
            if (!mealsStatistics.isEmpty() && !mealsStatistics.equals("null")) {
                viewHolder.llFoodInfo.setVisibility(View.VISIBLE);
                viewHolder.tvFood.setText(mealsStatistics);
            } else {
                viewHolder.llFoodInfo.setVisibility(View.GONE);
            }
        } else {
            viewHolder.llStructInfo.setVisibility(View.GONE);
        }
        // The star badge shows only when the first label in this second list has one exact name.
        if (productView.getShowAycmsLabelList() != null && !productView.getShowAycmsLabelList().isEmpty() &&
                productView.getShowAycmsLabelList().get(0).getShowLabelName().equals("明星爆款")) {
            ViewHolder.getIvPopStar(viewHolder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getIvPopStar(viewHolder).setVisibility(View.GONE);
        }

        // A new listener is set on each bind. It captures the position given at bind time and
        // passes it, the image view and the row view to the callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIRecyclerOnItemClick(JiuDianAdapter.this).onItemClick(position, viewHolder.roundedImageView, view);
            }
        });
    }

    /**
     * Static accessor the row click listener uses to reach the stored callback.
     */
    public static IRecyclerOnItemClick getIRecyclerOnItemClick(JiuDianAdapter jiuDianAdapter) {
        return jiuDianAdapter.iRecyclerOnItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView, which then attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_quanbu_new, viewGroup, false));
    }
}
