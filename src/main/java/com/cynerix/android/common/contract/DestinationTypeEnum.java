package com.cynerix.android.common.contract;

/** 目的地类型 */
public interface DestinationTypeEnum {

    /** 1：国内 */
    int HOME = 1;
    /** 2：国外 */
    int ABROAD = 2;
    /** 3:经理人 */
    int MANAGER = 3;
    /**
     * Value 4. The values 5 to 8 that follow are the manager switch and display states.
     */
    int TOUR = 4;
    /** 5:经理人首次切换*/
    int MANAGER_SET=5;
    /**  6:经理人再次切换 */
    int MANAGER_SETED = 6;
    /** 7:经理人首次显示的切换*/
    int MANAGER_SHOW_BACK = 7;
    /** 8:经理人首次显示的首页*/
    int MANAGER_SHOW_HOME = 8;
    /**默认偶游经理人ID*/
    int CYNERIX_MANAGER_ID_DEFAULT=0;
}
