/*
 * Maps a content type, tag and URL to a cache path, derives per-stage temporary paths from it, and
 * supplies a cleanup job.
 */
package com.taobao.taopai.dlc;

import androidx.annotation.NonNull;

import java.io.File;

import unnamed.MaintenanceJob;

public interface CacheStorage {
	@NonNull
	File resolveContentPath(@NonNull String type, @NonNull String tid, @NonNull String url);

	@NonNull
	File getTemporaryContentPath(@NonNull File resolvedPath, @NonNull String stage);

	@NonNull
	MaintenanceJob createMaintenanceJob();
}
