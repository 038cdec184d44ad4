/*
 * Binder-hosted service that owns publication jobs: publish builds a MutablePublication through
 * the caller's initializer, wraps it in an UploaderPublication with a random UUID id, checks it
 * has a business scene, stores the job and starts its uploads with itself as JobCallback. Job
 * updates and finishes are fanned out to registered Clients, held by weak reference so a client
 * that is no longer referenced can be collected. The mutating methods call mutationGuard, which
 * requires the caller to be on the thread of the Handler created at construction. The static
 * createJob runs a single job outside this registry and reports through an Observable.
 */
package com.taobao.taopai.publish;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.taobao.taopai.api.publish.MutablePublication;
import com.taobao.taopai.api.publish.Publication;
import com.taobao.taopai.api.publish.PublicationStatus;
import com.taobao.taopai.business.ut.PublishModuleTracker;
import com.taobao.taopai.business.util.CollectionUtil;
import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.logging.Log;
import com.uploader.export.IUploaderManager;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import io.reactivex.Observable;
import unnamed.ImageDescriptionConsumer;

@TargetApi(16)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PublishManagerService extends Binder implements Closeable, JobCallback {
	private static final String TAG = "PublishManagerService";

	/**
	 * Jobs by publication id; entries leave only through removePublication, so findPublication
	 * still finds finished publications.
	 */
	private final HashMap<String, UploaderPublicationJob> activeJobs = new HashMap<>();
	private final ArrayList<WeakReference<Client>> clients = new ArrayList<>();
	/**
	 * Bound to the Looper of the constructing thread; it is passed to each job's start and
	 * mutationGuard compares against its thread.
	 */
	private final Handler handler = new Handler();
	private final IUploaderManager uploaderManager;
	private final PublishModuleTracker tracker;

	/**
	 * Each subscription builds and starts a new job for the same publication and id, and disposing
	 * the subscription cancels its uploads through setCancellable; updates are emitted as the job
	 * itself, which is a PublicationStatus.
	 */
	public static Observable<? extends PublicationStatus> createJob(IUploaderManager uploaderManager, MutablePublication mutablePublication, PublishModuleTracker tracker, Handler handler) {
		final String id = createJobId();
		final UploaderPublication publication = new UploaderPublication(id, mutablePublication);
		return Observable.create((emitter) -> {
			final JobCallback callback = new JobCallback() {
				@Override
				public void onJobUpdate(UploaderPublicationJob job) {
					emitter.onNext(job);
				}

				@Override
				public void onJobFinish(UploaderPublicationJob job) {
					tracker.onPublishEnd(job.getPublication(), job);
					// Completion follows success, failure and cancel alike; subscribers tell them
					// apart by the job's getState.
					emitter.onComplete();
				}
			};
			final UploaderPublicationJob job = new UploaderPublicationJob(uploaderManager, publication);
			job.start(callback, handler);
			emitter.setCancellable(() -> job.cancel());
		});
	}

	@NonNull
	private static String createJobId() {
		return UUID.randomUUID().toString();
	}

	public PublishManagerService(final Context context, final IUploaderManager uploaderManager, final PublishModuleTracker tracker) {
		this.uploaderManager = uploaderManager;
		this.tracker = tracker;
	}

	private void mutationGuard() {
		final Thread looperThread = handler.getLooper().getThread();
		if (Thread.currentThread() != looperThread) {
			throw new CalledFromWrongThreadException();
		}
	}

	private void removeStaleClients() {
		// Drops references whose clients have been garbage collected.
		CollectionUtil.removeAll(clients, ref -> ref.get() == null);
	}

	public void addClient(@NonNull final Client client) {
		mutationGuard();

		removeStaleClients();

		// Matches by identity, so adding the same client twice leaves one entry.
		final WeakReference<Client> ref = CollectionUtil.findFirst(clients, r -> r.get() == client);
		if (null == ref) {
			clients.add(new WeakReference<>(client));
		}

	}

	@NonNull
	public String cancelPublication(@NonNull final String publicationId) {
		// Unknown ids are ignored, and the id is returned unchanged either way.
		mutationGuard();

		final UploaderPublicationJob job = activeJobs.get(publicationId);
		if (null != job) {
			job.cancel();
		}

		return publicationId;
	}

	@Override
	public void close() {
		mutationGuard();
	}

	@Nullable
	public Publication findPublication(@NonNull final String publicationId) {
		mutationGuard();

		final UploaderPublicationJob job = activeJobs.get(publicationId);
		return null == job ? null : job.getPublication();
	}

	@Override
	public void onJobFinish(final UploaderPublicationJob job) {
		tracker.onPublishEnd(job.getPublication(), job);
		// Iterates over a copy so a client that adds or removes clients inside its callback does
		// not disturb the loop.
		for (final WeakReference<Client> ref : new ArrayList<>(clients)) {
			final Client client = ref.get();
			if (null != client) {
				client.onJobFinish(job.getPublication(), job);
			}
		}
	}

	@Override
	public void onJobUpdate(final UploaderPublicationJob job) {
		for (final WeakReference<Client> ref : new ArrayList<>(clients)) {
			final Client client = ref.get();
			if (null != client) {
				client.onJobUpdate(job.getPublication(), job);
			}
		}
	}

	/**
	 * The initializer runs on the calling thread; sanityCheck throws IllegalArgumentException
	 * before anything is stored or started, and the job is stored and tracked before start so
	 * callbacks from start find it in activeJobs.
	 */
	public Publication publish(final ImageDescriptionConsumer<MutablePublication> initializer) {
		Log.d(TAG, "creating a new publish job");
		mutationGuard();

		final MutablePublication mutablePublication = new MutablePublication();
		initializer.accept(mutablePublication);

		final String jobId = createJobId();
		final UploaderPublication publication = new UploaderPublication(jobId, mutablePublication);
		sanityCheck(publication);

		final UploaderPublicationJob job = new UploaderPublicationJob(uploaderManager, publication);
		activeJobs.put(jobId, job);
		tracker.onPublishStart(publication);

		job.start(this, handler);

		return publication;
	}

	public void removeClient(@NonNull final Client emitter) {
		mutationGuard();

		removeStaleClients();
		// Removes at most one matching entry, which is enough because addClient keeps duplicates
		// out.
		CollectionUtil.removeFirst(clients, ref -> ref.get() == emitter);
	}

	public void removePublication(@NonNull final String publicationId) {
		mutationGuard();

		// Unlike cancelPublication this also forgets the job, so findPublication returns null
		// afterwards.
		final UploaderPublicationJob job = activeJobs.remove(publicationId);
		if (null != job) {
			job.cancel();
		}

	}

	private static void sanityCheck(final UploaderPublication publication) throws IllegalArgumentException {
		// Rejects a null or empty bizScene.
		if (TextUtils.isEmpty(publication.getBizScene())) {
			throw new IllegalArgumentException("bizScene not set");
		}
	}

	public interface Client {
		void onJobFinish(Publication publication, PublicationStatus status);

		void onJobUpdate(Publication publication, PublicationStatus status);
	}
}
