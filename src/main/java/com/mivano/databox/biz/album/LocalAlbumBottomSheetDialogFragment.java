/*
 * Bottom-sheet panel for the local album page where the user chooses the data source: everything,
 * cloud only or local only. newInstance stores the starting source as an int argument. onCreate
 * decodes it and takes the parent fragment as the listener. onCreateDialog preselects the matching
 * radio button and then routes later changes through onSourceChecked to the listener and
 * analytics.
 */
package com.mivano.databox.biz.album;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseBottomSheetDialogFragment;
import com.mivano.databox.widgets.BaseBottomSheetDialog;

import org.jetbrains.annotations.NotNull;

import unnamed.AnalyticsTracker;

/**
 * 本地相册页数据来源选择面板
 */
public class LocalAlbumBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Key under which newInstance stores, and onCreate reads, the AlbumDataFrom int value.
     */
    private static final String ARG_FROM = "from";
    /**
     * Stays null without arguments, which makes onCreateDialog check the "all" button.
     */
    private AlbumDataFrom dataFrom;
    /**
     * Set only when the parent fragment implements DataFromListener; otherwise source changes are
     * neither reported nor logged.
     */
    private DataFromListener listener;

    /**
     * The int is stored as given; an unknown value decodes to ALL in onCreate.
     */
    public static LocalAlbumBottomSheetDialogFragment newInstance(int from) {
        LocalAlbumBottomSheetDialogFragment fragment = new LocalAlbumBottomSheetDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_FROM, from);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Reports the chosen source, then logs a click event for it. Any id other than the cloud-only
     * and local-only buttons, including the "all" button, reports ALL.
     */
    private void onSourceChecked(RadioGroup group, int checkedId) {
        if (listener == null) {
            return;
        }
        if (checkedId == R.id.tb_from_cloud_only) {
            listener.onDataFromChanged(AlbumDataFrom.CLOUD_ONLY);
            AnalyticsTracker.trackClick("Button-click_source_cloud");
        } else if (checkedId == R.id.tb_from_local_only) {
            listener.onDataFromChanged(AlbumDataFrom.LOCAL_ONLY);
            AnalyticsTracker.trackClick("Button-click_source_local");
        } else {
            listener.onDataFromChanged(AlbumDataFrom.ALL);
            AnalyticsTracker.trackClick("Button-click_source_all");
        }
    }

    @Override
    public void showInChildFragment(Fragment parentFragment, String tag) {
        // Uses the parent's child fragment manager so that getParentFragment in onCreate returns
        // the host that receives callbacks; a null parent is ignored.
        if (parentFragment == null) {
            return;
        }
        show(parentFragment.getChildFragmentManager(), tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            dataFrom = AlbumDataFrom.fromValue(arguments.getInt(ARG_FROM, AlbumDataFrom.ALL.getValue()));
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DataFromListener) {
            listener = (DataFromListener) parentFragment;
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Falls back to the superclass dialog, without the radio group, when no activity is
        // attached.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);
        View root = View.inflate(activity, R.layout.fragment_bottom_sheet_local_album, null);
        dialog.addTaggedView(null, root, null);
        RadioGroup fromGroup = (RadioGroup) root.findViewById(R.id.tg_from);
        if (dataFrom == AlbumDataFrom.CLOUD_ONLY) {
            fromGroup.check(R.id.tb_from_cloud_only);
        } else if (dataFrom == AlbumDataFrom.LOCAL_ONLY) {
            fromGroup.check(R.id.tb_from_local_only);
        } else {
            fromGroup.check(R.id.tb_from_all);
        }
        // Attached after the initial check, so the preselected source is not sent back to the host
        // as a change.
        fromGroup.setOnCheckedChangeListener(this::onSourceChecked);
        return dialog;
    }

    /**
     * Implemented by the hosting parent fragment, which is called on each user change of the
     * source radio group.
     */
    public interface DataFromListener {
        /**
         * 数据源来源改变
         *
         * @param from 新的来源类型
         */
        void onDataFromChanged(AlbumDataFrom from);
    }
}
