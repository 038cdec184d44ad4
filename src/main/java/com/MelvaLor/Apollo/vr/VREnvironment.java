/*
 * Wraps a native VR rendering engine identified by the handle mInstance, which
 * nativeCreateInstance returns and which each per-instance native call receives. The lifecycle
 * methods enforce a small state machine: start moves IDLE to RUNNING, pause and resume switch
 * between RUNNING and PAUSED, stop moves either one to STOPPED, and release stops if needed and
 * then frees the handle; mState changes only when the native call returns true. Engine events
 * arrive through nativeCallback, which calls the texture, draw, hover and stat listeners directly
 * and forwards other codes to CallbackHandler on the main looper. Each Java wrapper around a
 * native call catches UnsatisfiedLinkError and falls back to a default result.
 */
package com.MelvaLor.Apollo.vr;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.MelvaLor.Apollo.annotations.Keep;
import com.MelvaLor.Apollo.annotations.NonNull;
import com.MelvaLor.Apollo.annotations.Nullable;
import com.MelvaLor.Apollo.util.ApolloLog;
import com.google.cardboard.sdk.screenparams.ScreenParamsUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class VREnvironment {
    public static final String TAG = "VREnvironment";
    /**
     * Values of nativeCallback's what argument. Codes 1, 2, 3 and 5 have their own cases there.
     * Code 4 falls to the default branch and reaches the error listener only through
     * CallbackHandler on the main thread.
     */
    public static final int NATIVE_CALLBACK_TEXTURE_CREATED      = 1;
    public static final int NATIVE_CALLBACK_ON_BEFORE_DRAW_FRAME = 2;
    public static final int NATIVE_CALLBACK_HOVER_EVENT          = 3;
    public static final int NATIVE_CALLBACK_ON_ERROR             = 4;
    public static final int NATIVE_CALLBACK_UPLOAD_STAT          = 5;

    /**
     * Public and unsynchronized. It changes only in start, stop, pause and resume after a native
     * call succeeds; release does not reset it.
     */
    public State mState = State.IDLE;

    private native long nativeCreateInstance(Context context, int renderMode);

    /**
     * The listener fields are public and are read by nativeCallback on whichever thread calls it;
     * a null field means that event is skipped.
     */
    public OnErrorListener mOnErrorListener;
    public OnStatListener mOnStatListener;
    public OnTextureCreateListener mOnTextureCreateListener;
    /**
     * 对外抛出的 onDraw
     */
    public OnBeforeDrawListener mOnDrawListener;
    public CallbackHandler mCallbackHandler;

    private native boolean nativeStart(long engineId);

    private native boolean nativeStop(long engineId);

    private native boolean nativeResume(long engineId);

    private native boolean nativePause(long engineId);

    private native void nativeRelease(long engineId);

    private native void nativeResetViewPose(long engineId);

    private native void nativeSetCursorVertexCoord(long engineId, float[] cursorVertexCoord);

    private native void nativeSetScreenVertexCoord(long engineId, float[] cursorVertexCoord);
    public OnHoverListener mOnHoverListener;
    /**
     * Native engine handle. It stays 0 when the library failed to link in the constructor, and
     * release sets it to 0 so that a second release skips nativeRelease.
     */
    public long mInstance;

    private native void nativeUpdateVideoTextureSize(long engineId, int width, int height);

    @Deprecated
    private native void nativeSetSurface(long engineId, @Nullable Surface surface);

    private native void nativeSetSurfaceAndWH(long engineId, @Nullable Surface surface, int w, int h);

    private native void nativeAddControlViewCoord(
            long engineId, int left, int top, int right, int bottom, @Nullable float[] coord);

    private native void nativeSetViewHiddenState(long engineId, int left, boolean hidden);

    private native void nativeSetControlViewVertexCoord(long engineId, int index, @NonNull float[] coord);

    private native void nativeSetScene(long engineId, String version, String file, @Nullable float[] hitboxes);

    /**
     * option profile
     */
    private native static int nativeSetGlobalOption(String key, String val);
    private native static String nativeGetGlobalOption(String key, String defVal);
    private native static int nativeSetOption(long engineId, String key, String val);
    private native static String nativeGetOption(long engineId, String key, String defVal);

    private native void nativeSetVRMode(long engineId, int vrMode);
    private native void nativeSetVideoScreenScaleRatio(long engineId, float ratio);

    @Keep
    public interface OnTextureCreateListener {
        /**
         * 纹理创建回调
         */
        void onTextureCreated(int textureId, HashMap<String, String> version, int target);
    }

    @Keep
    public interface OnBeforeDrawListener {
        /**
         * 每次渲染前的回调
         */
        void onBeforeDrawFrame(VREnvironment environment, int projectionType, boolean rawFrame);
    }

    @Keep
    public interface OnErrorListener {
        boolean onError(VREnvironment environment, int errorCode, int extra);
    }

    @Keep
    public interface OnStatListener {
        void onUploadStat(VREnvironment environment, Map<String, String> params);
    }

    public enum State {
        IDLE,
        RUNNING,
        PAUSED,
        STOPPED
    }

    @Keep
    public interface OnHoverListener {
        int HOVER_ENTER = 1;
        int HOVER_MOVE = 2;
        int HOVER_EXIT = 3;
        /**
         * @param ac HOVER_ENTER = 1, HOVER_MOVE = 2, HOVER_EXIT = 3
         */
        void onHover(int ac, int signId, float x, float y);
    }

    /**
     * Delivers forwarded native events on the looper it was given, which is the main looper when
     * built by VREnvironment's constructor. It holds the environment weakly, so a queued message
     * does not keep it alive; messages that arrive after the environment was collected are
     * dropped. Only NATIVE_CALLBACK_ON_ERROR is handled: arg1 becomes errorCode and arg2 becomes
     * extra, and the Object[] payload is ignored.
     */
    public static class CallbackHandler extends Handler {
        public WeakReference<VREnvironment> mVREnvRef = null;

        public CallbackHandler(VREnvironment instance, Looper looper) {
            super(looper);
            mVREnvRef = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final VREnvironment vrEnv = mVREnvRef.get();
            if (vrEnv == null) {
                return;
            }
            int what = msg.what;
            int arg1 = msg.arg1;
            int arg2 = msg.arg2;

            switch (what) {
                case NATIVE_CALLBACK_ON_ERROR:
                    if (vrEnv.mOnErrorListener != null) {
                        vrEnv.mOnErrorListener.onError(vrEnv, arg1, arg2);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Keep
    public VREnvironment(@NonNull Context ctx, int renderMode) {
        // Runs before the native instance exists, and the engine gets the application context
        // rather than ctx. If the library is not linked, mInstance stays 0 and construction still
        // completes.
        ScreenParamsUtils.initScreenPixelDensityIfNeeded(ctx);
        try {
            mInstance = nativeCreateInstance(ctx.getApplicationContext(), renderMode);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        // Bound to the main looper, so forwarded events always reach listeners on the UI thread
        // whatever thread the engine calls back on.
        mCallbackHandler = new CallbackHandler(this, Looper.getMainLooper());
    }

    /**
     * Allowed only from IDLE, so an environment that has been stopped cannot be started again.
     * Returns false on the wrong state, on a native failure or when the library is missing, and
     * mState is left unchanged in each case.
     */
    public boolean start() {
        if (mState != State.IDLE) {
            ApolloLog.d(TAG, "call start in error state:" + mState);
            return false;
        }
        boolean result = false;
        try {
            result = nativeStart(mInstance);
            if (result) {
                mState = State.RUNNING;
            } else {
                ApolloLog.d(TAG, "call start error, current state: " + mState.name());
            }
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "start error:" + e.getMessage());
        }
        return result;
    }

    public boolean stop() {
        // Accepted only from RUNNING or PAUSED; a second stop returns false without reaching
        // native code.
        if (mState == State.IDLE || mState == State.STOPPED) {
            ApolloLog.d(TAG, "call stop in error state:" + mState);
            return false;
        }

        boolean result = false;
        try {
            result = nativeStop(mInstance);
            if (result) {
                mState = State.STOPPED;
            } else {
                ApolloLog.d(TAG, "call stop error, current state: " + mState.name());
            }
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "stop error:" + e.getMessage());
        }
        return result;
    }

    /**
     * 设置 Surface 用于视频图像的渲染
     */
    public void setSurface(@Nullable Surface surface, int w, int h) {
        // Ignored unless RUNNING or PAUSED. The width/height variant is tried first; if that
        // symbol is not linked, the call falls back to the deprecated nativeSetSurface, which
        // passes no size.
        if (mState == State.IDLE || mState == State.STOPPED) {
            ApolloLog.d(TAG, "call setSurface in error state:" + mState);
            return;
        }
        try {
            nativeSetSurfaceAndWH(mInstance, surface, w, h);
        } catch (UnsatisfiedLinkError e) {
            try {
                nativeSetSurface(mInstance, surface);
            } catch (UnsatisfiedLinkError ex) {
                ApolloLog.w(TAG, "setSurface error:" + e.getMessage());
            }
        }
        return;
    }

    /**
     * Has no state guard, unlike setSurface, so it reaches native code in any state, including
     * before start or after release; hitBoxArray may be null.
     */
    public void addControlViewCoord(int startX, int startY, int endX, int endY, @Nullable float[] hitBoxArray) {
        try {
            nativeAddControlViewCoord(mInstance, startX, startY, endX, endY, hitBoxArray);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "addControlViewCoord error:" + e.getMessage());
        }
    }

    /**
     * 设置交互组件的顶点坐标
     *
     * @param controlIndex 对应的控制层的顺序
     * @param controlCoord 对应的坐标值
     */
    public void setControlViewVertexCoord(int controlIndex, @NonNull float[] controlCoord) {
        try {
            nativeSetControlViewVertexCoord(mInstance, controlIndex, controlCoord);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setControlViewVertexCoord error:" + e.getMessage());
        }
    }

    /**
     * 设置交互控制组件的隐藏状态
     *
     * @param controlIndex 对应的控制层的顺序
     * @param status       状态值
     */
    public void setViewHiddenState(int controlIndex, boolean status) {
        try {
            nativeSetViewHiddenState(mInstance, controlIndex, status);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setViewHiddenState error:" + e.getMessage());
        }
    }

    public void setScene(String sourceId, String version, @Nullable float[] hitBoxInfo) {
        try {
            nativeSetScene(mInstance, sourceId, version, hitBoxInfo);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setScene error:" + e.getMessage());
        }
    }

    /**
     * Accepted only from PAUSED; on success the state returns to RUNNING.
     */
    public boolean resume() {
        if (mState != State.PAUSED) {
            ApolloLog.d(TAG, "call resume in error state:" + mState);
            return false;
        }
        boolean result = false;
        try {
            result = nativeResume(mInstance);
            if (result) {
                mState = State.RUNNING;
            } else {
                ApolloLog.d(TAG, "call resume error, current state: " + mState.name());
            }
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "resume error:" + e.getMessage());
        }
        return result;
    }

    /**
     * Accepted only from RUNNING, so calling pause twice returns false the second time.
     */
    public boolean pause() {
        if (mState != State.RUNNING) {
            ApolloLog.d(TAG, "call pause in error state:" + mState);
            return false;
        }
        boolean result = false;
        try {
            result = nativePause(mInstance);
            if (result) {
                mState = State.PAUSED;
            } else {
                ApolloLog.d(TAG, "call pause error, current state: " + mState.name());
            }
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "pause error:" + e.getMessage());
        }
        return result;
    }

    public void release() {
        // The result of stop is not checked here, so nativeRelease still runs if stop returned
        // false or could not reach native code.
        if (mState != State.IDLE && mState != State.STOPPED) {
            // not call stop yet, call stop first here.
            stop();
        }

        if (mInstance != 0) {
            try {
                nativeRelease(mInstance);
            } catch (UnsatisfiedLinkError e) {
                ApolloLog.w(TAG, "release error:" + e.getMessage());
            }
            // Cleared even when nativeRelease threw UnsatisfiedLinkError, so release never retries
            // on the same handle.
            mInstance = 0;
        }
    }

    public boolean isRunning() {
        return mState == State.RUNNING;
    }

    public void resetViewPose() {
        // Uses the same RUNNING-or-PAUSED guard as setSurface and updateVideoTextureSize; calls
        // made in IDLE or STOPPED are only logged.
        if (mState == State.IDLE || mState == State.STOPPED) {
            ApolloLog.d(TAG, "call resetViewPose in error state:" + mState);
            return;
        }
        try {
            nativeResetViewPose(mInstance);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "resetViewPose error:" + e.getMessage());
        }
    }

    /**
     * 更新输出纹理的大小
     *
     * @param width  输出纹理宽度
     * @param height 输出纹理高度
     */
    public void updateVideoTextureSize(int width, int height) {
        if (mState == State.IDLE || mState == State.STOPPED) {
            ApolloLog.w(TAG, "call updateVideoTextureSize in error state:" + mState);
            return;
        }
        try {
            nativeUpdateVideoTextureSize(mInstance, width, height);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "updateVideoTextureSize error:" + e.getMessage());
        }
    }

    /**
     * 设置光标顶点坐标信息
     *
     * @param cursorVertexCoord 坐标值
     */
    public void setCursorVertexCoord(float[] cursorVertexCoord) {
        // No state guard: the coordinates go to native code in any state, with the current handle
        // even if it is 0.
        try {
            nativeSetCursorVertexCoord(mInstance, cursorVertexCoord);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setCursorVertexCoord error:" + e.getMessage());
        }
    }

    /**
     * 设置屏幕顶点坐标信息
     *
     * @param cursorVertexCoord 坐标值
     */
    public void setScreenVertexCoord(float[] cursorVertexCoord) {
        try {
            nativeSetScreenVertexCoord(mInstance, cursorVertexCoord);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setScreenVertexCoord error:" + e.getMessage());
        }
    }

    /**
     * Each listener setter just replaces the public field; passing null clears it, and
     * nativeCallback then skips that event.
     */
    public void setOnTextureCreateListener(OnTextureCreateListener listener) {
        mOnTextureCreateListener = listener;
    }

    public void setOnDrawListener(OnBeforeDrawListener listener) {
        mOnDrawListener = listener;
    }

    public void setOnHoverListener(OnHoverListener listener) {
        mOnHoverListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnStatListener(OnStatListener listener) {
        mOnStatListener = listener;
    }

    /**
     * Returns the native result, or -1 only when the library is not linked.
     */
    public static int setGlobalOption(String key, String val) {
        try {
            return nativeSetGlobalOption(key, val);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setGlobalOption error:" + e.getMessage());
        }
        return -1;
    }

    /**
     * Passes null as the native default; if the library is not linked it returns an empty string
     * rather than null.
     */
    public static String getGlobalOption(String key) {
        try {
            return nativeGetGlobalOption(key, null);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "getGlobalOption error:" + e.getMessage());
        }
        return "";
    }

    /**
     * On link failure it returns an empty string, not defaultValue.
     */
    public static String getGlobalOption(String key, String defaultValue) {
        try {
            return nativeGetGlobalOption(key, defaultValue);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "getGlobalOption error:" + e.getMessage());
        }
        return "";
    }

    /**
     * Per-instance counterpart of setGlobalOption, keyed by mInstance, with the same -1 result
     * when the library is not linked.
     */
    public int setOption(String key, String val) {
        try {
            return nativeSetOption(mInstance, key, val);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setOption error:" + e.getMessage());
        }
        return -1;
    }

    public String getOption(String key) {
        try {
            return nativeGetOption(mInstance, key, null);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "getOption error:" + e.getMessage());
        }
        return "";
    }

    public String getOption(String key, String defaultValue) {
        try {
            return nativeGetOption(mInstance, key, defaultValue);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "getOption error:" + e.getMessage());
        }
        return "";
    }

    /**
     * 设置当前渲染模式
     * @param mode 渲染模式
     */
    public boolean setVRMode(int mode) {
        // Returns true whenever the native call comes back without UnsatisfiedLinkError, because
        // the native method returns no success value.
        try {
            nativeSetVRMode(mInstance, mode);
            return true;
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setVRMode error:" + e.getMessage());
        }
        return false;
    }

    /**
     * 设置视频尺寸缩放
     * @param ratio 缩放大小
     */
    public boolean setVideoScreenScaleRatio(float ratio) {
        try {
            nativeSetVideoScreenScaleRatio(mInstance, ratio);
            return true;
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "setVideoScreenScaleRatio error:" + e.getMessage());
        }
        return false;
    }

    /**
     * Dispatches engine events by what and drops every event once the state is STOPPED; IDLE,
     * RUNNING and PAUSED still deliver. Codes 1, 2, 3 and 5 call their listeners synchronously on
     * whichever thread invoked this method, so those listeners must cope with that thread. arg2 is
     * a long and is narrowed with (int) wherever an int is needed.
     */
    @Keep
    private void nativeCallback(int what, int arg1, long arg2, String obj, HashMap<String, String> extra) {
        if (mState == State.STOPPED) {
            return;
        }

        switch (what) {
            case NATIVE_CALLBACK_TEXTURE_CREATED:
                if (mOnTextureCreateListener != null) {
                    // arg1 is passed as the texture id, extra as the version map, and arg2
                    // narrowed to int as the texture target.
                    mOnTextureCreateListener.onTextureCreated(arg1, extra, (int) arg2);
                }
                break;
            case NATIVE_CALLBACK_ON_BEFORE_DRAW_FRAME:
                if (mOnDrawListener != null) {
                    // arg1 is the projection type. rawFrame is true only when arg2 > 0, so 0 and
                    // negative values both give false.
                    mOnDrawListener.onBeforeDrawFrame(VREnvironment.this, arg1, arg2 > 0);
                }
                break;

            case NATIVE_CALLBACK_HOVER_EVENT:
                if (mOnHoverListener != null) {
                    float x = 0f;
                    float y = 0f;
                    // obj carries the position as "x&y", e.g. "0.5&0.25" gives x=0.5 and y=0.25. A
                    // null or empty obj, or one that does not split into exactly two parts, leaves
                    // both at 0; a single unparsable part gives 0 for that coordinate only.
                    if (!TextUtils.isEmpty(obj)) {
                        String[] info = obj.split("&");
                        if (info.length == 2) {
                            x = parseFloat(info[0]);
                            y = parseFloat(info[1]);
                        }
                    }
                    // arg1 is the hover action (1 enter, 2 move, 3 exit), and arg2 narrowed to int
                    // becomes signId.
                    mOnHoverListener.onHover(arg1, (int) arg2, x, y);
                }
                break;

            case NATIVE_CALLBACK_UPLOAD_STAT:
                if (mOnStatListener != null) {
                    mOnStatListener.onUploadStat(this, extra);
                }
                break;

            default:
                // Copies extra into a new map so the queued message does not share the caller's
                // map while it waits for the main thread; a null extra stays null. obj and the
                // copy travel together as an Object[] payload.
                HashMap<String, String> extra1 = null;
                if (extra != null) {
                    extra1 = new HashMap<>();
                    extra1.putAll(extra);
                }
                // call in ui thread.
                mCallbackHandler.sendMessage(mCallbackHandler.obtainMessage(what, arg1, (int) arg2, new Object[]{obj, extra1}));
                break;
        }
    }

    /**
     * 底层获取指定 display-id 屏幕信息的接口
     *
     * @param displayInfo
     *  displayInfo[0] 表示当前设备的 DisplayWidth;
     *  displayInfo[1] 表示当前设备的 DisplayHeight;
     *  displayInfo[2] 表示当前设备的 BaseWidth
     *  displayInfo[3] 表示当前设备的 BaseHeight
     */
    @Keep
    private static boolean getDisplaySize(int[] displayInfo) {
        // Reaches the window manager service by reflection: ServiceManager.getService("window")
        // returns a binder, IWindowManager.Stub.asInterface wraps it, and then
        // getInitialDisplaySize and getBaseDisplaySize fill Points for display 0. displayInfo must
        // have at least four slots. Any Throwable, including a missing hidden method, is logged
        // and returns false, possibly after slots 0 and 1 were already written.
        try {
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            Object binder = getServiceMethod.invoke(null, "window");

            Class iWindowManager$StubClass = Class.forName("android.view.IWindowManager$Stub");
            Method asInterfaceMethod = iWindowManager$StubClass.getMethod("asInterface", IBinder.class);
            Object windowManagerService = asInterfaceMethod.invoke(null, binder);
            Method getDisplaySizeMethod = windowManagerService.getClass().getMethod("getInitialDisplaySize", int.class, Point.class);
            Point point = new Point();
            getDisplaySizeMethod.invoke(windowManagerService, 0, point);
            // x and y are read through a static getter helper instead of the Point fields.
            displayInfo[0] = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(point);
            displayInfo[1] = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(point);

            Method BaseDisplaySizeMethod = windowManagerService.getClass().getMethod("getBaseDisplaySize", int.class, Point.class);
            Point pointBase = new Point();
            BaseDisplaySizeMethod.invoke(windowManagerService, 0, pointBase);
            displayInfo[2] = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(pointBase);
            displayInfo[3] = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(pointBase);
        } catch (Throwable e) {
            ApolloLog.e(TAG, "", e);
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for null or for text that Float.parseFloat rejects, after printing the stack
     * trace; e.g. "abc" gives 0 and "1.5" gives 1.5.
     */
    public static float parseFloat(@Nullable String value) {
        try {
            if (value != null) {
                return Float.parseFloat(value);
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
