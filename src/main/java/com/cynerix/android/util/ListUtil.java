/*
 * Null-tolerant emptiness checks for collections, maps and object arrays, where null counts as
 * empty. Overloads resolve by static type, so passing a bare null literal does not compile.
 */
package com.cynerix.android.util;

import java.util.Collection;
import java.util.Map;

/**
 * 集合判空工具
 */
public abstract class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * Primitive arrays such as int[] do not match this overload.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }
}
