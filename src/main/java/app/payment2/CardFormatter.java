/*
 * Display helpers: card type codes become readable names, and mobile numbers are masked in the
 * middle.
 */
package app.payment2;

/**
 * 银行卡信息的显示格式
 */
public class CardFormatter {

    private CardFormatter() {
    }

    /**
     * 卡类型代码转名称：01 借记卡，02 信用卡
     */
    public static String getPanTypeName(String panType) {
        // Two-digit and one-digit codes map to the same name.
        if ("01".equals(panType) || "1".equals(panType)) {
            return "借记卡";
        }
        if ("02".equals(panType) || "2".equals(panType)) {
            return "信用卡";
        }
        // Unknown codes pass through unchanged, and null becomes empty.
        return panType == null ? "" : panType;
    }

    /**
     * 手机号中间四位打码，例如 13812345678 显示为 138****5678；不足 11 位原样返回
     */
    public static String formatMobileNumber(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() < 11) {
            return mobile;
        }
        // Longer numbers keep the first three and last four digits, so 138123456789 shows as
        // 138****6789.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
