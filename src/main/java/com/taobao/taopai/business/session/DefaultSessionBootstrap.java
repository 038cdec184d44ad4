/*
 * Builds the media objects an editing or recording session needs from a wrapped configuration
 * source and a tracker: compositors, a player, a video exporter, a transcoder, a recorder, a
 * camera client and thumbnailers. Nearly every builder casts the SessionClient to
 * DefaultSessionClient and draws on one GraphicsDevice per client, created lazily with two command
 * queues and stored on the client as a shared instance. Configuration flags pick the compositor
 * implementation (basic, then native, then legacy) and decide whether a face-detection worker is
 * attached. One Mission, taken from the launching intent or generated, is cached and handed to
 * every session client this bootstrap creates. The tracker factory set through setTrackerFactory
 * is optional for most builders but is read without a check by createExporter.
 */
package com.taobao.taopai.business.session;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.edit.DefaultCompositingPlayer;
import com.taobao.taopai.business.edit.VideoCoverGenerator;
import com.taobao.taopai.business.media.DefaultCompositionExporter;
import com.taobao.taopai.business.media.VideoThumbnailer;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.engine.EngineModule;
import com.taobao.taopai.media.DefaultEncoderFactory;
import com.taobao.taopai.media.DefaultTimelineThumbnailer;
import com.taobao.taopai.media.MediaCodecRecorderAdapter;
import com.taobao.taopai.media.android.DefaultAudioCaptureDevice;
import com.taobao.taopai.media.task.DefaultMediaJoinTaskBuilder;
import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.opengl.GraphicsDeviceFactory;
import com.taobao.taopai.stage.AbstractCompositor;
import com.taobao.taopai.stage.BasicCompositorImpl;
import com.taobao.taopai.stage.BitmapExtension;
import com.taobao.taopai.stage.BitmapOutputExtension;
import com.taobao.taopai.stage.BitmapOutputExtension2;
import com.taobao.taopai.stage.Compositor;
import com.taobao.taopai.stage.DefaultVisionExtension;
import com.taobao.taopai.stage.LegacyCompositorImpl;
import com.taobao.taopai.stage.NativeCompositorImpl;
import com.taobao.taopai.stage.SurfaceOutputExtension;
import com.taobao.taopai.stage.SurfaceTextureExtension;
import com.taobao.taopai.stage.VideoOutputExtension;
import com.taobao.taopai.tracking.DefaultTixelMission;
import com.taobao.taopai.tracking.Mission;
import com.taobao.taopai.tracking.TixelMission;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.Trackers;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;
import com.taobao.taopai.tracking.impl.CompositorTrackerImpl;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.nle.DefaultProject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import unnamed.AnalyticsInitializer;
import unnamed.BitSetKey;
import unnamed.CameraApi;
import unnamed.CameraReporter;
import unnamed.CompositorCreator;
import unnamed.ConfigKeys;
import unnamed.GraphicsDeviceDescription;
import unnamed.GraphicsReporter;
import unnamed.Logger;
import unnamed.MapFontRegistry;
import unnamed.MediaExporter;
import unnamed.MediaOutputPath;
import unnamed.MediaTranscoder;
import io.reactivex.Single;
import unnamed.ObjectCallback;
import unnamed.Patterns;
import unnamed.Player;
import unnamed.ProjectAudioTracks;
import unnamed.ConfigSource;
import unnamed.SystemInfoProvider;
import unnamed.Thumbnailer;
import unnamed.TimelineThumbnailer;
import unnamed.TypefaceResolver;
import unnamed.VideoFrameDecoder;
import unnamed.VideoPreview;
import unnamed.VisionWorker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AudioCaptureDevice;

/**
 * Every SessionClient passed in is cast to DefaultSessionClient, so a client of any other type
 * fails with ClassCastException.
 */
public class DefaultSessionBootstrap implements SessionBootstrap {

    private static final String TAG = "Bootstrap";

    private final Context context;
    private final Intent intent;
    private final Bundle savedInstanceState;

    /**
     * Wraps the ConfigSource given to the constructor; every flag, bit set, float and policy
     * lookup below goes through this object.
     */
    private final SessionConfiguration config;
    private final Tracker tracker;

    /**
     * Null until setTrackerFactory is called; the legacy and native player compositors, the
     * transcoder and the recorder then skip tracking, but createExporter needs it set.
     */
    private SessionTrackerFactory trackerFactory;
    /**
     * Cached by getMission on first use, so every session client from this bootstrap shares one
     * mission id and sequence.
     */
    private Mission mission;

    /**
     * Bit-set defaults used when the "importerFlags" or "exporterFlags" config entries are absent.
     */
    private static final int DEFAULT_IMPORTER_FLAGS = 2;
    private static final int DEFAULT_EXPORTER_FLAGS = 2;

    public DefaultSessionBootstrap(
        @NonNull Context context,
        @Nullable Intent intent,
        @Nullable Bundle savedInstanceState,
        @NonNull ConfigSource configSource,
        @NonNull Tracker tracker
    ) {
        this.context = context;
        this.intent = intent;
        this.savedInstanceState = savedInstanceState;

        // Wrapped before anything else so that later builders can read flags from it.
        this.config = new SessionConfiguration(configSource);
        // The engine is initialized through the no-throw variant, so construction goes on even if
        // that step fails.
        EngineModule.initializeNoThrow();

        this.tracker = tracker;
        // wake Patterns up.
        Pattern numberPattern = Patterns.NUMBER;
        SystemInfoProvider systemInfo = new SystemInfoProvider(context);
        // Analytics are set up with the platform's incremental build string and a system-info
        // provider built from the same context.
        AnalyticsInitializer.initialize(context, tracker, "SYSTEM", Build.VERSION.INCREMENTAL, systemInfo);
    }

    /**
     * Returns the added vision extension, or null when no face worker is made (no model name, or
     * the basic compositor is configured).
     */
    @Nullable
    private DefaultVisionExtension addFaceDetector(
        DefaultSessionClient client,
        AbstractCompositor compositor,
        String modelName)
    {
        // Mode 2 is the value the camera path asks for; the image compositor and exporter ask for
        // mode 1.
        final VisionWorker faceVisionWorker = getFaceVisionWorker(client, 2, modelName);
        if(faceVisionWorker != null) {
            Executor visionExecutor = client.getVisionExecutor();
            // The executor is read once here and captured, so the extension runs detection on the
            // client's vision executor and not on the compositor thread.
            return compositor.addExtension((host) -> new DefaultVisionExtension(host, faceVisionWorker, visionExecutor));
        }
        return null;
    }

    /**
     * The basic player compositor gets neither a font resolver nor a statistics callback or
     * tracker, unlike the legacy and native player variants.
     */
    private AbstractCompositor createBasicCompositorForPlayer(DefaultSessionClient client)
    {
        GraphicsDevice graphicsDevice = this.getOrCreateGraphicsDevice(client);
        // Queue 0 of the shared device serves all player compositors; queue 1 is left for the
        // recorder.
        DefaultCommandQueue commandQueue = graphicsDevice.getCommandQueue(0);
        return new BasicCompositorImpl(context, commandQueue, false);
    }

    private AbstractCompositor createBasicCompositorForVideoExporter(
        DefaultCommandQueue commandQueue,
        TypefaceResolver typefaceResolver)
    {
        // The final argument is true for exporter compositors and false for player ones; the font
        // resolver is not passed to this implementation.
        return new BasicCompositorImpl(context, commandQueue, true);
    }


    /**
     * Basic is checked first, so with both BASIC_COMPOSITOR and NATIVE_COMPOSITOR set the basic
     * compositor wins; with neither set the legacy one is built.
     */
    private AbstractCompositor createCompositor(SessionClient sessionClient) {
        DefaultSessionClient client = (DefaultSessionClient) sessionClient;
        if (config.getBoolean(ConfigKeys.BASIC_COMPOSITOR)) {
            return createBasicCompositorForPlayer(client);
        }
        if (config.getBoolean(ConfigKeys.NATIVE_COMPOSITOR)) {
            return createNativeCompositorForPlayer(client);
        }
        else {
            return createLegacyCompositorForPlayer(client);
        }
    }

    /**
     * Same precedence as createCompositor, but the compositor is built on a command queue supplied
     * by the exporter rather than on the client's shared device.
     */
    private AbstractCompositor createCompositorForVideoExporter(
        DefaultCommandQueue commandQueue,
        TypefaceResolver    fontResolver)
    {
        if (config.getBoolean(ConfigKeys.BASIC_COMPOSITOR)) {
            return createBasicCompositorForVideoExporter(commandQueue, fontResolver);
        }
        if (config.getBoolean(ConfigKeys.NATIVE_COMPOSITOR)) {
            return createNativeCompositorForVideoExporter(commandQueue, fontResolver);
        }
        else {
            return createLegacyCompositorForVideoExporter(commandQueue, fontResolver);
        }
    }

    /**
     * outputKind is 0 for the transcoder and 1 for the exporter; the recorder builds its own
     * factory with kind 2. resourceFlags is a config key whose 32-bit set becomes the factory
     * flags, and defaultX264Options is a config key naming the x264 option string.
     */
    private DefaultEncoderFactory createDefaultEncoderFactory(
        final int outputKind,
        final BitSetKey resourceFlags,
        final String defaultX264Options)
    {
        final int flags = config.getBitSet32(resourceFlags);
        final String x264Options = config.getString(defaultX264Options);

        DefaultEncoderFactory encoderFactory = new DefaultEncoderFactory(outputKind, flags);
        encoderFactory.setX264EncoderOptions(x264Options);
        // output kind 1 is the exporter
        if (outputKind == 1) {
            // Only the exporter gets these tuned values, read from config with defaults of 4.34
            // bits per pixel and an I-frame interval of 60.
            encoderFactory.setExportMediaCodecBitratePerPixel(config.getFloat("exporterVideoMediaCodecBitratePerPixel", 4.34F));
            encoderFactory.setExportMediaCodecIFrameInterval(config.getFloat("exporterVideoMediaCodecIFrameInterval", 60.0F));
        }
        return encoderFactory;
    }

    private AbstractCompositor createLegacyCompositorForPlayer(DefaultSessionClient sessionClient) {
        final GraphicsDevice graphicsDevice = getOrCreateGraphicsDevice(sessionClient);
        final DefaultCommandQueue commandQueue = graphicsDevice.getCommandQueue(0);
        final TypefaceResolver fontResolver = sessionClient.getTypefaceResolver();

        final LegacyCompositorImpl compositor = new LegacyCompositorImpl(context, commandQueue, fontResolver, false);
        // Per-frame statistics from this compositor go to the client's compositor collector.
        compositor.setStatisticsCallback(sessionClient.getCompositorCollector());
        // The tracker is wrapped around the session client and is attached only once a tracker
        // factory has been set.
        if (null != this.trackerFactory) {
            compositor.setCompositorTracker(new CompositorTrackerImpl(sessionClient));
        }
        return compositor;
    }

    private AbstractCompositor createLegacyCompositorForVideoExporter(
        DefaultCommandQueue commandQueue,
        TypefaceResolver fontResolver)
    {
        // Exporter variants attach no statistics callback or tracker; export statistics are
        // collected by the exporter itself.
        return new LegacyCompositorImpl(context, commandQueue, fontResolver, true);
    }

    private AbstractCompositor createNativeCompositorForPlayer(DefaultSessionClient sessionClient) {
        final GraphicsDevice graphicsDevice = getOrCreateGraphicsDevice(sessionClient);
        final DefaultCommandQueue commandQueue = graphicsDevice.getCommandQueue(0);
        final TypefaceResolver fontResolver = sessionClient.getTypefaceResolver();

        final NativeCompositorImpl compositor = new NativeCompositorImpl(context, commandQueue, fontResolver, false);
        compositor.setStatisticsCallback(sessionClient.getCompositorCollector());
        if (null != this.trackerFactory) {
            compositor.setCompositorTracker(new CompositorTrackerImpl(sessionClient));
        }
        return compositor;
    }

    private AbstractCompositor createNativeCompositorForVideoExporter(
        DefaultCommandQueue commandQueue,
        TypefaceResolver fontResolver)
    {
        return new NativeCompositorImpl(context, commandQueue, fontResolver, true);
    }

    /**
     * mission id: current time, a dash and six random alphanumeric characters
     */
    public static String generateMissionId() {
        // The result is 14 timestamp digits, a dash and six characters, 21 characters in all, for
        // example a timestamp followed by "-aZ3k9Q".
        return getCurrentDateFormat() + "-" + getRandomString(6);
    }

    public static String getCurrentDateFormat() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads; it formats in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date());
    }

    public static String getRandomString(int length) {
        // 62 symbols, so each position is one of 62 equally weighted choices; a length of zero or
        // less returns an empty string.
        final String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            builder.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return builder.toString();
    }

    @Override
    public AudioCaptureDevice createAudioCaptureDevice(SessionClient client, Handler handler)
    {
        // The session client is not used; only the handler is passed to the capture device.
        return new DefaultAudioCaptureDevice(handler);
    }

    @Override
    public Compositor createCameraCompositor(SessionClient sessionClient, @Nullable String modelName) {
        DefaultSessionClient session = (DefaultSessionClient)sessionClient;
        // Extensions are added in this order onto whichever compositor the config picks, and the
        // face detector comes last, only when one is made.
        AbstractCompositor compositor = createCompositor(session);
        compositor.addExtension((host) -> new SurfaceOutputExtension(host));
        compositor.addExtension((host) -> new SurfaceTextureExtension(host));
        compositor.addExtension((host) -> new BitmapOutputExtension(host, false));
        compositor.addExtension(VideoOutputExtension::new);
        addFaceDetector(session, compositor, modelName);
        return compositor;
    }

    @Override
    public MediaExporter createExporter(SessionClient sessionClient) {
        DefaultSessionClient client = (DefaultSessionClient) sessionClient;
        final DefaultProject srcProject = client.getProject();

        // trackerFactory is dereferenced here without a null check, so setTrackerFactory must be
        // called before createExporter.
        VideoExportStatisticsCollector statisticsCollector = this.trackerFactory.createExporterTracker(client);
        DefaultEncoderFactory encoderFactory = this.createDefaultEncoderFactory(
            1,
            ConfigKeys.EXPORTER_FLAGS,
            "exporterX264Options"
        );
        // Read from the "exporterFlags" key with a default of 2 and handed to the exporter as its
        // flags argument.
        final int importerFlags = config.getBitSet32("exporterFlags", DEFAULT_EXPORTER_FLAGS);
        final GraphicsDevice graphicsDevice = getOrCreateGraphicsDevice(client);

        final TypefaceResolver fontRegistry = client.getTypefaceResolver();
        // The exporter calls this factory with its own command queue, so each export compositor is
        // built on the queue the exporter chooses, with the client's font resolver captured here.
        CompositorCreator<DefaultCommandQueue, AbstractCompositor> compoisitorFactory
            = commandQueue -> DefaultSessionBootstrap.this.createCompositorForVideoExporter(commandQueue, fontRegistry);

        DefaultCompositionExporter exporter = new DefaultCompositionExporter(
            graphicsDevice,
            srcProject,
            compoisitorFactory,
            statisticsCollector,
            encoderFactory,
            importerFlags
        );

        return exporter;
    }

    @Override
    public Compositor createImageCompositor(SessionClient sessionClient)
    {
        // Delegates with no model name, so no face-detection worker is attached.
        return createImageCompositor(sessionClient, null);
    }

    @Override
    public Compositor createImageExporter(SessionClient sessionClient, int width, int height)
    {
        // Delegates with no model name, so the exporter compositor gets a bitmap extension without
        // a vision worker.
        return createImageExporter(sessionClient, width, height, null);
    }

    @Override
    public MediaTranscoder createMediaTranscoder(SessionClient sessionClient)
    {
        DefaultSessionClient client = (DefaultSessionClient) sessionClient;

        DefaultEncoderFactory encoderFactory = this.createDefaultEncoderFactory(
            0,
            ConfigKeys.IMPORTER_FLAGS,
            "importerX264Options"
        );

        // Default of 2 when the config has no "importerFlags" entry.
        final int importerFlags = config.getBitSet32("importerFlags", DEFAULT_IMPORTER_FLAGS);

        final DefaultMediaJoinTaskBuilder task = new DefaultMediaJoinTaskBuilder(encoderFactory, importerFlags);
        // The transcoder shares the client's graphics device with the player and recorder instead
        // of creating its own.
        task.setGraphicsDevice(getOrCreateGraphicsDevice(client));

        // Assets of the client's context are used to resolve resources named by the join task.
        task.setResourceResolver(client.getContext().getAssets());
        if (null != this.trackerFactory) {
            task.setTracker(this.trackerFactory.createImporterTracker(client));
        }
        return task;
    }

    @Override
    public TixelMission createMission(SessionClient sessionClient)
    {
        // Uses the global Trackers.TRACKER rather than the tracker passed to the constructor.
        DefaultTixelMission mission = new DefaultTixelMission(sessionClient, Trackers.TRACKER);
        return mission;
    }

    @Override
    public Player createPlayer(SessionClient sessionClient, SurfaceHolder surfaceHolder)
    {
        DefaultSessionClient client = (DefaultSessionClient) sessionClient;

        // The compositor gets the surface extension bound to the holder plus a surface-texture
        // extension, but none of the bitmap, video or face extensions used for the camera.
        AbstractCompositor compositor = createCompositor(client);

        // bind compositor output to the surface
        SurfaceOutputExtension surfaceOutputExt = compositor.addExtension((host) -> new SurfaceOutputExtension(host));
        surfaceOutputExt.setSurfaceHolder(surfaceHolder);
        compositor.addExtension((host) -> new SurfaceTextureExtension(host));

        Context context = client.getContext();
        // The Handler is created on the calling thread's looper, so this method must be called
        // from a thread that has one, normally the main thread.
        return new DefaultCompositingPlayer(context, new android.os.Handler(), compositor);
    }

    @Override
    public Project createProject() {
        // A new project with a null argument, separate from whatever project a session client
        // already holds.
        Project project = new DefaultProject(null);
        return project;
    }

    @Override
    public SessionClient createSessionClient()
    {
        // getMission fills and caches the mission on first use, so all clients created here carry
        // the same id.
        Mission mission = this.getMission();
        MapFontRegistry fontRegistry = new MapFontRegistry(context, Trackers.TRACKER);
        // The bootstrap passes itself, so the client can later call back into these factory
        // methods.
        DefaultSessionClient client = new DefaultSessionClient(context, mission, fontRegistry, this);
        // The intent may be null, since the constructor accepts null; the client then keeps its
        // projects.
        if (null != intent) {
            client.initialize(intent);
        }
        return client;
    }

    @Override
    public Thumbnailer createThumbnailer(SessionClient sessionClient)
    {
        DefaultSessionClient client = (DefaultSessionClient) sessionClient;

        VideoThumbnailer thumbnailer = new VideoThumbnailer();
        // The path is a lazy Single mapped from the project's video tracks; it resolves only when
        // the thumbnailer subscribes.
        thumbnailer.setVideoPath(ProjectAudioTracks.videoTracks(client.getProject()).map((vt) -> vt.getPath()));
        return thumbnailer;
    }

    @Override
    public TimelineThumbnailer createTimelineThumbnailer(SessionClient client, String path)
    {
        // A plain file path is wrapped at once in an already-completed Single.
        return createTimelineThumbnailer(client, Single.just(new MediaOutputPath(path)));
    }

    @Override
    public TimelineThumbnailer createTimelineThumbnailer(SessionClient client, Uri uri)
    {
        DefaultSessionClient defaultClient = (DefaultSessionClient) client;
        // A content Uri needs the client's context to build its output path.
        return createTimelineThumbnailer(defaultClient, Single.just(new MediaOutputPath(defaultClient.getContext(), uri)));
    }

    @Override
    public TimelineThumbnailer createTimelineThumbnailer(SessionClient client)
    {
        DefaultSessionClient defaultClient = (DefaultSessionClient) client;
        // Lazy, like createThumbnailer: the project's video track path is looked up only on
        // subscription.
        Single<MediaOutputPath> videoPath = ProjectAudioTracks.videoTracks(defaultClient.getProject()).map((video) -> new MediaOutputPath(video.getPath()));
        return createTimelineThumbnailer(defaultClient, videoPath);
    }

    /**
     * All three public overloads end here; the thumbnailer is configured with the path source
     * only.
     */
    private TimelineThumbnailer createTimelineThumbnailer(SessionClient client, Single<MediaOutputPath> videoPath)
    {
        DefaultTimelineThumbnailer timelineThumbnailer = new DefaultTimelineThumbnailer();
        return timelineThumbnailer.setSource(videoPath);
    }

    @Override
    public VideoPreview createVideoPreview(Project project, VideoView videoView) {
        return null;
    }

    @Override
    public Single<File> createVideoCover(final Project project, final File tempDir, final int expectWidth, final boolean skipLocalCheck) {
        // The cover is made from the project's video track path, with the temp directory, width
        // and local-check flag passed through unchanged.
        return ProjectAudioTracks.videoTracks(project).flatMap((videoTrack) -> {
            return VideoCoverGenerator.getCover(videoTrack.getPath(), tempDir, expectWidth, skipLocalCheck);
        });
    }

    /**
     * Runs as the device-initialized callback; a device without a description is not reported.
     */
    private void onGraphicsDeviceInitialized(GraphicsDevice graphicsDevice) {

        final GraphicsDeviceDescription desc = graphicsDevice.getDescription();
        if (null != desc) {
            GraphicsReporter.report(this.context, this.tracker, desc);
        }
    }

    /**
     * get or create shared graphics device
     */
    private GraphicsDevice getOrCreateGraphicsDevice(SessionClient sessionClient)
    {
        final DefaultSessionClient client = (DefaultSessionClient) sessionClient;

        // One device per client: the first call creates and registers it, and later calls from the
        // player, exporter, transcoder and recorder return the same instance.
        GraphicsDevice graphicsDevice = client.getSharedInstance(GraphicsDevice.class);
        if (null == graphicsDevice) {
            GraphicsDeviceFactory f = new GraphicsDeviceFactory();
            // Two command queues are created, which is the minimum createRecorder checks before
            // using queue 1 for multi-threaded rendering.
            graphicsDevice = f.setCommandQueueCount(2)
                .setConfigChooser(GraphicsDeviceFactory.getDefault2DConfigChooser())
                .setDeviceInitializedCallback(DefaultSessionBootstrap.this::onGraphicsDeviceInitialized)
                .newInstance();
            // Registered on the client so that later lookups through getSharedInstance find it.
            client.addSharedInstance(graphicsDevice);
        }
        return graphicsDevice;
    }

    @Override
    public CameraApi newCameraClient(Context context, CameraApi.CameraClientListener callback, boolean forceLegacyCamera) {
        // Build.BOARD is the platform's board name for the device this runs on.
        String board = Build.BOARD;
        // the legacy camera api is used when requested, on this board, or when camera2 is disabled by policy
        boolean useLegacyCamera = forceLegacyCamera
            | board.equals("ailabs_s1")
            | !config.getPolicyBoolean("useCamera2", true);
        // Camera callbacks are posted to the main looper no matter which thread calls this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Tracker cameraTracker = Trackers.TRACKER;
        // The active camera's characteristics are reported through the global tracker once the
        // client hands the camera back through this callback.
        ObjectCallback<CameraApi> characteristicsReporter = (camera) -> CameraReporter.reportCameraCharacteristics(
            context, cameraTracker, camera.getActiveCameraCharacteristicSet());
        CameraApi cameraClient = new CameraClient(context, mainHandler, useLegacyCamera, characteristicsReporter);
        cameraClient.setCallback(callback);
        return cameraClient;
    }

    @Override
    public void setTrackerFactory(SessionTrackerFactory trackerFactory) {
        this.trackerFactory = trackerFactory;
    }

    public Mission getMission() {
        // The intent is read only on the first call; later changes to it have no effect on the
        // cached mission.
        if (null == this.mission) {
            // The intent may be null, since the constructor accepts null;
            // createSessionClient reaches here through getMission.
            String missionId = null == intent ? null : intent.getStringExtra("taopai-mission-id");
            // With no intent or no extra the sequence defaults to 0.
            int missionSeq = null == intent ? 0 : intent.getIntExtra("taopai-mission-seq", 0);
            if (null == missionId) {
                // A missing id extra is replaced by a timestamp-plus-random id, while the sequence
                // stays as read from the intent or 0.
                missionId = generateMissionId();
            }
            this.mission = new Mission(missionId, missionSeq);
        }
        return this.mission;
    }

    /**
     * 获取编辑首图
     */
    @Override
    public Single<Bitmap> getPosterImage(final SessionClient client)
    {
        // The frame is decoded when subscribed and delivered on the main thread.
        return getPosterImageInternal(client)
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<File> getThumbnail(final SessionClient client, final File outputFile)
    {
        // The JPEG write runs in map, on whatever thread decodes the frame, and only the resulting
        // File is delivered on the main thread.
        return getPosterImageInternal(client)
            .map(frame -> {
                try (final FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                    // Quality 100 is the highest JPEG setting; try-with-resources closes the
                    // stream even if compress throws, which then fails the Single.
                    frame.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
                return outputFile;
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private VisionWorker getFaceVisionWorker(
        @NonNull DefaultSessionClient client,
        int faceDetectMode,
        @Nullable String modelName)
    {
        // Returns null when there is no model name or the basic compositor is configured, so the
        // basic compositor never gets face detection.
        if (shouldCreateVisionModule(modelName)) {
            VisionWorker.Options visionOptions = new VisionWorker.Options();
            visionOptions.modelName = modelName;
            visionOptions.mode = faceDetectMode;
            // The client owns and may reuse the worker; options differ only in model name and
            // mode.
            return client.getOrCreateVisionWorker(visionOptions);
        }
        return null;
    }

    private Single<Bitmap> getPosterImageInternal(final SessionClient client) {
        DefaultSessionClient defaultClient = (DefaultSessionClient) client;
        // The first video track of the project's document supplies both the file path and the
        // start time.
        final VideoTrack videoTrack = ProjectAudioTracks.findVideoTrack(defaultClient.getProject().getDocument());
        if (null == videoTrack) {
            // A project without a video track fails the Single with NullPointerException instead
            // of throwing at call time.
            return Single.error(new NullPointerException("no video track"));
        }
        final String videoPath = videoTrack.getPath();
        // The in-point is multiplied by 1000 and truncated, for example 1.5 becomes 1500 and
        // 0.0015 becomes 1.
        final int timeMillis = (int) (videoTrack.getInPoint() * 1000.0f);
        // fromCallable defers decoding until subscription, and a decoder exception fails the
        // Single.
        return Single.fromCallable(() -> VideoFrameDecoder.decodeFrame(
            videoPath,
            timeMillis,
            -1,
            2
        ));
    }

    private boolean shouldCreateVisionModule(@Nullable String modelName) {
        return( null != modelName) && !config.getBoolean(ConfigKeys.BASIC_COMPOSITOR);
    }

    @Override
    public Compositor createImageCompositor(SessionClient sessionClient, @Nullable String modelName) {

        DefaultSessionClient client = (DefaultSessionClient)sessionClient;
        final VisionWorker faceVisionWorker
            = getFaceVisionWorker(client, 1, modelName);

        final AbstractCompositor compositor = createCompositor(client);
        // The worker may be null when no model is named; the bitmap extension receives it as is.
        compositor.addExtension((host) ->  new BitmapExtension(host, faceVisionWorker));
        compositor.addExtension((host) -> new SurfaceOutputExtension(host));
        compositor.addExtension((host) -> new BitmapOutputExtension(host, false));
        return compositor;
    }

    @NonNull
    @Override
    public Compositor createImageExporter(@NonNull SessionClient sessionClient, int width, int height, @Nullable String modelName)
    {
        DefaultSessionClient client = (DefaultSessionClient) sessionClient;
        // The width and height parameters are not passed on; the compositor comes from the same
        // config-chosen builders as the player.
        AbstractCompositor compositor = this.createCompositor(sessionClient);
        final VisionWorker faceVisionWorker = getFaceVisionWorker(client, 1, modelName);
        compositor.addExtension((host) -> new BitmapExtension(host, faceVisionWorker));
        compositor.addExtension((host) -> new BitmapOutputExtension2(host));
        return compositor;
    }

    @Override
    public MediaCodecRecorderAdapter createRecorder(SessionClient client)
    {
        final GraphicsDevice graphicsDevice = this.getOrCreateGraphicsDevice(client);

        // May return null if no description is ready in time; that case falls back to queue 0
        // below.
        final GraphicsDeviceDescription desc = graphicsDevice.getDescriptionWithTimeout(100);

        // enable multi-threaded rendering
        int commandQueueIndex = config.getPolicyBoolean("recorderMultiThreadRender") ? 1 : 0;
        if (null == desc) {
            Logger.warn(TAG, "no graphics device desc");
            // Example: with the policy on, queue 1 is kept only when the description exists,
            // reports a major version of at least 3, and the device has at least two queues; any
            // failing check resets it to 0.
            commandQueueIndex = 0;
        } else if (desc.versionMajor < 3 || graphicsDevice.getCommandQueueCount() < 2) {
            Logger.warn(TAG, "the device does not support mt rendering");
            commandQueueIndex = 0;
        }
        Logger.debug(TAG, "recorder multi-threaded rendering: %b", commandQueueIndex != 0);

        // Bit 1 is always set; MULTI_THREAD_RECORDING adds bit 2, giving 3.
        int importExportFlags = 1;
        if(config.getBoolean(ConfigKeys.MULTI_THREAD_RECORDING)) {
            importExportFlags |= 2;
        }
        DefaultEncoderFactory encoderFactory;
        encoderFactory = new DefaultEncoderFactory(2, importExportFlags);
        // Recording uses a much higher default bitrate per pixel (17.36) than export (4.34).
        encoderFactory.setRecordMediaCodecBitratePerPixel(config.getFloat("recorderVideoMediaCodecBitratePerPixel", 17.36F));

        MediaCodecRecorderAdapter recorder = new MediaCodecRecorderAdapter(
            graphicsDevice.getCommandQueue(commandQueueIndex),
            context,
            encoderFactory);

        if (null != this.trackerFactory) {
            // The recorder tracker is attached only when a tracker factory has been set.
            recorder.setMediaRecorderTracker(this.trackerFactory.createRecorderTracker(client));
        }

        return recorder;
    }
}
