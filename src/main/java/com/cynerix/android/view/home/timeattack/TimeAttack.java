/*
 * Drives a home-page block that shows one featured flash-sale product with a live countdown and a
 * grid of further sale products, both filled from one server response. createView inflates the
 * layout and at once renders the grid from the local cache. Sync then requests fresh data, saves
 * the raw JSON to the same cache entry, renders the featured card from it and re-renders the grid
 * by reading the cache back. The featured card starts a countdown on the activity's single-thread
 * helper that updates the digit views on the UI thread once per second and, when it runs out,
 * requests the data again, which restarts the cycle. The two load flags and the shared
 * timeAttackDataVo field carry state between these steps and decide whether the outer frame stays
 * visible.
 */
package com.cynerix.android.view.home.timeattack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import app.cache.DBCacheEntry;
import com.cynerix.android.model.adapter.hometimeattack.GridTimeAttackAdapter;
import com.cynerix.android.model.homeTimeAttack.LabelView;
import com.cynerix.android.model.homeTimeAttack.TimeAttackDataVo;
import com.cynerix.android.model.homeTimeAttack.TimeAttackGridVo;
import com.cynerix.android.model.homeTimeAttack.TimeAttackListItemDataVo;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.home.HomeProgramaBase;
import com.cynerix.android.view.home.ISyncData;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.widget.calenderclassfly.FlyStringUtil;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IThreadEvent;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页模块的SEE TIME ATTACK
 *
 */
public class TimeAttack extends HomeProgramaBase implements ISyncData<Integer> {
    /**
     * Same object as context, cast in the constructor; it gives access to the cache, thread and
     * network helpers and to the dp/px conversions.
     */
    private BaseActivity activity;
    private Context context ;
    private TextView tvTitle,tvSubTitle;//title
    private TextView tvTimeAttackHit;
    private TextView tvDay,tvHour,tvMin,tvSec;//days
    private TextView tvDiscountProductTitle,tvDiscountProductSubTitle;//time attack产品标题
    private LinearLayout llLabels;//标签
    private GridView gvList;//list数据
    private LinearLayout llTimeAttack;
    private TextView tvTimeAttackOldPrice,tvTimeAttackPrice;//time attack
    private ImageView ivTimeAttackPic;//time attack
    private LinearLayout llTimeAttackFrame;
    private LinearLayout llContent;
    private SharePreferenceHelper sharePreferenceHelper;
    private ImageView ivTimeAttackMore;
    private TimeAttackDataVo timeAttackDataVo;//time attack
    /**
     * Set true by initGv once the cached response has a Data object, and cleared by
     * initTimeAttackPage on a negative code or missing Data. Together with the flag below it
     * decides, in the network callback, whether the frame is shown.
     */
    private boolean isLoadTimeAttackSuccess=false;//true:time attack数据存在、false不存在，限时抢购是否加载
    /**
     * Set true by initTimeAttackPage only when the featured item has an id above zero; cleared on
     * a negative code or missing Data.
     */
    private boolean isLoadTimeAttackListSuccess = false;//true:time attack数据存在、false不存在，限时抢购是否加载
    /**
     * City id of the last Sync call, kept so the countdown can request fresh data for the same
     * city when it reaches zero.
     */
    private int deptCity = 1;
    /**
     * viewInflater is the inflated block; it is not attached in createView but added to llContent
     * by initTimeAttackPage only when there is something to show.
     */
    private View viewInflater, rlTimeAttackTitle;//传入模块自定义view
    /**
     * Stop signal for the countdown loop, written from the calling thread and read by the worker
     * thread, hence volatile. initTimeAttack sets it true so a running loop exits, and the new
     * loop resets it to false when it starts.
     */
    private volatile boolean timeLock=false;

    /**
     * 构造函数, 设置activity和context
     * @param fragment
     * @param context
     */
    public TimeAttack(Fragment fragment, Context context){
        super(fragment, context);
        // The cast requires the context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        this.activity = (BaseActivity) context;
        this.context = context;
    }

    /**
     * 读取缓存数据
     * @param cacheType
     * @param cacheSubType
     * @return
     */
    public String getView(int cacheType, int cacheSubType){
        // Reads through the activity's dbCacheHelper; initGv treats an empty result as nothing
        // cached.
        String json = activity.dbCacheHelper.getCache(
                cacheType, cacheSubType);
        return json;
    }

    /**
     * 创建view
     */
    @Override
    public void createView(LinearLayout contentLinearView, LayoutInflater mInflater) {
        // Inflated with a null root, so the block stays detached until initTimeAttackPage adds it
        // to contentLinearView, which is stored for that purpose.
        viewInflater = mInflater.inflate(R.layout.home_template_time_attack_4, null);
        llContent = contentLinearView;
        tvTitle = viewInflater.findViewById(R.id.tv_time_attack_title);
        tvSubTitle = viewInflater.findViewById(R.id.tv_time_attack_section_subtitle);
        tvTimeAttackHit = viewInflater.findViewById(R.id.tv_time_attack_hit);
        tvDay = viewInflater.findViewById(R.id.tv_day);
        tvHour = viewInflater.findViewById(R.id.tv_hour);
        tvMin = viewInflater.findViewById(R.id.tv_min);
        tvSec = viewInflater.findViewById(R.id.tv_sec);
        tvDiscountProductTitle = viewInflater.findViewById(R.id.tv_time_attack_discount_product_title);
        tvDiscountProductSubTitle = viewInflater.findViewById(R.id.tv_time_attack_discount_product_sub_title);
        llLabels = viewInflater.findViewById(R.id.ll_labels);
        gvList = viewInflater.findViewById(R.id.gv_list);
        llTimeAttack = viewInflater.findViewById(R.id.ll_time_attack);
        tvTimeAttackOldPrice = viewInflater.findViewById(R.id.tv_time_attack_old_price);
        tvTimeAttackPrice = viewInflater.findViewById(R.id.tv_time_attack_price);
        ivTimeAttackPic = viewInflater.findViewById(R.id.iv_time_attack_pic);
        llTimeAttackFrame = viewInflater.findViewById(R.id.ll_time_attack_frame);
        ivTimeAttackMore = viewInflater.findViewById(R.id.iv_time_attack_more);
        rlTimeAttackTitle = viewInflater.findViewById(R.id.rl_time_attack_title);

        // Renders the grid from cache straight away, before any network response arrives.
        initPage();
    }

    /**
     * 排版
     */
    @Override
    public void initPage() {
        initGv();
    }

    /**
     * 刷新数据，再调用排版
     * @param data
     */
    @Override
    public void Sync(Integer data) {
        // Stored before the request so a later countdown-triggered refresh uses the same city.
        deptCity = data;//后台城市
        syncTimeAttack(data);
    }

    /**
     * 初始化gv数据
     */
    private void initGv(){
        // Reads the same cache entry that syncTimeAttack writes, so after a network response this
        // rebuilds the grid from the JSON just saved. When nothing is cached the method returns
        // before the click listeners below are attached.
        String jsonResult = getView(DBCacheType.HOME.getCode(), DBCacheSubType.TIME_ATTACK_LIST.getCode());
        if (TextUtils.isEmpty(jsonResult)) return;

        sharePreferenceHelper = new SharePreferenceHelper(context);
        try {
            JSONObject jsonData = new JSONObject(jsonResult);
            // A negative ReturnCode hides both the grid and the frame; a positive non-zero code
            // skips the parsing block but still attaches the listeners.
            if(jsonData.getInt("ReturnCode")<0){
                gvList.setVisibility(View.GONE);
                llTimeAttackFrame.setVisibility(View.GONE);
                return;
            }
            if (checkSuccess(jsonData)){
                JSONObject jsonDataVo = jsonData.optJSONObject("Data");

                // A successful response without Data deletes the cache entry, so the empty result
                // is not rendered again from cache on the next start.
                if (jsonDataVo == null){
                    //数据为空则清除缓存
                    DBCacheEntry cacheTop = new DBCacheEntry();
                    cacheTop.setCacheType(DBCacheType.HOME.getCode());
                    cacheTop.setCacheSubType(DBCacheSubType.TIME_ATTACK_LIST.getCode());
                    activity.dbCacheHelper.delete(cacheTop);
                    gvList.setVisibility(View.GONE);
                    llTimeAttackFrame.setVisibility(View.GONE);
                    return;
                }

                isLoadTimeAttackSuccess = true;
                // This parsed object is local to the method; the more-link listener below reads
                // the timeAttackDataVo field, which only initTimeAttackPage assigns.
                TimeAttackDataVo timeAttackDataVo = new TimeAttackDataVo(jsonDataVo);
                String columnName = timeAttackDataVo.getColumnName();
                String columnSubName = timeAttackDataVo.getColumnSubName();
                if (columnName!=null&&!columnName.isEmpty()){
                    tvTitle.setText(columnName);
                }
                if (columnSubName!=null&&!columnSubName.isEmpty()){
                    tvSubTitle.setText(columnSubName);
                }

                ArrayList<TimeAttackGridVo> timeAttackGridVos = new ArrayList<TimeAttackGridVo>();
                final List<TimeAttackListItemDataVo> timeAttackListItemDataVos = timeAttackDataVo.getTimeAttackListItemDataVoList();
                for (int i = 0; i < timeAttackListItemDataVos.size(); i++) {
                    TimeAttackListItemDataVo timeAttackListItemDataVo = timeAttackListItemDataVos.get(i);
                    int id = timeAttackListItemDataVo.getId();
                    String picsrc = timeAttackListItemDataVo.getPicurl().trim();
                    // Image request size in pixels: 160dp wide and 107.5dp (215/2) high, the
                    // height truncated to int before being passed on.
                    int width = activity.dpToPxInt(160);//图片
                    float height = activity.dpToPx(215/2f);
                    picsrc = commonTool.spellQiniuPicSize(picsrc,width,(int)height);
                    int smallPrice = timeAttackListItemDataVo.getSmallprice();
                    int bigPrice = timeAttackListItemDataVo.getBigprice();
                    // Discount is the difference of the two prices, e.g. bigprice 3999 and
                    // smallprice 2999 give 1000; all three values are stored as strings for the
                    // adapter.
                    int discountPrice = timeAttackListItemDataVo.getBigprice() - timeAttackListItemDataVo.getSmallprice();
                    String productName = timeAttackListItemDataVo.getProductName();

                    TimeAttackGridVo timeAttackGridVo = new TimeAttackGridVo();
                    timeAttackGridVo.setDiscountPrice(String.valueOf(discountPrice));
                    timeAttackGridVo.setOldPrice(String.valueOf(bigPrice));
                    timeAttackGridVo.setPrice(String.valueOf(smallPrice));
                    timeAttackGridVo.setTitle(productName);
                    timeAttackGridVo.setImgUrl(picsrc);
                    timeAttackGridVos.add(timeAttackGridVo);
                }

                GridTimeAttackAdapter gridTimeAttackAdapter = new GridTimeAttackAdapter(timeAttackGridVos, context);
                gvList.setAdapter(gridTimeAttackAdapter);
                gvList.setVisibility(View.VISIBLE);

                // Positions map one-to-one to timeAttackListItemDataVos because the grid list was
                // built from it in the same order without skipping entries.
                gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String urlTemp = CommonTool.formatProductDetailUrl(timeAttackListItemDataVos.get(position).getProductUrl());
                        // A null or empty URL does nothing; otherwise isThirdUrlLoad chooses
                        // between the web-view activity and the product-detail activity, both
                        // given the URL as the "url" extra.
                        if (urlTemp!=null && !urlTemp.equals("") && urlTemp.length()>0) {
                            if (CommonTool.isThirdUrlLoad(urlTemp)) {//跳转H5
                                Intent intent = new Intent(context, ThirdWebActivity.class);
                                intent.putExtra("url", urlTemp);
                                context.startActivity(intent);
                            } else {//跳转详情
                                Intent intent = new Intent(context, OldWapTempActivity.class);
                                intent.putExtra("url", urlTemp);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                // The frame follows the grid here, hidden for an empty list and shown otherwise;
                // syncTimeAttack may override this afterwards from the two flags.
                if(timeAttackGridVos.size()==0){
                    llTimeAttackFrame.setVisibility(View.GONE);
                }else{
                    llTimeAttackFrame.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged; the views keep whatever state they had.
            e.printStackTrace();
        }

        //查看更多
        rlTimeAttackTitle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing until initTimeAttackPage has stored a response in the
                        // field, or when that response has no more URL.
                        if (timeAttackDataVo == null) {
                            return;
                        }
                        String moreUrl = timeAttackDataVo.getMoreUrl();
                        if (moreUrl!=null && !moreUrl.equals("")) {
                            commonTool.redirectIntent(context, moreUrl);
                        }
                    }
                }
        );

        //time attack 点击跳转详情
        llTimeAttack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the featured item from the field set by initTimeAttackPage, with
                        // the same routing as the grid items but without formatProductDetailUrl.
                        String urlTemp = timeAttackDataVo.getTimeAttackListItemDataVo().getProductUrl();
                        if (urlTemp!=null && !urlTemp.equals("") && urlTemp.length()>0) {
                            if (CommonTool.isThirdUrlLoad(urlTemp)) {//跳转H5
                                Intent intent = new Intent(context, ThirdWebActivity.class);
                                intent.putExtra("url", urlTemp);
                                context.startActivity(intent);
                            } else {//跳转详情
                                Intent intent = new Intent(context, OldWapTempActivity.class);
                                intent.putExtra("url", urlTemp);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
        );
    }

    /**
     * 初始化时间差
     * @param currentTime
     * @param openTime
     * @param stopTime
     */
    private void initTimeAttack(long currentTime,long openTime ,long stopTime){
        // Stops any earlier countdown first: the flag ends its loop at the next check, and
        // shutdownSingleThread is called before the new task is handed to runSingleThread.
        timeLock = true;
        activity.threadHelper.shutdownSingleThread();
        long days = 0;
        // Remaining time runs to the opening time before the sale starts and to the end time while
        // it runs; after the end it stays 0. Example: current 1000 and open 1600 give 600
        // remaining.
        if(currentTime < openTime){//开抢时间
            tvTimeAttackHit.setText(context.getResources().getString(R.string.home_template_time_attack_4_time_attack_pic_hit_title));
            days = openTime - currentTime;
        }else if(currentTime >= openTime&&currentTime<=stopTime){//正在抢购时间
            tvTimeAttackHit.setText(context.getResources().getString(R.string.home_template_time_attack_4_time_attack_pic_hit_title_end));
            days = stopTime - currentTime;
            // Only reached when current equals the stop time, since the branch requires current <=
            // stop.
            if( days <= 0){
                llTimeAttack.setVisibility(View.GONE);
            }
        }
        final long time = days;//剩余时间
        activity.threadHelper.runSingleThread(new IThreadEvent() {
            @Override
            public Object runEvent(Object data) {
                // The difference is treated as a count of seconds, one decremented per 1000 ms
                // sleep. Example: 90061 splits into 1 day, 1 hour, 1 minute and 1 second.
                long times = time;//总秒数
                timeLock = false;
                while(!timeLock){
                    final long sec = times %60;
                    final long min = (times/60)%60;
                    final long hour = (times/3600)%24;
                    final long day = times/(24*3600);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each field is padded to two digits, so 5 shows as 05, and a negative
                            // value shows as 00.
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            numberFormat.setGroupingUsed(false);
                            numberFormat.setMaximumIntegerDigits(2);
                            numberFormat.setMinimumIntegerDigits(2);
                            tvDay.setText(numberFormat.format(day < 0 ? 0 : day));
                            tvHour.setText(numberFormat.format(hour < 0 ? 0 : hour));
                            tvMin.setText(numberFormat.format(min < 0 ? 0 : min));
                            tvSec.setText(numberFormat.format(sec < 0 ? 0 : sec));
                        }
                    });

                    // Once the decremented count is no longer positive the loop requests fresh
                    // data instead of sleeping; the response re-renders the card and, if a
                    // featured item is still present, starts the next countdown. With a remaining
                    // time of 0 this happens right after showing 00 in every field.
                    times--;
                    if(times > 0){
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // 被中断时继续倒计时
                        }
                    }else{
                        syncTimeAttack(deptCity);
                        break;//获取数据后再次载入数据，再循环
                    }
                }
                return null;
            }
        }, null, null);
    }

    /**
     * 判断是否成功
     * @param json
     * @return
     * @throws
     */
    private boolean checkSuccess(JSONObject json) throws JSONException {
        // Success means ReturnCode is exactly 0; getInt throws JSONException when the key is
        // missing or not numeric, which the callers catch.
        return (json.getInt("ReturnCode") == 0) ? true : false;
    }

    /**
     * 添加label标签
     * @param txtColor
     * @param labelName
     * @return
     */
    private TextView getLabelTextView(int txtColor, String labelName){
        // Builds one label chip with wrap-content size and a right margin, so chips added in a row
        // to llLabels are spaced apart.
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = (int)context.getResources().getDimension(R.dimen.adaptation_four_gap5);
        textView.setLayoutParams(lp);
        textView.setTextColor(txtColor);
        float textSize = context.getResources().getDimension(R.dimen.adaptation_four_gap10);
        // The dimension is read in pixels and converted with pxToDp before setTextSize, which
        // takes its argument in sp.
        textView.setTextSize(activity.pxToDp(textSize));
        textView.setText(labelName);
        textView.setPadding(activity.dpToPxInt(3), 0, activity.dpToPxInt(3), 0);
        // The background is chosen by comparing the resolved colour value with three known
        // colours: yellow for the star chip, green and grey for label types; any other colour
        // leaves the default background.
        if(txtColor == context.getResources().getColor(R.color.adaptation_four_fda403)){
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_time_attack_yellow_all_circ_shape_4));
        }else if(txtColor == context.getResources().getColor(R.color.adaptation_four_5fc579)){
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_time_attack_green_all_circ_shape_4));
        } else if(txtColor == context.getResources().getColor(R.color.adaptation_four_666666)){
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_time_attack_low_gray_all_circ_shape_4));
        }
        return textView;
    }

    /**
     * 加载SeeTimeAttack排版
     * @param jsonResult
     */
    private void initTimeAttackPage(String jsonResult) {
        // Returns without changing anything for an empty response or when no activity is set.
        if (FlyStringUtil.isNullOrEmpty(jsonResult) || activity==null) return;

        try {
            JSONObject jsonData = new JSONObject(jsonResult);
            //直接判断code是否小于0
            if(jsonData.getInt("ReturnCode")<0){
                // A negative code hides the featured card and clears both flags, so the network
                // callback can hide the whole frame.
                llTimeAttack.setVisibility(View.GONE);
                isLoadTimeAttackListSuccess = false;
                isLoadTimeAttackSuccess = false;
                return;
            }

            if (checkSuccess(jsonData)) {
                JSONObject jsonDataVo = jsonData.optJSONObject("Data");
                // Missing Data hides the frame and the card and clears both flags.
                if (jsonDataVo == null){
                    llTimeAttackFrame.setVisibility(View.GONE);
                    llTimeAttack.setVisibility(View.GONE);
                    isLoadTimeAttackListSuccess = false;
                    isLoadTimeAttackSuccess = false;
                    return;
                }

                // Stored in the field so the click listeners set up in initGv can read it later.
                timeAttackDataVo = new TimeAttackDataVo(jsonDataVo);
                // Detach first, because addView below throws if the view already has a parent and
                // every refresh comes through here; removing a view that is not a child has no
                // effect.
                llContent.removeView(viewInflater);
                //如果没有数据则不显示
                if ((timeAttackDataVo.getTimeAttackListItemDataVo()==null || timeAttackDataVo.getTimeAttackListItemDataVo().getId()==0) &&
                        (timeAttackDataVo.getTimeAttackListItemDataVoList()==null || timeAttackDataVo.getTimeAttackListItemDataVoList().size()==0)){
                    // Neither a featured item with a non-zero id nor any grid item: the block
                    // stays detached.
                    return;
                }
                llContent.addView(viewInflater);
                llTimeAttackFrame.setVisibility(View.VISIBLE);

                TimeAttackListItemDataVo timeAttackListItemDataVo = timeAttackDataVo.getTimeAttackListItemDataVo();
                // With only grid items, the block is attached but the featured card is hidden.
                if (timeAttackListItemDataVo == null || timeAttackListItemDataVo.getId() <= 0){
                    llTimeAttack.setVisibility(View.GONE);
                    return;
                }else{
                    isLoadTimeAttackListSuccess = true;
                }

                // Featured image requested at 330 by 155 dp, converted to pixels.
                int width = activity.dpToPxInt(330);
                float height = activity.dpToPxInt(155);
                String picsrc = commonTool.spellQiniuPicSize(timeAttackListItemDataVo.getPicurl(),width,(int)height);

                String columnName = timeAttackDataVo.getColumnName();
                String columnSubName = timeAttackDataVo.getColumnSubName();
                if (columnName!=null&&!columnName.isEmpty()){
                    tvTitle.setText(columnName);
                }
                if (columnSubName!=null&&!columnSubName.isEmpty()){
                    tvSubTitle.setText(columnSubName);
                }

                //time attack
                GlideImageLoader2.loadRounded(activity, picsrc, ivTimeAttackPic, (int) activity.pxToDp(context.getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap10)));//产品图
                tvTimeAttackOldPrice.setText(String.valueOf(timeAttackListItemDataVo.getBigprice()));
                tvTimeAttackPrice.setText(String.valueOf(timeAttackListItemDataVo.getSmallprice()));

                //添加删除线
                String priceTotal = context.getResources().getString(R.string.home_template_time_attack_4_time_attack_pic_hit_price_money_sign_txt) +
                        tvTimeAttackOldPrice.getText();
                // The strike-through width equals the measured width of the currency sign plus the
                // old price at the gap12 text size, so the line spans the whole old-price text.
                int textSize = (int)activity.common.measureTextWidth(priceTotal,(int)activity.pxToDp(context.getResources().getDimension(R.dimen.adaptation_four_gap12)));
                // Looked up in the activity's whole view tree, which includes this block once
                // added above; if no such view is found the width is left unchanged. Its parent
                // must be a RelativeLayout for the cast.
                View lineView = activity.findViewById(R.id.line_delete);
                if(lineView!=null){
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                    linearParams.width = textSize;
                    lineView.setLayoutParams(linearParams);
                }

                tvDiscountProductTitle.setText(timeAttackListItemDataVo.getProductName());
                tvDiscountProductSubTitle.setText(timeAttackListItemDataVo.getProductSubName());
                //时钻标签
                llLabels.removeAllViews();
                // Chips are rebuilt on each render after removeAllViews: an optional star-level
                // chip first, then one chip per label.
                int starLevel = timeAttackListItemDataVo.getStarLevel();
                if (starLevel>0) {
                    String label = starLevel + "钻";
                    int txtColor = context.getResources().getColor(R.color.adaptation_four_fda403);
                    llLabels.addView(getLabelTextView(txtColor, label));
                }
                //标签
                List<LabelView> labelViews = timeAttackListItemDataVo.getLabelViews();
                for (int i = 0; i < labelViews.size(); i++) {
                    // Label type 1 uses the green colour and any other type the grey one;
                    // getLabelTextView then picks the matching background from that colour.
                    int txtColor = labelViews.get(i).getLabelType() == 1 ? R.color.adaptation_four_5fc579:R.color.adaptation_four_666666;
                    llLabels.addView(getLabelTextView(context.getResources().getColor(txtColor), labelViews.get(i).getLabelName()));
                }
                // The row is hidden only when there is neither a star level nor any label.
                if(starLevel == 0 && (timeAttackListItemDataVo.getLabelViews()==null || timeAttackListItemDataVo.getLabelViews().size() ==0)){
                    llLabels.setVisibility(View.GONE);
                }else{
                    llLabels.setVisibility(View.VISIBLE);
                }
                llTimeAttack.setVisibility(View.VISIBLE);
                //time attack时间
                TimeAttackListItemDataVo timeAttackListItemDataVoTemp = timeAttackDataVo.getTimeAttackListItemDataVo();
                // Starts or restarts the countdown with the server's current time rather than the
                // device clock.
                if (timeAttackListItemDataVoTemp != null && timeAttackListItemDataVoTemp.getId() > 0) {
                    initTimeAttack(timeAttackDataVo.getCurrentTime(), timeAttackListItemDataVoTemp.getOpenTime(), timeAttackListItemDataVoTemp.getDiscountEndTime());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步请求数据
     * @param deptCity
     */
    private void syncTimeAttack(int deptCity) {
        // 0 is replaced by 1, the same value the deptCity field starts with.
        if(deptCity == 0){
            deptCity = 1;
        }

        JSONObject objJson=new JSONObject();
        try {
            objJson.put("cityId", deptCity);
            objJson.put("channelTypeid", SpaceElementChannel.HOME.getCode());
            objJson.put("type", SpaceElementType.KEY_WORD.getCode());
            // Fixed space id sent with every request.
            objJson.put("space", "7A17CC9D-14B8-4083-9A02-DE980B38BB2B");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.volleyHelper.run("/api40/element/GetQiangProduct", objJson, new IVolleyCallback() {
            @Override
            public void callback(JSONObject result) {
                // The raw response is cached before rendering because initGv below reads it back
                // from the cache rather than taking it as a parameter; swapping these steps would
                // render the previous response.
                String jsonResult = result.toString();
                if(FlyStringUtil.isNullOrEmpty(jsonResult)){
                    llTimeAttackFrame.setVisibility(View.GONE);
                    return;
                }
                DBCacheEntry dbCacheVo = new DBCacheEntry();
                dbCacheVo.setCacheType(DBCacheType.HOME.getCode());
                dbCacheVo.setCacheSubType(DBCacheSubType.TIME_ATTACK_LIST.getCode());
                dbCacheVo.setJsonResult(jsonResult);
                activity.dbCacheHelper.save(dbCacheVo);
                initTimeAttackPage(jsonResult);
                // Order matters: initTimeAttackPage attaches the block and sets one flag, then
                // initGv fills the grid and sets the other.
                initGv();

                // The frame is hidden only when neither part loaded; this overrides the visibility
                // set inside the two render calls.
                if(!isLoadTimeAttackListSuccess && !isLoadTimeAttackSuccess){
                    llTimeAttackFrame.setVisibility(View.GONE);
                }else{
                    llTimeAttackFrame.setVisibility(View.VISIBLE);
                }
            }

            // Errors are ignored, so the views and the cached data stay as they were.
            @Override
            public void errorMeg(String errorMeg) {

            }
        });
    }
}
