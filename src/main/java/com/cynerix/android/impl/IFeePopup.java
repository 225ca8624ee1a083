/*
 * Single-method contract for anything that can show the fee description popup.
 */
package com.cynerix.android.impl;

public interface IFeePopup {

    /**
     * 弹出费用描述
     */
    void showFeePopup();

}
