/*
 * Records the start, end and one-off use of actions in an editing or capture session and reports
 * each one as a JSON tracking event. functionStart and functionEnd bracket an action through a
 * shared start-time map, so the end report carries the elapsed seconds, while commit reports a
 * single action with an optional time. Every report passes through commitInternal. It fills a
 * TrackerModel from the session client, then waits through Single.zip for a performance sample and
 * for optional compositor and face-detection statistics before it serialises and sends the model.
 * The collector flags are read when zip subscribes, so the setters take effect from the next
 * report onward.
 */
package com.taobao.taopai.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.alihadeviceevaluator.AliHAHardware;
import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.bean.tracker.Batteries;
import com.taobao.taopai.business.bean.tracker.Cpu;
import com.taobao.taopai.business.bean.tracker.Memory;
import com.taobao.taopai.business.bean.tracker.Performance;
import com.taobao.taopai.business.bean.tracker.Render;
import com.taobao.taopai.business.bean.tracker.SubRender;
import com.taobao.taopai.business.bean.tracker.TrackerModel;
import com.taobao.taopai.business.bean.tracker.Usability;
import com.taobao.taopai.business.session.CompositorCollector;
import com.taobao.taopai.business.session.DefaultSessionClient;
import com.taobao.taopai.business.session.FaceDetectCollector;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.nle.impl.DefaultTixelDocument;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.DomDocument;
import unnamed.ErrorCodes;
import unnamed.Logger;
import io.reactivex.Single;
import unnamed.TrackUtils;

public class DefaultTixelMission extends TixelMission {
    public static final String TAG = "TixelMission";
    private static final String TIXEL = "Tixel";

    private static final String KEY_COMMIT_DATA = "data";
    public static final String SOURCE_RECORD = "record";
    public static final String SOURCE_IMPORT = "import";

    private static final String STATUS_START = "start";
    private static final String STATUS_SUCCEED = "succeed";
    private static final String STATUS_FAILED = "failed";

    /**
     * Intent action for local broadcasts that carry each committed JSON payload; these are sent
     * only while debug statistics are on.
     */
    private static final String ACTION_DEBUG_STATISTICS = "com.taobao.taopai.ACTION_DEBUG_STATISTICS";

    private final Tracker tracker;
    private DefaultSessionClient mSessionClient;
    private PerformanceCapturer mPerformanceCapturer;

    /**
     * Both flags start false, so by default the compositor and face-detection figures come from
     * empty info objects that are emitted at once.
     */
    private boolean mNeedFaceCollector = false;
    private boolean mNeedCompositorCollector = false;
    /**
     * Set in the constructor from the app's debuggable flag; setDebugStatistics can change it
     * later.
     */
    private boolean mDebugStatistics;

    /**
     * Maps an action name to the elapsedRealtime of its latest functionStart, wrapped in a
     * synchronized map so that single puts and gets are atomic. A later start overwrites the
     * earlier one, and nothing removes entries.
     */
    private Map<String, Long> mStartTimeMap = Collections.synchronizedMap(new HashMap<>());
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Read once at construction; it is 0 when the hardware evaluation call throws.
     */
    private final int mDeviceLevel;

    public DefaultTixelMission(@NonNull SessionClient sessionClient, Tracker tracker) {
        this.tracker = tracker;
        // The cast requires a DefaultSessionClient; any other SessionClient fails here with
        // ClassCastException.
        mSessionClient = (DefaultSessionClient) sessionClient;
        mPerformanceCapturer = new PerformanceCapturer(mSessionClient);

        Context context = mSessionClient.getContext();
        mDebugStatistics = isDebuggable(context);
        mBroadcastManager = LocalBroadcastManager.getInstance(context);

        mDeviceLevel = getDeviceLevel();
    }


    /**
     * Session data is copied into the model synchronously under the lock. Performance and render
     * data, serialisation and sending happen later, once all three async sources have emitted.
     */
    private synchronized void commitInternal(@NonNull Usability usability) {
        final TrackerModel model = new TrackerModel();
        model.usability = usability;
        model.bizInfo = mSessionClient.getBizInfo();

        DefaultTixelDocument document = mSessionClient.getProject().getDocument();
        model.fileSource = getSourceType(document);
        model.mediaType = getMediaType(document);
        model.missionId = mSessionClient.getMission().id;
        SubMission subMission = mSessionClient.getSubMission();
        if (subMission != null) {
            model.missionType = subMission.getType();
        }
        // The whole document is attached only for "export" and "import" actions; every other
        // action reports a null document.
        boolean hasDocument = isActionImportant(usability.action);
        // The sub-mission id is the mission's sequence number turned into text.
        model.subMissionId = String.valueOf(mSessionClient.getMission().getSequence());
        model.deviceLevel = mDeviceLevel;
        model.document = hasDocument ? document : null;

        // zip emits only after all three Singles succeed. The performance Single alone takes at
        // least about 350 ms (a 150 ms post delay plus a 200 ms CPU sampling sleep), so the model
        // is finished after commitInternal has returned and released its lock.
        Single.zip(createPerformanceObservable(), createFaceObservable(), createCompositorObservable(), (performance, faceCollectorInfo, compositorInfo) -> {
            model.performance = performance;
            Render render = new Render();
            // process, beauty and filter share the compositor frame count but carry the total
            // time, the face-and-sticker step time and the filter step time; faceDetection uses
            // the detector's own count and time.
            render.process = new SubRender(compositorInfo.frameCount, compositorInfo.totalTime);
            render.beauty = new SubRender(compositorInfo.frameCount, compositorInfo.stepFaceAndSticker);
            render.filter = new SubRender(compositorInfo.frameCount, compositorInfo.stepFilter);
            render.faceDetection = new SubRender(faceCollectorInfo.count, faceCollectorInfo.time);
            model.render = render;
            return model;
        }).subscribe(trackerModel -> {
            String data = JSON.toJSONString(trackerModel);
            Logger.info(TAG, data);
            tracker.sendEvent(TIXEL, KEY_COMMIT_DATA, data);
            sendMessageToDebugView(data);
        }, e -> Logger.error(TAG, e, ""));
    }

    /**
     * The flag is checked when zip subscribes, and the Single succeeds whenever the compositor
     * collector calls back.
     */
    private Single<CompositorCollector.CompositorInfo> createCompositorObservable() {
        return Single
                .create(emitter -> {
                    if (mNeedCompositorCollector) {
                        mSessionClient.getCompositorCollector().start(emitter::onSuccess);
                    } else {
                        emitter.onSuccess(new CompositorCollector.CompositorInfo());
                    }
                });
    }

    /**
     * Same pattern as the compositor source, gated by mNeedFaceCollector.
     */
    private Single<FaceDetectCollector.FaceCollectorInfo> createFaceObservable() {
        return Single
                .create(emitter -> {
                    if (mNeedFaceCollector) {
                        mSessionClient.getFaceDetectCollector().start(emitter::onSuccess);
                    } else {
                        emitter.onSuccess(new FaceDetectCollector.FaceCollectorInfo());
                    }
                });
    }

    /**
     * Turns the capturer's flat PerformanceInfo into nested memory, battery and cpu beans; the
     * callback arrives on the capturer's background task thread.
     */
    private Single<Performance> createPerformanceObservable() {
        return Single
                .create(emitter -> mPerformanceCapturer.recordPerformanceInfo(info -> {
                    Memory memory = new Memory();
                    memory.appUsage = info.memory;
                    memory.increment = info.memoryIncrement;
                    Batteries batteries = new Batteries();
                    batteries.remain = info.batteryRemain;
                    Cpu cpu = new Cpu();
                    cpu.use = info.cpuUsage;
                    Performance performance = new Performance();
                    performance.memory = memory;
                    performance.batteries = batteries;
                    performance.cpu = cpu;
                    emitter.onSuccess(performance);
                }));
    }

    /**
     * Any Throwable from the hardware library, including linkage errors, gives level 0 instead of
     * failing construction.
     */
    private static int getDeviceLevel() {
        try {
            return getDeviceLevelHA();
        } catch (Throwable e) {
            return 0;
        }
    }

    private static int getDeviceLevelHA() throws Throwable {
        return AliHAHardware.getInstance().getOutlineInfo().deviceLevel;
    }

    @NonNull
    private String getMediaType(@NonNull DomDocument document) {
        String result = getMediaTypeBySessionUsage();
        if (result != null) {
            return result;
        }

        Logger.warn(TAG, "unspecified usage hint");
        tracker.sendMessage("UNSPECIFIED_SESSION_USAGE");
        // Any video track means "video"; a document without one, even an empty document, counts as
        // "image".
        return TrackUtils.findTrack(document.getDocumentElement(), VideoTrack.class) != null ? "video" : "image";
    }

    @Nullable
    private String getMediaTypeBySessionUsage() {
        SessionUsage usageHint = mSessionClient.getUsageHint();
        switch (usageHint) {
            case UNSPECIFIED:
                return null;
            case IMAGE_CAPTURE:
            case IMAGE_EDIT:
            case IMAGE_PREVIEW:
                return "image";
            case VIDEO_CAPTURE:
            case VIDEO_EDIT:
            case VIDEO_PREVIEW:
            case VIDEO_IMPORT:
            case VIDEO_EXPORT:
                return "video";
            // Reached only for enum constants not listed above; a null hint would throw a
            // NullPointerException from the switch instead.
            default:
                return "unknown";
        }
    }

    @Nullable
    private String getSourceType(@NonNull DomDocument document) {
        VideoTrack videoTrack = TrackUtils.findTrack(document.getDocumentElement(), VideoTrack.class);
        if (videoTrack != null) {
            return TextUtils.isEmpty(videoTrack.getOriginalPath()) ? SOURCE_RECORD : SOURCE_IMPORT;
        } else {
            ImageTrack imageTrack = TrackUtils.findTrack(document.getDocumentElement(), ImageTrack.class);
            if (imageTrack != null && TextUtils.isEmpty(imageTrack.getOriginalPath())) {
                return SOURCE_RECORD;
            }
            // Reached when there is no video track and the image track is either missing or has a
            // path; a RECORE sub-mission then reports null instead of import.
            if (SubMission.RECORE == mSessionClient.getSubMission()) {
                return null;
            }

            return SOURCE_IMPORT;
        }
    }

    /**
     * Only "export" and "import" return true; null and every other action return false.
     */
    private static boolean isActionImportant(String action) {
        if (action == null) {
            return false;
        }
        switch (action) {
            case "export":
            case "import":
                return true;
        }
        return false;
    }

    private static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the app's ApplicationInfo flags.
        return 0 < (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    private void sendMessageToDebugView(String text) {
        if (mDebugStatistics) {
            Intent intent = new Intent(ACTION_DEBUG_STATISTICS);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            mBroadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public void commit(String action) {
        commit(action, null);
    }

    @Override
    public void functionEnd(String action) {
        functionEnd(action, true, null);
    }

    @Override
    public void functionStart(final String action) {
        // The timestamp is stored before the start report is committed, so a quick functionEnd
        // still finds it.
        mStartTimeMap.put(action, SystemClock.elapsedRealtime());
        Usability usability = new Usability();
        usability.action = action;
        usability.status = STATUS_START;
        commitInternal(usability);
    }

    @Override
    public void setDebugStatistics(boolean debugStatistics) {
        mDebugStatistics = debugStatistics;
    }

    @Override
    public void setNeedCompositorCollector(boolean needCompositorCollector) {
        mNeedCompositorCollector = needCompositorCollector;
    }

    @Override
    public void setNeedFaceCollector(boolean needFaceCollector) {
        mNeedFaceCollector = needFaceCollector;
    }

    @Override
    public void commit(String action, @Nullable String time) {
        // Unlike the function reports, this one leaves status unset and passes the caller's time
        // string through as given.
        Usability usability = new Usability();
        usability.action = action;
        usability.time = time;
        commitInternal(usability);
    }

    @Override
    public void functionEnd(String action, Map<String, Object> result) {
        functionEnd(action, true, null, result);
    }

    @Override
    public void functionEnd(String action, boolean success, @Nullable Throwable error) {
        functionEnd(action, success, error, null);
    }

    @Override
    public void functionEnd(String action, boolean success, @Nullable Throwable error, Map<String, Object> result) {
        // With no matching functionStart the start time is 0, so elapsed becomes the whole time
        // since boot. The entry stays in the map, so a second functionEnd measures from the same
        // start.
        long startTime = mStartTimeMap.get(action) == null ? 0 : mStartTimeMap.get(action);
        long elapsed = SystemClock.elapsedRealtime() - startTime;

        Usability usability = new Usability();
        usability.action = action;
        usability.status = success ? STATUS_SUCCEED : STATUS_FAILED;
        // Milliseconds become seconds as a float string: 1500 ms gives "1.5".
        usability.time = String.valueOf(elapsed * 1.0f / 1000);
        if (error != null) {
            // Code and sub-code come from ErrorCodes lookups on the throwable; errorDesc may be
            // null when the throwable has no message.
            usability.errorCode = ErrorCodes.getErrorCode(error);
            usability.sErrorCode = ErrorCodes.getSubErrorCode(error);
            usability.errorDesc = error.getMessage();
        }

        if (result != null) {
            // Caller entries are added to usability.result, and on a duplicate key the caller's
            // value wins.
            usability.result.putAll(result);
        }

        commitInternal(usability);
    }

}
