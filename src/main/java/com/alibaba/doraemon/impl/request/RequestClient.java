/*
 * Drives one request through a staged lifecycle around a wrapped InputStreamRequest. start() hands
 * the request to the shared Volley queue, and execute, trigger and launch record the thread each
 * stage runs on. launch() picks a dispatcher from the URL scheme: lwp in the main process, with a
 * fall-back to http through an exception handler, or else http, file, cache, data, thumb or video.
 * The wrapped request's listeners store the result through sendResponse, and deliver() later hands
 * it to the ResponseReceiver and closes the body. Cancel and pause flags gate every stage, and
 * resume() replays whichever stage mState shows was blocked; the static sLwpRequests list is
 * shared by all instances.
 */
package com.alibaba.doraemon.impl.request;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.RequestEnv;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.impl.request.load.DataRequest;
import com.alibaba.doraemon.lwp.LWPFileDownloader;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.request.AbsRequestQueue;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.MemoryCacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestCancelListener;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.RequestStatisticsListener;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.request.RetryPolicy;
import com.alibaba.doraemon.request.UrlRewriter;
import com.alibaba.doraemon.threadpool.Thread;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.doraemon.track.StatModelHelper;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.UrlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most Request setters and getters forward straight to mRequest. The fields here only hold
 * lifecycle, pause, cancel and group bookkeeping.
 */
public abstract class RequestClient implements Request, DataRequest {


    private static final String TAG = "RequestClient";
    /**
     * Cookie name that carries the LWP session id when an lwp request falls back to http.
     */
    private static final String LWP_COOKIE_KEY = "dd_sid";
    private static final String HTTP_HEADER_KEY_COOKIE = "Cookie";
    /**
     * record all lwp requests
     */
    static List<VolleyRequest> sLwpRequests = new ArrayList<VolleyRequest>(6);
    /**
     * record all statistics listener
     */
    static List<RequestStatisticsListener> sStatisticsListeners = new ArrayList<RequestStatisticsListener>();
    /**
     * priority of this request
     */
    private Priority mPrority;
    /**
     * single request record group list, one sinlge request client can belong to more than one group
     */
    private List<String> mGroups = new ArrayList<String>();
    /**
     * record the paused group
     */
    private List<String> mPausedGroup;
    /**
     * tags set through setTag
     */
    private final SparseArray<Object> mTags = new SparseArray<Object>();
    /**
     * thread passed in execute()
     */
    private Thread mStartThread;
    /**
     * thread used to trigger the request
     */
    private Thread mTriggerThread;
    /**
     * thread that runs the request
     */
    private Thread mRunThread;
    /**
     * Set on entry to deliver() and reset to null once delivery is scheduled. A paused delivery
     * therefore keeps it, so resume() can deliver again and cancel() can still cancel it.
     */
    private Thread mDeliverThread;
    /**
     * Moves Composing, Waiting (start), Triggered (trigger), Started (launch), RequestFinsh
     * (sendResponse), Completed (deliver). resume() uses it to decide which stage to replay.
     */
    private RequestState mState = RequestState.Composing;
    /**
     * response for this request
     */
    protected volatile Response mResponse = null;
    /**
     * underlying volley request
     */
    private InputStreamRequest mRequest = null;
    /**
     * Optional; every callback to it is guarded by a null check.
     */
    private ResponseReceiver mReceiver = null;
    /**
     * Set once by cancel() and never cleared. trigger, launch, handleNonLWPSync and deliver all
     * return early when it is set.
     */
    private boolean mIsCancel;
    /**
     * A paused stage returns without advancing mState, so resume() knows which stage to rerun.
     */
    private boolean mIsPaused = false;
    /**
     * When true, trigger and launch run despite a pause; deliver still honours the pause.
     */
    private boolean mBinded2SomeReq = false;
    /**
     * Selects the huge-download thread pools and turns on range support in the wrapped request.
     */
    private boolean mIsHugeDownload = false;
    /**
     * Copied into mRequest's tag in the constructor and again by setPerfTag.
     */
    private String mPerfTag = "";
    /**
     * Only changeable while mState is Composing; see setReadCacheOnly.
     */
    private boolean mIsReadCacheOnly = false;

    // protocol of the current dispatch: http, lwp, file, cache, data, thumb or video
    private String mProtocol = "http";

    /**
     * The wrapped request is created and wired here. Both its success and its error paths first
     * drop it from sLwpRequests when it went out over lwp, then build a response and pass it to
     * sendResponse.
     */
    public RequestClient() {
        mRequest = new InputStreamRequest();
        mRequest.setRequest(this);
        mRequest.setTag(mPerfTag);
        mRequest.setErrorListener(new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The lwp request has ended, so clearProtocolRequest must no longer cancel it.
                if ("lwp".equals(mProtocol)) {
                    synchronized (sLwpRequests) {
                        sLwpRequests.remove(mRequest);
                    }
                }

                NetworkResponse networkResponse = error.networkResponse;
                // A failure with no network response reports status 0 and only the error message.
                int statusCode = networkResponse == null ? 0 : networkResponse.statusCode;
                RequestResponse response;
                if (networkResponse != null) {
                    PooledByteBuffer pooledData = networkResponse.data;
                    if (pooledData != null) {
                        // Any error body is wrapped as a stream, and its length falls back to 0
                        // when no stream could be built from the pooled buffer.
                        RequestInputStream inputStream = OutInputStream.fromPooledByteBuffer(pooledData, pooledData.size());
                        response = new RequestResponse(statusCode, error.getLocalizedMessage(),
                                inputStream,
                                inputStream != null ? inputStream.length() : 0,
                                error.networkResponse.headers);
                    } else {
                        response = new RequestResponse(statusCode, error.getLocalizedMessage());

                    }
                } else {
                    response = new RequestResponse(statusCode, error.getLocalizedMessage());
                }
                // Keeps the original VolleyError on the response so receivers can inspect the
                // cause.
                response.setException(error);
                sendResponse(response);
            }

        });
        mRequest.setListener(new VolleyResponse.Listener<RequestInputStream>() {
            @Override
            public void onResponse(int statusCode, RequestInputStream responseBody, long length, Map<String, String> headers) {
                if ("lwp".equals(mProtocol)) {
                    synchronized (sLwpRequests) {
                        sLwpRequests.remove(mRequest);
                    }
                }
                // A success response also carries the cache client and this request.
                RequestResponse requestResponse = new RequestResponse(statusCode, responseBody, length, headers, mRequest.getCacheClient(), RequestClient.this);
                sendResponse(requestResponse);

            }

            @Override
            public void onProgressChange(long totolByteCount, long totolBytes) {
                // Progress is forwarded only when a receiver is set; there is no buffering
                // otherwise.
                if (mReceiver != null)
                    mReceiver.onProgressChange(RequestClient.this, totolByteCount, totolBytes);
            }
        });
    }

    /**
     * Only acts from Composing, so repeated calls are ignored. The request is queued before the
     * URL check, and an empty URL then gets an error posted, skips onRequestStarted and leaves
     * mState at Composing.
     */
    @Override
    public synchronized void start() {
        if (mState != RequestState.Composing) {
            return;
        }

        Volley instance = Volley.instance(null);
        instance.queue().execute(this);
        if (TextUtils.isEmpty(mRequest.getUrl())) {
            instance.delivery().postError(mRequest, new VolleyError("request url is null !"));
            return;
        }
        if (mReceiver != null) {
            mReceiver.onRequestStarted(this);
        }
        // Waiting tells resume() that the trigger stage is the next one to replay.
        mState = RequestState.Waiting;
    }

    /**
     * Only records the thread, so cancel() can cancel it later.
     */
    public synchronized void execute(Thread runThread) {
        mStartThread = runThread;
    }

    /**
     * The run thread is stored before the cancel and pause checks, so a paused launch can be
     * replayed by resume() from the Triggered state with the same thread.
     */
    public synchronized void launch(Thread runThread) {
        mRunThread = runThread;


        Util.networkLog("Request launch url=", UrlUtil.getDesensitizationData(getRequestUrl()),
                " mIsCancel=", String.valueOf(mIsCancel), " mIsPaused=", String.valueOf(mIsPaused),
                " mBinded2SomeReq=", String.valueOf(mBinded2SomeReq));

        if (mIsCancel) {
            return;
        }
        // Paused and not bound: return without touching mState, which stays Triggered for
        // resume().
        if (mIsPaused && !mBinded2SomeReq)
            return;

        // stat model of this request
        final StatModel model = StatModelHelper.getStatModelFromRequest(mRequest);
        // Marks the statistics record as coming from this v1 request path.
        if (model != null) {
            model.requestVersion = "v1";
        }
        // Everything below runs on mRunThread; mState is set to Started as soon as the runnable is
        // scheduled, not when it finishes.
        mRunThread.start(new Runnable() {
            @Override
            public void run() {

                final Volley instance = Volley.instance(null);

                // The URL is read when the runnable runs, so it reflects the last setRequestUrl
                // before dispatch.
                final String url = mRequest.getUrl();
                if (TextUtils.isEmpty(url)) {
                    instance.delivery().postError(mRequest, new VolleyError("request url is null !"));
                    return;
                }

                UrlRewriter rewriter = instance.getUrlRewriter();
                String urlNew = url;
                if (rewriter != null) {
                    urlNew = rewriter.rewriteProtocol(url);
                }

                RequestEnv.notifyOnLwpDispatch(url);


                final String tmpUrl = urlNew.toLowerCase();
                //handle lwp request

                if (tmpUrl.startsWith("lwp://") && Doraemon.isMainProcess()) {
                    // Registration and the protocol change happen under the list lock, so
                    // cancel(), the listeners and clearProtocolRequest see a consistent lwp state.
                    synchronized (sLwpRequests) {
                        sLwpRequests.add(mRequest);
                        mProtocol = "lwp";
                    }
                    // Runs when the LWP dispatcher reports a failure. It turns the request back
                    // into an http request, with a session cookie and an auth URL, and
                    // re-dispatches it.
                    DownloaderHandler.ExceptionHandler exceptionHandler = new DownloaderHandler.ExceptionHandler() {
                        @Override
                        public void onExceptionHandle(String code, String msg) {
                            synchronized (sLwpRequests) {
                                sLwpRequests.remove(mRequest);
                                // Reset so that later completion or cancel no longer touches
                                // sLwpRequests.
                                mProtocol = "http";
                            }
                            if (model != null) {
                                // Records in the statistics that the request was downgraded to
                                // protocol 1.
                                model.protocol = 1;
                                model.downGrade = true;
                            }

                            LWPFileDownloader lwpFileDownLoader = (LWPFileDownloader) Doraemon.getArtifact("LWPFILEDOWNLOADER");
                            // The session id comes from the shared LWP file downloader artifact.
                            // An empty id is only logged, and no cookie is added.
                            String lwpCookie = lwpFileDownLoader.getSessionId();
                            if (TextUtils.isEmpty(lwpCookie)) {
                                DoraemonLog.outLogError(TAG, "lwp sId is null url:" + tmpUrl);
                            }

                            // The session is appended to any existing Cookie header. For example,
                            // "a=1" with session S becomes "a=1;dd_sid=S", and no header becomes
                            // "dd_sid=S".
                            if (!TextUtils.isEmpty(lwpCookie)) { //add cookie
                                String cookie = null;
                                try {
                                    final Map<String, String> headers = mRequest.getHeaders();
                                    if (headers != null) {
                                        cookie = headers.get(HTTP_HEADER_KEY_COOKIE);
                                    }
                                } catch (AuthFailureError e) {
                                    DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
                                }
                                DDStringBuilder b = DDStringBuilderProxy.getDDStringBuilder();
                                if (!TextUtils.isEmpty(cookie))
                                    b.append(cookie).append(";").append(LWP_COOKIE_KEY).append("=").append(lwpCookie);
                                else
                                    b.append(LWP_COOKIE_KEY).append("=").append(lwpCookie);
                                // The merged value goes in through addRequestHeaders, as a
                                // one-entry map.
                                Map<String, String> temp = new HashMap<String, String>();
                                temp.put(HTTP_HEADER_KEY_COOKIE, b.toString());
                                mRequest.addRequestHeaders(temp);
                                DoraemonLog.outLogDebug(TAG, CommonUtils.getAppendString("lwpCookie=", lwpCookie));
                            }

                            String requestUrl;
                            // A switch picks the V2 or the older auth-URL builder; an empty result
                            // keeps the current URL.
                            if (DoraemonSwitch.isGetAuthMediaUrlCaseQuery()) {
                                requestUrl = AuthMediaUtil.getAuthMediaUrlV2(mRequest.getUrl(), mRequest);
                            } else {
                                requestUrl = AuthMediaUtil.getAuthMediaUrl(mRequest.getUrl(), mRequest);
                            }
                            if (!TextUtils.isEmpty(requestUrl)) {
                                mRequest.setUrl(requestUrl);
                                DoraemonLog.outLogDebug(TAG, CommonUtils.getAppendString("downgrade requestUrl=", requestUrl));
                            }

                            // The fall-back goes through handleNonLWPSync, which rechecks cancel
                            // and pause and takes a fresh request thread instead of running
                            // handleNonLWP inline.
                            handleNonLWPSync(url.toLowerCase());
                        }

                    };
                    // The LWP dispatcher is run synchronously on mRunThread.
                    RequestDispatcher lwpFileDownloader = DispatcherFactory.getLWPDispatcher(mRequest, instance.delivery(), exceptionHandler);
                    lwpFileDownloader.run();
                } else {

                    // The non-lwp path runs inline on mRunThread; only http moves to another
                    // thread.
                    handleNonLWP(url.toLowerCase());
                }

            }
        });
        mState = RequestState.Started;
    }

    /**
     * dispatch a non-lwp request on a new request thread
     */
    private synchronized void handleNonLWPSync(final String url) {
        // Rechecked because the lwp failure may arrive after the request was cancelled or paused.
        if (mIsCancel) {
            return;
        }
        if (mIsPaused && !mBinded2SomeReq)
            return;
        Thread thread = null;
        // Huge downloads use their own pool; other requests get a thread chosen from the URL.
        if (mIsHugeDownload) {
            thread = RequestThreadFactory.getHugeDownloadThread(Priority.IMMEDIATE);
        } else {
            thread = RequestThreadFactory.getRequestThread(url, Priority.IMMEDIATE);
        }
        // mRunThread is replaced so that cancel() targets the thread now doing the work.
        if (thread != null) {
            mRunThread = thread;
            thread.start(new Runnable() {
                @Override
                public void run() {
                    handleNonLWP(url);
                }
            });
        } else {
            // With no thread, non-release modes throw. In release mode nothing is dispatched, yet
            // mState still becomes Started.
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("Doraemon request get launch thread error !!");
            }
        }

        mState = RequestState.Started;
    }

    private void handleNonLWP(String url) {
        Util.networkLog("handleNonLWP ", UrlUtil.getDesensitizationData(getRequestUrl()));
        Volley instance = Volley.instance(null);
        RequestDispatcher downloader;
        // Only http moves to a dedicated http thread; every other dispatcher below runs on the
        // calling thread.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            mProtocol = "http";
            handleHttpRequest();
        } else if (url.startsWith("file:") || url.startsWith("file://") || url.startsWith("/")) {//file
            mProtocol = "file";
            downloader = new LocalFileDispatcher(mRequest, instance.delivery());
            downloader.run();
        } else if (url.startsWith("cache:")) {
            mProtocol = "cache";
            downloader = new CacheFileDispatcher(mRequest, instance.delivery());
            downloader.run();
        } else if (url.startsWith("data:")) {
            mProtocol = "data";
            downloader = new DataUriDispatcher(mRequest, instance.delivery());
            downloader.run();
        } else if (url.startsWith("thumb:")) {
            mProtocol = "thumb";
            downloader = new ThumbUriDispatcher(mRequest, instance.delivery());
            downloader.run();
        } else if (url.startsWith("video:")) {
            mProtocol = "video";
            downloader = new VideoUriDispatcher(mRequest, instance.delivery());
            downloader.run();
        } else {
            // Debug mode fails fast with an exception; other modes log and post an error to the
            // wrapped request.
            if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
                Throwable tr = new RuntimeException("scheme is not support: " + url);
                tr.fillInStackTrace();
                throw new RuntimeException(tr);
            }

            DoraemonLog.outLogError(TAG, "Invalid scheme v1: " + url);
            instance.delivery().postError(mRequest, new VolleyError("scheme is not support !"));
        }
    }

    /**
     * dispatch an http request on an http request thread
     */
    private synchronized void handleHttpRequest() {
        Util.networkLog("handleNonLWP, http ", UrlUtil.getDesensitizationData(getRequestUrl()));
        // Synchronized, so the mRunThread change is made under the same lock that cancel() uses.
        Thread thread = null;
        if (mIsHugeDownload) {
            thread = RequestThreadFactory.getHugeHttpDownloadThread(Priority.IMMEDIATE);
        } else {
            thread = RequestThreadFactory.getHttpRequestThread(Priority.IMMEDIATE);
        }
        if (thread != null) {
            mRunThread = thread;
            thread.start(new Runnable() {
                @Override
                public void run() {
                    final Volley instance = Volley.instance(null);
                    // The network dispatcher gets the shared network and delivery objects from the
                    // Volley singleton.
                    RequestDispatcher downloader = DispatcherFactory.getNetworkDispatcher(mRequest, instance.network(), instance.delivery());
                    downloader.run();
                }
            });
        } else {
            // As in handleNonLWPSync, a missing thread only throws outside release mode.
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("Doraemon request get Http Launch thread error !!");
            }
        }

    }

    /**
     * The thread is recorded before the checks, so a paused trigger leaves mState at Waiting and
     * resume() can call trigger again with the same thread. The runnable asks the queue to launch
     * this request.
     */
    public synchronized void trigger(Thread thread) {
        mTriggerThread = thread;

        if (mIsCancel) {
            return;
        }
        if (mIsPaused && !mBinded2SomeReq)
            return;

        RequestEnv.notifyOnRequestTriggereRun(getRequestUrl());
        mTriggerThread.start(new Runnable() {
            @Override
            public void run() {

                RequestEnv.notifyOnRequestLaunch(getRequestUrl());
                Volley instance = Volley.instance(null);
                instance.queue().launch(RequestClient.this);
            }
        });
        // Triggered is set once the runnable is scheduled, which lets resume() replay launch if
        // the launch is paused later.
        mState = RequestState.Triggered;
    }

    /**
     * set the response and deliver it
     */
    public void deliverWithResponse(Thread thread, Response response) {
        Util.networkLog("RequestClient deliverWithResponse url=", UrlUtil.getDesensitizationData(getRequestUrl()));
        mResponse = response;
        deliver(thread);
    }

    /**
     * deliver the response to the receiver on the given thread
     */
    public synchronized void deliver(Thread thread) {
        // Stored before the pause check, so resume() from RequestFinsh can deliver again on the
        // same thread.
        mDeliverThread = thread;
        // A pause blocks delivery even when the request is bound to another request; mState stays
        // at RequestFinsh.
        if (mIsPaused) {
            // do nothing
            return;
        }
        // A cancelled request closes any response body and returns without changing mState or
        // telling the receiver.
        if (mIsCancel) {
            if (mResponse != null) {
                if (mResponse.getResponseBody() != null) {
                    try {
                        mResponse.getResponseBody().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }

        String logMsg = " success";
        // Only used for the log line; a null response counts as failed.
        if (mResponse == null || !mResponse.isSuccess()) {
            logMsg = " failed";
            if (mResponse != null) {
                logMsg = CommonUtils.getAppendString(logMsg, ",statusCode:", mResponse.getStatusCode(), ",desc", mResponse.getErrorDescription());
            }
        }
        Util.networkLog(TAG, CommonUtils.getAppendString("Request deliver url=", UrlUtil.getDesensitizationData(getRequestUrl()), logMsg));

        // Two hops: the delivery thread posts to the delivery object, and queue.deliverFinsh runs
        // after posting, not after the receiver has run.
        mDeliverThread.start(new Runnable() {
            @Override
            public void run() {
                final Volley instance = Volley.instance(null);
                instance.delivery().postResponse(mRequest, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Rechecked inside the posted runnable because cancel() may happen
                            // between scheduling and running.
                            if (mReceiver != null && !isCanceled()) {
                                // A missing response is replaced by a fixed failure: status 0,
                                // isSuccess false, no body, headers or length.
                                if (mResponse == null) {
                                    mResponse = new Response() {
                                        @Override
                                        public int getStatusCode() {
                                            return 0;
                                        }

                                        @Override
                                        public boolean isSuccess() {
                                            return false;
                                        }

                                        @Override
                                        public Response clone() {
                                            return null;
                                        }

                                        @Override
                                        public String getErrorDescription() {
                                            return "deliver response is null !";
                                        }

                                        @Override
                                        public RequestInputStream getResponseBody() {
                                            return null;
                                        }

                                        @Override
                                        public Map<String, String> getResponseHeaders() {
                                            return null;
                                        }

                                        @Override
                                        public String getResponseHeader(String name) {
                                            return null;
                                        }

                                        @Override
                                        public long dataLength() {
                                            return 0;
                                        }
                                    };
                                }

                                Util.networkLog("Request mReceiver onRequestFinsh url=", UrlUtil.getDesensitizationData(getRequestUrl()));
                                mReceiver.onRequestFinsh(RequestClient.this, mResponse);
                            }
                        } finally {
                            // The body is closed even if the receiver throws or is absent, so
                            // receivers must read it inside onRequestFinsh.
                            InputStream resBody;
                            if (mResponse != null
                                    && (resBody = mResponse.getResponseBody()) != null) {
                                try {
                                    resBody.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                instance.queue().deliverFinsh(RequestClient.this);
            }
        });
        // Cleared so that a later cancel() no longer targets the delivery thread; the request is
        // then Completed.
        mDeliverThread = null;
        mState = RequestState.Completed;
    }

    /**
     * Binding a request calls resume() without clearing mIsPaused, which reruns any stage that a
     * pause had blocked.
     */
    public void bind2Request(boolean bind2Request) {
        mBinded2SomeReq = bind2Request;
        if (mBinded2SomeReq) {
            resume();
        }
    }

    /**
     * Called from the wrapped request's listeners without taking the lock. It stores the response
     * and marks RequestFinsh before telling the queue the request has finished.
     */
    @Override
    public void sendResponse(Response responseBody) {
        Util.networkLog("Request sendResponse url=", UrlUtil.getDesensitizationData(getRequestUrl()));
        mState = RequestState.RequestFinsh;
        mResponse = responseBody;
        Volley.instance(null).queue().onRequestFinished(this);
    }

    /**
     * Idempotent: later calls return true at once. The first call cancels each recorded thread,
     * leaves the lwp list, removes this request from the queue and stops retries; the wrapped
     * request itself is cancelled only when interruption is allowed.
     */
    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        Util.networkLog("Request cancel url=", UrlUtil.getDesensitizationData(getRequestUrl()));
        if (mIsCancel) {
            return true;
        }
        mIsCancel = true;
        if (mStartThread != null) {
            mStartThread.cancel(mayInterruptIfRunning);
        }

        if (mTriggerThread != null) {
            mTriggerThread.cancel(mayInterruptIfRunning);
        }

        if (mDeliverThread != null) {
            mDeliverThread.cancel(mayInterruptIfRunning);
        }

        if (mRunThread != null) {
            mRunThread.cancel(mayInterruptIfRunning);
        }

        if ("lwp".equals(this.mProtocol)) {
            synchronized (sLwpRequests) {
                sLwpRequests.remove(mRequest);
            }
        }
        Volley instance = Volley.instance(null);
        instance.queue().cancelRequest(this);

        if (mayInterruptIfRunning) {
            mRequest.cancel();
        }
        mRequest.ignoreRetry();
        return true;
    }

    @Override
    public boolean isCanceled() {
        return mIsCancel;
    }

    /**
     * True once cancelled or once a response arrived, so group changes are ignored from then on.
     */
    @Override
    public boolean isDead() {
        return mIsCancel || mState == RequestState.Completed
                || mState == RequestState.RequestFinsh;
    }

    @Override
    public Request setRequestUrl(String url) {
        mRequest.setUrl(url);
        return this;
    }

    @Override
    public Request setNotifyAuthUrl(String authNotifyUrl) {
        mRequest.setAuthNotifyUrl(authNotifyUrl);
        return this;
    }

    @Override
    public String getNotifyAuthUrl() {
        return mRequest.getAuthNotifyUrl();
    }

    @Override
    public Request setRequestParam(String key, String value) {
        mRequest.addRequestParams(key, value);
        return this;
    }

    @Override
    public Request setRequestParams(Map<String, String> params) {
        // A null or empty map is ignored instead of being forwarded.
        if (params != null && params.size() > 0)
            mRequest.addReqeustParams(params);
        return this;
    }

    @Override
    public Request setRequestHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() > 0)
            mRequest.addRequestHeaders(headers);
        return this;
    }

    @Override
    public Request setRequestBody(byte[] body) {
        mRequest.setRequestBody(body);
        return this;
    }

    @Override
    public Request setRequestPolicy(RetryPolicy policy) {
        mRequest.setRetryPolicy(policy);
        return this;
    }

    @Override
    public boolean isCacheable() {
        return mRequest.shouldCache();
    }

    @Override
    public Request setCacheable(boolean isCache) {
        mRequest.setShouldCache(isCache);
        return this;
    }

    /**
     * call setRequestBody if request method is post or file post
     */
    @Override
    public void setMethod(int method) {
        mRequest.setMethod(method);
    }

    @Override
    public Request setPriority(Priority priority) {
        mPrority = priority;
        return this;
    }

    @Override
    public Request setTag(int key, Object value) {
        mTags.put(key, value);
        return this;
    }

    @Override
    public Object getTag(int key) {
        // Returns null for any key never set.
        return mTags.get(key, null);
    }

    /**
     * Duplicate tags are ignored. Before start() only the local list records the group; after that
     * the queue is told as well.
     */
    @Override
    public void addReqest2Group(String groupTag) {
        if (isDead()) {
            return;
        }
        if (!mGroups.contains(groupTag)) {
            mGroups.add(groupTag);

            if (mState != RequestState.Composing) {
                Volley.instance(null).queue().addRequest2Group(this, groupTag);
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getGroups() {
        return mGroups;
    }

    @Override
    public void removeReqFromGroup(String tag) {
        if (isDead()) {
            return;
        }
        // The queue is only told when the tag was really present and the request has left
        // Composing.
        if (mGroups.remove(tag)
                && mState != RequestState.Composing) {
            Volley.instance(null).queue().removeRequestFromGroup(this, tag);
        }

        // The tag is also dropped from the paused set so the all-paused count stays consistent.
        if (mPausedGroup != null)
            mPausedGroup.remove(tag);
    }

    /**
     * The request pauses only when every group it belongs to is paused. Example: groups [a,b];
     * pausing a gives 1 of 2 paused, so nothing happens; pausing b gives 2 of 2, so the request
     * pauses.
     */
    public void pauseReqInGroup(String tag) {
        if (!mGroups.contains(tag)) {
            return;
        }
        if (mPausedGroup == null) {
            mPausedGroup = new ArrayList<String>();
        }
        if (!mPausedGroup.contains(tag)) {
            mPausedGroup.add(tag);
            if (mGroups.size() == mPausedGroup.size()) {
                pauseRequset();
            }
        }
    }

    /**
     * Leaving a group cancels the request only when it was the last group, and only that case
     * returns true.
     */
    public boolean cancelReqInGroup(String tag, boolean mayInterruptIfRunning) {
        if (!mGroups.remove(tag)) {
            return false;
        }
        if (mGroups.size() == 0) {
            cancel(mayInterruptIfRunning);
            return true;
        }
        return false;
    }

    /**
     * Resuming any one paused group resumes the whole request. Example: groups [a,b], both paused;
     * resuming a runs the request while b is still listed as paused.
     */
    public void resumeReqInGroup(String tag) {
        if (!mGroups.contains(tag)) {
            return;
        }
        if (mPausedGroup == null) {
            return;
        }
        mPausedGroup.remove(tag);
        resumeRequest();
    }

    @Override
    public void cancelGroupRequest(boolean forceCancel) {
        final Volley instance = Volley.instance(null);
        AbsRequestQueue queue = instance.queue();
        // Acts on the most recently added group; with no groups, get(-1) throws
        // IndexOutOfBoundsException.
        queue.cancelRequestsInGroup(mGroups.get(mGroups.size() - 1), forceCancel);
    }

    @Override
    public void pauseGroupRequset() {
        // Same last-group rule as cancelGroupRequest, and an empty group list throws in the same
        // way.
        final String tag = mGroups.get(mGroups.size() - 1);
        Volley.instance(null).queue().pauseRequestInGroup(tag);
    }

    @Override
    public void resumeGroupRequest() {
        final String tag = mGroups.get(mGroups.size() - 1);
        Volley.instance(null).queue().resumeRequestsInGroup(tag);
    }

    @Override
    public void setUrlRewriter(final UrlRewriter rewriter) {
        // The rewriter is set on the Volley singleton, so it applies to every request, not just
        // this one.
        Volley instance = Volley.instance(null);
        instance.setUrlRewriter(rewriter);
    }

    @Override
    public UrlRewriter getUrlRewriter() {
        final Volley instance = Volley.instance(null);
        return instance.getUrlRewriter();
    }

    @Override
    public synchronized void pauseRequset() {
        // Only sets the flag; a dispatch already running keeps running, and the next gated stage
        // stops instead.
        mIsPaused = true;
    }

    @Override
    public synchronized void resumeRequest() {
        // Ignored after cancel or when the request is not paused.
        if (mIsCancel || !mIsPaused) {
            return;
        }
        mIsPaused = false;
        resume();
    }

    /**
     * Reruns the stage a pause blocked, using the thread recorded for it: Waiting reruns trigger,
     * Triggered reruns launch, and RequestFinsh reruns deliver. Other states, or a missing thread,
     * do nothing. The called methods take the lock themselves.
     */
    public void resume() {
        switch (mState) {
            case Composing:
                break;
            case Waiting:
                if (mTriggerThread != null) {
                    trigger(mTriggerThread);
                }
                break;
            case Triggered:
                if (mRunThread != null) {
                    launch(mRunThread);
                }
                break;
            case Started:
                break;
            case RequestFinsh:
                if (mDeliverThread != null) {
                    deliver(mDeliverThread);
                }
                break;
            case Completed:
                break;
            default:
                break;
        }
    }

    @Override
    public Request markHugeDownload() {
        // Also enables range support on the wrapped request, and later dispatch picks the
        // huge-download pools.
        mIsHugeDownload = true;
        mRequest.setSurpportRange(true);
        return this;
    }

    @Override
    public boolean isHugeDownload() {
        return mIsHugeDownload;
    }

    @Override
    public Request setPerfTag(String tag) {
        mPerfTag = tag;
        if (mRequest != null) {
            mRequest.setTag(mPerfTag);
        }
        return this;
    }

    @Override
    public String getCacheKey() {
        return mRequest.getCacheKey();
    }

    @Override
    public Request setReadCacheOnly(boolean isReadCacheOnly) {
        // Changes after Composing are silently ignored, so this must be set before start().
        if (mState == RequestState.Composing) {
            mIsReadCacheOnly = isReadCacheOnly;
        }
        return this;
    }

    @Override
    public boolean isReadCacheOnly() {
        return mIsReadCacheOnly;
    }

    @Override
    public Request setCacheKey(String cacheKey) {
        mRequest.setCacheKey(cacheKey);
        return this;
    }

    @Override
    public Request setResponseReceiver(ResponseReceiver receiver) {
        mReceiver = receiver;
        return this;
    }

    @Override
    public String getRequestUrl() {
        return mRequest.getUrl();
    }

    @Override
    public VolleyRequest<?> getRealRequest() {
        return mRequest;
    }

    @Override
    public Request setCacheClient(CacheClient client) {
        mRequest.setCacheClient(client);
        return this;
    }

    @Override
    public CacheClient getCacheClient() {
        return mRequest.getCacheClient();
    }

    @Override
    public Priority getPriority() {
        return mPrority;
    }

    @Override
    public void registerStatisticsListener(RequestStatisticsListener listener) {
        RequestStatisticsPoster.registerStatisticsListener(listener);
    }

    @Override
    public void unregisterStatisticsListener(RequestStatisticsListener request) {
        RequestStatisticsPoster.unregisterStatisticsListener(request);
    }

    public int getState() {
        // Returns the ordinal, from 0 for Composing to 5 for Completed.
        return mState.ordinal();
    }

    @Override
    public void clearProtocolRequest(String protocol) {
        // Only "lwp" is handled. Each recorded lwp request gets a logout error posted and is then
        // cancelled with interruption.
        if ("lwp".equals(protocol)) {
            if (sLwpRequests.size() > 0) {

                // A fresh thread artifact per call, placed in group "RequestClient" with
                // concurrency 1, so clear runs do not overlap.
                Thread thread = (Thread) Doraemon.getArtifact("THREAD");
                thread.setPriority(Priority.IMMEDIATE);
                thread.addThread2Group("RequestClient");
                thread.setGroupConcurrents(1);
                thread.start(new Runnable() {
                    @Override
                    public void run() {
                        List<VolleyRequest> requests;
                        synchronized (sLwpRequests) {
                            if (sLwpRequests.size() <= 0) {
                                return;
                            }
                            // The list is copied first because cancelling a request removes it
                            // from sLwpRequests during the loop. The loop runs outside the list
                            // lock, since cancel() takes the request lock before the list lock.
                            requests = new ArrayList<>(sLwpRequests.size());

                            requests.addAll(sLwpRequests);
                        }

                        for (VolleyRequest request : requests) {
                            // The error is posted before cancelling, so the request's error path
                            // still produces a response.
                            Volley.instance(null).delivery().postError(request, new VolleyError("request error because of logout!"));
                            request.getRequest().cancel(true);
                        }
                    }
                });


            }
        }
    }

    @Override
    public RequestCancelListener getRequestCancelListener() {
        return null;
    }

    @Override
    public void setRequestCancelListener(RequestCancelListener listener) {

    }

    @Override
    public Request setMemoryCacheClient(MemoryCacheClient memoryCacheClient) {
        return this;
    }

    /**
     * getState reports the ordinal, so reordering these constants changes the numbers callers see.
     */
    public enum RequestState {
        Composing,// have created
        Waiting,// request is been add in thread, not execute
        Triggered,// running
        Started,// has run, but not receive response
        RequestFinsh,// has receive response
        Completed,// dispatch thread is completed
    }
}
