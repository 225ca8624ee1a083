/*
 * Full-screen player for a URL passed in the starting Intent. initViews finds the views and reads
 * the URL, and initData then plays it in a VideoView with a MediaController. Playback is paused in
 * onPause and stopped in onDestroy. A tap on the close view, or a missing URL, finishes the
 * activity.
 */
package com.cynerix.android.view.widget.videoPlay;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 视频播放页：播放 Intent 中 VIDEO_URL 指定的视频，播放结束后停在最后一帧，点击关闭按钮退出
 */
public class MyVideoPlayActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    /**
     * Intent extra key; callers put the video URL under it with putExtra.
     */
    public static final String VIDEO_URL = "video_url";

    private VideoView videoView;
    private View closeView;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_play);
    }

    @Override
    public void initViews() {
        videoView = findViewById(R.id.video_play_view);
        closeView = findViewById(R.id.video_play_close);
        closeView.setOnClickListener(this);
        // Only this method sets videoUrl, so initData depends on initViews having run before it.
        videoUrl = getIntent().getStringExtra(VIDEO_URL);
    }

    @Override
    public void initData() {
        // A null or empty URL gives nothing to play, so the activity closes at once.
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        // The MediaController supplies the on-screen play, pause and seek controls for the
        // VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so a video that has finished or never started is left alone.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Stops playback and frees the player before the superclass tears down the activity.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            finish();
        }
    }
}
