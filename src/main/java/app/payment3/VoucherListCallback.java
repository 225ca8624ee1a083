/*
 * Receives the parsed voucher list that PayDataRequester posts under code 3.
 */
package app.payment3;

import java.util.List;

public interface VoucherListCallback {
    void onVouchersLoaded(List vouchers);
}
