/*
 * A single destination city entry, holding a key, a display name and a flag, all as strings, with
 * plain accessors.
 */
package com.cynerix.android.model;

import java.io.Serializable;

public class DestCityChildVo implements Serializable {

   
	/**
	 * The same number as in DestCityVo; serialization checks it per class, so the match has no
	 * effect.
	 */
	private static final long serialVersionUID = -916601393266290801L;
	String Key;
    String DestCityName;
    String InterFlag;
    public String getDestCityName() {
        return DestCityName;
    }

    public String getInterFlag() {
        return InterFlag;
    }

    public String getKey() {
        return Key;
    }

    public void setDestCityName(String DestCityName) {
        this.DestCityName = DestCityName;
    }

    public void setInterFlag(String InterFlag) {
        this.InterFlag = InterFlag;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }
    
}
