/*
 * A bottom sheet where the user picks the album display mode, the media type filter, the local or
 * cloud source and the sort order, and each choice goes to a parent fragment that implements
 * IAlbumBottomSheetCallback. newInstance packs the arguments, onCreate reads them and looks up the
 * callback, and onCreateDialog inflates the layout, preselects each radio group from the current
 * state before wiring its listener, and shows either the source section or the sort section
 * depending on the local-album flag. The sort field and direction live in AlbumSettings.INSTANCE
 * rather than in the fragment, so each sort tap writes there, redraws through initSortViews and
 * then calls resort. Each method first offers its call to the ISurgeon handler and skips its own
 * body when that handler takes it.
 */
package com.mivano.databox.photos.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.activity.BaseBottomSheetDialogFragment;
import com.mivano.common.spm.SpmUtil;
import com.mivano.databox.filecore.album.AlbumSourceType;
import com.mivano.databox.library.AppContext;
import com.mivano.databox.library.widgets.CustomToast;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.util.AlbumSettings;
import com.mivano.databox.photos.util.AlbumUtils;
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog;
import com.mivano.databox.uikit.widgets.TabSelectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import static com.mivano.databox.photos.common.AlbumConstants.ALBUM_ORDER_BY_FILE_IMAGE_TIME;
import static com.mivano.databox.photos.common.AlbumConstants.ALBUM_ORDER_BY_JOINED_AT;
import static com.mivano.databox.photos.common.AlbumConstants.ALBUM_ORDER_DIRECTION_ASC;
import static com.mivano.databox.photos.common.AlbumConstants.ALBUM_ORDER_DIRECTION_DESC;

public class AlbumBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Static handler checked at the top of every method; while InstrumentAPI.support reports no
     * handler for a method's key, the method runs its own body.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Bundle keys that newInstance writes and that onCreate and onCreateDialog read back.
     */
    public static final String ARG_KEY_TYPE = "type";
    public static final String ARG_KEY_ALBUM_VIEW_TYPE = "albumViewType";

    public static final String ARG_KEY_ALBUM_IS_LOCAL = "arg_key_album_is_local";

    public static final String ARG_KEY_FROM = "from";
    /**
     * Filled from the arguments in onCreate and left null when there are no arguments;
     * mAlbumViewType is also rewritten by onViewChanged and read by the select-image click
     * handler.
     */
    public AlbumSourceType mType;
    public AlbumViewMode mAlbumViewType;
    /**
     * Set only when the parent fragment implements the interface; while it is null, the type, view
     * and source handlers and resort return without effect.
     */
    public IAlbumBottomSheetCallback mCallback;

    /**
     * View references bound in onCreateDialog; initSortViews dereferences them, so it must not run
     * before that binding.
     */
    public ImageView takenImage;
    public ImageView takenImageSelected;
    public ImageView addImage;
    public ImageView addImageSelected;
    public TextView takenOrder;
    public TextView addOrder;
    public LinearLayout takenSelectContainer;
    public LinearLayout addSelectContainer;

    public LinearLayout takenContainer;
    public LinearLayout addContainer;

    /**
     * Captured once in onCreate from AlbumUtils and used only to preselect the source radio group;
     * later picks go to the callback and do not update this field.
     */
    public AlbumDataFrom backupState;

    /**
     * Packs the three options into the arguments bundle so Android can restore them when it
     * recreates the fragment; onCreate decodes the two ints with fromValue.
     */
    public static AlbumBottomSheetDialogFragment newInstance(int type, int viewType, boolean isLocalAlbum) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1862133217")) {
            return (AlbumBottomSheetDialogFragment) surgeon.surgeon$dispatch("-1862133217", new Object[]{type, viewType, isLocalAlbum});
        }
        AlbumBottomSheetDialogFragment fragment = new AlbumBottomSheetDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_KEY_TYPE, type);
        arguments.putInt(ARG_KEY_ALBUM_VIEW_TYPE, viewType);
        arguments.putBoolean(ARG_KEY_ALBUM_IS_LOCAL, isLocalAlbum);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When the handler accepts this key it replaces onCreate entirely, so super.onCreate,
        // argument parsing and the callback lookup below all skip.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-366423019")) {
            surgeon.surgeon$dispatch("-366423019", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            // Missing keys fall back to ALL and NORMAL.
            mType = AlbumSourceType.fromValue(argument.getInt(ARG_KEY_TYPE, AlbumSourceType.ALL.getValue()));
            mAlbumViewType = AlbumViewMode.fromValue(argument.getInt(ARG_KEY_ALBUM_VIEW_TYPE, AlbumViewMode.NORMAL.getValue()));
        }
        backupState = AlbumUtils.getAlbumDataFrom();
        // Only the parent fragment is checked; if the sheet is shown from an activity, or the
        // parent lacks the interface, mCallback stays null.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IAlbumBottomSheetCallback) {
            mCallback = (IAlbumBottomSheetCallback) parentFragment;
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1791337586")) {
            return (Dialog) surgeon.surgeon$dispatch("1791337586", new Object[]{this, savedInstanceState});
        }
        FragmentActivity activity = getActivity();
        // Without an activity the default dialog is returned, and none of the view fields get
        // bound.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle);
        View root = View.inflate(activity, R.layout.fragment_bottom_sheet_album, null);
        dialog.addView(null, root, null);
        dialog.setFitToContents(true);

        final RadioGroup tgView = root.findViewById(R.id.tg_view);
        // The items come in NORMAL, DAY, MONTH, YEAR order and are paired with tg_view's children
        // by index, so the layout's radio order must match this list.
        List<TabSelectView.SelectItemObject> objects = getSelectItemObjects();

        // Stays 0 when no item is marked selected, for example when mAlbumViewType is null.
        int checkedId = 0;

        // For mAlbumViewType MONTH the item at index 2 is selected, so checkedId becomes the id of
        // tg_view's third child; getChildAt returns null past the last child, and such items are
        // skipped.
        for (int i = 0; i < objects.size(); i++) {
            TabSelectView.SelectItemObject object = objects.get(i);
            RadioButton radioButton = (RadioButton) tgView.getChildAt(i);
            if (radioButton != null) {
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setText(object.itemText);
            }
            if (object.selected) {
                if (radioButton != null) {
                    checkedId = radioButton.getId();
                }
            }
        }
        // Checked before the listener is attached, so setting the initial mode does not call
        // onViewChanged; the callback hears only the user's changes.
        tgView.check(checkedId);
        RadioGroup.OnCheckedChangeListener listener = (group, id) -> {
            onViewChanged(group, id);
        };
        tgView.setOnCheckedChangeListener(listener);
        RadioGroup tgType = root.findViewById(R.id.tg_type);
        // Preselected from mType before its listener is set; a null or ALL type checks the all
        // button.
        if (mType == AlbumSourceType.IMAGE_ONLY) {
            tgType.check(R.id.tb_type_image_only);
        } else if (mType == AlbumSourceType.VIDEO_ONLY) {
            tgType.check(R.id.tb_type_video_only);
        } else {
            tgType.check(R.id.tb_type_all);
        }
        tgType.setOnCheckedChangeListener((group, id) -> {
            onTypeChanged(group, id);
        });

        View rlSelectImage = root.findViewById(R.id.rl_select_image);
        // With a callback in NORMAL mode a toast is shown and the sheet stays open; in any other
        // mode startSelectImage runs and the sheet closes; with no callback the sheet just closes.
        rlSelectImage.setOnClickListener(v -> {
            if (mCallback != null) {
                if (mAlbumViewType == AlbumViewMode.NORMAL) {
                    CustomToast.showToast(ContextUtils.getString(R.string.disable_multi_select_tips));
                    return;
                }
                mCallback.startSelectImage();
            }
            dismiss();
        });
        TextView tvSort = root.findViewById(R.id.tvSort);
        LinearLayout rgSort = root.findViewById(R.id.rgSort);
        takenContainer = root.findViewById(R.id.taken_data_container);

        takenImage = root.findViewById(R.id.taken_date_select);
        takenImageSelected = root.findViewById(R.id.taken_date_select_order);
        takenOrder = root.findViewById(R.id.taken_date_order);

        takenSelectContainer = root.findViewById(R.id.taken_date_select_container);

        addContainer = root.findViewById(R.id.add_data_container);

        addImage = root.findViewById(R.id.add_date_select);
        addImageSelected = root.findViewById(R.id.add_date_select_order);
        addOrder = root.findViewById(R.id.add_date_order);
        addSelectContainer = root.findViewById(R.id.add_data_select_container);

        Bundle argument = getArguments();
        // The backup source section appears only for local albums.
        if (argument != null) {
            if (argument.getBoolean(ARG_KEY_ALBUM_IS_LOCAL, false)) {
                setBackupState(root);
            }
        }

        // Local albums, and any album for which isManualAlbum returns true, get no sort section;
        // that branch attaches no sort listeners and never calls initSortViews.
        if (
                (argument != null && argument.getBoolean(ARG_KEY_ALBUM_IS_LOCAL, false))
                        || isManualAlbum()) {
            tvSort.setVisibility(View.GONE);
            rgSort.setVisibility(View.GONE);
        } else {
            tvSort.setVisibility(View.VISIBLE);
            rgSort.setVisibility(View.VISIBLE);
            // Tapping the field that is already active does nothing; otherwise the new field is
            // stored, the labels and arrows are redrawn, and the parent is asked to resort with
            // the stored direction.
            takenContainer.setOnClickListener((v) -> {
                if (ALBUM_ORDER_BY_FILE_IMAGE_TIME.equals(getOrderBy())) {
                    return;
                }
                setOrderBy(ALBUM_ORDER_BY_FILE_IMAGE_TIME);
                initSortViews();
                resort();
            });

            addContainer.setOnClickListener(v -> {
                if (ALBUM_ORDER_BY_JOINED_AT.equals(getOrderBy())) {
                    return;
                }
                setOrderBy(ALBUM_ORDER_BY_JOINED_AT);
                initSortViews();
                resort();
            });

            // Toggles the direction: ASC becomes DESC, and any other stored value, DESC included,
            // becomes ASC; then the sheet redraws and resorts.
            takenSelectContainer.setOnClickListener(v -> {
                if (Objects.equals(getOrderDirection(), ALBUM_ORDER_DIRECTION_ASC)) {
                    setOrderDirection(ALBUM_ORDER_DIRECTION_DESC);
                } else {
                    setOrderDirection(ALBUM_ORDER_DIRECTION_ASC);
                }
                initSortViews();
                resort();
            });

            // The same toggle as the taken-date row; both rows share one direction setting, so
            // switching the field keeps the current direction.
            addSelectContainer.setOnClickListener(v -> {
                if (Objects.equals(getOrderDirection(), ALBUM_ORDER_DIRECTION_ASC)) {
                    setOrderDirection(ALBUM_ORDER_DIRECTION_DESC);
                } else {
                    setOrderDirection(ALBUM_ORDER_DIRECTION_ASC);
                }
                initSortViews();
                resort();
            });
            // Draws the initial sort state once every listener is in place.
            initSortViews();
        }
        return dialog;
    }

    /**
     * Shows the arrow and the direction toggle only on the row of the active field, then labels
     * that row: ASC gives the positive text with the down icon, any other direction gives the
     * reverse text with the up icon. An orderBy that matches neither constant leaves the views
     * unchanged.
     */
    public final void initSortViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-499076656")) {
            surgeon.surgeon$dispatch("-499076656", new Object[]{this});
            return;
        }
        String orderBy = getOrderBy();
        if (orderBy.equals(ALBUM_ORDER_BY_FILE_IMAGE_TIME)) {
            takenImage.setVisibility(View.VISIBLE);
            takenSelectContainer.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.INVISIBLE);
            addSelectContainer.setVisibility(View.GONE);

            String orderDirection = getOrderDirection();
            if (orderDirection.equals(ALBUM_ORDER_DIRECTION_ASC)) {
                takenOrder.setText(getString(R.string.album_sort_direction_positive));
                takenImageSelected.setImageDrawable(ContextCompat.getDrawable(AppContext.get(), R.drawable.ic_down_normal));
            } else {
                takenOrder.setText(getString(R.string.album_sort_direction_reverse));
                takenImageSelected.setImageDrawable(ContextCompat.getDrawable(AppContext.get(), R.drawable.ic_up_normal));
            }
        } else if (orderBy.equals(ALBUM_ORDER_BY_JOINED_AT)) {
            takenImage.setVisibility(View.INVISIBLE);
            takenSelectContainer.setVisibility(View.INVISIBLE);
            addImage.setVisibility(View.VISIBLE);
            addSelectContainer.setVisibility(View.VISIBLE);
            String orderDirection = getOrderDirection();
            if (orderDirection.equals(ALBUM_ORDER_DIRECTION_ASC)) {
                addOrder.setText(getString(R.string.album_sort_direction_positive));
                addImageSelected.setImageDrawable(ContextCompat.getDrawable(AppContext.get(), R.drawable.ic_down_normal));
            } else {
                addOrder.setText(getString(R.string.album_sort_direction_reverse));
                addImageSelected.setImageDrawable(ContextCompat.getDrawable(AppContext.get(), R.drawable.ic_up_normal));
            }
        }
    }

    /**
     * Reads both values back from AlbumSettings, so it must run after the setters for the callback
     * to receive the new order.
     */
    public final void resort() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1349873993")) {
            surgeon.surgeon$dispatch("1349873993", new Object[]{this});
            return;
        }
        String orderBy = getOrderBy();
        String orderDirection = getOrderDirection();
        if (mCallback != null) {
            mCallback.resort(orderBy, orderDirection);
        }
    }

    /**
     * The order getters and setters go straight to AlbumSettings.INSTANCE and nothing is cached in
     * the fragment, so every read sees the latest write from any caller.
     */
    public String getOrderBy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-191337547")) {
            return (String) surgeon.surgeon$dispatch("-191337547", new Object[]{this});
        }
        return AlbumSettings.INSTANCE.getRemoteAlbumOrderBy();
    }

    public String getOrderDirection() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1831401815")) {
            return (String) surgeon.surgeon$dispatch("1831401815", new Object[]{this});
        }
        return AlbumSettings.INSTANCE.getRemoteAlbumOrderDirection();
    }

    public void setOrderBy(String orderBy) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1042217057")) {
            surgeon.surgeon$dispatch("1042217057", new Object[]{this, orderBy});
            return;
        }
        AlbumSettings.INSTANCE.setRemoteAlbumOrderBy(orderBy);
    }

    public void setOrderDirection(String orderDirection) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1821774695")) {
            surgeon.surgeon$dispatch("1821774695", new Object[]{this, orderDirection});
            return;
        }
        AlbumSettings.INSTANCE.setRemoteAlbumOrderDirection(orderDirection);
    }

    /**
     * Reveals the source tip and its radio group, then preselects the button for backupState:
     * LOCAL_ONLY maps to rbTipsBackupNo, CLOUD_ONLY to rbTipsBackupFinish, and ALL or null to
     * rbTipsBackupAll. The listener is attached after the check, so the preselection does not
     * report a change.
     */
    public final void setBackupState(View root) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1005936443")) {
            surgeon.surgeon$dispatch("-1005936443", new Object[]{this, root});
            return;
        }
        root.findViewById(R.id.tvTipsBackup).setVisibility(View.VISIBLE);

        final RadioGroup group = root.findViewById(R.id.rgTipsBackup);
        group.setVisibility(View.VISIBLE);
        if (backupState == AlbumDataFrom.ALL) {
            group.check(R.id.rbTipsBackupAll);
        } else if (backupState == AlbumDataFrom.LOCAL_ONLY) {
            group.check(R.id.rbTipsBackupNo);
        } else if (backupState == AlbumDataFrom.CLOUD_ONLY) {
            group.check(R.id.rbTipsBackupFinish);
        } else {
            group.check(R.id.rbTipsBackupAll);
        }

        group.setOnCheckedChangeListener((g, i) -> {
            onBackupStateChanged(g, i);
        });
    }

    /**
     * Maps the checked button to a source type, and any id other than the image-only or video-only
     * buttons reports ALL; mType itself is not updated here.
     */
    public final void onTypeChanged(RadioGroup group, int id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-105504378")) {
            surgeon.surgeon$dispatch("-105504378", new Object[]{this, group, id});
            return;
        }
        if (mCallback == null) {
            return;
        }
        if (id == R.id.tb_type_image_only) {
            mCallback.onTypeChange(AlbumSourceType.IMAGE_ONLY);
        } else if (id == R.id.tb_type_video_only) {
            mCallback.onTypeChange(AlbumSourceType.VIDEO_ONLY);
        } else {
            mCallback.onTypeChange(AlbumSourceType.ALL);
        }
    }

    /**
     * Stores the new mode in mAlbumViewType before reporting it, so the select-image handler sees
     * the mode the user just picked; an id outside the four view buttons changes nothing.
     */
    public final void onViewChanged(RadioGroup group, int id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1572477775")) {
            surgeon.surgeon$dispatch("-1572477775", new Object[]{this, group, id});
            return;
        }
        if (mCallback == null) {
            return;
        }
        if (id == R.id.normal_view) {
            mCallback.onAlbumViewTypeSelect(mAlbumViewType = AlbumViewMode.NORMAL);
        } else if (id == R.id.day_view) {
            mCallback.onAlbumViewTypeSelect(mAlbumViewType = AlbumViewMode.DAY);
        } else if (id == R.id.month_view) {
            mCallback.onAlbumViewTypeSelect(mAlbumViewType = AlbumViewMode.MONTH);
        } else if (id == R.id.year_view) {
            mCallback.onAlbumViewTypeSelect(mAlbumViewType = AlbumViewMode.YEAR);
        }
    }

    /**
     * The reverse of the mapping in setBackupState: each choice is reported to the callback and
     * then logged with SpmUtil.click under its own label, and unknown ids count as ALL.
     */
    public final void onBackupStateChanged(RadioGroup group, int id) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1407184249")) {
            surgeon.surgeon$dispatch("-1407184249", new Object[]{this, group, id});
            return;
        }
        if (mCallback == null) {
            return;
        }
        if (id == R.id.rbTipsBackupNo) {
            mCallback.onBackupStateChange(AlbumDataFrom.LOCAL_ONLY);
            SpmUtil.click("Button-click_source_local");
        } else if (id == R.id.rbTipsBackupFinish) {
            mCallback.onBackupStateChange(AlbumDataFrom.CLOUD_ONLY);
            SpmUtil.click("Button-click_source_cloud");
        } else {
            mCallback.onBackupStateChange(AlbumDataFrom.ALL);
            SpmUtil.click("Button-click_source_all");
        }
    }

    /**
     * Builds one tab item per view mode in a fixed order; at most one is marked selected, the one
     * equal to mAlbumViewType, and each id is the mode's int value written as a string.
     */
    public List<TabSelectView.SelectItemObject> getSelectItemObjects() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "119588860")) {
            return (List<TabSelectView.SelectItemObject>) surgeon.surgeon$dispatch("119588860", new Object[]{this});
        }
        List<TabSelectView.SelectItemObject> objects = new ArrayList<>();

        // normal
        TabSelectView.SelectItemObject item = new TabSelectView.SelectItemObject();
        if (mAlbumViewType == AlbumViewMode.NORMAL) {
            item.selected = true;
        }
        item.itemText = ContextUtils.getString(R.string.album_view_type_normal);
        item.id = String.valueOf(AlbumViewMode.NORMAL.getValue());
        objects.add(item);

        item = new TabSelectView.SelectItemObject();
        if (mAlbumViewType == AlbumViewMode.DAY) {
            item.selected = true;
        }
        item.itemText = ContextUtils.getString(R.string.album_view_type_day);
        item.id = String.valueOf(AlbumViewMode.DAY.getValue());
        objects.add(item);

        item = new TabSelectView.SelectItemObject();
        if (mAlbumViewType == AlbumViewMode.MONTH) {
            item.selected = true;
        }
        item.itemText = ContextUtils.getString(R.string.album_view_type_month);
        item.id = String.valueOf(AlbumViewMode.MONTH.getValue());
        objects.add(item);

        item = new TabSelectView.SelectItemObject();
        if (mAlbumViewType == AlbumViewMode.YEAR) {
            item.selected = true;
        }
        item.itemText = ContextUtils.getString(R.string.album_view_type_year);
        item.id = String.valueOf(AlbumViewMode.YEAR.getValue());
        objects.add(item);
        return objects;
    }

    /**
     * Returns a fixed page id string to the base class; getPageName below likewise returns a fixed
     * name.
     */
    @Override
    public String getPageSpmCnt() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "891398798")) {
            return (String) surgeon.surgeon$dispatch("891398798", new Object[]{this});
        }
        return "smartdrive.b23070633";
    }

    @Override
    public String getPageName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1779002624")) {
            return (String) surgeon.surgeon$dispatch("1779002624", new Object[]{this});
        }
        return "Page_album";
    }

    /**
     * Implemented by the parent fragment to receive the sheet's choices; onBackupStateChange and
     * resort have empty defaults, so an implementer that leaves them out gets no effect from
     * source or sort picks.
     */
    public interface IAlbumBottomSheetCallback {
        void onTypeChange(AlbumSourceType type);

        void onAlbumViewTypeSelect(AlbumViewMode albumViewType);

        default void onBackupStateChange(AlbumDataFrom from) {
        }

        void startSelectImage();

        default void resort(String orderBy, String orderDirection) {
        }
    }

    /**
     * Returns false here, so on its own it never hides the sort section; the method is public and
     * not final, so a subclass can override it.
     */
    public boolean isManualAlbum() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1046514955")) {
            return (Boolean) surgeon.surgeon$dispatch("-1046514955", new Object[]{this});
        }
        return false;
    }
}
