/*
 * Accepts a phone number only if it is non-blank and exactly 11 characters long, showing fixed
 * messages on rejection and not using showMessage.
 */
package com.cynerix.android.util.validator;

/**
 * 手机号码 验证器
 */
public class PhoneValidator extends AbstractValidator<String> {

    @Override
    public boolean validate(String value, String showMessage) {

        if(value == null || (value.trim().length() == 0 ))
        {
            reject("请输入手机号");
            return  false;
        }
        // Length is measured on the untrimmed string: "13800001111 " has 12 characters and fails.
        // Characters are not checked to be digits.
        if(value.length()!=11){
            reject("手机号位数错误");
            return  false;
        }

        return true;
    }

}
