/*
 * Base for nodes of a tree of downloadable content that load in two stages, URL then content,
 * tracked as bits in an int state. Callers invoke loadUrl and loadContent; subclasses start the
 * async work in doLoadUrl or doLoadContent and report back through onLoadUrlResult or
 * onLoadContentResult. Those callbacks clear the pending handle, record the error and notify both
 * observers and the parent directory.
 */
package com.taobao.taopai.dlc;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableList;

import io.reactivex.disposables.Disposable;

public abstract class AbstractContentNode extends BaseObservable
		implements ContentNode {

	public static final int STATE_ITEM_INIT = 1;
	/**
	 * Equals HAS_METADATA plus HAS_URL, so directories can load content at once, while items
	 * starting at STATE_ITEM_INIT (HAS_METADATA only) need loadUrl to succeed first.
	 */
	public static final int STATE_DIRECTORY_INIT = 3;

	public static final int STATE_BIT_HAS_METADATA = 1;
	public static final int STATE_BIT_HAS_URL = 0x2;
	public static final int STATE_BIT_HAS_CONTENT = 0x4;

	public final DownloadableContentCatalog catalog;
	private AbstractContentNode parentNode;
	private int index;
	/** Progress of loading metadata */
	private int state;
	private Disposable pendingUrl;
	private Disposable pendingContent;
	private Throwable lastError;

	public AbstractContentNode(DownloadableContentCatalog catalog, int state) {
		this.catalog = catalog;
		this.state = state;
	}

	@Override
	public ObservableList<? extends ContentNode> getChildNodes() {
		return null;
	}

	public void notifyChildChanged(ContentNode node, int position) { }

	/**
	 * Tells the parent first, so its child list reports a change at this node's index, then fires
	 * this node's own property change.
	 */
	private void doNotifyChanged() {
		if (null != parentNode) {
			parentNode.notifyChildChanged(this, index);
		}
		notifyChange();
	}

	@Override
	public final boolean hasContent() {
		return 0 != (state & STATE_BIT_HAS_CONTENT);
	}

	@Override
	public final boolean hasError() {
		return null != lastError;
	}

	public boolean isLoading() {
		return null != pendingUrl || null != pendingContent;
	}

	@Nullable
	public Disposable doLoadContent() { return null; }

	@Nullable
	public Disposable doLoadUrl() { return null; }

	@Override
	public final void loadContent() {
		if (null != pendingContent) {
			return;
		}
		// Content is loaded at most once: skipped while a request is pending, after a success, or
		// before the URL bit is set.
		if (0 != (state & STATE_BIT_HAS_CONTENT)) {
			return;
		}
		if (0 == (state & STATE_BIT_HAS_URL)) {
			return;
		}
		lastError = null;
		pendingContent = doLoadContent();
		doNotifyChanged();
	}

	public final void loadUrl() {
		if (null != pendingUrl) {
			return;
		}
		if (0 != (state & STATE_BIT_HAS_URL)) {
			return;
		}
		lastError = null;
		pendingUrl = doLoadUrl();
	}

	public void onLoadContentResult(boolean success, Throwable e) {
		if (success) {
			state |= STATE_BIT_HAS_CONTENT;
		}
		pendingContent = null;
		lastError = e;
		doNotifyChanged();
	}

	public void onLoadUrlResult(boolean success, Throwable e) {
		if (success) {
			state |= STATE_BIT_HAS_URL;
		}
		pendingUrl = null;
		lastError = e;
		doNotifyChanged();
	}

	public void setParentNode(AbstractContentNode parentNode, int index) {
		this.parentNode = parentNode;
		this.index = index;
	}
}
