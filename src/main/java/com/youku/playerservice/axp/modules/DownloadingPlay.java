/*
 * Switches a video that is still downloading over to an online request once the wanted position
 * nears the end of the downloaded part. The constructor registers the object as an interceptor on
 * the player service. intercept checks the start position for action 4, while onSeekTo and
 * onPositionChange check seeks and progress. All three use needRequestUps to decide and
 * doPlayOnline to ask the service for the "doPlayOnlineFromDownloading" action. onSwitchQuality
 * only writes a "1" flag into the play params when the same test passes.
 */
package com.youku.playerservice.axp.modules;

import android.content.Context;

import com.youku.playerservice.axp.PlayerService;
import com.youku.playerservice.axp.interceptor.Chain;
import com.youku.playerservice.axp.interceptor.Interceptor;
import com.youku.playerservice.axp.item.CacheBitStream;
import com.youku.playerservice.axp.item.PlayItem;
import com.youku.playerservice.axp.item.VodItem;
import com.youku.playerservice.axp.playinfo.PlayInfo;
import com.youku.playerservice.axp.playparams.PlayIdParams;
import com.youku.playerservice.axp.utils.TLogUtil;

import java.util.HashMap;
import java.util.Map;

public class DownloadingPlay implements Interceptor {

    public PlayerService mPlayerService;

    public DownloadingPlay(Context context, PlayerService playerService) {
        mPlayerService = playerService;
        mPlayerService.addInterceptor(this);
    }

    @Override
    public void intercept(Chain chain) {
        // Only action 4 is examined; every other action, and any start that doesn't need the
        // online request, is passed on with chain.proceed().
        if (chain.getAction() == 4) {
            PlayInfo playInfo = (PlayInfo) chain.getParam();
            final long progress = playInfo.getPlayParams().getStartTime();
            if (needRequestUps(playInfo, progress)) {
                TLogUtil.flowLog(playInfo.getPlayParams().getSessionId(),
                        "request online videoInfo for start");
                // The start time is stored as progress before the chain is left without proceed,
                // so the only continuation is the action sent by doPlayOnline.
                playInfo.setProgress((int) progress);
                doPlayOnline();
            } else {
                chain.proceed();
            }
        } else {
            chain.proceed();
        }
    }

    /**
     * Returns true only for a local play whose item has a CacheBitStream of type DOWNLOADING and
     * whose position reaches the downloaded edge. It returns false for a null playInfo, a
     * non-local play, or when the play info's "doPlayOnlineFromDownloading" string is "1", so once
     * that is set no further switch is requested.
     */
    public final boolean needRequestUps(PlayInfo playInfo, long progress) {
        if (playInfo == null) {
            return false;
        }

        PlayIdParams playIdParams = playInfo.getPlayParams().getPlayIdParams();
        if (playIdParams == null || playIdParams.isLocalPlay() == false) {
            return false;
        }

        if ("1".equals(playInfo.getString("doPlayOnlineFromDownloading", null))) {
            return false;
        }

        VodItem vodItem = (VodItem) playInfo.getPlayItem();
        if (vodItem != null
                && vodItem.getBitStream() != null
                && vodItem.getBitStream() instanceof CacheBitStream
                && ((CacheBitStream) vodItem.getBitStream()).getCacheType() == CacheBitStream.CacheType.DOWNLOADING) {
            return exceedDownloaded(playInfo.getPlayItem(), progress);
        }

        return false;
    }

    public final void doPlayOnline() {
        Map extras = new HashMap();
        mPlayerService.doAction("doPlayOnlineFromDownloading", extras);
    }

    /**
     * 判断当前播放进度是否到了缓存的边缘(考虑到5s的缓冲,提前5s做进度检测)
     */
    public boolean exceedDownloaded(PlayItem playItem, long position) {
        // If the "downloadDuration" string is missing, "0" is parsed; if parsing throws, the value
        // stays 0, so with a positive item duration any position of at least -5000 counts as
        // exceeded.
        double downloadDuration = 0;
        try {
            downloadDuration = Double.parseDouble(playItem.getString("downloadDuration", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 5000 ms margin moves the edge forward: with 60000 ms downloaded, position 55000
        // returns true and 54999 returns false. An item duration of 0 or less always gives false.
        if (playItem.getDuration() > 0 && position >= downloadDuration - 5000) {
            return true;
        } else {
            return false;
        }
    }

    public boolean onSwitchQuality() {
        PlayInfo playInfo = mPlayerService.getPlayInfo();
        if (playInfo != null) {
            if (needRequestUps(playInfo, playInfo.getProgress())) {
                playInfo.getPlayParams().putString("doPlayOnlineFromDownloading", "1");
            }
        }
        // Returns false whether or not the flag was written.
        return false;
    }

    public boolean onSeekTo(long progress) {
        PlayInfo playInfo = mPlayerService.getPlayInfo();
        // Returns true only when the online request was made, after storing the seek target as
        // progress; otherwise it returns false and nothing changes.
        if (needRequestUps(playInfo, progress)) {
            TLogUtil.flowLog(playInfo.getPlayParams().getSessionId(),
                    "request online videoInfo for seek to");
            playInfo.setProgress((int) progress);
            doPlayOnline();
            return true;
        } else {
            return false;
        }
    }

    public void onPositionChange(int position) {
        PlayInfo playInfo = mPlayerService.getPlayInfo();
        // Unlike the start and seek paths, progress is not updated here before doPlayOnline.
        if (needRequestUps(playInfo, position)) {
            TLogUtil.flowLog(playInfo.getPlayParams().getSessionId(),
                    "request online videoInfo for position update");
            doPlayOnline();
        }
    }
}
