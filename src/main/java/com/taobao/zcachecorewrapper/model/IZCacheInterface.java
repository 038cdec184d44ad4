/*
 * Defines a Binder IPC contract for a resource cache keyed by URL, with five operations. Stub is
 * the server side: it unpacks each incoming transaction and dispatches it to the abstract methods.
 * Proxy is the client side: it packs the arguments into a Parcel and sends them through a remote
 * IBinder. Both sides must agree on the descriptor, the transaction codes and the exact order of
 * every write and read. asInterface decides which side a caller talks to.
 */
package com.taobao.zcachecorewrapper.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * IPC核心接口类
 */
public interface IZCacheInterface extends IInterface {
    /**
     * May return null; over IPC a null result travels as a 0 presence flag instead of a parceled
     * object.
     */
    ResourceInfo queryResource(String url,int dataType,String className)throws RemoteException;
    boolean contains(String url) throws RemoteException;
    void delete(String url) throws RemoteException;
    void release(String url) throws RemoteException;
    void clear() throws RemoteException;

    /**
     * A service subclasses Stub and implements the five methods. The constructor registers this
     * object under DESCRIPTOR, so queryLocalInterface can find it from the same process.
     */
    abstract class Stub extends Binder implements IZCacheInterface {

        /**
         * Proxy writes this string as the interface token and Stub checks it with
         * enforceInterface, so changing it on only one side makes every call fail.
         */
        private static final String DESCRIPTOR = "com.taobao.zcachecorewrapper.model.IZCacheInterface";
        /**
         * These are the wire ids for the calls, starting at 1, the value of
         * FIRST_CALL_TRANSACTION; both ends must use the same numbers.
         */
        public static final int TRANSACTION_queryResource = 1;
        public static final int TRANSACTION_contains = 2;
        public static final int TRANSACTION_delete = 3;
        public static final int TRANSACTION_release= 4;
        public static final int TRANSACTION_clear = 5;

        public Stub(){
            this.attachInterface(this,DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from the same process returns the Stub itself, so
         * calls become plain method calls with no parceling. Any other binder is wrapped in a new
         * Proxy on every call.
         */
        public static IZCacheInterface asInterface(IBinder b){
            if(b==null){
                return null;
            }
            IInterface iInterface = b.queryLocalInterface(DESCRIPTOR);
            if(iInterface!=null && iInterface instanceof IZCacheInterface){
                return (IZCacheInterface)iInterface;
            }else{
                return new IZCacheInterface.Stub.Proxy(b);
            }
        }

        @Override
        public boolean onTransact( int code, Parcel data, Parcel reply, int flag)
                throws RemoteException {
            // The system sends this query to ask for the descriptor; it carries no interface
            // token, so it is answered before any enforceInterface check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_queryResource:
                    // Throws SecurityException if the caller's token differs from DESCRIPTOR,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order: url string, int dataType, then
                    // class name string.
                    String key = data.readString();
                    int dataType = data.readInt();
                    String required = data.readString();
                    ResourceInfo resource = this.queryResource(key, dataType,required);
                    reply.writeNoException();
                    // The presence flag comes first (1 followed by the object, 0 for null), and
                    // the Proxy reads it in that order.
                    if (resource != null) {
                        reply.writeInt(1);
                        resource.writeToParcel(reply,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_contains:
                    data.enforceInterface(DESCRIPTOR);
                    String cacheKey = data.readString();
                    boolean result = this.contains(cacheKey);
                    reply.writeNoException();
                    // A parcel has no boolean slot in this protocol, so true is sent as 1 and
                    // false as 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_delete:
                    data.enforceInterface(DESCRIPTOR);
                    String urlKey = data.readString();
                    this.delete(urlKey);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_release:
                    data.enforceInterface(DESCRIPTOR);
                    String releaseKey = data.readString();
                    this.release(releaseKey);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_clear:
                    data.enforceInterface(DESCRIPTOR);
                    this.clear();
                    reply.writeNoException();
                    return true;

            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flag);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        /**
         * Each method obtains two parcels, writes the token and its arguments, and makes a
         * blocking transact call. It then rethrows any server exception and reads the result;
         * finally recycles both parcels even when an exception is thrown.
         */
        public static class Proxy implements IZCacheInterface{

            private IBinder binder;

            public Proxy(IBinder binder){
                this.binder = binder;
            }

            @Override
            public ResourceInfo queryResource(String url, int dataType,String className) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeInt(dataType);
                    data.writeString(className);
                    // Flag 0 makes this a two-way call that waits for the reply. It throws
                    // RemoteException if the remote process has died.
                    this.binder.transact(TRANSACTION_queryResource, data, reply, 0);
                    // Consumes the header written by writeNoException and rethrows a server-side
                    // exception; it must run before the result is read.
                    reply.readException();
                    ResourceInfo _result;
                    if (reply.readInt() != 0) {
                        _result = ResourceInfo.CREATOR.createFromParcel(reply);
                    } else {
                        _result = null;
                    }
                    return _result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the proxy, so asInterface on it still resolves
                // correctly.
                return this.binder;
            }

            @Override
            public void release(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    this.binder.transact(TRANSACTION_release, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void delete(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    this.binder.transact(TRANSACTION_delete, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clear() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.binder.transact(TRANSACTION_clear, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public boolean contains(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    this.binder.transact(TRANSACTION_contains, data, reply, 0);
                    reply.readException();
                    // Any nonzero value counts as true, matching the server's 1/0 encoding.
                    boolean _result = reply.readInt() != 0;
                    return _result;
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Not declared in IZCacheInterface, so it is only reachable through a Proxy reference.
             */
            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }


        }

    }


}
