package com.renretra.tv.lib.ali_tvsharelib.all.okhttp;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

import okhttp3.Request;

/**
 * The callbacks of EasyOkHttp: one takes the body as bytes, one as text and one as a data object.
 */
public class OkHttpDef {

    public abstract static class EasyOkHttpCb {
        /** Set by EasyOkHttp.request. */
        public Request mReq;
        public Object mAtt;
        /** The response's status message and code, set when a response arrives. */
        public String mMsg;
        public int mCode;

        public abstract void onHttpFailed();
    }

    public abstract static class EasyOkHttpCb_raw extends EasyOkHttpCb {
        public abstract void onHttpResp(byte[] resp);
    }

    public abstract static class EasyOkHttpCb_str extends EasyOkHttpCb {
        public abstract void onHttpResp(String resp);
    }

    public abstract static class EasyOkHttpCb_do extends EasyOkHttpCb {
        /** The class that the body's JSON is parsed into. */
        public abstract Class<? extends IDataObj> getRespCls();

        public abstract void onHttpResp(IDataObj resp);
    }
}
