/*
 * Carries the options for one image load: url, display mode, an optional AbsListView parent, flags
 * for clearing the drawable, huge pictures, cutting, local-only lookup and synchronous decoding of
 * cached bytes, plus priority, headers, params and related urls. The business type has no field of
 * its own; it is stored in the params map under TYPE_IMAGE_BIZ, so setImageBizType and
 * setRequestParams cooperate to keep it. The constructors chain down to the three-argument one,
 * which sets the defaults.
 */
package com.alibaba.doraemon.image;

import android.text.TextUtils;
import android.widget.AbsListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageDrawableRequest {
	/**
	 * Key under which the business type is kept inside requestParams, so it shares that map with
	 * the caller's own params.
	 */
	public static final String TYPE_IMAGE_BIZ = "type_image_biz";

	/**
	 * 优先级 - 高
	 */
	public static final int PRIORITY_HIGH = 101;
	/**
	 * 优先级 - 低
	 */
	public static final int PRIORITY_LOW = 100;
	private String url;
	private int displayMode;
	private boolean isClearDrawable;					// 是否清除Drawable
	private boolean isHugePic;							// 超大图
	private boolean canCutImage;						// 是否能剪切
	private boolean isJustFromLocal;					// 是否仅询问硬盘
	/**
	 * Starts at 0, which is neither PRIORITY_LOW nor PRIORITY_HIGH.
	 */
	private int priority;
	private AbsListView parent;
	private boolean syncDecodeCacheBytes;				// 是否同步去解析cacheBytes
    private Map<String, String> requestHeaders;
    private Map<String, String> requestParams;
	private List<String> relatedUrls;					// 相关的url
	public int getDisplayMode() {
		return displayMode;
	}

	/**
	 * Reads the type back out of the params map; null when no map is set or the key is absent.
	 */
	public String getImageBizType() {
		if (null != requestParams) {
			return requestParams.get(TYPE_IMAGE_BIZ);
		}
		return null;
	}

	public AbsListView getParent() {
		return parent;
	}

	public int getPriority() {
		return priority;
	}

	public List<String> getRelatedUrls() {
		return relatedUrls;
	}

	public Map<String, String> getRequestHeaders() {
		return requestHeaders;
	}

	public Map<String, String> getRequestParams() {
		return requestParams;
	}

	public String getUrl() {
		return url;
	}

	public boolean isCanCutImage() {
		return canCutImage;
	}

	public boolean isClearDrawable() {
		return isClearDrawable;
	}

	public boolean isHugePic() {
		return isHugePic;
	}

	public boolean isJustFromLocal() {
		return isJustFromLocal;
	}

	public boolean isSyncDecodeCacheBytes() {
		return syncDecodeCacheBytes;
	}

	public void setCanCutImage(boolean canCutImage) {
		this.canCutImage = canCutImage;
	}

	public void setClearDrawable(boolean isClearDrawable) {
		this.isClearDrawable = isClearDrawable;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	public void setHugePic(boolean isHugePic) {
		this.isHugePic = isHugePic;
	}

	/**
	 * A null or empty type is ignored and leaves any earlier type in place; otherwise the map is
	 * created only when first needed.
	 */
	public void setImageBizType(String bizType) {
		if (TextUtils.isEmpty(bizType)) {
			return;
		}
		if (null == this.requestParams) {
			this.requestParams = new HashMap<String, String>();
		}
		this.requestParams.put(TYPE_IMAGE_BIZ, bizType);
	}

	public void setJustFromLocal(boolean isJustFromLocal) {
		this.isJustFromLocal = isJustFromLocal;
	}

	public void setParent(AbsListView parent) {
		this.parent = parent;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRelatedUrls(List<String> relatedUrls) {
		this.relatedUrls = relatedUrls;
	}

	public void setRequestHeaders(Map<String, String> requestHeaders) {
		this.requestHeaders = requestHeaders;
	}

	/**
	 * Carries the current business type into the new map. For example, after
	 * setImageBizType("chat"), setRequestParams(m) puts "chat" into m under TYPE_IMAGE_BIZ,
	 * writing into the caller's map and replacing any value m had there. Passing null leaves the
	 * map null only if no type was set; otherwise a fresh HashMap holds the type.
	 */
	public void setRequestParams(Map<String, String> requestParams) {
		String bizType = getImageBizType();
		this.requestParams = requestParams;
		setImageBizType(bizType);
	}

	public void setSyncDecodeCacheBytes(boolean syncDecodeCacheBytes) {
		this.syncDecodeCacheBytes = syncDecodeCacheBytes;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ImageDrawableRequest() {
		this(null);
	}

	public ImageDrawableRequest(final String url) {
		this(url, 0);
	}

	public ImageDrawableRequest(final String url, final int displayMode) {
		this(url, displayMode, (AbsListView)null);
	}

	/**
	 * The only constructor that assigns fields: clearing the drawable defaults to true, every
	 * other flag starts false and priority starts at 0.
	 */
	public ImageDrawableRequest(final String url, final int displayMode, final AbsListView parent) {
		this.url = url;
		this.displayMode = displayMode;
		this.isClearDrawable = true;
		this.isHugePic = false;
		this.canCutImage = false;
		this.isJustFromLocal = false;
		this.priority = 0;
		this.parent = parent;
		this.syncDecodeCacheBytes = false;
	}
}
