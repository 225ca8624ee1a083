// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): a list video player
// built on the platform VideoView. It shows a cover until played, has a title, a back button and a
// fullscreen button, and can move itself into a full-window copy on the activity's content view.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.lang.ref.WeakReference;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static WeakReference<StandardGSYVideoPlayer> current = new WeakReference<>(null);

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private MediaPlayer mediaPlayer;
    private String url;
    private Map<String, String> headers;
    private String playTag;
    private int playPosition = -1;
    private GSYSampleCallBack callBack;
    private boolean ifCurrentIsFullscreen;
    private StandardGSYVideoPlayer fullPlayer;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(pad * 5, pad, pad, pad);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyMute(GSYVideoManager.instance().isNeedMute());
            if (callBack != null) {
                callBack.onPrepared(url, titleTextView.getText().toString(), this);
            }
        });
        videoView.setOnCompletionListener(mp -> thumbContainer.setVisibility(VISIBLE));
        thumbContainer.setOnClickListener(v -> startPlay());
        backButton.setOnClickListener(v -> {
            if (ifCurrentIsFullscreen) {
                quitFullscreen();
            }
        });
    }

    public static void applyMuteToCurrent(boolean mute) {
        StandardGSYVideoPlayer player = current.get();
        if (player != null) {
            player.applyMute(mute);
        }
    }

    private void applyMute(boolean mute) {
        if (mediaPlayer != null) {
            try {
                float volume = mute ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                // The player was already released.
            }
        }
    }

    /** Sets the source, title and request headers of the video. */
    public boolean setUp(String url, String title, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        titleTextView.setText(title);
        thumbContainer.setVisibility(VISIBLE);
        return url != null && url.length() > 0;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /** Plays the video in this view and stops the one that played before. */
    public void startPlay() {
        if (url == null || url.length() == 0) {
            return;
        }
        StandardGSYVideoPlayer previous = current.get();
        if (previous != null && previous != this) {
            previous.videoView.stopPlayback();
            previous.thumbContainer.setVisibility(VISIBLE);
        }
        current = new WeakReference<>(this);
        thumbContainer.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The player that is showing now: the full-window copy while fullscreen, else this one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen || fullPlayer != null;
    }

    /**
     * Opens a full-window player over the activity's content and continues the video there.
     * The action bar and status bar flags are accepted for API compatibility.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored here. GSYVideoPlayer's own
        // startWindowFullscreen hides the action bar and the status bar when they are true.
        Activity activity = findActivity(context);
        if (activity == null || fullPlayer != null) {
            return fullPlayer;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        int position = videoView.isPlaying() ? videoView.getCurrentPosition() : 0;
        boolean playing = videoView.isPlaying();
        videoView.pause();
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.ifCurrentIsFullscreen = true;
        full.owner = this;
        full.setUp(url, titleTextView.getText().toString(), headers);
        full.callBack = callBack;
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullPlayer = full;
        if (playing || position > 0) {
            full.startPlay();
            full.videoView.seekTo(position);
        }
        full.fullscreenButton.setOnClickListener(v -> full.quitFullscreen());
        if (callBack != null) {
            callBack.onEnterFullscreen(url, titleTextView.getText().toString(), full);
        }
        return full;
    }

    private StandardGSYVideoPlayer owner;

    private void quitFullscreen() {
        StandardGSYVideoPlayer small = owner;
        if (small == null) {
            return;
        }
        int position = videoView.getCurrentPosition();
        boolean playing = videoView.isPlaying();
        videoView.stopPlayback();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        small.fullPlayer = null;
        if (playing) {
            small.startPlay();
            small.videoView.seekTo(position);
        }
        if (small.callBack != null) {
            small.callBack.onQuitFullscreen(url, titleTextView.getText().toString(), small);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
