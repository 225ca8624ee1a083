/*
 * Turns one of three data lists into list rows, choosing the list, the row layout and the binding
 * code from an integer recommend type fixed in the constructor. getCount, getItem and getView
 * branch on that type in the same way, so types 1, 3 and 4 read the product list, type 2 reads the
 * begin-city list, type 5 reads the holiday list, and any other value gives zero rows and null
 * items. Product and begin-city rows show an image or a city pair with a price trimmed by
 * formatPrice. Keyword rows show stock, prices, up to three departure dates and a buy button that
 * opens a detail screen picked by product type and subtype. All images go through the shared
 * Universal Image Loader instance, with placeholder drawables for empty, loading and failed URLs.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.ProductListItem;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.RecommandBeginCityView;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.product.DiscountDetailActivity;
import com.cynerix.android.view.product.DiscountNativeServiceDetailActivity;
import com.cynerix.android.view.product.DiscountTicketDetailActivity;
import com.cynerix.android.view.product.DiscountVisaDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:到达城市为空时的推荐列表
 */
public class CommonRecommendAdapter extends BaseAdapter {
    /**
     * These five values are compared against recommendType in getCount, getItem and getView; a
     * value outside 1 to 5 makes getCount return 0, so the list shows nothing.
     */
    public  final static int RECOMMEND_DATE = 1;//出发日期为空时，到达城市的推荐
    public  final static int RECOMMEND_DEPT_CITY = 2;//到达城市为空时，出发城市的推荐
    public  final static int RECOMMEND_DEST_CITY = 3;//到达城市为空时，到达城市必备推荐
    public  final static int RECOMMEND_PRE_DEST_CITY = 4;//到达城市为空时，到达城市意愿度推荐

    public  final static int RECOMMEND_KEYWORD = 5;//出发关键字接口，必备专享
    /*
     * 区分推荐类型的标志,
     * RECOMMEND_DATE，RECOMMEND_DEPT_CITY，RECOMMEND_DEST_CITY，RECOMMEND_PRE_DEST_CITY，RECOMMEND_KEYWORD
     */
    private  int recommendType;

    /**
     * Source rows for type 2 only; each entry gives a city name and a minimum price string for one
     * row.
     */
    private List<RecommandBeginCityView> recommandBeginCityList;
    /**
     * Source rows shared by types 1, 3 and 4, all bound with the same product row layout.
     */
    private List<ProductListItem> recommendProductList;
    /**
     * Source rows for type 5; it is read both when a row is bound and again inside the buy
     * button's click handler.
     */
    private List<HomeWednesdayAndFridayHoliday> activityProductViewList;

    private Context context;
    /**
     * Appended after each begin city in type 2 rows, so city "X" with destination "Y" shows as
     * "X", the departure string, "-" and "Y".
     */
    private String destCityName;//目的地城市名，用来推荐没有下级出发城市的列表显示出发城市－目的地城市信息
    /**
     * 当推荐数据为空时的 适配器
     * @param context
     * @param recommendProductList 到达城市的 必备 和  意愿度的商品列表
     * @param recommandBeginCityList  出发城市推荐列表
     * @param activityProductViewList 推荐出发关键字接口集合
     * @param recommendType  //recommendType 区分哪种推荐类型的适配器
     * @param destCityName  当推荐列表为出发城市时，用来拼接显示  出发城市－目的地城市
     */
    public CommonRecommendAdapter(Context context, List<ProductListItem> recommendProductList,
            List<RecommandBeginCityView> recommandBeginCityList ,List<HomeWednesdayAndFridayHoliday> activityProductViewList, int recommendType , String destCityName){
        // The lists are stored as given, not copied. Only the list matching recommendType is ever
        // read, so the others may be null for a given type.
        this.recommandBeginCityList = recommandBeginCityList;
        this.recommendType = recommendType;
        this.activityProductViewList = activityProductViewList;
        this.context = context;
        this.destCityName = destCityName;
        this.recommendProductList = recommendProductList;
    }

    /**
     * The nested conditional tests the type in the order 1, 2, 3, 4, 5. For example, type 3
     * returns the product list size, type 5 returns the holiday list size, and type 7 returns 0.
     */
    @Override
    public int getCount() {
        //recommendType 区分哪种推荐类型的适配器
        return recommendType == RECOMMEND_DATE ? recommendProductList.size() : recommendType == RECOMMEND_DEPT_CITY ? recommandBeginCityList.size() : recommendType == RECOMMEND_DEST_CITY ? recommendProductList.size() : recommendType == RECOMMEND_PRE_DEST_CITY? recommendProductList.size(): recommendType == RECOMMEND_KEYWORD? activityProductViewList.size():0;
    }

    /**
     * Picks the list the same way getCount does, so the object returned for a position is the one
     * getView binds there; an unknown type returns null.
     */
    @Override
    public Object getItem(int position) {
        //recommendType 区分哪种推荐类型的适配器
        return recommendType == RECOMMEND_DATE ? recommendProductList.get(position) : recommendType == RECOMMEND_DEPT_CITY ? recommandBeginCityList.get(position) : recommendType == RECOMMEND_DEST_CITY ? recommendProductList.get(position) : recommendType == RECOMMEND_PRE_DEST_CITY? recommendProductList.get(position):recommendType == RECOMMEND_KEYWORD? activityProductViewList.get(position):null ;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position and carries no identity of the item behind it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Types 1, 3 and 4 share one product row. A new view is inflated on every call, so the
        // convertView passed in is replaced in this branch.
        if (recommendType == RECOMMEND_DATE || recommendType == RECOMMEND_DEST_CITY || recommendType == RECOMMEND_PRE_DEST_CITY){
            convertView = View.inflate(context,R.layout.common_filter_product_item,null);
            ViewHolder viewHolder  = (ViewHolder) convertView.getTag();
            ImageView image ;
            TextView txthit;
            TextView txtProductTitle;
            TextView txtPrice;

            // If a holder is attached as the view's tag, its cached views are used. Otherwise the
            // views are looked up by id and a new holder is stored as the tag.
            if(viewHolder !=null){
                image = viewHolder.getImage();
                txthit =  viewHolder.getTxthit();
                txtProductTitle = viewHolder.getTxtProductTitle();
                txtPrice = viewHolder.getTxtPrice();
            }else {
                image = (ImageView) convertView.findViewById(R.id.img_product);
                txtProductTitle = ((TextView) convertView.findViewById(R.id.txt_product_title));
                txtPrice = ((TextView) convertView.findViewById(R.id.txt_price));
                txthit = ((TextView) convertView.findViewById(R.id.txt_hit));
                ViewHolder viewHolder2 = new ViewHolder();
                viewHolder2.setTxtProductTitle(txtProductTitle);
                viewHolder2.setTxtPrice(txtPrice);
                viewHolder2.setTxthit(txthit);
                viewHolder2.setImage(image);
                convertView.setTag(viewHolder2);
            }

            // The price is turned into text with +"" and passed through formatPrice, so a stored
            // value like 1299.0 shows as 1299.
            ProductListItem product = recommendProductList.get(position);
            String productName = product.getProductName();

            loadImage(image , product.getProductImageSurl());
            txtPrice.setText(formatPrice(product.getPrice()+""));
            txtProductTitle.setText(productName);

            // The label starts empty on a red background. Type 1 switches to the group label and
            // color, and type 4 to the free label and color. Any other type keeps an empty label
            // on the red background.
            String productTypeName = "";
            int hitBackgroundColor =  context.getResources().getColor(R.color.red_home_title);

            switch (product.getProductType()){
                case 1:
                    productTypeName = context.getString(R.string.filter_product_type_group);
                    hitBackgroundColor  = context.getResources().getColor(R.color.group_hit);
                    break;
                case 4:
                    productTypeName = context.getString(R.string.filter_product_type_free);
                    hitBackgroundColor = context.getResources().getColor(R.color.free_hit);
                    break;
                default:break;
            }
            // Type 99 hides the label view entirely; the text and color set just after still apply
            // to the hidden view.
            if (product.getProductType() ==  99){
                txthit.setVisibility(View.GONE);
            }

            txthit.setText(productTypeName);
            txthit.setBackgroundColor(hitBackgroundColor);

        }else if (recommendType == RECOMMEND_DEPT_CITY){
            // Type 2 also inflates a new row on each call and caches only the title and price
            // views in the shared ViewHolder type.
            convertView = View.inflate(context,R.layout.common_search_recommend_deptcity,null);
            TextView title;
            TextView txtPrice;

            ViewHolder viewHolder  = (ViewHolder) convertView.getTag();
            if(viewHolder !=null){
                title = viewHolder.getTitle();
                txtPrice = viewHolder.getTxtPrice();
            }else{
                title = (TextView) convertView.findViewById(R.id.title);
                txtPrice = (TextView) convertView.findViewById(R.id.price);
                ViewHolder gayagayaViewHolder = new ViewHolder();
                gayagayaViewHolder.setTxtPrice(txtPrice);
                gayagayaViewHolder.setTitle(title);
                convertView.setTag(gayagayaViewHolder);
            }

            RecommandBeginCityView recommandBeginCityView  = recommandBeginCityList.get(position);
            // For a city "X" and destination "Y", the title reads "X", then the common_departure
            // string, then "-Y".
            title.setText(recommandBeginCityView.getCityName() + context.getResources().getString(R.string.common_departure) +"-" + destCityName);
            // The minimum price is already a String here and goes straight to formatPrice, so
            // "88.0" shows as "88".
            txtPrice.setText(formatPrice(recommandBeginCityView.getMinProductPrice()));

        }else if (recommendType == RECOMMEND_KEYWORD){
            // Keyword rows do reuse convertView. The first time, the layout is inflated and every
            // view is cached in a ViewKeywordHolder tag; later calls read the tag back.
            ViewKeywordHolder viewKeywordHolder ;
            if (convertView==null){
                viewKeywordHolder = new ViewKeywordHolder();
                convertView = View.inflate(context, R.layout.tour_list_new_item, null);
                viewKeywordHolder.item_01_rl = (RelativeLayout) convertView.findViewById(R.id.item_01_rl);
                viewKeywordHolder.item_02_rl = (RelativeLayout) convertView.findViewById(R.id.item_02_rl);
                viewKeywordHolder.item_pic_rl = (RelativeLayout) convertView.findViewById(R.id.item_pic_rl);
                viewKeywordHolder.item_pic_iv= (ImageView) convertView.findViewById(R.id.item_pic_iv);
                viewKeywordHolder.item_type_rl = (RelativeLayout) convertView.findViewById(R.id.item_type_rl);
                viewKeywordHolder.item_type_tv = (TextView) convertView.findViewById(R.id.item_type_tv);
                viewKeywordHolder.item_content_rl = (RelativeLayout) convertView.findViewById(R.id.item_content_rl);

                viewKeywordHolder.item_title_tv = (TextView) convertView.findViewById(R.id.item_title_tv);
                viewKeywordHolder.item_starttime_tv = (TextView) convertView.findViewById(R.id.item_starttime_tv);
                viewKeywordHolder.item_below_rl = (RelativeLayout) convertView.findViewById(R.id.item_below_rl);
                viewKeywordHolder.item_remain_value_tv = (TextView) convertView.findViewById(R.id.item_remain_value_tv);
                // The remaining-stock text's original colors are saved once per inflated view. A
                // low-stock row can then restore them after the same view was recolored for a
                // sold-out item.
                viewKeywordHolder.item_remain_value_color = viewKeywordHolder.item_remain_value_tv.getTextColors();
                viewKeywordHolder.item_price_rl = (RelativeLayout) convertView.findViewById(R.id.item_price_rl);
                viewKeywordHolder.item_fast_buy = (TextView) convertView.findViewById(R.id.item_fast_buy);
                viewKeywordHolder.item_discount_price_rl = (LinearLayout) convertView.findViewById(R.id.item_discount_price_rl);
                viewKeywordHolder.item_discount_price_value_tv = (TextView) convertView.findViewById(R.id.item_discount_price_value_tv);
                viewKeywordHolder.item_original_price_rl = (RelativeLayout) convertView.findViewById(R.id.item_original_price_rl);
                viewKeywordHolder.item_price_value_tv = (TextView) convertView.findViewById(R.id.item_price_value_tv);
                viewKeywordHolder.item_02_tv = (TextView) convertView.findViewById(R.id.item_02_tv);
                viewKeywordHolder.item_remain_title_tv = (TextView) convertView.findViewById(R.id.item_remain_title_tv);

                convertView.setTag(viewKeywordHolder);
            }else{
                viewKeywordHolder = (ViewKeywordHolder) convertView.getTag();
            }

            // A position equal to the list size shows the alternate item_02 block and hides the
            // product block. Every other position binds the holiday entry at that index.
            if (position == activityProductViewList.size()){
                viewKeywordHolder.item_01_rl.setVisibility(View.GONE);
                viewKeywordHolder.item_02_rl.setVisibility(View.VISIBLE);

            }else{
                viewKeywordHolder.item_01_rl.setVisibility(View.VISIBLE);
                viewKeywordHolder.item_02_rl.setVisibility(View.GONE);


                final HomeWednesdayAndFridayHoliday obj = activityProductViewList.get(position);


                // Only the first image URL is used, trimmed. A null first entry, or a missing or
                // empty list, passes "" so the loader shows its empty-URI placeholder.
                if (obj.getImageUrlList() != null && obj.getImageUrlList().size() > 0){
                    String imgUrl = obj.getImageUrlList().get(0)== null? "":obj.getImageUrlList().get(0).trim();
                    loadImage(viewKeywordHolder.item_pic_iv , imgUrl);

                }else{
                    loadImage(viewKeywordHolder.item_pic_iv , "");
                }


                if (obj.getProductName() != null){
                    // The title reads as the departure city plus "出发 | " plus the product name. It
                    // is cleared when the name is null.
                    viewKeywordHolder.item_title_tv.setText(obj.getDepartCityName() + "出发 | " +obj.getProductName());
                }else{
                    viewKeywordHolder.item_title_tv.setText("");
                }


                // A nonzero surplus count takes the buyable path and zero takes the sold-out path.
                // A negative count also counts as buyable and, being at most 9, is printed as the
                // remaining stock.
                if (obj.getSurplusNum() != 0){
                    viewKeywordHolder.item_fast_buy.setTextColor(context.getResources().getColor(R.color.white));
                    viewKeywordHolder.item_fast_buy.setText("抢购");
                    viewKeywordHolder.item_fast_buy.setBackgroundResource(R.drawable.bk_myaoyou_remind_selector);


                    // Counts up to 9 show the number in the saved default color. Above 9, only the
                    // "stock sufficient" text is shown and the number is hidden. For example, 5
                    // shows "剩余库存:" and "5", while 12 shows "库存充足" alone.
                    if (obj.getSurplusNum() <= 9 ){
                        viewKeywordHolder.item_remain_value_tv.setText(obj.getSurplusNum() + "");
                        viewKeywordHolder.item_remain_value_tv.setTextColor(viewKeywordHolder.item_remain_value_color);
                        viewKeywordHolder.item_remain_title_tv.setText("剩余库存:");
                        viewKeywordHolder.item_remain_title_tv.setVisibility(View.VISIBLE);
                        viewKeywordHolder.item_remain_value_tv.setVisibility(View.VISIBLE);
                    }else{
                        viewKeywordHolder.item_remain_title_tv.setText("库存充足");
                        viewKeywordHolder.item_remain_value_tv.setVisibility(View.GONE);
                    }


                    // Enabling and a new listener are applied on every bind, since a recycled view
                    // may come from a sold-out row that left the button disabled.
                    viewKeywordHolder.item_fast_buy.setEnabled(true);
                    viewKeywordHolder.item_fast_buy.setClickable(true);
                    // The listener captures the final position, so a click acts on whatever entry
                    // sits at that index in the holiday list when the click happens.
                    viewKeywordHolder.item_fast_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTrace.onClickEvent(view);
                        /**
                         * 点击 抢购按钮 跳转到产品详情页
                         */
                            ProductVo tempVo = new ProductVo();

                            // The entry is read from the list again at click time rather than
                            // taken from the outer obj. Both are the same object unless the list
                            // changed between bind and click.
                            final HomeWednesdayAndFridayHoliday obj = activityProductViewList.get(position);

                            tempVo.setActivityId(obj.getActivityID());
                            tempVo.setProductId(obj.getProductID());
                            // Prices are passed as strings made with +"", so a double such as 99.0
                            // arrives as "99.0" with no trimming.
                            tempVo.setOriginalPrice(obj.getOrginalPrice() + "");
                            tempVo.setCurrentPrice(obj.getPromotionalPrice() + "");
                            tempVo.setProductType(obj.getProductType());
                            tempVo.setProductSubType(obj.getProductSubType());
                            // Every product opened from this list is marked with discount type 2.
                            tempVo.setDiscountType(2);
                            tempVo.setProductTitle(obj.getProductName());
                            tempVo.setChannelType(obj.getChannelType());
                            // The URLs go into a new ArrayList, so the ProductVo holds its own
                            // list rather than the holiday entry's list.
                            List<String> iamge_urls = new ArrayList<String>();
                            //产品图片地址链接集合
                            if (obj.getImageUrlList() != null) {
                                iamge_urls.addAll(obj.getImageUrlList());
                            }
                            tempVo.setImageUrlList(iamge_urls);

                            // Routing works in three steps. Product type 6 goes by subtype:
                            // subtypes 0 to 3 and 5 to 9 open the native service screen, 4 opens
                            // the visa screen, and any other subtype only logs. Type 26 opens the
                            // ticket screen. Every other type opens the general discount detail
                            // screen.
                            if (tempVo.getProductType() == 6){
                                LogTools.e(this, "getProductSubType=" + tempVo.getProductSubType());
                                switch (tempVo.getProductSubType()) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:

                                        // The detail screens for types 6 and other read the
                                        // product under the extra key "tour_product".
                                        Intent intent = new Intent(context, DiscountNativeServiceDetailActivity.class);
                                        intent.putExtra("tour_product", tempVo);
                                        context.startActivity(intent);
                                        break;
                                    case 4:
                                        Intent intents = new Intent(context, DiscountVisaDetailActivity.class);
                                        intents.putExtra("tour_product", tempVo);
                                        context.startActivity(intents);
                                        break;
                                    default:
                                        // An unknown subtype of type 6 only prints its value, and
                                        // no screen opens.
                                        System.out.println("抢游惠单项， getProductSubType():"+tempVo.getProductSubType());
                                        break;
                                }
                            }else if (tempVo.getProductType() == 26){
                                //门票
                                Intent intent = new Intent(context, DiscountTicketDetailActivity.class);
                                // The ticket screen receives the product under the key
                                // "ticket_detail" rather than "tour_product".
                                intent.putExtra("ticket_detail", tempVo);
                                context.startActivity(intent);
                            }else{
                                //跟团游 or 其他

                                Intent intent = new Intent(context, DiscountDetailActivity.class);
                                intent.putExtra("tour_product", tempVo);
                                context.startActivity(intent);

                            }
                        }
                    });

                    //隐藏产品类型标签
                    viewKeywordHolder.item_type_rl.setVisibility(View.GONE);
                    //产品类型
                    if (obj.getProductType() != 0){
                        // Types 1 and 3 both show the group-tour label, 4 shows free travel and 26
                        // shows ticket; any other type keeps the label hidden. In the group case
                        // the later setBackgroundResource call replaces the parsed color, so the
                        // group_hit resource color is what shows.
                        switch (obj.getProductType()){
                            case 1:
                            case 3://都按跟团游分类
                                viewKeywordHolder.item_type_rl.setVisibility(View.VISIBLE);
                                viewKeywordHolder.item_type_tv.setText("跟团游");
                                viewKeywordHolder.item_type_rl.setBackgroundColor(Color.parseColor("#63b929"));
                                viewKeywordHolder.item_type_rl.setBackgroundResource(R.color.group_hit);
                                break;
                            case 4:
                                viewKeywordHolder.item_type_rl.setVisibility(View.VISIBLE);
                                viewKeywordHolder.item_type_tv.setText("自由行");
                                viewKeywordHolder.item_type_rl.setBackgroundResource(R.color.free_hit);
                                break;
                            case 26:
                                viewKeywordHolder.item_type_rl.setVisibility(View.VISIBLE);
                                viewKeywordHolder.item_type_rl.setBackgroundResource(R.color.ticket_hit);
                                viewKeywordHolder.item_type_tv.setText("门票");
                                break;
                        }
                    }

                }else{
                    // At zero stock, the row shows "剩余库存:" with the count in the line color and
                    // turns the button into a grey, disabled "售罄". A disabled view does not pass
                    // clicks to the listener left from an earlier bind.
                    viewKeywordHolder.item_remain_value_tv.setText(obj.getSurplusNum()+"");
                    viewKeywordHolder.item_remain_title_tv.setText("剩余库存:");
                    viewKeywordHolder.item_remain_title_tv.setVisibility(View.VISIBLE);
                    viewKeywordHolder.item_remain_value_tv.setVisibility(View.VISIBLE);

                    viewKeywordHolder.item_fast_buy.setText("售罄");
                    viewKeywordHolder.item_fast_buy.setTextColor(context.getResources().getColor(R.color.white));
                    viewKeywordHolder.item_remain_value_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
                    viewKeywordHolder.item_fast_buy.setEnabled(false);
                    viewKeywordHolder.item_fast_buy.setBackgroundResource(R.drawable.bk_myaoyou_hui);
                    viewKeywordHolder.item_remain_title_tv.setVisibility(View.VISIBLE);

                }
                // A zero promotional or original price clears the field.
                if (obj.getPromotionalPrice() != 0){
                    // The promotional price is printed as the raw double text without a currency
                    // sign, for example "99.0".
                    viewKeywordHolder.item_discount_price_value_tv.setText(obj.getPromotionalPrice()+"");
                }else{
                    viewKeywordHolder.item_discount_price_value_tv.setText("");
                }

                if (obj.getOrginalPrice() !=0 ){
                    // The original price gets a "¥" prefix and is struck through by setting the
                    // strike-through paint flag, for example "¥199.0".
                    viewKeywordHolder.item_price_value_tv.setText("¥" + obj.getOrginalPrice());
                    viewKeywordHolder.item_price_value_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);    //中划线
                }else{
                    viewKeywordHolder.item_price_value_tv.setText("");
                }


                // A date that fails to parse aborts the whole loop. The start time text is then
                // cleared.
                try {
                    //日期
                    //出发日期 - 最多三个
                    if (obj.getDepartureDateList() != null && obj.getDepartureDateList().size()>0){
                        // Each entry has its "T" turned into a space and must then match
                        // yyyy-MM-dd HH:mm:ss; it is shown as MM-dd followed by a space.
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat sDateFor = new SimpleDateFormat("MM-dd");
                        String time_str = "";
                        // Dates are appended in list order. The break after index 2 caps the text
                        // at three dates, so five entries still give three "MM-dd " parts followed
                        // by the departure word.
                        for (int ii = 0 ; ii< obj.getDepartureDateList().size() ;ii ++){
                            String time = obj.getDepartureDateList().get(ii);
                            time = time.replace("T", " ");
                            Date date = sDateFormat.parse(time);
                            time = sDateFor.format(date.getTime())+" ";
                            time_str = time_str + time ;
                            if (ii == 2 ){
                                break;
                            }
                        }

                        // The departure word is added only when at least one date was appended.
                        if (!TextUtils.isEmpty(time_str)){
                            time_str = time_str + "出发";
                        }

                        viewKeywordHolder.item_starttime_tv.setText(time_str);
                    }

                } catch (ParseException e) {
                    viewKeywordHolder.item_starttime_tv.setText("");
                    e.printStackTrace();
                }

                //产品类型
                viewKeywordHolder.item_type_rl.setVisibility(View.GONE);
                // The type label is worked out again here for every keyword row, including
                // sold-out rows that skipped the switch inside the buyable branch. The result
                // follows the same type-to-label rules.
                if (obj.getProductType() != 0){
                    switch (obj.getProductType()){
                        case 1:
                        case 3://都按跟团游分类
                            viewKeywordHolder.item_type_rl.setVisibility(View.VISIBLE);
                            viewKeywordHolder.item_type_tv.setText("跟团游");
                            viewKeywordHolder.item_type_rl.setBackgroundColor(Color.parseColor("#63b929"));
                            viewKeywordHolder.item_type_rl.setBackgroundResource(R.color.group_hit);
                            break;
                        case 4:
                            viewKeywordHolder.item_type_rl.setVisibility(View.VISIBLE);
                            viewKeywordHolder.item_type_tv.setText("自由行");
                            viewKeywordHolder.item_type_rl.setBackgroundResource(R.color.free_hit);
                            break;
                        case 26:
                            viewKeywordHolder.item_type_rl.setVisibility(View.VISIBLE);
                            viewKeywordHolder.item_type_rl.setBackgroundResource(R.color.ticket_hit);
                            viewKeywordHolder.item_type_tv.setText("门票");
                            break;
                    }
                }

            }

        }
        return convertView;
    }

    private String formatPrice(String price){
        // A price whose text ends in ".0" loses that fraction. For example "1299.0" becomes
        // "1299", while "1299.5", "1299.50", "1299" and "abc" come back unchanged. Callers
        // pass both doubles turned into strings and raw strings, so the input may be in any of
        // these forms.
        Pattern pattern = Pattern.compile("([\\d]+)\\.0$");
        Matcher matcher = pattern.matcher(price);
        // matches() tests the whole string, so only digits followed by exactly ".0" at the end are
        // trimmed; "-3.0" and "1.05" come back unchanged because of the sign and the extra digit.
        boolean b= matcher.matches();
        if (b){
            // Group 1 is the digit run before ".0", for example "1299" from "1299.0".
            price = matcher.group(1);
        }
        return price;
    }

    private void loadImage(ImageView image ,String url ){
        // A new options object is built on each call. Empty URIs and failures show
        // default_product_bg, and the thumbnail drawable shows while loading. The view is reset
        // before each load so a recycled row does not keep its previous picture, and loading waits
        // 1000 ms before it starts. Results are cached in memory and on disk and decoded as
        // RGB_565, which uses two bytes per pixel instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_product_bg)
                .showImageOnFail(R.drawable.default_product_bg)
                .showImageOnLoading(R.drawable.default_product_thumbnail)
                .resetViewBeforeLoading(true).delayBeforeLoading(1000)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

        // The loader is the process-wide singleton, so it has to be configured elsewhere before
        // the first row is bound.
        ImageLoader imageLoader = ImageLoader.getInstance();

        // displayImage returns at once and sets the bitmap on the view later, after the delay and
        // the load.
        imageLoader.displayImage(url, image, options);
    }


    /**
     * Caches row views for types 1 to 4. Product rows fill image, hit label, title and price, and
     * begin-city rows fill only title and price; the intro, city name and immediate-use fields are
     * never set in this adapter.
     */
    public class ViewHolder{
        private TextView title;
        private TextView txtIntroduce;
        private TextView txtCityName;
        private TextView txtImmediateUse;
        private ImageView image;
        private TextView txthit;
        private TextView txtProductTitle;
        private TextView txtPrice;

        public ViewHolder() {
        }

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public TextView getTxtIntroduce() {
            return txtIntroduce;
        }

        public void setTxtIntroduce(TextView txtIntroduce) {
            this.txtIntroduce = txtIntroduce;
        }

        public TextView getTxtCityName() {
            return txtCityName;
        }

        public void setTxtCityName(TextView txtCityName) {
            this.txtCityName = txtCityName;
        }

        public TextView getTxtImmediateUse() {
            return txtImmediateUse;
        }

        public void setTxtImmediateUse(TextView txtImmediateUse) {
            this.txtImmediateUse = txtImmediateUse;
        }

        public ImageView getImage() {
            return image;
        }

        public void setImage(ImageView image) {
            this.image = image;
        }

        public TextView getTxthit() {
            return txthit;
        }

        public void setTxthit(TextView txthit) {
            this.txthit = txthit;
        }

        public TextView getTxtProductTitle() {
            return txtProductTitle;
        }

        public void setTxtProductTitle(TextView txtProductTitle) {
            this.txtProductTitle = txtProductTitle;
        }

        public TextView getTxtPrice() {
            return txtPrice;
        }

        public void setTxtPrice(TextView txtPrice) {
            this.txtPrice = txtPrice;
        }
    }



    /**
     * Caches every view of a keyword row, found once when the layout is inflated and read back
     * from the view tag on reuse. item_remain_value_color holds the stock text's colors from
     * inflation so they can be restored after a sold-out bind.
     */
    public class ViewKeywordHolder{
        RelativeLayout item_01_rl;
        RelativeLayout item_02_rl;
        RelativeLayout item_pic_rl;
        ImageView item_pic_iv;
        RelativeLayout item_type_rl;
        TextView item_type_tv;
        RelativeLayout item_content_rl;

        TextView item_title_tv;
        TextView item_starttime_tv;
        RelativeLayout item_below_rl;
        TextView item_remain_value_tv;
        ColorStateList item_remain_value_color;
        RelativeLayout item_price_rl;
        TextView item_fast_buy;
        LinearLayout item_discount_price_rl;
        TextView item_discount_price_value_tv;
        RelativeLayout item_original_price_rl;
        TextView item_price_value_tv;
        TextView item_02_tv;
        TextView item_remain_title_tv;
    }
}
