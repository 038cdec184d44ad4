/*
 * Shows a floating Weex page for picking goods and turns what the page reports into recorder
 * actions. Setters fill in the seller, candidate and preselected ids, the limit and the flags.
 * show() encodes them as query parameters on a configured page address, registers this object with
 * both the fragment and the shared Weex module, then opens the dialog. While the page is open,
 * onWeexCall replaces the selection list or closes the page. On dismissal the listeners are
 * removed and the recorder is told either to finish, or to take the chosen goods, restore its
 * views and drop this container.
 */
package com.taobao.taopai.business.unipublish.goodselect;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.unipublish.OnionWeexModule;
import com.taobao.taopai.business.unipublish.util.OnionUtil;
import com.taobao.taopai.business.unipublish.widget.FloatWeexFragment;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.container.record.RecordActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class GoodsSelectComponent implements OnionWeexModule.OnWeexCallback {

    private static final String ITEM_KEY_DESCRIPTION = "desc";
    private static final String ITEM_KEY_ITEM_ID = "itemId";
    private static final String ITEM_KEY_ITEM_URL = "itemUrl";
    private static final String ITEM_KEY_PICTURE_URL = "picUrl";
    private static final String ITEM_KEY_TITLE = "title";
    private static final String WEEX_PAGE_NAME = "onion_publish";
    private static final String WX_URL_KEY_CAN_SKIP = "canskip";
    private static final String WX_URL_KEY_GUIDE_VISIBLE = "guidevisible";
    private static final String WX_URL_KEY_ITEM_ID = "itemId";
    private static final String WX_URL_KEY_ITEM_IDS = "itemIds";
    private static final String WX_URL_KEY_MAX_ITEM_COUNT = "itemMax";
    private static final String WX_URL_KEY_SELECTED_ITEM_IDS = "selectedItemIds";
    private static final String WX_URL_KEY_SELLER_ID = "sellerId";
    private RecordActionCallback mRecordFragmentCallback;
    private String maxItemCount;
    private FloatWeexFragment.OnFloatWeexCallback outFloatWeexCallback;
    private List<OnionSelectGood> selectedItems = new ArrayList<>();
    private boolean canSkip = false;
    private boolean guideVisible = true;
    private String sellerId = "";
    private String itemIds = "";
    private String selectedItemIds = "";
    private String itemId = "";
    private boolean finish = false;
    private FloatWeexFragment floatWeexFragment = new FloatWeexFragment();

    private FloatWeexFragment.OnFloatWeexCallback onFloatWeexCallback = new FloatWeexFragment.OnFloatWeexCallback() {
        @Override
        public void onBack() {
            // Leaving without a selection closes the recorder unless skipping is allowed
            if (TextUtils.isEmpty(GoodsSelectComponent.this.selectedItemIds)) {
                // selectedItemIds is filled only by setItemId and setSelectedItemIds, not by picks
                // made on the page, so this tests only whether anything was preselected.
                GoodsSelectComponent.this.finish = !GoodsSelectComponent.this.canSkip;
            }
        }

        @Override
        public void onDismiss() {
            // Undoes both registrations made in show(); each later show() registers again.
            OnionWeexModule.removeWeexCallback(GoodsSelectComponent.this);
            GoodsSelectComponent.this.floatWeexFragment.removeFloatWeexCallback(GoodsSelectComponent.this.onFloatWeexCallback);
            if (GoodsSelectComponent.this.outFloatWeexCallback != null) {
                // The outer listener is told before any recorder action is sent.
                GoodsSelectComponent.this.outFloatWeexCallback.onDismiss();
            }
            if (GoodsSelectComponent.this.mRecordFragmentCallback != null) {
                // Finishing takes priority: no goods update, view restore or container removal is
                // sent after it.
                if (GoodsSelectComponent.this.finish) {
                    GoodsSelectComponent.this.mRecordFragmentCallback.onAction("record_action_finishvccurrent", null);
                    return;
                }
                // Only a non-empty selection from the page is forwarded, while the view restore
                // and container removal below run either way.
                if (GoodsSelectComponent.this.selectedItems != null && GoodsSelectComponent.this.selectedItems.size() > 0) {
                    GoodsSelectComponent.this.mRecordFragmentCallback.onAction("record_action_update_goodsinfo", GoodsSelectComponent.this.selectedItems);
                }
                GoodsSelectComponent.this.mRecordFragmentCallback.onAction("record_action_showview", "record_view_all");
                GoodsSelectComponent.this.mRecordFragmentCallback.onAction("record_action_removecontainer", "goods_weex");
            }
        }
    };

    /**
     * Every value becomes a query parameter, with nulls replaced by "" except maxItemCount. For
     * example, canSkip false, guideVisible true, sellerId "42" and maxItemCount "3" append
     * canskip=false&guidevisible=true&sellerId=42&itemMax=3&itemId=&selectedItemIds=&itemIds= to
     * the configured address.
     */
    private String buildUrl() {
        String weexUrl = OrangeUtil.getGoodsChoiceWeexUrl(OrangeConfig.getInstance());
        Uri.Builder builder = Uri.parse(weexUrl).buildUpon();
        builder.appendQueryParameter(WX_URL_KEY_CAN_SKIP, String.valueOf(this.canSkip))
                .appendQueryParameter(WX_URL_KEY_GUIDE_VISIBLE, String.valueOf(this.guideVisible))
                .appendQueryParameter(WX_URL_KEY_SELLER_ID, OnionUtil.nonNull(this.sellerId, ""))
                .appendQueryParameter(WX_URL_KEY_MAX_ITEM_COUNT, this.maxItemCount)
                .appendQueryParameter("itemId", OnionUtil.nonNull(this.itemId, ""))
                .appendQueryParameter(WX_URL_KEY_SELECTED_ITEM_IDS, OnionUtil.nonNull(this.selectedItemIds, ""))
                .appendQueryParameter(WX_URL_KEY_ITEM_IDS, OnionUtil.nonNull(this.itemIds, ""));
        return builder.build().toString();
    }

    /**
     * Replaces rather than appends: the list is cleared first, so each 10001 call must carry the
     * whole current selection. Each map becomes one OnionSelectGood, and a key missing from a map
     * leaves that field null.
     */
    private void setSelectedItems(ArrayList<Map<String, String>> items) {
        this.selectedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            Map<String, String> item = items.get(i);
            OnionSelectGood good = new OnionSelectGood();
            good.setDesc(item.get(ITEM_KEY_DESCRIPTION));
            good.setItemId(item.get("itemId"));
            good.setItemUrl(item.get(ITEM_KEY_ITEM_URL));
            good.setPicUrl(item.get(ITEM_KEY_PICTURE_URL));
            good.setTitle(item.get("title"));
            this.selectedItems.add(good);
        }
    }

    public void dismiss() {
        ((DialogFragment) this.floatWeexFragment).dismiss();
    }

    public DialogFragment getFragment() {
        return this.floatWeexFragment;
    }

    public String getItemIds() {
        return this.itemIds;
    }

    public List<OnionSelectGood> getSelectedItem() {
        // Returns the internal list itself, which setSelectedItems clears and refills in place.
        return this.selectedItems;
    }

    @Override
    public void onWeexCall(int code, Object msg) {
        switch (code) {
            case 10000:
                dismiss();
                return;
            case 10001:
                // msg must be an ArrayList of string maps, as setSelectedItems expects.
                setSelectedItems((ArrayList) msg);
                return;
            default:
                return;
        }
    }

    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    public void setGuideVisible(boolean guideVisible) {
        this.guideVisible = guideVisible;
    }

    public void setItemId(String itemId) {
        // One id serves both as the preselection and as the single item id in the page address.
        this.selectedItemIds = itemId;
        this.itemId = this.selectedItemIds;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public void setMaxItemCount(String maxItemCount) {
        this.maxItemCount = maxItemCount;
    }


    public void setOnFloatWeexCallback(FloatWeexFragment.OnFloatWeexCallback onFloatWeexCallback) {
        this.outFloatWeexCallback = onFloatWeexCallback;
    }

    public void setRecordFragmentCallback(RecordActionCallback recordFragmentCallback) {
        this.mRecordFragmentCallback = recordFragmentCallback;
    }

    public void setSelectedItemIds(List<OnionSelectGood> selectedItems) {
        // The list must be non-empty, because its first element's id becomes itemId; the joined id
        // string comes from OnionUtil.
        this.selectedItemIds = OnionUtil.getSelectItemIds(selectedItems);
        this.itemId = selectedItems.get(0).getItemId();
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        Bundle args = new Bundle();
        // The address is built when show runs, so setters called afterwards do not change the open
        // page.
        args.putString("wxUrl", buildUrl());
        args.putString("wxPageName", WEEX_PAGE_NAME);
        this.floatWeexFragment.setArguments(args);
        // Both listeners are registered before the dialog opens, so the page's first calls and its
        // dismissal are both received.
        this.floatWeexFragment.addFloatWeexCallback(this.onFloatWeexCallback);
        OnionWeexModule.addWeexCallback(this);
        ((DialogFragment) this.floatWeexFragment).show(fragmentManager, tag);
    }
}
