/*
 * Plays one video file that arrives in the launching intent, together with the source it was
 * opened from. onCreate reads both extras and starts a play session. It then wires the player view
 * to a VideoPlayerController and loads quality options through VideoPlayInfoLoader. On mobile data
 * it shows a size toast or asks for confirmation before playback starts at the stored resume
 * point. Seek-bar moves record a play cursor for non-share sources, and that cursor is pushed back
 * to the video service when the activity stops or another video is selected. Share sources are
 * held to a short preview instead.
 */
package com.mivano.databox.videoplayer;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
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
import java.util.Map;

import kotlin.Unit;
import unnamed.Logger;
import unnamed.VideoPlayInfoLoader;
import unnamed.ActivityStateUtils;
import unnamed.VideoPlayerManager;
import unnamed.VideoQualityOption;
import unnamed.VideoQualityUtils;
import unnamed.VideoPlaySession;
import unnamed.DeviceUtils;
import unnamed.ToastUtil;
import unnamed.AnalyticsUtil;
import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.SizeFormatter;
import unnamed.StringBuilderUtils;
import unnamed.VideoService;

/**
 * 视频播放页面
 */
public class ApolloVideoPlayerActivity extends BaseActivity {

    public static final String EXTRA_VIDEO_FILE_OBJECT = "extra_video_file_object";
    public static final String EXTRA_VIDEO_FILE_SOURCE = "extra_video_file_source";
    /**
     * Preview cap in milliseconds for share sources: any seek to 15,000 ms or later is undone.
     */
    public static final long SHARE_PREVIEW_LIMIT = 15 * 1000L;
    /**
     * 100 MiB, that is 104,857,600 bytes. On mobile data, smaller files only get a toast, while
     * this size or larger needs confirmation in a dialog.
     */
    private static final long PREVIEW_SIZE_LIMIT = 100 * 1024 * 1024;

    private VideoFileObject videoFileObject;
    /**
     * Stays null until the user seeks on a non-share source, and is reset to null on each video
     * switch. While it is null, saveProgress sends nothing.
     */
    private Long playCursor = null;

    private VideoPlayerController controller;
    private ApolloVideoPlayer player;
    private FileSource fileSource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content-transitions feature must be requested before setContentView adds content.
        // The fade pairs with the scene transition requested in start().
        Window window = this.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            window.setAllowEnterTransitionOverlap(true);
            Fade fade = new Fade();
            window.setEnterTransition(fade);
        }
        setContentView(R.layout.activity_video_player);

        // 设置状态栏
        int statusBarColor = ContextCompat.getColor(this, R.color.ui_basic_black);
        setStatusBarColor(statusBarColor, false);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing file object finishes the activity. A missing source is allowed: it simply
        // never equals SHARE, so the video is treated as a normal one.
        videoFileObject = (VideoFileObject) intent.getSerializableExtra(EXTRA_VIDEO_FILE_OBJECT);
        fileSource = (FileSource) intent.getSerializableExtra(EXTRA_VIDEO_FILE_SOURCE);
        if (videoFileObject == null) {
            finish();
            return;
        }
        VideoPlaySession.start(videoFileObject);
        // 初始化 APollo 播放器
        initPlayer();
        // This passes the same instance the field already holds, so the identity check inside
        // skips the save and refresh and only loads quality options.
        setVideoFileObject(videoFileObject);
    }

    private void initPlayer() {
        player = (ApolloVideoPlayer) findViewById(R.id.apollo_video_player);
        player.setOnRefreshPlayInfoListener(() -> refreshPlayInfo());
        player.setOnPlayDurationListener(ApolloVideoPlayerActivity.this::reportPlayDuration);
        controller = new VideoPlayerController(this);
        refreshVideoInfo();
        controller.setListener(new VideoPlayerController.ControllerListener() {
            @Override
            public void onVideoSelected(VideoFileObject videoFileObject) {
                onVideoChanged(videoFileObject);
            }

            @Override
            public void onItemSelected(int position) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getController().mediaPlayer == null) {
                    return;
                }
                // Seek-bar progress is a percentage from 0 to 100. For example, 25% of an 80,000
                // ms video gives 20,000 ms.
                long position = progress * getController().mediaPlayer.getDuration() / 100L;
                if (getFileSource() == FileSource.SHARE) {
                    // Example: 20,000 ms is at or past the 15,000 ms limit, so a warning shows and
                    // playback goes back to 0 and pauses. Share positions are never stored as the
                    // play cursor.
                    if (position >= SHARE_PREVIEW_LIMIT) {
                        ToastUtil.showWarning(R.string.share_preview_video_time_limit);
                        getController().mediaPlayer.seekTo(0);
                        getController().mediaPlayer.pause();
                    }
                } else {
                    setPlayCursor(position);
                }
            }
        });
        player.setController(controller);
    }

    private void refreshVideoInfo() {
        controller.setVideoObject(videoFileObject);
        controller.setTitle(videoFileObject.getName());
        controller.setLength(videoFileObject.getDuration());
        Glide.with(this)
                .load(videoFileObject.getThumbnailPath())
                .into(controller.getCoverView());
        controller.getCoverView().setVisibility(View.VISIBLE);
    }

    private void setVideoFileObject(VideoFileObject videoFileObject) {
        // The check compares references, not equals(). Re-selecting the same instance therefore
        // keeps the current cursor.
        if (videoFileObject != this.videoFileObject) {
            // Saving must run before the field is replaced, so that the old cursor is written
            // against the old video.
            saveProgress();
            playCursor = null;
            this.videoFileObject = videoFileObject;
            refreshVideoInfo();
        }
        loadQualityOptions((List<VideoQualityOption> qualityObjects) -> {
            onQualityOptionsLoaded(qualityObjects);
        });
    }

    private void onVideoChanged(VideoFileObject videoFileObject) {
        setVideoFileObject(videoFileObject);
    }

    private void onQualityOptionsLoaded(List<VideoQualityOption> qualityObjects) {
        controller.setQualityOptions(qualityObjects);
        // Resumes from the cursor stored on the file object. Videos under 30 s, or with under 10 s
        // left, restart from 0. Example: a 120,000 ms video with a cursor at 115,000 has 5,000 ms
        // left, so it starts at 0. A cursor at 60,000 shows the "last position" toast and starts
        // there.
        int startPosition = (int) this.videoFileObject.playCursor;
        if (this.videoFileObject.getDuration() < 30 * 1000
                || this.videoFileObject.getDuration() - startPosition < 10 * 1000) {// 历史点位置过于临近结尾从头播
            startPosition = 0;
        }
        if (startPosition != 0) {
            ToastUtil.showInfo(R.string.video_player_locate_to_last_position);
        }
        player.prepare();
        player.start(startPosition);
    }

    /**
     * Copies the player's "an_play_dur" value under the "value" key and then merges in the file
     * parameters. Because putAll runs last, a "value" key in those parameters would win.
     */
    private void reportPlayDuration(Map<String, Object> eventArgs) {
        Map<String, Object> map = new HashMap<>();
        map.put("value", eventArgs.get("an_play_dur"));
        map.putAll(AnalyticsUtil.getFileParams(videoFileObject));
        AnalyticsTracker.trackClick(
                "smartdrive.b72100693",
                "Page_video_detail",
                "Button-video_playtime",
                map);
    }

    /**
     * Called by the player when it asks for fresh play info. The same mobile-data gate applies,
     * but the result only updates the controller's options, without preparing or restarting
     * playback.
     */
    private void refreshPlayInfo() {
        Logger.info("Apollo Player", "refresh play info", "start");
        loadQualityOptions((List<VideoQualityOption> qualityObjects) -> {
            applyQualityOptions(qualityObjects);
        });
    }

    private void applyQualityOptions(List<VideoQualityOption> qualityObjects) {
        controller.updateQualityOptions(qualityObjects);
    }


    @Override
    public void onBackPressed() {
        // If the player manager consumes the back press, the activity stays open. Otherwise it
        // finishes with the reverse shared transition.
        if (VideoPlayerManager.getInstance().handleBackPressed()) {
            return;
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onStop() {
        saveProgress();
        VideoPlayerManager.getInstance().handleStop();
        super.onStop();
    }

    /**
     * Writes the cursor into the file object, so a later load of the same object resumes there. It
     * then sends an update with no callback. It does nothing when no cursor is recorded or the
     * file did not come from the cloud.
     */
    private void saveProgress() {
        if (playCursor == null) {
            return;
        }
        if (!videoFileObject.dataFromCloud()) {
            return;
        }
        videoFileObject.playCursor = playCursor;
        VideoUpdateRequest request = new VideoUpdateRequest();
        request.setFileId(videoFileObject.getFileId());
        request.setDriveId(videoFileObject.getDriveId());
        request.setName(videoFileObject.getName());
        request.setThumbnail(videoFileObject.getThumbnail());
        request.setFileExtension(videoFileObject.getFileExtension());
        request.setDuration(formatTime(videoFileObject.getDuration()));
        request.setPlayCursor(formatTime(playCursor));
        VideoService.updateVideo(request, null);
    }

    /**
     * Turns milliseconds into seconds with three decimal places. Example: 65,042 gives "65" plus
     * "1042" with its first digit dropped, so the result is "65.042".
     */
    private String formatTime(long time) {
        return StringBuilderUtils.concat(time / 1000, ".", String.valueOf(1000 + time % 1000).substring(1));
    }

    private void loadQualityOptions(Consumer<List<VideoQualityOption>> qualityOptions) {
        // The loader's result goes through the network check before it reaches the given consumer.
        VideoPlayInfoLoader.load(videoFileObject,
                remoteQualityOptions -> checkMobileDataAndProceed(qualityOptions, remoteQualityOptions));
    }

    private void checkMobileDataAndProceed(Consumer<List<VideoQualityOption>> qualityOptions,
                                           List<VideoQualityOption> remoteQualityOptions) {
        // The result arrives asynchronously, so it is dropped if the activity has already gone.
        if (!ActivityStateUtils.isAlive(this)) {
            return;
        }
        // Continues at once on Wi-Fi, with no network at all, or when the options point to a local
        // source. Only mobile-data playback of remote video goes on to the size checks.
        if (DeviceUtils.isWifiConnected() || !DeviceUtils.isNetworkConnected()
                || VideoQualityUtils.isLocalSource(remoteQualityOptions)) {
            qualityOptions.accept(remoteQualityOptions);
            return;
        }
        if (videoFileObject.getSize() < PREVIEW_SIZE_LIMIT) {
            ToastUtil.show(getString(R.string.preview_video_tip, SizeFormatter.format(videoFileObject.getSize())));
            qualityOptions.accept(remoteQualityOptions);
            return;
        }
        // Cancel finishes the activity, and confirm hands the options on. The lambdas return null
        // because the dialog's callbacks are Kotlin functions that return Unit.
        new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                .message(R.string.preview_video_confirm, null, settings -> {
                    settings.lineSpacing(1.2F);
                    return null;
                })
                .negativeButton(R.string.btn_cancel, null, this::finishWithDialog)
                .positiveButton(R.string.btn_confirm, null, dialog -> {
                    qualityOptions.accept(remoteQualityOptions);
                    return null;
                })
                .show();
    }

    /**
     * Returns Unit so it can be passed as the dialog's Kotlin button callback.
     */
    private Unit finishWithDialog(MaterialDialog dialog) {
        finish();
        return null;
    }

    /**
     * Returns without launching when DensityUtil.isValid rejects the context. The scene-transition
     * bundle drives the fade set up in onCreate.
     */
    public static void start(Activity context, VideoFileObject videoFileObject, FileSource source) {
        if (!DensityUtil.isValid(context)) {
            return;
        }
        Intent intent = new Intent(context, ApolloVideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_OBJECT, videoFileObject);
        intent.putExtra(EXTRA_VIDEO_FILE_SOURCE, source);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(context);
        context.startActivity(intent, options.toBundle());
    }

    private VideoPlayerController getController() {
        return controller;
    }

    private FileSource getFileSource() {
        return fileSource;
    }

    private Long setPlayCursor(Long playCursor) {
        return this.playCursor = playCursor;
    }
}
