/*
 * Binds each ProductView in a list to a product row inflated from list_item_quanbu_new, setting
 * badges, title, price, image, labels, sales figures and trip details. onCreateViewHolder inflates
 * a row, and ViewHolder looks up its child views once; onBindViewHolder then shows or hides every
 * section for the product at that position. Binding casts the context to TabLayoutActivity and
 * reads flash-sale data from it, so the adapter only works with that activity as its context. The
 * isFirst flag is shared across binds and, together with a flag stored on the product, places the
 * recommend-city header once. Row clicks go to the IRecyclerOnItemClick callback.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Uses one row layout for every item; each bind sets every toggled view's visibility explicitly,
 * because recycled holders keep whatever state the previous product left in them.
 */
public class MuDiDiGenTuanAdapter extends RecyclerView.Adapter<MuDiDiGenTuanAdapter.ViewHolder> {

    /**
     * Kept as the caller's list with no copy made in this class, so changes the caller makes to it
     * show up here after a notify call.
     */
    private List<ProductView> ProductList;
    private Context mContext;
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    /**
     * Starts true in the constructor and is cleared by the first bind that shows the
     * recommend-city header; nothing in this class sets it back to true.
     */
    private boolean isFirst;


    @Override
    public int getItemCount() {
        // The list must not be null, or this call throws before any row is created.
        return ProductList.size();
    }

    /**
     * Indents only the first line of content by margin dp, converted to pixels; later lines get a
     * margin of 0. Callers pass 55 when both the grade and hot badges are visible and 30 when only
     * one is, so the title text starts after the badges. content must not be null because its
     * length is read.
     */
    private SpannableString getSpannableString(int margin, String content) {
        SpannableString spannableString = new SpannableString(content);
        // The span covers the whole text, and LeadingMarginSpan.Standard applies the first
        // argument only to the first line of the paragraph.
        spannableString.setSpan(new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext, margin), 0), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        View view = holder.mView;

        // Throws ClassCastException unless the adapter was built with a TabLayoutActivity; the
        // flash-sale block below reads its flag, price, type name and link from this activity.
        final TabLayoutActivity activity = (TabLayoutActivity) mContext;
        ProductView productView = ProductList.get(position);
        // Only products with isCanShowAir can show the custom-tour and flash-sale block; other
        // products fall to the else branch, which hides it and shows the top spacer.
        if (productView.isCanShowAir()) {
            // Tapping the custom-made entry opens the web page in OldWapTempActivity, passing the
            // address in the "url" extra.
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, OldWapTempActivity.class);
                    intent.putExtra("url", "https://m.tour-site.example/custom.html");
                    activity.startActivity(intent);
                }
            });

            productView.getAirportBeanVo();
            productView.getList();
            // The air-search entry is hidden on every branch that reaches here.
            holder.rlAirSearch.setVisibility(View.GONE);
            // When the activity's flash-sale flag is on, the top spacer gives way to the
            // custom-tour and flash-sale block.
            if (activity.getIsShowQiangyouhui()) { ///是否显示秒杀优惠
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A positive discount shows the "特价" label, the type name and the price, and the
                // click opens the activity's link in the web page activity. Otherwise the "特价旅游"
                // label is set on the type view and the click opens QiangMainActivity.
                if (activity.getQiangDiscountPrice() > 0) {/////优惠金额
                    TextLabelHelper.setLabelText(activity, new StringBuilder(), "特价", holder.tvQiangProduct);
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
                    holder.tvQiangPrice.setText("¥" + activity.getQiangDiscountPrice());
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, OldWapTempActivity.class);
                            intent.putExtra("url", activity.getQiangProductHref());
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    TextLabelHelper.setLabelText(activity, new StringBuilder(), "特价旅游", holder.tvQiangType);
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(intent);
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

        String recommendCityName = productView.getRecommendCityName();
        // The header needs a city name that is neither empty nor the text "null" while isFirst is
        // still true, or a product already marked by an earlier bind. Example: items 3 and 5 both
        // have city names. If item 3 is bound first, it gets the header and is marked; item 5 gets
        // none. Scrolling away and back still shows the header on item 3 because the mark is
        // stored on the product.
        if ((!TextUtils.isEmpty(recommendCityName) && !recommendCityName.equals("null") && isFirst) || productView.isShowRecommendTitle()) {
            isFirst = false;
            // Stores the choice on the product so that rebinding after recycling shows the header
            // again even though isFirst is now false.
            productView.setShowRecommendTitle(true);
            //是否插入出发城市的title
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);

            holder.tvRecommendCity.setText("推荐" + productView.getRecommendCityName() + "出发的产品");
        } else {
            holder.llRecommendCity.setVisibility(View.GONE);
            // Air products keep the spacer state that the flash-sale block above already set.
            if (productView.isCanShowAir()) {

            } else {
                holder.vTagTop.setVisibility(View.VISIBLE);

            }
        }

        // The bottom spacer appears only on the last row. For example, with 10 products only
        // position 9 shows it.
        if (ProductList.size() == position + 1) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }



        holder.tvPrice.setText(productView.getSalePrice());

        ///产品等级
        int productGrade = productView.getProductGrade();
        // A recycled holder still contains the previous product's label views, so they are cleared
        // here before new ones are added below.
        holder.llGradeLabels.removeAllViews();

        CommonTool commonTool = new CommonTool();

        String supplyName = "";
        // Running character budget for the label row. The supplier name, grade badge, discount
        // badge and discount labels always add to it, and holiday and city labels are added only
        // while it is below 16.
        int count = 0;
        List<ProductListLableItemVo> showLabelList = productView.getShowLabelList();
        if (showLabelList != null && showLabelList.size() > 0) {
            // All three supplier views are hidden first, so they show only if a matching label in
            // the list turns them back on.
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
            int size = showLabelList.size();
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(i);
                // Type 5 is the supplier label. Each type 5 label with a real name adds its length
                // to count, and the last one in the list decides what is shown.
                if (productListLableItemVo.getShowLabelType() == 5) {
                    supplyName = productListLableItemVo.getShowLabelName();
                    if (TextUtils.isEmpty(supplyName) || supplyName.equals("null")) {
                        holder.tvSupplier.setVisibility(View.GONE);
                    } else {
                        count += supplyName.toCharArray().length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // This one supplier name shows the image badge instead of the text.
                        if (supplyName.equals("远航假期自营")) {
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);

                        } else {
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);

                            holder.tvSupplier.setText(supplyName);
                        }
                    }


                }

                // A type 6 label controls the strict_selection icon. If there is no type 6 label,
                // the icon stays hidden. The same applies to tvSupplier and iv_supplier when
                // there is no type 5 label.
                if (productListLableItemVo.getShowLabelType() == 6) {
                    String pricing_center = productListLableItemVo.getShowLabelName();
                    if (pricing_center.equals("匠心严选")) {
                        holder.strict_selection.setVisibility(View.VISIBLE);
                    } else {
                        holder.strict_selection.setVisibility(View.GONE);
                    }
                }


            }
        } else {
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
        }


        //计算星级、供应商、主标签加起来的个数有无16个
        if (productGrade > 0) {//有级别
            //一个标签长度为2
            count = count + 2;

            // Two units were just added to count, so a grade badge costs the same as two
            // characters. Example: a 4-character supplier name plus the grade makes count 6.
            holder.tvZuanji.setVisibility(View.VISIBLE);
            holder.tvZuanji.setText(productGrade + "");

            // Title indent: 55 dp when both the grade badge and hot badge are shown, 30 dp when
            // only one is, and plain text when neither is shown.
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(55, productView.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(getSpannableString(30, productView.getProductName()));

            }
        } else {
            holder.tvZuanji.setVisibility(View.GONE);
            //无级别
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(30, productView.getProductName()));

            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                // No badge sits before the title here, so it is set without a span.
                holder.tvTitle.setText(productView.getProductName());
            }
        }


        String recommendReason = productView.getTopRecommendReason();

        // The subtitle shows the recommend reason first, then the product sub-name, and is hidden
        // when neither is present; a reason equal to the text "null" counts as absent.
        if (!TextUtils.isEmpty(recommendReason) && !recommendReason.equals("null")) { //分页推荐产品理由  优先显示
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(productView.getTopRecommendReason());//分页推荐产品理由  优先显示

        } else if (TextUtils.isEmpty(productView.getProductSubName())) {  //营销话术
            holder.tvSubTitle.setVisibility(View.GONE);
        } else {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(productView.getProductSubName());
        }

        // The discount badge also uses two units of the budget. Its view is private in ViewHolder,
        // so it is reached through the static getter.
        if (productView.isHasPreferential()) {  //是否有优惠
            count = count + 2;
            ViewHolder.getLlDiscount(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getLlDiscount(holder).setVisibility(View.GONE);
        }



        // This second pass over the same labels adds at most two type 2 discount labels. They are
        // not checked against the 16 limit, but their lengths still count toward it.
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            int discount_count = 0;//优惠个数
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(i);
                if (productListLableItemVo.getShowLabelType() == 2) {//一共两个
                    if (discount_count < 2) {
                        discount_count = discount_count + 1;
                        String discount = productListLableItemVo.getShowLabelName();
                        count += discount.toCharArray().length;

                        // Every label in the row is built by CommonTool with the same color
                        // resource.
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), discount, mContext));

                    }
                }

            }
        }


        ///判断productView有没有节假日如果有就显示
        List<String> yearDayList = productView.getHolidayList();
        // Up to two holiday labels are added. The limit is checked before each one, so a label
        // that pushes count past 16 is still added. Example: at count 14, a 4-character holiday
        // makes 18 and every later holiday is skipped. getHolidayList must not return null.
        int yearPackageCount = 0;//年包长度
        int holidaySize = yearDayList.size();
        for (int i = 0; i < holidaySize; i++) {
            if (yearPackageCount < 2 && count < 16) {
                yearPackageCount = yearPackageCount + 1;

                String yearPackage = yearDayList.get(i);
                count += yearPackage.toCharArray().length;

                holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), yearDayList.get(i), mContext));
            }


        }

        // Type 3 city labels come last: at most three, under the same 16-unit check, so they only
        // get the budget left after the earlier labels. Example: supplier 6 plus grade 2 plus
        // discount 2 plus a 2-character discount label plus a 2-character holiday reaches 14, so
        // one 2-character city is added and the next is skipped at 16.
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            int cityCount = 0;//目的地个数
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo productListLableItemVo = showLabelList.get(i);
                if (productListLableItemVo.getShowLabelType() == 3) {//一共三个
                    if (cityCount < 3 && count < 16) {
                        cityCount = cityCount + 1;
                        String city = productListLableItemVo.getShowLabelName();
                        count += city.toCharArray().length;
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), city, mContext));
                    }
                }


            }
        }


        List<Date> departDateList = productView.getDepartDateList();

        String departDate = "";
        if (departDateList.size() > 0) {

            departDate = "日期 ";
        }
        DateFormat formatter2 = new SimpleDateFormat("MM-dd");

        for (int i = 0; i < departDateList.size(); i++) {
            if (i == 1) {
                departDate += ",";
            }
            departDate += formatter2.format(departDateList.get(i));
            if (i == 1) {
                break;
            }
        }

        ///判断城市
        if (productView.isNationalBeginCity()) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else if (!TextUtils.isEmpty(productView.getBeginCityName())) {//不是全国出发城市 并且有出发城市才显示，没有不显示
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(productView.getBeginCityName() + "出发");
        } else {
            holder.tvDepartCity.setVisibility(View.GONE);
        }
        // Asks for the image at 100 by 150 dp converted to pixels through the activity, then Glide
        // loads it with a placeholder and a corner radius argument of 6.
        String Img = commonTool.spellQiniuPicSize(productView.getProductImage(), activity.dip2px(100), activity.dip2px(150));

        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext, Img, holder.roundedImageView, R.drawable.icon_product_detail_user_review_empty, 6);
        List<ProductListMarkVo> markVoList = productView.getProductCornerMarkList();
        // Only the first corner mark is shown. When the list is empty, the mark is hidden.
        if (markVoList != null && markVoList.size() > 0) {
            // Only the mark's name is used, with a fixed background shape rather than anything
            // from the mark itself.
            ProductListMarkVo markVo = markVoList.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(markVo.getCornerMarkName());
            int drawableId = R.drawable.shape_fangxing_duijiao_round;
            if (drawableId != 0) {
                holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(drawableId));
            }

        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }


        //已售人数、满意度、评分
        int sone = productView.getSaleCount();
        int stwo = productView.getGoodValue();
        String productScore = productView.getProductScore();
        // Satisfaction and score are shown only when the sale count is positive. When sales are
        // zero, tvProductScore is hidden too.
        if (productView.getSaleCount() > 0) {
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售" + sone + "人");
            if (productView.getGoodValue() > 0) {
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度" + stwo + "%");
            } else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }
            // The score is shown with "分" appended, so "4.8" displays as "4.8分"; null or empty
            // scores hide it.
            if (productScore != null && !productScore.equals("")) {
                holder.tvProductScore.setVisibility(View.VISIBLE);
                holder.tvProductScore.setText(productScore.concat("分"));
            } else {
                holder.tvProductScore.setVisibility(View.GONE);
            }
        } else {
            holder.tvSold.setVisibility(View.GONE);
            holder.tvSatisfaction.setVisibility(View.GONE);
            holder.tvProductScore.setVisibility(View.GONE);
        }

        //结构化信息
        String scenicStructInfo = productView.getScenicStatistics();
        String accommodationStructInfo = productView.getAccommodationStatistics();
        String mealsStructInfo = productView.getMealsStatistics();
        // Each of the three strings must be non-null because isEmpty is called on it. A value that
        // is empty or the text "null" hides its row, and the container is hidden only when all
        // three are absent.
        if ((scenicStructInfo.isEmpty() || scenicStructInfo.equals("null")) &&
                (accommodationStructInfo.isEmpty() || accommodationStructInfo.equals("null")) &&
                (mealsStructInfo.isEmpty() || mealsStructInfo.equals("null"))
        ) {
            holder.llStructInfo.setVisibility(View.GONE);
        } else {
            holder.llStructInfo.setVisibility(View.VISIBLE);
            if (scenicStructInfo.isEmpty() || scenicStructInfo.equals("null")) {
                holder.llJingdianInfo.setVisibility(View.GONE);
            } else {
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(scenicStructInfo);
            }
            if (accommodationStructInfo.isEmpty() || accommodationStructInfo.equals("null")) {
                holder.llZhusuInfo.setVisibility(View.GONE);
            } else {
                holder.llZhusuInfo.setVisibility(View.VISIBLE); //住宿
                holder.tvZhuxu.setText(accommodationStructInfo);
            }
            if (mealsStructInfo.isEmpty() || mealsStructInfo.equals("null")) {
                holder.llFoodInfo.setVisibility(View.GONE);
            } else {
                holder.llFoodInfo.setVisibility(View.VISIBLE); // 美食
                holder.tvFood.setText(mealsStructInfo);
            }
        }

        // Only the first entry of this label list is checked; the star icon appears when its name
        // is "明星爆款". That name must not be null.
        if (productView.getShowAycmsLabelList() != null && !productView.getShowAycmsLabelList().isEmpty() &&
                productView.getShowAycmsLabelList().get(0).getShowLabelName().equals("明星爆款")) {
            ViewHolder.getIvPopStar(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getIvPopStar(holder).setVisibility(View.GONE);
        }

        // A tap anywhere on the row sends the position, the image view and the row view to the
        // callback given to the constructor.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iRecyclerOnItemClick.onItemClick(position, holder.roundedImageView, holder.mView);
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. viewType is ignored
        // since there is only one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds each row's child views, found once when the row is created, so that binding does not
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvQuanbuHot;
        public TextView tvZuanji;

        public TextView tvSubTitle;
        public TextView tvPrice;
        public ImageView roundedImageView;
        public final View mView;
        public LinearLayout llGradeLabels;
        public TextView tvDepartCity;
        public TextView tvProductTypeTitle;
        public View vTag;
        public View vTagTop;
        public LinearLayout llRecommendCity;
        public TextView tvRecommendCity;
        public LinearLayout llAirCustomize;
        public RelativeLayout rlCustomMade;
        public RelativeLayout rlQiangyouhui;
        public RelativeLayout rlAirSearch;
        public TextView tvAircity;
        public TextView tvQiangProduct;
        public TextView tvQiangType;
        public TextView tvQiangPrice;
        public LinearLayout llStructInfo;//结构化信息
        public LinearLayout llJingdianInfo;//结构化信息
        public LinearLayout llZhusuInfo;//结构化信息
        public LinearLayout llFoodInfo;//结构化信息
        public TextView tvJingdian;//结构化信息
        public TextView tvZhuxu;//结构化信息
        public TextView tvFood;//结构化信息
        public TextView tvSupplier;//供应商

        public ImageView iv_supplier;
        public TextView tvSatisfaction;// 满意度
        public TextView tvProductScore;// 评分
        public TextView tvSold;// 已售人数
        public ImageView strict_selection;// 匠心严选的图标

        /**
         * ll_discount and iv_pop_star are private, and onBindViewHolder reaches them only through
         * these two static getters.
         */
        public static LinearLayout getLlDiscount(ViewHolder holder) {
            return holder.ll_discount;

        }

        private LinearLayout ll_discount;


        public static ImageView getIvPopStar(ViewHolder holder) {
            return holder.iv_pop_star;

        }

        private ImageView iv_pop_star;

        /**
         * Every id must exist in list_item_quanbu_new; a missing id leaves its field null, and
         * onBindViewHolder would then throw on that view.
         */
        public ViewHolder(View view) {
            super(view);

            mView = view;
            ///出发城市
            tvDepartCity = view.findViewById(R.id.depart_city);
            tvProductTypeTitle = view.findViewById(R.id.tv_product_type_title);
            tvTitle = view.findViewById(R.id.tv_title);
            tvQuanbuHot = view.findViewById(R.id.tv_quanbu_hot);
            tvZuanji = view.findViewById(R.id.tv_zuanji);
            tvSubTitle = view.findViewById(R.id.tv_sub_title);
            tvPrice = view.findViewById(R.id.price);
            roundedImageView = view.findViewById(R.id.iv_icon);
            llGradeLabels = view.findViewById(R.id.ll_grade_labels);//级别
            llRecommendCity = view.findViewById(R.id.ll_recommend_city);
            tvRecommendCity = view.findViewById(R.id.tv_recommend_city);
            vTag = view.findViewById(R.id.v_tag);
            vTagTop = view.findViewById(R.id.v_tag_top);
            llAirCustomize = view.findViewById(R.id.ll_air_customize);
            rlCustomMade = view.findViewById(R.id.rl_custom_made);
            rlQiangyouhui = view.findViewById(R.id.rl_Qiang_youhui);
            rlAirSearch = view.findViewById(R.id.rl_search_air);
            tvAircity = view.findViewById(R.id.tv_aircity);
            tvQiangProduct = view.findViewById(R.id.tv_qiang_product);
            tvQiangType = view.findViewById(R.id.tv_qiang_type);
            tvQiangPrice = view.findViewById(R.id.tv_qiang_price);
            llStructInfo = view.findViewById(R.id.ll_struct_info);
            llJingdianInfo = view.findViewById(R.id.ll_jingdian_desc);
            llZhusuInfo = view.findViewById(R.id.ll_zhusu_desc);
            llFoodInfo = view.findViewById(R.id.ll_food_desc);
            tvJingdian = view.findViewById(R.id.tv_jingidan);
            tvZhuxu = view.findViewById(R.id.tv_zhusu);
            tvFood = view.findViewById(R.id.tv_food);
            tvSupplier = view.findViewById(R.id.tv_supplier);
            tvSatisfaction = view.findViewById(R.id.tv_search_satisfaction);//满意度
            tvProductScore = view.findViewById(R.id.tv_search_score);//评分
            tvSold = view.findViewById(R.id.tv_total_sold);//已售人数
            strict_selection = view.findViewById(R.id.strict_selection);//匠心严选
            iv_supplier = view.findViewById(R.id.iv_supplier);
            iv_pop_star = view.findViewById(R.id.iv_pop_star);
            ll_discount = view.findViewById(R.id.ll_discount);

        }
    }

    /**
     * mContext must be a TabLayoutActivity for binding to work. isFirst starts true, so each new
     * adapter can place the recommend-city header once more.
     */
    public MuDiDiGenTuanAdapter(List<ProductView> ProductList, Context mContext, IRecyclerOnItemClick iRecyclerOnItemClick) {
        this.ProductList = ProductList;
        this.mContext = mContext;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
        isFirst = true;
    }


}
