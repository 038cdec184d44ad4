/*
 * Bottom-sheet panel on the album page where the user picks how photos are grouped (normal, day,
 * month or year) and which media type is shown (all, images or videos). newInstance stores the
 * starting type and mode as int arguments. onCreate decodes them and adopts the parent fragment as
 * the listener. onCreateDialog builds the sheet, preselects both controls, and sends later changes
 * to analytics click events and listener callbacks.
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
import com.mivano.databox.widgets.TabSelectView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ResourceUtil;
import unnamed.NumberParser;
import unnamed.AnalyticsTracker;

/**
 * 相册页显示方式选择面板
 */
public class AlbumBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Argument keys shared by newInstance and onCreate; the ints stored under them are enum values
     * decoded with fromValue, not ordinals.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_FROM = "from";
    private static final String ARG_ALBUM_VIEW_TYPE = "albumViewType";
    /**
     * Starting media type and grouping mode, decoded in onCreate. Both stay null when no arguments
     * were set, which leaves no tab selected and checks the "all" button.
     */
    private AlbumSourceType sourceType;
    private AlbumViewMode viewMode;
    /**
     * Parent fragment cast in onCreate. It stays null when the parent does not implement
     * SelectionListener, and then every callback is skipped.
     */
    private SelectionListener listener;

    /**
     * Implemented by the hosting parent fragment. onCreate finds it only through
     * getParentFragment, so the sheet must be attached with that fragment's child fragment
     * manager.
     */
    public interface SelectionListener {
        /**
         * 显示方式改变
         *
         * @param mode 显示方式
         */
        void onViewModeChanged(AlbumViewMode mode);

        /**
         * 点击选择图片后回调
         */
        void onCloseRequested();

        /**
         * 数据源类型改变
         *
         * @param type 数据源类型
         */
        void onSourceTypeChanged(AlbumSourceType type);
    }

    /**
     * Builds one tab per grouping mode in the fixed order normal, day, month, year, and marks the
     * tab whose mode equals viewMode as selected. Each tab's value is the mode's int as a string,
     * e.g. "2" for MONTH, which onViewModeSelected turns back into a mode. TRANSFER has no tab, so
     * when viewMode is TRANSFER or null, no tab starts selected.
     */
    private List<TabSelectView.SelectItem> buildTabItems() {
        List<TabSelectView.SelectItem> items = new ArrayList<>();
        TabSelectView.SelectItem normalItem = new TabSelectView.SelectItem();
        if (viewMode == AlbumViewMode.NORMAL) {
            normalItem.selected = true;
        }
        normalItem.title = ResourceUtil.getString(R.string.album_view_type_normal);
        normalItem.value = String.valueOf(AlbumViewMode.NORMAL.getValue());
        items.add(normalItem);
        TabSelectView.SelectItem dayItem = new TabSelectView.SelectItem();
        if (viewMode == AlbumViewMode.DAY) {
            dayItem.selected = true;
        }
        dayItem.title = ResourceUtil.getString(R.string.album_view_type_day);
        dayItem.value = String.valueOf(AlbumViewMode.DAY.getValue());
        items.add(dayItem);
        TabSelectView.SelectItem monthItem = new TabSelectView.SelectItem();
        if (viewMode == AlbumViewMode.MONTH) {
            monthItem.selected = true;
        }
        monthItem.title = ResourceUtil.getString(R.string.album_view_type_month);
        monthItem.value = String.valueOf(AlbumViewMode.MONTH.getValue());
        items.add(monthItem);
        TabSelectView.SelectItem yearItem = new TabSelectView.SelectItem();
        if (viewMode == AlbumViewMode.YEAR) {
            yearItem.selected = true;
        }
        yearItem.title = ResourceUtil.getString(R.string.album_view_type_year);
        yearItem.value = String.valueOf(AlbumViewMode.YEAR.getValue());
        items.add(yearItem);
        return items;
    }

    /**
     * Runs when the user picks a tab. It decodes the tab's string value back into a mode, logs the
     * matching click event, then forwards the mode. NORMAL's value is the parse fallback, and
     * fromValue also maps any unmatched number to NORMAL.
     */
    private void onViewModeSelected(TabSelectView.SelectItem item) {
        AlbumViewMode mode = AlbumViewMode.fromValue(NumberParser.parseInt(item.value, AlbumViewMode.NORMAL.getValue()));
        switch (mode) {
            case NORMAL:
                AnalyticsTracker.trackPageClick(getPageTrackId(), getPageName(), "Button-click_general_view");
                break;
            case DAY:
                AnalyticsTracker.trackPageClick(getPageTrackId(), getPageName(), "Button-click_day_view");
                break;
            case MONTH:
                AnalyticsTracker.trackPageClick(getPageTrackId(), getPageName(), "Button-click_month_view");
                break;
            case YEAR:
                AnalyticsTracker.trackPageClick(getPageTrackId(), getPageName(), "Button-click_year_view");
                break;
            // Reached only for TRANSFER, which no tab carries, so nothing is logged.
            default:
                break;
        }
        if (listener != null) {
            listener.onViewModeChanged(AlbumViewMode.fromValue(NumberParser.parseInt(item.value, AlbumViewMode.NORMAL.getValue())));
        }
    }

    /**
     * Notifies the host before dismissing; the sheet still closes when there is no listener.
     */
    private void onSelectImageClicked(View v) {
        if (listener != null) {
            listener.onCloseRequested();
        }
        dismiss();
    }

    /**
     * Stores raw AlbumSourceType and AlbumViewMode values without checking them. An unknown number
     * such as 9 decodes to ALL or NORMAL in onCreate.
     */
    public static AlbumBottomSheetDialogFragment newInstance(int type, int albumViewType) {
        AlbumBottomSheetDialogFragment fragment = new AlbumBottomSheetDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_TYPE, type);
        arguments.putInt(ARG_ALBUM_VIEW_TYPE, albumViewType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Maps the checked button to a media type, logs it and reports it. Any id other than the
     * image-only and video-only buttons, including the "all" button, reports ALL. Because of the
     * early return, nothing is logged when there is no listener.
     */
    private void onSourceTypeChecked(RadioGroup group, int checkedId) {
        if (listener == null) {
            return;
        }
        if (checkedId == R.id.tb_type_image_only) {
            AnalyticsTracker.trackPageClick(getPageTrackId(), getPageName(), "Button-click_filter_picture");
            listener.onSourceTypeChanged(AlbumSourceType.IMAGE_ONLY);
        } else if (checkedId == R.id.tb_type_video_only) {
            AnalyticsTracker.trackPageClick(getPageTrackId(), getPageName(), "Button-click_filter_video");
            listener.onSourceTypeChanged(AlbumSourceType.VIDEO_ONLY);
        } else {
            AnalyticsTracker.trackPageClick(getPageTrackId(), getPageName(), "Button-click_filter_all");
            listener.onSourceTypeChanged(AlbumSourceType.ALL);
        }
    }

    @Override
    public void showInChildFragment(Fragment parentFragment, String tag) {
        // Attaching through the parent's child fragment manager makes that fragment this sheet's
        // parent, which onCreate needs in order to find the listener. A null parent shows nothing.
        if (parentFragment == null) {
            return;
        }
        show(parentFragment.getChildFragmentManager(), tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decoded here, before onCreateDialog runs, so both controls can be preselected from these
        // values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            sourceType = AlbumSourceType.fromValue(arguments.getInt(ARG_TYPE, AlbumSourceType.ALL.getValue()));
            viewMode = AlbumViewMode.fromValue(arguments.getInt(ARG_ALBUM_VIEW_TYPE, AlbumViewMode.NORMAL.getValue()));
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SelectionListener) {
            listener = (SelectionListener) parentFragment;
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // With no host activity, the superclass's default dialog is returned and none of the
        // controls are built or wired.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);
        View root = View.inflate(activity, R.layout.fragment_bottom_sheet_album, null);
        dialog.addTaggedView(null, root, null);
        dialog.setFitToContents(true);
        TabSelectView tabSelectView = (TabSelectView) root.findViewById(R.id.tab_select_view);
        tabSelectView.setSelectItemObjectList(buildTabItems());
        tabSelectView.setOnSelectChangeListener(this::onViewModeSelected);
        RadioGroup typeGroup = (RadioGroup) root.findViewById(R.id.tg_type);
        // Preselects the button for sourceType; a null or ALL type checks the "all" button.
        if (sourceType == AlbumSourceType.IMAGE_ONLY) {
            typeGroup.check(R.id.tb_type_image_only);
        } else if (sourceType == AlbumSourceType.VIDEO_ONLY) {
            typeGroup.check(R.id.tb_type_video_only);
        } else {
            typeGroup.check(R.id.tb_type_all);
        }
        // Registered after the initial check, so the preselection is not reported to the host as a
        // user change.
        typeGroup.setOnCheckedChangeListener(this::onSourceTypeChecked);
        // Tapping the select-image row notifies the host and closes the sheet.
        root.findViewById(R.id.rl_select_image).setOnClickListener(this::onSelectImageClicked);
        return dialog;
    }

    @Override
    public String getPageTrackId() {
        return "smartdrive.b23070633";
    }

    @Override
    public String getPageName() {
        return "Page_album";
    }
}
