/*
 * Shows a PickerScrollView filled from a caller-supplied list and keeps the picker's latest
 * selection for callers to read back. onCreateView inflates the layout and looks up the picker.
 * setupPicker then pushes the current items, selects position 0 and installs a listener that
 * copies the picker's selected item into selectedItem. The items are pushed only during view
 * creation, so setItems must be called before then to affect what is shown.
 */
package com.cynerix.android.pickerscrollview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;

import java.util.ArrayList;
import java.util.List;

public class PickerFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    private PickerScrollView pickerView;
    /**
     * Changes only through setSelectedItem, which the picker's listener calls.
     */
    private String selectedItem = "";
    /**
     * Raw list. setItems swaps the reference, so the fragment shows whatever list object was last
     * set.
     */
    private List items = new ArrayList();
    private void initViews(View view) {
        pickerView = (PickerScrollView)view.findViewById(ResourceIds2.picker_scroll_view);
    }

    public static PickerFragment newInstance(String param1) {
        PickerFragment fragment = new PickerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupPicker() {
        // Data is set before position 0 is selected, so the position refers to this list.
        pickerView.setData(this.getItems());
        pickerView.setSelectedPosition(0);
        pickerView.setOnSelectedListener(new PickerScrollView.OnSelectedListener() {
            @Override
            public void onSelected(List list, int position) {
                PickerFragment.this.setSelectedItem(PickerFragment.this.pickerView.getSelectedItem());
            }
        });
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.mParam1 = this.getArguments().getString("param1");
            this.mParam2 = this.getArguments().getString("param2");
        }

    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsMain.fragment_picker, container, false);
        this.initViews(view);
        this.setupPicker();
        return view;
    }

    public String getSelectedItem() {
        return this.selectedItem;
    }

    public List getItems() {
        return this.items;
    }
}
