/*
 * Entry screen for customer-service chat: it reads launch extras, resolves the sub-organization
 * id, starts the customer service, registers for push events and runs the account init request.
 * Only init code 1805 proceeds, either to the message-box chat, straight to a known workgroup's
 * chat, or to a background load of the workgroup list; any other code closes the screen. A single
 * loaded workgroup, or one whose id matches serviceID, opens directly; otherwise the list is shown
 * and a tap enters a group through onEnter. Every chat launch finishes this activity, and unread
 * message-box counts are refreshed on resume, on pushes and from the message-box task.
 */
package com.cynerix.android.view.common.chatcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.view.base.BaseActivity;
import com.jxccp.im.callback.JXEventListner;
import com.jxccp.im.chat.manager.JXEventNotifier;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.im.chat.mcs.entity.JXWorkgroup;
import com.jxccp.ui.AsyncTask;
import com.jxccp.ui.JXAccountHelper;
import com.jxccp.ui.JXUiHelper;
import com.jxccp.ui.service.JXCustomerService;
import com.jxccp.ui.service.JXMessageBoxService;
import com.jxccp.ui.view.JXChatUIActivity;
import com.jxccp.ui.view.JXLeaveMsgActivity;
import com.jxccp.ui.view.adapter.JXWorkGroupAdapter;

import java.util.List;

/**
 * 显示服务项列表
 */
public class InitActivity extends BaseActivity implements JXWorkGroupAdapter.OnEnterGroupListener,
        JXMessageBoxService.MessageBoxListener, JXEventListner {

    public static final String TAG = InitActivity.class.getSimpleName();

    /**
     * Compared against 32 in the init callback; 32 selects the message-box chat, any other value
     * the customer-service path.
     */
    private int chatType = 0;

    /**
     * The unread-count task now running; onResume replaces it and onDestroy detaches its listener
     * so a late result does not reach a destroyed activity.
     */
    private JXMessageBoxService currentMessageBoxService;

    private ListView groupListView;
    private ProgressBar loadingProgressBar;

    /**
     * Passed unchanged to the chat screen by requestCustomerService.
     */
    private String extendData;

    /**
     * Preferred workgroup id; it decides whether the cached workgroup is reused and which item of
     * a loaded list opens directly.
     */
    private String serviceID;
    private String chatTitlekey = null;
    private String suborgId;//子企业ID
    /**
     * When no cached workgroup exists, a non-null value here opens a chat with this id and skips
     * the list load.
     */
    private String chatkey = null;


    @Override
    public void bindViews() {
    }

    @Override
    public void findViews() {
    }

    public void onUpdate() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleBar.setVisibility(View.GONE);
        //获取传递的扩展数据
        extendData = getIntent().getStringExtra("jx_extend_data");
        setContentView(R.layout.activity_login);
        groupListView = (ListView) findViewById(R.id.lv_groups);
        loadingProgressBar = (ProgressBar) findViewById(R.id.pb_loading);

        // serviceID may be null or empty; both cases are treated as having no preferred workgroup.
        serviceID = getIntent().getStringExtra(Constants.CUSTOM_SERVICE_ID);

        chatTitlekey = getIntent().getStringExtra("EXTRA_CHAT_TITLE_KEY");
        //如果无法获取子企业ID,则从当前的appkey中分析出subOrgId
        suborgId = getIntent().getStringExtra("EXTRA_SUBORG_ID_KEY");
        chatkey = getIntent().getStringExtra("EXTRA_CHAT_KEY");

        // The sub-org id is taken from the app key up to its first '#', e.g. "org1#app" gives
        // "org1"; a key without '#' is used whole.
        if (TextUtils.isEmpty(suborgId)) {
            String appkey = JXImManager.getInstance().getAppKey();
            int i = appkey.indexOf("#");
            if (i > -1) {
                suborgId = appkey.substring(0, i);
            } else {
                suborgId = appkey;
            }
        }
        // Stored in the helper so the later isNeedRequest and getCustomerServices calls read the
        // same id.
        JXUiHelper.getInstance().setSuborgId(suborgId);

        //开启consumer
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), JXCustomerService.class);
        startService(intent);
        //用于接收消息推送事件
        JXImManager.Message.getInstance().registerEventListener(this);

        // The result callback is not assumed to be on the main thread, so its work is posted with
        // runOnUiThread before any view or activity call.
        JXAccountHelper.getInstance().initMcsRequest(getApplicationContext(), new JXAccountHelper.OnInitMcsRequestCallback() {

            @Override
            public void onInitMcsResult(final int code) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 1805 continues; 1013 and every other code close the screen.
                        if (code == 1805) {
                            if (chatType == 32) {//请求消息盒子接口
                                requestMessagebox(chatTitlekey);
                            } else {//请求客服接口
                                // Returns a workgroup when one is held for this sub-org, or null
                                // when the list must be requested.
                                JXWorkgroup customerService = JXImManager.McsUser.getInstance().isNeedRequest(JXUiHelper.getInstance().getSuborgId());
                                if (customerService == null) {
                                    if (chatkey == null) {
                                        fetchWorkgroupFromServer();
                                    } else {
                                        requestCustomerService(chatkey, chatTitlekey);
                                    }
                                } else {
                                    //判断是否是客服请求
                                    if (serviceID == null || serviceID.equals("")) {
                                        fetchWorkgroupFromServer();
                                    } else if (!serviceID.equals(customerService.getMcsId())) {
                                        fetchWorkgroupFromServer();
                                    } else {
                                        requestCustomerService(customerService.getMcsId(), customerService.getDisplayName());
                                    }
                                }
                            }
                        } else if (code == 1013) {
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the message-box chat (chat type 32) under the given title and finishes so this screen
     * does not stay behind it.
     */
    private void requestMessagebox(final String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(InitActivity.this, JXChatUIActivity.class);
                intent.putExtra("jx_chatType", 32);
                intent.putExtra("jx_skills_displayName", name);
                startActivity(intent);
                finish();

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        //刷新消息盒子未读数
        int count = JXUiHelper.getInstance().getMessageBoxUnreadCount();
        // Shows the last stored count at once, before the new task reports a fresh one.
        setUpBadgeUnread(count);
        synchronized (JXMessageBoxService.class) {
            if (currentMessageBoxService == null) {
                currentMessageBoxService = new JXMessageBoxService();
                currentMessageBoxService.setMessageBoxListener(this);
            } else {
                // The old task is detached before being cancelled so a result it still delivers
                // cannot reach this activity after a newer task has started.
                currentMessageBoxService.setMessageBoxListener(null);
                currentMessageBoxService.cancel(true);
                currentMessageBoxService = new JXMessageBoxService();
                currentMessageBoxService.setMessageBoxListener(this);
            }
            // A fresh task object is created each time because a task instance is executed only
            // once here.
            currentMessageBoxService.execute();
        }
    }

    /**
     * 请求业务信息
     */
    private void requestCustomerService(final String mcsId, final String chatTitle) {
        // Starts a chat with the given workgroup id and title, carrying the extend data, then
        // finishes this screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(InitActivity.this, JXChatUIActivity.class);
                intent.putExtra("jx_username", mcsId);
                intent.putExtra("jx_skills_displayName", chatTitle);
                //传递扩展数据
                intent.putExtra("jx_extend_data", extendData);

                startActivity(intent);
                finish();
            }
        });
    }

    private void fetchWorkgroupFromServer() {
        new AsyncTask<Void, Void, List<JXWorkgroup>>() {
            // Set when the server call throws, so a null result can tell a failure (screen closes)
            // from no data (screen stays).
            boolean hasException = false;

            @Override
            protected void onPreExecute() {
                loadingProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected List<JXWorkgroup> doInBackground(Void... params) {
                List<JXWorkgroup> currentWorkGroupList = null;
                try {
                    currentWorkGroupList = JXImManager.McsUser.getInstance().getCustomerServices(JXUiHelper.getInstance().getSuborgId());
                } catch (Exception e) {
                    e.printStackTrace();
                    hasException = true;
                }
                return currentWorkGroupList;
            }

            @Override
            protected void onPostExecute(List<JXWorkgroup> jxWorkgroups) {
                loadingProgressBar.setVisibility(View.GONE);
                // A null list without an exception leaves the screen open with the spinner hidden
                // and no list.
                if (jxWorkgroups != null) {
                    // Exactly one workgroup needs no choice, so its chat opens at once.
                    if (jxWorkgroups.size() == 1) {//如果只获取到一个可用的组，则直接进入该工作组
                        requestCustomerService(jxWorkgroups.get(0).getMcsId(), jxWorkgroups.get(0).getDisplayName());
                    } else {
                        if (serviceID != null && !serviceID.equals("")) {
                            boolean isfind = false;
                            int foundIndex = 0;
                            // The loop does not stop at a match, so with duplicate ids the last
                            // matching index is used.
                            for (int i = 0; i < jxWorkgroups.size(); i++) {
                                if (jxWorkgroups.get(i).getMcsId().equals(serviceID)) {
                                    foundIndex = i;
                                    isfind = true;
                                }
                            }
                            // A match opens its chat; the adapter below is still attached to the
                            // list view.
                            if (isfind) {
                                requestCustomerService(jxWorkgroups.get(foundIndex).getMcsId(), jxWorkgroups.get(foundIndex).getDisplayName());
                            }
                        }
                        // The list lets the user pick; a tap arrives in onEnter through the
                        // listener set next.
                        JXWorkGroupAdapter workGroupAdapter = new JXWorkGroupAdapter(InitActivity.this, jxWorkgroups);
                        workGroupAdapter.setOnEnterGroupListener(InitActivity.this);
                        groupListView.setAdapter(workGroupAdapter);
                    }
                } else {
                    //如果拉取出错则关闭页面
                    if (hasException) {
                        finish();
                    }
                }
            }
        }.execute();
    }

    /**
     * Called by the adapter when a workgroup is tapped; opens its chat.
     */
    @Override
    public void onEnter(String workCode, String skillsName) {
        requestCustomerService(workCode, skillsName);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the message-box chat and copies the title, content, path, url and resource id
            // extras from this screen's launch intent; a missing resource id is passed as 0.
            case R.id.iv_badge://查看消息盒子
                Intent chatIntent = new Intent();
                chatIntent.setClass(this, JXChatUIActivity.class);
                chatIntent.putExtra("jx_chatType", 32);
                chatIntent.putExtra("jx_skills_displayName", getString(R.string.message_center));
                chatIntent.putExtra(Constants.CUSTOM_SERVICE_TITLE, getIntent().getStringExtra(Constants.CUSTOM_SERVICE_TITLE));
                chatIntent.putExtra(Constants.CUSTOM_SERVICE_CONTENT, getIntent().getStringExtra(Constants.CUSTOM_SERVICE_CONTENT));
                chatIntent.putExtra(Constants.CUSTOM_SERVICE_PATH, getIntent().getStringExtra(Constants.CUSTOM_SERVICE_PATH));
                chatIntent.putExtra(Constants.CUSTOM_SERVICE_RESID, getIntent().getIntExtra(Constants.CUSTOM_SERVICE_RESID, 0));
                chatIntent.putExtra(Constants.CUSTOM_SERVICE_URL, getIntent().getStringExtra(Constants.CUSTOM_SERVICE_URL));
                startActivity(chatIntent);
                break;

            case R.id.iv_right:
                // Opens the leave-message screen with an empty skill id.
                startActivity(new Intent(this, JXLeaveMsgActivity.class).putExtra("skillId", ""));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The task may still be running; clearing its listener stops its callback from touching
        // this activity.
        if (currentMessageBoxService != null) {
            currentMessageBoxService.setMessageBoxListener(null);
        }
        JXImManager.Message.getInstance().removeEventListener(this);
        super.onDestroy();
        // Cancels the init request so its callback does not run after the activity is destroyed.
        JXAccountHelper.getInstance().cancelTask();
    }

    /**
     * 消息盒子请求回调
     *
     * @param count 未读消息数
     */
    @Override
    public void onGetMessageCount(int count) {
        // Saved in the helper so onResume and push events can redraw the badge from the stored
        // count without a new request.
        JXUiHelper.getInstance().setMessageBoxUnreadCount(count);
        setUpBadgeUnread(count);
    }

    /**
     * 设置未读消息数量（当前为空实现）
     *
     * @param count 未读消息数
     */
    private void setUpBadgeUnread(int count) {

    }


    @Override
    public void onEvent(JXEventNotifier event) {
        JXEventNotifier.Event eventType = event.getEvent();
        // Only message pushes refresh the badge; the stored count is read on the main thread
        // before redrawing.
        if (eventType == JXEventNotifier.Event.MESSAGE_PUSH) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int count = JXUiHelper.getInstance().getMessageBoxUnreadCount();
                    setUpBadgeUnread(count);
                }
            });
        }
    }
}
