// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java), not served here: the manager members this app calls.
// It tracks the player that last started; there is no decoder and no cache behind it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer mCurrentPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.mCurrentPlayer;
        INSTANCE.mCurrentPlayer = null;
        if (player != null) {
            player.releaseVideo();
        }
    }

    // The stand-in player writes no cache, so there is nothing to delete.
    public void clearAllDefaultCache(Context context) {
    }

    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        mCurrentPlayer = player;
    }
}
