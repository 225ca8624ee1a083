package com.cynerix.android;

/**
 * Strings of the bank card payment screens read through this holder, each pointing at the string
 * resource of the same name.
 */
public abstract class ResourceStrings {
    public static int bankCardErrorOrNotExistTip = R.string.bankCardErrorOrNotExistTip;
    public static int cardLimitExceededTip = R.string.cardLimitExceededTip;
    public static int paymentActivityExceptionTipContentMore = R.string.paymentActivityExceptionTipContentMore;
    public static int paymentActivityExceptionTipTitleMore = R.string.paymentActivityExceptionTipTitleMore;
    public static int paymentActivityMustPayAllMoneyTipContentTwo = R.string.paymentActivityMustPayAllMoneyTipContentTwo;
    public static int paymentActivityMustPayAllMoneyTipTitleTwo = R.string.paymentActivityMustPayAllMoneyTipTitleTwo;
    public static int paymentActivitySetAddInfoExceptionTipContent = R.string.paymentActivitySetAddInfoExceptionTipContent;
    public static int paymentActivitySetAddInfoExceptionTipTitle = R.string.paymentActivitySetAddInfoExceptionTipTitle;
}
