/*
 * Validates download requests and hands each valid one to a DownloadTask that writes through a
 * MemorySegmentWriter built from the same FileItem. Invalid input ends the call early with
 * onException, which carries PARAMETER_ERROR's numeric code as a string and its reason. The String
 * overload wraps the URL in a FileItem, and the three-argument overload forwards with a null
 * rpcContext, so every path meets the same empty-URI check. Controller is the object a caller
 * keeps in order to cancel a download that was started with it.
 */
package com.selrovel.protocol.file.download;

import android.content.Context;
import android.text.TextUtils;

import com.selrovel.protocol.android.log.TraceLogger;
import com.selrovel.protocol.connection.LWPConnection;
import com.selrovel.protocol.file.DownloadTask;
import com.selrovel.protocol.file.MemorySegmentWriter;

import java.util.Map;

public class Downloader {

  public Context mContext;

  public Downloader (Context context) {
    //存储对象，避免 activity 销毁后的异步回调访问到已销毁的 Activity 引用
    mContext = context.getApplicationContext();
  }


  /**
   * Cancellation handle shared between the caller and a download. cancel, isCanceled and
   * setConnection synchronize on the same instance, so a cancel never interleaves with a
   * connection being swapped.
   */
  public static class Controller
  {
    private boolean mCanceled = false;
    private LWPConnection mConnection;
    private String mTag;

    public final synchronized void cancel()
    {
      // The flag makes cancel run its body once; any later call does nothing.
      if (!mCanceled)
      {
        TraceLogger.i("[down] down cancel %s %s", mTag, mConnection);
        if (mConnection != null)
        {
          // The connection is released unless cancelForResult returns 2. The reference is cleared
          // either way, so no later call can reach it.
          if (mConnection.cancelForResult() != 2)
            mConnection.release();
          mConnection = null;
        }
        mCanceled = true;
      }
    }

    public final synchronized boolean isCanceled()
    {
      return mCanceled;
    }

    public final synchronized void setConnection(LWPConnection connection)
    {
      mConnection = connection;
    }

    /**
     * The tag is used only in cancel's log line, to tell downloads apart.
     */
    public final void setTag(String tag)
    {
      mTag = tag;
    }
  }

  /**
   * 文_件下_载任务接口
   *
   */
  public interface DownloadListener {
    /**
     * 片段下载进度回调
     *
     * @param segment  片段对象
     * @param progress 当前进度值
     */
    void onProgress(FileSegment segment, int progress);


    /**
     * 片段下载完成回调
     *
     * @param segment 下载任务对象
     */
    void onFinish(FileSegment segment);


    /**
     * 下载过程异常回调
     *
     * @param errCode 错误码
     * @param errInfo 错误信息
     */
    void onException(String errCode, String errInfo);
  }

  public void download(String url, DownloadListener listener) {
    if (TextUtils.isEmpty(url)) {
      TraceLogger.i("[down] down url is empty");
      if (listener != null) {
        // The int 13020000 becomes the string "13020000" through concatenation with an empty
        // string.
        listener.onException(Constants.ErrorCode.PARAMETER_ERROR.code() + "", Constants.ErrorCode.PARAMETER_ERROR.reason());
      }
      return;
    }
    FileItem downloadTask = new FileItem(url);
    download(downloadTask, listener);
  }

  /**
   * No Controller or rpcContext is passed to DownloadTask on this path.
   */
  public void download(FileItem task, DownloadListener listener) {
    if (task == null || TextUtils.isEmpty(task.getUri())) {
      TraceLogger.i("[down] down param err");
      if (listener != null) {
        listener.onException(Constants.ErrorCode.PARAMETER_ERROR.code() + "", Constants.ErrorCode.PARAMETER_ERROR.reason());
      }
      return;
    }

    DownloadTask fileSaver = new DownloadTask(mContext, new MemorySegmentWriter(task));
    fileSaver.setListener(listener);
    fileSaver.start(task);
  }

  public void download(FileItem task, DownloadListener listener, final Controller controller) {
    download(task, listener, controller, null);
  }

  /**
   * 下载文件
   *
   * @param task     请求任务
   * @param listener 执行结果回调
   */
  public void download(FileItem task, DownloadListener listener, final Controller controller, Map<String, String> rpcContext) {
    // Same check as the two-argument overload. A null rpcContext passes through unchanged.
    if (task == null || TextUtils.isEmpty(task.getUri())) {
      TraceLogger.i("[down] down param err");
      if (listener != null) {
        listener.onException(Constants.ErrorCode.PARAMETER_ERROR.code() + "", Constants.ErrorCode.PARAMETER_ERROR.reason());
      }
      return;
    }

    // Unlike the two-argument overload, controller and rpcContext both reach DownloadTask here.
    DownloadTask fileSaver = new DownloadTask(mContext, new MemorySegmentWriter(task), controller, rpcContext);
    fileSaver.setListener(listener);
    fileSaver.start(task);
  }
}
