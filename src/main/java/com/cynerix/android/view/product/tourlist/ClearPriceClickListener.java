/*
 * Click handler for the price filter's clear button: it reports the click to tracking, empties
 * both the upper and lower price fields, and then calls the fragment's hideSign().
 */
package com.cynerix.android.view.product.tourlist;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearPriceClickListener implements View.OnClickListener {
    final TourListFilterPriceFragment fragment;

    ClearPriceClickListener(TourListFilterPriceFragment tourListFilterPriceFragment) {
        this.fragment = tourListFilterPriceFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.fragment.editHeightPriceText.setText("");
        this.fragment.editLowPriceText.setText("");
        this.fragment.hideSign();
    }
}
