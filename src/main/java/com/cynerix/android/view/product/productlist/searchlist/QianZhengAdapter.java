/*
 * Binds a list of product records to the rows of a visa product search list, one inflated row per
 * record. The view holder finds each child view once, and onBindViewHolder fills them and sets
 * their visibility from the product's fields. It also reads discount data and helpers from the
 * hosting TabLayoutActivity. A label budget counted in characters runs through the label section:
 * the supplier and grade parts add to it, and the holiday and tail labels are added only while it
 * stays under 16. The isFirst flag on the adapter, together with a flag written back onto each
 * product, limits the recommended-departure-city header to the first product that carries a city
 * name. Row taps are passed to the supplied IRecyclerOnItemClick.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QianZhengAdapter extends RecyclerView.Adapter<QianZhengAdapter.ViewHolder>{

    /**
     * Used for inflating resources, colours and labels; onBindViewHolder also casts it to
     * TabLayoutActivity.
     */
    private Context mContext;
    /**
     * Kept by reference, so getItemCount and onBindViewHolder read whatever the caller's list
     * holds at the time.
     */
    private List<ProductView> ProductList;
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    /**
     * Starts true and turns false the first time a product with a usable recommend city name is
     * bound. After that no other product can claim the recommend header.
     */
    private boolean isFirst=true;

    public QianZhengAdapter(Context context, List<ProductView> list, IRecyclerOnItemClick iRecyclerOnItemClick) {
        this.mContext = context;
        this.ProductList = list;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }


    /**
     * Holds the row's child views, found once when the row is inflated, so rebinding a recycled
     * row does not search the hierarchy again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvDepartCity;
        public TextView tvProductTypeTitle;
        public TextView tvTitle;
        public TextView tvQuanbuHot;
        public TextView tvZuanji;
        public TextView tvVisaType;
        public TextView tvVisaTime;
        public TextView tvSupplier;
        public ImageView iv_supplier;
        public ImageView strict_selection;
        public LinearLayout llStructInfo;
        public LinearLayout llVisaTypeInfo;
        public LinearLayout llVisaHanleTime;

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

        public TextView tvSatisfaction;
        public TextView tvProductScore;
        public TextView tvSold;

        /**
         * The ids come from list_item_qianzheng_new; a field stays null if its id is not in that
         * layout.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvDepartCity=view.findViewById(R.id.depart_city);
            tvProductTypeTitle=view.findViewById(R.id.tv_product_type_title);
            tvTitle=view.findViewById(R.id.tv_title);
            tvQuanbuHot=view.findViewById(R.id.tv_quanbu_hot);
            tvZuanji=view.findViewById(R.id.tv_zuanji);
            tvSubTitle=view.findViewById(R.id.tv_sub_title);
            tvSupplier=view.findViewById(R.id.tv_supplier);
            strict_selection=view.findViewById(R.id.strict_selection);
            iv_supplier=view.findViewById(R.id.iv_supplier);
            llStructInfo=view.findViewById(R.id.ll_struct_info);
            llVisaTypeInfo=view.findViewById(R.id.ll_qianzheng_type_desc);
            llVisaHanleTime=view.findViewById(R.id.ll_visa_handle_time);
            tvVisaType=view.findViewById(R.id.tv_qianzheng_type_name);
            tvVisaTime=view.findViewById(R.id.tv_visa_time);

            tvPrice=view.findViewById(R.id.price);
            roundedImageView=view.findViewById(R.id.iv_icon);
            llGradeLabels=view.findViewById(R.id.ll_grade_labels);
            llRecommendCity=view.findViewById(R.id.ll_recommend_city);
            tvRecommendCity=view.findViewById(R.id.tv_recommend_city);
            vTag=view.findViewById(R.id.v_tag);
            vTagTop=view.findViewById(R.id.v_tag_top);
            llAirCustomize=view.findViewById(R.id.ll_air_customize);
            rlCustomMade=view.findViewById(R.id.rl_custom_made);
            rlQiangyouhui=view.findViewById(R.id.rl_Qiang_youhui);
            rlAirSearch=view.findViewById(R.id.rl_search_air);
            tvAircity=view.findViewById(R.id.tv_aircity);
            tvQiangProduct=view.findViewById(R.id.tv_qiang_product);
            tvQiangType=view.findViewById(R.id.tv_qiang_type);
            tvQiangPrice=view.findViewById(R.id.tv_qiang_price);

            tvSatisfaction = view.findViewById(R.id.tv_search_satisfaction);
            tvProductScore = view.findViewById(R.id.tv_search_score);
            tvSold = view.findViewById(R.id.tv_total_sold);

        }

    }



    @Override
    public QianZhengAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot uses the parent's layout params but lets RecyclerView
        // attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_qianzheng_new, parent, false);
        return new QianZhengAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ProductList.size();
    }

    @Override
    public void onBindViewHolder(final QianZhengAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final View itemView = holder.mView;
        // Requires the adapter's context to be a TabLayoutActivity; any other context throws
        // ClassCastException here.
        final TabLayoutActivity activity=(TabLayoutActivity) mContext;


        final ProductView product = ProductList.get(position);

        //自定义aircard
        if(product.isCanShowAir()){
            // The custom-made card opens a fixed web page in OldWapTempActivity, passed through
            // the "url" extra.
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接打开wap网页
                    Intent intent = new Intent(activity, OldWapTempActivity.class);
                    String url="https://m.shop.example/custom.html";
                    intent.putExtra("url",url);
                    activity.startActivity(intent);
                }
            });
            //初始化
            java.util.List requestUrl;
            // Both branches read product.getList() and hide the airport search row; only the null
            // or empty check on the airport object differs.
            Object AirportBeanVoStr=product.getAirportBeanVo();
            if(AirportBeanVoStr!=null &&!AirportBeanVoStr.toString().isEmpty()){
                requestUrl= product.getList();
                holder.rlAirSearch.setVisibility(View.GONE);
            }else{
                requestUrl= product.getList();
                holder.rlAirSearch.setVisibility(View.GONE);
            }
            // The discount row is shown only when the activity allows it. In that case the top
            // divider is hidden, because the air customise block sits above the row instead.
            if (activity.getIsShowQiangyouhui()){
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A positive discount price shows a "特价" tag, the type name and the price, and a
                // tap opens the activity's product href. Otherwise a generic tag is shown and a
                // tap opens QiangMainActivity.
                if(activity.getQiangDiscountPrice()>0){
                    //展示特价数据
                    TextLabelHelper.appendLabelText(activity,new StringBuilder(),"特价",holder.tvQiangProduct);
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
                    // For example, a discount price of 199 is shown as "¥199".
                    holder.tvQiangPrice.setText("¥"+activity.getQiangDiscountPrice());
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //直接打开wap网页
                            Intent intent = new Intent(activity, OldWapTempActivity.class);
                            intent.putExtra("url",activity.getQiangProductHref());
                            activity.startActivity(intent);
                        }
                    });
                }else{
                    TextLabelHelper.appendLabelText(activity,new StringBuilder(),"特价旅游",holder.tvQiangType);
                    //跳转到抢优惠搜索页
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                }
            }else{
                holder.vTagTop.setVisibility(View.VISIBLE);
                holder.llAirCustomize.setVisibility(View.GONE);
            }
        }else{
            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.llAirCustomize.setVisibility(View.GONE);
        }

        //推荐出发城市
        String RecommendCityName=product.getRecommendCityName();
        // Because && binds tighter than ||, this reads as (name present, not the text "null", and
        // isFirst) or product.isShowRecommendTitle(). So the first qualifying product gets the
        // header, and later rebinds of that same product keep it through its own flag.
        if (!TextUtils.isEmpty(RecommendCityName)&&!RecommendCityName.equals("null")&&isFirst || product.isShowRecommendTitle()){
            isFirst=false;
            // Writing the flag onto the product keeps the header on this record when its row is
            // rebound after scrolling, even though isFirst is now false.
            product.setShowRecommendTitle(true);
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("推荐"+product.getRecommendCityName()+"出发的产品");
        }else{
            holder.llRecommendCity.setVisibility(View.GONE);
            // When the product can show the air card, vTagTop is left as the air block set it
            // above.
            if (!product.isCanShowAir())
            holder.vTagTop.setVisibility(View.VISIBLE);
        }
        //底部被遮罩全部展现
        if (ProductList.size() == (position + 1)) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }


        //价格
        holder.tvPrice.setText(product.getSalePrice());
        //等级和供应商
        int productGrade = product.getProductGrade();
        // Clears the labels added by an earlier bind of this recycled row before new ones are
        // added below.
        holder.llGradeLabels.removeAllViews();
        CommonTool commonTool=new CommonTool();
        List<ProductListLableItemVo> showLabelList = product.getShowLabelList();

        // Counts the characters already used on the label line: the supplier name, 2 for the grade
        // badge, and the grade label names. The holiday and tail label loops stop adding while
        // this is at 16 or more.
        int lableLength=0;
        // The three supplier views are hidden first, then shown again only by a matching type 5 or
        // type 6 entry, so a list without those types leaves them hidden.
        if (showLabelList != null && showLabelList.size() > 0) {
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
            int size = showLabelList.size();
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo labelVo = showLabelList.get(i);
                //供应商切换 不要多余的供应商
                if ( labelVo.getShowLabelType() == 5 ) {
                    //供应商的字数
                    String showLabelName=labelVo.getShowLabelName();
                    if (TextUtils.isEmpty(showLabelName)||showLabelName.equals("null")){
                        holder.tvSupplier.setVisibility(View.GONE);
                    }else{
                        lableLength+=showLabelName.toCharArray().length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // One particular supplier name is shown as the iv_supplier image instead
                        // of text.
                        if (showLabelName.equals("中青旅自营")){
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);
                        }else {
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setText(showLabelName);
                        }


                    }
                }
                //匠心严选 显示隐藏
                if (labelVo.getShowLabelType() == 6) {
                    if (labelVo.getShowLabelName().equals("匠心严选")){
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

        // A positive grade adds 2 to the label budget and shows the grade number. The title's
        // first line is then indented 55dp when the hot tag also shows, or 30dp when only one tag
        // shows. With no grade and no hot tag, the title is plain text.
        if (productGrade > 0){
            lableLength+=2;
            holder.tvZuanji.setVisibility(View.VISIBLE);
            holder.tvZuanji.setText(productGrade+"");
            if (product.isTopRecommendProduct()){
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(55,product.getProductName()));
            }else{
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(getSpannableString(30,product.getProductName()));
            }
        }else{
            holder.tvZuanji.setVisibility(View.GONE);
            if (product.isTopRecommendProduct()){
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getSpannableString(30,product.getProductName()));
            }else{
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(product.getProductName());
            }
        }

        //副标题
        String TopRecommendReason=product.getTopRecommendReason();
        // The recommend reason wins over the product sub-name. The text "null" is treated the same
        // as empty.
        if (!TextUtils.isEmpty(TopRecommendReason) && !TopRecommendReason.equals("null")){
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(product.getTopRecommendReason());
        }else{
            if (TextUtils.isEmpty(product.getProductSubName())){
                holder.tvSubTitle.setVisibility(View.GONE);
            }else{
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                holder.tvSubTitle.setText(product.getProductSubName());
            }
        }

        //签证
        String VisaTypeText = product.getVisaTypeText();
        String VisaValidDate = product.getVisaValidDate();
        // The visa block is hidden only when both the type text and the valid date are empty or
        // "null".
        if ((VisaTypeText.isEmpty()||VisaTypeText.equals("null"))&&(VisaValidDate.isEmpty()||VisaValidDate.equals("null"))){
            holder.llStructInfo.setVisibility(View.GONE);
        }else {
            holder.llStructInfo.setVisibility(View.VISIBLE);
            if ((VisaTypeText.isEmpty()) || (VisaTypeText.equals("null"))){
                holder.llVisaTypeInfo.setVisibility(View.GONE);
            }else {
                holder.llVisaTypeInfo.setVisibility(View.VISIBLE);
                holder.tvVisaType.setText(VisaTypeText);
            }

            // The validity date is written into tvSubTitle with a prefix, replacing the subtitle
            // chosen above. When the date is missing, the subtitle is hidden even if a reason or
            // sub-name was set.
            if (VisaValidDate.isEmpty() || VisaValidDate.equals("null")){
                holder.tvSubTitle.setVisibility(View.GONE);
            }else {
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                holder.tvSubTitle.setText("有效时间 "+VisaValidDate);
            }
        }

        //等级标签试试
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            int count = 0;
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo labelVo = showLabelList.get(i);
                //type=2，是等级标签
                if ( labelVo.getShowLabelType() == 2&&count<2) {
                    count++;
                    //等级的字数
                    View gradelabel=commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),labelVo.getShowLabelName(),mContext);
                    lableLength+=labelVo.getShowLabelName().toCharArray().length;
                    holder.llGradeLabels.addView(gradelabel);
                }
            }
        }

        //节日标签
        List<String> holidaylabel = product.getHolidayList();
        int count = 0;
        // At most two holiday labels are added. The budget is checked before each one is added, so
        // it can end above 16. For example, at 14 characters a 3-character label is added, the
        // total becomes 17, and later labels are skipped.
        for (int i = 0; i < holidaylabel.size(); i++) {
            if(count < 2 && lableLength < 16){
                count++;
                View gradelabel=commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),holidaylabel.get(i),mContext);
                lableLength+=holidaylabel.get(i).toCharArray().length;
                holder.llGradeLabels.addView(gradelabel);
            }
        }


        //开始算尾标签
        if (showLabelList != null && showLabelList.size() > 0) {
            int size = showLabelList.size();
            int count3 = 0;
            for (int i = 0; i < size; i++) {
                ProductListLableItemVo labelVo = showLabelList.get(i);
                //type=3，是尾标
                if ( labelVo.getShowLabelType() == 3 && count3<3 && lableLength<16) {
                    count3++;
                    //尾标的字数
                    View gradelabel=commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),labelVo.getShowLabelName(),mContext);
                    lableLength+=labelVo.getShowLabelName().toCharArray().length;
                    holder.llGradeLabels.addView(gradelabel);
                }
            }
        }

        //出发日期
        List<Date> DepartDateList = product.getDepartDateList();
        // The prefix is added only when there is at least one date, so an empty list leaves the
        // string empty.
        String DepartDatestr="";
        if (DepartDateList.size() > 0){
            DepartDatestr="日期 ";
        }
        // Formats dates as month-day using the device's default locale and time zone.
        SimpleDateFormat sdnf = new SimpleDateFormat("MM-dd");
        // Keeps at most two dates. The comma is added before the second date and the loop breaks
        // right after it, so dates 3 May and 10 May give "日期 05-03,05-10".
        for (int i=0;i<DepartDateList.size();i++){
            if (i==1)  DepartDatestr+= ",";
            DepartDatestr=DepartDatestr+sdnf.format(DepartDateList.get(i));
            if (i==1) break;
        }

        if (DepartDateList.size()>2) {

        }


        // A nationwide departure shows a shared string resource. Otherwise the delivery city text
        // is shown if it is not empty, and the view is hidden if it is.
        if (product.isNationalBeginCity()) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else {
            if (!TextUtils.isEmpty(product.getDeliveryCityText())){
                holder.tvDepartCity.setVisibility(View.VISIBLE);
                holder.tvDepartCity.setText(product.getDeliveryCityText());
            }else{
                holder.tvDepartCity.setVisibility(View.GONE);
            }
        }

        //产品图片
        String productImage = product.getProductImage();
        // The 160x120 dp thumbnail size is converted to pixels and passed to
        // CommonTool.spellQiniuPicSize, which adds it to the image URL.
        int width=activity.dip2px(160);
        int height=activity.dip2px(120);
        String newpictureUrl=commonTool.spellQiniuPicSize(productImage,width,height);
        // Glide loads the sized URL with corner radius 6 and shows the placeholder drawable until
        // the image loads.
        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext,newpictureUrl, holder.roundedImageView, R.drawable.icon_product_detail_user_review_empty, 6);

        //左上角产品类型
        List<ProductListMarkVo> productCornerMarkList = product.getProductCornerMarkList();
        if (productCornerMarkList!=null && productCornerMarkList.size()>0){
            // Only the first corner mark is shown. When the list is empty the title view is
            // hidden.
            ProductListMarkVo productListMarkVo = productCornerMarkList.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(productListMarkVo.getCornerMarkName());
            int icon = R.drawable.shape_fangxing_duijiao_round;
            if (icon!=0) holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(icon));
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }

        //排序字段
        int saleCount = product.getSaleCount();
        int goodValue = product.getGoodValue();
        String productScore = product.getProductScore();
        // The sold count, satisfaction and score are shown only when the sale count is positive.
        // For example, 120 sales show "已售120人". With zero sales, all three are hidden even if a
        // score exists.
        if (product.getSaleCount() > 0){
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售"+saleCount+"人");
            if (product.getGoodValue()>0){
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度"+goodValue+"%");
            }else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }
            // The score is shown with a "分" suffix only when it is neither null nor an empty
            // string.
            if (productScore != null && !productScore.equals("")) {
                holder.tvProductScore.setVisibility(View.VISIBLE);
                holder.tvProductScore.setText(productScore+"分");
            } else {
                holder.tvProductScore.setVisibility(View.GONE);
            }
        } else {
            holder.tvSold.setVisibility(View.GONE);
            holder.tvSatisfaction.setVisibility(View.GONE);
            holder.tvProductScore.setVisibility(View.GONE);
        }

        //点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, together with the image view and the
                // row view, to the caller's handler.
                iRecyclerOnItemClick.onItemClick(position,holder.roundedImageView,itemView);
            }
        });
    }



    // 首行缩进，给标题前面的标签留出位置
    private SpannableString getSpannableString(int left,String content) {
        // Wraps the text in a span, so content must be non-null; an empty string produces an empty
        // span.
        SpannableString spannableString= new SpannableString(content);
        // Converts the dp value to pixels for the first-line indent. Lines after the first get 0
        // indent, so only the first line makes room for the tags drawn over the title.
        LeadingMarginSpan.Standard linespan = new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext,left), 0);
        spannableString.setSpan(linespan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
