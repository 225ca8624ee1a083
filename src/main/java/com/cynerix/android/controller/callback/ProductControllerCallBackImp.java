/*
 * Hands a received product detail object to an implementer through one method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ProductDetailVo;

public abstract interface ProductControllerCallBackImp
{
  public abstract void onProductDetailVoReceived(ProductDetailVo productDetailVo);
}
