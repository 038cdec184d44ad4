/*
 * Declares the factory that sessions use to obtain their media components: camera clients,
 * recorders, players, transcoders, exporters, thumbnailers, compositors and audio capture devices,
 * most of them built against a given SessionClient. DefaultSessionClient keeps the bootstrap it
 * was constructed with and returns it from getBootstrap, so components can be created for that
 * same session. Several creators pair a deprecated overload with a replacement that takes extra
 * arguments such as a Uri or a config string. Thumbnails, poster images and video covers come back
 * as RxJava Single values, delivered on subscription.
 */
package com.taobao.taopai.business.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.stage.Compositor;
import com.taobao.taopai.tracking.TixelMission;

import java.io.File;

import unnamed.AudioCaptureDevice;
import unnamed.CameraApi;
import unnamed.MediaExporter;
import unnamed.MediaRecorderClient;
import unnamed.MediaTranscoder;
import io.reactivex.Single;
import unnamed.Player;
import unnamed.TimelineThumbnailer;
import unnamed.Thumbnailer;
import unnamed.VideoPreview;

public interface SessionBootstrap {

    SessionClient createSessionClient();

    TixelMission createMission(SessionClient sessionClient);

    CameraApi newCameraClient(
        Context context,
        CameraApi.CameraClientListener callback,
        boolean forceLegacyCamera);

    /**
     Create a recorder for use in a capture session.
     */
    MediaRecorderClient createRecorder(SessionClient sessionClient);

    /**
     * create player for playback/preview
     */
    Player createPlayer(SessionClient sessionClient, SurfaceHolder surfaceHolder);

    /**
     Create a MediaTranscoder for use in video post-editing.
     */
    MediaTranscoder createMediaTranscoder(SessionClient sessionClient);

    /**
     Create a MediaExporter for use in a delivery session.
     */
    MediaExporter createExporter(SessionClient sessionClient);

    TimelineThumbnailer createTimelineThumbnailer(SessionClient sessionClient);

    /**
     * Uri-based replacement for the deprecated String path overload below.
     */
    TimelineThumbnailer createTimelineThumbnailer(SessionClient sessionClient, Uri uri);

    @Deprecated
    TimelineThumbnailer createTimelineThumbnailer(SessionClient sessionClient, String path);

    @Deprecated
    Compositor createImageExporter(SessionClient sessionClient, int width, int height);
    /**
     * Replacement for the deprecated overload above: the return value is non-null and the config
     * string may be null.
     */
    @NonNull
    Compositor createImageExporter(@NonNull SessionClient sessionClient, int width, int height, @Nullable String Config);

    @Deprecated
    Compositor createImageCompositor(@NonNull SessionClient sessionClient);
    /**
     * Config-taking replacement for the deprecated one-argument form; the config may be null.
     */
    Compositor createImageCompositor(@NonNull SessionClient sessionClient, @Nullable String config);

    Compositor createCameraCompositor(SessionClient sessionClient, String config);

    AudioCaptureDevice createAudioCaptureDevice(SessionClient session, Handler handler);

    Single<File> getThumbnail(SessionClient sessionClient, File projectDir);

    Single<Bitmap> getPosterImage(SessionClient sessionClient);

    @Deprecated
    VideoPreview createVideoPreview(Project project, VideoView videoView);

    Single<File> createVideoCover(Project project,File projectDir,int count,boolean existJsonConfig);

    void setTrackerFactory(SessionTrackerFactory trackerFactory);

    Thumbnailer createThumbnailer(SessionClient sessionClient);
    @NonNull
    Project createProject();
}
