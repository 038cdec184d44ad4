/*
 * Holds the outcome of one request: a success flag, status code, headers, a body stream with its
 * declared length and, for failures, an error message. Each constructor fixes the flag. The
 * failure form keeps no cache client or request, and the success form keeps both so that a later
 * clone can reread the body from cache. clone picks one of two copy paths at run time by a switch.
 * Both paths copy the body into a pooled buffer by marking the stream, reading it and then
 * resetting it, so this response's own stream can still be read afterwards.
 */
package com.alibaba.doraemon.impl.request;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class RequestResponse implements Response {

	private boolean mIsSuccess;
	private int mStatusCode;
	private RequestInputStream mRequestInputStream;
	private long mLength;
	private Map<String, String> mHeaders;
	private String mErrorMsg;
	private CacheClient mCacheClient;
	private Request mRequest;

	/**
	 * No constructor sets this; only setException writes it, so it stays null until a caller
	 * stores one.
	 */
	private Exception mException;//异常信息，成功或者失败情况下，都可能有



	/**
	 * Failure response without a body: the stream and headers are null and the length is 0.
	 */
	public RequestResponse(int statusCode, String errorMsg) {
		this(statusCode, errorMsg, null, 0, null);
	}

	/**
	 * Failure form: mCacheClient and mRequest stay null, so clones of a failure never fall back to
	 * a cache read.
	 */
	public RequestResponse(int statusCode, String errorMsg, 
			RequestInputStream requestInputStream, long length, Map<String, String> headers) {
		mIsSuccess = false;
		mErrorMsg = errorMsg;
		mStatusCode = statusCode;
		mRequestInputStream = requestInputStream;
		mLength = length;
		mHeaders = headers;
	}

	/**
	 * Success form: the cache client and request are kept only so the clone paths can reread the
	 * body when it isn't copied in memory.
	 */
	public RequestResponse(int statusCode, RequestInputStream requestInputStream, long length, Map<String, String> headers, 
			CacheClient cacheClient, Request request) {
		mIsSuccess = true;
		mStatusCode = statusCode;
		mRequestInputStream = requestInputStream;
		mLength = length;
		mHeaders = headers;
		mCacheClient = cacheClient;
		mRequest = request;
	}

	@Override
	public boolean isSuccess() {
		return mIsSuccess;
	}

	@Override
	public String getErrorDescription() {
		return mErrorMsg;
	}

	@Override
	public int getStatusCode() {
		return mStatusCode;
	}

	@Override
	public Map<String, String> getResponseHeaders() {
		return mHeaders;
	}

	@Override
	public String getResponseHeader(String key) {
		// Gives null both when there are no headers at all and when the key is absent.
		if(mHeaders != null && mHeaders.containsKey(key)) {
			return mHeaders.get(key);
		}

		return null;
	}

	@Override
	public RequestInputStream getResponseBody() {
		return mRequestInputStream;
	}

	@Override
	public long dataLength() {
		return mLength;
	}

	@Override
	public Response clone() {
		if(DoraemonSwitch.isRequestResponseOptEnable()) {
			return doCloneV2();
		} else {
			return doCloneV1();
		}
	}

	/**
	 * Failure responses copy a body of any positive length, and if the copy throws they fall back
	 * to a bodyless copy, so the result is non-null. Success responses copy the body in memory
	 * only for lengths 1 to 512000 bytes. Otherwise, or when the copy fails, the body is reread
	 * from the response's own cache client, then from the default cache if the request is
	 * cacheable, then from the temporary cache. The result can still be null, and that case is
	 * logged.
	 */
	public Response doCloneV2() {
		Response cloneObject = null;

		if(!mIsSuccess) {		
			InputStream tempTemInputStream = mRequestInputStream;
			if(tempTemInputStream != null && mLength > 0) {
				// The mark read limit is the declared body length, because by the InputStream
				// contract reset is only guaranteed if no more than that many bytes are read after
				// mark.
				int maskCount = (int) mLength;
				try {
					tempTemInputStream.mark(maskCount);
					PooledByteBuffer pooledByteBuffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(mRequestInputStream);

					// The copy's stream is sized by what the pooled buffer actually holds, while
					// the new response still reports mLength.
					RequestInputStream requestInputStream = OutInputStream.fromPooledByteBuffer(
							pooledByteBuffer, pooledByteBuffer.size());

					cloneObject = new RequestResponse(mStatusCode, mErrorMsg,
							requestInputStream, mLength, mHeaders);
				} catch (Throwable e) {
					if(Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
						e.printStackTrace();
					}
					DoraemonLog.outLogError("", CommonUtils.getAppendString(
							", RequestResponse:", CommonUtils.getStackMsg(e)));

					cloneObject = new RequestResponse(mStatusCode, mErrorMsg,
							null, 0, mHeaders);
				} finally {
					try {
						// Rewinds the original stream to its mark even when the copy failed, so
						// this response's body can still be read.
						mRequestInputStream.reset();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} else {
				cloneObject = new RequestResponse(mStatusCode, mErrorMsg,
						null, 0, mHeaders);
			}

		} else {
			// 500 * 1024 = 512000 bytes; a success body of 600000 bytes skips the in-memory copy
			// and goes straight to the cache lookup below.
			if(mLength > 0 && mLength <= 500 * 1024) {
				InputStream tempTemInputStream = mRequestInputStream;
				if(tempTemInputStream != null ) {
					int maskCount = (int) mLength;
					try {
						tempTemInputStream.mark(maskCount);
						PooledByteBuffer pooledByteBuffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(mRequestInputStream);

						RequestInputStream requestInputStream = OutInputStream.fromPooledByteBuffer(
								pooledByteBuffer, pooledByteBuffer.size());

						cloneObject = new RequestResponse(mStatusCode, requestInputStream,
								mLength, mHeaders, mCacheClient, mRequest);
					} catch (Throwable e) {
						if(Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
							e.printStackTrace();
						}
						DoraemonLog.outLogError("", CommonUtils.getAppendString(
								", RequestResponse:", CommonUtils.getStackMsg(e)));
					} finally {
						try {
							mRequestInputStream.reset();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
			// A success response built without a request can only be cloned in memory; without a
			// request there is no cache to reread from.
			if(cloneObject == null && mRequest != null) {
				if(mCacheClient != null) {
					cloneObject = mCacheClient.onReadData(mRequest);
				}
				if(cloneObject == null) {
					if(mRequest.isCacheable()) {
						cloneObject = CacheClientManager.getInstance().getDefaultCacheClient().onReadData(mRequest);
					}

					if(cloneObject == null) {  // 回退到临时缓存
						cloneObject = CacheClientManager.getInstance().getTmpCacheClient().onReadData(mRequest);
					}
				}
			}
		}

		// The null result is still returned to the caller after logging.
		if(cloneObject == null) {  // 没有数据时，关注
			DoraemonLog.outLogError("", CommonUtils.getAppendString(
					", RequestResponse: cloneObject is null , mIsSuccess=", mIsSuccess));
		}

		return cloneObject;
	}

	/**
	 * Older copy path, with three differences from doCloneV2. Copy errors are only printed, not
	 * logged. The cache is consulted only when the length is outside 1 to 512000, not when the
	 * copy fails, and then only through the response's own client. A null result is returned
	 * without any log.
	 */
	public Response doCloneV1() {
		Response cloneObject = null;
		InputStream tempTemInputStream = null;

		if(!mIsSuccess) {
			tempTemInputStream = mRequestInputStream;

			if(tempTemInputStream != null && mLength > 0) {
				int maskCount = (int) mLength;
				try {
					tempTemInputStream.mark(maskCount);
					PooledByteBuffer pooledByteBuffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(mRequestInputStream);

					RequestInputStream requestInputStream = OutInputStream.fromPooledByteBuffer(
							pooledByteBuffer, pooledByteBuffer.size());

					cloneObject = new RequestResponse(mStatusCode, mErrorMsg,
							requestInputStream, mLength, mHeaders);
				} catch (Throwable e) {
					e.printStackTrace();
					cloneObject = new RequestResponse(mStatusCode, mErrorMsg,
							null, 0, mHeaders);
				} finally {
					try {
						mRequestInputStream.reset();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} else {
				cloneObject = new RequestResponse(mStatusCode, mErrorMsg,
						null, 0, mHeaders);
			}

		} else {

			if(mLength > 0 && mLength <= 500 * 1024) {
				tempTemInputStream = mRequestInputStream;

				if(tempTemInputStream != null ) {
					int maskCount = (int) mLength;
					try {
						tempTemInputStream.mark(maskCount);
						PooledByteBuffer pooledByteBuffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(mRequestInputStream);

						RequestInputStream requestInputStream = OutInputStream.fromPooledByteBuffer(
								pooledByteBuffer, pooledByteBuffer.size());

						cloneObject = new RequestResponse(mStatusCode, requestInputStream,
								mLength, mHeaders, mCacheClient, mRequest);
					} catch (Throwable e) {
						e.printStackTrace();
					} finally {
						try {
							mRequestInputStream.reset();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			} else {
				// An in-range success whose stream is null, or whose copy threw, ends with a null
				// clone here.
				if(mCacheClient != null && mRequest != null) {
					cloneObject = mCacheClient.onReadData(mRequest);
				}
			}
		}

		return cloneObject;
	}

	/**
	 * Stores the exception alongside the result; it does not change the success flag or the error
	 * message.
	 */
	public void setException(Exception e) {
		mException = e;
	}

	public Exception getException() {
		return mException;
	}

}
