/*
 * Store picker that lists the stores passed in "get_chain_store_list" through an adapter, which
 * also receives the currently selected store name. Tapping a row returns that row's store object
 * under result code 1 in "select_store_callback" and closes the screen. The list and the selected
 * name are read from the intent in onCreate, before initActivity runs, so both are set by the time
 * the adapter is built in initView.
 */
package com.cynerix.android.view.myaoyou.chainstore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.chainstore.MyCynerixChainStoreSelectAdapter;
import com.cynerix.android.model.chainstore.ChainStoreItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CynerixToHouseSelectChainStoreActivity extends BaseActivity<HomeViewModel> implements Serializable {

    private ListView llSelectChainStore;
    private String selectChainStoreName;

    private List<ChainStoreItemVo> chainStoreList = new ArrayList<>();
    private MyCynerixChainStoreSelectAdapter myCynerixChainStoreSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cynerix_to_house_select_chain_store);
        baseTitleBar.setVisibility(View.VISIBLE);
        baseTitleText.setText(getResources().getString(R.string.select_chain_store_title));
        baseTitleBackLayout.setVisibility(View.VISIBLE);
        baseTitleBackBtn.setBackgroundResource(R.drawable.ic_title_back);
        selectChainStoreName = getIntent().getStringExtra("select_chain_store_name");
        // Unchecked cast of the Serializable extra; the same list object is indexed by position
        // when a row is tapped.
        chainStoreList = (List<ChainStoreItemVo>) getIntent().getSerializableExtra("get_chain_store_list");
        initActivity();
    }

    @Override
    public void initView() {
        llSelectChainStore = (ListView) findViewById(R.id.lvSelectChainStore);
        // The selected name is handed to the adapter along with the list; the activity itself uses
        // only the list, indexing it by the tapped position.
        myCynerixChainStoreSelectAdapter = new MyCynerixChainStoreSelectAdapter(CynerixToHouseSelectChainStoreActivity.this, chainStoreList, selectChainStoreName);
        llSelectChainStore.setAdapter(myCynerixChainStoreSelectAdapter);
        llSelectChainStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes chainStoreList directly, so the adapter's rows must be in the
                // same order as this list.
                intent.putExtra("select_store_callback", (Serializable) chainStoreList.get(i));
                // Result code 1 is what the calling screen's onActivityResult matches for store
                // results.
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Nothing is loaded here: the store list comes from the intent, and the adapter and click
     * handling are set up in initView.
     */
    @Override
    public void initData() {

    }


}
