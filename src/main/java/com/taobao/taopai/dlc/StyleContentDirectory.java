/*
 * Directory of the stickers in one category. Loading content fetches the sticker list for its
 * style and channel, wraps each entry in a ContentItem that knows its index, and immediately
 * starts that item's URL lookup. Items therefore move toward a downloadable state as soon as the
 * list arrives.
 */
package com.taobao.taopai.dlc;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.taobao.taopai.business.request.paster.PasterData;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class StyleContentDirectory extends AbstractContentNode {

	private final int channelCode;
	private final PasterType style;
	private final ObservableArrayList<ContentNode> childNodes;

	public StyleContentDirectory(DownloadableContentCatalog catalog,
			@NonNull PasterType style,
			int channelCode)
	{
		super(catalog, STATE_DIRECTORY_INIT);
		childNodes = new ObservableArrayList<>();

		this.channelCode = channelCode;
		this.style = style;
	}

	private void onContentListResult(PasterData data, Throwable e) {
		if (null != data && null != data.items) {
			ArrayList<ContentNode> nodes = new ArrayList<>();
			for (int i = 0, size = data.items.size(); i < size; ++i) {
				PasterItemBean item = data.items.get(i);
				AbstractContentNode child = new ContentItem(catalog, item);
				child.setParentNode(this, i);
				child.loadUrl();
				nodes.add(child);
			}
			// The old children are dropped only after the new ones are built; a null response or
			// null item list keeps them.
			childNodes.clear();
			childNodes.addAll(nodes);
		}
		// Success depends only on data being non-null, so a response without items still sets
		// HAS_CONTENT.
		onLoadContentResult((null != data), e);
	}

	@Override
	public Disposable doLoadContent() {
		return catalog.getDataService()
				.getStickerList(channelCode, 1, 80, style)
				.subscribe(this::onContentListResult);
	}

	@NonNull
	public PasterType getMetadata() {
		return style;
	}

	@Override
	public String getName() {
		return style.name;
	}

	@Override
	public long getRuntimeId() {
		return 0;
	}

	@Override
	public ObservableList<ContentNode> getChildNodes() {
		return childNodes;
	}

	@Override
	public void notifyChildChanged(ContentNode node, int position) {
		// Re-setting the same element makes the list fire a change for that position.
		childNodes.set(position, childNodes.get(position));
	}

}
