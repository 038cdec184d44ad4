/*
 * Keeps a per-process ANR "idle" flag on disk as the presence of a marker file, so it outlasts the
 * running process. create derives a private app directory from the process name and passes it to
 * the constructor; isIdle, makeIdle and clearIdle then check, create or delete the marker.
 * Failures are logged and swallowed, and with no directory idleFile stays null, so all three calls
 * do nothing and isIdle returns false.
 */
package com.taobao.android.tcrash.anr;

import android.content.Context;

import com.taobao.android.tcrash.config.TCrashEnv;
import com.taobao.android.tcrash.log.Logger;

import java.io.File;

/**
 * anr状态在 进程级别 持久保存。
 */
public class LastAnrStatusManager {

    public static final String IDLE_FILE = "anr.idle";
    public File idleFile;

    public static LastAnrStatusManager create(TCrashEnv env){
        String internalUuid = env.processName();
        LastAnrStatusManager statusManager;
        try {
            File dir = env.context().getDir("anr_" + internalUuid, Context.MODE_PRIVATE);
            if (!dir.exists()) {
                dir.mkdir();
            }
            statusManager = new LastAnrStatusManager(dir);
        }catch (Exception e){
            Logger.printThrowable(e);
            // Callers still get a usable manager after a failure; it just holds no file.
            statusManager = new LastAnrStatusManager(null);
        }
        return statusManager;
    }

    public LastAnrStatusManager(File anrDir) {
        try {
            this.idleFile = anrDir != null ? new File(anrDir, IDLE_FILE) : null;
        }catch (Exception e){
            Logger.printThrowable(e);
        }
    }

    public boolean isIdle(){
        boolean idle = false;
        try{
            if(idleFile != null){
                // Only existence matters; the file's contents are never written or read.
                idle = idleFile.exists();
            }
        }catch (Exception e){
            Logger.printThrowable(e);
        }
        return idle;
    }

    public void makeIdle(){
        try{
            if(idleFile != null){
                // Repeated calls leave an existing marker untouched.
                if(!idleFile.exists()){
                    idleFile.createNewFile();
                }
            }
        }catch (Exception e){
            Logger.printThrowable(e);
        }
    }

    public void clearIdle(){
        try{
            if(idleFile != null){
                if(idleFile.exists()){
                    idleFile.delete();
                }
            }
        }catch (Exception e){
            Logger.printThrowable(e);
        }
    }
}
