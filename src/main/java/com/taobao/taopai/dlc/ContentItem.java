/*
 * Leaf node for one sticker. loadUrl asks the data service for the download URL and fills in the
 * item metadata, and loadContent downloads and unpacks the archive through the catalog cache,
 * storing the local path in the metadata.
 */
package com.taobao.taopai.dlc;

import androidx.annotation.NonNull;

import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.PasterItemBean;

import java.io.File;

import io.reactivex.disposables.Disposable;

public class ContentItem extends AbstractContentNode {

	@NonNull
	private final PasterItemBean metadata;

	private final int type;

	public ContentItem(DownloadableContentCatalog catalog, @NonNull PasterItemBean metadata) {
		super(catalog, STATE_ITEM_INIT);
		this.metadata = metadata;
		// This is the same cache type code that DownloadableContentCatalog.addSticker uses, so
		// equal tid and URL resolve to the same cache path.
		this.type = 9;
	}

	private void onContentResult(File localFile, Throwable e) {
		if (null != localFile) {
			metadata.zipPath = localFile;
			onLoadContentResult(true, null);
		} else {
			onLoadContentResult(false, e);
		}
	}

	private void onContentUrlResult(MaterialContent result, Throwable e) {
		if (null != result) {
			metadata.zipUrl = result.downloadUrl;
			metadata.itemId = result.itemId;
			metadata.itemName = result.itemName;
			metadata.itemMainUrl = result.itemMainUrl;

			if (null != metadata.zipUrl) {
				metadata.zipPath = catalog.getCache().getCachedPath(
						this.type,
						metadata.tid,
						metadata.zipUrl);
			}
		}
		// The zipPath check below runs even when result is null, so a path set by an earlier
		// lookup or download still marks the content as present.
		onLoadUrlResult(null != result, e);

		// already cached content needs no download
		if (null != metadata.zipPath) {
			onLoadContentResult(true, null);
		}
	}

	@Override
	public Disposable doLoadContent() {
		return catalog.getCache()
				.addArchiveToCache(type, metadata.tid, metadata.zipUrl)
				.subscribe(this::onContentResult);
	}

	@Override
	public Disposable doLoadUrl() {
		return catalog.getDataService()
				.getVideoMaterialContentParsed(metadata.tid)
				.subscribe(this::onContentUrlResult);
	}

	@Override
	public String getName() {
		return metadata.name;
	}

	public PasterItemBean getMetadata() {
		return metadata;
	}

	@Override
	public long getRuntimeId() {
		// Derived from the hash of tid, so items with equal tids get equal ids.
		return metadata.tid.hashCode();
	}

}
