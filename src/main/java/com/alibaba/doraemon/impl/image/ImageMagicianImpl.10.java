package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.RequestEnv;
import com.alibaba.doraemon.image.ImageDecoder;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.image.utils.BitmapUtil;
import com.alibaba.doraemon.image.utils.ImageFormat;
import com.alibaba.doraemon.image.utils.ImageFormatChecker;
import com.alibaba.doraemon.image.utils.PngUtil;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.track.StatModelHelper;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.doraemon.utils.ScrollListenerHooker;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils2;

@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener, AbsTimeOutTrace.OnTimeOutListener {


	private ArrayList<ImageEventListener> mEventListeners = new ArrayList<ImageEventListener>();

	private Handler mMainHandler;

	private ImageCache mImageFileCache;

	private Map<String, Long> mLastUpdateTime;

	public class MemoryStateReporter implements ImageMemoryStateListener {

		private void notifyBitmapEvent(int type, String uid, long size) {
			if (mEventListeners.size() > 0) {
				// Listeners are copied first, so one that adds or removes listeners during its
				// callback does not break the iteration.
				ArrayList<ImageEventListener> listeners = new ArrayList<ImageEventListener>(mEventListeners.size());
				listeners.addAll(mEventListeners);
				for (ImageEventListener listener : listeners) {
					if (listener != null) {
						listener.onImageProcessListener(type, null, uid, size);
					}
				}
			}
		}

		private void notifyMemoryOverflow(long requiredMemory, long currentSize, String[] params) {
			if (mEventListeners.size() > 0) {
				ArrayList<ImageEventListener> listeners = new ArrayList<ImageEventListener>(mEventListeners.size());
				listeners.addAll(mEventListeners);
				for (ImageEventListener listener : listeners) {
					if (listener != null) {
						listener.onMemoryOverflow(requiredMemory, currentSize, params);
					}
				}

				listeners.clear();
			}
		}

		@Override
		public void onAllocateBitmap(String imageUID, long byteSize) {
			notifyBitmapEvent(4, imageUID, byteSize);
		}

		@Override
		public void onImageBytesFilled(String imageUID, long byteSize) {
			notifyBitmapEvent(6, imageUID, byteSize);
		}

		@Override
		public void onImageBytesReleased(String imageUID, long byteSize) {
			notifyBitmapEvent(7, imageUID, byteSize);
		}

		@Override
		public void onMemoryOverflow(final long requiredMemory, final long currentSize) {
			String[] params = reportStates();
			// Without state to report, listeners hear nothing of the overflow.
			if (params == null || params.length <= 0) {
				return;
			}

			notifyMemoryOverflow(requiredMemory, currentSize, params);
		}

		@Override
		public void onReleaseBitmap(String imageUID, long byteSize) {
			notifyBitmapEvent(5, imageUID, byteSize);
		}
	}

	public class DownloadResult {
		public String mImageUrl;

		public String mUrlKey;

		public SparseArray<BitmapDrawable> mBitmapDrawables;

		public PooledByteBuffer mByteBuffer;

		public int mErrorCode;

		public String mErrorDescription;

		public boolean noAlarm;

		public StatModel mStatisticModel;
	}

	public class ImageRequestTask {
		public Request mTaskRequest;

		public ImageDrawableRequest mDrawableRequest;

		public StatModel mStatModel;
	}

	public class ImageRequestReceiver implements ResponseReceiver {

		/**
		 * Returns the display mode to force for a GIF stream, or -1 to keep the requested one.
		 */
		public int getDisplayModeOfGif(final String notifyUrl, final String uid, final RequestInputStream is) {
			// An empty url keeps the requested mode.
			if (TextUtils.isEmpty(notifyUrl)) {
				return -1;
			}

			boolean isDecodeGif;
			try {
				isDecodeGif = ImageFormat.GIF == ImageFormatChecker.getImageFormat(is);
			} catch (Exception e) {
				isDecodeGif = false;
				if (is != null) {
				    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("Th:", Thread.currentThread().getName(), ", IS: ", String.valueOf(is.hashCode()), ", exp: ", e.getMessage()));
				}
			} finally {
				try {
					if (is != null) {
						// Format sniffing consumes header bytes, so the stream is rewound for the
						// decoder. A sniffing failure counts as not-GIF.
						is.reset();
					}
				} catch (IOException e) {
				}
			}

			// Treated as GIF if the bytes say so or the url ends with ".gif".
			if (isDecodeGif || notifyUrl.endsWith(".gif")) {
				long streamLength = is.length();
				int displayMode = -1;
				// Both branches look up the views waiting on this uid. This one matches them
				// through their request groups, the other through the uid tag.
				if(DoraemonSwitch.isImageRequestOptEnable()){
					List<View> sameUidViews = mDownloadingPool.get(uid);
					if (sameUidViews != null) {
						try{
							for (int index = 0; index < sameUidViews.size(); index++) {
								View theCurrView = sameUidViews.get(index);
								if (theCurrView != null) {
									if (!(theCurrView.getTag(R.id.tag_request_groups) instanceof HashMap)) {
										continue;
									}
			
									HashMap<String, ImageRequestTask> requestGroups = (HashMap<String, ImageRequestTask>) theCurrView.getTag(R.id.tag_request_groups);
									if (requestGroups == null || !requestGroups.containsKey(uid)) {
										continue;
									}
			
									ImageRequestTask theCurrReqTask = requestGroups.get(uid);
									if (theCurrReqTask == null) {
										continue;
									}
			
									Request theCurrRequest = theCurrReqTask.mTaskRequest;
									// A view's request must still carry this uid as its cache key;
									// a view reused for another image is skipped.
									if (theCurrRequest != null && TextUtils.equals(uid, theCurrRequest.getCacheKey())) {
										// a GIF larger than the size allowed for this view is shown as a still image
										if (theCurrView.getTag(R.id.tag_gif_size) instanceof Long) {
											Long gifSize = (Long) theCurrView.getTag(R.id.tag_gif_size);
											// 0 overrides 2: any matching view whose size limit is
											// exceeded sets it, while 2 is only set while no mode
											// is chosen yet. For example, a 300000-byte stream on
											// a view tagged 200000 gives 0.
											if (gifSize != null && streamLength > gifSize) {
												displayMode = 0;
											}
										}
			
										if (displayMode < 0) {
											if (!notifyUrl.endsWith(".gif") && isDecodeGif) {
												displayMode = 2;
											}
										}
									}
								}
							}
						}catch(ArrayIndexOutOfBoundsException exception){
							DoraemonLog.outLogError("ImageMagicianImpl", "Getting view ArrayIndexOutOfBoundsException");
						}
					}
				}else{
					List<View> sameUidViews = mDownloadingPool.get(uid);
					if (sameUidViews != null) {
						int current = 0;
						int sameUidViewsSize = sameUidViews.size();
						while (current < sameUidViewsSize) {
							View theCurrView = sameUidViews.get(current);
							if (theCurrView != null) {
								if (theCurrView.getTag(R.id.tag_uid) instanceof String) {
									String uuid = (String) theCurrView.getTag(R.id.tag_uid);
									if (TextUtils.equals(uuid, uid) && theCurrView.getTag(R.id.tag_gif_size) instanceof Long) {
										Long gifSize = (Long) theCurrView.getTag(R.id.tag_gif_size);
										if (gifSize != null && streamLength > gifSize) {
											displayMode = 0;
										}
									}
			
									if (displayMode < 0) {
										if (!notifyUrl.endsWith(".gif") && isDecodeGif) {
											displayMode = 2;
										}
									}
								}
							}
			
							current++;
						}
					}
				}
			
				return displayMode;
			}

			return -1;
		}

		@Override
		public void onProgressChange(final Request request, final long totalLength, final long downloadedLength) {
			// Percent of bytes received. For example, 25600 of 102400 gives 25.
			final int progress = (int) ( (downloadedLength * 100) / (float) totalLength);

			// throttle progress callbacks to one per 100 ms for each url
			String notifyUrl = getNotifyUrl(request);
			Long lastTime = mLastUpdateTime.get(notifyUrl);
			long curTime = SystemClock.elapsedRealtime();
			if (lastTime != null && curTime - lastTime <= 100) {
				return;
			}

			// Progress for this url is sent at most once per 100 ms, always on the UI thread.
			mLastUpdateTime.put(notifyUrl, SystemClock.elapsedRealtime());
			CallbackUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyRequestProgress(request, progress);
				}
			});
		}

		@Override
		public void onRequestFinsh(Request request, Response response) {
			String uid = request.getCacheKey();
			String notifyUrl = getNotifyUrl(request);

			if (mLastUpdateTime != null) {
				// Clearing the throttle entry keeps finished urls out of the map and lets a new
				// request for the same url report at once.
				mLastUpdateTime.remove(notifyUrl);
			}

			DownloadResult result = new DownloadResult();
			StatModel statModel = StatModelHelper.getStatModelFromRequest(request);
			result.mStatisticModel = statModel;
			result.mImageUrl = notifyUrl;
			result.mUrlKey = uid;

			Message message = Message.obtain();
			message.obj = result;

			boolean isDebuggable = DoraemonSwitch.isDebugLogEnable();
			if (response != null && response.isSuccess()) {
				RequestInputStream stream = response.getResponseBody();
				if (stream != null) {
					if (isDebuggable) {
					    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("Rsp succ ", notifyUrl));
					}

					message.what = 6553;

					// Data failing this check is not decoded and comes back as error -3.
					if (PngUtil.is9patchSafety(stream)) {
						PooledByteBuffer pooledByteBuffer = null;
						SparseArray<BitmapDrawable> bitmapDrawables = new SparseArray<BitmapDrawable>();

						RequestEnv.notifyOnDownloadSuccess(notifyUrl, stream.length());
						if (statModel != null) {
							statModel.size = stream.length();
						}
						// Only bodies up to 512000 bytes are copied into a pooled buffer; larger
						// ones are decoded from the stream alone. Marking the full length lets the
						// finally block rewind after the copy.
						if (stream.length() <= 512000) {
							if (isDebuggable) {
							    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("Stream buf get ", String.valueOf(stream.length())));
							}
							try {
							    // Responses already taken from level-2 memory get no pooled copy.
							    if(!isFromLevel2Memory(response)) {
    								stream.mark(stream.length());
    								pooledByteBuffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(stream);
							    }
							} catch (PooledByteBuffer.ClosedException e) {
								// the stream was closed; read the data again from the file cache
								Response res = mImageFileCache.onReadData(request);
								// The stream was closed; the body is read again from the file
								// cache. If the cache has nothing either, the request fails, with
								// no alarm when it was canceled.
								if (res != null) {
									stream = res.getResponseBody();
								} else {
									message.what = 8208;
									result.mBitmapDrawables = null;
									result.mByteBuffer = null;
									result.mErrorDescription = "response body is null !";
									result.noAlarm = request.isCanceled();
									mMainHandler.sendMessage(message);
									return;
								}
							} catch (Throwable e) {
								if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
									e.printStackTrace();
								}

								List<View> sameUidViews = mDownloadingPool.get(notifyUrl);
								notifyError(-3, "Image decoded error when newByteBuffer", notifyUrl, sameUidViews);
							} finally {
								try {
									stream.reset();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}

						// Sent under the success code with mErrorCode set, so the receiver has to
						// check the error code too.
						if (mAppImageDecoder == null) {
							result.mErrorCode = -3;
							result.mErrorDescription = "App Image Decoder is null";
							mMainHandler.sendMessage(message);
							return;
						}

						// Decodes once for each display mode listed on the request, holding the
						// list's lock while it is walked.
						List<Integer> decodeDisposes = (List<Integer>) request.getTag(R.id.request_tag_decode_3gp);
						if (decodeDisposes != null) {
							if (statModel != null) {
								statModel.startDecodeTimeStamp = System.currentTimeMillis();
							}

							synchronized (decodeDisposes) {
								int size = decodeDisposes.size();
								for (int dis : decodeDisposes) {
									try {
										// Each decode consumes the stream, so it is rewound before
										// every mode.
										stream.reset();
									} catch (IOException e) {
									}
									int length = stream.length();
									int displayMode = getDisplayModeOfGif(notifyUrl, uid, stream);
									// A mode forced by getDisplayModeOfGif replaces dis for
									// decoding, but the drawable is still stored under dis.
									displayMode = displayMode >= 0 ? displayMode : dis;

									if (isDebuggable) {
									    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("Stream decode ", notifyUrl , ":" , String.valueOf(displayMode)));
									}

									// the "save-bitmap-to-cache" header asks to store the decoded bitmap in the file cache
									boolean isCompressBitmap = false;
									String stoNotifyUrl = notifyUrl;
									// If the header is absent, the url is passed and the decoder
									// may cache under it. If it is present and not "true", null is
									// passed.
									if (response.getResponseHeaders() != null && response.getResponseHeaders().containsKey("save-bitmap-to-cache")) {
										String compress = response.getResponseHeaders().get("save-bitmap-to-cache");
										try {
											isCompressBitmap = Boolean.valueOf(compress);
										} catch (Exception e) {
										}

										if (!isCompressBitmap) {
											stoNotifyUrl = null;
										}
									}

									BitmapDrawable theDrawable = mAppImageDecoder.decode(new ImageInputStreamImpl(stream, length),
											stoNotifyUrl, displayMode);
									// With one mode the end time follows that decode; with several
									// it is set once after the loop.
									if (statModel != null && size == 1) {
										statModel.endDecodeTimeStamp = System.currentTimeMillis();
									}

									if (theDrawable != null && theDrawable.getBitmap() != null) {
										bitmapDrawables.put(dis, theDrawable);

										if (isCompressBitmap) {
											try {
												InputStream tInputStream = BitmapUtil.encodeToInputStream(theDrawable.getBitmap());
												if (tInputStream != null) {
													try {
														// The re-encoded bitmap replaces the stored body in
														// the file cache.
														mImageFileCache.onSaveData(request, tInputStream, tInputStream.available(), null);
													} catch (IOException e) {
														e.printStackTrace();
													} finally {
														try {
															tInputStream.close();
														} catch (IOException e) {
															e.printStackTrace();
														}
													}
												}
											} catch (Exception e) {
											}
										}

										result.noAlarm = false;
									} else {
										boolean isCanceled = false;
										// available() throws on a closed stream. A closed stream
										// of a canceled request is not reported as an error.
										try {
											stream.available();
										} catch (Throwable e) {
											DoraemonLog.outLogError("ImageMagicianImpl", "isStream is close before.");
											isCanceled = request.isCanceled();
										}

										if (!isCanceled) {
											List<View> sameUidViews = mDownloadingPool.get(notifyUrl);
											notifyError(-3,
													"Image displayMode=" + dis + "decoded error drawable is null or drawable.getBitmap() is null", notifyUrl,
													sameUidViews);
										}

										// noAlarm ends up reflecting only the last mode decoded.
										result.noAlarm = isCanceled;
									}
								}

								if (statModel != null && size > 1) {
									statModel.endDecodeTimeStamp = System.currentTimeMillis();
								}
							}

							// Even when every mode failed, the empty drawables and the buffer are
							// still attached to the result.
							if (bitmapDrawables.size() == 0) {
								result.mErrorCode = -3;
								result.mErrorDescription = "image decode error drawables size is 0";
								DoraemonLog.e("ImageMagicianImpl", "ImageMagician  url " + notifyUrl + " decode error !");
							}
						} 
						
						result.mByteBuffer = pooledByteBuffer;
						result.mBitmapDrawables = bitmapDrawables;
					} else {
						result.mErrorCode = -3;
						result.mErrorDescription = "Image decoded error is9patchSafety false!";
					}
				} else {
					message.what = 8208;
					result.mBitmapDrawables = null;
					result.mByteBuffer = null;
					result.mErrorDescription = "response body is null !";

					boolean noNotify = notifyUrl.startsWith("file://");
					noNotify = noNotify ? !StringUtils2.isFileExists(notifyUrl) : noNotify;
					result.noAlarm = noNotify;
				}
			} else {
				message.what = 8208;
				result.mBitmapDrawables = null;
				result.mByteBuffer = null;
				// Other status codes keep mErrorCode at 0.
				if (response.getStatusCode() == 401) {
					result.mErrorCode = -4;
				} else if (response.getStatusCode() == 410) {
					result.mErrorCode = -5;
				} else if (response.getStatusCode() == 421) {
					result.mErrorCode = -6;
				} else if (response.getStatusCode() == 422) {
					result.mErrorCode = -7;
				} else if (response.getStatusCode() == 403) {
					result.mErrorCode = -8;
				}
				result.mErrorDescription = response.getErrorDescription();

				trackFailUT(notifyUrl, response);
			}

			mMainHandler.sendMessage(message);
		}

		@Override
		public void onRequestStarted(final Request request) {
			CallbackUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyRequestState(request, 2, 0);
				}
			});
		}
	};

	private Map<String, List<View>> mDownloadingPool = new HashMap<String, List<View>>();

	private ImageDecoder mAppImageDecoder = new DefaultImageDecoder();

	public class ListStateListener extends ScrollListenerHooker.OnScrollHookListener {
		private long mTimestamp = 0;
		private boolean mScrollFling = false;
		private String name = null;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// while flinging, resume the paused requests once scrolling has calmed down for 600 ms
			if (mScrollFling) {
				long current = System.currentTimeMillis();
				// Rescheduled at most every 200 ms, so resuming happens 600 to 800 ms after the
				// last scroll event of a fling.
				if (current - mTimestamp > 200) {
					mTimestamp = current;
					mMainHandler.removeCallbacks(runnable);
					mMainHandler.postDelayed(runnable, 600);
				}
			}
			super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (mScrollFling) {
					mScrollFling = false;
					// Going idle cancels the delayed resume and resumes paused requests at once.
					mMainHandler.removeCallbacks(runnable);
					runnable.run();
				}
			} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				mScrollFling = true;
				// Requests are grouped by list view, so a fling pauses only that list's group.
				name = listView2String(view);
				Request request = (Request) Doraemon.getArtifact("REQUEST");
				if (request != null) {
					request.addReqest2Group(name);
					request.pauseGroupRequset();
				}
			}
			super.onScrollStateChanged(view, scrollState);
		}

		private Runnable runnable = new Runnable() {
			public void run() {
				mScrollFling = false;
				Request request = (Request) Doraemon.getArtifact("REQUEST");
				if (request != null) {
					request.addReqest2Group(name);
					request.resumeGroupRequest();
				}
			}
		};
	}

}
