package com.yunos.tvhelper.support.api;

public class TLogPublic {
    /** The TLog module that the casting stack's logs go under. */
    public static final String TLOG_MODULE = "tvhelper";


    public interface ITlog {
        void loge(String tag, String msg);

        void logw(String tag, String msg);

        void logi(String tag, String msg);

        void logd(String tag, String msg);

        void logv(String tag, String msg);
    }
}
