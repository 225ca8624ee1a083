/*
 * Tests one city against a search string, returning the city on a match and null otherwise.
 */
package com.cynerix.android.util;

import com.cynerix.android.model.home.HomeFragmentDeptVo;

/**
 * 城市名称与英文名称匹配
 */
public abstract class CityMatcher {

    /**
     * 查找与指定首字母或名称匹配的城市
     *
     * @param singleString 查找条件
     * @param city 要检查的城市
     */
    public static HomeFragmentDeptVo findMatchingCity(String singleString, HomeFragmentDeptVo city) {
        String s = singleString.toUpperCase();
        String uppercaseEnName = city.getCityEnName().toUpperCase();
        // Matches a one-letter query equal to the English name's initial ignoring case (e.g. "b"
        // for Beijing), the exact Chinese name, the full English name ignoring case, or the
        // Chinese name's first character. The English name must be non-empty, or substring throws.
        if (s.equals(uppercaseEnName.substring(0, 1))
                || singleString.equals(city.getCityName())
                || singleString.toUpperCase().equals(city.getCityEnName().toUpperCase())
                || (!city.getCityName().equals("") && !singleString.equals("") && singleString.substring(0, 1).equals(city.getCityName().substring(0, 1)))) {
            return city;
        }
        return null;
    }
}
