/*
 * Shows a list whose data comes from one request made at the end of onCreate. The controller
 * callback either shows an empty-state message or fills the ListView with question-style rows, and
 * tapping a row opens the detail screen for that topic. The callback and the click listener are
 * registered before the request starts.
 */
package com.cynerix.android.view.product.overseapay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.aoyouhelp.OnToiclistResultReceivedCallback;
import com.cynerix.android.controller.imp.overseapay.SeaControllerImp;
import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;
import com.cynerix.android.model.aoyouhelp.PreciousModelVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.aoyouhelp.CynerixDetailActivity;
import com.cynerix.android.view.product.aoyouhelp.CynerixQAAdapter;

/**
 * 海外精品展示页：境外刷卡优惠的"更多"和精品广告打开，列出直拉贴（SeaControllerImp.getZLPTopicList，
 * 版块 167 的帖子），点一行打开帖子详情
 */
public class PreciousShowActivity extends BaseActivity<HomeViewModel> {

    private SeaControllerImp seaControllerImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precious_show);
        ((TextView) findViewById(R.id.precious_show_title)).setText("精品展示");
        findViewById(R.id.precious_show_back).setOnClickListener(v -> finish());
        final TextView content = (TextView) findViewById(R.id.precious_show_content);
        final ListView listView = (ListView) findViewById(R.id.precious_show_list);
        seaControllerImp = new SeaControllerImp(this);
        seaControllerImp.setOnTopiclistResultReceivedCallback(new OnToiclistResultReceivedCallback() {
            @Override
            public void onReceived(AYBangTopicVo result) {
                // A null result, a null list and an empty list all show the same message; the list
                // keeps whatever adapter it already had.
                if (result == null || result.getList() == null || result.getList().isEmpty()) {
                    content.setText("暂无帖子");
                    content.setVisibility(View.VISIBLE);
                    return;
                }
                // Type 0 selects the search/more variant of CynerixQAAdapter, which wraps the
                // result's list directly.
                listView.setAdapter(new CynerixQAAdapter(PreciousShowActivity.this, 0, result.getList(), 0));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter currently set, so it is the row that was
                // tapped.
                PreciousModelVo item = (PreciousModelVo) parent.getAdapter().getItem(position);
                Intent intent = new Intent(PreciousShowActivity.this, CynerixDetailActivity.class);
                // The detail screen gets from=0 and the tapped row's topic_id as extras.
                intent.putExtra("from", 0);
                intent.putExtra("topic_id", item.getTopic_id());
                startActivity(intent);
            }
        });
        // Only this one request is made; scrolling the list fetches no further page.
        seaControllerImp.getZLPTopicList(1, 20, 0);
    }

}
