/*
 * Maps member-account, verification-code, points, voucher, traveller, order and photo-sharing
 * operations onto JSON requests and turns the replies into model objects or short status values.
 * Most operations come in pairs: one overload takes request headers, builds a JSONObject body,
 * sends it through HttpManager.getSingleResult and interprets the reply, while the other takes a
 * reply already fetched elsewhere and runs the same interpretation. Each interpretation proceeds
 * only when the outer ReturnCode is 0. Successful login, registration and profile edits write the
 * account's id, name, email, sex and phone into Settings, and getMemberInfo_New later reads the
 * stored mobile and email back into its request. JSON and IO failures are mostly caught and
 * printed, so callers see null, 0, false or an empty string, while timeout, bad-server, network
 * and unauthorized exceptions propagate from most request methods.
 */
package com.cynerix.android.business.imp;

import android.util.Log;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.AirTicketVo;
import com.cynerix.android.model.BaseParam;
import com.cynerix.android.model.CouponNewBean;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.MemberCouponVo;
import com.cynerix.android.model.MemberPointDetailNewVo;
import com.cynerix.android.model.MemberPointDetailVo;
import com.cynerix.android.model.MemberPointListVo;
import com.cynerix.android.model.MemberPointVo;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.model.MemberVo_New;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderAirTicketAndHotelVo;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderListVo_New;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.OrderVo_New;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.PhotoVo;
import com.cynerix.android.model.ShareTripVo;
import com.cynerix.android.model.TicketSearchParam;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.network.http.HttpRequest;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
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
 * Extends BaseBusinessImp, whose recordErrorLog is called by the member-info and point methods to
 * report invalid or failed replies together with headers, URL and request body. The class declares
 * no fields, and every method builds its own request and result objects, so the only state that
 * outlives a call is what is written to Settings.
 */
public class MyCynerixBusinessImp extends BaseBusinessImp implements IBusiness {

    /**
     * Registers a member on the older encrypted-register endpoint, sending password, name and
     * mobile. The reply is judged on two levels: the outer ReturnCode gates parsing, and
     * Data.ReturnCode decides success. On success the member id is taken from Data.ReturnMsg
     * (falling back to "0"), the mobile becomes login_name, and "" is returned. On inner failure
     * Data.ReturnMsg is returned as the error text. null means the outer code was nonzero or an IO
     * or JSON error was caught. Example: outer 0, inner 0, ReturnMsg "1234" stores user_id "1234"
     * and returns "".
     */
    public String memberRegister(Header[] header, MemberVo memerVo) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/RegisterMobileEncrypt";

            JSONObject paramObject = new JSONObject();
            paramObject.put("PassWord", memerVo.getPassword());
            paramObject.put("Name", memerVo.getName());
            paramObject.put("Mobile", memerVo.getMobile());

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, url, paramObject);
            LogTools.e(this, "memberRegister result:" + resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                // optJSONObject yields null when Data is missing or is not an object, and the
                // optInt on the next line would then throw NullPointerException, which neither
                // catch handles, so an outer code of 0 must come with a Data object.
                JSONObject dataObject = resultObject.optJSONObject("Data");
                if(0 == dataObject.optInt("ReturnCode")){
                    // ReturnMsg carries the new member's id in this branch and the error text in
                    // the else branch, so the same field is read with two meanings.
                    Settings.setSharedPreference("user_id", dataObject.optString("ReturnMsg","0"));
                    Settings.setSharedPreference("login_name", memerVo.getMobile());
                    messsage = "";
                }else{
                    messsage = dataObject.optString("ReturnMsg");
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a reply already fetched from the older register endpoint, with the same two-level
     * code check and Settings writes as the request overload. memerVo is read only for its mobile,
     * which becomes login_name. Returns "" on success, the inner ReturnMsg on business failure,
     * and null when the outer code is nonzero or ReturnCode is missing or not numeric.
     * resultObject must not be null, because getInt is called on it directly and the
     * NullPointerException is not caught.
     */
    public String memberRegister(JSONObject resultObject,MemberVo memerVo) {
        String messsage = null;
        try {
            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                if(0 == dataObject.optInt("ReturnCode")){
                    Settings.setSharedPreference("user_id", dataObject.optString("ReturnMsg","0"));
                    Settings.setSharedPreference("login_name", memerVo.getMobile());
                    messsage = "";
                }else{
                    messsage = dataObject.optString("ReturnMsg");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Registers through the newer member-register endpoint. There is no inner code here: an outer
     * ReturnCode of 0 counts as success, the Data object is copied into Settings and "0" is
     * returned, while any other outcome returns null. Callers therefore compare against "0" rather
     * than "", and no server failure text is passed back.
     */
    public String memberRegister_New(Header[] header, MemberVo memerVo) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("PassWord", memerVo.getPassword());
            paramObject.put("Name", memerVo.getName());
            paramObject.put("Mobile", memerVo.getMobile());

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, "https://mservice.travelapp.example/api35/Member/MemberRegister", paramObject);
            LogTools.e(this, "memberRegister result:" + resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                // user_id is written twice: first from ReturnMsg and then, a few writes below,
                // from MemberID, so the value that stays is Data.MemberID, or "0" when it is
                // absent. Example: ReturnMsg "5" and MemberID "77" leave user_id as "77".
                Settings.setSharedPreference("user_id", dataObject.optString("ReturnMsg","0"));
                Settings.setSharedPreference("login_name", memerVo.getMobile());
                Settings.setSharedPreference("user_name", dataObject.optString("MemberName", ""));
                Settings.setSharedPreference("user_id", dataObject.optString("MemberID", "0"));
                Settings.setSharedPreference("login_name", memerVo.getMobile());
                Settings.setSharedPreference("user_email", dataObject.optString("Email", ""));
                // Sex is stored as an int and defaults to 0 when Data lacks it, while user_phone
                // comes from the request object rather than from the reply.
                Settings.setSharedPreferenceAsInt("user_sex", dataObject.optInt("Sex", 0));
                Settings.setSharedPreference("user_phone",memerVo.getMobile());
                messsage = "0";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Asks the older endpoint whether an email is already registered, sending only Email. On
     * ReturnCode 0 the Data value is returned as a string; otherwise the result is null.
     * IOException is declared instead of caught, so read failures reach the caller, while a
     * missing ReturnCode or Data is swallowed as a JSONException and also gives null.
     */
    public String checkEmailHasRegister(Header[] header, String emailAddress) throws IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/VerifyEmailHasRegister";

            JSONObject paramObject = new JSONObject();
            paramObject.put("Email", emailAddress);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, url, paramObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getString("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched email-check reply with the same rule as the request overload: Data as a
     * string on code 0, and null when the code is nonzero or when ReturnCode or Data is missing,
     * since getString throws and the catch leaves the message unset.
     */
    public String checkEmailHasRegister( JSONObject resultObject) {
        String messsage = null;
        try {
            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getString("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched mobile-check reply with exactly the email-check rule: Data as a string
     * when ReturnCode is 0, null on any other code or a JSON error. resultObject must not be null.
     */
    public String checkMobileHasRegister( JSONObject resultObject) {
        String messsage = null;
        try {
            if (0 == resultObject.getInt("ReturnCode")) {
                messsage =resultObject.getString("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Asks the older endpoint to send a verification code for a mobile number, sending only
     * Mobile. Returns Data as a string on ReturnCode 0 and null on another code or a JSON error;
     * IOException and the four declared network exceptions propagate to the caller.
     */
    public String sendVaildateCode(Header[] header, String phoneNumber) throws IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/SendMemberMobileVerifyCode";

            JSONObject paramObject = new JSONObject();
            paramObject.put("Mobile", phoneNumber);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, url, paramObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getString("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched send-code reply: Data as a string on code 0, null otherwise; a null
     * resultObject throws NullPointerException, which is not caught.
     */
    public String sendVaildateCode(JSONObject resultObject) {
        String messsage = null;
        try {
            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getString("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Newer send-code variant with the same Mobile body. Here Data is read with getInt and
     * prefixed with "" to make a String, so a reply with Data 1 yields "1". A Data that getInt
     * cannot read throws JSONException, which is caught and leaves the result null, the same as a
     * nonzero ReturnCode.
     */
    public String sendVaildateCode_New(Header[] header, String phoneNumber) throws IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/api35/Member/SendMemberMobileVerifyCode";

            JSONObject paramObject = new JSONObject();
            paramObject.put("Mobile", phoneNumber);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, url, paramObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = ""+resultObject.getInt("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Requests a verification code for the forgotten-password flow and returns Data as an int. 0
     * is the starting value and is returned both for a nonzero ReturnCode and for a caught JSON
     * error, so a Data of 0 from the server looks the same as a failure. Example: ReturnCode 0
     * with Data 2 returns 2; ReturnCode 5 returns 0.
     */
    public int sendVaildateCode_Forget(Header[] header, String phoneNumber) throws IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        int messsage = 0;
        try {
            String url = "https://mservice.travelapp.example/api35//Member/SendMemberMobileVerifyCode4ForgetPassword";

            JSONObject paramObject = new JSONObject();
            paramObject.put("Mobile", phoneNumber);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, url, paramObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getInt("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched forgotten-password send-code reply with the same int contract: Data on
     * code 0, otherwise 0, including when Data is missing or not readable as an int.
     */
    public int sendVaildateCode_Forget(JSONObject resultObject) {
        int messsage = 0;
        try {
            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getInt("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Requests a verification code for the member's current mobile, sending a body with only
     * MemberID set to the fixed value -1. Returns Data, read as an int, as a String on code 0, and
     * null on another code or a JSON error.
     */
    public String sendVaildateCodeToOldMobile(Header[] header, String phoneNumber) throws IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("MemberID", -1);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, "https://mservice.travelapp.example/api35/Member/SendOldMobileVerifyCode", paramObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = ""+resultObject.getInt("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched old-mobile send-code reply: Data read as an int and turned into a
     * String on code 0, null otherwise.
     */
    public String sendVaildateCodeToOldMobile(JSONObject resultObject) {
        String messsage = null;
        try {
            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = ""+resultObject.getInt("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Checks a mobile number and verification code pair on the older endpoint, sending Mobile and
     * VerifyCode. Returns Data as a string on ReturnCode 0 and null otherwise; IOException
     * propagates.
     */
    public String checkValidateCode(Header[] header, String phoneNumber, String validateCode) throws IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/CheckMemberMobileVerifyCode";

            JSONObject paramObject = new JSONObject();
            paramObject.put("Mobile", phoneNumber);
            paramObject.put("VerifyCode", validateCode);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, url, paramObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getString("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched code-check reply with the same rule: Data as a string on code 0, null
     * on any other code or a missing field.
     */
    public String checkValidateCode(JSONObject resultObject) {
        String messsage = null;
        try {
            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getString("Data");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Newer code check with the same Mobile and VerifyCode body. Data is read with getInt and
     * joined with "" so a Data of 1 returns "1". A nonzero ReturnCode, or a Data that getInt
     * cannot read, gives null.
     */
    public String checkValidateCode_New(Header[] header, String phoneNumber, String validateCode) throws IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("Mobile", phoneNumber);
            paramObject.put("VerifyCode", validateCode);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, "https://mservice.travelapp.example/api35/Member/ValidationMemberMobile", paramObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.getInt("Data")+"";

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Registers a non-member with name, mobile and email on the older endpoint. Success here is
     * Data.Status equal to 1 rather than an inner ReturnCode of 0: then Data.Message becomes
     * user_id, the nested Member object supplies login name, email, name and phone, and "" is
     * returned. Any other Status returns Data.Message as error text. Status is read with getInt,
     * so a missing Status throws JSONException and the method returns null.
     */
    public String nonMemberRegister(Header[] header, MemberVo memerVo) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/NoneMemberRegisterEncrypt/";

            JSONObject paramObject = new JSONObject();
            paramObject.put("Name", memerVo.getName());
            paramObject.put("Mobile", memerVo.getMobile());
            paramObject.put("Email", memerVo.getEmail());
            LogTools.e(this, "nonMemberRegister param"+paramObject);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, url, paramObject);
            LogTools.e(this, "nonMemberRegister result"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                if(dataObject.getInt("Status") == 1){
                    Settings.setSharedPreference("user_id", dataObject.optString("Message","0"));
                    // login_name comes from the member's Email here, whereas the registered-member
                    // paths store the mobile. The Member object must be present when Status is 1,
                    // because a null from optJSONObject would make each chained optString throw
                    // NullPointerException.
                    Settings.setSharedPreference("login_name", dataObject.optJSONObject("Member").optString("Email"));
                    Settings.setSharedPreference("user_email", dataObject.optJSONObject("Member").optString("Email"));
                    Settings.setSharedPreference("user_name", dataObject.optJSONObject("Member").optString("MemberName"));
                    Settings.setSharedPreference("user_phone", dataObject.optJSONObject("Member").optString("Mobile"));
                    messsage = "";
                }else{
                    messsage = dataObject.optString("Message");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched non-member registration reply with the same Status == 1 rule and
     * Settings writes as the request overload: "" on success, Data.Message on rejection, null on a
     * nonzero outer code or a JSON error.
     */
    public String nonMemberRegister( JSONObject resultObject) {
        String messsage = null;
        try {
            LogTools.e(this, "nonMemberRegister result"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                if(dataObject.getInt("Status") == 1){
                    Settings.setSharedPreference("user_id", dataObject.optString("Message","0"));
                    Settings.setSharedPreference("login_name", dataObject.optJSONObject("Member").optString("Email"));
                    Settings.setSharedPreference("user_email", dataObject.optJSONObject("Member").optString("Email"));
                    Settings.setSharedPreference("user_name", dataObject.optJSONObject("Member").optString("MemberName"));
                    Settings.setSharedPreference("user_phone", dataObject.optJSONObject("Member").optString("Mobile"));
                    messsage = "";
                }else{
                    messsage = dataObject.optString("Message");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Updates the member's name and sex on the newer endpoint, sending lowercase keys name and sex
     * plus MemberID -1. Only after the server answers ReturnCode 0 are the new values mirrored
     * into Settings, so a rejected update leaves local values unchanged. Returns "0" on success,
     * null otherwise.
     */
    public String modifyMemebrInfo(Header[] header, MemberVo memberVo) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/api35/Member/ModifyMemebrInfo";

            JSONObject paramObject = new JSONObject();
            paramObject.put("name", memberVo.getName());
            paramObject.put("sex", memberVo.getSex());
            paramObject.put("MemberID", -1);
            LogTools.e(this, "nonMemberRegister param"+paramObject);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(header, url, paramObject);
            LogTools.e(this, "nonMemberRegister result"+resultObject);

            // Settings is written from the caller's memberVo rather than from the reply, whose
            // Data is not read at all.
            if (0 == resultObject.getInt("ReturnCode")) {
                Settings.setSharedPreference("user_name", memberVo.getName());
                Settings.setSharedPreferenceAsInt("user_sex", memberVo.getSex());
                messsage = "0";

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched profile-update reply; memberVo must carry the values that were sent,
     * because on code 0 they are what gets stored as user_name and user_sex. Returns "0" on
     * success, null otherwise.
     */
    public String modifyMemebrInfo(JSONObject resultObject, MemberVo memberVo) {
        String messsage = null;
        try {
            if (0 == resultObject.getInt("ReturnCode")) {
                Settings.setSharedPreference("user_name", memberVo.getName());
                Settings.setSharedPreferenceAsInt("user_sex", memberVo.getSex());
                messsage = "0";

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Logs in on the older encrypted-login endpoint. The same user name is placed in both Email
     * and LoginName, with the password in PassWord. Success is the inner Data.ReturnCode 0, after
     * which Data.ReturnMsg is stored as user_id and the entered name as login_name, and "" is
     * returned. A rejection returns Data.ReturnMsg; a nonzero outer code or a caught exception
     * returns null.
     */
    public String memberLogin(Header[] headers, String UserName, String PassWord) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/LoginEncrypt";
            JSONObject paramObject = new JSONObject();
            paramObject.put("Email", UserName);
            paramObject.put("PassWord", PassWord);
            paramObject.put("LoginName", UserName);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "memberLogin result:"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                if(0 == dataObject.optInt("ReturnCode")){
                    Settings.setSharedPreference("user_id", dataObject.optString("ReturnMsg","0"));
                    Settings.setSharedPreference("login_name", UserName);
                    messsage = "";
                }else{
                    messsage = dataObject.optString("ReturnMsg");
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Newer login with only PassWord and LoginName. The outer ReturnCode 0 alone counts as success
     * and the profile is read straight from Data into six Settings keys; on any other code the
     * outer Message is returned so the caller can show it. Returns "" on success and null only
     * when an IO or JSON exception was caught. Example: ReturnCode 3 with Message "wrong" returns
     * "wrong".
     */
    public String memberLogin_New(Header[] headers, String UserName, String PassWord) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/api35/Member/MemberLogin";
            JSONObject paramObject = new JSONObject();
            paramObject.put("PassWord", PassWord);
            paramObject.put("LoginName", UserName);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                // Missing fields fall back to "" or "0", and Sex to 0, so a partial Data still
                // overwrites every key and no value from an earlier account is kept.
                Settings.setSharedPreference("user_name", dataObject.optString("MemberName", ""));
                Settings.setSharedPreference("user_id", dataObject.optString("MemberID", "0"));
                Settings.setSharedPreference("login_name", UserName);
                Settings.setSharedPreference("user_email", dataObject.optString("Email", ""));
                Settings.setSharedPreferenceAsInt("user_sex", dataObject.optInt("Sex", 0));
                Settings.setSharedPreference("user_phone", dataObject.optString("Mobile", ""));
                messsage = "";
            }else{
                messsage = resultObject.optString("Message");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Asks the older endpoint to recover the password by email. On ReturnCode 0 it returns
     * Data.ResDesc as the message; Data must be an object then, because the chained optString on a
     * null Data throws NullPointerException, which is not caught. Returns null on a nonzero code
     * or a caught IO or JSON error.
     */
    public String memberGetPasswordByEmail(Header[] headers, String email) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/GerMemberPWDByEmail";
            JSONObject paramObject = new JSONObject();
            paramObject.put("Email", email);
            LogTools.e(this, "memberGetPasswordByEmail param"+paramObject);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "memberGetPasswordByEmail result"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.optJSONObject("Data").optString("ResDesc");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Resets the password with a mobile verification code on the older endpoint: the mobile and
     * new password come from memberVo and the code goes in VerifyCode. Returns Data through
     * optString on ReturnCode 0, which gives "" when Data is absent, and null otherwise.
     */
    public String memberGetPasswordByMobile(Header[] headers, MemberVo memberVo, String code) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/ResetPassword";

            JSONObject paramObject = new JSONObject();
            paramObject.put("Mobile", memberVo.getMobile());
            paramObject.put("NewPwd", memberVo.getPassword());
            paramObject.put("VerifyCode", code);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "memberGetPasswordByMobile result"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {

                messsage = resultObject.optString("Data");
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Changes the member's mobile, sending the old mobile with its code and the new mobile with
     * its code, plus memberId -1. On ReturnCode 0 the new number becomes login_name and "0" is
     * returned; on any other code that code itself is returned as text, so ReturnCode 4 gives "4".
     * null appears only when an IO or JSON error was caught.
     */
    public String modifyMemberMobile(Header[] headers, String OldMobile, String OldMobileVerifyCode, String NewMobile, String NewVerifyCode) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/api35/Member/ModifyMemberMobile";

            JSONObject paramObject = new JSONObject();
            paramObject.put("memberId", -1);
            paramObject.put("OldMobile", OldMobile);
            paramObject.put("OldMobileVerifyCode", OldMobileVerifyCode);
            paramObject.put("NewMobile", NewMobile);
            paramObject.put("NewVerifyCode", NewVerifyCode);
            LogTools.e(this, "memberGetPasswordByMobile param"+paramObject);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "memberGetPasswordByMobile result"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                Settings.setSharedPreference("login_name", NewMobile);
                messsage = "0";
            }else{
                messsage = ""+resultObject.getInt("ReturnCode");
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Newer forgotten-password reset with the same contract as memberGetPasswordByMobile but
     * lowercase keys mobile, newpassword and verifyCode. Returns Data as a string on ReturnCode 0,
     * and null on another code or a caught error.
     */
    public String memberGetPasswordByMobile_New(Header[] headers, MemberVo memberVo, String code) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/api35/Member/ModifyMemberForgetPasswordByMobile";

            JSONObject paramObject = new JSONObject();
            paramObject.put("mobile", memberVo.getMobile());
            paramObject.put("newpassword", memberVo.getPassword());
            paramObject.put("verifyCode", code);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "memberGetPasswordByMobile result"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                messsage = resultObject.optString("Data");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched password-reset reply: optString on Data when ReturnCode is 0, which
     * gives "" when Data is absent, and null otherwise.
     */
    public String memberGetPasswordByMobile(JSONObject resultObject) {
        String messsage = null;
        try {
            LogTools.e(this, "memberGetPasswordByMobile result"+resultObject);
            if (0 == resultObject.getInt("ReturnCode")) {

                messsage = resultObject.optString("Data");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Changes the password given the old one on the older endpoint, sending MemberID -1, OldPwd
     * and NewPwd. On ReturnCode 0 it returns the server's Data.ResDesc text, so the caller reads
     * the outcome from that text; Data must then be an object or the chained call throws
     * NullPointerException. Returns null on another code or a caught error.
     */
    public String memberChangePassword(Header[] headers, String oldPassword, String newPassword) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/ChangePwd";

            JSONObject paramObject = new JSONObject();
            paramObject.put("MemberID", -1);
            paramObject.put("OldPwd", oldPassword);
            paramObject.put("NewPwd", newPassword);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "memberChangePassword result:"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {

                messsage = resultObject.optJSONObject("Data").optString("ResDesc");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched password-change reply: Data.ResDesc on code 0, null otherwise.
     */
    public String memberChangePassword(JSONObject resultObject) {
        String messsage = null;
        try {
            LogTools.e(this, "memberChangePassword result:"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {

                messsage = resultObject.optJSONObject("Data").optString("ResDesc");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Newer password change with lowercase memberId, oldpassword and newpassword. Success needs
     * both ReturnCode 0 and a Message other than the server's wrong-old-password text, so a code-0
     * reply carrying that text is treated as failure; success returns "0", anything else null.
     * Because of the short-circuit, Message is read only when the code is 0, and getString throws
     * JSONException when Message is missing, which is caught and also gives null.
     */
    public String memberChangePassword_New(Header[] headers, String oldPassword, String newPassword) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/api35/Member/ModifyMemberPassword";

            JSONObject paramObject = new JSONObject();
            paramObject.put("memberId", -1);
            paramObject.put("oldpassword", oldPassword);
            paramObject.put("newpassword", newPassword);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "memberChangePassword result:"+resultObject);

            if (0 == resultObject.getInt("ReturnCode")&&
                    !"旧密码输入错误".equals(resultObject.getString("Message"))) {
                messsage = "0";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Fetches the member profile from the older endpoint and builds a MemberVo from Data on
     * ReturnCode 0. When no MemberVo was built or isVoVaild reports it invalid, recordErrorLog
     * from BaseBusinessImp is called with headers, reply, URL and request body. The catch blocks
     * also log, but pass a literal URL string because the local url is declared inside the try and
     * is out of scope there.
     */
    public MemberVo getMemberInfo(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        MemberVo memberVo = null;
        // Declared before the try so the catch blocks can hand recordErrorLog whatever was
        // received, which is still null when the request itself threw.
        JSONObject resultObject = null;
        JSONObject paramObject = new JSONObject();
        try {
            String url = "https://mservice.travelapp.example/Member/GetMemberInfo";
            paramObject.put("memberID", -1);
            LogTools.e(this, "getMemberInfo param" + paramObject);
            LogTools.e(this, "getMemberInfo param" + paramObject);

            //返回结果
            resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            Log.e("新订单列表",resultObject.toString());
            LogTools.e(this, "getMemberInfo result" + resultObject);
            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                memberVo = new MemberVo(dataObject);
            }
            if (memberVo == null || !memberVo.isVoVaild()) {
                recordErrorLog(headers, resultObject, url, paramObject);
            }
        } catch (IOException e) {
            e.printStackTrace();
            recordErrorLog(headers, resultObject, "http://mservice.travelapp.example/Member/GetMemberInfo", paramObject);
        } catch (JSONException e) {
            e.printStackTrace();
            recordErrorLog(headers, resultObject, "http://mservice.travelapp.example/Member/GetMemberInfo", paramObject);
        }
        return memberVo;
    }

    /**
     * Newer profile fetch. Besides memberID -1 it sends the mobile and email stored in Settings by
     * the login and registration methods, defaulting to "" when none is stored, so the request
     * carries whatever a prior login or registration saved. Builds a MemberVo_New from Data on
     * ReturnCode 0 and returns null otherwise; nothing is passed to recordErrorLog here.
     */
    public MemberVo_New getMemberInfo_New(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        MemberVo_New memberVo = null;
        try {
            String url = "https://mservice.travelapp.example/api35/Member/GetMember";
            JSONObject paramObject = new JSONObject();
            paramObject.put("memberID", -1);
            paramObject.put("mobile",Settings.getSharedPreference("user_phone",""));
            paramObject.put("email",Settings.getSharedPreference("user_email",""));

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "getMemberInfo result" + resultObject);
            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                memberVo = new MemberVo_New(dataObject);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberVo;
    }

    /**
     * Interprets a fetched newer profile reply: a MemberVo_New from Data on code 0, null on any
     * other code or a JSON error.
     */
    public MemberVo_New getMemberInfo_New(JSONObject resultObject ) {
        MemberVo_New memberVo = null;
        try {

            LogTools.e(this, "getMemberInfo result" + resultObject);
            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                memberVo = new MemberVo_New(dataObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberVo;
    }
    /**
     * Interprets a fetched older profile reply: a MemberVo from Data on code 0, null otherwise.
     * Unlike the request overload it does not call recordErrorLog, so an invalid MemberVo is
     * returned as it was built.
     */
    public MemberVo getMemberInfo(JSONObject resultObject){
        MemberVo memberVo = null;
        try {
            Log.e("新订单列表",resultObject.toString());
            LogTools.e(this, "getMemberInfo result" + resultObject);
            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                memberVo = new MemberVo(dataObject);
            }
            if (memberVo == null || !memberVo.isVoVaild()) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberVo;
    }



    /**
     * Updates mobile, name and email on the older endpoint with MemberID -1. On ReturnCode 0 the
     * result joins the server text and flag as "DataMessage,IsFlag", for example "saved,true". It
     * returns "" when the code is nonzero or an exception was caught, and never returns null,
     * because every assignment is a non-null string.
     */
    public String updateMemberInfo(Header[] headers, MemberVo memberVo) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messageStr = "";
        try {
            String url = "https://mservice.travelapp.example/Member/UpdateMemberInfo/";

            JSONObject paramObjet = new JSONObject();
            paramObjet.put("MemberID", -1);
            paramObjet.put("Mobile", memberVo.getMobile());
            paramObjet.put("MemberName", memberVo.getName());
            paramObjet.put("Email", memberVo.getEmail());
            LogTools.e(this, "updateMemberInfo param:" + paramObjet);

            //返回结果
            JSONObject resulObject = HttpManager.getInstance().getSingleResult(headers, url, paramObjet);
            LogTools.e(this, "updateMemberInfo result:" + resulObject);

            if (0 == resulObject.getInt("ReturnCode")) {
                // Data is taken as text with optString and parsed again, which works whether Data
                // is a nested object or a JSON-encoded string; an empty or non-JSON Data throws
                // JSONException here and leaves the result as "".
                JSONObject dataObject = NBSJSONObjectInstrumentation.init(resulObject.optString("Data"));
                boolean flag = dataObject.optBoolean("IsFlag");
                messageStr = dataObject.optString("DataMessage");
                messageStr = messageStr + "," + String.valueOf(flag);
                LogTools.e("", "dataMessage:" + messageStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageStr;
    }
    /**
     * Interprets a fetched older update reply with the same "DataMessage,IsFlag" format, returning
     * "" when the code is nonzero or parsing fails.
     */
    public String updateMemberInfo(JSONObject resulObject) {
        String messageStr = "";
        try {
            LogTools.e(this, "updateMemberInfo result:" + resulObject);

            if (0 == resulObject.getInt("ReturnCode")) {
                JSONObject dataObject = NBSJSONObjectInstrumentation.init(resulObject.optString("Data"));
                boolean flag = dataObject.optBoolean("IsFlag");
                messageStr = dataObject.optString("DataMessage");
                messageStr = messageStr + "," + String.valueOf(flag);
                LogTools.e("", "dataMessage:" + messageStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageStr;
    }

    /**
     * Fetches the member's total points from the older endpoint into a MemberPointVo.
     * recordErrorLog runs when the built object reports itself invalid and in both catch blocks; a
     * nonzero ReturnCode returns null without any log.
     */
    public MemberPointVo getMemberPointInfo(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        MemberPointVo memberPointVo = null;
        JSONObject resulObject = null;
        JSONObject paramObjet = new JSONObject();
        try {
            String url = "https://mservice.travelapp.example/Member/GetMemberTotalPoint";

            paramObjet.put("memberID", -1);
            LogTools.e(this, "getMemberPointInfo param" + paramObjet);

            //返回结果
            resulObject = HttpManager.getInstance().getSingleResult(headers, url, paramObjet);
            LogTools.e(this, "getMemberPointInfo result" + resulObject);
            if (0 == resulObject.getInt("ReturnCode")) {
                JSONObject dataObject = resulObject.optJSONObject("Data");
                memberPointVo = new MemberPointVo(dataObject);
                if (!memberPointVo.isVoVaild()) {
                    recordErrorLog(headers, resulObject, url, paramObjet);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            recordErrorLog(headers, resulObject, "http://mservice.travelapp.example/Member/GetMemberTotalPoint", paramObjet);
        } catch (JSONException e) {
            e.printStackTrace();
            recordErrorLog(headers, resulObject, "http://mservice.travelapp.example/Member/GetMemberTotalPoint", paramObjet);
        }
        return memberPointVo;
    }
    /**
     * Interprets a fetched total-points reply. Unlike the request overload, a nonzero ReturnCode
     * yields an empty MemberPointVo from the no-argument constructor instead of null, so null
     * comes back only after a JSON error.
     */
    public MemberPointVo getMemberPointInfo(JSONObject resulObject) {
        MemberPointVo memberPointVo = null;
        try {

            LogTools.e(this, "getMemberPointInfo result" + resulObject);
            if (0 == resulObject.getInt("ReturnCode")) {
                JSONObject dataObject = resulObject.optJSONObject("Data");
                memberPointVo = new MemberPointVo(dataObject);
                if (!memberPointVo.isVoVaild()) {

                }
            }else{
                memberPointVo =  new MemberPointVo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberPointVo;
    }

    /**
     * Fetches the number of vouchers the member holds from Data.ResCount. Returns 0 for a nonzero
     * code, a missing ResCount or a caught error; on code 0 Data must be an object or the chained
     * optInt throws NullPointerException.
     */
    public int getMemberCouponCount(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        int couponCount = 0;
        try {
            String url = "https://mservice.travelapp.example/Member/GetMemberVoucherCount";


            JSONObject paramObjet = new JSONObject();
            paramObjet.put("memberID", -1);
            LogTools.e(this, "getMemberCouponCount param:" + paramObjet);

            //返回结果
            JSONObject resulObject = HttpManager.getInstance().getSingleResult(headers, url, paramObjet);
            LogTools.e(this, "getMemberCouponCount result:" + resulObject);

            if (0 == resulObject.getInt("ReturnCode")) {
                couponCount = resulObject.optJSONObject("Data").optInt("ResCount");

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return couponCount;
    }
    /**
     * Interprets a fetched voucher-count reply: Data.ResCount on code 0, otherwise 0.
     */
    public int getMemberCouponCount(JSONObject resulObject) {
        int couponCount = 0;
        try {
            LogTools.e(this, "getMemberCouponCount result:" + resulObject);
            if (0 == resulObject.getInt("ReturnCode")) {
                couponCount = resulObject.optJSONObject("Data").optInt("ResCount");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return couponCount;
    }
    /**
     * Fetches one page of point history with pageIndex and pageSize. The Data object feeds both
     * the MemberPointVo summary and, through its ListPaged array, a list of MemberPointDetailVo
     * kept in server order. Any vo found invalid, including by the TotalPoint and UsedPoint check
     * below, is passed to recordErrorLog, as are both caught exceptions. Returns null when the
     * code is nonzero or Data is absent.
     */
    public MemberPointVo getMemberPointDetail(Header[] headers, int pageIndex, int pageSize) throws Exception, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        MemberPointVo memberPointVo = null;
        JSONObject resulObject = null;
        JSONObject paramObjet = new JSONObject();

        try {
            String url = "https://mservice.travelapp.example/Member/GetMemberPointDetailList";

            paramObjet.put("memberID", -1);
            paramObjet.put("pageIndex", pageIndex);
            paramObjet.put("pageSize", pageSize);
            LogTools.e(this, "getMemberPointDetail param:" + paramObjet);

            //返回结果
            resulObject = HttpManager.getInstance().getSingleResult(headers, url, paramObjet);
            LogTools.e(this, "getMemberPointDetail result:" + resulObject);
            if (0 == resulObject.getInt("ReturnCode") && resulObject.optJSONObject("Data") != null) {
                List<MemberPointDetailVo> pointDetailList = new ArrayList<MemberPointDetailVo>();
                JSONObject jsonObject = resulObject.optJSONObject("Data");
                if (jsonObject != null) {
                    memberPointVo = new MemberPointVo(jsonObject);
                    JSONArray jsonArray = resulObject.optJSONObject("Data").optJSONArray("ListPaged");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MemberPointDetailVo pointDetailVo = new MemberPointDetailVo(jsonArray.getJSONObject(i));
                            pointDetailList.add(pointDetailVo);
                        }
                        // The detail list is set only when ListPaged is present; otherwise the vo
                        // keeps whatever list the MemberPointVo constructor left.
                        memberPointVo.setMemberPointDetailList(pointDetailList);
                    }
                    // A vo built from Data can still be marked invalid here: it is enough for
                    // either TotalPoint or UsedPoint to fail AppUtils.checkStringValueInvaild, and
                    // a missing field is tested as the "" that optString returns for it.
                    if (AppUtils.checkStringValueInvaild(jsonObject.optString("TotalPoint")) ||
                            AppUtils.checkStringValueInvaild(jsonObject.optString("UsedPoint"))) {
                        memberPointVo.setVoVaild(false);
                    }
                    if (!memberPointVo.isVoVaild()) {
                        recordErrorLog(headers, resulObject, url, paramObjet);
                    }

                }


            }
        } catch (IOException e) {
            e.printStackTrace();
            recordErrorLog(headers, resulObject, "http://mservice.travelapp.example/Member/GetMemberPointDetailList", paramObjet);
        } catch (JSONException e) {
            e.printStackTrace();
            recordErrorLog(headers, resulObject, "http://mservice.travelapp.example/Member/GetMemberPointDetailList", paramObjet);
        }
        return memberPointVo;
    }
    /**
     * Interprets a fetched point-history reply with the same parsing and TotalPoint and UsedPoint
     * validity marking, but without any error logging; returns null on a nonzero code, an absent
     * Data or a JSON error.
     */
    public MemberPointVo getMemberPointDetail( JSONObject resulObject) {
        MemberPointVo memberPointVo = null;

        try {
            LogTools.e(this, "getMemberPointDetail result:" + resulObject);
            if (0 == resulObject.getInt("ReturnCode") && resulObject.optJSONObject("Data") != null) {
                List<MemberPointDetailVo> pointDetailList = new ArrayList<MemberPointDetailVo>();
                JSONObject jsonObject = resulObject.optJSONObject("Data");
                if (jsonObject != null) {
                    memberPointVo = new MemberPointVo(jsonObject);
                    JSONArray jsonArray = resulObject.optJSONObject("Data").optJSONArray("ListPaged");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MemberPointDetailVo pointDetailVo = new MemberPointDetailVo(jsonArray.getJSONObject(i));
                            pointDetailList.add(pointDetailVo);
                        }
                        memberPointVo.setMemberPointDetailList(pointDetailList);
                    }
                    if (AppUtils.checkStringValueInvaild(jsonObject.optString("TotalPoint")) ||
                            AppUtils.checkStringValueInvaild(jsonObject.optString("UsedPoint"))) {
                        memberPointVo.setVoVaild(false);
                    }
                    if (!memberPointVo.isVoVaild()) {
                    }

                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberPointVo;
    }

    /**
     * Newer point summary in a single call. ExpiredPoint, MemberID, RemainPoint and TotalPoint are
     * copied as strings, then three sections are built from Data as MemberPointDetailNewVo: the
     * addDetailSimpleViewList array, the single FastExpirePointSimpleView object and the
     * useDetailSimpleViewList array. A section missing from Data leaves its setter uncalled.
     * Returns null on a nonzero code or a missing Data.
     */
    public MemberPointListVo getMemberPointDetail_New(Header[] headers) throws Exception, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        MemberPointListVo memberPointLisVo = null;
        JSONObject paramObjet = new JSONObject();
        try {
            String url = "https://mservice.travelapp.example/api35/Member/GetMemberPointAllData";

            paramObjet.put("memberID", -1);
            LogTools.e(this, "getMemberPointDetail param:" + paramObjet);

            //返回结果
            JSONObject resulObject = HttpManager.getInstance().getSingleResult(headers, url, paramObjet);
            LogTools.e(this, "getMemberPointDetail result:" + resulObject);
            if (0 == resulObject.getInt("ReturnCode")) {
                JSONObject jsonObject = resulObject.optJSONObject("Data");
                if (jsonObject != null) {
                    memberPointLisVo = new MemberPointListVo();
                    memberPointLisVo.setExpiredPoint(jsonObject.optString("ExpiredPoint"));
                    memberPointLisVo.setMemberID(jsonObject.optString("MemberID"));
                    memberPointLisVo.setRemainPoint(jsonObject.optString("RemainPoint"));
                    memberPointLisVo.setTotalPoint(jsonObject.optString("TotalPoint"));
                    List<MemberPointDetailNewVo> addDetailSimpleViewList = new ArrayList<MemberPointDetailNewVo>();
                    JSONArray addPointArr = jsonObject.optJSONArray("addDetailSimpleViewList");
                    if (addPointArr != null) {
                        for (int i = 0; i < addPointArr.length(); i++) {
                            // optJSONObject gives null for an element that is not an object, and
                            // that null is passed straight to the MemberPointDetailNewVo
                            // constructor.
                            MemberPointDetailNewVo addObj = new MemberPointDetailNewVo(addPointArr.optJSONObject(i));
                            addDetailSimpleViewList.add(addObj);
                        }
                        memberPointLisVo.setAddDetailSimpleViewList(addDetailSimpleViewList);
                    }
                    JSONObject fastPointArr = jsonObject.optJSONObject("FastExpirePointSimpleView");
                    if (fastPointArr != null) {
                        MemberPointDetailNewVo fastObj = new MemberPointDetailNewVo(fastPointArr);
                        memberPointLisVo.setFastExpirePointSimpleView(fastObj);
                    }
                    List<MemberPointDetailNewVo> useDetailSimpleViewList = new ArrayList<MemberPointDetailNewVo>();
                    JSONArray usePointArr = jsonObject.optJSONArray("useDetailSimpleViewList");
                    if (usePointArr != null) {
                        for (int i = 0; i < usePointArr.length(); i++) {
                            MemberPointDetailNewVo useObj = new MemberPointDetailNewVo(usePointArr.optJSONObject(i));
                            useDetailSimpleViewList.add(useObj);
                        }
                        memberPointLisVo.setUseDetailSimpleViewList(useDetailSimpleViewList);
                    }
                }


            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberPointLisVo;
    }

    /**
     * Fetches a page of shared travel photos with Index and count as paging keys. Each Data
     * element becomes a ShareTripVo; an element whose MemberID is 0 is inserted at the front
     * instead of appended, so those entries lead the list in reverse arrival order. Example: items
     * with MemberID 5, 0, 7, 0 end up as second 0, first 0, 5, 7. Returns null for a nonzero code.
     */
    public List<ShareTripVo> getTravelPhotosList(Header[] headers, BaseParam param) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        List<ShareTripVo> memberShareTripList = null;
        try {
            String url = "https://mservice.travelapp.example/Member/GetTravelPics";

            JSONObject paramObjet = new JSONObject();
            paramObjet.put("Index", param.getPageIndex());
            paramObjet.put("count", param.getPageSize());
            LogTools.e(this, "getTravelPhotosList param:" + paramObjet);

            //返回结果
            JSONObject resulObject = HttpManager.getInstance().getSingleResult(headers, url, paramObjet);
            LogTools.e(this, "getTravelPhotosList result:" + resulObject);

            if (0 == resulObject.getInt("ReturnCode")) {
                memberShareTripList = new ArrayList<ShareTripVo>();
                // getJSONArray throws JSONException when Data is missing or is not an array; the
                // catch then returns the list created just above, still empty rather than null.
                JSONArray jsonArray = resulObject.getJSONArray("Data");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShareTripVo memberShareTripVo = new ShareTripVo(jsonArray.getJSONObject(i));
                        if (memberShareTripVo.getMemberID() == 0) {
                            memberShareTripList.add(0, memberShareTripVo);
                        } else {
                            memberShareTripList.add(memberShareTripVo);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberShareTripList;
    }
    /**
     * Interprets a fetched photo-list reply with the same MemberID-0-first ordering; returns null
     * for a nonzero code and an empty list when Data is not an array.
     */
    public List<ShareTripVo> getTravelPhotosList(JSONObject resulObject) {
        List<ShareTripVo> memberShareTripList = null;
        try {
            LogTools.e(this, "getTravelPhotosList result:" + resulObject);

            if (0 == resulObject.getInt("ReturnCode")) {
                memberShareTripList = new ArrayList<ShareTripVo>();
                JSONArray jsonArray = resulObject.getJSONArray("Data");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShareTripVo memberShareTripVo = new ShareTripVo(jsonArray.getJSONObject(i));
                        if (memberShareTripVo.getMemberID() == 0) {
                            memberShareTripList.add(0, memberShareTripVo);
                        } else {
                            memberShareTripList.add(memberShareTripVo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberShareTripList;
    }

    /**
     * Fetches a page of the member's vouchers. ReturnCode 0 builds a MemberCouponVo for each Data
     * element, ReturnCode -1 returns an empty list, and any other code returns null. On code 0
     * Data must be an array, since optJSONArray gives null and length() would then throw
     * NullPointerException, which is not caught.
     */
    public List<MemberCouponVo> getMemberCouponList(Header[] headers, int pageIndex, int pageSize) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        List<MemberCouponVo> memberCouponList = null;
        try {
            String url = "https://mservice.travelapp.example/Member/GetMemberVouchers";


            JSONObject paramObjet = new JSONObject();
            paramObjet.put("memberID", -1);
            paramObjet.put("pageIndex", pageIndex);
            paramObjet.put("pageSize", pageSize);
            LogTools.e(this, "getMemberCouponList param:" + paramObjet);

            //返回结果
            JSONObject resulObject = HttpManager.getInstance().getSingleResult(headers, url, paramObjet);
            LogTools.e(this, "getMemberCouponList result" + resulObject);

            if (0 == resulObject.getInt("ReturnCode")) {
                memberCouponList = new ArrayList<MemberCouponVo>();

                JSONArray jsonArray = resulObject.optJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MemberCouponVo memberCouponVo = new MemberCouponVo(jsonArray.getJSONObject(i));
                    memberCouponList.add(memberCouponVo);
                }
            } else if (-1 == resulObject.getInt("ReturnCode")) {
                memberCouponList = new ArrayList<MemberCouponVo>();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberCouponList;
    }
    /**
     * Interprets a fetched voucher-list reply with the same three outcomes: a filled list on code
     * 0, an empty list on -1 and null otherwise.
     */
    public List<MemberCouponVo> getMemberCouponList(JSONObject resulObject) {
        List<MemberCouponVo> memberCouponList = null;
        try {
            LogTools.e(this, "getMemberCouponList result" + resulObject);

            if (0 == resulObject.getInt("ReturnCode")) {
                memberCouponList = new ArrayList<MemberCouponVo>();

                JSONArray jsonArray = resulObject.optJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MemberCouponVo memberCouponVo = new MemberCouponVo(jsonArray.getJSONObject(i));
                    memberCouponList.add(memberCouponVo);
                }
            } else if (-1 == resulObject.getInt("ReturnCode")) {
                memberCouponList = new ArrayList<MemberCouponVo>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberCouponList;
    }

    /**
     * Lists the vouchers usable for a sub-order. Nothing is caught here, so IO, JSON and network
     * exceptions all reach the caller. The list is never null: it stays empty when the code is
     * nonzero or Data is not an array. Each item maps MinusMoney to the coupon amount, CouponsNo
     * to the number, CouponsDes to the description and CouponsVaildDate, parsed by
     * DateTools.stringConvertDate, to the valid date.
     */
    public List<VoucherVo> getMemberVocherByOrderId(Header[] headers, int orderId) throws IOException, JSONException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        List<VoucherVo> list = new ArrayList<VoucherVo>();

        //请求接口
        String url = "https://mservice.travelapp.example/Member/GetUserValidCouponListOfOrder";

        JSONObject paramObject = new JSONObject();
        paramObject.put("subOrderID", orderId);
        LogTools.e(this, "getMemberVocherByOrderId param" + paramObject);

        //返回结果
        JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
        LogTools.e(this, "getMemberVocherByOrderId result" + resultObject);

        if (0 == resultObject.getInt("ReturnCode")) {

            JSONArray voucherArray = resultObject.optJSONArray("Data");

            if (voucherArray != null) {
                for (int i = 0; i < voucherArray.length(); i++) {
                    JSONObject object = voucherArray.optJSONObject(i);
                    VoucherVo vo = new VoucherVo();
                    vo.setCouponMoney(object.optInt("MinusMoney"));
                    vo.setVoucherNo(object.optString("CouponsNo"));
                    vo.setDescription(object.optString("CouponsDes"));
                    vo.setVaildDate(DateTools.stringConvertDate(object.optString("CouponsVaildDate")));
                    list.add(vo);
                }
            }
        }
        return list;
    }
    /**
     * Interprets a fetched order-voucher reply with the same field mapping; a missing or
     * non-numeric ReturnCode is caught and returns the empty list.
     */
    public List<VoucherVo> getMemberVocherByOrderId(JSONObject resultObject) {
        List<VoucherVo> list = new ArrayList<VoucherVo>();
        try {
            LogTools.e(this, "getMemberVocherByOrderId result" + resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {

                JSONArray voucherArray = resultObject.optJSONArray("Data");

                if (voucherArray != null) {
                    for (int i = 0; i < voucherArray.length(); i++) {
                        JSONObject object = voucherArray.optJSONObject(i);
                        VoucherVo vo = new VoucherVo();
                        vo.setCouponMoney(object.optInt("MinusMoney"));
                        vo.setVoucherNo(object.optString("CouponsNo"));
                        vo.setDescription(object.optString("CouponsDes"));
                        vo.setVaildDate(DateTools.stringConvertDate(object.optString("CouponsVaildDate")));
                        list.add(vo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Binds a voucher code to the member with Code and memberID -1. It uses two levels of codes:
     * the outer ReturnCode gates, an inner Data.ReturnCode of 0 returns "", any other inner code
     * returns Data.ReturnMsg, and a nonzero outer code or a caught exception returns null.
     */
    public String memberAddCoupon(Header[] headers, String couponCode) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        String messsage = null;
        try {
            String url = "https://mservice.travelapp.example/Member/AddVoucher";

            JSONObject paramObject = new JSONObject();
            paramObject.put("Code", couponCode);
            paramObject.put("memberID", -1);
            LogTools.e(this, "memberAddCoupon param" + paramObject);

            //返回结果
            JSONObject resultObject = HttpManager.getInstance().getSingleResult(headers, url, paramObject);
            LogTools.e(this, "memberAddCoupon result" + resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                if(0 == dataObject.optInt("ReturnCode")){
                    messsage = "";
                }else{
                    messsage = dataObject.optString("ReturnMsg");
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }
    /**
     * Interprets a fetched add-voucher reply with the same two-level rule: "" on inner success,
     * Data.ReturnMsg on rejection, null otherwise.
     */
    public String memberAddCoupon( JSONObject resultObject) {
        String messsage = null;
        try {
            LogTools.e(this, "memberAddCoupon result" + resultObject);

            if (0 == resultObject.getInt("ReturnCode")) {
                JSONObject dataObject = resultObject.optJSONObject("Data");
                if(0 == dataObject.optInt("ReturnCode")){
                    messsage = "";
                }else{
                    messsage = dataObject.optString("ReturnMsg");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messsage;
    }

    /**
     * Fetches one page of the older order list. It uses HttpRequest.getString and parses the raw
     * body itself instead of going through HttpManager, and catches nothing, so every exception
     * propagates. Because optInt is used, a reply without ReturnCode counts as 0. Returns a list
     * of OrderVo, possibly empty, when Data is an array, and null when the code is nonzero or Data
     * is not an array.
     */
    public List<OrderVo> getOrderList(Header[] headers, MyCynerixOrderParam param) throws IOException, JSONException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        //请求接口
        String url = "https://mservice.travelapp.example/Member/GetMemberOrderList/";

        JSONObject object = new JSONObject();
        object.put("memberID", -1);
        object.put("pageIndex", param.getPageIndex());
        object.put("pageSize", param.getPageSize());
        LogTools.e(this, "getOrderList param:"+object);

        HttpRequest hp = new HttpRequest(url, headers, object);
        String s = hp.getString();
        Log.e("新订单列表",s);
        // Parsing throws JSONException when the body is not a JSON object, and the exception
        // leaves the method.
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(s);
        //返回结果
        LogTools.e(this, "getOrderList result:"+jsonObject);

        if (0 == jsonObject.optInt("ReturnCode")) {
            List<OrderVo> list = new ArrayList<OrderVo>();
            JSONArray array = jsonObject.optJSONArray("Data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {

                    JSONObject object2 = array.optJSONObject(i);

                    OrderVo vo = new OrderVo(object2);
                    list.add(vo);

                }
                return list;
            }
        }
        return null;
    }

    /**
     * Newer order list with PageIndex, TakeCount, OrderType and IsGetLately. A non-null
     * OrderListVo_New is always returned: on a nonzero code it stays as constructed, otherwise
     * TotalCount (0 if absent) is set and the VisaOrderList array, when present, becomes the
     * OrderVo_New list. getJSONObject throws on a missing Data, and that exception propagates.
     */
    public OrderListVo_New getOrderList_New(Header[] headers, MyCynerixOrderParam param) throws IOException, JSONException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        //请求接口
        String url = "https://mservice.travelapp.example/api35/Order/GetAllOrderList";

        JSONObject object = new JSONObject();
        object.put("memberID", -1);
        object.put("PageIndex", param.getPageIndex());
        object.put("TakeCount", param.getPageSize());
        object.put("OrderType", param.getOrderTypeNew());
        object.put("IsGetLately", param.isIsGetLately());
        LogTools.e(this, "getOrderList param:"+object);

        //返回结果
        JSONObject result = HttpManager.getInstance().getSingleResult(headers, url, object);
        Log.e("新订单列表",result.toString());
        OrderListVo_New orderlist =new OrderListVo_New();
        if (0 == result.optInt("ReturnCode")) {
            JSONObject data_json = result.getJSONObject("Data");
            int TotalCount = data_json.optInt("TotalCount", 0);
            orderlist.setTotalCount(TotalCount);
            List<OrderVo_New> list = new ArrayList<OrderVo_New>();
            JSONArray array = data_json.optJSONArray("VisaOrderList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {

                    JSONObject object2 = array.optJSONObject(i);

                    OrderVo_New vo = new OrderVo_New(object2);
                    list.add(vo);

                }
                orderlist.setVisaOrderList(list);
            }
        }
        return orderlist;
    }

    /**
     * Fetches a tour order's detail. param.isIsbysub chooses the key and endpoint: subOrderID with
     * the by-sub-order detail endpoint, which the ticket, single-product and flight detail methods
     * share, or mainOrderID with the travel-order endpoint. Returns an OrderDetailVo from Data on
     * ReturnCode 0, where a missing code counts as 0 via optInt, and null otherwise.
     */
    public OrderDetailVo getTourOrderDetail(Header[] headers, MyCynerixOrderParam param) throws JSONException, IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        JSONObject object = new JSONObject();
        object.put("memberID", -1);
        LogTools.e(this, "getTourOrderDetail param:"+object);

        //返回结果
        JSONObject result = null;
        if (param.isIsbysub()) {
            object.put("subOrderID", param.getOrderId());
            result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/GetMemberOrderBySubIDDetail", object);
        } else {
            object.put("mainOrderID", param.getOrderId());
            result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/GetMemberTravelOrderDetail/", object);
        }
        LogTools.e(this, "getTourOrderDetail result:"+result);

        if (0 == result.optInt("ReturnCode")) {
            return new OrderDetailVo(result.optJSONObject("Data"));
        }
        return null;
    }
    /**
     * Interprets a fetched tour-order reply: an OrderDetailVo from Data when optInt reads
     * ReturnCode as 0, null otherwise.
     */
    public OrderDetailVo getTourOrderDetail( JSONObject result) {
        LogTools.e(this, "getTourOrderDetail result:"+result);

        if (0 == result.optInt("ReturnCode")) {
            return new OrderDetailVo(result.optJSONObject("Data"));
        }
        return null;
    }
    /**
     * Fetches ticket order detail. The sub-order path posts subOrderID to the shared by-sub-order
     * endpoint; the main-order path wraps the single ID in a one-element mainOrderIDs array. When
     * Data is a non-empty array only its first element is used: it gives the OrderDetailVo,
     * TotalCount as the count, Passengers as the PersonVo list and Product.UseDate as the depart
     * date.
     */
    public OrderDetailVo getTicketOrderDetail(Header[] headers, MyCynerixOrderParam param) throws JSONException, IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        //请求接口
        JSONObject object = new JSONObject();
        object.put("memberID", -1);
        JSONObject result = null;
        if (param.isIsbysub()) {
            object.put("subOrderID", param.getOrderId());
            result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/GetMemberOrderBySubIDDetail", object);
        } else {

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(param.getOrderId());
            object.put("mainOrderIDs", jsonArray);
            LogTools.e(this, "getTicketOrderDetail param:"+object);

            //返回结果
            result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/GetMemberTicketOrderDetails/", object);
        }
        LogTools.e(this, "getTicketOrderDetail result:"+result);
        OrderDetailVo vo = null;
        if (0 == result.optInt("ReturnCode")) {
            JSONArray array = result.optJSONArray("Data");
            if (array != null && array.length() > 0) {
                JSONObject tempObject = array.optJSONObject(0);
                vo = new OrderDetailVo(tempObject);
                vo.setCount(tempObject.optInt("TotalCount"));
                JSONArray travlerArray = tempObject.optJSONArray("Passengers");
                List<PersonVo> tList = new ArrayList<PersonVo>();
                if (travlerArray != null) {
                    for (int j = 0; j < travlerArray.length(); j++) {
                        JSONObject tempjsObject = travlerArray.optJSONObject(j);
                        PersonVo tempVo = new PersonVo();
                        tempVo.setName(tempjsObject.optString("Name"));
                        tempVo.setSexName(tempjsObject.optString("Sex"));
                        tempVo.setBirthDate(DateTools.stringConvertDate(tempjsObject.optString("Birthday")));
                        tempVo.setIdCode(tempjsObject.optString("IDCardNo"));
                        tempVo.setIdCardTypeName(tempjsObject.optString("CustomIDCardTypeName"));
                        tempVo.setTelephone(tempjsObject.optString("Phone"));
                        tempVo.setEmail(tempjsObject.optString("Email"));
                        tList.add(tempVo);
                    }
                }
                JSONObject product = tempObject.optJSONObject("Product");
                if (product != null) {
                    String date = product.optString("UseDate");
                    vo.setDepartDate(DateTools.stringConvertDate(date));
                }
                // The traveller list is set even when Passengers is missing, in which case it is
                // empty.
                vo.setTravlerList(tList);
                return vo;
            }
        }
        // Reached when Data is not a non-empty array; for code 0 the vo is built from
        // optJSONObject("Data"), so an object-shaped Data still yields a vo, while an empty array
        // passes null to the OrderDetailVo constructor.
        if (0 == result.optInt("ReturnCode")) {
            vo = new OrderDetailVo(result.optJSONObject("Data"));
        }
        return vo;
    }

    /**
     * Interprets a fetched ticket-order reply with the same first-element parsing and the same
     * object-shaped fallback as the request overload.
     */
    public OrderDetailVo getTicketOrderDetail( JSONObject result) {

        LogTools.e(this, "getTicketOrderDetail result:"+result);
        OrderDetailVo vo = null;
        if (0 == result.optInt("ReturnCode")) {
            JSONArray array = result.optJSONArray("Data");
            if (array != null && array.length() > 0) {
                JSONObject tempObject = array.optJSONObject(0);
                vo = new OrderDetailVo(tempObject);
                vo.setCount(tempObject.optInt("TotalCount"));
                JSONArray travlerArray = tempObject.optJSONArray("Passengers");
                List<PersonVo> tList = new ArrayList<PersonVo>();
                if (travlerArray != null) {
                    for (int j = 0; j < travlerArray.length(); j++) {
                        JSONObject tempjsObject = travlerArray.optJSONObject(j);
                        PersonVo tempVo = new PersonVo();
                        tempVo.setName(tempjsObject.optString("Name"));
                        tempVo.setSexName(tempjsObject.optString("Sex"));
                        tempVo.setBirthDate(DateTools.stringConvertDate(tempjsObject.optString("Birthday")));
                        tempVo.setIdCode(tempjsObject.optString("IDCardNo"));
                        tempVo.setIdCardTypeName(tempjsObject.optString("CustomIDCardTypeName"));
                        tempVo.setTelephone(tempjsObject.optString("Phone"));
                        tempVo.setEmail(tempjsObject.optString("Email"));
                        tList.add(tempVo);
                    }
                }
                JSONObject product = tempObject.optJSONObject("Product");
                if (product != null) {
                    String date = product.optString("UseDate");
                    vo.setDepartDate(DateTools.stringConvertDate(date));
                }
                vo.setTravlerList(tList);
                return vo;
            }
        }
        if (0 == result.optInt("ReturnCode")) {
            vo = new OrderDetailVo(result.optJSONObject("Data"));
        }
        return vo;
    }

    /**
     * Fetches a combined flight-and-hotel order by mainOrderID only, with no sub-order branch.
     * Returns an OrderAirTicketAndHotelVo from Data when optInt reads ReturnCode as 0, else null;
     * all exceptions propagate.
     */
    public OrderAirTicketAndHotelVo getAirTicketOrHotelOrderDetail(Header[] headers, MyCynerixOrderParam param) throws JSONException, IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        JSONObject object = new JSONObject();
        object.put("memberID", -1);
        object.put("mainOrderID", param.getOrderId());
        LogTools.e(this, "getAirTicketOrHotelOrderDetail param:"+object);

        //返回结果
        JSONObject result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/api35/Order/GetMemberFreeTourOrderAH", object);
        LogTools.e(this, "getAirTicketOrHotelOrderDetail result:"+result);

        if (0 == result.optInt("ReturnCode")) {
            return new OrderAirTicketAndHotelVo(result.optJSONObject("Data"));
        }
        return null;
    }
    /**
     * Interprets a fetched flight-and-hotel reply: an OrderAirTicketAndHotelVo from Data on code
     * 0, null otherwise.
     */
    public OrderAirTicketAndHotelVo getAirTicketOrHotelOrderDetail(JSONObject result) {
        LogTools.e(this, "getAirTicketOrHotelOrderDetail result:"+result);

        if (0 == result.optInt("ReturnCode")) {
            return new OrderAirTicketAndHotelVo(result.optJSONObject("Data"));
        }
        return null;
    }

    /**
     * Single-product order detail with the same sub-order and main-order branching as
     * getTourOrderDetail. On code 0 it builds an OrderDetailVo from Data and sets the count from
     * Data.BookingCount, so Data must be an object then or the chained optInt throws
     * NullPointerException. Any other code returns null.
     */
    public OrderDetailVo getSingleProductOrderDetail(Header[] headers, MyCynerixOrderParam param) throws JSONException, IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        JSONObject object = new JSONObject();
        JSONObject result = null;
        object.put("memberID", -1);
        if (param.isIsbysub()) {
            object.put("subOrderID", param.getOrderId());
            result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/GetMemberOrderBySubIDDetail", object);
        } else {
            object.put("mainOrderID", param.getOrderId());
            LogTools.e(this, "getSingleProductOrderDetail param:"+object);

            //返回结果
            result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/GetMemberElemOrderDetail/", object);
        }
        LogTools.e(this, "getSingleProductOrderDetail result:"+result);

        OrderDetailVo vo = null;
        if (0 == result.optInt("ReturnCode")) {
            vo = new OrderDetailVo(result.optJSONObject("Data"));
            vo.setCount(result.optJSONObject("Data").optInt("BookingCount"));

        } else if (0 == result.optInt("ReturnCode")) {
            vo = new OrderDetailVo(result.optJSONObject("Data"));
        }
        return vo;
    }
    /**
     * Interprets a fetched single-product reply: an OrderDetailVo with BookingCount as the count
     * on code 0, null otherwise.
     */
    public OrderDetailVo getSingleProductOrderDetail(JSONObject result) {

        OrderDetailVo vo = null;
        LogTools.e(this, "getSingleProductOrderDetail result:"+result);

        if (0 == result.optInt("ReturnCode")) {
            vo = new OrderDetailVo(result.optJSONObject("Data"));
            vo.setCount(result.optJSONObject("Data").optInt("BookingCount"));

        } else if (0 == result.optInt("ReturnCode")) {
            vo = new OrderDetailVo(result.optJSONObject("Data"));
        }
        return vo;
    }

    /**
     * Cancels an order by OrderID and returns Data.IsFlag; false when the code is nonzero or
     * IsFlag is absent. A missing ReturnCode reads as 0 here because optInt is used, and then Data
     * must be an object.
     */
    public boolean cancelOrder(Header[] headers, MyCynerixOrderParam param) throws JSONException, IOException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        JSONObject object = new JSONObject();
        object.put("memberID", -1);
        object.put("OrderID", param.getOrderId());
        LogTools.e(this, "cancelOrder param:"+object);

        //返回结果
        JSONObject result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/CancelMemberOrder/", object);
        LogTools.e(this, "cancelOrder result:"+result);

        boolean flag = false;
        if (0 == result.optInt("ReturnCode")) {
            flag = result.optJSONObject("Data").optBoolean("IsFlag");
        }
        return flag;
    }
    /**
     * Interprets a fetched cancel reply: Data.IsFlag on code 0, false otherwise.
     */
    public boolean cancelOrder(JSONObject result) {
        LogTools.e(this, "cancelOrder result:"+result);

        boolean flag = false;
        if (0 == result.optInt("ReturnCode")) {
            flag = result.optJSONObject("Data").optBoolean("IsFlag");
        }
        return flag;
    }

    /**
     * Saves a traveller, sending the PersonVo's ID, names, contacts, identity and travel
     * documents, issue and birth places, and dates formatted as yyyy-MM-dd. Returns Data.IsFlag
     * after parsing the Data text again, and false on a nonzero code or a caught IO or JSON error.
     */
    public boolean addOrUpdateTraveller(Header[] headers, PersonVo vo) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        boolean flag = false;
        try {
            //请求接口
            String url = "https://mservice.travelapp.example/Member/AddOrUpdateMemberTraveller";

            JSONObject object = new JSONObject();
            object.put("ID", vo.getTravelId());
            object.put("MemberID", -1);
            object.put("Name", vo.getName());
            object.put("EnglishName", vo.getEnglishName());
            object.put("Mobile", vo.getTelephone());
            object.put("Email", vo.getEmail());
            // Sex 0 is sent as 1 and any other value passes through, so getSex() 0 sends 1 and 2
            // sends 2; getTravellerList applies the same mapping when reading.
            object.put("Sex", vo.getSex() == 0 ? 1 : vo.getSex());
            object.put("BirthDay", DateTools.dateToString(vo.getBirthDate(), "yyyy-MM-dd"));
            object.put("IDType", vo.getIdcardType());
            object.put("IDCode", vo.getIdCode());
            object.put("TravelIDType", vo.getTravelCardType());
            object.put("TravelIDCode", vo.getTravelCardCode());
            object.put("IssueAddress", vo.getVisaSigAddress());
            object.put("DepAddress", vo.getBirthPlace());
            object.put("IssueDay", DateTools.dateToString(vo.getVisaSigTime(), "yyyy-MM-dd"));
            object.put("ValidDay", DateTools.dateToString(vo.getValidTime(), "yyyy-MM-dd"));
            LogTools.e(this, "Add traveller p>"+object);

            //返回结果
            JSONObject result = HttpManager.getInstance().getSingleResult(headers, url, object);
            LogTools.e(this, "Add traveller>" +result);

            if (0 == result.getInt("ReturnCode")) {
                JSONObject dataObject = NBSJSONObjectInstrumentation.init(result.optString("Data"));
                flag = dataObject.optBoolean("IsFlag");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;
    }
    /**
     * Fetches a page of saved travellers and maps each to a PersonVo, the reverse of
     * addOrUpdateTraveller's field mapping: DepAddress goes back into the birth place,
     * IssueAddress into the visa address, and the three dates are parsed back with
     * DateTools.stringConvertDate. Returns null on a nonzero code; a JSON error mid-loop returns
     * the travellers parsed so far, because the list is assigned before the loop.
     */
    public List<PersonVo> getTravellerList(Header[] headers, MemberVo vo, int pageIndex, int pageSize) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        List<PersonVo> travellerList = null;
        try {
            //请求接口
            String url = "https://mservice.travelapp.example/Member/GetMemberTravellerList";

            JSONObject object = new JSONObject();
            object.put("memberID", -1);
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            LogTools.e(this, "getTravellerList param"+object);

            //返回结果
            JSONObject result = HttpManager.getInstance().getSingleResult(headers, url, object);
            LogTools.e(this, "getTravellerList result"+result);

            if (0 == result.getInt("ReturnCode")) {
                travellerList = new ArrayList<PersonVo>();
                // Data is taken as text and parsed as an array, so it works whether the server
                // sends a nested array or a JSON-encoded string.
                JSONArray array = NBSJSONArrayInstrumentation.init(result.optString("Data"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject personObject = array.getJSONObject(i);
                    PersonVo personVo = new PersonVo();
                    personVo.setName(personObject.optString("Name"));
                    personVo.setTravelId(personObject.optInt("ID"));
                    personVo.setTravelCardCode(personObject.optString("TravelIDCode"));
                    personVo.setTravelCardType(personObject.optInt("TravelIDType"));
                    personVo.setSex(personObject.optInt("Sex") == 0 ? 1 : personObject.optInt("Sex"));
                    personVo.setMemberId(personObject.optInt("MemberID"));
                    personVo.setEmail(personObject.optString("Email"));
                    personVo.setTelephone(personObject.optString("Mobile"));
                    personVo.setBirthPlace(personObject.optString("DepAddress"));
                    personVo.setVisaSigAddress(personObject.optString("IssueAddress"));
                    personVo.setIdcardType(personObject.optInt("IDType"));
                    personVo.setIdCode(personObject.optString("IDCode"));
                    personVo.setBirthDate(DateTools.stringConvertDate(personObject.optString("BirthDay")));
                    personVo.setValidTime(DateTools.stringConvertDate(personObject.optString("ValidDay")));
                    personVo.setVisaSigTime(DateTools.stringConvertDate(personObject.optString("IssueDay")));
                    travellerList.add(personVo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return travellerList;
    }

    /**
     * Flight order detail with the usual sub-order and main-order branch. On code 0 Data gives the
     * OrderDetailVo, its FlightsInfo array becomes AirTicketVo segments and its Travellers array
     * becomes PersonVo entries; both lists are set even when empty. Unlike the other detail
     * methods here, ReturnCode is read with getInt, so a missing code throws JSONException instead
     * of counting as 0.
     */
    public OrderDetailVo getAirTicketOrderDetail(Header[] headers, MyCynerixOrderParam param) throws IOException, JSONException, TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        JSONObject object = new JSONObject();
        object.put("memberID", -1);
        JSONObject result = null;
        if (param.isIsbysub()) {
            object.put("subOrderID", param.getOrderId());
            LogTools.e(this, "getAirTicketOrderDetail param:"+object);

            //返回结果
            result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/GetMemberOrderBySubIDDetail", object);
        } else {
            object.put("mainOrderID", param.getOrderId());
            LogTools.e(this, "getAirTicketOrderDetail param:"+object);

            //返回结果
            result = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapp.example/Member/GetMemberAirOrderDetail/", object);
        }
        LogTools.e(this, "getAirTicketOrderDetail result:"+result);

        OrderDetailVo vo = null;
        if (0 == result.getInt("ReturnCode")) {
            JSONObject object2 = result.optJSONObject("Data");
            vo = new OrderDetailVo(object2);
            //设置航班信息
            JSONArray airTicketArray = object2.optJSONArray("FlightsInfo");
            List<AirTicketVo> airTicketList = new ArrayList<AirTicketVo>();
            if (airTicketArray != null) {
                for (int i = 0; i < airTicketArray.length(); i++) {
                    JSONObject airObject = airTicketArray.optJSONObject(i);
                    AirTicketVo airTicektVo = new AirTicketVo();
                    // Each segment is tagged with content type 2 whatever the reply says.
                    airTicektVo.setAirContentType(2);
                    airTicektVo.setAirLineName(airObject.optString("AirLineName"));
                    airTicektVo.setFlightNo(airObject.optString("FlightCode"));
                    airTicektVo.setCabinType(airObject.optString("BasicCabinCode"));
                    // DepartDate is parsed with DateTools.stringConvertDate and formatted back as
                    // yyyy-MM-dd, so the segment holds only the date part; times come separately
                    // from DepartTime and ArrivalTime.
                    airTicektVo.setDepartDate(DateTools.dateToString(DateTools.stringConvertDate(airObject.optString("DepartDate")), "yyyy-MM-dd"));

                    airTicektVo.setDepartAirportName(airObject.optString("DepartPortName"));
                    airTicektVo.setDepartTime(airObject.optString("DepartTime"));
                    airTicektVo.setDepartCityName(airObject.optString("DepartCityName"));

                    airTicektVo.setArrivelAirportName(airObject.optString("ArrivalPortName"));
                    airTicektVo.setArrivelTime(airObject.optString("ArrivalTime"));
                    airTicektVo.setArrivelCityName(airObject.optString("ArrivalCityName"));
                    airTicketList.add(airTicektVo);
                }
            }
            vo.setAirCabinList(airTicketList);
            JSONArray travlerArray = object2.optJSONArray("Travellers");
            List<PersonVo> tList = new ArrayList<PersonVo>();
            if (travlerArray != null) {
                for (int j = 0; j < travlerArray.length(); j++) {
                    JSONObject tempjsObject = travlerArray.optJSONObject(j);
                    PersonVo tempVo = new PersonVo();
                    tempVo.setName(tempjsObject.optString("Name"));
                    tempVo.setSexName(tempjsObject.optString("SexName") + "");
                    tempVo.setTelephone(tempjsObject.optString("CustomMobile"));
                    tempVo.setBirthDate(DateTools.stringConvertDate(tempjsObject.optString("BrithDay")));
                    tempVo.setIdCode(tempjsObject.optString("IDCode"));
                    tempVo.setIdCardTypeName(tempjsObject.optString("IDTypeName"));
                    tempVo.setTravelCardTypeName(tempjsObject.optString("PassportTypeIdStr"));
                    tempVo.setTravelCardCode(tempjsObject.optString("PassportId"));
                    tList.add(tempVo);
                }
            }
            vo.setTravlerList(tList);
        }
        return vo;
    }
    /**
     * Interprets a fetched flight-order reply with the same segment and traveller parsing. Unlike
     * the request overload it catches JSONException, including a missing ReturnCode, and returns
     * null for it.
     */
    public OrderDetailVo getAirTicketOrderDetail(JSONObject result) {

        LogTools.e(this, "getAirTicketOrderDetail result:"+result);

        try {
            OrderDetailVo vo = null;
            if (0 == result.getInt("ReturnCode")) {
                JSONObject object2 = result.optJSONObject("Data");
                vo = new OrderDetailVo(object2);
                //设置航班信息
                JSONArray airTicketArray = object2.optJSONArray("FlightsInfo");
                List<AirTicketVo> airTicketList = new ArrayList<AirTicketVo>();
                if (airTicketArray != null) {
                    for (int i = 0; i < airTicketArray.length(); i++) {
                        JSONObject airObject = airTicketArray.optJSONObject(i);
                        AirTicketVo airTicektVo = new AirTicketVo();
                        airTicektVo.setAirContentType(2);
                        airTicektVo.setAirLineName(airObject.optString("AirLineName"));
                        airTicektVo.setFlightNo(airObject.optString("FlightCode"));
                        airTicektVo.setCabinType(airObject.optString("BasicCabinCode"));
                        airTicektVo.setDepartDate(DateTools.dateToString(DateTools.stringConvertDate(airObject.optString("DepartDate")), "yyyy-MM-dd"));

                        airTicektVo.setDepartAirportName(airObject.optString("DepartPortName"));
                        airTicektVo.setDepartTime(airObject.optString("DepartTime"));
                        airTicektVo.setDepartCityName(airObject.optString("DepartCityName"));

                        airTicektVo.setArrivelAirportName(airObject.optString("ArrivalPortName"));
                        airTicektVo.setArrivelTime(airObject.optString("ArrivalTime"));
                        airTicektVo.setArrivelCityName(airObject.optString("ArrivalCityName"));
                        airTicketList.add(airTicektVo);
                    }
                }
                vo.setAirCabinList(airTicketList);
                JSONArray travlerArray = object2.optJSONArray("Travellers");
                List<PersonVo> tList = new ArrayList<PersonVo>();
                if (travlerArray != null) {
                    for (int j = 0; j < travlerArray.length(); j++) {
                        JSONObject tempjsObject = travlerArray.optJSONObject(j);
                        PersonVo tempVo = new PersonVo();
                        tempVo.setName(tempjsObject.optString("Name"));
                        tempVo.setSexName(tempjsObject.optString("SexName") + "");
                        tempVo.setTelephone(tempjsObject.optString("CustomMobile"));
                        tempVo.setBirthDate(DateTools.stringConvertDate(tempjsObject.optString("BrithDay")));
                        tempVo.setIdCode(tempjsObject.optString("IDCode"));
                        tempVo.setIdCardTypeName(tempjsObject.optString("IDTypeName"));
                        tempVo.setTravelCardTypeName(tempjsObject.optString("PassportTypeIdStr"));
                        tempVo.setTravelCardCode(tempjsObject.optString("PassportId"));
                        tList.add(tempVo);
                    }
                }
                vo.setTravlerList(tList);
            }
            return vo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Marks a photo as favourite by PicID. Every failure path returns false: the four network
     * exceptions are printed, and any other exception, including JSON errors, a null photoVo and a
     * null Data, falls to the final Exception clause without printing. On code 0 it returns
     * Data.IsFlag.
     */
    public boolean setFavorite(Header[] headers, PhotoVo photoVo) {
        JSONObject object = new JSONObject();
        JSONObject result = null;
        try {
            int photoId = photoVo.getPhotoId();
            object.put("PicID", photoId);
            LogTools.e(this, "setFavorite param:"+object);

            //请求接口
            String url = "https://mservice.travelapp.example/Member/AddFavorite/";

            //返回结果
            result = HttpManager.getInstance().getSingleResult(headers, url, object);

            LogTools.e(this, "setFavorite result:"+result);
            if (0 == result.getInt("ReturnCode")) {
                return result.optJSONObject("Data").optBoolean("IsFlag");
            }
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * Interprets a fetched favourite reply. The broad Exception catch means even a null result,
     * which throws NullPointerException inside the try, comes back as false.
     */
    public boolean setFavorite(JSONObject result) {

        try {
            LogTools.e(this, "setFavorite result:"+result);
            if (0 == result.getInt("ReturnCode")) {
                return result.optJSONObject("Data").optBoolean("IsFlag");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Searches shared trip photos by location keyword with index and count paging, with the same
     * MemberID-0-first ordering as getTravelPhotosList. All checked exceptions are caught inside,
     * so the method declares none and returns null on any network failure, or an empty list when
     * Data is not an array.
     */
    public List<ShareTripVo> getTripShareByKeyWord(Header[] headers, TicketSearchParam param) {
        List<ShareTripVo> memberShareTripList = null;
        JSONObject paramObjet = new JSONObject();

        try {
            String url = "https://mservice.travelapp.example/Member/GetTravelPicsForLocation/";

            paramObjet.put("index", param.getPageIndex());
            paramObjet.put("count", param.getPageSize());
            paramObjet.put("Location", param.getKeyWord());
            LogTools.e(this, "getTripShareByKeyWord param:"+paramObjet);

            //返回结果
            JSONObject resulObject= HttpManager.getInstance().getSingleResult(headers, url, paramObjet);
            LogTools.e(this, "getTripShareByKeyWord result:"+resulObject);

            if (0 == resulObject.getInt("ReturnCode")) {
                memberShareTripList = new ArrayList<ShareTripVo>();
                JSONArray jsonArray = resulObject.getJSONArray("Data");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShareTripVo memberShareTripVo = new ShareTripVo(jsonArray.getJSONObject(i));
                        if (memberShareTripVo.getMemberID() == 0) {
                            memberShareTripList.add(0, memberShareTripVo);
                        } else {
                            memberShareTripList.add(memberShareTripVo);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (TimeOutException e) {

            e.printStackTrace();
        }catch (BadServerException e) {

            e.printStackTrace();
        }catch (NetworkErrorException e) {

            e.printStackTrace();
        }catch (UnauthorizedException e) {

            e.printStackTrace();
        }
        return memberShareTripList;
    }
    /**
     * Interprets a fetched keyword-search reply with the same ordering; null for a nonzero code.
     */
    public List<ShareTripVo> getTripShareByKeyWord(JSONObject resulObject) {
        List<ShareTripVo> memberShareTripList = null;

        try {
            LogTools.e(this, "getTripShareByKeyWord result:"+resulObject);
            if (0 == resulObject.getInt("ReturnCode")) {
                memberShareTripList = new ArrayList<ShareTripVo>();
                JSONArray jsonArray = resulObject.getJSONArray("Data");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShareTripVo memberShareTripVo = new ShareTripVo(jsonArray.getJSONObject(i));
                        if (memberShareTripVo.getMemberID() == 0) {
                            memberShareTripList.add(0, memberShareTripVo);
                        } else {
                            memberShareTripList.add(memberShareTripVo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberShareTripList;
    }

    /**
     * Fetches an announcement, sending an empty body. On code 0 it returns a DescriptionVo:
     * Activity_Title becomes the element and Activity_Desc the description, each set only when it
     * is non-empty and not the text "null"; a missing Data leaves both unset. Returns null on a
     * nonzero code or any caught exception.
     */
    public DescriptionVo getCynerixInform(Header[] headers) {
        JSONObject object = new JSONObject();
        JSONObject result = null;
        try {
            //请求接口
            String url = "https://mservice.travelapp.example/ActivityProduct/AnnouncementWhenShare";

            LogTools.e(this, "getCynerixInform param:"+object);

            //返回结果
            result = HttpManager.getInstance().getSingleResult(headers, url, object);
            LogTools.e(this, "getCynerixInform result:"+result);
            if (0 == result.getInt("ReturnCode")) {
                DescriptionVo vo = new DescriptionVo();
                if(result.optJSONObject("Data")!=null && !result.optJSONObject("Data").equals("") && !result.optJSONObject("Data").equals("null")){
                    // optString never returns null; the checks that matter are against "" for a
                    // missing field and "null", which optString produces when the field holds JSON
                    // null.
                    if(result.optJSONObject("Data").optString("Activity_Title")!=null && !result.optJSONObject("Data").optString("Activity_Title").equals("")&& !result.optJSONObject("Data").optString("Activity_Title").equals("null")){
                        vo.setElement(result.optJSONObject("Data").optString("Activity_Title"));
                    }
                    if(result.optJSONObject("Data").optString("Activity_Desc")!=null&& !result.optJSONObject("Data").optString("Activity_Desc").equals("")&& !result.optJSONObject("Data").optString("Activity_Desc").equals("null")){
                        vo.setDescription(result.optJSONObject("Data").optString("Activity_Desc"));
                    }
                }
                return vo;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (JSONException e) {
            e.printStackTrace();
        }catch (TimeOutException e) {
            e.printStackTrace();
        }catch (BadServerException e) {
            e.printStackTrace();
        }catch (NetworkErrorException e) {
            e.printStackTrace();
        }catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Parses a voucher-binding reply into a CouponNewBean. A null argument or nonzero code returns
     * null. All ten fields are read with the throwing get accessors after the bean is created, so
     * a missing or mistyped field stops parsing and the partly filled bean is returned.
     */
    public	 CouponNewBean  getCouponBinding( JSONObject singleResult) {
        CouponNewBean couponNewBean=null;
       try{
           if(singleResult!=null){
               if (singleResult.getInt("ReturnCode") == 0) {
                   JSONObject jsonData = singleResult.getJSONObject("Data");
                   if(jsonData!=null)
                   {
                       couponNewBean= new CouponNewBean();
                       couponNewBean.setBeginDate(jsonData.getString("BeginDate"));
                       couponNewBean.setBookingLeastMoney(jsonData.getDouble("BookingLeastMoney"));
                       couponNewBean.setCouponAmount(jsonData.getDouble("CouponAmount"));
                       couponNewBean.setCouponPassword(jsonData.getString("CouponPassword"));
                       couponNewBean.setEndDate(jsonData.getString("EndDate"));
                       couponNewBean.setPersonNumLimit(jsonData.getInt("PersonNumLimit"));
                       couponNewBean.setStatusID(jsonData.getInt("StatusID"));
                       couponNewBean.setTravelBeginDate(jsonData.getString("TravelBeginDate"));
                       couponNewBean.setTravelEndDate(jsonData.getString("TravelEndDate"));
                       couponNewBean.setSuitedRangeName(jsonData.getString("SuitedRangeName"));
                   }

               }
           }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return couponNewBean;

    }
    /**
     * Parses a list of vouchers from the Data array. The list is created before Data is read, so a
     * missing Data returns an empty list, and a bad field stops the loop with the items finished
     * so far; the item being read is not added. A null argument or nonzero code returns null.
     */
    public List<CouponNewBean> getCouponFindAll( JSONObject singleResult) {
        List<CouponNewBean> couponNewBean_list=null;
        try{
            if(singleResult!=null){
                if (singleResult.getInt("ReturnCode") == 0) {
                    couponNewBean_list = new ArrayList<CouponNewBean>();
                    JSONArray jsonData = singleResult.getJSONArray("Data");
                    if(jsonData!=null)
                    {
                        for(int x = 0; x<jsonData.length();x++)
                        {
                            CouponNewBean couponNewBean = new CouponNewBean();
                            JSONObject jsonObjectItem = jsonData.getJSONObject(x);
                            couponNewBean= new CouponNewBean();
                            couponNewBean.setBeginDate(jsonObjectItem.getString("BeginDate"));
                            couponNewBean.setBookingLeastMoney(jsonObjectItem.getDouble("BookingLeastMoney"));
                            couponNewBean.setCouponAmount(jsonObjectItem.getDouble("CouponAmount"));
                            couponNewBean.setCouponPassword(jsonObjectItem.getString("CouponPassword"));
                            couponNewBean.setEndDate(jsonObjectItem.getString("EndDate"));
                            couponNewBean.setPersonNumLimit(jsonObjectItem.getInt("PersonNumLimit"));
                            couponNewBean.setStatusID(jsonObjectItem.getInt("StatusID"));
                            couponNewBean.setTravelBeginDate(jsonObjectItem.getString("TravelBeginDate"));
                            couponNewBean.setTravelEndDate(jsonObjectItem.getString("TravelEndDate"));
                            couponNewBean.setSuitedRangeName(jsonObjectItem.getString("SuitedRangeName"));
                            couponNewBean_list.add(couponNewBean);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return couponNewBean_list;
    }
    /**
     * Parses one voucher plus its ProductList into CouponNewBean.ProductView items. Coupon fields
     * are set before ProductList is read, so a missing ProductList or a bad product field throws
     * and returns the bean without a product list. A null argument, a nonzero code or a bad coupon
     * field before that returns null or a partly filled bean respectively.
     */
    public CouponNewBean getCouponFindItem( JSONObject singleResult) {
        CouponNewBean couponNewBean_item=null;
        try{
            if(singleResult!=null){
                if (singleResult.getInt("ReturnCode") == 0) {
                    JSONObject jsonData = singleResult.getJSONObject("Data");
                    if(jsonData!=null) {
                        couponNewBean_item = new CouponNewBean();
                        couponNewBean_item.setBeginDate(jsonData.getString("BeginDate"));
                        couponNewBean_item.setBookingLeastMoney(jsonData.getDouble("BookingLeastMoney"));
                        couponNewBean_item.setCouponAmount(jsonData.getDouble("CouponAmount"));
                        couponNewBean_item.setCouponPassword(jsonData.getString("CouponPassword"));
                        couponNewBean_item.setEndDate(jsonData.getString("EndDate"));
                        couponNewBean_item.setPersonNumLimit(jsonData.getInt("PersonNumLimit"));
                        couponNewBean_item.setStatusID(jsonData.getInt("StatusID"));
                        couponNewBean_item.setTravelBeginDate(jsonData.getString("TravelBeginDate"));
                        couponNewBean_item.setTravelEndDate(jsonData.getString("TravelEndDate"));
                        couponNewBean_item.setSuitedRangeName(jsonData.getString("SuitedRangeName"));
                        JSONArray jsonArray = jsonData.getJSONArray("ProductList");
                       List<CouponNewBean.ProductView> productListItem=   new ArrayList<CouponNewBean.ProductView>();
                        for ( int x = 0; x<jsonArray.length();x++)
                        {
                            JSONObject jsonProdu =   jsonArray.getJSONObject(x);
                            if(jsonProdu!=null)
                            {
                                CouponNewBean.ProductView pv= new CouponNewBean.ProductView();
                                pv.setProductType(jsonProdu.getInt("ProductType"));
                                pv.setInterFlag(jsonProdu.getInt("InterFlag"));
                                pv.setProductSale(jsonProdu.getInt("ProductSale"));
                                pv.setProductSubType(jsonProdu.getInt("ProductSubType"));
                                pv.setPreferentialMoney(jsonProdu.getDouble("PreferentialMoney"));
                                pv.setProductPrice(jsonProdu.getDouble("ProductPrice"));
                                pv.setSalePrice(jsonProdu.getDouble("SalePrice"));
                                pv.setProductID(jsonProdu.getInt("ProductID"));
                                pv.setProductImageMurl(jsonProdu.getString("ProductImageMurl"));
                                pv.setProductImageSurl(jsonProdu.getString("ProductImageSurl"));
                                pv.setProductName(jsonProdu.getString("ProductName"));
                                pv.setProductNameToKeyWord(jsonProdu.getString("ProductNameToKeyWord"));
                                pv.setProductSubName(jsonProdu.getString("ProductSubName"));
                                pv.setProductSubNameToKeyWord(jsonProdu.getString("ProductSubNameToKeyWord"));
                                productListItem.add(pv);
                            }

                        }
                        couponNewBean_item.setProductList(productListItem);
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return couponNewBean_item;
    }

    /**
     * Interprets a fetched announcement reply with the same rules as the request overload: a
     * DescriptionVo on code 0 with title and description set only when not empty and not "null",
     * and null otherwise.
     */
    public DescriptionVo getCynerixInform(JSONObject result) {
        try {
            LogTools.e(this, "getCynerixInform result:"+result);
            if (0 == result.getInt("ReturnCode")) {
                DescriptionVo vo = new DescriptionVo();
                if(result.optJSONObject("Data")!=null && !result.optJSONObject("Data").equals("") && !result.optJSONObject("Data").equals("null")){
                    if(result.optJSONObject("Data").optString("Activity_Title")!=null && !result.optJSONObject("Data").optString("Activity_Title").equals("")&& !result.optJSONObject("Data").optString("Activity_Title").equals("null")){
                        vo.setElement(result.optJSONObject("Data").optString("Activity_Title"));
                    }
                    if(result.optJSONObject("Data").optString("Activity_Desc")!=null&& !result.optJSONObject("Data").optString("Activity_Desc").equals("")&& !result.optJSONObject("Data").optString("Activity_Desc").equals("null")){
                        vo.setDescription(result.optJSONObject("Data").optString("Activity_Desc"));
                    }
                }
                return vo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
