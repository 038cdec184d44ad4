// Stands in for the Youku play-history entry (com.youku.playhistory.data), not served: the video, the point reached
// (seconds), its language id and whether it was played to the end.
package com.youku.playhistory.data;

public class PlayHistoryInfo {
    public String videoId;
    public int point;
    public int lang;
    private boolean playEnd;

    public boolean isPlayEnd() {
        return playEnd;
    }
}
