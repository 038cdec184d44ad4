/*
 * Wraps a single-file download as an RxJava Single<File>. create builds a request whose item name
 * and store directory come from the target file, and registers one DownloaderJob as both the
 * download listener and the emitter's canceller before it starts the download. The job then
 * records the returned task id. The synchronized start and cancel pair covers a cancel that
 * arrives before the task id is known: whichever of the two runs second issues the downloader
 * cancel. Error and finish callbacks settle the emitter with an ErrorCodeException or the finished
 * file.
 */
package com.taobao.taopai.reactive.android;

import com.taobao.downloader.Downloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;
import com.taobao.taopai.io.ErrorCodeException;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Cancellable;

/**
 * Bridges one Downloader request to a SingleEmitter. Only the error and finish callbacks settle
 * the emitter; progress, state, batch-finish and network-limit callbacks are ignored.
 */
public class DownloaderJob implements DownloadListener, Cancellable {

	public static final String DOWNLOADER_BIZID="taopai";

	private final Downloader downloader;
	private final SingleEmitter<File> emitter;
	/**
	 * Task id returned by Downloader.download; it is valid only once started is true, and both
	 * fields are guarded by the instance lock.
	 */
	private int task;
	private boolean started;
	private boolean cancelled;

	public DownloaderJob(Downloader downloader,SingleEmitter<File> emitter){
		this.downloader=downloader;
		this.emitter=emitter;
	}

	@Override
	public synchronized void cancel(){
		cancelled=true;
		if(started){
			downloader.cancel(task);
		}
	}

	/**
	 * If cancel ran first, started was still false and nothing was cancelled, so the cancelled
	 * flag is checked here to cancel the task as soon as its id exists.
	 */
	private synchronized void start(int task){
		this.task=task;
		started=true;
		if(cancelled){
			downloader.cancel(task);
		}
	}

	@Override
	public void onDownloadError(
		final String identity,
		final int code,
		final String message){
		// The downloader's numeric code is kept in the exception so subscribers can branch on it
		// rather than on the message text.
		emitter.onError(new ErrorCodeException(message,code));
	}

	@Override
	public void onDownloadFinish(
		final String identity,
		final String filePath){
		emitter.onSuccess(new File(filePath));
	}

	// NOP
	@Override
	public void onDownloadProgress(final int progress){
	}

	// NOP
	@Override
	public void onDownloadStateChange(
		final String identity,
		final boolean started){
	}

	// NOP
	@Override
	public void onFinish(final boolean allSucceed){
	}

	@Override
	public void onNetworkLimit(
		final int key,
		final Param param,
		final NetworkLimitCallback callback){
	}

	public static Single<File> create(
		final String url,
		final File target){
		// Uses the shared Downloader instance; the other overload takes an explicit Downloader.
		return create(Downloader.getInstance(),url,target);
	}

	public static Single<File> create(
		final Downloader downloader,
		final String url,
		final File target){
		return Single.create((emitter)->{
			final DownloadRequest request=new DownloadRequest();
			request.downloadParam.bizId=DOWNLOADER_BIZID;

			final Item item=new Item();
			item.name=target.getName();
			item.url=url;
			// The file is saved as target.getName() inside target.getParent(), so the finished
			// path should be the target file; the emitted File is built from the path the
			// downloader reports.
			request.downloadParam.fileStorePath=target.getParent();

			request.downloadList.add(item);

			final DownloaderJob job=new DownloaderJob(downloader,emitter);
			// The canceller is set before download runs, so a disposal during or after that call
			// is recorded in cancelled and applied by start or cancel.
			emitter.setCancellable(job);
			job.start(downloader.download(request,job));
		});
	}

}
