/*
 * A FrameLayout of audio controls. It inflates its layout in the constructor and routes every
 * button to the static AudioPlayerManager or AudioPlayerTracker, logging analytics for play, pause
 * and seek. The owner must call subscribe() to start observing player state, progress and the
 * current track, which also starts playback of the current audio. disposeSubscriptions() releases
 * those observers. The seek bar works in percent of the duration: while the user drags, the
 * progress stream is dropped so it cannot move the thumb, and a new stream starts on release.
 * Speed is picked from a snapping horizontal list whose centred item sets the speed index, and the
 * confirm button applies it.
 */
package com.mivano.databox.videoplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.idl.object.file.AudioFileObject;
import com.mivano.databox.videoplayer.playlist.PlayMode;

import unnamed.AudioPlayerManager;
import unnamed.TimeFormatter;
import unnamed.ResourceUtil;
import unnamed.UiSchedulers;
import unnamed.AudioPlayerTracker;
import unnamed.BackupSubscription;
import unnamed.AnalyticsUtil;
import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;

/**
 * 音频播放器
 */
public class AudioPlayer extends FrameLayout {
    private TextView durationText;
    private TextView positionText;
    private SeekBar seekBar;
    /**
     * Overlay that shows "position / duration" while the thumb is dragged. It is hidden again on
     * release.
     */
    private View progressView;
    private TextView progressText;

    private ImageButton playPauseButton;
    private View forwardButton;
    private View backButton;
    private View nextButton;
    private View previousButton;
    private TextView playModeButton;
    private View speedButton;
    private View speedLayout;
    private AudioPlayerSpeedAdapter speedAdapter;
    private RecyclerView speedRecyclerView;
    private View confirmSpeedButton;

    /**
     * These stay null until subscribe() runs, which is why the dispose paths check for null.
     */
    private BackupSubscription playStateDisposable;
    private BackupSubscription progressDisposable;
    private BackupSubscription audioInfoDisposable;
    private AudioInfoView audioInfoView;

    public AudioPlayer(Context context) {
        this(context, null);
    }

    /**
     * Views and listeners are wired here, so the widget is usable before subscribe(), though
     * nothing updates until then.
     */
    public AudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.audio_player, this);

        // Initialize views
        durationText = findViewById(R.id.tv_duration);
        positionText = findViewById(R.id.tv_position);
        seekBar = findViewById(R.id.seek_bar);
        progressView = findViewById(R.id.progress);
        progressText = findViewById(R.id.tv_progress);
        playPauseButton = findViewById(R.id.btn_play_pause);
        nextButton = findViewById(R.id.btn_next);
        previousButton = findViewById(R.id.btn_pre);
        forwardButton = findViewById(R.id.btn_forward_30s);
        backButton = findViewById(R.id.btn_back_15s);
        speedButton = findViewById(R.id.btn_speed);
        speedLayout = findViewById(R.id.layout_speed);
        speedRecyclerView = findViewById(R.id.speedRecyclerView);
        confirmSpeedButton = findViewById(R.id.btn_confirm_speed);
        playModeButton = findViewById(R.id.btn_play_mode);
        audioInfoView = findViewById(R.id.audioInfoView);

        // Set up click listeners
        playPauseButton.setOnClickListener(v -> {
            // The event is logged before the toggle, so isPlaying still reflects the state before
            // the tap: playing logs a pause, otherwise a play.
            if (AudioPlayerManager.isPlaying()) {
                AnalyticsTracker.trackClick("smartdrive.b72017005", "Page_audio_detail", "Button-audio_pause",
                        AnalyticsUtil.getFileParams(AudioPlayerTracker.getCurrentAudio()));
            } else {
                AnalyticsTracker.trackClick("smartdrive.b72017005", "Page_audio_detail", "Button-audio_play",
                        AnalyticsUtil.getFileParams(AudioPlayerTracker.getCurrentAudio()));
            }
            AudioPlayerManager.togglePlayPause();
        });
        nextButton.setOnClickListener(v -> AudioPlayerManager.playNext());
        previousButton.setOnClickListener(v -> AudioPlayerManager.playPrevious());
        forwardButton.setOnClickListener(v -> AudioPlayerManager.forward());
        backButton.setOnClickListener(v -> AudioPlayerManager.rewind());
        playModeButton.setOnClickListener(this::onPlayModeClick);
        speedButton.setOnClickListener(this::onSpeedClick);
        confirmSpeedButton.setOnClickListener(this::onConfirmSpeedClick);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user show the overlay. Programmatic setProgress calls from
                // updateProgress pass fromUser as false.
                if (fromUser) {
                    refreshProgressText(AudioPlayerManager.getDuration(), progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops progress updates while dragging, so updateProgress cannot pull the thumb
                // away from the finger.
                if (getProgressDisposable() != null) {
                    getProgressDisposable().dispose();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                getProgressView().setVisibility(GONE);
                // Resumes first when paused or stopped, so the seek lands in a playing track.
                if (AudioPlayerManager.isPaused() || AudioPlayerManager.isStopped()) {
                    AudioPlayerManager.resume();
                }
                // Example: with a 200,000 ms track at 30%, the seek goes to 60,000 ms. A new
                // progress subscription then replaces the one disposed at the start of the drag.
                int seekPosition = (int) (AudioPlayerManager.getDuration() * seekBar.getProgress() / 100.0F);
                AudioPlayerManager.seekTo(seekPosition);
                setProgressDisposable(createProgressSubscription());
                AnalyticsTracker.trackClick("smartdrive.b72017005", "Page_audio_detail", "Button-audio_progress",
                        AnalyticsUtil.getFileParams(AudioPlayerTracker.getCurrentAudio()));
            }
        });

        updatePlayModeText();
        setupSpeedList();
    }

    private AudioPlayerSpeedAdapter getSpeedAdapter() {
        return speedAdapter;
    }

    private void setupSpeedList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        speedAdapter = new AudioPlayerSpeedAdapter();
        // Side padding of half of (screen width minus 60dp) leaves a 60dp slot in the middle of
        // the screen. Example: 1080 px wide at 3x density gives (1080 − 180) / 2 = 450 px. With
        // clipping turned off, items still draw inside the padding.
        int padding = (DensityUtil.getDisplayMetrics(getContext()).widthPixels - DensityUtil.dp2px(getContext(),
                60)) / 2;
        speedRecyclerView.setPadding(padding, 0, padding, 0);
        speedRecyclerView.setClipToPadding(false);
        speedRecyclerView.setClipChildren(false);
        speedRecyclerView.setLayoutManager(layoutManager);
        speedRecyclerView.setAdapter(speedAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(speedRecyclerView);
        speedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only when scrolling settles is the snapped centre item's adapter position stored
                // as the speed index. The adapter is then redrawn so it reflects the new index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView != null) {
                        int position = recyclerView.getChildAdapterPosition(centerView);
                        AudioPlayerManager.setSpeedIndex(position);
                        getSpeedAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * State and current-track updates are delivered on the main thread, and progress uses the same
     * path via createProgressSubscription. Playback of the current audio starts here as well.
     */
    public void subscribe() {
        playStateDisposable = AudioPlayerManager.observePlayerState().observeOn(UiSchedulers.mainThread())
                .subscribe(this::updatePlayPauseIcon);
        progressDisposable = createProgressSubscription();
        audioInfoDisposable = AudioPlayerTracker.observeCurrentAudio().observeOn(UiSchedulers.mainThread())
                .subscribe(this::onAudioChanged);
        AudioPlayerManager.play(AudioPlayerTracker.getCurrentAudio());
    }

    private void onAudioChanged(AudioFileObject audio) throws Exception {
        audioInfoView.bindAudioInfo(audio);
    }

    public void disposeSubscriptions() {
        if (playStateDisposable != null) {
            playStateDisposable.dispose();
        }
        if (progressDisposable != null) {
            // This may be the subscription re-created after a seek, not the one made in
            // subscribe().
            progressDisposable.dispose();
        }
        if (audioInfoDisposable != null) {
            audioInfoDisposable.dispose();
        }
    }

    private void onPlayModeClick(View view) {
        // The mode is switched first, so the label and icon read the new mode.
        AudioPlayerTracker.switchPlayMode();
        updatePlayModeText();
    }

    private void onSpeedClick(View view) {
        speedLayout.setVisibility(VISIBLE);
        // Opens the picker centred on the current index. The index itself changes while scrolling,
        // and confirming applies it.
        speedRecyclerView.scrollToPosition(AudioPlayerManager.getSpeedIndex());
    }

    private void onConfirmSpeedClick(View view) {
        AudioPlayerManager.applySpeed();
        speedLayout.setVisibility(GONE);
    }

    private void updatePlayModeText() {
        playModeButton.setText(getPlayModeLabel(AudioPlayerTracker.getPlayMode()));
        playModeButton.setCompoundDrawablesWithIntrinsicBounds(null,
                getPlayModeIcon(AudioPlayerTracker.getPlayMode()), null, null);
    }

    /**
     * Any mode outside the three known loops gets an empty label.
     */
    private String getPlayModeLabel(PlayMode playMode) {
        switch (playMode) {
            case LOOP:
                return ResourceUtil.getString(R.string.audio_player_play_mode_loop);
            case SINGLE_LOOP:
                return ResourceUtil.getString(R.string.audio_player_play_mode_single_loop);
            case RANDOM_LOOP:
                return ResourceUtil.getString(R.string.audio_player_play_mode_random_loop);
            default:
                return "";
        }
    }

    /**
     * Each known mode's icon is tinted with the primary context colour. Other modes return null,
     * which leaves no top drawable on the button.
     */
    private Drawable getPlayModeIcon(PlayMode playMode) {
        switch (playMode) {
            case LOOP:
                Drawable loop = ContextCompat.getDrawable(getContext(), R.drawable.ic_repeat);
                DrawableCompat.setTint(loop,
                        ContextCompat.getColor(getContext(), R.color.ui_context_primary));
                return loop;
            case SINGLE_LOOP:
                Drawable singleLoop = ContextCompat.getDrawable(getContext(), R.drawable.ic_repeat_1);
                DrawableCompat.setTint(singleLoop,
                        ContextCompat.getColor(getContext(), R.color.ui_context_primary));
                return singleLoop;
            case RANDOM_LOOP:
                Drawable random = ContextCompat.getDrawable(getContext(), R.drawable.ic_shuffle);
                DrawableCompat.setTint(random,
                        ContextCompat.getColor(getContext(), R.color.ui_context_primary));
                return random;
            default:
                return null;
        }
    }

    /**
     * Both PAUSED and ERROR show the play icon, PLAYING shows pause, and every other state keeps
     * the current icon.
     */
    private void updatePlayPauseIcon(PlayerState state) {
        switch (state) {
            case PAUSED:
                playPauseButton.setImageResource(R.drawable.ic_play_fill);
                break;
            case PLAYING:
                playPauseButton.setImageResource(R.drawable.ic_pause_fill);
                break;
            case ERROR:
                playPauseButton.setImageResource(R.drawable.ic_play_fill);
                break;
            default:
                break;
        }
    }

    private BackupSubscription getProgressDisposable() {
        return progressDisposable;
    }

    private BackupSubscription setProgressDisposable(BackupSubscription progressDisposable) {
        return this.progressDisposable = progressDisposable;
    }

    /**
     * Converts a percentage to milliseconds. Example: 50% of 240,000 ms gives 120,000, shown as
     * position over duration in the overlay and as the position label.
     */
    private void refreshProgressText(long duration, int progress) {
        getProgressView().setVisibility(VISIBLE);
        long progressValue = (long) (progress * duration / 100.0F);
        String progressStr = String.format("%s / %s", TimeFormatter.format(progressValue),
                TimeFormatter.format(duration));
        progressText.setText(progressStr);
        positionText.setText(TimeFormatter.format(progressValue));
    }

    private View getProgressView() {
        return progressView;
    }

    private BackupSubscription createProgressSubscription() {
        return AudioPlayerManager.observeProgress().observeOn(UiSchedulers.mainThread())
                .subscribe(this::updateProgress);
    }

    /**
     * The emitted value becomes the secondary progress. The main progress is recomputed from
     * position and duration, for example 45,000 of 180,000 ms gives 25. With a zero duration the
     * float division yields 0 at position 0; for any other position the bar clamps to its maximum.
     */
    private void updateProgress(int progress) {
        long current = AudioPlayerManager.getPosition();
        long totalDuration = AudioPlayerManager.getDuration();
        seekBar.setSecondaryProgress(progress);
        seekBar.setProgress((int) (current * 100.0F / totalDuration));
        positionText.setText(TimeFormatter.format(current));
        durationText.setText(TimeFormatter.format(totalDuration));
    }
}
