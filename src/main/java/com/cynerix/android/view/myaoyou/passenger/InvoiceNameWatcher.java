/*
 * Watches the invoice title field and looks up matching purchasers while a company title is typed.
 * It keeps no state of its own beyond the activity, and reads and writes that activity only
 * through its static accessors. A query runs only when the text is longer than two characters,
 * invoiceTag is "2" and the text differs from the name last set by code; in every other case the
 * purchaser list is hidden.
 */
package com.cynerix.android.view.myaoyou.passenger;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cynerix.lib_base.utils.LogUtil;

import java.util.List;

 class InvoiceNameWatcher implements TextWatcher {
    final PassengerAddInvoiceActivity activity;

    InvoiceNameWatcher(PassengerAddInvoiceActivity activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: "AB" hides the list and "ABC" can query. Length is tested first, so the tag is
        // only read for texts of three or more characters.
        if (s.length() > 2&& PassengerAddInvoiceActivity.getInvoiceTag(activity).equals("2")) {
            // The activity stores passengerName before writing a name into the field, so filling
            // it from a passenger or a picked purchaser hides the list instead of querying again.
            if (!s.toString().equals(PassengerAddInvoiceActivity.getPassengerName(activity))) {
                LogUtil.log("s.length==" + s.length());
                PassengerAddInvoiceActivity.getApi(activity).queryPurchaserInvoice(activity, s.toString(), result->{
                    applyPurchasers((List) result);
                });
            } else {
                PassengerAddInvoiceActivity.getRecyclerView(activity).setVisibility(View.GONE);
            }

        } else {
            PassengerAddInvoiceActivity.getRecyclerView(activity).setVisibility(View.GONE);
        }
    }

    /**
     * Handles the query's reply. A null or empty list hides the list; otherwise the list is stored
     * and the adapter is rebuilt around it.
     */
    private void applyPurchasers(List result) {
        if (result != null) {
            PassengerAddInvoiceActivity.setPurchaserInvoices(activity,result);
            if (PassengerAddInvoiceActivity.getPurchaserInvoices(activity).size()>0) {
                PassengerAddInvoiceActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
                PassengerAddInvoiceActivity.refreshRecycler(activity);
            } else {
                PassengerAddInvoiceActivity.getRecyclerView(activity).setVisibility(View.GONE);
            }
        } else {
            PassengerAddInvoiceActivity.getRecyclerView(activity).setVisibility(View.GONE);
        }
    }
}
