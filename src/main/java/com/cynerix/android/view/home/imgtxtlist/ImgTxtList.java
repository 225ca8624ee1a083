/*
 * Shows a home-page product list block with a title and subtitle, drawn from JSON kept in the
 * local DB cache under HOME / IMG_TXT_LIST. createView inflates the layout, binds the views and
 * the activity, then calls initPage at once, so cached content appears before any network call.
 * Sync posts the city and a fixed space identifier to the product-by-space API, saves every reply
 * into that cache entry and calls initPage again. initPage decides visibility from the stored
 * ReturnCode and item list.
 */
package com.cynerix.android.view.home.imgtxtlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import app.cache.DBCacheEntry;
import com.cynerix.android.model.adapter.imgtxtlist.ImgTxtProductListAdapter;
import com.cynerix.android.model.homeImgTxtList.ImgTxtDataListItemVo;
import com.cynerix.android.model.homeImgTxtList.ImgTxtDataListVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.home.HomeProgramaBase;
import com.cynerix.android.view.home.ISyncData;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.aoyouframework.widget.MyListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * img txt list
 */
public class ImgTxtList extends HomeProgramaBase implements ISyncData<Integer> {
    private TextView tvImageTxtListTitle;
    private TextView tvImageTxtListSubTitle;
    // 数据来源
    List<ImgTxtDataListItemVo> imgTxtListItemVoList;
    private MyListView lvSpecialThemeProductList;
    private LinearLayout llImgTxtListFrame;
    private RelativeLayout rlSpecialTheme;
    private BaseActivity activity;
    protected SharePreferenceHelper sharePreferenceHelper;

    /**
     * Passes null for the fragment and context to the base class; createView and Sync later cast
     * the inherited context to BaseActivity, so it must hold one by the time they run.
     */
    protected ImgTxtList() {
        super(null, null);
    }

    /**
     * True only for ReturnCode 0; a missing or non-numeric code throws, and initPage catches it.
     */
    private boolean checkSuccess(JSONObject objResult) throws JSONException {
        boolean success = false;
        int status = objResult.getInt("ReturnCode");
        if (status == 0) {
            success = true;
        }
        return success;
    }

    @Override
    public void createView(LinearLayout container, LayoutInflater inflater) {
        // 先加载模板
        View view = inflater.inflate(R.layout.home_template_img_txt_list_4,
                null);// 忽略父节点
        container.addView(view);
        tvImageTxtListTitle = (TextView) view
                .findViewById(R.id.tv_image_txt_list_title);
        tvImageTxtListSubTitle = (TextView) view
                .findViewById(R.id.tv_image_txt_list_subtitle);
        llImgTxtListFrame = (LinearLayout) view
                .findViewById(R.id.ll_img_txt_list_frame);
        rlSpecialTheme = (RelativeLayout) view
                .findViewById(R.id.rl_special_theme);
        lvSpecialThemeProductList = (MyListView) view
                .findViewById(R.id.lv_special_theme_product_list);

        sharePreferenceHelper = new SharePreferenceHelper(context);
        // Must be set before the initPage call below, which reads the cache through
        // activity.dbCacheHelper.
        activity = (BaseActivity) context;

        this.initPage();
    }

    public String getView(int dbCacheType, int dbCacheSubType) {
        return activity.dbCacheHelper.getCache(dbCacheType,
                dbCacheSubType);
    }

    /**
     * Visibility follows the cached reply. No entry, or a ReturnCode other than 0, hides the
     * frame, and an empty Data object returns with visibility unchanged. Otherwise the frame is
     * shown, and the product section is hidden when the item list is null or empty, so a reply
     * with a name but no items shows only the title and subtitle.
     */
    @Override
    public void initPage() {
        String json = this.getView(DBCacheType.HOME.getCode(),
                DBCacheSubType.IMG_TXT_LIST.getCode());
        if (json == null) {
            // 隐藏头部
            llImgTxtListFrame.setVisibility(View.GONE);
            return;
        }
        try {
            JSONObject objResult = new JSONObject(json);
            Boolean isSuccess = this.checkSuccess(objResult);

            if (isSuccess) {
                JSONObject objData = objResult.getJSONObject("Data");
                if (objData == null || objData.length() == 0)
                    return;
                ImgTxtDataListVo imgTxtListVo = new ImgTxtDataListVo(objData);
                tvImageTxtListTitle.setText(imgTxtListVo.getSpaceName());
                tvImageTxtListSubTitle.setText(imgTxtListVo.getSpaceDoc());
                // Kept in the field, replacing the previous list on each successful parse.
                imgTxtListItemVoList = imgTxtListVo.getImgTxtListItemVoList();

                if (imgTxtListItemVoList == null
                        || imgTxtListItemVoList.size() == 0) {
                    rlSpecialTheme.setVisibility(View.GONE);
                } else {
                    rlSpecialTheme.setVisibility(View.VISIBLE);
                    // Initialize and set Adapter
                    ImgTxtProductListAdapter specialThemeProductListAdapter = new ImgTxtProductListAdapter(
                            imgTxtListItemVoList, context);
                    lvSpecialThemeProductList
                            .setAdapter(specialThemeProductListAdapter);
                }

                // 显示头部
                llImgTxtListFrame.setVisibility(View.VISIBLE);
            } else {
                // 影藏头部
                llImgTxtListFrame.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing key is only logged; the views stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void Sync(Integer citycode) {
        if (citycode == 0)
            citycode = 1;

        // Taken again from context so that Sync works even when createView has not run.
        activity = (BaseActivity) context;
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("cityId", citycode);
            paramsJson.put("type", SpaceElementType.PRODUCT.getCode());
            paramsJson.put("channelTypeid", SpaceElementChannel.HOME.getCode());
            // The request names the city, the product element type, the home channel and a fixed
            // space identifier.
            paramsJson.put("space", "5E411997-4F82-49CF-82CF-C87EA1A90EA0");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        activity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", paramsJson,

                new IVolleyCallback() {

                    @Override
                    public void callback(JSONObject result) {
                        // Every reply is cached whatever its ReturnCode, so a reply with a
                        // non-zero code overwrites the earlier entry and makes initPage hide the
                        // frame.
                        String json = result.toString();
                        DBCacheEntry dbCache = new DBCacheEntry();

                        dbCache.setCacheType(DBCacheType.HOME.getCode());
                        dbCache.setCacheSubType(DBCacheSubType.IMG_TXT_LIST
                                .getCode());
                        dbCache.setJsonResult(json);

                        activity.dbCacheHelper.save(dbCache);
                        initPage();
                    }

                    // Network errors are ignored; the cached entry and the views are left
                    // unchanged.
                    @Override
                    public void errorMeg(String strError) {
                    }
                });
    }
}
