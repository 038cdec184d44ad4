/*
 * Receives every ErrorInfo that ErrorReporter.report produces.
 */
package com.youku.multiscreen;

public interface ErrorListener {
	void onError(ErrorInfo info);
}
