// Stand-in for Doraemon's audio engine (com.alibaba.doraemon.impl.audio.AudioMagicianImpl), which no
// file holds and no served package provides: AudioMagicianWrapper's engine. There is no audio device
// here, so play, seek, pause, resume, stop and record start nothing and report nothing; the settings
// are kept and read back. The cache members work on the "AUDIOCACHE" artifact, where the wrapper
// looks for cached audio, keyed by url; AudioCache puts it in the "audio" directory.
package com.alibaba.doraemon.impl.audio;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.OnOpusBufferListener;
import com.alibaba.doraemon.audio.OnPlayListener;
import com.alibaba.doraemon.audio.OnRecordListener;
import com.alibaba.doraemon.audio.SampleConverter;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Both play overloads go through seekTo with position -1, and seekTo is empty, so no listener is
 * ever called; record and recordCommon give null, and getDuration and getAudioSessionId give 0.
 * hasAudioCache asks the private AudioCache, while saving, removing, sizing and clearing fetch the
 * "AUDIOCACHE" artifact by name on each call. update2RemoteUrl with a path deletes the local file
 * only when wirteHuge reports success, so a missing file, an IOException or a failed write leaves
 * it in place. removeAudioCacheAsync starts a new thread on every call.
 */
public class AudioMagicianImpl implements AudioMagician {

    private final Context mContext;
    private final AudioCache mAudioCache;
    private int mAudioSource;
    private int mStreamType;
    private int mRecordSampleCounts;
    private int mRecordParam;
    private int mRecordOption;
    private boolean mForceFlush;
    private SampleConverter mSampleConverter;
    private OnOpusBufferListener mRecordBufferListener;

    public AudioMagicianImpl(Context context) {
        mContext = context;
        mAudioCache = new AudioCache();
    }

    private static Cache cache() {
        return (Cache) Doraemon.getArtifact("AUDIOCACHE");
    }

    @Override
    public AudioMagician setAudioSource(int audioSource) {
        mAudioSource = audioSource;
        return this;
    }

    @Override
    public AudioMagician setSampleConverter(SampleConverter converter) {
        mSampleConverter = converter;
        return this;
    }

    @Override
    public void play(String url, OnPlayListener listener) {
        seekTo(url, -1, listener);
    }

    @Override
    public void play(String url, OnPlayListener listener, Map params, Map options) {
        seekTo(url, -1, listener, params, options);
    }

    @Override
    public void pause(String url) {
    }

    @Override
    public void resume(String url) {
    }

    @Override
    public void stop(String url) {
    }

    @Override
    public void setPlayStreamType(int streamType) {
        mStreamType = streamType;
    }

    @Override
    public int getPlayStreamType() {
        return mStreamType;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void seekTo(String url, int position, OnPlayListener listener) {
        seekTo(url, position, listener, null, null);
    }

    @Override
    public void seekTo(String url, int position, OnPlayListener listener, Map params, Map options) {
    }

    @Override
    public String record(OnRecordListener listener) {
        return null;
    }

    @Override
    public String recordCommon(OnRecordListener listener) {
        return null;
    }

    @Override
    public void setOnRecordBufferListener(OnOpusBufferListener listener) {
        mRecordBufferListener = listener;
    }

    @Override
    public AudioMagician setRecordSampleCounts(int sampleCounts) {
        mRecordSampleCounts = sampleCounts;
        return this;
    }

    @Override
    public AudioMagician setRecordParams(int recordParam, int recordOption) {
        mRecordParam = recordParam;
        mRecordOption = recordOption;
        return this;
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public boolean hasAudioCache(String url) {
        return mAudioCache.hasCache(url);
    }

    /** The local file's audio is stored under the remote url, and the file is deleted. */
    @Override
    public void update2RemoteUrl(String localPath, String remoteUrl) {
        if (saveFile(localPath, remoteUrl)) {
            new File(localPath).delete();
        }
    }

    @Override
    public void update2RemoteUrlWithNoDel(String localPath, String remoteUrl) {
        saveFile(localPath, remoteUrl);
    }

    private boolean saveFile(String localPath, String remoteUrl) {
        File file = new File(localPath);
        if (!file.isFile()) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return cache().wirteHuge(remoteUrl, file.length(), in, true, null);
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.close(in);
        }
    }

    @Override
    public void update2RemoteUrl(byte[] data, String remoteUrl) {
        cache().write(remoteUrl, data, null);
    }

    @Override
    public void preDownloadAudio(String url) {
        preDownloadAudio(url, null, null);
    }

    @Override
    public void preDownloadAudio(String url, Map params, Map options) {
    }

    @Override
    public void removeAudioCache(String url) {
        cache().remove(url);
    }

    @Override
    public void removeAudioCacheAsync(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                removeAudioCache(url);
            }
        }, "AudioCacheRemove").start();
    }

    @Override
    public long getDiskCacheSize() {
        return cache().getCacheSize();
    }

    @Override
    public boolean clearDiskCache() {
        return cache().clear();
    }

    @Override
    public void setForceFlush(boolean forceFlush) {
        mForceFlush = forceFlush;
    }
}
