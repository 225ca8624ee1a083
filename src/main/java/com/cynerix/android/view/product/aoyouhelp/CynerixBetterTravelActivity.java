/*
 * Shows a paged, pull-to-refresh list of travel terms, flattening each term into one row per item,
 * and opens a tapped row's url in a web view. bindViews wires the pull gestures and the controller
 * callback, then requests 10 terms from cursor 0, or closes the screen when offline. Pull-down
 * resets index to 1 and asks for the first page again, while pull-up raises index and asks for 10
 * more after the last term seen. In onReceived, the shared index decides whether a result replaces
 * the list or is appended to it, and getBetterTravels keeps mLastTearmModelVo on the last term it
 * converted, which supplies the next cursor.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangTermsResultReceivedCallback;
import com.cynerix.android.controller.imp.aoyouhelp.AYBangControllerImp;
import com.cynerix.android.model.adapter.aoyouhelp.CynerixBetterTravelAdapter;
import com.cynerix.android.model.aoyouhelp.TearmModelVo;
import com.cynerix.android.model.aoyouhelp.TermItemModelVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.overseapay.OspWebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CynerixBetterTravelActivity extends BaseActivity {
    /*对象*/
    private AYBangControllerImp aYBangControllerImp;
    /*数据*/
    private TearmModelVo mLastTearmModelVo = null;
    /**
     * A value of 1 means the next result replaces the list, and any larger value means it is
     * appended. It is never sent in a request.
     */
    private int index = 1;//分页标志
    /*控件*/
    private PullToRefreshListView pullListView;
    private ListView listView;
    private View footer;

    /**
     * Raw terms shown so far, replaced by a first-page result and extended by later ones.
     */
    List<TearmModelVo> modelVos;
    CynerixBetterTravelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        setContentView(R.layout.ayh_activity_aoyoubettertravel);

        aYBangControllerImp = new AYBangControllerImp(this);
        showLoadingView();
        init();
    }

    @Override
    public void findViews() {
        baseTitleText.setText(getResources().getString(R.string.aoyoub_bettertravel));
        baseTitleBackLayout.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		NBSEventTrace.onClickEvent(v);
        		onGoBack(v);
        	}
		});

        pullListView = (PullToRefreshListView) findViewById(R.id.list_view);
        listView = pullListView.getRefreshableView();
        footer = View.inflate(this, R.layout.discount_footer, null);
    }

    @Override
    public void bindViews() {
        // BOTH enables pull-down for refresh and pull-up for loading more on the same list.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                updateAction();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                searchMoreAction();
            }
        });
        aYBangControllerImp
                .setOnAYBangTermsResultReceivedCallback(new OnAYBangTermsResultReceivedCallback() {

                    @Override
                    public void onReceived(List<TearmModelVo> result) {
                        if (result != null) {
                            // Branches on the index set by the request issued last. An empty list
                            // matches neither branch, so the current rows stay, but the spinner
                            // and the refresh indicator still close below.
                            if (result.size() != 0 && index != 1) {
                                modelVos.addAll(result);
                                // Appended rows go through getBetterTravels, which also moves
                                // mLastTearmModelVo to the last term of this page.
                                adapter.getModelVosList().addAll(getBetterTravels(result));
                                adapter.notifyDataSetChanged();
                            } else if (result.size() != 0 && index == 1) {
                                // A first page gets a fresh adapter instead of clearing the old
                                // one.
                                modelVos = result;
                                initTermsListview(modelVos);
                            }
                        }
                        if(loadingView != null){
                			loadingView.dismiss();
                		}
                        // Runs for every result, including null and empty ones, so the pull
                        // indicator always stops.
                        pullListView.onRefreshComplete();
                    }

                });
        // When offline, no request is made: the spinner closes and the screen finishes after a
        // toast.
        if (CynerixBangActivity.isNetworkConnected(this)) {
            aYBangControllerImp.getAYBangTerms(10, 0);
        }else{
        	if(loadingView != null){
    			loadingView.dismiss();
    		}
        	Toast.makeText(this, "网络连接错误", Toast.LENGTH_SHORT).show();
        	finish();
        }
    }

    /**
     * 初始化列表
     */
    protected void initTermsListview(List<TearmModelVo> modelVos) {
        adapter = new CynerixBetterTravelAdapter(this, 0, getBetterTravels(modelVos), true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// The item is read through parent's adapter rather than the field, so the position
            	// still maps to the right row if the list view wraps the adapter with header
            	// views.
            	BetterTravelBean bean = (BetterTravelBean) (parent.getAdapter().getItem(position));
            	
            	Intent intent = new Intent(CynerixBetterTravelActivity.this, OspWebViewActivity.class);
            	intent.putExtra("title", "更好的旅行");
            	intent.putExtra("url", bean.getUrl());
            	startActivity(intent);
            }
        });
    }

    /**
     * 包装数据
     */
    private List<BetterTravelBean> getBetterTravels(List<TearmModelVo> modelVos) {
        List<BetterTravelBean> mlist = new ArrayList<BetterTravelBean>();
        BetterTravelBean bean;

        // Example: term "12" with 3 items, then term "11" with 2 items, gives 5 rows. Rows 0 and 3
        // are flagged visible as the first row of their term, and mLastTearmModelVo ends on term
        // "11". Null terms and null items produce no rows.
        for (int i = 0; i < modelVos.size(); i++) {
        	TearmModelVo tearmModelVo = modelVos.get(i);
            if (tearmModelVo != null) {
                mLastTearmModelVo = tearmModelVo;

                // getItemList() must return a non-null list for every non-null term.
                for (int j = 0; j < tearmModelVo.getItemList().size(); j++) {
                	TermItemModelVo termItemModelVo = tearmModelVo.getItemList().get(j);
                    if (termItemModelVo != null) {
                    	bean = new BetterTravelBean();
                    	bean.setTermNumber(tearmModelVo.getTermNumber());
                    	bean.setMainTitle(tearmModelVo.getTitle());
                    	bean.setTitle(termItemModelVo.getTitle());
                    	bean.setPicUrl(termItemModelVo.getPicUrl());
                    	bean.setUrl(termItemModelVo.getUrl());
                    	bean.setIntro(termItemModelVo.getIntro());
                    	
                    	if (j == 0) {
                    		bean.setVisibilty(true);
                    	}
                    	
                    	mlist.add(bean);
                    }
                }
            }
        }

        return mlist;
    }

    /**
     * 请求更多操作
     */
    protected void searchMoreAction() {
        int lastNumber = 0;
        if (mLastTearmModelVo != null) {
            // index rises only when a cursor exists. With no term seen yet, the request below is
            // the same (10, 0) first-page call, and its result replaces the list.
            index++;

            // Term numbers must parse as decimal integers, because Integer.valueOf throws
            // NumberFormatException otherwise. In the example above, the request becomes
            // getAYBangTerms(10, 11).
            lastNumber = Integer.valueOf(mLastTearmModelVo.getTermNumber());
        }

        aYBangControllerImp.getAYBangTerms(10, lastNumber);
    }

    /**
     * 刷新操作
     */
    protected void updateAction() {
        // Set before the request so the callback treats the answer as a new first page.
        index = 1;
        // The refresh request passes 0, the same cursor the initial load uses, so both
        // first-page requests match.
        aYBangControllerImp.getAYBangTerms(10, 0);
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the memory cache of the shared ImageLoader singleton, which affects every screen
        // using it, not only this one.
        ImageLoader.getInstance().clearMemoryCache();
    }

    protected void onPause() {
        super.onPause();
        //统计中添加
        MobclickAgent.onPageEnd("更好的旅行");
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        //统计中添加
        MobclickAgent.onPageStart("更好的旅行");
        MobclickAgent.onResume(this);
    }

}
