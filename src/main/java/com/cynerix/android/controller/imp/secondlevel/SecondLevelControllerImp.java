/*
 * Fetches the content blocks of a channel's second-level page from the element API and turns each
 * JSON reply into view objects. Each public method builds a JSONObject request, mostly from a
 * ChannelInfoVo's city id and channel GUID plus fixed space identifiers, and sends it through the
 * given activity's volleyHelper. Results come back only through the IControllerCallback arguments,
 * never as a return value. The getNew methods read replies leniently with opt calls, and three of
 * them ask for two or three space types in one request and merge them into one result in ordered
 * passes matched by list position. The other methods read strictly with get calls inside try
 * blocks and mostly pass the Data object to a view-object constructor. No call shares mutable
 * state with another; each builds its own request and its own result.
 */
package com.cynerix.android.controller.imp.secondlevel;

import android.content.Context;
import android.text.TextUtils;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.home.HomeAdvListVo;
import com.cynerix.android.model.homeImgTxtCube.ImgTxtCubeDataVo;
import com.cynerix.android.model.secondlevel.ChannelInfoVo;
import com.cynerix.android.model.secondlevel.CustomMaintainVo;
import com.cynerix.android.model.secondlevel.KeyWordPassListVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelGuideStarVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelMoreKeywordVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelMoreMSGVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelProductVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelQiangVo;
import com.cynerix.android.model.secondlevel.NewSecondLevelRegionListVo;
import com.cynerix.android.model.secondlevel.ProductListPassVo;
import com.cynerix.android.model.secondlevel.ProductSingleListVo;
import com.cynerix.android.model.secondlevel.RecommendProductVo;
import com.cynerix.android.model.secondlevel.RegionItemVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state: every method creates a fresh request and result object, so methods
 * can be called in any order and more than once. Callers that pass an error callback typed without
 * a generic must accept both String messages and, in getChannelInfos, a JSONException object.
 */
public class SecondLevelControllerImp  extends BaseControllerImp {

    private Context context;

    /**
     * Hands the context to BaseControllerImp and also keeps its own reference in the field above.
     */
    public SecondLevelControllerImp(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    /**
     * Asks for a single space type by one SpaceTypeGuid and turns the adverts of the first
     * returned space into banners. On success the list is delivered even when empty; a reply
     * without a Data object goes to the error callback with an empty string.
     */
    public void getNewBannerList(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<List<IndexBannerVo>> controllerCallback, final IControllerCallback controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            jsonRequest.put("ChannelGuid",mChannelInfo.getChannelGuid());
            // With the single SpaceTypeGuid key, the parsing below expects Data to be one object
            // holding SpaceList. The methods that send SpaceTypeGuidList instead expect Data to be
            // an array of space-type objects.
            jsonRequest.put("SpaceTypeGuid", "901CB5E8-AC07-4AFC-96EA-1AD31659A3EF");
        } catch (JSONException e) {
            // A failing put is only printed; the request is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        // The request goes through the volleyHelper of the activity passed in; the parsed reply
        // arrives in callback and transport failures arrive in errorMeg.
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                // optInt returns 0 when ReturnCode is missing or not a number, so such a reply is
                // handled the same as an explicit success code of 0.
                if (data.optInt("ReturnCode") == 0) {
                    // optJSONObject yields null when Data is absent or is not a JSON object, which
                    // sends the caller to the else branch below.
                    if (data.optJSONObject("Data") != null){
                        JSONObject dataJson = data.optJSONObject("Data");
                        JSONArray space = dataJson.optJSONArray("SpaceList");
                        // The list exists before any checks, so a missing or empty SpaceList, or a
                        // first space without adverts, still delivers an empty list rather than
                        // null.
                        List<IndexBannerVo> bannerList = new ArrayList<>();
                        if (space != null && space.length() > 0) {
                            // Only the first entry of SpaceList is read and any further spaces are
                            // ignored. Example: two spaces with 3 and 5 adverts give exactly 3
                            // banners.
                            JSONArray slideList = space.optJSONObject(0).optJSONArray("AdvertisementList");
                            if (slideList != null && slideList.length() > 0) {
                                for (int i = 0; i < slideList.length(); i++) {
                                    JSONObject json = slideList.optJSONObject(i);
                                    // The banner is created empty and filled by setters from
                                    // PicUrl, AndroidLinkUrl and LinkUrl; AndroidLinkUrl becomes
                                    // the wap URL. getBannerList instead builds IndexBannerVo
                                    // straight from each JSON object.
                                    IndexBannerVo bannerVo = new IndexBannerVo(null);
                                    bannerVo.setImageUrl(json.optString("PicUrl"));
                                    bannerVo.setWapUrl(json.optString("AndroidLinkUrl"));
                                    bannerVo.setLinkUrl(json.optString("LinkUrl"));
                                    bannerList.add(bannerVo);
                                }
                            }
                        }
                        controllerCallback.callback(bannerList);
                    }else {
                        // An empty string, not null, is the error value when Data is missing here.
                        controllerErrorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String error) {
                // Transport errors forward the message text unchanged to the error callback.
                controllerErrorCallback.callback(error);
            }
        });
    }


    /**
     * Requests two space types in one call and combines them into one NewSecondLevelGuideStarVo.
     * One type supplies the title and the keyword entries; the other supplies product lists and
     * titles that are written into those entries' big adverts by position. Data must be an array
     * here, otherwise the error callback gets an empty string.
     */
    public void getNewGuideStarMsg(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<NewSecondLevelGuideStarVo> controllerCallback, final IControllerCallback controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            jsonRequest.put("ChannelGuid",mChannelInfo.getChannelGuid());
            JSONArray spaceTypeGuidList = new JSONArray();
            spaceTypeGuidList.put("395922c9-0b51-4ba3-8f60-f84973f3e0a9");
            spaceTypeGuidList.put("5fe19a6f-3796-4254-a276-bba7eb85faa4");
            // Both GUIDs travel in one SpaceTypeGuidList, so one reply carries both types. The
            // order of types inside Data is not relied on, because each pass below searches the
            // whole array for its own GUID.
            jsonRequest.put("SpaceTypeGuidList", spaceTypeGuidList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                if (data.optInt("ReturnCode") == 0) {
                    // Created before the Data check; an empty Data array still delivers this
                    // object with none of its setters called.
                    NewSecondLevelGuideStarVo starVo = new NewSecondLevelGuideStarVo();
                    if (data.optJSONArray("Data")!= null){
                        JSONArray spaceJsonRrr = data.optJSONArray("Data");
                        if (spaceJsonRrr != null && spaceJsonRrr.length() > 0) {
                            // First pass: find the type that supplies the title and keyword
                            // entries. It has to finish before the second pass, which reads the
                            // keyword list set here. If this GUID appears more than once, the last
                            // match overwrites title and list.
                            for (int i = 0; i < spaceJsonRrr.length(); i++) {
                                JSONObject spaceJsonObj = spaceJsonRrr.optJSONObject(i);
                                if (spaceJsonObj == null)
                                    continue;
                                // optString gives an empty string for a missing key, which the
                                // isEmpty check rejects; lower-casing makes the match independent
                                // of the letter case the server uses.
                                String spaceTypeGuid = spaceJsonObj.optString("SpaceTypeGuid");
                                // 有游类型,目的地导览1
                                if (!TextUtils.isEmpty(spaceTypeGuid) && "5fe19a6f-3796-4254-a276-bba7eb85faa4".equals(spaceTypeGuid.toLowerCase())) {
                                    starVo.setTitle(spaceJsonObj.optString("SpaceTypeDisplayName"));
                                    List<NewSecondLevelMoreKeywordVo> keywordList = new ArrayList<>();
                                    JSONArray keywordListJsonRrr = spaceJsonObj.optJSONArray("SpaceList");
                                    if (keywordListJsonRrr != null && keywordListJsonRrr.length() > 0){
                                        for (int j = 0; j < keywordListJsonRrr.length(); j++){
                                            JSONObject keywordJson = keywordListJsonRrr.optJSONObject(j);
                                            if (keywordJson == null)
                                                continue;
                                            // Entries that are not JSON objects are skipped, so
                                            // the keyword list can hold fewer items than
                                            // SpaceList.
                                            keywordList.add(new NewSecondLevelMoreKeywordVo(keywordJson,1));
                                        }
                                    }
                                    starVo.setKeywordVoList(keywordList);
                                }
                            }
                            // Second pass: merge by position. The j-th space of the second type
                            // feeds the j-th keyword entry, and its g-th ChildSpaceList item feeds
                            // that entry's g-th big advert.
                            for (int i = 0; i < spaceJsonRrr.length(); i++) {
                                JSONObject spaceJsonObj = spaceJsonRrr.optJSONObject(i);
                                if (spaceJsonObj == null)
                                    continue;
                                String spaceTypeGuid = spaceJsonObj.optString("SpaceTypeGuid");
                                // 有游类型,目的地导览
                                if (!TextUtils.isEmpty(spaceTypeGuid) && "395922c9-0b51-4ba3-8f60-f84973f3e0a9".equals(spaceTypeGuid.toLowerCase())) {
                                    JSONArray keywordListJsonRrr = spaceJsonObj.optJSONArray("SpaceList");
                                    if (keywordListJsonRrr != null && keywordListJsonRrr.length() > 0){
                                        for (int j = 0; j < keywordListJsonRrr.length(); j++){
                                            JSONObject keywordJson = keywordListJsonRrr.optJSONObject(j);
                                            // Stops as soon as the keyword list has no entry at j.
                                            // Example: 3 spaces here and 2 keyword entries from
                                            // the first pass, so j=2 breaks and the third space is
                                            // dropped.
                                            if (starVo.getKeywordVoList().size() <= j)
                                                break;
                                            JSONArray bigAdvListJsonRrr = keywordJson.optJSONArray("ChildSpaceList");
                                            if (bigAdvListJsonRrr != null && bigAdvListJsonRrr.length() > 0){
                                                for (int g = 0; g < bigAdvListJsonRrr.length(); g++){
                                                    // Same bound one level down. Example: an entry with
                                                    // 1 big advert and a ChildSpaceList of 2 items
                                                    // merges only g=0.
                                                    if (starVo.getKeywordVoList().get(j).getBigAdvList().size() <= g)
                                                        break;
                                                    JSONObject bigAdvJson = bigAdvListJsonRrr.optJSONObject(g);
                                                    if (bigAdvJson == null)
                                                        continue;
                                                    // ProductList is handed over as a raw JSONArray,
                                                    // which optJSONArray returns as null when the key is
                                                    // absent; SpaceName becomes the product list title,
                                                    // or an empty string when missing.
                                                    starVo.getKeywordVoList().get(j).getBigAdvList().get(g).setProductVoList(bigAdvJson.optJSONArray("ProductList"));
                                                    starVo.getKeywordVoList().get(j).getBigAdvList().get(g).setProductListTitle(bigAdvJson.optString("SpaceName"));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Delivered only after both passes have run, so the receiver sees the
                        // fully merged object.
                        controllerCallback.callback(starVo);
                    }else {
                        controllerErrorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });
    }

    /**
     * Runs the same two-pass merge as getNewGuideStarMsg with a different pair of space types. Any
     * change to the merge rules has to be made in both methods to keep them alike.
     */
    public void getNewDesignerStarMsg(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<NewSecondLevelGuideStarVo> controllerCallback, final IControllerCallback controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            jsonRequest.put("ChannelGuid",mChannelInfo.getChannelGuid());
            JSONArray spaceTypeGuidList = new JSONArray();
            spaceTypeGuidList.put("906a780c-c3ef-4a9b-a058-ed072d81a796");
            spaceTypeGuidList.put("3d136706-2b69-4ade-89fb-bf7cf34b605f");
            // As above, one request carries both types and each pass below finds its own type by
            // GUID.
            jsonRequest.put("SpaceTypeGuidList", spaceTypeGuidList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                if (data.optInt("ReturnCode") == 0) {
                    NewSecondLevelGuideStarVo starVo = new NewSecondLevelGuideStarVo();
                    if (data.optJSONArray("Data")!= null){
                        JSONArray spaceJsonRrr = data.optJSONArray("Data");
                        if (spaceJsonRrr != null && spaceJsonRrr.length() > 0) {
                            // First pass: the type that supplies the title and keyword entries is
                            // the second GUID in the request list; the order in the request does
                            // not matter.
                            for (int i = 0; i < spaceJsonRrr.length(); i++){
                                JSONObject spaceJsonObj = spaceJsonRrr.optJSONObject(i);
                                if (spaceJsonObj == null)
                                    continue;
                                String spaceTypeGuid = spaceJsonObj.optString("SpaceTypeGuid");
                                //  定制型导览1
                                if (!TextUtils.isEmpty(spaceTypeGuid) && "3d136706-2b69-4ade-89fb-bf7cf34b605f".equals(spaceTypeGuid.toLowerCase())){
                                    starVo.setTitle(spaceJsonObj.optString("SpaceTypeDisplayName"));
                                    List<NewSecondLevelMoreKeywordVo> keywordList = new ArrayList<>();
                                    JSONArray keywordListJsonRrr = spaceJsonObj.optJSONArray("SpaceList");
                                    if (keywordListJsonRrr != null && keywordListJsonRrr.length() > 0){
                                        for (int j = 0; j < keywordListJsonRrr.length(); j++){
                                            JSONObject keywordJson = keywordListJsonRrr.optJSONObject(j);
                                            if (keywordJson == null)
                                                continue;
                                            keywordList.add(new NewSecondLevelMoreKeywordVo(keywordJson,1));
                                        }
                                    }
                                    starVo.setKeywordVoList(keywordList);
                                }
                            }
                            // Second pass: product lists go into the keyword entries built above,
                            // matched by space index j and child index g.
                            for (int i = 0; i < spaceJsonRrr.length(); i++) {
                                JSONObject spaceJsonObj = spaceJsonRrr.optJSONObject(i);
                                if (spaceJsonObj == null)
                                    continue;
                                String spaceTypeGuid = spaceJsonObj.optString("SpaceTypeGuid");
                                //  定制型导览
                                if (!TextUtils.isEmpty(spaceTypeGuid) && "906a780c-c3ef-4a9b-a058-ed072d81a796".equals(spaceTypeGuid.toLowerCase())) {
                                    JSONArray keywordListJsonRrr = spaceJsonObj.optJSONArray("SpaceList");
                                    if (keywordListJsonRrr != null && keywordListJsonRrr.length() > 0){
                                        for (int j = 0; j < keywordListJsonRrr.length(); j++){
                                            JSONObject keywordJson = keywordListJsonRrr.optJSONObject(j);
                                            // Spaces past the end of the keyword list are ignored,
                                            // exactly as in the guide method.
                                            if (starVo.getKeywordVoList().size() <= j)
                                                break;
                                            JSONArray bigAdvListJsonRrr = keywordJson.optJSONArray("ChildSpaceList");
                                            if (bigAdvListJsonRrr != null && bigAdvListJsonRrr.length() > 0){
                                                for (int g = 0; g < bigAdvListJsonRrr.length(); g++){
                                                    if (starVo.getKeywordVoList().get(j).getBigAdvList().size() <= g)
                                                        break;
                                                    JSONObject bigAdvJson = bigAdvListJsonRrr.optJSONObject(g);
                                                    if (bigAdvJson == null)
                                                        continue;
                                                    // Each matched big advert receives the ProductList
                                                    // array and SpaceName of the child space at the same
                                                    // index.
                                                    starVo.getKeywordVoList().get(j).getBigAdvList().get(g).setProductVoList(bigAdvJson.optJSONArray("ProductList"));
                                                    starVo.getKeywordVoList().get(j).getBigAdvList().get(g).setProductListTitle(bigAdvJson.optString("SpaceName"));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The merged object is delivered even if neither GUID matched.
                        controllerCallback.callback(starVo);
                    }else {
                        controllerErrorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });
    }


        /**
         * Fetches one product column together with its title and subtitle. SaleChannelID is taken
         * from the channel info's getChannel_SpecialTioLong value, and takeNumber is sent
         * unchanged as TakeNumber.
         */
        public void getNewQiangList(BaseActivity activity, int takeNumber, ChannelInfoVo mChannelInfo, final IControllerCallback<NewSecondLevelQiangVo> controllerCallback, final IControllerCallback controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/Select_QiangProduct_ByCityIDAndSaleChannelID";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("SaleChannelID", mChannelInfo.getChannel_SpecialTioLong());
            jsonRequest.put("TakeNumber", takeNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                if (data.optInt("ReturnCode") == 0) {
                    if (data.optJSONObject("Data")!= null){
                        JSONObject dataJson = data.optJSONObject("Data");
                        NewSecondLevelQiangVo qiangVo = new NewSecondLevelQiangVo();
                        // columnName and columnSubName become title and subtitle; a missing key
                        // yields an empty string, not null.
                        qiangVo.setTitle(dataJson.optString("columnName"));
                        qiangVo.setSubTitle(dataJson.optString("columnSubName"));
                        List<NewSecondLevelProductVo> qiangList = new ArrayList<>();
                        JSONArray qiangListJsonRrr = dataJson.optJSONArray("listqiangProduct");
                        if (qiangListJsonRrr != null && qiangListJsonRrr.length() > 0){
                            for (int i = 0; i < qiangListJsonRrr.length(); i++){
                                // Only products whose getSamllprice is above zero are kept.
                                // Example: prices 0, 128 and -5 leave one product, so the list can
                                // be shorter than listqiangProduct.
                                NewSecondLevelProductVo productVo = new NewSecondLevelProductVo(qiangListJsonRrr.optJSONObject(i));
                                if (productVo.getSamllprice() > 0)
                                    qiangList.add(productVo);
                            }
                        }
                        // An empty list is still delivered through the success callback when the
                        // reply has no qualifying products.
                        qiangVo.setLevelProductVos(qiangList);
                        controllerCallback.callback(qiangVo);
                    }else {
                        controllerErrorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });
    }
    /**
     * Overload with identical parsing; the caller supplies SaleChannelID as a string instead of it
     * being read from the ChannelInfoVo, while the city id still comes from the channel info.
     */
    public void getNewQiangList(BaseActivity activity, int takeNumber, ChannelInfoVo mChannelInfo,String channelID,final IControllerCallback<NewSecondLevelQiangVo> controllerCallback, final IControllerCallback controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/Select_QiangProduct_ByCityIDAndSaleChannelID";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("SaleChannelID", channelID);
            jsonRequest.put("TakeNumber", takeNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                if (data.optInt("ReturnCode") == 0) {
                    if (data.optJSONObject("Data")!= null){
                        JSONObject dataJson = data.optJSONObject("Data");
                        NewSecondLevelQiangVo qiangVo = new NewSecondLevelQiangVo();
                        qiangVo.setTitle(dataJson.optString("columnName"));
                        qiangVo.setSubTitle(dataJson.optString("columnSubName"));
                        List<NewSecondLevelProductVo> qiangList = new ArrayList<>();
                        JSONArray qiangListJsonRrr = dataJson.optJSONArray("listqiangProduct");
                        if (qiangListJsonRrr != null && qiangListJsonRrr.length() > 0){
                            for (int i = 0; i < qiangListJsonRrr.length(); i++){
                                // Same rule as the other overload: products priced at zero or
                                // below are dropped.
                                NewSecondLevelProductVo productVo = new NewSecondLevelProductVo(qiangListJsonRrr.optJSONObject(i));
                                if (productVo.getSamllprice() > 0)
                                    qiangList.add(productVo);
                            }
                        }
                        qiangVo.setLevelProductVos(qiangList);
                        controllerCallback.callback(qiangVo);
                    }else {
                        controllerErrorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });
    }

    /**
     * Requests three space types and builds a list of NewSecondLevelMoreMSGVo in three ordered
     * passes. The first pass creates the entries; the second and third only add data to entries
     * that already exist, matched by position, so the pass order must be kept.
     */
    public void getNewMoreMSGList(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<List<NewSecondLevelMoreMSGVo>> controllerCallback, final IControllerCallback controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            jsonRequest.put("ChannelGuid",mChannelInfo.getChannelGuid());
            JSONArray spaceTypeGuidList = new JSONArray();
            spaceTypeGuidList.put("9887a066-8fc2-4a96-8d8c-f5df3b99cf4a"); // 机票、自由行等分页
            spaceTypeGuidList.put("bc75ead5-13b9-4e9a-8776-de17cef69a30"); // 精彩推荐
            spaceTypeGuidList.put("6646c2be-f729-404e-97d5-cf91c2ccb20d"); // 热点专题
            // The three GUIDs share one request; which entries exist depends only on the first
            // type, whatever order the reply lists them in.
            jsonRequest.put("SpaceTypeGuidList", spaceTypeGuidList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                if (data.optInt("ReturnCode") == 0) {
                    if (data.optJSONArray("Data")!= null){
                        JSONArray dataList = data.optJSONArray("Data");
                        List<NewSecondLevelMoreMSGVo> msgList = new ArrayList<>();
                        if (dataList != null && dataList.length() > 0){
                            // First pass: one entry per keyword type across all spaces of the
                            // paging type, flattened in order. Example: two spaces with 2 and 1
                            // keyword types give 3 entries, indices 0 to 2.
                            for(int i = 0; i < dataList.length(); i++){
                                JSONObject spaceTypeJson = dataList.optJSONObject(i);
                                if (spaceTypeJson == null)
                                    continue;
                                // optString does not return null for a missing key, so
                                // lower-casing cannot throw here, and an empty result is rejected
                                // by the isEmpty check.
                                String spaceTypeGuid = spaceTypeJson.optString("SpaceTypeGuid").toLowerCase();
                                // 机票、自由行等分页
                                if (!TextUtils.isEmpty(spaceTypeGuid) && spaceTypeGuid.equals("9887a066-8fc2-4a96-8d8c-f5df3b99cf4a")){
                                    JSONArray spaceListJsonRrr = spaceTypeJson.optJSONArray("SpaceList");
                                    if (spaceListJsonRrr != null && spaceListJsonRrr.length() > 0){
                                        for (int j = 0; j < spaceListJsonRrr.length(); j++){
                                            JSONObject spaceJson = spaceListJsonRrr.optJSONObject(j);
                                            if (spaceJson == null)
                                                continue;
                                            JSONArray keywordTypeListJsonRrr = spaceJson.optJSONArray("KeyWordTypeList");
                                            if (keywordTypeListJsonRrr != null && keywordTypeListJsonRrr.length() > 0){
                                                for (int k = 0; k < keywordTypeListJsonRrr.length(); k++){
                                                    // Each keyword type becomes one entry, titled from
                                                    // keyWordTypeName with its keyWordList passed as a
                                                    // raw array.
                                                    NewSecondLevelMoreMSGVo msgVo = new NewSecondLevelMoreMSGVo();
                                                    JSONObject typeJson = keywordTypeListJsonRrr.optJSONObject(k);
                                                    msgVo.setTitle(typeJson.optString("keyWordTypeName"));
                                                    msgVo.setKeywordVoList(typeJson.optJSONArray("keyWordList"));
                                                    msgList.add(msgVo);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Second pass: the j-th space of the recommendation type is paired
                            // with msgList entry j, no matter which paging space produced that
                            // entry.
                            for(int i = 0; i < dataList.length(); i++){
                                JSONObject spaceTypeJson = dataList.optJSONObject(i);
                                if (spaceTypeJson == null)
                                    continue;
                                String spaceTypeGuid = spaceTypeJson.optString("SpaceTypeGuid").toLowerCase();
                                // 精彩推荐
                                if (!TextUtils.isEmpty(spaceTypeGuid) && spaceTypeGuid.equals("bc75ead5-13b9-4e9a-8776-de17cef69a30")){
                                    JSONArray spaceListJsonRrr = spaceTypeJson.optJSONArray("SpaceList");
                                    if (spaceListJsonRrr != null && spaceListJsonRrr.length() > 0){
                                        for (int j = 0; j < spaceListJsonRrr.length(); j++){
                                            JSONObject spaceJson = spaceListJsonRrr.optJSONObject(j);
                                            JSONArray childSpaceJsonRrr = spaceJson.optJSONArray("ChildSpaceList");
                                            if (childSpaceJsonRrr != null && childSpaceJsonRrr.length() > 0){
                                                // The first child space supplies the big adverts and
                                                // the second the small adverts; child spaces after
                                                // the second are ignored. Example: a ChildSpaceList
                                                // of length 1 sets only the big adverts of entry j.
                                                JSONObject advJson = childSpaceJsonRrr.optJSONObject(0);
                                                // Spaces whose index has no entry in msgList are
                                                // skipped. Example: 3 entries and 5 spaces leave
                                                // spaces 3 and 4 unused.
                                                if (msgList.size() > j){
                                                    msgList.get(j).setBigAdvList(advJson.optJSONArray("AdvertisementList"));
                                                }
                                            }
                                            if (childSpaceJsonRrr != null && childSpaceJsonRrr.length() > 1){
                                                JSONObject advJson = childSpaceJsonRrr.optJSONObject(1);
                                                if (msgList.size() > j){
                                                    msgList.get(j).setSmallAdvList(advJson.optJSONArray("AdvertisementList"));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Third pass: the product lists of the hot-topic type are attached by
                            // the same position rule.
                            for(int i = 0; i < dataList.length(); i++){
                                JSONObject spaceTypeJson = dataList.optJSONObject(i);
                                if (spaceTypeJson == null)
                                    continue;
                                String spaceTypeGuid = spaceTypeJson.optString("SpaceTypeGuid").toLowerCase();
                                // 热点专题
                                if (!TextUtils.isEmpty(spaceTypeGuid) && (spaceTypeGuid.equals("6646c2be-f729-404e-97d5-cf91c2ccb20d"))){
                                    JSONArray spaceListJsonRrr = spaceTypeJson.optJSONArray("SpaceList");
                                    if (spaceListJsonRrr != null && spaceListJsonRrr.length() > 0){
                                        for (int j = 0; j < spaceListJsonRrr.length(); j++){
                                            JSONObject spaceJson = spaceListJsonRrr.optJSONObject(j);
                                            JSONArray productListJsonRrr = spaceJson.optJSONArray("ProductList");
                                            // Set only when entry j exists and ProductList is
                                            // present, so an entry can end up with adverts but no
                                            // products, or the reverse.
                                            if (msgList.size() > j && productListJsonRrr != null)
                                                msgList.get(j).setProductVoList(productListJsonRrr);
                                        }
                                    }
                                }
                            }
                        }
                        // An empty list is delivered when the paging type is missing, because the
                        // later passes have no entries to fill.
                        controllerCallback.callback(msgList);
                    }else {
                        controllerErrorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });
    }

    /**
     * Builds one region group per space of a single space type, each holding the space's name,
     * picture URL and its keyword items.
     */
    public void getNewRegionList(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<List<NewSecondLevelRegionListVo>> controllerCallback, final IControllerCallback controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            jsonRequest.put("ChannelGuid",mChannelInfo.getChannelGuid());
            jsonRequest.put("SpaceTypeGuid", "194419FE-4AB5-48BD-A548-2C195F3079D0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                if (data.optInt("ReturnCode") == 0) {
                    if (data.optJSONObject("Data")!= null){
                        List<NewSecondLevelRegionListVo> regionList = new ArrayList<>();
                        JSONObject dataJson = data.optJSONObject("Data");
                        JSONArray spaceListJsonRrr = dataJson.optJSONArray("SpaceList");
                        if (spaceListJsonRrr != null && spaceListJsonRrr.length() > 0){
                            for (int i = 0; i < spaceListJsonRrr.length(); i++){
                                JSONObject json = spaceListJsonRrr.optJSONObject(i);
                                // Only the first entry of KeyWordTypeList is used for a space;
                                // further keyword types are ignored.
                                JSONArray jsonArray = json.optJSONArray("KeyWordTypeList");
                                if (jsonArray != null && jsonArray.length() > 0){
                                    JSONArray keywordJsonRrr = jsonArray.optJSONObject(0).optJSONArray("keyWordList");
                                    // A space whose first keyword type has no keywords produces no
                                    // group. Example: three spaces where the middle one has an
                                    // empty keyWordList give two groups, so indices do not line up
                                    // with SpaceList.
                                    if (keywordJsonRrr != null && keywordJsonRrr.length() > 0){
                                        NewSecondLevelRegionListVo regionListVo = new NewSecondLevelRegionListVo();
                                        regionListVo.setSpaceName(json.optString("SpaceName"));
                                        regionListVo.setRegionPic(json.optString("SpacePicUrl"));
                                        List<RegionItemVo> list = new ArrayList<>();
                                        for (int j = 0; j < keywordJsonRrr.length(); j++){
                                            // One RegionItemVo per keyword entry, built directly
                                            // from its JSON object.
                                            RegionItemVo itemVo = new RegionItemVo(keywordJsonRrr.optJSONObject(j));
                                            list.add(itemVo);
                                        }
                                        regionListVo.setList(list);
                                        regionList.add(regionListVo);
                                    }
                                }
                            }
                        }
                        // Delivered even when empty, so the receiver sees an empty list rather
                        // than an error when no space has keywords.
                        controllerCallback.callback(regionList);
                    }else {
                        controllerErrorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });
    }
    /**
     * Reads banners from GetElementSpace with the strict get calls: any missing or wrongly typed
     * field throws and goes to the catch. A non-zero ReturnCode is reported through the success
     * callback with null, so the receiver has to treat a null list as no data, apart from real
     * errors.
     */
    public void getBannerList(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<List<IndexBannerVo>> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            // Puts the SpaceElementChannel constant itself, while the product and keyword requests
            // further down put its value().
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL);
            jsonRequest.put("type",SpaceElementType.SPACE_TYPE_ADS);
            jsonRequest.put("channelGUID",mChannelInfo.getChannelGuid());
            jsonRequest.put("space","c8c5922d-1189-4557-ba0b-8386b6e6dc5d");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {

                    // getInt throws when ReturnCode is missing, so unlike the getNew methods a
                    // reply without it ends in the catch block.
                    if (data.getInt("ReturnCode") == 0) {
                        List<IndexBannerVo> bannerVos = new ArrayList<IndexBannerVo>();
                        if (data.getJSONObject("Data") != null){
                            // getJSONArray throws when advertises is missing or is not an array,
                            // which also ends in the catch block.
                            JSONArray slideListJsonRrr = data.getJSONObject("Data").getJSONArray("advertises");
                            if (slideListJsonRrr == null) {
                                return;
                            }
                            for (int i = 0; i < slideListJsonRrr.length(); i++) {
                                JSONObject json = slideListJsonRrr.getJSONObject(i);
                                // Each advert object is converted whole by the IndexBannerVo
                                // constructor, with no field mapping in this method.
                                bannerVos.add(new IndexBannerVo(json));
                            }
                        }
                        controllerCallback.callback(bannerVos);
                    }else{
                        // The success callback receiving null is the signal for a non-zero
                        // ReturnCode.
                        controllerCallback.callback(null);

                    }
                } catch (JSONException e) {
                    // Parse failures reach the error callback as null, so the receiver gets no
                    // message text in this case.
                    controllerErrorCallback.callback(null);
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                // Transport errors, by contrast, pass their message text through.
                controllerErrorCallback.callback(error);
            }
        });
    }


    //    二级页banner
    public void getBannerListPass(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<List<IndexBannerVo>> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        // Same request and parsing as getBannerList apart from using the SECOND_LEVEL_BANNER_PASS
        // channel type; transport errors here reach the error callback as null instead of the
        // message.
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS);
            jsonRequest.put("type",SpaceElementType.SPACE_TYPE_ADS);
            jsonRequest.put("channelGUID",mChannelInfo.getChannelGuid());
            jsonRequest.put("space","c8c5922d-1189-4557-ba0b-8386b6e6dc5d");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        List<IndexBannerVo> bannerVos = new ArrayList<IndexBannerVo>();
                        if (data.getJSONObject("Data") != null){
                            JSONArray slideListJsonRrr = data.getJSONObject("Data").getJSONArray("advertises");
                            if (slideListJsonRrr == null) {
                                return;
                            }
                            for (int i = 0; i < slideListJsonRrr.length(); i++) {
                                JSONObject json = slideListJsonRrr.getJSONObject(i);
                                bannerVos.add(new IndexBannerVo(json));
                            }
                        }
                        controllerCallback.callback(bannerVos);
                    }else{
                        controllerCallback.callback(null);

                    }
                } catch (JSONException e) {
                    controllerErrorCallback.callback(null);
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(null);
            }
        });
    }

    /**
     * Fetches a product space on the pass channel type and wraps the whole Data object in a
     * CustomMaintainVo. A non-zero ReturnCode reaches the success callback as null; there is no
     * error callback parameter.
     */
    public void getCustomMaintainList(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<CustomMaintainVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.PRODUCT);
            // The channel type is sent as value(), not as the enum constant the banner requests
            // use.
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.value());
            jsonRequest.put("channelGUID",mChannelInfo.getChannelGuid());
            jsonRequest.put("space","d8932fb6-5ce2-40e3-afbc-119918de6321");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) throws JSONException {
                if (data.getInt("ReturnCode") == 0) {
                    JSONObject dataJson = data.getJSONObject("Data");
                    if (dataJson == null)
                        return;
                    // All parsing of the space is left to the CustomMaintainVo constructor.
                    CustomMaintainVo maintainVo = new CustomMaintainVo(dataJson);
                    controllerCallback.callback(maintainVo);
                }else{
                    controllerCallback.callback(null);
                }

            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }


    /**
     * Uses the GetProductBySpaceForApp endpoint on the signal channel type and passes the whole
     * Data object to ProductSingleListVo. A JSONException is only printed, since this method takes
     * no error callback.
     */
    public void getProductList(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<ProductSingleListVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetProductBySpaceForApp";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.PRODUCT);
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.value());
            jsonRequest.put("channelGUID",mChannelInfo.getChannelGuid());
            // Space identifiers are sent exactly as written; this one is upper case while others
            // are lower case, and no case conversion is applied.
            jsonRequest.put("space","3BA5086E-C093-4F8D-B41D-ED6750999BB2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        JSONObject dataJson = data.getJSONObject("Data");
                        if (dataJson == null)
                            return;
                        // The whole Data object is parsed by the ProductSingleListVo constructor,
                        // so reply changes are handled there.
                        ProductSingleListVo singleListVo = new ProductSingleListVo(dataJson);
                        controllerCallback.callback(singleListVo);
                    }else{
                        controllerCallback.callback(null);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * Same shape as getProductList but uses the GetProductBySpaceGuidThree endpoint, the pass
     * channel type and a different space, producing a ProductListPassVo.
     */
    public void getProductListPass(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<ProductListPassVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetProductBySpaceGuidThree";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.PRODUCT);
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.value());
            jsonRequest.put("channelGUID",mChannelInfo.getChannelGuid());
            jsonRequest.put("space","7e7df9ce-e0bb-4c55-ae0d-67b3fb4fccee");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        JSONObject dataJson = data.getJSONObject("Data");
                        if (dataJson == null)
                            return;
                        // The Data object goes whole into ProductListPassVo; a non-zero ReturnCode
                        // instead delivers null to the success callback.
                        ProductListPassVo singleListVo = new ProductListPassVo(dataJson);
                        controllerCallback.callback(singleListVo);
                    }else{
                        controllerCallback.callback(null);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * Reads recommended products for the signal channel type; the pass variant below uses the same
     * space identifier and differs only in channelTypeid.
     */
    public void getRecommendProduct(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<RecommendProductVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.PRODUCT);
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.value());
            jsonRequest.put("channelGUID",mChannelInfo.getChannelGuid());
            jsonRequest.put("space","ca72f8c2-aa6f-42e9-83c7-45d030250ce5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        JSONObject dataJson = data.getJSONObject("Data");
                        if (dataJson == null)
                            return;
                        // RecommendProductVo parses the Data object; both recommendation methods
                        // build it the same way.
                        RecommendProductVo recommendProductVo = new RecommendProductVo(dataJson);
                        controllerCallback.callback(recommendProductVo);
                    }else{
                        controllerCallback.callback(null);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }
    /**
     * Pass-channel counterpart of getRecommendProduct, with the same space, parsing and null on a
     * non-zero ReturnCode.
     */
    public void getRecommendProductPass(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<RecommendProductVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.PRODUCT);
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.value());
            jsonRequest.put("channelGUID",mChannelInfo.getChannelGuid());
            jsonRequest.put("space","ca72f8c2-aa6f-42e9-83c7-45d030250ce5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        JSONObject dataJson = data.getJSONObject("Data");
                        if (dataJson == null)
                            return;
                        RecommendProductVo recommendProductVo = new RecommendProductVo(dataJson);
                        controllerCallback.callback(recommendProductVo);
                    }else{
                        controllerCallback.callback(null);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

//    二级页标头
    public void getChannelInfos(BaseActivity activity, final IControllerCallback<ChannelInfoVo> controllerCallback, int cid, final IControllerCallback controllerErrorCallback) {
        // Loads the channel header by cid. It returns a ChannelInfoVo, the type every other
        // request here reads its city id and channel GUID from.
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetChannelViewInfos";
        try {
            // cid is the only request field; no city or channel GUID is sent.
            jsonRequest.put("cid",cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {

                    if (data.getInt("ReturnCode") == 0) {
                        ChannelInfoVo indexDataVo = null;
                        // getJSONObject throws rather than returning null when Data is missing, so
                        // that case goes to the catch block.
                        if (data.getJSONObject("Data") != null){
                            JSONObject indexData = data.getJSONObject("Data");
                            indexDataVo = new ChannelInfoVo(indexData);
                            controllerCallback.callback(indexDataVo);
                        }
                    }
                } catch (JSONException e) {
                    // The error callback receives the JSONException object here but a String on
                    // transport errors, so its receiver must check which type it got.
                    controllerErrorCallback.callback(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });
    }

    /**
     * Fetches an advertising space on the signal channel type without sending a channel GUID, so
     * the reply depends only on city, type and space.
     */
    public void getHotelChannelInfos(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<HomeAdvListVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL);
            jsonRequest.put("type",SpaceElementType.SPACE_TYPE_ADS);
            jsonRequest.put("space", "8b92ab1b-f1f4-48cf-a1f8-58a966a6fd7d");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {

                    if (data.getInt("ReturnCode") == 0) {
                        if (data.getJSONObject("Data") != null){
                            // HomeAdvListVo is built from the whole response, ReturnCode included,
                            // not just the Data object.
                            HomeAdvListVo advListVo = new HomeAdvListVo(data);
                            controllerCallback.callback(advListVo);
                        } else
                            controllerErrorCallback.callback(null);
                    }
                } catch (JSONException e) {
                    // Parse and transport failures both reach the error callback as null.
                    controllerErrorCallback.callback(null);
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(null);
            }
        });
    }
    /**
     * Fetches a keyword space on the signal channel type and wraps Data in an ImgTxtCubeDataVo;
     * getKeyWordPass requests the same space on the pass channel type.
     */
    public void getKeyWord(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<ImgTxtCubeDataVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId", mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.KEY_WORD);
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.value());
            jsonRequest.put("channelGUID", mChannelInfo.getChannelGuid());
            jsonRequest.put("space", "5d2d5169-f0b3-4809-8b40-c0dbc87cd041");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        JSONObject dataJson = data.getJSONObject("Data");
                        if (dataJson == null)
                            return;
                        // The whole Data object is parsed by the ImgTxtCubeDataVo constructor; a
                        // non-zero ReturnCode delivers null to the success callback instead.
                        ImgTxtCubeDataVo imgTxtCubeDataVo = new ImgTxtCubeDataVo(dataJson);
                        controllerCallback.callback(imgTxtCubeDataVo);
                    }
                    else {
                        controllerCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }
    /**
     * Pass-channel counterpart of getKeyWord: same space and request shape, but the reply is
     * parsed into a KeyWordPassListVo.
     */
    public void getKeyWordPass(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<KeyWordPassListVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.KEY_WORD);
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.value());
            jsonRequest.put("channelGUID", mChannelInfo.getChannelGuid());
            jsonRequest.put("space", "5d2d5169-f0b3-4809-8b40-c0dbc87cd041");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        JSONObject dataJson = data.getJSONObject("Data");
                        if (dataJson == null)
                            return;
                        // Conversion of Data is left entirely to the KeyWordPassListVo
                        // constructor.
                        KeyWordPassListVo keyWordPassListVo = new KeyWordPassListVo(dataJson);
                        controllerCallback.callback(keyWordPassListVo);
                    }
                    else {
                        controllerCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * Reads the central navigation keyword space on the pass channel type into an
     * ImgTxtCubeDataVo, the same type getKeyWord produces.
     */
    public void getCentralNavigationPass(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<ImgTxtCubeDataVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.KEY_WORD);
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.value());
            jsonRequest.put("channelGUID", mChannelInfo.getChannelGuid());
            jsonRequest.put("space", "fb7d3133-8135-4049-b1fb-0a9a1a182939");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        JSONObject dataJson = data.getJSONObject("Data");
                        if (dataJson == null)
                            return;
                        // Parsing matches getKeyWord, so a receiver can handle both results the
                        // same way.
                        ImgTxtCubeDataVo imgTxtCubeDataVo = new ImgTxtCubeDataVo(dataJson);
                        controllerCallback.callback(imgTxtCubeDataVo);
                    }
                    else {
                        controllerCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }
     /**
      * Signal-channel counterpart of getCentralNavigationPass; only channelTypeid differs between
      * the two requests.
      */
     public void getCentralNavigationSingle(BaseActivity activity, ChannelInfoVo mChannelInfo, final IControllerCallback<ImgTxtCubeDataVo> controllerCallback) {
        JSONObject jsonRequest = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            jsonRequest.put("cityId",mChannelInfo.getCityID());
            jsonRequest.put("type", SpaceElementType.KEY_WORD);
            jsonRequest.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.value());
            jsonRequest.put("channelGUID", mChannelInfo.getChannelGuid());
            jsonRequest.put("space", "fb7d3133-8135-4049-b1fb-0a9a1a182939");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run(url, jsonRequest, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                try {
                    if (data.getInt("ReturnCode") == 0) {
                        JSONObject dataJson = data.getJSONObject("Data");
                        if (dataJson == null)
                            return;
                        // A non-zero ReturnCode delivers null to the success callback, and a
                        // JSONException is only printed.
                        ImgTxtCubeDataVo imgTxtCubeDataVo = new ImgTxtCubeDataVo(dataJson);
                        controllerCallback.callback(imgTxtCubeDataVo);
                    }
                    else {
                        controllerCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

}
