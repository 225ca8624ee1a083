/*
 * Passport-recognition record with no fields of its own beyond whatever BaseVo holds.
 */
package com.cynerix.android.model.myaoyou.passenger;

import com.cynerix.android.model.BaseVo;

/**
 * 护照识别信息
 */
public class PassportORCInfo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public PassportORCInfo() {
    }
}
