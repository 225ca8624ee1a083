/*
 * Binds a list of ProductView items to rows inflated from list_item_quanbu_new, one product per
 * row, and forwards row taps to the supplied IRecyclerOnItemClick. onBindViewHolder gets most of
 * its data from the ProductView and some from the hosting TabLayoutActivity, so the context must
 * be that activity. Binding sets the visibility of every optional part on each call, because
 * RecyclerView reuses holders and a part left visible by an earlier product would otherwise stay
 * visible. A running character count, num, is shared across the label steps in a fixed order, and
 * it limits how many holiday and type-3 labels fit in the grade label row.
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
 * @Package com.cynerix.android.view.product.productlist.searchlist
 * @Description: 模板数据
 */
public class GenTuanAdapter extends RecyclerView.Adapter<GenTuanAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference; item count and positions are read from it on every
     * bind, so the caller decides when it changes.
     */
    private List<ProductView> ProductList;
    private Context mContext;
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    /**
     * Turns false after the first bound item that has a usable recommend city name, so only that
     * item gets the recommend header through the city check; later rebinds rely on the flag stored
     * in the ProductView.
     */
    private boolean isFirst = true;

    /**
     * The context is cast to TabLayoutActivity during binding, so passing any other Context fails
     * with a ClassCastException when the first row is bound.
     */
    public GenTuanAdapter(Context context, List<ProductView> productList, IRecyclerOnItemClick iRecyclerOnItemClick) {
        this.mContext = context;
        this.ProductList = productList;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }

    /**
     * Indents only the first line of the title by charLimit dp (the rest keep margin 0), leaving
     * room for the badges drawn before the title; the span covers the whole title, which must not
     * be null.
     */
    private SpannableString getSpannableString(int charLimit, String title) {
        SpannableString spannableString = new SpannableString(title);
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext, charLimit), 0);
        spannableString.setSpan(standard, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so a null list fails here.
        return ProductList.size();
    }

    @SuppressLint({"SetTextI18n", "UseRequireInsteadOfGet", "ClickableViewAccessibility", "RecyclerView"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        View itemView = holder.mView;
        // Activity-level state decides the air and discount banner, so every row shows the same
        // banner content.
        TabLayoutActivity activity = (TabLayoutActivity) mContext;
        ProductView productView = ProductList.get(position);
        //机票定制，抢优惠
        if (productView.isCanShowAir()) {
            // 机票定制，抢优惠显示
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OldWapTempActivity.class);
                    intent.putExtra("url", "https://m.tour-portal.example/custom.html");
                    activity.startActivity(intent);

                }
            });
            //飞行城市
            productView.getAirportBeanVo();
            //途径城市
            productView.getList();
            // The air search row is always hidden in this branch; only the customize and discount
            // rows can show.
            holder.rlAirSearch.setVisibility(View.GONE);

            /**
             * 是否显示抢优惠
             * true 显示机票定制和抢优惠
             * false 显示机票定制
             */
            if (activity.getIsShowQiangyouhui()) {
                //显示机票定制和抢优惠
                holder.vTagTop.setVisibility(View.GONE);
                // The top spacer is hidden here because the customize block takes its place above
                // the item.
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                //是否是特价产品
                if (activity.getQiangDiscountPrice() > 0) {
                    //特价产品
                    TextLabelHelper.appendAndSetText(activity, new StringBuilder(), "特价", holder.tvQiangProduct);
                    // A positive discount price selects the priced layout, whose click opens the
                    // activity's product link in OldWapTempActivity.
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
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
                    //非特价产品
                    TextLabelHelper.appendAndSetText(activity, new StringBuilder(), "特价旅游", holder.tvQiangType);
                    // With no positive discount price, only the type text is set and the click
                    // opens QiangMainActivity instead of a link.
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //抢优惠页面
                            Intent intent = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                }
            } else {
                //隐藏抢优惠，显示机票定制
                holder.vTagTop.setVisibility(View.VISIBLE);
                // The customize block is hidden because the activity turned the discount banner
                // off, even though the product allows the air entry.
                holder.llAirCustomize.setVisibility(View.GONE);
            }
        } else {
            // Products that cannot show the air entry always get the top spacer and no customize
            // block.
            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.llAirCustomize.setVisibility(View.GONE);
        }

        //推荐城市
        String recommendCityName = productView.getRecommendCityName();
        // The city must be non-empty and not the literal text "null"; a product already marked by
        // an earlier bind passes through the second check even after isFirst turned false.
        if ((!TextUtils.isEmpty(recommendCityName) && !recommendCityName.equals("null") && isFirst) || productView.isShowRecommendTitle()) {
            isFirst = false;
            // Storing the flag on the product keeps the header on the same product when its row is
            // scrolled away and rebound.
            productView.setShowRecommendTitle(true);
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("推荐" + productView.getRecommendCityName() + "出发的产品");
        } else {
            holder.llRecommendCity.setVisibility(View.GONE);
            // When the air block was shown it already chose the spacer state, so the spacer is
            // only restored for products without it.
            if (!productView.isCanShowAir()) {
                holder.vTagTop.setVisibility(View.VISIBLE);
            }
        }

        // 列表最后一个item显示空白view
        if (ProductList.size() == position + 1) {
            // Only the last position shows the bottom spacer; with 5 items, position 4 gives 5 ==
            // 4 + 1.
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }
        holder.tvPrice.setText(productView.getSalePrice());
        int productGrade = productView.getProductGrade();
        // Label views from the previous product bound to this holder are dropped before new ones
        // are added.
        holder.llGradeLabels.removeAllViews();
        CommonTool commonTool = new CommonTool();
        // Counts characters already used in the label area; each added label adds its length,
        // grade and discount add 2 each.
        int num = 0;
        List<ProductListLableItemVo> lableList = productView.getShowLabelList();
        // All three supplier and selection views start hidden so the loop below only needs to
        // switch on what applies.
        holder.tvSupplier.setVisibility(View.GONE);
        holder.iv_supplier.setVisibility(View.GONE);
        holder.strict_selection.setVisibility(View.GONE);
        if (lableList != null && lableList.size() > 0) {
            for (int i = 0, size = lableList.size(); i < size; i++) {
                ProductListLableItemVo labelItemVo = lableList.get(i);
                // Type 5 holds the supplier name; its length counts toward num even though it is
                // shown outside the grade label row.
                if (labelItemVo.getShowLabelType() == 5) {
                    String showLabelName = labelItemVo.getShowLabelName();
                    if (!TextUtils.isEmpty(showLabelName) && !showLabelName.equals("null")) {
                        char[] textCount = showLabelName.toCharArray();
                        num += textCount.length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // One exact name is shown as the image instead of text; any other name is
                        // shown as text.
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
                    }
                }
                // Type 6 toggles the strict-selection badge; if no type-6 label exists, the
                // badge stays hidden.
                if (labelItemVo.getShowLabelType() == 6) {
                    // The name of a type-6 label must not be null, since equals is called on it
                    // directly.
                    if (labelItemVo.getShowLabelName().equals("匠心严选")) {
                        holder.strict_selection.setVisibility(View.VISIBLE);
                    } else {
                        holder.strict_selection.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Repeats the reset above for the case with no labels.
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
        }


        //是否是钻级产品
        if (productGrade > 0) {
            // The grade badge counts as 2 characters of the label budget.
            num += 2;
            holder.tvZuanji.setVisibility(View.VISIBLE);
            holder.tvZuanji.setText(String.valueOf(productGrade));
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                // With both the grade badge and the hot badge before the title, the indent is
                // widest at 55 dp; one badge alone gets 30 dp.
                holder.tvTitle.setText(getSpannableString(55, productView.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(getSpannableString(30, productView.getProductName()));
            }
        } else {
            holder.tvZuanji.setVisibility(View.GONE);
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(30, productView.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                // With neither badge, the plain title is set with no leading margin.
                holder.tvTitle.setText(productView.getProductName());
            }
        }
        String topRecommendReason = productView.getTopRecommendReason();
        // 推荐主副标
        if (!TextUtils.isEmpty(topRecommendReason) && !topRecommendReason.equals("null")) {
            // The recommend reason takes priority over the product subname; the literal text
            // "null" counts as missing.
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

        // 是否显示优惠
        if (productView.isHasPreferential()) {
            num = num + 2;// 更新已用字符个数
            // The discount block counts as 2 characters when it shows.
            ViewHolder.getLlDiscount(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getLlDiscount(holder).setVisibility(View.GONE);
        }

        // 钻级右侧标签
        if (lableList != null && lableList.size() > 0) {
            int labelCount = 0;
            for (int i = 0, size = lableList.size(); i < size; i++) {
                ProductListLableItemVo labelItemVo = lableList.get(i);
                if (labelItemVo.getShowLabelType() == 2) {
                    // At most two type-2 labels are added, and they are not limited by num, so
                    // they can already use up the budget of 16.
                    if (labelCount < 2) {
                        labelCount++;
                        String showLabelName = labelItemVo.getShowLabelName();
                        final String labelName = showLabelName;
                        char[] textCount = labelName.toCharArray();
                        num += textCount.length;
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), labelName, mContext));
                    }
                }
            }
        }
        // 节日下面紧接着显示
        List<String> holidayLabels = productView.getHolidayList();
        int holidayCount = 0;
        // Up to two holiday labels are added while num is below 16 before each add; with num 15 a
        // 3-character holiday is still added, making 18, and nothing more fits. The holiday list
        // must not be null.
        for (int i = 0; i < holidayLabels.size(); i++) {
            if (holidayCount < 2 && num < 16) {
                holidayCount++;
                char[] textCount = holidayLabels.get(i).toCharArray();
                num += textCount.length;
                final String holidayLable = holidayLabels.get(i);
                holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), holidayLable, mContext));
            }
        }
        // 钻级右侧标签
        if (lableList != null && lableList.size() > 0) {
            int labelCount = 0;
            for (int i = 0, size = lableList.size(); i < size; i++) {
                ProductListLableItemVo labelItemVo = lableList.get(i);
                if (labelItemVo.getShowLabelType() == 3) {
                    // Up to three type-3 labels follow the holidays under the same check, so any
                    // label budget left decides how many appear.
                    if (labelCount < 3 && num < 16) {
                        labelCount++;
                        String showLabelName = labelItemVo.getShowLabelName();
                        final String labelName = showLabelName;
                        char[] textCount = labelName.toCharArray();
                        num += textCount.length;
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), labelName, mContext));
                    }
                }
            }
        }

        // 右侧标签内容为空时隐藏
        if ((lableList == null || lableList.isEmpty()) && holidayLabels.isEmpty()) {
            // The row is hidden only when both lists are empty; a label list with no type 2 or 3
            // entries still leaves it visible but empty.
            ViewHolder.getLlGradeLabelList(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getLlGradeLabelList(holder).setVisibility(View.VISIBLE);
        }

        // 标签下面显示出发日期
        List<Date> departDateNewList = productView.getDepartDateNewList();
        // Dates are joined as MM.dd parts with one slash between them, so two dates give two parts
        // and one slash after the prefix.
        if (departDateNewList != null && !departDateNewList.isEmpty()) {
            ViewHolder.getTvDepartDate(holder).setVisibility(View.VISIBLE);
            StringBuilder departDateStr = new StringBuilder("日期：");
            // A new formatter is created per bind, using the default locale and time zone.
            DateFormat dateFormat = new SimpleDateFormat("MM.dd");
            for (int i = 0; i < departDateNewList.size(); i++) {
                if (i == departDateNewList.size() - 1) {
                    departDateStr.append(dateFormat.format(departDateNewList.get(i)));
                } else {
                    departDateStr.append(dateFormat.format(departDateNewList.get(i))).append("/");
                }
            }
            ViewHolder.getTvDepartDate(holder).setText(departDateStr.toString());
        } else {
            ViewHolder.getTvDepartDate(holder).setVisibility(View.GONE);
        }

        // 显示全国城市
        if (productView.isNationalBeginCity()) {
            // The nationwide text wins over a named begin city; with neither, the city view is
            // hidden.
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else if (!TextUtils.isEmpty(productView.getBeginCityName())) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(productView.getBeginCityName() + "出发");
        } else {
            holder.tvDepartCity.setVisibility(View.GONE);
        }

        // Asks for an image sized from 100 by 150 dp in pixels so the loaded picture matches the
        // thumbnail size.
        String imageUrl = commonTool.spellQiniuPicSize(productView.getProductImage(), activity.dip2px(100), activity.dip2px(150));

        // Loads the image with corner radius 7 and shows the empty review drawable as placeholder.
        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext, imageUrl, holder.roundedImageView, R.drawable.icon_product_detail_user_review_empty, 7);

        List<ProductListMarkVo> cornerList = productView.getProductCornerMarkList();
        // Only the first corner mark is shown; when the list is empty the mark is hidden.
        if (cornerList != null && cornerList.size() > 0) {
            ProductListMarkVo productListMarkVo = (cornerList.get(0));
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(productListMarkVo.getCornerMarkName());

            int id = R.drawable.shape_fangxing_duijiao_round;
            if (id != 0) {
                holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(id));
            }
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }
        /**
         * 销量、满意度、评分
         */
        int sale_Count = productView.getSaleCount();
        int satisfaction = productView.getGoodValue();
        String productScore = productView.getProductScore();
        // The score is only considered when sales are positive; otherwise it is hidden.
        if (productView.getSaleCount() > 0) {
            // Sales count, satisfaction and score are nested, so satisfaction and score can only
            // show for products with sales.
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售" + sale_Count + "人");
            if (productView.getGoodValue() > 0) {
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度" + satisfaction + "%");
            } else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }
            // An empty score hides the view; otherwise the score text is followed by the 分 suffix.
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

        String scenicStatistics = productView.getScenicStatistics();
        String accommodationStatistics = productView.getAccommodationStatistics();
        String mealsStatistics = productView.getMealsStatistics();
        // The three statistics strings must not be null, since isEmpty is called on them directly;
        // the whole block hides when all three are empty or "null".
        if ((scenicStatistics.isEmpty() || scenicStatistics.equals("null")) && (accommodationStatistics.isEmpty() || accommodationStatistics.equals("null")) && (mealsStatistics.isEmpty() || mealsStatistics.equals("null"))) {
            holder.llStructInfo.setVisibility(View.GONE);
        } else {
            holder.llStructInfo.setVisibility(View.VISIBLE);
            if (scenicStatistics.isEmpty() || scenicStatistics.equals("null")) {
                holder.llJingdianInfo.setVisibility(View.GONE);
            } else {
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(scenicStatistics);
            }
            if (accommodationStatistics.isEmpty() || accommodationStatistics.equals("null")) {
                holder.llZhusuInfo.setVisibility(View.GONE);
            } else {
                holder.llZhusuInfo.setVisibility(View.VISIBLE);
                holder.tvZhuxu.setText(accommodationStatistics);
            }
            if (mealsStatistics.isEmpty() || mealsStatistics.equals("null")) {
                holder.llFoodInfo.setVisibility(View.GONE);
            } else {
                holder.llFoodInfo.setVisibility(View.VISIBLE);
                holder.tvFood.setText(mealsStatistics);
            }
        }
        // The star badge depends only on the first entry of the second label list; its name must
        // not be null.
        if (productView.getShowAycmsLabelList() != null && !productView.getShowAycmsLabelList().isEmpty() && productView.getShowAycmsLabelList().get(0).getShowLabelName().equals("明星爆款")) {
            ViewHolder.getIvPopStar(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getIvPopStar(holder).setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed along with the image and row views
                // to the item click callback.
                iRecyclerOnItemClick.onItemClick(position, holder.roundedImageView, itemView);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the row take layout params from the
        // RecyclerView, which attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Caches all row views once per inflated row so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView roundedImageView;
        public TextView tvQuanbuHot, tvZuanji, tvTitle, tvSubTitle, tvPrice, tvProductTypeTitle, tvAircity, tvRecommendCity, tvQiangProduct, tvQiangType, tvDepartCity, tvQiangPrice;
        public LinearLayout llGradeLabels, llRecommendCity, llAirCustomize, llStructInfo, llJingdianInfo, llZhusuInfo, llFoodInfo;
        public View vTag, vTagTop;
        public RelativeLayout rlAirSearch, rlCustomMade, rlQiangyouhui;
        public TextView tvSold, tvSatisfaction, tvProductScore, tvJingdian, tvZhuxu, tvFood, tvSupplier;
        public ImageView iv_supplier, strict_selection;
        private ImageView iv_pop_star;
        private LinearLayout ll_discount;
        private TextView tv_depart_date;
        private LinearLayout ll_grade_label_list;

        /**
         * Each id must exist in list_item_quanbu_new; a missing id leaves the field null and
         * binding fails when it is used.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvDepartCity = (TextView) view.findViewById(R.id.depart_city);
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
            tvSatisfaction = view.findViewById(R.id.tv_search_satisfaction);
            tvProductScore = view.findViewById(R.id.tv_search_score);
            tvSold = view.findViewById(R.id.tv_total_sold);

            iv_supplier = view.findViewById(R.id.iv_supplier);
            strict_selection = view.findViewById(R.id.strict_selection);
            iv_pop_star = view.findViewById(R.id.iv_pop_star);
            ll_discount = view.findViewById(R.id.ll_discount);
            tv_depart_date = view.findViewById(R.id.tv_depart_date);
            ll_grade_label_list = view.findViewById(R.id.ll_grade_label_list);
        }

        /**
         * Static accessors expose the four private views to the adapter; each returns the holder's
         * field as is.
         */
        public static ImageView getIvPopStar(ViewHolder holder) {
            return holder.iv_pop_star;
        }

        public static LinearLayout getLlDiscount(ViewHolder holder) {
            return holder.ll_discount;
        }

        public static TextView getTvDepartDate(ViewHolder holder) {
            return holder.tv_depart_date;
        }

        public static LinearLayout getLlGradeLabelList(ViewHolder holder) {
            return holder.ll_grade_label_list;
        }

    }
}
