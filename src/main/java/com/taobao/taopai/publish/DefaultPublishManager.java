/*
 * Client-side publish manager that binds to a service hosted by ServiceHostService and forwards
 * publish, cancel and remove requests to the PublishManagerService instance it receives. Binding
 * is lazy and shared through a cached Single: subscribing runs Connection.subscribe on the main
 * thread, which calls bindService, and onServiceConnected hands the binder to the emitter, so
 * later calls reuse that one service. Connection also registers itself as a service client, so job
 * events come back through doJobUpdate and doJobFinish into per-publication StatusSubjects kept in
 * the subjects map. close unregisters the client and unbinds.
 */
package com.taobao.taopai.publish;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.taobao.taopai.api.publish.MutablePublication;
import com.taobao.taopai.api.publish.Publication;
import com.taobao.taopai.api.publish.PublicationStatus;
import com.taobao.taopai.api.publish.PublishManager;
import com.taobao.taopai.business.ut.PublishModuleTracker;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.workspace.app.ServiceHostService;

import io.reactivex.internal.operators.single.SingleCache;

import java.util.HashMap;

import unnamed.ImageDescriptionConsumer;
import io.reactivex.Single;
import unnamed.StatusSubject;
import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DefaultPublishManager implements PublishManager {

	private static final String TAG = "DefaultPublishManager";

	/**
	 * Wrapped in SingleCache so the upstream connection is subscribed once and every later map
	 * over it receives the same connected service without binding again.
	 */
	private final Single<PublishManagerService> serviceSingle;

	private final Connection connection;

	/**
	 * Status subjects keyed by publication id, filled by getPublicationStatusObservable and read
	 * by the job callbacks, which do nothing for ids with no entry.
	 */
	private final HashMap<String, StatusSubject<PublicationStatus>> subjects = new HashMap<>();

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public DefaultPublishManager(final Context context) {
		this.connection = new Connection(context);
		final Single<PublishManagerService> connectionSingle = Single
				.create(this.connection)
				.subscribeOn(AndroidSchedulers.mainThread());
		// Subscribing here starts the binding at construction instead of on first use; the cache
		// then keeps the result for later subscribers.
		this.serviceSingle = new SingleCache<>(connectionSingle);
		this.serviceSingle.subscribe(t -> {

		}, e -> {

		});

	}

	/**
	 * Emits the final status before completing, so observers see the last status and then
	 * completion; a later getPublicationStatusObservable for the same id returns this completed
	 * subject.
	 */
	private void doJobFinish(final Publication publication, final PublicationStatus status) {
		final String publicationId = publication.getId();
		final StatusSubject<PublicationStatus> subject = subjects.get(publicationId);
		if (null != subject) {
			subject.onNext(status);
			subject.onComplete();
		}
	}

	private void doJobUpdate(final Publication publication, final PublicationStatus status) {
		final String publicationId = publication.getId();
		final StatusSubject<PublicationStatus> subject = subjects.get(publicationId);
		if (null != subject) {
			subject.onNext(status);
		}
	}

	@Override
	public void cancelPublication(@NonNull final String publicationId) {
		this.serviceSingle
				.map(s -> s.cancelPublication(publicationId))
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe((p, e) -> {

				});
	}

	@Override
	public void close() {
		this.connection.close();
	}

	@Override
	public Observable<? extends PublicationStatus> createSimpleJob(@NonNull MutablePublication publication) {
		return PublishManagerService.createJob(
				ServiceHostService.getUploaderManager(),
				publication,
				PublishModuleTracker.TRACKER,
				new Handler(Looper.getMainLooper()));
	}


	@Nullable
	@Override
	public Observable<PublicationStatus> getPublicationStatusObservable(final String publicationId) {
		final StatusSubject<PublicationStatus> ots = subjects.get(publicationId);
		if (null != ots) {
			return ots;
		}

		final StatusSubject<PublicationStatus> subject = new StatusSubject<>();
		subjects.put(publicationId, subject);
		return subject;
	}

	@NonNull
	@Override
	public Single<Publication> publish(@NonNull final ImageDescriptionConsumer<MutablePublication> fn) {
		return serviceSingle
				.map((s) -> {
					final Publication publication = s.publish(fn);
					getPublicationStatusObservable(publication.getId());
					return publication;
				})
				.subscribeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public void removePublication(@NonNull final String publicationId) {
		this.serviceSingle
				.map(s -> {
					s.removePublication(publicationId);
					return publicationId;
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe((p, e) -> {

				});
	}

	/**
	 * Adapts the Android binding to a Single: subscribe starts bindService, onServiceConnected
	 * resolves the stored emitter, and as a service client it relays job events to the enclosing
	 * manager's subjects.
	 */
	public final class Connection implements ServiceConnection, SingleOnSubscribe<PublishManagerService>, PublishManagerService.Client {
		private final Context context;
		private PublishManagerService service;
		private SingleEmitter<PublishManagerService> emitter;
		private boolean bound;
		/**
		 * Set by close; a subscribe after that fails with "manager closed".
		 */
		private boolean closed;

		public Connection(final Context context) {
			this.context = context;
		}

		/**
		 * Unregisters from the service before unbinding; the bound flag keeps unbindService from
		 * running twice or for a connection never bound.
		 */
		public void close() {
			closed = true;
			if (this.service != null) {
				this.service.removeClient(this);
				this.service = null;
			}
			if (bound) {
				bound = false;
				context.unbindService(this);
			}
		}

		@Override
		public void onJobFinish(final Publication publication, final PublicationStatus status) {
			doJobFinish(publication, status);
		}

		@Override
		public void onJobUpdate(final Publication publication, final PublicationStatus status) {
			doJobUpdate(publication, status);
		}

		@Override
		public void onServiceConnected(final ComponentName name, final IBinder binder) {
			Log.d(TAG, "service connected ");
			// The cast relies on the binder for this bind action being the in-process
			// PublishManagerService object itself.
			this.service = (PublishManagerService) binder;
			this.service.addClient(this);
			this.emitter.onSuccess(service);
		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {
			// Only drops the reference, so a later close does not call removeClient on a service
			// that is gone.
			this.service = null;
		}

		@Override
		public void subscribe(final SingleEmitter<PublishManagerService> emitter) {
			// The emitter is stored for onServiceConnected; exceptions thrown from this method are
			// turned by Single.create into an error on that emitter.
			this.emitter = emitter;
			if (closed) {
				throw new RuntimeException("manager closed");
			}

			final Intent intent = new Intent(context, ServiceHostService.class);
			intent.setAction("com.taobao.taopai.ACTION_BIND_PUBLISH_MANAGER");
			// Set before bindService so close still calls unbindService when bindService returns
			// false.
			bound = true;
			// BIND_AUTO_CREATE starts the host service if it is not running; the other flags tune
			// how the system ranks the service's importance against this client.
			if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT
					| Context.BIND_IMPORTANT | Context.BIND_ADJUST_WITH_ACTIVITY)) {
				throw new RuntimeException("service not connected");
			}

		}
	}
}
