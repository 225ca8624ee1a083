/*
 * Delegates to cityIcon.StringChecker, so both classes always give the same answer.
 */
package stringutil;

/**
 * 字符串判空（同 cityIcon.StringChecker）
 */
public abstract class StringChecker {

    /**
     * null、空串或只含空白时为 true
     */
    public static boolean isEmpty(String value) {
        return cityIcon.StringChecker.isEmpty(value);
    }
}
