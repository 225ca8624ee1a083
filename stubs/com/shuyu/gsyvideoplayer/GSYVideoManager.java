// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): the shared player
// manager. It keeps the mute flag that every StandardGSYVideoPlayer applies to its media player.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        StandardGSYVideoPlayer.applyMuteToCurrent(needMute);
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
