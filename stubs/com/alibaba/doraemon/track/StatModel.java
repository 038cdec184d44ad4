// Stand-in for the Doraemon SDK's image-load statistics record, which Maven Central doesn't serve:
// the fields the image trackers fill and report.
package com.alibaba.doraemon.track;

public class StatModel {
    public String url;
    public String tag;
    public String activityName;
    public int displayMode;
    public int protocol;
    public int hitFrom;
    public int LoadType;
    public boolean success;
    public boolean downGrade;
    public String requestVersion;
    public String errorCode;
    public String errorMsg;
    public long size;
    public long blankRT;
    public long startTimeStamp;
    public long endTimeStamp;
    public long dispatcherTimeStamp;
    public long firstSegmentTimeStamp;
    public long endSegmentTimeStamp;
    public long startDecodeTimeStamp;
    public long endDecodeTimeStamp;
}
