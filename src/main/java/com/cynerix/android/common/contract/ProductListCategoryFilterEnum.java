/*
 * Defines integer constants for list category filters, numbered 0 through 4.
 */
package com.cynerix.android.common.contract;

public interface ProductListCategoryFilterEnum {

    int ALL = 0;
    int FREE = 1;
    int GROUP = 2;
    int TICKET = 3;
    int MOBILE = 4;
}
