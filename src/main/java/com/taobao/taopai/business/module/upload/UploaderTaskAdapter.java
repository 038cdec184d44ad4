/*
 * Bridges the uploader's listener callbacks into one SingleEmitter and an optional Integer
 * progress Observer. Success completes the observer first and then succeeds the Single; a failure
 * sends the same UploaderTaskException to both; progress, pause and resume go only to the
 * observer.
 */
package com.taobao.taopai.business.module.upload;

import com.uploader.export.ITaskListener;
import com.uploader.export.ITaskResult;
import com.uploader.export.IUploaderManager;
import com.uploader.export.IUploaderTask;
import com.uploader.export.TaskError;

import java.util.concurrent.CancellationException;

import io.reactivex.Observer;
import io.reactivex.SingleEmitter;

/**
 * Hands one uploader task's callbacks to a Single: its result or error ends the Single, and its
 * progress goes to the optional observer. Disposing of the Single cancels the task.
 */
public class UploaderTaskAdapter implements ITaskListener {

    private final SingleEmitter<ITaskResult> emitter;
    private final Observer<Integer> listener;

    public UploaderTaskAdapter(IUploaderManager manager, UploaderTask task, SingleEmitter<ITaskResult> emitter,
                               Observer<Integer> listener, int bizCode) {
        this.emitter = emitter;
        this.listener = listener;
        emitter.setCancellable(() -> manager.cancelAsync(task));
    }

    @Override
    public void onSuccess(IUploaderTask task, ITaskResult result) {
        if (listener != null) {
            listener.onComplete();
        }
        emitter.onSuccess(result);
    }

    @Override
    public void onFailure(IUploaderTask task, TaskError error) {
        UploaderTaskException e = new UploaderTaskException(error);
        if (listener != null) {
            listener.onError(e);
        }
        // tryOnError does nothing if the Single is already disposed or finished, so a late failure
        // after a cancel is dropped instead of being reported as undeliverable.
        emitter.tryOnError(e);
    }

    @Override
    public void onCancel(IUploaderTask task) {
        // A cancel ends the Single with a CancellationException; the progress observer is not
        // told.
        emitter.tryOnError(new CancellationException());
    }

    @Override
    public void onProgress(IUploaderTask task, int progress) {
        if (listener != null) {
            listener.onNext(progress);
        }
    }

    @Override
    public void onPause(IUploaderTask task) {
        if (listener != null) {
            // Pause and resume travel as marker values in the progress stream, which
            // TaskManager.updateProgress tells apart from percentages.
            listener.onNext(UploaderTask.UPLOADER_PAUSE);
        }
    }

    @Override
    public void onResume(IUploaderTask task) {
        if (listener != null) {
            listener.onNext(UploaderTask.UPLOADER_RESUME);
        }
    }

    @Override
    public void onStart(IUploaderTask task) {
    }

    @Override
    public void onWait(IUploaderTask task) {
    }
}
