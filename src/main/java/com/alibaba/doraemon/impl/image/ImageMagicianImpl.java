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

@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener,
		AbsTimeOutTrace.OnTimeOutListener {
	/**
	 * Each view tag key below must stay distinct from the others and from any other key set on the
	 * same views, or one tag silently overwrites another.
	 */
	private static final String TAG = "ImageMagicianImpl";
	public static final int TAG_REQUEST_STAT = 806946857;
	/**SDK的帖图逻辑，零散而复杂，解释一下TAG的含义------------------------------------------------STR*/
	public static final int TAG_DRAWABLE_KEY = 425070865; // 帖图的key
	public static final int TAG_DRAWABLE_BIND_LISTENER = 538313480; // 帖图结果通知给输入的DrawableLoadCallback
	public static final int TAG_PARENT = 425071122;
	public static final int TAG_GIF_MAX_SIZE = 538313479;
	
	
	private static final int TAG_DISPLAY_MODE = 538182405; // 显示模式
	
	private static final int TAG_DISPLAY_MODE_BKG = 538247942; // Background的显示模式
	
	private static final int TAG_DISPLAY_MODE_DWB = 538247943; // Drawable的显示模式
	
	
	private static final int TAG_DRAWABLE_PRIMITIVE = 538247944;
	private static final int TAG_BACKGROUND_PRIMITIVE = 538247940;
	
	
	public static final int TAG_BACKGROUND_KEY = 538052376; // 背景的KEY
	
	private static final int TAG_BACKGROUND = 428216579; // 保存BackgroudDrawable
	private static final int TAG_DRAWABLE = 427951653; // 保存View的Drawable对象
	
	
	private static final int TAG_BACKGROUND_REQ = 428216580; // 保存背景的Request请求
	private static final int TAG_DRAWABLE_REQ = 427951654; // 保存Drawable的Request请求
	
	private static final int TAG_BACKGROUND_REQ_OBJ = 428216581;
	
	private static final int TAG_DRAWABLE_REQ_OBJ = 427951656;
	
	
	private static final int TAG_BACKGROUND_CACHED = 537920277;
	private static final int TAG_BACKGROUND_CUT = 537920278; // 是否需要切割
	private static final int TAG_BACKGROUND_PRIORITY = 537920279; // 优先级值
	
	private static final int TAG_DRAWABLE_CACHED = 538183191;
	private static final int TAG_DRAWABLE_CUT = 538183192; // 表示需要切割
	private static final int TAG_DRAWABLE_PRIORITY = 427951655;
	
	public static final int DOWNLOAD_SUCCESS = 0x1999;
	public static final int DOWNLOAD_FAILED = 0x2010;
	/**
	 * Responses up to 512000 bytes (500 × 1024) are copied into a pooled buffer for the byte
	 * cache; larger ones are only decoded.
	 */
	private static final int LEVEL2_MEMORY_IMAGE_MAX_SIZE = 500 * 1024; //500kb

	private ImageMemoryCache mMemoryCache;
	private ImageCache mImageFileCache;
	private Handler mMainHandler;
	/**
	 * Callbacks and display modes are parallel lists: entry i of each belongs to the same caller,
	 * and the response handler pairs them by index.
	 */
	private List<String> mSyncDecodeListViews = new LinkedList<String>();

	private ImageRequestReceiver mResponseReceiver;
	private UrlParser mAppUrlParser = new UrlWithDataParser();
	private Map<String, UrlParser> mContextUrlparser = new HashMap<String, UrlParser>();
	private ImageDecoder mAppImageDecoder = new DefaultImageDecoder();

	private Map<String, List<String>> mListPool = new HashMap<String, List<String>>();
	private Map<String, List<View>> mViewPool = new HashMap<String, List<View>>();
	private Map<String, List<View>> mDownloadingPool = new HashMap<String, List<View>>();
	private Map<String, Request> mPreDownloadingRequests = new HashMap<String, Request>();
	
	private Runnable mEnterBackgourndTask = new Runnable() {
		@Override
		public void run() {
			mMemoryCache.forceGC(0L);
		}
	};

	private Activity mForegroundActivity; // 当前前台的Activity
	private AbsTimeOutTrace mTimeOutTrace;
	private ArrayList<ImageEventListener> mEventListeners = new ArrayList<ImageEventListener>();

    private Map<String, Long> mLastUpdateTime;
    
    private Resources mRes;
    /**
     * 下载中的Drawable请求
     */
    public static class DrawableDownloadingRequest {
    	public Request request;
    	public List<DrawableLoadCallback> callbacks;
    	public List<Integer> displayModes;

    	private DrawableDownloadingRequest() {}
    }
    
    /**
     * Guarded by synchronizing on the map itself; one entry per cache key collects every caller
     * waiting on the same download.
     */
    private final Map<String, DrawableDownloadingRequest> mDrawableDownloadingPool = new HashMap<String, DrawableDownloadingRequest>();
    /**
     * Drawable下载的响应
     */
    private ResponseReceiver mDrawableDownloadingResponseReceiver = new ResponseReceiver() {
		@Override
		public void onProgressChange(Request request, long percent, long exreaInfo) {
		}
		
		/**
		 * 在主线程把异常通知给所有callback
		 */
		private void sendExceptionOnce(final List<DrawableLoadCallback> callbacks, final String code, final String desc) {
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
		
		@Override
		public void onRequestFinsh(Request request, Response response) {
			// The entry is removed and its lists are copied under the lock. A caller arriving
			// after this point starts a new download instead of joining a finished one.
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
			if(response == null || !response.isSuccess()) {
				final String desc = response != null ? response.getErrorDescription() : null;
				// Failures map status codes to callback codes: 401 → -4, 410 → -5, 421 → -6, 422 →
				// -7, 403 → -8. A null response or any other status reports 0.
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
			
			// A body that fails this check is rejected for every waiting caller before any
			// buffering or decoding.
			if (!PngUtil.is9patchSafety(is)){
				sendExceptionOnce(safeCallbacks, null, "Image decoded error is9patchSafety false!");
				return;
			}

			PooledByteBuffer outbuf = null;
			int maxWidthHeight = 0;
			if (is.length() <= LEVEL2_MEMORY_IMAGE_MAX_SIZE) {
				try {
					if (isFromLevel2Memory(response)){
						// 不缓存到二级缓存中
					}
					else {
						// The mark lets the stream be rewound after the copy reads it to the end.
						// The reset in the finally block runs even when the copy fails.
						is.mark(is.length());
						outbuf = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(is);
					}
				}
				catch (Throwable e){
					if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()){
						e.printStackTrace();
					}
					sendExceptionOnce(safeCallbacks, null, "response body is null !");
					return;
				}
				finally {

					try {
						is.reset();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// With no pending entry for this key there is no one to notify, and the bytes are not
			// cached either.
			if (safeDisplayModes == null) {
				return;
			}
			int index = 0;
			// Each waiting caller may ask for a different display mode, so the body is decoded
			// once per mode, rewinding to the start each time.
			for(Integer displayMode : safeDisplayModes) {
				try {
					is.reset();
					final Drawable drawable = mAppImageDecoder.decode(new ImageInputStreamImpl(is, is.length()), urlKey, displayMode);

					if(drawable != null){
						// Tracks the largest pixel area among the decoded results. For example,
						// 100×200 and 300×50 give 20000 and 15000, so 20000 is kept.
						int widthHeight = drawable.getIntrinsicWidth()*drawable.getIntrinsicHeight();
						if (widthHeight > maxWidthHeight) maxWidthHeight = widthHeight;
					}
					final int finalIndex = index;
					final List<DrawableLoadCallback> finalCallbacks = safeCallbacks;
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							// The index ties this result to the caller that asked for this display
							// mode.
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
					// A decode error for one mode notifies every callback, not only the one at
					// this index.
					sendExceptionOnce(safeCallbacks, null, e.getMessage());
				}
				index++;
			}

			final PooledByteBuffer finalByteBuffer = outbuf;
			final int finalMaxWidthHeight = maxWidthHeight;
			// Posted after the success runnables, so the main handler fills the cache after all
			// callbacks have run. The buffer is null when the body was over the size limit or came
			// from level-2 memory.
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

	public class ImageRequestTask {
		public ImageDrawableRequest mDrawableRequest;
		public StatModel mStatModel;
		public Request mTaskRequest;
	}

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
	
	public ImageMagicianImpl(Context context) {
		mMemoryCache = new ImageMemoryCache(context);

		mMemoryCache.setStateListener(new MemoryStateReporter());
		
		// Callbacks run on the main thread; messages go to ImageDownloadListener.
		mMainHandler = new Handler(Looper.getMainLooper(), new ImageDownloadListener());
		mImageFileCache = new ImageCache();
		mResponseReceiver = new ImageRequestReceiver();
		mRes = context.getResources();

        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor)Doraemon
                .getArtifact("LIFECYCLE");

        if (lifecycleMonitor != null) {
			lifecycleMonitor.registerActivityLifecycleCallbacks(this);
            lifecycleMonitor.registerAppStateListener(this);
        } else {
			DDStringBuilder log = DDStringBuilderProxy.getDDStringBuilder();
			log.append(TAG).append(" Warnning: lifecycleMonitor is null !!!");
			String errorLog = log.toString();
			DoraemonLog.outLogError(TAG, errorLog);
			// A missing lifecycle monitor is only logged in release mode. In any other mode it
			// throws, so the problem shows up early.
			if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()){
				throw new RuntimeException(errorLog);
			}
		}
        
        initSwitchers();
        mLastUpdateTime = new ConcurrentHashMap<String, Long>();

        injectCallback();
	}

	private String activity2String(Context context) {
		DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
		builder.append(context.getClass().getName());
		// The hash code follows the class name with no separator. It tells apart instances of the
		// same Activity class.
		builder.append(context.hashCode());

		return builder.toString();
	}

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
		
		// A view with no stored priority counts as 0. A new request with equal priority may
		// replace the current one.
		int destPriority = priority != null ? priority : 0;
		return newRequestPriority >= destPriority;
	}

	private void bindDrawable(Drawable newDrawable, View view, String urlKey, String tracekey, int displayMode) {
		bindDrawable(newDrawable, view, urlKey, tracekey, displayMode, 0);
	}

	private void bindBackground(Drawable newDrawable, View view, String urlKey, String tracekey, int displayMode) {
		bindBackground(newDrawable, view, urlKey, tracekey, displayMode, 0);
	}

	private void cancelBindedRequest(final Request request, View view) {
		if (request == null || view == null || mDownloadingPool.isEmpty()) {
			return;
		}
		String cacheKey = request.getCacheKey();
		List<View> views = mDownloadingPool.get(cacheKey);

		if (views == null) {
			return;
		}
		// The download is cancelled only when the last view waiting on it detaches. Other views
		// sharing the same cache key keep it alive.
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
		if (tasks == null || tasks.isEmpty()) {
			return;
		}
		
		// Removal goes through the iterator, so the map can shrink while it is being walked.
		// Entries with an empty key are always kept.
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
		// The notify auth URL wins when present; otherwise the request URL identifies the image to
		// listeners.
		return TextUtils.isEmpty(request.getNotifyAuthUrl()) ? request.getRequestUrl() : request.getNotifyAuthUrl();
	}
	
	private void bindViewByUrlKeyForSuccess(View view, DownloadResult result) {
		if (view == null || result == null) {
			return;
		}
		Context context = view.getContext();
		boolean canBind = true;
		// Views whose context is not an Activity, such as an application context, always bind. A
		// background Activity gets a null drawable bound, and callbacks still get success with
		// null.
		if ((context instanceof Activity) && context != mForegroundActivity) {
			// 非前台Activity时不帖图
			canBind = false;
		} 
		
		if (DoraemonSwitch.isImageRequestOptEnable()) {
			try {
				// Tracking failures are swallowed so they can never block binding.
				trackSuccessOptEnable(view, result);
			} catch (Throwable t) {

			}
			int displayMode = 0;
			int priority = 0;
			boolean match = false;
			Object drawableTag = view.getTag(TAG_DRAWABLE_REQ_OBJ);
			if ((drawableTag instanceof HashMap<?, ?>) 
					&& (((HashMap<String, ImageRequestTask>)drawableTag) != null)
					&& ((HashMap<String, ImageRequestTask>)drawableTag).containsKey(result.mUrlKey)) {
				HashMap<String, ImageRequestTask> tasks = (HashMap<String, ImageRequestTask>)drawableTag;
				ImageRequestTask task = tasks.get(result.mUrlKey);
				if (task != null) {
					// A task counts only if its request still carries this result's cache key. A
					// view reused for another URL since the request started does not match.
					match = task.mTaskRequest != null && TextUtils.equals(result.mUrlKey, task.mTaskRequest.getCacheKey());
					if (task.mDrawableRequest != null) {
						priority = task.mDrawableRequest.getPriority();
						displayMode = task.mDrawableRequest.getDisplayMode();

					}
				}
			}
			if (match) {
				if (canBind) {
					// When the bitmap is no longer in memory, nothing is bound and no callback
					// fires.
					if (mMemoryCache.hasBitmap(result.mUrlKey, displayMode)) {
						BitmapDrawable drawable = mMemoryCache.hireBitmap(result.mUrlKey, displayMode);
						bindDrawable(drawable, view, result.mImageUrl, result.mUrlKey, displayMode, priority);
						notifyDrawableLoadCallbackSuccess(view, drawable);
					}
				} else {
					bindDrawable(null, view, result.mImageUrl, result.mUrlKey, displayMode, priority);
					notifyDrawableLoadCallbackSuccess(view, null);
				}
				return;
			} else {
				//检查BACKGROUND
				match = false;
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
				// The background path runs whether or not a background task matched; a mismatch is
				// only logged when debug logging is on.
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
			// Without the opt switch, the drawable key tag decides the target: a match binds the
			// drawable, anything else binds the background. A missing display mode counts as 0.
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
		if(srcDrawable == null) {
			return null;
		}

		Drawable destDrawable = srcDrawable;

		if (srcDrawable instanceof BitmapDrawable) {
			Bitmap srcBitmap = ((BitmapDrawable) srcDrawable).getBitmap();

			// A recycled bitmap cannot be drawn or cropped, so the result is null rather than the
			// source.
			if(srcBitmap.isRecycled()) {
				return null;
			}

			if(BitmapUtil.isSuperLongImage(srcBitmap.getWidth(), srcBitmap.getHeight())) {
				int dw = srcBitmap.getWidth();
				// Keeps the top of the image at full width with a 9:16 width-to-height ratio. For
				// example, a 900-pixel-wide image is cut to 1600 pixels high. Drawables that are
				// not bitmaps pass through unchanged.
				Bitmap cropedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, dw, dw*16/9);
				destDrawable = new BitmapDrawable(Doraemon.getContext().getResources(), cropedBitmap);
			}
		}

		return destDrawable;
	}
	
}
