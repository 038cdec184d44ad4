/*
 * Provides static, level-filtered logging that formats each entry and hands it to every writer in
 * the current LogExCfg. Each level method checks need against the configured minimum. writeLog
 * then builds a tag from the app tag, process id and thread id, and a message that starts with the
 * calling file or class, method and line, found by walking a fresh stack trace. The configuration
 * starts as a default from the static initializer and is replaced once by init, which also logs
 * the package name and version. The remaining helpers turn objects into identity-hash tags and
 * throwables into stack trace text.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef.ILogWriter;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef.LogExCfg;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef.LogLvl;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogEx {
    /**
     * Placeholder frame returned when a requested depth is past the end of the trace; its method
     * name has no '$', so the getCaller loops stop on it.
     */
    public static final StackTraceElement DEFAULT_STE = new StackTraceElement( "ERR", "ERR", "ERR", 10000);
    public static boolean mInited = false;
    /**
     * The default config lets logging work before init is called.
     */
    public static LogExCfg mCfg; static { mCfg = new LogExCfg(); mCfg.ensure(); }

    public static LogExCfg cfg() {
        return mCfg;
    }

    public static void d(String tag, String content) {
        LogLvl lvl = LogLvl.DEBUG;
        if ( need( lvl) ) {
            writeLog( lvl, tag, content);
        }
    }

    public static void e(String tag, String content) {
        LogLvl lvl = LogLvl.ERROR;
        if ( need( lvl) )
            writeLog( lvl, tag, content);
    }

    public static void e(String tag, Throwable throwable)   {
        LogLvl lvl = LogLvl.ERROR;
        if ( need( lvl) )
            writeLog( lvl , tag, getThrowableString(throwable));
    }

    /**
     * Returns the caller of the method that called getCaller, as "[File.java:method:line]": index
     * + 2, plus the shift inside getStackTraceElementIf, lands on that frame, and frames whose
     * method name contains '$' are skipped by moving one frame further out.
     */
    public static String getCaller() {
        int index = 0;
        StackTraceElement element;
        while (true) {
            element = getStackTraceElementIf(index + 2);

            if ( !element.getMethodName().contains( "$") )
                break;

            index ++;
        }

        return "[" + element.getFileName() + ":" + element.getMethodName() + ":" + element.getLineNumber() + "]";
    }

    /**
     * Same walk as getCaller(), but it starts index frames further out, so getCaller(0) reports
     * the same frame as getCaller().
     */
    public static String getCaller(int index) {
        StackTraceElement element;

        int myIndex = index;
        while ( true ) {
            element = getStackTraceElementIf( myIndex + 2 );

            if ( !element.getMethodName().contains( "$" ) )
                break;

            myIndex++;
        }

        return "[" + element.getFileName() + ":" + element.getMethodName() + ":" + element.getLineNumber() + "]";
    }

    public static String getMethodName() {
        return getStackTraceElementIf( 1).getMethodName();
    }

    /**
     * Index 0 means the method calling this one, because the increment skips this method's own
     * frame in the trace; e.g. getStackTraceElementIf(1) called from getMethodName yields the
     * caller of getMethodName.
     */
    public static StackTraceElement getStackTraceElementIf(int index) {
        index ++;

        StackTraceElement[] elements = (new Exception()).getStackTrace();

        if ( elements.length >= 0 && index < elements.length ) {
            return elements[ index];
        }
        else {
            return DEFAULT_STE;
        }
    }

    /**
     * Returns the full printStackTrace text, causes included, or "null param" for null.
     */
    public static String getThrowableString(Throwable throwable) {
        if ( throwable != null ) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.close();

            return sw.toString();
        }

        return "null param";
    }

    public static void i(String tag, String content) {
        LogLvl lvl = LogLvl.INFO;
        if ( need( lvl) ) {
            writeLog( lvl, tag, content);
        }
    }

    public static void init(LogExCfg logExCfg) {
        // Only the first call takes effect; later calls are ignored, even when they pass a
        // different config.
        if ( !mInited ) {
            mInited = true;

            if ( logExCfg == null ) {
                logExCfg = new LogExCfg();
            }

            mCfg = logExCfg;
            mCfg.ensure();

            String sPkgName = SharelibCtx.ctx().getPackageName();
            w("", "package name: " + sPkgName);
            try {
                PackageInfo pkgInfo = SharelibCtx.ctx().getPackageManager().getPackageInfo( sPkgName, 0);
                w("", "version name : " + pkgInfo.versionName + ", version code: " + pkgInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                w("", "getPackageInfo failed: " + e.toString());
            }
        }
    }

    public static void log(LogLvl lvl, String tag, String content) {
        if ( need(lvl)) {
            writeLog(lvl, tag, content);
        }
    }

    public static boolean need(LogLvl lvl) {
        // A level passes when it is declared at or after mMinLvl in LogLvl, so the enum order sets
        // severity; a null level never passes.
        return lvl != null && lvl.ordinal() >= mCfg.mMinLvl.ordinal();
    }

    public static void printStackTrace(String msg) {
        // The Exception is never thrown; it only captures the stack at this point for the WARN
        // log.
        w("", new Exception(msg) );
    }

    public static String tag(Object obj) {
        // Identity hash as eight zero-padded hex digits, e.g. 0x1a2b gives "00001a2b".
        return String.format( "%08x", System.identityHashCode( obj ) );
    }

    public static String tag(Object obj, String sub) {
        return String.format( "%08x-%s", System.identityHashCode( obj ), sub );
    }

    public static String tag(String prefix, Object obj) {
        // For example, tag("ConnectivityMgr", obj) gives "ConnectivityMgr-00001a2b".
        return String.format( "%s-%08x", prefix,  System.identityHashCode( obj ) );
    }

    public static String tag(String prefix, Object obj, String sub) {
        return String.format( "%s-%08x-%s", prefix,  System.identityHashCode( obj ), sub );
    }

    public static void v(String tag, String content) {
        LogLvl lvl = LogLvl.VERBOSE;
        if ( need( lvl) ) {
            writeLog( lvl, tag,  content);
        }
    }

    public static void w(String tag, String content) {
        LogLvl lvl = LogLvl.WARN;
        if ( need( lvl) ) {
            writeLog( lvl, tag, content);
        }
    }

    public static void w(String tag, Throwable throwable) {
        LogLvl lvl = LogLvl.WARN;
        if ( need( lvl) ) {
            writeLog( lvl, tag, getThrowableString(throwable));
        }
    }

    /**
     * Builds a tag of the form "<appTag>-<pid>-T<threadId>" and a message of the form
     * "[File.java:method:line][tag] content", and passes both with lvl to each writer in list
     * order.
     */
    public static void writeLog(LogLvl lvl, String tag, String content) {
        StringBuilder sLogTag = new StringBuilder();
        StringBuilder sLogMsg = new StringBuilder();

        // 1. append log tag
        sLogTag.append( mCfg.mAppTag).append( '-')
                .append(android.os.Process.myPid()).append( "-T").append( Thread.currentThread().getId() );;

        // 2. append log class, funcion, and line nuber
        {
            // Depth 2 skips writeLog and the level method, so the frame is the code that called d,
            // i, w, e, v or log; a direct call to writeLog would report one frame too far out.
            final StackTraceElement element = getStackTraceElementIf(2);

            sLogMsg.append('[');

            // mNeedClsName chooses the fully qualified class name over the source file name.
            sLogMsg.append( mCfg.mNeedClsName ? element.getClassName() : element.getFileName() );
            sLogMsg.append(':').append(element.getMethodName())
                    .append(':').append(element.getLineNumber());

            sLogMsg.append(']');
        }

        // 3. append user msg
        if ( StrUtil.isValidStr( tag) )
            sLogMsg.append('[').append( tag).append(']');

        // The space separates the bracketed prefix from content even when no tag bracket was
        // added.
        sLogMsg.append(' ').append(content);

        // call log writer
        for ( ILogWriter writer : mCfg.mWriters ) {
            writer.writeLog( lvl, sLogTag.toString(), sLogMsg.toString() );
        }
    }

}
