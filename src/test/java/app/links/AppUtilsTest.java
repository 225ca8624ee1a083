package app.links;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Wallet and bonus amounts: fen / 100 shown with two (or one) decimals, cut off, never a cent short. */
public class AppUtilsTest {
    @Test
    public void twoDecimalsCutsExtraDigitsButKeepsExactCents() {
        assertEquals("19.99", AppUtils.formatTwoDecimals(1999 / 100.0));
        assertEquals("0.29", AppUtils.formatTwoDecimals(29 / 100.0));
        assertEquals("12.34", AppUtils.formatTwoDecimals(12.349));
        assertEquals("100.00", AppUtils.formatTwoDecimals(100.0));
        // a wallet row without the amount: optDouble gives NaN
        assertEquals("0.00", AppUtils.formatTwoDecimals(Double.NaN));
    }

    @Test
    public void oneDecimalDropsAZeroTenth() {
        assertEquals("8.7", AppUtils.formatOneDecimal(8.7));
        assertEquals("4.3", AppUtils.formatOneDecimal(4.35));
        assertEquals("12", AppUtils.formatOneDecimal(12.04));
    }
}
