package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * IServiceManager
 */
public interface IDDServiceManager extends IInterface {

    static final String DESCRIPTOR = IDDServiceManager.class.getCanonicalName();
    static final int TRANSACTION_getService = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_getLocalService = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_addService = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_listServices = IBinder.FIRST_CALL_TRANSACTION + 3;

    /**
     * Return the names of all services registered with the
     * service manager.
     */
    public String[] listServices() throws RemoteException;

    /**
     * Retrieve an existing service called @a name from the
     * service manager.  Non-blocking.
     */
    public IBinder getLocalService(String name) throws RemoteException;
    /**
     * Place a new @a service called @a name into the service
     * manager.
     */
    public void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException;

    /**
     * Retrieve an existing service called @a name from the
     * service manager, waiting for it if needed.
     */
    public IBinder getService(String name) throws RemoteException;

}
