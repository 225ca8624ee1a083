/*
 * Records a product view in the browsing history by delegating to a product-detail controller. It
 * passes two static method references as callbacks, and these only log the Boolean outcome or the
 * error text.
 */
package com.cynerix.android.presenter.user;

import android.content.Context;

import com.cynerix.android.contract.UserContract;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.util.ALog;

public class UserOperaPresenter implements UserContract.Presenter {

    @Override
    public void addProductIntoHistory(Context context, int productId, int grouId)
    {
        // A new controller is created on each call, and the presenter keeps no state between
        // calls.
        GroupProductDetailControllerImp controller = new GroupProductDetailControllerImp();
        controller.addHistoryProduct(context, productId, grouId, UserOperaPresenter::logSuccess, UserOperaPresenter::logError);
    }

    /**
     * 根据是否添加成功，在日志里面打印信息
     */
    private static void logSuccess(Boolean success)
    {
        ALog.d("添加产品进浏览记录成功？" + success);
    }

    private static void logError(String error)
    {
        ALog.d("添加产品进浏览记录出错，出错信息：" + error);
    }
}
