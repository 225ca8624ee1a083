/*
 * Parses a channel tab response: once the BasicVo constructor has run, the channel array is read
 * from dataObj only when getReturnCode() is 0, and each element becomes a
 * QiangProductFilterItemVo.
 */
package com.cynerix.android.model.qiang;

import com.cynerix.android.model.BasicVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiangProductTabListVo extends BasicVo {
    private List<QiangProductFilterItemVo> ChannelList;

    public QiangProductTabListVo(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (getReturnCode() == 0) {
            JSONArray channels = dataObj.optJSONArray("ChannelList");
            // A non-zero return code or a missing array leaves ChannelList null; an element that
            // is not an object makes getJSONObject throw JSONException.
            if(channels!= null) {
                ChannelList = new ArrayList<>();
                for (int i = 0; i < channels.length(); i++) {
                    QiangProductFilterItemVo channelItem = new QiangProductFilterItemVo(channels.getJSONObject(i));
                    ChannelList.add(channelItem);
                }
            }
        }
    }

    public List<QiangProductFilterItemVo> getChannelList() {
        return ChannelList;
    }

    public void setChannelList(List<QiangProductFilterItemVo> channelList) {
        ChannelList = channelList;
    }
}
