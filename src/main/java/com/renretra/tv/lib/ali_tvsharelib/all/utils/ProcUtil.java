/*
 * Identifies the current process by finding this pid among the ActivityManager's running
 * processes, caching the resulting name, and deriving a main-or-sub process id from it. The main
 * process name equals the package name, and a sub process name is the package name plus a colon
 * and a suffix. Every id helper goes through getMyProcName, so the first call may do the process
 * scan and later calls read the cache.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

import java.util.List;

public class ProcUtil {

	////
	// inner helper
	////
	public final String tag() { return LogEx.tag(this); }

	////
	// helper
	////
	public static String s_mMyProcName = "";

	public static RunningAppProcessInfo getAndroidProcInfo(int pid) {
		ActivityManager aMgr = (ActivityManager)SharelibCtx.ctx().getSystemService(Context.ACTIVITY_SERVICE);
		// Stays null when the ActivityManager is missing, the query throws or returns nothing, or
		// no entry carries the pid.
		RunningAppProcessInfo procInfo = null;

		if (null == aMgr) {
			LogEx.e("", "null ActivityManager");
		} else {
			List<RunningAppProcessInfo> procList = null;

			try{
				procList = aMgr.getRunningAppProcesses();
			}catch (Throwable e){
				LogEx.e("", "getRunningAppProcesses failed: " + e.toString());
			}

			if (null != procList && !procList.isEmpty()) {

				for (RunningAppProcessInfo info : procList) {
					if (info.pid == pid) {
						procInfo = info;
						break;
					}
				}

				LogEx.w("", null == procInfo
						? "didn't find pid: " + pid
						: "succ find pid " + pid + ", name: " + procInfo.processName);
			} else
				LogEx.w("", "getRunningAppProcesses null or empty");
		}


		return procInfo;
	}

	public static int getAppImportance(){
		RunningAppProcessInfo procInfo = getAndroidProcInfo(android.os.Process.myPid());
		// -1 marks a process not found in the running list.
		return null == procInfo ? -1 : procInfo.importance;
	}

	/*
	 * description: cached after the first successful fetch; falls back to the package name
	 */
	public static String getMyProcName(){
		String procName = null;

		// Only a valid name is cached, so after a failed lookup the next call retries; if both the
		// scan and the package name fail, the earlier value, initially empty, is returned.
		if(!StrUtil.isValidStr(s_mMyProcName)){
			RunningAppProcessInfo procInfo = getAndroidProcInfo(android.os.Process.myPid());
			if(null != procInfo && StrUtil.isValidStr(procInfo.processName))
				procName = procInfo.processName;

			if(StrUtil.isValidStr(procName)){
				LogEx.w("", "get proc name succ: " + procName);
			}else{
				procName = SharelibCtx.ctx().getPackageName();
				if(StrUtil.isValidStr(procName))
					LogEx.e("", "get proc name failed, default to package name: " + procName);
				else
					LogEx.e("", "get proc name failed, and Context.getPackageName is null, abnormal!");
			}

			if(StrUtil.isValidStr(procName))
				s_mMyProcName = procName;
		}

		return s_mMyProcName;
	}

	public static String getProcId(){
		return getProcId("main");
	}

	/*
	 * description: 将android的info封装一下，统一提供procId；
	 * 返回""表示契约规定的非法状态；
	 */
	public static String getProcId(String retForMain){
		return isInMainProc() ? retForMain : getSubProcId();
	}

	/*
	 * description: sub的id格式：packageName + ‘:’ + procId；
	 */
	public static String getSubProcId(){
		String prefixOfSub = SharelibCtx.ctx().getPackageName() + ':';

		// Example: package pkg and process name pkg:push give the prefix pkg: and the id push; a
		// name without that prefix gives the empty string.
		String subId = (getMyProcName().startsWith(prefixOfSub))
				? getMyProcName().substring(prefixOfSub.length())
				: null;

		return StrUtil.isValidStr(subId) ? subId : "";
	}

	public static boolean isInMainProc(){
		// The match ignores case; while the name has fallen back to the package name, this reports
		// the main process.
		return getMyProcName().equalsIgnoreCase(SharelibCtx.ctx().getPackageName());
	}

	public static boolean isInSubProc(String subId){

		return getMyProcName().equalsIgnoreCase(SharelibCtx.ctx().getPackageName() + ':' + subId);
	}

}
