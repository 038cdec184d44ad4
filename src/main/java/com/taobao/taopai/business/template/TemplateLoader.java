/*
 * Locates a template directory and reads its template.json into an MLTDocumentElement, either
 * synchronously or on an AsyncTask. The base directory is found lazily on the first read or
 * resolve and then cached in baseDir, so every relative path resolves against the same folder.
 * When FileUtil.findChild finds no folder holding template.json, it falls back to the directory
 * given to the constructor.
 */
package com.taobao.taopai.business.template;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.taobao.taopai.business.template.fastjson.MLTDocumentUnion;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.logging.Log;

import java.io.File;
import java.io.FileFilter;

import unnamed.Consumer;

@SuppressLint("StaticFieldLeak")
public class TemplateLoader {
	private static final String TAG = "TemplateLoader";
	private static final String JSON_FILE_NAME = "template.json";
	private final File dir;
	private File baseDir;

	public TemplateLoader(String dir) {
		this(new File(dir));
	}

	public TemplateLoader(File dir) {
		this.dir = dir;
	}

	private void ensureBaseDir() {
		// The search runs once; a fallback to dir is cached too, so later resolves never search
		// again.
		if (baseDir != null) {
			return;
		}
		if ((baseDir = FileUtil.findChild(dir, 1, new FileFilter() {
			@Override
			public boolean accept(File file) {
				// A candidate matches when it contains a regular file named template.json.
				return new File(file, JSON_FILE_NAME).isFile();
			}
		})) == null) {
			Log.e(TAG,"template.json not found in " + dir);
			baseDir = dir;
		}
	}

	public MLTDocumentElement readModel2() throws Exception {
		byte[] bytes = FileUtil.readUnchecked(resolveFile(JSON_FILE_NAME));
		MLTDocumentUnion document = JSON.parseObject(new String(bytes, "UTF8"), MLTDocumentUnion.class,
			JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.mask
		);
		MLTDocumentElement element = document.resolve();
		// baseDir is already set here, because resolveFile ran ensureBaseDir above.
		element.baseDir = baseDir;
		return element;
	}

	public AsyncTask<?, ?, ?> readModel2Async(final Consumer<MLTDocumentElement> consumer) {
		AsyncTask<Void, Void, MLTDocumentElement> asyncTask = new AsyncTask<Void, Void, MLTDocumentElement>() {
			@Override
			public MLTDocumentElement doInBackground(Void[] voids) {
				// Any read or parse failure is logged and turned into a null result, so the
				// consumer must handle null.
				try {
					return readModel2();
				} catch (Exception e) {
					android.util.Log.e("dev", "doInBackground: " + e);
				}
				return null;
			}

			@Override
			public void onPostExecute(MLTDocumentElement mltDocumentElement) {
				// Exceptions thrown by the consumer are logged and not rethrown.
				try {
					// onPostExecute runs on the main thread, so the consumer is called there.
					consumer.accept(mltDocumentElement);
				} catch (Throwable e) {
					Log.e(TAG, "onPostExecute: " + e);
				}
			}
		};
		// The task is returned after execute so callers can cancel it or check its status.
		asyncTask.execute();
		return asyncTask;
	}

	public File resolveFile(String path) {
		ensureBaseDir();
		// The base directory is located even for a null path, which then returns null.
		if (path == null) {
			return null;
		}
		return new File(baseDir, path);
	}

	public String resolvePath(String path) {
		ensureBaseDir();
		if (path == null) {
			return null;
		}
		return new File(baseDir, path).getAbsolutePath();
	}

	public String resolvePathURL(String path) {
		File file = resolveFile(path);
		if (file == null) {
			return null;
		}
		// Gives a file: URI string for the resolved file.
		return file.toURI().toString();
	}
}
