/*
 * Reads a member's ID, name, phone number and ID card number from the last element of the Data
 * array in a JSON response. The JSON constructor hands the object to BaseVo, and init does the
 * parsing. The no-argument constructor leaves every field null so it can be filled through the
 * setters.
 */
package com.cynerix.android.model.myaoyou;

import com.cynerix.android.model.BaseVo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoVo extends BaseVo {
    private String MemberId;
    private String Name;
    private String TelePhoneNumber;
    private String IdCard;

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTelePhoneNumber() {
        return TelePhoneNumber;
    }

    public void setTelePhoneNumber(String telePhoneNumber) {
        TelePhoneNumber = telePhoneNumber;
    }



    public UserInfoVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public UserInfoVo() {
    }

    @Override
    protected void init(JSONObject jsonObject) {
        // Parsing runs only when Data is a non-empty array; otherwise every field keeps its
        // previous value.
        if (jsonObject != null && !jsonObject.equals("") && jsonObject.optJSONArray("Data")!=null && jsonObject.optJSONArray("Data").length() > 0) {
            try {
                // 取 Data 数组中的最后一项
                JSONObject jsonObject1 = (JSONObject) jsonObject.optJSONArray("Data").get(jsonObject.optJSONArray("Data").length() - 1);
                // isNull is true both for a missing key and for an explicit JSON null, and both
                // become an empty string, so after a full parse none of the four fields is null.
                setMemberId(jsonObject1.isNull("MemberId") ? "" : jsonObject1.optString("MemberId"));
                setName(jsonObject1.isNull("Name") ? "" : jsonObject1.optString("Name"));
                setTelePhoneNumber(jsonObject1.isNull("TelePhoneNumber") ? "" : jsonObject1.optString("TelePhoneNumber"));
                setIdCard(jsonObject1.isNull("IdCard") ? "" : jsonObject1.optString("IdCard"));

            } catch (JSONException e) {
                // Parsing stops here and the stack trace is printed; fields set before the failure
                // keep their new values.
                e.printStackTrace();
            }

        }

    }
}
