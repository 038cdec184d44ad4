/*
 * Holds a permission request's code, permission names, icon resource id, title, tips and spmName,
 * and can be sent between Android components as a Parcelable. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them: permission count and array, requestCode,
 * iconDrawableId, title, tips. equals and hashCode use the same five fields, so equal objects hash
 * alike.
 */
package com.mivano.common.permission;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

public class PermissionRequestObject implements Parcelable {
    public int requestCode;

    public String[] permissions;

    public int iconDrawableId;

    public String title;

    public String tips;

    public String spmName;

    public PermissionRequestObject() {
    }

    /**
     * A count of 0 leaves permissions null, so both a null array and an empty one come back as
     * null.
     */
    public PermissionRequestObject(Parcel in) {
        final int permissionSize = in.readInt();
        if (permissionSize > 0) {
            // The array is sized from the leading count; readStringArray then fills it from the
            // length-prefixed array that writeStringArray produced.
            permissions = new String[permissionSize];
            in.readStringArray(permissions);
        }
        requestCode = in.readInt();
        iconDrawableId = in.readInt();
        title = in.readString();
        tips = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The leading count tells the reader whether an array follows; for example two permissions
        // write 2, then the array, which carries its own length again.
        if (permissions == null || permissions.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(permissions.length);
            dest.writeStringArray(permissions);
        }
        dest.writeInt(requestCode);
        dest.writeInt(iconDrawableId);
        dest.writeString(title);
        dest.writeString(tips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * allocates typed arrays.
     */
    public static final Creator<PermissionRequestObject> CREATOR = new Creator<PermissionRequestObject>() {
        @Override
        public PermissionRequestObject createFromParcel(Parcel in) {
            return new PermissionRequestObject(in);
        }

        @Override
        public PermissionRequestObject[] newArray(int size) {
            return new PermissionRequestObject[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Compares requestCode, iconDrawableId, the permissions element by element, and title and
        // tips with null-safe TextUtils.equals; spmName is not compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PermissionRequestObject that = (PermissionRequestObject) o;

        if (requestCode != that.requestCode) return false;
        if (iconDrawableId != that.iconDrawableId) return false;
        if (!Arrays.equals(permissions, that.permissions)) return false;
        if (!TextUtils.equals(title,that.title))return false;
        return TextUtils.equals(tips,that.tips);
    }

    @Override
    public int hashCode() {
        // For example, null permissions with requestCode 1, iconDrawableId 0 and null title and
        // tips give 0, 1, 31, 961, then 29791.
        int result = permissions != null ? Arrays.hashCode(permissions) : 0;
        result = 31 * result + requestCode;
        result = 31 * result + iconDrawableId;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (tips != null ? tips.hashCode() : 0);
        return result;
    }
}
