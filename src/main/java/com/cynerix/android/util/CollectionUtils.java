/*
 * Null-safe list emptiness checks in which null counts as empty, so isNullOrEmpty and isEmpty
 * always agree and isNotEmpty is their negation.
 */
package com.cynerix.android.util;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class CollectionUtils {

    /**
     * 是否非空
     */
    public static boolean isNotEmpty(@Nullable List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 是否空
     */
    public static boolean isNullOrEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 是否空（同 isNullOrEmpty）
     */
    public static boolean isEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }
}
