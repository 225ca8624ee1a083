/*
 * Checks a password against one regular expression.
 */
package com.cynerix.android.util;

import com.cynerix.lib_base.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 密码规则校验
 */
public abstract class PasswordValidator {
    public static boolean isValidPassword(String password) {
        // Requires eight or more characters, all from the listed set, including a lowercase
        // letter, an uppercase letter and a digit. An underscore, being a word character, also
        // satisfies each of those three checks.
        Pattern pattern = Pattern.compile("^(?=[0-9A-Za-z~!@#$%^*()_+`\\-={}|\\[\\]\\\\:\";\'>?,./]+$)(?![0-9A-Z\\W]+$)(?![0-9a-z\\W]+$)(?![A-Za-z\\W]+$)(?![<&\\W]+$).{8,}$");
        Matcher matcher = pattern.matcher(password);
        LogUtil.k("isValid==="+matcher.matches());
        return matcher.matches();
    }
}
