// Stands in for the Apollo player SDK's media player (com.MelvaLor.Apollo), not served: no decoder
// runs here, so it plays nothing. It keeps its options and data source; preparing ends in the error
// listener (what MEDIA_ERROR_UNKNOWN, extra MEDIA_ERROR_UNSUPPORTED), so the app takes its error path.
// Global options and actions are kept; the native calls are not linked; the clock is the platform's monotonic one.
package com.MelvaLor.Apollo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Options, actions, listeners, surface and source are only stored; of the listeners only the error
 * one is ever called, from prepareAsync, and the statistic helper never is.
 */
public class MediaPlayer {

    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra, long kernelWhat, String arg1, HashMap<?, ?> arg2);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    /**
     * Receives the play statistics when a play ends; true when it has reported them.
     */
    public interface IStatisticHelper {
        boolean upload(Statistics stats);
    }

    /**
     * One play's statistics, by name.
     */
    public static class Statistics {
        private final Map<String, String> mValues = new HashMap<>();

        public String get(String name) {
            return mValues.get(name);
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mOptions = new HashMap<>();
    private final Map<String, ApolloPlayAction<?, ?, ?>> mActions = new HashMap<>();
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IStatisticHelper mStatisticHelper;
    private Uri mUri;
    private Surface mSurface;
    private boolean mReleased;

    public MediaPlayer(Context context) {
    }

    private static final Map<String, String> sGlobalOptions = new HashMap<>();
    private static final Map<String, ApolloPlayAction<?, ?, ?>> sGlobalActions = new HashMap<>();

    /** The native engine is not here: its native calls are not linked. */
    public static void _nativeInitialize() {
        throw new UnsatisfiedLinkError("the Apollo native player is not here");
    }

    public static void _nativeSetContextAndFilesPath(Context context, String filesPath) {
        throw new UnsatisfiedLinkError("the Apollo native player is not here");
    }

    public static synchronized void setGlobalOption(String key, String value) {
        sGlobalOptions.put(key, value);
    }

    public static synchronized String getGlobalOption(String key) {
        return sGlobalOptions.get(key);
    }

    public static synchronized void setGlobalApolloAction(String type, ApolloPlayAction<?, ?, ?> action) {
        sGlobalActions.put(type, action);
    }

    public static long getApolloTimeNs() {
        return System.nanoTime();
    }

    public static long getApolloTimeUs() {
        return System.nanoTime() / 1000L;
    }

    public static long getApolloTimeMs() {
        return System.nanoTime() / 1000000L;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * A fixed "0" here.
     */
    public static String getVersionString() {
        return "0";
    }

    public void setOption(String key, String value) {
        mOptions.put(key, value);
    }

    public String getOption(String key) {
        return mOptions.get(key);
    }

    public void setApolloAction(String name, ApolloPlayAction<?, ?, ?> action) {
        mActions.put(name, action);
    }

    public void setStatisticHelper(IStatisticHelper helper) {
        mStatisticHelper = helper;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    /**
     * Only the uri is kept; the context and headers are ignored.
     */
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        mUri = uri;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public void prepareAsync() {
        // Posted to the main looper, so the error arrives after this call returns; a release
        // first, or no error listener, means no callback.
        mHandler.post(() -> {
            if (!mReleased && mOnErrorListener != null) {
                mOnErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_UNSUPPORTED);
            }
        });
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    /**
     * Clears only the uri; listeners and options stay, and a released player stays released.
     */
    public void reset() {
        mUri = null;
    }

    public void release() {
        mReleased = true;
        // Drops an error post that prepareAsync still has queued.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void seekTo(int msec) {
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isPlayable() {
        return false;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }
}
