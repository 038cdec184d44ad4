/*
 * Downloads into a new file on disk rather than into memory. The constructor resolves a root
 * directory once, and the instance counts as ready only if that path is a directory. The root is
 * the given directory, created if missing; otherwise it is a per-app download folder on mounted
 * external storage, with internal files storage as the fallback. Each download checks its input,
 * checks readiness, creates a uniquely named file and hands a FileSegmentWriter over that file to
 * a DownloadTask. Each failure before the task starts is reported through onException and ends the
 * call.
 */
package com.selrovel.protocol.file.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.selrovel.protocol.android.log.TraceLogger;
import com.selrovel.protocol.file.DownloadTask;
import com.selrovel.protocol.file.FileNameUtil;
import com.selrovel.protocol.file.FileSegmentWriter;

import java.io.File;
import java.io.IOException;

public class WriteToFileDownloader extends Downloader {


  public WriteToFileDownloader(Context context) {
    this(context, null);
  }

  public WriteToFileDownloader(Context context, File root) {
    super(context);
    mRootDir = initRootDir(root);
  }

  /**
   * volatile, so a thread other than the constructing one sees the value set in initRootDir.
   */
  private volatile boolean mInited = false;
  private File mRootDir;

  /**
   * Tries name.suffix, then name-1.suffix, name-2.suffix and so on, recursing with idx+1 while the
   * file exists. Example: with down123.jpg and down123-1.jpg present, idx 0 and 1 recurse and idx
   * 2 creates down123-2.jpg. Returns null if createNewFile returns false or throws; createNewFile
   * returns false for a file made in between rather than reusing it.
   */
  private File createDownloadFile(File root, String name, String suffix, int idx) {
    String filename = idx > 0 ? name + "-" + idx + "." + suffix : name + "." + suffix;
    File file = new File(root, filename);
    if (!file.exists()) {
      try {
        if (file.createNewFile()) {
          return file;
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      return createDownloadFile(root, name, suffix, idx+1);
    }
    return null;
  }

  /**
   * Prefers <external storage>/Android/data/<package>/files/download/ when media is mounted.
   * Otherwise, or if that directory cannot be made, or if any step throws, it uses
   * <filesDir>/data/download/. Returns null only when neither directory exists or can be created.
   */
  private File createRootDir() {
    String root;
    File dir = null;
    try {
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/"
               + mContext.getPackageName() + "/files/download/";
        dir = new File(root);
        if (dir.isDirectory() || dir.mkdirs()) {
          return dir;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    root = new StringBuilder()
      .append(mContext.getFilesDir().getPath())
      .append(File.separator)
      .append("data")
      .append(File.separator)
      .append("download")
      .append(File.separator)
      .toString();
    dir = new File(root);
    if (dir.isDirectory() || dir.mkdirs()) {
      return dir;
    }
    return null;
  }

  private File initRootDir(File root) {
    File dir;
    if (root != null) {
      dir = root;
      // The mkdirs result is left to the isDirectory test below, which also rejects a given root
      // that is an existing plain file.
      if (!dir.exists()) {
        dir.mkdirs();
      }
    } else {
      dir = createRootDir();
    }
    if (dir != null && dir.isDirectory()) {
      mInited = true;
    }
    return dir;
  }

  /**
   * 下载文件
   *
   * @param url      下载链接
   * @param listener 执行结果回调
   */
  @Override
  public void download(String url, DownloadListener listener) {
    if (TextUtils.isEmpty(url)) {
      TraceLogger.i("[down] down url is empty");
      if (listener != null) {
        listener.onException(Constants.ErrorCode.PARAMETER_ERROR.code() + "", Constants.ErrorCode.PARAMETER_ERROR.reason());
      }
      return;
    }

    FileItem downloadTask = new FileItem(url);
    download(downloadTask, listener);
  }

  /**
   * 下载文件
   *
   * @param task     请求任务
   * @param listener 执行结果回调
   */
  @Override
  public void download(FileItem task, DownloadListener listener) {
    if (task == null || TextUtils.isEmpty(task.getUri())) {
      TraceLogger.i("[down] down param err");
      if (listener != null) {
        listener.onException(Constants.ErrorCode.PARAMETER_ERROR.code() + "", Constants.ErrorCode.PARAMETER_ERROR.reason());
      }
      return;
    }

    // Root setup happens only in the constructor, so a failed setup makes every later call end
    // here with FILE_HANDLE_ERROR.
    if (!mInited || mRootDir == null) {
      TraceLogger.i("[down] init down dir err");
      if (listener != null) {
        listener.onException(
            Constants.ErrorCode.FILE_HANDLE_ERROR.code() + "",
            Constants.ErrorCode.FILE_HANDLE_ERROR.reason()
        );
      }
      return;
    }

    String url = task.getUri();

    // The base name is "down" followed by the current time in milliseconds, with the extension
    // FileNameUtil.getExtension gives for the URL. Two calls in the same millisecond get different
    // files through createDownloadFile's -1, -2 suffixes.
    File localFile = createDownloadFile(
        mRootDir,
        new StringBuilder("down").append(System.currentTimeMillis()).toString(),
        FileNameUtil.getExtension(url),
        0
    );
    if (localFile == null) {
      TraceLogger.i("[down] create down file err");
      if (listener != null) {
        listener.onException(
            Constants.ErrorCode.FILE_HANDLE_ERROR.code() + "",
            Constants.ErrorCode.FILE_HANDLE_ERROR.reason()
        );
      }
      return;
    }

    DownloadTask fileSaver;
    // FileSegmentWriter's constructor declares IOException, which is reported as FILE_HANDLE_ERROR
    // like the other file failures.
    try {
      fileSaver = new DownloadTask(mContext, new FileSegmentWriter(task, localFile));
    } catch (IOException ioe) {
      TraceLogger.e("[down] down file unaccessible");
      if (listener != null) {
        listener.onException(
            Constants.ErrorCode.FILE_HANDLE_ERROR.code() + "",
            Constants.ErrorCode.FILE_HANDLE_ERROR.reason()
        );
      }
      return;
    }

    // This override passes no Controller. The controller overloads inherited from Downloader are
    // not overridden, so they still write to memory.
    fileSaver.setListener(listener);
    fileSaver.start(task);
  }
}
