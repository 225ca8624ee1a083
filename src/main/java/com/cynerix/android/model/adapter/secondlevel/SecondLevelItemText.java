/*
 * Picks the label and image address for list items whose classes share no common type. It calls
 * public no-argument getters by name through reflection and keeps the first usable result. text
 * never returns null, while image returns null when nothing matches.
 */
package com.cynerix.android.model.adapter.secondlevel;

import java.lang.reflect.Method;

/**
 * 二级页各种条目（关键词、产品、推荐、区域、广告位……）的显示文字与图片地址：
 * 这些条目类没有共同父类，按它们共有的取值方法名依次找第一个非空值。
 */
final class SecondLevelItemText {

    private static final String[] TEXT_GETTERS = {"getTitle", "getProductName", "getKeyWordName", "getName",
            "getSpaceName", "getKeyWordTypeName", "getProductListTitle", "getChannelName", "getSubTitle", "getDescription"};
    private static final String[] IMAGE_GETTERS = {"getPicUrl", "getSpaceImgUrl", "getSapceImgUrl", "getRegionPic",
            "getQiangpicUrl", "getImageUrl", "getImgUrl"};

    private SecondLevelItemText() {
    }

    static String text(Object item) {
        String value = first(item, TEXT_GETTERS);
        return value == null ? "" : value;
    }

    static String image(Object item) {
        return first(item, IMAGE_GETTERS);
    }

    private static String first(Object item, String[] getters) {
        if (item == null) {
            return null;
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        // The order of names in the arrays is their priority. A getter that is missing or throws
        // is skipped, just like one that returns nothing usable.
        for (String name : getters) {
            try {
                Method method = item.getClass().getMethod(name);
                Object value = method.invoke(item);
                // For example, if getTitle returns "" and getProductName returns "Spa", the result
                // is "Spa". A value whose string form is the literal "null" is skipped as well.
                if (value != null && value.toString().length() > 0 && !"null".equals(value.toString())) {
                    return value.toString();
                }
            } catch (Exception ignored) {
                // 该条目没有这个取值方法，试下一个
            }
        }
        return null;
    }
}
