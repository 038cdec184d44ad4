/*
 * Shows the publish model's goods details as a list in a dialog pinned to the bottom of the
 * screen. The Builder puts an ObjectLocator into the arguments bundle. onActivityCreated reads the
 * locator back, locates the PublishModel, attaches the list adapter and a divider decoration, and
 * then sizes the list so that at most three rows show at once. onStart and onStop report
 * EVENT_START and EVENT_STOP through sendResult, so a listener can follow when the dialog is on
 * screen.
 */
package com.taobao.taopai.business.module.smartR;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.Serializable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.taopai.business.ui.common.ResponseDialogFragment;
import com.taobao.taopai.business.view.NoLastDividerItemDecoration;

public class GoodsDetailDialogFragment extends ResponseDialogFragment {
    private static final String KEY_LOCATOR = "locator";
    /**
     * Result codes sent through sendResult with a null payload when the dialog starts and when it
     * stops.
     */
    public static final int EVENT_START = 1;
    public static final int EVENT_STOP = 2;

    /**
     * Cap on rows shown at once; a list with more items keeps the height of this many rows.
     */
    private static final int VISIBLE_COUNT_MAX = 3;

    private PublishModel model;

    /**
     * Must run after the adapter is set, because the row count comes from getItemCount. The
     * container padding and the list background also depend on whether the rows overflow the cap.
     */
    private void doConfigureViewHeight(RecyclerView rv) {
        final View view = getView();
        final Resources res = view.getResources();

        int itemCount = rv.getAdapter().getItemCount();

        int paddingLR = res.getDimensionPixelSize(R.dimen.taopai_goods_detail_dialog_padding);
        int paddingShort = res.getDimensionPixelSize(R.dimen.taopai_goods_detail_item_height);
        int paddingItem = res.getDimensionPixelSize(R.dimen.taopai_goods_detail_dialog_padding);

        int numberOfVisibleItems = Math.min(itemCount, VISIBLE_COUNT_MAX);
        // Visible rows times the row height, plus one gap between each pair of rows. For example,
        // 5 items give 3 visible rows, so the height is 3 row heights plus 2 gaps; 2 items give 2
        // row heights plus 1 gap.
        int totalHeight = numberOfVisibleItems * paddingShort + (numberOfVisibleItems - 1) * paddingItem;

        int paddingB;
        int backgroundRes;
        // Overflowing lists get no bottom padding and the long background. Lists within the cap
        // get padding on the left, right and bottom and the short background.
        if (itemCount > VISIBLE_COUNT_MAX) {
            //overflow
            paddingB = 0;
            backgroundRes = R.drawable.taopai_goods_detail_list_background_long;
        }
        else {
            paddingB = paddingLR;
            backgroundRes = R.drawable.taopai_goods_detail_list_background_short;
        }
        view.setPadding(paddingLR, 0, paddingLR, paddingB);
        rv.setBackgroundResource(backgroundRes);

        // The layout params are set back on the view so the changed height takes effect.
        ViewGroup.LayoutParams params = rv.getLayoutParams();
        params.height = totalHeight;
        rv.setLayoutParams(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        final Bundle args = getArguments();
        // Unchecked cast of the locator that Builder.fillArguments stored under KEY_LOCATOR; the
        // arguments are expected to come from that builder.
        final ObjectLocator<Context> locator = (ObjectLocator<Context>) args.getSerializable(KEY_LOCATOR);
        final Context context = getContext();
        final Resources res = context.getResources();

        // The located model backs the adapter, which reads the item count and each row's detail
        // from it.
        model = locator.locate(context, PublishModel.class);

        RecyclerView rv = getView().findViewById(R.id.rv_goods_detail);
        rv.setAdapter(new GoodsDetailListAdapter(res, model));

        NoLastDividerItemDecoration decoration = new NoLastDividerItemDecoration(context, RecyclerView.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.taopai_goods_detail_item_divider));
        rv.addItemDecoration(decoration);

        // Runs last, once the adapter is attached, so the height uses the real item count.
        doConfigureViewHeight(rv);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style with the card-list dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Taopai_Dialog_CardList);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A touch outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        // 这里用来控制弹出窗口的大小和位置
        attrs.gravity = Gravity.BOTTOM;
        // Zero dimming, so content behind the dialog is not darkened.
        attrs.dimAmount = 0f;
        window.setAttributes(attrs);

        // 这行用来消除窗口的标题栏
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taopai_dialog_fragment_goodsdetail, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // On each start, bottom gravity is applied again and the window spans the full width while
        // its height wraps the content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);

        sendResult(EVENT_START, null);
    }

    @Override
    public void onStop() {
        // The stop event is sent before super.onStop, while the fragment is still in its started
        // state.
        sendResult(EVENT_STOP, null);

        super.onStop();
    }

    /**
     * Carries the locator into the fragment's arguments. The locator is cast to Serializable in
     * fillArguments, so an object that does not implement it throws ClassCastException there.
     */
    public static class Builder extends ResponseDialogFragment.Builder<GoodsDetailDialogFragment> {
        private ObjectLocator<Context> locator;

        public Builder() {
            super(GoodsDetailDialogFragment::new);
        }

        @Override
        public void fillArguments(Bundle args) {
            super.fillArguments(args);
            args.putSerializable(KEY_LOCATOR, (Serializable) locator);
        }

        /**
         * Despite its name, this stores only the locator, and the model is looked up later in
         * onActivityCreated; returns this for chaining.
         */
        public Builder setModel(ObjectLocator<Context> locator) {
            this.locator = locator;
            return this;
        }
    }
}
