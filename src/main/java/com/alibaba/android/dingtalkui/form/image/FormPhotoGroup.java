/*
 * RecyclerView that lays out its adapter's items as a vertically scrolling grid with a fixed
 * column count. Every constructor installs the grid manager, and setPhotoAdapter attaches a
 * DtFormPhotoGroupAdapter.
 */
package com.alibaba.android.dingtalkui.form.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.interfaces.DtImageViewInterface;
import com.alibaba.android.dingtalkui.widget.base.AbstractRecyclerView;

import java.util.List;

class FormPhotoGroup extends AbstractRecyclerView
{
    public List<DtImageViewInterface> mPhotoList;
    /**
     * Number of columns: seven photos fill one row of five and a second row of two.
     */
    public final int SPAN_COUNT = 5;

    public FormPhotoGroup(Context context)
    {
        super(context);
        initView();
    }

    public FormPhotoGroup(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public FormPhotoGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        // The last argument false keeps items in normal top-to-bottom, left-to-right order.
        setLayoutManager(new GridLayoutManager(getContext(),SPAN_COUNT,RecyclerView.VERTICAL,false));
    }

    public void setPhotoAdapter(DtFormPhotoGroupAdapter adapter) {
        setAdapter(adapter);
    }
}
