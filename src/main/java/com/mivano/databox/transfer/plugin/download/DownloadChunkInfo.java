/*
 * Mutable public-field holder for one download chunk's id, start, end, offset and task id.
 */
package com.mivano.databox.transfer.plugin.download;

public class DownloadChunkInfo {
    public long id;
    public long start;
    public long end;
    public long offset;
    public String taskId;
}
