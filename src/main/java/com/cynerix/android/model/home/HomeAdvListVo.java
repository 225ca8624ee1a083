/*
 * Parses a response envelope into a list of HomeAdvVo. The envelope must have ReturnCode 0 and a
 * Data.advertises array. init overrides the BaseVo hook, and its result is read through
 * getAdvertisesList.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdvListVo extends BaseVo {

    /**
     * Stays null unless init finds an advertises array, so callers must handle null.
     */
    private List<HomeAdvVo> advertisesList;

    public HomeAdvListVo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public List<HomeAdvVo> getAdvertisesList() {
        return advertisesList;
    }

    @Override
    protected void init(JSONObject jsonObject) {
        // optInt returns 0 when ReturnCode is missing, so a response with no code is treated the
        // same as success.
        if (jsonObject != null && jsonObject.optInt("ReturnCode") == 0) {
            JSONArray advArray = null;
            try {
                // A missing Data object throws here. The exception is caught below, and the list
                // stays null.
                advArray = jsonObject.getJSONObject("Data").optJSONArray("advertises");
                if (advArray != null) {
                    List<HomeAdvVo> advList = new ArrayList<HomeAdvVo>();
                    for (int i = 0; i < advArray.length(); i++) {
                        advList.add(new HomeAdvVo(advArray.getJSONObject(i)));
                    }
                    this.setAdvertisesList(advList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setAdvertisesList(List<HomeAdvVo> advertisesList) {
        this.advertisesList = advertisesList;
    }
}
