/*
 * Pairs a drive id with a file id to identify one album entry for remote deletion; the constructor
 * sets both, and both stay public and mutable.
 */
package com.mivano.databox.photos.object;

/**
 * 远端相册数据删除对象
 */
public class RemoteAlbumDataDeleteObject {
  /**
   * 对此相册数据操作请求携带的 drive_id
   */
  public String driveId;

  /**
   * 此条相册数据的唯一标识
   */
  public String fileId;

  public RemoteAlbumDataDeleteObject(String driveId, String fileId) {
    this.driveId = driveId;
    this.fileId = fileId;
  }
}
