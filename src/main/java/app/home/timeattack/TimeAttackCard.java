/*
 * Renders a home-page flash-sale section with one featured product and a live countdown above a
 * grid of further products, all drawn from one JSON response fetched per city. inflateContent
 * looks up the views and shows any cached response at once through onFailed and loadFromCache.
 * setCityId, also reached through onResult, requests fresh data. The callback saves it under the
 * same cache key, binds the featured product with bindResponse, then rebuilds the grid from cache.
 * bindResponse starts a background countdown that updates the UI each second and requests again
 * when it reaches zero; dataVo, hasItem, hasGridData and countdownFinished are shared across these
 * steps.
 */
package app.home.timeattack;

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

import app.cache.DBCacheEntry;
import app.common.PreferenceStore;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.adapter.hometimeattack.GridTimeAttackAdapter;
import com.cynerix.android.model.homeTimeAttack.LabelView;
import com.cynerix.android.model.homeTimeAttack.TimeAttackDataVo;
import com.cynerix.android.model.homeTimeAttack.TimeAttackGridVo;
import com.cynerix.android.model.homeTimeAttack.TimeAttackListItemDataVo;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;

import app.links.AppUtils;

import tasks.BackgroundTask;
import callback.JsonCallback;

import textutil.StringUtils;

import home.ResultCallback;
import home.SectionRenderer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页限时秒杀楼层。
 */
public class TimeAttackCard extends SectionRenderer implements ResultCallback {
    /**
     * Root of the section. It is never attached by inflateContent; bindResponse detaches it and
     * re-attaches it to parentLayout only when the response has something to show.
     */
    private View itemView;
    private BaseActivity activity;
    private TextView titleView;
    private TextView subtitleView;
    private TextView countdownLabel;
    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView productNameView;
    private TextView productSubNameView;
    private LinearLayout tagLayout;
    private TextView bigPriceView;
    private TextView smallPriceView;
    private ImageView productImage;
    private ImageView bgImage;
    private View moreView;
    private LinearLayout timeAttackLayout;
    private GridView gridView;
    private LinearLayout gridContainer;
    private LinearLayout parentLayout;
    /**
     * Set to true by loadFromCache once a cached Data object parses, even if its list is empty.
     * Cleared only by bindResponse; together with hasItem it decides gridContainer visibility in
     * the request callback.
     */
    private boolean hasGridData = false;
    /**
     * Last response parsed by bindResponse. The click listeners read it when clicked, not when
     * attached, so they always use the newest bound data.
     */
    private TimeAttackDataVo dataVo;
    private boolean hasItem = false;
    private Context callerContext;
    /**
     * Remembered so the countdown can re-request the same city when it reaches zero; defaults to
     * 1.
     */
    private int cityId = 1;
    private PreferenceStore listCache;
    /**
     * Written on the UI thread by startCountdown and read by the background loop, hence volatile;
     * true makes a running loop exit after its current pass.
     */
    private volatile boolean countdownFinished = false;

    /**
     * The context must be a BaseActivity or the cast throws ClassCastException. It is kept both as
     * that type and as a plain Context.
     */
    public TimeAttackCard(final Fragment fragment, final Context context) {
        super(fragment, context);
        activity = (BaseActivity) context;
        callerContext = context;
    }

    // /////////////////////////重载父类方法///////////////////////////////////////////

    /**
     * 初始化视图并加载缓存数据
     */
    @Override
    protected void inflateContent(LinearLayout parent, final LayoutInflater inflater) {
        // Inflated with a null root so nothing is attached yet; attaching is left to bindResponse.
        itemView = inflater.inflate(ResourceIdsMain.homeTimeAttack, null);
        this.parentLayout = parent;
        titleView = (TextView) itemView.findViewById(ResourceIds2.timeAttackTitle);
        subtitleView = (TextView) itemView.findViewById(ResourceIds2.timeAttackSubtitle);
        countdownLabel = (TextView) itemView.findViewById(ResourceIds2.countdownLabel);
        dayView = (TextView) itemView.findViewById(ResourceIds2.countdownDay);
        hourView = (TextView) itemView.findViewById(ResourceIds2.countdownHour);
        minuteView = (TextView) itemView.findViewById(ResourceIds2.countdownMinute);
        secondView = (TextView) itemView.findViewById(ResourceIds2.countdownSecond);
        productNameView = (TextView) itemView.findViewById(ResourceIds2.productName);
        productSubNameView = (TextView) itemView.findViewById(ResourceIds2.productSubName);
        tagLayout = (LinearLayout) itemView.findViewById(ResourceIds2.tagLayout);
        gridView = (GridView) itemView.findViewById(ResourceIds2.timeAttackGrid);
        timeAttackLayout = (LinearLayout) itemView.findViewById(ResourceIds2.timeAttackProduct);
        bigPriceView = (TextView) itemView.findViewById(ResourceIds2.bigPrice);
        smallPriceView = (TextView) itemView.findViewById(ResourceIds2.smallPrice);
        productImage = (ImageView) itemView.findViewById(ResourceIds2.productImage);
        gridContainer = (LinearLayout) itemView.findViewById(ResourceIds2.gridContainer);
        bgImage = (ImageView) itemView.findViewById(ResourceIds2.backgroundImage);
        moreView = itemView.findViewById(ResourceIds2.moreButton);
        // Shows cached content immediately, before any network request has been made.
        onFailed();
    }

    @Override
    public void onFailed() {
        // On failure the section falls back to the last cached response.
        loadFromCache();
    }

    @Override
    public void onResult(Object result) {
        // The result must be an Integer city id; any other type throws ClassCastException.
        setCityId((Integer) result);
    }

    /**
     * 切换城市并重新请求数据
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
        requestProducts(cityId);
    }

    /**
     * 请求限时秒杀数据
     */
    private void requestProducts(int cityId) {
        // A city of 0 is requested as city 1, but the cityId field keeps 0.
        if (cityId == 0) {
            cityId = 1;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", cityId);
            json.put("channelTypeid", SpaceElementChannel.HOME.getCode());
            json.put("type", SpaceElementType.KEY_WORD.getCode());
            // Fixed space identifier sent unchanged with every request.
            json.put("space", "7A17CC9D-14B8-4083-9A02-DE980B38BB2B");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetQiangProduct", json, new JsonCallback() {
            @Override
            public void callback(JSONObject json) {
                String response = json.toString();
                if (StringUtils.isEmpty(response)) {
                    gridContainer.setVisibility(View.GONE);
                    return;
                }
                // Saved under HOME/TIME_ATTACK_LIST, the key loadFromCache reads, so the following
                // loadFromCache call rebuilds the grid from this same response.
                DBCacheEntry messageCache = new DBCacheEntry();
                messageCache.setType(DBCacheType.HOME.getCode());
                messageCache.setSubType(DBCacheSubType.TIME_ATTACK_LIST.getCode());
                messageCache.setContent(response);
                activity.dbCacheHelper.save(messageCache);
                bindResponse(response);
                // Must run before the visibility check below, because it is what sets hasGridData
                // for this response.
                loadFromCache();
                // The container is hidden only when there is neither a featured item nor grid
                // data.
                if (!hasItem && !hasGridData) {
                    gridContainer.setVisibility(View.GONE);
                } else {
                    gridContainer.setVisibility(View.VISIBLE);
                }
            }

            // Errors are ignored, so whatever was shown from cache stays on screen.
            @Override
            public void errorMeg(String errorMeg) {
            }
        });
    }

    /**
     * A negative ReturnCode hides the featured block and clears both flags. Only 0 counts as
     * success; a positive code falls through and changes nothing. A missing ReturnCode throws
     * JSONException, which is caught and logged below.
     */
    private void bindResponse(String response) {
        if (!StringUtils.isEmpty(response) && activity != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ReturnCode") < 0) {
                    timeAttackLayout.setVisibility(View.GONE);
                    hasItem = false;
                    hasGridData = false;
                    return;
                }
                if (isSuccess(jsonObject)) {
                    JSONObject json = jsonObject.optJSONObject("Data");
                    if (json == null) {
                        gridContainer.setVisibility(View.GONE);
                        timeAttackLayout.setVisibility(View.GONE);
                        hasItem = false;
                        hasGridData = false;
                        return;
                    }
                    dataVo = new TimeAttackDataVo(json);
                    // Removing first means repeated binds never add the root twice. It is re-added
                    // only if there is a featured item with a nonzero id or a non-empty product
                    // list. For example, featured id 0 and an empty list return here, leaving the
                    // whole section detached.
                    parentLayout.removeView(itemView);
                    if (dataVo.getTimeAttackListItemDataVo() == null
                            || dataVo.getTimeAttackListItemDataVo().getId() == 0) {
                        if (dataVo.getTimeAttackListItemDataVoList() == null
                                || dataVo.getTimeAttackListItemDataVoList().size() == 0) {
                            return;
                        }
                    }
                    parentLayout.addView(itemView);
                    gridContainer.setVisibility(View.VISIBLE);
                    // 有秒杀商品时显示商品信息
                    final TimeAttackListItemDataVo itemDataVo = dataVo.getTimeAttackListItemDataVo();
                    if (itemDataVo != null && itemDataVo.getId() > 0) {
                        hasItem = true;
                        // Image size is 330×155 dp, converted to pixels.
                        String url = util.buildResizedImageUrl(itemDataVo.getPicurl(), activity.dpToPxInt(330),
                                activity.dpToPxInt(155));
                        if (dataVo.getColumnName() != null && !dataVo.getColumnName().equals("")) {
                            titleView.setText(dataVo.getColumnName());
                        }
                        if (dataVo.getColumnSubName() != null && !dataVo.getColumnSubName().equals("")) {
                            subtitleView.setText(dataVo.getColumnSubName());
                        }

                        // The corner radius comes from the smallTextSize dimension, converted from
                        // px to dp.
                        GlideImageLoader2.loadRounded(activity, url, productImage,
                                (int) activity.pxToDp(callerContext.getResources().getDimensionPixelOffset(DrawableIds.smallTextSize)));
                        bigPriceView.setText(String.valueOf(itemDataVo.getBigprice()));
                        smallPriceView.setText(String.valueOf(itemDataVo.getSmallprice()));
                        // The width of the price prefix plus the big price is measured so
                        // priceWidthView can be sized to it. That view is looked up in the whole
                        // activity, not in itemView, and the step is skipped if it is not found.
                        String tempStr = callerContext.getResources().getString(AppResourceIds.pricePrefix) + bigPriceView.getText();
                        int w = (int) activity.common.measureTextWidth(tempStr,
                                (int) activity.pxToDp(callerContext.getResources().getDimension(DrawableIds.priceTextSize)));
                        View view = activity.findViewById(ResourceIds2.priceWidthView);
                        if (view != null) {
                            RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            parm.width = w;
                            view.setLayoutParams(parm);
                        }
                        productNameView.setText(itemDataVo.getProductName());
                        productSubNameView.setText(itemDataVo.getProductSubName());
                        // Cleared on every bind so tags do not pile up across refreshes.
                        tagLayout.removeAllViews();
                        int starCount = itemDataVo.getStarLevel();
                        if (starCount > 0) {
                            // The tag text is the star count followed by a fixed suffix character;
                            // for example, 3 gives "3" plus that character.
                            String key = starCount + "\u94bb";
                            tagLayout.addView(createTagView(callerContext.getResources().getColor(ColorOrDimenIds.starLabelColor), key));
                        }
                        List<LabelView> label = itemDataVo.getLabelViews();
                        // Label type 1 gets the primary colour and any other type the secondary
                        // one. createTagView later picks the background by comparing this colour
                        // back against the resource colours.
                        for (int i = 0; i < label.size(); i++) {
                            int color = 0;
                            if (label.get(i).getLabelType() == 1) {
                                color = ColorOrDimenIds.primaryLabelColor;
                            } else {
                                color = ColorOrDimenIds.secondaryLabelColor;
                            }
                            tagLayout.addView(createTagView(callerContext.getResources().getColor(color), label.get(i).getLabelName()));
                        }
                        // The tag row is hidden only when there are no stars and no labels.
                        if (starCount == 0
                                && (itemDataVo.getLabelViews() == null || itemDataVo.getLabelViews().size() == 0)) {
                            tagLayout.setVisibility(View.GONE);
                        }else{
                            tagLayout.setVisibility(View.VISIBLE);
                        }
                        timeAttackLayout.setVisibility(View.VISIBLE);
                        //启动秒杀商品倒计时
                        TimeAttackListItemDataVo tempTimeAttackListItemDataVo = dataVo.getTimeAttackListItemDataVo();
                        if (tempTimeAttackListItemDataVo != null && tempTimeAttackListItemDataVo.getId() > 0) {
                            // Restarted on every successful bind, using the server's current time
                            // and the item's open and end times.
                            startCountdown(dataVo.getCurrentTime(), tempTimeAttackListItemDataVo.getOpenTime(), tempTimeAttackListItemDataVo.getDiscountEndTime());
                        }
                    } else {
                        timeAttackLayout.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setting the flag and cancelling all tasks stops any earlier loop before a new one starts.
     * Before openTime the label counts down to the open; inside the window it counts down to the
     * end; after discountEndTime, tempTime stays 0. The loop treats the difference as seconds.
     */
    private void startCountdown(final long currentTime, final long openTime, final long discountEndTime) {
        // 停止上一次的倒计时
        countdownFinished = true;
        activity.threadHelper.cancelAll();
        long tempTime = 0;
        if (currentTime < openTime) {
            countdownLabel.setText(callerContext.getResources().getString(AppResourceIds.countdownBeforeStart));
            tempTime = openTime - currentTime;
        } else if (currentTime >= openTime && currentTime <= discountEndTime) {
            countdownLabel.setText(callerContext.getResources().getString(AppResourceIds.countdownBeforeEnd));
            tempTime = discountEndTime - currentTime;
            // Inside this branch the difference can only be 0, which happens when currentTime
            // equals discountEndTime.
            if (tempTime <= 0l) {
                timeAttackLayout.setVisibility(View.GONE);
            }
        }
        final long countdown = tempTime;
        activity.threadHelper.execute(new BackgroundTask() {
            @Override
            public Object doInBackground(Object param) {
                long time = countdown;
                // Cleared at the start of this loop so it runs until a later startCountdown sets
                // the flag again.
                countdownFinished = false;
                while (!countdownFinished) {
                    // Splits the remaining seconds into fields. For example, 90061 gives 1 day, 1
                    // hour, 1 minute and 1 second.
                    final long second = time % 60;
                    final long minute = time / 60 % 60;
                    final long hour = time / 60 / 60 % 24;
                    final long day = time / 60 / 60 / 24;
                    //在主线程更新倒计时
                    ((Activity) callerContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Pads each field to two digits, so 5 shows as "05". Because at most
                            // two integer digits are kept, 123 days shows as "23".
                            NumberFormat nf = java.text.NumberFormat.getInstance();
                            nf.setGroupingUsed(false);
                            nf.setMaximumIntegerDigits(2);
                            nf.setMinimumIntegerDigits(2);
                            // Negative values are shown as 0.
                            dayView.setText(nf.format(day < 0 ? 0 : day));
                            hourView.setText(nf.format(hour < 0 ? 0 : hour));
                            minuteView.setText(nf.format(minute < 0 ? 0 : minute));
                            secondView.setText(nf.format(second < 0 ? 0 : second));
                        }
                    });
                    // When the count reaches zero, a new request is issued from this background
                    // thread and the loop ends; otherwise it sleeps for one second.
                    time--;
                    if (time <= 0) {
                        requestProducts(cityId);
                        break;
                    } else {
                        try {
                            // An interrupt is swallowed and the loop simply goes on to the next
                            // pass.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                return null;
            }
        }, null, null);
    }

    /**
     * Only a ReturnCode of exactly 0 counts as success.
     */
    private boolean isSuccess(JSONObject jsonObject) throws JSONException {
        return jsonObject.getInt("ReturnCode") == 0;
    }

    /**
     * Builds a wrap-content tag with a right margin, 3 dp horizontal padding and smallTextSize
     * converted px→dp. The background is chosen by matching the colour against the three label
     * colours in order; the first match wins, and a colour that matches none gets no background.
     */
    private TextView createTagView(int color, String tag) {
        TextView tv = new TextView(callerContext);
        LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parm.rightMargin = (int) callerContext.getResources().getDimension(DrawableIds.tagMarginRight);
        tv.setLayoutParams(parm);
        tv.setTextColor(color);
        float sizePx = callerContext.getResources().getDimension(DrawableIds.smallTextSize);
        tv.setTextSize(activity.pxToDp(sizePx));
        tv.setText(tag);
        tv.setPadding(activity.dpToPxInt(3), 0, activity.dpToPxInt(3), 0);
        if (color == callerContext.getResources().getColor(ColorOrDimenIds.starLabelColor)) {
            tv.setBackground(callerContext.getResources().getDrawable(ResourceIds.starLabelBackground));
        } else if (color == callerContext.getResources().getColor(ColorOrDimenIds.primaryLabelColor)) {
            tv.setBackground(callerContext.getResources().getDrawable(ResourceIds.primaryLabelBackground));
        } else if (color == callerContext.getResources().getColor(ColorOrDimenIds.secondaryLabelColor)) {
            tv.setBackground(callerContext.getResources().getDrawable(ResourceIds.secondaryLabelBackground));
        }
        return tv;
    }

    /**
     * 加载缓存数据
     */
    private void loadFromCache() {
        // Reads the entry that requestProducts writes. If nothing is cached, the method returns
        // before any listener is attached.
        final String json = getCachedJson(DBCacheType.HOME.getCode(), DBCacheSubType.TIME_ATTACK_LIST.getCode());
        if (TextUtils.isEmpty(json)) {
            return;
        }
        listCache = new PreferenceStore(callerContext);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // A negative ReturnCode hides both the grid and its container.
            if (jsonObject.getInt("ReturnCode") < 0) {
                gridView.setVisibility(View.GONE);
                gridContainer.setVisibility(View.GONE);
                return;
            }
            if (isSuccess(jsonObject)) {
                JSONObject dataJson = jsonObject.optJSONObject("Data");
                // A success without Data deletes the cache entry, so later loads return early, and
                // hides the grid.
                if (dataJson == null) {
                    DBCacheEntry gridCache = new DBCacheEntry();
                    gridCache.setType(DBCacheType.HOME.getCode());
                    gridCache.setSubType(DBCacheSubType.TIME_ATTACK_LIST.getCode());
                    activity.dbCacheHelper.delete(gridCache);
                    gridView.setVisibility(View.GONE);
                    gridContainer.setVisibility(View.GONE);
                    return;
                }
                hasGridData = true;
                TimeAttackDataVo cachedVo = new TimeAttackDataVo(dataJson);
                String columnName = cachedVo.getColumnName();
                String columnSubName = cachedVo.getColumnSubName();
                if (columnName != null && !columnName.equals("")) {
                    titleView.setText(columnName);
                }
                if (columnSubName != null && !columnSubName.equals("")) {
                    subtitleView.setText(columnSubName);
                }

                String imgUrl;
                List<TimeAttackGridVo> imageList = new ArrayList<>();
                final List<TimeAttackListItemDataVo> items = cachedVo.getTimeAttackListItemDataVoList();
                // For each product the picture URL is trimmed and resized to 160×107.5 dp. The
                // discount is big price minus small price; for example, 299 and 199 give "100".
                for (int i = 0; i < items.size(); i++) {
                    TimeAttackListItemDataVo item = items.get(i);
                    int productId = item.getId();
                    String tempurl = item.getPicurl();
                    tempurl = tempurl.trim();
                    imgUrl = util.buildResizedImageUrl(tempurl, activity.dpToPxInt(160),
                            (int) activity.dpToPx(107.5f));
                    int Price = item.getSmallprice();
                    int oldPrice = item.getBigprice();
                    int discountPrice = item.getBigprice() - item.getSmallprice();
                    String title = item.getProductName();
                    TimeAttackGridVo bean = new TimeAttackGridVo();
                    bean.setDiscountPrice(String.valueOf(discountPrice));
                    bean.setOldPrice(String.valueOf(oldPrice));
                    bean.setPrice(String.valueOf(Price));
                    bean.setTitle(title);
                    bean.setImgUrl(imgUrl);
                    imageList.add(bean);
                }

                GridTimeAttackAdapter adapter = new GridTimeAttackAdapter(imageList, callerContext);
                gridView.setAdapter(adapter);
                gridView.setVisibility(View.VISIBLE);
                // Click positions line up with items because imageList was built from items in the
                // same order. The URL has its trailing marker removed; internal URLs open
                // ThirdWebActivity, and all other URLs open OldWapTempActivity.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String hotInfo = items.get(position).getProductUrl();
                        hotInfo = AppUtils.removeTrailingMarker(hotInfo);
                        if (hotInfo != null && !hotInfo.equals("") && hotInfo.length() > 0) {
                            if (AppUtils.isInternalUrl(hotInfo)) {
                                Intent mIntent = new Intent(callerContext, ThirdWebActivity.class);
                                mIntent.putExtra("url", hotInfo);
                                callerContext.startActivity(mIntent);
                            } else {
                                Intent intent = new Intent(callerContext, OldWapTempActivity.class);
                                intent.putExtra("url", hotInfo);
                                callerContext.startActivity(intent);
                            }
                        }
                    }
                });
                // The container is hidden for an empty list even though hasGridData is already
                // true.
                if (imageList.size() == 0) {
                    gridContainer.setVisibility(View.GONE);
                } else {
                    gridContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Attached after the try, so this runs when ReturnCode is positive, on success with Data,
        // or after a JSONException. The click reads dataVo from bindResponse, not the cached copy.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = dataVo.getMoreUrl();
                if (url != null && !url.equals("")) {
                    util.openActivityFromJson(callerContext, url);

                }
            }
        });
        timeAttackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the featured item from dataVo and, unlike the grid, does not strip a
                // trailing marker before choosing between the two activities.
                String hotInfo = dataVo.getTimeAttackListItemDataVo().getProductUrl();
                if (hotInfo != null && !hotInfo.equals("") && hotInfo.length() > 0) {
                    if (AppUtils.isInternalUrl(hotInfo)) {
                        Intent mIntent = new Intent(callerContext, ThirdWebActivity.class);
                        mIntent.putExtra("url", hotInfo);
                        callerContext.startActivity(mIntent);
                    } else {
                        Intent intent = new Intent(callerContext, OldWapTempActivity.class);
                        intent.putExtra("url", hotInfo);
                        callerContext.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Direct lookup in the activity's DB cache by type and subtype; both loadFromCache and callers
     * outside the class can use it.
     */
    public String getCachedJson(int type, int subType) {
        return activity.dbCacheHelper.getCache(type, subType);
    }

}
