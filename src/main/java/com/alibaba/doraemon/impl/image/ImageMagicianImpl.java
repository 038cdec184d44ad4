package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.image.ImageDecoder;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.UrlParser;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.image.utils.BitmapUtil;
import com.alibaba.doraemon.image.utils.PngUtil;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.track.StatModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import android.widget.AbsListView;
import android.widget.ImageView;
import com.alibaba.doraemon.RequestEnv;
import com.alibaba.doraemon.image.DrawableBindListener;
import com.alibaba.doraemon.image.ImageLoadCallable;
import com.alibaba.doraemon.impl.image.track.RealTimeOutTrace;
import com.alibaba.doraemon.impl.request.statistics.IStatisticsCallback;
import com.alibaba.doraemon.impl.statistics.unify.CrcStatistics;
import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.RequestSwitcher;
import com.alibaba.doraemon.utils.CallbackUtils;
import android.graphics.drawable.Animatable;
import android.util.Log;
import android.widget.Toast;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.image.memory.PooledByteBufferInputStream;
import com.alibaba.doraemon.impl.RequestUtils;
import com.alibaba.doraemon.impl.image.track.DoraemonTrack;
import com.alibaba.doraemon.impl.statistics.unify.StepNames;
import com.alibaba.doraemon.track.StatModelHelper;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.ScrollListenerHooker;
import com.alibaba.doraemon.utils.StringUtils;
import java.util.concurrent.CopyOnWriteArrayList;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.image.ImageInputStream;
import com.alibaba.doraemon.image.ImageMemoryStatus;
import com.alibaba.doraemon.impl.request.RequestResponse;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import android.util.Pair;
import androidx.annotation.NonNull;
import java.util.HashSet;
import java.util.Set;
import com.alibaba.doraemon.cache.CacheEntity;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import com.alibaba.doraemon.image.utils.ImageFormat;
import com.alibaba.doraemon.image.utils.ImageFormatChecker;
import java.io.InputStream;

/**
 * Registers itself in the constructor as the activity lifecycle callback and app state listener,
 * and receives picture-timeout reports from RealTimeOutTrace through onTimeOut. The view, list and
 * request maps below are plain collections, and the methods that change them from outside either
 * call CommonUtils.throwExceptionNotMainThread or run on mMainHandler.
 */
@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener,
		AbsTimeOutTrace.OnTimeOutListener {
	private static final String TAG = "ImageMagicianImpl";
	/**
	 * Tag slot that holds a StatModel. setImage stores the view's model on the view under this
	 * slot and puts a clone on the Request, so the view and the request keep separate timing
	 * records.
	 */
	public static final int TAG_REQUEST_STAT = 806946857;
	/**SDK的帖图逻辑，零散而复杂，解释一下TAG的含义------------------------------------------------STR*/
	public static final int TAG_DRAWABLE_KEY = 425070865; // 帖图的key
	/**
	 * notifyDrawableBind reads a DrawableBindListener from this slot using the raw value 538313480
	 * and calls it synchronously, before the event listeners are notified on the UI thread.
	 */
	public static final int TAG_DRAWABLE_BIND_LISTENER = 538313480; // 帖图结果通知给输入的DrawableLoadCallback
	/**
	 * Holds the container recorded by setParentStateListener: the AbsListView passed in, or
	 * otherwise the view's Context. setImage reads it (raw 425071122) to pick the request group
	 * name and to check the synchronous-decode list.
	 */
	public static final int TAG_PARENT = 425071122;
	public static final int TAG_GIF_MAX_SIZE = 538313479;
	
	
	/**
	 * This tag goes on the Request, not the view. It holds the List<Integer> of display modes to
	 * decode for one download; setImage creates it and adds each distinct mode of the views that
	 * join the request.
	 */
	private static final int TAG_DISPLAY_MODE = 538182405; // 显示模式
	
	/**
	 * Display mode of the background image last requested or bound (raw 538247942). Together with
	 * TAG_BACKGROUND_KEY it decides whether a new setImage call asks for the image that is already
	 * there.
	 */
	private static final int TAG_DISPLAY_MODE_BKG = 538247942; // Background的显示模式
	
	/**
	 * Display mode of the foreground image last requested or bound (raw 538247943). The key and
	 * mode pair is compared in setImage, and in non-opt mode bindViewByUrlKeyForSuccess reads it
	 * to choose which cached bitmap to hire.
	 */
	private static final int TAG_DISPLAY_MODE_DWB = 538247943; // Drawable的显示模式
	
	
	/**
	 * The ImageView drawable as found before the first setImage on that view. It is restored as
	 * the placeholder on reset and unbind, and setImageDrawable compares against it to tell a
	 * loaded image from the placeholder.
	 */
	private static final int TAG_DRAWABLE_PRIMITIVE = 538247944;
	/**
	 * The view's original background, captured only once because TAG_BACKGROUND_CACHED is set at
	 * the same time. unbindImage and clearOld resets put it back.
	 */
	private static final int TAG_BACKGROUND_PRIMITIVE = 538247940;
	
	
	/**
	 * Cache key (the url2Key result, not the raw URL) of the background last requested or bound.
	 * Raw value 538052376 is used throughout the file.
	 */
	public static final int TAG_BACKGROUND_KEY = 538052376; // 背景的KEY
	
	/**
	 * The MagicianDrawable currently shown as background (raw 428216579). cancelBinded recycles it
	 * before a replacement is stored.
	 */
	private static final int TAG_BACKGROUND = 428216579; // 保存BackgroudDrawable
	/**
	 * The MagicianDrawable currently shown by the ImageView (raw 427951653), recycled through
	 * cancelBinded when replaced or reset.
	 */
	private static final int TAG_DRAWABLE = 427951653; // 保存View的Drawable对象
	
	
	/**
	 * Non-opt mode only: the single Request the view's background waits for (raw 428216580). The
	 * non-opt setImage reads a waiting view's request from this slot first.
	 */
	private static final int TAG_BACKGROUND_REQ = 428216580; // 保存背景的Request请求
	/**
	 * Non-opt mode only: the single Request the ImageView's drawable waits for (raw 427951654).
	 */
	private static final int TAG_DRAWABLE_REQ = 427951654; // 保存Drawable的Request请求
	
	/**
	 * Opt mode: a HashMap<String, ImageRequestTask> keyed by cache key (raw 428216581), so one
	 * background can wait on several requests at once, such as a thumbnail and its full image.
	 */
	private static final int TAG_BACKGROUND_REQ_OBJ = 428216581;
	
	/**
	 * Opt mode counterpart for the ImageView drawable (raw 427951656). The slot is set to null
	 * once no task remains in the map.
	 */
	private static final int TAG_DRAWABLE_REQ_OBJ = 427951656;
	
	
	/**
	 * Marks that TAG_BACKGROUND_PRIMITIVE has been captured, so later calls do not overwrite the
	 * original background with an image the engine bound itself.
	 */
	private static final int TAG_BACKGROUND_CACHED = 537920277;
	/**
	 * One-shot Boolean written by setImage on every call. bindBackground resets it to FALSE when
	 * it reads TRUE, and then crops a non-animated image with cutSrcDrawable.
	 */
	private static final int TAG_BACKGROUND_CUT = 537920278; // 是否需要切割
	/**
	 * Priority of the background bound in opt mode. checkRequestCanBind rejects a later bind whose
	 * priority is lower than this value.
	 */
	private static final int TAG_BACKGROUND_PRIORITY = 537920279; // 优先级值
	
	/**
	 * Marks that TAG_DRAWABLE_PRIMITIVE has been captured for this ImageView.
	 */
	private static final int TAG_DRAWABLE_CACHED = 538183191;
	/**
	 * One-shot crop flag for the foreground, consumed by bindDrawable in the same way as
	 * TAG_BACKGROUND_CUT.
	 */
	private static final int TAG_DRAWABLE_CUT = 538183192; // 表示需要切割
	/**
	 * Priority of the foreground image bound in opt mode, read by checkRequestCanBind.
	 */
	private static final int TAG_DRAWABLE_PRIORITY = 427951655;
	
	/**
	 * 0x1999 is 6553, the message.what that ImageRequestReceiver sets for a response with a body.
	 * ImageDownloadListener compares against the literal 6553.
	 */
	public static final int DOWNLOAD_SUCCESS = 0x1999;
	/**
	 * 0x2010 is 8208, the message.what for failed or empty responses.
	 */
	public static final int DOWNLOAD_FAILED = 0x2010;
	/**
	 * 500 * 1024 = 512000 bytes. Response bodies up to this size are also copied into a pooled
	 * buffer for the encoded-bytes memory cache; the same limit appears as 512000 and 500 * 1024
	 * elsewhere.
	 */
	private static final int LEVEL2_MEMORY_IMAGE_MAX_SIZE = 500 * 1024; //500kb

	/**
	 * Holds decoded BitmapDrawables keyed by cache key plus display mode, and encoded image bytes
	 * keyed by cache key alone.
	 */
	private ImageMemoryCache mMemoryCache;
	/**
	 * Set as the CacheClient on every request, so downloads are written to disk. getImageCache and
	 * the fill methods also read from it and write to it directly.
	 */
	private ImageCache mImageFileCache;
	/**
	 * Runs on the main looper with ImageDownloadListener as its callback: sent messages carry a
	 * DownloadResult and go to handleMessage, while posted Runnables run as usual.
	 */
	private Handler mMainHandler;
	/**
	 * Keys from listView2String for lists whose images are decoded synchronously from cached
	 * bytes. setFastScrollEnabled adds and removes them.
	 */
	private List<String> mSyncDecodeListViews = new LinkedList<String>();

	/**
	 * One receiver shared by all view requests and predownloads. Its handler results fan out to
	 * every view waiting on the same cache key.
	 */
	private ImageRequestReceiver mResponseReceiver;
	/**
	 * Used by url2Key whenever the view's activity has no parser registered through setUrlParser.
	 */
	private UrlParser mAppUrlParser = new UrlWithDataParser();
	/**
	 * Per-activity parsers keyed by activity2String. onActivityDestroyed drops the entry.
	 */
	private Map<String, UrlParser> mContextUrlparser = new HashMap<String, UrlParser>();
	/**
	 * Decoder for every path. setDecoder replaces it; when null, setImage throws and the receiver
	 * reports decode error -3.
	 */
	private ImageDecoder mAppImageDecoder = new DefaultImageDecoder();

	/**
	 * Activity key mapped to the list-view keys whose scroll listener was hooked. Lifecycle
	 * callbacks pause, resume or cancel each of these request groups.
	 */
	private Map<String, List<String>> mListPool = new HashMap<String, List<String>>();
	/**
	 * Activity key mapped to every view registered by setParentStateListener. It is used by the
	 * lifecycle callbacks, reportStates, dumpImageMemory and unBindViews.
	 */
	private Map<String, List<View>> mViewPool = new HashMap<String, List<View>>();
	/**
	 * Cache key mapped to the views waiting for that download; an entry exists while a view
	 * request is in flight. ImageDownloadListener removes it when the result arrives, and
	 * cancelBindedRequest cancels the request once the last view leaves.
	 */
	private Map<String, List<View>> mDownloadingPool = new HashMap<String, List<View>>();
	/**
	 * Predownload requests by cache key. setImage adopts one when it is the first view for that
	 * key, and the handler removes it on any outcome.
	 */
	private Map<String, Request> mPreDownloadingRequests = new HashMap<String, Request>();
	
	/**
	 * Posted 10 seconds after onEnterBackground and removed by onEnterForeground; when it runs, it
	 * forces the memory cache down with target 0.
	 */
	private Runnable mEnterBackgourndTask = new Runnable() {
		@Override
		public void run() {
			mMemoryCache.forceGC(0L);
		}
	};

	/**
	 * Set in onActivityResumed and cleared when that activity is destroyed.
	 * bindViewByUrlKeyForSuccess binds a null image for views of any other Activity.
	 */
	private Activity mForegroundActivity; // 当前前台的Activity
	/**
	 * Created lazily by initTimeOutTraceIfNeeded. It stays null while the pic-timeout switch is
	 * off, so every use checks for null.
	 */
	private AbsTimeOutTrace mTimeOutTrace;
	/**
	 * Changed only on the main thread. Notification code usually iterates over a copy, so a
	 * listener can unregister during a callback.
	 */
	private ArrayList<ImageEventListener> mEventListeners = new ArrayList<ImageEventListener>();

    /**
     * Maps notify URL to the elapsedRealtime of the last progress update passed on.
     * onProgressChange writes it and onRequestFinsh removes the entry.
     */
    private Map<String, Long> mLastUpdateTime;
    
    /**
     * Resources used to wrap bitmaps that callers supply into BitmapDrawables.
     */
    private Resources mRes;
    /**
     * 下载中的Drawable请求
     */
    public static class DrawableDownloadingRequest {
    	/**
    	 * The one request shared by every loadImageDrawable caller for this URL.
    	 */
    	public Request request;
    	/**
    	 * Parallel to displayModes: the callback at index i receives the drawable decoded with the
    	 * mode at index i.
    	 */
    	public List<DrawableLoadCallback> callbacks;
    	/**
    	 * Display modes in request order. Duplicates are kept, so each caller gets its own decode.
    	 */
    	public List<Integer> displayModes;

    	/**
    	 * Private, so instances are created only by loadImageDrawable inside this class.
    	 */
    	private DrawableDownloadingRequest() {}
    }
    
    /**
     * Keyed by the raw URL, which loadImageDrawable also uses as the cache key. Every access is
     * synchronized on the map because the receiver removes entries on the request's thread.
     */
    private final Map<String, DrawableDownloadingRequest> mDrawableDownloadingPool = new HashMap<String, DrawableDownloadingRequest>();
    /**
     * Drawable下载的响应
     */
    private ResponseReceiver mDrawableDownloadingResponseReceiver = new ResponseReceiver() {
		// Drawable loads pass no progress on.
		@Override
		public void onProgressChange(Request request, long percent, long exreaInfo) {
		}
		
		/**
		 * 在主线程把异常通知给所有callback
		 */
		private void sendExceptionOnce(final List<DrawableLoadCallback> callbacks, final String code, final String desc) {
			// One posted Runnable reports the error to every callback in list order. A null list,
			// meaning no pool entry was found, makes it a no-op.
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					if(callbacks == null) {
						return;
					}
					for(DrawableLoadCallback cb : callbacks) {
						cb.onException(code, desc);
					}
				}
			});
		}
		
		// Removes the pool entry before anything else, so a loadImageDrawable call for the same
		// URL after this point starts a fresh request instead of joining this finished one. The
		// lists are copied under the lock and then used without it.
		@Override
		public void onRequestFinsh(Request request, Response response) {
			final String cacheKey = request.getCacheKey();
			final String urlKey = getNotifyUrl(request);
			List<DrawableLoadCallback> safeCallbacks = null;
			List<Integer> safeDisplayModes = null;
			synchronized (mDrawableDownloadingPool) {
				DrawableDownloadingRequest request1 = mDrawableDownloadingPool.remove(cacheKey);
				if(request1 != null) {
					safeCallbacks = new ArrayList<DrawableLoadCallback>(request1.callbacks);
					safeDisplayModes = new ArrayList<Integer>(request1.displayModes);
				}
			}
			// Maps status codes to callback codes: 401 gives -4, 410 gives -5, 421 gives -6, 422
			// gives -7 and 403 gives -8. Any other status, or a null response, is sent as "0"; for
			// example a 404 gives code "0" with the response's error description.
			if(response == null || !response.isSuccess()) {
				final String desc = response != null ? response.getErrorDescription() : null;
				int code = 0;
				if (response != null) {
					if (response.getStatusCode() == 401) {
						code = -4;
					} else if (response.getStatusCode() == 410) {
						code = -5;
					} else if (response.getStatusCode() == 421) {
						// 图片已被删除
						code = -6;
					} else if (response.getStatusCode() == 422) {
						code = -7;
					} else if (response.getStatusCode() == 403) {
						code = -8;
					}
				}
				sendExceptionOnce(safeCallbacks, String.valueOf(code), desc);
				return;
			}
			RequestInputStream is = response.getResponseBody();
			if(is == null) {
				sendExceptionOnce(safeCallbacks, null, "response body is null !");
				return;
			}
			
			// A body that fails PngUtil's 9-patch check is rejected before any decode, and every
			// callback gets the error.
			if (!PngUtil.is9patchSafety(is)){
				sendExceptionOnce(safeCallbacks, null, "Image decoded error is9patchSafety false!");
				return;
			}

			PooledByteBuffer outbuf = null;
			int maxWidthHeight = 0;
			// Only bodies of at most 512000 bytes are copied for the encoded-bytes cache, and none
			// whose delivery_from header says level2_memory. Larger bodies leave outbuf null, so
			// the cache fill at the end stores null.
			if (is.length() <= LEVEL2_MEMORY_IMAGE_MAX_SIZE) {
				try {
					if (isFromLevel2Memory(response)){
						// 不缓存到二级缓存中
					}
					else {
						// The read limit is the whole length, so reset can rewind after
						// newByteBuffer has read the stream to its end.
						is.mark(is.length());
						outbuf = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(is);
					}
				}
				catch (Throwable e){
					// Stack traces are printed only outside release mode; callers still receive
					// the error.
					if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()){
						e.printStackTrace();
					}
					sendExceptionOnce(safeCallbacks, null, "response body is null !");
					return;
				}
				finally {

					try {
						// Rewinds in finally, so the decodes below start at byte 0 whether the
						// copy ran, was skipped or failed.
						is.reset();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Without a pool entry nobody is waiting. The method returns before decoding and
			// before the cache fill.
			if (safeDisplayModes == null) {
				return;
			}
			int index = 0;
			// Decodes once per requested mode, and index ties each result to its callback. Two
			// callers asking for modes 0 and 2 cause two decodes, and callback 0 gets the mode-0
			// drawable.
			for(Integer displayMode : safeDisplayModes) {
				try {
					// Each decode consumes the stream, so every iteration rewinds first.
					is.reset();
					final Drawable drawable = mAppImageDecoder.decode(new ImageInputStreamImpl(is, is.length()), urlKey, displayMode);

					if(drawable != null){
						// Tracks the largest pixel count among the decoded drawables for
						// fillBytes2Cache. Results of 100x200 and 50x100 leave maxWidthHeight at
						// 20000.
						int widthHeight = drawable.getIntrinsicWidth()*drawable.getIntrinsicHeight();
						if (widthHeight > maxWidthHeight) maxWidthHeight = widthHeight;
					}
					final int finalIndex = index;
					final List<DrawableLoadCallback> finalCallbacks = safeCallbacks;
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							// The callback list is the copy taken under the lock, so its size
							// matches the display-mode list.
							if((finalCallbacks != null) && (finalIndex<finalCallbacks.size())) {
								DrawableLoadCallback callback = finalCallbacks.get(finalIndex);
								if(callback != null) {
									callback.onSuccess(drawable);
								}
							}
						}
					});
				} catch (final Throwable e) {
					e.printStackTrace();
					// A decode failure for one mode sends the exception to every callback,
					// including ones that succeeded with other modes.
					sendExceptionOnce(safeCallbacks, null, e.getMessage());
				}
				index++;
			}

			final PooledByteBuffer finalByteBuffer = outbuf;
			final int finalMaxWidthHeight = maxWidthHeight;
			// Posted after all the success posts, so the main thread fills the bytes cache after
			// the callbacks have run.
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					mMemoryCache.fillBytes2Cache(cacheKey, finalByteBuffer, finalMaxWidthHeight);				}
			});
		
		}
		@Override
		public void onRequestStarted(Request request) {
		}
		
	};

	/**
	 * One pending opt-mode request of a view: the Request itself, an ImageDrawableRequest carrying
	 * the key, display mode and priority, and the view-side StatModel. Instances live in the
	 * TAG_*_REQ_OBJ maps.
	 */
	public class ImageRequestTask {
		public ImageDrawableRequest mDrawableRequest;
		public StatModel mStatModel;
		public Request mTaskRequest;
	}

	/**
	 * Built by ImageRequestReceiver on the request's thread and carried in Message.obj to
	 * ImageDownloadListener. mUrlKey is the cache key, mImageUrl the notify URL, mBitmapDrawables
	 * the decoded images keyed by requested display mode, and mErrorCode one of 0, -3 to -8.
	 */
	public class DownloadResult {
		public String mImageUrl;
		public String mUrlKey;
		public String mErrorDescription;
		public PooledByteBuffer mByteBuffer;
		public int mErrorCode;
		public StatModel mStatisticModel;
		public boolean noAlarm = false;
		public SparseArray<BitmapDrawable> mBitmapDrawables;
	}
	
	/**
	 * The order matters: caches, the handler and the receiver exist before lifecycle registration,
	 * so callbacks that arrive early find them. The timeout switch is checked and statistics hooks
	 * are injected last.
	 */
	public ImageMagicianImpl(Context context) {
		mMemoryCache = new ImageMemoryCache(context);

		// Memory cache events reach the event listeners through MemoryStateReporter.
		mMemoryCache.setStateListener(new MemoryStateReporter());
		
		mMainHandler = new Handler(Looper.getMainLooper(), new ImageDownloadListener());
		mImageFileCache = new ImageCache();
		mResponseReceiver = new ImageRequestReceiver();
		mRes = context.getResources();

        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor)Doraemon
                .getArtifact("LIFECYCLE");

        // Without the lifecycle monitor, mForegroundActivity is never set and the pause, resume
        // and destroy handling never runs.
        if (lifecycleMonitor != null) {
			lifecycleMonitor.registerActivityLifecycleCallbacks(this);
            lifecycleMonitor.registerAppStateListener(this);
        } else {
			DDStringBuilder log = DDStringBuilderProxy.getDDStringBuilder();
			log.append(TAG).append(" Warnning: lifecycleMonitor is null !!!");
			String errorLog = log.toString();
			DoraemonLog.outLogError(TAG, errorLog);
			// Fatal outside release mode. In release mode it is only logged, and construction
			// continues.
			if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()){
				throw new RuntimeException(errorLog);
			}
		}
        
        initSwitchers();
        // Created after lifecycle registration; onRequestFinsh checks it for null before use.
        mLastUpdateTime = new ConcurrentHashMap<String, Long>();

        injectCallback();
	}

	/**
	 * Class name followed directly by hashCode with no separator, for example
	 * "com.app.MainActivity" and 12345 give "com.app.MainActivity12345". The result keys
	 * mViewPool, mListPool and mContextUrlparser and serves as the activity's request group name.
	 */
	private String activity2String(Context context) {
		DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
		builder.append(context.getClass().getName());
		builder.append(context.hashCode());

		return builder.toString();
	}

	/**
	 * A new bind is allowed when its priority is at least the stored one for that slot, and a
	 * missing tag counts as 0. With a stored 5, a bind at 3 is refused and one at 5 passes; a null
	 * view is always refused.
	 */
	private boolean checkRequestCanBind(View view, int newRequestPriority, boolean isBackground) {
		if(view == null) {
			return false;
		}
		Integer priority = null;
		
		if(isBackground) {
			priority = (Integer)view.getTag(TAG_BACKGROUND_PRIORITY);
		} else {
			priority = (Integer)view.getTag(TAG_DRAWABLE_PRIORITY);
		}
		
		int destPriority = priority != null ? priority : 0;
		return newRequestPriority >= destPriority;
	}

	private void bindDrawable(Drawable newDrawable, View view, String urlKey, String tracekey, int displayMode) {
		// Priority 0 passes the opt-mode gate only when the stored priority is 0 or absent.
		bindDrawable(newDrawable, view, urlKey, tracekey, displayMode, 0);
	}

	private void bindBackground(Drawable newDrawable, View view, String urlKey, String tracekey, int displayMode) {
		bindBackground(newDrawable, view, urlKey, tracekey, displayMode, 0);
	}

	/**
	 * Takes the view off the waiting list for the request's cache key. Only when no view remains
	 * is the request canceled, the pool entry dropped, LoadThumb statistics canceled and the
	 * timeout trace ended, so a download shared with other views keeps running.
	 */
	private void cancelBindedRequest(final Request request, View view) {
		if (request == null || view == null || mDownloadingPool.isEmpty()) {
			return;
		}
		String cacheKey = request.getCacheKey();
		List<View> views = mDownloadingPool.get(cacheKey);

		if (views == null) {
			return;
		}
		views.remove(view);

		if (views.size() == 0) {
			mDownloadingPool.remove(cacheKey);
			request.cancel(true);
			FullFlowStatisticsManager.getInstance().cancel("LoadThumb", cacheKey);
			AbsTimeOutTrace traceTool = getTimeOutTrace();
			if (null != traceTool){
				traceTool.endTrace(request.getRequestUrl());
			}
		}
	}
	
	/**
	 * Dispatches on what the tag held. A MagicianDrawable is recycled, an opt-mode task map
	 * detaches the view from each task's request, and a bare Request is detached only when opt
	 * mode is off, because the opt check comes first.
	 */
	private void cancelBinded(Object binded, View view) {
		if(binded == null) {
			return;
		}
		
		if (binded instanceof MagicianDrawable) {
			((MagicianDrawable)binded).recycle();
		} else if (DoraemonSwitch.isImageRequestOptEnable()) {
			if (binded instanceof HashMap<?, ?>) {
				for(ImageRequestTask row :  ((HashMap<String, ImageRequestTask>)binded).values()) {
					if (row != null && row.mTaskRequest != null) {
						Request request = row.mTaskRequest;
						cancelBindedRequest(request, view);
					}
				}
			}
		} else if(binded instanceof Request) {
			cancelBindedRequest((Request)binded, view);
		}
	}
	
	/**
	 * 取消并删除优先级不高于priority的请求
	 */
	private void cancelAndDeleteByPriority(HashMap<String, ImageRequestTask> tasks, View view, int priority) {
		// Removes every task at or below the given priority and detaches the view from its
		// request. Binding at priority 2 drops tasks of priority 1 and 2 but keeps 3; tasks with
		// empty keys, no Request or no ImageDrawableRequest are left in place.
		if (tasks == null || tasks.isEmpty()) {
			return;
		}
		
		Iterator<Map.Entry<String, ImageRequestTask>> it = tasks.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ImageRequestTask> row = it.next();
			if (TextUtils.isEmpty(row.getKey())) {
				continue;
			}
			ImageRequestTask task = row.getValue();
			if (task != null && task.mTaskRequest != null) {
				if (task.mDrawableRequest != null && task.mDrawableRequest.getPriority() <= priority) {
					Request request = task.mTaskRequest;
					cancelBindedRequest(request, view);
					// 整条task被遮盖，删除
					it.remove();
				}
			}
		}
		return;
	}
	

	private String getNotifyUrl(Request request) {
		// The auth URL wins when present. Listeners and the GIF suffix check use this value, while
		// cache lookups use getCacheKey.
		return TextUtils.isEmpty(request.getNotifyAuthUrl()) ? request.getRequestUrl() : request.getNotifyAuthUrl();
	}
	
	/**
	 * Called for each view waiting on a successful download. The memory cache has already been
	 * filled with the result, so binding is a hireBitmap from the cache.
	 */
	private void bindViewByUrlKeyForSuccess(View view, DownloadResult result) {
		if (view == null || result == null) {
			return;
		}
		Context context = view.getContext();
		boolean canBind = true;
		// Views of a non-foreground Activity get a null image bound, which still clears their
		// request bookkeeping. Views whose context is not an Activity always bind.
		if ((context instanceof Activity) && context != mForegroundActivity) {
			// 非前台Activity时不帖图
			canBind = false;
		} 
		
		if (DoraemonSwitch.isImageRequestOptEnable()) {
			try {
				// Statistics errors are swallowed so they never stop a bind.
				trackSuccessOptEnable(view, result);
			} catch (Throwable t) {

			}
			int displayMode = 0;
			int priority = 0;
			boolean match = false;
			Object drawableTag = view.getTag(TAG_DRAWABLE_REQ_OBJ);
			// The task must exist under the result key and its own request must carry that key; a
			// view reused for another image fails this check.
			if ((drawableTag instanceof HashMap<?, ?>) 
					&& (((HashMap<String, ImageRequestTask>)drawableTag) != null)
					&& ((HashMap<String, ImageRequestTask>)drawableTag).containsKey(result.mUrlKey)) {
				HashMap<String, ImageRequestTask> tasks = (HashMap<String, ImageRequestTask>)drawableTag;
				ImageRequestTask task = tasks.get(result.mUrlKey);
				if (task != null) {
					match = task.mTaskRequest != null && TextUtils.equals(result.mUrlKey, task.mTaskRequest.getCacheKey());
					if (task.mDrawableRequest != null) {
						priority = task.mDrawableRequest.getPriority();
						displayMode = task.mDrawableRequest.getDisplayMode();

					}
				}
			}
			if (match) {
				if (canBind) {
					// Binds only when the cache holds the bitmap for this task's mode. If decoding
					// produced nothing for that mode, nothing is bound and the callback is not
					// notified.
					if (mMemoryCache.hasBitmap(result.mUrlKey, displayMode)) {
						BitmapDrawable drawable = mMemoryCache.hireBitmap(result.mUrlKey, displayMode);
						bindDrawable(drawable, view, result.mImageUrl, result.mUrlKey, displayMode, priority);
						notifyDrawableLoadCallbackSuccess(view, drawable);
					}
				} else {
					// A null drawable still goes through bindDrawable so the finished task is
					// removed and the tags updated, and the callback gets onSuccess(null).
					bindDrawable(null, view, result.mImageUrl, result.mUrlKey, displayMode, priority);
					notifyDrawableLoadCallbackSuccess(view, null);
				}
				return;
			} else {
				//检查BACKGROUND
				match = false;
				// The background branch runs whether or not a background task matches. When none
				// matches, displayMode and priority stay 0.
				drawableTag = view.getTag(TAG_BACKGROUND_REQ_OBJ);
				if ((drawableTag instanceof HashMap<?, ?>) 
						&& (((HashMap<String, ImageRequestTask>)drawableTag) != null)
						&& ((HashMap<String, ImageRequestTask>)drawableTag).containsKey(result.mUrlKey)) {
					HashMap<String, ImageRequestTask> tasks = (HashMap<String, ImageRequestTask>)drawableTag;
					ImageRequestTask task = tasks.get(result.mUrlKey);
					if (task != null) {
						match = task.mTaskRequest != null && TextUtils.equals(result.mUrlKey, task.mTaskRequest.getCacheKey());
						if (task.mDrawableRequest != null) {
							priority = task.mDrawableRequest.getPriority();
							displayMode = task.mDrawableRequest.getDisplayMode();
						}
					}
				}
				if (!match && DoraemonSwitch.isDebugLogEnable()) {
					DoraemonLog.outLogError(TAG, "invalid request and return");
				}
				if (canBind) {
					if (mMemoryCache.hasBitmap(result.mUrlKey, displayMode)) {
						BitmapDrawable drawable = mMemoryCache.hireBitmap(result.mUrlKey, displayMode);
						bindBackground(drawable, view, result.mImageUrl, result.mUrlKey, displayMode, priority);
						notifyDrawableLoadCallbackSuccess(view, drawable);
					}
				} else {
					bindBackground(null, view, result.mImageUrl, result.mUrlKey, displayMode, priority);
					notifyDrawableLoadCallbackSuccess(view, null);
				}
			}
		} else {
			try {
				trackSuccessOptNotEnable(view, result);
			} catch (Throwable t) {

			}
			// Non-opt mode tells foreground from background by key alone: a result key equal to
			// TAG_DRAWABLE_KEY binds the ImageView drawable, and any other key binds the
			// background with the background's display mode.
			if (!TextUtils.isEmpty(result.mUrlKey) && result.mUrlKey.equals(view.getTag(TAG_DRAWABLE_KEY))) {
				Integer mode = (Integer) view.getTag(TAG_DISPLAY_MODE_DWB);
				int displayMode = mode != null ? mode : 0;
				if (canBind) {
					if (mMemoryCache.hasBitmap(result.mUrlKey, displayMode)) {
						BitmapDrawable drawable = mMemoryCache.hireBitmap(result.mUrlKey, displayMode);
						bindDrawable(drawable, view, result.mImageUrl, result.mUrlKey, displayMode);
						notifyDrawableLoadCallbackSuccess(view, drawable);
					}
				} else {
					bindDrawable(null, view, result.mImageUrl, result.mUrlKey, displayMode);
					notifyDrawableLoadCallbackSuccess(view, null);
				}

			} else {
				Integer mode = (Integer) view.getTag(TAG_DISPLAY_MODE_BKG);
				int backDisplay = mode != null ? mode : 0;
				if (canBind) {
					if (mMemoryCache.hasBitmap(result.mUrlKey, backDisplay)) {
						BitmapDrawable drawable = mMemoryCache.hireBitmap(result.mUrlKey, backDisplay);
						bindBackground(drawable, view, result.mImageUrl, result.mUrlKey, backDisplay);
						notifyDrawableLoadCallbackSuccess(view, drawable);
					}
				} else {
					bindBackground(null, view, result.mImageUrl, result.mUrlKey, backDisplay);
					notifyDrawableLoadCallbackSuccess(view, null);
				}
			}
		}
	}
	
	/**
	 * 超长图裁剪为宽高比9:16
	 */
	private Drawable cutSrcDrawable(Drawable srcDrawable) {
		// Returns null for a null drawable or a recycled bitmap, and leaves non-bitmap drawables
		// unchanged. BitmapUtil.isSuperLongImage decides which images are cropped.
		if(srcDrawable == null) {
			return null;
		}

		Drawable destDrawable = srcDrawable;

		if (srcDrawable instanceof BitmapDrawable) {
			Bitmap srcBitmap = ((BitmapDrawable) srcDrawable).getBitmap();

			if(srcBitmap.isRecycled()) {
				return null;
			}

			if(BitmapUtil.isSuperLongImage(srcBitmap.getWidth(), srcBitmap.getHeight())) {
				int dw = srcBitmap.getWidth();
				// Keeps the top strip, full width and 16/9 of the width tall. A 900x5000 bitmap
				// becomes 900x1600 (900*16/9 in integer math).
				Bitmap cropedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, dw, dw*16/9);
				destDrawable = new BitmapDrawable(Doraemon.getContext().getResources(), cropedBitmap);
			}
		}

		return destDrawable;
	}

    //从第一个view绑定的任务tag中查找key对应的请求
    private Request getRequestFromView(List<View> views, String key) {
        // Only the first waiting view is inspected, first its background task map (428216581 is
        // TAG_BACKGROUND_REQ_OBJ), then its drawable task map. A null result makes the opt
        // setImage start a new request.
        Request request = null;
        if (views != null && !views.isEmpty() && !TextUtils.isEmpty(key)) {
            View view = views.get(0);
            if (view != null) {
                Object object = view.getTag(428216581);
                if (object instanceof HashMap<?, ?>) {
                    HashMap<String, ImageRequestTask> requestTasks =
                            (HashMap<String, ImageRequestTask>) object;
                    if (requestTasks != null && requestTasks.containsKey(key)) {
                        ImageRequestTask task = requestTasks.get(key);
                        request = task != null ? task.mTaskRequest : null;
                    }
                }

                //第一个tag里找不到时，再从另一个tag里找
                if (request == null) {
                    // 427951656 is TAG_DRAWABLE_REQ_OBJ.
                    object = view.getTag(427951656);
                    if (object instanceof HashMap<?, ?>) {
                        HashMap<String, ImageRequestTask> requestTasks =
                                (HashMap<String, ImageRequestTask>) object;
                        if (requestTasks != null && requestTasks.containsKey(key)) {
                            ImageRequestTask task = requestTasks.get(key);
                            request = task != null ? task.mTaskRequest : null;
                        }
                    }
                }
            }
        }

        return request;
    }


    private AbsTimeOutTrace getTimeOutTrace() {
        // The tracer may still be null after this; every caller checks.
        initTimeOutTraceIfNeeded();
        return mTimeOutTrace;
    }

    /**
     * Returns the shared THREAD artifact, configured each call for the "ImageMagicianImpl" group,
     * and used for file-cache writes and removals off the main thread.
     */
    private com.alibaba.doraemon.threadpool.Thread getToCacheThread() {
        com.alibaba.doraemon.threadpool.Thread thread =
                (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        //将线程放入一个新的线程组中
        thread.addThread2Group("ImageMagicianImpl");
        //将该线程组的从TheadPool中实际获取的最大线程个数设置为4
        thread.setGroupConcurrents(4);
        return thread;
    }


    private void initSwitchers() {
        // The switch is read only once switch values are available; otherwise the tracer is
        // created on first use.
        if (!DoraemonSwitch.isProviderEmpty()) {
            initTimeOutTraceIfNeeded();
        }
    }


    private void initTimeOutTraceIfNeeded() {
        // Once created the tracer is kept. While the switch is off it stays null and the switch is
        // read again on each later call.
        if (mTimeOutTrace == null) {
            mTimeOutTrace = DoraemonSwitch.isPicTimeOutTraceEnabled() ? new RealTimeOutTrace(this) : null;
        }
    }

    /**
     * Forwards request-layer events into the full-flow statistics, keyed by cache key and recorded
     * for both the LoadThumb and LoadOrigin biz types. Each event maps to a fixed step code
     * string, and segmented downloads get their own AllFilDownload flow.
     */
    private void injectCallback() {
        RequestEnv.inject(new IStatisticsCallback() {
            @Override
            public void onRequestDuplicate(String cacheKey) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey, "10",
                        "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onRequestTriggered(String cacheKey) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey, "11",
                        "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onRequestLaunch(String cacheKey) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey, "12",
                        "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onLwpDispatch(String cacheKey) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey, "13",
                        "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onRequestCacheHit(String cacheKey) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey,
                        "14", "LoadThumb", "LoadOrigin");

            }

            @Override
            public void onError(String cacheKey, String errorCode, String errorMessage) {
                FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(cacheKey, errorCode, errorMessage,
                        "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onDownloadSuccess(String cacheKey, long picSize) {
                // The byte size is stored on both biz types before step "16" starts, so the totals
                // are present when those flows end.
                FullFlowStatisticsManager.getInstance().getStatistics(
                        "LoadThumb", cacheKey)
                        .getFullFlowUnifyStatisticsModel().totalSize = (picSize);
                FullFlowStatisticsManager.getInstance().getStatistics(
                        "LoadOrigin", cacheKey)
                        .getFullFlowUnifyStatisticsModel().totalSize = (picSize);
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey,
                        "16", "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onDownloadStart(String cacheKey) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey, "15",
                        "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onRequestTriggeredRun(String cacheKey) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey, "18",
                        "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onRequestWait(String cacheKey) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey, "3",
                        "LoadThumb", "LoadOrigin");
            }

            @Override
            public void onDownloadFirstSegment(String cacheKey, String subType) {
                // The first segment starts the AllFilDownload flow, and the later segment
                // callbacks look it up with getStatistics.
                UnifyStatisticsModel statisticsModel =
                        FullFlowStatisticsManager.getInstance()
                                .start("AllFilDownload",
                                        cacheKey).getFullFlowUnifyStatisticsModel();
                if (statisticsModel != null) {
                    statisticsModel.subType = subType;
                    statisticsModel.version = "1.0";
                }
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(cacheKey,
                        "1", "AllFilDownload");
            }

            @Override
            public void onDownloadLastSegment(String cacheKey, String subType) {
                UnifyStatisticsModel statisticsModel =
                        FullFlowStatisticsManager.getInstance()
                                .getStatistics("AllFilDownload",
                                        cacheKey).getFullFlowUnifyStatisticsModel();
                if (statisticsModel != null) {
                    statisticsModel.subType = subType;
                }
                // The last segment closes the AllFilDownload flow.
                FullFlowStatisticsManager.getInstance().endForMultiBizTypes(cacheKey,
                        "AllFilDownload");
            }

            @Override
            public void onDownloadSegmentError(String cacheKey, String subType, int errorCode) {
                UnifyStatisticsModel statisticsModel =
                        FullFlowStatisticsManager.getInstance()
                                .getStatistics("AllFilDownload",
                                        cacheKey).getFullFlowUnifyStatisticsModel();
                if (statisticsModel != null) {
                    statisticsModel.subType = subType;
                }
                FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(cacheKey,
                        String.valueOf(errorCode), "", "AllFilDownload");
            }

            @Override
            public void onCrc64Check(long codeType, boolean success) {
                CrcStatistics.commit(codeType, success);
            }
        });
        RequestEnv.inject(new RequestSwitcher() {
            @Override
            public boolean isIgnoreHttpErrorRetryWhenCancelFeatureOpen() {
                return DoraemonSwitch.ignoreHttpErrorRetryWhenCancel();
            }

            @Override
            public boolean isImageCacheClient(CacheClient cacheClient) {
                // Only ImageCache instances, such as mImageFileCache, count as the image cache
                // client.
                return cacheClient instanceof ImageCache;
            }
        });
    }

    private boolean isFromLevel2Memory(Response response) {
        boolean isFromLevel2Memory = false;
        if (response != null) {
            // Only the exact header value "level2_memory" counts; the caller then skips copying
            // the body into the bytes cache.
            String deliveryForm = response.getResponseHeader("delivery_from");
            if (!TextUtils.isEmpty(deliveryForm)
                    && "level2_memory".equals(deliveryForm)) {
                isFromLevel2Memory = true;
            }
        }
        return isFromLevel2Memory;
    }

    private String listView2String(AbsListView listView) {
        // Only the hashCode identifies a list, so it is stable while the list object lives.
        return String.valueOf(listView.hashCode());
    }

	private void notifyDrawableBind(final View view, final String url) {
		// Looks up TAG_DRAWABLE_BIND_LISTENER by its raw value and calls it synchronously.
		if (view != null && view.getTag(538313480) instanceof DrawableBindListener) {
			((DrawableBindListener) view.getTag(538313480)).onDrawableBind(view, url);
		}
		// Event listeners get code 8 on the UI thread, iterating a copy of the list.
		CallbackUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ArrayList<ImageEventListener> eventListeners = new ArrayList<ImageEventListener>(
						mEventListeners);
				for (ImageEventListener imageEventListener : eventListeners) {
					if (imageEventListener == null) {
						continue;
					}
					imageEventListener.onImageProcessListener(
							8,
							view, url, 0L);
				}
			}

		});
	}

	private void notifyDrawableLoadCallbackError(List<View> viewList, int code, String msg) {
        if (viewList != null && viewList.size() > 0) {
            for (View view : viewList) {
                if (view == null) {
                    continue;
                }
                // Only views that implement ImageLoadCallable carry a callback; others are
                // skipped. The code is passed as a string, so -2 arrives as "-2".
                if (view instanceof ImageLoadCallable) {
                    DrawableLoadCallback drawableLoadCallback = ((ImageLoadCallable) view).getDrawableLoadCallback();
                    if (drawableLoadCallback != null) {
                        drawableLoadCallback.onException(String.valueOf(code), msg);
                    }
                }
            }
        }
    }

    private void notifyDrawableLoadCallbackSuccess(View view, Drawable drawable) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageLoadCallable) {
            DrawableLoadCallback drawableLoadCallback = ((ImageLoadCallable) view).getDrawableLoadCallback();
            if (drawableLoadCallback != null) {
                drawableLoadCallback.onSuccess(drawable);
            }
        }
    }

    /**
     * On the UI thread, every listener gets one onError per view, or a single call with a null
     * view when the list is empty. Two listeners and three views make six calls; the views' own
     * callbacks are notified afterwards.
     */
    private void notifyError(final int code, final String msg, final String url, final List<View> viewList) {
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEventListeners.size() > 0) {
                    ArrayList<ImageEventListener> eventListeners = new ArrayList<ImageEventListener>(
                            mEventListeners.size());
                    eventListeners.addAll(mEventListeners);
                    for (ImageEventListener eventListener : eventListeners) {
                        if (eventListener != null) {
                            if (viewList != null && viewList.size() > 0) {
                                for (View view : viewList) {
                                    eventListener.onError(code, msg, url, view);
                                }
                            } else {
                                eventListener.onError(code, msg, url, null);
                            }
                        }
                    }
                    eventListeners.clear();
                }
                notifyDrawableLoadCallbackError(viewList, code, msg);
            }
        });
    }

    private void notifyRequestProgress(Request request, int progress) {
        String url = getNotifyUrl(request);
        String urlKey = request.getCacheKey();
        // Views are looked up at call time, so views removed from the pool in the meantime are not
        // notified.
        List<View> viewList = mDownloadingPool.get(urlKey);
        if (mEventListeners.size() > 0) {
            ArrayList<ImageEventListener> eventListeners = new ArrayList<ImageEventListener>(mEventListeners.size());
            eventListeners.addAll(mEventListeners);
            for (ImageEventListener eventListener : eventListeners) {
                if (eventListener != null) {
                    if (viewList != null && viewList.size() > 0) {
                        for (View view : viewList) {
                            eventListener.onDownloadProgressListener(view, progress, url);
                        }
                    } else {
                        eventListener.onDownloadProgressListener(null, progress, url);
                    }
                }
            }
            eventListeners.clear();
        }
    }

    /**
     * Sends one onImageProcessListener per waiting view and listener. When no view waits, nothing
     * is sent.
     */
    private void notifyRequestState(Request request, int code, int curSize) {
        String url = getNotifyUrl(request);
        String urlKey = request.getCacheKey();

        List<View> views = mDownloadingPool.get(urlKey);
        if (views == null || views.size() <= 0) {
            return;
        }
        for (View view : views) {
            if (mEventListeners.size() > 0) {
                ArrayList<ImageEventListener> eventListeners = new ArrayList<ImageEventListener>(mEventListeners.size());
                eventListeners.addAll(mEventListeners);
                for (ImageEventListener eventListener : eventListeners) {
                    if (eventListener != null) {
                        eventListener.onImageProcessListener(code, view, url, curSize);
                    }
                }
                eventListeners.clear();
            }
        }
    }

    /**
     * Clears the tags tying a view to a failed key so a later setImage with that key does not
     * mistake it for the pending image. A view that has moved on to another key is left alone.
     */
    private void resetViewByUrlKeyForFail(View view, DownloadResult result) {
        if (view != null && result != null && !TextUtils.isEmpty(result.mUrlKey)) {
            String urlKey = result.mUrlKey;

            if (DoraemonSwitch.isImageRequestOptEnable()) {
                try {
                    trackFailOptEnable(view, result);
                } catch (Throwable e) {
                }
                HashMap<String, ImageRequestTask> requestTasks;
                // If the view has no drawable task map, the method returns here before looking at
                // the background map.
                Object gallery_tag = view.getTag(427951656);
                if (gallery_tag instanceof HashMap<?, ?>) {
                    requestTasks = (HashMap<String, ImageRequestTask>) gallery_tag;
                } else {
                    return;
                }

                //通过比对taskRequest的cacheKey来判断任务是否对应当前key
                boolean succ = false;
                if (requestTasks != null && requestTasks.containsKey(urlKey)) {
                    ImageRequestTask task = requestTasks.get(urlKey);
                    if (task != null) {
                        Request taskRequest = task.mTaskRequest;
                        if (taskRequest != null) {
                            if (TextUtils.equals(urlKey, taskRequest.getCacheKey())) {
                                succ = true;
                            }
                        }
                    }
                }

                // The entire map tag is dropped once its last task goes, matching what
                // bindDrawable does after a success.
                if (succ) {
                    requestTasks.remove(urlKey);

                    if (requestTasks.isEmpty()) {
                        view.setTag(427951656, null);
                    }

                    view.setTag(425070865, null);
                    view.setTag(538247943, null);
                } else { // 第一个tag中不存在，尝试从另一个tag中查询
                    Object holder_tag = view.getTag(428216581);
                    if (holder_tag instanceof HashMap<?, ?>) {
                        requestTasks = (HashMap<String, ImageRequestTask>) holder_tag;
                    } else {
                        return;
                    }

                    if (requestTasks != null && requestTasks.containsKey(urlKey)) {
                        ImageRequestTask task = requestTasks.get(urlKey);
                        if (task != null) {
                            Request taskRequest = task.mTaskRequest;
                            if (taskRequest != null) {
                                if (TextUtils.equals(urlKey, taskRequest.getCacheKey())) {
                                    succ = true;
                                }
                            }
                        }
                    }

                    if (succ) {
                        requestTasks.remove(urlKey);

                        if (requestTasks.isEmpty()) {
                            view.setTag(428216581, null);

                        }
                        view.setTag(538052376, null);

                        view.setTag(538247943, null);
                    }
                }
            } else {
                try {
                    trackFailOptNotEnable(view, result);
                } catch (Throwable e) {
                }
                // Non-opt mode: a key equal to TAG_DRAWABLE_KEY clears the foreground key, request
                // and mode; any other key clears the background key and request.
                Object urlKeyObj = view.getTag(425070865);
                String imageUrlKey = null;
                if (urlKeyObj instanceof String) {
                    imageUrlKey = (String) urlKeyObj;
                }
                //urlKey相同
                if (!TextUtils.isEmpty(imageUrlKey) && urlKey.equals(imageUrlKey)) {
                    view.setTag(425070865, null);
                    view.setTag(427951654, null);
                    view.setTag(538247943, null);
                } else {
                    view.setTag(538052376, null);
                    view.setTag(428216580, null);

                    view.setTag(538247943, null);

                }

            }
        }
    }

    /**
     * Recycles bound drawables, detaches the view from pending requests, empties background and
     * image, and nulls every tag. Because the captured-original flags are cleared too, the next
     * setImage re-captures whatever the view shows then, which is null here.
     */
    private void resetViewForGone(View view) {
        if (view != null) {
            boolean imageRequestOptEnable = DoraemonSwitch.isImageRequestOptEnable();
            cancelBinded(view.getTag(428216579), view);

            if (imageRequestOptEnable) {
                // Which request tag is read depends on the opt switch at the time of the reset.
                cancelBinded(view.getTag(428216581), view);
            } else {
                cancelBinded(view.getTag(428216580), view);
            }

            setBackgroundDrawable(view, null);

            if (view instanceof ImageView) {
                cancelBinded(view.getTag(427951653), view);
                if (imageRequestOptEnable) {
                    cancelBinded(view.getTag(427951656), view);
                } else {
                    cancelBinded(view.getTag(427951654), view);
                }

                // The ImageView is emptied rather than set back to TAG_DRAWABLE_PRIMITIVE.
                setImageDrawable(null, (ImageView) view, null);
            }

            //解除view与请求相关的所有tag绑定
            view.setTag(428216579, null);
            view.setTag(427951653, null);
            view.setTag(428216581, null);
            view.setTag(427951656, null);
            view.setTag(428216580, null);
            view.setTag(427951654, null);
            view.setTag(425070865, null);
            view.setTag(538052376, null);
            view.setTag(538247943, null);
            view.setTag(538247942, null);
            view.setTag(538247944, null);
            view.setTag(538247940, null);
            view.setTag(537920277, null);
            view.setTag(538183191, null);
            view.setTag(425071122, null);

            view.setTag(427951655, null);
            view.setTag(537920279, null);
        }
    }

    private void setBackgroundDrawable(View view, Drawable background) {
        if (view != null) {
            // View.setBackground, the reason for the class's NewApi suppression.
            view.setBackground(background);
        }
    }

    /**
     * 设置图片的实现方法：必须被运行在UI Thread中，否则抛出异常
     * 
     * @param view
     *            实例View
     * @param url
     *            需要设置的URL地址
     * @param isBackground
     *            是否设置View的背景色
     * @param listView
     *            实例ListView（若其为View的上层ListView）
     * @param sizeMode
     *            图片压缩尺寸模式
     * @param reset
     *            是否需要重置View的图像
     * @param readCacheOnly
     *            是否只加载本地缓存
     * @param hugeDownload
     *            是否为大数据量下载
     * @param showAnim
     *            是否显示动画
     * @param requestParams
     *            请求参数列表
     * @param requestHeaders
     *            请求头列表
     * @param syncDecodeImage
     *            是否同步解码内存中的图片数据
     */
    private void setImage(View view, String url, boolean isBackground, AbsListView listView, int sizeMode, boolean reset,
            boolean readCacheOnly, boolean hugeDownload, boolean showAnim, Map<String, String> requestParams,
            Map<String, String> requestHeaders, boolean syncDecodeImage) {
        // Non-opt loading path: each slot waits on one Request in TAG_BACKGROUND_REQ or
        // TAG_DRAWABLE_REQ. The steps run in order and each can return early: null URL unbinds,
        // same key and mode keeps the binding, a memory hit binds at once, small cached bytes may
        // decode synchronously, and otherwise the view joins or starts a download.
        if (null == view) {
            DoraemonLog.i("ImageMagicianImpl", "setImageDrawable has null param: " + url);
            return;
        }
        // The model is created before the thread check and the activity checks, so it exists even
        // when the call returns early.
        StatModel model = StatModelHelper.createStatisticModel(view, url, sizeMode);
        if (model != null && requestParams != null) {
            if (!TextUtils.isEmpty(requestParams.get("type_image_biz"))) {
                model.tag = requestParams.get("type_image_biz");
            }
        }

        // Every view tag and pool touched below belongs to the main thread.
        CommonUtils.throwExceptionNotMainThread();

        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed activity gets nothing: the view's tags and images stay as
            // they were.
            if (!CommonUtils.isActivityActive(activity)) {
                DoraemonLog.outLogError("ImageMagicianImpl", "View Context" + activity.getClass().getName() + " is destroyed or finished !!!");
                if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                    Log.e("ImageMagicianImpl", "View Context" + activity.getClass().getName() + " is destroyed or finished !!!");
                }

                return;
            }
        } else {
            // Non-Activity contexts are allowed. They are logged, and in debug mode a toast is
            // shown.
            DoraemonLog.outLogError("ImageMagicianImpl", "context is not Activity view=" + view.getClass().getName());

            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                builder.append(context.getClass().getName()).append(" Context is not Activity");

                Toast.makeText(context, builder.toString(), Toast.LENGTH_LONG).show();
            }
        }

        if (isBackground) {
            // The original background is captured only the first time, so later calls keep the
            // true placeholder instead of an image bound earlier.
            if (null == view.getTag(537920277)) {
                view.setTag(537920277, Boolean.TRUE);
                view.setTag(538247940, view.getBackground());
            }

            // 记录最近的是否显示动画值
            view.setTag(537920278, showAnim);
        } else {
            if (null == view.getTag(538183191)) {
                view.setTag(538183191, Boolean.TRUE);
                // The foreground path casts to ImageView, so a plain View there throws
                // ClassCastException.
                view.setTag(538247944, ((ImageView) view).getDrawable());
            }

            // 记录最近的是否显示动画值
            view.setTag(538183192, showAnim);
        }

        boolean debugLogEnable = DoraemonSwitch.isDebugLogEnable();

        if (null == url) {
            if (debugLogEnable) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("unbind view"));
            }
            // A null URL releases the slot and restores the captured original image.
            unbindImage(view, isBackground);
            return;
        }
        // 检验图片new逻辑
        String key = url2Key(view, url);
        // An empty key, when the parser returns nothing, stops the call silently.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        AbsTimeOutTrace timeOutTrace = getTimeOutTrace();
        if (!TextUtils.isEmpty(url) && null != timeOutTrace) {
            // The timeout trace starts here and is ended by the bind or untraced on unbind.
            timeOutTrace.startTrace(key, view);
        }

        Object obj = null;
        Object objReq = null;
        String latedKey = null;
        int oldSizeMode = 0;
        if (isBackground) {
            obj = view.getTag(428216579);
            objReq = view.getTag(428216580);
            latedKey = (String) view.getTag(538052376);
            Integer oSizeMode = (Integer) view.getTag(538247942);
            if (oSizeMode != null) {
                oldSizeMode = oSizeMode;
            }
        } else {
            obj = view.getTag(427951653);
            objReq = view.getTag(427951654);
            latedKey = (String) view.getTag(425070865);
            Integer oSizeMode = (Integer) view.getTag(538247943);
            if (oSizeMode != null) {
                oldSizeMode = oSizeMode;
            }
        }
        // The same key and mode with a bound MagicianDrawable or a pending Request needs no new
        // work. If the view shows something else, for example a recycled list row, the stored
        // MagicianDrawable is put back and its animation restarted.
        if (key != null && key.equals(latedKey) && sizeMode == oldSizeMode) {
            if (debugLogEnable) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("same url key"));
            }
            
            boolean isDoraemonDrawable = obj instanceof MagicianDrawable ? true : false;
            if (isDoraemonDrawable || objReq instanceof Request) {
                if (debugLogEnable) {
                    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("same url key exist"));
                }

                if (isDoraemonDrawable) {
                    Drawable current = null;
                    // Compared by identity with what the view currently shows.
                    if (obj != (isBackground ? view.getBackground() : ((ImageView) view).getDrawable())) {
                        if (debugLogEnable) {
                            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("same url key update"));
                        }

                        if (isBackground) {
                            setBackgroundDrawable(view, (MagicianDrawable) obj);
                        } else {
                            setImageDrawable(key, url, (ImageView) view, (MagicianDrawable)obj);
                        }
                        // 通知图片并设置
                        notifyDrawableBind(view, url);
                        
                        current = ((MagicianDrawable) obj).getCurrent();
                        if (current instanceof Animatable) {
                            ((Animatable) current).start();
                        }
                    } else if (null != timeOutTrace) {
                        timeOutTrace.endTrace(key);
                    }
                }

                return;
            }
        }
        
        // 建立parent state监听机制
        setParentStateListener(view, listView);
        
        // 读取mem cache
        BitmapDrawable draw = mMemoryCache.hireBitmap(key, sizeMode);
        if (null != draw) {
            FullFlowStatisticsManager
                    .getInstance()
                    .getStatistics("LoadThumb", url)
                    .getFullFlowUnifyStatisticsModel().dimenRes1 = "mem-cache";
            FullFlowStatisticsManager
                    .getInstance()
                    .getStatistics("LoadOrigin", url)
                    .getFullFlowUnifyStatisticsModel().dimenRes1 = "mem-cache";
            FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "2",
                    "LoadThumb", "LoadOrigin");
            if (isBackground) {
                bindBackground(draw, view, url, key, sizeMode);
            } else {
                bindDrawable(draw, view, url, key, sizeMode);
            }

            if (debugLogEnable) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("bind img from mem"));
            }
            if (model != null) {
                model.hitFrom = 1;
                model.endTimeStamp = System.currentTimeMillis();
                DoraemonTrack.onSuccess(model);
            }
            return;
        }
        
        // 当前采用同步方式decode图片
        boolean syncDecode = false;
        
        // Always set by setParentStateListener just above: either an AbsListView or a Context.
        Object tempObj = view.getTag(425071122);
        if (tempObj instanceof AbsListView) {
            AbsListView absListView = (AbsListView) tempObj;
            syncDecode = mSyncDecodeListViews.contains(listView2String(absListView));
        }

        // Synchronous decode needs the switch or sync list plus cached bytes, and the buffer must
        // be at most 10240 bytes. An 8 KB image decodes inline while a 20 KB one goes on to the
        // download path.
        if ((syncDecodeImage || syncDecode) && mMemoryCache.hasBitmapBytes(key)) {
            FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "2",
                    "LoadThumb", "LoadOrigin");
            ImageInputStreamImpl decodeInputStream = null;
            if (mAppImageDecoder != null) {
                if (model != null) {
                    model.startDecodeTimeStamp = System.currentTimeMillis();
                }
                // 从MemoryCache中取出原始byte数据，然后同步方式Decode
                ImageMemoryCache.ImageBytes byteBuffer = mMemoryCache.getBitmapBytes(key);
                if (byteBuffer != null && !byteBuffer.mByteBuffer.isClosed()
                        && byteBuffer.mByteBuffer.size() <= 10240) {
                    try {
                        // Decodes from a new pooled buffer filled from the cached one, and that
                        // stream is closed in finally.
                        decodeInputStream = new ImageInputStreamImpl(PoolFactory.getInstance()
                                .getPooledByteBufferFactory()
                                .newByteBuffer(new PooledByteBufferInputStream(byteBuffer.mByteBuffer)));

                        draw = mAppImageDecoder.decode(decodeInputStream, url, sizeMode);
                        // The decoded drawable is put into the cache and taken back through
                        // hireBitmap, so it is obtained the same way as a memory hit; if another
                        // path cached the bitmap first, this one is not bound.
                        if (draw != null && !mMemoryCache.hasBitmap(key, sizeMode)) {
                            mMemoryCache.remandBitmap(key, sizeMode, draw);
                            draw = mMemoryCache.hireBitmap(key, sizeMode);
                            if (null != draw) {
                                if (isBackground) {
                                    bindBackground(draw, view, url, key, sizeMode);
                                } else {
                                    bindDrawable(draw, view, url, key, sizeMode);
                                }

                                if (debugLogEnable) {
                                    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("bind img from mem bp cache"));
                                }
                                
                                if (model != null) {
                                    model.endDecodeTimeStamp = System.currentTimeMillis();
                                    model.hitFrom = 2;
                                    DoraemonTrack.onSuccess(model);
                                }
                                return;
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.OOM, "LoadOrigin",
                                "LoadThumb");
                        if (model != null) {
                            model.errorCode = StepNames.CustomError.OOM.getErrorCode();
                            model.errorMsg = StepNames.CustomError.OOM.getErrorMsg();
                            DoraemonTrack.onError(model);
                        }

                        notifyError(-1, "Decode OutOfMemoryError\t url: " + url
                                + "\t displayMode: " + sizeMode + "\n in Activity: " + view.getContext(), url,
                                mDownloadingPool.get(key));

                        // OOM is reported to statistics, the model and listeners, then rethrown to
                        // the caller.
                        throw e;
                    } catch (IOException e) {
                        // PASS
                        // 此时Bitmap为空，向下流转即可
                        DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                        builder.append("Decode IOException\t url: ").append(url).append("\t displayMode: ").append(sizeMode)
                                .append("\n in Activity: ").append(view.getContext()).append(url)
                                .append(mDownloadingPool.get(key));

                        notifyError(-9, builder.toString(), url, mDownloadingPool.get(key));
                        
                        FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.IO_EXCEPTION, "LoadOrigin",
                                "LoadThumb");
                        e.printStackTrace();
                    } finally {
                        if (decodeInputStream != null) {
                            try {
                                decodeInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {

                FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.APP_DECODE_IS_NULL, "LoadOrigin",
                        "LoadThumb");
                if (model != null) {
                    model.errorCode = StepNames.CustomError.APP_DECODE_IS_NULL.getErrorCode();
                    model.errorMsg = StepNames.CustomError.APP_DECODE_IS_NULL.getErrorMsg();
                    DoraemonTrack.onError(model);
                }
                // Reached only when sync decode was wanted and the decoder is null.
                throw new RuntimeException("image decoder is null");
            }
        }
        
        // 加入pending request
        List<View> tempViewList = mDownloadingPool.get(key);
        Request request = null;
        
        if (null == tempViewList) {
            request = mPreDownloadingRequests.remove(key);
            
            tempViewList = new CopyOnWriteArrayList<View>();
            mDownloadingPool.put(key, tempViewList);
        }
        else {
            request = (Request) tempViewList.get(0).getTag(428216580);
            if (null==request || !key.equals(request.getCacheKey())) {
                request = (Request) tempViewList.get(0).getTag(427951654);
                if (null==request || !key.equals(request.getCacheKey())) {
                    request = null;
                }
            }
        }
        
        // 避免重复加入同一个View
        if (!tempViewList.contains(view)) {
            tempViewList.add(view);
        }
        // 记录View对应的统计模型
        view.setTag(806946857, model);
        
        // An existing request is reused unless it only reads the cache while this caller wants the
        // network. Network request with any caller, or cache-only with a cache-only caller, means
        // reuse; cache-only with a network caller starts a new request.
        if (null!=request && (!request.isReadCacheOnly() || readCacheOnly)) {
            // The group name comes from the parent: the activity key for a Context, the list key
            // for a list view. Groups are paused, resumed and canceled together.
            if (tempObj instanceof Context) {
                request.addReqest2Group(activity2String((Context) tempObj));
            }
            else {
                request.addReqest2Group(listView2String((AbsListView) tempObj));
            }

            FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "6",
                    "LoadThumb", "LoadOrigin");
            if (debugLogEnable) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("rq img resume"));
            }
        }
        else {
            // The request artifact is chosen from the params; without one the view stays in the
            // pool with no request.
            String requestKey = RequestUtils.getReqArtifactName(requestParams);
            request = RequestUtils.getRequest(requestKey);
            if (null == request) {
                FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.REQUEST_IS_NULL, "LoadOrigin",
                        "LoadThumb");
                if (model != null) {
                    model.errorCode = StepNames.CustomError.REQUEST_IS_NULL.getErrorCode();
                    model.errorMsg = StepNames.CustomError.REQUEST_IS_NULL.getErrorMsg();
                    DoraemonTrack.onError(model);
                }
                return;
            }
            List<Integer> sizeModeList = new ArrayList<Integer>();
            sizeModeList.add(sizeMode);
            // Starts with a one-item mode list, low priority, this view's activity as perf tag,
            // and both caches attached.
            request.setCacheKey(key).setTag(538182405, sizeModeList).setCacheClient(mImageFileCache)
                    .setRequestUrl(url).setPriority(Priority.LOW).setReadCacheOnly(readCacheOnly).setPerfTag(view.getContext().getClass().getSimpleName())
                    .setResponseReceiver(mResponseReceiver).setMemoryCacheClient(mMemoryCache);
            
            if (null != requestParams) {
                request.setRequestParams(requestParams);
            }
            
            if (null != requestHeaders) {
                request.setRequestHeaders(requestHeaders);
            }
            
            if (hugeDownload) {
                request.markHugeDownload();
            }
            
            if (tempObj instanceof Context) {
                request.addReqest2Group(activity2String((Context) tempObj));
            }
            else {
                request.addReqest2Group(listView2String((AbsListView) tempObj));
            }

            FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "5",
                    "LoadThumb", "LoadOrigin");

            if (null!=model) {
                // The request gets a clone, so its timings do not change the view's model.
                request.setTag(806946857, model.clone());
            }
            request.start();
            
            if(debugLogEnable) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("rq img start"));
            }
        }

        @SuppressWarnings("unchecked")
        List<Integer> sizeList = (List<Integer>) request.getTag(538182405);
        // An adopted predownload request has no mode list yet, so one is created here.
        if (null == sizeList) {
            sizeList = new ArrayList<Integer>();
            request.setTag(538182405, sizeList);
        }
        
        // Each mode is added once, under the list's own lock.
        synchronized (sizeList) {
            if (!sizeList.contains(sizeMode)) {
                sizeList.add(sizeMode);
            }
        }
        
        if (isBackground) {
            // reset drops the bound image and shows the original background while the download
            // runs.
            if (reset) {
                cancelBinded(view.getTag(428216579), view);
                view.setTag(428216579, null);// clear
                setBackgroundDrawable(view, (Drawable) view.getTag(538247940));
            }
            
            // Detaches the view from the request it waited on before, then records the new key,
            // request and mode.
            cancelBinded(view.getTag(428216580), view);
            view.setTag(538052376, key);
            view.setTag(428216580, request);
            view.setTag(538247942, sizeMode);
        } else {
            if (reset) {
                cancelBinded(view.getTag(427951653), view);
                view.setTag(427951653, null);// clear
                if (view instanceof ImageView) {
                    setImageDrawable(key, (ImageView) view, (Drawable) view.getTag(538247944));
                }
            }
            
            cancelBinded(view.getTag(427951654), view);
            view.setTag(425070865, key);
            view.setTag(427951654, request);
            view.setTag(538247943, sizeMode);
        }
        
        if (debugLogEnable) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("rq img bind tag ", url));
        }
    }
    
    /**
     * 判断包含关系，并建立监听机制
     * 
     * @param view
     * @param listView
     */
    private void setParentStateListener(View view, AbsListView listView) {
        // The first call records the parent and adds the view to mViewPool under its activity key;
        // later calls keep that first parent even if another list view is passed. The scroll hook
        // is skipped when the request-queue-opt switch is on.
        Object objParent = listView;
        Context context = view.getContext();
        Object parent = view.getTag(425071122);// 判断是否已经设定过
        if (null == parent) {
            // 记录ContainerId
            objParent = listView != null ? listView : context;
            view.setTag(425071122, objParent);
            
            // 关联"父"类与"子"类view关系
            String key = activity2String(context);
            List<View> viewList = mViewPool.get(key);
            if (null == viewList) {
                viewList = new ArrayList<View>();
                mViewPool.put(key, viewList);
            }
            viewList.add(view);
            
            // 修改parent内容
            parent = objParent;
        }
        
        if (!DoraemonSwitch.isRequestQueueOptEnable() && parent instanceof AbsListView) {

            AbsListView absListView = (AbsListView) parent;
            // Hooks a given list at most once, checked by listener class, and records its key in
            // mListPool so the activity's lifecycle reaches that group.
            if (!ScrollListenerHooker.examHookedbyClass(absListView, ListStateListener.class)) {
                // 设置滚动监听器
                ScrollListenerHooker.hookScrollListener((AbsListView) parent, new ListStateListener());
                
                // 关联"父"类与"子"类ListView关系
                String key = activity2String(context);
                List<String> listViewList = mListPool.get(key);
                if (null == listViewList) {
                    listViewList = new ArrayList<String>();
                    mListPool.put(key, listViewList);
                }
                String listViewKey = listView2String(absListView);
                if (!listViewList.contains(listViewKey)) {
                    listViewList.add(listViewKey);
                }
            }
            
        }
    }
	
	@Override
	public void cancelPreDownloadImage(String url, boolean clearCache) {
		// clearCache is passed through as the immediate flag of cancel.
		cancelPreDownloadImage(null, url, clearCache);
	}

	@Override
	public boolean clearDiskCache() {
		return ((Cache) Doraemon.getArtifact("IMAGECACHE")).clear();
	}

	@Override
	public void clearMemoryCache(long targetSize) {
		CommonUtils.throwExceptionNotMainThread();
		
		// Reduces the memory cache toward the target byte size; the float overload instead takes a
		// share to keep.
		mMemoryCache.forceGC(targetSize);
	}

	@Override
	public void cloneBitmpaInCache(String oldUrl, String newUrl) {
		cloneBitmpaInCache(oldUrl, null, newUrl, null);
	}
	
	@Override
	public ImageMemoryStatus dumpImageMemory() {
		// Adds the views and activity keys using each bitmap to the memory dump. Entries are
		// matched by key followed by display mode, for example key "k" with mode 2 gives "k2".
		ImageMemoryStatus memoryStatus = mMemoryCache.dumpMemoryInfo();
		HashMap<String, ImageMemoryStatus.BitmapStatus> memoryMap = new HashMap<String, ImageMemoryStatus.BitmapStatus>();
		for(ImageMemoryStatus.BitmapStatus bitmapStatus : memoryStatus.mBitmapStatus) {
			memoryMap.put(bitmapStatus.mUrl + bitmapStatus.mDisplayMode, bitmapStatus);
		}
		
		for(Map.Entry<String, List<View>> entry : mViewPool.entrySet()) {
			List<View> views = entry.getValue();
			String activityKey = entry.getKey();
			for(View view : views) {
				// 538052376 is TAG_BACKGROUND_KEY and 538247942 its display mode; a missing mode
				// counts as 0.
				String magicianTagUrl = (String) view.getTag(538052376);
				Integer magicianTagMode = (Integer) view.getTag(538247942);
				if(magicianTagMode == null) {
					magicianTagMode = 0;
				}
				if(magicianTagUrl != null) {
					ImageMemoryStatus.BitmapStatus bitmapStatus = memoryMap.get(magicianTagUrl + magicianTagMode.intValue());
					if(bitmapStatus != null) {
						if(bitmapStatus.mViews == null) {
							bitmapStatus.mViews = new ArrayList<View>();
						}
						bitmapStatus.mViews.add(view);
						if(bitmapStatus.mActivitys == null) {
							bitmapStatus.mActivitys = new ArrayList<String>();
						}
						if(!bitmapStatus.mActivitys.contains(activityKey)) {
							bitmapStatus.mActivitys.add(activityKey);
						}
					}
				}
				
				// Foreground key and mode, matched the same way, so a view can be listed under two
				// bitmaps.
				String targetUrl = (String) view.getTag(425070865);
				Integer targetMode = (Integer) view.getTag(538247943);
				if(targetMode == null) {
					targetMode = 0;
				}
				if(targetUrl != null) {
					ImageMemoryStatus.BitmapStatus bitmapStatus = memoryMap.get(targetUrl + targetMode.intValue());
					if(bitmapStatus != null) {
						if(bitmapStatus.mViews == null) {
							bitmapStatus.mViews = new ArrayList<View>();
						}
						bitmapStatus.mViews.add(view);
						if(bitmapStatus.mActivitys == null) {
							bitmapStatus.mActivitys = new ArrayList<String>();
						}
						if(!bitmapStatus.mActivitys.contains(activityKey)) {
							bitmapStatus.mActivitys.add(activityKey);
						}
					}
				}
			}
		}
		
		return memoryStatus;
	}
	
	@Override
	public void fillImage2Cache(Bitmap bitmp, byte[] byteArray, String url) {
		fillImage2Cache(bitmp, byteArray, url, 0);
	}

	@Override
	public void fillImage2CacheInMainThread(Bitmap bitmap, byte[] byteArray, 
			String url) {
		fillImage2CacheInMainThread(null, bitmap, byteArray, url);
	}
	
	@Override
	public void fillImage2MemoryCache(Bitmap bitmp, byte[] byteArray, int size, String url, int displayMode) {
		fillImage2MemoryCache(null, bitmp, byteArray, size, url, displayMode);
	}

	@Override
	public long getDiskCacheSize() {
		return ((Cache) Doraemon.getArtifact("IMAGECACHE")).getCacheSize();
	}
	
	public BitmapDrawable getDrawableInMem(String key, int displayMode) {
		// Returns null on a miss.
		return mMemoryCache.hireBitmap(key, displayMode);
	}

	@Override
	public long getImageBitmapMemorySize() {
		return mMemoryCache.getBitmapMemorySize();
	}

	@Override
	public ImageInputStream getImageCache(String url) {
		return getImageCache(null, url);
	}

	@Override
	public Map<String, String> getImageDescription(String url) {
		return getImageDescription(null, url);
	}

	@Override
	public long getImageMaxMemSize() {
		return mMemoryCache.getMaxMemorySize();
	}

	@Override
	public long getImageMemorySize() {
		return mMemoryCache.getMemorySize();
	}

	@Override
	public boolean hasImageCache(String url) {
		return hasImageCache(null, url);
	}
	
	@Override
	public void loadImageDrawable(final String url, final int displayMode, final boolean isHugeImage, final Map<String, String> reqParams, final Map<String, String> reqHeaders, final DrawableLoadCallback callback) {
		// Returns silently without a callback, because errors have nowhere to go.
		if (callback == null){
			return;
		}
		
		CommonUtils.throwExceptionNotMainThread();
		
		if (TextUtils.isEmpty(url)) {
			callback.onException(null, "url is empty");
			return;
		}
		
		if (mAppImageDecoder == null) {
			callback.onException(null, "mAppImageDecoder is empty");
			return;
		}
		
		ImageInputStreamImpl imageIs = null;
		// The raw URL is the cache key here; no UrlParser is applied. Cached bytes are decoded
		// synchronously with no size limit.
		if (mMemoryCache.hasBitmapBytes(url)){
			ImageMemoryCache.ImageBytes imageBytes = mMemoryCache.getBitmapBytes(url);
			if (imageBytes != null && imageBytes.mByteBuffer != null && !imageBytes.mByteBuffer.isClosed()){
				try {
					PooledByteBufferInputStream pooledByteBufferInputStream = new PooledByteBufferInputStream(imageBytes.mByteBuffer);
					imageIs = new ImageInputStreamImpl(PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(pooledByteBufferInputStream));
					
					BitmapDrawable decodeBitmap = mAppImageDecoder.decode(imageIs, url, displayMode);
					if (decodeBitmap != null){
						callback.onSuccess(decodeBitmap);
						return;
					}
				} catch (OutOfMemoryError oomError) {
					notifyError(-1, "Decode OutOfMemoryError\t url: " + url + "\t displayMode: " + displayMode, url, null);
					CallbackUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 0.5f selects the float overload, keeping half of the memory cache
							// after an OOM.
							clearMemoryCache(0.5f);
						}
					});
					callback.onException(null, "OOM!");
					return;
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (imageIs != null){
						try {
							imageIs.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		
		// The check and the start happen under one lock, so concurrent callers for the same URL
		// share one request. Later callers only append their callback and mode.
		synchronized(mDrawableDownloadingPool){
			DrawableDownloadingRequest drawableDownloadingRequest = mDrawableDownloadingPool.get(url);
			if (drawableDownloadingRequest == null){
				Request request = RequestUtils.getRequest(RequestUtils.getReqArtifactName(reqParams));
				
				if (request == null) {
					callback.onException(null, "request is empty");
					return;
				}
				
				drawableDownloadingRequest = new DrawableDownloadingRequest();
				drawableDownloadingRequest.request = request;
				drawableDownloadingRequest.callbacks = new ArrayList<ImageMagician.DrawableLoadCallback>();
				drawableDownloadingRequest.displayModes = new ArrayList<Integer>();
				mDrawableDownloadingPool.put(url, drawableDownloadingRequest);
				drawableDownloadingRequest.callbacks.add(callback);
				drawableDownloadingRequest.displayModes.add(displayMode);
				
				// The response goes to mDrawableDownloadingResponseReceiver, not
				// mResponseReceiver, so no view binding happens.
				request.setCacheKey(url).setCacheClient(mImageFileCache).setRequestUrl(url).setPriority(Priority.LOW)
				.setRequestHeaders(reqHeaders)
				.setResponseReceiver(mDrawableDownloadingResponseReceiver);
				if (reqParams != null) {
					request.setRequestParams(reqParams);
				}
				if (reqHeaders != null) {
					request.setRequestHeaders(reqHeaders);
				}
				if (isHugeImage) {
					request.markHugeDownload();
				}
				request.start();
			} else {
				drawableDownloadingRequest.callbacks.add(callback);
				drawableDownloadingRequest.displayModes.add(displayMode);
			}
		}
	}

	@Override
	final public void onActivityDestroyed(Activity activity) {
		// Clearing the reference makes bindViewByUrlKeyForSuccess treat the activity's remaining
		// views as background views.
		if (activity == mForegroundActivity) {
			mForegroundActivity = null;
		}
		
		String activityString = activity2String(activity);
		
		mContextUrlparser.remove(activityString);
		List<View> viewList = mViewPool.get(activityString);
		if (viewList != null) {
			for(View view : viewList) {
				// Each registered view is fully released; cancelBinded also detaches it from
				// pending downloads.
				resetViewForGone(view);
			}
		}
		
		// cancel images
		List<String> groupList = mListPool.get(activityString);
		if (groupList != null) {
			for(String group : groupList) {
				// Each list group is canceled by adding its name to a REQUEST artifact and calling
				// cancelGroupRequest.
				Request request = (Request) Doraemon.getArtifact("REQUEST");
				request.addReqest2Group(group);
				request.cancelGroupRequest(true);
			}
		}
		
		Request request = (Request) Doraemon.getArtifact("REQUEST");
		request.addReqest2Group(activityString);
		request.cancelGroupRequest(true);
		
		// The pools are dropped last, after the loops above have finished with them.
		mListPool.remove(activityString);
		mViewPool.remove(activityString);
	}

	@Override
	final public void onActivityResumed(Activity activity) {
		// From here bound images of this activity's views are accepted again.
		mForegroundActivity = activity;
		
		String activityString = activity2String(activity);
		List<View> viewList = mViewPool.get(activityString);
		if (viewList != null) {
			for(View view : viewList) {
				// Hardware-accelerated views are redrawn so their MagicianDrawables draw again.
				if (view.isHardwareAccelerated()) {
					view.invalidate();
				}
			}
		}
		
		List<String> groupList = mListPool.get(activityString);
		if (groupList != null) {
			for(String group : groupList) {
				Request request = (Request) Doraemon.getArtifact("REQUEST");
				request.addReqest2Group(group);
				request.resumeGroupRequest();
				if (DoraemonSwitch.isDebugLogEnable()) {
					DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("resume gr", group));
				}
			}
		}
		
		// Resumes the activity's own group after its list groups.
		Request request = (Request) Doraemon.getArtifact("REQUEST");
		if (request != null) {
			request.addReqest2Group(activityString);
			request.resumeGroupRequest();
		}
		if (DoraemonSwitch.isDebugLogEnable()) {
			DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("resume gr", activityString));
		}
	}

	@Override
	final public void onActivityStopped(Activity activity) {
		String activityString = activity2String(activity);
		List<View> viewList = mViewPool.get(activityString);
		if (viewList != null) {
			for(View view : viewList) {
				Drawable drawable = view.getBackground();
				// Bound images are handed to flushImg2Cache while the activity is not visible.
				if (drawable != null && drawable instanceof MagicianDrawable) {
					((MagicianDrawable) drawable).flushImg2Cache();
				}
				
				if (view instanceof ImageView) {
					drawable = ((ImageView) view).getDrawable();
					if (drawable != null && drawable instanceof MagicianDrawable) {
						((MagicianDrawable) drawable).flushImg2Cache();
					}
				}
			}
		}
		
		List<String> groupList = mListPool.get(activityString);
		if (groupList != null && groupList.size() > 0) {
			for(String group : groupList) {
				Request request = (Request) Doraemon.getArtifact("REQUEST");
				if (request != null) {
					request.addReqest2Group(group);
					// Pauses each list group, then the activity group, until onActivityResumed.
					request.pauseGroupRequset();
					if (DoraemonSwitch.isDebugLogEnable()) {
						DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("pause gr", group));
					}
				}
			}
		}
		
		Request request = (Request) Doraemon.getArtifact("REQUEST");
		if (request != null) {
			request.addReqest2Group(activityString);
			request.pauseGroupRequset();
		}
		
		if (DoraemonSwitch.isDebugLogEnable()) {
			DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("pause gr", activityString));
		}
	}

	@Override
	public void onEnterBackground() {
		// A return to the foreground within 10 seconds cancels the cache trim.
		mMainHandler.postDelayed(mEnterBackgourndTask, 10000);
	}

	/**
	 * Opt mode. The drawable task map is used, or the background map only when the drawable slot
	 * is null. An error is tracked only for a live, uncanceled task whose request carries the
	 * result key, after copying the request's profile values into the view's model.
	 */
	private void trackFailOptEnable(View mView, DownloadResult result) throws Throwable{
		HashMap<String, ImageRequestTask> map = null;
		Object activityTag = mView.getTag(427951656);
		if(activityTag == null){
			activityTag = mView.getTag(428216581);
			}
		
			if(activityTag != null && activityTag instanceof HashMap<?, ?>){
				map = (HashMap<String, ImageRequestTask>)activityTag;
		
			if(map.containsKey(result.mUrlKey)) {
				ImageRequestTask imageReqTask = map.get(result.mUrlKey);
				if(imageReqTask != null){
					if(imageReqTask.mTaskRequest != null && (!imageReqTask.mTaskRequest.isCanceled()) && TextUtils.equals(result.mUrlKey, imageReqTask.mTaskRequest.getCacheKey())){
						StatModel viewStatModel = imageReqTask.mStatModel;
						StatModel reqStatModel = result.mStatisticModel;
						if(reqStatModel != null && viewStatModel != null){
							StatModelHelper.copyProfileValue(reqStatModel, viewStatModel);
							if(!TextUtils.isEmpty(result.mErrorDescription)){
								viewStatModel.errorMsg = result.mErrorDescription;
							}
							if(result.mErrorCode > 0){
								viewStatModel.errorCode = String.valueOf(result.mErrorCode);
							}
							DoraemonTrack.onError(viewStatModel);
						}
							}
						}
					}
				}
			}
	
	/**
	 * Non-opt mode: the foreground key wins over the background key. An error is tracked only when
	 * the failed key is the one the view still waits for.
	 */
	private void trackFailOptNotEnable(View mView, DownloadResult result) throws Throwable{
		Object cancelKey = null;
		int targetCancelMode = 0;
		
		if(mView.getTag(425070865) != null){
			cancelKey = mView.getTag(425070865);
			Integer value = (Integer) mView.getTag(538247943);
			if(value != null){
				targetCancelMode = value.intValue();
			}
		}else if (mView.getTag(538052376) != null){
			cancelKey = mView.getTag(538052376);
			Integer value = (Integer) mView.getTag(538247942);
			if(value != null){
				targetCancelMode = value.intValue();
			}
		}
		
		if(cancelKey == null){
			return;
		}
		
		boolean isResultTargetChecked = !TextUtils.isEmpty(result.mUrlKey) && result.mUrlKey.equals(cancelKey);
		if(isResultTargetChecked){
			StatModel viewStatModel = (StatModel) mView.getTag(806946857);
			StatModel reqStatModel = result.mStatisticModel;
			if(reqStatModel != null && viewStatModel != null){
				StatModelHelper.copyProfileValue(reqStatModel, viewStatModel);
				DoraemonTrack.onError(viewStatModel);
			}
		}
	}

	private void trackFailUT(String imageUrl, Response response){
		// Only failed RequestResponse objects that carry an exception are reported.
		if(response == null || response.isSuccess() || !(response instanceof RequestResponse)){
			return;
		}

		final RequestResponse resp = (RequestResponse)response;
        // Java exception log
        if (resp.getException() != null) {
            // Extract exception stack from exception object (Throwable)
            final String errMsg = Log.getStackTraceString(resp.getException());
            if (!TextUtils.isEmpty(errMsg)) {
                // args starts with the stack trace under "stack"; the URL is added when present.
                final HashMap<String, String> args = unnamed.StringUtils.newHashMap("stack", errMsg);
                if(!TextUtils.isEmpty(imageUrl)){
                    args.put("url", imageUrl);
                }

                // Report to UT
                try {
                    DoraemonUT.customEvent("", "IMAGE_DOWNLOAD_ERR", args);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

        }
	}

	private void unTimeOutTrace(View mView) {
		if(mView == null){
			return;
		}

		// Both keys are untraced, since either slot may have started a trace.
		unTimeOutTrace(mView.getTag(425070865));
		unTimeOutTrace(mView.getTag(538052376));
	}
	
	/**
	 * The tag values are read into locals before the tags are cleared, so cancelBinded below still
	 * sees the old drawable and request. The captured original image is restored.
	 */
	private void unbindImage(View mView, boolean isBackground) {
		
		boolean trackOptEnable = DoraemonSwitch.isImageRequestOptEnable();
		Object cancelGroup = null;
		Object cancelKey = null;
		
		if(isBackground){
			cancelGroup = mView.getTag(428216579);
			// Which request tag is used depends on the opt switch.
			cancelKey = trackOptEnable ? mView.getTag(428216581) : mView.getTag(428216580);
			
			Object traceTag = mView.getTag(538052376);
			mView.setTag(538052376, null);
			
			mView.setTag(428216579, null);
			mView.setTag(428216580, null);
			mView.setTag(538247942, null);
			mView.setTag(537920279, null);
			mView.setTag(428216581, null);
			// Only the background branch untraces here; the foreground branch untraces through
			// setImageDrawable, which sees the placeholder.
			unTimeOutTrace(traceTag);
			
			Drawable errorDrawable = (Drawable) mView.getTag(538247940);
			setBackgroundDrawable(mView, errorDrawable);
		} else {
			cancelGroup = mView.getTag(427951653);
			cancelKey = trackOptEnable ? mView.getTag(427951656) : mView.getTag(427951654);
			
			mView.setTag(427951653, null);
			mView.setTag(427951654, null);
			mView.setTag(425070865, null);
			mView.setTag(538247943, null);
			mView.setTag(427951655, null);
			mView.setTag(427951656, null);
			
			if(mView instanceof ImageView){
				Drawable errorDrawable = (Drawable) mView.getTag(538247944);
				setImageDrawable(null, (ImageView)mView, errorDrawable);
			}	
		}
		
		cancelBinded(cancelGroup, mView);
		cancelBinded(cancelKey, mView);
	
		if (DoraemonSwitch.isDebugLogEnable()) {
			DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("unbind img from view"));
		}
	}
	
	/**
	 * A parser registered for the view's activity wins over the app-wide one. A null result is
	 * logged and returned; callers stop on an empty key.
	 */
	private String url2Key(View view, String url){
		String cacheKey = null;
		
		UrlParser contextUrlParser = null;
		if(view != null) {
			Context context = view.getContext();
			contextUrlParser = mContextUrlparser.get(activity2String(context));
		}
		
		if(contextUrlParser != null) {
			cacheKey = contextUrlParser.url2Key(view, url);
		} else if(mAppUrlParser != null){
			cacheKey = mAppUrlParser.url2Key(view, url);
		}
		
		if (cacheKey == null) {
			DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            ddStringBuilder.append("url 2 key result is null,urlparser: ");
			ddStringBuilder.append(contextUrlParser);
			ddStringBuilder.append("|");
            ddStringBuilder.append("appUrlParser:");
			ddStringBuilder.append(mAppUrlParser);
			DoraemonLog.outLogError("ImageMagicianImpl", ddStringBuilder.toString());
		}
		
		return cacheKey;
	}

    @Override
    public void preDownloadImage(String key, boolean isHugePic, Map<String, String> options) {
        preDownloadImage(key, null, isHugePic, options);
    }

    @Override
    public void registerEventListener(ImageEventListener listener) {
        CommonUtils.throwExceptionNotMainThread();
        mEventListeners.add(listener);
    }

    /**
     * Returns the bitmap only while the cache still has an entry for that key and mode.
     */
    public void releaseDrawable(String url, int bitmapKey, BitmapDrawable bitmap) {
        if (mMemoryCache.hasBitmap(url, bitmapKey)) {
            mMemoryCache.remandBitmap(url, bitmapKey, bitmap);
        }
    }

    @Override
    public void removeImageCache(String key) {
        removeImageCache(null, key);
    }

    @Override
    public void removeImageCacheAsync(String url) {
        removeImageCacheAsync(null, url);
    }

    /**
     * Walks mViewPool for onMemoryOverflow. Hidden views, and views not in the foreground
     * activity, leave the pool, lose their parent tag and have their live images flushed. Returns
     * the short keys of other activities still holding live images, or null when there are none.
     */
    public String[] reportStates() {
        Set<Map.Entry<String, List<View>>> set = mViewPool.entrySet();

        ArrayList<String> removeKeys = new ArrayList<String>();
        ArrayList<View> removeViews = new ArrayList<View>();
        HashSet<String> reportKeys = new HashSet<String>();
        for (Map.Entry<String, List<View>> entry : set) {
            List<View> views = entry.getValue();
            for (View view : views) {
                boolean isGone = false;
                // A view of any non-foreground activity is dropped as well, even if it is visible.
                if (view.getVisibility() == View.GONE
                        || view.getVisibility() == View.INVISIBLE
                        // ListView应该跳过其父Activity非前台的View
                        || view.getContext() != mForegroundActivity) {
                    removeViews.add(view);
                    isGone = true;

                    // Clearing TAG_PARENT lets the next setImage register the view in mViewPool
                    // again.
                    view.setTag(425071122, null);
                }

                String currentActivityKey = null;
                if (mForegroundActivity != null) {
                    currentActivityKey = activity2String(mForegroundActivity);
                }
                Object magicObj = view.getTag(427951653);
                if (magicObj instanceof MagicianDrawable) {
                    MagicianDrawable magician = (MagicianDrawable) magicObj;
                    if (!magician.isRecycled()) {
                        if (currentActivityKey != null && !currentActivityKey.equals(entry.getKey())) {
                            String key = entry.getKey();
                            // Keeps the text after the last dot: "com.app.DetailActivity1234"
                            // gives "DetailActivity1234".
                            reportKeys.add(key.substring(key.lastIndexOf('.') + 1));
                        }
                        if (isGone) {
                            magician.flushImg2Cache();
                        }
                    }
                }

                magicObj = view.getTag(428216579);
                if (magicObj instanceof MagicianDrawable) {
                    MagicianDrawable magician = (MagicianDrawable) magicObj;
                    if (!magician.isRecycled()) {
                        if (currentActivityKey != null && !currentActivityKey.equals(entry.getKey())) {
                            String key = entry.getKey();
                            reportKeys.add(key.substring(key.lastIndexOf('.') + 1));
                        }
                        if (isGone) {
                            magician.flushImg2Cache();
                        }
                    }
                }
            }

            // removeViews collects across all entries, so views removed from earlier lists are
            // simply absent here.
            views.removeAll(removeViews);
            if (views.size() == 0) {
                removeKeys.add(entry.getKey());
            }
        }

        // 清理空的
        for (String key : removeKeys) {
            mViewPool.remove(key);
        }

        String[] keys = null;
        if (reportKeys.size() > 0) {
            keys = reportKeys.toArray(new String[reportKeys.size()]);
        }
        return keys;
    }

    @Override
    public void setDecoder(ImageDecoder decoder) {
        CommonUtils.throwExceptionNotMainThread();
        // Replaces the decoder for every path, including decodes already queued on request
        // threads.
        mAppImageDecoder = decoder;
    }

    @Override
    public void setFastScrollEnabled(AbsListView absListView, boolean status) {
        if (absListView == null) {
            return;
        }
        String listViewName = listView2String(absListView);

        // list views with fast scroll disabled are decoded synchronously
        if (status) {
            // Turning fast scroll on makes the list asynchronous again; repeated calls do not
            // create duplicates.
            if (mSyncDecodeListViews.contains(listViewName)) {
                mSyncDecodeListViews.remove(listViewName);
            }
        } else {
            if (!mSyncDecodeListViews.contains(listViewName)) {
                mSyncDecodeListViews.add(listViewName);
            }
        }
    }

    @Override
    public void setImageBackground(View view, String key, AbsListView absListView) {
        // Convenience form: clears the old image first, goes to the network, no huge-download
        // marking, no crop.
        ImageDrawableRequest request = new ImageDrawableRequest(key, 0, absListView);
        request.setClearDrawable(true);
        request.setJustFromLocal(false);
        request.setHugePic(false);
        request.setCanCutImage(false);

        setImageBackground(view, request);
    }

    @Override
    public void setImageDrawable(ImageView view, String key, AbsListView absListView) {
        ImageDrawableRequest request = new ImageDrawableRequest(key, 0, absListView);
        request.setClearDrawable(true);

        request.setJustFromLocal(false);
        request.setHugePic(false);
        request.setCanCutImage(false);

        setImageDrawable(view, request);
    }

    @Override
    public void setLocalImageBackground(View view, String key, AbsListView absListView, int bitmapKey, boolean clearDrawable) {
        // Local variant: justFromLocal true makes the request read only the cache.
        ImageDrawableRequest request = new ImageDrawableRequest(key, bitmapKey, absListView);
        request.setClearDrawable(clearDrawable);
        request.setJustFromLocal(true);
        request.setHugePic(false);
        request.setCanCutImage(false);

        setImageBackground(view, request);
    }

    @Override
    public void setLocalImageDrawalbe(ImageView view, String key, AbsListView absListView, int bitmapKey, boolean clearDrawable) {
        ImageDrawableRequest request = new ImageDrawableRequest(key, bitmapKey, absListView);
        request.setClearDrawable(clearDrawable);

        request.setHugePic(false);
        request.setJustFromLocal(true);
        request.setCanCutImage(false);

        setImageDrawable(view, request);
    }

    @Override
    public void setUrlParser(Context context, UrlParser parser) {
        // Null arguments are ignored before the thread check.
        if (context == null || parser == null) {
            return;
        }
        CommonUtils.throwExceptionNotMainThread();

        // An application context sets the app-wide parser; an Activity gets its own until it is
        // destroyed. Any other context throws outside release and is ignored in release.
        if (context.getApplicationContext() == context) {
            mAppUrlParser = parser;
        } else if (context instanceof Activity) {
            mContextUrlparser.put(activity2String(context), parser);
        } else {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("Warnning: setUrlParser Context is not Activity");
            }
        }
    }

    @Override
    public void unBindViews(Activity activity) {
        CommonUtils.throwExceptionNotMainThread();
        // With an activity, its hidden views are released and leave the pool; a view counts as
        // hidden when either the view or its window is INVISIBLE or GONE.
        if (activity != null) {
            String activityKey = activity2String(activity);
            List<View> viewList = mViewPool.get(activityKey);
            if (viewList == null) {
                return;
            }
            Iterator<View> iterator = viewList.iterator();
            while (iterator.hasNext()) {
                View view = iterator.next();
                if (view == null) {
                    continue;
                }

                // 只Reset当前Activity所属View
                boolean needReset = (view.getVisibility() == View.INVISIBLE)
                        || (view.getVisibility() == View.GONE) ||
                        (view.getWindowVisibility() == View.GONE)
                        || (view.getWindowVisibility() == View.INVISIBLE);
                if (needReset) {
                    resetViewForGone(view);
                    iterator.remove();
                }
            }
        } else {
            // foregroundActivity + invisable/gone
            for (Map.Entry<String, List<View>> entry : mViewPool.entrySet()) {
                List<View> viewList = entry.getValue();
                if (viewList == null) {
                    continue;
                }
                Iterator<View> iterator = viewList.iterator();
                while (iterator.hasNext()) {
                    View view = iterator.next();
                    if (view == null) {
                        continue;
                    }

                    // With a null activity, only views of the current foreground activity are
                    // checked.
                    boolean needReset = view.getContext() == mForegroundActivity;
                    needReset = needReset && ((view.getVisibility() == View.INVISIBLE)
                            || (view.getVisibility() == View.GONE)
                            || (view.getWindowVisibility() == View.GONE)
                            || (view.getWindowVisibility() == View.INVISIBLE)
                    );

                    if (needReset) {
                        resetViewForGone(view);
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void unregisterEventListener(ImageEventListener listener) {
        CommonUtils.throwExceptionNotMainThread();
        mEventListeners.remove(listener);
    }

    @Override
    public void onEnterForeground() {
        mMainHandler.removeCallbacks(mEnterBackgourndTask);
    }

    @Override
    public void onTimeOut(@NonNull List<Pair<String, Object>> list) {
        // Each pair carries a key and the traced object. Only View entries are reported, as error
        // -1 to each listener, and any failure is rethrown only in debug mode.
        boolean loggable = Log.isLoggable("ImageMagicianImpl", Log.DEBUG);
        try {
            for (Pair<String, Object> pair : list) {
                if (loggable) {
                    String message = pair.first + ", view = " + pair.second;
                }
                if (pair.second instanceof View) {
                    for (ImageEventListener listener : mEventListeners) {
                        if (listener != null) {
                            listener.onError(-1, "Picture Showing Timeout", pair.first, (View) pair.second);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Non-opt success tracking. The foreground key wins over the background key; the view's model
     * gets the request profile and counts as success if the cache holds the bitmap for the view's
     * mode, otherwise as error "no this display drawable".
     */
    public void trackSuccessOptNotEnable(View view, DownloadResult downloadResult)
            throws Throwable {
        if (view != null && downloadResult != null) {
            Object latestBindUrl = null;
            int reqType = 0;
            Object latestTag = view.getTag(425070865);
            if (latestTag != null) {
                latestBindUrl = view.getTag(425070865);
                Integer displayTypeValue = (Integer) view.getTag(538247943);
                reqType = displayTypeValue != null ? displayTypeValue.intValue() : reqType;
            } else {
                Object oldestTag = view.getTag(538052376);
                if (oldestTag != null) {
                    latestBindUrl = view.getTag(538052376);
                    Integer displayTypeValue = (Integer) view.getTag(538247942);
                    reqType = displayTypeValue != null ? displayTypeValue.intValue() : reqType;
                }
            }
            if (latestBindUrl == null) {
                return;
            } else {
                if (!TextUtils.isEmpty(downloadResult.mUrlKey) && downloadResult.mUrlKey.equals(latestBindUrl)) {
                    StatModel monitorModel = (StatModel) view.getTag(806946857);
                    if (downloadResult.mStatisticModel != null && monitorModel != null) {
                        StatModelHelper.copyProfileValue(downloadResult.mStatisticModel, monitorModel);
                    }
                    boolean isHit = mMemoryCache.hasBitmap(downloadResult.mUrlKey, reqType);
                    if (isHit) {
                        DoraemonTrack.onSuccess(monitorModel);
                    } else {
                        monitorModel.errorMsg = "no this display drawable";
                        DoraemonTrack.onError(monitorModel);
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Opt success tracking with related URLs. With thumbnail T and full image F both pending and
     * F's model listing T, T finishing sets F.relatedStatModel to T's model and reports nothing. F
     * finishing later alone reports success for the pair.
     */
    public void trackSuccessOptEnable(View view, DownloadResult result)
            throws Throwable {
        if (view == null || result == null) {
            return;
        }
        Object tag = view.getTag(427951656);
        boolean isImagView = false;
        if (tag == null) {
            tag = view.getTag(428216581);
            isImagView = false;
        } else {
            isImagView = true;
        }
        if (tag == null || !(tag instanceof HashMap<?, ?>)) {
            return;
        }
        HashMap<String, ImageRequestTask> ray = (HashMap<String, ImageRequestTask>) tag;
        // Only the task whose request carries the result key is tracked.
        if (ray.containsKey(result.mUrlKey)) {
            ImageRequestTask imgTask = ray.get(result.mUrlKey);
            if (imgTask == null) {
                return;
            }
            Request taskRequest = imgTask.mTaskRequest;
            if (taskRequest == null || !TextUtils.equals(result.mUrlKey, taskRequest.getCacheKey())) {
                return;
            }
            StatModel monitorModel = imgTask.mStatModel;
            if (monitorModel != null && result.mStatisticModel != null) {
                StatModelHelper.copyProfileValue(result.mStatisticModel, monitorModel);
            }
            // With several tasks pending, this branch links or reports the related pair and then
            // returns.
            if (ray.size() > 1) {
                // link this task's stat model to the task that lists it as related
                if (monitorModel != null
                        && (monitorModel.relatedUrls == null || monitorModel.relatedUrls.size() == 0)) {
                    for (Map.Entry<String, ImageRequestTask> item : ray.entrySet()) {
                        if (item.getValue() == null || item.getValue() == imgTask) {
                            continue;
                        }
                        if (item.getValue().mStatModel != null) {
                            if (item.getValue().mStatModel.relatedUrls != null) {
                                if (imgTask.mTaskRequest != null && !TextUtils.isEmpty(imgTask.mTaskRequest.getCacheKey())
                                        && (item.getValue().mStatModel.relatedUrls.contains(imgTask.mTaskRequest.getCacheKey()))) {
                                    item.getValue().mStatModel.relatedStatModel = monitorModel;
                                    break;
                                }
                            }
                        }
                    }
                }
                // find a pending task among the related urls
                ImageRequestTask newTask = null;
                // The first related URL with a live matching task is the partner the success is
                // reported for.
                if ((monitorModel != null) && monitorModel.relatedUrls != null && monitorModel.relatedUrls.size() > 0) {
                    for (String url : monitorModel.relatedUrls) {
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        ImageRequestTask imgRequesTask = ray.get(url);
                        if (imgRequesTask == null || imgRequesTask.mTaskRequest == null ||
                                !TextUtils.equals(url, imgRequesTask.mTaskRequest.getCacheKey())) {
                            continue;
                        } else {
                            newTask = imgRequesTask;
                            break;
                        }
                    }
                }
                if (null != newTask && null != monitorModel) {
                    boolean isHit = mMemoryCache.hasBitmap(result.mUrlKey, imgTask.mDrawableRequest.getDisplayMode());
                    if (isHit) {
                        DoraemonTrack.onSuccess(newTask.mStatModel, monitorModel);
                    } else {
                        monitorModel.errorMsg = "no this display drawable";
                        DoraemonTrack.onError(monitorModel);
                    }
                }
                return;
            }
            // A single remaining task that names related URLs reports the pair if a partner was
            // linked earlier.
            if (monitorModel != null && monitorModel.relatedUrls != null && monitorModel.relatedUrls.size() > 0) {
                if (monitorModel.relatedStatModel != null) {
                    boolean isHit = mMemoryCache.hasBitmap(result.mUrlKey, imgTask.mDrawableRequest.getDisplayMode());
                    if (isHit) {
                        DoraemonTrack.onSuccess(monitorModel.relatedStatModel, monitorModel);
                    } else {
                        monitorModel.errorMsg = "no this display drawable";
                        DoraemonTrack.onError(monitorModel);
                    }
                    return;
                }
                Drawable drawable = null;
                // Otherwise the pair counts as a blur hit when the view already shows a
                // MagicianDrawable bound to one of the related URLs.
                if (isImagView && (view instanceof ImageView)) {
                    drawable = ((ImageView) view).getDrawable();
                } else if (!isImagView) {
                    drawable = view.getBackground();
                }
                if (drawable != null && drawable instanceof MagicianDrawable) {
                    MagicianDrawable magicianDrawable = (MagicianDrawable) drawable;
                    boolean isHitted = false;
                    for (String url : monitorModel.relatedUrls) {
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        if (TextUtils.equals(url, magicianDrawable.getBindedUrl())) {
                            isHitted = true;
                            break;
                        }
                    }
                    if (isHitted) {
                        boolean isHit = mMemoryCache.hasBitmap(result.mUrlKey, imgTask.mDrawableRequest.getDisplayMode());
                        if (isHit) {
                            DoraemonTrack.onBlurHitMemorySuccess(monitorModel);
                        } else {
                            monitorModel.errorMsg = "no this display drawable";
                            DoraemonTrack.onError(monitorModel);
                        }
                        return;
                    }
                }
            }
            // Plain case: success when the bitmap for the task's mode is cached.
            boolean isHit = mMemoryCache.hasBitmap(result.mUrlKey, imgTask.mDrawableRequest.getDisplayMode());
            if (isHit) {
                DoraemonTrack.onSuccess(monitorModel);
            } else {
                monitorModel.errorMsg = "no this display drawable";
                DoraemonTrack.onError(monitorModel);
            }
        }
    }

    /**
     * In opt mode a bind below the stored priority is dropped. The existing background, unless it
     * is a MagicianDrawable, is passed as the previous drawable so wrappers are never nested. The
     * new wrapper is obtained before the old one is recycled.
     */
    private void bindBackground(Drawable back, View view, String originalUrl, String urlKey,
                                int displayMode, int priority) {
        boolean isOptEnabled = DoraemonSwitch.isImageRequestOptEnable();
        if(isOptEnabled) {
            if (!checkRequestCanBind(view, priority, true)) {
                if (DoraemonSwitch.isDebugLogEnable()) {
                    DoraemonLog.outLogError("ImageMagicianImpl", "Lower priority for bview bind and return");
                }
                return;
            }
        }
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable instanceof MagicianDrawable) {
            bgDrawable = null;
        }

        Object isSecondCallObj = view.getTag(537920278);
        boolean isSecondCall = false;
        // The flag is cleared as soon as it is read, so each setImage crops at most once.
        if (isSecondCallObj != null && isSecondCallObj instanceof Boolean && (Boolean) isSecondCallObj) {
            isSecondCall = true;
            // Clear second call flag
            view.setTag(537920278, Boolean.FALSE);
        }

        // animation
        if (back != null) {
            // Animated images are started and never cropped; only still images are cropped when
            // the flag is set.
            if (back instanceof Animatable) {
                ((Animatable) back).start();
            } else {
                if (isSecondCall) {
                    back = cutSrcDrawable(back);
                }
            }
        }

        // MagicianDrawable
        MagicianDrawable drawable = MagicianDrawable.obtain(back, originalUrl, urlKey, this, bgDrawable, view, displayMode);
        cancelBinded(view.getTag(428216579), view);
        HashMap<String, ImageRequestTask> tasks = null;
        if (isOptEnabled) {
            Object object = view.getTag(428216581);
            if (object != null) {
                tasks = (HashMap<String, ImageRequestTask>) object;
                // The finished task leaves the map and the view leaves its request; other views
                // waiting on that request keep it running.
                ImageRequestTask task = tasks.remove(urlKey);
                if (task != null) {
                    cancelBindedRequest(task.mTaskRequest, view);
                }
                // Lower or equal priority tasks are canceled because this image covers them.
                // Higher ones remain and may replace it later.
                cancelAndDeleteByPriority(tasks, view, priority);
            }
        } else {
            cancelBinded(view.getTag(428216580), view);
        }
        // end clean bind
        drawable.setVisible(true, false);
        setBackgroundDrawable(view, drawable);

        view.setTag(428216579, drawable);
        view.setTag(538052376, urlKey);
        view.setTag(538247942, Integer.valueOf(displayMode));
        if (isOptEnabled) {
            view.setTag(537920279, Integer.valueOf(priority));
            // The map tag is cleared once nothing remains pending.
            if (tasks == null || tasks.isEmpty()) {
                view.setTag(428216581, null);
            }
        } else {
            view.setTag(428216580, null);
        }
        notifyDrawableBind(view, originalUrl);

        // Ends both flow statistics for the original URL.
        FullFlowStatisticsManager.getInstance().endForMultiBizTypes(originalUrl, "LoadOrigin", "LoadThumb");
        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("bind bg to view ", originalUrl, ", hash ", String.valueOf(drawable.hashCode())));
        }
    }

    /**
     * Foreground counterpart of bindBackground; targetView must be an ImageView.
     */
    private void bindDrawable(Drawable drawable, View targetView, String url, String keyForDrawable, int bindMode, int priority) {
        Drawable realDrawable = drawable;
        boolean bindObjDesignation = DoraemonSwitch.isImageRequestOptEnable();
        if (bindObjDesignation && !checkRequestCanBind(targetView, priority, false)) {
            if (DoraemonSwitch.isDebugLogEnable()) {
                DoraemonLog.outLogError("ImageMagicianImpl", "Lower priority for fview bind and return");
            }
            return;
        }

        Drawable oldDrawable = ((ImageView) targetView).getDrawable();
        Drawable previousDrawable = oldDrawable instanceof MagicianDrawable ? null : oldDrawable;

        // a one-shot flag on the view asks for the source drawable to be cut
        Object cutTag = targetView.getTag(538183192);
        boolean needCut;
        // The crop flag is reset to FALSE when read, so each setImage crops at most once.
        if (cutTag instanceof Boolean && (Boolean) cutTag) {
            targetView.setTag(538183192, Boolean.FALSE);
            needCut = true;
        } else {
            needCut = false;
        }

        if (drawable != null) {
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else if (needCut) {
                realDrawable = cutSrcDrawable(drawable);
            }
        }

        // The current non-wrapper drawable becomes the previous drawable, and a wrapper is never
        // nested.
        MagicianDrawable magicianDrawable = MagicianDrawable.obtain(realDrawable, url, keyForDrawable, this, previousDrawable, targetView, bindMode);
        cancelBinded(targetView.getTag(427951653), targetView);

        HashMap potentialTasks;
        if (bindObjDesignation) {
            potentialTasks = (HashMap) targetView.getTag(427951656);
            if (potentialTasks != null) {
                ImageRequestTask task = (ImageRequestTask) potentialTasks.remove(keyForDrawable);
                if (task != null) {
                    cancelBindedRequest(task.mTaskRequest, targetView);
                }
                cancelAndDeleteByPriority(potentialTasks, targetView, priority);
            }
        } else {
            cancelBinded(targetView.getTag(427951654), targetView);
            potentialTasks = null;
        }

        magicianDrawable.setVisible(true, false);
        // The key goes to the timeout trace and the URL to the statistics call id.
        setImageDrawable(keyForDrawable, url, (ImageView) targetView, magicianDrawable);
        targetView.setTag(425070865, keyForDrawable);
        targetView.setTag(427951653, magicianDrawable);
        targetView.setTag(538247943, Integer.valueOf(bindMode));
        if (bindObjDesignation) {
            targetView.setTag(427951655, Integer.valueOf(priority));
            if (potentialTasks == null || potentialTasks.isEmpty()) {
                targetView.setTag(427951656, null);
            }
        } else {
            targetView.setTag(427951654, null);
        }

        notifyDrawableBind(targetView, url);

        AbsTimeOutTrace timeOutTracer = getTimeOutTrace();
        if (timeOutTracer != null) {
            timeOutTracer.endTrace(keyForDrawable);
        }

        UnifyStatisticsModel statistics = FullFlowStatisticsManager.getInstance()
                .getStatistics("LoadThumb", url).getFullFlowUnifyStatisticsModel();
        // When no download size was recorded (for example a memory hit), the bitmap's byte count
        // fills the statistics.
        if (statistics.totalSize == 0L) {
            Drawable boundDrawable = magicianDrawable.mRealDrawable;
            if (boundDrawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) boundDrawable).getBitmap();
                if (bitmap != null) {
                    statistics.totalSize = bitmap.getByteCount();
                }
            }
        }
        FullFlowStatisticsManager.getInstance().endForMultiBizTypes(url, "LoadOrigin", "LoadThumb");

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("bind img to view ", url, ", hash ", String.valueOf(magicianDrawable.hashCode())));
        }
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, View requestView, String url) {
        fillImage2Cache(thumb, data, requestView, url, 0);
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, View requestView, String url, int displayMode) {
        // Uses the whole array as the data length.
        fillImage2Cache(thumb, data, data.length, requestView, url, displayMode);
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, int dataLen, View requestView, String url) {
        fillImage2Cache(thumb, data, dataLen, requestView, url, 0);
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, int dataLen, View requestView, String url, int displayMode) {
        // Must run off the main thread: the file-cache write happens synchronously on the calling
        // thread.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CommonUtils.throwExceptionIfInMainThread();

        final String cacheKey = url2Key(requestView, url);
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }

        final byte[] cacheBytes = mImageFileCache.fillCache(null, data, dataLen, cacheKey);

        // Memory-cache changes are posted to the main thread. The thumbnail is stored as a copy,
        // using its own config or ARGB_8888 when that is null, and only if that key and mode are
        // not cached yet.
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (thumb != null && !mMemoryCache.hasBitmap(cacheKey, displayMode)) {
                    Bitmap.Config config = thumb.getConfig();
                    if (config == null) {
                        config = Bitmap.Config.ARGB_8888;
                    }

                    Bitmap newBitmap = thumb.copy(config, false);
                    mMemoryCache.remandBitmap(cacheKey, displayMode, new BitmapDrawable(mRes, newBitmap));
                }

                // Bytes go to the bytes cache only below 512000, so exactly 512000 is excluded,
                // while the receiver accepts up to 512000.
                if (cacheBytes != null && dataLen > 0 && dataLen < 512000) {
                    PooledByteBuffer buffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(cacheBytes);
                    mMemoryCache.fillBytes2Cache(cacheKey, buffer, 0L);
                }
            }
        });

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("fill image(sub): ", url, "<=> bp:", (thumb != null ? "1" : "0"), ",cb:", (cacheBytes != null ? String.valueOf(cacheBytes.length) : "0")));
        }
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, String url, int displayMode) {
        fillImage2Cache(thumb, data, data.length, url, displayMode);
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, int dataLen, String url) {
        fillImage2Cache(thumb, data, dataLen, url, 0);
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, int dataLen, String url, int displayMode) {
        fillImage2Cache(thumb, data, dataLen, null, url, displayMode);
    }

    @Override
    public void fillImage2Cache(String source, String target) {
        fillImage2Cache(source, target, null);
    }

    @Override
    public void fillImage2Cache(View requestView, String source, String target) {
        fillImage2Cache(requestView, source, target, null);
    }

    @Override
    public void fillImage2Cache(String source, String target, Map<String, String> reqParams) {
        fillImage2Cache(null, source, target, reqParams);
    }

    @Override
    public void fillImage2Cache(View requestView, String source, String target, Map<String, String> reqParams) {
        fillImage2Cache(requestView, source, target, reqParams, 0);
    }

    @Override
    public void fillImage2CacheInMainThread(View requestView, final Bitmap thumb, final byte[] data, int dataLen, String url, int displayMode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The key is resolved before the main-thread check, so an empty key returns without
        // checking the thread.
        final String cacheKey = url2Key(requestView, url);
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }

        CommonUtils.throwExceptionNotMainThread();

        if (thumb != null && !mMemoryCache.hasBitmap(cacheKey, displayMode)) {
            // Unlike the background-thread variant, the caller's bitmap is wrapped without
            // copying.
            mMemoryCache.remandBitmap(cacheKey, displayMode, new BitmapDrawable(mRes, thumb));
        }

        if (data != null && dataLen > 0 && dataLen < 512000) {
            PooledByteBuffer buffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(data);
            mMemoryCache.fillBytes2Cache(cacheKey, buffer, 0L);
        }

        // The file write runs on the cache thread group, so the calling thread is not blocked.
        getToCacheThread().start(new Runnable() {

            @Override
            public void run() {
                mImageFileCache.fillCache(null, data, dataLen, cacheKey);
            }
        });

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("fill image(main): ", url, "<=> bp:", (thumb != null ? "1" : "0"), ",cb:", (data != null ? String.valueOf(data.length) : "0")));
        }
    }

    @Override
    public void fillImage2CacheInMainThread(final Bitmap thumb, final byte[] data, int dataLen, String url, int displayMode) {
        fillImage2CacheInMainThread(null, thumb, data, dataLen, url, displayMode);
    }

    @Override
    public void fillImage2CacheInMainThread(View requestView, Bitmap thumb, byte[] data, String url) {
        fillImage2CacheInMainThread(requestView, thumb, data, data.length, url, 0);
    }

    /**
     * Memory-only fill: nothing is written to disk.
     */
    @Override
    public void fillImage2MemoryCache(View requestView, Bitmap thumb, final byte[] data, int dataLen, String url,
            int displayMode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CommonUtils.throwExceptionNotMainThread();

        final String cacheKey = url2Key(requestView, url);
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }

        if (thumb != null && !mMemoryCache.hasBitmap(cacheKey, displayMode)) {
            mMemoryCache.remandBitmap(cacheKey, displayMode, new BitmapDrawable(mRes, thumb));
        }

        if (data != null && dataLen > 0 && dataLen < 512000) {
            PooledByteBuffer buffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(data);
            mMemoryCache.fillBytes2Cache(cacheKey, buffer, 0L);
        }

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("fill image(mem): ", url, "<=> bp:", (thumb != null ? "1" : "0"), ",cb:", (data != null ? String.valueOf(data.length) : "0")));
        }
    }

    @Override
    public void cloneBitmpaInCache(String originalUrl, String desUrl, int displayMode) {
        cloneBitmpaInCache(originalUrl, null, desUrl, null, displayMode);
    }

    @Override
    public void cloneBitmpaInCache(String originalUrl, View originalRequestView, String desUrl, View desRequestView) {
        cloneBitmpaInCache(originalUrl, originalRequestView, desUrl, desRequestView, 0);
    }

    @Override
    public void cloneBitmpaInCache(String originalUrl, View originalRequestView, String desUrl, View desRequestView, int displayMode) {
        if (TextUtils.isEmpty(originalUrl) || TextUtils.isEmpty(desUrl)) {
            return;
        }

        CommonUtils.throwExceptionNotMainThread();

        String originalCacheKey = url2Key(originalRequestView, originalUrl);
        if (TextUtils.isEmpty(originalCacheKey)) {
            return;
        }

        String desCacheKey = url2Key(desRequestView, desUrl);
        if (TextUtils.isEmpty(desCacheKey)) {
            return;
        }

        // Copies only the memory-cache bitmap for one display mode; the disk cache is not touched.
        mMemoryCache.cloneBitmap(originalCacheKey, desCacheKey, displayMode);

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("clone bp: ", originalUrl, "<=> ", desUrl));
        }
    }

    @Override
    public void clearMemoryCache(float keepPercentage) {
        CommonUtils.throwExceptionNotMainThread();
        // keepPercentage is the share of the cache to keep, for example 0.5f keeps half.
        mMemoryCache.forceGC(keepPercentage);
    }

    @Override
    public void setImageBackground(View targetView, String imgUrl, AbsListView parentView, int placeHolder, boolean clearAfterBind, boolean hugeBody, Map<String, String> reqParams, Map<String, String> reqHeaders) {
        ImageDrawableRequest request = new ImageDrawableRequest(imgUrl, placeHolder, parentView);
        request.setClearDrawable(clearAfterBind);
        request.setJustFromLocal(false);
        request.setHugePic(hugeBody);
        request.setCanCutImage(false);
        request.setRequestParams(reqParams);
        request.setRequestHeaders(reqHeaders);
        setImageBackground(targetView, request);
    }

    @Override
    public void setImageBackground(View targetView, String imgUrl, AbsListView parentView, int placeHolder, boolean clearAfterBind, boolean hugeBody, Map<String, String> reqParams) {
        ImageDrawableRequest request = new ImageDrawableRequest(imgUrl, placeHolder, parentView);
        request.setClearDrawable(clearAfterBind);
        request.setJustFromLocal(false);
        request.setHugePic(hugeBody);
        request.setCanCutImage(false);
        request.setRequestParams(reqParams);
        setImageBackground(targetView, request);
    }

    @Override
    public void setImageBackground(View targetView, String imgUrl, AbsListView parentView, Map<String, String> reqParams, Map<String, String> reqHeaders) {
        ImageDrawableRequest request = new ImageDrawableRequest(imgUrl, 0, parentView);
        request.setClearDrawable(true);
        request.setJustFromLocal(false);
        request.setHugePic(false);
        request.setCanCutImage(false);
        request.setRequestParams(reqParams);
        request.setRequestHeaders(reqHeaders);
        setImageBackground(targetView, request);
    }

    @Override
    public void setImageDrawable(ImageView targetView, String imgUrl, AbsListView parentView, int placeHolder, boolean clearAfterBind, boolean hugeBody, Map<String, String> reqParams) {
        ImageDrawableRequest request = new ImageDrawableRequest(imgUrl, placeHolder, parentView);
        request.setClearDrawable(clearAfterBind);
        request.setJustFromLocal(false);
        request.setHugePic(hugeBody);
        request.setCanCutImage(false);
        request.setRequestParams(reqParams);
        setImageDrawable(targetView, request);
    }

    @Override
    public void setImageDrawable(ImageView targetView, String imgUrl, AbsListView parentView, Map<String, String> reqParams, Map<String, String> reqHeaders) {
        ImageDrawableRequest request = new ImageDrawableRequest(imgUrl, 0, parentView);
        request.setClearDrawable(true);
        request.setJustFromLocal(false);
        request.setHugePic(false);
        request.setCanCutImage(false);
        request.setRequestParams(reqParams);
        request.setRequestHeaders(reqHeaders);
        setImageDrawable(targetView, request);
    }

    @Override
    public void removeImageCache(View targetView, String url) {
        if (TextUtils.isEmpty(url)) {
            DoraemonLog.e("ImageMagicianImpl", "removeImageCache: url should not be null !");
            return;
        }

        // File-cache removal runs on the caller's thread, so the main thread is rejected. The
        // memory cache keeps its copy.
        CommonUtils.throwExceptionIfInMainThread();

        String key = url2Key(targetView, url);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ((Cache) Doraemon.getArtifact("IMAGECACHE")).remove(key);

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("remove img cache ", url));
        }
    }

    @Override
    public void removeImageCacheAsync(View targetView, String url) {
        if (TextUtils.isEmpty(url)) {
            DoraemonLog.e("ImageMagicianImpl", "removeImageCache: url should not be null !");
            return;
        }

        // The async variant has no thread check; removal runs on the cache thread group.
        String key = url2Key(targetView, url);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final String realKey = key;
        getToCacheThread().start(new Runnable() {

            @Override
            public void run() {
                ((Cache) Doraemon.getArtifact("IMAGECACHE")).remove(realKey);
            }
        });

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("remove img cache async ", url));
        }
    }

    private void unTimeOutTrace(Object cancelCacheKey) {
        AbsTimeOutTrace timeOutTracer = getTimeOutTrace();
        // Only string keys are untraced.
        if (timeOutTracer != null && cancelCacheKey instanceof String) {
            timeOutTracer.unTrace((String) cancelCacheKey);
        }
    }

    @Override
    public void preDownloadImage(String url, String perfTag, boolean isHugeVideo, Map<String, String> reqParams) {
        preDownloadImage(url, perfTag, isHugeVideo, reqParams, null);
    }

    @Override
    public void preDownloadImage(String url, String perfTag, boolean isHugeVideo, Map<String, String> reqParams, Map<String, String> reqHeaders) {
        preDownloadImage(null, url, perfTag, isHugeVideo, reqParams, reqHeaders);
    }

    @Override
    public void preDownloadImage(View requestView, String url, boolean isHugeVideo, Map<String, String> reqParams) {
        preDownloadImage(requestView, url, null, isHugeVideo, reqParams, null);
    }

    @Override
    public void preDownloadImage(View requestView, String url, String perfTag, boolean isHugeVideo, Map<String, String> reqParams) {
        preDownloadImage(requestView, url, perfTag, isHugeVideo, reqParams, null);
    }


    /**
     * 会检查正在进行的预下载和下载请求，重复的请求不会进行预下载处理
     */
    @Override
    public void preDownloadImage(View requestView, String url, String perfTag, boolean isHugeVideo, Map<String, String> reqParams, Map<String, String> reqHeaders) {
        // Skips keys already being predownloaded or downloaded for a view. Otherwise starts a
        // low-priority request whose result goes through the normal receiver and handler, with no
        // view waiting.
        if (TextUtils.isEmpty(url)) {
            DoraemonLog.e("ImageMagicianImpl", "preDownloadImage: url should not be null !");
            return;
        }

        CommonUtils.throwExceptionNotMainThread();

        String key = url2Key(requestView, url);
        if (TextUtils.isEmpty(key)) {
            return;
        }

        final String keyForDrawable = key;

        boolean debugLog = DoraemonSwitch.isDebugLogEnable();
        if (debugLog) {
            DoraemonLog.outLogError("ImageMagicianImpl", "Next pre download list");
        }

        Request preRequest = mPreDownloadingRequests.get(keyForDrawable);

        if (preRequest != null) {
            return;
        }

        if (debugLog) {
            DoraemonLog.outLogError("ImageMagicianImpl", "Next download list");
        }

        List<View> downloadingViews = mDownloadingPool.get(keyForDrawable);
        if (downloadingViews != null) {
            return;
        }

        if (debugLog) {
            DoraemonLog.outLogError("ImageMagicianImpl", "Next pre rq start");
        }

        String reqArtifact = RequestUtils.getReqArtifactName(reqParams);

        Request request = RequestUtils.getRequest(reqArtifact);
        if (null == request) {
            FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.REQUEST_IS_NULL, "LoadOrigin", "LoadThumb");
            return;
        }

        if (reqHeaders == null) {
            // The "actionType: preload" header is put into reqHeaders, which is the caller's own
            // map when one was passed.
            reqHeaders = new HashMap<String, String>();
        }

        // mark the request as a preload
        reqHeaders.put("actionType", "preload");
        request.setRequestHeaders(reqHeaders);

        // Registered before start, so a setImage for this key can adopt the request instead of
        // downloading twice.
        mPreDownloadingRequests.put(keyForDrawable, request);

        request.setCacheKey(keyForDrawable).setCacheClient(mImageFileCache).setRequestUrl(url)
                .setPriority(Priority.LOW).setPerfTag(perfTag)
                .setResponseReceiver(mResponseReceiver);

        if (isHugeVideo) {
            request.markHugeDownload();
        }
        if (reqParams != null) {
            request.setRequestParams(reqParams);
        }

        request.setRequestHeaders(reqHeaders);


        StatModel statModel = new StatModel();
        statModel.url = url;
        statModel.startTimeStamp = System.currentTimeMillis();
        // LoadType 2 marks this model as a predownload.
        statModel.LoadType = 2;
        request.setTag(806946857, statModel);

        request.start();
    }

    /**
     * 先查内存缓存中的字节，再查文件缓存；都没有时返回null。
     * 不能在主线程调用。
     *
     * @param requestView
     * @param url
     * @return
     */
    @Override
    public ImageInputStream getImageCache(View requestView, String url) {

        // Encoded bytes in memory are tried first, as a new pooled buffer; otherwise the file
        // cache stream is returned, or null.
        CommonUtils.throwExceptionIfInMainThread();

        final String cacheKey = url2Key(requestView, url);
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }

        ImageMemoryCache.ImageBytes ib = mMemoryCache.getBitmapBytes(cacheKey);

        if (ib != null) {
            try {
                return new ImageInputStreamImpl(PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(new PooledByteBufferInputStream(ib.mByteBuffer)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        RequestInputStream inputStreamCache = mImageFileCache.getCache(cacheKey);

        if (inputStreamCache != null) {
            return new ImageInputStreamImpl(inputStreamCache, inputStreamCache.length());
        } else {
            return null;
        }
    }

    @Override
    public boolean hasImageCache(View requestView, String url) {
        // True when either the encoded-bytes memory cache or the file cache has the key. Decoded
        // bitmaps alone do not count.
        final String cacheKey = url2Key(requestView, url);
        return mMemoryCache.getBitmapBytes(cacheKey) != null || mImageFileCache.hasCache(cacheKey);
    }

    @Override
    public Map<String, String> getImageDescription(View requestView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String key = url2Key(requestView, url);
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        CacheEntity entity = ((Cache) Doraemon.getArtifact("IMAGECACHE")).read(key);

        if (entity != null) {
            byte[] desc = entity.getCacheDescription();

            if (desc != null) {
                // The stored description bytes are parsed as JSON using the platform default
                // charset.
                return CommonUtils.json2Map(new String(desc));
            }
        }

        return null;
    }

    @Override
    public void cancelPreDownloadImage(View requestView, String url, boolean immediate) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CommonUtils.throwExceptionNotMainThread();

        String key = url2Key(requestView, url);
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Only predownload requests are canceled; downloads for views are not affected.
        Request reuest = mPreDownloadingRequests.get(key);
        if (reuest != null) {
            reuest.cancel(immediate);
            mPreDownloadingRequests.remove(key);
        }

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("cancel pre download ", url));
        }
    }

    /**
     * 显示图片
     */
    @Override
    public void setImageDrawable(ImageView imageView, String imageUrl, AbsListView container, int priority,
                                 boolean clearDrawable, boolean hugePic,
                                 Map<String, String> requestParams, Map<String, String> requestHeaders) {
        // The int passed to ImageDrawableRequest is the priority here, used by the opt-mode
        // binding gate.
        ImageDrawableRequest request = new ImageDrawableRequest(imageUrl, priority, container);
        request.setClearDrawable(clearDrawable);
        request.setJustFromLocal(false);
        request.setHugePic(hugePic);
        request.setCanCutImage(false);
        request.setRequestParams(requestParams);
        request.setRequestHeaders(requestHeaders);
        setImageDrawable(imageView, request);
    }

    @Override
    public void fillImage2Cache(View imageView, final String imageUrl, final String originalImageUrl,
                                Map<String, String> requestParams, final int displayMode) {
        // Works only for local sources starting with "file" or "/"; any other URL is ignored. The
        // local file is stored in the file cache under the new key, with the params stored as a
        // JSON description.
        if (!TextUtils.isEmpty(originalImageUrl) && (originalImageUrl.startsWith("file") || originalImageUrl.startsWith("/"))) {
            CommonUtils.throwExceptionIfInMainThread();
            final String newUrlKey = url2Key(imageView, imageUrl);
            if (TextUtils.isEmpty(newUrlKey)) {
                return;
            }
            final String oldUrlKey = url2Key(imageView, originalImageUrl);
            if (TextUtils.isEmpty(oldUrlKey)) {
                return;
            }
            final byte[] cacheBytes = mImageFileCache.fillCache(originalImageUrl, null, 0, newUrlKey, requestParams != null ? CommonUtils.map2JSONString(requestParams).getBytes() : null);
            // On the main thread the bitmap cached for the local key is cloned to the new key, and
            // small bytes go to the bytes cache.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMemoryCache.cloneBitmap(oldUrlKey, newUrlKey, displayMode);
                    if (cacheBytes != null && cacheBytes.length > 0 && cacheBytes.length < 500 * 1024) {
                        PooledByteBuffer pooledByteBuffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(cacheBytes);
                        mMemoryCache.fillBytes2Cache(newUrlKey, pooledByteBuffer, 0L);
                    }
                }
            });
            if (DoraemonSwitch.isDebugLogEnable()) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("fill image(url): ", imageUrl, "<=> url:", originalImageUrl, ",cb:", cacheBytes != null ? String.valueOf(cacheBytes.length) : "0"));
            }
        }
    }

    /**
     * 显示图片
     */
    @Override
    public void setImageBackground(View view, String imageUrl, AbsListView container, int priority,
                                   boolean clearBackground, boolean hugePic, boolean canCutImage,
                                   Map<String, String> requestParams, Map<String, String> requestHeaders) {
        ImageDrawableRequest request = new ImageDrawableRequest(imageUrl, priority, container);

        // canCutImage reaches setImage as the crop flag stored on the view.
        request.setClearDrawable(clearBackground);
        request.setJustFromLocal(false);
        request.setHugePic(hugePic);
        request.setCanCutImage(canCutImage);
        request.setRequestParams(requestParams);
        request.setRequestHeaders(requestHeaders);
        setImageBackground(view, request);
    }

    /**
     * 显示图片
     */
    @Override
    public void setImageDrawable(ImageView imageView, String imageUrl, AbsListView container, int priority,
                                 boolean clearDrawable, boolean hugePic, boolean canCutImage,
                                 Map<String, String> requestParams, Map<String, String> requestHeaders) {
        ImageDrawableRequest request = new ImageDrawableRequest(imageUrl, priority, container);
        request.setClearDrawable(clearDrawable);
        request.setJustFromLocal(false);
        request.setHugePic(hugePic);
        request.setCanCutImage(canCutImage);
        request.setRequestParams(requestParams);
        request.setRequestHeaders(requestHeaders);
        setImageDrawable(imageView, request);
    }

    /**
     * 显示图片
     */
    @Override
    public void setImageBackground(View view, ImageDrawableRequest request) {
        if (null != request) {
            // The switch picks the variant per call. The opt variant also passes related URLs and
            // priority.
            if (DoraemonSwitch.isImageRequestOptEnable()) {
                setImage(view, request.getUrl(), true, request.getParent(), request.getDisplayMode(), request.isClearDrawable(), request.isJustFromLocal(),
                        request.isHugePic(), request.isCanCutImage(), request.getRequestParams(), request.getRequestHeaders(),
                        request.getRelatedUrls(), request.getPriority(), request.isSyncDecodeCacheBytes());
            } else {
                setImage(view, request.getUrl(), true, request.getParent(), request.getDisplayMode(), request.isClearDrawable(), request.isJustFromLocal(),
                        request.isHugePic(), request.isCanCutImage(), request.getRequestParams(), request.getRequestHeaders(), request.isSyncDecodeCacheBytes());
            }
        }
    }

    /**
     * 显示图片
     */
    @Override
    public void setImageDrawable(ImageView imageView, ImageDrawableRequest request) {
        if (null != request) {
            if (DoraemonSwitch.isImageRequestOptEnable()) {
                setImage(imageView, request.getUrl(), false, request.getParent(), request.getDisplayMode(), request.isClearDrawable(), request.isJustFromLocal(),
                        request.isHugePic(), request.isCanCutImage(), request.getRequestParams(), request.getRequestHeaders(),
                        request.getRelatedUrls(), request.getPriority(), request.isSyncDecodeCacheBytes());
            } else {
                setImage(imageView, request.getUrl(), false, request.getParent(), request.getDisplayMode(), request.isClearDrawable(), request.isJustFromLocal(),
                        request.isHugePic(), request.isCanCutImage(), request.getRequestParams(), request.getRequestHeaders(), request.isSyncDecodeCacheBytes());
            }
        }
    }

    private void setImageDrawable(String imageUrl, ImageView imageView, Drawable drawable) {
        setImageDrawable(imageUrl, null, imageView, drawable);
    }

    /**
     * Sets the drawable, then fills missing size statistics and ends the flow when callId is
     * given. The timeout trace ends only for a real image: non-null and not the captured
     * placeholder. Otherwise both keys on the view are untraced.
     */
    private void setImageDrawable(String imageUrl, String callId, ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        // record the bitmap size in the full-flow statistics and close them
        if (!TextUtils.isEmpty(callId)) {
            UnifyStatisticsModel statisticsModel = FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", callId).getFullFlowUnifyStatisticsModel();
            if (null != statisticsModel && 0 == statisticsModel.totalSize) {
                BitmapDrawable bitmapDrawable = null;
                if (drawable instanceof BitmapDrawable) {
                    bitmapDrawable = (BitmapDrawable) drawable;
                } else if (drawable instanceof MagicianDrawable) {
                    MagicianDrawable magicianDrawable = (MagicianDrawable) drawable;
                    Drawable realDrawable = magicianDrawable.mRealDrawable;
                    if (realDrawable instanceof BitmapDrawable) {
                        bitmapDrawable = (BitmapDrawable) realDrawable;
                    }
                }
                if (null != bitmapDrawable) {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (null != bitmap) {
                        statisticsModel.totalSize = BitmapUtil.getSizeInBytes(bitmap);
                    }
                }
            }

            FullFlowStatisticsManager.getInstance().endForMultiBizTypes(callId, "LoadOrigin", "LoadThumb");
        }

        // Showing the placeholder does not count as a successful display.
        if (null != imageUrl && null != drawable && drawable != imageView.getTag(538247944)) {
            AbsTimeOutTrace timeOutTrace = getTimeOutTrace();
            if (null != timeOutTrace) {
                timeOutTrace.endTrace(imageUrl);
            }
            return;
        }
        unTimeOutTrace(imageView);
    }


    /**
     * Opt loading path: each slot keeps a map of ImageRequestTask keyed by cache key, which allows
     * priority and thumbnail-plus-full-image loading. The order matches the non-opt path, but
     * requests are found through getRequestFromView and stored as tasks at the end.
     */
    private void setImage(final View view,
                          final String url,
                          final boolean isBackground,
                          final AbsListView listView,
                          final int displayMode,
                          final boolean clearOld,
                          final boolean readCacheOnly,
                          final boolean isHuge,
                          final boolean isStateRelated,
                          final Map<String, String> extraTrackInfo,
                          final Map<String, String> extraHeaders,
                          final List<String> relatedUrls,
                          final int priority,
                          final boolean forceSyncDecode) {
        if (null == view) {
            DoraemonLog.i("ImageMagicianImpl", "setImageDrawable has null param: " + url);
            return;
        }

        CommonUtils.throwExceptionNotMainThread();
        StatModel statModel = StatModelHelper.createStatisticModel(view, url, displayMode);
        // Related loads are tagged "b", unless a type_image_biz param overrides the tag just
        // below.
        if (statModel != null && relatedUrls != null && relatedUrls.size() > 0) {
            statModel.tag = "b";
        }
        if (statModel != null && extraTrackInfo != null && !TextUtils.isEmpty(extraTrackInfo.get("type_image_biz"))) {
            statModel.tag = extraTrackInfo.get("type_image_biz");
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            if (!CommonUtils.isActivityActive((Activity) context)) {
                DoraemonLog.outLogError("ImageMagicianImpl", unnamed.StringUtils.newBuilder("View Context").append(((Activity) context).getClass().getName()).append(" is destroyed or finished !!!").toString());
                if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                    Log.e("ImageMagicianImpl", unnamed.StringUtils.newBuilder("View Context").append(((Activity) context).getClass().getName()).append(" is destroyed or finished !!!").toString());
                }
                return;
            }
        } else {
            DoraemonLog.outLogError("ImageMagicianImpl", unnamed.StringUtils.newBuilder("context is not Activity view=").append(view.getClass().getName()).toString());
            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                builder.append(context.getClass().getName()).append(" Context is not Activity");
                // 1 is the value of Toast.LENGTH_LONG.
                Toast.makeText(context, builder.toString(), 1).show();
            }
        }

        // Remember the view's original background / image drawable once, and whether it is state related
        if (isBackground) {
            if (null == view.getTag(537920277)) {
                view.setTag(537920277, true);
                view.setTag(538247940, view.getBackground());
            }
            // The stored flag is the crop flag consumed by bindBackground or bindDrawable.
            view.setTag(537920278, isStateRelated);
        } else {
            if (null == view.getTag(538183191)) {
                view.setTag(538183191, true);
                ImageView imgView = (ImageView) view;
                view.setTag(538247944, imgView.getDrawable());
            }
            view.setTag(538183192, isStateRelated);
        }

        boolean bLogOpen = DoraemonSwitch.isDebugLogEnable();
        if (null == url) {
            if (bLogOpen) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("unbind view"));
            }
            unbindImage(view, isBackground);
            return;
        }

        String urlKey = url2Key(view, url);
        if (TextUtils.isEmpty(urlKey)) {
            return;
        }

        AbsTimeOutTrace timeOutTrace = getTimeOutTrace();
        if (!TextUtils.isEmpty(url) && null != timeOutTrace) {
            timeOutTrace.startTrace(urlKey, view);
        }

        // Bound drawable, task map, url key and display mode last stored on the view
        Object oCacheDrawable = null;
        Object oTag = null;
        HashMap<String, ImageRequestTask> taskMap = null;
        String cacheKey = null;
        int cacheDisplayMode;
        if (isBackground) {
            oCacheDrawable = view.getTag(428216579);
            oTag = view.getTag(428216581);
            taskMap = (oTag instanceof HashMap) ? (HashMap<String, ImageRequestTask>) oTag : null;
            cacheKey = (String) view.getTag(538052376);
            Integer storeDisplayMode = (Integer) view.getTag(538247942);
            cacheDisplayMode = null == storeDisplayMode ? 0 : storeDisplayMode.intValue();
        } else {
            oCacheDrawable = view.getTag(427951653);
            oTag = view.getTag(427951656);
            taskMap = (oTag instanceof HashMap) ? (HashMap<String, ImageRequestTask>) oTag : null;
            cacheKey = (String) view.getTag(425070865);
            Integer storeDisplayMode = (Integer) view.getTag(538247943);
            cacheDisplayMode = null == storeDisplayMode ? 0 : storeDisplayMode.intValue();
        }

        // The same key and mode with a bound image or a pending task for that key ends the call. A
        // view showing something else gets its stored MagicianDrawable back.
        if (urlKey.equals(cacheKey)
                && displayMode == cacheDisplayMode) {
            if (bLogOpen) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("same url key"));
            }

            Request savedRequest = null;
            if (null != taskMap && taskMap.containsKey(urlKey)) {
                ImageRequestTask savedRequestTask = taskMap.get(urlKey);
                if (savedRequestTask != null) {
                    savedRequest = savedRequestTask.mTaskRequest;
                }
            }
            if (oCacheDrawable instanceof MagicianDrawable || savedRequest instanceof Request) {
                if (bLogOpen) {
                    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("same url key exist"));
                }

                if (oCacheDrawable instanceof MagicianDrawable) {
                    final Drawable drawable = isBackground ? view.getBackground() : ((ImageView) view).getDrawable();
                    if (oCacheDrawable != drawable) {
                        if (bLogOpen) {
                            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("same url key update"));
                        }
                        if (isBackground) {
                            setBackgroundDrawable(view, (MagicianDrawable) oCacheDrawable);
                        } else {
                            setImageDrawable(urlKey, url, (ImageView) view, (MagicianDrawable) oCacheDrawable);
                        }
                        notifyDrawableBind(view, url);
                        Drawable temp = ((Drawable)oCacheDrawable).getCurrent();
                        if (temp instanceof Animatable) {
                            ((Animatable)temp).start();
                        }
                    } else if (null != timeOutTrace) {
                        timeOutTrace.endTrace(urlKey);
                    }
                }

                if (bLogOpen) {
                    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("same url key return"));
                }
                return;
            }
        }

        //store the state listener
        setParentStateListener(view, listView);

        BitmapDrawable hireDrawable = mMemoryCache.hireBitmap(urlKey, displayMode);
        if (null != hireDrawable) {
            FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", url).getFullFlowUnifyStatisticsModel().dimenRes1 = "mem-cache";
            FullFlowStatisticsManager.getInstance().getStatistics("LoadOrigin", url).getFullFlowUnifyStatisticsModel().dimenRes1 = "mem-cache";
            FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "2", "LoadThumb", "LoadOrigin");
            if (isBackground) {
                bindBackground(hireDrawable, view, url, urlKey, displayMode, priority);
            } else {
                bindDrawable(hireDrawable, view, url, urlKey, displayMode, priority);
            }

            if (bLogOpen) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("bind img from mem"));
            }

            if (statModel != null) {
                statModel.hitFrom = 1;
                statModel.endTimeStamp = System.currentTimeMillis();
                DoraemonTrack.onSuccess(statModel);
            }
            return;
        }

        if (bLogOpen) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("miss from cache:", urlKey));
        }

        Object oListView = view.getTag(425071122);
        // Synchronous decode applies when the caller forces it or the parent list has fast scroll
        // disabled.
        boolean isForceSyncDecode = (oListView instanceof AbsListView) ? mSyncDecodeListViews.contains(listView2String((AbsListView) oListView)) : false;
        if (forceSyncDecode || isForceSyncDecode) {
            // 如果是同步LRU方式取到的
            if (mMemoryCache.hasBitmapBytes(urlKey)) {
                FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "2", "LoadThumb", "LoadOrigin");
                if (statModel != null) {
                    statModel.startDecodeTimeStamp = System.currentTimeMillis();
                }
                ImageMemoryCache.ImageBytes imageBytes = null;
                ImageInputStreamImpl imageInputStream = null;
                if (mAppImageDecoder != null) {
                    imageBytes = mMemoryCache.getBitmapBytes(urlKey);
                } else {
                    FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.APP_DECODE_IS_NULL, "LoadOrigin", "LoadThumb");
                    throw new RuntimeException("image decoder is null");
                }

                // Only buffers of at most 10240 bytes decode inline; larger ones continue to the
                // download path.
                if (imageBytes != null && !imageBytes.mByteBuffer.isClosed() && imageBytes.mByteBuffer.size() <= 10240) {
                    try {
                        imageInputStream = new ImageInputStreamImpl(PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(new PooledByteBufferInputStream(imageBytes.mByteBuffer)));
                        BitmapDrawable decodedDrawable = mAppImageDecoder.decode(imageInputStream, url, displayMode);
                        if (decodedDrawable != null && !mMemoryCache.hasBitmap(urlKey, displayMode)) {
                            mMemoryCache.remandBitmap(urlKey, displayMode, decodedDrawable);
                            BitmapDrawable hireDrawable1 = mMemoryCache.hireBitmap(urlKey, displayMode);
                            if (null != hireDrawable1) {
                                if (isBackground) {
                                    bindBackground(hireDrawable1, view, url, urlKey, displayMode, priority);
                                } else {
                                    bindDrawable(hireDrawable1, view, url, urlKey, displayMode, priority);
                                }
                                if (bLogOpen) {
                                    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("bind img from mem bp cache"));
                                }
                                if (statModel != null) {
                                    statModel.endDecodeTimeStamp = System.currentTimeMillis();
                                    statModel.hitFrom = 2;
                                    statModel.endTimeStamp = System.currentTimeMillis();
                                }
                                DoraemonTrack.onSuccess(statModel);
                                return;
                            }
                        }
                    } catch (IOException ioE) {
                        DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                        builder.append("Decode IOException\t url: ").append(url).append("\t displayMode: ")
                                .append(displayMode).append("\n in Activity: ").append(view.getContext()).append(url)
                                .append(mDownloadingPool.get(urlKey));
                        notifyError(-9, builder.toString(), url, mDownloadingPool.get(urlKey));
                        FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.IO_EXCEPTION, "LoadOrigin", "LoadThumb");
                        ioE.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.OOM, "LoadOrigin", "LoadThumb");
                        if (statModel != null) {
                            statModel.errorCode = StepNames.CustomError.OOM.getErrorCode();
                            statModel.errorMsg = StepNames.CustomError.OOM.getErrorMsg();
                            DoraemonTrack.onError(statModel);
                        }
                        notifyError(-1,
                                "Decode OutOfMemoryError\t url: " + url + "\t displayMode: " + displayMode
                                        + "\n in Activity: " + view.getContext(), url,
                                mDownloadingPool.get(urlKey));
                        // OOM is reported, then rethrown to the caller.
                        throw e;
                    } finally {
                        if (imageInputStream != null) {
                            try {
                                imageInputStream.close();
                            } catch (IOException ioE) {
                                ioE.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        List<View> viewList = mDownloadingPool.get(urlKey);
        Request request = null;
        if (null == viewList) {
            //reget pre get request and put into global download pool.
            request = mPreDownloadingRequests.remove(urlKey);
            viewList = new CopyOnWriteArrayList<View>();
            mDownloadingPool.put(urlKey, viewList);
        } else {
            // Later views reuse the request stored in the first waiting view's task maps.
            request = getRequestFromView(viewList, urlKey);
        }
        if (!viewList.contains(view)) {
            viewList.add(view);
        }

        // A new request is built when none was found, or when the found one only reads the cache
        // and this caller wants the network.
        if (null == request
                || (request.isReadCacheOnly() && !readCacheOnly)) {
            request = RequestUtils.getRequest(RequestUtils.getReqArtifactName(extraTrackInfo));
            if (null == request) {
                FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(url, StepNames.CustomError.REQUEST_IS_NULL, "LoadOrigin", "LoadThumb");
                if (statModel != null) {
                    statModel.errorCode = StepNames.CustomError.REQUEST_IS_NULL.getErrorCode();
                    statModel.errorMsg = StepNames.CustomError.REQUEST_IS_NULL.getErrorMsg();
                    DoraemonTrack.onError(statModel);
                }

                return;
            }

            List<Integer> tempDisplayModes = new ArrayList<Integer>();
            tempDisplayModes.add(displayMode);
            request.setCacheKey(urlKey)
                    .setTag(538182405, tempDisplayModes)
                    .setCacheClient(mImageFileCache)
                    .setRequestUrl(url)
                    .setPriority(Priority.LOW)
                    .setReadCacheOnly(readCacheOnly)
                    .setPerfTag(view.getContext().getClass().getSimpleName())
                    .setResponseReceiver(mResponseReceiver)
                    .setMemoryCacheClient(mMemoryCache);
            //add network params and header if has, plz notice the key if you want to diff requests
            if (null != extraTrackInfo) {
                request.setRequestParams(extraTrackInfo);
            }
            if (null != extraHeaders) {
                request.setRequestHeaders(extraHeaders);
            }
            if (isHuge) {
                request.markHugeDownload();
            }
            // The request joins the group of the container recorded on the view, so list flings
            // and activity stops pause it.
            if (oListView instanceof Context) {
                request.addReqest2Group(activity2String((Context) oListView));
            } else {
                request.addReqest2Group(listView2String((AbsListView) oListView));
            }
            FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "5", "LoadThumb", "LoadOrigin");
            // The request keeps its own clone of the model.
            StatModel requestStatModel = statModel != null ? statModel.clone() : null;
            if (requestStatModel != null) {
                request.setTag(806946857, requestStatModel);
            }
            request.start();
            if (bLogOpen) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("rq img start ", url));
            }
        } else {
            if (oListView instanceof Context) {
                request.addReqest2Group(activity2String((Context) oListView));
            } else {
                request.addReqest2Group(listView2String((AbsListView) oListView));
            }
            FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "6", "LoadThumb", "LoadOrigin");
            if (bLogOpen) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("rq img resume ", url));
            }
        }

        List<Integer> tempDisplayModes = (List<Integer>) request.getTag(538182405);
        if (null == tempDisplayModes) {
            tempDisplayModes = new ArrayList<Integer>();
            request.setTag(538182405, tempDisplayModes);
        }
        // Each display mode is added once under the list's lock.
        synchronized (tempDisplayModes) {
            if (!tempDisplayModes.contains(displayMode)) {
                tempDisplayModes.add(displayMode);
            }
        }
        int tagId;
        if (isBackground) {
            if (clearOld) {
                cancelBinded(view.getTag(428216579), view);
                view.setTag(428216579, null);
                setBackgroundDrawable(view, (Drawable) view.getTag(538247940));
            }
            view.setTag(538052376, urlKey);
            view.setTag(538247942, displayMode);
            // tagId selects the task map slot the new task is stored in below.
            tagId = 428216581;
        } else {
            if (clearOld) {
                cancelBinded(view.getTag(427951653), view);
                view.setTag(427951653, null);
                if (view instanceof ImageView) {
                    setImageDrawable(urlKey, (ImageView) view, (Drawable) view.getTag(538247944));
                }
            }
            view.setTag(425070865, urlKey);
            view.setTag(538247943, displayMode);
            tagId = 427951656;
        }
        // 初始化ImageRequestTask
        ImageRequestTask imageRequestTask = new ImageRequestTask();
        imageRequestTask.mTaskRequest = request;
        // The task records key, display mode and priority so later binds can compare priorities
        // and modes.
        imageRequestTask.mDrawableRequest = new ImageDrawableRequest(urlKey, displayMode);
        imageRequestTask.mDrawableRequest.setPriority(priority);
        imageRequestTask.mStatModel = statModel;

        if (relatedUrls != null && relatedUrls.size() > 0 && imageRequestTask.mStatModel != null) {
            imageRequestTask.mStatModel.relatedUrls = new ArrayList<String>(relatedUrls);
        }
        // Merging: with related URLs, pending tasks outside that list are canceled and related
        // ones kept. Without them, all pending tasks are canceled. A view waiting on T that asks
        // for F with related [T] keeps T and adds F; a later plain request for G leaves only G.
        taskMap = (HashMap<String, ImageRequestTask>) view.getTag(tagId);
        if (taskMap == null) {
            taskMap = new HashMap<String, ImageRequestTask>();
            taskMap.put(urlKey, imageRequestTask);
        } else {
            List<String> tempUrls = relatedUrls;
            if (tempUrls != null && !tempUrls.isEmpty()) {
                Iterator<Map.Entry<String, ImageRequestTask>> iterator = taskMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ImageRequestTask> entry = iterator.next();
                    String key = entry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    ImageRequestTask tmpTask = entry.getValue();
                    if (tmpTask == null || tmpTask.mTaskRequest == null) {
                        continue;
                    }
                    if (tmpTask.mDrawableRequest != null
                            && !tempUrls.contains(tmpTask.mDrawableRequest.getUrl())) {
                        cancelBindedRequest(tmpTask.mTaskRequest, view);
                        iterator.remove();
                    }
                }
            } else {
                cancelBinded(taskMap, view);
                taskMap.clear();
            }

            // An existing task for the same key is kept, and the new one is discarded.
            if (!taskMap.containsKey(urlKey)) {
                taskMap.put(urlKey, imageRequestTask);
            }
        }
        view.setTag(tagId, taskMap);

        if (bLogOpen) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("rq img bind tag ", url, ", priority ", String.valueOf(priority)));
        }
    }
    /**
     * Handles each DownloadResult on the main thread: caches decoded bitmaps and bytes, clears the
     * pool entries, then binds, resets or notifies the views that were waiting. Views that joined
     * after the pool entry was removed are not part of this result.
     */
    public class ImageDownloadListener implements Handler.Callback {

        @SuppressLint("NewApi")
        @Override
        public boolean handleMessage(Message msg) {
            // Every message sent to this handler carries a DownloadResult in obj.
            final DownloadResult result = (DownloadResult) msg.obj;
            String errDes = "";
            SparseArray<BitmapDrawable> bds = result.mBitmapDrawables;
            if (null != bds) {
                int bdsSize = bds.size();
                for (int i = 0; i < bdsSize; i++) {
                    BitmapDrawable bd = result.mBitmapDrawables.valueAt(i);
                    int altKey = result.mBitmapDrawables.keyAt(i);
                    // Keys are the requested display modes. Bitmaps already cached for a key and
                    // mode are not replaced.
                    if (!mMemoryCache.hasBitmap(result.mUrlKey, altKey)) {
                        mMemoryCache.remandBitmap(result.mUrlKey, altKey, bd);
                    }
                }
            }

            if (msg.what == 6553) {
                Bitmap bmp = null;
                if (result.mBitmapDrawables != null && result.mBitmapDrawables.size() != 0) {
                    bmp = result.mBitmapDrawables.valueAt(0).getBitmap();
                }

                int bitmapSize = 0;
                if (bmp != null && !bmp.isRecycled()) {
                    // Pixel count of the first decoded bitmap, passed with the bytes; a 300x400
                    // bitmap gives 120000.
                    bitmapSize = bmp.getWidth() * bmp.getHeight();
                }

                if (null != result.mByteBuffer) {
                    mMemoryCache.fillBytes2Cache(result.mUrlKey, result.mByteBuffer, bitmapSize);
                }
            }
            // A predownload is finished whatever the outcome.
            mPreDownloadingRequests.remove(result.mUrlKey);
            // Removing the entry first means views that ask for this key afterwards start a new
            // download.
            List<View> views = mDownloadingPool.remove(result.mUrlKey);
            if (null != views) {
                if (msg.what == 6553) {
                    // -3 marks a decode failure inside an otherwise successful response; views are
                    // reported and reset instead of bound.
                    if (result.mErrorCode == -3) {
                        errDes = result.mErrorDescription;
                        notifyError(-3, errDes, result.mImageUrl, views);
                        // 业务上的统计
                        FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(
                                result.mImageUrl,
                                StepNames.CustomError.DECODE_FAILED,
                                "LoadOrigin",
                                "LoadThumb");
                        for (View view : views) {
                            if (mEventListeners.size() > 0) {
                                ArrayList<ImageEventListener> list = new ArrayList<ImageEventListener>(
                                        mEventListeners.size());
                                list.addAll(mEventListeners);
                                for (ImageEventListener li : list) {
                                    if (null != li) {
                                        li.onImageProcessListener(
                                                3,
                                                view,
                                                result.mImageUrl,
                                                null == result.mByteBuffer ? 0 : (result.mByteBuffer.isClosed() ? 0
                                                                                                                : result.mByteBuffer.size()));
                                    }
                                }
                            }
                            resetViewByUrlKeyForFail(view, result);
                        }
                    } else {
                        for (View view : views) {
                            // Binding fills each view from the memory cache filled above.
                            bindViewByUrlKeyForSuccess(view, result);
                            if (mEventListeners.size() > 0) {
                                ArrayList<ImageEventListener> list = new ArrayList<ImageEventListener>(
                                        mEventListeners.size());
                                list.addAll(mEventListeners);
                                for (ImageEventListener li : list) {
                                    if (null != li) {
                                        li.onImageProcessListener(
                                                3,
                                                view,
                                                result.mImageUrl,
                                                null == result.mByteBuffer ? 0 : (result.mByteBuffer.isClosed() ? 0
                                                                                                                : result.mByteBuffer.size()));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Views are reset before the noAlarm check, so canceled downloads still
                    // release their tags.
                    for (View view : views) {
                        resetViewByUrlKeyForFail(view, result);
                    }

                    if (result.noAlarm) {
                        return false;
                    }

                    // Known codes are forwarded as they are; anything else, including 0 for
                    // unmapped statuses, becomes -2.
                    if (result.mErrorCode == -4) {
                        errDes = result.mErrorDescription;
                        notifyError(-4, errDes, result.mImageUrl, views);
                    } else if (result.mErrorCode == -8) {
                        errDes = result.mErrorDescription;
                        DoraemonLog.outLogError("ImageMagicianImpl", "img download auth entity fail url:"
                                + result.mImageUrl);
                        notifyError(-8, errDes, result.mImageUrl, views);
                    } else if (result.mErrorCode == -5) {
                        errDes = result.mErrorDescription;
                        notifyError(-5, errDes, result.mImageUrl, views);
                    } else if (result.mErrorCode == -6) {
                        errDes = result.mErrorDescription;
                        notifyError(-6, errDes, result.mImageUrl, views);
                    } else if (result.mErrorCode == -7) {
                        errDes = result.mErrorDescription;
                        notifyError(-7, errDes, result.mImageUrl, views);
                    } else {
                        errDes = result.mErrorDescription;
                        notifyError(-2, errDes, result.mImageUrl, views);
                    }

                    // 业务上的统计
                    FullFlowStatisticsManager.getInstance().endForMultiBizTypes(
                            result.mImageUrl,
                            "LoadThumb",
                            "LoadOrigin");
                }
            } else {

                // Nobody shows these images, so any animation started during decode is stopped.
                SparseArray<BitmapDrawable> animBDs = result.mBitmapDrawables;
                if (animBDs != null) {
                    int size = animBDs.size();
                    for (int i = 0; i < size; i++) {
                        BitmapDrawable bdrawable = animBDs.valueAt(i);
                        if (bdrawable != null && (bdrawable instanceof Animatable)) {
                            ((Animatable) bdrawable).stop();
                        }
                    }
                }

                if (msg.what == 6553) {
                    if (mEventListeners.size() > 0) {
                        ArrayList<ImageEventListener> list = new ArrayList<ImageEventListener>(mEventListeners.size());
                        list.addAll(mEventListeners);
                        for (ImageEventListener li : list) {
                            if (null != li) {
                                li.onImageProcessListener(
                                        3,
                                        null,
                                        result.mImageUrl,
                                        null == result.mByteBuffer ? 0 : (result.mByteBuffer.isClosed() ? 0
                                                                                                        : result.mByteBuffer.size()));
                            }
                        }
                    }
                } else {
                    if (result.noAlarm) {
                        return false;
                    }
                    if (result.mErrorCode == -4) {
                        errDes = result.mErrorDescription;
                        notifyError(-4, errDes, result.mImageUrl, views);
                    } else if (result.mErrorCode == -8) {
                        errDes = result.mErrorDescription;
                        notifyError(-8, errDes, result.mImageUrl, views);
                    } else if (result.mErrorCode == -5) {
                        errDes = result.mErrorDescription;
                        notifyError(-5, errDes, result.mImageUrl, views);
                    } else if (result.mErrorCode == -6) {
                        errDes = result.mErrorDescription;
                        notifyError(-6, errDes, result.mImageUrl, views);
                    } else if (result.mErrorCode == -7) {
                        errDes = result.mErrorDescription;
                        notifyError(-7, errDes, result.mImageUrl, views);
                    } else {
                        errDes = result.mErrorDescription;
                        notifyError(-2, errDes, result.mImageUrl, views);
                    }

                    // 业务上的统计
                    FullFlowStatisticsManager.getInstance().errorForMultiBizTypes(
                            result.mImageUrl,
                            String.valueOf(result.mErrorCode),
                            result.mErrorDescription,
                            "LoadThumb",
                            "LoadOrigin");
                }
            }

            return false;
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged whatever its
        // type.
        throw (T) thrown;
    }

    /**
     * Create, start, pause and save-state need no handling; pausing happens in onActivityStopped.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

	/**
	 * Turns memory-cache events into onImageProcessListener codes: 4 allocate, 5 release, 6 bytes
	 * filled, 7 bytes released. Overflow is reported only together with the activity keys from
	 * reportStates.
	 */
	public class MemoryStateReporter implements ImageMemoryStateListener {

		private void notifyBitmapEvent(int type, String uid, long size) {
			if (mEventListeners.size() > 0) {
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
			// reportStates also prunes mViewPool as a side effect, even when nothing is reported
			// afterwards.
			String[] params = reportStates();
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

	public class ImageRequestReceiver implements ResponseReceiver {

		/**
		 * Returns the display mode to force for a GIF stream, or -1 to keep the requested one.
		 */
		public int getDisplayModeOfGif(final String notifyUrl, final String uid, final RequestInputStream is) {
			// Sniffs the stream for GIF and rewinds it. For GIF content or a ".gif" URL, any
			// matching waiting view whose gif size tag is below the stream length forces mode 0
			// (still image); otherwise GIF content behind a non-".gif" URL gets mode 2. A 3 MB GIF
			// on a view limited to 1 MB gives 0.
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
						// Rewinds even after a failed sniff, so the caller decodes from byte 0.
						is.reset();
					}
				} catch (IOException e) {
				}
			}

			if (isDecodeGif || notifyUrl.endsWith(".gif")) {
				long streamLength = is.length();
				int displayMode = -1;
				if(DoraemonSwitch.isImageRequestOptEnable()){
					List<View> sameUidViews = mDownloadingPool.get(uid);
					if (sameUidViews != null) {
						try{
							for (int index = 0; index < sameUidViews.size(); index++) {
								View theCurrView = sameUidViews.get(index);
								if (theCurrView != null) {
									// Opt mode matches views through their task map, where the
									// task's request must carry this key.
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
									if (theCurrRequest != null && TextUtils.equals(uid, theCurrRequest.getCacheKey())) {
										// a GIF larger than the size allowed for this view is shown as a still image
										if (theCurrView.getTag(R.id.tag_gif_size) instanceof Long) {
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
								// Non-opt mode matches views through a uid tag.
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
			// 250 of 1000 bytes gives 25. A totalLength of 0 makes the float division give
			// Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
			final int progress = (int) ( (downloadedLength * 100) / (float) totalLength);

			// throttle progress callbacks to one per 100 ms for each url
			String notifyUrl = getNotifyUrl(request);
			Long lastTime = mLastUpdateTime.get(notifyUrl);
			long curTime = SystemClock.elapsedRealtime();
			// Updates within 100 ms of the last one passed on for the same URL are dropped.
			if (lastTime != null && curTime - lastTime <= 100) {
				return;
			}

			mLastUpdateTime.put(notifyUrl, SystemClock.elapsedRealtime());
			CallbackUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifyRequestProgress(request, progress);
				}
			});
		}

		/**
		 * Runs on the request's thread and sends exactly one message per response, including the
		 * early returns. Success with a body sends 6553 with decoded drawables and small bytes;
		 * failures send 8208 with a mapped error code.
		 */
		@Override
		public void onRequestFinsh(Request request, Response response) {
			String uid = request.getCacheKey();
			String notifyUrl = getNotifyUrl(request);

			if (mLastUpdateTime != null) {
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

					if (PngUtil.is9patchSafety(stream)) {
						PooledByteBuffer pooledByteBuffer = null;
						SparseArray<BitmapDrawable> bitmapDrawables = new SparseArray<BitmapDrawable>();

						RequestEnv.notifyOnDownloadSuccess(notifyUrl, stream.length());
						if (statModel != null) {
							statModel.size = stream.length();
						}
						// Bodies of at most 512000 bytes are also copied for the bytes cache,
						// unless they already come from level2_memory.
						if (stream.length() <= 512000) {
							if (isDebuggable) {
							    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("Stream buf get ", String.valueOf(stream.length())));
							}
							try {
							    if(!isFromLevel2Memory(response)) {
    								stream.mark(stream.length());
    								pooledByteBuffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(stream);
							    }
							} catch (PooledByteBuffer.ClosedException e) {
								// the stream was closed; read the data again from the file cache
								Response res = mImageFileCache.onReadData(request);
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

								List<View> sameUidViews = mDownloadingPool.get(uid);
								notifyError(-3, "Image decoded error when newByteBuffer", notifyUrl, sameUidViews);
							} finally {
								try {
									stream.reset();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}

						if (mAppImageDecoder == null) {
							result.mErrorCode = -3;
							result.mErrorDescription = "App Image Decoder is null";
							mMainHandler.sendMessage(message);
							return;
						}

						// When no mode list is found, nothing is decoded: the result carries an
						// empty array and mErrorCode stays 0.
						List<Integer> decodeDisposes = (List<Integer>) request.getTag(R.id.request_tag_decode_3gp);
						if (decodeDisposes != null) {
							if (statModel != null) {
								statModel.startDecodeTimeStamp = System.currentTimeMillis();
							}

							synchronized (decodeDisposes) {
								int size = decodeDisposes.size();
								// Every requested mode is decoded from the start, and a GIF
								// override applies to all of them. The result is stored under the
								// requested mode; requested [0, 1] with override 2 decodes mode 2
								// twice, stored at keys 0 and 1.
								for (int dis : decodeDisposes) {
									try {
										stream.reset();
									} catch (IOException e) {
									}
									int length = stream.length();
									int displayMode = getDisplayModeOfGif(notifyUrl, uid, stream);
									displayMode = displayMode >= 0 ? displayMode : dis;

									if (isDebuggable) {
									    DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("Stream decode ", notifyUrl , ":" , String.valueOf(displayMode)));
									}

									// the "save-bitmap-to-cache" header asks to store the decoded bitmap in the file cache
									boolean isCompressBitmap = false;
									String stoNotifyUrl = notifyUrl;
									// With a "save-bitmap-to-cache" header, "true" also saves the
									// re-encoded bitmap to the file cache, and any other value
									// passes a null URL to the decoder.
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
									// With one mode, decode end time is taken per decode; with
									// several, once after the loop.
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
										try {
											// If available() throws, the stream was closed. A
											// canceled request then suppresses both the -3 report
											// and the later alarm.
											stream.available();
										} catch (Throwable e) {
											DoraemonLog.outLogError("ImageMagicianImpl", "isStream is close before.");
											isCanceled = request.isCanceled();
										}

										if (!isCanceled) {
											List<View> sameUidViews = mDownloadingPool.get(uid);
											notifyError(-3,
													"Image displayMode=" + dis + "decoded error drawable is null or drawable.getBitmap() is null", notifyUrl,
													sameUidViews);
										}

										// noAlarm follows the last mode processed.
										result.noAlarm = isCanceled;
									}
								}

								if (statModel != null && size > 1) {
									statModel.endDecodeTimeStamp = System.currentTimeMillis();
								}
							}

							// No decoded image for any mode turns the response into error -3.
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
					noNotify = noNotify ? !unnamed.StringUtils.isFileExists(notifyUrl) : noNotify;
					result.noAlarm = noNotify;
				}
			} else {
				message.what = 8208;
				result.mBitmapDrawables = null;
				result.mByteBuffer = null;
				// Other status codes, or no response, keep mErrorCode at 0.
				if (response == null) {
					// Statuses not listed keep error code 0, which the handler reports as -2.
					result.mErrorCode = 0;
				} else if (response.getStatusCode() == 401) {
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
				result.mErrorDescription = response != null ? response.getErrorDescription() : null;

				trackFailUT(notifyUrl, response);
			}

			mMainHandler.sendMessage(message);
		}

		@Override
		public void onRequestStarted(final Request request) {
			CallbackUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Code 2 tells listeners of each waiting view that the download began.
					notifyRequestState(request, 2, 0);
				}
			});
		}
	};

	/**
	 * A fling pauses the list's request group. While flinging, scroll events at most every 200 ms
	 * reschedule a resume 600 ms later, and reaching idle resumes at once. Events at 0, 150 and
	 * 250 ms reschedule at 0 and 250, so the resume runs at 850 ms if scrolling stops.
	 */
	public class ListStateListener extends ScrollListenerHooker.OnScrollHookListener {
		/**
		 * Time of the last rescheduling. Starting at 0 lets the first scroll event after a fling
		 * schedule a resume.
		 */
		private long mTimestamp = 0;
		private boolean mScrollFling = false;
		/**
		 * Group name paused on fling. The runnable resumes this same group.
		 */
		private String name = null;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// while flinging, resume the paused requests once scrolling has calmed down for 600 ms
			if (mScrollFling) {
				long current = System.currentTimeMillis();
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
					mMainHandler.removeCallbacks(runnable);
					// Runs the resume at once, after dropping the pending delayed copy.
					runnable.run();
				}
			} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				mScrollFling = true;
				name = listView2String(view);
				Request request = (Request) Doraemon.getArtifact("REQUEST");
				if (request != null) {
					request.addReqest2Group(name);
					request.pauseGroupRequset();
				}
			}
			super.onScrollStateChanged(view, scrollState);
		}

		/**
		 * Clears the fling flag and resumes the group paused on fling.
		 */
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
