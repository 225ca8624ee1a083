/*
 * Binds a list of ProductView travel products into RecyclerView rows, each inflated from one
 * layout and held by the nested ViewHolder, which looks up its child views once. onBindViewHolder
 * does nearly all the work: it reads the product and, for the air/customize block, state from the
 * hosting TabLayoutActivity, then sets the visibility and text of each section in turn. A local
 * character count, length, runs across the label steps, and the holiday and tag labels stop being
 * added once it reaches 16. The isFirst field changes during binding so that one qualifying
 * product shows the recommended-city header, and that product is flagged so later rebinds keep it.
 * Row taps go to the IRecyclerOnItemClick callback passed to the constructor.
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

/**
 * 旅游列表的适配器
 */
public class YouLunAdapter extends RecyclerView.Adapter<YouLunAdapter.ViewHolder> {

    /**
     * Must be a TabLayoutActivity, because onBindViewHolder casts it to one; any other Context
     * makes the first bind throw ClassCastException.
     */
    private Context mContext;
    /**
     * Held by reference. getItemCount and the last-row check in onBindViewHolder read its current
     * size, so the adapter must be notified when the list changes.
     */
    private List<ProductView> ProductList;
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    /**
     * True until a bound product with a usable recommend city name claims the recommended-city
     * header; that bind sets it to false, and it is never set back to true.
     */
    private boolean isFirst;

    public YouLunAdapter(List<ProductView> ProductList, Context context, IRecyclerOnItemClick iRecyclerOnItemClick, boolean isFirst) {
        this.ProductList = ProductList;
        this.mContext = context;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
        this.isFirst = isFirst;

    }

    /**
     * 给内容设置首行缩进，得到一个相应的SpannableString
     */
    private SpannableString getSpannableString(int marginValue, String content) {
        // Indents only the first line: LeadingMarginSpan.Standard takes marginValue dp, converted
        // to pixels, for the first line and 0 for the rest. For example, 30 gives dp2px(30) pixels
        // of space before the first line, and wrapped lines start at the edge. content must not be
        // null, since its length is read.
        final SpannableString ss = new SpannableString(content);
        final LeadingMarginSpan.Standard ls = new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext, marginValue), 0);
        ss.setSpan(ls, 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public int getItemCount() {
        return ProductList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final View view = holder.mView;
        // Every bind relies on this cast, because the air, deal and image-size code call
        // TabLayoutActivity methods.
        final TabLayoutActivity activity = (TabLayoutActivity) mContext;
        ProductView productView = ProductList.get(position);

        if (productView.isCanShowAir()) {
            // 跳转到定制页面
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OldWapTempActivity.class);
                    intent.putExtra("url", "https://m.travel.example/custom.html");
                    activity.startActivity(intent);
                }
            });
            productView.getAirportBeanVo();
            productView.getList();
            // Inside the air branch, the air search box is always hidden, whatever the deal
            // settings are.
            holder.rlAirSearch.setVisibility(View.GONE);
            // 如果显示抢优惠控件
            if (activity.getIsShowQiangyouhui()) {
                // While the deal block is shown, the top divider is hidden. The other branches
                // below show it again.
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A positive discount price shows the price and opens the activity's product link
                // in the web page activity. A zero or negative price shows only a label, and a tap
                // opens QiangMainActivity instead.
                if (activity.getQiangDiscountPrice() > 0) {
                    // 如果显示特价标签
                    TextLabelHelper.appendLabel(activity, new StringBuilder(), "特价", holder.tvQiangProduct);
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
                    // The price is the currency sign concatenated with the number as the activity
                    // returns it, with no formatting.
                    holder.tvQiangPrice.setText("¥" + activity.getQiangDiscountPrice());
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, OldWapTempActivity.class);
                            intent.putExtra("url", activity.getQiangProductHref());
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    // 没有特价价格时显示特价旅游标签
                    TextLabelHelper.appendLabel(activity, new StringBuilder(), "特价旅游", holder.tvQiangType);
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
        // The header shows when the city name is non-empty, is not the literal text "null", and
        // isFirst is still true, or when this product was flagged on an earlier bind. For example,
        // with products A (no city), B (city) and C (city) bound in that order, only B gets the
        // header, and rebinding B later shows it again through the flag.
        if ((!TextUtils.isEmpty(recommendCityName) && !recommendCityName.equals("null") && isFirst)
                || (productView.isShowRecommendTitle())) {
            isFirst = false;
            productView.setShowRecommendTitle(true);
            // 推荐出发城市
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("推荐" + productView.getRecommendCityName() + "出发的产品");
        } else {
            holder.llRecommendCity.setVisibility(View.GONE);
            // The divider is shown again only for non-air products, so the air branch's choice
            // stays in place.
            if (!productView.isCanShowAir()) {
                holder.vTagTop.setVisibility(View.VISIBLE);
            }
        }

        // The bottom spacer is visible only on the last row, where position + 1 equals the list
        // size.
        if (ProductList.size() == position + 1) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }
        holder.tvPrice.setText(productView.getSalePrice());

        // 产品钻级
        int productGrade = productView.getProductGrade();
        // Holders are recycled, so the label row must be emptied first; otherwise labels from the
        // previously bound product would pile up.
        holder.llGradeLabels.removeAllViews();
        CommonTool commonTool = new CommonTool();
        List<ProductListLableItemVo> labelList = productView.getShowLabelList();
        //字符长度
        int length = 0;
        //显示战略合作供应商
        holder.tvSupplier.setVisibility(View.GONE);
        // All three badges are reset to hidden before the scan, so a recycled row never keeps
        // badges from a previous product.
        holder.iv_supplier.setVisibility(View.GONE);
        holder.strict_selection.setVisibility(View.GONE);
        if (null != labelList && labelList.size() > 0) {
            int itemSize = labelList.size();
            // This first pass handles only types 5 (supplier) and 6 (selection badge). Later
            // matching entries overwrite earlier ones, so the last entry of each type decides. A
            // supplier name's character count is added to length even when the image is shown
            // instead of the text.
            for (int i = 0; i < itemSize; i++) {
                ProductListLableItemVo labelItemVo = labelList.get(i);
                if (labelItemVo.getShowLabelType() == 5) {
                    String showLabelName = labelItemVo.getShowLabelName();
                    if (!TextUtils.isEmpty(showLabelName) && !showLabelName.equals("null")) {
                        length += showLabelName.toCharArray().length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // One exact supplier name shows the iv_supplier image in place of the
                        // supplier text.
                        if (showLabelName.equals("中青旅自营")) {
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);
                        } else {
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setText(showLabelName);
                        }
                    } else {
                        holder.tvSupplier.setVisibility(View.GONE);
                        holder.iv_supplier.setVisibility(View.GONE);
                    }
                }
                if (labelItemVo.getShowLabelType() == 6) {
                    // Only this exact name shows the selection badge; any other type-6 name hides
                    // it.
                    if (labelItemVo.getShowLabelName().equals("匠心严选")) {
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
        // The title indent depends on two flags. Grade and top-recommend together give 55dp,
        // either one alone gives 30dp, and neither gives a plain title. A positive grade also adds
        // 2 to length for its badge.
        if (productGrade > 0) {
            length = length + 2;
            holder.tvZuanji.setVisibility(View.VISIBLE);
            holder.tvZuanji.setText(productGrade + "");
            if (productView.isTopRecommendProduct()) {
                // 是霸屏产品
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(55, productView.getProductName()));
            } else {
                // 不是霸屏产品
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(getSpannableString(30, productView.getProductName()));
            }
        } else {
            // 不显示产品钻级
            holder.tvZuanji.setVisibility(View.GONE);
            if (productView.isTopRecommendProduct()) {
                // 是霸屏产品
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(30, productView.getProductName()));         //是全部霸屏显示这个标签
            } else {
                // 没有霸屏图标的产品
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(productView.getProductName());
            }
        }

        // 副标题
        String topRecommendReason = productView.getTopRecommendReason();
        // The subtitle uses the top recommend reason unless it is empty or the literal text
        // "null". Otherwise it uses the product sub name, and if that is empty the subtitle is
        // hidden.
        if (!TextUtils.isEmpty(topRecommendReason) && !topRecommendReason.equals("null")) {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(productView.getTopRecommendReason());
        } else {
            if (TextUtils.isEmpty(productView.getProductSubName())) {
                holder.tvSubTitle.setVisibility(View.GONE);
            } else {
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                holder.tvSubTitle.setText(productView.getProductSubName());
            }
        }

        if (productView.isHasPreferential()) {
            // The discount block counts as 2 characters toward length.
            length = length + 2;
            holder.ll_discount.setVisibility(View.VISIBLE);
        } else {
            holder.ll_discount.setVisibility(View.GONE);
        }
        // This second pass adds at most the first two type-2 labels. It does not check length, but
        // it still adds their characters to length, which limits the holiday and tag labels added
        // later.
        if (null != labelList && labelList.size() > 0) {
            int itemSize = labelList.size();
            int gradeNum = 0;
            for (int i = 0; i < itemSize; i++) {
                ProductListLableItemVo labelItemVo = labelList.get(i);
                if (labelItemVo.getShowLabelType() == 2) {
                    if (gradeNum < 2) {
                        gradeNum++;
                        String showLabelName = labelItemVo.getShowLabelName();
                        length += showLabelName.toCharArray().length;
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), showLabelName, mContext));
                    }
                }

            }
        }

        // 节假日标签
        List<String> holidayLabels = productView.getHolidayList();
        // At most two holiday labels are added. The length < 16 test runs before each one, so a
        // label can push the count past 16. For example, at length 14 a 4-character label is
        // added, length becomes 18, and nothing more is added. getHolidayList must not return
        // null.
        int isHoliday = 0;
        for (int i = 0; i < holidayLabels.size(); i++) {
            if (isHoliday < 2 && length < 16) {//最多显示两个标签
                isHoliday++;
                String lableName = holidayLabels.get(i);
                length += lableName.toCharArray().length;
                holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), holidayLabels.get(i), mContext));
            }
        }
        // At most three type-3 labels are added, with the same length < 16 check before each one.
        // These come after the grade and holiday labels in llGradeLabels.
        if (null != labelList && labelList.size() > 0) {
            int itemSize = labelList.size();
            int isTag = 0;
            for (int i = 0; i < itemSize; i++) {
                ProductListLableItemVo labelItemVo = labelList.get(i);
                if (labelItemVo.getShowLabelType() == 3) {
                    if (isTag < 3 && length < 16) {//最多显示三个标签
                        isTag++;
                        String showLabelName = labelItemVo.getShowLabelName();
                        length += showLabelName.toCharArray().length;
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), showLabelName, mContext));
                    }
                }
            }
        }

        // Builds a prefix followed by at most two departure dates in MM-dd format, joined by a
        // comma. For example, three dates give the prefix plus "03-05,03-12", because the loop
        // breaks after index 1. An empty list leaves the string empty.
        String dateItem = "";
        List<Date> dateList = productView.getDepartDateList();
        if (dateList.size() > 0) {
            dateItem = "日期 ";
        }
        SimpleDateFormat sdfDateString = new SimpleDateFormat("MM-dd");
        for (int i = 0; i < dateList.size(); i++) {
            if (i == 1) {
                dateItem = dateItem + ",";
            }
            dateItem = dateItem + sdfDateString.format(dateList.get(i));
            if (i == 1) {
                break;
            }
        }
        dateList.size();

        // 出发地
        if (productView.isNationalBeginCity()) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else if (!TextUtils.isEmpty(productView.getBeginCityName())) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(productView.getBeginCityName() + "出发");
        } else {
            holder.tvDepartCity.setVisibility(View.GONE);
        }

        // The image URL is sized with 100dp and 150dp converted to pixels by the activity. Glide
        // then loads it with radius 6 and an empty-review placeholder drawable.
        String path = commonTool.spellQiniuPicSize(productView.getProductImage(), activity.dip2px(100), activity.dip2px(150));
        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext, path, holder.roundedImageView, R.drawable.icon_product_detail_user_review_empty, 6);

        List<ProductListMarkVo> product = productView.getProductCornerMarkList();
        // Only the first corner mark is used. When there are none, the type title is hidden.
        if (null != product && product.size() > 0) {
            ProductListMarkVo listMarkVo = product.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(listMarkVo.getCornerMarkName());
            // The background is this one fixed drawable for every corner mark, whatever the mark's
            // name.
            int bgResId = R.drawable.shape_fangxing_duijiao_round;
            if (bgResId != 0) {
                holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(bgResId));
            }

        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }

        // 已售人数、满意度、评分
        int saleCount = productView.getSaleCount();
        int goodValue = productView.getGoodValue();
        String productScore = productView.getProductScore();

        // Satisfaction and score are only considered when the sold count is positive. With no
        // sales the score view is hidden.
        if (productView.getSaleCount() > 0) {
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售" + saleCount + "人");

            // Within a sold row, satisfaction shows only when positive, as a percent. The score
            // shows when it is non-null and non-empty, followed by a suffix.
            if (productView.getGoodValue() > 0) {
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度" + goodValue + "%");
            } else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }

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

        // 景点、住宿、餐饮统计
        String jingdian = productView.getScenicStatistics();
        String zhusu = productView.getAccommodationStatistics();
        String food = productView.getMealsStatistics();
        // Each statistic counts as absent when it is empty or the literal text "null", and the
        // whole block is hidden only when all three are absent. The getters must return non-null,
        // because isEmpty is called on them directly.
        if ((jingdian.isEmpty() || jingdian.equals("null")) &&
                (zhusu.isEmpty() || zhusu.equals("null")) &&
                (food.isEmpty() || food.equals("null"))) {
            holder.llStructInfo.setVisibility(View.GONE);
        } else {
            holder.llStructInfo.setVisibility(View.VISIBLE);
            // 景点
            if ((jingdian.isEmpty() || jingdian.equals("null"))) {
                holder.llJingdianInfo.setVisibility(View.GONE);
            } else {
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(jingdian);
            }

            // 住宿
            if ((zhusu.isEmpty() || zhusu.equals("null"))) {
                holder.llZhusuInfo.setVisibility(View.GONE);
            } else {
                holder.llZhusuInfo.setVisibility(View.VISIBLE);
                holder.tvZhuxu.setText(zhusu);
            }

            // 餐饮
            if ((food.isEmpty() || food.equals("null"))) {
                holder.llFoodInfo.setVisibility(View.GONE);
            } else {
                holder.llFoodInfo.setVisibility(View.VISIBLE);
                holder.tvFood.setText(food);
            }
        }

        // The star badge depends only on the first entry of a separate label list,
        // getShowAycmsLabelList, having one exact name; later entries are ignored.
        if (productView.getShowAycmsLabelList() != null && !productView.getShowAycmsLabelList().isEmpty() &&
                productView.getShowAycmsLabelList().get(0).getShowLabelName().equals("明星爆款")) {
            ViewHolder.getIvPopStar(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getIvPopStar(holder).setVisibility(View.GONE);
        }
        // The listener captures the position as it was at bind time. It passes the image view and
        // the whole row to the callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerOnItemClick.onItemClick(position, holder.roundedImageView, view);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params, with attachToRoot false,
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up every child view once, at creation. The fields are reused for each product bound to
     * the row, so each bind must set every view's visibility and text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvDepartCity;                   // 出发地
        public TextView tvProductTypeTitle;             // 产品类目标签
        public TextView tvTitle;                        // 标题
        public TextView tvQuanbuHot;                    // 全部霸屏
        public TextView tvZuanji;                       // 钻石数量
        public TextView tvSubTitle;                     // 标题副标题
        public TextView tvPrice;                        // 价格
        public ImageView roundedImageView;                  // 产品图片
        public LinearLayout llGradeLabels;              // 钻级后面的小标签
        public LinearLayout llRecommendCity;              // 推荐出发城市
        public TextView tvRecommendCity;              // 推荐出发城市
        public View vTag, vTagTop;
        public LinearLayout llAirCustomize;
        public RelativeLayout rlCustomMade;
        public RelativeLayout rlQiangyouhui, rlAirSearch;
        public TextView tvAircity;
        public TextView tvQiangProduct, tvQiangType, tvQiangPrice;
        public LinearLayout llStructInfo, llJingdianInfo, llZhusuInfo, llFoodInfo;
        public TextView tvJingdian, tvZhuxu, tvFood;
        public TextView tvSupplier, tvSatisfaction, tvProductScore, tvSold;//供应商，满意度，用户评分，已售
        public ImageView strict_selection;//匠心严选
        public ImageView iv_supplier;//自营标识
        private LinearLayout ll_discount;
        private ImageView iv_pop_star;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            tvDepartCity = view.findViewById(R.id.depart_city);
            tvProductTypeTitle = view.findViewById(R.id.tv_product_type_title);
            tvTitle = view.findViewById(R.id.tv_title);
            tvQuanbuHot = view.findViewById(R.id.tv_quanbu_hot);
            tvZuanji = view.findViewById(R.id.tv_zuanji);
            tvSubTitle = view.findViewById(R.id.tv_sub_title);
            tvPrice = view.findViewById(R.id.price);
            roundedImageView = view.findViewById(R.id.iv_icon);
            llGradeLabels = view.findViewById(R.id.ll_grade_labels);
            llRecommendCity = view.findViewById(R.id.ll_recommend_city);
            tvRecommendCity = view.findViewById(R.id.tv_recommend_city);
            vTag = view.findViewById(R.id.v_tag);
            vTagTop = view.findViewById(R.id.v_tag_top);
            llAirCustomize = view.findViewById(R.id.ll_air_customize);
            rlCustomMade = (RelativeLayout) view.findViewById(R.id.rl_custom_made);
            rlQiangyouhui = (RelativeLayout) view.findViewById(R.id.rl_Qiang_youhui);
            rlAirSearch = (RelativeLayout) view.findViewById(R.id.rl_search_air);
            tvAircity = view.findViewById(R.id.tv_aircity);
            tvQiangProduct = (TextView) view.findViewById(R.id.tv_qiang_product);
            tvQiangType = (TextView) view.findViewById(R.id.tv_qiang_type);
            tvQiangPrice = (TextView) view.findViewById(R.id.tv_qiang_price);
            llStructInfo = view.findViewById(R.id.ll_struct_info);
            llJingdianInfo = view.findViewById(R.id.ll_jingdian_desc);
            llZhusuInfo = view.findViewById(R.id.ll_zhusu_desc);
            llFoodInfo = view.findViewById(R.id.ll_food_desc);
            tvJingdian = view.findViewById(R.id.tv_jingidan);
            tvZhuxu = view.findViewById(R.id.tv_zhusu);
            tvFood = view.findViewById(R.id.tv_food);
            tvSupplier = view.findViewById(R.id.tv_supplier);
            tvSatisfaction = view.findViewById(R.id.tv_search_satisfaction);
            tvProductScore = view.findViewById(R.id.tv_search_score);
            tvSold = view.findViewById(R.id.tv_total_sold);
            strict_selection = view.findViewById(R.id.strict_selection);
            iv_supplier = view.findViewById(R.id.iv_supplier);
            iv_pop_star = view.findViewById(R.id.iv_pop_star);
            ll_discount = view.findViewById(R.id.ll_discount);
        }

        /**
         * Static accessors expose the private ll_discount and iv_pop_star fields; onBindViewHolder
         * reaches the star badge through getIvPopStar.
         */
        public static LinearLayout getLlDiscount(ViewHolder holder) {
            return holder.ll_discount;
        }

        public static ImageView getIvPopStar(ViewHolder holder) {
            return holder.iv_pop_star;
        }

    }

    /**
     * Static accessor that returns the click callback the adapter was built with.
     */
    public static IRecyclerOnItemClick getIRecyclerOnItemClick(YouLunAdapter youLunAdapter) {
        return youLunAdapter.iRecyclerOnItemClick;
    }

}
