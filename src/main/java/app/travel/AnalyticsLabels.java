/*
 * Holds eight Chinese label strings as public static fields. None is final, so an assignment
 * anywhere changes the text every later reader gets.
 */
package app.travel;

public abstract class AnalyticsLabels {
    public static String bookingLabel = "预订";
    public static String signInChannelLabel = "APP4签证大厅频道页";
    public static String productSlot1Label = "APP4示例产品推荐位置1";
    public static String productSlot2Label = "APP4示例产品推荐位置2";
    public static String productSlot3Label = "APP4示例产品推荐位置3";
    public static String productSlot4Label = "APP4示例产品推荐位置4";
    public static String signInDestinationLabel = "APP4签证目的地推荐";
    public static String orderSuccessLabel = "APP4订单成功";
}
