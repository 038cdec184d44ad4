/*
 * Interface for an audio component covering playback, seeking, pause and resume by URL, recording
 * with listeners, and a URL-keyed audio cache with pre-download, removal, size and clear
 * operations. setAudioSource, setSampleConverter, setRecordSampleCounts and setRecordParams return
 * AudioMagician, so calls to them can be chained. Play, seek and pre-download each come in two
 * forms, one taking extra raw Map arguments for params and options.
 */
package com.alibaba.doraemon.audio;

import java.util.Map;

public interface AudioMagician {
    /**
     * A public constant string; no method of this interface reads it.
     */
    public static final String AUDIO_ARTIFACT = "AUDIO";

    AudioMagician setAudioSource(int audioSource);

    AudioMagician setSampleConverter(SampleConverter converter);

    void play(String url, OnPlayListener listener);

    void play(String url, OnPlayListener listener, Map params, Map options);

    void pause(String url);

    void resume(String url);

    void stop(String url);

    void setPlayStreamType(int streamType);

    int getPlayStreamType();

    int getAudioSessionId();

    void seekTo(String url, int position, OnPlayListener listener);

    void seekTo(String url, int position, OnPlayListener listener, Map params, Map options);

    String record(OnRecordListener listener);

    String recordCommon(OnRecordListener listener);

    void setOnRecordBufferListener(OnOpusBufferListener listener);

    AudioMagician setRecordSampleCounts(int sampleCounts);

    AudioMagician setRecordParams(int recordParam, int recordOption);

    void stopRecord();

    long getDuration();

    boolean hasAudioCache(String url);

    /**
     * update2RemoteUrl has two forms, one taking a local path and one taking raw bytes, plus a
     * NoDel variant of the path form; each takes the remote URL last.
     */
    void update2RemoteUrl(String localPath, String remoteUrl);

    void update2RemoteUrlWithNoDel(String localPath, String remoteUrl);

    void update2RemoteUrl(byte[] data, String remoteUrl);

    void preDownloadAudio(String url);

    void preDownloadAudio(String url, Map params, Map options);

    void removeAudioCache(String url);

    void removeAudioCacheAsync(String url);

    long getDiskCacheSize();

    boolean clearDiskCache();

    void setForceFlush(boolean forceFlush);
}
