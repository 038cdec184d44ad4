/*
 * Disk layout for cached content: each entry lives at cacheDir/type/tag/name, where name is the
 * URL-safe Base64 of the SHA-1 of the URL. Several base directories are searched, and the first is
 * used for new entries. Temporary files sit beside an entry with the session number and a stage
 * name appended after dots. The maintenance job deletes any such file whose session differs from
 * the current one, which by default is the process ID, so leftovers from earlier processes get
 * removed.
 */
package com.taobao.taopai.dlc;

import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.MaintenanceJob;
import unnamed.RunnableJob;

public class DefaultCacheStorage implements CacheStorage {

	private static final char DELIMITER = '.';
	private static final String TAG = "DefaultCacheStorage";

	/** Base directories to store cache files, the first one is the primary */
	private final File[] cacheDirs;

	/** Current session ID, by default the process ID */
	private final int session;

	/** Digest algorithm for generating unique file name from URI */
	private final MessageDigest digest;

	public DefaultCacheStorage(@NonNull File[] cacheDirs) {
		this(cacheDirs, Process.myPid());
	}

	public DefaultCacheStorage(@NonNull File[] cacheDirs, int session) {
		this.cacheDirs = cacheDirs;
		this.session = session;
		try {
			digest = MessageDigest.getInstance("SHA1");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	private static String toBase64String(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
	}

	/**
	 * Compares canonical paths with a trailing separator so that /cache/9 does not count
	 * /cache/90/x as inside; any IOException counts as outside.
	 */
	private static boolean isWithin(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	private void removeStaleTemporaryFiles() {
		TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(DELIMITER);
		for (File cacheDir : cacheDirs) {
			File[] typedDirs = cacheDir.listFiles();
			if (null != typedDirs) {
				for (File typedDir : typedDirs) {
					File[] tagDirs = typedDir.listFiles();
					if (null == tagDirs) {
						continue;
					}
					for (File tagDir : tagDirs) {
					File[] files = tagDir.listFiles();
					if (null != files) {
						for (File file : files) {
							if (!isContentOrCacheFileName(splitter, file)) {
								try {
									TPFileUtils.deleteRecursive(file);
								} catch (Exception e) {
									Log.fe(TAG, e, "unable to delete %s", file.getAbsolutePath());
								}
							}
						}
					}
					}
				}
			}
		}
	}

	/**
	 * Splits the name on dots and returns true to keep the file. For X.1234.unpack, the second
	 * token 1234 is kept only when it equals session, while a bare X is a finished entry;
	 * malformed names are logged and kept. Names made by resolveContentPath contain no dots, since
	 * URL-safe Base64 uses none, so the first dot ends the hash.
	 */
	private boolean isContentOrCacheFileName(TextUtils.SimpleStringSplitter splitter, File file)
	{
		splitter.setString(file.getName());
		if (!splitter.hasNext()) {
			Log.fe(TAG, "unexpected file path: %s", file.getAbsolutePath());
			return true;
		}

		splitter.next();
		if (!splitter.hasNext()) {
			// target file path
			return true;
		}
		String pidString = splitter.next();

		if (!splitter.hasNext()) {
			Log.fe(TAG, "unexpected file path: %s", file.getAbsolutePath());
			return true;
		}

		int pid;
		try {
			pid = Integer.parseInt(pidString);
		} catch (Throwable e) {
			Log.fe(TAG, "unexpected file path: %s", file.getAbsolutePath());
			return true;
		}

		if (pid == session) {
			// current ongoing sessions will use this
			return true;
		}

		return false;
	}

	@Override
	public File resolveContentPath(@NonNull String type, @NonNull String tag, String url) {
		// ASCII
		byte[] resourceIdBytes = url.getBytes(StandardCharsets.US_ASCII);
		// MessageDigest.digest resets the shared instance after each call, so repeated calls hash
		// independently.
		byte[] digestBytes = digest.digest(resourceIdBytes);

		StringBuilder pathBuffer = new StringBuilder();
		pathBuffer.append(type);
		pathBuffer.append(File.separator);
		pathBuffer.append(tag);
		pathBuffer.append(File.separatorChar);
		pathBuffer.append(toBase64String(digestBytes));
		String path = pathBuffer.toString();

		// An existing entry in any base directory is reused. The isWithin check rejects a tag that
		// climbs out of the type directory, such as one containing ..
		for (File cacheDir : cacheDirs) {
			File contentFile = new File(cacheDir, path);
			if (contentFile.isDirectory() && isWithin(new File(cacheDir, type), contentFile)) {
				return contentFile;
			}
		}

		// create file in the primary repository
		File contentFile = new File(cacheDirs[0], path);
		if (!isWithin(new File(cacheDirs[0], type), contentFile)) {
			throw new IllegalArgumentException("content path outside of cache directory: " + tag);
		}
		return contentFile;
	}

	@Override
	public File getTemporaryContentPath(@NonNull File resolvedPath, @NonNull String stage) {
		if (TextUtils.isEmpty(stage)) {
			throw new IllegalArgumentException();
		}
		// For example, /cache/9/t/abc with session 1234 and stage download gives
		// /cache/9/t/abc.1234.download.
		String newPath = resolvedPath.getAbsolutePath() + DELIMITER + session + DELIMITER + stage;
		return new File(newPath);
	}


	@Override
	public MaintenanceJob createMaintenanceJob() {
		return new RunnableJob(this::removeStaleTemporaryFiles);
	}
}
