/*
 * Drives a two-tab discovery screen. One tab is a pull-to-load list of news items, with activities
 * placed between them, under a banner row. The other is a grid of travelers under a clickable
 * header image, inside a pull-to-load scroll view. Loading starts in onHiddenChanged, which calls
 * loadBanner; that rebuilds excellentList and itemTypes around a header slot, and then
 * loadFindData sends the news, activity, traveler and header requests through the host activity's
 * volleyHelper. parseExcellentData and parseTravelerData build the adapters and attach pull-up
 * listeners that call loadMoreNews and loadMoreTravelers for later pages.
 */
package com.cynerix.android.view.find;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.adapter.find.FindExcellentAdapter;
import com.cynerix.android.model.adapter.find.FindTravelerAdapter;
import com.cynerix.android.model.find.FindActvityVo;
import com.cynerix.android.model.find.FindNewsVo;
import com.cynerix.android.model.find.FindTravelerHeaderVo;
import com.cynerix.android.model.find.FindTravelerVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.message.MessageHomePageActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.cynerix.lib_base.utils.ToastUtil;
import com.handmark.pulltorefresh.library.AoyouPullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import callback.JsonCallback;
import callback.ResultCallback;
import app.links.AppUtils;
import app.home.HomeDataLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Despite its name this is a BaseFragment typed on HomeViewModel, and its reload logic lives in
 * onHiddenChanged rather than onResume.
 */
public class FindActivity extends BaseFragment<HomeViewModel> {
    private RelativeLayout networkErrorLayout;
    private RelativeLayout noMoreLayout;
    private AoyouPullToRefreshScrollView travelerScrollView;
    private View rootView;
    private boolean viewCreated;
    private RelativeLayout excellentTab;
    private TextView excellentTabText;
    private View excellentTabIndicator;
    private RelativeLayout travelerTab;
    private TextView travelerTabText;
    private View travelerTabIndicator;
    private RelativeLayout messageLayout;
    private ImageView messageIcon;
    private MessageRedPointView messageRedPointView;
    private EditText searchEditText;
    private LinearLayout excellentLayout;
    private PullToRefreshListView excellentListView;
    private BaseActivity baseActivity;
    /**
     * Replaced each time parseExcellentData or initEmptyExcellentList rebuilds the list;
     * loadMoreNews notifies whichever adapter is current.
     */
    private FindExcellentAdapter excellentAdapter;
    /**
     * Created in parseTravelerData over travelerList; loadMoreTravelers notifies it after
     * appending rows.
     */
    FindTravelerAdapter travelerAdapter;
    private MyGridView travelerGridView;
    /**
     * Holds the last page returned by loadMoreNews, whose items are then copied into
     * excellentList.
     */
    private List moreNewsList;
    /**
     * Rows of the excellent list. Index 0 is the header slot (a banner, an empty IndexBannerVo or
     * a plain placeholder Object), and each later row is a FindNewsVo or FindActvityVo whose kind
     * is the entry at the same index in itemTypes.
     */
    private List excellentList;
    /**
     * Holds the last page returned by loadMoreTravelers, whose items are then appended to
     * travelerList.
     */
    private List moreTravelerList;
    /**
     * Traveler grid data; the grid's item click handler indexes it by position, so it has to match
     * what the grid adapter shows.
     */
    private List travelerList;

    // Type of each entry in excellentList: "" for the header, "news" or "activity"
    List itemTypes;
    private ImageView travelerHeaderImage;
    /**
     * Last news page requested. loadMoreNews pre-increments it, and onHiddenChanged resets it to 1
     * to match the first page that loadFindData fetches.
     */
    private int newsPageNo = 1;
    /**
     * Same scheme for the traveler grid, used by loadMoreTravelers.
     */
    private int travelerPageNo = 1;
    /**
     * Used by the traveler header click to open the element's Android URL.
     */
    private AppUtils appUtils = new AppUtils();

    /**
     * Fallback used when the news or activity request fails or there is no network. It gives the
     * list a single header row typed "" so the adapter still has its first row, and it leaves
     * pull-up enabled.
     */
    private void initEmptyExcellentList() {
        this.excellentList = new ArrayList();
        this.itemTypes = new ArrayList();
        this.excellentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.excellentListView.setVisibility(View.VISIBLE);
        // loadVisibleImages skips rows typed "", so this plain Object is not cast there.
        this.excellentList.add(0, new Object());
        this.itemTypes.add(0, "");
        FindExcellentAdapter findExcellentAdapter = new FindExcellentAdapter(getActivity(), this.excellentList, this.itemTypes);
        this.excellentAdapter = findExcellentAdapter;
        this.excellentListView.setAdapter(findExcellentAdapter);
    }

    /**
     * Starts a full reload of the excellent tab. The banner result decides the header row, and
     * only then is loadFindData called, so news and activity rows are appended after it.
     */
    private void loadBanner() {
        new HomeDataLoader(getActivity()).loadBannerList((BaseActivity) getActivity(), new ResultCallback() {
            @Override
            public void callback(Object result) {
                onResult((List) result);
            }

            public void onResult(List list) {
                // Fresh lists are created before loadFindData so that mergeNewsAndActivities
                // appends types to an itemTypes holding exactly the header entry. Reusing the old
                // lists would keep stale rows and shift every type by the old count.
                FindActivity.this.excellentList = new ArrayList();
                FindActivity.this.itemTypes = new ArrayList();
                // Only the first banner is used. A null or empty result still gets an empty
                // IndexBannerVo, so row 0 exists either way.
                if (list != null && list.size() > 0) {
                    IndexBannerVo indexBannerVo = (IndexBannerVo) list.get(0);
                    FindActivity.this.excellentList.add(0, indexBannerVo);
                    FindActivity.this.itemTypes.add(0, "");
                } else {
                    FindActivity.this.excellentList.add(0, new IndexBannerVo());
                    FindActivity.this.itemTypes.add(0, "");
                }
                FindActivity.this.loadFindData();
            }
        });
    }

    /**
     * Loads images for rows firstPosition to lastPosition inclusive, but only when scrollState is
     * 0, the AbsListView idle state, so nothing is fetched while the list moves. Each ImageView is
     * located with findViewWithTag using its image URL, so only views tagged with that URL are
     * found; a null result skips that load.
     */
    private void loadVisibleImages(ListView listView, int scrollState, int firstPosition, int lastPosition) {
        for (int position = firstPosition; position <= lastPosition; position++) {
            // The header row (type "") and positions past itemTypes are skipped. A position past
            // excellentList ends the whole loop, since every later position is past it too.
            if (position < this.itemTypes.size() && !((String) this.itemTypes.get(position)).equals("")) {
                List list = this.excellentList;
                if (list == null || list.size() <= 0 || this.excellentList.size() - 1 < position) {
                    return;
                }
                if (scrollState == 0) {
                    // Rows not typed "activity" are treated as news. The big picture is loaded
                    // first; when the image list has at least four URLs, entries 1, 2 and 3 go
                    // into small thumbnails and entry 0 is not loaded here. For example, four URLs
                    // load three thumbnails, while three URLs load none.
                    if (!((String) this.itemTypes.get(position)).equals("activity")) {
                        FindNewsVo findNewsVo = (FindNewsVo) this.excellentList.get(position);
                        if (findNewsVo != null) {
                            ImageView imageView = (ImageView) listView.findViewWithTag(findNewsVo.getBigPicPath());
                            if (imageView != null) {
                                ((BaseActivity) getActivity()).loadImage(findNewsVo.getBigPicPath(), imageView, ResourceIds.findNewsBigDefault);
                            }
                        }
                        if (findNewsVo.getImageList() != null && findNewsVo.getImageList().size() >= 4) {
                            ImageView imageView2 = (ImageView) listView.findViewWithTag(findNewsVo.getImageList().get(1));
                            if (imageView2 != null) {
                                ((BaseActivity) getActivity()).loadImage(findNewsVo.getImageList().get(1), imageView2, ResourceIds.findNewsSmallDefault);
                            }
                            ImageView imageView3 = (ImageView) listView.findViewWithTag(findNewsVo.getImageList().get(2));
                            if (imageView3 != null) {
                                ((BaseActivity) getActivity()).loadImage(findNewsVo.getImageList().get(2), imageView3, ResourceIds.findNewsSmallDefault);
                            }
                            ImageView imageView4 = (ImageView) listView.findViewWithTag(findNewsVo.getImageList().get(3));
                            if (imageView4 != null) {
                                ((BaseActivity) getActivity()).loadImage(findNewsVo.getImageList().get(3), imageView4, ResourceIds.findNewsSmallDefault);
                            }
                        }
                    } else {
                        // An activity row has a single image, looked up by its activity URL and
                        // loaded with the activity default.
                        FindActvityVo findActvityVo = (FindActvityVo) this.excellentList.get(position);
                        ImageView imageView = (ImageView) listView.findViewWithTag(findActvityVo.getActivityUrl());
                        if (imageView != null) {
                            ((BaseActivity) getActivity()).loadImage(findActvityVo.getActivityUrl(), imageView, ResourceIds.findActivityDefault);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends three independent requests whose callbacks can finish in any order: news followed by
     * activities for the excellent tab, travelers for the grid, and the element space for the
     * traveler header. Errors while building the JSON parameters are only printed.
     */
    private void loadFindData() {
        final JSONObject newsParams = new JSONObject();
        try {
            newsParams.put("pageNo", 1);
            newsParams.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The activity request is nested in the news callback so that both JSON strings are
        // available together for parseExcellentData. A failure of either request falls back to the
        // one-row placeholder list.
        this.baseActivity.volleyHelper.run("/api40/Precious/GetNewsList", newsParams, new JsonCallback() {
            @Override
            public void callback(JSONObject newsResponse) {
                final String newsJson = newsResponse.toString();
                // The activity list is requested with the same paging parameters
                FindActivity.this.baseActivity.volleyHelper.run("/api40/Precious/GetActivityList", newsParams, new JsonCallback() {
                    @Override
                    public void callback(JSONObject activityResponse) {
                        FindActivity.this.parseExcellentData(newsJson, activityResponse.toString());
                    }

                    @Override
                    public void errorMeg(String message) {
                        FindActivity.this.initEmptyExcellentList();
                    }
                });
            }

            @Override
            public void errorMeg(String message) {
                FindActivity.this.initEmptyExcellentList();
            }
        });
        // First traveler page, at twice the news page size; loadMoreTravelers continues with the
        // same size of 20. A failure here is ignored and leaves the grid as it was.
        JSONObject travelerParams = new JSONObject();
        try {
            travelerParams.put("pageNo", 1);
            travelerParams.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.baseActivity.volleyHelper.run("/api40/Precious/GetTravelerList", travelerParams, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                FindActivity.this.parseTravelerData(response.toString());
            }

            @Override
            public void errorMeg(String message) {
            }
        });
        // Requests the advertising element shown above the traveler grid, sending the cityId,
        // channel, type and space values exactly as given.
        JSONObject headerParams = new JSONObject();
        try {
            headerParams.put("cityId", 1);
            headerParams.put("channelTypeid", SpaceElementChannel.FIND_TRAVELER_HEADER);
            headerParams.put("type", SpaceElementType.SPACE_TYPE_ADS);
            headerParams.put("space", "a210691b-1917-4c9c-adf1-dd53ff2ead9f");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.baseActivity.volleyHelper.run("/api40/element/GetElementSpace", headerParams, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                // Only the first element of the returned list is used, both for the image and for
                // the click target. A null or empty list leaves the header image and its click
                // handler unchanged.
                final FindTravelerHeaderVo findTravelerHeaderVo = new FindTravelerHeaderVo(response);
                if (findTravelerHeaderVo.getFindTravelerHeaderVoList() == null || findTravelerHeaderVo.getFindTravelerHeaderVoList().size() == 0) {
                    return;
                }
                // A null or empty picture URL skips the image load, but the click handler is still
                // attached.
                if (findTravelerHeaderVo.getFindTravelerHeaderVoList().get(0).getPicUrl() != null && !findTravelerHeaderVo.getFindTravelerHeaderVoList().get(0).getPicUrl().equals("")) {
                    ((BaseActivity) FindActivity.this.getActivity()).loadImage(findTravelerHeaderVo.getFindTravelerHeaderVoList().get(0).getPicUrl(), FindActivity.this.travelerHeaderImage, ResourceIds.findTravelerHeaderDefault);
                }
                FindActivity.this.travelerHeaderImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click does nothing when the element has no Android URL; otherwise
                        // AppUtils opens that URL.
                        if (findTravelerHeaderVo.getFindTravelerHeaderVoList().get(0).getAndroidUrl() == null || findTravelerHeaderVo.getFindTravelerHeaderVoList().get(0).getAndroidUrl().equals("")) {
                            return;
                        }
                        FindActivity.this.appUtils.openAndroidUrl(FindActivity.this.getActivity(), findTravelerHeaderVo.getFindTravelerHeaderVoList().get(0).getAndroidUrl());
                    }
                });
            }

            @Override
            public void errorMeg(String message) {
            }
        });
    }

    /**
     * The page number is incremented before the request, so the first call asks for page 2 (page 1
     * comes from loadFindData). A network failure gives the page number back.
     */
    public void loadMoreTravelers() {
        JSONObject params = new JSONObject();
        try {
            params.put("pageNo", ++this.travelerPageNo);
            params.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.baseActivity.volleyHelper.run("/api40/Precious/GetTravelerList", params, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                // A null response just ends the pull-up indicator and keeps the advanced page
                // number.
                if (response == null) {
                    FindActivity.this.travelerScrollView.onRefreshComplete();
                    return;
                }
                try {
                    if (response.getInt("ReturnCode") == 0) {
                        JSONArray jsonArray = response.getJSONObject("Data").getJSONArray("list");
                        // An empty "list" array, with no object at index 0, means there are no
                        // more pages: pulling is disabled and the no-more footer is shown.
                        // Otherwise the whole page sits inside Data.list[0], which FindTravelerVo
                        // unpacks into its list.
                        if (jsonArray.optJSONObject(0) == null) {
                            FindActivity.this.travelerScrollView.onRefreshComplete();
                            FindActivity.this.travelerScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                            FindActivity.this.noMoreLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        FindTravelerVo findTravelerVo = new FindTravelerVo(response.getJSONObject("Data").getJSONArray("list").getJSONObject(0));
                        FindActivity.this.moreTravelerList = findTravelerVo.getFindTravelerVoList();
                        if (FindActivity.this.moreTravelerList != null && FindActivity.this.moreTravelerList.size() != 0) {
                            // A missing or empty travelerList is replaced with a new list before
                            // the page is appended. The adapter is then notified and the indicator
                            // ended.
                            if (FindActivity.this.travelerList == null || FindActivity.this.travelerList.size() == 0) {
                                FindActivity.this.travelerList = new ArrayList();
                            }
                            for (int i = 0; i < FindActivity.this.moreTravelerList.size(); i++) {
                                FindActivity.this.travelerList.add((FindTravelerVo) FindActivity.this.moreTravelerList.get(i));
                            }
                            FindActivity.this.travelerScrollView.onRefreshComplete();
                            FindActivity.this.travelerAdapter.notifyDataSetChanged();
                            return;
                        }
                        // A page whose parsed list is empty is also treated as the end of the
                        // data, with pulling disabled and the footer shown.
                        FindActivity.this.travelerScrollView.onRefreshComplete();
                        FindActivity.this.travelerScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                        FindActivity.this.travelerScrollView.onRefreshComplete();
                        FindActivity.this.noMoreLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A non-zero ReturnCode ends the indicator but keeps the incremented page
                    // number, so the next pull asks for the page after it.
                    FindActivity.this.travelerScrollView.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String message) {
                // Undoing the pre-increment lets the next pull-up retry the same page.
                FindActivity.this.travelerPageNo--;
                FindActivity.this.travelerScrollView.onRefreshComplete();
            }
        });
    }

    // Puts up to three activities in front of every second news item and records each item's type
    public List mergeNewsAndActivities(List newsList, List activityList) {
        // Builds the merged rows and, as a side effect, appends a matching type to itemTypes for
        // each one. It therefore has to run when itemTypes holds only the header entry, and its
        // result has to be appended to excellentList. Example with six news items and five
        // activities: activities go before news 2 and news 4, giving news0, news1, act0, news2,
        // news3, act1, news4, news5, which is eight rows with types in the same order.
        List arrayList = new ArrayList();
        if (newsList != null && newsList.size() != 0) {
            int activityIndex = 0;
            for (int i = 0; i < newsList.size(); i++) {
                // activityIndex advances at every even index from 2 on whenever activityList is
                // non-empty. With ten news items, indices 2, 4 and 6 receive activities 0, 1 and
                // 2, and index 8 gets none because activityIndex is then 3.
                if (i % 2 == 0 && i != 0) {
                    if (activityList != null && activityList.size() != 0) {
                        if (activityList.size() - 1 >= activityIndex && activityIndex <= 2) {
                            arrayList.add(activityList.get(activityIndex));
                            arrayList.add(newsList.get(i));
                            this.itemTypes.add("activity");
                            this.itemTypes.add("news");
                        } else {
                            arrayList.add(newsList.get(i));
                            this.itemTypes.add("news");
                        }
                        activityIndex++;
                    } else {
                        arrayList.add(newsList.get(i));
                        this.itemTypes.add("news");
                    }
                } else {
                    arrayList.add(newsList.get(i));
                    this.itemTypes.add("news");
                }
            }
        }
        return arrayList;
    }

    /**
     * Turns the two raw responses into list rows, installs a new adapter over excellentList and
     * itemTypes, and wires pull-up paging and image loading. It expects excellentList and
     * itemTypes to already hold the header entry set by loadBanner.
     */
    public void parseExcellentData(String newsJson, String activityJson) {
        FindActvityVo findActvityVo;
        FindNewsVo findNewsVo;
        // A null news string returns before dismissLoadingDialog is reached; every other path,
        // including a JSON error, reaches it.
        if (newsJson == null) {
            return;
        }
        try {
            JSONObject newsObject = new JSONObject(newsJson);
            // A non-zero ReturnCode in either response is treated like an empty list. News rows
            // are built from the "Data" object, while FindActvityVo receives the whole activity
            // response.
            if (newsObject.getInt("ReturnCode") == 0) {
                findNewsVo = new FindNewsVo(newsObject.getJSONObject("Data"));
            } else {
                findNewsVo = null;
            }
            JSONObject activityObject = new JSONObject(activityJson);
            if (activityObject.getInt("ReturnCode") == 0) {
                findActvityVo = new FindActvityVo(activityObject);
            } else {
                findActvityVo = null;
            }
            // When there are no news rows, nothing is appended and no adapter or listener is set,
            // even if activities arrived, because activities are only placed between news items.
            if (findNewsVo != null && findNewsVo.getFindNewsVoList() != null && findNewsVo.getFindNewsVoList().size() != 0) {
                if (findActvityVo != null && findActvityVo.getFindActvityVoList() != null && findActvityVo.getFindActvityVoList().size() != 0) {
                    this.excellentList.addAll(mergeNewsAndActivities(findNewsVo.getFindNewsVoList(), findActvityVo.getFindActvityVoList()));
                    this.excellentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    this.excellentListView.setVisibility(View.VISIBLE);
                } else {
                    this.excellentList.addAll(mergeNewsAndActivities(findNewsVo.getFindNewsVoList(), null));
                    this.excellentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    this.excellentListView.setVisibility(View.VISIBLE);
                }
                // A new adapter is built over the same list objects, so it sees the header row and
                // the merged rows together.
                FindExcellentAdapter findExcellentAdapter = new FindExcellentAdapter(getActivity(), this.excellentList, this.itemTypes);
                this.excellentAdapter = findExcellentAdapter;
                this.excellentListView.setAdapter(findExcellentAdapter);
                this.excellentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                        FindActivity.this.loadMoreNews();
                    }

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    }
                });
                final ListView listView = this.excellentListView.getRefreshableView();
                // After each layout, the visible rows' images load as if the list were idle (state
                // 0). This covers the first screen, which is shown before any scroll event
                // happens.
                listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        FindActivity.this.loadVisibleImages(listView, 0, listView.getFirstVisiblePosition(), listView.getLastVisiblePosition());
                    }
                });
                // Images are requested whenever the scroll state changes, and loadVisibleImages
                // ignores every state except idle, so loading happens once scrolling stops.
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                        int firstVisiblePosition = listView.getFirstVisiblePosition();
                        int lastVisiblePosition = listView.getLastVisiblePosition();
                        FindActivity.this.loadVisibleImages(listView, scrollState, firstVisiblePosition, lastVisiblePosition);
                    }

                    @Override
                    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.baseActivity.dismissLoadingDialog();
    }

    /**
     * Builds the traveler grid from the first page, whose rows come from Data.list[0]. The
     * adapter, item click handler and pull-up listener are set only when that page is non-empty. A
     * null or empty string, a non-zero ReturnCode or a JSON error leaves the grid as it was,
     * although on a zero ReturnCode travelerList is replaced even when the page is empty.
     */
    public void parseTravelerData(String json) {
        try {
            if (json != null && !"".equals(json)) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getInt("ReturnCode") == 0) {
                    List<FindTravelerVo> findTravelerVoList = new FindTravelerVo(jsonObject.getJSONObject("Data").getJSONArray("list").getJSONObject(0)).getFindTravelerVoList();
                    this.travelerList = findTravelerVoList;
                    if (findTravelerVoList != null && findTravelerVoList.size() != 0) {
                        FindTravelerAdapter findTravelerAdapter = new FindTravelerAdapter(getActivity(), this.travelerList);
                        this.travelerAdapter = findTravelerAdapter;
                        this.travelerGridView.setAdapter(findTravelerAdapter);
                        this.travelerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                // The isAdded check guards getActivity and startActivity for
                                // clicks that arrive after the fragment is detached.
                                if (FindActivity.this.isAdded()) {
                                    String travelerUrl = ((FindTravelerVo) FindActivity.this.travelerList.get(position)).getTravelerUrl();
                                    // The literal string "null" is rejected as well as an empty
                                    // string, so a serialized null URL does not open a page.
                                    if (travelerUrl != null && !travelerUrl.equals("") && !travelerUrl.equals("null")) {
                                        // URLs accepted by AppUtils.isInternalUrl open in
                                        // ThirdWebActivity and all others in OldWapTempActivity;
                                        // both receive the URL in the "url" extra.
                                        if (AppUtils.isInternalUrl(travelerUrl)) {
                                            Intent intent = new Intent(FindActivity.this.getActivity(), ThirdWebActivity.class);
                                            intent.putExtra("url", travelerUrl);
                                            FindActivity.this.startActivity(intent);
                                            return;
                                        }
                                        Intent wapIntent = new Intent(FindActivity.this.getActivity(), OldWapTempActivity.class);
                                        wapIntent.putExtra("url", travelerUrl);
                                        FindActivity.this.startActivity(wapIntent);
                                    }
                                }
                            }
                        });
                        // Pull-up paging on the traveler scroll view is wired only after a
                        // non-empty first page has arrived.
                        this.travelerScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
                                FindActivity.this.loadMoreTravelers();
                            }

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the next news page and appends it as plain "news" rows. Unlike the first page, no
     * activities are placed between them, and itemTypes gains one "news" entry per added item so
     * it stays aligned with excellentList.
     */
    public void loadMoreNews() {
        JSONObject params = new JSONObject();
        try {
            params.put("pageNo", ++this.newsPageNo);
            params.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.baseActivity.volleyHelper.run("/api40/Precious/GetNewsList", params, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                if (response == null) {
                    return;
                }
                try {
                    if (response.getInt("ReturnCode") == 0) {
                        JSONObject data = response.getJSONObject("Data");
                        // Null Data, an empty page or a null excellentList all show the no-more
                        // footer and disable further pulling.
                        if (data == null) {
                            FindActivity.this.noMoreLayout.setVisibility(View.VISIBLE);
                            FindActivity.this.excellentListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            FindNewsVo findNewsVo = new FindNewsVo(response.getJSONObject("Data"));
                            FindActivity.this.moreNewsList = findNewsVo.getFindNewsVoList();
                            if (FindActivity.this.moreNewsList != null && FindActivity.this.moreNewsList.size() > 0 && FindActivity.this.excellentList != null) {
                                for (int i = 0; i < FindActivity.this.moreNewsList.size(); i++) {
                                    FindActivity.this.excellentList.add(FindActivity.this.moreNewsList.get(i));
                                    FindActivity.this.itemTypes.add("news");
                                }
                            } else {
                                FindActivity.this.noMoreLayout.setVisibility(View.VISIBLE);
                                FindActivity.this.excellentListView.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }
                    }
                    // The adapter is notified and the indicator ended for every parsed response,
                    // including one with a non-zero ReturnCode, in which case the page number
                    // stays advanced.
                    FindActivity.this.excellentAdapter.notifyDataSetChanged();
                    FindActivity.this.excellentListView.onRefreshComplete();
                } catch (JSONException e) {
                    // The same two calls in the catch keep the list responsive after malformed
                    // JSON.
                    FindActivity.this.excellentAdapter.notifyDataSetChanged();
                    FindActivity.this.excellentListView.onRefreshComplete();
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String message) {
                // Restoring the page number lets the next pull retry the page that failed.
                FindActivity.this.newsPageNo--;
                FindActivity.this.excellentListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void initListeners() {
        // Refreshes the red point during setup; onHiddenChanged repeats this each time the screen
        // is shown.
        this.messageRedPointView.loadTopMessage();
        // Shows the excellent list and marks its tab selected, while hiding the traveler scroll
        // view and dimming the traveler tab.
        this.excellentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindActivity.this.excellentLayout.setVisibility(View.VISIBLE);
                FindActivity.this.travelerScrollView.setVisibility(View.GONE);
                FindActivity.this.excellentTabText.setTextColor(FindActivity.this.getResources().getColor(ColorOrDimenIds.findTabSelected));
                FindActivity.this.excellentTabIndicator.setVisibility(View.VISIBLE);
                FindActivity.this.travelerTabText.setTextColor(FindActivity.this.getResources().getColor(ColorOrDimenIds.findTabNormal));
                FindActivity.this.travelerTabIndicator.setVisibility(View.INVISIBLE);
            }
        });
        this.travelerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search field is found by tag among the list's child views rather than by id,
                // so it can be absent. The keyboard is hidden only when the field is found.
                FindActivity.this.searchEditText = (EditText) FindActivity.this.excellentListView.getRefreshableView().findViewWithTag("SearchEditText");
                if (FindActivity.this.searchEditText != null) {
                    ((InputMethodManager) FindActivity.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(FindActivity.this.searchEditText.getWindowToken(), 0);
                }
                // Pulling from the end is re-enabled every time this tab is chosen, even after
                // loadMoreTravelers has disabled it at the last page.
                FindActivity.this.travelerScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                FindActivity.this.travelerScrollView.setVisibility(View.VISIBLE);
                FindActivity.this.excellentLayout.setVisibility(View.GONE);
                FindActivity.this.travelerTabText.setTextColor(FindActivity.this.getResources().getColor(ColorOrDimenIds.findTabSelected));
                FindActivity.this.travelerTabIndicator.setVisibility(View.VISIBLE);
                FindActivity.this.excellentTabText.setTextColor(FindActivity.this.getResources().getColor(ColorOrDimenIds.findTabNormal));
                FindActivity.this.excellentTabIndicator.setVisibility(View.INVISIBLE);
            }
        });
        this.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FindActivity.this.getActivity(), MessageHomePageActivity.class);
                FindActivity.this.startActivity(intent);
            }
        });
        // Visibility is set only while attached, in line with the other isAdded checks in this
        // class.
        if (isAdded()) {
            this.excellentLayout.setVisibility(View.VISIBLE);
            this.travelerScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        this.viewCreated = true;
        View view = inflater.inflate(ResourceIdsMain.fragmentFind, container, false);
        this.rootView = view;
        return setupViews(view);
    }

    @Override
    public void findViews(View view) {
        this.excellentTab = (RelativeLayout) view.findViewById(ResourceIds2.findExcellentTab);
        this.excellentTabText = (TextView) view.findViewById(ResourceIds2.findExcellentText);
        this.excellentTabIndicator = view.findViewById(ResourceIds2.findExcellentLine);
        this.travelerTab = (RelativeLayout) view.findViewById(ResourceIds2.findTravelerTab);
        this.travelerTabText = (TextView) view.findViewById(ResourceIds2.findTravelerText);
        this.travelerTabIndicator = view.findViewById(ResourceIds2.findTravelerLine);
        this.messageLayout = (RelativeLayout) view.findViewById(ResourceIds2.findMessageLayout);
        this.messageIcon = (ImageView) view.findViewById(ResourceIds2.findMessageIcon);
        this.messageRedPointView = (MessageRedPointView) view.findViewById(ResourceIds2.findMessageRedPoint);
        this.excellentLayout = (LinearLayout) view.findViewById(ResourceIds2.findExcellentLayout);
        this.travelerGridView = (MyGridView) view.findViewById(ResourceIds2.findTravelerGrid);
        this.excellentListView = (PullToRefreshListView) view.findViewById(ResourceIds2.findExcellentList);
        this.travelerHeaderImage = (ImageView) view.findViewById(ResourceIds2.findTravelerHeaderImage);
        this.networkErrorLayout = (RelativeLayout) view.findViewById(ResourceIds2.findNetworkError);
        this.noMoreLayout = (RelativeLayout) view.findViewById(ResourceIds2.findNoMore);
        this.travelerScrollView = (AoyouPullToRefreshScrollView) view.findViewById(ResourceIds2.findTravelerScroll);
        if (isAdded()) {
            this.baseActivity = (BaseActivity) getActivity();
        }
    }

    @Override
    protected int getStatusBarViewId() {
        return ResourceIds2.findStatusBar;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.messageRedPointView.loadTopMessage();
            StatusBarUtils.enableLightStatusBar(getActivity());
            if (Settings.fragmentTag == 1) {
                // With a network, the footers are hidden, pulling is re-enabled and loadBanner
                // rebuilds both lists from page 1. Without one, the excellent list shrinks to its
                // placeholder row and a toast shows the network-unavailable message.
                if (checkNetwork(getActivity(), this.rootView)) {
                    this.noMoreLayout.setVisibility(View.GONE);
                    this.networkErrorLayout.setVisibility(View.GONE);
                    this.excellentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    // Both page numbers go back to 1, so the next pull-up asks for page 2 after
                    // the fresh first page.
                    this.newsPageNo = 1;
                    this.travelerPageNo = 1;
                    loadBanner();
                    return;
                }
                initEmptyExcellentList();
                ToastUtil.showTextToast(getActivity(), String.valueOf(getActivity().getString(AppResourceIds.networkUnavailable)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
