/*
 * Holds a country calling code and a number as a Parcelable for passing between Android
 * components. writeToParcel writes the two strings in the same order the Parcel constructor reads
 * them, and CREATOR is the static factory Android uses to rebuild instances. Changing one order
 * without the other swaps the two fields.
 */
package com.mivano.databox.biz.login;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneNumberInfo implements Parcelable {
    public String countryCallingCode;
    public String number;

    public PhoneNumberInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCallingCode);
        dest.writeString(number);
    }

    public PhoneNumberInfo(Parcel in) {
        this.countryCallingCode = in.readString();
        this.number = in.readString();
    }

    public static final Parcelable.Creator<PhoneNumberInfo> CREATOR = new Parcelable.Creator<PhoneNumberInfo>() {
        @Override
        public PhoneNumberInfo createFromParcel(Parcel source) {
            return new PhoneNumberInfo(source);
        }

        @Override
        public PhoneNumberInfo[] newArray(int size) {
            return new PhoneNumberInfo[size];
        }
    };
}
