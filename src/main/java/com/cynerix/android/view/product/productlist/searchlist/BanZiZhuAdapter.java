/*
 * A RecyclerView adapter that binds ProductView entries to list_item_banzizhu rows. Each bind
 * fills in the title, subtitle, price, departure dates and city, a thumbnail loaded through the
 * hosting BaseActivity, a corner-mark tag, and a label row rebuilt from nothing. Labels go in a
 * fixed order: type-5 labels, grade, discount, up to two type-2 labels, then holiday and type-3
 * labels only while a running character count stays under 16. A recommended-city header is shown
 * for the first product bound that has a recommended city name, and that product is flagged so it
 * keeps the header. Row clicks go to the IRecyclerOnItemClick given at construction.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListLableItemVo;
import com.cynerix.android.model.productlist.ProductListMarkVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.IRecyclerOnItemClick;
import com.cynerix.aoyouframework.widget.FilletImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BanZiZhuAdapter extends RecyclerView.Adapter<BanZiZhuAdapter.ViewHolder> {
    private List<ProductView> ProductList;
    private Context mContext;
    /**
     * Starts true and is cleared the first time a header is newly shown. Nothing here resets it,
     * so only one product per adapter instance gets flagged through the city-name test.
     */
    private boolean isFirst = true;
    /**
     * Read at click time through getItemClickListener, so it is always the listener passed to the
     * constructor.
     */
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    public BanZiZhuAdapter(Context context, List<ProductView> data, IRecyclerOnItemClick onItemClick) {
        this.mContext = context;
        this.ProductList = data;
        iRecyclerOnItemClick = onItemClick;
    }

    /**
     * Caches every child view of a row so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvDepartCity;
        public TextView tvProductTypeTitle;
        public TextView tvTitle;
        public TextView tvSubTitle;
        public TextView tvPrice;
        public TextView tvDepartDates;
        public FilletImageView roundedImageView;
        public LinearLayout llGradeLabels;
        public TextView tvSearchHot;
        public LinearLayout llRecommendCity;
        public TextView tvRecommendCity;
        public View vTag;
        public View vTagTop;
        public RelativeLayout rlSearchAir;
        public TextView tvAircity;
        public TextView tvAircityChooseCity;
        public TextView tvSubGoAir;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvDepartCity = (TextView) view.findViewById(R.id.depart_city);
            tvProductTypeTitle = (TextView) view.findViewById(R.id.tv_product_type_title);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
            tvPrice = (TextView) view.findViewById(R.id.price);
            tvDepartDates = (TextView) view.findViewById(R.id.tv_depart_dates);
            roundedImageView = (FilletImageView) view.findViewById(R.id.iv_icon);
            llGradeLabels = (LinearLayout) view.findViewById(R.id.ll_grade_labels);
            tvSearchHot = (TextView) view.findViewById(R.id.tv_search_hot);
            llRecommendCity = (LinearLayout) view.findViewById(R.id.ll_recommend_city);
            tvRecommendCity = (TextView) view.findViewById(R.id.tv_recommend_city);
            vTag = view.findViewById(R.id.v_tag);
            vTagTop = view.findViewById(R.id.v_tag_top);
            rlSearchAir = (RelativeLayout) view.findViewById(R.id.rl_search_air);
            tvAircity = (TextView) view.findViewById(R.id.tv_aircity);
            tvAircityChooseCity = (TextView) view.findViewById(R.id.tv_aircity_choose_city);
            tvSubGoAir = (TextView) view.findViewById(R.id.tv_sub_go_air);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets the layout's parameters come from
        // the parent while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_banzizhu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is read directly.
        return this.ProductList.size();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final View view = holder.mView;
        ProductView product = this.ProductList.get(position);
        // On every bind the top tag is reset to visible and the air block to hidden, before the
        // header logic below may hide vTagTop.
        if (product.isCanShowAir()) {
            product.getAirportBeanVo();
            product.getList();

            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.rlSearchAir.setVisibility(View.GONE);

        } else {
            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.rlSearchAir.setVisibility(View.GONE);
        }
        String recommendCityName = product
                .getRecommendCityName();
        // The header shows when the name is non-empty, is not the literal string "null" and no
        // header has been shown yet, or when the product was flagged earlier. The flag lets a
        // product scrolled back into view keep its header after isFirst is false.
        if (((!TextUtils.isEmpty(recommendCityName)
                && !recommendCityName.equals("null") && isFirst) || product
                .isShowRecommendTitle())) {// 需要显示
            isFirst = false;
            product.setShowRecommendTitle(true);
            // The top tag is hidden while the header is shown.
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("\u63a8\u8350"
                    + product.getRecommendCityName()
                    + "\u51fa\u53d1\u7684\u4ea7\u54c1");
        } else {
            holder.llRecommendCity.setVisibility(View.GONE);
            // When isCanShowAir is true, vTagTop was already set visible above.
            if (!product.isCanShowAir()) {
                holder.vTagTop.setVisibility(View.VISIBLE);
            }
        }
        // vTag shows only on the last row. For example, with 5 products, position 4 gives 5 == 5.
        // Both branches are needed because holders are recycled.
        if (ProductList.size() == position + 1) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }

        // Top-recommended products show the hot tag and prefix the name with a fixed lead-in. The
        // subtitle prefers the recommend reason and falls back to the sub name when the reason is
        // empty or "null".
        if (product.isTopRecommendProduct()) {
            holder.tvSearchHot.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("\u3000   " + product.getProductName());
            String topRecommendReason = product.getTopRecommendReason();
            if (!TextUtils.isEmpty(topRecommendReason)
                    && !topRecommendReason.equals("null")) {
                holder.tvSubTitle.setText(product
                        .getTopRecommendReason());
            } else {
                holder.tvSubTitle.setText(product
                        .getProductSubName());
            }
        } else {
            holder.tvSearchHot.setVisibility(View.GONE);
            holder.tvTitle.setText(product.getProductName());
            holder.tvSubTitle.setText(product.getProductSubName());
        }

        holder.tvPrice.setText(product.getSalePrice());

        int hotCount = 0;
        int productGrade = product.getProductGrade();

        // Clearing is required because a recycled holder would otherwise pile up labels from
        // earlier products.
        holder.llGradeLabels.removeAllViews();
        CommonTool commonTool = new CommonTool();
        List<ProductListLableItemVo> showLabelList = product
                .getShowLabelList();
        // maxLength adds up the characters of labels added so far, with grade and discount each
        // counted as 2. It only limits holiday and type-3 labels, and it is checked before a label
        // is added, so the total can pass 16. For example, at 14 a five-character holiday is still
        // added, giving 19, and then no more.
        int maxLength = 0;
        String productGradeStr = "";
        String lableName = "";
        int charLength = 0;
        if (showLabelList != null && showLabelList.size() > 0) {

            for (int i = 0, len = showLabelList.size(); i < len; i++) {
                ProductListLableItemVo lableItemVo = showLabelList.get(i);
                // Type-5 labels have no count limit; names that are empty or "null" are skipped.
                if (lableItemVo.getShowLabelType() == 5) {
                    lableName = lableItemVo.getShowLabelName();
                    if (!TextUtils.isEmpty(lableName)
                            && !lableName.equals("null")) {
                        charLength = lableName.toCharArray().length;
                        maxLength = maxLength + charLength;
                        holder.llGradeLabels
                                .addView(commonTool.getLabelTextView(
                                        mContext.getResources()
                                                .getColor(
                                                        R.color.adaptation_four_ff3a50),
                                        lableName, mContext));
                    }
                }

            }
        }

        // The grade label is the number followed by a fixed suffix, counted as 2 characters
        // whatever its real length.
        if (productGrade > 0) {
            maxLength = maxLength + 2;
            productGradeStr = productGrade + "\u94bb";
            holder.llGradeLabels.addView(commonTool.getLabelTextView(
                    mContext.getResources().getColor(
                            R.color.adaptation_four_fda403), productGradeStr,
                    mContext));
        }

        // The discount label is also counted as 2 characters toward the limit.
        if (product.isHasPreferential()) {
            // 有优惠
            maxLength = maxLength + 2;
            holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext
                            .getResources().getColor(R.color.adaptation_four_ff3a50),
                    "\u4f18\u60e0", mContext));
        }

        // 循环添加热卖
        if (showLabelList != null && showLabelList.size() > 0) {
            // Takes at most two type-2 labels with non-empty names, in list order. These are not
            // checked against maxLength but do add to it.
            for (int i = 0, len = showLabelList.size(); i < len; i++) {

                ProductListLableItemVo lableItemVo = showLabelList.get(i);
                if (lableItemVo.getShowLabelType() == 2) {
                    if (hotCount < 2 && !TextUtils.isEmpty(lableItemVo.getShowLabelName())) {
                        hotCount++;
                        lableName = lableItemVo.getShowLabelName();
                        charLength = lableName.toCharArray().length;

                        maxLength = maxLength + charLength;

                        holder.llGradeLabels.addView(commonTool
                                .getLabelTextView(
                                        mContext.getResources().getColor(
                                                R.color.adaptation_four_6ecf93),
                                        lableName, mContext));

                    }
                }
            }
        }

        // getHolidayList must not return null. At most two holiday names are added, each only
        // while maxLength is below 16.
        List<String> holidayList = product
                .getHolidayList();
        int holidaySize = holidayList.size();
        int homeNum = 0;
        for (int i = 0; i < holidaySize; i++) {
            if (homeNum < 2 && maxLength < 16) {
                homeNum++;
                lableName = holidayList.get(i);
                charLength = lableName.toCharArray().length;
                maxLength = maxLength + charLength;
                holder.llGradeLabels.addView(commonTool.getLabelTextView(
                        mContext.getResources().getColor(
                                R.color.adaptation_four_5fc579), holidayList.get(i),
                        mContext));

            }
        }

        // At most three type-3 labels with non-empty names, each under the same limit. featureNum,
        // homeNum and hotCount are separate caps.
        if (showLabelList != null && showLabelList.size() > 0) {
            int featureNum = 0;
            for (int i = 0, len = showLabelList.size(); i < len; i++) {
                ProductListLableItemVo lableItemVo = showLabelList
                        .get(i);
                if (lableItemVo.getShowLabelType() == 3) {
                    if (featureNum < 3 && maxLength < 16 && !TextUtils.isEmpty(lableItemVo.getShowLabelName())) {
                        featureNum++;
                        lableName = lableItemVo.getShowLabelName();
                        charLength = lableName.toCharArray().length;
                        maxLength = maxLength + charLength;
                        holder.llGradeLabels.addView(commonTool
                                .getLabelTextView(
                                        mContext.getResources().getColor(
                                                R.color.adaptation_four_666666),
                                        lableName, mContext));
                    }
                }
            }
        }

        // Shows the prefix, the first date and, after a comma, the second date, with "..." when
        // there are more. For example, Mar 5, Mar 9 and Apr 1 give "日期 03-05,03-09...". An empty
        // list gives empty text, and the list must not be null.
        String dateText = "";
        List<Date> departDateList = product
                .getDepartDateList();
        if (departDateList.size() > 0) {
            dateText = "日期 ";
        }

        // SimpleDateFormat uses the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        for (int i = 0; i < departDateList.size(); i++) {
            // The loop stops after index 1, so at most two dates are formatted.
            if (i == 1) {
                dateText += ",";
            }
            dateText += dateFormat.format(departDateList.get(i));
            if (i == 1) {
                break;
            }
        }

        if (departDateList.size() > 2) {
            dateText += "...";
        }

        holder.tvDepartDates.setText(dateText);

        // The nationwide flag wins. Otherwise the begin city name plus a fixed suffix is shown,
        // and an empty name hides the view.
        if (product.isNationalBeginCity()) {// 全国出发显示全国出发
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else {
            if (!TextUtils.isEmpty(product.getBeginCityName())) {
                holder.tvDepartCity.setVisibility(View.VISIBLE);
                holder.tvDepartCity.setText(product
                        .getBeginCityName() + "\u51fa\u53d1");
            } else {
                holder.tvDepartCity.setVisibility(View.GONE);
            }

        }

        // The cast needs the adapter's context to be a BaseActivity, or it throws
        // ClassCastException. The thumbnail size is 80dp converted to pixels for width and height
        // and passed to spellQiniuPicSize to build the URL, with seach_priduct_list_defult as the
        // placeholder.
        final BaseActivity context = (BaseActivity) mContext;
        // 加载图片
        String imgUrl = new CommonTool().spellQiniuPicSize(
                product.getProductImage(), context.dip2px(80),
                context.dip2px(80));
        context.loadImage(imgUrl, holder.roundedImageView,
                R.drawable.seach_priduct_list_defult);

        // Only the first corner mark is used. The background changes only when
        // getProductTypeBackground returns a non-zero id; otherwise the view keeps its current
        // background, which may come from a recycled row.
        List<ProductListMarkVo> markList = product.getProductCornerMarkList();
        if (markList != null && markList.size() > 0) {

            ProductListMarkVo mark = markList.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(mark.getCornerMarkName());
            int bgResId = CommonTool.getProductTypeBackground(mark
                    .getCornerMarkID());
            if (bgResId != 0) {
                holder.tvProductTypeTitle.setBackground(mContext
                        .getResources().getDrawable(bgResId));
            }
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, capturing this bind's position, the holder's image
        // view and the row view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItemClickListener(BanZiZhuAdapter.this).onItemClick(position, holder.roundedImageView, view);
            }
        });

    }

    /**
     * A static accessor for the adapter's listener, used by the click handler inside
     * onBindViewHolder.
     */
    public static IRecyclerOnItemClick getItemClickListener(BanZiZhuAdapter adapter) {
        return adapter.iRecyclerOnItemClick;
    }

}
