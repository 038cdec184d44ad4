package com.youku.alisubtitle.subtitle;

/**
 * Receives native error events with their code and payload.
 */
public interface OnSubtitleErrorListener {
	public void onSubtitleError(int errorCode, Object obj);
}
