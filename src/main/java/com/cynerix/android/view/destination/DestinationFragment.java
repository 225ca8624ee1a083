/*
 * Shows a two-pane destination browser: a list of top-level categories on the left, and on the
 * right a scrolling pane built from image-grid and keyword-grid sections for the selected
 * category. initData wires the search bar and requests the categories. observeViewModel routes
 * each LiveData result to showCategories, renderSpaceList or renderKeyWordList. A selection, made
 * by a tap or by HomeActivity's pendingQuery when the fragment is shown again, highlights the
 * category and requests images with its first guid. Rendering those images then requests keywords
 * with the second guid, so keyword sections are appended after the image sections. categories,
 * selectedIndex and selectedCategory are shared by all these paths.
 */
package com.cynerix.android.view.destination;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.links.AppUtils;

import com.cynerix.android.LayoutIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.model.adapter.destination.DestinationImgGridAdapter;
import com.cynerix.android.model.adapter.destination.DestinationIndexAdapter;
import com.cynerix.android.model.adapter.destination.DestinationTxtGridAdapter;
import com.cynerix.android.model.destination.DestinationCategory;
import com.cynerix.android.model.destination.SubDestination;
import com.cynerix.android.model.destination.SubDestinationText;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.common.HomeActivity;

import java.lang.ref.SoftReference;
import java.util.List;

public class DestinationFragment extends BaseFragment<HomeViewModel> {

    private BaseActivity activity;
    //左边listview
    private ListView categoryList;
    //query
    private int page = 1;
    //顶部搜索栏
    private LinearLayout searchBar;

    private HomeActivity homeActivity;
    /**
     * Latest non-empty category list; null until the first result arrives, which onHiddenChanged
     * checks before matching a query.
     */
    private List<DestinationCategory> categories;
    /**
     * Title of the current selection, updated only when the selected index actually changes.
     */
    private String selectedTitle = "";
    private DestinationIndexAdapter indexAdapter;
    private int scrollOffset = 0;
    /**
     * Position in categories of the current selection. It starts at 0, so the first category is
     * selected on load, and it is kept when a new list arrives.
     */
    private int selectedIndex = 0;
    /**
     * Category whose content is shown; renderSpaceList reads its second guid, so it must be set
     * before an image result arrives.
     */
    private DestinationCategory selectedCategory;
    //滚动栏
    private ScrollView scrollView;
    //内容栏
    private LinearLayout contentLayout;

    private LinearLayout rootLayout;

    @Override
    public void initData() {
        //入参（出发地城市码）
        final int departCityId = LocationUtils.getDefaultInstance(getContext()).getCustomCityId();

        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getContext returns the host activity, which is null once the fragment is
                // detached, so clicks are ignored then.
                if (DestinationFragment.this.isAdded()) {
                    Context activity = DestinationFragment.this.getContext();
                    Intent intent = new Intent(activity, CommonSearchNewActivity.class);
                    intent.putExtra("umeng_search_tag", "目的地");
                    intent.putExtra("depart_city", departCityId);
                    new AppUtils().startActivityWithAnim(activity, intent);
                }
            }
        });

        //获取一级目的地信息
        mViewModel.getParentSpace(page, SpaceElementChannel.DESTINATION.toString());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(LayoutIds.fragmentDestination, container, false);
        // The cast fails unless the host is a HomeActivity; onHiddenChanged reads its pendingQuery
        // through this field.
        homeActivity = (HomeActivity) getActivity();
        return wrapRootView(root);
    }

    @Override
    public void findViews(final View root) {
        activity = (BaseActivity) getContext();
        categoryList = root.findViewById(ResourceIdsMain.categoryList);
        searchBar = root.findViewById(ResourceIdsMain.searchBar);
        contentLayout = root.findViewById(ResourceIdsMain.contentLayout);
        scrollView = root.findViewById(ResourceIdsMain.scrollView);
        rootLayout = root.findViewById(ResourceIdsMain.rootLayout);

        SoftReference<Drawable> bgDrawableReference = new SoftReference<>(getResources().getDrawable(ResourceIds.destinationBackground));
        rootLayout.setBackground(bgDrawableReference.get());

        View view = root.findViewById(ResourceIdsMain.tvTitle);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int topMargin = marginLayoutParams.topMargin;
        // Places the title below the status bar: the status bar height plus 29dp converted to
        // pixels replaces the layout's top margin.
        marginLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getContext()) + ViewUtils.dp2px(getContext(), 29);
        view.setLayoutParams(marginLayoutParams);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment becomes visible, status-bar text is switched back and any pending
        // category title from HomeActivity is applied.
        if (!hidden) {

            StatusBarUtils.disableLightStatusBar(getActivity());

            String queryStr = homeActivity.pendingQuery; //get query
            // The query is applied only after categories have loaded; this method does not clear
            // pendingQuery.
            if (queryStr != null && !queryStr.isEmpty() && categories != null && !categories.isEmpty()) {
                for (int j = 0; j < categories.size(); j++) {
                    // Matches by exact title. The loop continues after a match unless the early
                    // return below is taken.
                    if (homeActivity.pendingQuery.equals((categories.get(j)).getTitle())) {
                        selectedCategory = categories.get(j);
                        highlightCategory(j);
                        // Highlighting has already been applied, but an already-selected match
                        // must not re-request the same images.
                        if (selectedIndex == j) {
                            return;
                        }
                        selectedIndex = j;
                        selectedTitle = selectedCategory.getTitle();
                        requestCategoryImages(selectedCategory);
                        // Scrolls the left list so the matched row reaches the top over 300 ms.
                        categoryList.smoothScrollToPositionFromTop(j, 0, 300);
                    }
                }

            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // get parent space
        mViewModel.getParentSpaceBean().observe(this, new Observer<List<DestinationCategory>>() {
            @Override
            public void onChanged(List<DestinationCategory> destinationCategories) {
                showCategories(destinationCategories);
            }
        });


        // get sub destination spaces
        mViewModel.getSubDestinationBean().observe(this, new Observer<SubDestination>() {
            @Override
            public void onChanged(SubDestination subDestination) {
                // Runs once per image result for the selected category; it also triggers the
                // keyword request.
                renderSpaceList(subDestination.getListappElementSpace());
            }
        });

        // handle key words
        mViewModel.getSubDestinationTextBean().observe(this, new Observer<SubDestinationText>() {
            @Override
            public void onChanged(SubDestinationText subDestinationText) {
                renderKeyWordList(subDestinationText.getKeyWords());
            }
        });
    }

    private void renderSpaceList(final List<SubDestination.ListappElementSpace> list){
        // Posted to the view's message queue, so the jump to the top runs after the old sections
        // are replaced.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollToTop();
            }
        });
        // Cleared before the isAdded check, so the pane is emptied even when the list is null.
        contentLayout.removeAllViews();
        if(isAdded() && list!=null){

            if(list.size()>0) {
                for (int i = 0; i < list.size(); i++) {
                    //添加表头
                    boolean showDivider = false;
                    // Only sections after the first get a divider line.
                    if(i>0){
                        showDivider = true;
                    }
                    addSectionHeader(list.get(i).getSpaceName(), showDivider);

                    // A fresh grid view is inflated for each section. It is added only when there
                    // are advertisements, so a header can appear with no grid under it.
                    View viewMap = View.inflate(getContext(), LayoutIds.destinationImgGrid, null);
                    final List<SubDestination.ListappElementSpace.Advertise> advertises = list.get(i).getAdvertises();
                    String categoryTitle = list.get(i).getSpaceName();
                    if(advertises!=null && advertises.size()>0) {
                        GridView gridviewTag = (GridView) viewMap.findViewById(ResourceIds2.destinationGrid);
                        gridviewTag.setAdapter(new DestinationImgGridAdapter(getContext(), advertises));
                        contentLayout.addView(viewMap);

                        gridviewTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Opens whatever target the tapped advertisement's Android URL
                                // describes.
                                new AppUtils().openActivityFromJson(getContext(), advertises.get(position).getAndroidUrl());
                            }
                        });
                    }
                }
            }

            // The keyword request needs a second guid, at index 1. Categories with fewer than two
            // entries show image sections only. Keyword results are appended without clearing, so
            // they follow the images.
            if(selectedCategory.getListguidAndType()!=null && selectedCategory.getListguidAndType().size()>1){
                mViewModel.getDestinationText(page, 3, SpaceElementChannel.DESTINATION.getCode(), selectedCategory.getListguidAndType().get(1).getSpaceGuid());
            }

        }
    }


    private void renderKeyWordList(final List<SubDestinationText.KeyWord> list){
        if(isAdded() && list!=null){
            if(list.size()>0) {
                for (int i = 0; i < list.size(); i++) {
                    // Every keyword section shows a divider, because it always follows content
                    // already in the pane.
                    addSectionHeader(list.get(i).getKeyWordTypeName(), true);
                    final List<SubDestinationText.KeyWord.KeyWordItem> keyWords = list.get(i).getKeyWords();
                    String keyWordTypeName = list.get(i).getKeyWordTypeName();
                    if(keyWords !=null && keyWords.size()>0){
                        View viewTag = View.inflate(getContext(), LayoutIds.destinationTxtGrid, null);
                        DestinationTxtGridAdapter adapter = new DestinationTxtGridAdapter(getContext(), keyWords);
                        GridView gridviewTag = (GridView) viewTag.findViewById(ResourceIds2.destinationGrid);
                        gridviewTag.setAdapter(adapter);

                        gridviewTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                new AppUtils().openActivityFromJson(getActivity(), keyWords.get(position).getSpaceUrLAndroid());
                            }
                        });

                        contentLayout.addView(viewTag);
                    }
                }
            }
        }
    }

    /**
     * Marks exactly the given index as selected and clears every other entry. An out-of-range
     * index leaves none selected. The adapter is then refreshed to redraw the rows.
     */
    private void highlightCategory(final int index){
        for(int i = 0; i<categories.size();i++){
            if(i==index){
                categories.get(i).setSelected(true);
            }else{
                categories.get(i).setSelected(false);
            }
        }
        indexAdapter.notifyDataSetChanged();
    }

    private void requestCategoryImages(final DestinationCategory category){
        // Only the first guid, at index 0, drives the image request; a category without guids
        // triggers no request and keeps the old content.
        if(category.getListguidAndType()!=null && category.getListguidAndType().size()>0){
            mViewModel.getDestinationImg(page, 2, SpaceElementChannel.DESTINATION.getCode(), category.getListguidAndType().get(0).getSpaceGuid());
        }
    }

    private void showCategories(final List<DestinationCategory> items){
        // An empty result is ignored, keeping the previous list, adapter and selection.
        if (!items.isEmpty()) {
            categories = items;
            indexAdapter = new DestinationIndexAdapter(getContext(), categories);
            categoryList.setAdapter(indexAdapter);
            // Reselects the remembered position: 0 on the first load, the earlier choice on a
            // reload.
            highlightCategory(selectedIndex);
            selectedCategory = items.get(selectedIndex);
            requestCategoryImages(selectedCategory);

            categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DestinationCategory selectedItem = categories.get(position);
                    //highlight box
                    highlightCategory(position);

                    // The highlight is reapplied first, but tapping the selected row requests
                    // nothing.
                    if (selectedIndex == position) return;

                    selectedIndex = position;
                    selectedTitle = selectedItem.getTitle();
                    selectedCategory = items.get(position);
                    requestCategoryImages(selectedCategory);
                }
            });
        }
    }

    /**
     * Inflates a header row, sets its title and appends it to the content pane. With no divider,
     * GONE removes the line's space rather than just hiding it.
     */
    private void addSectionHeader(final String header, final boolean showDivider){
        View viewA = View.inflate(getContext(), LayoutIds.destinationSectionHeader, null);
        TextView tvTitle = (TextView)viewA.findViewById(ResourceIds2.sectionTitle);
        tvTitle.setText(header);
        View divider = viewA.findViewById(ResourceIds2.sectionLine);
        if(showDivider){
            divider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.GONE);
        }
        contentLayout.addView(viewA);
    }

    private void scrollToTop(){
        // Jumps without animation.
        scrollView.scrollTo(0,0);
    }
}
