/*
 * One permission row as a Parcelable value: permission names, request code, icon resource, title
 * and tips. It writes and reads the fields in a fixed order, so the dialog can pass a list of them
 * through fragment arguments. Value equality and a matching hash let the dialog track outstanding
 * requests in a HashSet.
 */
package com.mivano.databox.permission;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

public class PermissionRequestObject implements Parcelable {
    public String[] permissions;
    public int requestCode;
    public int iconDrawableId;
    public String title;
    public String tips;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A count goes before the array, and 0 stands for both null and empty, so either one comes
        // back as null after reading.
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

    /**
     * Must read the fields in exactly the order writeToParcel writes them; any mismatch shifts
     * every later value.
     */
    public PermissionRequestObject(Parcel in) {
        int cnt = in.readInt();
        if (cnt > 0) {
            permissions = new String[cnt];
            // readStringArray fills an array whose length must already match, which is why the
            // count is written first.
            in.readStringArray(permissions);
        }
        requestCode = in.readInt();
        iconDrawableId = in.readInt();
        title = in.readString();
        tips = in.readString();
    }

    public PermissionRequestObject() {

    }

    /**
     * Parcelable needs this creator to rebuild objects, for example when getParcelableArrayList
     * restores the dialog's arguments.
     */
    public static final Parcelable.Creator<PermissionRequestObject> CREATOR = new Creator<PermissionRequestObject>() {
        @Override
        public PermissionRequestObject createFromParcel(Parcel source) {
            return new PermissionRequestObject(source);
        }

        @Override
        public PermissionRequestObject[] newArray(int size) {
            return new PermissionRequestObject[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PermissionRequestObject that = (PermissionRequestObject) obj;
        // Compares all five fields, arrays by content and strings null-safely, so two separately
        // built requests with the same data are equal.
        return requestCode == that.requestCode &&
                iconDrawableId == that.iconDrawableId &&
                Arrays.equals(permissions, that.permissions) &&
                TextUtils.equals(title, that.title) &&
                TextUtils.equals(tips, that.tips);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal objects hash alike. The fields are
        // public, so changing one after the object is in a HashSet changes its hash and can leave
        // it out of reach for remove.
        int result = permissions == null ? 0 : Arrays.hashCode(permissions);
        result = 31 * result + requestCode;
        result = 31 * result + iconDrawableId;
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (tips == null ? 0 : tips.hashCode());
        return result;
    }
}
