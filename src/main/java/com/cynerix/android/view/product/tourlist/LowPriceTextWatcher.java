/*
 * Keeps the lower price field to whole numbers by removing dots as the user types. It shows the
 * currency icon while the field has text and asks the fragment to re-check the filter after each
 * change.
 */
package com.cynerix.android.view.product.tourlist;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.cynerix.android.R;

class LowPriceTextWatcher implements TextWatcher {
    final TourListFilterPriceFragment fragment;

    LowPriceTextWatcher(TourListFilterPriceFragment tourListFilterPriceFragment) {
        this.fragment = tourListFilterPriceFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Setting the cleaned text runs this watcher again; typing 8. leaves 8, and the nested
        // call finds no dot.
        if (!s.toString().equals("")) {
            if (s.toString().contains(".")) {
                this.fragment.editLowPriceText.setText(s.toString().replace(".", ""));
            }
            // Moves the cursor to the end of the text it was given, so typing continues after the
            // last digit.
            if (s instanceof Spannable) {
                Selection.setSelection((Spannable) s, s.length());
            }
        }
        if (!this.fragment.editLowPriceText.getText().toString().equals("")) {
            // The icon is set at its intrinsic size; the empty branch passes nulls to remove it.
            Drawable drawable = this.fragment.getResources().getDrawable(R.drawable.rmb);
            this.fragment.editLowPriceText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            this.fragment.editLowPriceText.setCompoundDrawables(null, null, null, null);
        }
        // checkChange runs on every change, even when the field is empty; afterTextChanged calls
        // it again only for non-empty text.
        this.fragment.checkChange();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().equals("")) {
            this.fragment.checkChange();
        }
    }
}
