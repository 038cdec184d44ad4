/*
 * Root directory of sticker categories. Loading its content fetches the category list from the
 * data service and turns each entry into a style subdirectory that knows its index here. A change
 * in a child is then re-reported as a change at that position in the observable list.
 */
package com.taobao.taopai.dlc;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.taobao.taopai.business.request.paster.PasterType;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class CategoryDirectory extends AbstractContentNode {

	private final int channelCode;
	private final int version;
	private final ObservableArrayList<StyleContentDirectory> childNodes;

	public CategoryDirectory(DownloadableContentCatalog catalog, int channelCode, int version) {
		super(catalog, STATE_DIRECTORY_INIT);
		childNodes = new ObservableArrayList<>();
		this.channelCode = channelCode;
		this.version = version;
	}

	private void onStickerCategoryList(List<PasterType> styles, Throwable e) {
		if (null != styles) {
			childNodes.clear();
			ArrayList<StyleContentDirectory> nodes = new ArrayList<>();
			for (int i = 0, size = styles.size(); i < size; ++i) {
				PasterType pasterType = styles.get(i);
				StyleContentDirectory node = new StyleContentDirectory(catalog, pasterType, channelCode);
				node.setParentNode(this, i);
				nodes.add(node);
			}
			childNodes.addAll(nodes);
		}

		// Success means a non-null list, even an empty one; on failure the previous children stay
		// in place and the error is kept.
		onLoadContentResult((null != styles), e);
	}

	@Override
	public Disposable doLoadContent() {
		return catalog.getDataService()
				.getMaterialTypes("9", channelCode, version)
				.subscribe(this::onStickerCategoryList);
	}

	@Override
	public ObservableList<? extends ContentNode> getChildNodes() {
		return childNodes;
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public long getRuntimeId() {
		return 0;
	}

	@Override
	public void notifyChildChanged(ContentNode node, int position) {
		// Setting the same element back makes the observable list fire a change event for that
		// position.
		childNodes.set(position, childNodes.get(position));
	}

}
