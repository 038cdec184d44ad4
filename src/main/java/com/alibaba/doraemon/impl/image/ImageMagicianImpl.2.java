package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.RequestEnv;
import com.alibaba.doraemon.image.DrawableBindListener;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageLoadCallable;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.impl.image.track.RealTimeOutTrace;
import com.alibaba.doraemon.impl.request.statistics.IStatisticsCallback;
import com.alibaba.doraemon.impl.statistics.unify.CrcStatistics;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestSwitcher;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.utils.CallbackUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片请求实现类
 */
@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener, AbsTimeOutTrace.OnTimeOutListener {

    //一次图片获取请求的全部信息，和单独的Request区别在于封装了其他信息
    public class ImageRequestTask {
        public Request mTaskRequest;
        public ImageDrawableRequest mDrawableRequest;
        public StatModel mStatModel;
    }

    //下载结果
    public class DownloadResult {
        public int mErrorCode;
        public String mErrorDescription;
        public PooledByteBuffer mByteBuffer;
        public SparseArray<BitmapDrawable> mBitmapDrawables;
        public String mImageUrl;
        public String mUrlKey;
        public StatModel mStatisticModel;
        public boolean noAlarm;
    }

    /**
     * Stays null while the timeout trace switch is off, so every reader must tolerate null.
     */
    private AbsTimeOutTrace mTimeOutTrace;

    //正在下载的请求池，跟踪当前所有下载的请求
    private Map<String, List<View>> mDownloadingPool = new HashMap<String, List<View>>();

    private ArrayList<ImageEventListener> mEventListeners = new ArrayList<ImageEventListener>();

    //从第一个view绑定的任务tag中查找key对应的请求
    private Request getRequestFromView(List<View> views, String key) {
        Request request = null;
        if (views != null && !views.isEmpty() && !TextUtils.isEmpty(key)) {
            View view = views.get(0);
            if (view != null) {
                // The map under this tag wins. The second tag is read only when this one yields no
                // request: the tag is not a map, the key is absent, or the key maps to a null task
                // or a task with a null request. Only the first view in the list is consulted.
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
        initTimeOutTraceIfNeeded();
        return mTimeOutTrace;
    }

    /**
     * Every call adds the thread to the "ImageMagicianImpl" group and caps that group at 4 threads
     * taken from the pool at once.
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


    /**
     * The trace is built eagerly only when a switch provider exists. Otherwise it is built later,
     * on the first getTimeOutTrace call.
     */
    private void initSwitchers() {
        if (!DoraemonSwitch.isProviderEmpty()) {
            initTimeOutTraceIfNeeded();
        }
    }


    /**
     * A null trace is never kept as a final answer. While the switch is off, every call reads the
     * switch again, so the trace appears as soon as it is enabled and getTimeOutTrace can return
     * null until then.
     */
    private void initTimeOutTraceIfNeeded() {
        if (mTimeOutTrace == null) {
            mTimeOutTrace = DoraemonSwitch.isPicTimeOutTraceEnabled() ? new RealTimeOutTrace(this) : null;
        }
    }

    private void injectCallback() {
        // Every request lifecycle event is recorded under both LoadThumb and LoadOrigin, because
        // the cache key alone does not tell which flow the request belongs to.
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
                // The size is written to both the LoadThumb and LoadOrigin records before step
                // "16" starts.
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
                // The AllFilDownload record is created here with start, while the last-segment and
                // error handlers read it with getStatistics.
                UnifyStatisticsModel statisticsModel =
                        FullFlowStatisticsManager.getInstance()
                                .start("AllFilDownload",
                                        cacheKey).getFullFlowUnifyStatisticsModel();
                if (statisticsModel != null) {
                    statisticsModel.subType = subType;
                    // The version is set only when the record is created.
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
                // Only ImageCache instances count as the image cache client.
                return cacheClient instanceof ImageCache;
            }
        });
    }

    private boolean isFromLevel2Memory(Response response) {
        boolean isFromLevel2Memory = false;
        if (response != null) {
            // A null response or a missing header counts as not from level 2 memory. Only the
            // exact value "level2_memory" matches.
            String deliveryForm = response.getResponseHeader("delivery_from");
            if (!TextUtils.isEmpty(deliveryForm)
                    && "level2_memory".equals(deliveryForm)) {
                isFromLevel2Memory = true;
            }
        }
        return isFromLevel2Memory;
    }

    private String listView2String(AbsListView listView) {
        // The key is the list view's hashCode as text.
        return String.valueOf(listView.hashCode());
    }

	private void notifyDrawableBind(final View view, final String url) {
		// The bind listener runs on the calling thread, before the event listeners are posted to
		// the UI thread.
		if (view != null && view.getTag(538313480) instanceof DrawableBindListener) {
			((DrawableBindListener) view.getTag(538313480)).onDrawableBind(view, url);
		}
		CallbackUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Iterating over a snapshot lets listeners be added or removed during dispatch
				// without a ConcurrentModificationException.
				ArrayList<ImageEventListener> eventListeners = new ArrayList<ImageEventListener>(
						mEventListeners);
				for (ImageEventListener imageEventListener : eventListeners) {
					if (imageEventListener == null) {
						continue;
					}
					// The size argument is always 0 for a bind event.
					imageEventListener.onImageProcessListener(
							8,
							view, url, 0L);
				}
			}

		});
	}

	/**
	 * Only views implementing ImageLoadCallable get this callback, and the error code reaches it
	 * as a decimal string.
	 */
	private void notifyDrawableLoadCallbackError(List<View> viewList, int code, String msg) {
        if (viewList != null && viewList.size() > 0) {
            for (View view : viewList) {
                if (view == null) {
                    continue;
                }
                if (view instanceof ImageLoadCallable) {
                    DrawableLoadCallback drawableLoadCallback = ((ImageLoadCallable) view).getDrawableLoadCallback();
                    if (drawableLoadCallback != null) {
                        drawableLoadCallback.onException(String.valueOf(code), msg);
                    }
                }
            }
        }
    }

    /**
     * Views that are null or do not implement ImageLoadCallable are skipped silently.
     */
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
     * Each listener gets one call per waiting view, or a single call with a null view when none
     * are waiting. The drawable callbacks run after the listeners, even when there are no
     * listeners.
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
                    // Only the local copy is cleared, and mEventListeners is left as it is.
                    eventListeners.clear();
                }
                notifyDrawableLoadCallbackError(viewList, code, msg);
            }
        });
    }

    /**
     * Runs on the calling thread, unlike notifyError. The request must be non-null because its
     * cache key is read directly.
     */
    private void notifyRequestProgress(Request request, int progress) {
        String url = getNotifyUrl(request);
        String urlKey = request.getCacheKey();
        List<View> viewList = mDownloadingPool.get(urlKey);
        if (mEventListeners.size() > 0) {
            ArrayList<ImageEventListener> eventListeners = new ArrayList<ImageEventListener>(mEventListeners.size());
            eventListeners.addAll(mEventListeners);
            for (ImageEventListener eventListener : eventListeners) {
                if (eventListener != null) {
                    // With no views waiting on the key, progress is still reported once, with a
                    // null view.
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

    private void notifyRequestState(Request request, int code, int curSize) {
        String url = getNotifyUrl(request);
        String urlKey = request.getCacheKey();

        List<View> views = mDownloadingPool.get(urlKey);
        // State events need at least one waiting view, so when the pool has none for the key
        // nothing is reported. Progress events, by contrast, fall back to a null view.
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
     * Does nothing unless view and result are non-null and the url key is non-empty. A task entry
     * is removed only when its request's cache key equals the failed key, so a view already
     * rebound to another url keeps its binding.
     */
    private void resetViewByUrlKeyForFail(View view, DownloadResult result) {
        if (view != null && result != null && !TextUtils.isEmpty(result.mUrlKey)) {
            String urlKey = result.mUrlKey;

            if (DoraemonSwitch.isImageRequestOptEnable()) {
                // Tracking failures are swallowed so the view is still reset.
                try {
                    trackFailOptEnable(view, result);
                } catch (Throwable e) {
                }
                HashMap<String, ImageRequestTask> requestTasks;
                Object gallery_tag = view.getTag(427951656);
                if (gallery_tag instanceof HashMap<?, ?>) {
                    requestTasks = (HashMap<String, ImageRequestTask>) gallery_tag;
                } else {
                    // When this tag holds no map, the method returns here and the other tag is not
                    // checked.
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

                if (succ) {
                    requestTasks.remove(urlKey);

                    // The map tag is dropped once its last task is gone.
                    if (requestTasks.isEmpty()) {
                        view.setTag(427951656, null);
                    }

                    view.setTag(425070865, null);
                    view.setTag(538247942, null);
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
                Object urlKeyObj = view.getTag(425070865);
                String imageUrlKey = null;
                if (urlKeyObj instanceof String) {
                    imageUrlKey = (String) urlKeyObj;
                }
                //urlKey相同
                if (!TextUtils.isEmpty(imageUrlKey) && urlKey.equals(imageUrlKey)) {
                    view.setTag(425070865, null);
                    view.setTag(427951654, null);
                    view.setTag(538247942, null);
                } else {
                    view.setTag(538052376, null);
                    view.setTag(428216580, null);

                    view.setTag(538247943, null);

                }

            }
        }
    }

    /**
     * The bound requests are cancelled first because cancelBinded takes them from the tags.
     * Clearing the tags before this would lose those references and leave the requests running.
     */
    private void resetViewForGone(View view) {
        if (view != null) {
            boolean imageRequestOptEnable = DoraemonSwitch.isImageRequestOptEnable();
            cancelBinded(view.getTag(428216579), view);

            if (imageRequestOptEnable) {
                cancelBinded(view.getTag(428216581), view);
            } else {
                cancelBinded(view.getTag(428216580), view);
            }

            // The background is reset for every view, but the image drawable only for ImageView.
            setBackgroundDrawable(view, null);

            if (view instanceof ImageView) {
                cancelBinded(view.getTag(427951653), view);
                if (imageRequestOptEnable) {
                    cancelBinded(view.getTag(427951656), view);
                } else {
                    cancelBinded(view.getTag(427951654), view);
                }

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
            // setBackground needs API 16. The class-level NewApi suppression covers this call.
            view.setBackground(background);
        }
    }
}
