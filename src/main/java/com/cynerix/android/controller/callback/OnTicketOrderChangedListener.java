/*
 * Listener for ticket order changes: a no-argument select event, raw AdapterView item selection
 * arguments, a chosen TicketVo from the date picker, and an int price.
 */
package com.cynerix.android.controller.callback;

import android.view.View;
import android.widget.AdapterView;

import com.cynerix.android.model.TicketVo;

public interface OnTicketOrderChangedListener {
    public void onTicketSelect();

    public void onSubListItemSelect(AdapterView<?> parent, View view, int position, long id);

    public void onDatePickerItemSelect(TicketVo ticketVo);

    public void onPriceChanged(int price);
}
