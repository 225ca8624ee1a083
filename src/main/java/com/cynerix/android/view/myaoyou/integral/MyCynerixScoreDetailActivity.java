/*
 * Hosts two tabs, point detail and point usage, each backed by its own fragment in one shared
 * container. onCreate reads the serialized bean passed by the caller. initData picks the starting
 * tab from the detail_tag extra, using 1 when the extra is absent. The first selection and every
 * tab tap go through updateTabs, which restyles the headers, and then showFragment. showFragment
 * opens one FragmentTransaction, hides every existing fragment, creates and adds the chosen
 * fragment if needed, shows it and commits. Each fragment receives the bean only when it is first
 * created.
 */
package com.cynerix.android.view.myaoyou.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.integral.IntegralDetailBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.integral.integralfragment.MyCynerixScoreDetailFragment;
import com.cynerix.android.view.myaoyou.integral.integralfragment.MyCynerixUseDetailFragment;

/**
 * 积分详情 使用积分详情
 */
public class MyCynerixScoreDetailActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private IntegralDetailBean detailBean;

    private ImageView backButton;//返回按钮

    //积分详情 使用详情 标题
    private TextView scoreTabText, useTabText;
    //积分详情 标题下方选中条
    private View scoreTabIndicator, useTabIndicator;
    private FrameLayout fragmentContainer;//fragment容器

    /**
     * Holds the transaction currently being built; hideFragments writes into it, so it is only
     * meaningful between beginTransaction and commit inside showFragment.
     */
    private FragmentTransaction fragmentTransaction;
    private MyCynerixScoreDetailFragment scoreDetailFragment;
    private MyCynerixUseDetailFragment useDetailFragment;

    private LinearLayout scoreTab, useTab;

    /**
     * Only queues hide operations on the freshly begun fragmentTransaction; nothing takes effect
     * until showFragment commits.
     */
    private void hideFragments() {
        if (scoreDetailFragment != null) {
            fragmentTransaction.hide(scoreDetailFragment);
        }
        if (useDetailFragment != null) {
            fragmentTransaction.hide(useDetailFragment);
        }
    }

    protected void initViews() {
        backButton = (ImageView) findViewById(ResourceIds2.scoreDetailBack);
        scoreTabText = (TextView) findViewById(ResourceIds2.scoreDetailTabText);
        scoreTabIndicator = findViewById(ResourceIds2.scoreDetailTabIndicator);
        useTabText = (TextView) findViewById(ResourceIds2.useDetailTabText);
        useTabIndicator = findViewById(ResourceIds2.useDetailTabIndicator);
        fragmentContainer = (FrameLayout) findViewById(ResourceIds2.scoreDetailContainer);
        scoreTab = findViewById(ResourceIds2.scoreDetailTab);
        useTab = findViewById(ResourceIds2.useDetailTab);
        backButton.setOnClickListener(this);
        scoreTab.setOnClickListener(this);
        useTab.setOnClickListener(this);
    }

    /**
     * Resets both tabs to the normal colour with hidden indicators first, then highlights the one
     * matching tag; any tag other than 1 or 2 leaves both unselected.
     */
    private void updateTabs(int tag) {
        scoreTabText.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextNormal));//取消选中颜色
        scoreTabIndicator.setVisibility(View.INVISIBLE);
        useTabText.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextNormal));
        useTabIndicator.setVisibility(View.INVISIBLE);
        if (tag == 1) {//点击的是积分详情
            scoreTabText.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextSelected));
            scoreTabIndicator.setVisibility(View.VISIBLE);
        } else if (tag == 2) {//点击的是使用详情
            useTabText.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextSelected));
            useTabIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void showFragment(int tag) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Picks up fragments the FragmentManager already holds under these tags, for example after
        // the activity is recreated, so they are reused instead of being added a second time.
        if (scoreDetailFragment == null) {
            scoreDetailFragment = (MyCynerixScoreDetailFragment) getSupportFragmentManager().findFragmentByTag("scoreDetail");
        }
        if (useDetailFragment == null) {
            useDetailFragment = (MyCynerixUseDetailFragment) getSupportFragmentManager().findFragmentByTag("useDetail");
        }
        hideFragments();
        if (tag == 1) {
            // Created and added only once; later switches just hide and show it, so it keeps the
            // bean it was given at creation.
            if (scoreDetailFragment == null) {
                scoreDetailFragment = MyCynerixScoreDetailFragment
                        .newInstance(detailBean);
                fragmentTransaction.add(ResourceIds2.scoreDetailContainer, scoreDetailFragment, "scoreDetail");
            }
            fragmentTransaction.show(scoreDetailFragment);
        } else if (tag == 2) {
            if (useDetailFragment == null) {
                useDetailFragment = MyCynerixUseDetailFragment
                        .newInstance(detailBean);
                fragmentTransaction.add(ResourceIds2.scoreDetailContainer, useDetailFragment, "useDetail");
            }
            fragmentTransaction.show(useDetailFragment);
        }
        // For a tag other than 1 or 2, the commit only hides both fragments and leaves the
        // container empty.
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {
        // Example: the use-detail tap on the integral screen puts 2, so the usage tab is
        // highlighted and MyCynerixUseDetailFragment is shown. With no extra, the point-detail tab
        // is used.
        int tag = getIntent().getIntExtra("detail_tag", 1);
        updateTabs(tag);
        showFragment(tag);
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == scoreTab) {
            updateTabs(1);
            showFragment(1);
        } else if (v == useTab) {
            updateTabs(2);
            showFragment(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityMyCynerixScoreDetail);
        baseTitleBar.setVisibility(View.GONE);
        // May be null when the caller had no data yet; the fragments then show their empty view.
        detailBean = (IntegralDetailBean) getIntent().getSerializableExtra("integralDetailBean");
        initPage();
    }
}
