/*
 * Adapts the goods-selection component to the recorder's dialog-container contract by forwarding
 * the fragment, display, callback and arguments to one GoodsSelectComponent it owns. setArguments
 * copies the base class's parameters into the component, so it has to run before showDialog, which
 * builds the page address from them.
 */
package com.taobao.taopai.business.unipublish.goodselect;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.container.record.container.IRecordBaseDialogContainer;

import java.util.List;

@Deprecated
public class GoodSelectContainer4Record extends IRecordBaseDialogContainer {
    private GoodsSelectComponent goodsSelectComponent;

    public GoodSelectContainer4Record() {
        super();
        this.goodsSelectComponent = new GoodsSelectComponent();
    }

    @Override
    public DialogFragment getFragment() {
        return this.goodsSelectComponent.getFragment();
    }

    @Override
    public void setArguments(Bundle args) {
        // The superclass call comes first because the lines below read mParams and mExtend after
        // it has run.
        super.setArguments(args);
        this.goodsSelectComponent.setCanSkip(this.mParams.canSkip);
        this.goodsSelectComponent.setSellerId(this.mParams.sellerId);
        this.goodsSelectComponent.setItemIds(this.mParams.itemIds);
        this.goodsSelectComponent.setMaxItemCount(this.mParams.maxItemCount);
        this.goodsSelectComponent.setGuideVisible(this.mParams.guideVisible);
        List<OnionSelectGood> selectGoodsItem = this.mExtend.selectGoodsItem;
        // setSelectedItemIds reads the first element, so a null or empty list is skipped here and
        // the component keeps an empty preselection.
        if (selectGoodsItem != null && selectGoodsItem.size() > 0) {
            this.goodsSelectComponent.setSelectedItemIds(this.mExtend.selectGoodsItem);
        }
    }

    @Override
    public void setRecordFragmentCallback(RecordActionCallback callback) {
        // Stored on both sides: the base class keeps it, and the component uses it to report
        // dismissal actions to the recorder.
        super.setRecordFragmentCallback(callback);
        this.goodsSelectComponent.setRecordFragmentCallback(callback);
    }

    @Override
    public void showDialog(FragmentManager fragmentManager, String tag) {
        this.goodsSelectComponent.show(fragmentManager, tag);
    }
}
