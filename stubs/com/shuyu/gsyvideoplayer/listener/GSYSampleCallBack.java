// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): the player event
// callback with empty defaults; the app overrides the ones it needs.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
