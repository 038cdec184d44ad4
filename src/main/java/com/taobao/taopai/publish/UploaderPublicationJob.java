/*
 * Runs the uploads of one UploaderPublication and reports them as a single PublicationStatus. The
 * constructor creates one UploaderArtifactJob per artifact; start hands each artifact to the
 * uploader manager with its artifact job as listener, and those jobs call back onArtifactJobUpdate
 * or onArtifactJobFinish. On each artifact finish the job recomputes its state from every artifact
 * state and, once that merged state is terminal, tells its JobCallback that the publication is
 * done.
 */
package com.taobao.taopai.publish;

import android.os.Handler;

import com.taobao.taopai.api.publish.JobState;
import com.taobao.taopai.api.publish.PublicationException;
import com.taobao.taopai.api.publish.PublicationStatus;
import com.taobao.taopai.business.module.upload.UploaderTask;
import com.uploader.export.IUploaderManager;

import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Cancellable;

public class UploaderPublicationJob implements PublicationStatus, Cancellable {

	private static final String TAG = "UploaderPublicationJob";

	private final List<UploaderArtifactJob> artifactJobs;
	private final UploaderPublication publication;
	private final IUploaderManager uploaderManager;

	private JobCallback callback;
	/**
	 * 0 until the first artifact event; onArtifactJobUpdate sets 2 and onArtifactJobFinish sets
	 * the merged state.
	 */
	private int state = 0;

	public UploaderPublicationJob(final IUploaderManager uploaderManager, final UploaderPublication publication) {
		this.uploaderManager = uploaderManager;
		this.publication = publication;
		final List<UploaderTask> uts = publication.getArtifacts();
		final int count = uts.size();
		final UploaderArtifactJob[] jobs = new UploaderArtifactJob[count];
		for (int index = 0; index < count; ++index) {
			jobs[index] = new UploaderArtifactJob(index, uts.get(index), this);
		}
		this.artifactJobs = Arrays.asList(jobs);
	}

	/**
	 * These are the values artifact jobs set on success, failure and cancel.
	 */
	public static boolean isFinished(@JobState final int mergedState) {
		boolean finished;
		switch (mergedState) {
			case 1:
			case -1:
			case -2:
				finished = true;
				break;
			default:
				finished = false;
				break;
		}
		return finished;
	}

	@JobState
	private int getMergedJobState() {
		int waitCount = 0;
		int runCount = 0;
		int failCount = 0;
		int cancelCount = 0;

		for (UploaderArtifactJob job : artifactJobs) {
			final int state = job.getState();
			switch (state) {
				case -2:
					++cancelCount;
					break;
				case -1:
					++failCount;
					break;
				case 3:
				case 2:
					++runCount;
					break;
				case 0:
					++waitCount;
					break;
				default:
					break;
			}
		}

		if (waitCount + runCount == 0) {
			if (cancelCount > 0) {
				return -2;
			} else if (failCount > 0) {
				return -1;
			} else {
				return 1;
			}
		} else if (waitCount == artifactJobs.size()) {
			return 0;
		} else {
			return 2;
		}
	}

	@Override
	public void cancel() {
		for (final UploaderArtifactJob job : artifactJobs) {
			// Requests cancellation for every artifact task, including ones that already finished.
			uploaderManager.cancelAsync(job.getArtifact());
		}
	}

	@Override
	public List<UploaderArtifactJob> getArtifacts() {
		return this.artifactJobs;
	}

	@Override
	public PublicationException getException() {
		PublicationException exception = null;
		// Returns the first artifact error in list order, or null when no artifact failed.
		for (UploaderArtifactJob job : artifactJobs) {
			PublicationException publicationException = job.getException();
			if (null != publicationException) {
				exception = publicationException;
				break;
			}
		}
		return exception;
	}

	@Override
	public String getId() {
		return this.publication.getId();
	}

	public UploaderPublication getPublication() {
		return publication;
	}

	@Override
	public int getState() {
		return this.state;
	}

	public void onArtifactJobFinish(final UploaderArtifactJob job) {
		// The update goes out before the state is recomputed, so listeners see the previous state
		// in it; onJobFinish follows only when the merged state is terminal.
		callback.onJobUpdate(this);
		this.state = getMergedJobState();
		if (isFinished(this.state)) {
			callback.onJobFinish(this);
		}
	}

	public void onArtifactJobUpdate(final UploaderArtifactJob job) {
		this.state = 2;
		callback.onJobUpdate(this);
	}

	public void start(final JobCallback callback, Handler handler) {
		// A second call throws IllegalStateException because callback is already set.
		if (this.callback != null) {
			throw new IllegalStateException();
		} else {
			this.callback = callback;
			for (UploaderArtifactJob job : artifactJobs) {
				uploaderManager.uploadAsync(job.getArtifact(), job, handler);
			}
		}
	}
}
