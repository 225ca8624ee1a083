/*
 * Builds JSON request bodies for the second-level page's content spaces and sends them through the
 * calling activity's volleyHelper to element endpoints. Each JSON reply is turned into view
 * objects and handed to caller-supplied ResultCallback instances. Most methods copy a
 * ChannelInfoVo's city ID and channel GUID into the body next to fixed space identifiers;
 * getChannelInfo is the one that produces a ChannelInfoVo, from a numeric channel code. No public
 * method returns a value, and results reach callers only from the JsonCallback's callback or
 * errorMeg. Apart from the context stored at construction, no state is kept between calls.
 */
package app.secondlevel.api;

import android.content.Context;
import android.text.TextUtils;

import callback.ResultCallback;
import app.helper.BaseContextHelper;
import callback.JsonCallback;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go through the volleyHelper of the BaseActivity passed to each method, so the activity
 * of the call, not the constructor's context, decides which helper sends it.
 */
public class SecondLevelApi extends BaseContextHelper {

    /**
     * Holds the same Context object the constructor passes to BaseContextHelper; it is assigned
     * once and never reassigned in this class.
     */
    private Context callerContext;

    public SecondLevelApi(Context context) {
        super(context);
        this.callerContext = context;
    }


    /**
     * 获取顶部小banner信号
     */
    public void getSecondLevelBannerSignal(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback, final ResultCallback errorCallback) {
        // City ID and channel GUID are read from channelInfoVo before anything is sent, so a null
        // channelInfoVo throws NullPointerException here and no request goes out.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            // The SpaceElementChannel value is put as-is here, in getSecondLevelBannerPass and in
            // getHomeAdvList, while the keyword and product methods below put its getCode(); keep
            // the form a method already uses when editing it.
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL);
            json.put("type", SpaceElementType.SPACE_TYPE_ADS);
            json.put("channelGUID", channelInfoVo.getChannelGuid());
            // getSecondLevelBannerPass sends the same fixed space identifier, so the two banner
            // requests differ only in channelTypeid.
            json.put("space", "c8c5922d-1189-4557-ba0b-8386b6e6dc5d");
        } catch (JSONException e) {
            // JSONObject.put throws JSONException only for a null key or a non-finite number; the
            // exception is printed and the request is still sent with whatever keys were added
            // before it.
            e.printStackTrace();
        }
        // The anonymous JsonCallback captures okCallback and errorCallback, which is why both
        // parameters are final; a reply is handled in callback, and failures reported by
        // volleyHelper arrive in errorMeg.
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    // getInt throws JSONException when ReturnCode is missing or not numeric, which
                    // lands in the catch below; a numeric non-zero code instead reaches okCallback
                    // with null, so the success receiver must accept null.
                    if (responseJson.getInt("ReturnCode") == 0) {
                        List<IndexBannerVo> listVo = new ArrayList<>();
                        if (responseJson.getJSONObject("Data") != null) {
                            // getJSONObject and getJSONArray throw when Data or advertises is
                            // absent, so such a reply ends in the catch rather than in an empty
                            // list. Example: {"ReturnCode":0,"Data":{"advertises":[{},{}]}} yields
                            // two IndexBannerVo in array order, while "advertises":[] yields an
                            // empty list passed to okCallback.
                            JSONArray advertisesArr = responseJson.getJSONObject("Data").getJSONArray("advertises");
                            if (advertisesArr == null)
                                return;

                            // getJSONObject(i) throws if any entry is not an object, which
                            // abandons the partly built list and reports errorCallback(null)
                            // instead.
                            for (int i = 0; i < advertisesArr.length(); i++) {
                                JSONObject bannerJson = advertisesArr.getJSONObject(i);

                                // Each banner's fields are parsed inside the IndexBannerVo
                                // constructor, which receives the raw entry.
                                IndexBannerVo indexBannerVo = new IndexBannerVo(bannerJson);
                                listVo.add(indexBannerVo);
                            }
                        }
                        // The list travels as the untyped callback payload, so a receiver has to
                        // cast it to List<IndexBannerVo>.
                        okCallback.callback(listVo);

                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    // Parse failures pass null here, while errorMeg below forwards volleyHelper's
                    // message text.
                    errorCallback.callback(null);
                    e.printStackTrace();
                }
            }


            @Override
            public void errorMeg(final String errMsg) {
                errorCallback.callback(errMsg);
            }
        });
    }

    /**
     * 获取顶部小banner赛卡通
     */

    public void getSecondLevelBannerPass(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback, final ResultCallback errorCallback) {
        // Same request and reply handling as getSecondLevelBannerSignal with
        // SECOND_LEVEL_BANNER_PASS as channelTypeid; the reply shape and the List<IndexBannerVo>
        // given to okCallback are the same.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS);
            json.put("type", SpaceElementType.SPACE_TYPE_ADS);
            json.put("channelGUID", channelInfoVo.getChannelGuid());
            json.put("space", "c8c5922d-1189-4557-ba0b-8386b6e6dc5d");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    // As in the signal variant, a non-zero ReturnCode reaches okCallback with
                    // null, and a missing Data, advertises or ReturnCode ends in the catch.
                    if (responseJson.getInt("ReturnCode") == 0) {
                        List<IndexBannerVo> listVo = new ArrayList<>();
                        if (responseJson.getJSONObject("Data") != null) {
                            JSONArray advertisesArr = responseJson.getJSONObject("Data").getJSONArray("advertises");
                            if (advertisesArr == null)
                                return;

                            for (int i = 0; i < advertisesArr.length(); i++) {
                                JSONObject bannerJson = advertisesArr.getJSONObject(i);

                                IndexBannerVo indexBannerVo = new IndexBannerVo(bannerJson);
                                listVo.add(indexBannerVo);
                            }
                        }
                        okCallback.callback(listVo);

                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    errorCallback.callback(null);
                    e.printStackTrace();
                }
            }


            @Override
            public void errorMeg(final String errMsg) {
                // Unlike the signal variant, the message text is not forwarded; errorCallback gets
                // null for parse failures and request failures alike.
                errorCallback.callback(null);
            }
        });
    }


    /**
     * 获取关键字吸附cube 信号
     */

    public void getKeyWordPassCube(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Fetches the keyword cube for the pass channel; there is no error callback parameter and
        // errorMeg has an empty body, so only okCallback is ever invoked, with an ImgTxtCubeDataVo
        // or with null.
        JSONObject json = new JSONObject();
        try {

            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.KEY_WORD);
            // channelTypeid here is the channel's getCode() and type is KEY_WORD rather than ADS;
            // getKeyWordSignalCube sends the same space identifier.
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.getCode());

            json.put("channelGUID", channelInfoVo.getChannelGuid());
            json.put("space", "fb7d3133-8135-4049-b1fb-0a9a1a182939");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    // A non-zero ReturnCode sends null to okCallback; a JSONException from getInt
                    // or getJSONObject is only printed, and then okCallback is not invoked.
                    if (responseJson.getInt("ReturnCode") == 0) {
                        JSONObject jsonObject = responseJson.getJSONObject("Data");

                        if (jsonObject == null)
                            return;

                        // The whole Data object goes to ImgTxtCubeDataVo, which does its own field
                        // parsing.
                        ImgTxtCubeDataVo vo = new ImgTxtCubeDataVo(jsonObject);

                        okCallback.callback(vo);

                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }


    /**
     * 获取关键字信号cube 信号
     */

    public void getKeyWordSignalCube(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Mirrors getKeyWordPassCube for the signal channel: only the channelTypeid code differs,
        // and the reply becomes the same ImgTxtCubeDataVo with the same null and exception
        // handling.
        JSONObject json = new JSONObject();
        try {

            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.KEY_WORD);
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.getCode());

            json.put("channelGUID", channelInfoVo.getChannelGuid());
            json.put("space", "fb7d3133-8135-4049-b1fb-0a9a1a182939");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    // A non-zero code gives okCallback(null); parse exceptions are printed and no
                    // callback follows.
                    if (responseJson.getInt("ReturnCode") == 0) {
                        JSONObject jsonObject = responseJson.getJSONObject("Data");

                        if (jsonObject == null)
                            return;

                        ImgTxtCubeDataVo vo = new ImgTxtCubeDataVo(jsonObject);

                        okCallback.callback(vo);

                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }


    /**
     * 根据渠道id查询 频道信息
     */
    public void getChannelInfo(BaseActivity activity, final ResultCallback okCallback, final int code, final ResultCallback failCallback) {

        // Looks up channel details by numeric code; the ChannelInfoVo it yields is the type every
        // other request method here reads city ID and channel GUID from.
        JSONObject json = new JSONObject();
        try {

            // cid is sent as given with no range check, so 0 or a negative code reaches the server
            // unchanged.
            json.put("cid", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetChannelViewInfos", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    // Both conditions must hold for okCallback to fire. A non-zero ReturnCode
                    // goes to failCallback with an empty string.
                    if (responseJson.getInt("ReturnCode") == 0 && responseJson.getJSONObject("Data") != null) {
                        // ChannelInfoVo parses the Data object in its constructor, and okCallback
                        // receives that object.
                        ChannelInfoVo channelInfoVo = new ChannelInfoVo(responseJson.getJSONObject("Data"));
                        okCallback.callback(channelInfoVo);

                    } else {
                        failCallback.callback("");
                    }

                } catch (JSONException e) {
                    // The JSONException object itself is passed, so failCallback may receive an
                    // empty string, an exception or volleyHelper's message; a receiver must check
                    // the payload type before casting.
                    failCallback.callback(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {
                failCallback.callback(errMsg);
            }
        });
    }


    /**
     * 二级页 气泡模块
     */
    public void getCustomMaintain(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Requests a CustomMaintainVo for the channel using type PRODUCT, the pass channel's code
        // and its own space identifier, with a success callback only.
        JSONObject json = new JSONObject();
        try {

            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.PRODUCT);
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.getCode());
            json.put("channelGUID", channelInfoVo.getChannelGuid());
            json.put("space", "d8932fb6-5ce2-40e3-afbc-119918de6321");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) throws JSONException {
                if (responseJson.getInt("ReturnCode") == 0) {
                    JSONObject jsonObject = responseJson.getJSONObject("Data");
                    if (jsonObject == null)
                        return;
                    // A parsed reply passes the CustomMaintainVo; a non-zero code passes null;
                    // errorMeg has an empty body, so a failed request produces no callback.
                    CustomMaintainVo vo = new CustomMaintainVo(jsonObject);
                    okCallback.callback(vo);
                } else {
                    okCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }

    /**
     * 获取首页热点导航的接口
     */
    public void getHomeAdvList(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback, final ResultCallback errorCallback) {
        // Unlike the other GetElementSpace requests, no channelGUID is sent, only city, channel
        // type, ad type and the fixed space identifier, so channelInfoVo's GUID does not affect
        // this request.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL);
            json.put("type", SpaceElementType.SPACE_TYPE_ADS);
            json.put("space", "8b92ab1b-f1f4-48cf-a1f8-58a966a6fd7d");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    // A non-zero ReturnCode goes to errorCallback(null).
                    if (responseJson.getInt("ReturnCode") == 0) {
                        if (responseJson.getJSONObject("Data") != null) {
                            // The full response envelope, with ReturnCode and Data, goes to the
                            // HomeAdvListVo constructor rather than the Data object alone.
                            HomeAdvListVo homeAdvListVo = new HomeAdvListVo(responseJson);
                            okCallback.callback(homeAdvListVo);
                        } else {
                            errorCallback.callback(null);
                        }
                    } else {
                        errorCallback.callback(null);
                    }

                } catch (JSONException e) {
                    errorCallback.callback(null);
                    e.printStackTrace();
                }
            }


            @Override
            public void errorMeg(String errMsg) {
                // Each failure path in this method, request errors included, ends in
                // errorCallback(null), so the receiver gets no cause to tell them apart.
                errorCallback.callback(null);
            }
        });
    }


//    ========================================新二级页逻辑

    //    热点导航
    public void getKeyWordSignalCubeSecond(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Same request and reply handling as getKeyWordSignalCube, differing only in the fixed
        // space identifier.
        JSONObject json = new JSONObject();
        try {

            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.KEY_WORD);
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.getCode());

            json.put("channelGUID", channelInfoVo.getChannelGuid());
            // getKeyWordPassList sends this same space identifier; the two differ only in
            // channelTypeid and in the reply type they build.
            json.put("space", "5d2d5169-f0b3-4809-8b40-c0dbc87cd041");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    if (responseJson.getInt("ReturnCode") == 0) {
                        JSONObject jsonObject = responseJson.getJSONObject("Data");

                        if (jsonObject == null)
                            return;

                        // A non-zero code sends null to okCallback; a JSONException is printed
                        // only, with no callback.
                        ImgTxtCubeDataVo vo = new ImgTxtCubeDataVo(jsonObject);

                        okCallback.callback(vo);

                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }

    //  热点导航
    public void getKeyWordPassList(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Pass-channel counterpart of getKeyWordSignalCubeSecond that builds a KeyWordPassListVo
        // from Data instead of an ImgTxtCubeDataVo.
        JSONObject json = new JSONObject();
        try {

            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.KEY_WORD);
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.getCode());

            json.put("channelGUID", channelInfoVo.getChannelGuid());
            json.put("space", "5d2d5169-f0b3-4809-8b40-c0dbc87cd041");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    if (responseJson.getInt("ReturnCode") == 0) {
                        JSONObject jsonObject = responseJson.getJSONObject("Data");

                        if (jsonObject == null)
                            return;

                        // KeyWordPassListVo parses Data in its constructor; a non-zero code gives
                        // null, and exceptions are printed without a callback.
                        KeyWordPassListVo vo = new KeyWordPassListVo(jsonObject);

                        okCallback.callback(vo);

                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }

    /**
     * Fetches banners from the space-type endpoint, which takes capitalised keys (ChannelTypeID,
     * ChannelGuid, SpaceTypeGuid) instead of GetElementSpace's lower-case ones, and maps each
     * advertisement to an IndexBannerVo by hand.
     */
    public void getNewSecondLevelBanners(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback, final ResultCallback errorCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            // NEW_SECOND_LEVEL_INFO is put as-is in every request to this endpoint below; with a
            // single SpaceTypeGuid this method reads Data as an object, whereas the methods
            // sending SpaceTypeGuidList read it as an array.
            json.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            json.put("ChannelGuid", channelInfoVo.getChannelGuid());
            json.put("SpaceTypeGuid", "901CB5E8-AC07-4AFC-96EA-1AD31659A3EF");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                // A missing ReturnCode reads as 0 with optInt and is treated as success. Any
                // non-zero code goes to errorCallback with an empty string.
                if (responseJson.optInt("ReturnCode") == 0) {
//                    获取成功
                    if (responseJson.optJSONObject("Data") != null) {
                        // Only the first SpaceList entry is read, at index 0 below, so banners in
                        // later spaces are ignored. Example: two spaces holding 3 and 2
                        // advertisements yield a list of 3.
                        JSONArray spaceArr = responseJson.optJSONObject("Data").optJSONArray("SpaceList");
                        List<IndexBannerVo> listVo = new ArrayList<>();
                        if (spaceArr != null && spaceArr.length() > 0) {
                            JSONArray bannerArr = spaceArr.optJSONObject(0).optJSONArray("AdvertisementList");
                            if (bannerArr != null && bannerArr.length() > 0) {
                                for (int i = 0; i < bannerArr.length(); i++) {
                                    JSONObject bannerJson = bannerArr.optJSONObject(i);
                                    // Built with null instead of a JSON entry; its fields here
                                    // come from the setters below. PicUrl becomes the image URL,
                                    // AndroidLinkUrl the wap URL and LinkUrl the link URL, each ""
                                    // when absent because optString defaults to the empty string.
                                    IndexBannerVo indexBannerVo = new IndexBannerVo(null);
                                    indexBannerVo.setImageUrl(bannerJson.optString("PicUrl"));
                                    indexBannerVo.setWapUrl(bannerJson.optString("AndroidLinkUrl"));
                                    indexBannerVo.setLinkUrl(bannerJson.optString("LinkUrl"));
                                    listVo.add(indexBannerVo);
                                }

                            }
                        }

                        // A reply with Data but no SpaceList or no advertisements still reaches
                        // okCallback, with an empty list rather than an error.
                        okCallback.callback(listVo);

                    } else {
                        // An empty string signals that Data was missing or the code was non-zero.
                        // Network errors pass the server message instead.
                        errorCallback.callback("");
                    }
                } else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errMsg) {

                errorCallback.callback(errMsg);
            }
        });
    }

    //小导游
    public void getGuideStarInfo(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback, final ResultCallback errorCallback) {
        // Requests two space types in one call and merges them into one NewSecondLevelGuideStarVo:
        // entries tagged with the second listed identifier supply the title and keyword list, and
        // those tagged with the first supply product lists for the keywords' big advertisements.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            json.put("ChannelGuid", channelInfoVo.getChannelGuid());
            // With a list of space types, Data is read below as an array whose entries are matched
            // by their SpaceTypeGuid tag, not by position, so the order of entries in the reply
            // does not matter.
            JSONArray spaceTypeGuidList = new JSONArray();
            spaceTypeGuidList.put("906a780c-c3ef-4a9b-a058-ed072d81a796");
            spaceTypeGuidList.put("3d136706-2b69-4ade-89fb-bf7cf34b605f");
            json.put("SpaceTypeGuidList", spaceTypeGuidList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                if (responseJson.optInt("ReturnCode") == 0) {
//                    获取成功
                    NewSecondLevelGuideStarVo vo = new NewSecondLevelGuideStarVo();

                    // optJSONArray returns null when Data is missing or is not an array, and that
                    // case sends an empty string to errorCallback.
                    if (responseJson.optJSONArray("Data") != null) {
                        JSONArray array = responseJson.optJSONArray("Data");
                        if (array != null && array.length() > 0) {
//                            先建立关键字列表
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    String guid = jsonObject.optString("SpaceTypeGuid");
                                    // The tag is lower-cased before comparing because the
                                    // constants are lower-case, so an upper-case GUID in the reply
                                    // still matches; a missing tag reads as "" and is rejected by
                                    // isEmpty.
                                    if (!TextUtils.isEmpty(guid) && "3d136706-2b69-4ade-89fb-bf7cf34b605f".equals(guid.toLowerCase())) {
                                        vo.setTitle(jsonObject.optString("SpaceTypeDisplayName"));
                                        List<NewSecondLevelMoreKeywordVo> listKey = new ArrayList<>();
                                        JSONArray actArr = jsonObject.optJSONArray("SpaceList");
                                        if (actArr != null && actArr.length() > 0) {
                                            for (int j = 0; j < actArr.length(); j++) {
                                                JSONObject jsonKey = actArr.optJSONObject(j);
                                                if (jsonKey != null) {
                                                    // Each keyword is parsed by
                                                    // NewSecondLevelMoreKeywordVo from the raw space
                                                    // object; the second pass later reads each keyword's
                                                    // getBigAdvList().
                                                    NewSecondLevelMoreKeywordVo vo1 = new NewSecondLevelMoreKeywordVo(jsonKey, 1);
                                                    listKey.add(vo1);
                                                }
                                            }
                                        }
                                        // If several entries carry the keyword tag, each
                                        // assignment replaces the previous list, so the last match
                                        // wins.
                                        vo.setKeywordVoList(listKey);
                                    }
                                }
                            }

//                            再把子广告位的产品列表填入对应关键字的大广告
                            for (int i = 0; i < array.length(); i++) {
                                // This pass must run after the first, because it indexes into the
                                // keyword list the first pass built; the two groups are paired by
                                // position, not by any shared ID.
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    String guid = jsonObject.optString("SpaceTypeGuid");
                                    if (!TextUtils.isEmpty(guid) && "906a780c-c3ef-4a9b-a058-ed072d81a796".equals(guid.toLowerCase())) {

                                        JSONArray actArr = jsonObject.optJSONArray("SpaceList");
                                        if (actArr != null && actArr.length() > 0) {
                                            for (int j = 0; j < actArr.length(); j++) {
                                                JSONObject jsonKey = actArr.optJSONObject(j);
                                                // Product space j fills keyword j only while the
                                                // keyword list is long enough. Example: three
                                                // keywords and four product spaces leave the fourth
                                                // product space unused.
                                                if (vo.getKeywordVoList().size() > j) {
                                                    JSONArray adArr = jsonKey.optJSONArray("ChildSpaceList");
                                                    if (adArr != null && adArr.length() > 0) {
                                                        for (int k = 0; k < adArr.length(); k++) {
                                                            // Child space k fills big advertisement k of that
                                                            // keyword under the same length guard. Example: a
                                                            // keyword with two big advertisements and three
                                                            // child spaces ignores the third child.
                                                            if (vo.getKeywordVoList().get(j).getBigAdvList().size() > k) {
                                                                JSONObject childJson = adArr.optJSONObject(k);
                                                                if (childJson != null) {
                                                                    // The raw ProductList array is handed to the setter,
                                                                    // so any product parsing happens there; a missing
                                                                    // ProductList passes null.
                                                                    vo.getKeywordVoList().get(j).getBigAdvList().get(k).setProductVoList(childJson.optJSONArray("ProductList"));
                                                                    // The child space's SpaceName becomes the heading of
                                                                    // that product list, or "" when absent.
                                                                    vo.getKeywordVoList().get(j).getBigAdvList().get(k).setProductListTitle(childJson.optString("SpaceName"));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        }

                        // okCallback fires whenever Data is an array, even an empty one; in that
                        // case neither setTitle nor setKeywordVoList runs on the vo.
                        okCallback.callback(vo);

                    } else {
                        errorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String errMsg) {

                errorCallback.callback(errMsg);
            }
        });
    }


    //小导游
    public void getGuideStarInfoSecond(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback, final ResultCallback errorCallback) {
        // Same two-pass merge as getGuideStarInfo for another pair of space types: the second
        // listed identifier again supplies title and keywords, and the first supplies the product
        // lists.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            json.put("ChannelGuid", channelInfoVo.getChannelGuid());
            JSONArray spaceTypeGuidList = new JSONArray();
            spaceTypeGuidList.put("395922c9-0b51-4ba3-8f60-f84973f3e0a9");
            spaceTypeGuidList.put("5fe19a6f-3796-4254-a276-bba7eb85faa4");
            json.put("SpaceTypeGuidList", spaceTypeGuidList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                if (responseJson.optInt("ReturnCode") == 0) {
//                    获取成功
                    NewSecondLevelGuideStarVo vo = new NewSecondLevelGuideStarVo();

                    if (responseJson.optJSONArray("Data") != null) {
                        JSONArray array = responseJson.optJSONArray("Data");
                        if (array != null && array.length() > 0) {
//                            先建立关键字列表
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    String guid = jsonObject.optString("SpaceTypeGuid");
                                    if (!TextUtils.isEmpty(guid) && "5fe19a6f-3796-4254-a276-bba7eb85faa4".equals(guid.toLowerCase())) {
                                        vo.setTitle(jsonObject.optString("SpaceTypeDisplayName"));
                                        List<NewSecondLevelMoreKeywordVo> listKey = new ArrayList<>();
                                        JSONArray actArr = jsonObject.optJSONArray("SpaceList");
                                        if (actArr != null && actArr.length() > 0) {
                                            for (int j = 0; j < actArr.length(); j++) {
                                                JSONObject jsonKey = actArr.optJSONObject(j);
                                                if (jsonKey != null) {
                                                    NewSecondLevelMoreKeywordVo vo1 = new NewSecondLevelMoreKeywordVo(jsonKey, 1);
                                                    listKey.add(vo1);
                                                }
                                            }
                                        }
                                        vo.setKeywordVoList(listKey);
                                    }
                                }
                            }

//                            再把子广告位的产品列表填入对应关键字的大广告
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    String guid = jsonObject.optString("SpaceTypeGuid");
                                    if (!TextUtils.isEmpty(guid) && "395922c9-0b51-4ba3-8f60-f84973f3e0a9".equals(guid.toLowerCase())) {

                                        JSONArray actArr = jsonObject.optJSONArray("SpaceList");
                                        if (actArr != null && actArr.length() > 0) {
                                            for (int j = 0; j < actArr.length(); j++) {
                                                JSONObject jsonKey = actArr.optJSONObject(j);
                                                // Positional pairing as in getGuideStarInfo: product
                                                // space j feeds keyword j, child k feeds big
                                                // advertisement k, and surplus entries are skipped.
                                                if (vo.getKeywordVoList().size() > j) {
                                                    JSONArray adArr = jsonKey.optJSONArray("ChildSpaceList");
                                                    if (adArr != null && adArr.length() > 0) {
                                                        for (int k = 0; k < adArr.length(); k++) {
                                                            if (vo.getKeywordVoList().get(j).getBigAdvList().size() > k) {
                                                                JSONObject childJson = adArr.optJSONObject(k);
                                                                if (childJson != null) {
                                                                    vo.getKeywordVoList().get(j).getBigAdvList().get(k).setProductVoList(childJson.optJSONArray("ProductList"));
                                                                    vo.getKeywordVoList().get(j).getBigAdvList().get(k).setProductListTitle(childJson.optString("SpaceName"));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        }

                        // Reached for any array-valued Data, including an empty one; a Data that
                        // is not an array goes to errorCallback with an empty string instead.
                        okCallback.callback(vo);

                    } else {
                        errorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String errMsg) {

                errorCallback.callback(errMsg);
            }
        });
    }

    /**
     * Requests three space types at once, read below as keyword, advertisement and product groups,
     * and merges them by position into a flat list of NewSecondLevelMoreMSGVo, one element per
     * keyword type.
     */
    public void getMoreMsgList(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback, final ResultCallback errorCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            json.put("ChannelGuid", channelInfoVo.getChannelGuid());
            JSONArray spaceTypeGuidList = new JSONArray();
            spaceTypeGuidList.put("9887a066-8fc2-4a96-8d8c-f5df3b99cf4a");
            spaceTypeGuidList.put("bc75ead5-13b9-4e9a-8776-de17cef69a30");
            spaceTypeGuidList.put("6646c2be-f729-404e-97d5-cf91c2ccb20d");
            json.put("SpaceTypeGuidList", spaceTypeGuidList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                if (responseJson.optInt("ReturnCode") == 0) {
//                    获取成功

                    if (responseJson.optJSONArray("Data") != null) {
                        JSONArray array = responseJson.optJSONArray("Data");
                        // The list is created before the length check, so an empty Data array
                        // still reaches okCallback with an empty list.
                        List<NewSecondLevelMoreMSGVo> list = new ArrayList<>();
                        if (array != null && array.length() > 0) {
//                            关键字模块
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                if (object != null) {
                                    // optString yields "" rather than null for a missing tag, so
                                    // toLowerCase cannot fail here, and isEmpty then rejects the
                                    // empty tag.
                                    String guid = object.optString("SpaceTypeGuid").toLowerCase();
                                    if (!TextUtils.isEmpty(guid) && guid.equals("9887a066-8fc2-4a96-8d8c-f5df3b99cf4a")) {

                                        JSONArray spaceArr = object.optJSONArray("SpaceList");
                                        if (spaceArr != null && spaceArr.length() > 0) {
                                            for (int j = 0; j < spaceArr.length(); j++) {
                                                JSONObject spaceObj = spaceArr.optJSONObject(j);
                                                if (spaceObj != null) {
                                                    // Every KeyWordTypeList entry across all keyword
                                                    // spaces becomes its own element, so list positions
                                                    // count keyword types, not spaces. Example: spaces
                                                    // with two and one keyword types give three elements
                                                    // at positions 0, 1 and 2.
                                                    JSONArray keyArr = spaceObj.optJSONArray("KeyWordTypeList");
                                                    if (keyArr != null && keyArr.length() > 0) {
                                                        for (int k = 0; k < keyArr.length(); k++) {
                                                            NewSecondLevelMoreMSGVo vo = new NewSecondLevelMoreMSGVo();
                                                            JSONObject keyObj = keyArr.optJSONObject(k);
                                                            // keyWordTypeName becomes the element's title, and
                                                            // the raw keyWordList array is handed to the setter.
                                                            vo.setTitle(keyObj.optString("keyWordTypeName"));
                                                            vo.setKeywordVoList(keyObj.optJSONArray("keyWordList"));
                                                            list.add(vo);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

//                            广告模块
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                if (object != null) {
                                    String guid = object.optString("SpaceTypeGuid").toLowerCase();
                                    // Keyword-group entries match here and do nothing, since the
                                    // first pass already used them; the else chain handles the
                                    // advertisement and product groups.
                                    if (!TextUtils.isEmpty(guid) && guid.equals("9887a066-8fc2-4a96-8d8c-f5df3b99cf4a")) {

                                    } else {
                                        if (!TextUtils.isEmpty(guid) && guid.equals("bc75ead5-13b9-4e9a-8776-de17cef69a30")) {
                                            JSONArray spaceArr = object.optJSONArray("SpaceList");
                                            if (spaceArr != null && spaceArr.length() > 0) {
                                                for (int j = 0; j < spaceArr.length(); j++) {
                                                    JSONObject spaceObj = spaceArr.optJSONObject(j);
                                                    // The advertisement space at SpaceList position j is
                                                    // applied to list element j, the index the keyword
                                                    // pass assigned. Example: with one keyword type per
                                                    // space, element 2 receives the ads of the third
                                                    // advertisement space.
                                                    JSONArray advArr = spaceObj.optJSONArray("ChildSpaceList");
                                                    if (advArr != null && advArr.length() > 0) {
                                                        // ChildSpaceList[0] supplies the big advertisements
                                                        // and [1] the small ones; a single child sets only
                                                        // the big list, and children past the second are
                                                        // ignored.
                                                        JSONObject advObj = advArr.optJSONObject(0);
                                                        if (list.size() > j) {
                                                            list.get(j).setBigAdvList(advObj.optJSONArray("AdvertisementList"));
                                                        }
                                                    }
                                                    if (advArr != null && advArr.length() > 1) {
                                                        JSONObject advObj = advArr.optJSONObject(1);
                                                        if (list.size() > j) {
                                                            list.get(j).setSmallAdvList(advObj.optJSONArray("AdvertisementList"));
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(guid) && guid.equals("6646c2be-f729-404e-97d5-cf91c2ccb20d")) {
//                                                产品模块
                                                JSONArray productAdvArr = object.optJSONArray("SpaceList");
                                                if (productAdvArr != null && productAdvArr.length() > 0) {
                                                    for (int j = 0; j < productAdvArr.length(); j++) {
                                                        JSONObject spaceObj = productAdvArr.optJSONObject(j);
                                                        JSONArray listPro = spaceObj.optJSONArray("ProductList");
                                                        // Product space j gives its ProductList to element
                                                        // j; when the list is shorter or ProductList is
                                                        // missing, nothing is set for that position.
                                                        if (list.size() > j && listPro != null) {
                                                            list.get(j).setProductVoList(listPro);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        }

                        // okCallback receives the list even when some elements got no
                        // advertisements or products.
                        okCallback.callback(list);

                    } else {
                        errorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String errMsg) {

                errorCallback.callback(errMsg);
            }
        });
    }

    /**
     * 抢产品接口(根据城市和交易渠道)
     */
    public void getQiangProductByNumber(BaseActivity activity, int selectBy, ChannelInfoVo channelInfoVo,
                                        String saleChannelId, final ResultCallback okCallback, final ResultCallback errorCallback) {
        // Fetches the Qiang product column for the city and a caller-given sale channel;
        // TakeNumber carries selectBy unchanged.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            // JSONObject.put with a null value removes the key, so a null saleChannelId leaves
            // SaleChannelID out of the body entirely.
            json.put("SaleChannelID", saleChannelId);
            json.put("TakeNumber", selectBy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/Select_QiangProduct_ByCityIDAndSaleChannelID", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                if (responseJson.optInt("ReturnCode") == 0) {
//                    获取成功

                    if (responseJson.optJSONObject("Data") != null) {
                        JSONObject obj = responseJson.optJSONObject("Data");
                        NewSecondLevelQiangVo vo = new NewSecondLevelQiangVo();
                        // Data's columnName and columnSubName become the title and subtitle, each
                        // "" when absent.
                        vo.setTitle(obj.optString("columnName"));
                        vo.setSubTitle(obj.optString("columnSubName"));
                        List<NewSecondLevelProductVo> list = new ArrayList<>();
                        JSONArray array = obj.optJSONArray("listqiangProduct");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                NewSecondLevelProductVo productVo = new NewSecondLevelProductVo(array.optJSONObject(i));
                                // Products are kept only when getSamllprice() is above zero.
                                // Example: entries priced 0, 99 and 0 leave one product; an
                                // all-zero reply leaves the list empty but still reaches
                                // okCallback.
                                if (productVo.getSamllprice() > 0) {
                                    list.add(productVo);
                                }
                            }
                        }
                        vo.setLevelProductVos(list);

                        okCallback.callback(vo);

                    } else {
                        errorCallback.callback("");
                    }
                } else {
                    // Both a missing Data object and a non-zero ReturnCode reach errorCallback
                    // with an empty string.
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errMsg) {

                errorCallback.callback(errMsg);
            }
        });
    }

    /**
     * 抢产品接口(根据城市和交易渠道)
     */
    public void getQiangProductByChannel(BaseActivity activity, int selectBy, ChannelInfoVo channelInfoVo,
                                         final ResultCallback okCallback, final ResultCallback errorCallback) {
        // Same request and parsing as getQiangProductByNumber, except SaleChannelID comes from
        // channelInfoVo.getChannel_SpecialTioLong() instead of a parameter.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("SaleChannelID", channelInfoVo.getChannel_SpecialTioLong());
            json.put("TakeNumber", selectBy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/Select_QiangProduct_ByCityIDAndSaleChannelID", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                if (responseJson.optInt("ReturnCode") == 0) {
//                    获取成功

                    if (responseJson.optJSONObject("Data") != null) {
                        JSONObject obj = responseJson.optJSONObject("Data");
                        NewSecondLevelQiangVo vo = new NewSecondLevelQiangVo();
                        vo.setTitle(obj.optString("columnName"));
                        vo.setSubTitle(obj.optString("columnSubName"));
                        List<NewSecondLevelProductVo> list = new ArrayList<>();
                        JSONArray array = obj.optJSONArray("listqiangProduct");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                NewSecondLevelProductVo productVo = new NewSecondLevelProductVo(array.optJSONObject(i));
                                // Same price filter as getQiangProductByNumber: only products with
                                // getSamllprice() above zero are kept.
                                if (productVo.getSamllprice() > 0) {
                                    list.add(productVo);
                                }
                            }
                        }
                        vo.setLevelProductVos(list);

                        okCallback.callback(vo);

                    } else {
                        // A missing or non-object Data sends an empty string to errorCallback.
                        errorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String errMsg) {

                errorCallback.callback(errMsg);
            }
        });
    }

    /**
     * 获取区域列表
     */
    public void getRegionList(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback, final ResultCallback errorCallback) {
        // Fetches region lists for the channel from one space type; each region pairs a space's
        // name and picture with the keywords of that space's first keyword type.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("ChannelTypeID", SpaceElementChannel.NEW_SECOND_LEVEL_INFO);
            json.put("ChannelGuid", channelInfoVo.getChannelGuid());
            json.put("SpaceTypeGuid", "194419FE-4AB5-48BD-A548-2C195F3079D0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                if (responseJson.optInt("ReturnCode") == 0) {
//                    获取成功

                    if (responseJson.optJSONObject("Data") != null) {
                        List<NewSecondLevelRegionListVo> list = new ArrayList<>();
                        // Data is read as an object here, and its SpaceList holds one entry per
                        // candidate region.
                        JSONArray listArr = responseJson.optJSONObject("Data").optJSONArray("SpaceList");

                        if (listArr != null && listArr.length() > 0) {
                            for (int i = 0; i < listArr.length(); i++) {
                                JSONObject jsonListItem = listArr.optJSONObject(i);
                                JSONArray keyArr = jsonListItem.optJSONArray("KeyWordTypeList");
                                if (keyArr != null && keyArr.length() > 0) {
                                    // Only the first KeyWordTypeList entry is used; further
                                    // keyword types in the same space are ignored.
                                    JSONObject jsonKey = keyArr.optJSONObject(0);
                                    JSONArray keyList = jsonKey.optJSONArray("keyWordList");
                                    // Spaces whose first keyword type has no keywords are dropped,
                                    // so result positions can differ from SpaceList positions.
                                    // Example: three spaces where the middle one has an empty
                                    // keyWordList yield a list of two regions.
                                    if (keyList != null && keyList.length() > 0) {
                                        NewSecondLevelRegionListVo vo = new NewSecondLevelRegionListVo();
                                        // SpaceName and SpacePicUrl become the region's name and
                                        // picture, each "" when absent.
                                        vo.setSpaceName(jsonListItem.optString("SpaceName"));
                                        vo.setRegionPic(jsonListItem.optString("SpacePicUrl"));
                                        List<RegionItemVo> item = new ArrayList<>();
                                        for (int j = 0; j < keyList.length(); j++) {
                                            // One RegionItemVo is built per keyword, in reply
                                            // order.
                                            RegionItemVo itemVo = new RegionItemVo(keyList.optJSONObject(j));
                                            item.add(itemVo);
                                        }
                                        vo.setList(item);
                                        list.add(vo);
                                    }

                                }
                            }
                        }
                        // The list may be empty when no space has keywords; it still goes to
                        // okCallback rather than errorCallback.
                        okCallback.callback(list);

                    } else {
                        errorCallback.callback("");
                    }
                }
            }

            @Override
            public void errorMeg(String errMsg) {

                errorCallback.callback(errMsg);
            }
        });
    }


    /**
     * 二级页 获取产品单品列表
     */
    public void getProductSingleList(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Requests a single-product list from GetProductBySpaceForApp using the signal channel's
        // code and a fixed space identifier; okCallback is the only callback and receives a
        // ProductSingleListVo or null.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.PRODUCT);
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.getCode());
            json.put("channelGUID", channelInfoVo.getChannelGuid());
            json.put("space", "3BA5086E-C093-4F8D-B41D-ED6750999BB2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetProductBySpaceForApp", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    if (responseJson.getInt("ReturnCode") == 0) {
                        JSONObject object = responseJson.getJSONObject("Data");
                        if (object == null)
                            return;
                        // ProductSingleListVo parses Data; a JSONException is printed only and
                        // errorMeg has an empty body, so neither path calls okCallback.
                        ProductSingleListVo vo = new ProductSingleListVo(object);
                        okCallback.callback(vo);
                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }

    /**
     * 二级页获取赛卡通产品列表
     */
    public void getProductListPass(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Pass-channel product list from GetProductBySpaceGuidThree, built into ProductListPassVo
        // with the same success and null handling as getProductSingleList.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.PRODUCT);
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.getCode());
            json.put("channelGUID", channelInfoVo.getChannelGuid());
            json.put("space", "7e7df9ce-e0bb-4c55-ae0d-67b3fb4fccee");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetProductBySpaceGuidThree", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    if (responseJson.getInt("ReturnCode") == 0) {
                        JSONObject object = responseJson.getJSONObject("Data");
                        if (object == null)
                            return;
                        // A non-zero code sends null to okCallback; exceptions are printed without
                        // a callback.
                        ProductListPassVo vo = new ProductListPassVo(object);
                        okCallback.callback(vo);
                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }

    /**
     * 二级页获单品透配置信息
     */
    public void getRecommendProduct(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Fetches recommended-product settings for the signal channel through GetElementSpace and
        // builds a RecommendProductVo from Data.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.PRODUCT);
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_SIGNAL.getCode());
            json.put("channelGUID", channelInfoVo.getChannelGuid());
            // getRecommendProductPass sends this same space identifier; the two differ only in
            // channelTypeid, and both build a RecommendProductVo.
            json.put("space", "ca72f8c2-aa6f-42e9-83c7-45d030250ce5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    if (responseJson.getInt("ReturnCode") == 0) {
                        JSONObject object = responseJson.getJSONObject("Data");
                        if (object == null)
                            return;
                        // A parsed reply passes the RecommendProductVo, a non-zero code passes
                        // null, and a JSONException is printed with no callback.
                        RecommendProductVo vo = new RecommendProductVo(object);
                        okCallback.callback(vo);
                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }

    /**
     * 二级页获取单品版赛卡通配置信息
     */
    public void getRecommendProductPass(BaseActivity activity, ChannelInfoVo channelInfoVo, final ResultCallback okCallback) {
        // Pass-channel twin of getRecommendProduct, using SECOND_LEVEL_BANNER_PASS's code and the
        // same reply handling.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", channelInfoVo.getCityID());
            json.put("type", SpaceElementType.PRODUCT);
            json.put("channelTypeid", SpaceElementChannel.SECOND_LEVEL_BANNER_PASS.getCode());
            json.put("channelGUID", channelInfoVo.getChannelGuid());
            json.put("space", "ca72f8c2-aa6f-42e9-83c7-45d030250ce5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetElementSpace", json, new JsonCallback() {
            @Override
            public void callback(JSONObject responseJson) {
                try {
                    if (responseJson.getInt("ReturnCode") == 0) {
                        JSONObject object = responseJson.getJSONObject("Data");
                        if (object == null)
                            return;
                        RecommendProductVo vo = new RecommendProductVo(object);
                        okCallback.callback(vo);
                    } else {
                        okCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errMsg) {

            }
        });
    }

}
