/*
 * Drives a RecyclerView of WonderfulVideoInfo entries where each row holds an inline video player,
 * cover image, title, like and share counters and an optional product box. A full bind fills every
 * field and, through ViewHolder.onBind, configures the row's player from the item's video URL and
 * name. A partial bind with a payload updates only the like count, share count and liked icon, so
 * a caller can refresh counters with notifyItemChanged(position, map) without rebuilding the
 * player. Taps on the product box, like area and share area reach an optional listener as a tag
 * string plus position; the like and share tags match the payload keys.
 */
package com.cynerix.android.model.adapter.video;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.video.WonderfulVideoInfo;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.widgets.CoverVideo;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcitingOutingsVideoAdapter extends RecyclerView.Adapter<ExcitingOutingsVideoAdapter.ViewHolder> {
    /**
     * Passed to the player as its play tag, along with the row index as play position.
     */
    public static final String TAG = "ExcitingOutingsVideoAdapter";
    private final Context mContext;
    /**
     * Same list object given to the constructor; setData empties and refills it in place.
     */
    private final List<WonderfulVideoInfo> dataList;
    private OnItemClickListener onItemClickListener;

    public ExcitingOutingsVideoAdapter(Context mContext, List<WonderfulVideoInfo> list) {
        this.mContext = mContext;
        this.dataList = list;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Null leaves the rows untouched; a non-null list, even an empty one, replaces them all and
     * redraws.
     */
    public void setData(List<WonderfulVideoInfo> list) {
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(ResourceIdsMain.adapterExcitingOutingsVideoLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, List<Object> payloads) {
        // The base call does a full bind, so it runs only when there is no payload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
        // Only the first payload is read, and it must be a HashMap; any other type throws
        // ClassCastException, which is caught and printed, so the row simply keeps its old values.
        if (!payloads.isEmpty()) {
            try {
                LogUtil.k("payloads.get(0)==" + payloads.get(0));
                HashMap<?, ?> map = (HashMap<?, ?>) payloads.get(0);
                // Map.forEach exists only from API 24, so on older devices a payload update
                // changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map.forEach((k, v) -> {
                        // For example, {"like": 12, "share": 3} shows 12 and 3 through
                        // String.valueOf; unknown keys are ignored.
                        if (k.equals("like")) {
                            holder.tvVideoLike.setText(String.valueOf(v));
                        }
                        if (k.equals("share")) {
                            holder.tvVideoShare.setText(String.valueOf(v));
                        }
                        // The value is compared against the string "true": a map holding "isLike"
                        // -> "true" sets the liked icon, while a Boolean true or any other value
                        // sets the unliked icon.
                        if (k.equals("isLike")) {
                            if (v.equals("true")) {
                                holder.ivVideoLike.setImageResource(ResourceIds.iconVideoLiked);
                            } else {
                                holder.ivVideoLike.setImageResource(ResourceIds.iconVideoUnliked);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Configures the player first, then fills the text and image views; the player setup runs
        // again on every full bind, including recycled rows.
        holder.onBind(position, dataList);
        holder.productPrice.setText(dataList.get(position).getProductPrice() + "");
        holder.productDesc.setText(dataList.get(position).getProductName());
        holder.videoTitle.setText(dataList.get(position).getTravelName());
        holder.videoSubTitle.getPaint().setFakeBoldText(true);
        holder.videoSubTitle.setText(dataList.get(position).getTravelDesc());
        holder.tvVideoLike.setText(dataList.get(position).getLikeCount() + "");
        holder.tvVideoShare.setText(dataList.get(position).getPageViewCount() + "");
        // The product box appears only when both ID and price are nonzero; an item with ID 7 and
        // price 0 hides it.
        if (dataList.get(position).getProductID() == 0 || dataList.get(position).getProductPrice() == 0) {
            holder.llProduct.setVisibility(View.GONE);
        } else {
            holder.llProduct.setVisibility(View.VISIBLE);
        }

        holder.videoSubTitle.getPaint().setFakeBoldText(true);
        // When travelImage is empty or the literal text "null", the cover falls back to a
        // reference made by appending a fixed query suffix to the video URL.
        if (!dataList.get(position).getTravelImage().isEmpty() && !dataList.get(position).getTravelImage().equals("null")) {
            Glide.with(mContext).load(Uri.parse(dataList.get(position).getTravelImage()))
                    .into(holder.ivCover);
        } else {
            String uri = dataList.get(position).getTravelVideo() + "?vframe/jpg/offset/1";
            Glide.with(mContext).load(Uri.parse(uri))
                    .into(holder.ivCover);
        }
        // Listeners are reassigned on each bind so a recycled row reports its new position; the
        // position captured here is the one at bind time.
        holder.llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick("product", position);
                }
            }
        });
        holder.llVideoLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick("like", position);
                }
            }
        });
        holder.llVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick("share", position);
                }
            }
        });

    }

    /**
     * Caches the row's views and owns one option builder that each onBind reuses to configure the
     * row's player.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        protected Context context;
        GSYVideoOptionBuilder gsyVideoOptionBuilder;
        private CoverVideo gsyVideoPlayer;
        private ImageView ivCover;
        private TextView productPrice;
        private TextView productDesc;
        private TextView videoTitle;
        private TextView videoSubTitle;
        private TextView tvVideoLike;
        private ImageView ivVideoLike;
        private TextView tvVideoShare;
        private LinearLayout llVideoShare;
        private LinearLayout llVideoLike;
        private TextView tvProductDetail;
        private LinearLayout llProduct;
        private LoadingDialog pbLoading;

        private ViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            // Created once per holder; each onBind sets the URL, title and position on it again
            // before build.
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            gsyVideoPlayer = (CoverVideo) view.findViewById(ResourceIds2.gsyVideoPlayer);
            ivCover = (ImageView) view.findViewById(ResourceIds2.ivCover);
            productPrice = (TextView) view.findViewById(ResourceIds2.productPrice);
            productDesc = (TextView) view.findViewById(ResourceIds2.productDesc);
            videoTitle = (TextView) view.findViewById(ResourceIds2.videoTitle);
            videoSubTitle = (TextView) view.findViewById(ResourceIds2.videoSubTitle);
            tvVideoLike = (TextView) view.findViewById(ResourceIds2.tvVideoLike);
            ivVideoLike = (ImageView) view.findViewById(ResourceIds2.ivVideoLike);
            tvVideoShare = (TextView) view.findViewById(ResourceIds2.tvVideoShare);
            llVideoShare = (LinearLayout) view.findViewById(ResourceIds2.llVideoShare);
            llVideoLike = (LinearLayout) view.findViewById(ResourceIds2.llVideoLike);
            tvProductDetail = (TextView) view.findViewById(ResourceIds2.tvProductDetail);
            llProduct = (LinearLayout) view.findViewById(ResourceIds2.llProduct);
        }

        /**
         * Opens the given player fullscreen using the holder's context; onBind routes the
         * fullscreen button here.
         */
        private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
            standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
        }

        public CoverVideo getPlayer() {
            return gsyVideoPlayer;
        }

        /**
         * Reads the URL and title for index from videoList, so index must be a valid position in
         * that list.
         */
        public void onBind(int index, List<WonderfulVideoInfo> videoList) {
            String url = "";
            String title = "";
            if (index % 2 == 0) {
                url = videoList.get(index).getTravelVideo();
                title = videoList.get(index).getTravelName();
            } else {
                url = videoList.get(index).getTravelVideo();
                title = videoList.get(index).getTravelName();
            }
            Map<String, String> header = new HashMap<>();
            header.put("ee", "33");
            // Touch gestures on the inline player are off, playback does not cache, and the player
            // is tagged with TAG and the row index; the callbacks keep sound on both in the list
            // and in fullscreen.
            gsyVideoOptionBuilder.setIsTouchWiget(false).setThumbImageView(ivCover).setUrl(url).setVideoTitle(title).setCacheWithPlay(false).setRotateViewAuto(true).setLockLand(true).setPlayTag(TAG).setMapHeadData(header)
                    .setShowFullAnimation(true).setNeedLockFull(true).setPlayPosition(index).setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Sound is turned on at prepare time only for the inline player;
                            // onEnterFullscreen handles fullscreen sound.
                            if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            //全屏不静音
                            GSYVideoManager.instance().setNeedMute(false);
                            // Takes the fullscreen title from the first callback argument, so it
                            // assumes that argument is a String.
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            //列表不静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }).build(gsyVideoPlayer);

            //隐藏title
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

            //隐藏返回键
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

            //设置全屏按键功能
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });

            // The same placeholder resource is passed for both arguments.
            gsyVideoPlayer.loadCoverImageBy(ResourceIds.videoCoverPlaceholder, ResourceIds.videoCoverPlaceholder);

        }

    }

    /**
     * Receives "product", "like" or "share" with the position of the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(String s, int position);
    }
}
