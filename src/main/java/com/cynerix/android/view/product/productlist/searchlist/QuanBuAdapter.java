/*
 * Binds a list of product rows into one card layout for a RecyclerView inside a TabLayoutActivity.
 * Each bind resets every conditional view both ways because holders are recycled. The title's
 * first-line indent and the label row both depend on which badges are shown. A running character
 * budget decides how many text labels fit. One flag shared across binds lets only the first row
 * with a recommended city carry the city header. Row taps are forwarded to the
 * IRecyclerOnItemClick given to the constructor.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import static com.cynerix.android.view.product.productlist.searchlist.QuanBuAdapter.ViewHolder.*;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListLableItemVo;
import com.cynerix.android.model.productlist.ProductListMarkVo;
import com.cynerix.android.util.ALog;
import com.cynerix.android.util.GlideUtils;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.IRecyclerOnItemClick;
import com.cynerix.android.view.moneychange.TextLabelHelper;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ScreenUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Each row is drawn from the ProductView at the same index. The adapter keeps no per-row state
 * apart from the isFirst flag and the flag it writes back into the beans.
 */
public class QuanBuAdapter extends RecyclerView.Adapter<QuanBuAdapter.ViewHolder> {
    /**
     * Stays true until the first bind that shows the recommend-city header. After that, only rows
     * whose bean is already flagged show the header.
     */
    private boolean isFirst = true;
    /**
     * Receives row taps. It is called from the listener that onBindViewHolder sets on each row
     * view.
     */
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    private Context    mContext;
    /**
     * Holds the caller's list by reference, so later changes to it show up here once the caller
     * notifies the adapter.
     */
    private List<ProductView> ProductList;


    /**
     * The context is later cast to TabLayoutActivity in onBindViewHolder, so it must be that
     * activity or binding throws ClassCastException.
     */
    public QuanBuAdapter(Context context, List<ProductView> productList, IRecyclerOnItemClick iRecyclerOnItemClick) {
        mContext = context;
        ProductList = productList;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }

    /**
     * Returns the name with a first-line indent of showWidth dp, converted to pixels by
     * CommonTool.dp2px. Later lines get no indent. For example, showWidth 104 leaves 104 dp of
     * space before the first character of the title and nothing on wrapped lines.
     */
    private SpannableString getSpannableString(int showWidth, String name) {
        SpannableString spanText = new SpannableString(name);
        spanText.setSpan(new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext, showWidth), 0), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills one card in a fixed order: the air/promo block, the recommend header, the title with
     * its badge indent, the subtitle, the labels within a character budget, the image, the stats,
     * the dates and the click handler. Because holders are recycled, each optional view is set to
     * VISIBLE or GONE on every path.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        View view = holder.mView;
        // The promo state, the dip2px helper and the start of the activities all come from the
        // hosting activity, not from the bean.
        TabLayoutActivity ctx = (TabLayoutActivity)mContext;
        ProductView bean = ProductList.get(position);

        //机票定制
        if (bean.isCanShowAir()){
            // This listener is set only when the row may show the air block. A holder recycled
            // from such a row keeps it, but the block is hidden on the other paths.
            holder.rlCustomMade.setOnClickListener(v -> {
                Intent i = new Intent(ctx, OldWapTempActivity.class);
                i.putExtra("url", "https://m.tours.example/custom.html");
                ctx.startActivity(i);
            });


            bean.getAirportBeanVo();
            bean.getList();
            holder.rlAirSearch.setVisibility(View.GONE);

            // When the activity has promo data, the top divider is swapped for the customize block
            // and the promo entry. Otherwise the divider stays and the block is hidden.
            if (ctx.getIsShowQiangyouhui()){
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A positive discount price shows a label, the type name and the price prefixed by
                // the currency sign, and the click opens the activity's href in
                // OldWapTempActivity. At zero or below, the label goes into the type view and the
                // click opens QiangMainActivity.
                if (ctx.getQiangDiscountPrice() > 0){
                    TextLabelHelper.appendLabel(ctx, new StringBuilder(),"特价", holder.tvQiangProduct);
                    holder.tvQiangType.setText(ctx.getQiangProductTypeName());
                    holder.tvQiangPrice.setText("¥" + ctx.getQiangDiscountPrice());
                    holder.rlQiangyouhui.setOnClickListener(v -> {
                        Intent i = new Intent(ctx, OldWapTempActivity.class);
                        i.putExtra("url", ctx.getQiangProductHref());
                        ctx.startActivity(i);
                    });
                }else {
                    TextLabelHelper.appendLabel(ctx, new StringBuilder(),"特价旅游", holder.tvQiangType);
                    holder.rlQiangyouhui.setOnClickListener(v -> {
                        Intent i = new Intent(ctx, QiangMainActivity.class);
                        ctx.startActivity(i);
                    });
                }
            }else {
                holder.vTagTop.setVisibility(View.VISIBLE);
                holder.llAirCustomize.setVisibility(View.GONE);
            }
        }else {
            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.llAirCustomize.setVisibility(View.GONE);
        }

        String recommendCitySign = bean.getRecommendCityName();
        // A header appears for the first bound row whose city name is non-empty and not the text
        // "null". Writing the flag into the bean makes the same row show it again when it is
        // rebound. For example, if rows 2 and 5 both have a city and row 2 is bound first, only
        // row 2 shows the header.
        if ((!TextUtils.isEmpty(recommendCitySign) && !recommendCitySign.equals("null") && isFirst) ||
                bean.isShowRecommendTitle()) {
            isFirst = false;
            bean.setShowRecommendTitle(true);
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("推荐" + bean.getRecommendCityName() + "出发的产品");
        } else {
            holder.llRecommendCity.setVisibility(View.GONE);
            // For air rows the divider was already decided by the air block above, so it is only
            // forced back on for non-air rows.
            if (!bean.isCanShowAir()){
                holder.vTagTop.setVisibility(View.VISIBLE);
            }
        }

        // The bottom spacer shows only on the last row. For example, with 10 products only
        // position 9 gets it.
        if (ProductList.size() == (position + 1)) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }

        holder.tvPrice.setText(bean.getSalePrice());
        int level = bean.getProductGrade();

        // The label container is cleared first because recycled holders still hold label views
        // from the previous product.
        holder.llGradeLabels.removeAllViews();
        CommonTool cmTool   = new CommonTool();
        // A rough character count of what is shown on the label line. Later sections add holiday
        // and type-3 labels only while this stays below 16.
        int        lengths  = 0;
        List<ProductListLableItemVo> productListLableItemVoList = ProductList.get(position).getShowLabelList();
        // The first pass over the labels handles only icons and the supplier name. Type 5 sets the
        // supplier, type 6 the agent icon, type 8 the named badges, and any other type hides the
        // badges. Text labels are added in the later passes.
        if (productListLableItemVoList != null && productListLableItemVoList.size() > 0) {
            int size = productListLableItemVoList.size();
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
            holder.iv_double_crown.setVisibility(View.GONE);
            getIvFangHua(holder).setVisibility(View.GONE);
            getIvAgent(holder).setVisibility(View.GONE);

            for (int i = 0; i < size; i++) {
                ProductListLableItemVo productListLableItemVo = productListLableItemVoList.get(i);

                if (productListLableItemVo.getShowLabelType() == 5) {
                    String supllierName = productListLableItemVo.getShowLabelName();
                    if (!TextUtils.isEmpty(supllierName) && !supllierName.equals("null")) {
                        char[] supllierNames = supllierName.toCharArray();
                        // The supplier name's characters count toward the 16-character label
                        // budget even when the icon is shown instead of the text.
                        lengths = lengths + supllierNames.length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // One supplier name is shown as an icon instead of text, and any other
                        // name is shown as text.
                        if(supllierName.equals("中青旅自营")){
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);
                        }else{
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setText(supllierName);
                        }
                    } else {
                        holder.tvSupplier.setVisibility(View.GONE);
                    }
                }else if (productListLableItemVo.getShowLabelType() == 6){
                    // The agent icon shows only for one exact label name. For this type the name
                    // must not be null, since equals is called on it.
                    if (productListLableItemVo.getShowLabelName().equals("遨游优品")){
                        getIvAgent(holder).setVisibility(View.VISIBLE);
                    }else {
                        getIvAgent(holder).setVisibility(View.GONE);
                    }
                } else if (productListLableItemVo.getShowLabelType() == 8){
                    String badgeName = productListLableItemVo.getShowLabelName();
                    // A switch on a null name would throw, so type-8 labels need a name. Unknown
                    // names hide all three badge icons.
                    switch (badgeName) {
                        case "匠心严选":
                            holder.strict_selection.setVisibility(View.VISIBLE);
                            break;
                        case "双冠":
                            holder.iv_double_crown.setVisibility(View.VISIBLE);
                            break;
                        case "芳华旅行家":
                            LogUtil.INSTANCE.e("productListLableItemVo1==" + productListLableItemVo.getShowLabelName());
                            getIvFangHua(holder).setVisibility(View.VISIBLE);
                            break;
                        default:
                            LogUtil.INSTANCE.e("productListLableItemVo2==" + productListLableItemVo.getShowLabelName());
                            holder.iv_double_crown.setVisibility(View.GONE);
                            holder.strict_selection.setVisibility(View.GONE);
                            getIvFangHua(holder).setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.strict_selection.setVisibility(View.GONE);
                    holder.iv_double_crown.setVisibility(View.GONE);
                    getIvFangHua(holder).setVisibility(View.GONE);
                    getIvAgent(holder).setVisibility(View.GONE);
                }
            }
        } else {
            // With no labels, every badge driven by the label list is reset, the fang-hua icon
            // included.
            holder.tvSupplier.setVisibility(View.GONE);//供应商
            holder.iv_supplier.setVisibility(View.GONE);//自营图标
            holder.strict_selection.setVisibility(View.GONE);//匠心严选
            holder.iv_double_crown.setVisibility(View.GONE);//双冠
            getIvAgent(holder).setVisibility(View.GONE);
            getIvFangHua(holder).setVisibility(View.GONE);
        }

        // A positive grade adds 2 to the label budget and shows the grade view with a drawable on
        // its right. It also picks the title indent in dp: 74 for the icon-only styles and 30 for
        // the numbered yellow badge.
        if (level > 0) {
            Drawable drawableLv = mContext.getResources().getDrawable(R.drawable.zuanshi_grade_cs);
            lengths = lengths + 2;
            ALog.e("InterFlag==" + bean.getInterFlag() + " IsAgent==" + bean.getIsAgent());
            // 标题首行缩进宽度(dp)
            int width;
            // Type-1 agent products get level-specific art for grades 3 to 5, from drawables when
            // interFlag is 2 and from mipmaps when it is 1. Any other grade keeps the default
            // drawable loaded above.
            if (bean.getProductType() == 1 && bean.getInterFlag() == 2 && bean.getIsAgent() == 2) {
                switch (level) {
                    case 3:
                        drawableLv = mContext.getResources().getDrawable(R.drawable.iv_level_3);
                        break;
                    case 4:
                        drawableLv = mContext.getResources().getDrawable(R.drawable.iv_level_4);
                        break;
                    case 5:
                        drawableLv = mContext.getResources().getDrawable(R.drawable.iv_level_5);
                        break;
                    default:
                        break;
                }
                // The icon alone carries the grade here, so any text or background left from a
                // recycled row is cleared.
                holder.tvZuanji.setText("");
                holder.tvZuanji.setBackground(null);
                holder.tvZuanji.setPadding(0, ScreenUtil.INSTANCE.dp2px(mContext, 2), 0, ScreenUtil.INSTANCE.dp2px(mContext, 1));
                width = 74;
            } else if (bean.getProductType() == 1 && bean.getInterFlag() == 1 && bean.getIsAgent() == 2) {
                switch (level) {
                    case 3:
                        drawableLv = mContext.getResources().getDrawable(R.mipmap.iv_level_3);
                        break;
                    case 4:
                        drawableLv = mContext.getResources().getDrawable(R.mipmap.iv_level_4);
                        break;
                    case 5:
                        drawableLv = mContext.getResources().getDrawable(R.mipmap.iv_level_5);
                        break;
                    default:
                        break;
                }
                holder.tvZuanji.setText("");
                holder.tvZuanji.setBackground(null);
                holder.tvZuanji.setPadding(0, ScreenUtil.INSTANCE.dp2px(mContext, 2), 0, ScreenUtil.INSTANCE.dp2px(mContext, 1));
                width = 74;
            } else {
                holder.tvZuanji.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_zuanji));
                holder.tvZuanji.setPadding(ScreenUtil.INSTANCE.dp2px(mContext, 4), ScreenUtil.INSTANCE.dp2px(mContext, 2.5f), ScreenUtil.INSTANCE.dp2px(mContext, 4), ScreenUtil.INSTANCE.dp2px(mContext, 2.5f));
                holder.tvZuanji.setText("" + level);
                width = 30;
            }
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so the
            // intrinsic size is set first.
            drawableLv.setBounds(0, 0, drawableLv.getIntrinsicWidth(), drawableLv.getIntrinsicHeight());
            holder.tvZuanji.setCompoundDrawables(null, null, drawableLv, null);
            holder.tvZuanji.setVisibility(View.VISIBLE);
            if (bean.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                // For example, a type-1 agent row with grade 4 that is also a top recommendation
                // gets 74 + 30 = 104 dp of first-line indent.
                width = width + 30; //加上热卖的宽度
                holder.tvTitle.setText(getSpannableString(width, bean.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(getSpannableString(width, bean.getProductName()));
            }
        } else {
            holder.tvZuanji.setVisibility(View.GONE);
            if (bean.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                // With no grade, the hot tag alone needs 30 dp of indent. A row with neither gets
                // the plain title with no span.
                holder.tvTitle.setText(getSpannableString(12 + 18, bean.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(bean.getProductName());
            }
        }

        // The recommendation reason takes priority over the product subtitle. Both treat the
        // literal text "null" like an empty value.
        String reason = bean.getTopRecommendReason();
        if (!TextUtils.isEmpty(reason) && !reason.equals("null")) {

            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(bean.getTopRecommendReason());
        } else {
            // equals is called before the emptiness check, so the subtitle getter must not return
            // null.
            if (!bean.getProductSubName().equals("null") && !TextUtils.isEmpty(bean.getProductSubName())) {
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                holder.tvSubTitle.setText(bean.getProductSubName());
            } else {
                holder.tvSubTitle.setVisibility(View.GONE);
            }

        }

        // The discount block counts as 2 characters of the label budget.
        if (bean.isHasPreferential()) {
            lengths = lengths + 2;
            getLlDiscount(holder).setVisibility(View.VISIBLE);
        }else{
            getLlDiscount(holder).setVisibility(View.GONE);
        }

        // Second pass: up to two type-2 labels are added regardless of the budget, so they can
        // push the count past 16. For example, a 4-character supplier, a grade and a discount
        // reach 8, and two 4-character type-2 labels bring it to 16.
        if (productListLableItemVoList != null && productListLableItemVoList.size() > 0) {
            int  size    = productListLableItemVoList.size();
            long counter = 0;

            for (int i = 0; i < size; i++) {
                ProductListLableItemVo productListLableItemVo = productListLableItemVoList.get(
                        i);
                if (productListLableItemVo.getShowLabelType() == 2 && counter < 2) {
                    counter++;
                    String productListLableItemName      = productListLableItemVo.getShowLabelName();
                    char[] productListLableItemNameChars = productListLableItemName.toCharArray();
                    lengths = lengths + productListLableItemNameChars.length;
                    holder.llGradeLabels.addView(cmTool.getLabelTextView(
                            mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),
                            productListLableItemName,
                            mContext));
                }
            }
        }

        //非标签
        List<String> holidayList = bean.getHolidayList();
        int          c           = 0;
        // The holiday list must not be null. At most two holidays are added, and only while the
        // budget is below 16. In the example above, with the count at 16, none are added.
        for (int i = 0; i < holidayList.size(); i++) {
            if (c < 2 && lengths < 16) {
                c++;
                char[] holidayStrs = holidayList.get(i).toCharArray();
                lengths = lengths + holidayStrs.length;
                holder.llGradeLabels.addView(cmTool.getLabelTextView(
                        mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),
                        holidayList.get(i),
                        mContext));
            }
        }

        if (productListLableItemVoList != null && productListLableItemVoList.size() > 0) {
            int  size    = productListLableItemVoList.size();
            long counter = 0;

            for (int i = 0; i < size; i++) {
                ProductListLableItemVo productListLableItemVo = productListLableItemVoList.get(
                        i);
                // Third pass: up to three type-3 labels, each checked against the budget before it
                // is added. A single label can still overshoot 16 once it is admitted.
                if (productListLableItemVo.getShowLabelType() == 3 && counter < 3 && lengths < 16) {
                    counter++;
                    String productListLableItemName      = productListLableItemVo.getShowLabelName();
                    char[] productListLableItemNameChars = productListLableItemName.toCharArray();
                    lengths = lengths + productListLableItemNameChars.length;
                    holder.llGradeLabels.addView(cmTool.getLabelTextView(
                            mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00),
                            productListLableItemName,
                            mContext));
                }
            }
        }
        // The label row stays visible if it has text labels or any of the three badge icons is
        // showing. This is why the badge visibility must be settled before this point.
        if (holder.llGradeLabels.getChildCount() > 0) {
            getLlGradeLabelList(holder).setVisibility(View.VISIBLE);
        } else {
            if (holder.strict_selection.getVisibility() == View.VISIBLE ||
                    holder.iv_double_crown.getVisibility() == View.VISIBLE ||
                    getIvFangHua(holder).getVisibility() == View.VISIBLE
            ){
                getLlGradeLabelList(holder).setVisibility(View.VISIBLE);
            }else {
                getLlGradeLabelList(holder).setVisibility(View.GONE);
            }

        }

        List<Date> dList              = bean.getDepartDateList();
        String     stringDepratureStr = "";
        if (dList.size() > 0) {
            stringDepratureStr = "日期 ";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        for (int i = 0; i < dList.size(); i++) {
            if (i == 1) {
                stringDepratureStr = stringDepratureStr + ",";
            }
            stringDepratureStr = stringDepratureStr + simpleDateFormat.format(dList.get(i));
            if (i == 1) {
                break;
            }
        }

        // The nationwide flag wins over a named start city. With neither, the city view is hidden.
        if (bean.isNationalBeginCity()) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else if (!(TextUtils.isEmpty(bean.getBeginCityName()))) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(bean.getBeginCityName() + "出发");
        } else {
            holder.tvDepartCity.setVisibility(View.GONE);
        }
        String imaUrl   = bean.getProductImage();
        // The requested image size is 100 by 200 dp in pixels, worked into the URL by
        // spellQiniuPicSize before Glide loads it with a placeholder and a corner radius of 7.
        int    w        = ctx.dip2px(100);
        int    h        = ctx.dip2px(200);
        String imaUrlQn = cmTool.spellQiniuPicSize(imaUrl, w, h);

        GlideUtils.LoadRadiusRoundWithPlaceholder(ctx, imaUrlQn, holder.roundedImageView, R.drawable.icon_product_detail_user_review_empty, 7);

        List<ProductListMarkVo> productCornerMarkList = ProductList.get(position).getProductCornerMarkList();//角标
        // Only the first corner mark is shown. If there is no mark, the title view is hidden.
        if (productCornerMarkList != null && productCornerMarkList.size() > 0){
            ProductListMarkVo productListMarkVo = productCornerMarkList.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(productListMarkVo.getCornerMarkName());
            // Every mark uses the same background shape, whatever the mark's name.
            int cornerMarkShapeResID = R.drawable.shape_fangxing_duijiao_round;
            if(cornerMarkShapeResID != 0)
                holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(cornerMarkShapeResID));
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }


        int     goodValue    = 0;
        int     saleCount    = 0;
        String  productScore = "0";
        goodValue = ProductList.get(position).getGoodValue();
        saleCount = ProductList.get(position).getSaleCount();
        productScore = ProductList.get(position).getProductScore();
        // Satisfaction and score show only when the sold count is positive. With no sales, the
        // score view is hidden.
        if (ProductList.get(position).getSaleCount() > 0) {
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售" + saleCount + "人");
            if (ProductList.get(position).getGoodValue() > 0) {
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度" + goodValue + "%");
            } else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }
            // An empty or null score hides the score view even when there are sales. Any other
            // string is shown with a suffix added.
            if (productScore == null || productScore.equals("")) {
                holder.tvProductScore.setVisibility(View.GONE);
            } else {
                holder.tvProductScore.setVisibility(View.VISIBLE);
                holder.tvProductScore.setText(productScore + "分");
            }
        } else {
            holder.tvSold.setVisibility(View.GONE);
            holder.tvSatisfaction.setVisibility(View.GONE);
            holder.tvProductScore.setVisibility(View.GONE);
        }

        String scenic_statistics = bean.getScenicStatistics(); //景点
        String hotel_statistics = bean.getAccommodationStatistics(); //住宿
        String diet_statistics = bean.getMealsStatistics(); //餐饮统计
        // Each statistics string must be non-null, since isEmpty is called on it directly. The
        // block appears when at least one is non-empty and not the text "null", and then each line
        // is shown or hidden on its own.
        if(!scenic_statistics.isEmpty() && !scenic_statistics.equals("null") ||
                !hotel_statistics.isEmpty() && !hotel_statistics.equals("null")  ||
                !diet_statistics.isEmpty() && !diet_statistics.equals("null")  ){
            holder.llStructInfo.setVisibility(View.VISIBLE);
            // 景点
            if(!scenic_statistics.isEmpty() && !scenic_statistics.equals("null") ){
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(scenic_statistics);
            }else{
                holder.llJingdianInfo.setVisibility(View.GONE);
            }

            // 住宿
            if(!hotel_statistics.isEmpty() && !hotel_statistics.equals("null") ){
                holder.llZhusuInfo.setVisibility(View.VISIBLE);
                holder.tvZhuxu.setText(hotel_statistics);
            }else{
                holder.llZhusuInfo.setVisibility(View.GONE);
            }
            // 用餐
            if(!diet_statistics.isEmpty() && !diet_statistics.equals("null") ){
                holder.llFoodInfo.setVisibility(View.VISIBLE);
                holder.tvFood.setText(diet_statistics);
            }else{
                holder.llFoodInfo.setVisibility(View.GONE);
            }
        }else {
            holder.llStructInfo.setVisibility(View.GONE);
        }

        //爆款
        if (ProductList.get(position).getShowAycmsLabelList() != null && !ProductList.get(position).getShowAycmsLabelList().isEmpty()) {
            // Only the first entry of this label list is checked, and the icon shows when its name
            // matches exactly.
            if (ProductList.get(position).getShowAycmsLabelList().get(0).getShowLabelName().equals("明星爆款")) {
                getIvPopStar(holder).setVisibility(View.VISIBLE);
            } else {
                getIvPopStar(holder).setVisibility(View.GONE);
            }
        } else {
            getIvPopStar(holder).setVisibility(View.GONE);
        }

        //出发日期
        List<Date> allDateList = bean.getDepartDateNewList();
        // This date line uses the newer date list and the MM.dd format, with dates separated by
        // slashes.
        if (allDateList != null && !allDateList.isEmpty()) {
            getTvDepartDate(holder).setVisibility(View.VISIBLE);
            StringBuilder allDateStr = new StringBuilder();
            allDateStr.append("日期：");
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
            for (int k = 0; k < allDateList.size(); k++) {
                Date date = allDateList.get(k);
                // At most five dates are printed, and the fifth is followed by "/..." to mark a
                // cut-off. For example, three dates give "a/b/c", and eight dates give
                // "a/b/c/d/e/...". With exactly five dates the fifth still gets the marker,
                // because the k == 4 test comes before the last-item test.
                if (k < 5) {
                    if (k == 4) {
                        allDateStr.append(sdf.format(date) + "/...");
                    } else if (k == allDateList.size() - 1) {
                        allDateStr.append(sdf.format(date));
                    } else {
                        allDateStr.append(sdf.format(date) + "/");
                    }
                }
            }

            getTvDepartDate(holder).setText(allDateStr.toString());
        } else {
            getTvDepartDate(holder).setVisibility(View.GONE);
        }

        // The tap passes the position captured at bind time, the image view and the row view to
        // the shared callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerOnItemClick.onItemClick(position, holder.roundedImageView, view);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so it must match what the caller has
        // notified.
        return ProductList.size();
    }

    /**
     * Looks up every view of the card once at creation. The private fields are reached through the
     * static getters, which the outer class imports statically.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's root view, which carries the click listener set in onBindViewHolder.
         */
        public final View mView;

        public TextView     tvDepartCity;
        public TextView     tvProductTypeTitle;
        public TextView     tvTitle;
        public TextView tvQuanbuHot;
        public TextView     tvZuanji;
        public TextView     tvSubTitle;
        public TextView     tvPrice;
        public ImageView    roundedImageView;
        public LinearLayout llGradeLabels;
        public TextView     tvSatisfaction;
        public TextView     tvProductScore;
        public TextView     tvSold;
        public LinearLayout llRecommendCity;
        public TextView     tvRecommendCity;
        public ImageView    strict_selection;       //匠心严选 图
        public ImageView    iv_double_crown;        //双冠 图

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
        public TextView tvSupplier; //供应商
        public ImageView iv_supplier; //自营图标
        private ImageView iv_fang_hua;//芳华旅行家
        private ImageView iv_agent;

        private LinearLayout ll_discount;//优惠
        private TextView tv_depart_date;//出发日期
        private ImageView iv_pop_star;//爆款
        private LinearLayout ll_grade_label_list;




        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvDepartCity = view.findViewById(R.id.depart_city);//出发城市
            tvProductTypeTitle = view.findViewById(R.id.tv_product_type_title);
            tvTitle = view.findViewById(R.id.tv_title);//标题
            tvQuanbuHot = view.findViewById(R.id.tv_quanbu_hot);//推荐
            tvZuanji = view.findViewById(R.id.tv_zuanji);//钻级
            tvSubTitle = view.findViewById(R.id.tv_sub_title);//副标题
            tvPrice = view.findViewById(R.id.price);//价格
            roundedImageView = view.findViewById(R.id.iv_icon);
            llGradeLabels = view.findViewById(R.id.ll_grade_labels);//标签

            tvSatisfaction = view.findViewById(R.id.tv_search_satisfaction); //满意度
            tvProductScore = view.findViewById(R.id.tv_search_score);//评分
            tvSold = view.findViewById(R.id.tv_total_sold);//已售人数
            llRecommendCity       = view.findViewById(R.id.ll_recommend_city);
            tvRecommendCity       = view.findViewById(R.id.tv_recommend_city);
            strict_selection       = view.findViewById(R.id.strict_selection);
            iv_double_crown       = view.findViewById(R.id.iv_double_crown);
            vTag       = view.findViewById(R.id.v_tag);
            vTagTop       = view.findViewById(R.id.v_tag_top);
            //机票定制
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
            tvFood =view.findViewById(R.id.tv_food);
            tvSupplier = view.findViewById(R.id.tv_supplier);
            iv_supplier = view.findViewById(R.id.iv_supplier);

            iv_pop_star = view.findViewById(R.id.iv_pop_star);


            //优惠，出发日期
            ll_discount=view.findViewById(R.id.ll_discount);
            tv_depart_date=view.findViewById(R.id.tv_depart_date);
            ll_grade_label_list=view.findViewById(R.id.ll_grade_label_list);
            iv_fang_hua=view.findViewById(R.id.iv_fang_hua);
            iv_agent=view.findViewById(R.id.iv_agent);

        }

        /**
         * Static accessors for the private view fields, so the adapter can read them as
         * getX(holder) through the static import at the top of the file.
         */
        public static LinearLayout getLlDiscount(ViewHolder holder) {
            return holder.ll_discount;
        }

        public static LinearLayout getLlGradeLabelList(ViewHolder holder) {
            return holder.ll_grade_label_list;
        }

        public static TextView getTvDepartDate(ViewHolder holder) {
            return holder.tv_depart_date;
        }

        public static ImageView getIvFangHua(ViewHolder holder) {
            return holder.iv_fang_hua;
        }

        public static ImageView getIvPopStar(ViewHolder holder) {
            return holder.iv_pop_star;
        }

        public static ImageView getIvAgent(ViewHolder holder) {
            return holder.iv_agent;
        }

    }
}
