/*
 * Wires an audio player screen's controls to the shared AudioPlayController and renders playback
 * state pushed back into it. The constructor inflates the layout, looks up the child views and
 * attaches listeners that send play, skip, seek, play-mode and speed actions to the controller's
 * player or data source. The player side calls onPlayStateChanged and updateProgress, and
 * isSeeking stops progress updates from moving the seek bar while the user drags it. The speed
 * panel gets a new callback each time it opens, and closeSpeed removes it.
 */
package com.mivano.databox.mediaplayer.music;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.mediaplayer.TimeFormatter;
import com.mivano.databox.filecore.idl.object.file.AudioFileObject;
import com.mivano.databox.filecore.spm.FileSpmHelperKt;
import com.mivano.databox.mediaplayer.R;
import com.mivano.databox.mediaplayer.music.player.AudioPlayController;
import com.mivano.databox.mediaplayer.music.playlist.PlayMode;
import com.mivano.databox.mediaplayer.video.PlayerState;
import com.mivano.databox.uikit.widgets.playspeed.PlayerSpeedView;

public class AudioPlayerView extends FrameLayout {

    public TextView mTvDuration;
    public TextView mTvPosition;
    public TextView mTvChangePosition;
    public SeekBar mSeekBar;
    public View mChangePosition;
    public ImageButton mBtnControl;
    public ProgressBar mProcessBar;
    public View mBtnNext;
    public View mBtnPrevious;
    public View mBtnForward;
    public View mBtnBackward;
    public View mBtnSpeed;
    public TextView mBtnSwitchPlayMode;
    public TextView mBtnPlayList;
    public AudioInfoView mAudioInfoView;
    public PlayerSpeedView mPlayerSpeed;
    /**
     * Set to true when a drag on the seek bar starts and back to false only after the seek is
     * issued, so updateProgress skips its updates for the whole drag.
     */
    public boolean isSeeking = false;

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioPlayerView(Context context) {
        // Passes null attributes so both constructors reach init through the two-argument one.
        this(context, null);
    }

    /**
     * Every view must be looked up before the listeners are set and before renderPlayMode runs at
     * the end, since both use the fields.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.audio_player, this);
        mTvDuration = findViewById(R.id.tv_duration);
        mTvPosition = findViewById(R.id.tv_position);
        mSeekBar = findViewById(R.id.seek_bar);
        mChangePosition = findViewById(R.id.progress);
        mTvChangePosition = findViewById(R.id.tv_progress);
        mBtnControl = findViewById(R.id.btn_play_pause);
        mProcessBar = findViewById(R.id.progress_bar);
        mBtnNext = findViewById(R.id.btn_next);
        mBtnPrevious = findViewById(R.id.btn_pre);
        mBtnForward = findViewById(R.id.btn_forward_30s);
        mBtnBackward = findViewById(R.id.btn_back_15s);
        mBtnSpeed = findViewById(R.id.btn_speed);
        mPlayerSpeed = findViewById(R.id.player_speed);

        mBtnSwitchPlayMode = findViewById(R.id.btn_play_mode);
        mBtnPlayList = findViewById(R.id.btn_play_list);
        mAudioInfoView = findViewById(R.id.audioInfoView);
        mBtnControl.setOnClickListener(v -> {
            // The playing state is read before playOrPause toggles it, so the reported button name
            // matches the action taken: pause while playing, play otherwise.
            if (AudioPlayController.getPlayer().isPlaying()) {
                SpmUtil.click("smartdrive.b72017005", "Page_audio_detail", "Button-audio_pause", FileSpmHelperKt.buildExtras(AudioPlayController.getDataSource().getCurrentAudio()));

            } else {
                SpmUtil.click("smartdrive.b72017005", "Page_audio_detail", "Button-audio_play", FileSpmHelperKt.buildExtras(AudioPlayController.getDataSource().getCurrentAudio()));

            }
            AudioPlayController.getPlayer().playOrPause();
        });
        mBtnNext.setOnClickListener(v -> AudioPlayController.playNext());
        mBtnPrevious.setOnClickListener(v -> AudioPlayController.playPrevious());
        mBtnForward.setOnClickListener(v -> AudioPlayController.getPlayer().forward());
        mBtnBackward.setOnClickListener(v -> AudioPlayController.getPlayer().backward());
        mBtnSwitchPlayMode.setOnClickListener(v -> {
            AudioPlayController.getDataSource().switchPlayMode();
            // The label and icon are redrawn right after switching, because the data source's new
            // mode is not otherwise pushed to this view.
            renderPlayMode();
        });
        mBtnSpeed.setOnClickListener(v -> showSpeed());

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user show the preview overlay; calls to setProgress from
                // updateProgress also fire this callback with fromUser false.
                if (fromUser) {
                    showChangePosition(AudioPlayController.getPlayer().getDuration(), progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                mChangePosition.setVisibility(GONE);
                // A paused or buffering-paused player is restarted before seeking so that letting
                // go of the bar also resumes playback.
                if (AudioPlayController.getPlayer().isBufferingPaused()
                        || AudioPlayController.getPlayer().isPaused()) {
                    AudioPlayController.getPlayer().restart();
                }
                // The bar's progress is treated as a percentage of the duration, e.g. a duration
                // of 200000 at progress 25 gives 200000 * 25 / 100 = 50000.
                int position = (int) (AudioPlayController.getPlayer().getDuration() * seekbar.getProgress() / 100f);
                AudioPlayController.getPlayer().seekTo(position);
                // Cleared only after seekTo, so an updateProgress arriving during the seek cannot
                // move the bar back to the old position.
                isSeeking = false;
                SpmUtil.click("smartdrive.b72017005", "Page_audio_detail", "Button-audio_progress", FileSpmHelperKt.buildExtras(AudioPlayController.getDataSource().getCurrentAudio()));

            }
        });
        renderPlayMode();
    }

    public final void renderPlayMode() {
        // Text and icon both come from the data source's current mode, so the two always show the
        // same mode.
        mBtnSwitchPlayMode.setText(getPlayModeText(AudioPlayController.getDataSource().getPlayMode()));
        mBtnSwitchPlayMode.setCompoundDrawablesWithIntrinsicBounds(null, getPlayModeDrawable(AudioPlayController.getDataSource().getPlayMode()), null, null);
    }

    public void updateInfo(AudioFileObject info) {
        mAudioInfoView.renderInfo(info);
        // Shows the file's own duration until updateProgress replaces it with the player's
        // duration.
        mTvDuration.setText(TimeFormatter.formatTime(info.getDuration()));
    }

    public void updateTitle(String name) {
        mAudioInfoView.renderTitle(name);
    }

    public void onPlayStateChanged(PlayerState state) {
        switch (state) {
            case IDLE:
            case PREPARING:
                // Idle and preparing show the spinner only; the play/pause icon keeps whatever it
                // showed last.
                mProcessBar.setVisibility(VISIBLE);
                break;
            case PREPARED:
                mProcessBar.setVisibility(GONE);
                break;
            case PLAYING:
                mProcessBar.setVisibility(GONE);
                mBtnControl.setImageResource(R.drawable.ic_pause_fill);
                break;
            case ERROR:
            // An error shows the play icon just as a pause does, so the next tap on the button
            // calls playOrPause again.
            case PAUSED:
                mProcessBar.setVisibility(GONE);
                mBtnControl.setImageResource(R.drawable.ic_play_fill);
                break;
            // Buffering shows the spinner but keeps the icon, so a buffering track still shows
            // pause or play according to its last state.
            case BUFFERING_PAUSED:
            case BUFFERING_PLAYING:
                mProcessBar.setVisibility(VISIBLE);
                break;
            default:
        }
    }

    public void updateProgress(int percent, long position, long duration) {
        if (isSeeking) {
            //触摸进度条的时候不更新ui
            return;
        }
        mSeekBar.setSecondaryProgress(percent);
        // Progress is the position as a whole percentage of the duration, e.g. position 45000 of
        // 180000 gives 25; the secondary bar takes the given percent as is.
        mSeekBar.setProgress((int) (position * 100f / duration));
        mTvPosition.setText(TimeFormatter.formatTime(position));
        mTvDuration.setText(TimeFormatter.formatTime(duration));
    }

    public final void showSpeed() {
        mPlayerSpeed.setVisibility(VISIBLE);
        // The panel opens on the player's current speed index, not on a choice made in an earlier
        // opening.
        mPlayerSpeed.updateCurrentSpeedIndex(AudioPlayController.getPlayer().getSpeedIndex());
        mPlayerSpeed.setCallback(new PlayerSpeedView.OnCallBack() {
            // Holds the latest index from onSpeedChanged and starts as null with each new
            // callback, because showSpeed builds a fresh one every time it runs.
            public Integer lastSpeedIndex = null;

            @Override
            public void onSpeedChanged(int speedIndex) {
                lastSpeedIndex = speedIndex;
            }

            @Override
            public void onSpeedConfirm() {
                // The speed is only applied on confirm; moving through the choices does not change
                // playback until then.
                AudioPlayController.getPlayer().updateSpeed(lastSpeedIndex);
                closeSpeed();
            }
        });
    }

    /**
     * Returns whether the panel was open and is now hidden, so a caller can tell whether this call
     * closed anything; clearing the callback drops the pending selection.
     */
    public boolean closeSpeed() {
        if (mPlayerSpeed.getVisibility() == View.VISIBLE) {
            mPlayerSpeed.setVisibility(View.GONE);
            mPlayerSpeed.setCallback(null);
            return true;
        }
        return false;
    }

    public final void showChangePosition(long duration, int progress) {
        mChangePosition.setVisibility(VISIBLE);
        // The same percentage mapping as the seek on release, so the preview time matches the
        // position the player will seek to.
        long position = (long) (progress * duration / 100f);
        mTvChangePosition.setText(String.format("%s / %s",
                TimeFormatter.formatTime(position), TimeFormatter.formatTime(duration)));
        // The main position label follows the drag too, since updateProgress leaves it alone while
        // isSeeking is set.
        mTvPosition.setText(TimeFormatter.formatTime(position));
    }

    public final String getPlayModeText(PlayMode playMode) {
        switch (playMode) {
            case LOOP:
                return ContextUtils.getString(R.string.audio_player_play_mode_loop);
            case SINGLE_LOOP:
                return ContextUtils.getString(R.string.audio_player_play_mode_single_loop);
            case SHUFFLE_LOOP:
                return ContextUtils.getString(R.string.audio_player_play_mode_random_loop);
            default:
        }
        // Modes without a case get an empty label.
        return "";
    }

    public final Drawable getPlayModeDrawable(PlayMode playMode) {
        Drawable icon;
        switch (playMode) {
            case LOOP:
                icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_repeat);
                // All three icons get the same tint from ui_context_primary; each mode only picks
                // a different image.
                DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), R.color.ui_context_primary));
                return icon;

            case SINGLE_LOOP:
                icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_repeat_1);
                DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), R.color.ui_context_primary));
                return icon;

            case SHUFFLE_LOOP:
                icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_shuffle);
                DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), R.color.ui_context_primary));
                return icon;

            default:
                // A null icon makes renderPlayMode clear the button's top drawable.
                return null;
        }
    }
}
