/*
 * Entry point for downloadable content: holds the context, data service and cache, and owns the
 * sticker category tree. It also offers one-shot helpers that resolve an item's download URL
 * through the data service and then fetch the item into the cache.
 */
package com.taobao.taopai.dlc;

import android.content.Context;

import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.PasterItemBean;

import java.io.File;

import io.reactivex.Single;

public class DownloadableContentCatalog {

	public static final int STICKER_VERSION_2 = 2;

	private final Context context;
	private final DataService dataService;
	private final DownloadableContentCache cache;

	private final CategoryDirectory stickerDirectory;

	public DownloadableContentCatalog(
			Context context,
			DataService dataService,
			DownloadableContentCache cache,
			int channelCode)
	{
		this.context = context;
		this.dataService = dataService;
		this.cache = cache;
		// The tree root is created once here; its content loads only when loadContent is called on
		// it.
		this.stickerDirectory = new CategoryDirectory(this, channelCode, DownloadableContentCatalog.STICKER_VERSION_2);
	}

	public Single<PasterItemBean> addSticker(String tid, String url) {
		return cache.addArchiveToCache(9, tid, url)
				.map(zipPath -> {
					PasterItemBean item = new PasterItemBean();
					item.url = url;
					item.zipPath = zipPath;
					return item;
				});
	}

	public DownloadableContentCache getCache() {
		return cache;
	}

	public Context getContext() {
		return context;
	}

	public DataService getDataService() {
		return dataService;
	}

	public CategoryDirectory getStickerDirectory() {
		return stickerDirectory;
	}

	public Single<File> addMusic(String id, int type) {
		return dataService.getMusicUrl(id, type)
				.flatMap((music) -> cache.addFileToCache(7, id, music.url));
	}

	public Single<File> addFilter(String id) {
		return dataService.getVideoMaterialContentParsed(id)
				.flatMap((content) -> cache.addArchiveToCache(14, id, content.downloadUrl));
	}

	public Single<PasterItemBean> addSticker(String id) {
		return dataService.getVideoMaterialContentParsed(id)
				.flatMap((content) -> addSticker(id, content.downloadUrl));
	}

}
