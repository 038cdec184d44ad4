/*
 * Sends each IDDServiceManager call over the held binder as a transaction. The arguments go into a
 * parcel that starts with the interface token, and the answer is read from a reply parcel. Both
 * parcels come from the pool and are recycled in finally blocks.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IDDServiceManager;

/**
 * The client side of {@link IDDServiceManager} in another process: each call is a transaction that
 * ServiceManagerNative.onTransact answers.
 */
public class ServiceManagerProxy implements IDDServiceManager {
    private final IBinder mRemote;

    public ServiceManagerProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public String[] listServices() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token lets the receiving side check which interface the transaction is meant
            // for.
            data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(TRANSACTION_listServices, data, reply, 0);
            // A reply with no data gives null rather than an empty array.
            if (reply.dataAvail() <= 0) {
                return null;
            }
            // The reply's leading int is read and dropped before the string array.
            reply.readInt();
            return reply.createStringArray();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact throws
            // RemoteException.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder getLocalService(String name) throws RemoteException {
        return callForBinder(TRANSACTION_getLocalService, name);
    }

    @Override
    public void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(name);
            data.writeStrongBinder(service);
            // The flag travels as 1 or 0 because the parcel carries it as an int. The reply is
            // never read.
            data.writeInt(allowIsolated ? 1 : 0);
            mRemote.transact(TRANSACTION_addService, data, reply, 0);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder getService(String name) throws RemoteException {
        return callForBinder(TRANSACTION_getService, name);
    }

    /**
     * Used by both getLocalService and getService, which differ only in the transaction code; the
     * binder is read straight from the start of the reply.
     */
    private IBinder callForBinder(int code, String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(name);
            mRemote.transact(code, data, reply, 0);
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
