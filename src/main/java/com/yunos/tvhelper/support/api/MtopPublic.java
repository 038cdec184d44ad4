/*
 * Defines the shared contract for remote API calls. Requests subclass MtopBaseReq, which reads the
 * API name and version from fields by reflection and can carry caller attachments. An IMtoper
 * sends a request together with the expected response class and a listener, and returns an int;
 * pending checks and cancels accept either the listener or an int id. Results reach the
 * IMtopListener either as a response object with its MtopDataSource or as an MtopErr.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ReflectUtil;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopPublic {

    public static interface IMtopDo extends Serializable, IMTOPDataObject {
        boolean checkValidMtopDo();
    }

    public static abstract class MtopBaseReq implements IMtopDo {
        public final String _getApiName() {
            try {
                // Looks up a field named API_NAME on the runtime class, so each concrete request
                // must declare one; a missing or inaccessible field is rethrown unchecked.
                return ReflectUtil.getString(this, this.getClass(), "API_NAME");
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            }
        }

        public final String _getApiVer() {
            try {
                // Same lookup as _getApiName, but for a field named VERSION.
                return ReflectUtil.getString(this, this.getClass(), "VERSION");
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            }
        }

        public void _setAtt(Object... atts) {
            // A null array fails the assertion; calling with no arguments stores a zero-length
            // array, so any later _getAttAt call fails its range check.
            AssertEx.logic(null != atts);
            mAtts = atts;
        }

        public Object _getAttAt(int idx) {
            AssertEx.logic(null != mAtts);
            // The first check fails if _setAtt was never called; the index must lie in
            // 0..length-1, so with two attachments idx 2 fails.
            AssertEx.logic(idx >= 0 && idx < mAtts.length);
            return mAtts[idx];
        }

        private Object[] mAtts; // optional mtop attachment
    }

    public static final String MTOP_INSTANCE_ID = "INNER";

    public static enum MtopDataSource {
        NETWORK, CACHE,
    }

    public static enum MtopErr {
        /**
         * Zero is the only non-negative code; every other constant is negative, from -1000 down to
         * -1013, and each message repeats its own constant name.
         */
        ERR_BIND_SUCCESS(0, "ERR_BIND_SUCCESS"),

        ERR_MTOP_41X(-1000, "ERR_MTOP_41X"),
        ERR_MTOP_API_LOCKED(-1001, "ERR_MTOP_API_LOCKED"),
        ERR_MTOP_EXPIRED(-1002, "ERR_MTOP_EXPIRED"),
        ERR_MTOP_NETWORK(-1003, "ERR_MTOP_NETWORK"),
        ERR_MTOP_NONETWORK(-1004, "ERR_MTOP_NONETWORK"),
        ERR_MTOP_SDK(-1005, "ERR_MTOP_SDK"),
        ERR_MTOP_SESSSION_INVALID(-1006, "ERR_MTOP_SESSSION_INVALID"),
        ERR_MTOP_SYS(-1007, "ERR_MTOP_SYS"),
        ERR_MTOP_SERVER(-1008, "ERR_MTOP_SERVER"),
        ERR_MTOP_UNDEFINE(-1009, "ERR_MTOP_UNDEFINE"),
        ERR_TVH_INVALID_RESP(-1010, "ERR_TVH_INVALID_RESP"),
        ERR_TVH_UNDEFINE(-1011, "ERR_TVH_UNDEFINE"),
        ERR_BIND_FAILED(-1012, "ERR_BIND_FAILED"),
        ERR_BIND_REFUSE(-1013, "ERR_BIND_REFUSE"),

        ;

        MtopErr(int err, String msg) {
            mErrCode = err;
            mErrMsg = msg;
        }

        public int getErrCode() {
            return this.mErrCode;
        }

        public String getErrMsg() {
            return this.mErrMsg;
        }

        private int mErrCode;
        private String mErrMsg;
    }

    public static interface IMtoper {
        /**
         * The response class tells the sender which IMtopDo type to hand to the listener's
         * onMtopSucc.
         */
        int sendReq(MtopBaseReq req, Class<? extends IMtopDo> clazz, IMtopListener l);

        boolean isPendingReq(IMtopListener l);

        boolean isPendingReq(int id);

        void cancelReqIf(IMtopListener l);

        void cancelReqIf(int id);
    }

    public static interface IMtopListener<T extends IMtopDo> {
        void onMtopSucc(MtopBaseReq req, T rspObj, MtopDataSource source);

        void onMtopFailed(MtopBaseReq req, MtopErr err);
    }

}
