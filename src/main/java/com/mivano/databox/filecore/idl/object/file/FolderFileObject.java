/*
 * Models a folder entry whose icon and classification depend on an optional sync device mapping
 * and on its channel. parse fills the base fields, then reads the device mapping from the model's
 * sync metadata JSON. getIconResId checks device folders first, then special folders whose channel
 * matches a SpecialFolderTypeEnum entry, and falls back to the base icon. getFolderShareId reads
 * the first share id from the user metadata.
 */
package com.mivano.databox.filecore.idl.object.file;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivano.common.fileobject.SpecialFolderTypeEnum;
import com.mivano.common.fileobject.filetype.FileType;
import com.mivano.common.fileobject.filetype.FolderFileType;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.databox.filecore.R;
import com.mivano.databox.filecore.idl.model.FileModel;

public class FolderFileObject extends FileObject {
    /**
     * Device type names are compared case-insensitively, so "WIN" or "Win" from the server also
     * match.
     */
    public static final String deviceTypeWin = "win";
    public static final String deviceTypeMac = "mac";
    public static final String deviceTypeUsb = "usb";

    @Nullable
    private SyncDeviceObject syncDeviceObject;

    public FolderFileObject(@NonNull FileType fileType) {
        super(fileType);
    }

    public FolderFileObject() {
        super(new FolderFileType());
    }

    @Nullable
    public SyncDeviceObject getSyncDeviceObject() {
        return syncDeviceObject;
    }

    @Override
    @Nullable
    public void setSyncDeviceObject(SyncDeviceObject device) {
        if (device != null) {
            syncDeviceObject = device;
        }
    }

    public boolean isDeviceFolder() {
        // True only when a mapping exists and its device type is one of win, mac or usb; any other
        // type, or no mapping, counts as a plain folder.
        return isWinDeviceFolder() || isMacDeviceFolder() || isUsbDeviceFolder();
    }

    private boolean isWinDeviceFolder() {
        SyncDeviceObject device = syncDeviceObject;
        if (device != null) {
            return FolderFileObject.deviceTypeWin.equalsIgnoreCase(device.getDeviceType());
        }
        return false;
    }

    private boolean isMacDeviceFolder() {
        SyncDeviceObject device = syncDeviceObject;
        if (device != null) {
            return FolderFileObject.deviceTypeMac.equalsIgnoreCase(device.getDeviceType());
        }
        return false;
    }

    private boolean isUsbDeviceFolder() {
        SyncDeviceObject device = syncDeviceObject;
        if (device != null) {
            return FolderFileObject.deviceTypeUsb.equalsIgnoreCase(device.getDeviceType());
        }
        return false;
    }

    @Override
    public boolean isSpecialFolder() {
        // The null and empty checks run before the enum lookup, which lets
        // getSpecialFolderFromRemoteIconResId call equalsIgnoreCase on the channel without a null
        // check.
        return getChannel() != null && !getChannel().isEmpty() && SpecialFolderTypeEnum.isInSpecialFolderEnum(getChannel());
    }

    @Override
    public int getIconResId() {
        // Device folders take precedence, so a folder that is both a device folder and a special
        // folder shows the device icon.
        if (isDeviceFolder()) {
            return getDeviceFolderIconResId();
        } else if (isSpecialFolder()) {
            return getSpecialFolderFromRemoteIconResId();
        } else {
            return super.getIconResId();
        }
    }

    private int getDeviceFolderIconResId() {
        if (isWinDeviceFolder()) {
            return R.drawable.icon_device_type_win;
        } else if (isMacDeviceFolder()) {
            return R.drawable.icon_device_type_mac;
        } else if (isUsbDeviceFolder()) {
            return R.drawable.icon_device_type_usb;
        } else {
            // Fallback when no device type matches, the same empty-folder icon the special-folder
            // lookup uses.
            return R.drawable.file_icon_folder_empty;
        }
    }

    private int getSpecialFolderFromRemoteIconResId() {
        String type = getChannel();
        // Returns the drawable of the first enum entry whose type equals the channel, ignoring
        // case.
        for (SpecialFolderTypeEnum s : SpecialFolderTypeEnum.values()) {
            if (type.equalsIgnoreCase(s.getType())) {
                return s.getDrawable();
            }
        }

        return R.drawable.file_icon_folder_empty;
    }

    @Override
    public void parse(FileModel model) {
        super.parse(model);

        JSONObject userMeta = FastJsonProxy.parseObject(model.syncMeta);
        if (userMeta != null) {
            // Assigns directly rather than through setSyncDeviceObject, so that setter's null
            // check does not apply here; when the sync metadata does not parse, the previous
            // mapping stays.
            syncDeviceObject = userMeta.getObject("sync_device_mapping", SyncDeviceObject.class);
        }
    }

    /**
     * 返回 userMeta 中 "shares" 数组的第一个分享 id
     */
    public String getFolderShareId() {
        String shareId = null;
        if (super.getUserMeta() != null && super.getUserMeta().containsKey("shares")) {
            // A "shares" value that is not an array, or a failure reading it, is swallowed and
            // leaves the result null.
            try {
                JSONArray jsonArray = super.getUserMeta().getJSONArray("shares");
                if (!jsonArray.isEmpty()) {
                    // Only the first element is returned; later share ids are ignored.
                    shareId = jsonArray.getString(0);
                }
            } catch (Exception ignore) {

            }
        }
        return shareId;
    }

    @Override
    public boolean isFolder() {
       return true;
    }

    @Override
    public boolean isSpecialToTop() {
        return false;
    }
}
