/*
 * Shows the transfer lists in a full-height bottom sheet with three tabs, backed by
 * UploadListFragment, AlbumBackUpFragment and DownloadListFragment in a ViewPager. onCreateView
 * inflates the layout and keeps it in rootView. onActivityCreated runs after the view exists. It
 * clears the background of the container, stretches the sheet and expands it, then wires the tab
 * bar and the pager together through TabSelectListener and PageChangeListener. onStart records an
 * analytics event each time the sheet starts.
 */
package com.mivano.databox.biz.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.biz.transfer.backup.AlbumBackUpFragment;
import com.mivano.databox.biz.transfer.download.DownloadListFragment;
import com.mivano.databox.biz.transfer.upload.UploadListFragment;
import com.mivano.databox.widgets.TabSelectView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.PageChangeListener;
import unnamed.TabSelectListener;
import unnamed.TransferPagerAdapter;

public class TransferListDialog extends BaseBottomSheetDialogFragment {

    public ViewPager viewPager;
    public TabSelectView tabSelectView;
    public DtIconFontTextView closeButton;
    public View rootView;
    /**
     * Order matters here: indexes 0, 1 and 2 must line up with the fragments in contentPages, and
     * the tab ids are derived from these strings.
     */
    public static final String[] tabTitles = {"文件上传", "照片备份", "下载列表"};

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (rootView != null) {
            // 设置背景为透明
            ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomDialog = (BottomSheetDialog) getDialog();
            // design_bottom_sheet is the Material library's id for the sheet container inside
            // BottomSheetDialog. If the lookup finds nothing, the sheet keeps its default height
            // and state.
            FrameLayout bottomSheet = (FrameLayout) bottomDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                // Setting the height to the screen height and then the state to expanded is what
                // makes the sheet open at full size rather than at its peek height.
                layoutParams.height = getResources().getDisplayMetrics().heightPixels;
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);       // 将窗口展开为全屏
            }
        }
        tabSelectView = rootView.findViewById(R.id.tab_select_view);
        viewPager = rootView.findViewById(R.id.vp_progress_list);
        closeButton = rootView.findViewById(R.id.transfer_list_close);
        closeButton.setOnClickListener(view -> {
            dismiss();
        });

        TabSelectView.SelectItemObject uploadTab = new TabSelectView.SelectItemObject();
        TabSelectView.SelectItemObject backUpTab = new TabSelectView.SelectItemObject();
        TabSelectView.SelectItemObject downloadTab = new TabSelectView.SelectItemObject();
        uploadTab.title = tabTitles[0];
        backUpTab.title = tabTitles[1];
        downloadTab.title = tabTitles[2];
        uploadTab.textSize = 14;
        backUpTab.textSize = 14;
        downloadTab.textSize = 14;
        // Each id is the hash code of a title turned into text, so two tabs with the same title
        // would share an id.
        uploadTab.id = String.valueOf(tabTitles[0].hashCode());
        backUpTab.id = String.valueOf(tabTitles[1].hashCode());
        downloadTab.id = String.valueOf(tabTitles[2].hashCode());
        // Only the first tab starts selected, which matches the pager starting on page 0.
        uploadTab.selected = true;
        List<TabSelectView.SelectItemObject> selectItemObjectList = new ArrayList<>();
        selectItemObjectList.add(uploadTab);
        selectItemObjectList.add(backUpTab);
        selectItemObjectList.add(downloadTab);
        tabSelectView.setSelectItemObjectList(selectItemObjectList);
        tabSelectView.setOnSelectChangeListener(new TabSelectListener(this));
        // Both listeners receive the dialog, and the page listener also receives the same list of
        // tab objects that the tab bar holds.
        viewPager.setOnPageChangeListener(new PageChangeListener(this, selectItemObjectList));
        Fragment[] contentPages = {new UploadListFragment(), new AlbumBackUpFragment(), new DownloadListFragment()};
        // The adapter is set only while an activity is attached. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
        if (getActivity() != null)
            viewPager.setAdapter(new TransferPagerAdapter(this, getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, contentPages));
        // With three pages, a limit of 2 keeps all three page fragments alive whichever tab is
        // shown, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The sheet container becomes the parent later, and
        // onActivityCreated relies on that when it reads rootView.getParent().
        rootView = inflater.inflate(R.layout.fragment_progress_list,null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackEvent("click_updown_list");
    }

    /**
     * Fixed page id and page name, returned for the base fragment.
     */
    @Override
    public String getPageId() {
        return "smartdrive.b33415421";
    }

    @Override
    public String getPageName() {
        return "transfer_list";
    }
}
