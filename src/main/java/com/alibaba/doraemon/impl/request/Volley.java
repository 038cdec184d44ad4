/*
 * Holds the process-wide request machinery: an HTTP transport wrapped in a network layer, a disk
 * cache under "cache/request", an executor-based response delivery and the shared request queue.
 * instance() creates it once and the accessors hand out these parts. A URL rewriter can be set
 * later and is forwarded to the network layer.
 */
package com.alibaba.doraemon.impl.request;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.doraemon.request.AbsRequestQueue;
import com.alibaba.doraemon.request.UrlRewriter;

@SuppressLint("NewApi")
public class Volley {
    private final int MIN_SDCARD_CAPACITY = 20 * 1024 * 1024;
    private static volatile Volley mInstance = null;
    private final Network mNetwork;
    private final DiskBasedCache mCache;
    private final ResponseDelivery mDelivery;
    private final AbsRequestQueue mRequestQueue;
    private UrlRewriter mUrlRewriter;

    public Volley(Context ctx) {
        mUrlRewriter = null;
        // Lets HttpURLConnection send headers it would otherwise silently drop.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        HurlStack mTransport = new HurlStack();
        // 创建网络核心
        Network mNetwork = new BasicNetwork(mTransport, ctx);
        // 磁盘缓存文件夹
        mCache = new DiskBasedCache();
        ((DiskBasedCache) mCache).setCacheDir("cache/request");
        ResponseDelivery mDelivery = new ExecutorDelivery();
        // The queue is obtained from RequestFactory rather than created here.
        mRequestQueue = RequestFactory.getRequestQueue();
        this.mNetwork = mNetwork;
        this.mDelivery = mDelivery;
    }


    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static Volley instance(Context ctx) {
        if (null == mInstance) {
            synchronized (Volley.class) {
                if (null == mInstance) {
                    mInstance = new Volley(ctx);
                }
            }
        }

        return mInstance;
    }

    public Network network() {
        return mNetwork;
    }

    public Cache cache() {
        return mCache;
    }

    public ResponseDelivery delivery() {
        return mDelivery;
    }

    public AbsRequestQueue queue() {
        return mRequestQueue;
    }

    /**
     * The rewriter is always kept for getUrlRewriter, but the network receives it only when it is
     * a BasicNetwork.
     */
    public void setUrlRewriter(UrlRewriter urlRewriter) {
        this.mUrlRewriter = urlRewriter;
        if (mNetwork instanceof BasicNetwork) {
            ((BasicNetwork) mNetwork).setUrlRewriter(urlRewriter);
        }
    }


    public UrlRewriter getUrlRewriter() {
        return mUrlRewriter;
    }
}
