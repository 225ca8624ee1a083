/*
 * Receives two product results, each through its own method: the located current city and a list
 * of discounted products.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.ProductVo;

import java.util.List;

public abstract interface ProductControllerCallback
{
  public abstract void currentCityLocate(CityVo cityVo);
  
  public abstract void discountProductList(List<ProductVo> productList);
}
