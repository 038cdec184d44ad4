/*
 * Describes one download's state for the Dart side. Three static factories set the finished,
 * paused and progress fields for the completed, paused and running cases, and toJsonMap copies
 * those fields into a map keyed by their own names. Progress is kept as a string: completed fixes
 * it to "1", while pause and running store the caller's value unchanged.
 */
package com.mivano.databox.flutter.model;

import androidx.annotation.Nullable;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Java代码构建的Dart文件下载信息
 */
public class DartDownloadInfo {
    private static transient ISurgeon $surgeonFlag;
    public boolean finished;
    public boolean paused;
    public String progress;

    public static DartDownloadInfo completed() {
        ISurgeon surgeon = $surgeonFlag;
        // Each method here starts with the same check: if InstrumentAPI.support accepts
        // $surgeonFlag for this id, the result of surgeon$dispatch replaces the body.
        if (InstrumentAPI.support(surgeon, "69581449")) {
            return (DartDownloadInfo) surgeon.surgeon$dispatch("69581449", new Object[0]);
        }
        DartDownloadInfo downloadInfo = new DartDownloadInfo();
        downloadInfo.paused = false;
        downloadInfo.finished = true;
        downloadInfo.progress = "1";
        return downloadInfo;
    }

    public static DartDownloadInfo pause(String progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1253028488")) {
            return (DartDownloadInfo) surgeon.surgeon$dispatch("1253028488", new Object[]{progress});
        }
        DartDownloadInfo downloadInfo = new DartDownloadInfo();
        downloadInfo.paused = true;
        downloadInfo.finished = false;
        downloadInfo.progress = progress;
        return downloadInfo;
    }

    /**
     * Running and paused differ only in the paused flag, and finished stays false for both.
     */
    public static DartDownloadInfo running(String progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "760606687")) {
            return (DartDownloadInfo) surgeon.surgeon$dispatch("760606687", new Object[]{progress});
        }
        DartDownloadInfo downloadInfo = new DartDownloadInfo();
        downloadInfo.finished = false;
        downloadInfo.paused = false;
        downloadInfo.progress = progress;
        return downloadInfo;
    }

    /**
     * 转成Dart和Native共用的返回值
     *
     * @return Json数据
     */
    @Nullable
    public Map<String, Object> toJsonMap() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1007874011")) {
            return (Map) surgeon.surgeon$dispatch("-1007874011", new Object[]{this});
        }
        // A null progress is still put into the map, so the "progress" key is always present,
        // possibly with a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("finished", finished);
        map.put("paused", paused);
        map.put("progress", progress);
        return map;
    }
}
