// Stand-in for the GL stage (the native renderer): it renders nothing. Schedule data is what a frame is scheduled
// with: its output time, in seconds.
package com.taobao.taopai.stage;

public class ScheduleData {
    public float outTimestamp;
}
