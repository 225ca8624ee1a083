/*
 * Sentinel values meaning the app holds no value: -1 for city ID and product type, 0 for product
 * ID, and the empty string for a keyword.
 */
package com.cynerix.android.common;

public class CynerixDefaultValue {
    /**
     * 默认出发城市ID,当为-1时，表示APP值为空
     */
    public static final int DEFAULT_BEGAIN_CITY_ID_NULL_VALUE = -1;

    /**
     * 默认产品类型,当为-1时，表示APP值为空
     */
    public static final int DEFAULT_PRODUCT_TYPE_NULL_VALUE = -1;

    /**
     * 默认产品ID,当为0时，表示APP值为空
     */
    public static final int DEFAULT_PRODUCT_ID_NULL_VALUE = 0;

    /**
     * 默认的关键字为空串，即：用户输入的关键字为空
     */
    public static final String DEFAULT_STRING_NULL_VALUE = "";
}
