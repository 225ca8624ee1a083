/*
 * Converts JSON replies from the service into model objects: each public method checks ReturnCode,
 * reads the Data member, and wraps it in one object or builds a list with one object per array
 * element. The methods keep no state of their own, so they can be called in any order. Exceptions
 * thrown while reading are caught and printed, so callers get null, an empty list or a partly
 * built list instead of an error. getSeaAdvertisingNew alone also calls CacheUtil, sorts by
 * AdvType and moves one entry into the second slot.
 */
package com.cynerix.android.business.imp.overseapay;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.business.imp.BaseBusinessImp;
import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;
import com.cynerix.android.model.overseapay.ChoiceCityInfoVo;
import com.cynerix.android.model.overseapay.ExceptionClauseVo;
import com.cynerix.android.model.overseapay.InfoCountryForCityVo;
import com.cynerix.android.model.overseapay.PrefMapAdsVo;
import com.cynerix.android.model.overseapay.PromotionVo;
import com.cynerix.android.model.overseapay.SeaAdvertisingVo;
import com.cynerix.android.model.overseapay.ShopInfoVo;
import com.cynerix.android.model.overseapay.ZLPInfoVo;
import com.cynerix.android.util.CacheUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeaBusinessImp extends BaseBusinessImp implements IBusiness {
    public static final String FID_FOR_ZLP = "167";


    /**
     * 根据条件获取免责条款
     */
    public ExceptionClauseVo getExceptionClause(JSONObject jsonOb) {
        // Stays null unless ReturnCode reads as "0" and Data is a JSON object; getJSONObject
        // throws when Data is absent or not an object, and the catch then returns null.
        ExceptionClauseVo vo = null;
        try {
            if (jsonOb.optString("ReturnCode").equals("0")) {
                JSONObject list = jsonOb.getJSONObject("Data");
                vo = new ExceptionClauseVo(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 获取目的地列表
     */
    public List<ChoiceCityInfoVo> getChoiceCityInfo(JSONObject jsonOb) {
        List<ChoiceCityInfoVo> list = null;
        try {
            // optString turns a numeric 0 into "0" and a missing ReturnCode into "", so only a
            // zero code passes; any other code leaves list null rather than empty.
            if (jsonOb.optString("ReturnCode").equals("0")) {
                JSONArray jsArray = jsonOb.optJSONArray("Data");
                // The list is created before the loop, so a missing Data array yields an empty
                // list, and a constructor that throws midway leaves the entries built so far in
                // the returned list.
                list = new ArrayList<>();
                if (jsArray != null) {
                    for (int i = 0;i < jsArray.length();i++) {
                        list.add(new ChoiceCityInfoVo(jsArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 新获取海淘的广告数据
     * @param isFromDB : true，从本地数据库中获取，否则网络获取
     */
    public List<SeaAdvertisingVo> getSeaAdvertisingNew(JSONObject jo, boolean isFromDB) {
        // Only resultList is returned; when no reorder is done it gets the sorted list as is.
        List<SeaAdvertisingVo> list = new ArrayList<>();
        List<SeaAdvertisingVo> resultList = new ArrayList<>();

        // When isFromDB is true both CacheUtil calls are skipped, so a stored reply is neither
        // checked nor saved again.
        if(!isFromDB){
            // A true result from CacheUtil.isNotify for this URL and reply ends the call with
            // null, which differs from the empty list returned for a failed reply.
            if (CacheUtil.isNotify("http://service.example/BankInfo/GetTheSeaAdvertising", jo))
                return null;
            // Only a reply with ReturnCode 0 replaces the cached copy.
            if (jo.optInt("ReturnCode", -1) == 0)
                CacheUtil.saveJson("http://service.example/BankInfo/GetTheSeaAdvertising", jo);
        }

        try {
            // getInt throws JSONException when ReturnCode is missing or not numeric; the catch
            // below then returns the still empty resultList.
            if (jo.getInt("ReturnCode") == 0) {
                JSONArray ja = jo.optJSONArray("Data");
                // A missing Data array makes ja null and the loop is skipped.
                for (int i = 0; ja != null && i < ja.length(); i++) {
                    SeaAdvertisingVo seaAdvVo = new SeaAdvertisingVo();
                    seaAdvVo.setDescription(ja.optJSONObject(i).optString("Description"));
                    seaAdvVo.setImageName(ja.optJSONObject(i).optString("ImageName"));
                    seaAdvVo.setImageUrl(ja.optJSONObject(i).optString("ImageUrl"));
                    seaAdvVo.setJumpUrl(ja.optJSONObject(i).optString("JumpUrl"));
                    seaAdvVo.setTitle(ja.optJSONObject(i).optString("Title"));
                    seaAdvVo.setAdvType(ja.optJSONObject(i).optInt("AdvType"));
                    list.add(seaAdvVo);
                }

                // Orders entries by ascending AdvType; Collections.sort is stable, so entries with
                // equal AdvType keep the order they had in Data.
                Comparator comp = new Comparator() {
                    public int compare(Object o1, Object o2) {
                        SeaAdvertisingVo p1 = (SeaAdvertisingVo) o1;
                        SeaAdvertisingVo p2 = (SeaAdvertisingVo) o2;
                        if (p1.getAdvType() < p2.getAdvType()) {
                            return -1;
                        } else if (p1.getAdvType() == p2.getAdvType()) {
                            return 0;
                        } else if (p1.getAdvType() > p2.getAdvType()) {
                            return 1;
                        }
                        return 0;
                    }
                };
                Collections.sort(list, comp);

                // 将最后一个AdvType为3的广告放到第二位
                int index = 0;
                // index counts every entry while location keeps the position of the latest AdvType
                // 3 seen, so after the loop it points at the last one in sorted order.
                int location = 0;
                SeaAdvertisingVo seaAdv = null;
                for (SeaAdvertisingVo vo : list) {
                    if (vo.getAdvType() == 3) {
                        seaAdv = vo;
                        location = index;
                    }
                    index++;
                }

                // location > 0 ensures index 0 and location are different entries.
                if (seaAdv != null && list.size()>1 && location > 0) {
                    // Example with sorted AdvTypes 1,2,3,3,5: location is 3, resultList starts as
                    // [1, second 3], the two removals leave [2, first 3, 5], and appending gives
                    // 1,3,2,3,5.
                    resultList.add(0, list.get(0));
                    // The last AdvType 3 ad goes to slot 1.
                    resultList.add(1, list.get(location));
                    // Removing location before index 0 matters: location is above 0, so dropping
                    // it first leaves index 0 pointing at the same entry.
                    list.remove(location);
                    if (list.size() > 0) {
                        list.remove(0);
                    }
                    // Each remaining entry goes in at i + 2, which is always the current end of
                    // resultList, so their sorted order is kept.
                    for (int i = 0; i < list.size(); i++) {
                        resultList.add(i + 2, list.get(i));
                    }
                } else {
                    // Reached when there is no AdvType 3 entry or the only one is already first,
                    // which in ascending order means every other entry has an AdvType above 3.
                    resultList.addAll(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * 加载海淘首页的“优选商家”
     */
    public List<PromotionVo> getAllPreferredMerchant(JSONObject jo) {
        List<PromotionVo> list = new ArrayList<>();
        try {
            // optInt treats a missing ReturnCode as 0. The list is returned only when the loop
            // finishes; a non-zero code, a missing Data array or an element that cannot be read
            // all end in null.
            if (jo.optInt("ReturnCode") == 0) {
                JSONArray ja = jo.optJSONArray("Data");
                for (int i = 0; i < ja.length(); i++) {
                    PromotionVo vo = new PromotionVo();
                    vo.setMark(ja.optJSONObject(i).optString("Mark"));
                    vo.setName(ja.optJSONObject(i).optString("Name"));
                    list.add(vo);
                }
                return  list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 快捷搜索根据城市查询
     */
    public List<InfoCountryForCityVo> getCityContent(JSONObject jsonObject){
        List<InfoCountryForCityVo> list = null;
        try {
            if (jsonObject.optString("ReturnCode").equals("0")) {
                JSONArray jsArray = jsonObject.optJSONArray("Data");
                // Same rule as getChoiceCityInfo: null for a non-zero code, an empty list when
                // Data is missing.
                list = new ArrayList<>();
                if (jsArray != null) {
                    for (int i = 0;i < jsArray.length();i++) {
                        list.add(new InfoCountryForCityVo(jsArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获得所有商家信息信息
     */
    public List<ShopInfoVo> getPrefMerchantList(JSONObject jsonOb){
        List<ShopInfoVo> list = null;
        try {
            if (jsonOb.optString("ReturnCode").equals("0")) {
                JSONArray jsArray = jsonOb.optJSONArray("Data");
                // One ShopInfoVo per element of Data, in array order.
                list = new ArrayList<>();
                if (jsArray != null) {
                    for (int i = 0;i < jsArray.length();i++) {
                        list.add(new ShopInfoVo(jsArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 优选商家，取得首条记录
     */
    public ShopInfoVo getPrefMerchant(JSONObject jsonOb) {
        ShopInfoVo vo = null;
        try {
            if (jsonOb.optString("ReturnCode").equals("0")) {
                JSONArray jsArray = jsonOb.optJSONArray("Data");
                // Only element 0 is read; an empty array, a missing Data array or a first element
                // that is not an object all leave vo null, the last two through the catch.
                if (jsArray.length() != 0)
                vo = new ShopInfoVo(jsArray.getJSONObject(0));//单独取出第一条显示
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 搜索出的结果
     */
    public List<ShopInfoVo> getSearchPrefMerchantList(JSONObject jsonOb){
        List<ShopInfoVo> list = null;
        try {
            if (jsonOb.optString("ReturnCode").equals("0")) {
                JSONArray jsArray = jsonOb.optJSONArray("Data");
                // Parses the same way as getPrefMerchantList, one ShopInfoVo per Data element.
                list = new ArrayList<>();
                if (jsArray != null) {
                    for (int i = 0;i < jsArray.length();i++) {
                        list.add(new ShopInfoVo(jsArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 根据城市编号查出所有的广告列表
     */
    public List<PrefMapAdsVo> getAppPrefMapAds(JSONObject jsonOb){
        List<PrefMapAdsVo> list = null;
        try {
            if (jsonOb.optString("ReturnCode").equals("0")) {
                JSONArray jsArray = jsonOb.optJSONArray("Data");
                list = new ArrayList<>();
                if (jsArray != null) {
                    for (int i = 0;i < jsArray.length();i++) {
                        // A null element from optJSONObject is passed to the PrefMapAdsVo
                        // constructor as is.
                        list.add(new PrefMapAdsVo(jsArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询帮帮中的条件
     */
    public List<ZLPInfoVo> getZLPByCityInfo(JSONObject jsonOb){
        List<ZLPInfoVo> list = null;
        try {
            if (jsonOb.optString("ReturnCode").equals("0")) {
                String liststr = jsonOb.optString("Data");
                // Data is read as text and wrapped so it can be parsed again: an array such as
                // [{"a":1}] becomes {"Data":[{"a":1}]}, from which optJSONArray recovers it.
                String listdatastr =  "{\"Data\":"+liststr+"}";
                list = new ArrayList<>();
                // A missing Data gives "" and the unparseable text {"Data":}, and the catch then
                // returns the empty list created above.
                JSONObject listdatajson = NBSJSONObjectInstrumentation.init(listdatastr);
                // When Data holds an object, the reparsed Data is an object too, optJSONArray
                // returns null and the list stays empty.
                JSONArray datalist = listdatajson.optJSONArray("Data");

                if (datalist != null) {
                    for (int i = 0;i < datalist.length();i++) {
                        JSONObject jsob = datalist.optJSONObject(i);
                        list.add(new ZLPInfoVo(jsob));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取帮帮中下边的话题列表
     */
    public AYBangTopicVo getZLPTopicList(JSONObject jsonOb) {
        AYBangTopicVo vo = null;
        try {
            if (jsonOb.optString("ReturnCode").equals("0")) {
                // optJSONObject yields null when Data is missing or not an object, and that null
                // is passed straight to AYBangTopicVo.
                JSONObject listdatajson = jsonOb.optJSONObject("Data");
                vo = new AYBangTopicVo(listdatajson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }
}
