/*
 * Base view for video player controls. It turns touch gestures over the video into player actions
 * and leaves the visible feedback to subclasses through its abstract methods. A touch down records
 * the start point and, while the video is playing, schedules a delayed speed-up. The first move
 * past the threshold locks the gesture into seeking, brightness or volume, and later moves update
 * it until up or cancel applies or hides it. Seeking stops the periodic progress timer, and
 * startUpdateTimer restarts it after the seek. The player must be set through setNiceVideoPlayer
 * before touches or quality lists arrive, because both paths call it directly.
 */
package com.mivano.databox.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityUtil;
import unnamed.NetworkUtil;
import unnamed.QualityUtil;
import unnamed.VideoPlayer;
import unnamed.VideoQuality;

public abstract class NiceVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    public VideoPlayer player;
    public VideoQuality currentQuality;
    public List<VideoQuality> qualityOptions = new ArrayList<>();
    public VideoQuality currentSpeed = QualityUtil.defaultSpeed();


    /**
     * Distance in pixels a finger must travel on one axis before a move counts as a gesture; below
     * it the touch stays undecided.
     */
    private static final int SEEK_THRESHOLD_PX = 60;
    private boolean isSeeking;
    private boolean isChangingBrightness;
    private boolean isChangingSpeed;
    /**
     * Snapshot of the playback position at gesture start, so each move computes the target from
     * this origin rather than adding up deltas.
     */
    private long seekStartPosition;
    private boolean isChangingVolume;
    /**
     * Target computed on every seek move but applied to the player only when the finger lifts.
     */
    private int seekTargetPosition;
    private Timer progressTimer;
    private TimerTask progressTimerTask;
    private float downX;
    private float downY;
    private int startVolume;
    private float startBrightness;
    private Handler handler;

    public boolean locked;
    private Context context;

    public NiceVideoPlayerController(Context context) {
        super(context);
        // The no-argument Handler binds to the looper of the thread that builds the view, so
        // speedUpRunnable runs on that thread.
        handler = new Handler();
        this.context = context;
        setOnTouchListener(this);
    }

    public abstract void setTitle(String title);

    public abstract void setImage(@DrawableRes int resId);

    public abstract void setLength(long length);

    public abstract ImageView getThumbImageView();

    public abstract void setPlayState(int playState, @Nullable Integer currentQualityName);

    public abstract void setBufferProgress(int bufferProgress);

    public abstract void resetControls();

    public abstract boolean isControllerLocked();

    public abstract boolean isFullScreen();

    public abstract void updateSeekProgress(long seekPosition, int seekProgress);

    public abstract void hideSeekView();

    public abstract void setBrightnessPercent(int currentBrightnessPercent);

    public abstract void hideBrightnessView();

    public abstract void setVolumePercent(int currentVolumePercent);

    public abstract void hideVolumeView();

    public abstract void updateProgress();

    /**
     * Both objects are dropped after cancelling because a cancelled Timer cannot schedule again
     * and a TimerTask cannot be scheduled twice; startUpdateTimer relies on these nulls to build
     * fresh ones.
     */
    public void cancelTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    // Long press while playing switches to double speed until the finger is lifted
    private Runnable speedUpRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the speed-up if the player is already at 2x or if a seek, brightness or volume
            // gesture began during the delay.
            if (player.getSpeed() != 2.0F
                    && !isSeeking && !isChangingBrightness && !isChangingVolume) {
                isChangingSpeed = true;
                player.setSpeed(2.0F);
            }
        }
    };
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In idle, error, preparing, prepared or completed states, or while locked, gestures are
        // ignored and any leftover overlay is hidden; returning false leaves the event to the
        // view's own handling.
        if (player.isIdle() || player.isError()
                || player.isPreparing() || player.isPrepared() || player.isCompleted()
                || isControllerLocked() || locked) {
            hideSeekView();
            hideBrightnessView();
            hideVolumeView();
            return false;
        }
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = eventX;
                downY = eventY;
                // The gesture flags are cleared on each new touch, but isChangingSpeed is cleared
                // only on up or cancel.
                isSeeking = false;
                isChangingVolume = false;
                isChangingBrightness = false;
                if (player.isPlaying()) {
                    handler.postDelayed(speedUpRunnable, 800);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = eventX - downX;
                float deltaY = eventY - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // A gesture is chosen once per touch. The horizontal check comes first, so a
                // diagonal move crossing both thresholds becomes a seek. A vertical move is
                // brightness on the left half and volume on the right.
                if (!isSeeking && !isChangingVolume && !isChangingBrightness && !isChangingSpeed) {
                    if (absDeltaX >= SEEK_THRESHOLD_PX) {
                        // Stops periodic progress updates so they do not overwrite the seek
                        // preview while dragging.
                        cancelTimers();
                        isSeeking = true;
                        seekStartPosition = player.getCurrentPosition();
                    } else if (absDeltaY >= SEEK_THRESHOLD_PX) {
                        if (downX < getWidth() * 0.5f) {
                            isChangingBrightness = true;
                            startBrightness = ActivityUtil.findActivity(context).getWindow()
                                    .getAttributes().screenBrightness;
                            if (startBrightness == -1) {
                                // The window follows the system brightness, so start from the system value
                                try {
                                    float systemBrightness = Settings.System.getFloat(
                                            context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                    // The system brightness setting runs from 0 to 255, while
                                    // window brightness uses 0 to 1.
                                    startBrightness = systemBrightness / 255f;
                                } catch (Settings.SettingNotFoundException e) {
                                }
                            }
                        } else {
                            isChangingVolume = true;
                            startVolume = player.getVolume();
                        }
                    }
                }
                if (isSeeking) {
                    long duration = player.getDuration();
                    // Example: with width 1000 px, duration 60000 ms, start 10000 and a drag of
                    // 250 px, the target is 10000 + 250 * 60000 / 1000 = 25000, clamped to
                    // 0..duration, and the progress shown is 41%.
                    seekTargetPosition = (int) Math.max(0L,
                            Math.min(duration, (long) (seekStartPosition + deltaX * duration / getWidth())));
                    updateSeekProgress(seekTargetPosition, (int) (seekTargetPosition * 100f / duration));
                }
                if (isChangingBrightness) {
                    // Screen y grows downward, so negating makes an upward drag increase the
                    // value; only one of the brightness and volume branches is ever active.
                    deltaY = -deltaY;
                    // Example: on a 1000 px tall view, an upward drag of 200 px gives 200 * 3 /
                    // 1000 = 0.6, so a start of 0.3 becomes 0.9, shown as 90%; a third of the
                    // height spans the full range.
                    float deltaBrightness = deltaY * 3 / getHeight();
                    float newBrightness = startBrightness + deltaBrightness;
                    newBrightness = Math.max(0, Math.min(newBrightness, 1));
                    float newBrightnessPercentage = newBrightness;
                    WindowManager.LayoutParams params = ActivityUtil.findActivity(context).getWindow().getAttributes();
                    params.screenBrightness = newBrightnessPercentage;
                    ActivityUtil.findActivity(context).getWindow().setAttributes(params);
                    int newBrightnessPercent = (int) (newBrightnessPercentage * 100);
                    setBrightnessPercent(newBrightnessPercent);
                }
                if (isChangingVolume) {
                    deltaY = -deltaY;
                    int maxVolume = player.getMaxVolume();
                    // Example: with max volume 15 on a 1000 px view, dragging up 100 px gives
                    // (int)(15 * 100 * 3 / 1000) = 4 steps.
                    int deltaVolume = (int) (maxVolume * deltaY * 3 / getHeight());
                    int newVolume = startVolume + deltaVolume;
                    newVolume = Math.max(0, Math.min(maxVolume, newVolume));
                    player.setVolume(newVolume);
                    int newVolumePercent = (int) (newVolume * 100f / maxVolume);
                    setVolumePercent(newVolumePercent);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the pending runnable means a press shorter than 800 ms never speeds up
                // playback.
                handler.removeCallbacks(speedUpRunnable);
                if (isChangingSpeed) {
                    // Restores the user's chosen speed from currentSpeed instead of a fixed 1x.
                    player.setSpeed(Float.parseFloat(currentSpeed.getValue()));
                    isChangingSpeed = false;
                    // Returning true for a finished gesture consumes the up event, so the view's
                    // own click handling does not also run.
                    return true;
                }
                if (isSeeking) {
                    player.seekTo(seekTargetPosition);
                    hideSeekView();
                    startUpdateTimer();
                    return true;
                }
                if (isChangingBrightness) {
                    hideBrightnessView();
                    return true;
                }
                if (isChangingVolume) {
                    hideVolumeView();
                    return true;
                }
                break;
        }
        return false;
    }

    public void startUpdateTimer() {
        cancelTimers();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTimerTask == null) {
            // The task runs on the Timer's background thread, so post moves updateProgress onto
            // the view's UI thread every 500 ms, starting immediately.
            progressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    post(() -> updateProgress());
                }
            };
        }
        progressTimer.schedule(progressTimerTask, 0, 500);
    }

    public void setNiceVideoPlayer(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Keeps the current quality if the new list contains an equal entry and reloads it; otherwise
     * it picks one for the current network and switches to it.
     */
    public void updateQualityOptions(List<VideoQuality> qualityOptions) {
        this.qualityOptions.clear();
        this.qualityOptions.addAll(qualityOptions);
        VideoQuality quality = this.currentQuality;
        int qualityIndex = qualityOptions.indexOf(quality);
        if (qualityIndex >= 0) {
            this.currentQuality = qualityOptions.get(qualityIndex);
            player.reloadQuality(this.currentQuality.getValue());
        } else {
            this.currentQuality = QualityUtil.selectQuality(qualityOptions, NetworkUtil.isWifi());
            player.switchQuality(this.currentQuality.getValue(), null);
        }
    }

    /**
     * Always picks a fresh quality for the current network and ignores any previous choice.
     */
    public void setQualityOptions(List<VideoQuality> qualityOptions) {
        this.qualityOptions.clear();
        this.qualityOptions.addAll(qualityOptions);
        this.currentQuality = QualityUtil.selectQuality(qualityOptions, NetworkUtil.isWifi());
        player.switchQuality(this.currentQuality.getValue(), null);
    }
}
