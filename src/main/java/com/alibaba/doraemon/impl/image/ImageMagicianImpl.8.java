package com.alibaba.doraemon.impl.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.image.ImageDecoder;
import com.alibaba.doraemon.image.ImageDrawableRequest;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBufferInputStream;
import com.alibaba.doraemon.impl.RequestUtils;
import com.alibaba.doraemon.impl.image.track.AbsTimeOutTrace;
import com.alibaba.doraemon.impl.image.track.DoraemonTrack;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.impl.statistics.unify.StepNames;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.track.StatModelHelper;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringUtils2;

/**
 * Doraemon 图片模块的实现
 *
 */
@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener, AbsTimeOutTrace.OnTimeOutListener {

    private ImageMemoryCache mMemoryCache;
    private ImageCache mImageFileCache;
    private List<String> mSyncDecodeListViews = new LinkedList<String>();


    private ImageDecoder mAppImageDecoder = new DefaultImageDecoder();

    /**
     * These are the views waiting on each url key.
     */
    private Map<String, List<View>> mDownloadingPool = new HashMap<String, List<View>>();
    /**
     * These are requests started before any view asked for the key. The first bind for that key
     * adopts them.
     */
    private Map<String, Request> mPreDownloadingRequests = new HashMap<String, Request>();

    private ImageRequestReceiver mResponseReceiver;


    /**
     * This holds one bind's shared download request, the drawable request for its key, display
     * mode and priority, and its tracking model.
     */
    public class ImageRequestTask {
        public Request mTaskRequest;
        public ImageDrawableRequest mDrawableRequest;
        public StatModel mStatModel;
    }


    /**
     * Binds the image at url to view, either as its background or as its ImageView drawable, and
     * must run on the main thread. The steps run in this order: reuse what is already bound for
     * the same key and display mode, then try the memory cache, then (when sync decode applies)
     * decode a small cached byte buffer, and finally join or start one shared request per url key.
     * A null url unbinds instead.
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
        // Tag "b" marks a bind with related urls. A non-empty type_image_biz in extraTrackInfo
        // overrides it, since that is assigned afterwards.
        if (statModel != null && relatedUrls != null && relatedUrls.size() > 0) {
            statModel.tag = "b";
        }
        if (statModel != null && extraTrackInfo != null && !TextUtils.isEmpty(extraTrackInfo.get("type_image_biz"))) {
            statModel.tag = extraTrackInfo.get("type_image_biz");
        }
        Context context = view.getContext();
        // An inactive Activity aborts the bind. A non-Activity context only logs (and toasts in
        // debug mode) and carries on.
        if (context instanceof Activity) {
            if (!CommonUtils.isActivityActive((Activity) context)) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils2.newBuilder("View Context").append(((Activity) context).getClass().getName()).append(" is destroyed or finished !!!").toString());
                if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                    Log.e("ImageMagicianImpl", StringUtils2.newBuilder("View Context").append(((Activity) context).getClass().getName()).append(" is destroyed or finished !!!").toString());
                }
                return;
            }
        } else {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils2.newBuilder("context is not Activity view=").append(view.getClass().getName()).toString());
            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                builder.append(context.getClass().getName()).append(" Context is not Activity");
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, builder.toString(), 1).show();
            }
        }

        // Remember the view's original background / image drawable once, and whether it is state related
        if (isBackground) {
            // The flag tag is set only on the first call, so the drawable saved next is the view's
            // original background rather than one bound later. It is put back when clearOld is
            // set.
            if (null == view.getTag(537920277)) {
                view.setTag(537920277, true);
                view.setTag(538247940, view.getBackground());
            }
            view.setTag(537920278, isStateRelated);
        } else {
            // This has the same first-call-only capture for the image drawable. Every
            // non-background bind is cast to ImageView here.
            if (null == view.getTag(538183191)) {
                view.setTag(538183191, true);
                ImageView imgView = (ImageView) view;
                view.setTag(538247944, imgView.getDrawable());
            }
            view.setTag(538183192, isStateRelated);
        }

        boolean bLogOpen = DoraemonSwitch.isDebugLogEnable();
        // A null url means unbind, and nothing is requested.
        if (null == url) {
            if (bLogOpen) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("unbind view"));
            }
            unbindImage(view, isBackground);
            return;
        }

        // The key depends on the view as well as the url. An empty key returns before any trace
        // starts.
        String urlKey = url2Key(view, url);
        if (TextUtils.isEmpty(urlKey)) {
            return;
        }

        // Tracing starts only once a key exists. Within this method it is ended only when the same
        // drawable is already on screen.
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

        // When the key and display mode match the last call, this returns if a drawable is already
        // bound or a request is still saved for the key, so no second request starts. If the
        // view's current drawable is no longer the bound MagicianDrawable, that drawable is put
        // back and its animation restarted. With neither present, loading continues below.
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

        // A memory cache hit binds at once. hitFrom 1 marks this path and 2 marks the sync decode
        // path below.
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
        // Views under a list registered in mSyncDecodeListViews get synchronous decode as if
        // forceSyncDecode were passed.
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

                // Only open buffers of at most 10240 bytes are decoded here on the main thread.
                // Larger or closed buffers fall through to the request path.
                if (imageBytes != null && !imageBytes.mByteBuffer.isClosed() && imageBytes.mByteBuffer.size() <= 10240) {
                    try {
                        imageInputStream = new ImageInputStreamImpl(PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(new PooledByteBufferInputStream(imageBytes.mByteBuffer)));
                        BitmapDrawable decodedDrawable = mAppImageDecoder.decode(imageInputStream, url, displayMode);
                        // The decoded bitmap is stored, then hired back so the bind goes through
                        // the same hireBitmap call as a memory hit. If the cache already holds
                        // this key and mode, nothing is bound here and the request path below
                        // runs.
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

        // Only one request runs per url key. The first caller creates the waiting-view list and
        // adopts any pre-download request for the key. Later callers join the list and reuse its
        // request. The list is copy-on-write, so it can be iterated while other views are added.
        List<View> viewList = mDownloadingPool.get(urlKey);
        Request request = null;
        if (null == viewList) {
            //reget pre get request and put into global download pool.
            request = mPreDownloadingRequests.remove(urlKey);
            viewList = new CopyOnWriteArrayList<View>();
            mDownloadingPool.put(urlKey, viewList);
        } else {
            request = getRequestFromView(viewList, urlKey);
        }
        // The same view is never listed twice for a key.
        if (!viewList.contains(view)) {
            viewList.add(view);
        }

        // A new request is built when none exists, or when the existing one reads cache only but
        // this call may use the network.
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

            // The request carries every display mode waiting on it. Joining callers add theirs
            // below under a lock on the list.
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
            // The request joins a group named after the Context or list stored on the view.
            if (oListView instanceof Context) {
                request.addReqest2Group(activity2String((Context) oListView));
            } else {
                request.addReqest2Group(listView2String((AbsListView) oListView));
            }
            FullFlowStatisticsManager.getInstance().startStepForMultiBizTypes(url, "5", "LoadThumb", "LoadOrigin");
            StatModel requestStatModel = statModel.clone();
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
            // Step "5" above marks a new request and "6" here marks joining one already running.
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
        synchronized (tempDisplayModes) {
            if (!tempDisplayModes.contains(displayMode)) {
                tempDisplayModes.add(displayMode);
            }
        }
        int tagId;
        if (isBackground) {
            // clearOld cancels whatever was bound and shows the original drawable captured above.
            if (clearOld) {
                cancelBinded(view.getTag(428216579), view);
                view.setTag(428216579, null);
                setBackgroundDrawable(view, (Drawable) view.getTag(538247940));
            }
            // Key and mode are stored so that a repeated call with the same arguments hits the
            // same-key check above.
            view.setTag(538052376, urlKey);
            view.setTag(538247942, displayMode);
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
        // The drawable request records which key and display mode this view wants from the shared
        // request.
        imageRequestTask.mDrawableRequest = new ImageDrawableRequest(urlKey, displayMode);
        imageRequestTask.mDrawableRequest.setPriority(priority);
        imageRequestTask.mStatModel = statModel;

        if (relatedUrls != null && relatedUrls.size() > 0 && imageRequestTask.mStatModel != null) {
            imageRequestTask.mStatModel.relatedUrls = new ArrayList<String>(relatedUrls);
        }
        // This is the per-view task map, keyed by url key. With relatedUrls, tasks whose url is
        // not in that list are cancelled and dropped, so related loads stay alive. Without them,
        // every earlier task is cancelled. An existing task for the same key is kept, not
        // replaced.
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

            if (!taskMap.containsKey(urlKey)) {
                taskMap.put(urlKey, imageRequestTask);
            }
        }
        // The map is written back because a new one may have been created above.
        view.setTag(tagId, taskMap);

        if (bLogOpen) {
            DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("rq img bind tag ", url, ", priority ", String.valueOf(priority)));
        }
    }
}
