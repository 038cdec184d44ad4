/*
 * Wraps a VideoView in a frame with a play/pause button, a cover image and a progress bar, and
 * drives them from the media player's callbacks. start() plays only after onPrepared has set
 * isPrepared; an earlier call records a request that onPrepared replays. While playing, a Runnable
 * on the main Handler polls the position every 200 ms and turns it into a 0–100 progress value.
 * stop() prepares the same path again, so the next start() waits for onPrepared once more, and
 * release() tears playback down. Callers hear about preparation, completion and the non-Wi-Fi
 * prompt through PlayerCallback.
 */
package com.taobao.taopai.business.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.util.NetworkUtils;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;

public class TPPlayer extends FrameLayout implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, View.OnTouchListener, MediaPlayer.OnInfoListener {

    private static final String TAG = "TPPlayer";
    private ProgressBar progressBar;
    private ImageView play;
    /**
     * Set when start() runs before preparation; onPrepared clears it and calls start() once.
     */
    private boolean autoPlayWhenPrepared;
    private ImageView cover;
    /**
     * The wish to play: the button flips it, start() sets it, and completion, stop() and release()
     * clear it. resume() restarts only while it holds.
     */
    private boolean shouldPlay;
    private VideoView videoView;
    private boolean isPrepared;
    private String videoPath;
    public PlayerCallback callback;
    private boolean showPlayWhenComplete = true;
    private boolean loop=false;
    /**
     * Read by toggleController and the first onPrepared to show the play button; start() forces it
     * to false.
     */
    private volatile boolean showController = true;
    /**
     * True until the first onPrepared. Only that call sets the button's icon and visibility; later
     * preparations after stop() skip this.
     */
    private boolean isFirstPrepared = true;
    private boolean isPaused;
    /**
     * Keeps resume() from calling start() twice; start() and onInfo clear it.
     */
    private boolean isResuming;
    private Handler handler = new Handler();
    private int currentPosition;
    private boolean shouldProcessProgress;
    /**
     * Limits the non-Wi-Fi prompt to one per player, and it counts only once a callback has
     * received it.
     */
    private boolean tipsShowed;
    private boolean mute;
    /**
     * Reposts itself every 200 ms while the video plays and ends on its own once playback stops or
     * the position reaches the duration.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                currentPosition = videoView.getCurrentPosition();
                int totalDuration = videoView.getDuration();
                // At the exact end the bar is pinned at 100 and the task is not reposted.
                if (currentPosition == totalDuration) {
                    progressBar.setProgress(100);

                } else {
                    // A non-positive duration skips the update, but the task still reschedules.
                    if (totalDuration > 0) {
                        // Double math avoids int overflow of position*100; for example, 4500 ms of
                        // 9000 ms gives 50.
                        int progress = (int) ((currentPosition * 100.0d) / totalDuration);
                        progressBar.setProgress(progress);
                    }
                    handler.postDelayed(this, 200);
                }
            }
        }
    };
    /**
     * Before preparation the button is left untouched.
     */
    private void toggleController() {
        if (isPrepared) {
            play.setVisibility(showController ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public TPPlayer(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TPPlayer(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Inflates the layout, binds the child views and registers this object as the VideoView's
     * prepared, completion, error and info listener and as the click listener, so those callbacks
     * all arrive below.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void init() {
        setForegroundGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.taopai_player, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        play = (ImageView) findViewById(R.id.play);
         cover = (ImageView) findViewById(R.id.player_cover);
        videoView = (VideoView) findViewById(R.id.tp_player);
        //set videoview on top, remove cover when play start
        videoView.setZOrderOnTop(true);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        play.setOnClickListener(this);
        // onTouch returns false, so touches continue to normal handling.
        setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play) {
            // Flipping the flag first means a click while playing pauses, and a click otherwise
            // starts.
            shouldPlay = !shouldPlay;
            if (shouldPlay) {
                start();
            } else {
                pause();
            }
        }
    }



    @Override
    public void onCompletion(MediaPlayer iMediaPlayer) {
        Log.d(TAG, "onCompletion() called with: iMediaPlayer = [" + iMediaPlayer + "]");
        if (callback != null) {
            callback.onComplete();
        }
        // Returns to the idle look: cover shown, play icon, bar full. isPrepared stays true, so
        // the looping start() below plays without preparing again.
        cover.setVisibility(View.VISIBLE);
        isPaused = false;
        shouldPlay = false;
        play.setImageResource(R.drawable.taopai_td_icon_play);
        if (showPlayWhenComplete) {
            play.setVisibility(VISIBLE);
        }
        progressBar.setProgress(100);
        if (loop) {
            start();
        }
    }

    @Override
    public boolean onError(MediaPlayer iMediaPlayer, int what, int extra) {
        Log.e(TAG,"onError() called with: what = [" + what + "], extra = [" + extra + "]");
        // Returning false leaves the error to VideoView's default handling.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer iMp, int what, int arg2) {
        Log.d(TAG, "onInfo() called with: what = [" + what + "], extra = [" + arg2 + "]");
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Reposts the poller at most once per start(), on the first rendered frame, so repeated
            // frames never queue duplicate tasks.
            if (shouldProcessProgress) {
                isResuming = false;
                shouldProcessProgress = false;
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer iMediaPlayer) {
        Log.d(TAG, "onPrepared: ");
        isPrepared = true;
        // Captured before the flag is cleared, so the callback reports whether this was the first
        // preparation.
        boolean firstPrepared = isFirstPrepared;
        if (firstPrepared) {
            isFirstPrepared = false;
            if (showController) {
                play.setVisibility(VISIBLE);
            }
            if (videoView.isPlaying()) {
                play.setImageResource(R.drawable.taopai_qn_icon_pause);
            } else {
                play.setImageResource(R.drawable.taopai_td_icon_play);
            }
        }
        // Replays a start() that came in before preparation.
        if (autoPlayWhenPrepared) {
            autoPlayWhenPrepared = false;
            start();
        }
        // Mute is applied to the player at each preparation; setMute alone doesn't change a player
        // that is already prepared.
        if (mute) {
            iMediaPlayer.setVolume(0,0);
        }
        if (callback != null) {
            callback.onPrepared(firstPrepared);
        }
    }

    public void pause() {
        // Set even when nothing is playing, so a later resume() can still start playback if
        // shouldPlay holds.
        isPaused = true;
        if (!videoView.isPlaying()) {
            return;
        }
        Log.d(TAG, "pause: enter pause");
        play.setImageResource(R.drawable.taopai_td_icon_play);
        handler.removeCallbacks(progressTask);
        currentPosition = videoView.getCurrentPosition();
        // Integer percentage: 3000 ms of 12000 ms gives 25.
        progressBar.setProgress(currentPosition * 100 / videoView.getDuration());
        videoView.pause();
    }

    public void release() {
        shouldPlay = false;
        videoView.stopPlayback();
        // A null token drops every pending Handler task, including progressTask.
        handler.removeCallbacksAndMessages(null);
        videoView.suspend();
    }

    public void resume() {
        Log.e(TAG, "resume: " + isPaused + "," + isPrepared + ",resume=" + isResuming + ",should=" + shouldPlay);
        // Restarts only after pause(), while still prepared and wanted, and not already resuming.
        // start() clears isResuming.
        if (isPaused && !videoView.isPlaying() && isPrepared && !isResuming && shouldPlay) {
            isResuming = true;
            Log.d(TAG, "resume: enter resume");
            start();
        }
        // Before preparation, the idle look with play button and cover is restored.
        if (!isPrepared && play != null && cover != null) {
            play.setVisibility(View.VISIBLE);
            cover.setVisibility(View.VISIBLE);
        }

    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }


    public void setCoverUrl(String coverUrl) {
        // The shared image adapter loads the URL into the cover view.
        TPAdapterInstance.mImageAdapter.setImage(coverUrl,cover);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Takes effect at the next onPrepared.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setShowController(boolean show) {
        this.showController = show;

    }

    public void setShowPlayWhenComplete(boolean show) {
        this.showPlayWhenComplete = show;
    }

    public void setVideoPath(String path) {
        // Kept so stop() can prepare the same source again; VideoView begins preparing and
        // onPrepared follows.
        this.videoPath = path;
        videoView.setVideoPath(path);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Also applies the value to the VideoView directly.
        videoView.setVisibility(visibility);
    }

    public void setZOrderMediaOverlay(boolean onTop) {
        videoView.setZOrderMediaOverlay(onTop);
    }

    public void setZorderOnTop(boolean onTop) {
        videoView.setZOrderOnTop(onTop);
    }

    public void start() {
        // Without a path, or before preparation, nothing plays; only the not-prepared case queues
        // autoplay for onPrepared.
        if (TextUtils.isEmpty(videoPath) || !isPrepared) {
            if (!isPrepared) {
                autoPlayWhenPrepared = true;
            }
            return;
        }
        // Off Wi-Fi, the callback is asked once to show a prompt, and playback still starts
        // without waiting for it.
        if (!NetworkUtils.isWifiConnected(getContext()) && !tipsShowed) {
            if (callback != null) {
                callback.onShowDialog();
                tipsShowed = true;
            }
        }
        shouldPlay = true;
        // Pause icon, then the play button is hidden because showController is now false.
        play.setImageResource(R.drawable.taopai_qn_icon_pause);
        showController = false;
        toggleController();
        // Lets onInfo repost the poller at the first rendered frame.
        shouldProcessProgress=true;
        videoView.start();
        // The rendering-start event arrives only once per prepare, so later starts poll from here.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        isResuming = false;
        // The cover is hidden as playback begins.
        cover.setVisibility(View.GONE);
    }

    public void stop() {
        shouldPlay = false;
        // Playback stops and the video is prepared again. The next start() waits for onPrepared.
        handler.removeCallbacks(progressTask);
        videoView.stopPlayback();
        // With no path nothing is prepared again, so isPrepared stays false and start() only
        // queues autoplay.
        if (!TextUtils.isEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
        }
        isPrepared = false;
        progressBar.setProgress(0);
    }

    /**
     * onPrepared gets true only for the first preparation; onShowDialog is the non-Wi-Fi prompt
     * from start().
     */
    public interface PlayerCallback {
        void onComplete();

        void onPrepared(boolean firstPrepared);

        void onShowDialog();
    }
}
