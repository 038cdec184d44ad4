/*
 * Immutable subtitle event holding text plus start and end times in microseconds, made Parcelable
 * so it can pass through an Android Parcel. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order (text, start, end), or values land in the wrong fields.
 */
package com.MelvaLor.Apollo.subtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.MelvaLor.Apollo.annotations.Keep;

@Keep
public class Subtitle implements Parcelable {
    private String mText;
    private long   mStartTimeUs;
    private long   mEndTimeUs;

    public Subtitle(String text, long startTimeUs, long endTimeUs) {
        super();
        mText = text;
        mStartTimeUs = startTimeUs;
        mEndTimeUs = endTimeUs;
    }

    /**
     * @return The subtitle text associated with this event.
     */
    public String getText() {
        return mText;
    }

    /**
     * @return The start time of the event, in microseconds.
     */
    public long getStartTimeUs() {
        return mStartTimeUs;
    }

    /**
     * @return The stop time of the event, in microseconds.
     */
    public long getEndTimeUs() {
        return mEndTimeUs;
    }

    /**
     * Produces e.g. "startTimeUs:1000, endTimeUs:2000, Text:[hi]"; a null text prints as "null".
     */
    public String toString() {
        return  "startTimeUs:"
                + mStartTimeUs
                + ", endTimeUs:"
                + mEndTimeUs
                + ", Text:["
                + mText
                + "]";
    }

    //region implements Parcelable
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeLong(mStartTimeUs);
        dest.writeLong(mEndTimeUs);
    }

    /**
     * Parcel uses this to rebuild instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<Subtitle> CREATOR = new Parcelable.Creator<Subtitle>() {
        public Subtitle createFromParcel(Parcel in) {
            return new Subtitle(in);
        }

        public Subtitle[] newArray(int size) {
            return new Subtitle[size];
        }
    };

    public Subtitle(Parcel in) {
        mText = in.readString();
        mStartTimeUs = in.readLong();
        mEndTimeUs = in.readLong();
    }
    //endregion
}
