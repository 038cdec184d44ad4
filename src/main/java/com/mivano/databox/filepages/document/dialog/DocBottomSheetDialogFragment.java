/*
 * Shows a bottom sheet where the user picks the document layout (grid, list or compact list), the
 * sort field and direction, enters multi-select mode, or, in the vault variant, opens vault
 * settings. newInstance stores the source, layout and sort type as strings in the arguments.
 * onCreate finds the callbacks and decodes those strings. onCreateDialog then inflates the sheet,
 * preselects the current tab and sort option, and wires listeners that forward each choice to the
 * callbacks. Layout and sort changes leave the sheet open; only entering select mode dismisses it.
 */
package com.mivano.databox.filepages.document.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivano.common.activity.BaseBottomSheetDialogFragment;
import com.mivano.common.spm.SpmUtil;
import com.mivano.databox.documentsupport.define.DocumentViewMode;
import com.mivano.databox.filecore.sort.DocumentSortType;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog;
import com.mivano.databox.uikit.widgets.DocBottomSheetSortGroup;
import com.mivano.databox.uikit.widgets.TabBar;
import com.mivano.databox.uikit.widgets.TabSelectView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DocBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * 文件布局方式
     */
    public static final String ARG_KEY_LAYOUT_TYPE = "layoutType";
    /**
     * 文件排序类型
     */
    public static final String ARG_KEY_SORT_TYPE = "sortType";

    /**
     * 呈现方式：文档保险库首页、文档列表页
     */
    public static final String ARG_KEY_SOURCE = "source";
    /**
     * Compared against mSource in onCreateDialog; any other value, or null, leaves the vault
     * entrance at its inflated visibility.
     */
    public static final String SOURCE_DOCUMENT = "source_document";
    public static final String SOURCE_VAULT = "source_vault";

    /**
     * Set in onCreate only if the parent fragment or the activity implements the interface, so it
     * may stay null; every use checks for null first.
     */
    public IDocBottomSheetCallback mCallback;

    public IDocVaultBottomSheetCallback mVaultCallback;

    public DocumentViewMode mLayoutType;
    /**
     * Falls back to FILE_NAME_ASC when the stored string cannot be mapped, since that is the
     * default passed to fromValue.
     */
    public DocumentSortType mDocumentSortType;

    public String mSource;


    public interface IDocBottomSheetCallback {

        /**
         * 排序类型更新
         */
        default void onSortTypeUpdate(DocumentSortType type) {

        }

        /**
         * 布局类型更新
         *
         * @param type {@link com.mivano.databox.documentsupport.define.DocumentViewMode}
         */
        default void onLayoutTypeUpdate(DocumentViewMode type) {

        }

        /**
         * 进入多选模式
         */
        default void onEnterSelectMode() {

        }
    }

    /**
     * layoutType and sortType must be non-null because getValue is called on both. They are stored
     * as strings in the arguments, so they are restored with the fragment.
     */
    public static DocBottomSheetDialogFragment newInstance(String source, DocumentViewMode layoutType, DocumentSortType sortType) {
        DocBottomSheetDialogFragment fragment = new DocBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_SOURCE, source);
        bundle.putString(ARG_KEY_LAYOUT_TYPE, layoutType.getValue());
        bundle.putString(ARG_KEY_SORT_TYPE, sortType.getValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parent = getParentFragment();
        FragmentActivity hostActivity = getActivity();
        // The parent fragment takes priority over the activity, and the two callbacks are resolved
        // independently, so each may come from a different host.
        if (parent instanceof IDocBottomSheetCallback) {
            mCallback = (IDocBottomSheetCallback) parent;
        } else if (hostActivity instanceof IDocBottomSheetCallback) {
            mCallback = (IDocBottomSheetCallback) hostActivity;
        }
        if (parent instanceof IDocVaultBottomSheetCallback) {
            mVaultCallback = (IDocVaultBottomSheetCallback) parent;
        } else if (hostActivity instanceof IDocVaultBottomSheetCallback) {
            mVaultCallback = (IDocVaultBottomSheetCallback) hostActivity;
        }

        Bundle arguments = getArguments();
        // Without arguments all three fields stay null. A null layout selects no tab, so position
        // 0 (grid) is shown; a null sort type reaches the final else in onCreateDialog and marks
        // file size descending.
        if (arguments != null) {
            mSource = arguments.getString(ARG_KEY_SOURCE);
            mLayoutType = DocumentViewMode.fromValue(arguments.getString(ARG_KEY_LAYOUT_TYPE));
            mDocumentSortType = DocumentSortType.fromValue(arguments.getString(ARG_KEY_SORT_TYPE), DocumentSortType.FILE_NAME_ASC);
        }
    }


    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity, the base dialog is returned without this sheet's content.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BaseBottomSheetDialog bottomSheetDialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);
        View rootView = View.inflate(activity, R.layout.fragment_bottom_sheet_doc, null);
        if (rootView != null) {
            bottomSheetDialog.addView(null, rootView, null);

            View layoutVaultEntrance = rootView.findViewById(R.id.layout_vault);
            if (SOURCE_DOCUMENT.equals(mSource)) {
                layoutVaultEntrance.setVisibility(View.GONE);
            } else if (SOURCE_VAULT.equals(mSource)) {
                layoutVaultEntrance.setVisibility(View.VISIBLE);
            }
            layoutVaultEntrance.setOnClickListener(view -> {
                if (mVaultCallback != null) {
                    mVaultCallback.onVaultSetting();
                }
            });

            TabBar tabSelectView = rootView.findViewById(R.id.tab_select_view);
            List<TabSelectView.SelectItemObject> selectItemObjects = getSelectItemObjects();
            // The last item flagged selected wins, and it stays 0 if none is. For example,
            // mLayoutType LIST flags only index 1, so tab 1 is selected.
            int selectedPosition = 0;
            for (int i = 0; i < selectItemObjects.size(); i++) {
                TabSelectView.SelectItemObject selectItemObject = selectItemObjects.get(i);
                if (selectItemObject.selected) {
                    selectedPosition = i;
                }

                // All three items from getSelectItemObjects carry an icon, so they take the icon
                // branch and register their mode value as the tab id; the text branch only serves
                // items without an icon resource.
                if (selectItemObject.itemIconRes != 0) {
                    tabSelectView.addIconTab(selectItemObject.id, getResources().getDrawable(selectItemObject.itemIconRes));
                } else {
                    tabSelectView.addTextTab(selectItemObject.itemText);
                }
            }
            tabSelectView.setSelectedPosition(selectedPosition);
            tabSelectView.setOnTabClickListener(new TabBar.OnTabClickListener() {
                @Override
                public void onTabSelected(@NotNull View view, int position, @NotNull String tabId) {
                    // tabId is the DocumentViewMode value set in getSelectItemObjects, so
                    // fromValue turns it back into the same mode.
                    DocumentViewMode layoutType = DocumentViewMode.fromValue(tabId);
                    if (layoutType == DocumentViewMode.GRID) {
                        SpmUtil.click("Button-click_grid_view");
                    } else if (layoutType == DocumentViewMode.LIST) {
                        SpmUtil.click("Button-click_list_view");
                    } else if (layoutType == DocumentViewMode.COMPACT_LIST) {
                        SpmUtil.click("Button-click_compact_view");
                    }
                    if (mCallback != null) {
                        mCallback.onLayoutTypeUpdate(DocumentViewMode.fromValue(tabId));
                    }
                }
            });
            DocBottomSheetSortGroup sortGroup = rootView.findViewById(R.id.dg_sort);
            // The boolean marks ascending order on the chosen option, the reverse of onSelect. For
            // example, CREATE_AT_DESC selects the create-time option with false. The final else
            // covers FILE_SIZE_DESC and any other value, including null.
            if (mDocumentSortType == DocumentSortType.FILE_NAME_ASC) {
                sortGroup.setSelected(R.id.dc_sort_name, true);
            } else if (mDocumentSortType == DocumentSortType.FILE_NAME_DESC) {
                sortGroup.setSelected(R.id.dc_sort_name, false);
            } else if (mDocumentSortType == DocumentSortType.CREATE_AT_ASC) {
                sortGroup.setSelected(R.id.dc_sort_create_at, true);
            } else if (mDocumentSortType == DocumentSortType.CREATE_AT_DESC) {
                sortGroup.setSelected(R.id.dc_sort_create_at, false);
            } else if (mDocumentSortType == DocumentSortType.UPDATE_AT_ASC) {
                sortGroup.setSelected(R.id.dc_sort_update_at, true);
            } else if (mDocumentSortType == DocumentSortType.UPDATE_AT_DESC) {
                sortGroup.setSelected(R.id.dc_sort_update_at, false);
            } else if (mDocumentSortType == DocumentSortType.FILE_SIZE_ASC) {
                sortGroup.setSelected(R.id.dc_sort_file_size, true);
            } else {
                sortGroup.setSelected(R.id.dc_sort_file_size, false);
            }
            // Changes go to onSelect, which turns the option id and direction back into a
            // DocumentSortType.
            sortGroup.setOnSelectedChangeListener(this::onSelect);

            rootView.findViewById(R.id.rl_select_image).setOnClickListener(v -> onEnterSelectMode());
        }
        return bottomSheetDialog;
    }

    /**
     * The analytics click and dismiss run even when no callback was found.
     */
    public void onEnterSelectMode() {
        SpmUtil.click("Button-click_file_multiple_choose");
        if (mCallback != null) {
            mCallback.onEnterSelectMode();
        }
        dismiss();
    }

    /**
     * Without a callback it returns before logging. An id outside the four sort options is
     * ignored. For example, (dc_sort_update_at, false) sends UPDATE_AT_DESC.
     */
    public void onSelect(int checkedId, boolean selected) {
        if (mCallback == null) {
            return;
        }
        if (checkedId == R.id.dc_sort_name) {
            SpmUtil.click("Button-click_name_sort");
            mCallback.onSortTypeUpdate(selected ? DocumentSortType.FILE_NAME_ASC : DocumentSortType.FILE_NAME_DESC);
        } else if (checkedId == R.id.dc_sort_create_at) {
            SpmUtil.click("Button-click_createtime_sort");
            mCallback.onSortTypeUpdate(selected ? DocumentSortType.CREATE_AT_ASC : DocumentSortType.CREATE_AT_DESC);
        } else if (checkedId == R.id.dc_sort_update_at) {
            SpmUtil.click("Button-click_modifytime_sort");
            mCallback.onSortTypeUpdate(selected ? DocumentSortType.UPDATE_AT_ASC : DocumentSortType.UPDATE_AT_DESC);
        } else if (checkedId == R.id.dc_sort_file_size) {
            SpmUtil.click("Button-click_filesize_sort");
            mCallback.onSortTypeUpdate(selected ? DocumentSortType.FILE_SIZE_ASC : DocumentSortType.FILE_SIZE_DESC);
        }
    }

    /**
     * Item order GRID, LIST, COMPACT_LIST sets tab positions 0 to 2. At most one item is flagged,
     * because mLayoutType can equal only one mode.
     */
    public List<TabSelectView.SelectItemObject> getSelectItemObjects() {
        List<TabSelectView.SelectItemObject> selectItemObjectList = new ArrayList<>();
        TabSelectView.SelectItemObject selectItemObject = new TabSelectView.SelectItemObject();
        if (mLayoutType == DocumentViewMode.GRID) {
            selectItemObject.selected = true;
        }
        selectItemObject.icon = true;
        selectItemObject.itemIconRes = R.drawable.ic_square_grid;
        selectItemObject.id = DocumentViewMode.GRID.getValue();
        selectItemObjectList.add(selectItemObject);

        selectItemObject = new TabSelectView.SelectItemObject();
        if (mLayoutType == DocumentViewMode.LIST) {
            selectItemObject.selected = true;
        }
        selectItemObject.icon = true;
        selectItemObject.itemIconRes = R.drawable.ic_ul;
        selectItemObject.id = DocumentViewMode.LIST.getValue();
        selectItemObjectList.add(selectItemObject);

        selectItemObject = new TabSelectView.SelectItemObject();
        if (mLayoutType == DocumentViewMode.COMPACT_LIST) {
            selectItemObject.selected = true;
        }
        selectItemObject.icon = true;
        selectItemObject.itemIconRes = R.drawable.ic_drag;
        selectItemObject.id = DocumentViewMode.COMPACT_LIST.getValue();
        selectItemObjectList.add(selectItemObject);
        return selectItemObjectList;
    }

    /**
     * Kept apart from IDocBottomSheetCallback so a host can handle the vault entrance without the
     * layout and sort callbacks, or the reverse.
     */
    public interface IDocVaultBottomSheetCallback {

        void onVaultSetting();
    }
}
