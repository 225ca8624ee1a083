package analytics;

/**
 * Umeng event ids of the home screen's holiday tabs (tab 1 to 4).
 */
public final class UmengEvents {
    public static final String HOLIDAY_TAB_1 = "home_holiday_tab_1";
    public static final String HOLIDAY_TAB_2 = "home_holiday_tab_2";
    public static final String HOLIDAY_TAB_3 = "home_holiday_tab_3";
    public static final String HOLIDAY_TAB_4 = "home_holiday_tab_4";

    private UmengEvents() {
    }
}
