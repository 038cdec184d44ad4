/*
 * Shows a three-column grid of local photos and videos and lets the user pick one or several of
 * them, or take a new photo. onCreate reads the options from the arguments and picks the starting
 * folder. Once storage permission is held, it asks AlbumManager to load folders and items, and
 * AlbumManager reports back through dataListener. Grid clicks go to the static handleItemClick,
 * which applies the single-pick, one-at-most, video/image-exclusive and maximum-count rules
 * against albumManager's selection, then calls updateSendState to refresh the preview, send and
 * original-size controls. Camera capture either opens CameraActivity when a time value was passed,
 * or starts the system capture intent writing to captureUri. captureUri survives recreation
 * through the saved state, and onActivityResult hands it to ImageScanTask on a pool thread.
 */
package com.alibaba.selrovel.photokit.picker;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.permission.annotation.NeedsPermission;
import com.alibaba.android.dingtalk.permission.annotation.RuntimePermissions;
import com.alibaba.android.dingtalk.permission.compat.statistic.Statistics;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.selrovel.photokit.picker.edit.activity.CameraActivity;
import com.alibaba.selrovel.photokit.picker.media.ImageItem;
import com.alibaba.selrovel.photokit.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AlbumItemClickListener;
import unnamed.AlbumItemLongClickListener;
import unnamed.AlbumManager;
import unnamed.DisplayUtils;
import unnamed.FileNameUtils;
import unnamed.FileUtils2;
import unnamed.FolderDialogDismissListener;
import unnamed.FolderDialogShowListener;
import unnamed.FolderListAdapter;
import unnamed.FolderNameClickListener;
import unnamed.FolderSelectedListener;
import unnamed.IdRes;
import unnamed.ImageFolder;
import unnamed.LayoutRes;
import unnamed.TaggedLog;
import unnamed.MessageBuilder;
import unnamed.OriginCheckedChangeListener;
import unnamed.PermissionSettingsGuide;
import unnamed.PermissionUtils;
import unnamed.PicEditPreviewRunnable;
import unnamed.PickerBroadcastReceiver;
import unnamed.PickerFragment2PermissionsDispatcher;
import unnamed.PreferenceUtils;
import unnamed.PreviewClickListener;
import unnamed.SelectionHelper;
import unnamed.SelectionManager;
import unnamed.SendClickListener;
import unnamed.SlidingSelectTouchListener;
import unnamed.StringRes;
import unnamed.StringUtils;
import unnamed.ThumbnailCache;

/**
 * The runtime-permissions annotation pairs with PickerFragment2PermissionsDispatcher, whose
 * STORAGE_PERMISSIONS and CAMERA_PERMISSIONS arrays are checked by hand here under request codes 0
 * and 1.
 */
@RuntimePermissions
public class PickerFragment2 extends AbstractPickerFragment {
    /**
     * Number of grid columns; onCreateView divides the screen width by it, after taking off the
     * gaps, to size each square cell.
     */
    public static final int columnCount;
    /**
     * Gap in dp, converted to pixels once and used for the grid's top and bottom padding and for
     * both row and column spacing.
     */
    public static final int spacingDp;

    static {
        StringUtils.checkEnv();
        columnCount = 3;
        StringUtils.checkEnv();
        spacingDp = 2;
    }

    /**
     * The four watermark fields address, weatherDate, time and username are copied from the
     * arguments and forwarded to the edit layout or to CameraActivity.
     */
    public String address;
    public String weatherDate;
    /**
     * A non-null time is the switch for the watermark flow: single-pick clicks open the edit
     * overlay, and startCamera launches CameraActivity instead of the system camera.
     */
    public String time;
    public String username;
    /**
     * Forwarded to CameraActivity, or added as a camera-facing extra on the system capture intent.
     */
    public boolean frontCamera = false;
    public GridView albumGrid;
    /**
     * Grid adapter, which also draws selection state; onDestroy sets it to null, so listeners
     * check it before use.
     */
    public SelectionManager adapter;
    /**
     * Built lazily on the first showFolderDialog call with folders loaded, then reused; onDestroy
     * dismisses it if it is showing.
     */
    public ImageFolderDialog folderDialog;
    public View picSizeMode;
    public CheckBox originCheckBox;
    public TextView picSizeView;
    public TextView arrowView;
    public Button sendButton;
    public TextView previewButton;
    /**
     * Created only when slidingSelectEnabled is true; otherwise the grid keeps its default touch
     * handling.
     */
    public SlidingSelectTouchListener slidingTouchListener;

    /**
     * Controls whether the original-size row is shown, and with singleAlbum decides whether the
     * bottom bar is visible at all.
     */
    public boolean allowCheckOrigin;

    /**
     * When true, handleItemClick runs filterSelection before anything else, and a video click
     * toggles that video alone at selection index 0.
     */
    public boolean onlyOneVideoAndExclusive; // 只允许单个视频和图片互斥，即单个视频或者图片，支持多图


    /**
     * In single mode one click replaces the whole selection, and the preview and send buttons are
     * hidden.
     */
    public boolean singleAlbum;
    /**
     * 0 unless set; the legacy album_show_video flag maps to 1. Modes 1 and 2 allow the ALL_VIDEO
     * folder, and mode 2 forces it.
     */
    public int albumMode = 0;
    /**
     * Defaults to 9; a value of 1 turns each click on an unselected item into replacing the
     * previous pick.
     */
    public int maxChooseNum;

    /**
     * Registered at most once, in onCreate, on the local broadcast manager for the preview-choose
     * and edit-change actions, and unregistered in onDestroy.
     */
    public BroadcastReceiver localReceiver;
    /**
     * 标识是否滑动多选
     */
    public boolean slidingSelectEnabled = false;

    /**
     * Id of the folder on screen; only data-change callbacks for this id refresh the grid, and the
     * folder dialog marks it as selected.
     */
    public String folderId;

    public AlbumManager albumManager;
    public boolean needSave;
    public TextView folderNameView;
    public boolean hideFunctionButton;

    /**
     * File Uri of the system camera's output, saved under "uri" across recreation; on the
     * CameraActivity path it is replaced by the Uri the result returns.
     */
    public Uri captureUri;

    // 底部控制区域
    public View bottomControl;

    /**
     * Initial checked state of the original-size checkbox.
     */
    public boolean sendOrigin;

    /**
     * Passed to the adapter's constructor.
     */
    public boolean videoCompress;

    /**
     * Parent directories already sent to the media scanner after a missing-file click, so repeated
     * clicks in one directory trigger a single scan; created on first use.
     */
    public Set<File> scannedDirs;

    // albumManager data update callback.
    public AlbumManager.DataListener dataListener = new AlbumManager.DataListener() {
        // Puts the name of the folder whose id equals folderId into the title label. It returns
        // early when nothing is loaded and leaves the label unchanged when no folder matches.
        @Override
        public void onFoldersLoaded() {
            if (albumManager == null || albumManager.folders == null || albumManager.folders.isEmpty()) {
                return;
            }
            for (ImageFolder folder : albumManager.folders) {
                if (folderId != null && folderId.equals(folder.id)) {
                    folderNameView.setText(folder.name);
                    break;
                }
            }
        }

        // Only the folder on screen is reloaded; other ids and calls that arrive after onDestroy
        // has cleared the adapter are ignored.
        @Override
        public void onFolderDataChanged(String id) {
            if (adapter != null && id != null && id.equals(folderId)) {
                TaggedLog.debug("photokit", MessageBuilder.concat("Data update for [", id, "]"));
                adapter.items = albumManager.getFolderItems(folderId);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Without arguments this returns before albumManager is created or the receiver is registered,
     * so both stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        singleAlbum = args.getBoolean("album_single", false);
        maxChooseNum = args.getInt("album_choose_num", 9);
        needSave = args.getBoolean("album_need_save", true);
        // An explicit album_mode key wins over the legacy boolean; with no key and
        // album_show_video true, albumMode becomes 1.
        if (args.containsKey("album_mode")) {
            albumMode = args.getInt("album_mode");
        } else {
            albumMode = args.getBoolean("album_show_video", false) ? 1 : 0;
        }
        onlyOneVideoAndExclusive = args.getBoolean("only_one_video_and_exclusive_imgs");

        slidingSelectEnabled = args.getBoolean("intent_key_pick_image_sliding_select_enable", false);
        hideFunctionButton = args.getBoolean("album_hide_function_button", false);
        sendOrigin = args.getBoolean("send_origin_picture", false);
        videoCompress = args.getBoolean("video_compress", false);
        allowCheckOrigin = args.getBoolean("allow_check_origin_origin_picture", true);
        time = args.getString("time");
        weatherDate = args.getString("dateWeather");
        username = args.getString("username");
        address = args.getString("address");
        frontCamera = args.getBoolean("front_camera");
        // Folder choice traced: a saved "ALL_VIDEO" with albumMode 0 becomes "ALL"; an empty or
        // missing preference becomes "ALL"; albumMode 2 always ends on "ALL_VIDEO", whatever was
        // saved.
        folderId = PreferenceUtils.getString(getActivity().getApplicationContext(), "pref_folder_id");
        boolean isAlbumMode = (albumMode == 1 || albumMode == 2);
        if (!isAlbumMode && "ALL_VIDEO".equals(folderId)) {
            folderId = "ALL";
        }
        if (TextUtils.isEmpty(folderId)) {
            folderId = "ALL";
        }
        boolean videoOnly = albumMode == 2;
        if (videoOnly) {
            folderId = "ALL_VIDEO";
        }
        // The listener and the limit are set on the manager before any load starts, so the first
        // results reach dataListener and the limit already applies.
        albumManager = new AlbumManager(getActivity().getApplicationContext(), albumMode);
        albumManager.dataListener = dataListener;
        albumManager.maxChooseNum = maxChooseNum;
        if (localReceiver == null) {
            localReceiver = new PickerBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter("com.workapp.choose.pictire.from.preview");
            filter.addAction("action_edit_picture_change");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(localReceiver, filter);
        }
        // Three cases: permission already held loads at once; a rationale case shows a dialog
        // whose LoadAlbumPermissionRequest carries the flow on; otherwise a request goes out with
        // code 0, which onRequestPermissionsResult handles.
        if (PermissionUtils.hasSelfPermissions(getActivity(), PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS)) {
            albumManager.loadFolders();
            albumManager.loadImages(folderId);

        } else if (PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS)) {
            PermissionUtils.showRationaleDialog(this, PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS,
                    new PickerFragment2PermissionsDispatcher.LoadAlbumPermissionRequest(this, null));
            Statistics.b(this, PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS, Statistics.Type.showRation);
        } else {
            requestPermissions(PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS, 0);
            Statistics.b(this, PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS, Statistics.Type.requestPermissions);
        }
    }

    /**
     * Builds the adapter and sizes the grid from the screen width, wires every button, and sets
     * the starting enabled and visible states before any selection exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_layout_picker2, container, false);
        adapter = new SelectionManager(getActivity(), singleAlbum, videoCompress);
        adapter.hideFunctionButton = hideFunctionButton;
        adapter.selectionListener = new SelectionManager.SelectionListener() {
            @Override
            public void onItemClick(ImageItem imageItem, SelectionManager.SelectionListener.ItemSelectionCallback callback, boolean pause) {
                // For type 1 items, when the pause flag is false, the cached thumbnail for the
                // item's async thumbnail path is dropped before the click is handled.
                if (imageItem != null && imageItem.getType() == 1 && !pause) {
                    ThumbnailCache.getInstance().remove(imageItem.getAsyncThumbnailPath());
                }

                handleItemClick(PickerFragment2.this, imageItem, callback);
            }
        };
        arrowView = (TextView) rootView.findViewById(IdRes.arrow);
        rootView.findViewById(IdRes.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show folder list
                if (folderNameView != null) {
                    showFolderDialog(PickerFragment2.this);
                }
            }
        });

        // Both the arrow and the folder label toggle the folder dialog.
        rootView.findViewById(IdRes.tv_image_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show folder list
                if (folderNameView != null) {
                    showFolderDialog(PickerFragment2.this);
                }
            }
        });

        albumGrid = (GridView) rootView.findViewById(IdRes.album_gv);
        // Cell width comes from the full display width in pixels, not from the grid's measured
        // width.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int spacing = DisplayUtils.dp2px(getActivity().getApplicationContext(), spacingDp);
        albumGrid.setPadding(0, spacing, 0, spacing);
        albumGrid.setVerticalSpacing(spacing);
        albumGrid.setHorizontalSpacing(spacing);
        // Example: width 1080 px and 2 dp at density 3 gives 6 px of spacing, so (1080 - 2*6)/3 =
        // 356 px per cell; integer division drops any remainder. Cells are square because height
        // gets the same value.
        int itemSpaceWidth = (width - (columnCount - 1) * spacing) / columnCount;
        adapter.itemWidth = itemSpaceWidth;
        adapter.itemHeight = itemSpaceWidth;
        adapter.gridView = albumGrid;
        albumGrid.setAdapter(adapter);
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));

        // Sliding multi-select needs both the touch listener, to track drags across cells, and the
        // long-click listener, to start a drag.
        if (slidingSelectEnabled) {
             // 创建滑动多选监听器
            slidingTouchListener = new SlidingSelectTouchListener(this.albumGrid, adapter, true);
            albumGrid.setOnTouchListener(slidingTouchListener);
            albumGrid.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
        }

        bottomControl = rootView.findViewById(IdRes.album_bottom_control);
        folderNameView = (TextView)rootView.findViewById(IdRes.tv_image_folder);
        // A View holds one click listener, so this replaces the listener set on this same label
        // earlier in this method.
        folderNameView.setOnClickListener(new FolderNameClickListener(this));
        previewButton = (TextView) rootView.findViewById(IdRes.tv_preview);
        previewButton.setOnClickListener(new PreviewClickListener(this));
        // Preview and send start disabled; updateSendState enables them once something is
        // selected.
        previewButton.setEnabled(false);
        sendButton = (Button) rootView.findViewById(IdRes.btn_send);
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new SendClickListener(this));
        // The label starts without a count; updateSendState appends "(n)" later.
        sendButton.setText(getSendText());

        picSizeMode = rootView.findViewById(IdRes.pic_size_mode);
        picSizeMode.setVisibility(allowCheckOrigin ? View.VISIBLE : View.GONE);
        originCheckBox = (CheckBox) rootView.findViewById(IdRes.cb_send_origin);
        picSizeView = (TextView) rootView.findViewById(IdRes.tv_pic_size);
        originCheckBox.setChecked(sendOrigin);
        originCheckBox.setOnCheckedChangeListener(new OriginCheckedChangeListener(this));

        // Single mode has no preview or send button.
        if (singleAlbum) {
            previewButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
        } else {
            previewButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
        }

        // The bottom bar is hidden only when neither the buttons nor the original-size row would
        // show in it.
        if (singleAlbum && !allowCheckOrigin) {
            bottomControl.setVisibility(View.GONE);
        } else {
            bottomControl.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Teardown: close the dialog, stop broadcasts, release the manager, then stop the adapter's
     * image loader and event registration and clear the adapter, so late callbacks see null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
        }
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(localReceiver);
        }

        if (albumManager != null) {
            albumManager.release();
        }

        if (adapter != null) {
            adapter.imageLoader.onDestroy();
            adapter.eventDispatcher.unregisterEventListener(adapter);
            adapter = null;
        }
    }

    /**
     * Code 0 is storage and code 1 is camera. A grant continues the blocked action. A denial with
     * no rationale to show is treated as "never ask again" and opens the settings guide. Any other
     * denial goes to onPermissionDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(getActivity(), PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS, grantResults)) {
                    albumManager.loadFolders();
                    albumManager.loadImages(folderId);
                    Statistics.b(this, PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS, Statistics.Type.grant);
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS)) {
                    PermissionSettingsGuide.show(getActivity(), PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS);
                    Statistics.b(this, PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS, Statistics.Type.onNeverAsk);
                } else {
                    PermissionUtils.onPermissionDenied(getActivity(), PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS);
                    Statistics.b(this, PickerFragment2PermissionsDispatcher.STORAGE_PERMISSIONS, Statistics.Type.onDenied);
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(getActivity(), PickerFragment2PermissionsDispatcher.CAMERA_PERMISSIONS, grantResults)) {
                    startCamera();
                    Statistics.b(this, PickerFragment2PermissionsDispatcher.CAMERA_PERMISSIONS, Statistics.Type.grant);
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), PickerFragment2PermissionsDispatcher.CAMERA_PERMISSIONS)) {
                    PermissionSettingsGuide.show(getActivity(), PickerFragment2PermissionsDispatcher.CAMERA_PERMISSIONS);
                    Statistics.b(this, PickerFragment2PermissionsDispatcher.CAMERA_PERMISSIONS, Statistics.Type.onNeverAsk);
                } else {
                    PermissionUtils.onPermissionDenied(getActivity(), PickerFragment2PermissionsDispatcher.CAMERA_PERMISSIONS);
                    Statistics.b(this, PickerFragment2PermissionsDispatcher.CAMERA_PERMISSIONS, Statistics.Type.onDenied);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and each branch returns: null item, unsupported image format
     * (type 0), missing file, single mode, a limit of one, the exclusive video rule, then the
     * general limit. The order matters; the format and file checks must run before any selection
     * is changed.
     */
    public static void handleItemClick(PickerFragment2 fragment, ImageItem imageItem, SelectionManager.SelectionListener.ItemSelectionCallback callback) {
        if (imageItem == null) {
            return;
        }
        // Check format if image.
        if (imageItem.getType() == 0 && !FileUtils2.isSupportedImage(imageItem.getContentPath())) {
            DisplayUtils.showToast(Doraemon.getContext().getString(StringRes.dt_photo_invalid_image_format_tip));
            return;
        }

        // Check file if exist.
        File pickFile = new File(imageItem.getContentPath());
        if (!pickFile.exists()) {
            DisplayUtils.showToast(Doraemon.getContext().getString(StringRes.dt_photo_pick_file_not_exist));
            File parentFile = pickFile.getParentFile();
            if (parentFile != null) {
                if (fragment.scannedDirs == null) {
                    fragment.scannedDirs = new HashSet<File>();
                }
                if (!fragment.scannedDirs.contains(parentFile)) {
                    Context appContext = Doraemon.getContext();
                    if (appContext !=  null) {
                        MediaScannerConnection.scanFile(appContext,
                                new String[]{parentFile.getAbsolutePath()}, null, null);
                        fragment.scannedDirs.add(parentFile);
                    }
                }
            }
            return;
        }

        // In single mode with watermark data, the edit layout is filled with the photo and
        // watermark text and laid over the window. Without watermark data, the selection is
        // cleared and just this item is selected.
        if (fragment.singleAlbum) {
            if (fragment.time != null) {
                String path = imageItem.getContentPath();
                LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
                View view = inflater.inflate(LayoutRes.picedit_activity, null);
                ImageView imageView = view.findViewById(IdRes.picedit_photo);
                imageView.setImageURI(Uri.parse(path));
                TextView locationText = view.findViewById(IdRes.picedit_location);
                locationText.setText(fragment.address);
                TextView usernameText = view.findViewById(IdRes.picedit_username);
                usernameText.setText(fragment.username);
                TextView yearText = view.findViewById(IdRes.picedit_year);
                yearText.setText(fragment.weatherDate);
                TextView timeText = view.findViewById(IdRes.picedit_time);
                timeText.setText(fragment.time);
                final View regionView = view.findViewById(IdRes.picedit_region);

                final ViewGroup root = (ViewGroup) fragment.getActivity().getWindow().getDecorView();
                // Index 0 adds the overlay as the first child of the decor view, so it is drawn
                // before the existing content. view.post runs PicEditPreviewRunnable on the UI
                // thread after the add has been queued.
                root.addView(view, 0);
                view.post(new PicEditPreviewRunnable(fragment, regionView, root, view));
            } else {
                fragment.albumManager.clearSelection();
                imageItem.setSelected(true, System.currentTimeMillis());
                imageItem.updateSelected(imageItem.getSelectedIndex());
                fragment.updateSendState(imageItem, callback);
            }
            return;
        }

        // A live list from the manager; later calls re-read it to get the clicked item's new
        // index.
        List<ImageItem> selected = fragment.albumManager.getSelectedItems();
        // With a limit of one, clicking a new item replaces the old one. Example: A is selected
        // and B is clicked, so A is deselected and redrawn, then B is selected and the count stays
        // 1. Clicking the selected item again falls through to the general toggle below.
        if (fragment.maxChooseNum == 1 && !imageItem.isSelected()) {
            // Pick one image once.
            for (ImageItem deselectedItem : selected) {
                if (deselectedItem != null) {
                    deselectedItem.setSelected(false, System.currentTimeMillis());
                    deselectedItem.updateSelected(deselectedItem.getSelectedIndex());
                    if (fragment.adapter != null) {
                        int firstIndex = fragment.albumGrid.getFirstVisiblePosition();
                        int lastIndex = fragment.albumGrid.getLastVisiblePosition();
                        fragment.adapter.refreshItem(deselectedItem);
                    }
                }
            }

            SelectionHelper.unselect(imageItem, fragment.albumManager.getSelectedItems(), null, null);
            imageItem.setSelected(true, System.currentTimeMillis());
            imageItem.updateSelected(fragment.albumManager.getSelectedItems().indexOf(imageItem));
            fragment.updateSendState(imageItem, callback);
            fragment.adapter.notifyDataSetChanged();
            return;
        }

        // filterSelection rejects mixing videos with images and a second video. A video that
        // passes is toggled alone, taking index 0 when selected, and is removed from the selected
        // list when toggled off.
        if (fragment.onlyOneVideoAndExclusive) {
            if (filterSelection(imageItem, selected)) { // 筛选已选图片或者视频
                return;
            }

            if (imageItem.getType() == 1) {
                if (!imageItem.isSelected()) {
                    imageItem.setSelected(true, SystemClock.currentThreadTimeMillis());
                    imageItem.updateSelected(0);
                    fragment.updateSendState(imageItem, callback);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    imageItem.reset();
                    selected.remove(imageItem);
                    fragment.updateSendState(imageItem, callback);
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
        }

        // At the limit, only unselected items are refused; selected ones can still be toggled off.
        // Example: limit 9 with 9 chosen, so a tenth shows the limit toast and the callback is
        // told the item is unselected.
        if (selected.size() >= fragment.maxChooseNum && !imageItem.isSelected()) {
            DisplayUtils.showToast(Doraemon.getContext().getString(StringRes.and_choose_picture_reach_max, fragment.maxChooseNum));
            callback.onUnselected();
        } else {
            if (!imageItem.isSelected()) {
                // Reached only when the item is unselected, so this always selects it; the index
                // is looked up after the state change.
                imageItem.setSelected(!imageItem.isSelected(), System.currentTimeMillis());
                imageItem.updateSelected(fragment.albumManager.getSelectedItems().indexOf(imageItem));
            } else {
                // The helper is given a copy of selectionMap's values, not the map itself.
                SelectionHelper.unselect(imageItem, fragment.albumManager.getSelectedItems(),
                        new ArrayList<>(fragment.albumManager.selectionMap.values()), null);
            }
            fragment.updateSendState(imageItem, callback);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until folders are loaded. The dialog is built once, with the current folder
     * marked by its position, and later calls only re-attach the show and dismiss listeners and
     * toggle visibility.
     */
    public static void showFolderDialog(PickerFragment2 fragment) {

        if (fragment.albumManager.folders != null && !fragment.albumManager.folders.isEmpty()) {
            if (fragment.folderDialog == null) {
                fragment.folderDialog = new ImageFolderDialog(fragment.getActivity(), fragment.albumManager.folders);

                // If no folder id matches, the dialog keeps its default selected position.
                int index_local = 0;
                for (ImageFolder folder : fragment.albumManager.folders) {
                    if (fragment.folderId.equals(folder.id)) {
                        ImageFolderDialog dialog = fragment.folderDialog;
                        dialog.selectedIndex = index_local;
                        FolderListAdapter folderAdapter = dialog.folderAdapter;
                        if (folderAdapter != null) {
                            folderAdapter.selectedPosition = index_local;
                        }
                    }
                    index_local++;
                }

                fragment.folderDialog.folderSelectedListener = new FolderSelectedListener(fragment);
            }
            fragment.folderDialog.setOnDismissListener(new FolderDialogDismissListener(fragment));
            fragment.folderDialog.setOnShowListener(new FolderDialogShowListener(fragment));
            // Acts as a toggle, so a second tap on the arrow or the label closes an open dialog.
            if (fragment.folderDialog.isShowing()) {
                fragment.folderDialog.dismiss();
            } else {
                fragment.folderDialog.show();
            }
        }
    }

    /**
     * Two paths: with watermark data it opens CameraActivity, otherwise it sends the system
     * capture intent with an output file. Both use request code 1, and onActivityResult tells them
     * apart by time.
     */
    @NeedsPermission(value = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void startCamera() {
        boolean camera = false;
        if (time != null) {
            camera = true;
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("time", time);
            intent.putExtra("username", username);
            intent.putExtra("address", address);
            intent.putExtra("dateWeather", weatherDate);
            intent.putExtra("front_camera", frontCamera);
            startActivityForResult(intent,1);
        }
        // The output file is named after the current epoch milliseconds with a ".jpg" suffix in
        // the camera directory, and its parent directory is created if missing.
        if (!camera) {
            StringUtils.checkEnv();
            try {
                String mediaName = "jpg";
                File fileSystem = FileNameUtils.getCameraDir(getActivity());
                String fileName = System.currentTimeMillis() + "." + mediaName;
                File fileDest = new File(fileSystem, fileName);
                File parentFile = fileDest.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // captureUri keeps the file Uri so onActivityResult can read a filesystem path. On
                // API 24 and later the intent carries a FileProvider content Uri instead, because
                // a file Uri may not be passed to another app there.
                captureUri = Uri.fromFile(fileDest);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), FileNameUtils.getFileProviderAuthority(getContext()), fileDest);
                } else {
                    uri = captureUri;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Sent only when frontCamera is set.
                if(frontCamera) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                }
                startActivityForResult(intent, 1);
            } catch (IllegalStateException e) {
                DisplayUtils.showToastRes(StringRes.sdcard_unavailable);
                TaggedLog.error("Pick", MessageBuilder.concat("start camera:", CommonUtils.getStackMsg(e)));
                return;
            } catch (Exception e) {
                TaggedLog.error("Pick", MessageBuilder.concat("start camera:", CommonUtils.getStackMsg(e)));
                return;
            }
        }
    }

    /**
     * captureUri is restored here and again in onViewStateRestored, both from the key written by
     * onSaveInstanceState.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("uri");
        }
    }

    /**
     * Without this, a recreated fragment would lose the output path the system camera is writing
     * to.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureUri != null) {
            outState.putParcelable("uri", captureUri);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Uri uri = savedInstanceState.getParcelable("uri");
            captureUri = uri;
        }
    }

    /**
     * Only successful code 1 results are handled. The CameraActivity path stores the returned data
     * Uri and stops. The system path passes captureUri's path to ImageScanTask on a pool thread,
     * with immediate priority, when needSave is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || requestCode != 1) {
            return;
        }
        if (time != null && data != null) {
            captureUri = data.getData();
            return;
        }
        StringUtils.checkEnv();
        // A null Uri or empty path is logged and the result is ignored.
        if (captureUri != null && !TextUtils.isEmpty(captureUri.getPath())) {
            String path = captureUri.getPath();
            if (needSave && !TextUtils.isEmpty(path)) {
                com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
                thread.setPriority(Priority.IMMEDIATE);
                thread.start(new ImageScanTask(path, getActivity().getApplicationContext()));
            }
        } else {
            TaggedLog.error("pick", "capture uri is null");
        }
    }

    /**
     * The default send label is replaced by the host activity's intent_key_send_btn_name extra
     * when that extra is non-empty.
     */
    public final String getSendText() {
        String sendText = getString(StringRes.and_chat_input_button_send);

        if (getActivity() != null) {
            Intent data = getActivity().getIntent();
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("intent_key_send_btn_name"))) {
                    sendText = data.getStringExtra("intent_key_send_btn_name");
                }
            }
        }

        return sendText;
    }

    /**
     * Update the 'Send' button status
     * Format: Send(3)
     *
     * @param item
     */
    public final void updateSendState(ImageItem item, SelectionManager.SelectionListener.ItemSelectionCallback callback) {
        // The enabled branch runs when the clicked item is selected or anything is selected. Sizes
        // are summed with null entries counting 0, and a zero total clears the size label. The
        // callback gets a 1-based badge, so selected index 0 shows 1.
        List<ImageItem> selected = albumManager.getSelectedItems();
        if ((item != null && item.isSelected()) || selected.size() > 0) {
            previewButton.setEnabled(true);
            long fileSizes = 0;

            for (ImageItem image : selected) {
                fileSizes += (null == image ? 0 : image.getContentSize());
            }

            if (fileSizes > 0) {
                picSizeView.setText(String.format(getString(StringRes.origin_pic_choose), FileNameUtils.formatFileSize(fileSizes)));
            } else {
                picSizeView.setText("");
            }

            if (callback != null && item != null) {
                if (item.isSelected()) {
                    callback.onSelected(item.getSelectedIndex() + 1);
                } else {
                    callback.onUnselected();
                }
            }
            sendButton.setEnabled(true);
            sendButton.setText(DDStringBuilderProxy.getDDStringBuilder().append(getSendText()).append("(").append(selected.size())
                    .append(")").toString());
            originCheckBox.setEnabled(true);
        } else {
            previewButton.setEnabled(false);
            picSizeView.setText("");
            sendButton.setEnabled(false);
            sendButton.setText(getSendText());

            originCheckBox.setEnabled(false);
            originCheckBox.setChecked(false);

            if (callback != null) {
                callback.onUnselected();
            }
        }
    }

    /**
     * Returns true when the click must be refused. Already-selected items and empty lists pass.
     * Only the first non-null selected item is compared. Example: a video selected, then any click
     * is refused; an image selected, then a video is refused but another image passes.
     */
    public static boolean filterSelection(@Nullable ImageItem item, List<? extends ImageItem> selected) {
        if (item.isSelected() || selected == null || selected.isEmpty()) {
            return false;
        }

        ImageItem testSelected = null;

        for (ImageItem seleditem : selected) {
            if (seleditem != null) {
                testSelected = seleditem;
                break;
            }
        }

        if (null == testSelected) {
            TaggedLog.debug("photokit", "[filter] all null.");
            return false;
        }

        if (item.isVideo()) {
            if (testSelected.isVideo()) {
                DisplayUtils.showToastRes(StringRes.dt_photokit_pick_img_only_one_video_tips);
                TaggedLog.debug("photokit", "[filter] only one video");
            } else {
                DisplayUtils.showToastRes(StringRes.dt_photokit_pick_img_no_img_and_video);
                TaggedLog.debug("photokit", "[filter] no video and image");
            }
            return true;
        }

        if (testSelected.isVideo()) {
            DisplayUtils.showToastRes(StringRes.dt_photokit_pick_img_no_img_and_video);
            TaggedLog.debug("photokit", "[filter] no video and image");
            return true;
        }

        return false;
    }

    /**
     * Carries the captured path and an application context onto the pool thread, so the task does
     * not hold the activity.
     */
    public static class ImageScanTask implements Runnable {
        public String path;
        public Context appContext;

        public ImageScanTask(String path, Context context) {
            this.path = path;
            appContext = context.getApplicationContext();
        }

        @Override
        public void run() {
            // Hands the captured file to ImageUtils.saveImage off the UI thread.
            ImageUtils.saveImage(appContext, path);
        }
    }
}
