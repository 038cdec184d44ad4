/*
 * Turns calls on an RPC interface proxy into LWP requests and routes replies to the RequestHandler
 * passed as each call's last argument. invoke builds the path with url, lets the handler veto the
 * call, runs before-filters, serializes the other arguments with writePack, runs after-filters and
 * sends. ResponseReply decodes the Response by its "dt" header and fans it out to every attached
 * handler. For @AntRpcCache methods, mRpcKeyCache holds in-flight calls so an identical call joins
 * the pending reply, and onReset empties it on logout.
 */
package com.selrovel.idl.client;

import android.text.TextUtils;

import com.selrovel.idl.Alias;
import com.selrovel.idl.AntRpcCache;
import com.selrovel.idl.NoAuth;
import com.selrovel.idl.common.NoRetry;
import com.selrovel.idl.service.ResultError;
import com.selrovel.idl.service.ServiceKeyUtil;
import com.selrovel.pack.common.Cast;
import com.selrovel.pack.common.CastFactory;
import com.selrovel.protocol.ResetListener;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.Reply;
import com.selrovel.protocol.attribute.Attributes;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RpcCall implements ResetListener, InvocationHandler {

    public String appName = null;

    public String bizName = null;

    public String alias = null;

    public static final Map<Class, IUrlReplacer> URL_REPLACER_CACHE = new ConcurrentHashMap<Class, IUrlReplacer>();

    // App URL前缀
    public static String DAPTOR_URI = "Adaptor";

    /**
     * Guarded by synchronizing on the list itself in invoke, onReset and postHandler.
     */
    public final List<RpcKey> mRpcKeyCache = new ArrayList<RpcKey>();

    /**
     * @param appName  app名称，为null时表示不用Adaptor前缀
     * @param sdName   service domain
     * @param bizName  业务名称，非空时作为请求属性传递
     */
    public RpcCall(String appName, String sdName, String bizName) {
        this.appName = appName;
        this.bizName = bizName;
        this.alias = sdName;
        LWP.addLogoutListener(this);
    }

    /**
     * @param appName app名称，为null时表示不用Adaptor前缀
     */
    public RpcCall(String appName) {
        this(appName, null, null);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?>[] paramTypes = method.getParameterTypes();
        // The last declared parameter must be a RequestHandler; otherwise the
        // IllegalArgumentException is thrown to the caller from outside the try, and no handler is
        // told.
        if (paramTypes.length == 0
                || !RequestHandler.class.isAssignableFrom(paramTypes[paramTypes.length - 1])) {
            throw new IllegalArgumentException("RequestHandler should be the last parameter at: "
                    + method.getName());
        }
        RequestHandler requestHandler = (RequestHandler) args[paramTypes.length - 1];
        try {
            String uri = url(method, (String) requestHandler.get("bizServer"));
            // A false from handleRequest cancels the call: caught(null, null) is the handler's
            // only notice, and nothing is sent.
            boolean filter = requestHandler.handleRequest(uri);
            if (!filter) {
                requestHandler.caught(null, null);
                return null;
            }
            requestHandler.onCallStart(proxy, method, args, uri);
            Request.Builder requestBuilder = Request.request(uri);
            Object mid = requestHandler.get("mid");
            if (mid != null) {
                // The header value is the context "mid" followed by " 0"; for example, mid 42
                // gives "42 0".
                requestBuilder.header("mid", mid + " 0");
            }

            if (requestHandler instanceof BaseStreamRequestHandler) {
                requestBuilder.header("stream", "new");
            }

            if (!TextUtils.isEmpty(bizName)) {
                requestBuilder.attr(Attributes.REQUEST_BIZ_NAME, bizName);
            }
            // The builder must be stored before filterBefore so filters can read or replace it
            // through the context. It must also be stored before writePack, so that a
            // before-filter can set the "dt" header that picks the serialization format.
            requestHandler.setRequestBuilder(requestBuilder);
            requestHandler.getRequestFilterChain().filterBefore(requestHandler);
            requestHandler.setRequestBuilder(writePack(requestHandler.getRequestBuilder(), args));
            requestHandler.getRequestFilterChain().filterAfter(requestHandler);

            Request request = requestHandler.getRequestBuilder().build();

            if (method.isAnnotationPresent(NoAuth.class)) {
                request.attr(Attributes.NO_AUTH).set(true);
            }

            if (method.isAnnotationPresent(BackupRequest.class)) {
                request.attr(Attributes.BACKUP_REQUEST).set(true);
            }


            Annotation annotation = method.getAnnotation(AntRpcCache.class);
            ResponseReply reply = new ResponseReply(requestHandler);

            if (null != annotation) {
                // Lookup and insert share one lock, so two identical calls racing here send one
                // request. For example, get("a", h1) pending, then get("a", h2), adds h2 to the
                // first reply and returns without sending.
                synchronized (mRpcKeyCache) {
                    RpcKey mKey = new RpcKey(method.getName(), args);
                    int index = mRpcKeyCache.indexOf(mKey);
                    if (-1 != index) {
                        mKey = mRpcKeyCache.get(index);
                        mKey.getReply().addHandler(requestHandler);
                        return null;
                    }
                    reply.setRpcKey(mKey);
                    mKey.setReply(reply);
                    mRpcKeyCache.remove(mKey);
                    mRpcKeyCache.add(mKey);
                }
            }

            boolean retry = !method.isAnnotationPresent(NoRetry.class);
            call(request, reply, retry);
        } catch (Throwable e) {
            requestHandler.caught(null, e);
        }
        return null;
    }

    public String url(Method method, String bizServer) {
        Class<?> interClass = method.getDeclaringClass();
        String sdname = ServiceKeyUtil.getServiceDomainFromClass(interClass.getSimpleName());
        StringBuilder urlBuilder = new StringBuilder(ServiceKeyUtil.PATH_START);

        // Only whether appName is null matters, since the app name itself never enters the path.
        // For example, with appName set, alias "user" and @Alias("info") on the method, the path
        // is PATH_START + "Adaptor" + PATH_SEP + "user" + PATH_SEP + "info".
        if (null != appName) {
            urlBuilder.append(DAPTOR_URI).append(ServiceKeyUtil.PATH_SEP);
        }

        // The constructor's sdName overrides the domain derived from the interface's simple name.
        if (null != alias) {
            sdname = alias;
        }

        String method_name = method.getName();

        Alias alias = method.getAnnotation(Alias.class);
        if (null != alias) {
            method_name = alias.value();
        }
        urlBuilder.append(sdname).append(ServiceKeyUtil.PATH_SEP).append(method_name);


        String url = urlBuilder.toString();
        try {
            // A @UrlReplace interface gets its replacer built once by its no-arg constructor and
            // cached per interface, and the context's "bizServer" is passed to replace. Any
            // exception here is swallowed and the unreplaced path is returned.
            UrlReplace replaceCls = interClass.getAnnotation(UrlReplace.class);
            if (replaceCls != null) {
                IUrlReplacer replacer = URL_REPLACER_CACHE.get(interClass);
                if (replacer == null) {
                    Class<?> urlReplacerClass = replaceCls.value();
                    if (urlReplacerClass != null) {
                        replacer = (IUrlReplacer) urlReplacerClass.newInstance();
                        URL_REPLACER_CACHE.put(interClass, replacer);
                    }
                }
                if (replacer != null) {
                    url = replacer.replace(url, bizServer);
                }
            }
        } catch (Exception e) {
        }

        return url;
    }

    public Request.Builder writePack(Request.Builder builder, Object[] args) throws Exception {
        // Only arguments before the trailing handler are serialized, and with just the handler no
        // payload is set. For example, args (a, b, handler) become [a, b], cast by the first "dt"
        // header's format, or "p" when none is set.
        if (args != null && args.length > 1) {
            String dt = "p";
            List<String> dts = builder.headers("dt");
            if (dts != null && !dts.isEmpty()) {
                dt = dts.get(0);
            }
            Object[] params = new Object[args.length - 1];
            System.arraycopy(args, 0, params, 0, args.length - 1);
            Cast cast = CastFactory.getCast(dt);
            byte[] byteArray = cast.cast(params, false);
            builder = builder.payload(byteArray);
        }
        return builder;
    }

    public final void call(Request request, final Reply<Response> reply, boolean retry) {
        if (retry) {
            LWP.ask(request, reply);
        } else {
            LWP.askOnce(request, reply);
        }
    }

    @Override
    public void onReset() {
        // Later identical calls then send fresh requests, while replies already in flight keep
        // their handlers and still deliver.
        synchronized (mRpcKeyCache) {
            mRpcKeyCache.clear();
        }
    }


    public class ResponseReply implements Reply<Response> {

        public final List<RequestHandler<Object>> mHandlers = new CopyOnWriteArrayList<RequestHandler<Object>>();
        public RpcKey mRpcKey;

        public ResponseReply(RequestHandler<Object> h) {
            mHandlers.add(h);
        }

        public void addHandler(RequestHandler<Object> h) {
            mHandlers.add(h);
        }

        public void setRpcKey(RpcKey rpckey) {
            mRpcKey = rpckey;
        }

        @Override
        public void on(Response t) {
            postHandler(t, mHandlers);
        }

        @SuppressWarnings("rawtypes")
        public final void postHandler(Response resp, List<RequestHandler<Object>> handlers) {

            try {
                Constants.Status status = resp.status();
                byte[] payload = resp.payload();
                Cast cast = CastFactory.getCast(resp.header("dt"));
                // Any status but PARTIAL ends the call, so its key is removed before delivery.
                // Every handler attached under the lock is therefore in the snapshot iterated
                // below, and later identical calls send anew. For uncached methods mRpcKey is null
                // and nothing is removed.
                if (Constants.Status.PARTIAL != status) {
                    synchronized (mRpcKeyCache) {
                        mRpcKeyCache.remove(mRpcKey);
                    }
                }
                if (Constants.Status.OK == status || Constants.Status.PARTIAL == status) {
                    for (RequestHandler<Object> handler : handlers) {
                        // A Void handler type or a null payload gets onSuccess(null) whatever the
                        // status, even PARTIAL.
                        if (handler.getType() != Void.class && payload != null) {
                            Object o = null;
                            try {
                                o = cast.cast(payload, handler.getType());
                            } catch (Throwable e) {
                                e.printStackTrace();
                                // A decode failure on OK reports caught(null, e) and skips that
                                // handler; on PARTIAL it falls through with o still null.
                                if (Constants.Status.OK == status) {
                                    handler.caught(null, e);
                                    continue;
                                }
                            }
                            if (Constants.Status.PARTIAL == status) {
                                // Partial results reach only BaseStreamRequestHandler; other
                                // handlers get nothing for them.
                                if (handler instanceof BaseStreamRequestHandler) {
                                    ((BaseStreamRequestHandler) handler).onPartialSuccess(o);
                                }
                            } else {
                                handler.onSuccess(o);
                            }
                        } else {
                            handler.onSuccess(null);
                        }
                    }
                } else {
                    if (Constants.Status.INTERNAL_SERVER_ERROR == status) {
                        for (RequestHandler<Object> handler : handlers) {
                            Object o = cast.cast(payload, ResultError.class);
                            handler.caught((ResultError) o, null);
                        }
                    } else if (Constants.Status.BAD_REQUEST == status) {
                        ResultError error = null;
                        try {
                            error = (ResultError) (cast.cast(payload, ResultError.class));
                        } catch (Throwable e) {
                        }
                        // If the body doesn't decode as a ResultError, one is built from the
                        // status code as decimal text and the body read as UTF-8, and all handlers
                        // share that object.
                        if (error == null) {
                            error = new ResultError("" + status.code, payload == null ? "" : new String(
                                    payload, "utf-8"));
                        }

                        for (RequestHandler<Object> handler : handlers) {
                            handler.caught(error, null);
                        }
                    } else {
                        // Other statuses get a fresh ResultError per handler, built the same way;
                        // for example, code 403 with body "denied" gives ResultError("403",
                        // "denied").
                        for (RequestHandler<Object> handler : handlers) {
                            handler.caught(new ResultError("" + status.code, payload == null ? "" : new String(
                                    payload, "utf-8")), null);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown by handler callbacks also land here, so every handler in the
                // list gets caught(null, e).
                for (RequestHandler<Object> handler : handlers) {
                    handler.caught(null, e);
                }
            }
        }
    }

    public static class RpcKey {

        public String methodName = null;
        public Object[] args = null;

        public ResponseReply reply;

        public RpcKey(String methodName, Object[] args) {
            this.methodName = methodName;
            this.args = args;
        }

        public void setReply(ResponseReply reply) {
            this.reply = reply;
        }

        public ResponseReply getReply() {
            return reply;
        }

        @Override
        public boolean equals(Object o) {
            // Compares method names, then every argument but the last with null-safe equals. Two
            // null arrays are equal; one null array or differing lengths are not. The cast assumes
            // o is an RpcKey.
            RpcKey k = (RpcKey) o;
            if (this.methodName.equals(k.methodName)) {
                if (this.args != null
                        && k.args != null
                        && this.args.length == k.args.length) {
                    // 最后一个参数是RequestHandler，不参与比较
                    for (int i = 0; i < this.args.length - 1; ++i) {
                        if (this.args[i] != null
                                ? !this.args[i].equals(k.args[i])
                                : k.args[i] != null) {
                            return false;
                        }
                    }
                } else if (k.args == null && this.args == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Identity hash; the cache is a List searched with indexOf, which uses only equals.
            return super.hashCode();
        }
    }
}
