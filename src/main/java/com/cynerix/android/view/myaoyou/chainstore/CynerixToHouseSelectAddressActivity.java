/*
 * Address picker that shows the address passed in as "select_address" and returns the address
 * typed by the user under result code 2 in "select_address_callback". If nothing was typed, it
 * returns the address it received.
 */
package com.cynerix.android.view.myaoyou.chainstore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.io.Serializable;

public class CynerixToHouseSelectAddressActivity extends BaseActivity<HomeViewModel> implements Serializable {

    private TextView tvDefulttAddress;
    private TextView tvSelectAddress;
    private String defaultAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cynerix_to_house_select_address);
        baseTitleBar.setVisibility(View.VISIBLE);
        baseTitleText.setText(getResources().getString(R.string.select_address_title));
        baseTitleBackLayout.setVisibility(View.VISIBLE);
        baseTitleBackBtn.setBackgroundResource(R.drawable.ic_title_back);
        // Kept as the fallback that clickSubmit returns when nothing is typed; it is null if the
        // caller sent no extra.
        defaultAddress = getIntent().getStringExtra("select_address");
        initActivity();
    }

    @Override
    public void initView() {
        tvDefulttAddress = (TextView) findViewById(R.id.tvDefulttAddress);
        tvSelectAddress = (TextView) findViewById(R.id.tvSelectAddress);
    }

    @Override
    public void initData() {
        tvDefulttAddress.setText(defaultAddress);
    }


    public void clickSubmit(View view) {
        String address = "";
        // A typed address takes priority; an empty field returns the original address, which the
        // caller ignores if it is blank or null.
        if (tvSelectAddress.getText() != null && !tvSelectAddress.getText().toString().equals("")) {
            address = tvSelectAddress.getText().toString();
        } else {
            address = defaultAddress;
        }

        Intent intent = new Intent();
        intent.putExtra("select_address_callback", address);
        // Result code 2 is the value the calling screen's onActivityResult matches for address
        // results.
        setResult(2, intent);
        finish();
    }
}
