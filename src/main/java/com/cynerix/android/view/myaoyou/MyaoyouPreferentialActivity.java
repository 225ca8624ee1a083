/*
 * Lists promotion items handed over by the caller. initData copies the extra into the activity's
 * own list, which the adapter holds, then refreshes the adapter and shows or hides the empty hint.
 * It uses the adapter and views set up in findViews and bindViews, so both must have run first.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.myaoyou.MyaoyouPreferentialListAdapter;
import com.cynerix.android.model.myaoyou.MyaoyouBannerItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的傲游 - 优惠活动：用 MyaoyouPreferentialListAdapter 列出优惠活动（图片、标题，点击按 androidUrl 跳转）。
 * 列表由调用方通过 extra "list"（ArrayList&lt;MyaoyouBannerItemVo&gt;）传入；没有数据时显示空提示。
 */
public class MyaoyouPreferentialActivity extends BaseActivity<HomeViewModel> {

    public static final String EXTRA_LIST = "list";

    private ListView listView;
    private TextView emptyView;
    /**
     * Final and shared with the adapter by reference, so it is refilled in place. Assigning a new
     * list here would leave the adapter showing the old one.
     */
    private final List<MyaoyouBannerItemVo> list = new ArrayList<MyaoyouBannerItemVo>();
    private MyaoyouPreferentialListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaoyou_preferential);
        if (baseTitleText != null) {
            baseTitleText.setText("优惠活动");
        }
        init();
    }

    @Override
    protected void findViews() {
        listView = (ListView) findViewById(R.id.lv_myaoyou_preferential);
        emptyView = (TextView) findViewById(R.id.tv_myaoyou_preferential_empty);
    }

    @Override
    protected void bindViews() {
        adapter = new MyaoyouPreferentialListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Clearing first means that calling initData again shows the extra's items once instead of
        // appending them a second time.
        list.clear();
        Serializable extra = getIntent().getSerializableExtra(EXTRA_LIST);
        // A missing or non-list extra leaves the list empty. Elements of any other type, and
        // nulls, are skipped, so a list [item, null, item] yields two rows.
        if (extra instanceof List) {
            for (Object o : (List<?>) extra) {
                if (o instanceof MyaoyouBannerItemVo) {
                    list.add((MyaoyouBannerItemVo) o);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty hint is visible exactly when no item survived the filtering above.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
