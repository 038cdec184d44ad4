/*
 * Serializable value holder for one downloaded piece of a file, which listeners receive in
 * onProgress and onFinish. It holds the piece's byte range (start, end and range length), the data
 * bytes or a file path, the total length, a CRC64 value and an update auth code. The nested
 * DownloadStatisticObject carries timing figures and a cache-miss flag. Its fields are filled only
 * through its Builder, whose setters return the builder for chaining.
 */
package com.selrovel.protocol.file.download;

import java.io.Serializable;

/**
 * 片段对象,文_件下_载任务接口参数
 *
 */
public class FileSegment implements Serializable {

  /**
   * A fixed serialVersionUID keeps serialized segments readable after class changes, as long as
   * the fields stay compatible.
   */
  private static final long serialVersionUID = 775839604730089089L;
  private long mStart;
  private long mEnd;
  private long mRangeLength;
  /**
   * setData stores the array as given and getData returns it without a copy, so the caller and the
   * segment share the same bytes.
   */
  private byte[] mData;
  private String mFilePath;
  private long mTotalLength;
  private long mCrc64;
  private String mUpdateAuthCode;
  /**
   * DownloadController is a different type from Downloader.Controller, which is the type that
   * Downloader.download accepts.
   */
  @Deprecated private DownloadController mController;


  public long getStart() {
    return mStart;
  }


  public void setStart(long start) {
    mStart = start;
  }


  public long getEnd() {
    return mEnd;
  }


  public void setEnd(long end) {
    mEnd = end;
  }


  public long getRangeLength() {
    return mRangeLength;
  }


  public void setRangeLength(long rangeLength) {
    mRangeLength = rangeLength;
  }


  public byte[] getData() {
    return mData;
  }


  public void setData(byte[] data) {
    mData = data;
  }


  public String getFilePath() {
    return mFilePath;
  }


  public void setFilePath(String filePath) {
    mFilePath = filePath;
  }


  public long getTotalLength() {
    return mTotalLength;
  }


  public void setTotalLength(long totalLength) {
    mTotalLength = totalLength;
  }


  public long getCrc64() {
    return mCrc64;
  }


  public void setCrc64(long crc64) {
    mCrc64 = crc64;
  }


  @Deprecated
  public DownloadController getController() {
    return mController;
  }


  @Deprecated
  public void setController(DownloadController controller) {
    mController = controller;
  }

  public String getUpdateAuthCode() {
    return mUpdateAuthCode;
  }

  public void setUpdateAuthCode(String updateAuthCode){this.mUpdateAuthCode = updateAuthCode;}

  /**
   * This class is Serializable too, so a segment holding one can still be serialized. It declares
   * no serialVersionUID, so the JVM derives one from the class shape.
   */
  public static class DownloadStatisticObject implements Serializable{
    private boolean mMissLocalAndBackToOrigin;
    private long mRecvOssFirstPacketRt;
    private long mRecvOssCompleteRt;
    private long mStartRequestOssTime;
    private long mRecvRpcRequestTime;
    public boolean missLocalAndBackToOrigin(){return mMissLocalAndBackToOrigin;}
    public long recvOssFirstPacketRt(){return mRecvOssFirstPacketRt;}
    public long recvOssCompleteRt() {return mRecvOssCompleteRt;}
    public long startRequestOssTime() {return mStartRequestOssTime;}
    public long recvRpcRequestTime() {return mRecvRpcRequestTime;}
    /**
     * Every setter writes into the single instance created in the constructor, and build returns
     * that same object. Setters called after build therefore still change it, and calling build
     * twice gives the same instance.
     */
    public static final class Builder {
      private DownloadStatisticObject mObject;

      public Builder() {
        mObject = new DownloadStatisticObject();
      }

      public Builder missLocalAndBackToOrigin(boolean missLocal) {
        mObject.mMissLocalAndBackToOrigin = missLocal;
        return this;
      }

      public Builder recvOssFirstPacketRt(long rt) {
        mObject.mRecvOssFirstPacketRt = rt;
        return this;
      }

      public Builder recvOssCompleteRt(long rt) {
        mObject.mRecvOssCompleteRt = rt;
        return this;
      }

      public Builder startRequestOssTime(long time) {
        mObject.mStartRequestOssTime = time;
        return this;
      }

      public Builder recvRpcRequestTime(long time) {
        mObject.mRecvRpcRequestTime = time;
        return this;
      }
      public DownloadStatisticObject build(){
        return mObject;
      }
    }
  }

  /**
   * This field is null until setDownloadStatisticsObject is called.
   */
  private DownloadStatisticObject mDownloadStatisticsObject;

  public DownloadStatisticObject getDownloadStatisticsObject() {
    return mDownloadStatisticsObject;
  }

  public void setDownloadStatisticsObject(DownloadStatisticObject downloadStatisticsObject) {
    mDownloadStatisticsObject = downloadStatisticsObject;
  }
}
