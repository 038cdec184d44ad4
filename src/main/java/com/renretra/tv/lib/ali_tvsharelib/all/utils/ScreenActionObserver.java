/*
 * Keeps one process-wide observer that listens for screen-on and screen-off broadcasts and fans
 * them out to registered listeners. createInst registers the receiver on the shared context, and
 * freeInstIf unregisters it. Listeners are kept in registration order in a plain list.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

import java.util.LinkedList;

/*
  * ScreenOn/Off action obs;
  */
public class ScreenActionObserver {

	////
	// inner helper
	////
	public final String tag() {
		return LogEx.tag(this);
	}

	public static ScreenActionObserver mInst = null;

	public static void createInst() {
		AssertEx.logic(null == mInst);

		mInst = new ScreenActionObserver();
	}

	public static void freeInstIf() {
		if (null != mInst) {
			// The field is cleared before closeObj runs, so haveInst already reports false during
			// teardown and a second call does nothing.
			ScreenActionObserver tInst = mInst;
			mInst = null;
			tInst.closeObj();
		}
	}

	public static ScreenActionObserver getInst() {
		AssertEx.logic(null != mInst);
		return mInst;
	}

	public static boolean haveInst() {
		return null != mInst;
	}

	////
	// members
	////


	private ScreenActionObserver() {

		//start listener
		LogEx.i(tag(), "hit");

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);

		// mBroadcastReceiver is set by a field initializer, which runs before this constructor
		// body, so it is non-null here.
		SharelibCtx.ctx().registerReceiver(mBroadcastReceiver, filter);
	}

	public final void closeObj() {
		LogEx.i(tag(), "hit");

		//release listener
		SharelibCtx.ctx().unregisterReceiver(mBroadcastReceiver);

		// Any listener still registered here is passed to AssertEx.checkEmptyArr, labelled with
		// the class name.
		AssertEx.checkEmptyArr(mListeners.toArray(), ScreenActionObserver.class.getName());
	}

	////
	// registerLsnr
	////
	public LinkedList<IScreenActionListener> mListeners = new LinkedList<IScreenActionListener>();


	public void registerListener(IScreenActionListener lsnr) {
		AssertEx.logic(null != lsnr);
		// Registering the same listener twice fails the assertion, whereas unregistering an absent
		// one changes nothing.
		AssertEx.logic("duplicated register", !mListeners.contains(lsnr));

		mListeners.add(lsnr);
	}

	public void unregisterListenerIf(IScreenActionListener lsnr) {
		AssertEx.logic(null != lsnr);
		mListeners.remove(lsnr);
	}

	/*
	 * ScreenON/OFF lsnr
	 * 提供底部callback，上报屏幕事件；
	 */
	public interface IScreenActionListener {

		//Screen On/Off，实现类自定义其中响应动作
		void onScreenOn();

		void onScreenOff();
	}

	////
	//  BroadcastReceiver hook
	////
	public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			LogEx.i(tag(), "hit, action: " + intent.getAction());

			// 捕捉亮屏/灭屏广播
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

				// Iterating over a snapshot lets a listener register or unregister inside its
				// callback without disturbing this loop; with no Handler given, delivery runs on
				// the main thread.
				Object[] arr = mListeners.toArray();

				for (Object lsnr : arr) {

					IScreenActionListener screenOnLsnr = (IScreenActionListener) lsnr;

					screenOnLsnr.onScreenOn();
				}

			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

				Object[] arr = mListeners.toArray();

				// screen off notifies in reverse registration order
				for (int i = arr.length - 1; i >= 0; i--) {

					IScreenActionListener screenOffLsnr = (IScreenActionListener) arr[i];

					screenOffLsnr.onScreenOff();
				}
			}
		}
	};

}
