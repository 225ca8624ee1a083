/*
 * Static check that treats null, empty and whitespace-only strings as empty; e.g. "  " trims to
 * length 0.
 */
package cityIcon;

/**
 * 字符串判空
 */
public abstract class StringChecker {

    /**
     * null、空串或只含空白时为 true
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
