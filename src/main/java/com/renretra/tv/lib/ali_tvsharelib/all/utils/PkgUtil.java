/*
 * Answers questions about installed packages and the running app through the shared context's
 * PackageManager and the ApplicationInfo flags.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

public class PkgUtil {

	////
	// inner helper
	////
	public final String tag() { return LogEx.tag(this); }

	////
	// utils
	////
	public static PackageInfo getPkgInfo(String pkg) {
		return getPkgInfo(pkg, 0);
	}

	public static PackageInfo getPkgInfo(String pkg, int flags) {
		AssertEx.logic(StrUtil.isValidStr(pkg));

		// Stays null when the package is not installed, because the not-found exception is
		// swallowed, so callers must check for null.
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = SharelibCtx
					.ctx()
					.getPackageManager()
					.getPackageInfo(pkg, flags);
		}catch (PackageManager.NameNotFoundException e){
		}

		return pkgInfo;
	}

	/*
	 * description: whether this app's signature matches the system uid's
	 */
	public static boolean hasSystemSignature(){
		ApplicationInfo appInfo = null;
		try {
			appInfo = SharelibCtx
					.ctx()
					.getPackageManager()
					.getApplicationInfo(SharelibCtx.ctx().getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			LogEx.e("", "getPackageInfo failed: " + e.toString());
		}

		// Compares the signing certificates of this app's uid with those of the system uid; a
		// failed self-lookup leaves appInfo null and yields false.
		return appInfo != null
				&& SharelibCtx
				.ctx()
				.getPackageManager()
				.checkSignatures(appInfo.uid,
						android.os.Process.SYSTEM_UID) == PackageManager.SIGNATURE_MATCH;
	}

	public static boolean isDebuggable(){
		// A non-zero result after masking means the flag bit is set; isPersistent tests the same
		// way.
		return (0 != (SharelibCtx.ctx().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	public static boolean isPersistent(){
		return (0 != (SharelibCtx.ctx().getApplicationInfo().flags & ApplicationInfo.FLAG_PERSISTENT));
	}
}
