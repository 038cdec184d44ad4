// Stands in for the Youku player SDK's player interface (com.youku.youkuplayer), not served: the
// calls the app's player views make.
package com.youku.youkuplayer;

import android.view.View;

import com.youku.youkuplayer.data.PlayParam;
import com.youku.youkuplayer.data.StatisInfo;

import java.util.Map;

public interface IYoukuPlayer {
    void addPlayerEventListener(YKEventListener listener);

    void playVideo(PlayParam playParam);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position, boolean accurate);

    long getCurrentPosition();

    long getDuration();

    double getPlaySpeed();

    void setPlaySpeed(float speed);

    void setEnhanceAbility(int enable, int mode);

    Object doAction(String action, Map<String, Object> params);

    StatisInfo getStatisInfo();

    int getVideoWidth();

    int getVideoHeight();

    boolean isStarted();

    boolean isPaused();

    View getView();
}
