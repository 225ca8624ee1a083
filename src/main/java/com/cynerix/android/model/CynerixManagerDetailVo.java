/*
 * Holds a manager's profile (nickname, sex code, avatar URL and ID), which init fills from a JSON
 * object.
 */
package com.cynerix.android.model;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奥悠管家个人信息
 *
 */
public class CynerixManagerDetailVo extends BaseVo
{

    private static final long serialVersionUID = 807704866389608434L;
    //昵称
    private String Nickname;
    //性别
    private int Sex;
    //头像URL
    private String ImageUrl;
    //头像Bitmap对象
    private Bitmap BitmapHead;
    //奥悠管家ID
    private int CynerixManagerID;

    public CynerixManagerDetailVo(final JSONObject jsonOfVo)
    {
        super(jsonOfVo);
    }

    @Override
    protected void init(final JSONObject jsonOfVo)
    {
        if (jsonOfVo != null)
        {
            // getString and getInt throw on a missing or mistyped key, and the exception is only
            // printed. Fields after the failing key keep their defaults: for example, a bad Sex
            // leaves ImageUrl null and the ID 0.
            try
            {
                this.Nickname = jsonOfVo.getString("Nickname");
                this.Sex = jsonOfVo.getInt("Sex");
                this.ImageUrl = jsonOfVo.getString("ImageUrl");
                // The ID comes from the key GuanJiaID, not from a key named after the field.
                this.CynerixManagerID = jsonOfVo.getInt("GuanJiaID");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    public String getNickname()
    {
        return Nickname;
    }

    public int getSex()
    {
        return Sex;
    }

    public int getCynerixManagerID()
    {
        return CynerixManagerID;
    }

    public String getImageUrl()
    {
        return ImageUrl;
    }
}
