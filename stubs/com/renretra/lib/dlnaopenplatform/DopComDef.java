// Stands in for the DLNA open-platform library's common definitions (com.renretra.lib.dlnaopenplatform),
// not served: the base of a request sent to a TV and the result it answers with.
package com.renretra.lib.dlnaopenplatform;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

public class DopComDef {

    public enum DopRespErrMsg {
        OK,
        FAILED
    }

    /**
     * A TV's answer: OK with the business result as JSON, or an error.
     */
    public static class DopResult implements IDataObj {
        public DopRespErrMsg mErrMsg;
        public String mResult;

        @Override
        public boolean checkValid() {
            return mErrMsg != null;
        }
    }

    /**
     * A request for one API of the TV's open platform, at a version, from a caller.
     */
    public static class BaseDopReq implements IDataObj {
        public String DOP_API_NAME;
        public int DOP_VERSION;
        public String DOP_CALLER;
        public String DOP_CALLER_VER;
        public int DOP_TIMEOUT;

        public void initBaseProps() {
        }

        @Override
        public boolean checkValid() {
            return DOP_API_NAME != null && !DOP_API_NAME.isEmpty();
        }

        @Override
        public String toString() {
            return DOP_API_NAME + ":" + DOP_VERSION + " from " + DOP_CALLER + " " + DOP_CALLER_VER;
        }
    }
}
