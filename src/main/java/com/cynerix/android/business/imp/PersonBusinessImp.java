/*
 * Wraps the traveller and lookup calls of a remote service, each as a pair of overloads: one
 * builds a JSON request, posts it through the shared HttpManager with the caller's headers and
 * parses the reply, and the other only parses a reply the caller already fetched. Both halves of a
 * pair use the same rule, where a ReturnCode of 0 means success and the payload sits under Data,
 * so a change to one must be mirrored in the other. Most methods catch each checked failure, print
 * its stack trace and return false, an empty list or null. The province lookup instead lets the
 * network exceptions reach its caller. No state is kept between calls.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.model.PersonOperationParam;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProvinceVo;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @fileName PersonBusinessImp.java
 * @description 个人中心模块
 **/
public class PersonBusinessImp extends BaseBusinessImp {
    //添加/修改常用联系人
    public boolean addOrUpdateTraveller(Header[] headersone, PersonVo personVo)  {
        // Copies each PersonVo getter onto the key the endpoint expects. The result is true only
        // when the call succeeds, ReturnCode is 0 and Data carries IsFlag true, and false on every
        // other path.
        JSONObject param = new JSONObject();
        try {
            param.put("ID", personVo.getTravelId());
            // MemberID is sent as the constant -1 rather than taken from personVo;
            // getTravellerList and deleteTraveler send the same value.
            param.put("MemberID", -1);
            param.put("Name", personVo.getName());
            param.put("EnglishName", personVo.getEnglishName());
            param.put("Mobile", personVo.getTelephone());
            param.put("Email", personVo.getEmail());
            // A sex of 0 is sent as 1 and any other value passes through, so 0 becomes 1 and 2
            // stays 2; getTravellerList applies the same mapping on read.
            param.put("Sex", personVo.getSex() == 0? 1:personVo.getSex());
            // Dates go out as year-month-day text, so a birth date of 5 March 1990 is sent as
            // 1990-03-05; IssueDay and ValidDay below use the same pattern.
            param.put("BirthDay", DateTools.dateToString(personVo.getBirthDate(), "yyyy-MM-dd"));
            param.put("IDType", personVo.getIdcardType());
            param.put("IDCode", personVo.getIdCode());
            param.put("TravelIDType", personVo.getTravelCardType());
            param.put("TravelIDCode", personVo.getTravelCardCode());
            param.put("IssueAddress", personVo.getVisaSigAddress());
            param.put("DepAddress", personVo.getBirthPlace());
            param.put("IssueDay", DateTools.dateToString(personVo.getVisaSigTime(), "yyyy-MM-dd"));
            param.put("ValidDay", DateTools.dateToString(personVo.getValidTime(), "yyyy-MM-dd"));
            LogTools.e(this, "addOrUpdateTraveller request sent");
            // The request runs synchronously on the calling thread, and its failures arrive as the
            // checked exceptions caught below.
            JSONObject obj = HttpManager.getInstance().getSingleResult(headersone, "https://mservice.example/Member/AddOrUpdateMemberTraveller", param);
            LogTools.e(this, "addOrUpdateTraveller result received");
            // getInt throws JSONException when ReturnCode is missing or not numeric, which lands
            // in the catch below and yields false.
            if (obj.getInt("ReturnCode") == 0) {
                // Data is read as text and parsed again, so this works whether the server sends an
                // object or a JSON string; missing or non-JSON Data throws JSONException and the
                // method returns false.
                JSONObject data = new JSONObject(obj.optString("Data"));
                // optBoolean gives false when IsFlag is absent, so a success code without the flag
                // still reports failure.
                return data.optBoolean("IsFlag");
            } else {
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions; the stack trace is printed and the
        // caller just sees false.
        return false;
    }
    /**
     * Parses a reply the caller fetched itself, using the same rule as the network overload: true
     * only for ReturnCode 0 and IsFlag true inside Data, and false otherwise, including on any
     * JSONException.
     */
    public boolean addOrUpdateTraveller(JSONObject obj){
        try {
            LogTools.e(this, "addOrUpdateTraveller result received");
            if (obj.getInt("ReturnCode") == 0) {
                JSONObject data = new JSONObject(obj.optString("Data"));
                return data.optBoolean("IsFlag");
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    //获取常用联系人列表
    public List<PersonVo> getTravellerList(Header[] headersone, PersonVo person) {
        // The list exists before the request, so the method never returns null: a failed call, a
        // nonzero ReturnCode or an empty Data all give an empty list, and a JSONException part-way
        // through the loop leaves the entries parsed so far.
        List<PersonVo> resourcePersonList = new ArrayList<>();
        JSONObject param = new JSONObject();
        try {
            param.put("memberID", -1);
            // Only the first page of up to 100 travellers is requested, so a member with more
            // entries gets just the first 100.
            param.put("pageIndex", 1);
            param.put("pageSize", 100);
            LogTools.e(this, "getTravellerList param" + param);
            JSONObject obj = HttpManager.getInstance().getSingleResult(headersone, "https://mservice.example/Member/GetMemberTravellerList", param);
            LogTools.e(this, "getTravellerList result received");
            if (obj.getInt("ReturnCode") == 0) {
                // Data is reparsed from its text as an array, and an element that is not an object
                // makes getJSONObject throw, which ends the loop early.
                JSONArray data = new JSONArray(obj.optString("Data"));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject resourcePerson = data.getJSONObject(i);
                    PersonVo personVo = new PersonVo();
                    // Missing string fields take optString's default and missing numbers become 0,
                    // so a sparse entry still yields a PersonVo.
                    personVo.setName(resourcePerson.optString("Name"));
                    personVo.setEnglishName(resourcePerson.optString("EnglishName"));
                    personVo.setTravelId(resourcePerson.optInt("ID"));
                    personVo.setTravelCardCode(resourcePerson.optString("TravelIDCode"));
                    personVo.setTravelCardType(resourcePerson.optInt("TravelIDType"));
                    // This is the same 0-to-1 sex mapping as when saving: an entry with Sex 0 or
                    // no Sex at all becomes 1, and Sex 2 stays 2.
                    personVo.setSex(resourcePerson.optInt("Sex") == 0?1:resourcePerson.optInt("Sex"));
                    personVo.setMemberId(resourcePerson.optInt("MemberID"));
                    personVo.setEmail(resourcePerson.optString("Email"));
                    personVo.setTelephone(resourcePerson.optString("Mobile"));
                    personVo.setBirthPlace(resourcePerson.optString("DepAddress"));
                    personVo.setVisaSigAddress(resourcePerson.optString("IssueAddress"));
                    personVo.setIdcardType(resourcePerson.optInt("IDType"));
                    personVo.setIdCode(resourcePerson.optString("IDCode"));
                    personVo.setBirthDate(DateTools.stringConvertDate(resourcePerson.optString("BirthDay")));
                    personVo.setValidTime(DateTools.stringConvertDate(resourcePerson.optString("ValidDay")));
                    personVo.setVisaSigTime(DateTools.stringConvertDate(resourcePerson.optString("IssueDay")));
                    resourcePersonList.add(personVo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        return resourcePersonList;
    }
    /**
     * This overload applies the field mapping above to a reply the caller already fetched, with
     * the same empty-list result for a nonzero ReturnCode or a parse failure; keep the two loops
     * in step when fields change.
     */
    public List<PersonVo> getTravellerList(JSONObject obj)  {
        List<PersonVo> resourcePersonList = new ArrayList<>();
        try {
            LogTools.e(this, "getTravellerList result received");
            if (obj.getInt("ReturnCode") == 0) {
                JSONArray data = new JSONArray(obj.optString("Data"));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject resourcePerson = data.getJSONObject(i);
                    PersonVo personVo = new PersonVo();
                    personVo.setName(resourcePerson.optString("Name"));
                    personVo.setEnglishName(resourcePerson.optString("EnglishName"));
                    personVo.setTravelId(resourcePerson.optInt("ID"));
                    personVo.setTravelCardCode(resourcePerson.optString("TravelIDCode"));
                    personVo.setTravelCardType(resourcePerson.optInt("TravelIDType"));
                    personVo.setSex(resourcePerson.optInt("Sex") == 0?1:resourcePerson.optInt("Sex"));
                    personVo.setMemberId(resourcePerson.optInt("MemberID"));
                    personVo.setEmail(resourcePerson.optString("Email"));
                    personVo.setTelephone(resourcePerson.optString("Mobile"));
                    personVo.setBirthPlace(resourcePerson.optString("DepAddress"));
                    personVo.setVisaSigAddress(resourcePerson.optString("IssueAddress"));
                    personVo.setIdcardType(resourcePerson.optInt("IDType"));
                    personVo.setIdCode(resourcePerson.optString("IDCode"));
                    personVo.setBirthDate(DateTools.stringConvertDate(resourcePerson.optString("BirthDay")));
                    personVo.setValidTime(DateTools.stringConvertDate(resourcePerson.optString("ValidDay")));
                    personVo.setVisaSigTime(DateTools.stringConvertDate(resourcePerson.optString("IssueDay")));
                    resourcePersonList.add(personVo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resourcePersonList;
    }


    //删除常用联系人
    public boolean deleteTraveler(Header[] headersone, PersonOperationParam personOperationParam) {
        // Removes one traveller by ID. The outcome follows the same ReturnCode-then-IsFlag rule as
        // addOrUpdateTraveller, and any caught failure returns false.
        JSONObject param = new JSONObject();
        try {
            param.put("MemberID", -1);
            param.put("ContactID", personOperationParam.getTravelerId());
            LogTools.e(this, "deleteTraveler param:" + param);
            JSONObject obj = HttpManager.getInstance().getSingleResult(headersone, "https://mservice.example/Member/DeleteMemberTraveller", param);
            // Unlike the add call, this one writes the whole reply to the log.
            LogTools.e(this, "deleteTraveler result:" + obj);
            if (obj.getInt("ReturnCode") == 0) {
                JSONObject data = new JSONObject(obj.optString("Data"));
                return data.optBoolean("IsFlag");
            } else {
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Parses an already fetched delete reply with the same rule: true only for ReturnCode 0 and
     * IsFlag true, and false for anything else or a JSONException.
     */
    public boolean deleteTraveler(JSONObject obj) {
        try {
            LogTools.e(this, "deleteTraveler result:" + obj);
            if (obj.getInt("ReturnCode") == 0) {
                JSONObject data = new JSONObject(obj.optString("Data"));
                return data.optBoolean("IsFlag");
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the service for the pinyin form of a name and returns the Data text as is. Null means
     * the call failed or ReturnCode was nonzero, so callers must check for it before use.
     */
    public String getTravellerNamePinYin(Header[] headersone, String name) {
        String namePinYin = null;
        JSONObject param = new JSONObject();
        try {
            param.put("Name", name);
            JSONObject obj = HttpManager.getInstance().getSingleResult(headersone, "https://mservice.example/BaseInfo/GetPinYinName", param);
            if (obj.getInt("ReturnCode") == 0) {
                // optString returns Data as text even when it holds a non-string value, and the
                // result is not parsed any further.
                namePinYin = obj.optString("Data");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        return namePinYin;
    }
    /**
     * Parses an already fetched pinyin reply, giving null for a nonzero ReturnCode or a reply
     * without a readable ReturnCode, and the Data text otherwise.
     */
    public String getTravellerNamePinYin(JSONObject obj)  {
        String namePinYin = null;
        try {
            if (obj.getInt("ReturnCode") == 0) {
                namePinYin = obj.optString("Data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return namePinYin;
    }
    
    // 根据国家ID获取省、直辖市
    public List<ProvinceVo> getProvince(Header[] headersone, int countryId) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        // The result starts as null and becomes a list only when Data holds at least one entry, so
        // null stands for failure, a nonzero ReturnCode and an empty result alike; callers must
        // check for null rather than for an empty list.
        List<ProvinceVo> visaVoList = null;
        JSONObject param = new JSONObject();
        try {
            param.put("cid", countryId);

            // TimeOutException, BadServerException, NetworkErrorException and
            // UnauthorizedException are declared rather than caught here, so they reach the
            // caller. Only IOException and JSONException are turned into null.
            JSONObject object =
                    HttpManager.getInstance().getSingleResult(headersone, "https://mservice.example/BaseInfo/GetProvince", param);
            if (object.getInt("ReturnCode") == 0) {
                // Unlike the traveller methods, Data must already be a JSON array. optJSONArray
                // gives null when Data is missing or is array text sent as a string, and that
                // leaves the result null.
                JSONArray visaArray = object.optJSONArray("Data");
                if (null != visaArray && visaArray.length() > 0) {
            
                    visaVoList = new ArrayList<>();
            
                    for (int i = 0; i < visaArray.length(); i++) {
                        JSONObject visaJsonObject = visaArray.getJSONObject(i);
                        // Each array element is passed whole to the ProvinceVo constructor.
                        ProvinceVo provinceVo = new ProvinceVo(visaJsonObject);
                        visaVoList.add(provinceVo);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            visaVoList = null;
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure part-way through the loop throws away the entries already built, so the
            // caller gets null and never a partial list.
            visaVoList = null;
        }
        return visaVoList;
    }
    /**
     * Parses an already fetched province reply with the same rules as getProvince. Only
     * JSONException can occur here, and it also throws away any partial list.
     */
    public List<ProvinceVo> getProvince(JSONObject object) {
        List<ProvinceVo> visaVoList = null;
        try {
            if (object.getInt("ReturnCode") == 0) {
                JSONArray visaArray = object.optJSONArray("Data");
                if (null != visaArray && visaArray.length() > 0) {
                    visaVoList = new ArrayList<>();
                    for (int i = 0; i < visaArray.length(); i++) {
                        JSONObject visaJsonObject = visaArray.getJSONObject(i);
                        ProvinceVo provinceVo = new ProvinceVo(visaJsonObject);
                        visaVoList.add(provinceVo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            visaVoList = null;
        }
        return visaVoList;
    }
}
