/*
 * Downloads content into CacheStorage paths as Rx Singles, sharing one in-flight job per target
 * path. An archive is downloaded to a temporary zip, unpacked into a temporary directory and
 * renamed to its final path; a plain file is downloaded to a temporary file and renamed. When a
 * job ends it is removed from the map and its temporary files are deleted, and results are
 * delivered on the Android main thread.
 */
package com.taobao.taopai.dlc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.tracking.Trackers;
import com.taobao.taopai.reactive.android.DownloaderJob;
import com.taobao.taopai.utils.TPFileUtils;

import io.reactivex.internal.operators.single.SingleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDoOnEvent;

public class DefaultDownloadableContentCache
		implements DownloadableContentCache {

	public static final String STAGE_NAME_DOWNLOAD = "download";
	public static final String STAGE_NAME_UNPACK = "unpack";

	private final HashMap<File, Single<File>> jobs;
	private final CacheStorage storage;

	public DefaultDownloadableContentCache(CacheStorage storage) {
		this.jobs = new HashMap<>();
		this.storage = storage;
	}

	/**
	 * Returns a file that is already present directly. Otherwise, callers asking for the same path
	 * while a job runs share one SingleCache, which subscribes to the task once and replays its
	 * result to every subscriber.
	 */
	private synchronized Single<File> registerJob(File localFile, Single<File> task) {
		if (localFile.exists()) {
			return Single.just(localFile);
		}
		Single<File> pendingJob = jobs.get(localFile);
		if (null != pendingJob) {
			return pendingJob;
		}
		pendingJob = new SingleCache<>(task);
		jobs.put(localFile, pendingJob);
		return pendingJob;
	}

	private synchronized void removeJob(File localFile) {
		jobs.remove(localFile);
	}

	/**
	 * Reports the missing arguments to the error tracker and returns them as a failed Single
	 * instead of throwing.
	 */
	private Single<File> sendNPE(int type, String tid, String url) {
		String text = String.format(Locale.ROOT, "type=%d tid=%s url=%s", type, tid, url);
		RuntimeException e = new NullPointerException(text);
		Trackers.sendError(0, e);
		return Single.error(e);
	}

	@NonNull
	@Override
	public Single<File> addArchiveToCache(int type,
			@NonNull String tid, @NonNull String url)
	{
		if (tid == null || url == null) {
			return sendNPE(type, tid, url);
		}
		File localFile = storage.resolveContentPath(String.valueOf(type), tid, url);

		final File zipFile = storage.getTemporaryContentPath(localFile, STAGE_NAME_DOWNLOAD);
		final File tempDir = storage.getTemporaryContentPath(localFile, STAGE_NAME_UNPACK);

		Single<File> task = DownloaderJob.create(url, zipFile)
				.map((file) -> {
					// Clears any unpack directory left from an earlier attempt in this session
					// before unzipping into it.
					TPFileUtils.deleteRecursive(tempDir);
					TPFileUtils.unZipFolder(file.getAbsolutePath(), tempDir.getAbsolutePath(), false);
					tempDir.renameTo(localFile);
					return localFile;
				}).doFinally(() -> {
					removeJob(localFile);
					TPFileUtils.deleteRecursive(tempDir);
					TPFileUtils.deleteRecursive(zipFile);
				});
		// Cleanup runs here on success or error as well, and observeOn moves the result to the
		// main thread, where the content nodes' callbacks update their state.
		task = new SingleDoOnEvent<>(task, (file, e) -> {
			removeJob(localFile);
			TPFileUtils.deleteRecursive(tempDir);
			TPFileUtils.deleteRecursive(zipFile);
		}).observeOn(AndroidSchedulers.mainThread());

		return registerJob(localFile, task);
	}

	@NonNull
	@Override
	public Single<File> addFileToCache(int type, @NonNull String tid, @NonNull String url) {
		if (tid == null || url == null) {
			return sendNPE(type, tid, url);
		}
		File localFile = storage.resolveContentPath(String.valueOf(type), tid, url);

		final File tempFile = storage.getTemporaryContentPath(localFile, STAGE_NAME_DOWNLOAD);

		Single<File> task = DownloaderJob.create(url, tempFile)
				.map((file) -> {
					file.renameTo(localFile);
					return localFile;
				}).doFinally(() -> {
					removeJob(localFile);
					TPFileUtils.deleteRecursive(tempFile);
				});
		task = new SingleDoOnEvent<>(task, (file, e) -> {
			removeJob(localFile);
			TPFileUtils.deleteRecursive(tempFile);
		}).observeOn(AndroidSchedulers.mainThread());

		return registerJob(localFile, task);
	}

	@Nullable
	@Override
	public File getCachedPath(int type, @NonNull String tid, @NonNull String url) {
		File localFile = storage.resolveContentPath(String.valueOf(type), tid, url);
		// Only looks at the disk; a file still downloading is not yet at its final path, so this
		// returns null for it.
		return localFile.exists() ? localFile : null;
	}

}
