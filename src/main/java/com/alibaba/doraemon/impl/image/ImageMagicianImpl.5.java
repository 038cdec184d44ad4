package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.image.ImageDecoder;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.UrlParser;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.impl.image.track.DoraemonTrack;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.track.StatModelHelper;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat
        implements ImageMagician, APPStateListener, AbsTimeOutTrace.OnTimeOutListener {

    private Handler mMainHandler;

    private ImageMemoryCache mMemoryCache;

    private UrlParser mAppUrlParser = new UrlWithDataParser();
    private Map<String, UrlParser> mContextUrlparser = new HashMap<String, UrlParser>();
    private ImageDecoder mAppImageDecoder = new DefaultImageDecoder();

    private List<String> mSyncDecodeListViews = new LinkedList<String>();

    private ArrayList<ImageEventListener> mEventListeners = new ArrayList<ImageEventListener>();

    private Map<String/*activityKey*/, List<View>/*viewlist*/> mViewPool = new HashMap<String, List<View>>();
    private Activity mForegroundActivity;

    private Runnable mEnterBackgourndTask = new Runnable() {
        @Override
        public void run() {
            // Trims the memory cache with a zero argument when the app is in the background.
            mMemoryCache.forceGC(0L);
        }
    };

    @Override
    public void preDownloadImage(String key, boolean isHugePic, Map<String, String> options) {
        preDownloadImage(key, null, isHugePic, options);
    }

    @Override
    public void registerEventListener(ImageEventListener listener) {
        // The listener list is a plain ArrayList; add and remove are confined to the main thread.
        CommonUtils.throwExceptionNotMainThread();
        mEventListeners.add(listener);
    }

    public void releaseDrawable(String url, int bitmapKey, BitmapDrawable bitmap) {
        // A bitmap is handed back only while the cache still holds an entry for that url and key.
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

    public String[] reportStates() {
        Set<Map.Entry<String, List<View>>> set = mViewPool.entrySet();

        ArrayList<String> removeKeys = new ArrayList<String>();
        ArrayList<View> removeViews = new ArrayList<View>();
        HashSet<String> reportKeys = new HashSet<String>();
        for (Map.Entry<String, List<View>> entry : set) {
            List<View> views = entry.getValue();
            // Views that are gone, invisible or not owned by the foreground activity are
            // unregistered; their bound drawables are flushed to cache below.
            for (View view : views) {
                boolean isGone = false;
                if (view.getVisibility() == View.GONE
                        || view.getVisibility() == View.INVISIBLE
                        // ListView应该跳过其父Activity非前台的View
                        || view.getContext() != mForegroundActivity) {
                    removeViews.add(view);
                    isGone = true;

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
                        // A live drawable held by an activity other than the foreground one is
                        // reported by the last dot segment of its activity key.
                        if (currentActivityKey != null && !currentActivityKey.equals(entry.getKey())) {
                            String key = entry.getKey();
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

            // Empty activity entries are collected and removed after the loop, since removing
            // during iteration over entrySet would throw.
            views.removeAll(removeViews);
            if (views.size() == 0) {
                removeKeys.add(entry.getKey());
            }
        }

        // 清理空的
        for (String key : removeKeys) {
            mViewPool.remove(key);
        }

        // Returns null, not an empty array, when nothing is reported.
        String[] keys = null;
        if (reportKeys.size() > 0) {
            keys = reportKeys.toArray(new String[reportKeys.size()]);
        }
        return keys;
    }

    @Override
    public void setDecoder(ImageDecoder decoder) {
        CommonUtils.throwExceptionNotMainThread();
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
        // Network-backed request with bitmap key 0 that clears the old drawable and does not cut
        // the image; the local variants below set justFromLocal instead.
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
        if (context == null || parser == null) {
            return;
        }
        CommonUtils.throwExceptionNotMainThread();

        // The application context sets the app-wide parser; an Activity gets its own parser keyed
        // by activity2String.
        if (context.getApplicationContext() == context) {
            mAppUrlParser = parser;
        } else if (context instanceof Activity) {
            mContextUrlparser.put(activity2String(context), parser);
        } else {
            // Other context types are rejected outside release mode and ignored in release mode.
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("Warnning: setUrlParser Context is not Activity");
            }
        }
    }

    @Override
    public void unBindViews(Activity activity) {
        CommonUtils.throwExceptionNotMainThread();
        if (activity != null) {
            String activityKey = activity2String(activity);
            List<View> viewList = mViewPool.get(activityKey);
            if (viewList == null) {
                return;
            }
            // The iterator is used so views can be removed from the pool while walking it.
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

                    // With no activity given, only views of the foreground activity are reset, and
                    // only when the view or its window is hidden.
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
        // Coming back to the foreground cancels the pending background trim if it has not run yet.
        mMainHandler.removeCallbacks(mEnterBackgourndTask);
    }

    @Override
    public void onTimeOut(@NonNull List<Pair<String, Object>> list) {
        boolean loggable = Log.isLoggable("ImageMagicianImpl", Log.DEBUG);
        try {
            for (Pair<String, Object> pair : list) {
                if (loggable) {
                    String message = pair.first + ", view = " + pair.second;
                }
                // Only entries whose second value is a View are passed to listeners, with error
                // code -1.
                if (pair.second instanceof View) {
                    for (ImageEventListener listener : mEventListeners) {
                        if (listener != null) {
                            listener.onError(-1, "Picture Showing Timeout", pair.first, (View) pair.second);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Listener failures are rethrown only in debug mode and swallowed otherwise.
            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                throw new RuntimeException(e);
            }
        }
    }

    public void trackSuccessOptNotEnable(View view, DownloadResult downloadResult)
            throws Throwable {
        if (view != null && downloadResult != null) {
            Object latestBindUrl = null;
            int reqType = 0;
            Object latestTag = view.getTag(425070865);
            if (latestTag != null) {
                // Fall back to the tags bindBackground writes (url key under 538052376, display
                // mode under 538247942) when 425070865 is unset; reqType stays 0 if no display
                // mode was stored.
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
                // Only a result whose url key equals the url last bound to the view is tracked, so
                // results for stale or replaced bindings are dropped.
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

    public void trackSuccessOptEnable(View view, DownloadResult result)
            throws Throwable {
        if (view == null || result == null) {
            return;
        }
        // A task map under 427951656 marks an ImageView binding; otherwise the background task map
        // under 428216581 is used, the same tag bindBackground reads.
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
        if (ray.containsKey(result.mUrlKey)) {
            ImageRequestTask imgTask = ray.get(result.mUrlKey);
            if (imgTask == null) {
                return;
            }
            Request taskRequest = imgTask.mTaskRequest;
            // The task's request must still carry the result's cache key; a task reused for
            // another url is not tracked.
            if (taskRequest == null || !TextUtils.equals(result.mUrlKey, taskRequest.getCacheKey())) {
                return;
            }
            StatModel monitorModel = imgTask.mStatModel;
            if (monitorModel != null && result.mStatisticModel != null) {
                StatModelHelper.copyProfileValue(result.mStatisticModel, monitorModel);
            }
            // Several pending tasks on one view, for example a thumbnail and its original: link
            // their stat models and report them as a pair instead of separately.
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
            // A single task with related urls: if a linked model exists, report the pair;
            // otherwise check whether the drawable now shown came from one of the related urls.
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
                    // The view already shows a related image, so this counts as a blurred memory
                    // hit, not a plain success.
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
            boolean isHit = mMemoryCache.hasBitmap(result.mUrlKey, imgTask.mDrawableRequest.getDisplayMode());
            if (isHit) {
                DoraemonTrack.onSuccess(monitorModel);
            } else {
                monitorModel.errorMsg = "no this display drawable";
                DoraemonTrack.onError(monitorModel);
            }
        }
    }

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
        // An existing MagicianDrawable background is not passed on as the fallback, so magician
        // drawables never wrap one another.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable instanceof MagicianDrawable) {
            bgDrawable = null;
        }

        // The second-call flag is consumed here and reset to FALSE, so it affects only one bind.
        Object isSecondCallObj = view.getTag(537920278);
        boolean isSecondCall = false;
        if (isSecondCallObj != null && isSecondCallObj instanceof Boolean && (Boolean) isSecondCallObj) {
            isSecondCall = true;
            // Clear second call flag
            view.setTag(537920278, Boolean.FALSE);
        }

        // animation
        if (back != null) {
            // Animated drawables are started and never cut; cutting applies only to static
            // drawables on a second call.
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
        // The previously bound drawable is cancelled before the new one is set, so it cannot draw
        // into the view afterwards.
        cancelBinded(view.getTag(428216579), view);
        HashMap<String, ImageRequestTask> tasks = null;
        if (isOptEnabled) {
            Object object = view.getTag(428216581);
            if (object != null) {
                tasks = (HashMap<String, ImageRequestTask>) object;
                // The task for this url is done; remove it and cancel its request, then drop the
                // remaining tasks that the priority rule cancels.
                ImageRequestTask task = tasks.remove(urlKey);
                if (task != null) {
                    cancelBindedRequest(task.mTaskRequest, view);
                }
                cancelAndDeleteByPriority(tasks, view, priority);
            }
        } else {
            cancelBinded(view.getTag(428216580), view);
        }
        // end clean bind
        drawable.setVisible(true, false);
        setBackgroundDrawable(view, drawable);

        // These tags record the current binding; the tracking code reads the url key and display
        // mode back from them.
        view.setTag(428216579, drawable);
        view.setTag(538052376, urlKey);
        view.setTag(538247942, Integer.valueOf(displayMode));
        if (isOptEnabled) {
            view.setTag(537920279, Integer.valueOf(priority));
            // The task map tag is cleared once empty, so later lookups see null rather than an
            // empty map.
            if (tasks == null || tasks.isEmpty()) {
                view.setTag(428216581, null);
            }
        } else {
            view.setTag(428216580, null);
        }
        notifyDrawableBind(view, originalUrl);

        FullFlowStatisticsManager.getInstance().endForMultiBizTypes(originalUrl, "LoadOrigin", "LoadThumb");
        if (DoraemonSwitch.isDebugLogEnable()) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("bind bg to view ", originalUrl, ", hash ", String.valueOf(drawable.hashCode())));
        }
    }

    /**
     * One pending image request on a view: the drawable request, its stat model, and the request
     * whose cache key must match a download result.
     */
    public class ImageRequestTask {
        public ImageDrawableRequest mDrawableRequest;
        public StatModel mStatModel;
        public Request mTaskRequest;
    }

    /**
     * Outcome of a download, matched to views through mUrlKey.
     */
    public class DownloadResult {
        public int mErrorCode;
        public String mErrorDescription;
        public String mImageUrl;
        public boolean noAlarm;
        public String mUrlKey;
        public SparseArray<BitmapDrawable> mBitmapDrawables;
        public PooledByteBuffer mByteBuffer;
        public StatModel mStatisticModel;
    }
}
