/*
 * Binder stub for IDDServiceManager. The constructor attaches this object under DESCRIPTOR, so
 * that asInterface finds it directly within the same process and wraps any remote binder in a
 * proxy. onTransact checks the interface token, reads the arguments in order and calls the
 * matching abstract method, then writes the result to the reply.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.ServiceManagerProxy;

public abstract class ServiceManagerNative extends Binder implements IDDServiceManager {

    public ServiceManagerNative() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static IDDServiceManager asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }

        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IDDServiceManager) {
            return (IDDServiceManager) iin;
        }

        return new ServiceManagerProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Null parcels cannot be read or answered, so the call is reported as not handled.
        if (data == null || reply == null) {
            return false;
        }

        try {
            switch (code) {
                case TRANSACTION_getService:
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    IBinder result = this.getService(name);
                    reply.writeStrongBinder(result);
                    return true;
                case TRANSACTION_getLocalService:
                    data.enforceInterface(DESCRIPTOR);
                    String name1 = data.readString();
                    IBinder result1 = this.getLocalService(name1);
                    reply.writeStrongBinder(result1);
                    return true;
                case TRANSACTION_addService:
                    data.enforceInterface(DESCRIPTOR);
                    String name2 = data.readString();
                    IBinder service2 = data.readStrongBinder();
                    // The boolean arrives as an int, with any nonzero value meaning true.
                    boolean allowIsolated2 = (0 != data.readInt());
                    this.addService(name2, service2, allowIsolated2);
                    return true;
                case TRANSACTION_listServices:
                    data.enforceInterface(DESCRIPTOR);
                    String[] serviceList = this.listServices();
                    // The count is written before the array; a null list writes nothing, so the
                    // reply is empty.
                    if (null != serviceList) {
                        reply.writeInt(serviceList.length);
                        reply.writeStringArray(serviceList);
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        } catch (RemoteException e) {
            // ignored
        }
        // Reached only when an implementation throws RemoteException, which reports the
        // transaction as not handled.
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
