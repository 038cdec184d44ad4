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
import com.alibaba.doraemon.utils.ScrollListenerHooker;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Binding state is kept both in these maps and in view tags, with one group of tags for background
 * binds and one for ImageView content.
 */
@SuppressLint("NewApi")
public class ImageMagicianImpl extends ActivityLifecycleCallbacksCompat implements ImageMagician, APPStateListener,
        AbsTimeOutTrace.OnTimeOutListener {
    
    // 需要同步解码图片的ListView列表
    private List<String> mSyncDecodeListViews = new LinkedList<String>();
    // 图片解码器
    private ImageDecoder mAppImageDecoder = new DefaultImageDecoder();
    // 与custom Activity绑定的ListView对象缓存
    private Map<String, List<String>> mListPool = new HashMap<String, List<String>>();
    // 与custom Activity绑定的View对象缓存
    private Map<String, List<View>> mViewPool = new HashMap<String, List<View>>();
    // 正在下载中的View列表 <url-key,view-list>
    private Map<String, List<View>> mDownloadingPool = new HashMap<String, List<View>>();
    // 用于异步请求的提前加载对象集合
    private Map<String, Request> mPreDownloadingRequests = new HashMap<String, Request>();
    // memory cache实现对象
    private ImageMemoryCache mMemoryCache;
    // image file cache实现对象
    private ImageCache mImageFileCache;
    // 图片请求的响应处理对象
    private ImageRequestReceiver mResponseReceiver;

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
        if (null == view) {
            DoraemonLog.i("ImageMagicianImpl", "setImageDrawable has null param: " + url);
            return;
        }
        // model may be null. A non-empty "type_image_biz" parameter overrides its tag.
        StatModel model = StatModelHelper.createStatisticModel(view, url, sizeMode);
        if (model != null && requestParams != null) {
            if (!TextUtils.isEmpty(requestParams.get("type_image_biz"))) {
                model.tag = requestParams.get("type_image_biz");
            }
        }

        // Throws when called off the main thread. The pools in this class are plain HashMaps and
        // lists with no locking.
        CommonUtils.throwExceptionNotMainThread();

        Context context = view.getContext();
        // A destroyed or finishing Activity gets nothing bound and no statistics. A non-Activity
        // context is only logged, with a toast in debug mode, and loading continues.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!CommonUtils.isActivityActive(activity)) {
                DoraemonLog.outLogError("ImageMagicianImpl", "View Context" + activity.getClass().getName() + " is destroyed or finished !!!");
                if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                    Log.e("ImageMagicianImpl", "View Context" + activity.getClass().getName() + " is destroyed or finished !!!");
                }

                return;
            }
        } else {
            DoraemonLog.outLogError("ImageMagicianImpl", "context is not Activity view=" + view.getClass().getName());

            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                builder.append(context.getClass().getName()).append(" Context is not Activity");

                Toast.makeText(context, builder.toString(), Toast.LENGTH_LONG).show();
            }
        }

        if (isBackground) {
            // The view's own background is saved only on the first call. Later resets therefore
            // restore the original, not an image set by this class.
            if (null == view.getTag(537920277)) {
                view.setTag(537920277, Boolean.TRUE);
                view.setTag(538247940, view.getBackground());
            }

            // 记录最近的是否显示动画值
            view.setTag(537920278, showAnim);
        } else {
            if (null == view.getTag(538183191)) {
                view.setTag(538183191, Boolean.TRUE);
                // Non-background calls require an ImageView here; any other View throws
                // ClassCastException.
                view.setTag(538247944, ((ImageView) view).getDrawable());
            }

            // 记录最近的是否显示动画值
            view.setTag(538183192, showAnim);
        }

        boolean debugLogEnable = DoraemonSwitch.isDebugLogEnable();

        // A null url clears the current binding instead of loading. A url that maps to an empty
        // key is ignored without unbinding.
        if (null == url) {
            if (debugLogEnable) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("unbind view"));
            }
            unbindImage(view, isBackground);
            return;
        }
        // 检验图片new逻辑
        String key = url2Key(view, url);
        if (TextUtils.isEmpty(key)) {
            return;
        }

        AbsTimeOutTrace timeOutTrace = getTimeOutTrace();
        if (!TextUtils.isEmpty(url) && null != timeOutTrace) {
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
        // Same key and size mode as the last bind on this slot. If a drawable or a pending request
        // is already attached, nothing new is started and the call returns here. A different size
        // mode, or a slot holding neither, goes on to the cache and request path.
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
                    // The cached MagicianDrawable is rebound only when the view no longer shows
                    // it. When it is still shown no load follows, so the timeout trace started
                    // above is closed here.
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
        // Memory hit: the drawable is bound directly, no request is made and the call ends here.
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
        
        // setParentStateListener has run above, so this tag is always set, to either the list view
        // or the Context. The request group naming below relies on that.
        Object tempObj = view.getTag(425071122);
        if (tempObj instanceof AbsListView) {
            AbsListView absListView = (AbsListView) tempObj;
            syncDecode = mSyncDecodeListViews.contains(listView2String(absListView));
        }

        // Synchronous decode happens when the caller asks for it or the view's list view is
        // registered for it. It runs only if raw bytes for the key are held in memory.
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
                // Only buffers that are still open and whose size() is at most 10240 are decoded
                // on the UI thread. A larger, closed or missing buffer falls through to the
                // request path.
                if (byteBuffer != null && !byteBuffer.mByteBuffer.isClosed()
                        && byteBuffer.mByteBuffer.size() <= 10240) {
                    try {
                        decodeInputStream = new ImageInputStreamImpl(PoolFactory.getInstance()
                                .getPooledByteBufferFactory()
                                .newByteBuffer(new PooledByteBufferInputStream(byteBuffer.mByteBuffer)));

                        draw = mAppImageDecoder.decode(decodeInputStream, url, sizeMode);
                        // The decoded bitmap is stored only if the cache holds none for this key
                        // and size mode. It is then read back through hireBitmap so the view is
                        // bound to the cached instance. If one was already cached, this decode is
                        // not bound and the flow continues to the request path.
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

                        // The OutOfMemoryError is reported to the statistics, the tracker and the
                        // waiting views, then rethrown. The finally block still closes the pooled
                        // stream.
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
                // A null decoder causes a failure only when a synchronous decode is attempted.
                throw new RuntimeException("image decoder is null");
            }
        }
        
        // 加入pending request
        List<View> tempViewList = mDownloadingPool.get(key);
        Request request = null;
        
        // First view waiting for this key. A request left by a pre-download is taken over; if none
        // exists, a new one is built below. The list is created first so later calls for the same
        // key join it.
        if (null == tempViewList) {
            request = mPreDownloadingRequests.remove(key);
            
            tempViewList = new CopyOnWriteArrayList<View>();
            mDownloadingPool.put(key, tempViewList);
        }
        else {
            // Otherwise the shared request is taken from the first waiting view, trying its
            // background slot and then its image slot. A request whose cache key differs is
            // ignored and a new one is built.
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
        
        // A shared request is reused unless it is cache-only and this call may go to the network.
        // In that case a fresh request is started instead.
        if (null!=request && (!request.isReadCacheOnly() || readCacheOnly)) {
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
            String requestKey = RequestUtils.getReqArtifactName(requestParams);
            request = RequestUtils.getRequest(requestKey);
            // No request is available for the artifact name taken from the parameters. The failure
            // is reported and the call returns.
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
            // The size mode list starts with this call's mode; later callers sharing the request
            // add theirs below.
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
                // The request carries a clone, so later changes to the model stored on the view do
                // not reach it.
                request.setTag(806946857, model.clone());
            }
            request.start();
            
            if(debugLogEnable) {
                DoraemonLog.outLogError("ImageMagicianImpl", StringUtils.getAppendString("rq img start"));
            }
        }

        @SuppressWarnings("unchecked")
        List<Integer> sizeList = (List<Integer>) request.getTag(538182405);
        if (null == sizeList) {
            sizeList = new ArrayList<Integer>();
            request.setTag(538182405, sizeList);
        }
        
        // The size mode list is changed only under its own monitor, and each mode appears in it
        // once.
        synchronized (sizeList) {
            if (!sizeList.contains(sizeMode)) {
                sizeList.add(sizeMode);
            }
        }
        
        if (isBackground) {
            // reset drops the drawable bound earlier and shows the original background saved on
            // first use.
            if (reset) {
                cancelBinded(view.getTag(428216579), view);
                view.setTag(428216579, null);// clear
                setBackgroundDrawable(view, (Drawable) view.getTag(538247940));
            }
            
            // The previous request binding is cancelled before its tag is overwritten. Afterwards
            // the key, request and size mode tags describe this call, and the same-key check above
            // compares against them.
            cancelBinded(view.getTag(428216580), view);
            view.setTag(538052376, key);
            view.setTag(428216580, request);
            view.setTag(538247942, sizeMode);
        } else {
            // reset drops the bound drawable and shows the original drawable saved on first use.
            // That restore runs only for an ImageView.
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
        Object objParent = listView;
        Context context = view.getContext();
        // The container is recorded only on the first call for a view: the list view if given,
        // otherwise the Context. Later calls keep it even if they pass a different list view, and
        // the view is added to mViewPool once.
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
        
        // With request queue optimisation off, each list view gets one ListStateListener, checked
        // by class. Its key is recorded once under its Activity key.
        if (!DoraemonSwitch.isRequestQueueOptEnable() && parent instanceof AbsListView) {

            AbsListView absListView = (AbsListView) parent;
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

}
