/*
 * Shows a home-page block of keyword tiles in a grid, with a title, a subtitle and a "more" link.
 * The block is built from JSON held in the local DB cache under the HOME / IMG_TXT_CUBE key. Sync
 * posts the city and a fixed space identifier to the element-space API, saves a reply whose
 * ReturnCode is 0 into that cache entry, then calls initPage, so the screen is always drawn from
 * the cache and never straight from the network reply. createView must run before initPage,
 * because initPage writes to the views that createView looks up. The tile list field is shared
 * between initPage and the grid's click listener.
 */
package com.cynerix.android.view.home.imgtxtcube;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.cynerix.android.model.adapter.imgtxtcube.ImgTxtCubeAdapter;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataItemVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.home.HomeProgramaBase;
import com.cynerix.android.view.home.ISyncData;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cube
 */
public class ImageTextCube extends HomeProgramaBase implements ISyncData<Integer> {
    private TextView tvImageTxtCubeTitle;
    private TextView tvImageTxtCubeSubTitle;
    // 数据来源
    private List<ImgTxtCubeVo> imgTxtCubeListVo;
    private GridView gridView;
    private BaseActivity activity;
    private SharePreferenceHelper sharePreferenceHelper;
    private LinearLayout llImgTxtCubeFrame;
    private RelativeLayout rlCubeMore;

    /**
     * The context must be a BaseActivity: the cast fails otherwise, and its dbCacheHelper and
     * volleyHelper are what getView and Sync rely on.
     */
    public ImageTextCube(Fragment fragment, Context context) {
        super(fragment, context);
        activity = (BaseActivity) context;
        sharePreferenceHelper = new SharePreferenceHelper(activity);
    }

    /**
     * Returns true only when ReturnCode is exactly 0; getInt throws JSONException if the key is
     * missing or not a number, and initPage catches it.
     */
    private boolean checkSuccess(JSONObject objResult) throws JSONException {
        boolean success = false;
        int status = objResult.getInt("ReturnCode");
        if (status == 0) {
            success = true;
        }
        return success;
    }

    /**
     * Inflates the cube layout with no parent, so the root's own layout_ attributes from XML are
     * not applied. It then appends the view to container and keeps references to the title,
     * subtitle, grid, outer frame and "more" row for initPage.
     */
    @Override
    public void createView(LinearLayout container, LayoutInflater inflater) {
        // 先加载image txt cube模板
        View view = inflater
                .inflate(R.layout.home_template_image_txt_cube_4, null);
        container.addView(view);

        tvImageTxtCubeTitle = (TextView) view
                .findViewById(R.id.tv_image_txt_cube_title);
        tvImageTxtCubeSubTitle = (TextView) view
                .findViewById(R.id.tv_image_txt_cube_subtitle);
        gridView = (GridView) view.findViewById(R.id.gv_imgtxt_cube);
        llImgTxtCubeFrame = (LinearLayout) view
                .findViewById(R.id.ll_img_txt_cube_frame);
        rlCubeMore = (RelativeLayout) view.findViewById(R.id.rl_cube_more);
    }

    /**
     * Returns the cached JSON string for the given type and subtype; initPage treats a null result
     * as no data.
     */
    public String getView(int dbCacheType, int dbCacheSubType) {
        return activity.dbCacheHelper.getCache(dbCacheType,
                dbCacheSubType);
    }

    /**
     * Draws the block from the cached reply. No cache entry hides the whole frame. A ReturnCode
     * other than 0, or a JSON error, leaves the frame and grid as they were, and only a successful
     * parse fills the grid and makes the frame visible.
     */
    @Override
    public void initPage() {
        String json = this.getView(DBCacheType.HOME.getCode(),
                DBCacheSubType.IMG_TXT_CUBE.getCode());
        if (json == null) {
            // 隐藏头部
            llImgTxtCubeFrame.setVisibility(View.GONE);
            return;

        }
        // This starts as an empty list only on the first load. If parsing fails or ReturnCode is
        // not 0, the previous list stays in place, matching the grid still on screen.
        if (imgTxtCubeListVo == null)
            imgTxtCubeListVo = new ArrayList<ImgTxtCubeVo>();
        try {
            JSONObject objResult = new JSONObject(json);
            Boolean isSuccess = this.checkSuccess(objResult);
            if (isSuccess) {
                // get data
                JSONObject objData = objResult.getJSONObject("Data");
                if (objData == null)
                    return;
                // Wraps the Data object: its name and doc become the title and subtitle, and its
                // item list becomes the tiles.
                ImgTxtCubeDataVo imgTxtCubeDataVo = new ImgTxtCubeDataVo(
                        objData);

                tvImageTxtCubeTitle.setText(imgTxtCubeDataVo.getSpaceName());
                tvImageTxtCubeSubTitle.setText(imgTxtCubeDataVo.getSpaceDoc());

                // 查看更多事件
                rlCubeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String href = imgTxtCubeDataVo.getSpaceUrlAndroid();
                        commonTool.redirectIntent(activity, href);
                    }
                });

                // This local list shadows the field assigned at line 98. It only replaces the
                // field at line 136, after the adapter is built, so the click listener sees either
                // the previous list or the complete one.
                List<ImgTxtCubeVo> imgTxtCubeListVo = new ArrayList<ImgTxtCubeVo>();

                List<ImgTxtCubeDataItemVo> imgTxtCubeDataItemVoList = imgTxtCubeDataVo
                        .getImgTxtCubeDataItemVoList();
                // Each item maps one-to-one and in order to a tile: its keyword name becomes the
                // title and its link URL is stored in the json field, so with three items, grid
                // position 2 opens the third item's link.
                for (int i = 0; i < imgTxtCubeDataItemVoList.size(); i++) {
                    ImgTxtCubeDataItemVo imgTxtCubeDataItemVo = imgTxtCubeDataItemVoList
                            .get(i);
                    ImgTxtCubeVo imgTxtCubeVo = new ImgTxtCubeVo();
                    imgTxtCubeVo.setTitle(imgTxtCubeDataItemVo.getKeyWordName());
                    imgTxtCubeVo.setJson(imgTxtCubeDataItemVo.getLinkUrl());
                    imgTxtCubeListVo.add(imgTxtCubeVo);
                }
                ImgTxtCubeAdapter adapter = new ImgTxtCubeAdapter(
                        imgTxtCubeListVo, context);
                this.imgTxtCubeListVo = imgTxtCubeListVo;
                gridView.setAdapter(adapter);
                // 显示头部
                llImgTxtCubeFrame.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Reached on a missing ReturnCode or Data key or on malformed JSON; the error is only
            // logged, and the listener below is still set.
            e.printStackTrace();
        }

        // 为GridView设置监听器 - 响应Item的单击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (imgTxtCubeListVo != null
                        && imgTxtCubeListVo.size() > 0) {
                    imgTxtCubeListVo.get(position)
                            .getTitle();
                }
                // This listener is set again on every initPage that finds cached JSON, even after
                // a failed parse, and it reads the field at tap time; the field is never null here
                // because initPage creates it first. The bound check makes a tap past the list do
                // nothing, e.g. position 4 with 4 tiles.
                if (position < imgTxtCubeListVo.size()) {
                    String json = imgTxtCubeListVo.get(position).getJson();
                    commonTool.redirectIntent(activity, json);
                }
            }
        });
    }

    @Override
    public void Sync(Integer citycode) {
        // A city code of 0 is sent as 1.
        if (citycode == 0)
            citycode = 1;
        JSONObject paramsJson = new JSONObject();
        try {
            // The request names the city, the keyword element type, the home channel and a fixed
            // space identifier.
            paramsJson.put("cityId", citycode);
            paramsJson.put("type", SpaceElementType.KEY_WORD.getCode());
            paramsJson.put("channelTypeid", SpaceElementChannel.HOME.getCode());
            paramsJson.put("space", "46065E6F-8D7C-41FC-A662-3193CE00FFF8");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The result is stored only when its ReturnCode is 0, so a failed response leaves the
        // cached data and what is already on screen as they were.
        activity.volleyHelper.run("/api40/element/GetElementSpace", paramsJson,
                new IVolleyCallback() {
                    @Override
                    public void callback(JSONObject result) {
                        if (result.optInt("ReturnCode", -1) != 0)
                            return;
                        String json = result.toString();
                        DBCacheEntry dbCache = new DBCacheEntry();
                        dbCache.setCacheType(DBCacheType.HOME.getCode());
                        dbCache.setCacheSubType(DBCacheSubType.IMG_TXT_CUBE
                                .getCode());
                        dbCache.setJsonResult(json);
                        activity.dbCacheHelper.save(dbCache);
                        // Re-reads the entry just saved, so new data reaches the grid through the
                        // same path as a cold start.
                        initPage();
                    }

                    // Network errors are ignored; the block keeps showing whatever initPage last
                    // drew from the cache.
                    @Override
                    public void errorMeg(String strError) {

                    }
                });
    }

}
