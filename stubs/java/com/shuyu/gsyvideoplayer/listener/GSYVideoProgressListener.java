// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java), not served here: the progress listener the app sets.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
