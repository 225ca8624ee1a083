/*
 * Shows flash-sale products as one tab per channel over a ViewPager, with a sort drop-down and a
 * full-screen filter popup that narrow the product query. loadChannelTabs fetches the channel
 * list, builds one fragment per channel in the same order, and hands the current fragment a
 * QiangProductFilterSearchConditionVo through onConditionChanged. The chosen sort code is kept in
 * PreferenceStore under "qiang_sort_type", and applySearchParams copies it into the condition
 * before each product query. In the filter popup, each tap edits the static searchCondition,
 * loadFilterList sends it to the server, and collectSelectedFilters and buildFilterViews rebuild
 * the condition and the views from the reply. Confirming the popup runs a product query with those
 * filters. Closing it any other way goes through refreshSearch. The condition, channel id and
 * filter flags are static fields, so every instance of this activity reads and writes the same
 * values.
 */
package com.cynerix.android.view.qiang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.AnimationStyles;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ArrayIds;
import com.cynerix.android.ColorIds;
import com.cynerix.android.DimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.StringIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.common.contract.QiangSortTypeEnum;
import com.cynerix.android.model.adapter.qiang.QiangProductSortAdapter;
import com.cynerix.android.model.qiang.QiangProductFilterDestCityVo;
import com.cynerix.android.model.qiang.QiangProductFilterDestInterFlagVo;
import com.cynerix.android.model.qiang.QiangProductFilterItemVo;
import com.cynerix.android.model.qiang.QiangProductFilterListVo;
import com.cynerix.android.model.qiang.QiangProductFilterSearchConditionVo;
import com.cynerix.android.model.qiang.QiangProductSortVo;
import com.cynerix.android.model.qiang.QiangProductTabListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.widget.MyListView;
import com.google.android.material.tabs.TabLayout;
import api.ProductFilterApi;
import callback.ResultCallback;
import app.common.PreferenceStore;
import app.links.AppUtils;
import app.grid.select.CollapsibleSection;
import app.grid.select.SelectableItem;
import app.grid.select.SelectionListener;
import popup.HighlightPopup;
import weldetec.FilterPagerAdapter;
import weldetec.SearchConditionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购主界面
 */
public class QiangMainActivity extends BaseActivity<HomeViewModel> {

    /**
     * 频道ID
     */
    private static int currentChannelId;

    /**
     * 查询条件
     */
    private static QiangProductFilterSearchConditionVo searchCondition;

    /**
     * 查询条条件-频道
     */
    private static QiangProductFilterSearchConditionVo tabSearchCondition;

    /**
     * 分页大小
     */
    private static int pageSize = 10;

    /**
     * 当前页
     */
    private static int pageIndex = 1;

    /**
     * 筛选过
     */
    private static boolean filterApplied = false;

    /**
     * 操作筛选框的确定按钮
     */
    private static boolean filterConfirmed = false;

    /**
     * 分类标题
     */
    private TabLayout tabLayout;

    /**
     * 商品列表
     */
    private ViewPager viewPager;

    /**
     * 侧滑Fragment
     */
    private List fragments;

    /**
     * 当前频道页
     */
    private SearchConditionListener currentFragment;

    /**
     * 频道list
     */
    private List tabList;

    /**
     * 红点
     */
    private MessageRedPointView topRedPoint;

    private RelativeLayout maskLayout;

    /**
     * 半透明上极 侧滑时出现
     */
    private RelativeLayout filterMask;

    /**
     * 排序按钮
     */
    private LinearLayout sortLayout;

    /**
     * 筛选按钮
     */
    private LinearLayout filterLayout;

    /**
     * 排序方式
     */
    private String[] sortNames;

    /**
     * 排序ID
     */
    private int[] sortIds;

    /**
     * 排序箭头
     */
    private ImageView sortArrow;

    /**
     * 半透明上极 排序时出现
     */
    private LinearLayout sortMask;

    /**
     * View the sort popup drops down beneath in showSortPopup.
     */
    private LinearLayout sortAnchor;

    /**
     * Label for the current sort; selectSortById fills it from sortNames.
     */
    private TextView sortText;

    /**
     * One slot shared by the sort popup and the filter popup. showFilterPopup dismisses and clears
     * whatever it holds before building its own popup, and dismissFilterPopup sets it back to
     * null.
     */
    private PopupWindow popupWindow;

    /**
     * 筛选框锚点
     */
    private View anchorView;

    /**
     * 排序选择器
     */
    private MyListView sortListView;

    /**
     * 排序条目
     */
    private List sortItems;

    /**
     * 排序适配器
     */
    private QiangProductSortAdapter sortAdapter;

    /**
     * Column inside the filter popup. buildFilterViews empties it and then adds one
     * CollapsibleSection per filter group, plus hidden sections for destination cities.
     */
    private LinearLayout filterContainer;

    /**
     * Shown when the filter-list request fails; tapping it hides it again and repeats
     * loadFilterList.
     */
    private LinearLayout errorLayout;

    /**
     * Reset button in the filter popup; clears every filter except the channel and reloads the
     * options.
     */
    private TextView resetButton;

    /**
     * Confirm button in the filter popup; applies the selections to the product list.
     */
    private TextView confirmButton;

    /**
     * Content view of the filter popup, inflated again on each showFilterPopup call.
     */
    private View popupContent;

    private ImageView closeButton;

    /**
     * Set to true when the filter popup opens and back to false in dismissFilterPopup.
     */
    private boolean popupShowing = false;

    /**
     * Entry in the header menu whose click calls finishWithAnim on cityHelper.
     */
    private LinearLayout serviceLayout;

    /**
     * Header menu entry that opens HomeActivity.
     */
    private LinearLayout homeLayout;

    /**
     * 更多菜单视图
     */
    private View headerView;

    /**
     * Red point inside the header menu; it loads its message state each time the menu opens.
     */
    private MessageRedPointView messageRedPoint;

    /**
     * Drop-down built around headerView and toggled by the more button.
     */
    private HighlightPopup headerPopup;

    /**
     * Filter icon; updateFilterButtonState switches its image between the selected and unselected
     * drawables.
     */
    private ImageView filterIcon;

    /**
     * Filter label; updateFilterButtonState switches its colour together with filterIcon.
     */
    private TextView filterText;

    /**
     * 副标题
     */
    private TextView subtitleText;

    /**
     * 返回
     */
    private ImageView backIcon;

    /**
     * 偏好设置
     */
    private PreferenceStore preferences;

    /**
     * Used only by the service entry, which calls finishWithAnim on it.
     */
    private AppUtils cityHelper = new AppUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_qiang_main);
        // The base title bar is hidden because this screen uses its own toolbar, which bindViews
        // sets as the action bar.
        baseTitleBar.setVisibility(View.GONE);

        // 用户选中的排序规则
        preferences = new PreferenceStore(this);
        // Resets the stored sort to Default on every create, so the sort label and the first
        // product query start from Default rather than from a choice saved by an earlier visit.
        // filterApplied is static and is cleared for the same reason.
        preferences.saveInt("qiang_sort_type", QiangSortTypeEnum.Default.getCode());
        filterApplied = false;

        initActivity();
        // Inflated with no parent because it becomes the content of headerPopup, not part of this
        // layout.
        headerView = getLayoutInflater().inflate(LayoutIds.layout_qiang_header, null);
        messageRedPoint = headerView.findViewById(ViewIds.header_message_red_point);
        serviceLayout = headerView.findViewById(ViewIds.ll_service);
        homeLayout = headerView.findViewById(ViewIds.ll_home);  // 首页

        // 计算弹出菜单的宽度
        headerView.measure(0, 0);

        // Normal and pressed colours are both white, so pressed rows show no change of colour.
        headerPopup = new HighlightPopup((ViewGroup) headerView);
        headerPopup.setNormalColor(getResources().getColor(ColorIds.color_white));
        headerPopup.setPressedColor(getResources().getColor(ColorIds.color_white));
        final float offsetx = getResources().getDimensionPixelOffset(DimenIds.popup_offset_x);
        final float offsety = getResources().getDimensionPixelOffset(DimenIds.popup_offset_y);
        final float popLayoutWidth = headerView.getMeasuredWidth();
        // The x offset passed to showDropDown is anchor width + offsetx - menu width. For example,
        // a 48 px anchor, an 8 px offsetx and a 300 px menu give -244. The float sum is cast to
        // int, which truncates it.
        final View anchor = findViewById(ViewIds.iv_more);

        // 更多按钮点击事件
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the more button closes the open menu instead of opening it
                // again.
                if (headerPopup.isShowing()) {
                    headerPopup.dismiss();
                } else {
                    // 消息提醒
                    messageRedPoint.loadTopMessage();
                    // 显示弹框
                    headerPopup.showDropDown(anchor, (int) (anchor.getWidth() + offsetx - popLayoutWidth), (int) offsety);
                }
            }
        });

        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityHelper.finishWithAnim(QiangMainActivity.this);
            }
        });

        // 首页事件
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HomeActivity with the extra "my_home" set to 2; this activity is not
                // finished and stays on the back stack.
                Intent intent = new Intent(QiangMainActivity.this, HomeActivity.class);
                intent.putExtra("my_home", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the views that initData, the sort popup and the filter popup use, so it has to run
     * before any of them.
     */
    @Override
    public void bindViews() {
        topRedPoint = (MessageRedPointView) findViewById(ViewIds.top_red_point);
        maskLayout = (RelativeLayout) findViewById(ViewIds.rl_m);
        sortLayout = (LinearLayout) findViewById(ViewIds.sort_layout);
        filterLayout = (LinearLayout) findViewById(ViewIds.rl_filter_layout);
        sortArrow = (ImageView) findViewById(ViewIds.sort_arrow);
        sortMask = (LinearLayout) findViewById(ViewIds.sort_mask);
        sortAnchor = (LinearLayout) findViewById(ViewIds.sort_location);
        sortText = (TextView) findViewById(ViewIds.sort_name);
        anchorView = findViewById(ViewIds.sort_anchor);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar_tab);
        // The tab toolbar becomes the action bar, in place of the base title bar hidden in
        // onCreate.
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(ViewIds.viewpager);
        tabLayout = (TabLayout) findViewById(ViewIds.tab);
        filterIcon = (ImageView) findViewById(ViewIds.iv_l_filter);
        filterText = (TextView) findViewById(ViewIds.tv_filter_text);
        subtitleText = (TextView) findViewById(ViewIds.toolbar_title);
        backIcon = (ImageView) findViewById(ViewIds.iv_back);
    }

    /**
     * sortNames and sortIds are parallel arrays: selectSortById and initSortList pair them by
     * index, so entry i of qiang_sort_name must name the i-th of the six codes. initSortList reads
     * sortIds[i] for each name, so the string array must not have more than six entries. The sort
     * and filter click handlers do nothing until loadChannelTabs has received a non-empty channel
     * list.
     */
    @Override
    public void initData() {
        // 排序条件
        sortNames = CynerixApplication.getMContext().getResources().getStringArray(ArrayIds.qiang_sort_name);
        // 排序类型
        sortIds = new int[]{
                QiangSortTypeEnum.Default.getCode(), QiangSortTypeEnum.NewDate.getCode(),
                QiangSortTypeEnum.PriceFromLowToHigh.getCode(), QiangSortTypeEnum.PriceFromHighToLow.getCode(),
                QiangSortTypeEnum.DiscountFromLowToHigh.getCode(), QiangSortTypeEnum.DiscountFromHighToLow.getCode()};

        // 查询消息红点
        topRedPoint.loadTopMessage();
        // 选中保存的状态
        selectSortById(preferences.getIntSafe("qiang_sort_type", QiangSortTypeEnum.Default.getCode()));
        // 初始化频道列表
        initChannelTabs();
        // 排序点击事件
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tabList is non-null only after a non-empty channel reply, and that same callback
                // creates searchCondition. The item-click handler of the sort list dereferences
                // searchCondition, so this check guards it.
                if (tabList != null) {
                    // The arrow flips up while the popup is open; the popup's OnDismissListener
                    // flips it back down.
                    sortArrow.setImageResource(DrawableIds.ic_sort_up);
                    showSortPopup();
                }
            }
        });

        // 筛选
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the sort button: the filter popup needs channels and a search
                // condition to exist.
                if (tabList != null) {
                    showFilterPopup();
                }
            }
        });

        // 返回按钮
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 排序显示框
     */
    public void showSortPopup() {
        // The list is rebuilt every time the popup opens, so the selected row always reflects the
        // stored sort.
        final View contentView = View.inflate(this, LayoutIds.popuplayout_sort_list, null);
        contentView.measure(0, 0);
        // 排序视图的宽度
        int width = contentView.getMeasuredWidth();
        // 排序视图的高度
        int height = contentView.getMeasuredHeight();

        // lv_sort是排序视图中用listview展示的列表
        sortListView = (MyListView) contentView.findViewById(ViewIds.lv_sort);
        // Must follow the assignment of sortListView, because initSortList sets the adapter and
        // the click listener on it.
        initSortList();
        // The dimming mask stays visible until the popup's OnDismissListener hides it.
        sortMask.setVisibility(View.VISIBLE);
        // The popup is focusable; together with the empty BitmapDrawable background set next, a
        // touch outside the popup or the back key dismisses it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup spans the full width and drops down directly below sortAnchor.
        popupWindow.showAsDropDown(sortAnchor);
        popupWindow.update();
        // PopupWindow的隐藏事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every close, whether a row was picked or the user touched outside, so
                // the arrow and the mask are always restored.
                sortArrow.setImageResource(DrawableIds.ic_sort_down);
                sortMask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 刷新当前频道的商品列表
     */
    public void refreshProductList() {
        // Returns early before the channel list has loaded, because fragments and tabList do not
        // exist yet.
        if (tabList == null) {
            return;
        }
        // Finds the tab whose key equals currentChannelId and falls back to index 0 when none
        // matches. For example, keys [5, 8, 12] with currentChannelId 8 give index 1. fragments
        // has the same order as tabList, so that index selects the matching fragment.
        int _c = 0;
        for (int i = 0; i < tabList.size(); i++) {
            if (((QiangProductFilterItemVo) tabList.get(i)).getKey() == currentChannelId) {
                _c = i;
                break;
            }
        }
        // 查询商品--true
        applySearchParams();
        // 当前显示的填充页
        currentFragment = (SearchConditionListener) fragments.get(_c);
        // 传递查询条件
        currentFragment.onConditionChanged(searchCondition);
    }

    /**
     * 排序方式初始化列表
     */
    private void initSortList() {
        // A new list is built on each call. The selected flag is set on the row whose index i
        // equals the stored value _s.
        sortItems = new ArrayList<>(); // 排序列表
        // 选中的状态
        int _s = preferences.getIntSafe("qiang_sort_type", QiangSortTypeEnum.Default.getCode());
        for (int i = 0; i < sortNames.length; i++) {
            QiangProductSortVo itemData = new QiangProductSortVo();
            itemData.setSortName(sortNames[i]);
            itemData.setSortId(sortIds[i]);
            // 激活选中状态
            if (i == _s) {
                itemData.setSelect(true);
            } else {
                itemData.setSelect(false);
            }
            sortItems.add(itemData);
        }
        // 聚合适配器
        sortAdapter = new QiangProductSortAdapter(this, sortItems);
        sortListView.setAdapter(sortAdapter);
        // Picking a row saves its sort code, updates the label, runs a new product query and
        // closes the popup, which restores the arrow.
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QiangProductSortVo _m = (QiangProductSortVo) sortListView.getItemAtPosition(position);
                preferences.saveInt("qiang_sort_type", _m.getSortId());
                selectSortById(_m.getSortId());
                // refreshProductList reads the sort from the preference again through
                // applySearchParams, so saving the code first keeps both writes the same.
                searchCondition.setSortType(_m.getSortId());
                // 查询商品--true
                refreshProductList();
                // The null check guards against popupWindow having been cleared by showFilterPopup
                // or dismissFilterPopup.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 初始化频道
     */
    private void initChannelTabs() {
        // 查询频道不需要-商品
        loadChannelTabs();
    }

    /**
     * 查询频道
     */
    private void loadChannelTabs() {
        // 查询条条件-频道
        tabSearchCondition = new QiangProductFilterSearchConditionVo();
        // 当前频道ID
        tabSearchCondition.setChannelId(currentChannelId);
        // 查询商品--false
        tabSearchCondition.setGetProduct(false);
        // 查询数据
        new ProductFilterApi().getProductTabList(this, tabSearchCondition, new ResultCallback() {
            // The channel query sends getProduct false together with the static currentChannelId,
            // which is still 0 on first use or keeps the channel left by an earlier instance.
            @Override
            public void callback(Object result) {
                QiangProductTabListVo channelStatus = (QiangProductTabListVo) result;
                // tabList is reset to null first. When the reply is empty or null it stays null,
                // so the sort button, the filter button and refreshProductList all stay inert.
                tabList = null;
                fragments = new ArrayList();
                if (channelStatus != null && channelStatus.getChannelList() != null && channelStatus.getChannelList().size() > 0) {
                    tabList = channelStatus.getChannelList();
                    // One fragment is created per channel in reply order, and its tab text is the
                    // channel's val. The first channel becomes the current one and gets
                    // QiangProductFragment; every later channel gets QiangProductFragmentAlt.
                    for (int i = 0; i < tabList.size(); i++) {
                        if (i == 0) {
                            currentChannelId = ((QiangProductFilterItemVo)tabList.get(i)).getKey();
                            fragments.add(new QiangProductFragment());
                        } else {
                            fragments.add(new QiangProductFragmentAlt());
                        }
                        // 添加频道tab
                        tabLayout.addTab(tabLayout.newTab().setText(channelStatus.getChannelList().get(i).getVal()));
                    }

                    // pager滚动监听
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // 排序规则恢复默认
                            preferences.saveInt("qiang_sort_type", QiangSortTypeEnum.Default.getCode());
                            filterApplied = false;
                            // currentChannelId has to be set before applySearchParams, because
                            // that method copies it into the new condition.
                            currentChannelId = ((QiangProductFilterItemVo)tabList.get(i)).getKey();
                            searchCondition = new QiangProductFilterSearchConditionVo();
                            applySearchParams();
                            // The button state is computed from a fresh condition, and
                            // filterApplied is set from that result.
                            updateFilterButtonState();
                            selectSortById(QiangSortTypeEnum.Default.getCode());
                            currentFragment = (SearchConditionListener) fragments.get(i);
                            currentFragment.onConditionChanged(searchCondition);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

                    // viewpager加载adapter
                    FilterPagerAdapter ad = new FilterPagerAdapter(getSupportFragmentManager(), fragments, tabList);
                    viewPager.setAdapter(ad);
                    // TabLayout加载viewpager
                    tabLayout.setupWithViewPager(viewPager);
                    tabLayout.setTabsFromPagerAdapter(ad);
                    // MODE_FIXED shares the bar width among all tabs instead of letting them
                    // scroll.
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);

                    // 查询条条件--查询商品
                    searchCondition = new QiangProductFilterSearchConditionVo();
                    applySearchParams();
                    // 当前显示的填充页
                    currentFragment = (SearchConditionListener) fragments.get(0);
                    // 传递查询条件
                    currentFragment.onConditionChanged(searchCondition);
                }
            }
        });
    }

    /**
     * 根据排序id选中排序
     *
     * @param sortId 排序id
     */
    private void selectSortById(int sortId) {
        // Linear search over sortIds. When no code matches, the loop ends and the label keeps its
        // old text.
        for (int i = 0; i < sortIds.length; i++) {
            if (sortIds[i] == sortId) {
                String _s = sortNames[i];
                sortText.setText(_s);
                break;
            }
        }
    }

    /**
     * 更新过滤按钮的状态
     */
    private void updateFilterButtonState() {
        // The method sets the static filterApplied flag and the button style together;
        // refreshSearch later reads the flag.
        if (hasSelectedFilter()) {
            filterApplied = true;
            filterText.setTextColor(getResources().getColor(ColorIds.filter_text_selected));
            filterIcon.setImageResource(DrawableIds.ic_l_filter_h);
        } else {
            filterApplied = false;
            filterText.setTextColor(getResources().getColor(ColorIds.filter_text_normal));
            filterIcon.setImageResource(DrawableIds.ic_l_filter_no);
        }
    }

    /**
     * 有无筛选项
     * @return true-选中 false-无选中
     */
    private boolean hasSelectedFilter() {
        // Returns true only when at least one of the five filter lists is non-null and non-empty.
        // Channel, sort and paging never count, and a null condition yields false.
        if (searchCondition != null) {
            return (searchCondition.getDepartCityId() != null && searchCondition.getDepartCityId().size() != 0) ||
                    (searchCondition.getInterFlag() != null && searchCondition.getInterFlag().size() != 0) ||
                    (searchCondition.getDestCityId() != null && searchCondition.getDestCityId().size() != 0) ||
                    (searchCondition.getDepartDate() != null && searchCondition.getDepartDate().size() != 0) ||
                    (searchCondition.getProductType() != null && searchCondition.getProductType().size() != 0);
        }
        return false;
    }

    /**
    * @Description 初始化查询参数-查询商品
    */
    private void applySearchParams() {
        // 站点
        searchCondition.setSiteCityID(AppUtils.getSubStationId(this));
        // 触发商品查询
        searchCondition.setGetProduct(true);
        // 默认设置查询的频道
        searchCondition.setChannelId(currentChannelId);
        // 默认设置分页大小
        searchCondition.setPageSize(pageSize);
        // 默认设置当前页
        searchCondition.setPageIndex(pageIndex);
        // 用户选中的排序规则
        searchCondition.setSortType(preferences.getIntSafe("qiang_sort_type", QiangSortTypeEnum.Default.getCode()));
    }

    /**
     * Sets the opacity of the whole activity window from 0.0 (transparent) to 1.0 (opaque).
     */
    @Override
    public void setWindowAlpha(float bgAlpha) {
        // setAttributes has to be called again with the changed copy, or the new alpha never
        // reaches the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    public void showFilterPopup() {
        // Dismissing here fires the old popup's own OnDismissListener: the sort popup restores its
        // arrow, and the filter popup may run refreshSearch.
        if (popupWindow != null) { // 关闭popup避免创建新的popup实例
            popupWindow.dismiss();
            popupWindow = null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new popup view is inflated each time, so every field bound below refers to the current
        // popup.
        popupContent = layoutInflater.inflate(LayoutIds.popuplayout_qiang_filter_list, null);

        filterContainer = popupContent.findViewById(ViewIds.filter_container);
        closeButton = popupContent.findViewById(ViewIds.iv_close);
        resetButton = popupContent.findViewById(ViewIds.tv_reset);
        confirmButton = popupContent.findViewById(ViewIds.tv_confirm);
        errorLayout = popupContent.findViewById(ViewIds.ll_no_data);
        // Tapping the translucent area beside the filter panel closes the popup like the close
        // button does.
        filterMask = (RelativeLayout) popupContent.findViewById(ViewIds.rl_filter_mask);

        // 点击事件
        filterMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFilterPopup();
            }
        });
        // 关闭
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFilterPopup();
            }
        });

        // 重置
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selections but keeps the popup open, with the options reloaded.
                resetSearchCondition();
            }
        });

        // 确认
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before dismissFilterPopup, because dismissing fires the
                // OnDismissListener, which skips refreshSearch only when this flag is true.
                // Afterwards the button state is updated and the list is queried again with the
                // chosen filters.
                filterConfirmed = true;
                dismissFilterPopup();
                updateFilterButtonState();
                refreshProductList();
            }
        });

        // The block above has just cleared popupWindow, so this branch runs on every call.
        if (popupWindow == null) {
            // Starts each popup session unconfirmed, so closing without the confirm button falls
            // through to refreshSearch.
            filterConfirmed = false;
            // The popup fills the screen and takes focus.
            popupWindow = new PopupWindow(popupContent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            // 键盘自动关闭 off
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        InputMethodManager inputMethodManager = (InputMethodManager) QiangMainActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        Activity acBase = (Activity) popupWindow.getContentView().getContext();
                    }
                    return false;
                }
            });
            // 使其聚焦--点击back键消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow外部区域是否可触摸--点击外面的控件也可以使得PopUpWindow dimiss
            popupWindow.setOutsideTouchable(true);
            // 设置该PopupWindow的动画
            popupWindow.setAnimationStyle(AnimationStyles.filter_popup_anim);
            // 显示popupWindow--中间位置
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            // Closing by the mask, the close button, an outside touch or the back key leaves
            // filterConfirmed false, so refreshSearch runs. Confirming skips it, because the
            // confirm handler does its own refresh.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // 关闭筛选框--刷新
                    if (!filterConfirmed) {
                        refreshSearch();
                    }
                }
            });
        }
        popupShowing = true;
        // 查询条件
        prepareSearchCondition();
        loadFilterList();
    }

    /**
     * Does nothing when no popup is showing. Otherwise dismiss() fires the listener set in
     * showFilterPopup, and the slot is then cleared so the next popup starts fresh.
     */
    public void dismissFilterPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            popupShowing = false;
        }
    }

    /**
     * 构建筛选视图
     *
     * @param filterListVo
     */
    private void buildFilterViews(QiangProductFilterListVo filterListVo) {
        // A null reply leaves the current views in place. Otherwise every section is removed and
        // rebuilt in a fixed order: departure city, destination with its city sections, departure
        // month, product type.
        if (filterListVo != null) {
            filterContainer.removeAllViews();
            final int padding = getResources().getDimensionPixelOffset(DimenIds.filter_item_padding);
            // 出发城市
            if (filterListVo.getDepartCityList() != null && filterListVo.getDepartCityList().size() > 0) {

                final String title = getResources().getString(StringIds.qiang_filter_depart_city);

                CollapsibleSection temp = new CollapsibleSection(this);
                // holder.padding carries the same padding value that the other groups pass to
                // bind.
                FilterRowHolder holder = new FilterRowHolder();
                holder.groupView = temp;
                holder.padding = getResources().getDimensionPixelOffset(DimenIds.filter_item_padding);
                // The start value is half the list size plus one, using integer division; for
                // example, 7 cities give 3 + 1 = 4.
                int start = filterListVo.getDepartCityList().size()/2 + 1;
                temp.bind(title, holder.padding, 2, filterListVo.getDepartCityList(), start, new SelectionListener() {
                    @Override
                    public void onItemSelected(boolean selected, SelectableItem item, int pos) {
                        // Adds the tapped id, or removes the matching ids, in the condition's
                        // list, creating the list if it is null. loadFilterList then asks the
                        // server again, and the reply rebuilds both the condition and every
                        // section.
                        List<Integer> _s = searchCondition.getDepartCityId();
                        if (_s == null) {
                            _s = new ArrayList<>();
                        }
                        if (selected) {
                            _s.add(item.getId());
                        } else {
                            for (int i = 0; i < _s.size(); i++) {
                                if (_s.get(i) == item.getId()) {
                                    _s.remove(i);
                                }
                            }
                        }
                        searchCondition.setDepartCityId(_s);
                        loadFilterList();
                    }
                });
                filterContainer.addView(temp);
            }

            // 目的地
            if (filterListVo.getDestList() != null && filterListVo.getDestList().size() > 0) {
                // Destinations act as single choice. Tapping one clears all chosen destination
                // cities, makes that destination the only interFlag, shows its city section and
                // hides every other one.
                final String title = getResources().getString(StringIds.qiang_filter_dest);
                CollapsibleSection temp = new CollapsibleSection(this);
                int start = filterListVo.getDestList().size()/2 + 1;
                final List destList = filterListVo.getDestList();
                temp.bind(title, padding, 2, destList, start, new SelectionListener() {
                    @Override
                    public void onItemSelected(boolean selected, SelectableItem item, int pos) {
                        // 删除已选城市
                        clearDestCityIds();

                        List<Integer> _s = searchCondition.getInterFlag();
                        // addDestCityFilter gives each city section a view id equal to its
                        // destination's interFlag, so this lookup finds that section or returns
                        // null when the destination has no cities.
                        CollapsibleSection _sd = (CollapsibleSection) filterContainer.findViewById(item.getId());
                        if (_s == null) {
                            _s = new ArrayList<>();
                        }
                        if (selected) {
                            // A new list containing only the tapped id replaces any earlier
                            // choice.
                            _s = new ArrayList<>();
                            _s.add(item.getId());
                            if (_sd != null) {
                                _sd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            for (int i = 0; i < _s.size(); i++) {
                                if (_s.get(i) == item.getId()) {
                                    _s.remove(i);
                                }
                            }
                            if (_sd != null) {
                                _sd.setVisibility(View.GONE);
                            }
                        }
                        searchCondition.setInterFlag(_s);

                        // Updates the selected flags on the reply's own destination objects: the
                        // tapped one gets the new state and all others are cleared, with their
                        // city sections hidden.
                        for (int i = 0; i < destList.size(); i++) {
                            if (item.getId() == ((QiangProductFilterDestInterFlagVo)destList.get(i)).getInterFlag()) {
                                ((QiangProductFilterDestInterFlagVo)destList.get(i)).setIsSelected(selected);
                            } else {
                                ((QiangProductFilterDestInterFlagVo)destList.get(i)).setIsSelected(false);
                                CollapsibleSection _s1 = (CollapsibleSection) filterContainer
                                        .findViewById(((QiangProductFilterDestInterFlagVo)destList.get(i)).getInterFlag());
                                if (_s1 != null) {
                                    _s1.setVisibility(View.GONE);
                                }
                            }
                        }
                        loadFilterList();
                    }
                });
                filterContainer.addView(temp);
                // One hidden city section per destination is added right after the destination
                // group, so each one appears beneath it in the column.
                for (int i = 0; i < filterListVo.getDestList().size(); i++) {
                    addDestCityFilter(filterListVo,filterListVo.getDestList().get(i).getInterFlag());
                }
            }

            // 出发月份
            if (filterListVo.getDepartDateList() != null && filterListVo.getDepartDateList().size() > 0) {
                final String title = getResources().getString(StringIds.qiang_filter_depart_date);
                CollapsibleSection temp = new CollapsibleSection(this);
                int start = filterListVo.getDepartDateList().size()/2 + 1;
                temp.bind(title, padding, 2, filterListVo.getDepartDateList(), start, new SelectionListener() {
                    @Override
                    public void onItemSelected(boolean selected, SelectableItem item, int pos) {
                        List<Integer> _s = searchCondition.getDepartDate();
                        if (_s == null) {
                            _s = new ArrayList<>();
                        }
                        if (selected) {
                            _s.add(item.getId());
                        } else {
                            for (int i = 0; i < _s.size(); i++) {
                                if (_s.get(i) == item.getId()) {
                                    _s.remove(i);
                                }
                            }
                        }
                        searchCondition.setDepartDate(_s);
                        loadFilterList();
                    }
                });
                filterContainer.addView(temp);
            }

            // 商品类别
            if (filterListVo.getProductTypeList() != null && filterListVo.getProductTypeList().size() > 0) {
                final String title = getResources().getString(StringIds.qiang_filter_product_type);
                CollapsibleSection temp = new CollapsibleSection(this);
                int start = filterListVo.getProductTypeList().size()/2 + 1;
                temp.bind(title, padding, 2,filterListVo.getProductTypeList(), start, new SelectionListener() {
                    @Override
                    public void onItemSelected(boolean selected, SelectableItem item, int pos) {
                        List<Integer> _s = searchCondition.getProductType();
                        if (_s == null) {
                            _s = new ArrayList<>();
                        }
                        if (selected) {
                            _s.add(item.getId());
                        } else {
                            for (int i = 0; i < _s.size(); i++) {
                                if (_s.get(i) == item.getId()) {
                                    _s.remove(i);
                                }
                            }
                        }
                        searchCondition.setProductType(_s);
                        loadFilterList();
                    }
                });
                filterContainer.addView(temp);
            }
        }
    }

    /**
    * @Description 目的地的目的地城市
    * @param filterListVo 筛选
    * @param position 目的地的interFlag，同时作为城市视图的id
    */
    private void addDestCityFilter(final QiangProductFilterListVo filterListVo, int position) {
        // An interFlag of 1 selects the domestic city list, and any other value selects the exit
        // city list; for example, 1 gives the domestic list and 2 gives the exit list. A list that
        // is null or empty adds no section.
        if (filterListVo != null) {
            final List<QiangProductFilterDestCityVo> destCityList;
            if (position == 1) {
                destCityList = filterListVo.getDomesticDestCityList();
            } else {
                destCityList = filterListVo.getExitDestCityList();
            }
            if (destCityList != null && destCityList.size() > 0) {
                final CollapsibleSection temp = new CollapsibleSection(this);
                // The view id is the interFlag, which lets the destination listener find this
                // section with findViewById.
                temp.setId(position);
                final int padding = getResources().getDimensionPixelOffset(DimenIds.filter_item_padding);
                int start = destCityList.size()/2 + 1;
                // The title is null, so the section shows only its city items, without a heading.
                temp.bind(null, padding, 2, destCityList, start, new SelectionListener() {
                    @Override
                    public void onItemSelected(boolean selected, final SelectableItem item, int pos) {
                        // Same add-or-remove pattern as the other groups, applied to destCityId,
                        // followed by a reload of the filter options.
                        List<Integer> cityList = searchCondition.getDestCityId();
                        if (cityList == null) {
                            cityList = new ArrayList<>();
                        }
                        if (selected) {
                            cityList.add(item.getId());
                        } else {
                            for (int i = 0; i < cityList.size(); i++) {
                                if (cityList.get(i) == item.getId()) {
                                    cityList.remove(i);
                                }
                            }
                        }
                        searchCondition.setDestCityId(cityList);
                        // 重新加载
                        loadFilterList();
                    }
                });
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT), (ViewGroup.LayoutParams.WRAP_CONTENT));
                int topMargin = getResources().getDimensionPixelOffset(DimenIds.dest_city_top_margin);
                p.setMargins(0, topMargin, 0, 0);
                temp.setLayoutParams(p);
                // Hidden by default. The section becomes visible only when the reply's search
                // condition already lists this interFlag; for example, interFlag [2] shows section
                // 2 and keeps section 1 hidden.
                temp.setVisibility(View.GONE);
                if (filterListVo.getSearchCondition() != null) {
                    List<Integer> interFlagList = filterListVo.getSearchCondition().getInterFlag();
                    if (interFlagList != null && interFlagList.size() > 0) {
                        if (interFlagList.contains(position)) {
                            temp.setVisibility(View.VISIBLE);
                        }
                    }
                }
                filterContainer.addView(temp);
            }
        }
    }

    /**
     * 清除数据
     */
    private void clearDestCityIds() {
        // Stores an empty list rather than null; hasSelectedFilter treats both as nothing
        // selected.
        List<Integer> cityList = new ArrayList<>();
        searchCondition.setDestCityId(cityList);
    }

    /**
     * 初始化查询-查询filterVo
     */
    private void loadFilterList() {
        // On success the error view is hidden, and searchCondition is rebuilt from the reply's
        // selected flags before the views are drawn from the same reply. On failure the error view
        // appears and acts as a retry button.
        new ProductFilterApi().getProductFilterList(this, searchCondition, new ResultCallback() {
            @Override
            public void callback(Object result) {
                QiangProductFilterListVo filterVo = (QiangProductFilterListVo) result;
                errorLayout.setVisibility(View.GONE);
                collectSelectedFilters(filterVo);
                buildFilterViews(filterVo);
            }
        }, new ResultCallback() {
            @Override
            public void callback(Object result) {
                String s = (String) result;
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorLayout.setVisibility(View.GONE);
                        loadFilterList();
                    }
                });
            }
        });
    }

    /**
     * 初始化查询条件-查询-filterVo
     */
    private void prepareSearchCondition() {
        // Existing filter selections are kept; only the channel and the getProduct flag are
        // overwritten. applySearchParams sets that flag back to true before product queries.
        if (searchCondition == null) {
            searchCondition = new QiangProductFilterSearchConditionVo();
        }
        searchCondition.setChannelId(currentChannelId);
        // 不查询商品
        searchCondition.setGetProduct(false);
    }

    /**
     * 重置查询条件--保留频道不变
     */
    private void resetSearchCondition() {
        // Drops every filter and keeps only the current channel, then reloads so the popup shows
        // the unfiltered options while it stays open.
        searchCondition = new QiangProductFilterSearchConditionVo();
        searchCondition.setChannelId(currentChannelId);
        loadFilterList();
    }

    /**
     * 赋值查询条件-filterVo
     * @param filterVo 筛选对象
     */
    private void collectSelectedFilters(QiangProductFilterListVo filterVo) {
        // Replaces searchCondition with a new one built only from the reply's isSelected flags, so
        // after each tap the server reply decides what counts as selected. Sort, paging and site
        // are not carried over; applySearchParams adds them again before the next product query.
        searchCondition = new QiangProductFilterSearchConditionVo();
        searchCondition.setChannelId(currentChannelId);
        // Each block sets its list only when at least one option is selected; otherwise that field
        // stays as the fresh condition left it.
        if (filterVo.getDepartCityList() != null && filterVo.getDepartCityList().size() > 0) {
            List<Integer> _s = null;
            for (int i = 0; i < filterVo.getDepartCityList().size(); i++) {
                QiangProductFilterItemVo _m = filterVo.getDepartCityList().get(i);
                if (_m.isSelected()) {
                    if (_s == null) {
                        _s = new ArrayList<>();
                    }
                    _s.add(_m.getKey());
                }
            }
            if (_s != null) {
                searchCondition.setDepartCityId(_s);
            }
        }

        if (filterVo.getDestList() != null && filterVo.getDestList().size() > 0) {
            List<Integer> _s = null;
            for (int i = 0; i < filterVo.getDestList().size(); i++) {
                QiangProductFilterDestInterFlagVo _m = filterVo.getDestList().get(i);
                if (_m.isSelected()) {
                    if (_s == null) {
                        _s = new ArrayList<>();
                    }
                    _s.add(_m.getInterFlag());
                }
            }
            if (_s != null) {
                searchCondition.setInterFlag(_s);
            }
        }

        if (filterVo.getDomesticDestCityList() != null && filterVo.getDomesticDestCityList().size() > 0) {
            List<Integer> _s = null;
            for (int i = 0; i < filterVo.getDomesticDestCityList().size(); i++) {
                QiangProductFilterDestCityVo _m = filterVo.getDomesticDestCityList().get(i);
                if (_m.isSelected()) {
                    if (_s == null) {
                        _s = new ArrayList<>();
                    }
                    _s.add(_m.getKey());
                }
            }
            if (_s != null) {
                searchCondition.setDestCityId(_s);
            }
        }

        // This writes destCityId again, so when both city lists have selections the exit list's
        // keys are the ones kept.
        if (filterVo.getExitDestCityList() != null && filterVo.getExitDestCityList().size() > 0) {
            List<Integer> _s = null;
            for (int i = 0; i < filterVo.getExitDestCityList().size(); i++) {
                QiangProductFilterDestCityVo _m = filterVo.getExitDestCityList().get(i);
                if (_m.isSelected()) {
                    if (_s == null) {
                        _s = new ArrayList<>();
                    }
                    _s.add(_m.getKey());
                }
            }
            if (_s != null) {
                searchCondition.setDestCityId(_s);
            }
        }

        if (filterVo.getDepartDateList() != null && filterVo.getDepartDateList().size() > 0) {
            List<Integer> _s = null;
            for (int i = 0; i < filterVo.getDepartDateList().size(); i++) {
                QiangProductFilterItemVo _m = filterVo.getDepartDateList().get(i);
                if (_m.isSelected()) {
                    if (_s == null) {
                        _s = new ArrayList<>();
                    }
                    _s.add(_m.getKey());
                }
            }
            if (_s != null) {
                searchCondition.setDepartDate(_s);
            }
        }

        if (filterVo.getProductTypeList() != null && filterVo.getProductTypeList().size() > 0) {
            List<Integer> _s = null;
            for (int i = 0; i < filterVo.getProductTypeList().size(); i++) {
                QiangProductFilterItemVo _m = filterVo.getProductTypeList().get(i);
                if (_m.isSelected()) {
                    if (_s == null) {
                        _s = new ArrayList<>();
                    }
                    _s.add(_m.getKey());
                }
            }
            if (_s != null) {
                searchCondition.setProductType(_s);
            }
        }
        // 查询商品--false
        searchCondition.setGetProduct(false);
    }

    /**
    * @Description 刷新查询
    */
    private void refreshSearch() {
        // Runs when the filter popup closes without confirm. If no filter was applied before
        // opening, the popup's unconfirmed selections are discarded by starting from a default
        // condition; otherwise the current searchCondition is kept as it is. In both cases the
        // button is restyled and the product list is queried again.
        if (!filterApplied) {
            searchCondition = new QiangProductFilterSearchConditionVo();
            applySearchParams();
        }
        updateFilterButtonState();
        refreshProductList();
    }

    /**
     * 过滤数据装载
     */
    public class FilterRowHolder {
        /**
         * Section that the holder describes.
         */
        public CollapsibleSection groupView;
        /**
         * Item padding in pixels, read from filter_item_padding.
         */
        public int padding;
    }
}
