/*
 * Subclasses supply new_onPostExecute, and the overridden onPostExecute checks the flag that only
 * new_cancel sets. Cancelling through plain cancel() therefore leaves the flag clear and does not
 * divert the result through this path.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask that tracks cancellation itself, so that after new_cancel()
 * onCancelled() is called instead of new_onPostExecute().
 *
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class AsyncTask_fixAndroidBug<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public final AtomicBoolean mCancelled = new AtomicBoolean();

    @Override
    @Deprecated
    @SuppressLint("NewApi")
    public void onPostExecute(Result result) {
        if (mCancelled.get()) {
            LogEx.e(tag(), "task has been cancelled yet");
            onCancelled(result);
            return;
        }
        new_onPostExecute(result);
    }

    public abstract void new_onPostExecute(Result result);

    public final boolean new_cancel(boolean mayInterruptIfRunning) {
        // The flag is set before cancel() is called, so a result delivered after this point is
        // already seen as cancelled.
        mCancelled.set(true);
        return cancel(mayInterruptIfRunning);
    }

    public final boolean new_isCancelled() {
        return mCancelled.get();
    }

    public final String tag() {
        return LogEx.tag(this);
    }


}
