/*
 * Binds a list of ProductView search results into RecyclerView cards inflated from one layout.
 * Each card gets its title, price, image, labels, departure city, sales figures and trip-structure
 * rows. onCreateViewHolder inflates the card, and ViewHolder looks up its child views once.
 * onBindViewHolder then sets the content and visibility of every view on each bind, because
 * holders are recycled between products. The hosting Context must be a TabLayoutActivity, which
 * supplies the promotion data and dp conversion. The isFirst flag is shared across binds, so the
 * recommended-city header is claimed once, and a card tap is forwarded to the IRecyclerOnItemClick
 * passed to the constructor.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DangdiAdapter extends RecyclerView.Adapter<DangdiAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Adapter-wide flag, cleared by the first bind that shows the recommended-city header and
     * never set back to true here. After that, a product shows the header only if its own
     * showRecommendTitle flag was set by that earlier bind.
     */
    private boolean isFirst = true;

    /**
     * Returns the text with a first-line indent of margin dp, converted to pixels by
     * CommonTool.dp2px, and no indent on later lines, so the first line starts after the badges
     * laid over it. The span covers the whole string; for example, margin 30 moves only line one
     * right by 30 dp.
     */
    private SpannableString getSpannableString(int margin,String addressInfo){
        SpannableString spannableString = new SpannableString(addressInfo);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext,margin),0);
        spannableString.setSpan(span, 0, addressInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        View itemView = holder.mView;
        // The adapter must be built with a TabLayoutActivity context; any other Context throws
        // ClassCastException on the first bind.
        TabLayoutActivity activity=(TabLayoutActivity)mContext;
        ProductView productView = ProductList.get(position);
        // When the product allows the air/custom section, the custom-trip card opens a fixed page
        // in OldWapTempActivity and the air search row is hidden.
        if (productView.isCanShowAir())
        {
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentCustom = new Intent(activity, OldWapTempActivity.class);
                    intentCustom.putExtra("url", "https://m.travel.example/custom.html");
                    activity.startActivity(intentCustom);
                }
            });
            productView.getAirportBeanVo();
            productView.getList();
            holder.rlAirSearch.setVisibility(View.GONE);
            // The promotion block takes the place of the top spacer vTagTop. Without it, the
            // spacer shows and the air/custom container is hidden again, because a recycled holder
            // may still show that container from an earlier product.
            if (activity.getIsShowQiangyouhui())
            {
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A positive discount price means a specific promoted product: its type and price
                // are shown, and a tap opens the link supplied by the activity in the web page
                // activity. Otherwise a generic label is set on the type view and a tap opens
                // QiangMainActivity.
                if (activity.getQiangDiscountPrice()>0)
                {
                    TextLabelHelper.setLabelText(activity,new StringBuilder(),"特价",holder.tvQiangProduct);
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
                    holder.tvQiangPrice.setText("¥"+activity.getQiangDiscountPrice());
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, OldWapTempActivity.class);
                            intent.putExtra("url", activity.getQiangProductHref());
                            activity.startActivity(intent);
                        }
                    });
                }
                else
                {
                    TextLabelHelper.setLabelText(activity,new StringBuilder(),"特价旅游",holder.tvQiangType);
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentQiang = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(intentQiang);
                        }
                    });
                }
            }
            else
            {
                holder.vTagTop.setVisibility(View.VISIBLE);
                holder.llAirCustomize.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.llAirCustomize.setVisibility(View.GONE);
        }
        String cityName = productView.getRecommendCityName();
            // && binds tighter than ||, so this reads (name non-empty, not the text "null", and
            // isFirst) or showRecommendTitle. The first bound product with a city name shows the
            // header, clears isFirst and marks itself, so it shows the header again when rebound.
            // A second product with a city name gets no header.
            if (!TextUtils.isEmpty(cityName) && !cityName.equals("null") && isFirst||productView.isShowRecommendTitle()) {
                isFirst = false;
                productView.setShowRecommendTitle(true);
                holder.vTagTop.setVisibility(View.GONE);
                holder.llRecommendCity.setVisibility(View.VISIBLE);
                holder.tvRecommendCity.setText("推荐" + productView.getRecommendCityName() + "出发的产品");
            }
            else
            {
                holder.llRecommendCity.setVisibility(View.GONE);
                // The spacer is reset here only when the air branch above did not already set its
                // visibility.
                if (!productView.isCanShowAir())
                {
                    holder.vTagTop.setVisibility(View.VISIBLE);
                }
            }

        // Show the bottom tag only on the last item
        if (ProductList.size() == (position + 1))
            holder.vTag.setVisibility(View.VISIBLE);
        else
            holder.vTag.setVisibility(View.GONE);

        holder.tvPrice.setText(productView.getSalePrice());

        int grade = productView.getProductGrade();
        // Labels are added dynamically below, so the container is emptied first; otherwise a
        // recycled holder would pile up labels from earlier products.
        holder.llGradeLabels.removeAllViews();
        CommonTool commonTool = new CommonTool();

        List<ProductListLableItemVo> productListLableItemVos = productView.getShowLabelList();
        // Running character budget for the label row. It adds the supplier name length, 2 each for
        // the grade badge and the discount tag, and the length of each added label. Holiday and
        // type-3 labels are added only while it is below 16; type-2 labels do not check it.
        int name_count = 0;
        if (productListLableItemVos!=null&&productListLableItemVos.size()>0)
        {
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
            // Type 5 carries the supplier name and type 6 the strict-selection mark. If several
            // type-5 entries exist, the last one decides what is shown, and each adds its length
            // to name_count.
            for (int m = 0,len = productListLableItemVos.size(); m<len; m++)
            {
                /**商家标识*/
                ProductListLableItemVo productListLableItemVostarte = productListLableItemVos.get(m);
                if (productListLableItemVostarte.getShowLabelType()==5)
                {
                    String shangjia = productListLableItemVostarte.getShowLabelName();
                    if (!TextUtils.isEmpty(shangjia)&&!shangjia.equals("null"))
                    {
                        name_count += shangjia.toCharArray().length; //记录长度
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // One specific supplier name is shown as the iv_supplier image instead of
                        // text; any other non-empty name goes into tvSupplier.
                        if (shangjia.equals("中青旅自营")){
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);
                        }else {
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setText(shangjia);
                        }
                    }else {
                        holder.tvSupplier.setVisibility(View.GONE);
                        holder.iv_supplier.setVisibility(View.GONE);
                    }
                }
                /**匠心严选*/
                if (productListLableItemVostarte.getShowLabelType()==6)
                {
                    if (productListLableItemVostarte.getShowLabelName().equals("匠心严选")) {
                        holder.strict_selection.setVisibility(View.VISIBLE);
                    }else {
                        holder.strict_selection.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
        }

        // The title indent depends on what sits on its first line: 55 dp for the grade badge plus
        // the hot tag, 30 dp for either one alone, and plain text with no span for neither.
        if (grade > 0) {
            name_count+=2;
            holder.tvZuanji.setVisibility(View.VISIBLE);
            holder.tvZuanji.setText(grade+"");
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(55,productView.getProductName()));
            }
            else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(getSpannableString(30,productView.getProductName()));
            }
        }
        else {
            holder.tvZuanji.setVisibility(View.GONE);
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(30,productView.getProductName()));
            }
            else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(productView.getProductName());
            }
        }
        /**推荐理由*/
        String topRecommendReason = productView.getTopRecommendReason();
        // A recommendation reason takes priority over the product sub-name. Here the literal text
        // "null" counts as absent, but the sub-name row is hidden only when the value is null or
        // empty.
        if (!TextUtils.isEmpty(topRecommendReason)&&!topRecommendReason.equals("null")){
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(productView.getTopRecommendReason());
        }else {
            if (TextUtils.isEmpty(productView.getProductSubName())) {
                holder.tvSubTitle.setVisibility(View.GONE);
            }
            else {
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                holder.tvSubTitle.setText(productView.getProductSubName());
            }
        }

        if (productView.isHasPreferential()){
            // Adds the same 2-character allowance as the grade badge, taking budget away from the
            // holiday and type-3 labels added later.
            name_count+=2;//优惠tag
            holder.getDiscountLayout(holder).setVisibility(View.VISIBLE);
        }else {
            holder.getDiscountLayout(holder).setVisibility(View.GONE);
        }

        // 标签类型2
        if (productListLableItemVos!=null&&productListLableItemVos.size()>0) {
            // Adds at most the first two type-2 labels, in list order. They are not limited by
            // name_count, so they can push it past 16 and block every holiday and type-3 label.
            int num = 0;
            for (int i = 0, len = productListLableItemVos.size(); i < len; i++) {
                ProductListLableItemVo productListLableItemVo = productListLableItemVos.get(i);
                if (productListLableItemVo.getShowLabelType() == 2) {
                    if (num < 2) {
                        num++;
                        String gradeName = productListLableItemVo.getShowLabelName();
                        name_count += gradeName.toCharArray().length; //记录长度
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(
                                mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),gradeName, mContext));
                    }
                }
            }
        }

        // 节假日
        List<String> holidayList = productView.getHolidayList();
        // Up to two holidays are added after the type-2 labels, each only if the budget is under
        // 16 before it is added, so the total can end above 16. For example, name_count 14 with
        // holidays of 3 and 2 characters adds the first (17) and skips the second. getHolidayList
        // must not return null, since size() is called on it.
        int num = 0;
        for (int x = 0; x < holidayList.size(); x++) {
            if (num<2 && name_count<16) {
                num++;
                String gradeName = holidayList.get(x);
                name_count += gradeName.toCharArray().length; //记录长度
                holder.llGradeLabels.addView(commonTool.getLabelTextView(
                        mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),gradeName, mContext));
            }
        }

        // 标签
        if (productListLableItemVos!=null&&productListLableItemVos.size()>0) {
            // Type-3 labels fill last: at most three, with the same check against 16 before each
            // one. All three label groups use the same text color resource.
            int count = 0;
            for (int j = 0,len = productListLableItemVos.size(); j<len; j++)
            {
                ProductListLableItemVo productListLableItemVo = productListLableItemVos.get(j);
                if (productListLableItemVo.getShowLabelType() == 3)
                {
                    if (count < 3 && name_count<16) {
                        count++;
                        String labelName = productListLableItemVo.getShowLabelName();
                        name_count += labelName.toCharArray().length; //记录长度
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(
                                mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),labelName, mContext));
                    }
                }
            }
        }

        List<Date> departureDates = productView.getDepartDateList();
        // Builds a prefix plus the first one or two departure dates as MM-dd, separated by a
        // comma, and stops after index 1. For example, 5 Jan, 9 Jan and 1 Feb give the prefix then
        // "01-05,01-09". An empty list leaves the text empty, and getDepartDateList must not
        // return null.
        String dateText="";
        if (departureDates.size()>0)
        {
            dateText="日期 ";
        }
        // SimpleDateFormat formats with the device's default time zone, so the month and day
        // follow local time.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        for (int d = 0; d < departureDates.size(); d++)
        {
            if (d == 1){
                dateText = dateText+",";
            }
            dateText = dateText+sdf.format(departureDates.get(d));
            if (d == 1) break;
        }

        int departureDateCount = departureDates.size();

        // A nationwide-departure product shows the shared string resource even if a begin city
        // name is set. Otherwise the card shows the city name with the departure suffix, or hides
        // the view if there is no name.
        if (productView.isNationalBeginCity()){
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        }else if (!TextUtils.isEmpty(productView.getBeginCityName())){
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(productView.getBeginCityName()+"出发");
        }else {
            holder.tvDepartCity.setVisibility(View.GONE);
        }

        // Requests the image at 100 by 150 dp, converted to pixels by the activity, and loads it
        // with corner radius 6 and the review-empty drawable as placeholder.
        String qiniuPicUrl=commonTool.spellQiniuPicSize(productView.getProductImage(), activity.dip2px(100), activity.dip2px(150));
        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext,qiniuPicUrl,holder.roundedImageView, R.drawable.icon_product_detail_user_review_empty,6);
        //角标
        List<ProductListMarkVo> productCornerMarkList = productView.getProductCornerMarkList();
        if (productCornerMarkList != null && productCornerMarkList.size() > 0){
            // Only the first corner mark is shown; any further entries are ignored.
            ProductListMarkVo productCornerMark = productCornerMarkList.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(productCornerMark.getCornerMarkName());
            // bg is a resource constant, so the != 0 check always passes. When the corner-mark
            // list is empty, the view is hidden.
            int bg = R.drawable.shape_fangxing_duijiao_round;
            if (bg != 0){
                holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(bg));
            }
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }
        int saledCount = productView.getSaleCount();
        int satisfaction = productView.getGoodValue();
        String productScore=productView.getProductScore();

        // A positive sold count gates the whole stats row. Satisfaction also needs a positive good
        // value, shown as a percentage.
        if (productView.getSaleCount()>0) {
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售" + saledCount + "人");
            if (productView.getGoodValue()>0){
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度" + satisfaction + "%");
            }else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }
            // The score is only shown inside the sold-count branch. When getSaleCount is 0,
            // tvProductScore is hidden too.
            if (productScore==null||productScore.equals("")){
                holder.tvProductScore.setVisibility(View.GONE);
            }else {
                holder.tvProductScore.setVisibility(View.VISIBLE);
                holder.tvProductScore.setText(productScore.concat("分"));
            }
        }else {
            holder.tvSold.setVisibility(View.GONE);
            holder.tvSatisfaction.setVisibility(View.GONE);
            holder.tvProductScore.setVisibility(View.GONE);
        }

        // These getters must return non-null strings, since isEmpty is called on each one
        // directly; the text "null" is treated like an empty value.
        String jingdian = productView.getScenicStatistics();
        String zhusu = productView.getAccommodationStatistics();
        String food = productView.getMealsStatistics();

        // The outer container shows when at least one of the scenic, accommodation or meal texts
        // is present. Each of the three rows is then shown or hidden on its own.
        if ((!jingdian.isEmpty()&&!jingdian.equals("null"))||(!zhusu.isEmpty()&&!zhusu.equals("null"))||(!food.isEmpty()&&!food.equals("null"))){
            holder.llStructInfo.setVisibility(View.VISIBLE);
            if (!jingdian.isEmpty()&&!jingdian.equals("null")) {
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(jingdian);
            }else {
                holder.llJingdianInfo.setVisibility(View.GONE);
            }
            if (!zhusu.isEmpty()&&!zhusu.equals("null")) {
                holder.llZhusuInfo.setVisibility(View.VISIBLE);
                holder.tvZhuxu.setText(zhusu);
            }else {
                holder.llZhusuInfo.setVisibility(View.GONE);
            }
            if (!food.isEmpty()&&!food.equals("null")) {
                holder.llFoodInfo.setVisibility(View.VISIBLE);
                holder.tvFood.setText(food);
            }else {
                holder.llFoodInfo.setVisibility(View.GONE);
            }
        }else {
            holder.llStructInfo.setVisibility(View.GONE);
        }
        /**明星爆款*/
        if (productView.getShowAycmsLabelList() != null && !productView.getShowAycmsLabelList().isEmpty()
                && productView.getShowAycmsLabelList().get(0) != null &&
                productView.getShowAycmsLabelList().get(0).getShowLabelName().equals("明星爆款")){
            ViewHolder.getPopStarImage(holder).setVisibility(View.VISIBLE);
        }else {
            ViewHolder.getPopStarImage(holder).setVisibility(View.GONE);
        }

        // The listener is looked up at click time, so a null listener is tolerated. The click
        // passes the position captured when this holder was last bound, along with the image view
        // and the whole card.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemClickListener(DangdiAdapter.this) != null) {
                    getItemClickListener(DangdiAdapter.this).onItemClick(position,holder.roundedImageView,itemView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the caller's list live, because the adapter keeps the same reference;
        // changes to that list need a notify call before they appear.
        return ProductList.size();
    }
    /**
     * Static accessor for the click listener, which is null if the constructor was given null.
     */
    public static IRecyclerOnItemClick getItemClickListener(DangdiAdapter adapter) {
        return adapter.iRecyclerOnItemClick;
    }

    /**
     * Looks up the child views of list_item_quanbu_new once per holder, so binds do not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView roundedImageView;
        public TextView tvProductTypeTitle, tvTitle, tvSubTitle, tvDepartCity, tvSupplier,tvSold,tvSatisfaction,tvProductScore
                , tvRecommendCity, tvZuanji, tvQuanbuHot,tvPrice,tvAircity,tvQiangProduct,tvQiangType,tvQiangPrice,tvJingdian,tvZhuxu,tvFood;
        public LinearLayout llGradeLabels,llRecommendCity,llAirCustomize,llStructInfo,llJingdianInfo,llZhusuInfo,llFoodInfo;
        public RelativeLayout rlQiangyouhui,rlAirSearch,rlCustomMade;
        public View vTag,vTagTop;
        public ImageView strict_selection, iv_supplier;
        /**
         * These two are private and reached through the static accessors below.
         */
        private ImageView iv_pop_star;
        private LinearLayout ll_discount;
        public ViewHolder(View view ) {
            super(view);
            mView = view;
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
            tvSatisfaction=view.findViewById(R.id.tv_search_satisfaction);
            tvProductScore=view.findViewById(R.id.tv_search_score);
            tvSold=view.findViewById(R.id.tv_total_sold);
            strict_selection=view.findViewById(R.id.strict_selection);
            iv_supplier=view.findViewById(R.id.iv_supplier);
            iv_pop_star=view.findViewById(R.id.iv_pop_star);
            ll_discount=view.findViewById(R.id.ll_discount);
        }

        public static ImageView getPopStarImage(ViewHolder holder) {
            return holder.iv_pop_star;
        }

        public static LinearLayout getDiscountLayout(ViewHolder holder) {
            return holder.ll_discount;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the item root's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }

    private List<ProductView> ProductList;
    private IRecyclerOnItemClick iRecyclerOnItemClick;

    /**
     * Keeps references to the context, which must be a TabLayoutActivity, the product list and the
     * click listener; none of them is copied.
     */
    public DangdiAdapter(Context context, List<ProductView> productList, IRecyclerOnItemClick iRecyclerOnItemClick) {
        mContext = context;
        ProductList = productList;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }
}
