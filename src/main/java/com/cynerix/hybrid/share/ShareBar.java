/*
 * Bottom share panel: a grid of platform buttons that slides up over a semi-transparent overlay
 * and slides back down, turning a tapped button into a call on a share callback. setData fills the
 * parallel icon and title arrays from share type names and rebuilds the inflated layout. showShare
 * registers a one-shot layout listener that starts the slide-in once the panel is measured, and
 * animatePanel moves the panel and fades the overlay. The canAnimate flag blocks opening and
 * overlay or cancel closes while a slide runs. Data and a click listener must both be set before a
 * button is tapped.
 */
package com.cynerix.hybrid.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.hybrid.ShareIcons;
import com.cynerix.hybrid.ShareLabels;
import com.cynerix.hybrid.ShareLayouts;
import com.cynerix.hybrid.ShareStrings;
import com.cynerix.hybrid.ShareViewIds;

import animation.AnimatorBase;
import animation.PanelAnimator;

import shareplatform.ShareData;

/**
 * The NewApi lint check is suppressed for the whole class, which covers calls such as setAlpha and
 * removeOnGlobalLayoutListener used below.
 */
@SuppressLint("NewApi")
/**
 * 分享控件
 */
public class ShareBar extends RelativeLayout {

    /**
     * Used to inflate the layouts and cast to Activity to read the screen height.
     */
    public Context context;
    private GridView shareGrid;
    private ShareAdapter adapter;
    /**
     * Default eight icons, used until setData replaces them; each entry's resource id doubles as
     * the platform key in the grid click handler, so two types must not share an icon.
     */
    private int[] shareIcons = { ShareIcons.weixin, ShareIcons.qqFriends, ShareIcons.moments,
            ShareIcons.weixinCollect, ShareIcons.weibo, ShareIcons.qqZone, ShareIcons.sms,
            ShareIcons.link };// 图标列表
    /**
     * Parallel to shareIcons by index; the adapter reads both at the same position, so this array
     * must hold at least as many entries as shareIcons.
     */
    private String[] shareTitles;// 分享标题数组
    private RelativeLayout overlay;// 半透明重叠View
    private RelativeLayout panel;// 控制器
    private RelativeLayout panelContainer; // 分享控件本地布局
    /**
     * Both heights are captured in the layout listener; the panel's top when open is
     * containerHeight minus panelHeight.
     */
    private int panelHeight; // 分享控件当前布局高度
    private int containerHeight;// 背景重绘区域的高度
    /**
     * The closed position: the panel's top sits at screenHeight, below the visible area.
     */
    private int screenHeight;// 根据窗口高度来获取显示高度
    private RelativeLayout cancelView;// 分享取消按钮
    private PanelAnimator animator;// 动画控制

    /**
     * Set when opening and cleared when a close starts; the animation handlers read it to choose
     * the fade direction and whether to hide the container at the end.
     */
    private boolean showShare = false;// 是否展开分享Bar
    private boolean isInitialized = false;
    /**
     * False from the start to the end of a slide animation.
     */
    private boolean canAnimate = true;

    /**
     * Null until setData is called; the grid click handler reads its fields without a check.
     */
    private ShareData shareData;// 分享数据
    private OnShareClickListener shareListener;

    public ShareBar(Context context) {
        this(context, null);
    }

    public ShareBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Titles for the default icons come from a string-array resource.
        shareTitles = context.getResources().getStringArray(
                ShareStrings.shareTitles);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Inflated without a parent and then added with match_parent params, so the layout fills
        // the whole bar.
        View parentView = View.inflate(context, ShareLayouts.shareBar,
                null);
        addView(parentView, new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // 分享控件初始化
        shareGrid = (GridView) parentView
                .findViewById(ShareViewIds.shareGrid);

        panelContainer = (RelativeLayout) parentView.findViewById(ShareViewIds.panelContainer);

        overlay = (RelativeLayout) parentView.findViewById(ShareViewIds.overlay);
        panel = (RelativeLayout) parentView.findViewById(ShareViewIds.panel);
        cancelView = (RelativeLayout) parentView
                .findViewById(ShareViewIds.cancel);

        // 分享GridView适配器
        adapter = new ShareAdapter();
        shareGrid.setAdapter(adapter);

        // The context must be an Activity, since it is cast here; the height is the default
        // display's height in pixels.
        screenHeight = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getHeight();
        setupListeners();
    }

    /**
     * 根据分享类型设置图标和标题列表
     *
     * @param share_image_urlList 分享类型列表
     */
    private void setShareImageLists(String[] share_image_urlList) {
        // Arrays are sized to the input; an entry matching none of the eight names keeps icon 0
        // and a null title, and a null entry throws NullPointerException at equals.
        shareIcons = new int[share_image_urlList.length];
        shareTitles = new String[share_image_urlList.length];
        for (int i = 0; i < share_image_urlList.length; i++) {
            // Each name is tested by its own if, not an else chain, so every entry is checked
            // against all eight names.
            if (share_image_urlList[i].equals("weixin_share")) {
                shareIcons[i] = ShareIcons.weixin;
                shareTitles[i] = getResources().getString(
                        ShareLabels.weixin);
            }
            if (share_image_urlList[i].equals("pengy_share")) {
                shareIcons[i] = ShareIcons.moments;
                shareTitles[i] = getResources()
                        .getString(
                                ShareLabels.moments);
            }
            if (share_image_urlList[i].equals("weib_share")) {
                shareIcons[i] = ShareIcons.weibo;
                shareTitles[i] = getResources().getString(
                        ShareLabels.weibo);
            }
            if (share_image_urlList[i].equals("duanx_share")) {
                shareIcons[i] = ShareIcons.sms;
                shareTitles[i] = getResources().getString(
                        ShareLabels.sms);
            }
            if (share_image_urlList[i].equals("lianjie_share")) {
                shareIcons[i] = ShareIcons.link;
                shareTitles[i] = getResources().getString(
                        ShareLabels.link);
            }
            if (share_image_urlList[i].equals("weixin_collect")) {
                shareIcons[i] = ShareIcons.weixinCollect;
                shareTitles[i] = getResources().getString(
                        ShareLabels.weixinCollect);
            }
            if (share_image_urlList[i].equals("qq_friends")) {
                shareIcons[i] = ShareIcons.qqFriends;
                shareTitles[i] = getResources()
                        .getString(
                                ShareLabels.qqFriends);
            }
            if (share_image_urlList[i].equals("qq_zone")) {
                shareIcons[i] = ShareIcons.qqZone;
                shareTitles[i] = getResources().getString(
                        ShareLabels.qqZone);
            }
        }
        // The views, adapter and listeners are rebuilt so the grid reflects the new arrays; the
        // old layout is removed first so only one panel stays in the bar.
        removeAllViews();
        initViews();
    }

    /**
     * shareview内点击事件监听
     */
    private void setupListeners() {
        // 分享半透明遮层布局点击隐藏分享Bar
        overlay.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A tap during a running slide is ignored, so a close never starts on top of
                // another animation.
                if (!canAnimate) {
                    return;
                }
                showShare = false;
                // Slides from the open top (containerHeight minus panelHeight) down to
                // screenHeight.
                animatePanel(containerHeight - panelHeight, screenHeight);
            }
        });

        // 下方取消布局点击隐藏分享Bar
        cancelView.setOnClickListener(new OnClickListener() {
            // Same close path as the overlay tap.
            public void onClick(View v) {

                if (!canAnimate) {
                    return;
                }

                showShare = false;

                animatePanel(containerHeight - panelHeight, screenHeight);
            }
        });

        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Closes first; hideShare animates only if the bar is open.
                hideShare();
                // Picks the callback by comparing the tapped position's icon id with the known
                // ids; an icon matching none of them makes no call. Weibo and SMS get shareTitle
                // as their third argument, link gets URL and title, the rest get URL, image, text
                // and title. shareListener and shareData must be non-null here.
                if (shareIcons[position] == ShareIcons.weixin) {
                    // 微信分享
                    shareListener.shareWeixin(shareData.shareUrl, shareData.imageUrl,
                            shareData.shareText, shareData.shareTitle);
                } else if (shareIcons[position] == ShareIcons.moments) {
                    // 朋友圈分享
                    shareListener.shareWeixinMoments(shareData.shareUrl,
                            shareData.imageUrl, shareData.shareText, shareData.shareTitle);
                } else if (shareIcons[position] == ShareIcons.weibo) {
                    // 微博分享
                    shareListener.shareWeibo(shareData.shareUrl, shareData.imageUrl,
                            shareData.shareTitle);
                } else if (shareIcons[position] == ShareIcons.sms) {
                    // 短信分享
                    shareListener
                            .shareSms(shareData.shareUrl, shareData.imageUrl, shareData.shareTitle);
                } else if (shareIcons[position] == ShareIcons.link) {
                    // 复制链接
                    shareListener.shareLink(shareData.shareUrl, shareData.shareTitle);
                } else if (shareIcons[position] == ShareIcons.weixinCollect) {
                    // 微信收藏
                    shareListener.collectWeixin(shareData.shareUrl, shareData.imageUrl,
                            shareData.shareText, shareData.shareTitle);
                } else if (shareIcons[position] == ShareIcons.qqFriends) {
                    // qq分享
                    shareListener.shareQqFriends(shareData.shareUrl, shareData.imageUrl,
                            shareData.shareText, shareData.shareTitle);
                } else if (shareIcons[position] == ShareIcons.qqZone) {
                    // qq空间
                    shareListener.shareQqZone(shareData.shareUrl, shareData.imageUrl,
                            shareData.shareText, shareData.shareTitle);
                }
            }
        });
    }

    /**
     * 添加布局监听，删除删除多余布局
     */
    public void addLayoutListener() {
        // 添加布局监听，删除删除多余布局
        panel.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Runs on each layout pass of the tree until it removes itself; passes while
                    // showShare is false do nothing and leave it registered.
                    public void onGlobalLayout() {
                        if (showShare) {
                            // Heights are re-read only when the panel's height differs from the
                            // last captured value.
                            if (panelHeight != panel.getHeight()) {
                                panelHeight = panel.getHeight();// 内容高度
                                containerHeight = panelContainer.getHeight(); // 重绘背景的高度
                            }

                            // Removing itself makes the slide-in run once per open; a failure to
                            // remove is only logged.
                            try {
                                panel.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Example: container 1920 and panel 600 give an open top of 1320, so
                            // the panel slides from screenHeight up to 1320.
                            animatePanel(screenHeight, containerHeight
                                    - panelHeight);
                        }
                    }
                });
    }

    public boolean getIsShowShare() {
        return showShare;
    }

    /**
     * 手动操作隐藏分享
     */
    public void hideShare() {
        // Does nothing when the bar is already closed, so repeated calls are harmless.
        if (getIsShowShare()) {
            showShare = false;
            animatePanel(containerHeight - panelHeight, screenHeight);
        }
    }

    /**
     * 设置分享数据
     *
     * @param shareData 分享数据
     */
    public void setData(ShareData shareData) {
        // Fields are synced before the data is stored and its shareTypes drive the button list.
        shareData.syncFields();
        this.shareData = shareData;
        // 初始化分享按钮列表
        setShareImageLists(shareData.shareTypes);
    }

    /**
     * 设置分享数据（ShareBussiness 使用的 ShareEntity），按字段转为 ShareData
     */
    public void setData(ShareEntity entity) {
        // Copies the entity field by field into a new ShareData and goes through the same path as
        // the other setData.
        ShareData data = new ShareData();
        data.shareTypes = entity.ShareType;
        data.imageUrl = entity.ShareImageUrl;
        data.shareUrl = entity.ShareUrl;
        data.shareText = entity.ShareTxt;
        data.shareTitle = entity.ShareTitle;
        data.favorite = entity.FavoriteContent;
        data.memberId = entity.Memberid;
        setData(data);
    }

    /**
     * 设置 ShareBussiness 的分享回调：各按钮转为对应的 ShareBussiness 回调
     */
    public void setOnShareClickListener(final com.cynerix.hybrid.share.OnShareClickListener listener) {
        // The simple name here resolves to the nested ShareBar.OnShareClickListener, which wraps
        // the separate top-level listener; each call reorders the arguments, mostly putting the
        // title first.
        setOnShareClickListener(new OnShareClickListener() {
            public void shareWeixin(String shareUrl, String imageUrl, String content, String title) {
                listener.weiXinShare(title, imageUrl, shareUrl, content);
            }

            public void shareWeixinMoments(String shareUrl, String imageUrl, String content, String title) {
                listener.pengYouShare(title, imageUrl, shareUrl, content);
            }

            public void shareWeibo(String shareUrl, String imageUrl, String content) {
                // The value passed as content is the grid's third argument, which the click
                // handler fills with shareData.shareTitle.
                listener.xinLangShare(content, imageUrl, shareUrl);
            }

            public void shareSms(String shareUrl, String iconUrl, String content) {
                // The third argument is the stored share text, read at tap time, or null if no
                // data has been set.
                listener.duanXinShare(content, shareUrl, shareData == null ? null : shareData.shareText);
            }

            public void shareLink(String shareUrl, String content) {
                listener.lianJieShare(shareUrl, content);
            }

            public void shareQqFriends(String shareUrl, String imageUrl, String content, String title) {
                listener.qqFriendsShare(title, imageUrl, shareUrl, content);
            }

            public void shareQqZone(String shareUrl, String imageUrl, String content, String title) {
                listener.qqZoneShare(title, imageUrl, shareUrl, content);
            }

            public void collectWeixin(String shareUrl, String imageUrl, String content, String title) {
                listener.weixinCollectShare(title, imageUrl, shareUrl, content);
            }
        });
    }

    /**
     * 设置分享回调
     *
     * @param shareListener 分享回调
     */
    public void setOnShareClickListener(OnShareClickListener shareListener) {
        // The grid handler reads this field at tap time, so it may be set before or after setData.
        this.shareListener = shareListener;
    }

    /**
     * 悬浮层对应分享平台名称
     */
    public class ShareAdapter extends BaseAdapter {

        public int getCount() {
            // The item count follows the icons; titles are read at the same positions.
            return shareIcons.length;
        }

        public Object getItem(int position) {
            return shareTitles[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a fresh cell on every call; the recycled view passed in is not reused.
            View cellView = View.inflate(context,
                    ShareLayouts.shareItem, null);
            // 跳转图标
            ImageView shareIcon = (ImageView) cellView
                    .findViewById(ShareViewIds.itemIcon);
            // 标题
            TextView shareLabel = (TextView) cellView
                    .findViewById(ShareViewIds.itemLabel);

            shareIcon.setImageResource(shareIcons[position]);
            shareLabel.setText(shareTitles[position]);

            return cellView;
        }
    }

    /**
     * 分享功能回调
     */
    public interface OnShareClickListener {
        void shareWeixin(String shareUrl, String imageUrl, String content,
                         String title);

        void shareWeixinMoments(String shareUrl, String imageUrl,
                                String content, String title);

        void shareWeibo(String shareUrl, String imageUrl, String content);

        void shareSms(String shareUrl, String iconUrl, String content);

        void shareLink(String shareUrl, String content);

        void shareQqFriends(String shareUrl, String imageUrl, String content,
                            String title);

        void shareQqZone(String shareUrl, String imageUrl, String content,
                         String title);

        void collectWeixin(String shareUrl, String imageUrl, String content,
                           String title);
    }

    /**
     * 显示分享图标
     */
    public void showShare() {
        if (!canAnimate)
            return;

        int numColumns = 0;
        // Up to three icons fit one row with one column each and 45 px side padding; more use four
        // columns, so eight icons give two rows of four. No icons gives zero columns.
        if (shareIcons.length <= 3) {
            numColumns = shareIcons.length;
            shareGrid.setPadding(45, 0, 45, 0);
        } else {
            numColumns = 4;
        }

        shareGrid.setNumColumns(numColumns);
        // On the first open, the layout listener is registered before the container turns visible,
        // so the layout pass that follows measures the panel and starts the slide-in.
        if (!showShare) {
            showShare = true;

            addLayoutListener();

            adapter.notifyDataSetChanged();
            panelContainer.setVisibility(View.VISIBLE);
        } else {
            // Already open: only the grid is refreshed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 动画控制分享Bar出现或者退隐
     *
     * @param from 起始位置
     * @param to   结束位置
     */
    public void animatePanel(int from, int to) {
        // Each call builds a new animator and replaces the field.
        animator = PanelAnimator.ofInt(from, to);

        animator.addUpdateListener(new PanelAnimator.UpdateListener() {
            public void onAnimationUpdate(PanelAnimator panelAnimator) {
                int mTranslate = (Integer) panelAnimator.getAnimatedValue();

                // 播放位移动画
                if (showShare) {
                    panelContainer.setVisibility(View.VISIBLE);
                }
                // Moves the panel so its top is at the animated value while keeping its width and
                // height.
                panel.layout(0, mTranslate, panel.getWidth(), mTranslate
                        + panel.getHeight());

                int total = Math.abs(from - to);
                // Integer division happens before the multiply by 0.1, so progress moves in steps
                // of 0.1; e.g. from 1920 to 1320 (total 600) at 1620 gives 300*10/600 = 5, so 0.5.
                float p = (float) (Math.abs(from - mTranslate) * 10 / total * 0.1);

                // Opening fades the overlay in with progress, closing fades it out with 1 minus
                // progress.
                if (showShare) {
                    overlay.setAlpha(p);
                } else {
                    overlay.setAlpha(1 - p);
                }
            }
        });
        animator.addListener(new AnimatorBase.AnimatorListener() {
            public void onAnimationStart(AnimatorBase animator) {
                canAnimate = false;
            }

            public void onAnimationRepeat(AnimatorBase animator) {
            }

            public void onAnimationEnd(AnimatorBase animator) {
                canAnimate = true;
                // After a close the container becomes GONE, so it is no longer drawn and takes no
                // touches.
                if (!showShare) {
                    if (panelContainer.getVisibility() == View.VISIBLE) {
                        panelContainer.setVisibility(View.GONE);
                    }
                }
            }

            public void onAnimationCancel(AnimatorBase animator) {
            }
        });
        // Each slide lasts 300 ms.
        animator.setDuration(300L);
        animator.start();
    }

    /** Same as showShare(). */
    public void show() {
        showShare();
    }
}
