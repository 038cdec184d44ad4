/*
 * Holds the logging configuration pieces: a five-step level scale, a writer interface with an
 * Android-log and a native implementation, and a chainable config. A config is built with the
 * setters and addLogWriter, then ensure fills whatever is still unset; before that call the tag
 * and level may be null and the writer list empty.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.util.Log;

import com.renretra.tv.lib.ali_tvsharelib.jni.AliTvShareLib;

import java.util.LinkedList;
import java.util.List;

public class LogExDef {

    public static class StdAndroidLogWriter implements ILogWriter{

        @Override
        public void writeLog(LogLvl logLvl, String appTag, String logStr) {
            // VERBOSE, DEBUG and INFO are not written
            if(LogLvl.WARN == logLvl){
                Log.w(appTag, logStr);
            }else if(LogLvl.ERROR == logLvl){
                Log.e(appTag, logStr);
            }
        }
    }

    public static class StdNativeLogWriter implements ILogWriter{

        @Override
        public void writeLog(LogLvl logLvl, String tag, String msg) {
            // The native side receives the ordinal, so the order of the LogLvl constants is part
            // of the contract: VERBOSE is 0 and ERROR is 4, and reordering them changes what
            // native code sees.
            AliTvShareLib.native_log(logLvl.ordinal(), tag, msg);
        }
    }

    /*
    LogEx配置载体
     */
    public static class LogExCfg{
        //
        //<注意>
        //若扩展字段，需修改相应的ensure
        //</注意>
        //

        public String mAppTag;
        public LogLvl mMinLvl;
        public boolean mNeedClsName;
        public List<ILogWriter> mWriters = new LinkedList<ILogWriter>();

        public LogExCfg addLogWriter(ILogWriter w){
            // Duplicates are judged by equals, so adding the same writer twice keeps one entry, in
            // the position of its first addition.
            if(!mWriters.contains(w))
                mWriters.add(w);
            return this;
        }

        /*
        执行默认初始化动作
         */
        public void ensure(){
            if(!StrUtil.isValidStr(mAppTag))
                mAppTag = "LogEx";

            if(null == mMinLvl)
                mMinLvl = LogLvl.VERBOSE;

            if(mWriters.isEmpty())
                mWriters.add(new StdAndroidLogWriter());
        }

        public LogExCfg setAppTag(String v){
            if(StrUtil.isValidStr(v))
                this.mAppTag = v;
            return this;
        }

        public LogExCfg setNeedClsName(boolean v){
            this.mNeedClsName = v;
            return this;
        }

        public LogExCfg setDebugMode(boolean v){
            // Debug mode lets every level through; otherwise the threshold is WARN.
            this.mMinLvl = v ? LogLvl.VERBOSE : LogLvl.WARN;
            return this;
        }
    }

    /*
    log等级定义
     */
    public enum LogLvl{
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
    }

    /*
    日志输出接口定义
     */
    public interface ILogWriter{
        void writeLog(LogLvl loglvl, String appTag, String logStr);
    }
}
