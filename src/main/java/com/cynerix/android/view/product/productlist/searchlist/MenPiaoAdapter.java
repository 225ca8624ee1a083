/*
 * Binds each ProductView from the list into one product row of a RecyclerView. onCreateViewHolder
 * inflates the row, and ViewHolder looks up its child views once; onBindViewHolder then fills them
 * from the product and from flash-sale state read off the host activity. Nearly every branch sets
 * visibility both ways, because a recycled row keeps whatever the previous bind left on it. A
 * running character count caps how many holiday and feature labels go on the label row. The
 * isFirst flag is shared across binds so that a single product claims the recommended-city header,
 * and clicks go to the listener given to the constructor.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * RecyclerView adapter for the product search list. mContext must be a TabLayoutActivity, because
 * onBindViewHolder casts it to one. The context, the list and the item-click listener are handed in
 * to the constructor.
 */
public class MenPiaoAdapter extends RecyclerView.Adapter<MenPiaoAdapter.ViewHolder> {
    /**
     * Held as the constructor received it and read live by getItemCount and onBindViewHolder, so a
     * caller that changes this list must tell the adapter through RecyclerView's notify calls.
     */
    private List<ProductView> ProductList;
    private Context mContext;
    /**
     * Starts true and is cleared by the first bound product with a usable recommended city name.
     * Nothing in this class sets it back to true, so the header is then only shown again for
     * products already marked through setShowRecommendTitle.
     */
    private boolean isFirst = true;
    /**
     * May be null; the row click handler checks for null before calling it.
     */
    private IRecyclerOnItemClick iRecyclerOnItemClick;

    public MenPiaoAdapter(Context context, List<ProductView> productList, IRecyclerOnItemClick iRecyclerOnItemClick) {
        this.mContext = context;
        this.ProductList = productList;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }

    /**
     * Indents only the first line of the title by left dp, converted to pixels through
     * CommonTool.dp2px; later lines get no indent. onBindViewHolder passes 30 when one of the
     * grade or hot badges shows and 55 when both do. title.length() is called, so a null title
     * fails here.
     */
    private SpannableString getSpannableString(int left, String title) {
        SpannableString string = new SpannableString(title);
        android.text.style.LeadingMarginSpan leading = new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext, left), 0);
        string.setSpan(leading, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public int getItemCount() {
        return ProductList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final View itemView = holder.mView;
        // Besides the cast, the activity supplies the flash-sale flag, price, type name and link,
        // converts dp for the image size and starts the screens opened by the strip's click
        // handlers.
        TabLayoutActivity activity = (TabLayoutActivity) mContext;
        final ProductView product = ProductList.get(position);
        // Only products that allow the air block can show llAirCustomize. Every other path shows
        // the top spacer vTagTop instead, which the recommended-city header below may hide again.
        if (product.isCanShowAir()) {
            // The listener is replaced on each bind, so a recycled row never keeps a handler from
            // an earlier product.
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, OldWapTempActivity.class);
                    i.putExtra("url", "https://m.travel.example/custom.html");
                    activity.startActivity(i);
                }
            });

            product.getAirportBeanVo();
            product.getList();

            holder.rlAirSearch.setVisibility(View.GONE);

            // The flash-sale strip shows only when the host activity says so, and then it takes
            // the place of vTagTop. Otherwise the strip area stays hidden and the spacer shows.
            if (activity.getIsShowQiangyouhui()) {
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A price of 0 or below counts as no current deal. For example, 0 takes the else
                // branch, which shows a generic label and opens QiangMainActivity in place of the
                // product link.
                if (activity.getQiangDiscountPrice() > 0) {
                    StringBuilder builder = new StringBuilder();
                    TextView tv = holder.tvQiangProduct;
                    String aa = "特价";
                    TextLabelHelper.setLabelText(activity, builder, aa, tv);
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
                    holder.tvQiangPrice.setText("¥" + activity.getQiangDiscountPrice());
                    // With a deal, a click opens the activity's product link in
                    // OldWapTempActivity, passed under the "url" extra.
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, OldWapTempActivity.class);
                            intent.putExtra("url", activity.getQiangProductHref());
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    StringBuilder builder = new StringBuilder();
                    // In this branch the generic label text is written into tvQiangType, and no
                    // price is set.
                    TextView tv = holder.tvQiangType;
                    String aa = "特价旅游";
                    TextLabelHelper.setLabelText(activity, builder, aa, tv);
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

        String recommendCity = product.getRecommendCityName();
        // The header shows for the first product bound with a city name that is not empty and not
        // the literal "null", or for any product an earlier bind has already marked. Marking the
        // product is what brings the header back when the row is recycled and rebound, since
        // isFirst is false by then.
        if ((!TextUtils.isEmpty(recommendCity) && !recommendCity.equals("null") && isFirst) || product.isShowRecommendTitle()) {
            isFirst = false;
            product.setShowRecommendTitle(true);
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("推荐" + product.getRecommendCityName() + "出发的产品");
        } else {
            holder.llRecommendCity.setVisibility(View.GONE);
            // When the air block is allowed, vTagTop is left as the branch above set it. Otherwise
            // it is forced visible.
            if (!product.isCanShowAir())
                holder.vTagTop.setVisibility(View.VISIBLE);
        }
        // vTag shows only on the last row. With 5 products, position 4 gives size == position + 1.
        if (ProductList.size() == position + 1) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }
        holder.tvPrice.setText(product.getSalePrice());//得到价格
        final int productGrade = product.getProductGrade();//产品星级
        (holder.llGradeLabels).removeAllViews();
        CommonTool commonTool = new CommonTool();
        // i roughly counts the characters used on the label row: the supplier name's length, 2 for
        // a grade, 2 for a discount, plus the length of each added label. The holiday and feature
        // loops stop adding once i reaches 16.
        int i = 0;
        List<ProductListLableItemVo> labels = product.getShowLabelList();
        // The supplier views and strict_selection are hidden first, so only a type 5 or type 6
        // label can show them. If several type 5 labels exist, each one adds its length to i, and
        // the last one decides what shows.
        if (labels != null && labels.size() > 0) {
            int len = labels.size();
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
            for (int j = 0; j < len; j++) {
                ProductListLableItemVo label = labels.get(j);
                if (label.getShowLabelType() == 5) {
                    String supplier = label.getShowLabelName();
                    if (!TextUtils.isEmpty(supplier) && !supplier.equals("null")) {
                        i += supplier.toCharArray().length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // One exact supplier name swaps the text for the iv_supplier image. Any
                        // other name is shown as text in tvSupplier.
                        if (supplier.equals("中青旅自营")) {
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);
                        } else {
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setText(supplier);
                        }
                    } else {
                        holder.tvSupplier.setVisibility(View.GONE);
                    }
                }
                // Label type 6 shows the strict_selection image only for that exact name. If no
                // type 6 label is present, the image stays hidden.
                if (label.getShowLabelType() == 6) {
                    //匠心严选
                    if (label.getShowLabelName().equals("匠心严选")) {
                        holder.strict_selection.setVisibility(View.VISIBLE);
                    } else {
                        holder.strict_selection.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            //没有供应商的类型,隐藏供应商区域
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
        }
        // Worked cases: a grade of 3 with a top recommendation shows both badges and a 55 dp
        // indent. A single badge gives 30 dp. With neither badge, the title is set as plain text
        // with no span.
        if ((productGrade) > 0) {
            i += 2;

            holder.tvZuanji.setVisibility(View.VISIBLE);
            // Appending "" passes a String. Passing the int alone would call setText with a
            // resource id.
            holder.tvZuanji.setText((productGrade) + "");
            if (product.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(55, product.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(getSpannableString(30, product.getProductName()));
            }
        } else {
            holder.tvZuanji.setVisibility(View.GONE);
            if (product.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(30, product.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(product.getProductName());
            }
        }
        // A top recommendation reason that is present and not the literal "null" replaces the
        // subtitle. Otherwise the product's sub name is used, and the line is hidden when that is
        // empty too.
        String tip = product.getTopRecommendReason();
        if (TextUtils.isEmpty(tip) || tip.equals("null")) {
            if (TextUtils.isEmpty(product.getProductSubName())) {
                holder.tvSubTitle.setVisibility(View.GONE);
            } else {
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                holder.tvSubTitle.setText(product.getProductSubName());
            }

        } else {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(product.getTopRecommendReason());
        }

        // A discount adds 2 to i, the same as a grade, before any text labels are placed.
        if (product.isHasPreferential()) {
            i += 2;
            ViewHolder.getDiscountLayout(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getDiscountLayout(holder).setVisibility(View.GONE);
        }

        // Type 2 labels come first, at most two of them, and they are added without checking i, so
        // they always get room. For example, a grade plus two 4-character type 2 labels brings i
        // to 10 before the holidays.
        if (labels != null && labels.size() > 0) {
            int len = labels.size();
            int traNum = 0;
            for (int j = 0; j < len; j++) {
                ProductListLableItemVo label = labels.get(j);
                if (label.getShowLabelType() == 2) {
                    if (traNum < 2) {
                        ++traNum;
                        String discount = label.getShowLabelName();
                        i += discount.toCharArray().length;
                        TextView productLabel = commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), discount, mContext);
                        holder.llGradeLabels.addView(productLabel);
                    }
                }
            }
        }

        // At most two holidays are added, and i is checked before each one, so one label can push
        // i past 16 but nothing is added after that. For example, at i = 10 a 7-character holiday
        // is added (i becomes 17) and the next one is skipped. getHolidayList must not return
        // null.
        List<String> holidays = product.getHolidayList();
        int holidayNum = 0;
        for (int j = 0; j < holidays.size(); j++) {
            if(holidayNum < 2 && i < 16){
                holidayNum = holidayNum + 1;
                i =i + holidays.get(j).toCharArray().length;
                TextView productLabel = commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),holidays.get(j),mContext);
                holder.llGradeLabels.addView(productLabel);
            }
        }

        // Feature labels (type 3) follow, up to three of them, under the same rule that i must
        // still be below 16. Type 2, then holidays, then type 3 is therefore the priority order
        // when space runs out.
        if (labels != null && labels.size() > 0) {
            int len = labels.size();
            int traNum = 0;
            for (int j = 0; j < len; j++) {
                ProductListLableItemVo label = labels.get(j);
                if (label.getShowLabelType() == 3) {
                    if (traNum < 3 && i < 16) {
                        traNum = traNum + 1;
                        String featureMark = label.getShowLabelName();
                        i += featureMark.toCharArray().length;
                        TextView productLabel = commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), featureMark, mContext);
                        holder.llGradeLabels.addView(productLabel);
                    }
                }
            }
        }
        List<Date> dateList = product.getDepartDateList();
        String departDateText = "";
        if (dateList.size() > 0) {
            departDateText = "日期 ";
        }


        DateFormat dateFormat = new SimpleDateFormat("MM-dd");
        for (int new_i = 0; new_i < dateList.size(); new_i++) {
            if (new_i == 1) {
                departDateText = departDateText + ",";
            }

            departDateText += dateFormat.format(dateList.get(new_i));
            if (new_i == 1) {
                break;
            }
        }
        dateList.size();
        // A national begin city overrides the city name with the all-cities string resource.
        // Otherwise the begin city name is shown with a suffix, and the view is hidden when there
        // is no name.
        if (product.isNationalBeginCity()) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else {
            if (!TextUtils.isEmpty(product.getBeginCityName())) {
                holder.tvDepartCity.setVisibility(View.VISIBLE);
                holder.tvDepartCity.setText(product.getBeginCityName() + "出发");
            } else {//出发城市不存在的，隐藏
                holder.tvDepartCity.setVisibility(View.GONE);
            }
        }

        // The image URL is passed to spellQiniuPicSize with a target of 100 by 150 dp, converted
        // to pixels by the activity. GlideUtils then loads the result into the row image with the
        // placeholder drawable.
        String imgUrl = commonTool.spellQiniuPicSize(product.getProductImage(), activity.dip2px(100), activity.dip2px(150));
        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext,imgUrl,holder.roundedImageView,R.drawable.icon_product_detail_user_review_empty, 6);
        List<ProductListMarkVo> mMarks = product.getProductCornerMarkList();
        // Only the first corner mark is shown. When the list is empty, the mark is hidden.
        if (mMarks != null && mMarks.size() > 0) {
            ProductListMarkVo mMark = mMarks.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(mMark.getCornerMarkName());
            // Every mark gets the same background shape. The mark itself only supplies the text.
            int drawableId = R.drawable.shape_fangxing_duijiao_round;
            if (drawableId != 0) {
                holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(drawableId));
            }
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }
        int saleCount = product.getSaleCount();//销量
        int goodValue = product.getGoodValue();//满意度
        String score = product.getProductScore();//产品分数
        // Satisfaction and score are shown only when sales are above zero. If there are no sales,
        // tvProductScore is hidden too.
        if (product.getSaleCount() > 0) {
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售" + saleCount + "人");
            if (product.getGoodValue() > 0) {
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度" + goodValue + "%");
            } else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }
            // A null or empty score hides the score view. Any other score is shown with a suffix
            // added.
            if (score == null || score.equals("")) {
                holder.tvProductScore.setVisibility(View.GONE);
            } else {
                holder.tvProductScore.setVisibility(View.VISIBLE);
                holder.tvProductScore.setText(score.concat("分"));
            }
        } else {
            holder.tvSold.setVisibility(View.GONE);
            holder.tvSatisfaction.setVisibility(View.GONE);
            holder.tvProductScore.setVisibility(View.GONE);
        }
        String ScenicHint = product.getScenicStatistics();//获取行程信息中的景点数量:
        String HotelHint = product.getAccommodationStatistics();//获取行程信息中的住宿数量
        String MealsHint = product.getMealsStatistics();//获取行程信息中的餐食数量:
        // Each hint counts as absent when it is empty or the literal "null". The getters must not
        // return null, because isEmpty is called on them. When all three are absent the whole
        // block is hidden, otherwise it is shown.
        if ((ScenicHint.isEmpty() || ScenicHint.equals("null")) && (HotelHint.isEmpty() || HotelHint.equals("null")) && (MealsHint.isEmpty() || MealsHint.equals("null"))) {
               holder.llStructInfo.setVisibility(View.GONE);//当景点、住宿、餐食信息全部缺失时，不显示
        }else {
            // With at least one hint present, each of the three sub-rows is toggled on its own.
            // For example, scenic and meals can show while the lodging row is hidden.
            holder.llStructInfo.setVisibility(View.VISIBLE);
            if(!(ScenicHint.isEmpty() || ScenicHint.equals("null"))) {
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(ScenicHint);
            }else{
                holder.llJingdianInfo.setVisibility(View.GONE);
            }
            if(!(HotelHint.isEmpty() || HotelHint.equals("null"))) {
                holder.llZhusuInfo.setVisibility(View.VISIBLE);
                holder.tvZhuxu.setText(HotelHint);
            }else{
                holder.llZhusuInfo.setVisibility(View.GONE);
            }
            if(!(MealsHint.isEmpty() || MealsHint.equals("null"))) {
                holder.llFoodInfo.setVisibility(View.VISIBLE);
                holder.tvFood.setText(MealsHint);
            }else{
                holder.llFoodInfo.setVisibility(View.GONE);
            }
        }
        // Only the first entry of the aycms label list is checked against that exact name. The
        // null and empty checks run first, so get(0) is reached only on a non-empty list.
        if (product.getShowAycmsLabelList() != null && !product.getShowAycmsLabelList().isEmpty() && product.getShowAycmsLabelList().get(0).getShowLabelName().equals("明星爆款")){
            ViewHolder.getPopStar(holder).setVisibility(View.VISIBLE);
        }else{
            ViewHolder.getPopStar(holder).setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so it can go stale if items shift without a
                // rebind. The listener is looked up at click time; a click does nothing if none is set.
                IRecyclerOnItemClick listener = getOnItemClickListener(MenPiaoAdapter.this);
                if (listener != null) {
                    listener.onItemClick(position, holder.roundedImageView, itemView);
                }
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the view itself while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Resolves every child view once, when the holder is created, so binds don't repeat
     * findViewById. The public fields are written by the adapter's bind, and the two private ones
     * are reached through the static getters.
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
        public TextView tvSupplier;
        public TextView tvSatisfaction;
        public TextView tvProductScore;
        public TextView tvSold;
        public View vTag;
        public View vTagTop;
        public LinearLayout llAirCustomize;//机酒
        public RelativeLayout rlCustomMade;
        public RelativeLayout rlQiangyouhui;
        public RelativeLayout rlAirSearch;
        public TextView tvAircity;
        public TextView tvQiangProduct;
        public TextView tvQiangType;
        public TextView tvQiangPrice;
        public LinearLayout llStructInfo;//结构化景点住宿餐饮视图
        public LinearLayout llJingdianInfo;//景点说明
        public LinearLayout llZhusuInfo;//住宿说明
        public LinearLayout llFoodInfo;//餐饮说明
        public TextView tvJingdian;
        public TextView tvZhuxu;
        public TextView tvFood;
        public ImageView strict_selection;//匠心严选
        public ImageView iv_supplier;
        private LinearLayout ll_discount;
        private ImageView iv_pop_star;//明星爆款

        public static ImageView getPopStar(ViewHolder viewHolder){
            return viewHolder.iv_pop_star;
        }

        public static LinearLayout getDiscountLayout(ViewHolder viewHolder){
            return viewHolder.ll_discount;
        }


        /**
         * Each id must exist in list_item_quanbu_new. findViewById returns null for a missing id,
         * and the bind would then fail when it touches that field.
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
            vTagTop=view.findViewById(R.id.v_tag_top);
            llAirCustomize=(LinearLayout) view.findViewById(R.id.ll_air_customize);
            rlCustomMade=(RelativeLayout) view.findViewById(R.id.rl_custom_made);
            rlQiangyouhui=(RelativeLayout) view.findViewById(R.id.rl_Qiang_youhui);
            rlAirSearch=(RelativeLayout) view.findViewById(R.id.rl_search_air);
            tvAircity=(TextView) view.findViewById(R.id.tv_aircity);
            tvQiangProduct=(TextView) view.findViewById(R.id.tv_qiang_product);
            tvQiangType=(TextView) view.findViewById(R.id.tv_qiang_type);
            tvQiangPrice=(TextView) view.findViewById(R.id.tv_qiang_price);
            llStructInfo=(LinearLayout) view.findViewById(R.id.ll_struct_info);
            llJingdianInfo=(LinearLayout) view.findViewById(R.id.ll_jingdian_desc);
            llZhusuInfo=(LinearLayout) view.findViewById(R.id.ll_zhusu_desc);
            llFoodInfo=(LinearLayout) view.findViewById(R.id.ll_food_desc);
            tvJingdian =(TextView) view.findViewById(R.id.tv_jingidan);
            tvZhuxu=(TextView) view.findViewById(R.id.tv_zhusu);
            tvFood=(TextView) view.findViewById(R.id.tv_food);
            tvSupplier = (TextView) view.findViewById(R.id.tv_supplier);
            tvSatisfaction = (TextView) view.findViewById(R.id.tv_search_satisfaction);
            tvProductScore = (TextView) view.findViewById(R.id.tv_search_score);
            tvSold = (TextView) view.findViewById(R.id.tv_total_sold);
            strict_selection = (ImageView) view.findViewById(R.id.strict_selection);
            iv_supplier = (ImageView) view.findViewById(R.id.iv_supplier);
            iv_pop_star = (ImageView) view.findViewById(R.id.iv_pop_star);
            ll_discount = (LinearLayout) view.findViewById(R.id.ll_discount);
        }
    }

    /**
     * Reads the field at call time and returns whatever the constructor stored, which may be null.
     * The row click handler relies on this, and on its own null check.
     */
    public static IRecyclerOnItemClick getOnItemClickListener(MenPiaoAdapter adapter){
        return adapter.iRecyclerOnItemClick;
    }
}
