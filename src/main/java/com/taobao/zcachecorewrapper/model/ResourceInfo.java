/*
 * Carries no fields across the parcel: writeToParcel writes nothing and createFromParcel returns a
 * new instance without reading, so each side gets an empty object.
 */
package com.taobao.zcachecorewrapper.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of IZCacheInterface.queryResource, passed between processes as a Parcelable.
 */
public class ResourceInfo implements Parcelable {

    public static final Creator<ResourceInfo> CREATOR = new Creator<ResourceInfo>() {
        @Override
        public ResourceInfo createFromParcel(Parcel in) {
            return new ResourceInfo();
        }

        @Override
        public ResourceInfo[] newArray(int size) {
            // The array slots start as null, as Parcelable arrays expect.
            return new ResourceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
