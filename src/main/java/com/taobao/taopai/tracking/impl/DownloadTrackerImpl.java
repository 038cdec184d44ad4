/*
 * Turns a file fetcher's start, success and failure callbacks into timed function records on a
 * mission. The function name is "download" followed by the fetcher's fetch type. An empty fetch
 * type records nothing. When the fetcher has no session client, no mission is created and every
 * callback does nothing. Success and failure add a tid property when the extra object implements
 * GetTidListener.
 */
package com.taobao.taopai.tracking.impl;

import android.text.TextUtils;

import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.tracking.DownloadTracker;
import com.taobao.taopai.tracking.TixelMission;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载打点触发器
 */
public class DownloadTrackerImpl implements DownloadTracker {
    private FileFetcher mFileFetcher;
    private TixelMission mTixelMission;
    private Object mExtraObject;

    public static final String KEY_TID = "tid";
    public static final String PREFIX = "download";

    public DownloadTrackerImpl(FileFetcher fetcher, Object extraObject) {
        mFileFetcher = fetcher;
        mExtraObject = extraObject;
        SessionClient sessionClient = fetcher.getSessionClient();
        if (sessionClient != null) {
            // Created once from the session's bootstrap; stays null without a session client,
            // which is why each callback checks it.
            mTixelMission = sessionClient.getBootstrap().createMission(sessionClient);
        }
    }

    @Override
    public void onStart() {
        String mark = mFileFetcher.getFetchType();
        if (TextUtils.isEmpty(mark)) {
            return;
        }

        if (mTixelMission != null) {
            // Example: fetch type "music" opens "downloadmusic"; onSuccess and onFailure build the
            // same name, so start and end pair up.
            mTixelMission.functionStart(PREFIX + mark);
        }
    }

    @Override
    public void onSuccess() {
        String mark = mFileFetcher.getFetchType();
        if (TextUtils.isEmpty(mark)) {
            return;
        }
        if (mTixelMission != null) {
            Map<String, Object> properties = new HashMap<>();
            // instanceof is already false for null; the tid is attached only when the extra object
            // can supply one.
            if (mExtraObject != null && mExtraObject instanceof GetTidListener) {
                properties.put(KEY_TID, ((GetTidListener) mExtraObject).getTid());
            }
            mTixelMission.functionEnd(PREFIX + mark, properties);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (TextUtils.isEmpty(mFileFetcher.getFetchType())) {
            return;
        }

        if (mTixelMission != null) {
            Map<String, Object> properties = new HashMap<>();
            if (mExtraObject != null && mExtraObject instanceof GetTidListener) {
                properties.put(KEY_TID, ((GetTidListener) mExtraObject).getTid());
            }
            // The failure text is wrapped in an IOException, and false marks the function as
            // unsuccessful.
            mTixelMission.functionEnd(PREFIX + mFileFetcher.getFetchType(), false, new IOException(msg), properties);
        }
    }

    /**
     * Implemented by the extra object given to the constructor so that download records can carry
     * a tid.
     */
    public interface GetTidListener {
        String getTid();
    }
}
