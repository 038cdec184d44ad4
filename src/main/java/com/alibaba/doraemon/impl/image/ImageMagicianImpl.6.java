package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageInputStream;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.image.memory.PooledByteBufferInputStream;
import com.alibaba.doraemon.impl.RequestUtils;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener, AbsTimeOutTrace.OnTimeOutListener {

    /**
     * One pending load for a view, stored in the view's task map under its drawable key so a bind
     * can cancel the matching request.
     */
    public class ImageRequestTask {
        public Request mTaskRequest;
        public ImageDrawableRequest mDrawableRequest;
        public StatModel mStatModel;
    }

    private Resources mRes;
    private Handler mMainHandler;

    private ImageMemoryCache mMemoryCache;
    private ImageCache mImageFileCache;
    private ImageRequestReceiver mResponseReceiver;

    private Map<String, List<View>> mDownloadingPool = new HashMap<String, List<View>>();

    private Map<String, Request> mPreDownloadingRequests = new HashMap<String, Request>();

    /**
     * Binds a loaded drawable to an ImageView, cancels the requests it supersedes, updates the
     * view tags and closes tracing and statistics for the url.
     */
    private void bindDrawable(Drawable drawable, View targetView, String url, String keyForDrawable, int bindMode, int priority) {
        Drawable realDrawable = drawable;
        boolean bindObjDesignation = DoraemonSwitch.isImageRequestOptEnable();
        // With the request option on, a bind that fails the priority check returns before anything
        // changes, so the view keeps its current drawable and all its tags.
        if (bindObjDesignation && !checkRequestCanBind(targetView, priority, false)) {
            if (DoraemonSwitch.isDebugLogEnable()) {
                DoraemonLog.outLogError("ImageMagicianImpl", "Lower priority for fview bind and return");
            }
            return;
        }

        // targetView must be an ImageView, otherwise this cast throws.
        Drawable oldDrawable = ((ImageView) targetView).getDrawable();
        // A drawable this class bound earlier is never handed on as the previous drawable; only a
        // foreign one, such as a placeholder, is passed to obtain.
        Drawable previousDrawable = oldDrawable instanceof MagicianDrawable ? null : oldDrawable;

        // a one-shot flag on the view asks for the source drawable to be cut
        Object cutTag = targetView.getTag(538183192);
        // The flag is reset to FALSE before use, so only this bind cuts; later binds on the same
        // view are not cut unless the flag is set again.
        boolean needCut;
        if (cutTag instanceof Boolean && (Boolean) cutTag) {
            targetView.setTag(538183192, Boolean.FALSE);
            needCut = true;
        } else {
            needCut = false;
        }

        if (drawable != null) {
            // An Animatable is started and never cut, even when the cut flag was set; the flag is
            // still used up.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else if (needCut) {
                realDrawable = cutSrcDrawable(drawable);
            }
        }

        MagicianDrawable magicianDrawable = MagicianDrawable.obtain(realDrawable, url, keyForDrawable, this, previousDrawable, targetView, bindMode);
        // The new drawable is obtained first, then whatever was bound under the same tag is
        // cancelled before the tag is overwritten.
        cancelBinded(targetView.getTag(427951653), targetView);

        HashMap potentialTasks;
        if (bindObjDesignation) {
            potentialTasks = (HashMap) targetView.getTag(427951656);
            if (potentialTasks != null) {
                // The pending task for this key is removed and its request cancelled, because its
                // result is the one being bound now; the other tasks are then pruned by priority.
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
        setImageDrawable(keyForDrawable, url, (ImageView) targetView, magicianDrawable);
        targetView.setTag(425070865, keyForDrawable);
        targetView.setTag(427951653, magicianDrawable);
        targetView.setTag(538247943, Integer.valueOf(bindMode));
        if (bindObjDesignation) {
            targetView.setTag(427951655, Integer.valueOf(priority));
            // The task map tag is cleared only when no pending tasks remain; surviving lower-level
            // tasks stay on the view.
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
        // A zero total size means no size was recorded, so the decoded bitmap's byte count is used
        // instead, e.g. 100x100 ARGB_8888 gives 100*100*4 = 40000 bytes.
        if (statistics.totalSize == 0L) {
            Drawable boundDrawable = magicianDrawable.mRealDrawable;
            if (boundDrawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) boundDrawable).getBitmap();
                if (bitmap != null) {
                    statistics.totalSize = bitmap.getByteCount();
                }
            }
        }
        // Both the LoadOrigin and LoadThumb flows for this url are closed by a single bind.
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
        // data must not be null here since its length is read.
        fillImage2Cache(thumb, data, data.length, requestView, url, displayMode);
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, int dataLen, View requestView, String url) {
        fillImage2Cache(thumb, data, dataLen, requestView, url, 0);
    }

    @Override
    public void fillImage2Cache(Bitmap thumb, byte[] data, int dataLen, View requestView, String url, int displayMode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Must be called off the main thread because the file cache write happens inline.
        CommonUtils.throwExceptionIfInMainThread();

        final String cacheKey = url2Key(requestView, url);
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }

        // The file cache is written on the calling thread; the memory cache is only touched in the
        // Runnable posted to the main thread.
        final byte[] cacheBytes = mImageFileCache.fillCache(null, data, dataLen, cacheKey);

        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                // An existing bitmap for the same key and display mode is never replaced; the
                // memory cache gets a copy, not the caller's bitmap.
                if (thumb != null && !mMemoryCache.hasBitmap(cacheKey, displayMode)) {
                    Bitmap.Config config = thumb.getConfig();
                    // getConfig can return null for some bitmap formats, and copy needs a config,
                    // so ARGB_8888 is used.
                    if (config == null) {
                        config = Bitmap.Config.ARGB_8888;
                    }

                    Bitmap newBitmap = thumb.copy(config, false);
                    mMemoryCache.remandBitmap(cacheKey, displayMode, new BitmapDrawable(mRes, newBitmap));
                }

                // Raw bytes are kept in memory only when 0 < dataLen < 512000 (under 500 KB), and
                // only from what the file cache returned; a null return leaves memory bytes
                // unfilled.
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

        final String cacheKey = url2Key(requestView, url);
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }

        // The key is computed before the thread check, so an empty url or key returns quietly from
        // any thread.
        CommonUtils.throwExceptionNotMainThread();

        // Unlike the background variant, the caller's bitmap itself is cached, not a copy.
        if (thumb != null && !mMemoryCache.hasBitmap(cacheKey, displayMode)) {
            mMemoryCache.remandBitmap(cacheKey, displayMode, new BitmapDrawable(mRes, thumb));
        }

        if (data != null && dataLen > 0 && dataLen < 512000) {
            PooledByteBuffer buffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(data);
            mMemoryCache.fillBytes2Cache(cacheKey, buffer, 0L);
        }

        // The file cache write is moved to the cache thread so the main thread does not block on
        // disk.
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
        fillImage2CacheInMainThread(null, thumb, data, data.length, url, 0);
    }

    @Override
    public void fillImage2MemoryCache(View requestView, Bitmap thumb, final byte[] data, int dataLen, String url,
            int displayMode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Memory-only variant: nothing is written to the file cache.
        CommonUtils.throwExceptionNotMainThread();

        final String cacheKey = url2Key(requestView, url);
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }

        if (thumb != null && !mMemoryCache.hasBitmap(cacheKey, displayMode)) {
            mMemoryCache.remandBitmap(cacheKey, displayMode, new BitmapDrawable(mRes, thumb));
        }

        // Same 512000-byte limit as the other fill paths.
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

        // Both keys must resolve; the bitmap is cloned only within the memory cache for the given
        // display mode.
        mMemoryCache.cloneBitmap(originalCacheKey, desCacheKey, displayMode);

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("clone bp: ", originalUrl, "<=> ", desUrl));
        }
    }

    @Override
    public void clearMemoryCache(float keepPercentage) {
        CommonUtils.throwExceptionNotMainThread();
        // keepPercentage is passed through unchanged; this must run on the main thread.
        mMemoryCache.forceGC(keepPercentage);
    }

    @Override
    public void setImageBackground(View targetView, String imgUrl, AbsListView parentView, int placeHolder, boolean clearAfterBind, boolean hugeBody, Map<String, String> reqParams, Map<String, String> reqHeaders) {
        ImageDrawableRequest request = new ImageDrawableRequest(imgUrl, placeHolder, parentView);
        request.setClearDrawable(clearAfterBind);
        request.setJustFromLocal(false);
        request.setHugePic(hugeBody);
        // All wrapper overloads always request network loading and never allow cutting.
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
        // This overload uses no placeholder and clears the drawable after bind.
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

        // Must be called off the main thread; only the IMAGECACHE artifact entry is removed and
        // mMemoryCache is not touched here.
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

        String key = url2Key(targetView, url);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final String realKey = key;
        // Same removal as removeImageCache, run on the cache thread so it may be called from any
        // thread.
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
        // Keys that are not Strings are ignored.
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

        // A caller-supplied header map is modified in place by the preload marker below.
        if (reqHeaders == null) {
            reqHeaders = new HashMap<String, String>();
        }

        // mark the request as a preload
        reqHeaders.put("actionType", "preload");
        request.setRequestHeaders(reqHeaders);

        // The key is recorded before the request starts, so a repeated call for the same key
        // returns early instead of starting a second request.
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

        CommonUtils.throwExceptionIfInMainThread();

        final String cacheKey = url2Key(requestView, url);
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }

        ImageMemoryCache.ImageBytes ib = mMemoryCache.getBitmapBytes(cacheKey);

        // Memory bytes are copied into a new pooled buffer through a stream; an IOException falls
        // through to the file cache instead of failing.
        if (ib != null) {
            try {
                return new ImageInputStreamImpl(PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(new PooledByteBufferInputStream(ib.mByteBuffer)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        RequestInputStream inputStreamCache = mImageFileCache.getCache(cacheKey);

        if (inputStreamCache != null) {
            // The stream's length is passed on so the caller can size reads without buffering it
            // first.
            return new ImageInputStreamImpl(inputStreamCache, inputStreamCache.length());
        } else {
            return null;
        }
    }

    @Override
    public boolean hasImageCache(View requestView, String url) {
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
                // The description bytes are decoded with the platform default charset and parsed
                // as JSON into a map.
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

        Request reuest = mPreDownloadingRequests.get(key);
        if (reuest != null) {
            // Only a pending pre-download is cancelled; downloads tracked in mDownloadingPool are
            // left alone.
            reuest.cancel(immediate);
            // Removing the entry lets a later preDownloadImage for the same key start a new
            // request.
            mPreDownloadingRequests.remove(key);
        }

        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("cancel pre download ", url));
        }
    }

}
