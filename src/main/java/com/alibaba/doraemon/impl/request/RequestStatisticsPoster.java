/*
 * Broadcasts request lifecycle and cache-hit events from a static, process-wide listener list.
 * Callers use the notify methods at each stage: start, traffic, then success or failure, plus
 * cache hits and misses. The list is a CopyOnWriteArrayList, so each notify loop walks a snapshot,
 * and a listener registered or removed during a loop doesn't disturb it. Null listeners are
 * refused at registration.
 */
package com.alibaba.doraemon.impl.request;

import com.alibaba.doraemon.request.RequestStatisticsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestStatisticsPoster {

	/**
	 * Shared by every thread that registers, unregisters or notifies; each write copies the whole
	 * array, which suits rare registration and frequent notification.
	 */
	private static List<RequestStatisticsListener> sStatisticsListeners = new CopyOnWriteArrayList<RequestStatisticsListener>();

	public static void registerStatisticsListener(RequestStatisticsListener listener) {
		if(listener != null) sStatisticsListeners.add(listener);
	}

	public static void unregisterStatisticsListener(RequestStatisticsListener listener) {
		sStatisticsListeners.remove(listener);
	}

	public static void notifyTrafficState(long sentTotal, long total, String data, String protocol ) {
		if(sStatisticsListeners.size() > 0) {
			// Listeners are called on the notifying thread, in registration order; an exception
			// from one stops the loop for the rest.
			for(RequestStatisticsListener listener : sStatisticsListeners) {
				listener.onRequestTraffic(sentTotal, total, data, protocol);
			}
		}
	}

	public static void notifyResultSuccess(long statusCode, long contentLength, String data, String protocol) {
		if(sStatisticsListeners.size() > 0) {
			for(RequestStatisticsListener listener : sStatisticsListeners) {
				listener.onRequestSuccess(statusCode, contentLength, data, protocol);
				// Each listener gets its result callback and then onRequestEnd before the next
				// listener is called.
				listener.onRequestEnd(data, protocol);
			}
		}
	}

	public static void notifyResultFailed(long sentTotal, long total, String data, String protocol, String errorMsg) {
		if(sStatisticsListeners.size() > 0) {
			for(RequestStatisticsListener listener : sStatisticsListeners) {
				listener.onRequestFailed(sentTotal, total, data, protocol, errorMsg);
				// Same pairing as on success: the failure callback, then onRequestEnd, per
				// listener.
				listener.onRequestEnd(data, protocol);
			}
		}
	}
	
	public static void notifyHitCacheSuccess(String data, String extra) {
		if(sStatisticsListeners.size() > 0) {
			for(RequestStatisticsListener listener : sStatisticsListeners) {
				listener.onHitCacheSuccess(data, extra);
			}
		}
	}
	
	public static void notifyHitCacheFailed(String data, String extra) {
		if(sStatisticsListeners.size() > 0) {
			for(RequestStatisticsListener listener : sStatisticsListeners) {
				listener.onHitCacheFailed(data, extra);
			}
		}
	}
	
	public static void notifyRequestStart(String data, String protocol) {
		if(sStatisticsListeners.size() > 0) {
			for(RequestStatisticsListener listener : sStatisticsListeners) {
				listener.onRequestStart(data, protocol);
			}
		}
	}

}
