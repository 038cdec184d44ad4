/*
 * Runs asynchronous OkHttp requests and delivers each result on the looper thread of MyHandler,
 * which is the thread that built this object. request registers an OkReqInfo in mReqs and enqueues
 * its call. On an OkHttp worker thread, mOkCallback finds that entry again, reads and checks the
 * body into buf, and posts the entry to MyHandler. onReqResult then removes the entry, drops it if
 * canceled, and turns buf into bytes, text or a parsed data object according to the callback
 * subtype, otherwise calling onHttpFailed. mReqs and each entry's cancel flag are guarded by
 * mLocker because both threads touch them.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.okhttp;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/*
  基于OkHttp实现, 用于封装HTTP请求操作
 */

public class EasyOkHttp {

	/*
	 * obj creating / freeing
	 */

	public static EasyOkHttp mInst;

	/**
	 * createInst requires no instance and getInst requires one; freeInstIf clears the field before
	 * closing, so getInst fails afterwards.
	 */
	public static void createInst() {
		AssertEx.logic(null == mInst);
		mInst = new EasyOkHttp(createDefaultOkhttpBuilder().build());
	}

	public static void freeInstIf() {
		if(null != mInst) {
			EasyOkHttp v = mInst;
			mInst = null;

			v.closeObj();
		}
	}

	public static EasyOkHttp getInst() {
		AssertEx.logic(null != mInst);
		return mInst;
	}

	/**
	 * Sets 20-second connect, read and write timeouts and no response cache.
	 */
	public static OkHttpClient.Builder createDefaultOkhttpBuilder() {

		return new OkHttpClient.Builder()
				.connectTimeout(20, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.writeTimeout(20, TimeUnit.SECONDS)
				.cache(null);
	}

	/*
	 * members
	 */

	public List<OkReqInfo> mReqs;

	/**
	 * Incremented once per request so each entry gets a distinct sequence number; only request
	 * changes it, on the main thread.
	 */
	public int mCurSeq;

	public MyHandler mHandler;

	public final OkHttpClient mOkHttp;

	public final Object mLocker;

	public EasyOkHttp() {

		mReqs = new LinkedList<>();

		mCurSeq = 0;

		mHandler = new MyHandler(this);

		mLocker = new Object();

		mOkHttp = createDefaultOkhttpBuilder().build();
	}

	public EasyOkHttp(OkHttpClient o) {

		mReqs = new LinkedList<>();

		mCurSeq = 0;

		mHandler = new MyHandler(this);

		mLocker = new Object();

		AssertEx.logic(null != o);
		mOkHttp = o;
	}

	/*
	 * methods
	 */

	public int request(Request req, OkHttpDef.EasyOkHttpCb cb, Object att) {

		AssertEx.logic(ThreadUtil.isMainThread());

		AssertEx.logic(null != req);
		AssertEx.logic(null != cb);

		LogEx.d(tag(), "req: "+ req.toString() +", cb: "+ cb.toString());

		// var init
		cb.mReq = req;
		cb.mAtt = att;

		OkReqInfo r = new OkReqInfo();
		r.mCall = mOkHttp.newCall(req);
		r.mCb = cb;
		r.mSeq = mCurSeq++;

		// do request
		synchronized (mLocker) {
			mReqs.add(r);
			r.mCall.enqueue(mOkCallback);
		}

		return r.mSeq;
	}

	/**
	 * Removes the first entry with the given sequence number and cancels its call; an unknown
	 * number does nothing.
	 */
	public void cancelIf(int r) {

		AssertEx.logic(ThreadUtil.isMainThread());

		LogEx.d(tag(), "seq: "+ r);

		synchronized (mLocker) {
			Iterator<OkReqInfo> iter = mReqs.iterator();

			while(iter.hasNext()) {
				OkReqInfo x = iter.next();

				if(x.mSeq == r) {
					iter.remove();
					x.mCall.cancel();

					// The flag covers a response already posted to the handler: onReqResult sees
					// it and delivers nothing.
					x.setIsCanceled();
					break;
				}
			}
		}
	}

	/**
	 * Unlike the sequence variant, this keeps scanning and cancels every pending request that uses
	 * the same callback object.
	 */
	public void cancelIf(OkHttpDef.EasyOkHttpCb cb) {

		AssertEx.logic(ThreadUtil.isMainThread());

		AssertEx.logic(null != cb);

		LogEx.d(tag(), "cb: "+ cb.toString());

		synchronized (mLocker) {
			Iterator<OkReqInfo> iter = mReqs.iterator();

			while(iter.hasNext()) {
				OkReqInfo x = iter.next();

				if(x.mCb == cb) {
					iter.remove();
					x.mCall.cancel();

					x.setIsCanceled();
				}
			}
		}
	}

	public void closeObj() {

		// Expects every request to have been canceled or completed first; removing queued
		// THREAD_SWITCH messages then stops any later onReqResult call from this object.
		AssertEx.checkEmptyArr(mReqs.toArray(), "should cancel all ok http req");

		mHandler.reset();
	}

	//////////////////////////

	public final void onReqResult(OkReqInfo req_) {

		AssertEx.logic(null != req_);

		synchronized (mLocker) {
			mReqs.remove(req_);
		}

		// Canceled requests get neither a success nor a failure callback.
		if(req_.isCanceled()) {
			return ;
		}

		OkHttpDef.EasyOkHttpCb cb_ = req_.mCb;

		// Each branch returns after a success callback. Falling out of a branch means buf was
		// missing or unusable, and the request ends in onHttpFailed; an unknown callback subtype
		// gets no callback at all.
		if(cb_ instanceof OkHttpDef.EasyOkHttpCb_raw) {
			OkHttpDef.EasyOkHttpCb_raw cb = (OkHttpDef.EasyOkHttpCb_raw)cb_;

			if(null != req_.buf) {
				cb.onHttpResp(req_.buf);
				return ;
			}
		}
		else if(cb_ instanceof OkHttpDef.EasyOkHttpCb_str) {
			OkHttpDef.EasyOkHttpCb_str cb = (OkHttpDef.EasyOkHttpCb_str)cb_;

			if(null != req_.buf) {

				// An empty body is passed on as an empty string, whereas for the data-object
				// callback an empty body counts as a failure.
				if(0 == req_.buf.length) {
					cb.onHttpResp("");
					return;
				}

				String s = new String(req_.buf);
				LogEx.d(tag(), "text: " + s);

				cb.onHttpResp(s);
				return ;
			}
		}
		else if(cb_ instanceof OkHttpDef.EasyOkHttpCb_do) {
			OkHttpDef.EasyOkHttpCb_do cb = (OkHttpDef.EasyOkHttpCb_do)cb_;

			if(null != req_.buf && req_.buf.length != 0) {

				String str = new String(req_.buf);
				LogEx.d(tag(), "text: " + str);

				IDataObj resp = (IDataObj) JsonUtil
						.safeParseObject(new String(req_.buf),
								cb.getRespCls());

				if(null == resp) {
					LogEx.e(tag(), "parse json failed: "+ cb.getRespCls().getName());
				}
				else {
					// The parsed object must also pass its own checkValid, otherwise onHttpFailed
					// is called.
					if(resp.checkValid()) {
						LogEx.d(tag(), "resp do: "+ JSON.toJSONString(resp));
						cb.onHttpResp(resp);
						return ;
					}

					LogEx.e(tag(), "invalid data obj");
				}
			}
		}
		else {
			return ;
		}

		cb_.onHttpFailed();
	}

	public Callback mOkCallback = new Callback() {

		@Override
		public void onFailure(Call call, IOException e) {

			LogEx.w(tag(), "request: "+ call.request() +", exception: "+ e.toString());

			handleResponse(call, null);
		}

		@Override
		public void onResponse(Call call, Response response) {

			LogEx.d(tag(), "request: "+ call);

			handleResponse(call, response);
		}

		// Runs on an OkHttp worker thread. onFailure passes a null response, which leaves buf
		// null, so onReqResult reports failure.
		private void handleResponse(Call call, Response response) {

			OkReqInfo r = getReqInfoByCall(call);
			// A canceled request was already removed from mReqs, so nothing is posted for it.
			if(null == r) {
				LogEx.e(tag(), "didn't found req info, may be canceled");
			}
			else if(null != response) {

				// Code and message are stored even for unsuccessful status codes, so they are set
				// on the callback before onHttpFailed runs.
				r.mCb.mMsg = response.message();
				r.mCb.mCode = response.code();

				if(!response.isSuccessful()) {
					LogEx.e(tag(), "invalid response code: "+ response.code());
				}
				else {

					ResponseBody body = response.body();
					if(null == body) {
						LogEx.e(tag(), "null body");
					}
					else {

						byte[] b = null;
						try {
							b = body.bytes();
						} catch (IOException e) {
							LogEx.e(tag(), "read with io exception: "+ e.toString());
						}
						// A read error becomes an empty array, which the length check below still
						// tests.
						if(null == b) {
							b = new byte[0];
						}

						long s_ = body.contentLength();
						LogEx.d(tag(), "content len: "+ s_);

						// A negative content length means the size is unknown, and any body is
						// accepted. Otherwise the byte count must equal it: a declared 10 bytes
						// with 9 read leaves buf null, and the request fails.
						if(s_ < 0) {
							if(!(b.length >= 0)) {
								LogEx.e(tag(), "invalid buf length: "+ b.length);
								// illegal result
							}
							else {
								r.buf = b;
							}
						}
						else {
							if(b.length == s_) {
								r.buf = b;
							}
							else {
								LogEx.e(tag(), "invalid buf length: "+ b.length);
								// illegal result
							}
						}
					}
				}
			}

			// The body is closed on every response path once its bytes have been taken.
			if(null != response && null != response.body()) {
				response.body().close();
			}

			if(null != r) {
				mHandler.call(MyHandler.MethodType.THREAD_SWITCH, r);
			}
		}

		// Returns null once cancelIf or onReqResult has removed the entry.
		private OkReqInfo getReqInfoByCall(Call call) {
			synchronized (mLocker) {

				Iterator<OkReqInfo> iter = mReqs.iterator();

				while(iter.hasNext()) {
					OkReqInfo r = iter.next();

					if(r.mCall == call) {
						AssertEx.logic(!r.isCanceled());
						return r;
					}
				}

				return null;
			}
		}
	};

	//////////////////////

	public OkHttpClient okHttp() {
		return mOkHttp;
	}

	////////////////////

	public class OkReqInfo {
		public Call mCall;
		public OkHttpDef.EasyOkHttpCb mCb;
		public int mSeq;
		public byte[] buf;

		public boolean _mIsCanceled;

		private OkReqInfo() {}

		public boolean isCanceled() {
			synchronized (mLocker) {
				return _mIsCanceled;
			}
		}

		public void setIsCanceled() {
			synchronized (mLocker) {
				_mIsCanceled = true;
			}
		}
	}

	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that creates it,
	 * which is the thread constructing EasyOkHttp.
	 */
	public static class MyHandler extends Handler {

		public enum MethodType {
			THREAD_SWITCH,
		}

		public EasyOkHttp mThis;

		public MyHandler(EasyOkHttp h) {
			AssertEx.logic(null != h);
			mThis = h;
		}

		public void call(MethodType method, Object... args) {
			// what carries the enum ordinal and obj carries the varargs array, which handleMessage
			// unpacks in the same form.
			Message msg = obtainMessage(method.ordinal(), args);
			sendMessage(msg);
		}

		public void reset() {
			MethodType[] arr = MethodType.values();
			for(MethodType a: arr) {
				removeMessages(a.ordinal());
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Object[] args = (Object[])msg.obj;
			MethodType method = MethodType.values()[msg.what];

			if(MethodType.THREAD_SWITCH == method) {
				OkReqInfo r = (OkReqInfo)args[0];
				mThis.onReqResult(r);
			}

		}
	}

	//////////////////////

	public final String tag() {
		return LogEx.tag(this);
	}
}
