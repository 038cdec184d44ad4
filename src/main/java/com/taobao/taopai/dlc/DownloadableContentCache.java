/*
 * Adds downloaded archives or files to a local cache as Singles of their final paths, and looks up
 * already cached paths without downloading.
 */
package com.taobao.taopai.dlc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import io.reactivex.Single;

public interface DownloadableContentCache {

	@NonNull
	Single<File> addArchiveToCache(int type, @NonNull String tid, @NonNull String url);

	@NonNull
	Single<File> addFileToCache(int type, @NonNull String tid, @NonNull String url);

	@Nullable
	File getCachedPath(int type, @NonNull String tid, @NonNull String url);

}
