/*
 * Splits an OkHttp response into a worker-thread step and a main-thread step. onFailure and
 * onResponse record the call and the response, which is null on failure, and run
 * handleResponse_workThread on OkHttp's thread. They then post mThreadSwitchRunnable to a Handler
 * created on the main thread, which runs handleResponse_mainThread unless closeObj has marked the
 * object cancelled.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.okhttp;

import android.os.Handler;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/*
  0, 基于okhttp的Extended Callback对象
  1, 封装了response worker thread的处理代码，回调将运行于主线程
  2, 可执行线程切换 / cancel操作
 */

public abstract class OkHttpCallbackEx implements Callback {

	public Call mCall;
	public Response mResponse;
	public boolean mIsCancelled;

	/**
	 * Created during construction, which must happen on the main thread, so posted runnables run
	 * there.
	 */
	public Handler mHandler = new Handler();

	/*
	 * methods which should implement by subclass
	 */

	public abstract void handleResponse_workThread();
	public abstract void handleResponse_mainThread();

	/*
	 * methods
	 */

	public OkHttpCallbackEx() {
		AssertEx.logic(ThreadUtil.isMainThread());
	}

	public void closeObj() {
		AssertEx.logic(ThreadUtil.isMainThread());

		// Flag and check both run on the main thread; the flag also stops a post made after
		// removeCallbacks has run.
		mIsCancelled = true;

		mHandler.removeCallbacks(mThreadSwitchRunnable);
	}

	////////

	@Override
	public final void onFailure(Call call, IOException e) {

		LogEx.w(tag(), "call: "+ call.request().toString() +", exception: "+ e.toString());

		this.mCall = call;
		this.mResponse = null;

		handleResponse_workThread();
		mHandler.post(mThreadSwitchRunnable);
	}

	@Override
	public final void onResponse(Call call, Response response) {

		LogEx.w(tag(), "call: "+ call.request().toString() +", response: "+ response.toString());

		this.mCall = call;
		this.mResponse = response;

		handleResponse_workThread();
		mHandler.post(mThreadSwitchRunnable);
	}

	/////////

	public Runnable mThreadSwitchRunnable = new Runnable() {

		@Override
		public void run() {

			if(!mIsCancelled) {
				handleResponse_mainThread();
			}
		}
	};

	/////////

	public final String tag() {
		return LogEx.tag(this);
	}
}
