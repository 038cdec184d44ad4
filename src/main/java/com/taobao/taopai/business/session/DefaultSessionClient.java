/*
 * Holds the state of one editing session: a list of projects, shared Closeable objects, a vision
 * HandlerThread and statistics collectors tied to the mission id. getProject creates a default
 * project when the list is empty. It then picks the first project whose document usage set
 * contains the current usage hint, falling back to index 0. Projects move between screens via
 * fillSessionData into a Bundle or Intent and return through initialize(Intent), which replaces
 * the list with the serialized array. Lifecycle calls drive the mission and the collectors, and
 * close releases shared objects before stopping the vision thread.
 */
package com.taobao.taopai.business.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.util.StatisticsCollector;
import com.taobao.taopai.tracking.FirstFrameRenderTracker;
import com.taobao.taopai.tracking.Mission;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.Trackers;
import com.taobao.taopai.tracking.impl.FirstFrameRenderTrackerImpl;
import com.taobao.taopai.util.ThreadCompat;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.nle.DefaultProject;

import java.io.Closeable;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.FontRegistry;
import unnamed.Logger;
import unnamed.TypefaceResolver;
import unnamed.VisionWorker;
import unnamed.VisionWorkerImpl;

public class DefaultSessionClient implements SessionClient {

	private final Mission mission;

	/**
	 * Starts as UNSPECIFIED and setUsageHint maps null to UNSPECIFIED, so setSubMission only
	 * derives a hint while no explicit one has been set.
	 */
	private SessionUsage usageHint = SessionUsage.UNSPECIFIED;

	private SubMission subMission;

	private Map<String, String> mBizInfo;

	public static final String KEY_MISSION_ID     = "taopai-mission-id";

	public static final String KEY_MISSION_SEQ    = "taopai-mission-seq";

	private static final String TAG = "SessionClient";

	private static final String MODULE_DIR_NAME = "taopai";

	/**
	 * Both fillSessionData variants write the DefaultProject array under this key, and
	 * initialize(Intent) reads it back.
	 */
	public static final String KEY_PROJECT_ARRAY = "tixel-session-project-array";

	/**
	 * Owned by the session: close() closes every entry and then empties the list.
	 */
	private final ArrayList<Closeable> sharedObjects = new ArrayList<>();

	private final ArrayList<DefaultProject> projects = new ArrayList<>();

	/**
	 * Lets a caller launch a screen with one project before any session exists: the mission id is
	 * empty, the sequence is 0, and a Project that is not a DefaultProject throws
	 * ClassCastException.
	 */
	public static void fillSessionData(Intent intent, @NonNull Project project) {
		intent.putExtra(KEY_MISSION_ID, "");
		intent.putExtra(KEY_MISSION_SEQ, 0);
		intent.putExtra(KEY_PROJECT_ARRAY, new DefaultProject[] {(DefaultProject) project});
	}

	@Override
	public void setBizInfo(Map<String, String> bizInfo) {
		this.mBizInfo = bizInfo;
	}

	public Map<String, String> getBizInfo() {
		return mBizInfo;
	}

	private Context context;

	private final SessionBootstrap bootstrap;

	private final TypefaceResolver typefaceResolver;

	private Executor visionExecutor;

	private final HandlerThread visionThread;

	private final Tracker tracker;

	// region Collector
	private final StatisticsCollector statisticsCollector;

	private final CompositorCollector mCompositorCollector;

	private final FaceDetectCollector mFaceDetectCollector;

	private FirstFrameRenderTracker mFrameRenderTracker;
	// endregion

	public DefaultSessionClient(Context context, Mission mission, TypefaceResolver typefaceResolver, SessionBootstrap bootstrap) {
		this.mission = mission;
		this.context = context;
		this.bootstrap = bootstrap;
		this.typefaceResolver = typefaceResolver;
		// Every collector below reports into this one statistics collector, which is keyed by the
		// mission id.
		this.statisticsCollector = new StatisticsCollector(mission.id);
		this.mFrameRenderTracker = new FirstFrameRenderTrackerImpl(this);
		this.mCompositorCollector = new CompositorCollector(statisticsCollector);
		// The compositor collector shares the first-frame tracker, and onResume restarts that
		// tracker.
		this.mCompositorCollector.setFrameRenderTracker(mFrameRenderTracker);
		this.mFaceDetectCollector = new FaceDetectCollector(statisticsCollector);
		this.tracker = Trackers.TRACKER;
		// Started here so that getVisionExecutor and every VisionWorkerImpl can use its looper
		// right away; it runs until close().
		this.visionThread = new HandlerThread("Tixel/Vision", 1);
		this.visionThread.start();
	}

	public TypefaceResolver getTypefaceResolver() {
		return typefaceResolver;
	}

	@Override
	public FontRegistry getFontRegistrar() {
		return typefaceResolver;
	}

	@Override
	public DefaultProject getProject() {
		if (projects.isEmpty()) {
			// Seeds a default project, so the get(0) fallback below always has an element.
			initialize();
		}

		DefaultProject project;
		// Example: with hint VIDEO_EDIT and projects [A{VIDEO_CAPTURE}, B{VIDEO_EDIT}], B is
		// returned; with hint VIDEO_EXPORT nothing matches and A is used.
		project = findProjectByUsage();
		if (null == project) {
			project = projects.get(0);
		}
		// The directory is reset on every call to <cache>/taopai, even if the project carried
		// another one.
		project.setProjectDir(getModuleProjectDir(context));
		return project;
	}

	public DefaultProject createProject() {
		// The new project is only returned, not added to the list; initialize() is the method that
		// adds it.
		return new DefaultProject(null);
	}

	@Nullable
	private DefaultProject findProjectByUsage() {
		if (usageHint == null) {
			return null;
		}
		for (DefaultProject project : projects) {
			// Each project's document must be non-null here, or the search throws.
			EnumSet<SessionUsage> usageSet = project.getDocument().getUsageSet();
			if (usageSet.contains(usageHint)) {
				return project;
			}
		}
		return null;
	}

	private static File getCacheDir(Context context) {
		// getExternalCacheDir returns null when external storage is unavailable, so the internal
		// cache dir is used instead.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir;
	}

	private static File getModuleCacheDir(Context context) {
		File cacheDir = getCacheDir(context);
		return new File(cacheDir, MODULE_DIR_NAME);
	}

	private static File getModuleProjectDir(Context context) {
		return getModuleCacheDir(context);
	}

	private void threadGuard() {
		ThreadCompat.threadGuard(Looper.getMainLooper());
	}

	@NonNull
    public VisionWorker getOrCreateVisionWorker(VisionWorker.Options options) {
        // Checks the calling thread against the main looper through ThreadCompat before anything
        // is built.
        threadGuard();

        Context appContext = this.context.getApplicationContext();

        FaceDetectCollector faceCollector = this.getFaceDetectCollector();

		// Each call constructs a new worker, but all workers share the single vision thread, the
		// tracker and the face-detect collector.
		return new VisionWorkerImpl(options, appContext, this.visionThread, tracker, faceCollector);
    }

	public Executor getVisionExecutor() {
		// Built once on first use. HandlerThread.getLooper blocks until the looper is ready, and
		// posted commands run one by one in post order on the vision thread.
		if (this.visionExecutor == null) {
			Handler visionHandler = new Handler(this.visionThread.getLooper());
			this.visionExecutor = command -> {
				visionHandler.post(command);
			};
		}
		return this.visionExecutor;
	}

	public void addSharedInstance(Closeable object) {
		// Duplicates are not filtered, so an object added twice is closed twice.
		this.sharedObjects.add(object);
	}

	@SuppressWarnings("unchecked")
	public <T extends Closeable> T getSharedInstance(Class<T> clazz) {
		// The first registered object that is an instance of clazz wins, so a subclass added
		// earlier hides a later exact match. Returns null when none match.
		for (Closeable object : this.sharedObjects) {
			if (clazz.isInstance(object)) {
				return clazz.cast(object);
			}
		}

		return null;
	}

	@Override
	@Deprecated
	public void notifyTimelineChanged() {
		// ignored
	}

	@Override
	public String getId() {
		return this.getMission().id;
	}

	public Mission getMission() {
		return this.mission;
	}

	public SessionBootstrap getBootstrap() {
		return this.bootstrap;
	}

	@NonNull
	public SessionUsage getUsageHint() {
		return this.usageHint;
	}

	@Override
	public void onStart() {
		this.mission.increase();
	}

	@Override
	public void onResume() {
		// Resume restarts first-frame tracking and statistics, while onPause stops only the
		// statistics.
		this.mFrameRenderTracker.onStart();
        this.statisticsCollector.start();
	}

	@Override
	public void onPause() {
        this.statisticsCollector.stop();
	}

	@Override
	public void onStop() {
	}

	@Override
	public boolean isBroken() {
		return false;
	}

	@Override
	public void addProject(Project project) {
		// Uses equals via List.contains; a duplicate is reported to the tracker and ignored rather
		// than thrown.
		if (projects.contains(project)) {
			tracker.sendError(new Exception("Project already added"));
			return;
		}

		projects.add((DefaultProject) project);
	}

	@Nullable
	@Override
	public Project findProjectById(String projectId) {
		return null;
	}

	@Override
	public Project getProjectByIndex(int position) {
		// ArrayList.get throws IndexOutOfBoundsException for a bad position instead of returning
		// null.
		return projects.get(position);
	}

	@Override
	public int getProjectCount() {
		return projects.size();
	}

	@Override
	public boolean removeProject(Project project) {
		return projects.remove(project);
	}

	@Override
	public void setProject(Project project) {
		DefaultProject newProject = (DefaultProject) project;
		// getProject may seed a default project and selects by usage hint; the new project
		// replaces exactly that slot.
		DefaultProject this_project = this.getProject();

        int index = projects.indexOf(this_project);
        this.projects.set(index, newProject);

		// Copies the old usage set onto the new project, so findProjectByUsage keeps selecting the
		// new project for the same hint.
		final EnumSet<SessionUsage> oldUsageSet = this_project.getDocument().getUsageSet();
		newProject.getDocument().setUsageSet(oldUsageSet);
	}

	@Override
	public void setProject(int index, @NonNull Project project) throws IndexOutOfBoundsException {
		// Unlike setProject(Project), this does not carry over the usage set.
		this.projects.set(index, (DefaultProject) project);
	}

	@Override
	public void setSubMission(SubMission subMission) {
		// Example: with the hint UNSPECIFIED, EDIT sets VIDEO_EDIT; a later RECORE leaves
		// VIDEO_EDIT in place because the hint is no longer UNSPECIFIED. The subMission is stored
		// regardless, including null.
		if (subMission != null && SessionUsage.UNSPECIFIED == usageHint) {
			switch (subMission) {
				case RECORE:
					setUsageHint(SessionUsage.VIDEO_CAPTURE);
					break;
				case EDIT:
				case PUBLISH:
					setUsageHint(SessionUsage.VIDEO_EDIT);
					break;
				case IMPORT:
					setUsageHint(SessionUsage.VIDEO_EXPORT);
					break;
			}
		}
		this.subMission = subMission;
	}

	public SubMission getSubMission() {
		return subMission;
	}

	@Override
	public void setUsageHint(SessionUsage usageHint) {
		if (usageHint == null) {
			usageHint = SessionUsage.UNSPECIFIED;
		}
		this.usageHint = usageHint;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void setVideoInfo(int width, int height, int rotate) {
		this.statisticsCollector.setVideoSize(width, height, rotate);
	}

	// region bundle protocol
	@Override
	public void fillSessionData(Bundle bundle) {
		bundle.putString(KEY_MISSION_ID, this.mission.id);
		bundle.putInt(KEY_MISSION_SEQ, this.mission.getSequence());
		bundle.putSerializable(KEY_PROJECT_ARRAY, projects.toArray(new DefaultProject[0]));
	}

	@Override
	public void fillSessionData(Intent intent) {
		intent.putExtra(KEY_MISSION_ID, this.mission.id);
		intent.putExtra(KEY_MISSION_SEQ, this.mission.getSequence());
		// The Serializable cast selects the putExtra(String, Serializable) overload, matching
		// getSerializableExtra in initialize(Intent).
		intent.putExtra(KEY_PROJECT_ARRAY, (Serializable) projects.toArray(new DefaultProject[0]));
	}

	@Override
	public void initialize() {
		// Does nothing when any project exists, so it is safe to call repeatedly.
		if (projects.isEmpty()) {
			projects.add(createProject());
		}
	}

	@Override
	public void initialize(@NonNull Intent intent) {
		Object obj = intent.getSerializableExtra(KEY_PROJECT_ARRAY);
		// Without the extra, the current list is kept; otherwise it is replaced wholesale, and a
		// value that is not a DefaultProject[] throws ClassCastException.
		if (null != obj) {
			DefaultProject[] projectArray = (DefaultProject[]) obj;
			projects.clear();

			projects.addAll(Arrays.asList(projectArray));
		}
	}

	@Override
	public void close() {
		// A failing close is logged and reported but does not stop the remaining objects from
		// being closed.
		for (final Closeable object : this.sharedObjects) {
			try {
				object.close();
			} catch (final Exception e) {
				Logger.INSTANCE.error(TAG, "", e);

				Trackers.sendError(0, e);
			}
		}
		this.sharedObjects.clear();

		// The vision thread is stopped only after all shared objects have been closed.
		ThreadCompat.quitSafely(this.visionThread);
	}

	public CompositorCollector getCompositorCollector() {
		return this.mCompositorCollector;
	}

	public FaceDetectCollector getFaceDetectCollector() {
		return this.mFaceDetectCollector;
	}
}
