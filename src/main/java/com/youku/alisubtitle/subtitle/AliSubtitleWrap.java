/*
 * Java side of a native subtitle engine. It loads the native libraries when the class loads,
 * registers a weak reference to itself with native code, and forwards set, switch, start, pause
 * and stop calls to native methods. Native code reports back through postEventFromNative, which
 * queues messages on a main-looper Handler. The handler turns text events into AssSubtitle objects
 * with markup stripped, passes them to the static callback, and routes error events to the error
 * listener. The callback and player are static, so all instances share them, and destroySubtitle
 * on any one instance clears them.
 */
package com.youku.alisubtitle.subtitle;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.youku.alisubtitle.AssSubtitle;
import com.youku.alisubtitle.utils.TLogUtils;

import dalvik.system.BaseDexClassLoader;

import java.lang.ref.WeakReference;

public class AliSubtitleWrap {
	public static final String TAG = "AliSubtitleWrap";
	public static final String subtitleSoName = "ali_subtitle";
	public static final String auroraSoName	 = "aurora";
	public static final String dnautilsSoName = "dnautils";
	
	static {
		// dnautils is loaded before ali_subtitle; a failure is only logged, so later native calls
		// throw UnsatisfiedLinkError.
		try {
			System.loadLibrary(dnautilsSoName);
			System.loadLibrary(subtitleSoName);
		} catch (Throwable e) {
			TLogUtils.loge(TAG, "System.loadLibrary dnautils/ali_subtitle failed: " + e);
		}
	}
	
	// external methods
	private native void native_Setup(Object AliSubtitleWrap_this);
	private native void native_Init();
	private native int native_SetSubtitle(String path);
	private native int native_SetSubtitle(String path, String param);
	private native int native_SetSubtitle(String dataPath, int textType);
	private native int native_SendMessage(int messageType, String message);
	private native int native_SetDefaultFontPath(String fontPath);
	private native int native_SetRenderType(int renderType);
	private native int native_SetLibPath(String libPath);
	private native int native_Start();
	private native int native_Resume();
	private native int native_Pause();
	private native int native_Stop();
	private native int native_SwitchSubtitle(String path);
	private native void native_SetExclusiveTimeRange(String timeRange);
	
	public EventHandler mEventHandler = null;
	/**
	 * The event handler ignores every message while this is 0, and destroySubtitle resets it to 0.
	 */
	public long mNativeContext = 0;
	/**
	 * Static, so setting it through any instance replaces it for all of them.
	 */
	public static AliSubtitleCallback mCallback;
	public static MediaPlayer mPlayer;
	
	public int mFirstFontSize;
	public int mSecondFontSize;
	
	public boolean mIsSwitchingSubtitle = false;
	/**
	 * Records the last path passed to any setSubtitle overload, whatever native returned.
	 */
	public String mCurrentUrl = "";
	
	public OnSubtitleErrorListener mOnSubtitleErrorListener;
	
	/**
	 * The handler is created before native_Setup, so events posted back during setup pass the
	 * handler check in postEventFromNative. If setup throws an Exception, native_Init runs and
	 * setup is retried once; a failure on the retry is logged with the first exception's text.
	 */
	public AliSubtitleWrap() {
		mEventHandler = new EventHandler(this, Looper.getMainLooper());
		
		try {
			native_Setup(new WeakReference<AliSubtitleWrap>(this));
		} catch (Exception e) {
			try {
				native_Init();
				native_Setup(new WeakReference<AliSubtitleWrap>(this));
			} catch (Throwable e2) {
				TLogUtils.loge(TAG, "new AliSubtitleWrap failed: " + e.toString());
			}
		}
	}
	
	/**
	 * Each overload resolves the aurora library path, forces render type 0, hands the path to
	 * native, and returns native's result code.
	 */
	public int setSubtitle(String subtitlePath) {
		SetDefaultLib();
		native_SetRenderType(0);
		int result = native_SetSubtitle(subtitlePath);
		mCurrentUrl = subtitlePath;
		
		return result;
	}
	
	public int setSubtitle(String subtitlePath, String jsonStr) {
		SetDefaultLib();
		native_SetRenderType(0);
		int result = native_SetSubtitle(subtitlePath, jsonStr);
		mCurrentUrl = subtitlePath;
		return result;
	}
	
	public int setSubtitle(String subtitlePath, int textType) {
		SetDefaultLib();
		native_SetRenderType(0);
		int result = native_SetSubtitle(subtitlePath, textType);
		mCurrentUrl = subtitlePath;
		return result;
	}
	
	/**
	 * Only sets the switching flag and calls native; mCurrentUrl is not updated here.
	 */
	public int switchSubtitle(String subtitlePath) {
		mIsSwitchingSubtitle = true;
		return native_SwitchSubtitle(subtitlePath);
	}

	public void setPlayer(MediaPlayer player) {
		mPlayer = player;
	}
	
	public void setAliSubtitleCallback(AliSubtitleCallback callback) {
		mCallback = callback;
	}

	public void setExclusiveTimeRange(String timeRangeStr) {
		native_SetExclusiveTimeRange(timeRangeStr);
	}
	
	public int startSubtitle() {
		return native_Start();
	}
	
	public int pauseSubtitle() {
		return native_Pause();
	}
	
	public int stopSubtitle() {
		return native_Stop();
	}

	public int setSubtitleDefaultFontPath(String fontPath) {
		return native_SetDefaultFontPath(fontPath);
	}

	public int setSubtitleRenderType(int renderType) {
		return native_SetRenderType(renderType);
	}

	public int setSubtitleLibPath(String libPath) {
		return native_SetLibPath(libPath);
	}

	public int sendSubtitleMessage(int messageType, String message) {
		return native_SendMessage(messageType, message);
	}

	public static String getIpByHttpDns(String url) {
		return "";
	}

	/**
	 * findLibrary returns null when the library cannot be found, and that null is passed to native
	 * unchanged.
	 */
	public final void SetDefaultLib() {
		String libPath;
		ClassLoader loader = AliSubtitleWrap.class.getClassLoader();

		if (loader instanceof BaseDexClassLoader) {
			libPath = ((BaseDexClassLoader) loader).findLibrary(auroraSoName);

			setSubtitleLibPath(libPath);
		} else {
			Log.e(TAG, "SetDefaultLib path: null");
		}
	}

	/**
	 * Stores the size and queues an empty text event (what 1001, arg2 -100). The handler builds it
	 * into an AssSubtitle with empty text, duration -100 and the new sizes, so the callback gets
	 * the sizes without waiting for native output.
	 */
	public void setFontSize(int fontSize) {
		mFirstFontSize = fontSize;
		if (mEventHandler != null) {
			Message m = mEventHandler.obtainMessage(1001, 0, -100, "");
			mEventHandler.sendMessage(m);
		}
	}

	/**
	 * Same as setFontSize(int), but also sets the second-line size.
	 */
	public void setFontSize(int fontSize1, int fontSize2) {
		mFirstFontSize = fontSize1;
		mSecondFontSize = fontSize2;
		if (mEventHandler != null) {
			Message m = mEventHandler.obtainMessage(1001, 0, -100, "");
			mEventHandler.sendMessage(m);
		}
	}

	public void setOnSubtitleErrorListener(OnSubtitleErrorListener l) {
		mOnSubtitleErrorListener = l;
	}

	/**
	 * Returns the callback's position, or -1 when no callback is set.
	 */
	public static int getCurrentPosition() {
		int pos = -1;
		if (mCallback != null)
			pos = mCallback.getCurrentPosition();
		else
			Log.e(TAG, "mCallback is not set, can not getCurrentPosition");
		return pos;
	}

	/**
	 * Stops native processing, then drops the handler and its queued messages, so later native
	 * events are discarded in postEventFromNative. Clearing the static callback and player affects
	 * every instance.
	 */
	public void destroySubtitle() {
		stopSubtitle();
		
		if (mPlayer != null) {
			mPlayer = null;
		}
		if (mEventHandler != null) {
			mEventHandler.removeCallbacksAndMessages(null);
			mEventHandler = null;
		}
		
		mCallback = null;
		
		mNativeContext = 0;
	}
	
	@SuppressWarnings("rawtypes")
	public static void postEventFromNative(Object weakRef, int what, int arg1, int arg2, Object obj) {
		AliSubtitleWrap wrap = (AliSubtitleWrap) ((WeakReference) weakRef).get();
		if (wrap == null)
			return;
		
		if (wrap.mEventHandler != null) {
			Message m = wrap.mEventHandler.obtainMessage(what, arg1, arg2, obj);
			wrap.mEventHandler.sendMessage(m);
		}
	}
	
	public class EventHandler extends Handler {
		public AliSubtitleWrap mRef;
		
		public EventHandler(AliSubtitleWrap ref, Looper looper) {
			super(looper);
			mRef = ref;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Discards events that arrive after destroySubtitle has zeroed mNativeContext.
			if (mRef == null || mRef.mNativeContext == 0) {
				return;
			}
			
			switch (msg.what) {
			case 1001: {
				// subtitle text delivered from native
				AssSubtitle sub;
				int time = msg.arg2;
				sub = new AssSubtitle();
				String originalText = (String) msg.obj;
				// Example: {\b1}Hi<i>!</i>\Nthere becomes Hi!, then a line break, then there;
				// CR-LF pairs are removed entirely, and null or empty text gives an empty
				// subtitle.
				if (TextUtils.isEmpty(originalText)) {
					sub.text = "";
				} else {
					// strip ASS override blocks and markup tags, convert ASS line breaks
					sub.text = originalText.replaceAll("\\{[^}]*\\}", "")
							.replaceAll("\\<[^>]*\\>", "")
							.replace("\\N", "\n")
							.replace("\r\n", "");
				}
				
				sub.duration = time;
				// The sizes are read from the enclosing instance, and delivery goes to the shared
				// static callback.
				sub.fontSize = mFirstFontSize;
				sub.font2Size = mSecondFontSize;
				
				if (null != mCallback)
					mCallback.onSubtitleData(sub);
				break;
			}
			case 950: {
				// error event
				if (mRef.mOnSubtitleErrorListener != null) {
					// arg1 becomes the error code and obj is passed on unchanged.
					mRef.mOnSubtitleErrorListener.onSubtitleError(msg.arg1, msg.obj);
				}
				break;
			}
			// Events 2001 and 2002 are only logged; any other what value is ignored.
			case 2001: {
				TLogUtils.logi(TAG, "AliSubtitleWrap_tlog: " + msg.obj);
				break;
			}
			case 2002: {
				TLogUtils.logi(TAG, "ALI_SUBTITLE_DECRYPT: " + msg.obj);
				break;
			}
			}
		}
	}
}
