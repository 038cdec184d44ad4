package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.impl.statistics.unify.StepNames;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.track.StatModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener,
                                                                                   AbsTimeOutTrace.OnTimeOutListener {
    /**
     * Routes finished downloads to waiting views, the memory cache and event listeners. The same
     * result can show up with views waiting for it or with none.
     */
    public class ImageDownloadListener implements Handler.Callback {

        @SuppressLint("NewApi")
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj must be a DownloadResult; any other payload fails this cast with a
            // ClassCastException.
            final DownloadResult result = (DownloadResult) msg.obj;
            String errDes = "";
            SparseArray<BitmapDrawable> bds = result.mBitmapDrawables;
            if (null != bds) {
                int bdsSize = bds.size();
                for (int i = 0; i < bdsSize; i++) {
                    BitmapDrawable bd = result.mBitmapDrawables.valueAt(i);
                    int altKey = result.mBitmapDrawables.keyAt(i);
                    // Decoded drawables are cached whether or not the download succeeded. An entry
                    // already cached under the same url key and alt key is kept, so the first
                    // drawable stored wins.
                    if (!mMemoryCache.hasBitmap(result.mUrlKey, altKey)) {
                        mMemoryCache.remandBitmap(result.mUrlKey, altKey, bd);
                    }
                }
            }

            // Only 6553 takes the branch that fills the byte cache and binds views. Every other
            // value is handled as a failure.
            if (msg.what == 6553) {
                Bitmap bmp = null;
                if (result.mBitmapDrawables != null && result.mBitmapDrawables.size() != 0) {
                    // Only the first drawable decides the size recorded with the bytes.
                    bmp = result.mBitmapDrawables.valueAt(0).getBitmap();
                }

                int bitmapSize = 0;
                if (bmp != null && !bmp.isRecycled()) {
                    // The size is a pixel count, not bytes: a 100 x 50 bitmap gives 5000. It stays
                    // 0 when there is no drawable or the bitmap was recycled.
                    bitmapSize = bmp.getWidth() * bmp.getHeight();
                }

                if (null != result.mByteBuffer) {
                    mMemoryCache.fillBytes2Cache(result.mUrlKey, result.mByteBuffer, bitmapSize);
                }
            }
            // Both entries are removed before any callback runs, so each waiting view list is
            // served once, and callbacks see the url as no longer downloading.
            mPreDownloadingRequests.remove(result.mUrlKey);
            List<View> views = mDownloadingPool.remove(result.mUrlKey);
            if (null != views) {
                if (msg.what == 6553) {
                    // Even on the 6553 branch, error code -3 is handled as a decode failure. The
                    // views are reset instead of bound.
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
                                // Listeners are copied first, so a listener that adds or removes
                                // listeners during its callback does not break this loop.
                                ArrayList<ImageEventListener> list = new ArrayList<ImageEventListener>(
                                        mEventListeners.size());
                                list.addAll(mEventListeners);
                                for (ImageEventListener li : list) {
                                    if (null != li) {
                                        // The reported size is 0 when the buffer is null or
                                        // already closed.
                                        li.onImageProcessListener(
                                                3,
                                                view,
                                                result.mImageUrl,
                                                null == result.mByteBuffer ? 0 : (result.mByteBuffer.isClosed() ? 0
                                                                                                                : result.mByteBuffer.size()));
                                    }
                                }
                            }
                            // The view is reset after the listeners have been told about it.
                            resetViewByUrlKeyForFail(view, result);
                        }
                    } else {
                        for (View view : views) {
                            // The view is bound before the listeners run, so they see it already
                            // showing the image.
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
                    for (View view : views) {
                        resetViewByUrlKeyForFail(view, result);
                    }

                    // With noAlarm set, the views are still reset, but error callbacks and
                    // statistics are skipped.
                    if (result.noAlarm) {
                        return false;
                    }

                    // Codes -4 to -8 are passed through unchanged; any other code is reported as
                    // -2.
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

                // No view was waiting for this result, so any animatable frames are stopped rather
                // than left running.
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
                                // With no views waiting, listeners are called with a null view.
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
                    // Here noAlarm skips everything on the failure path, since there are no views
                    // to reset.
                    if (result.noAlarm) {
                        return false;
                    }
                    if (result.mErrorCode == -4) {
                        errDes = result.mErrorDescription;
                        // views is always null on this branch, so notifyError receives null.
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

            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    }

    /**
     * The private constructor means only the outer class creates these. callbacks and displayModes
     * are separate lists that describe one request together.
     */
    public static class DrawableDownloadingRequest {
        public Request                                  request;
        public List<ImageMagician.DrawableLoadCallback> callbacks;
        public List<Integer>                            displayModes;

        private DrawableDownloadingRequest() {
        }
    }

    public class ImageRequestTask {
        public StatModel             mStatModel;
        public Request               mTaskRequest;
        public ImageDrawableRequest  mDrawableRequest;
    }

    /**
     * One download outcome. mUrlKey identifies it in the caches and pools, while mImageUrl is what
     * gets reported to listeners and statistics.
     */
    public class DownloadResult {
        public SparseArray<BitmapDrawable> mBitmapDrawables;
        public String                      mUrlKey;
        public String                      mImageUrl;
        public PooledByteBuffer            mByteBuffer;
        public int                         mErrorCode;
        public String                      mErrorDescription;
        public StatModel                   mStatisticModel;
        /**
         * Suppresses error reporting for this result only; the caching and view resetting above
         * still happen.
         */
        public boolean                     noAlarm;
    }

    /**
     * Url key to every view waiting on that download. Entries are removed when the result arrives.
     */
    private Map<String, List<View>>    mDownloadingPool                 = new HashMap<String, List<View>>();
    /**
     * Keyed by the same url key as mDownloadingPool and cleared for every result, successful or
     * not.
     */
    private Map<String, Request>       mPreDownloadingRequests          = new HashMap<String, Request>();
    /**
     * Plain list that may hold nulls; callers skip null entries.
     */
    private ArrayList<ImageEventListener> mEventListeners               = new ArrayList<ImageEventListener>();
    private ImageMemoryCache mMemoryCache;

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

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
}
