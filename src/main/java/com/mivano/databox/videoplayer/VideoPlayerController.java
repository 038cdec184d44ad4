/*
 * Builds the on-screen control layer of a video player and keeps its overlays in step with the
 * player. It inflates one layout, registers itself as the click and seek-bar listener for its
 * controls, and then reacts to screen-mode and play-state callbacks by switching overlays on or
 * off. Playback commands go out through the inherited player reference. Progress, video selection
 * and screen-mode changes are forwarded to an optional ControllerListener. The top and bottom bars
 * share one visibility flag, a six-second auto-hide timer and a lock flag, which keeps the bars
 * and the central play control hidden until the controls are unlocked.
 */
package com.mivano.databox.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.VideoFileObject;
import com.mivano.databox.videoplayer.panel.PlayListPanel;
import com.mivano.databox.videoplayer.panel.VideoOptionPanel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.AnalyticsUtil;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.PlaybackOptions;
import unnamed.PlayerUtil;
import unnamed.PreferenceStore;
import unnamed.VideoOption;
import unnamed.VideoPlayer;
import unnamed.uk4;

/**
 * Serves as its own click and seek-bar listener, so onClick tells its sources apart by comparing
 * view identity, and the seek callbacks act on the single seek bar.
 */
public class VideoPlayerController extends IVideoPlayerController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Preference flag that is written as true the first time the guide is shown, so later
     * controllers skip the guide.
     */
    private static final String PREF_KEY_GUIDE_CONSUMED = "prefs_key_guide_consumed";
    private final Context context;
    private ImageView coverImage;
    private View maskView;
    private ViewGroup topPanel;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout bottomPanel;
    private FrameLayout playControl;
    private ImageView restartOrPauseIcon;
    private TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;
    private ImageView fullScreenButton;
    private TextView speedText;
    private FrameLayout clarityLayout;//播放清晰度布局
    private TextView clarityText;
    private TextView playlistText;
    private ImageView lockIcon;
    private View guideView;
    private TextView guideConfirmButton;
    private FrameLayout loadingLayout;
    private LinearLayout changePositionLayout;//手势滑动调整进度
    private TextView changePositionCurrentText;
    private FrameLayout changeBrightnessLayout;
    private ProgressBar brightnessProgress;
    private FrameLayout changeVolumeLayout;
    private ImageView volumeIcon;
    private ProgressBar volumeProgress;
    private View x2PlayingView;
    private LinearLayout errorLayout;
    private TextView retryText;
    private LinearLayout completedLayout;
    /**
     * Optional receiver of forwarded events; every use checks it for null first.
     */
    private ControllerListener listener;
    /**
     * Mirrors the last value given to setTopBottomVisible; toggleTopBottomVisible inverts it, and
     * reset clears it without hiding anything.
     */
    private boolean topBottomVisible;
    /**
     * Created lazily on first use and then reused; cancel and start act on this one instance.
     */
    private CountDownTimer hideTimer;
    private VideoOptionPanel optionPanel;
    private PlayListPanel playListPanel;
    /**
     * Current video, used for analytics properties and compared by reference when a playlist entry
     * is picked.
     */
    private VideoFileObject videoObject;

    public VideoPlayerController(Context context) {
        super(context);
        // Assigned before initViews because the layout is inflated with this context.
        this.context = context;
        this.initViews();
    }

    @Override
    public void setLength(long length) {

    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this controller,
        // which is why the findViewById calls below resolve on this.
        LayoutInflater.from(context).inflate(R.layout.video_player_controller, this, true);
        coverImage = findViewById(R.id.image);
        maskView = findViewById(R.id.mask);
        topPanel = findViewById(R.id.top);
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        bottomPanel = findViewById(R.id.bottom);
        playControl = findViewById(R.id.play_control);
        restartOrPauseIcon = findViewById(R.id.restart_or_pause);
        positionText = findViewById(R.id.position);
        durationText = findViewById(R.id.duration);
        seekBar = findViewById(R.id.seek);
        fullScreenButton = findViewById(R.id.full_screen);
        clarityText = findViewById(R.id.clarity);
        clarityLayout = findViewById(R.id.clarity_layout);
        speedText = findViewById(R.id.speed);
        playlistText = findViewById(R.id.playlist);
        lockIcon = findViewById(R.id.lock);
        guideView = findViewById(R.id.view_guide);
        guideConfirmButton = findViewById(R.id.btn_guide_confirm);
        loadingLayout = findViewById(R.id.loading);
        changePositionLayout = findViewById(R.id.change_position);
        changePositionCurrentText = findViewById(R.id.change_position_current);
        changeBrightnessLayout = findViewById(R.id.change_brightness);
        brightnessProgress = findViewById(R.id.change_brightness_progress);
        changeVolumeLayout = findViewById(R.id.change_volume);
        volumeIcon = findViewById(R.id.img_volume);
        volumeProgress = findViewById(R.id.change_volume_progress);
        errorLayout = findViewById(R.id.error);
        retryText = findViewById(R.id.retry);
        completedLayout = findViewById(R.id.completed);
        optionPanel = findViewById(R.id.option_panel);
        playListPanel = findViewById(R.id.play_list_panel);

        x2PlayingView = findViewById(R.id.x2_playing);

        playControl.setOnClickListener(this);
        backButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        clarityText.setOnClickListener(this);
        speedText.setOnClickListener(this);
        playlistText.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        guideConfirmButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        completedLayout.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);
        // Registering a click listener on the controller makes the whole surface clickable, so
        // touches on empty areas are consumed here instead of reaching views underneath.
        this.setOnClickListener(this);

        // The gesture guide is shown only once
        if (!PreferenceStore.getBoolean(PREF_KEY_GUIDE_CONSUMED, false)) {
            guideView.setVisibility(View.VISIBLE);
            PreferenceStore.putBoolean(PREF_KEY_GUIDE_CONSUMED, true);
        }
    }


    /**
     * Restores the initial look: progress cleared, both timers stopped, cover and play control
     * shown, bottom bar hidden, and loading, error and completed overlays removed.
     */
    @Override
    public void reset() {
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelAutoHideTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);

        playControl.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.GONE);
        topPanel.setVisibility(View.VISIBLE);

        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.GONE);
    }

    @Override
    public void toggleTopBottomVisible() {
        setTopBottomVisible(!topBottomVisible);
    }

    /**
     * Returns true whether or not the panel was open.
     */
    @Override
    public boolean hidePanel() {
        optionPanel.dismiss();
        return true;
    }

    @Override
    public boolean hidePlayList() {
        playListPanel.dismiss();
        return true;
    }

    @Override
    public boolean isOptionPanelOpen() {
        return optionPanel.isShowing();
    }

    @Override
    public boolean isPlayListOpen() {
        return playListPanel.isShowing();
    }

    /**
     * Adapts the layout to the screen mode code. For 10 the lock icon sits 160dp above the bottom
     * and the option icons are drawn above their labels. For 11 the lock icon is inset 100dp from
     * the left and bottom, the icons sit left of their labels and both panels use full-screen
     * layout. For 12 the speed and quality controls are hidden. The listener is notified for every
     * code, including codes matched by no case.
     */
    @Override
    public void onPlayModeChanged(int screenMode) {
        switch (screenMode) {
            case 10:
                backButton.setImageResource(R.drawable.ic_chevron_down);
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lockIcon.getLayoutParams();
                // dp2px converts density-independent units to pixels, so the margin scales with
                // screen density.
                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(this.getContext(), 160.0F));
                lockIcon.setLayoutParams(layoutParams);
                speedText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_speed, 0, 0);
                clarityText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_quality, 0, 0);
                playlistText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_playlist, 0, 0);
                optionPanel.setFullScreen(false);
                playListPanel.setFullScreen(false);
                break;

            case 11:
                backButton.setImageResource(R.drawable.ic_chevron_left);
                final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) lockIcon.getLayoutParams();
                layoutParams2.setMargins(DensityUtil.dp2px(this.getContext(), 100.0F), 0, 0, DensityUtil.dp2px(this.getContext(), 100.0F));
                lockIcon.setLayoutParams(layoutParams2);
                speedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_speed, 0, 0, 0);
                clarityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_quality, 0, 0, 0);
                playlistText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_playlist, 0, 0, 0);
                optionPanel.setFullScreen(true);
                playListPanel.setFullScreen(true);
                break;

            case 12:
                backButton.setImageResource(R.drawable.ic_chevron_left);
                clarityLayout.setVisibility(GONE);
                speedText.setVisibility(GONE);
                optionPanel.setFullScreen(false);
                playListPanel.setFullScreen(false);
                break;
        }

        if (listener != null) {
            listener.onScreenModeChanged(screenMode);
        }
    }

    /**
     * Maps each play-state code to the overlay changes for that state. Codes that match no case
     * leave the views unchanged.
     */
    @Override
    public void onPlayStateChanged(int playerState, @Nullable Integer errorCode) {
        switch (playerState) {
            case 0:
                playControl.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Code 1 clears every overlay except the loading indicator, so nothing sits on top
                // of it.
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                completedLayout.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
                playControl.setVisibility(View.GONE);
                break;
            case 2:
                // Code 2 is the first case that reads the duration; after that the periodic
                // progress updates start.
                durationText.setText(PlayerUtil.formatTime(player.getDuration()));
                startUpdateProgressTimer();
                break;
            case 3:
                // Code 3 removes the loader and cover, swaps the icon to pause and starts the
                // auto-hide countdown.
                loadingLayout.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                restartOrPauseIcon.setImageResource(R.drawable.ic_pause_fill);
                startAutoHideTimer();
                break;
            case 4:
                // Code 4 shows the play icon and cancels auto-hide, so visible bars stay on
                // screen.
                loadingLayout.setVisibility(View.GONE);
                restartOrPauseIcon.setImageResource(R.drawable.ic_play_fill);
                cancelAutoHideTimer();
                break;
            case 5:
                loadingLayout.setVisibility(View.VISIBLE);
                startAutoHideTimer();
                break;
            case 6:
                loadingLayout.setVisibility(View.VISIBLE);
                cancelAutoHideTimer();
                break;
            case -1:
                // Unlocking first lets setTopBottomVisible(true) below show both bars. Because the
                // error layout is already visible by then, that call hides the play control again.
                unlockControls();
                cancelUpdateProgressTimer();
                errorLayout.setVisibility(View.VISIBLE);
                // A null error code keeps whatever retry text was shown before; -11 selects the
                // transcoding message, and any other code selects the default message.
                if (errorCode != null) {
                    switch (errorCode) {
                        case -11:
                            retryText.setText(R.string.video_player_error_message_transcoding);
                            break;

                        default:
                            retryText.setText(R.string.video_player_error_message_default);
                            break;
                    }
                }
                setTopBottomVisible(true);
                break;
            case 7:
                // The bars are hidden first and only then is the top panel shown again, because
                // setTopBottomVisible(false) would otherwise hide it. The result is just the top
                // bar, the cover and the completed overlay.
                unlockControls();
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                topPanel.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                completedLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNiceVideoPlayer(VideoPlayer videoPlayer) {
        super.setNiceVideoPlayer(videoPlayer);
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setVideoObject(VideoFileObject videoObject) {
        this.videoObject = videoObject;
    }

    @Override
    public void setImage(@DrawableRes int resId) {
        coverImage.setImageResource(resId);
    }

    @Override
    public ImageView imageView() {
        return coverImage;
    }

    /**
     * Dispatches by comparing the clicked view with each stored control; a view that matches no
     * branch does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Back leaves full screen first, then the tiny window, and only otherwise passes a
            // back press to the hosting activity, doing nothing if no activity is found.
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else if (player.isTinyWindow()) {
                player.exitTinyWindow();
            } else {
                Activity activity = PlayerUtil.findActivity(context);
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        } else if (v == playControl) {
            // Idle starts playback, playing pauses and paused restarts; in any other state the tap
            // has no effect.
            if (player.isIdle()) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
                AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_pause", AnalyticsUtil.buildFileProps(videoObject));
            } else if (player.isPaused()) {
                AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_play", AnalyticsUtil.buildFileProps(videoObject));
                player.restart();
            }
        } else if (v == fullScreenButton) {
            if (player.isNormal() || player.isTinyWindow()) {
                AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_fullsize", AnalyticsUtil.buildFileProps(videoObject));
                player.enterFullScreen();
            } else if (player.isFullScreen()) {
                AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_originalsize", AnalyticsUtil.buildFileProps(videoObject));
                player.exitFullScreen();
            }
        } else if (v == speedText) {
            // The speed option is given its default on the first open, so the panel always has a
            // current selection to highlight.
            if (speedOption == null) {
                speedOption = PlaybackOptions.defaultOption();
            }
            AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_click_speed", AnalyticsUtil.buildFileProps(videoObject));
            setTopBottomVisible(false);
            optionPanel.show("倍速", PlaybackOptions.speedOptions(), speedOption, this::onSpeedSelected);
        } else if (v == playlistText) {
            setTopBottomVisible(false);
            playListPanel.show(videoObject, this::onPlayListSelected);
        } else if (v == clarityText) {
            // Without a current quality option the tap returns before tracking or hiding the bars,
            // so the quality panel never opens without a selection.
            if (qualityOption == null) {
                return;
            }
            AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_click_resolution", AnalyticsUtil.buildFileProps(videoObject));
            setTopBottomVisible(false);
            optionPanel.show("清晰度", qualityOptions, qualityOption, this::onResolutionSelected);
        } else if (v == lockIcon) {
            // Toggles on the inherited locked flag; lockControls may refuse, and then the flag
            // stays false.
            if (!locked) {
                lockControls();
            } else {
                unlockControls();
            }
        } else if (v == errorLayout) {
            // Tapping the error overlay or the completed overlay calls restart on the player in
            // both cases.
            player.restart();
        } else if (v == completedLayout) {
            player.restart();
        } else if (v == guideConfirmButton) {
            guideView.setVisibility(View.GONE);
        }
    }

    /**
     * Records the chosen value, stores it, applies the speed parsed from its speed text and closes
     * the panel. Speed text that is not a number makes Float.parseFloat throw
     * NumberFormatException before the panel closes. Returns null as the callback result.
     */
    private uk4 onSpeedSelected(VideoOption option) {
        Map<String, String> trackProps = new HashMap<>();
        trackProps.put("value", option.getValue());
        trackProps.putAll(AnalyticsUtil.buildFileProps(videoObject));
        AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_speed", trackProps);

        speedOption = option;
        player.setSpeed(Float.parseFloat(option.getSpeedText()));
        hidePanel();
        return null;
    }

    /**
     * The selection replaces the current video and is forwarded only when a listener exists and
     * the chosen object is a different instance. The check compares references, so an equal but
     * distinct object still counts as a change. The panel closes in every case.
     */
    private uk4 onPlayListSelected(VideoFileObject videoObject) {
        Logger.log("[Youku Player] onPlayListSelected ", videoObject.getName());
        if (listener != null && this.videoObject != videoObject) {
            this.videoObject = videoObject;
            listener.onVideoSelected(videoObject);
        }
        hidePlayList();
        return null;
    }

    /**
     * Shows the new label on the quality control, stores the option as current, passes it to the
     * player and closes the panel.
     */
    private uk4 onResolutionSelected(VideoOption option) {
        Map<String, String> trackProps = new HashMap<>();
        trackProps.put("value", option.getValue());
        trackProps.putAll(AnalyticsUtil.buildFileProps(videoObject));
        AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_resolution", trackProps);

        clarityText.setText(option.getLabel());
        qualityOption = option;
        player.setQuality(option);
        hidePanel();
        return null;
    }

    @Override
    public void showChangeBrightness(int stepBrightness) {
        changeBrightnessLayout.setVisibility(View.VISIBLE);
        brightnessProgress.setProgress(stepBrightness);
    }

    @Override
    public void hideChangeBrightness() {
        changeBrightnessLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a gesture-seek preview without seeking. For example, newPositionProgress 30000 with
     * duration 120000 sets the bar to 100*30000/120000 = 25. The play control is hidden while the
     * bars are up so it does not overlap the preview.
     */
    @Override
    public void showChangePosition(long duration, long newPositionProgress) {
        changePositionLayout.setVisibility(View.VISIBLE);
        if (topBottomVisible) {
            playControl.setVisibility(View.GONE);
        }
        changePositionCurrentText.setText(String.format("%s / %s", PlayerUtil.formatTime(newPositionProgress), PlayerUtil.formatTime(duration)));
        seekBar.setProgress((int) (100 * newPositionProgress / duration));
        positionText.setText(PlayerUtil.formatTime(newPositionProgress));
    }

    @Override
    public void hideChangePosition() {
        changePositionLayout.setVisibility(View.GONE);
        // The play control comes back only if the bars are visible, no error or loading overlay is
        // showing and the controls are not locked, which matches the rule in setTopBottomVisible.
        if (topBottomVisible && !errorLayout.isShown() && !loadingLayout.isShown() && !this.locked) {
            playControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showChangeVolume(int stepVolume) {
        // Chooses the icon by level: 0 gives ic_volume_0, 1 to 32 gives ic_volume_1, 33 to 65
        // gives ic_volume_2, and 66 and above gives ic_volume_3. For example, 50 selects
        // ic_volume_2.
        if (stepVolume == 0) {
            volumeIcon.setImageResource(R.drawable.ic_volume_0);
        } else if (stepVolume < 33) {
            volumeIcon.setImageResource(R.drawable.ic_volume_1);
        } else if (stepVolume < 66) {
            volumeIcon.setImageResource(R.drawable.ic_volume_2);
        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume_3);
        }
        changeVolumeLayout.setVisibility(View.VISIBLE);
        volumeProgress.setProgress(stepVolume);
    }

    @Override
    public void hideChangeVolume() {
        changeVolumeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label; programmatic progress changes are still forwarded
        // to the listener.
        if (fromUser) {
            long duration = player.getDuration();
            // Converts a percentage to a position in long arithmetic, multiplying before dividing
            // to keep precision. For example, duration 200000 at progress 40 gives 80000.
            long newPosition = (duration * progress / 100L);
            positionText.setText(PlayerUtil.formatTime(newPosition));
        }

        if (listener != null) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops both timers so periodic updates do not move the thumb and the bars do not hide
        // while the user drags.
        cancelUpdateProgressTimer();
        cancelAutoHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused or buffering-paused player is restarted before the seek so that playback
        // resumes at the new point.
        if (player.isBufferingPaused() || player.isPaused()) {
            player.restart();
        }

        // Float math, then truncation: duration 90000 at progress 50 gives 45000.0f, cast to
        // 45000.
        int newPosition = (int) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(newPosition);
        startUpdateProgressTimer();
        startAutoHideTimer();
        AnalyticsTracker.track("smartdrive.b72100693", "Page_video_detail", "Button-video_progress", AnalyticsUtil.buildFileProps(videoObject));
    }

    /**
     * Polled by the progress timer to move both bars. The buffer percentage goes straight into the
     * secondary progress, on the same 0 to 100 scale as the primary progress. For example,
     * position 45000 of 90000 gives primary progress 50.
     */
    @Override
    public void updateProgress() {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        int bufferPercentage = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        int progress = (int) (100f * position / duration);
        seekBar.setProgress(progress);
        positionText.setText(PlayerUtil.formatTime(position));
    }

    private void startAutoHideTimer() {
        // Cancelling first makes every call restart a full six-second countdown instead of leaving
        // an earlier one running.
        cancelAutoHideTimer();
        if (hideTimer == null) {
            // The tick interval equals the total time, so onTick has no work; only onFinish
            // matters, and it hides the bars.
            hideTimer = new CountDownTimer(6000, 6000) {
                @Override
                public void onTick(long seconds) {
                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        hideTimer.start();
    }


    private void cancelAutoHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    @Override
    public void setQualityOptions(List<VideoOption> options) {
        // One option hides the quality selector. Otherwise the selector is shown with the label of
        // the inherited qualityOption, read after the superclass call.
        super.setQualityOptions(options);

        if (options.size() == 1) {
            clarityLayout.setVisibility(GONE);
        } else {
            clarityLayout.setVisibility(VISIBLE);
            clarityText.setText(qualityOption.getLabel());
        }
    }

    @Override
    public void updateQualityOptions(List<VideoOption> options) {
        // Applies the same one-option rule as setQualityOptions after the superclass updates its
        // list.
        super.updateQualityOptions(options);

        if (options.size() == 1) {
            clarityLayout.setVisibility(GONE);
        } else {
            clarityLayout.setVisibility(VISIBLE);
            clarityText.setText(qualityOption.getLabel());
        }
    }

    @Override
    public void set2xPlayingVisibility(boolean visibility) {
        x2PlayingView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The mask and lock icon follow the requested visibility even while locked, so the lock icon
     * can still be reached to unlock. The top and bottom bars change only when unlocked.
     */
    @Override
    public void setTopBottomVisible(boolean visible) {
        maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
        lockIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!locked) {
            topPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
            bottomPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The play control stays hidden whenever the loading, seek-preview or error overlay is
        // visible, or the controls are locked, whatever the value of visible.
        boolean gone = loadingLayout.getVisibility() == View.VISIBLE
                || changePositionLayout.getVisibility() == View.VISIBLE
                || errorLayout.getVisibility() == View.VISIBLE;
        if (gone || this.locked) {
            playControl.setVisibility(View.GONE);
        } else {
            playControl.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        topBottomVisible = visible;
        // Auto-hide runs only when the bars are shown and the player is neither paused nor
        // buffering-paused, so a paused video keeps its controls on screen.
        if (visible) {
            if (!player.isPaused() && !player.isBufferingPaused()) {
                startAutoHideTimer();
            }
        } else {
            cancelAutoHideTimer();
        }
    }

    private void lockControls() {
        // Locking is refused before playback is under way, after an error or completion, or while
        // the option panel is open. In those cases the flag and the icon stay unchanged.
        if (player.isIdle() || player.isPreparing() ||
                player.isPrepared() || player.isError() ||
                player.isCompleted() || isOptionPanelOpen()) {
            return;
        }
        this.locked = true;
        lockIcon.setImageResource(R.drawable.ic_lock);
        // The bars and the play control are hidden, but the lock icon stays visible so that the
        // next tap can unlock.
        topPanel.setVisibility(GONE);
        bottomPanel.setVisibility(GONE);
        playControl.setVisibility(GONE);
    }

    /**
     * Clears the lock and shows the bars and the play control unconditionally. Callers that need a
     * different result adjust visibility afterwards, as the error and completed states do.
     */
    private void unlockControls() {
        this.locked = false;
        lockIcon.setImageResource(R.drawable.ic_un_lock);
        topPanel.setVisibility(VISIBLE);
        bottomPanel.setVisibility(VISIBLE);
        playControl.setVisibility(VISIBLE);
    }

    /**
     * Callbacks for the host: every seek-bar progress change, a different video picked from the
     * playlist, and each screen-mode code passed to onPlayModeChanged.
     */
    public interface ControllerListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onVideoSelected(VideoFileObject fileObject);

        void onScreenModeChanged(int screenMode);
    }
}
