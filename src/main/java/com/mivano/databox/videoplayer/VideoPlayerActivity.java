/*
 * Full-screen video preview screen, launched through start() with a video file object and its
 * source. onCreate sets up a fade transition, reads the extras, builds the player and controller,
 * loads the thumbnail, then fetches quality options asynchronously. On a mobile connection the
 * fetched list is passed on after a toast for small files, or only after a dialog is confirmed for
 * large ones. The controller then picks a quality and playback starts from the saved cursor. Seek
 * bar progress records a cursor, or for shared files enforces a preview limit. Each stop reports
 * the cursor for cloud files and releases the player.
 */
package com.mivano.databox.videoplayer;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivano.databox.R;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.biz.preview.object.FileSource;
import com.mivano.databox.idl.model.VideoUpdateRequest;
import com.mivano.databox.idl.object.file.VideoFileObject;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityChecker;
import unnamed.ApolloLogger;
import unnamed.FileSizeFormatter;
import unnamed.NetworkUtil;
import unnamed.PlayerManager;
import unnamed.QualityUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.TrackerUtil;
import unnamed.VideoPlayInfoLoader;
import unnamed.VideoQuality;
import unnamed.VideoTrackInfo;
import unnamed.VideoUpdateApi;
import unnamed.VoidResult;

public class VideoPlayerActivity extends BaseActivity {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; on mobile data, smaller files play after a toast and
     * larger ones need confirmation.
     */
    private static final long SIZE_LIMIT_BYTES = 100 * 1024 * 1024;

    public static final String EXTRA_FILE_OBJECT = "extra_video_file_object";

    public static final String EXTRA_FILE_SOURCE = "extra_video_file_source";

    /**
     * Shared files may be previewed only up to 15000 ms.
     */
    public static final long SHARE_PREVIEW_LIMIT_MS = 15 * 1000L;
    private FileSource fileSource;

    private NiceVideoPlayer player;

    private VideoPlayerController controller;

    private VideoFileObject videoObject;

    /**
     * Stays null until the seek bar reports progress for a non-share source; reportPlayCursor
     * sends nothing while it is null.
     */
    private Long playCursor = null;

    public static void start(Activity activity, VideoFileObject videoObject, FileSource fileSource) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_FILE_OBJECT, videoObject);
        intent.putExtra(EXTRA_FILE_SOURCE, fileSource);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            // Window features must be requested before setContentView, which is why this block
            // comes first.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            window.setAllowEnterTransitionOverlap(true);
            Fade fade = new Fade();
            window.setEnterTransition(fade);
        }
        setContentView(R.layout.activity_video_player);
        setStatusBarColor(ContextCompat.getColor(this, R.color.ui_basic_black), false);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        videoObject = (VideoFileObject) intent.getSerializableExtra(EXTRA_FILE_OBJECT);
        fileSource = (FileSource) intent.getSerializableExtra(EXTRA_FILE_SOURCE);
        // Later steps dereference videoObject, so a missing extra ends the screen before any
        // player setup.
        if (videoObject == null) {
            finish();
            return;
        }

        // initPlayer must run first because loadThumbnail reads its image view from the controller
        // it creates.
        initPlayer();
        loadThumbnail();
        loadQualityOptions(this::onQualitiesLoaded);
    }

    private void loadThumbnail() {
        ImageView thumbImageView = controller.getThumbImageView();
        Glide.with(this)
                .load(videoObject.getThumbnailPath())
                .into(thumbImageView);
    }

    private void loadQualityOptions(final Consumer<List<VideoQuality>> qualitiesConsumer) {
        // The consumer decides what happens with the list: the initial load starts playback, while
        // a refresh only updates the qualities.
        VideoPlayInfoLoader.load(videoObject, qualities -> checkMobileDataAndLoad(qualitiesConsumer, qualities));
    }

    private void initPlayer() {
        player = findViewById(R.id.nice_video_player);
        // A refresh reloads the play info and keeps the current quality when it is still offered.
        player.setRefreshListener(this::refreshPlayInfo);
        player.setPlayTimeListener(this::reportPlayTime);
        controller = new VideoPlayerController(this);
        controller.setVideoObject(videoObject);
        controller.setTitle(videoObject.getName());
        controller.setLength(videoObject.getDuration());
        controller.setListener(new VideoPlayerController.ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (VideoPlayerActivity.this.controller.player == null) {
                    return;
                }
                // Converts seek bar percent to milliseconds, e.g. 25% of 120000 gives 30000. For a
                // shared file that is past the 15000 limit, so playback returns to 0 and pauses.
                final long position = progress * VideoPlayerActivity.this.controller.player.getDuration() / 100;
                if (fileSource == FileSource.SHARE) {
                    if (position >= SHARE_PREVIEW_LIMIT_MS) {
                        ToastUtil.show(R.string.share_preview_video_time_limit);
                        VideoPlayerActivity.this.controller.player.seekTo(0);
                        VideoPlayerActivity.this.controller.player.pause();
                    }
                } else {
                    playCursor = position;
                }
            }

            @Override
            public void onSeek(int position) {

            }
        });
        player.setController(controller);
    }

    private void checkMobileDataAndLoad(Consumer<List<VideoQuality>> qualitiesConsumer, List<VideoQuality> qualities) {
        // The loader answers asynchronously and the activity may already be finished by then.
        if (!ActivityChecker.isAlive(this)) {
            return;
        }
        // The check applies only on a connected non-Wi-Fi network and only for qualities that are
        // not local.
        if (!NetworkUtil.isWifi() && NetworkUtil.isConnected() && !QualityUtil.isLocal(qualities)) {
            if (videoObject.getSize() < SIZE_LIMIT_BYTES) {
                ToastUtil.showText(getString(R.string.preview_video_tip, FileSizeFormatter.format(videoObject.getSize())));
                qualitiesConsumer.accept(qualities);
            } else {
                new MaterialDialog(this, MaterialDialog.u())
                        .H(R.string.preview_video_confirm, null,
                                settings -> {
                                    settings.d(1.2f);
                                    return null;
                                })
                        .J(R.string.btn_cancel, null, this::onDialogCancel)
                        .P(R.string.btn_confirm, null, materialDialog -> {
                            qualitiesConsumer.accept(qualities);
                            return null;
                        }).show();
            }
        } else {
            qualitiesConsumer.accept(qualities);
        }
    }

    private void applyQualityOptions(List<VideoQuality> qualityOptions) {
        controller.updateQualityOptions(qualityOptions);
    }

    private void refreshPlayInfo() {
        ApolloLogger.log("Apollo Player", "refresh play info", "start");
        loadQualityOptions(this::applyQualityOptions);
    }

    private void onQualitiesLoaded(List<VideoQuality> qualities) {
        controller.setQualityOptions(qualities);

        // Resume rule: videos shorter than 30 s, or with less than 10 s left after the cursor,
        // start at 0. For a 60000 ms video, a cursor of 55000 starts at 0 while 20000 resumes
        // there.
        int startPos = (int) videoObject.playCursor;
        if (videoObject.getDuration() < 30000
                || (videoObject.getDuration() - startPos < 10000)) {
            startPos = 0;
        }
        player.start(startPos);
    }

    /**
     * Formats milliseconds as seconds with three decimals, e.g. 61234 becomes "61.234".
     */
    private String formatTime(long timestamp) {
        long second = timestamp / 1000;
        long ms = timestamp % 1000;
        return String.format(Locale.US, "%d.%03d", second, ms);
    }

    private void reportPlayTime(Map info) {
        Map param = new HashMap<>();
        // Only the play duration entry is copied from the player info, then the video's tracking
        // params are added.
        param.put("value", info.get("an_play_dur"));
        param.putAll(VideoTrackInfo.buildParams(videoObject));
        TrackerUtil.trackEvent("smartdrive.b72100693", "Page_video_detail", "Button-video_playtime", param);
    }

    private void reportPlayCursor() {
        // Sent only when a cursor was recorded during this session and the file comes from the
        // cloud.
        if (playCursor != null && videoObject.dataFromCloud()) {
            VideoUpdateRequest request = new VideoUpdateRequest();
            request.setFileId(videoObject.getFileId());
            request.setDriveId(videoObject.getDriveId());
            request.setName(videoObject.getName());
            request.setThumbnail(videoObject.getThumbnail());
            request.setFileExtension(videoObject.getFileExtension());
            request.setDuration(formatTime(videoObject.getDuration()));
            request.setPlayCursor(formatTime(playCursor));
            VideoUpdateApi.updateVideo(request, null);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player manager consumes back, the activity stays open; otherwise it finishes
        // with the reverse transition.
        if (PlayerManager.getInstance().handleBackPressed()) {
            return;
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onStop() {
        // The cursor is reported on every stop, before the shared player is released and the
        // superclass runs.
        reportPlayCursor();
        PlayerManager.getInstance().release();
        super.onStop();
    }

    /**
     * Declining playback on the confirmation dialog closes the screen; the null return satisfies
     * the dialog callback's result type.
     */
    private VoidResult onDialogCancel(MaterialDialog materialDialog) {
        finish();
        return null;
    }
}
