/*
 * Carries one item's id, pixel size and center point between Android components by flattening the
 * fields to a parcel in a fixed order and rebuilding them through CREATOR and the Parcel
 * constructor.
 */
package com.alibaba.selrovel.photokit.swipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

public class SwipeObject implements Parcelable {
    public float centerX;
    public float centerY;
    public int width;
    public int height;
    public long id;

    @Override
    public String toString(){
        // Builds a one-line debug string such as id=5, width=100, height=80, centerX=50.0,
        // centerY=40.0.
        DDStringBuilder dds = DDStringBuilderProxy.getDDStringBuilder();
        dds.append("id=");
        dds.append(id);

        dds.append(", width=");
        dds.append(width);
        dds.append(", height=");
        dds.append(height);

        dds.append(", centerX=");
        dds.append(centerX);
        dds.append(", centerY=");
        dds.append(centerY);

        return dds.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcels store no field names, so this order (long, int, int, float, float) must match
        // the Parcel constructor exactly, or every later field is read from the wrong bytes.
        out.writeLong(id);
        out.writeInt(width);
        out.writeInt(height);
        out.writeFloat(centerX);
        out.writeFloat(centerY);
    }

    /**
     * Android finds this static field by name when unparceling; both methods only delegate to the
     * Parcel constructor or allocate an array.
     */
    public static final Parcelable.Creator<SwipeObject> CREATOR = new Parcelable.Creator(){
        @Override
        public Object createFromParcel(Parcel source) {
            return new SwipeObject(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new SwipeObject[size];
        }
    };

    public SwipeObject() {
    }

    public SwipeObject(Parcel in) {
        this.id = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.centerX = in.readFloat();
        this.centerY = in.readFloat();
    }
}
