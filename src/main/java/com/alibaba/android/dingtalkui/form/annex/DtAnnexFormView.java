/*
 * Form row that shows a label, a must-fill indicator, an add button and a vertical list of
 * attachments, all built from the annex layout resource. findViews finds the button and the list
 * in that layout, and initView then gives the list a vertical LinearLayoutManager, so findViews
 * must run first. Callers supply the rows through setAnnexAdapter and respond to the add button
 * through setAddAnnexOnClickListener. Enabling or disabling the row also enables or disables the
 * add button.
 */
package com.alibaba.android.dingtalkui.form.annex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.image.AbstractImageFormView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormAddAnnexButton;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class DtAnnexFormView extends AbstractImageFormView {

    public FormAddAnnexButton mAddAnnexButton;
    public RecyclerView mAnnexList;

    public DtAnnexFormView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DtAnnexFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DtAnnexFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Dereferences mAnnexList, so findViews must already have assigned it by the time the super
     * constructor returns; otherwise this throws a NullPointerException. The list runs top to
     * bottom and is not reversed.
     */
    private void initView() {
        mAnnexList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
            false));
    }

    @Override
    public void findViews() {
        super.findViews();
        mAddAnnexButton = (FormAddAnnexButton) findViewById(R.id.aab_add);
        mAnnexList = (RecyclerView) findViewById(R.id.rv_annex);
    }

    @Override
    public int getLayoutId() {
        return R.layout._ui_private_form_file_annex_layout;
    }

    @Override
    public AbstractTextView getLabelViewInParent() {
        return (AbstractTextView) findViewById(R.id.label_level1);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent() {
        return (AbstractImageView) findViewById(R.id.rav_must_fill);
    }

    public void setAddAnnexOnClickListener(View.OnClickListener listener) {
        mAddAnnexButton.setOnClickListener(listener);
    }

    public void setAnnexAdapter(DtFormAnnexFormAdapter annexAdapter) {
        mAnnexList.setAdapter(annexAdapter);
    }

    /**
     * Passes the state to the add button as well as to whatever the superclass updates, so a
     * disabled row gets no clicks on its add button.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mAddAnnexButton.setEnabled(enabled);
    }
}
