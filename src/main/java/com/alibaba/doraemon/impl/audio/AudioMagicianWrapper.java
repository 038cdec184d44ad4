/*
 * Gives callers one stable URL for each audio track while playback runs under a derived
 * per-media-type URL that AudioMagicianImpl is actually given. seekTo and play store the caller's
 * URL as mExposedUrl and the chosen variant as mActualUrl. Each impl callback passes through
 * MyOnPlayListener, which drops callbacks for any other URL, reports them under mExposedUrl and
 * may retry once with the other media type. Recording, end states and final errors clear this URL
 * state, and pending retries on mHandler are cancelled before each new seek or recording.
 */
package com.alibaba.doraemon.impl.audio;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.AudioMagicianEx;
import com.alibaba.doraemon.audio.OnOpusBufferListener;
import com.alibaba.doraemon.audio.OnPlayListener;
import com.alibaba.doraemon.audio.OnRecordListener;
import com.alibaba.doraemon.audio.SampleConverter;
import com.alibaba.doraemon.audio.opus.OpusTool;
import com.alibaba.doraemon.cache.Cache;

import java.util.Map;

public class AudioMagicianWrapper implements AudioMagicianEx {
    /**
     * Wraps the caller's listener for one playback request. It remembers the media type the
     * request started with, so a type-switch retry happens at most once per listener.
     */
    public class MyOnPlayListener implements OnPlayListener {
        private OnPlayListener mOnPlayListener;
        private CustomMediaType mOriginMediaType;
        private Map mRequestHeaders;
        private Map mRequestParams;

        public MyOnPlayListener(OnPlayListener listener, CustomMediaType originMediaType, Map requestParams, Map requestHeaders) {
            this.mOnPlayListener = listener;
            this.mOriginMediaType = originMediaType;
            this.mRequestParams = requestParams;
            this.mRequestHeaders = requestHeaders;
        }

        /**
         * An error is forwarded only if it belongs to the current actual URL. Error code 4 from a
         * remote URL may instead trigger a retry.
         */
        public void onPlayErrorListener(String url, int errorCode, String errorMsg) {
            if (AudioMagicianWrapper.this.canDeliverResult(url)) {
                // Errors other than 4 are forwarded without clearing the URL state.
                if (errorCode != 4) {
                    if (this.mOnPlayListener != null) {
                        this.mOnPlayListener.onPlayErrorListener(AudioMagicianWrapper.this.mExposedUrl, errorCode, errorMsg);
                        return;
                    }
                } else {
                    // If the failing URL's type differs from the starting type, a retry has
                    // already happened, so the error is final. For example, a request started as
                    // OPUS_OGG that fails again as COMMON is reported here. Local files have no
                    // other variant, so they are never retried.
                    if (this.mOriginMediaType != AudioMagicianHelper.parseCustomMediaType(url) || AudioMagicianHelper.isLocalFile(url)) {
                        if (this.mOnPlayListener != null) {
                            this.mOnPlayListener.onPlayErrorListener(AudioMagicianWrapper.this.mExposedUrl, errorCode, errorMsg);
                        }
                        AudioMagicianWrapper.this.resetUrlInfo();
                        return;
                    }

                    // First attempt failed: retry once with the other media type
                    if (AudioMagicianHelper.parseCustomMediaType(url) == CustomMediaType.OPUS_OGG) {
                        AudioMagicianWrapper.this.mActualUrl = AudioMagicianHelper.parseToCustomUrl(AudioMagicianWrapper.this.mExposedUrl, CustomMediaType.COMMON);
                    } else {
                        AudioMagicianWrapper.this.mActualUrl = AudioMagicianHelper.parseToCustomUrl(AudioMagicianWrapper.this.mExposedUrl, CustomMediaType.OPUS_OGG);
                    }

                    // The retry reuses this listener, so mOriginMediaType still holds the first
                    // type and a second failure reaches the branch above. It is posted 10 ms later
                    // on mHandler, and any later seekTo or record call removes it before it runs.
                    // It seeks to mTargetPosition, so a play request (-1) stays a play request.
                    AudioMagicianWrapper.this.mHandler.postDelayed(new Runnable() {
                        public void run() {
                            AudioMagicianWrapper.this.audioMagicianImpl.seekTo(AudioMagicianWrapper.this.mActualUrl, AudioMagicianWrapper.this.mTargetPosition, MyOnPlayListener.this, MyOnPlayListener.this.mRequestParams, MyOnPlayListener.this.mRequestHeaders);
                        }
                    }, 10L);
                }
            }

        }

        /**
         * Forwards state changes under the exposed URL. State 2 or 6 clears the URL state, so
         * later pause, resume or stop calls with the old URL are ignored.
         */
        public void onPlayStateListener(String url, int state) {
            if (AudioMagicianWrapper.this.canDeliverResult(url)) {
                if (this.mOnPlayListener != null) {
                    this.mOnPlayListener.onPlayStateListener(AudioMagicianWrapper.this.mExposedUrl, state);
                }

                if (state == 2 || state == 6) {
                    AudioMagicianWrapper.this.resetUrlInfo();
                }
            }

        }

        /**
         * Progress is passed through unchanged except for the URL.
         */
        public void onProgressListener(String url, int progress, int total) {
            if (AudioMagicianWrapper.this.canDeliverResult(url) && this.mOnPlayListener != null) {
                this.mOnPlayListener.onProgressListener(AudioMagicianWrapper.this.mExposedUrl, progress, total);
            }

        }

        public void onRequestFinsh(String url, int result) {
            if (AudioMagicianWrapper.this.canDeliverResult(url) && this.mOnPlayListener != null) {
                this.mOnPlayListener.onRequestFinsh(AudioMagicianWrapper.this.mExposedUrl, result);
            }

        }

        public void onRequestStart(String url) {
            if (AudioMagicianWrapper.this.canDeliverResult(url) && this.mOnPlayListener != null) {
                this.mOnPlayListener.onRequestStart(AudioMagicianWrapper.this.mExposedUrl);
            }

        }
    }

    /**
     * Does all real playback and recording. The wrapper only translates URLs and filters
     * callbacks.
     */
    private AudioMagicianImpl audioMagicianImpl;
    /**
     * The URL the impl is playing, either the local path or the exposed URL converted to a
     * media-type variant. Callbacks are matched against it.
     */
    private String mActualUrl;
    /**
     * The URL the caller passed in, used in every callback and in pause, resume and stop checks.
     */
    private String mExposedUrl;
    /**
     * Created with no Looper argument, so it posts to the constructing thread's Looper. That
     * thread must have one, and retries run on it.
     */
    private Handler mHandler;
    /**
     * Position from the last seekTo call (-1 for play), reused when a retry reissues the seek.
     */
    private int mTargetPosition;
    private final String TAG = this.getClass().getSimpleName();


    public AudioMagicianWrapper(Context context) {
        this.audioMagicianImpl = new AudioMagicianImpl(context);
        this.mHandler = new Handler();
    }

    /**
     * Returns false while no request is tracked, so callbacks that arrive after a reset, or for a
     * URL replaced by a newer request, are dropped.
     */
    private boolean canDeliverResult(String url) {
        return !TextUtils.isEmpty(this.mExposedUrl) && !TextUtils.isEmpty(this.mActualUrl) && !TextUtils.isEmpty(url) ? url.equals(this.mActualUrl) : false;
    }

    /**
     * Compares against the exposed URL, not the actual one, because callers only ever see the
     * exposed form.
     */
    private boolean isSameUrl(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(this.mExposedUrl) && !TextUtils.isEmpty(this.mActualUrl) ? url.equals(this.mExposedUrl) : false;
    }

    private void resetUrlInfo() {
        this.mExposedUrl = null;
        this.mActualUrl = null;
        this.mTargetPosition = 0;
    }

    public boolean clearDiskCache() {
        return this.audioMagicianImpl.clearDiskCache();
    }

    public int getAudioSessionId() {
        return this.audioMagicianImpl != null?this.audioMagicianImpl.getAudioSessionId():0;
    }

    public long getDiskCacheSize() {
        return this.audioMagicianImpl.getDiskCacheSize();
    }

    public long getDuration() {
        return this.audioMagicianImpl == null?0L:this.audioMagicianImpl.getDuration();
    }

    public int getPlayStreamType() {
        return this.audioMagicianImpl.getPlayStreamType();
    }

    public boolean hasAudioCache(String url) {
        return this.audioMagicianImpl.hasAudioCache(url);
    }

    /**
     * Only acts if the URL is the track currently tracked. The impl receives the actual variant
     * URL.
     */
    public void pause(String url) {
        if(!this.isSameUrl(url)) {
           return;
        }

        this.audioMagicianImpl.pause(this.mActualUrl);
    }

    /**
     * A position of -1 marks a plain play.
     */
    public void play(String url, OnPlayListener listener) {
       this.seekTo(url, -1, listener);
    }

    public void preDownloadAudio(String url) {
        this.preDownloadAudio(url, null, null);
    }

    /**
     * Cancels any pending retry and forgets the playback URL, so callbacks still arriving for it
     * are filtered out.
     */
    public String record(OnRecordListener listener) {
        this.mHandler.removeCallbacksAndMessages(null);
        this.resetUrlInfo();
        return this.audioMagicianImpl.record(listener);
    }

    public String recordCommon(OnRecordListener listener) {
        this.mHandler.removeCallbacksAndMessages(null);
        this.resetUrlInfo();
        return this.audioMagicianImpl.recordCommon(listener);
    }

    public void removeAudioCache(String url) {
        this.audioMagicianImpl.removeAudioCache(url);
    }

    public void removeAudioCacheAsync(String url) {
        this.audioMagicianImpl.removeAudioCacheAsync(url);
    }

    public void resume(String url) {
         if(!this.isSameUrl(url)) {
             return;
         }

         this.audioMagicianImpl.resume(this.mActualUrl);
    }

    public void seekTo(String url, int position, OnPlayListener listener) {
        this.seekTo(url, position, listener, null, null);
    }

    public AudioMagician setAudioSource(int audioSource) {
        return this.audioMagicianImpl.setAudioSource(audioSource);
    }

    public void setForceFlush(boolean forceFlush) {
        this.audioMagicianImpl.setForceFlush(forceFlush);
    }

    public void setOnRecordBufferListener(OnOpusBufferListener listener) {
        this.audioMagicianImpl.setOnRecordBufferListener(listener);
    }

    public void setPlayStreamType(int streamType) {
        this.audioMagicianImpl.setPlayStreamType(streamType);
    }

    public AudioMagician setRecordParams(int param1, int param2) {
        return this.audioMagicianImpl.setRecordParams(param1, param2);
    }

    public AudioMagician setRecordSampleCounts(int sampleCounts) {
        return this.audioMagicianImpl.setRecordSampleCounts(sampleCounts);
    }

    public AudioMagician setSampleConverter(SampleConverter converter) {
        return this.audioMagicianImpl.setSampleConverter(converter);
    }

    public void stop(String url) {
        if(!this.isSameUrl(url)) {
            return;
        }

        this.audioMagicianImpl.stop(this.mActualUrl);
    }

    public void stopRecord() {
        this.mHandler.removeCallbacksAndMessages(null);
        this.resetUrlInfo();
        this.audioMagicianImpl.stopRecord();
    }

    public void update2RemoteUrl(String localUrl, String remoteUrl) {
        this.update2RemoteUrl(localUrl, remoteUrl, CustomMediaType.COMMON);
    }

    /**
     * The remote URL is converted to the custom form for the given type, the same form seekTo
     * builds when it looks up cached variants. Calls with empty URLs or a null type are ignored.
     */
    public void update2RemoteUrl(String localUrl, String remoteUrl, CustomMediaType type) {
        if (!TextUtils.isEmpty(localUrl) && !TextUtils.isEmpty(remoteUrl) && type != null) {
            this.audioMagicianImpl.update2RemoteUrl(localUrl, AudioMagicianHelper.parseToCustomUrl(remoteUrl, type));
        }

    }

    public void update2RemoteUrl(byte[] data, String remoteUrl) {
        this.update2RemoteUrl(data, remoteUrl, CustomMediaType.COMMON);
    }

    public void update2RemoteUrl(byte[] data, String remoteUrl, CustomMediaType type) {
        if (data != null && !TextUtils.isEmpty(remoteUrl) && type != null) {
            this.audioMagicianImpl.update2RemoteUrl(data, AudioMagicianHelper.parseToCustomUrl(remoteUrl, type));
        }

    }

    /**
     * Unlike update2RemoteUrl, the remote URL is passed on unconverted.
     */
    public void update2RemoteUrlWithNoDel(String localUrl, String remoteUrl) {
         if (!TextUtils.isEmpty(localUrl) && !TextUtils.isEmpty(remoteUrl)) {
             this.audioMagicianImpl.update2RemoteUrlWithNoDel(localUrl, remoteUrl);
         }
    }


    public void play(String url, OnPlayListener listener, Map requestParams, Map requestHeaders) {
      this.seekTo(url, -1, listener, requestParams, requestHeaders);
    }

    public void preDownloadAudio(String url, Map requestParams, Map requestHeaders) {
         this.audioMagicianImpl.preDownloadAudio(url, requestParams, requestHeaders);
    }

    public void seekTo(String url, int position, OnPlayListener listener, Map requestParams, Map requestHeaders) {
         // Drops any retry still queued from an earlier request before the new request replaces
         // the URL state.
         this.mHandler.removeCallbacksAndMessages(null);
         if(TextUtils.isEmpty(url)) {
             return;
         }

         this.mTargetPosition = position;
         // Seeking within the current track keeps the chosen variant. The new listener takes its
         // starting type from that variant, so one more type switch is allowed from it.
         if (this.isSameUrl(url)) {
             this.audioMagicianImpl.seekTo(this.mActualUrl, position, this.new MyOnPlayListener(listener, AudioMagicianHelper.parseCustomMediaType(this.mActualUrl), requestParams, requestHeaders), requestParams, requestHeaders);
         } else {
            this.mExposedUrl = url;
            // A local path is played as given, with no variant conversion.
            if (AudioMagicianHelper.isLocalFile(url)) {
                this.mActualUrl = url;
                this.audioMagicianImpl.seekTo(url, position, this.new MyOnPlayListener(listener, AudioMagicianHelper.parseCustomMediaType(url), requestParams, requestHeaders), requestParams, requestHeaders);
             } else {
                // Prefer a cached variant (opus first when supported), otherwise pick the type to download
                Cache cache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
                // Order of choice: a cached OPUS_OGG variant (when opus playback is supported),
                // then a cached COMMON variant, then a download as OPUS_OGG if supported,
                // otherwise as COMMON. For example, with opus supported and only the COMMON
                // variant cached, this check misses and the next one plays the COMMON URL.
                if (OpusTool.canPlayWithOpus()) {
                    CustomMediaType opusType = CustomMediaType.OPUS_OGG;
                    String opusUrl = AudioMagicianHelper.parseToCustomUrl(url, opusType);
                    if (cache.has(opusUrl)) {
                        this.mActualUrl = opusUrl;
                        this.audioMagicianImpl.seekTo(opusUrl, position, this.new MyOnPlayListener(listener, opusType, requestParams, requestHeaders), requestParams, requestHeaders);
                        return;
                    }
                }

                CustomMediaType commonType = CustomMediaType.COMMON;
                String commonUrl = AudioMagicianHelper.parseToCustomUrl(url, commonType);
                if (cache.has(commonUrl)) {
                    this.mActualUrl = commonUrl;
                    this.audioMagicianImpl.seekTo(commonUrl, position, this.new MyOnPlayListener(listener, commonType, requestParams, requestHeaders), requestParams, requestHeaders);
                    return;
                }

                // Nothing is cached, so the variant chosen here is requested. If it fails with
                // error 4, the listener retries with the other type.
                if (OpusTool.canPlayWithOpus()) {
                    CustomMediaType opusType = CustomMediaType.OPUS_OGG;
                    this.mActualUrl = AudioMagicianHelper.parseToCustomUrl(url, opusType);
                    this.audioMagicianImpl.seekTo(this.mActualUrl, position, this.new MyOnPlayListener(listener, opusType, requestParams, requestHeaders), requestParams, requestHeaders);
                } else {
                    this.mActualUrl = AudioMagicianHelper.parseToCustomUrl(url, commonType);
                    this.audioMagicianImpl.seekTo(this.mActualUrl, position, this.new MyOnPlayListener(listener, commonType, requestParams, requestHeaders), requestParams, requestHeaders);
                }

             }
         }
    }
}
