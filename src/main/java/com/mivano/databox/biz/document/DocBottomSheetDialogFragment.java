/*
 * Shows a bottom sheet for the document list where the user picks grid or list view, one of eight
 * sort orders, or multi-select. newInstance packs the current mode and sort into the arguments as
 * their string values. onCreate reads those values back and resolves the listener, and
 * onCreateDialog builds the sheet from the resulting fields. Each user choice is logged as a click
 * and then reported to the listener as an enum; the sheet dismisses itself only after the
 * multi-select action. The listener is the parent fragment when it implements the interface,
 * otherwise the host activity.
 */
package com.mivano.databox.biz.document;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.widgets.BaseBottomSheetDialog;
import com.mivano.databox.widgets.DocBottomSheetSortGroup;
import com.mivano.databox.widgets.TabSelectView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AnalyticsTracker;
import unnamed.ResourceUtil;

/**
 * 项目文档bottom sheet已经模式底部菜单
 */
public class DocBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    private static final float CORNER_RADIUS_DP = 20.0f;

    // 文档浏览模式
    public DocumentViewMode viewMode;

    // 文档排序模式
    public DocumentSortType sortType;

    /**
     * Argument keys written by newInstance and read back in onCreate; both store the enums' string
     * values, not the enum names.
     */
    public static final String LAYOUT_TYPE_KEY = "layoutType";
    public static final String SORT_TYPE_KEY = "sortType";

    // UI交互回调
    public DocBottomSheetListener listener;

    /**
     * Maps the tapped tab back to a mode through its description, which buildViewModeItems set to
     * the mode's value. The click is logged even when no listener is attached.
     */
    private void onViewModeSelected(TabSelectView.TabItem item) {
        DocumentViewMode selectedViewMode = DocumentViewMode.fromValue(item.description);
        if (selectedViewMode == DocumentViewMode.GRID) {
            // 点击网格模式
            AnalyticsTracker.trackClick("Button-click_grid_view");
        } else if (selectedViewMode == DocumentViewMode.LIST) {
            // 点击列表模式
            AnalyticsTracker.trackClick("Button-click_list_view");
        }

        if (listener != null) {
            listener.onViewModeChanged(DocumentViewMode.fromValue(item.description));
        }
    }

    /**
     * Logs and forwards the multi-select request, then closes the sheet; this is the only choice
     * here that dismisses it.
     */
    private void onMultiChooseClick(View view) {
        // 点击多选按钮
        AnalyticsTracker.trackClick("Button-click_file_multiple_choose");
        if (listener != null) {
            listener.onMultiChooseRequested();
        }

        dismiss();
    }

    /**
     * 获取新的实例
     */
    public static DocBottomSheetDialogFragment newInstance(DocumentViewMode viewMode, DocumentSortType sortType) {
        // The enums travel as strings inside the arguments, so they are still available when the
        // fragment is recreated from them. A null viewMode or sortType throws here on getValue.
        DocBottomSheetDialogFragment fragment = new DocBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LAYOUT_TYPE_KEY, viewMode.getValue());
        bundle.putString(SORT_TYPE_KEY, sortType.getValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showInChildFragment(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }

        // Showing through the given fragment's child manager makes that fragment the parent, which
        // onCreate checks first when resolving the listener.
        show(fragment.getChildFragmentManager(), tag);
    }

    /**
     * Builds the two icon tabs, grid first and then list, and marks as default the one equal to
     * the current viewMode. If viewMode is null, neither tab is marked.
     */
    public List<TabSelectView.TabItem> buildViewModeItems() {
        List<TabSelectView.TabItem> items = new ArrayList<>();

        TabSelectView.TabItem item1 = new TabSelectView.TabItem();
        if (viewMode == DocumentViewMode.GRID) {
            item1.selectedByDefault = true;
        }
        item1.isIcon = true;
        item1.text = ResourceUtil.getString(R.string.SquareGridFill);
        item1.description = DocumentViewMode.GRID.getValue();
        items.add(item1);

        TabSelectView.TabItem item2 = new TabSelectView.TabItem();
        if (viewMode == DocumentViewMode.LIST) {
            item2.selectedByDefault = true;
        }
        item2.isIcon = true;
        item2.text = ResourceUtil.getString(R.string.ListView);
        item2.description = DocumentViewMode.LIST.getValue();
        items.add(item2);
        return items;
    }

    /**
     * Turns the checked option and direction into a sort type. Any id other than name, created or
     * updated falls through to file size; for example, the file size option with isAsc false gives
     * FILE_SIZE_DESC. Nothing is logged when there is no listener.
     */
    public void onSortSelected(int checkedId, boolean isAsc) {
        if (listener == null) {
            return;
        }
        if (checkedId == R.id.dc_sort_name) {
            // 点击按名称排序
            AnalyticsTracker.trackClick("Button-click_name_sort");
            listener.onSortTypeChanged(isAsc ? DocumentSortType.FILE_NAME_ASC : DocumentSortType.FILE_NAME_DESC);
        } else if (checkedId == R.id.dc_sort_create_at) {
            // 点击按创建时间排序
            AnalyticsTracker.trackClick("Button-click_createtime_sort");
            listener.onSortTypeChanged(isAsc ? DocumentSortType.CREATE_AT_ASC : DocumentSortType.CREATE_AT_DESC);
        } else if (checkedId == R.id.dc_sort_update_at) {
            // 点击按修改时间排序
            AnalyticsTracker.trackClick("Button-click_modifytime_sort");
            listener.onSortTypeChanged(isAsc ? DocumentSortType.UPDATE_AT_ASC : DocumentSortType.UPDATE_AT_DESC);
        } else {
            // 点击按大小排序
            AnalyticsTracker.trackClick("Button-click_filesize_sort");
            listener.onSortTypeChanged(isAsc ? DocumentSortType.FILE_SIZE_ASC : DocumentSortType.FILE_SIZE_DESC);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment wins over the activity. If neither implements the interface,
        // listener stays null and every callback does nothing.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DocBottomSheetListener) {
            listener = (DocBottomSheetListener) parentFragment;
        } else if (getActivity() instanceof DocBottomSheetListener) {
            listener = (DocBottomSheetListener) getActivity();
        }

        // Without arguments, viewMode and sortType stay null, so onCreateDialog marks no tab and
        // the sort chain ends in its else branch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewMode = DocumentViewMode.fromValue(bundle.getString(LAYOUT_TYPE_KEY));
            sortType = DocumentSortType.fromValue(bundle.getString(SORT_TYPE_KEY));
        }
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity there is nothing to inflate against, so the base dialog is returned
        // without the sheet content.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);
        View root = View.inflate(activity, R.layout.fragment_bottom_sheet_doc, null);
        if (root != null) {
            dialog.addTaggedView(null, root, null);

            // 选择视图模式
            TabSelectView tabSelectView = root.findViewById(R.id.tab_select_view);
            tabSelectView.setSelectItemObjectList(buildViewModeItems());
            tabSelectView.setOnSelectChangeListener(this::onViewModeSelected);

            // 设置排序方式
            DocBottomSheetSortGroup sortGroup = root.findViewById(R.id.dg_sort);
            // Mirrors onSortSelected: each sort type selects its option and direction. Any value
            // not matched above, including null, ends on file size descending.
            if (sortType == DocumentSortType.FILE_NAME_ASC) {
                sortGroup.select(R.id.dc_sort_name, true);
            } else if (sortType == DocumentSortType.FILE_NAME_DESC) {
                sortGroup.select(R.id.dc_sort_name, false);
            } else if (sortType == DocumentSortType.CREATE_AT_ASC) {
                sortGroup.select(R.id.dc_sort_create_at, true);
            } else if (sortType == DocumentSortType.CREATE_AT_DESC) {
                sortGroup.select(R.id.dc_sort_create_at, false);
            } else if (sortType == DocumentSortType.UPDATE_AT_ASC) {
                sortGroup.select(R.id.dc_sort_update_at, true);
            } else if (sortType == DocumentSortType.UPDATE_AT_DESC) {
                sortGroup.select(R.id.dc_sort_update_at, false);
            } else if (sortType == DocumentSortType.FILE_SIZE_ASC) {
                sortGroup.select(R.id.dc_sort_file_size, true);
            } else {
                sortGroup.select(R.id.dc_sort_file_size, false);
            }
            // Attached after the initial select, so the preset state cannot be delivered to
            // onSortSelected.
            sortGroup.setOnSelectedChangeListener(this::onSortSelected);

            // 点击多选
            root.findViewById(R.id.rl_select_image).setOnClickListener(this::onMultiChooseClick);
        }
        return dialog;
    }

    /**
     * Implemented by the host fragment or activity; each method receives a user choice already
     * converted to its enum.
     */
    public interface DocBottomSheetListener {
        void onViewModeChanged(DocumentViewMode mode);

        void onSortTypeChanged(DocumentSortType sort);

        void onMultiChooseRequested();
    }
}
