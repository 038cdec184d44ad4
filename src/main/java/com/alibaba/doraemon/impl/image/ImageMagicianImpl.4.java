package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.image.ImageDecoder;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageInputStream;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.ImageMemoryStatus;
import com.alibaba.doraemon.image.UrlParser;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.image.memory.PooledByteBufferInputStream;
import com.alibaba.doraemon.impl.RequestUtils;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.impl.image.track.DoraemonTrack;
import com.alibaba.doraemon.impl.request.RequestResponse;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.track.StatModelHelper;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils2;

@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener
		, AbsTimeOutTrace.OnTimeOutListener {
	private UrlParser        mAppUrlParser        = new UrlWithDataParser();
	private Map<String, UrlParser> mContextUrlparser = new HashMap<String, UrlParser>();
	private ImageDecoder     mAppImageDecoder     = new DefaultImageDecoder();
	private Map<String, List<String>> mListPool           = new HashMap<String, List<String>>();
	private Map<String, List<View>> mViewPool           = new HashMap<String, List<View>>();
	private Activity         mForegroundActivity;
	private ImageCache       mImageFileCache;
	private ImageMemoryCache mMemoryCache;
	private Handler          mMainHandler;
	/**
	 * Shared instance posted by onEnterBackground. It forces the memory cache down to target size
	 * 0.
	 */
	private Runnable         mEnterBackgourndTask = new Runnable() {
		@Override
		public void run() {
			mMemoryCache.forceGC(0);
		}
	};
	
	@Override
	public void cancelPreDownloadImage(String url, boolean clearCache) {
		cancelPreDownloadImage(null, url, clearCache);
	}

	@Override
	public boolean clearDiskCache() {
		return ((Cache) Doraemon.getArtifact("IMAGECACHE")).clear();
	}

	@Override
	public void clearMemoryCache(long targetSize) {
		// Main thread only. The cache and the pools in this class are plain HashMaps.
		CommonUtils.throwExceptionNotMainThread();
		
		mMemoryCache.forceGC(targetSize);
	}

	@Override
	public void cloneBitmpaInCache(String oldUrl, String newUrl) {
		cloneBitmpaInCache(oldUrl, null, newUrl, null);
	}
	
	@Override
	public ImageMemoryStatus dumpImageMemory() {
		ImageMemoryStatus memoryStatus = mMemoryCache.dumpMemoryInfo();
		HashMap<String, ImageMemoryStatus.BitmapStatus> memoryMap = new HashMap<String, ImageMemoryStatus.BitmapStatus>();
		for(ImageMemoryStatus.BitmapStatus bitmapStatus : memoryStatus.mBitmapStatus) {
			// The key joins url and display mode, e.g. "a.png" with mode 2 gives "a.png2". The
			// view lookups below build the same key, with a missing mode counted as 0.
			memoryMap.put(bitmapStatus.mUrl + bitmapStatus.mDisplayMode, bitmapStatus);
		}
		
		for(Map.Entry<String, List<View>> entry : mViewPool.entrySet()) {
			List<View> views = entry.getValue();
			String activityKey = entry.getKey();
			for(View view : views) {
				// Both tag pairs of every view are checked, so a view can be listed under two
				// statuses when both of its urls are in memory.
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
						// An activity is listed once per status, even when several of its views
						// show the same bitmap.
						if(!bitmapStatus.mActivitys.contains(activityKey)) {
							bitmapStatus.mActivitys.add(activityKey);
						}
					}
				}
				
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
		if (mMemoryCache.hasBitmapBytes(url)){
			ImageMemoryCache.ImageBytes imageBytes = mMemoryCache.getBitmapBytes(url);
			// Cached bytes are reused only while their pooled buffer is still open. A closed or
			// missing buffer sends the load on to the network path below.
			if (imageBytes != null && imageBytes.mByteBuffer != null && !imageBytes.mByteBuffer.isClosed()){
				try {
					PooledByteBufferInputStream pooledByteBufferInputStream = new PooledByteBufferInputStream(imageBytes.mByteBuffer);
					// Decoding reads from a new stream built from the cached buffer. The finally
					// block closes only that stream and never closes imageBytes.mByteBuffer
					// itself.
					imageIs = new ImageInputStreamImpl(PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(pooledByteBufferInputStream));
					
					BitmapDrawable decodeBitmap = mAppImageDecoder.decode(imageIs, url, displayMode);
					// A null decode result is not reported as an error. It falls through to a
					// fresh download for the same url.
					if (decodeBitmap != null){
						callback.onSuccess(decodeBitmap);
						return;
					}
				} catch (OutOfMemoryError oomError) {
					notifyError(-1, "Decode OutOfMemoryError\t url: " + url + "\t displayMode: " + displayMode, url, null);
					// The memory trim is posted to the UI thread because clearMemoryCache rejects
					// calls off the main thread.
					CallbackUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							clearMemoryCache(0.5f);
						}
					});
					callback.onException(null, "OOM!");
					return;
				} catch (IOException e) {
					// An IOException while reading cached bytes is only printed, and the request
					// then goes on to download.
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
		
		
		// Loads of the same url are merged. Only the first caller creates and starts a request,
		// and later callers just join its callback list until the response receiver handles the
		// entry.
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
				// The entry is put in the pool and given its first callback before start(), so the
				// request is registered before any response can arrive.
				mDrawableDownloadingPool.put(url, drawableDownloadingRequest);
				drawableDownloadingRequest.callbacks.add(callback);
				drawableDownloadingRequest.displayModes.add(displayMode);
				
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
				// callbacks and displayModes grow together, so index i of one list belongs with
				// index i of the other.
				drawableDownloadingRequest.callbacks.add(callback);
				drawableDownloadingRequest.displayModes.add(displayMode);
			}
		}
	}

	@Override
	final public void onActivityDestroyed(Activity activity) {
		if (activity == mForegroundActivity) {
			mForegroundActivity = null;
		}
		
		// This string keys mContextUrlparser, mViewPool and mListPool, so all per-activity state
		// is removed under the same key.
		String activityString = activity2String(activity);
		
		mContextUrlparser.remove(activityString);
		List<View> viewList = mViewPool.get(activityString);
		if (viewList != null) {
			for(View view : viewList) {
				resetViewForGone(view);
			}
		}
		
		// cancel images
		List<String> groupList = mListPool.get(activityString);
		if (groupList != null) {
			for(String group : groupList) {
				Request request = (Request) Doraemon.getArtifact("REQUEST");
				// The REQUEST artifact is used by first naming a group with addReqest2Group, then
				// acting on that group.
				request.addReqest2Group(group);
				request.cancelGroupRequest(true);
			}
		}
		
		// Besides its named groups, the activity's own string is also a request group and is
		// cancelled as well.
		Request request = (Request) Doraemon.getArtifact("REQUEST");
		request.addReqest2Group(activityString);
		request.cancelGroupRequest(true);
		
		mListPool.remove(activityString);
		mViewPool.remove(activityString);
	}

	@Override
	final public void onActivityResumed(Activity activity) {
		mForegroundActivity = activity;
		
		String activityString = activity2String(activity);
		List<View> viewList = mViewPool.get(activityString);
		if (viewList != null) {
			for(View view : viewList) {
				// Only hardware-accelerated views are invalidated on resume.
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
				// Drawables held either as background or, for an ImageView, as image content are
				// flushed to cache when the activity stops.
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
		// Stopping pauses the same groups that resume restarts, so paused loads carry on when the
		// activity returns.
		if (groupList != null && groupList.size() > 0) {
			for(String group : groupList) {
				Request request = (Request) Doraemon.getArtifact("REQUEST");
				if (request != null) {
					request.addReqest2Group(group);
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
		// GC to target size 0 runs 10 seconds after entering background. The task is a single
		// shared Runnable, so the handler can drop it by identity.
		mMainHandler.postDelayed(mEnterBackgourndTask, 10000);
	}
	
	private final Map<String, DrawableDownloadingRequest> mDrawableDownloadingPool = new HashMap<String, ImageMagicianImpl.DrawableDownloadingRequest>();
	/**
	 * One in-flight download per url. callbacks and displayModes are parallel lists that are
	 * always appended in pairs.
	 */
	public static class DrawableDownloadingRequest{
		public Request request;
		public List<DrawableLoadCallback> callbacks;
		public List<Integer> displayModes;

		/**
		 * The private constructor means only ImageMagicianImpl creates these entries.
		 */
		private DrawableDownloadingRequest() {
		}
	}

	private void trackFailOptEnable(View mView, DownloadResult result) throws Throwable{
		HashMap<String, ImageRequestTask> map = null;
		// The task map is taken from 427951656, or from 428216581 when the first tag is absent.
		Object activityTag = mView.getTag(427951656);
		if(activityTag == null){
			activityTag = mView.getTag(428216581);
			}
		
			if(activityTag != null && activityTag instanceof HashMap<?, ?>){
				map = (HashMap<String, ImageRequestTask>)activityTag;
		
			if(map.containsKey(result.mUrlKey)) {
				ImageRequestTask imageReqTask = map.get(result.mUrlKey);
				if(imageReqTask != null){
					// An error is reported only when the view's task is still live and its cache
					// key matches the failed result. A result for a replaced or cancelled load is
					// ignored.
					if(imageReqTask.mTaskRequest != null && (!imageReqTask.mTaskRequest.isCanceled()) && TextUtils.equals(result.mUrlKey, imageReqTask.mTaskRequest.getCacheKey())){
						StatModel viewStatModel = imageReqTask.mStatModel;
						StatModel reqStatModel = result.mStatisticModel;
						if(reqStatModel != null && viewStatModel != null){
							StatModelHelper.copyProfileValue(reqStatModel, viewStatModel);
							if(!TextUtils.isEmpty(result.mErrorDescription)){
								viewStatModel.errorMsg = result.mErrorDescription;
							}
							// An error code is copied only when it is positive. Zero or negative
							// codes leave the view's stat model unchanged.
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
	
	private void trackFailOptNotEnable(View mView, DownloadResult result) throws Throwable{
		Object cancelKey = null;
		int targetCancelMode = 0;
		
		// The 425070865 key is preferred. The 538052376 key is used only when the first is absent,
		// and each key has its own mode tag, with 0 when missing.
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
		
		// Only a result whose url key equals the view's current key is tracked. An empty key never
		// matches.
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
		// Only failed RequestResponse objects that carry an exception are reported. Successes,
		// null responses and other Response types are ignored.
		if(response == null || response.isSuccess() || !(response instanceof RequestResponse)){
			return;
		}

		final RequestResponse resp = (RequestResponse)response;
        // Java exception log
        if (resp.getException() != null) {
            // Extract exception stack from exception object (Throwable)
            final String errMsg = Log.getStackTraceString(resp.getException());
            if (!TextUtils.isEmpty(errMsg)) {
                final HashMap<String, String> args = StringUtils2.newHashMap("stack", errMsg);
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

	public class DownloadResult {
		public int                    mErrorCode;
		public String                 mImageUrl;
		public String                 mUrlKey;
		public String                 mErrorDescription;
		public PooledByteBuffer mByteBuffer;
		public boolean                noAlarm;
		public StatModel      mStatisticModel;
		public SparseArray<BitmapDrawable> mBitmapDrawables;
		
	}
	
	public class ImageRequestTask {
		public ImageDrawableRequest mDrawableRequest;
		public Request              mTaskRequest;
		public StatModel    mStatModel;
	}

	/**
	 * Both url tags are cleared from timeout tracing, whichever of them is set.
	 */
	private void unTimeOutTrace(View mView) {
		if(mView == null){
			return;
		}

		unTimeOutTrace(mView.getTag(425070865));
		unTimeOutTrace(mView.getTag(538052376));
	}
	
	private void unbindImage(View mView, boolean isBackground) {
		
		boolean trackOptEnable = DoraemonSwitch.isImageRequestOptEnable();
		Object cancelGroup = null;
		Object cancelKey = null;
		
		// Cancel keys are read before the tags are nulled. Once cleared, they could no longer be
		// found for cancelBinded.
		if(isBackground){
			cancelGroup = mView.getTag(428216579);
			// The image-request-opt switch picks which tag holds the cancel key, matching the tag
			// that trackFailOptEnable reads.
			cancelKey = trackOptEnable ? mView.getTag(428216581) : mView.getTag(428216580);
			
			// The trace key is captured before its tag is cleared, then used for unTimeOutTrace.
			Object traceTag = mView.getTag(538052376);
			mView.setTag(538052376, null);
			
			mView.setTag(428216579, null);
			mView.setTag(428216580, null);
			mView.setTag(538247942, null);
			mView.setTag(537920279, null);
			mView.setTag(428216581, null);
			unTimeOutTrace(traceTag);
			
			Drawable errorDrawable = (Drawable) mView.getTag(538247940);
			// The view's background is replaced with the drawable kept in tag 538247940, which may
			// be null.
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
			
			// In the foreground branch, only an ImageView has its drawable reset.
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
	 * A per-activity parser, found through the view's context, takes priority over the app-wide
	 * parser. A null view uses the app parser only.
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
		
		// A null key is logged with both parsers and still returned, so callers must handle null.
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
}
