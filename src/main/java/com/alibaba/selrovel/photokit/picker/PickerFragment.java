/*
 * Shows the device album as a three-column photo grid in which the user selects pictures or
 * videos, and can also take a new photo with the camera. onCreate reads the launch arguments,
 * resolves which folder to open, wires loaderListener into an AlbumLoader and loads folders once
 * album permission is held. onCreateView builds the grid and bottom controls that the listener and
 * updatePreviewState later refresh. captureUri is the state shared between startCamera and
 * onActivityResult, and it is kept across recreation through the saved-instance bundle under
 * "uri". onDestroy releases the loader, the adapter and the local receiver.
 */
package com.alibaba.selrovel.photokit.picker;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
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
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.selrovel.photokit.picker.edit.activity.CameraActivity;
import com.alibaba.selrovel.photokit.picker.media.ImageItem;
import com.alibaba.selrovel.photokit.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumAdapter;
import unnamed.AlbumLoader;
import unnamed.FolderClickListener;
import unnamed.FolderInfo;
import unnamed.LogUtils;
import unnamed.OriginCheckedListener;
import unnamed.PermissionSettingsGuide;
import unnamed.PermissionUtils;
import unnamed.PickerBroadcastReceiver;
import unnamed.PickerFragmentPermissions;
import unnamed.PickerItemClickListener;
import unnamed.PrefUtils;
import unnamed.PreviewClickListener;
import unnamed.ResIds;
import unnamed.ResLayouts;
import unnamed.ResStrings;
import unnamed.StorageUtils;
import unnamed.StringUtils;
import unnamed.ThumbnailPreloader;
import unnamed.TraceHooks;
import unnamed.UiUtils;

@RuntimePermissions
public class PickerFragment extends AbstractPickerFragment {
    /**
     * Column count and spacing in dp feed the cell-size calculation in onCreateView.
     */
    public static final int COLUMN_COUNT;
    public static final int SPACING_DP;

    static {
        TraceHooks.mark();
        COLUMN_COUNT = 3;
        TraceHooks.mark();
        SPACING_DP = 2;
    }

    public GridView gridView;
    public AlbumLoader loader;
    public AlbumAdapter adapter;
    /**
     * Where the camera result is expected; set in startCamera and read in onActivityResult, so it
     * must survive recreation while the camera is in front.
     */
    public Uri captureUri;
    public boolean single;
    public boolean hideFunctionButton;
    public int chooseNum;
    public boolean needSave;
    public boolean sendOrigin;
    public boolean videoCompress;
    public boolean allowCheckOrigin;
    public TextView folderText;
    public TextView previewText;
    public CheckBox originCheckBox;
    public TextView picSizeText;

    public boolean frontCamera = false;
    /**
     * A non-null time makes startCamera launch CameraActivity instead of the system capture
     * intent, and makes onActivityResult take the URI from the returned intent.
     */
    public String time;
    public String username;
    public String address;
    public String dateWeather;
    /**
     * Modes 1 and 2 allow videos, and mode 2 always opens "ALL_VIDEO"; any other value counts as
     * not showing videos.
     */
    public int mode = 0;
    public ImageFolderDialog folderDialog;
    public BroadcastReceiver receiver;
    /**
     * Id of the folder whose items the grid shows; loader callbacks for other ids are ignored.
     */
    public String folderId;

    public PickerFragment() {
    }

    /**
     * Refreshes the preview button and the size label after a selection change. The button stays
     * enabled when the changed item is selected or anything else is still selected. For example,
     * two selected items of 1000 and 2000 bytes give "<preview>(2)" and a total of 3000 formatted
     * by StorageUtils. Null entries add 0. When the total is 0, the size label is cleared.
     */
    public static void updatePreviewState(PickerFragment pickerFragment, ImageItem imageItem) {
        List<ImageItem> list = pickerFragment.loader.getSelectedItems();
        if (imageItem.isSelected() || ((ArrayList) list).size() > 0) {
            pickerFragment.previewText.setEnabled(true);
            TextView textView = pickerFragment.previewText;
            Object[] objArr = new Object[2];
            objArr[0] = pickerFragment.getString(ResStrings.chat_pic_preview);
            objArr[1] = ((ArrayList) list).size();
            textView.setText(String.format("%s(%d)", objArr));
            long totalSize = 0;
            for (ImageItem selectedItem : list) {
                totalSize += selectedItem == null ? 0L : selectedItem.getContentSize();
            }
            if (totalSize > 0) {
                pickerFragment.picSizeText.setText(String.format(pickerFragment.getString(ResStrings.origin_pic_choose), StorageUtils.formatSize(totalSize)));
            } else {
                pickerFragment.picSizeText.setText("");
            }
            // Only items of type 1 get their async thumbnail preloaded; both branches end the
            // method here.
            if (imageItem.getType() == 1) {
                ThumbnailPreloader.getInstance().preload(imageItem.getAsyncThumbnailPath());
                return;
            }
            return;
        }
        // With nothing selected, the button is disabled and shows the bare label without a count.
        pickerFragment.previewText.setEnabled(false);
        pickerFragment.previewText.setText(ResStrings.chat_pic_preview);
        pickerFragment.picSizeText.setText("");
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle != null) {
            this.captureUri = (Uri) bundle.getParcelable("uri");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Request code 1 serves both the CameraActivity launch and the
        // system capture intent.
        if (resultCode == -1 && requestCode == 1) {
            // When time is set, the photo came from CameraActivity, so its URI is the returned
            // data and no save happens here.
            if (this.time != null) {
                this.captureUri = intent.getData();
                return;
            }
            TraceHooks.mark();
            Uri uri = this.captureUri;
            // The system camera path relies on the URI stored before launch; it can be null if
            // state was lost.
            if (uri == null || TextUtils.isEmpty(uri.getPath())) {
                LogUtils.error("pick", "capture uri is null");
                return;
            }
            String path = this.captureUri.getPath();
            // The save runs on a background thread at immediate priority, so file I/O stays off
            // the main thread.
            if (this.needSave && !TextUtils.isEmpty(path)) {
                com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread)
                        Doraemon
                                .getArtifact("THREAD");
                thread.setPriority(Priority.IMMEDIATE);
                thread.start(new SaveImageTask(path, getActivity().getApplicationContext()));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, nothing is configured or loaded and the loader stays null; onDestroy
        // tolerates this.
        if (arguments == null) {
            return;
        }
        this.single = arguments.getBoolean("album_single", false);
        this.hideFunctionButton = arguments.getBoolean("album_hide_function_button", false);
        // Defaults: nine selectable items, saving captured photos on, and the original-picture
        // option allowed.
        this.chooseNum = arguments.getInt("album_choose_num", 9);
        this.needSave = arguments.getBoolean("album_need_save", true);
        if (arguments.containsKey("album_mode")) {
            this.mode = arguments.getInt("album_mode");
        } else {
            this.mode = arguments.getBoolean("album_show_video", false) ?
                    1 : 0;
        }
        this.sendOrigin = arguments.getBoolean("send_origin_picture", false);
        this.videoCompress = arguments.getBoolean("video_compress", false);
        this.allowCheckOrigin = arguments.getBoolean("allow_check_origin_origin_picture", true);
        this.time = arguments.getString("time");
        this.dateWeather = arguments.getString("dateWeather");
        this.username = arguments.getString("username");
        this.address = arguments.getString("address");
        // frontCamera is stored here before flag is reused below to mean "videos shown".
        boolean flag = arguments.getBoolean("front_camera");
        this.frontCamera = flag;
        String savedFolderId = PrefUtils.getString(getActivity().getApplicationContext(), "pref_folder_id");
        this.folderId = savedFolderId;
        if (this.mode != 1 && this.mode != 2) {
            flag = false;
        } else {
            flag = true;
        }
        // a remembered video folder is only valid when videos are shown
        if (!flag && "ALL_VIDEO".equals(savedFolderId)) {
            this.folderId = "ALL";
        }
        // Resolution order: the saved preference, then "ALL" if that is empty, then mode 2
        // overrides everything. For example, mode 0 with a saved "ALL_VIDEO" ends up as "ALL".
        if (TextUtils.isEmpty(this.folderId)) {
            this.folderId = "ALL";
        }
        if (this.mode == 2) {
            this.folderId = "ALL_VIDEO";
        }
        AlbumLoader albumLoader = new AlbumLoader(getActivity().getApplicationContext(), this.mode);
        this.loader = albumLoader;
        // The listener is attached before any load starts, so no callback is missed.
        albumLoader.listener = this.loaderListener;
        // Registers at most once per instance for the two local broadcast actions; it is
        // unregistered in onDestroy.
        if (this.receiver == null) {
            this.receiver = new PickerBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter("com.workapp.choose.pictire.from.preview");
            intentFilter.addAction("action_edit_picture_change");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.receiver, intentFilter);
        }
        // Loading needs album permission. Otherwise either a rationale is shown or a request with
        // code 0 is made, which onRequestPermissionsResult handles and then loads the same
        // folders.
        if (PermissionUtils.hasPermissions(getActivity(), PickerFragmentPermissions.ALBUM_PERMISSIONS)) {
            this.loader.loadFolders();
            this.loader.loadFolder(this.folderId);
        } else if (PermissionUtils.shouldShowRationale(getActivity(), PickerFragmentPermissions.ALBUM_PERMISSIONS)) {
            PermissionUtils.showRationale(this, PickerFragmentPermissions.ALBUM_PERMISSIONS, new PickerFragmentPermissions.AlbumPermissionRequest(this, null));
            Statistics.record(this, PickerFragmentPermissions.ALBUM_PERMISSIONS, Statistics.Type.showRation);
        } else {
            requestPermissions(PickerFragmentPermissions.ALBUM_PERMISSIONS, 0);
            Statistics.record(this, PickerFragmentPermissions.ALBUM_PERMISSIONS, Statistics.Type.requestPermissions);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(ResLayouts.fragment_layout_picker, viewGroup, false);
        AlbumAdapter albumAdapter = new AlbumAdapter(getActivity(), this.single, this.videoCompress);
        this.adapter = albumAdapter;
        albumAdapter.hideFunctionButton = hideFunctionButton;
        GridView grid = (GridView) inflate.findViewById(ResIds.album_gv);
        this.gridView = grid;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int spacing = UiUtils.dipToPx(getActivity().getApplicationContext(), SPACING_DP);
        this.gridView.setPadding(0, spacing, 0, spacing);
        this.gridView.setVerticalSpacing(spacing);
        this.gridView.setHorizontalSpacing(spacing);
        // Splits the screen width over three columns minus two gaps. For example, 1080 px with 6
        // px spacing gives (1080 - 12) / 3 = 356 px square cells.
        int itemSize = (screenWidth - (COLUMN_COUNT - 1) * spacing) / COLUMN_COUNT;
        AlbumAdapter gridAdapter = this.adapter;
        gridAdapter.itemWidth = itemSize;
        gridAdapter.itemHeight = itemSize;
        this.gridView.setAdapter(gridAdapter);
        this.gridView.setOnItemClickListener(new PickerItemClickListener(this));
        TextView textView = (TextView) inflate.findViewById(ResIds.tv_image_folder);
        this.folderText = textView;
        textView.setOnClickListener(new FolderClickListener(this));
        TextView textView2 = (TextView) inflate.findViewById(ResIds.tv_preview);
        this.previewText = textView2;
        textView2.setOnClickListener(new PreviewClickListener(this));
        // 8 is View.GONE. Single-selection mode has no preview button.
        if (this.single) {
            this.previewText.setVisibility(8);
        }
        // Starts disabled; updatePreviewState enables it once something is selected.
        this.previewText.setEnabled(false);
        this.originCheckBox = (CheckBox) inflate.findViewById(ResIds.cb_send_origin);
        this.picSizeText = (TextView) inflate.findViewById(ResIds.tv_pic_size);
        // When originals are not allowed, the checkbox and size label are hidden, but the checkbox
        // still takes the sendOrigin value below.
        if (!this.allowCheckOrigin) {
            this.originCheckBox.setVisibility(8);
            this.picSizeText.setVisibility(8);
        }
        this.originCheckBox.setChecked(this.sendOrigin);
        this.originCheckBox.setOnCheckedChangeListener(new OriginCheckedListener(this));
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog imageFolderDialog = this.folderDialog;
        if (imageFolderDialog != null && imageFolderDialog.isShowing()) {
            this.folderDialog.dismiss();
        }
        if (this.receiver != null) {
            // LocalBroadcastManager.getInstance returns one process-wide instance, so
            // unregistering through the application context reaches the instance used in onCreate.
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(this.receiver);
        }
        AlbumLoader albumLoader = this.loader;
        if (albumLoader != null) {
            albumLoader.release();
        }
        AlbumAdapter albumAdapter = this.adapter;
        if (albumAdapter != null) {
            // The adapter is detached from its image loader and event center and then nulled, so
            // late loader callbacks see a null adapter and skip the update.
            albumAdapter.imageLoader.onDestroy();
            albumAdapter.eventCenter.unregisterEventListener(albumAdapter);
            this.adapter = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the album request and code 1 the camera request; other codes are ignored.
        if (requestCode != 0) {
            if (requestCode == 1) {
                String[] cameraPermissions = PickerFragmentPermissions.CAMERA_PERMISSIONS;
                if (PermissionUtils.verifyResults(getActivity(), cameraPermissions, grantResults)) {
                    startCamera();
                    Statistics.record(this, cameraPermissions, Statistics.Type.grant);
                } else if (!PermissionUtils.shouldShowRationale(getActivity(), cameraPermissions)) {
                    PermissionSettingsGuide.show(getActivity(), cameraPermissions);
                    Statistics.record(this, cameraPermissions, Statistics.Type.onNeverAsk);
                } else {
                    PermissionUtils.showDeniedTip(getActivity(), cameraPermissions);
                    Statistics.record(this, cameraPermissions, Statistics.Type.onDenied);
                }
            }
        } else {
            String[] albumPermissions = PickerFragmentPermissions.ALBUM_PERMISSIONS;
            // On grant, the folders are loaded just as onCreate would have done with permission
            // already held.
            if (PermissionUtils.verifyResults(getActivity(), albumPermissions, grantResults)) {
                this.loader.loadFolders();
                this.loader.loadFolder(this.folderId);
                Statistics.record(this, albumPermissions, Statistics.Type.grant);
            } else if (!PermissionUtils.shouldShowRationale(getActivity(), albumPermissions)) {
                PermissionSettingsGuide.show(getActivity(), albumPermissions);
                Statistics.record(this, albumPermissions, Statistics.Type.onNeverAsk);
            } else {
                PermissionUtils.showDeniedTip(getActivity(), albumPermissions);
                Statistics.record(this, albumPermissions, Statistics.Type.onDenied);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Pairs with onActivityCreated and onViewStateRestored, which both read "uri" back.
        if (this.captureUri != null) {
            bundle.putParcelable("uri", this.captureUri);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            this.captureUri = (Uri) bundle.getParcelable("uri");
        }
    }

    /**
     * Needs camera and external storage permission. When called directly after the camera grant in
     * onRequestPermissionsResult, these are already held.
     */
    @NeedsPermission({"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void startCamera() {
        int i;
        // i records which path was taken: 1 means CameraActivity was launched, and 0 means falling
        // through to the system capture intent.
        if (this.time == null) {
            i = 0;
        } else {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("time", this.time);
            intent.putExtra("username", this.username);
            intent.putExtra("address", this.address);
            intent.putExtra("dateWeather", this.dateWeather);
            intent.putExtra("front_camera", this.frontCamera);
            startActivityForResult(intent, 1);
            i = 1;
        }
        if (i == 0) {
            TraceHooks.mark();
            try {
                // The photo file is named after the current time in milliseconds, as
                // "<millis>.jpg", inside the camera directory; missing parent folders are created
                // first.
                String str = System.currentTimeMillis() + ".jpg";
                File file = new File(StorageUtils.getCameraDir(getActivity()), str);
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // The file URI is kept so that onActivityResult can call getPath on it. On API 24
                // and above, the camera receives a FileProvider content URI instead, because file
                // URIs may not be passed to other apps there.
                this.captureUri = Uri.fromFile(file);
                Uri uriForFile = Build.VERSION.SDK_INT >= 24 ?
                        FileProvider.getUriForFile(getContext(), StorageUtils.getProviderAuthority
                                (getContext()),
                                file) : this.captureUri;
                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                intent2.putExtra("output", uriForFile);
                // The facing extra is added only when frontCamera was requested.
                if (this.frontCamera) {
                    intent2.putExtra("android.intent.extras.CAMERA_FACING", 1);
                }
                startActivityForResult(intent2, 1);
            } catch (IllegalStateException e) {
                UiUtils.showToast(ResStrings.sdcard_unavailable);
                LogUtils.error("Pick", StringUtils.concat("start camera:", CommonUtils.getStackMsg(e)));
            } catch (Exception e) {
                LogUtils.error("Pick", StringUtils.concat("start camera:", CommonUtils.getStackMsg(e)));
            }
        }
    }

    /**
     * Field-initialized listener that onCreate hands to the loader; both callbacks run against the
     * fragment's current fields.
     */
    public AlbumLoader.Listener loaderListener = new AlbumLoader.Listener() {

        @Override
        public void onFolderItemsLoaded(String str) {
            PickerFragment pickerFragment = PickerFragment.this;
            // Ignores results for a folder other than the current folderId, and results that
            // arrive when there is no adapter (before onCreateView or after onDestroy).
            if (pickerFragment.adapter != null && str != null && str.equals(pickerFragment.folderId)) {
                PickerFragment pickerFragment2 = PickerFragment.this;
                pickerFragment2.adapter.items = pickerFragment2.loader.getFolderItems(pickerFragment2.folderId);
                PickerFragment.this.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFoldersLoaded() {
            AlbumLoader albumLoader = PickerFragment.this.loader;
            if (albumLoader != null && albumLoader.folders != null && !PickerFragment.this.loader.folders.isEmpty()) {
                for (FolderInfo folderInfo : PickerFragment.this.loader.folders) {
                    if (PickerFragment.this.folderId != null && PickerFragment.this.folderId.equals(folderInfo.id)) {
                        PickerFragment.this.folderText.setText(folderInfo.name);
                        return;
                    }
                }
            }
        }
    };

    /**
     * Background save of a captured photo. It keeps only the application context, so a running
     * task does not hold the activity.
     */
    public static class SaveImageTask implements Runnable {
        public String path;
        public Context context;

        public SaveImageTask(String str, Context context) {
            this.path = str;
            this.context = context.getApplicationContext();
        }

        @Override
        public void run() {
            ImageUtils.saveImage(this.context, this.path);
        }
    }
}
