/*
 * Groups presenter contracts. Its Presenter takes a Context, an order type and a product id.
 */
package com.cynerix.android.contract;

import android.content.Context;

public interface UserContract {
    interface Presenter{
        void addProductIntoHistory(Context context, int orderType, int productId);
    }


}
