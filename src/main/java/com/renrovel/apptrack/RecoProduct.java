/*
 * One product ID with its recommended product IDs; the list starts empty.
 */
package com.renrovel.apptrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个产品的推荐结果：产品ID及为它推荐的产品ID列表
 */
public class RecoProduct {
    public String prodId;
    public List<String> recoProdList = new ArrayList<>();
}
