// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.impl.common;

/** The APM switches that the remote configuration turns on and off. */
public class DynamicConstants {
    public static PageVisibleAlgorithm defaultAlgorithm = PageVisibleAlgorithm.CANVAS;
    public static boolean endWeexProcedureInf2b;
    public static boolean needActivityPage;
    public static boolean needAsync2SyncTime;
    public static boolean needBatteryCanary;
    public static boolean needBlockStack;
    public static boolean needCanvasAlgorithm;
    public static boolean needCustomPage;
    public static boolean needDispatchStandard;
    public static boolean needDowngradeHookAMTo28;
    public static boolean needFilteredPageTag;
    public static boolean needFingerScrollFPS;
    public static boolean needFirstFrame;
    public static boolean needFixPageCastError;
    public static boolean needFragment;
    public static boolean needFragmentLifecycle;
    public static boolean needFrameData;
    public static boolean needFrameMetrics;
    public static boolean needFrameMetricsBlockQueue;
    public static boolean needGlobalPage;
    public static boolean needImage;
    public static boolean needLauncher;
    public static boolean needLifecyclePointInMain;
    public static boolean needMainThreadMonitor;
    public static boolean needNetwork;
    public static boolean needNewApm;
    public static boolean needNextLaunchUpload;
    public static boolean needPageLoad;
    public static boolean needScrollHitchRate;
    public static boolean needSensorProxy;
    public static boolean needShadowAlgorithm;
    public static boolean needSpecificViewAreaAlgorithm;
    public static boolean needStartActivityTrace;
    public static boolean needWeex;
    public static boolean needWeexProcedureParent;
    public static boolean needWindVaneH5;
    public static boolean needWindVaneUCT2;
    public static boolean needWindowProxy;
    public static boolean needWxEndRuntimeInfo;
    public static boolean openBadTokenHook;
    public static boolean runtimeFlag;
    public static boolean supportMasterView;
}
