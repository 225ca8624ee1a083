/*
 * Shows a paged news list in a pull-to-refresh ListView whose items can open a web page. Pull-down
 * resets to page 1 and empties the list before requesting, and pull-up requests the next page. The
 * view model delivers each page as a JSON string, which the observer parses and appends to the
 * messages list held by the adapter. Tapping an item opens its URL in one of two web activities,
 * chosen by AppUtils.isInternalUrl, but only while the item's current time is before its end time.
 */
package com.cynerix.android.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.lifecycle.Observer;

import app.links.AppUtils;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.message.MessageFindNewsAdapter;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.model.message.MessageFindListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFindListActivity extends BaseActivity<HomeViewModel> {
    /**
     * The adapter holds this same list, so items are added and cleared in place and then announced
     * with notifyDataSetChanged.
     */
    private List messages;
    private MessageFindNewsAdapter newsAdapter;

    private PullToRefreshListView refreshList;
    private ListView listView;

    private boolean refreshing = false;
    /**
     * 1-based page number sent with every request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshList.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_message_find_list);

        // Created before initPage so the adapter built in initData wraps a non-null list.
        messages = new ArrayList<>();
        showLoading();
        if(baseTitleText != null)
        {
            baseTitleText.setText(AppResourceIds.message_find_title);
        }
        initPage();
    }

    @Override
    public void initViews() {

        refreshList = findViewById(ResourceIds2.message_find_list);
        // The inner ListView that actually holds the adapter.
        listView = refreshList.getRefreshableView();
    }

    @Override
    public void initData() {
        newsAdapter = new MessageFindNewsAdapter(MessageFindListActivity.this, messages);

        // The first page is requested before the listeners are attached; its reply arrives later
        // through the observer.
        requestMessages();

        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Negative ids are ignored; otherwise the id is used as the adapter index.
                if (id >= 0) {
                    MessageFindItemVo messageVo = (MessageFindItemVo) newsAdapter.getItem((int) id);
                    long endTime = messageVo.getEndTime();
                    // Items at or past their end time do nothing when tapped.
                    if (messageVo.getCurrentTime() < endTime) {
                        // A null or empty URL also leaves the tap without effect.
                        if (messageVo.getGoUrl() == null || messageVo.getGoUrl().equals(""))
                            return;
                        // Internal URLs open in ThirdWebActivity and all other URLs in
                        // OldWapTempActivity, both receiving the URL as the "url" extra.
                        if (AppUtils.isInternalUrl(messageVo.getGoUrl())) {
                            Intent intent = new Intent(MessageFindListActivity.this, ThirdWebActivity.class);
                            intent.putExtra("url", messageVo.getGoUrl());
                            MessageFindListActivity.this.startActivity(intent);
                        } else {
                            Intent intent = new Intent(MessageFindListActivity.this, OldWapTempActivity.class);
                            intent.putExtra("url", messageVo.getGoUrl());
                            MessageFindListActivity.this.startActivity(intent);
                        }
                    }
                }
            }
        });

        // Enables both pull-down to refresh and pull-up to load the next page.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                refreshing = true;
                pageIndex = 1;
                // The observer only appends, so clearing here is what makes a refreshed first page
                // replace the old items.
                messages.clear();
                newsAdapter.notifyDataSetChanged();
                requestMessages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page number grows on every pull-up even if the previous page came back
                // empty. For example, after page 3 returns nothing, the next pull-up requests page
                // 4.
                pageIndex++;
                requestMessages();
            }
        });
        listView.setAdapter(newsAdapter);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Re-requests the current pageIndex, not page 1.
        requestMessages();
    }

    private void requestMessages() {
        mViewModel.getMessageList(pageIndex, pageSize, 0);
    }

    @Override
    public void observeData() {
        super.observeData();
        mViewModel.getMessageListBean().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                JSONObject jsonObj = null;
                MessageFindListVo vo = null;
                try {
                    // The reply is cast to String and parsed; text that is not valid JSON throws
                    // JSONException and takes the catch branch.
                    jsonObj = new JSONObject((String) o);
                    vo = new MessageFindListVo(jsonObj);

                    List notices = vo.getMessageList();
                    // An empty or missing page leaves the list unchanged, but the refresh still
                    // ends below.
                    if (notices != null && notices.size() > 0) {
                        messages.addAll(vo.getMessageList());
                        newsAdapter.notifyDataSetChanged();
                    }

                    hideLoading();
                    refreshList.onRefreshComplete();
                } catch (JSONException e) {
                    // Shows the error state and ends the refresh animation.
                    showLoadFailed();
                    refreshList.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }
}
