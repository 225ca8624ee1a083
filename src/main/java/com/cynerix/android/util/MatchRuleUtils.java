/*
 * Returns the given city entry when the keyword matches it and null otherwise, so a non-null
 * result means the city qualifies.
 */
package com.cynerix.android.util;

import com.cynerix.android.model.home.HomeFragmentDeptVo;

public class MatchRuleUtils {

    public static HomeFragmentDeptVo matchCity(String strKeyword,
                                               HomeFragmentDeptVo homeFragmentDept) {
        // A match is any of four tests: the keyword equals the English name's first letter,
        // ignoring case ("b" for "Beijing"); it equals the city name exactly; it equals the whole
        // English name, ignoring case; or it shares its first character with a non-empty city
        // name.
        if (strKeyword.toUpperCase().equals(homeFragmentDept.getCityEnName().toUpperCase()
                .substring(0, 1)) || strKeyword.equals(homeFragmentDept.getCityName())
                || strKeyword.toUpperCase().equals(homeFragmentDept.getCityEnName()
                .toUpperCase()) || (!homeFragmentDept.getCityName().equals("") &&
                (!strKeyword.equals(""))
                        && strKeyword.substring(0, 1).equals(homeFragmentDept
                        .getCityName().substring(0, 1)))) {
            return homeFragmentDept;
        } else {
            return null;
        }
    }
}
