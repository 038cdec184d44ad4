/*
 * Wraps one value and its Class in a Parcelable so binder calls can return it. writeToParcel
 * writes the class, then the value. readFromParcel reads them back in the same order and uses the
 * stored class's loader to rebuild the value. CREATOR is what Parcel calls to construct instances.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * bridge ipc result
 *
 */
public class IpcResult<T> implements Parcelable {
    private Class clazzType;
    private T value;

    public T getValue() {
        return this.value;
    }

    public IpcResult() {

    }

    public void readFromParcel(Parcel in) {
        // We just need to read back each
        // type that has been written!
        clazzType = (Class) in.readSerializable();
        // The class is read first because its loader is needed to resolve the value's type.
        value = (T) in.readValue(clazzType != null ? clazzType.getClassLoader() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(clazzType);
        dest.writeValue(value);
    }

    public IpcResult(T param, Class clazz) {
        value = param;
        clazzType = clazz;
    }

    public IpcResult(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<IpcResult> CREATOR = new Creator<IpcResult>() {

        @Override
        public IpcResult createFromParcel(Parcel source) {
            return new IpcResult(source);
        }

        @Override
        public IpcResult[] newArray(int size) {
            return new IpcResult[size];
        }
    };
}
