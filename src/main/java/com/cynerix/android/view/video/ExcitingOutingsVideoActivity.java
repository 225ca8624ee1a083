/*
 * Plays a vertical feed of outing videos that continues the caller's list, and keeps like and
 * share counts in step with the server. onCreate restores the list and paging state from the
 * bundle, wires item clicks and the load-more footer, and registers every LiveData observer once
 * in observeVideos. It then queries the opened video's share count and, for a logged-in member,
 * whether that video is liked. Requests and their observers are linked only by likePosition, the
 * video last acted on, so each answer is applied to that video's row.
 */
package com.cynerix.android.view.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.R;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.databinding.ActivityExcitingOutingsVideoLayoutBinding;
import com.cynerix.android.model.adapter.video.ExcitingOutingsVideoAdapter;
import com.cynerix.android.model.video.AddUserLikeRecordBean;
import com.cynerix.android.model.video.AddUserShareRecordBean;
import com.cynerix.android.model.video.CountData;
import com.cynerix.android.model.video.LikeAndShareCount;
import com.cynerix.android.model.video.LikeCountBean;
import com.cynerix.android.model.video.ShareCountBean;
import com.cynerix.android.model.video.WonderfulTravelList;
import com.cynerix.android.model.video.WonderfulVideoInfo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import com.cynerix.hybrid.share.ShareBar;
import shareplatform.ShareData;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.share.SocialShare;

/**
 * 精彩出游视频页：ExcitingOutingsListActivity 点击某个视频后打开，extra "data" 为 Bundle：
 * "list"（已加载的 WonderfulVideoInfo 列表）、"currentPosition"（点击的位置）、"TravelId"、
 * "ProductID"、"pageIndex"、"lastPageSize"。竖向列出视频并定位到点击的那一个，上拉从 pageIndex 的下一页
 * 接着加载；点"产品"打开产品详情；点"赞"为登录会员点赞或取消（未登录先去登录）；点"分享"打开分享栏，
 * 选了分享方式即记一次分享。点赞、分享后刷新该视频的点赞数、分享数。
 */
public class ExcitingOutingsVideoActivity extends BaseActivity<HomeViewModel> {

    /** 视频点赞、分享的类型 */
    private static final int TYPE_VIDEO = 1;

    private ActivityExcitingOutingsVideoLayoutBinding binding;
    /**
     * Built over videoList itself, so new pages appear by adding to that list and notifying the
     * adapter.
     */
    private ExcitingOutingsVideoAdapter adapter;
    private List<WonderfulVideoInfo> videoList = new ArrayList<>();
    /**
     * The page last requested; it starts from the caller's page, so load-more asks for the page
     * after it.
     */
    private int pageIndex = 1;
    private int pageSize = 15;//与列表页每页数量相同
    /**
     * The size of the last page received. It stays 0 unless the caller sends a value, and 0 makes
     * the first pull report no more data.
     */
    private int lastPageSize = 0;
    /** 当前会员已赞过的视频（TravelId） */
    private final Set<Integer> likedVideos = new HashSet<>();
    /** 已查询过是否赞过的视频（TravelId） */
    private final Set<Integer> checkedVideos = new HashSet<>();
    /** 查询到是否赞过后接着点赞或取消 */
    private boolean toggleAfterCheck = false;
    /** 正在点赞、分享或查询的视频位置 */
    private int likePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exciting_outings_video_layout);
        // Binds the first child of baseMainBody, not the window root, as the root of this layout.
        binding = ActivityExcitingOutingsVideoLayoutBinding.bind(baseMainBody.getChildAt(0));
        int currentPosition = 0;
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            Object list = bundle.getSerializable("list");
            // The instanceof check skips a missing or non-list value; the element types are not
            // checked.
            if (list instanceof List) {
                videoList.addAll((List<WonderfulVideoInfo>) list);
            }
            // The defaults keep a bundle without these keys usable: position 0, page 1 and
            // lastPageSize 0.
            currentPosition = bundle.getInt("currentPosition", 0);
            pageIndex = bundle.getInt("pageIndex", 1);
            lastPageSize = bundle.getInt("lastPageSize", 0);
        }
        binding.videoBack.setOnClickListener(v -> finish());
        binding.videoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExcitingOutingsVideoAdapter(this, videoList);
        adapter.setOnItemClickListener(new ExcitingOutingsVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                // Guards against a stale position before any list access.
                if (position < 0 || position >= videoList.size()) {
                    return;
                }
                if ("product".equals(s)) {
                    Intent intent = new Intent(ExcitingOutingsVideoActivity.this, MyGroupProductDetailActivity.class);
                    intent.putExtra("productId", videoList.get(position).getProductID());
                    startActivity(intent);
                } else if ("like".equals(s)) {
                    toggleLike(position);
                } else if ("share".equals(s)) {
                    showShareBar(position);
                }
            }
        });
        binding.videoRecyclerView.setAdapter(adapter);
        // Position 0 needs no scroll, and an out-of-range position is ignored.
        if (currentPosition > 0 && currentPosition < videoList.size()) {
            binding.videoRecyclerView.scrollToPosition(currentPosition);
        }
        // Only pull-up loading is enabled; there is no pull-to-refresh.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // 上一页不满一页即没有更多
            if (lastPageSize >= pageSize) {
                // For example, with pageIndex 1 and lastPageSize 15 from the caller, the pull
                // requests page 2 with size 15. If that page brings 9 items, the next pull stops
                // with no more data.
                pageIndex += 1;
                mViewModel.getWonderfulTravelList(pageIndex, pageSize);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        observeVideos();
        // 打开时查询当前视频的分享数，以及会员是否已赞过
        if (currentPosition < videoList.size()) {
            // likePosition is set first because the share-count and isLiked observers apply their
            // results to the video at this position. The size check above also skips both queries
            // for an empty list.
            likePosition = currentPosition;
            int travelId = videoList.get(currentPosition).getTravelId();
            mViewModel.getShareCount(new ShareCountBean(Collections.singletonList(travelId), TYPE_VIDEO));
            if (!TextUtils.isEmpty(memberId())) {
                mViewModel.getIsLiked(memberId(), TYPE_VIDEO, travelId);
            }
        }
    }

    /** 登录会员的ID，未登录为空 */
    private String memberId() {
        // A stored "0" or an absent key both mean no member; either is returned as empty so that
        // callers can test with TextUtils.isEmpty.
        String id = sharePreferenceHelper.getString2("user_id", "0");
        return "0".equals(id) ? "" : id;
    }

    /** 点赞或取消点赞，未登录先去登录 */
    private void toggleLike(int position) {
        if (TextUtils.isEmpty(memberId())) {
            PageRouter.show(this, MyCynerixLoginActivity.class);
            return;
        }
        // Recorded before any request so that the observers know which row the answer belongs to.
        likePosition = position;
        WonderfulVideoInfo video = videoList.get(position);
        // On the first tap for a video whose liked state is unknown, this queries the state and
        // lets the isLiked observer call toggleLike again. That second call finds the video in
        // checkedVideos and adds or deletes the like.
        if (!checkedVideos.contains(video.getTravelId())) {
            toggleAfterCheck = true;
            mViewModel.getIsLiked(memberId(), TYPE_VIDEO, video.getTravelId());
            return;
        }
        // The known liked state decides the direction: a liked video is un-liked, and any other
        // video gets a new like record.
        if (likedVideos.contains(video.getTravelId())) {
            mViewModel.deleteUserLikeRecord(memberId(), TYPE_VIDEO, video.getTravelId());
        } else {
            mViewModel.addUserLikeRecord(new AddUserLikeRecordBean(String.valueOf(video.getTravelId()),
                    video.getTravelImage(), video.getTravelName(), video.getTravelDesc(), video.getTravelVideo(),
                    video.getTravelVideo(), 0, 0, TYPE_VIDEO, memberId()));
        }
    }

    /** 打开分享栏，选了分享方式即记一次分享 */
    private void showShareBar(int position) {
        final WonderfulVideoInfo video = videoList.get(position);
        // Set so that the share-count refresh after a share is recorded targets this video.
        likePosition = position;
        ShareData data = new ShareData();
        data.imageUrl = video.getTravelImage();
        data.shareTitle = video.getTravelName();
        data.shareText = video.getTravelDesc();
        data.shareUrl = video.getTravelVideo();
        data.shareTypes = new String[]{"weixin_share", "pengy_share", "weib_share", "qq_friends", "qq_zone",
                "duanx_share", "lianjie_share"};
        binding.shareBar.setData(data);
        // shareUmeng is inherited and is cast to SocialShare to reach the per-platform share
        // calls.
        final SocialShare share = (SocialShare) shareUmeng;
        // The listener is replaced each time the bar opens, so the captured video is always the
        // one whose share button was tapped. Each target records the share first and then starts
        // the platform share.
        binding.shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(String shareUrl, String imageUrl, String content, String title) {
                recordShare(video);
                share.shareWeixin(shareUrl, imageUrl, content, title);
            }

            @Override
            public void shareWeixinMoments(String shareUrl, String imageUrl, String content, String title) {
                recordShare(video);
                share.shareWeixinMoments(shareUrl, imageUrl, content, title);
            }

            @Override
            public void shareWeibo(String shareUrl, String imageUrl, String content) {
                recordShare(video);
                share.shareWeibo(ExcitingOutingsVideoActivity.this, shareUrl, imageUrl, content);
            }

            @Override
            public void shareSms(String shareUrl, String iconUrl, String content) {
                recordShare(video);
                share.shareToSms(shareUrl, iconUrl, content);
            }

            @Override
            public void shareLink(String shareUrl, String content) {
                recordShare(video);
                share.shareLink(shareUrl, content);
            }

            @Override
            public void shareQqFriends(String shareUrl, String imageUrl, String content, String title) {
                recordShare(video);
                share.shareQqFriends(shareUrl, imageUrl, content, title);
            }

            @Override
            public void shareQqZone(String shareUrl, String imageUrl, String content, String title) {
                recordShare(video);
                share.shareQqZone(shareUrl, imageUrl, content, title);
            }

            @Override
            public void collectWeixin(String shareUrl, String imageUrl, String content, String title) {
                recordShare(video);
                share.collectWeixin(shareUrl, imageUrl, content, title);
            }
        });
        binding.shareBar.show();
    }

    private void recordShare(WonderfulVideoInfo video) {
        // Carries the same video fields as a like record, but here the member ID comes before the
        // two zeros, following this bean's argument order.
        mViewModel.addUserShareRecord(new AddUserShareRecordBean(String.valueOf(video.getTravelId()),
                video.getTravelImage(), video.getTravelName(), video.getTravelDesc(), video.getTravelVideo(),
                video.getTravelVideo(), memberId(), 0, 0, TYPE_VIDEO));
    }

    private void observeVideos() {
        mViewModel.getWonderfulTravelList().observe(this, result -> {
            // Stopped on every result, including a non-list one, so the footer does not keep
            // spinning.
            binding.refreshLayout.finishLoadMore();
            if (!(result instanceof WonderfulTravelList)) {
                return;
            }
            List<WonderfulVideoInfo> page = ((WonderfulTravelList) result).getList();
            // Kept for the next load-more decision; for example, a page of 9 against pageSize 15
            // ends paging.
            lastPageSize = page.size();
            int start = videoList.size();
            videoList.addAll(page);
            // Only the new range is announced, starting at the old size. For example, 15 loaded
            // plus 9 new inserts rows 15 to 23.
            adapter.notifyItemRangeInserted(start, page.size());
        });
        // Both observers ignore the result value and treat any emission as a completed add or
        // delete.
        mViewModel.isAddUserLikeRecord().observe(this, result -> onLikeChanged(true));
        mViewModel.isDeleteUserLikeRecord().observe(this, result -> onLikeChanged(false));
        mViewModel.isLiked().observe(this, result -> {
            if (likePosition < 0) {
                return;
            }
            // The video is marked as checked even when the answer is false, so a later tap toggles
            // without asking again.
            checkedVideos.add(videoList.get(likePosition).getTravelId());
            // A false answer adds nothing; being absent from likedVideos counts as not liked.
            if (Boolean.TRUE.equals(result)) {
                likedVideos.add(videoList.get(likePosition).getTravelId());
                showCount(likePosition, "isLike", "true");
            }
            // Cleared before calling toggleLike so that the follow-up cannot start another check.
            if (toggleAfterCheck) {
                toggleAfterCheck = false;
                toggleLike(likePosition);
            }
        });
        mViewModel.isAddUserShareRecord().observe(this, result -> {
            // After a share is recorded, the share count of the same video is fetched again.
            if (likePosition >= 0) {
                mViewModel.getShareCount(new ShareCountBean(
                        Collections.singletonList(videoList.get(likePosition).getTravelId()), TYPE_VIDEO));
            }
        });
        mViewModel.getLikeCount().observe(this, result -> onCount(result, "like"));
        mViewModel.getShareCount().observe(this, result -> onCount(result, "share"));
    }

    /** 点赞记录已保存或删除：记下状态并重新查询点赞数 */
    private void onLikeChanged(boolean liked) {
        if (likePosition < 0) {
            return;
        }
        int travelId = videoList.get(likePosition).getTravelId();
        // Updating both sets sends the next tap in the right direction without a new isLiked
        // query.
        checkedVideos.add(travelId);
        if (liked) {
            likedVideos.add(travelId);
        } else {
            likedVideos.remove(travelId);
        }
        // The row flips its like state at once through the payload; the count follows when
        // getLikeCount answers.
        showCount(likePosition, "isLike", String.valueOf(liked));
        mViewModel.getLikeCount(new LikeCountBean(Collections.singletonList(travelId), TYPE_VIDEO));
    }

    /** 点赞数或分享数到了：刷新该视频一行 */
    private void onCount(Object result, String key) {
        if (likePosition < 0 || !(result instanceof LikeAndShareCount)) {
            return;
        }
        WonderfulVideoInfo video = videoList.get(likePosition);
        for (CountData count : ((LikeAndShareCount) result).getList()) {
            // Only entries whose bizId equals this video's TravelId are applied; other ids in the
            // answer are ignored.
            if (count.getBizId() == video.getTravelId()) {
                // 分享数显示在原来的浏览数处，记入该字段，整行重绘时不丢
                if ("like".equals(key)) {
                    video.setLikeCount(count.getTotal());
                } else {
                    video.setPageViewCount(count.getTotal());
                }
                // Sends the new total under "like" or "share", so only that part of the row is
                // redrawn.
                showCount(likePosition, key, count.getTotal());
            }
        }
    }

    private void showCount(int position, String key, Object value) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put(key, value);
        // notifyItemChanged with a payload asks the adapter for a partial rebind of this row with
        // the one-key map, instead of a full redraw.
        adapter.notifyItemChanged(position, payload);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.excitingOutingsTitle);
    }
}
