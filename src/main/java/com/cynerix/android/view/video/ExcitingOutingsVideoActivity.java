package com.cynerix.android.view.video;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.video.ExcitingOutingsVideoAdapter;
import com.cynerix.android.model.video.WonderfulVideoInfo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩出游视频页：ExcitingOutingsListActivity 点击某个视频后打开，extra "data" 为 Bundle：
 * "list"（已加载的 WonderfulVideoInfo 列表）、"currentPosition"（点击的位置）、"TravelId"、
 * "ProductID"、"pageIndex"、"lastPageSize"。竖向列出视频并定位到点击的那一个；点"产品"打开产品详情。
 */
public class ExcitingOutingsVideoActivity extends BaseActivity<HomeViewModel> {

    private RecyclerView recyclerView;
    private ExcitingOutingsVideoAdapter adapter;
    private List<WonderfulVideoInfo> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exciting_outings_video);
        recyclerView = (RecyclerView) findViewById(R.id.excitingOutingsVideoList);
        int currentPosition = 0;
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            Object list = bundle.getSerializable("list");
            if (list instanceof List) {
                videoList.addAll((List<WonderfulVideoInfo>) list);
            }
            currentPosition = bundle.getInt("currentPosition", 0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExcitingOutingsVideoAdapter(this, videoList);
        adapter.setOnItemClickListener(new ExcitingOutingsVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                if ("product".equals(s) && position >= 0 && position < videoList.size()) {
                    Intent intent = new Intent(ExcitingOutingsVideoActivity.this, MyGroupProductDetailActivity.class);
                    intent.putExtra("productId", videoList.get(position).getProductID());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        if (currentPosition > 0 && currentPosition < videoList.size()) {
            recyclerView.scrollToPosition(currentPosition);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.excitingOutingsTitle);
    }
}
