/*
 * Handles taps on the destination list. Position 0 means no destination limit and gives id -1,
 * while any later position is read from cityItemValueList at one index lower. The chosen id is
 * stored on the adapter and the list is redrawn to show the new selection.
 */
package com.cynerix.android.view.product.tourlist;

import android.view.View;
import android.widget.AdapterView;

class DestinationItemClickListener implements AdapterView.OnItemClickListener {
    final TourListDestinationFragement fragment;

    DestinationItemClickListener(TourListDestinationFragement tourListDestinationFragement) {
        this.fragment = tourListDestinationFragement;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 第一项表示不限目的地
        int destionId = -1;
        if (position != 0) {
            // The offset skips the leading no-limit row; for example, position 3 reads the city at
            // index 2.
            destionId = this.fragment.cityItemValueList.get(position - 1).getValue();
        }
        this.fragment.tourListDestinationAdapter.setFilterDestCityId(destionId);
        this.fragment.tourListDestinationAdapter.notifyDataSetChanged();
    }
}
