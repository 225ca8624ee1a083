/*
 * Lists the download links of issued electronic invoices and opens the tapped one outside the app.
 * initData takes an ApplyEleInvoiceParamMode passed under EXTRA_URL_LIST_TAG, gives its URL list
 * to the adapter, and sets a row listener. That listener reads the row's item back from the
 * adapter and fires a VIEW intent with its download URL, so the link is handled by whichever
 * installed app claims it. The back control simply finishes the screen.
 */
package com.cynerix.android.view.myaoyou.electronicInvoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.electronicInvoice.EleInvoiceUrlLIstAdapter;
import com.cynerix.android.model.electronicInvoice.ApplyEleInvoiceParamMode;
import com.cynerix.android.model.electronicInvoice.ApplyEleInvoiceParamUrlListMode;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

public class EleInvoiceUrlListActivity extends BaseActivity<HomeViewModel> {

    /**
     * The caller must put the ApplyEleInvoiceParamMode under this key; the field is public and
     * static but not final.
     */
    public static String EXTRA_URL_LIST_TAG = "ele_invoice_url_list_tag";

    private ListView urlListView;
    private RelativeLayout backLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityEleInvoiceUrlList);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initData() {
        // The extra is cast and dereferenced at once, so this screen expects it to be present.
        ApplyEleInvoiceParamMode applyEleInvoiceParamMode = (ApplyEleInvoiceParamMode) getIntent().getSerializableExtra(EXTRA_URL_LIST_TAG);
        EleInvoiceUrlLIstAdapter eleInvoiceUrlLIstAdapter = new EleInvoiceUrlLIstAdapter(this, applyEleInvoiceParamMode.getApplyEleInvoiceParamUrlListModes());
        urlListView.setAdapter(eleInvoiceUrlLIstAdapter);
        urlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item for the row, so the adapter must
                // hold ApplyEleInvoiceParamUrlListMode objects for this cast to hold.
                ApplyEleInvoiceParamUrlListMode applyEleInvoiceParamUrlListMode = (ApplyEleInvoiceParamUrlListMode) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                // This string is the value of Intent.ACTION_VIEW; with http or https data it
                // usually resolves to a browser.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(applyEleInvoiceParamUrlListMode.getDownloadUrl());
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        urlListView = findViewById(ResourceIds2.invoiceUrlList);
        backLayout = findViewById(ResourceIds2.invoiceUrlListBack);
    }
}
