/*
 * Holds a country calling code and a number and passes them between Android components as a
 * Parcelable. writeToParcel writes the two strings, and the Parcel constructor reads them back in
 * the same order; CREATOR uses that constructor to rebuild instances, so the two orders must stay
 * matched. Each method except the constructors first offers the call to the static surgeon hook.
 */
package com.mivano.databox.account.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class PhoneNumberInfo implements Parcelable {
    private static transient ISurgeon $surgeonFlag;
    public String countryCallingCode;
    public String number;

    public PhoneNumberInfo() {

    }

    /**
     * Reads countryCallingCode first and then number, mirroring writeToParcel; swapping the order
     * on either side would put the number into the code field.
     */
    public PhoneNumberInfo(Parcel in) {
        countryCallingCode = in.readString();
        number = in.readString();
    }

    @Override
    public int describeContents() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1588796278")) {
            return (Integer) surgeon.surgeon$dispatch("-1588796278", new Object[]{this});
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1983396479")) {
            surgeon.surgeon$dispatch("-1983396479", new Object[]{this, dest, flags});
            return;
        }
        dest.writeString(countryCallingCode);
        dest.writeString(number);
    }

    /**
     * The anonymous Creator has its own static hook field, separate from the one in the outer
     * class.
     */
    public static final Creator<PhoneNumberInfo> CREATOR = new Creator<PhoneNumberInfo>() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public PhoneNumberInfo createFromParcel(Parcel source) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1327812659")) {
                return (PhoneNumberInfo) surgeon.surgeon$dispatch("1327812659", new Object[]{this, source});
            }
            return new PhoneNumberInfo(source);
        }

        @Override
        public PhoneNumberInfo[] newArray(int size) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-304074404")) {
                return (PhoneNumberInfo[]) surgeon.surgeon$dispatch("-304074404", new Object[]{this, size});
            }
            // Returns an array of size null slots, which the framework then fills.
            return new PhoneNumberInfo[size];
        }
    };
}
