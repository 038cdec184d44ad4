// Stand-in for the UI kit's private form widget FormSmallAvatarGroup, which Maven Central doesn't
// serve: the row of small avatars of a contact select row, one grid line laid out by its adapter.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.dingtalkui.form.select.DtFormSmallAvatarGroupAdapter;
import com.alibaba.android.dingtalkui.widget.base.AbstractRecyclerView;

public class FormSmallAvatarGroup extends AbstractRecyclerView {

    public FormSmallAvatarGroup(Context context) {
        super(context);
        initView();
    }

    public FormSmallAvatarGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FormSmallAvatarGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setAvatarAdapter(DtFormSmallAvatarGroupAdapter adapter) {
        setAdapter(adapter);
    }
}
