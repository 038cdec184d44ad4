package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.image.utils.BitmapUtil;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;
import java.util.Map;

@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener, AbsTimeOutTrace.OnTimeOutListener {
    private ImageMemoryCache mMemoryCache;
    private Handler mMainHandler;
    private ImageCache mImageFileCache;

    /**
     * 显示图片
     */
    @Override
    public void setImageDrawable(ImageView imageView, String imageUrl, AbsListView container, int priority,
                                 boolean clearDrawable, boolean hugePic,
                                 Map<String, String> requestParams, Map<String, String> requestHeaders) {
        ImageDrawableRequest request = new ImageDrawableRequest(imageUrl, priority, container);
        request.setClearDrawable(clearDrawable);
        // Requests built here may also load from the network, not just from local storage.
        request.setJustFromLocal(false);
        request.setHugePic(hugePic);
        // This overload never allows cutting the image; use the overload that takes canCutImage to
        // enable it.
        request.setCanCutImage(false);
        request.setRequestParams(requestParams);
        request.setRequestHeaders(requestHeaders);
        setImageDrawable(imageView, request);
    }

    @Override
    public void fillImage2Cache(View imageView, final String imageUrl, final String originalImageUrl,
                                Map<String, String> requestParams, final int displayMode) {
        // Only a local source (a "file" prefix or an absolute path) is copied into the caches
        // under the new URL's key; any other source, including an empty one, makes this call do
        // nothing.
        if (!TextUtils.isEmpty(originalImageUrl) && (originalImageUrl.startsWith("file") || originalImageUrl.startsWith("/"))) {
            // The disk-cache fill below blocks, so this throws if called on the main thread.
            CommonUtils.throwExceptionIfInMainThread();
            final String newUrlKey = url2Key(imageView, imageUrl);
            // If either key is empty, the method returns before anything is written to either
            // cache.
            if (TextUtils.isEmpty(newUrlKey)) {
                return;
            }
            final String oldUrlKey = url2Key(imageView, originalImageUrl);
            if (TextUtils.isEmpty(oldUrlKey)) {
                return;
            }
            final byte[] cacheBytes = mImageFileCache.fillCache(originalImageUrl, null, 0, newUrlKey, requestParams != null ? CommonUtils.map2JSONString(requestParams).getBytes() : null);
            // The disk cache is filled on the calling worker thread, while the memory-cache
            // updates are posted to the main handler and run later.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMemoryCache.cloneBitmap(newUrlKey, oldUrlKey, displayMode);
                    // Raw bytes are kept in memory only when non-empty and under 500 * 1024 =
                    // 512000 bytes; larger files remain only in the disk cache and the cloned
                    // bitmap.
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
        // A null request is ignored without error.
        if (null != request) {
            // With the switch on, the overload that also takes related URLs and priority is used;
            // with it off, both are dropped from the call.
            if (DoraemonSwitch.isImageRequestOptEnable()) {
                // True marks this as a background request; the drawable path passes false.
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

    private void setImageDrawable(String imageUrl, String callId, ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        // record the bitmap size in the full-flow statistics and close them
        if (!TextUtils.isEmpty(callId)) {
            UnifyStatisticsModel statisticsModel = FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", callId).getFullFlowUnifyStatisticsModel();
            // Only the first recorded size is kept; a model whose totalSize is already non-zero is
            // left unchanged.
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

            // Both the origin and thumbnail flows for this call are ended, even when no bitmap
            // size could be read.
            FullFlowStatisticsManager.getInstance().endForMultiBizTypes(callId, "LoadOrigin", "LoadThumb");
        }

        // With both a URL and a drawable, and the drawable not the one stored under this tag key,
        // only the trace for that URL is ended and the view's trace is kept; every other case goes
        // to unTimeOutTrace for the view.
        if (null != imageUrl && null != drawable && drawable != imageView.getTag(538247944)) {
            AbsTimeOutTrace timeOutTrace = getTimeOutTrace();
            if (null != timeOutTrace) {
                timeOutTrace.endTrace(imageUrl);
            }
            return;
        }
        unTimeOutTrace(imageView);
    }

}
