/*
 * Turns local file paths into URIs that other apps can read, then launches those apps to view or
 * install the files. The getExternalUri overloads choose a plain file URI or a FileProvider
 * content URI from the device and target SDK levels. openFileByExternalApp infers a MIME type,
 * sends installer packages to openAppPackageFile and wraps everything else in an ACTION_VIEW
 * chooser. Each FileProvider URI uses the authority from getFileProviderAuthorities, which must
 * match the provider the app declares.
 */
package com.mivano.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.R;
import com.mivano.common.log.TraceUtil;
import com.mivano.databox.library.widgets.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExternalFileUtil {
	/**
	 * Compared by exact string equality in openFileByExternalApp; a match skips the resolver check
	 * and the chooser and starts the installer directly.
	 */
	public static final String APP_PACKAGE_MIME_TYPE = "application/vnd.android.package-archive";

	/**
	 * Null or empty paths give null without touching the file system.
	 */
	@Nullable
	public static Uri getExternalUri(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}

		File file = new File(path);
		return getExternalUri(file);
	}

	@Nullable
	public static Uri getExternalUri(File file) {
		return getExternalUri(file, false);
	}

	/**
	 * A file URI is returned only when the provider is not forced and either the device or the
	 * app's target SDK is below N (API 24). Example: device API 23 gives a file URI; device API 30
	 * with target SDK 28 also gives a file URI; device API 30 with target SDK 30 goes to
	 * FileProvider.
	 */
	@Nullable
	public static Uri getExternalUri(File file, boolean forceFileProvider) {
		if (file == null) {
			return null;
		}

		Context context = ContextUtils.getContext();
		if (!forceFileProvider && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || CommonUtils.getTargetSdkVersion(context) < Build.VERSION_CODES.N)) {
			return Uri.fromFile(file);
		}

		// FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
		// provider's configured paths; openFileByExternalApp catches that as a Throwable and shows
		// its hint.
		return FileProvider.getUriForFile(context, getFileProviderAuthorities(context), file);
	}

	public static String getFileProviderAuthorities(Context context) {
		// A null context gives an empty authority rather than null, so callers always get a
		// string.
		if (context == null) {
			return "";
		}
		return StringUtil.toString(context.getPackageName(), ".fileprovider");
	}

	public static void openFileByExternalApp(Context context, File file, String defaultMimeType) {
		if (context == null || TextUtils.isEmpty(file.getPath())) {
			return;
		}

		// The MIME type is guessed from the file name, falling back to defaultMimeType, and the
		// not-found text becomes the hint shown when nothing can open the file.
		String mimeType = MimeUtil.inferMimeType(file.getName(), defaultMimeType);
		openFileByExternalApp(context, file.getPath(), mimeType, ContextUtils.getString(R.string.file_open_not_found));

	}

	public static void openFileByExternalApp(@NonNull final Context context, @NonNull final String path, final String mimeType, final String noAppHint) {
		if (TextUtils.isEmpty(path)) {
			return;
		}

		try {
			// Installer packages bypass the resolver check and chooser, but a failure while
			// starting the installer still lands in the catch below.
			if (APP_PACKAGE_MIME_TYPE.equals(mimeType)) {
				openAppPackageFile(context, path);
				return;
			}

			Uri uri = getExternalUri(path);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (TextUtils.isEmpty(mimeType)) {
				intent.setData(uri);
			} else {
				intent.setDataAndType(uri, mimeType);
			}
			// NEW_TASK lets a non-activity context start the chooser; the read grant lets the
			// chosen app open a content URI it holds no permission for.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The chooser is shown only if at least one activity resolves; otherwise the hint
			// toast appears.
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(Intent.createChooser(intent, context.getString(R.string.other_app_open)));
			} else {
				CustomToast.showToast(noAppHint);
			}
		} catch (Throwable e) {
			// Any exception, including one from FileProvider or startActivity, is traced under the
			// "file" tag, and the hint is shown only when it is non-empty.
			TraceUtil.trace("file", e);
			if (!TextUtils.isEmpty(noAppHint)) {
				CustomToast.showToast(noAppHint);
			}
		}
	}

	/**
	 * Queries the activities that handle intent and returns one package-pinned ACTION_VIEW intent
	 * per activity outside this app's package. intent is used only for the query, while uri and
	 * mimeType fill the new intents. A package with two matching activities yields two identical
	 * intents, and no match gives an empty list.
	 */
	@NotNull
	public static List<Intent> resolveTargetIntents(String mimeType, Context context, Uri uri, Intent intent) {
		List<ResolveInfo> resInfo;
		// From M on, MATCH_ALL also lists activities without the DEFAULT category; earlier
		// versions list only default ones.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
		} else {
			resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		}

		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		for (ResolveInfo resolveInfo : resInfo) {
			String packageName = resolveInfo.activityInfo.packageName;
			if (!packageName.equals(context.getPackageName())) {
				final Intent targetedShare = new Intent(Intent.ACTION_VIEW);
				targetedShare.setDataAndType(uri, mimeType);
				targetedShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				targetedShare.setPackage(packageName);
				targetedShareIntents.add(targetedShare);
			}
		}
		return targetedShareIntents;
	}

	/**
	 * Unlike getExternalUri, this chooses FileProvider from the device SDK alone and ignores the
	 * app's target SDK.
	 */
	public static void openAppPackageFile(@NonNull Context context, @NonNull String path) {
		// under android N and above, FileProvider should be used instead of custom protocol file url like file://xxx/xxx.
		boolean shouldUseFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
		File installFile = new File(path);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (shouldUseFileProvider) {
			intent.setDataAndType(FileProvider.getUriForFile(context, getFileProviderAuthorities(context), installFile), APP_PACKAGE_MIME_TYPE);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setDataAndType(Uri.fromFile(installFile), APP_PACKAGE_MIME_TYPE);
		}
		// keep the current policy so it can be restored after launching the installer
		StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();

		if (shouldUseFileProvider) {
			StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX); // disable all checks
		}
		try {
			context.startActivity(intent);
		} finally {
			if (shouldUseFileProvider) {
				StrictMode.setVmPolicy(vmPolicy);
			}
		}
	}

}
