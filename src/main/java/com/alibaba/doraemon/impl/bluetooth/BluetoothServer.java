/*
 * Runs a Bluetooth server that accepts both classic RFCOMM connections and BLE GATT connections
 * under one service UUID, wrapping each connected peer in a channel object that is handed to a
 * listener. start() gets the adapter, asks for it to be enabled, launches an accept thread for
 * RFCOMM sockets and then opens a GATT server that exposes either one custom characteristic or a
 * read/write pair. GATT callbacks route each device's requests to its BleBluetoothServerChannel
 * through a synchronized map keyed by device. Listen or accept failures call restart(), which
 * closes the GATT server and calls start() again; stop() sets a flag that makes every later
 * start() return at once.
 */
package com.alibaba.doraemon.impl.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.bluetooth.BluetoothMagician;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BluetoothServer {
    // Debugging
    private static final String TAG = "BluetoothServer";

    // Name for the SDP record when creating server socket
    private static final String NAME_INSECURE = "BluetoothChatInsecure";

    // Member fields
    private BluetoothAdapter mAdapter;
    /**
     * The one thread that accepts RFCOMM sockets; start() replaces it when it is missing, has
     * died, or is the thread calling start() during a restart.
     */
    private AcceptThread mAcceptThread;
    private String mName;
    private UUID mUUID;
    /**
     * Guards start() against running its setup twice; restart() clears it so that start() can run
     * again.
     */
    private volatile boolean mIsStarted;
    private BluetoothServerListener mServerListener;
    private BluetoothChannel.Listener mBluetoothChannelListener;

    private BluetoothManager mBluetoothManager;
    public BluetoothGattService mBleServer;
    private BluetoothGattServer mGattServer;
    private BluetoothGattCharacteristic mReadCharacteristic;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BluetoothGattCharacteristic mCustomCharacteristic;
    /**
     * Gains an entry on a GATT connect and loses it on a disconnect; stopBleServer() clears it. It
     * is synchronized because GATT callbacks and start/stop calls can reach it from different
     * threads.
     */
    private Map<BluetoothDevice, BleBluetoothServerChannel> mBleConnectedChannelMap;
    /**
     * Set by stop() and never cleared, so after stop() every start() returns early, including the
     * ones made through restart().
     */
    private volatile boolean mStoped = false;

    public interface BluetoothServerListener {
        public void onBluetoothSocketConnected(BluetoothChannel channel);
        public void onBluetoothServerStoped(BluetoothServer server);
        public void onBluetoothListenerFailed(BluetoothServer server);
    }

    /**
     * The same UUID serves as the RFCOMM service record UUID and as the primary GATT service UUID.
     */
    public BluetoothServer(UUID uuid) {
        mUUID = uuid;
        mBleConnectedChannelMap = Collections.synchronizedMap(new HashMap<BluetoothDevice, BleBluetoothServerChannel>());
    }

    /**
     * Needs mBluetoothManager, which start() sets before calling this. A non-null custom
     * characteristic UUID selects single-characteristic mode (read plus notify). Otherwise a
     * notifying read characteristic and a writable write characteristic are built. UUID.fromString
     * throws IllegalArgumentException on a malformed string.
     */
    private void initBleServer() {
        String u = mUUID.toString();
        mGattServer = mBluetoothManager.openGattServer(Doraemon.getContext(), new GattServerCallback());
        mBleServer = new BluetoothGattService(mUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);

        BluetoothMagician magician = (BluetoothMagician)Doraemon.getArtifact("BLUETOOTH");
        BleCharacteristic bleCharacteristic = magician.getBleCharacteristic();
        if (bleCharacteristic.getCustomCharacteristicUUID() != null) {
            mCustomCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(bleCharacteristic.getCustomCharacteristicUUID()),
                    BluetoothGattCharacteristic.PROPERTY_READ |  BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        } else {
            mReadCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(bleCharacteristic.getReadCharacteristicUUID()),
                    BluetoothGattCharacteristic.PROPERTY_READ |  BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

            mWriteCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(bleCharacteristic.getWriteCharacteristicUUID()),
                    BluetoothGattCharacteristic.PROPERTY_READ |  BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        }
        // Adds exactly the characteristics that the branch above built, so the service never holds
        // a null characteristic.
        if (mCustomCharacteristic != null) {
            mBleServer.addCharacteristic(mCustomCharacteristic);
        } else {
            mBleServer.addCharacteristic(mReadCharacteristic);
            mBleServer.addCharacteristic(mWriteCharacteristic);
        }

        mGattServer.addService(mBleServer);
    }

    /**
     * Clears mIsStarted first, because start() would otherwise return immediately. It reuses the
     * listeners saved by the last start(). When called from the accept thread, start() sees that
     * the current thread is mAcceptThread and spawns a fresh one.
     */
    private void restart() {
        mIsStarted = false;
        stopBleServer();
        start(mServerListener, mBluetoothChannelListener);
    }

    /**
     * Clearing the map drops every BLE channel without sending it a disconnect callback.
     */
    private void stopBleServer() {
        if (mGattServer != null) {
            mGattServer.removeService(mBleServer);
            mGattServer.close();
        }
        mBleConnectedChannelMap.clear();
    }

    public UUID getUUID() {
        return mUUID;
    }

    public String name() {
        return mName;
    }

    public void setBluetoothServerListener(BluetoothServerListener listener) {
        mServerListener = listener;
    }

    /**
     * Synchronized so that a restart from the accept thread and an outside start() call cannot
     * both open a GATT server or spawn accept threads.
     */
    public synchronized void start(BluetoothServerListener listener, BluetoothChannel.Listener channelListener) {
        if (mIsStarted || mStoped) {
            return;
        }
        String u = mUUID.toString();
        mServerListener = listener;
        mBluetoothChannelListener = channelListener;

        mBluetoothManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = mBluetoothManager.getAdapter();
        if (mAdapter != null) {
            mName = mAdapter.getName();
            // enable() only requests the state change and returns without waiting for the adapter
            // to come on.
            if (!mAdapter.isEnabled()) mAdapter.enable();
        }

        // Start the thread to listen on a BluetoothServerSocket
        if (mAcceptThread == null || !mAcceptThread.isAlive() || mAcceptThread == Thread.currentThread()) {
            // A new accept thread is needed when the old one is missing, has died, or is the
            // current thread, since that thread exits right after calling restart().
            mAcceptThread = new AcceptThread();
            mAcceptThread.start();
        }

        // Runs on every start, including restarts, because stopBleServer() closed the previous
        // GATT server.
        initBleServer();
        mIsStarted = true;
    }

    /**
     * Sets the flag before cancelling the socket. The IOException that the close causes in
     * accept() then triggers a restart() whose start() returns at once, so the accept thread
     * simply ends. The listener is told before the GATT server is torn down.
     */
    public void stop() {
        mStoped = true;
        String u = mUUID.toString();
        if (mAcceptThread != null) mAcceptThread.cancel();
        if (mServerListener != null) mServerListener.onBluetoothServerStoped(this);
        stopBleServer();
    }

    /**
     * This thread runs while listening for incoming connections. It keeps
     * accepting connections until accept fails or it is cancelled.
     */
    public class AcceptThread extends Thread {
        // The local server socket
        private BluetoothServerSocket mmServerSocket = null;

        /**
         * The thread name makes the accept loop easy to spot in thread dumps.
         */
        public AcceptThread() {
            setName("Bluetooth-AcceptThread");
        }

        public void run() {
            // Listen for a BluetoothServerSocket
            try {
                // Opens an insecure RFCOMM socket whose SDP record carries NAME_INSECURE and the
                // server UUID.
                mmServerSocket = mAdapter.listenUsingInsecureRfcommWithServiceRecord(NAME_INSECURE, mUUID);
            } catch (IOException e) {
                // Recovery path: report the failure, power-cycle the adapter, then restart(),
                // which starts a new accept thread because this one returns right after.
                mServerListener.onBluetoothListenerFailed(BluetoothServer.this);

                Log.w(TAG, "listen() failed", e);
                mAdapter.disable();
                mAdapter.enable();
                restart();
                return;
            }

            // The server socket stays open across iterations, so several clients can connect in
            // turn, each wrapped in its own ClassicBluetoothChannel.
            while (true) {
                try {
                    String begin = "BEGIN mAcceptThread" + this + "uuid: " + String.valueOf(mUUID);
                    Log.e(TAG, "ready to connect");
                    BluetoothSocket socket = mmServerSocket.accept();
                    Log.e(TAG, "Socket connected " + socket.isConnected());
                    ClassicBluetoothChannel newChannel = new ClassicBluetoothChannel(mBluetoothChannelListener, "bluetooth_server", mUUID, "NAME_");
                    newChannel.connected(socket, true);
                    if (mServerListener != null) {
                        // The channel is already connected to the socket before the listener
                        // receives it.
                        mServerListener.onBluetoothSocketConnected(newChannel);
                    }
                } catch (IOException e) {
                    // Any accept failure, including the one caused by cancel() closing the socket,
                    // ends this loop and goes through restart().
                    Log.e(TAG, "accept() failed", e);
                    restart();
                    break;
                }
            }
        }

        /**
         * Closing the server socket is what unblocks a pending accept() in run().
         */
        public void cancel() {
            String s = "cancel " + this;
            try {
                if (mmServerSocket != null) {
                    mmServerSocket.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "close() of server failed", e);
            }
        }
    }

    /**
     * GATT server callbacks need API 18. Each callback forwards to the device's channel only when
     * the map holds one, so events from unknown devices are dropped.
     */
    @TargetApi(18)
    public class GattServerCallback extends BluetoothGattServerCallback {
         @Override
         public void onCharacteristicReadRequest(BluetoothDevice device, int requestId,
                int offset,
                BluetoothGattCharacteristic characteristic) {
             StringBuilder buffer = new StringBuilder("onCharacteristicReadRequest  device ").append(device.getName());
             buffer.append(" characteristic ").append(characteristic.getUuid());
             String s = buffer.toString();
             super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
            BleBluetoothServerChannel channel = mBleConnectedChannelMap.get(device);
            if (channel != null) {
             channel.onCharacteristicReadRequest(device, requestId, offset, characteristic);
            }
         }

         @Override
         public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded,
                int offset,
                                 byte[] value) {
              super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
             StringBuilder buffer = new StringBuilder("onCharacteristicWriteRequest  device ").append(device.getName());
             buffer.append(" characteristic ").append(characteristic.getUuid());
             String s = buffer.toString();
             BleBluetoothServerChannel channel = mBleConnectedChannelMap.get(device);
             if (channel != null) {
                 channel.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
             }
         }

         @Override
         public void onNotificationSent(BluetoothDevice device, int status) {
             super.onNotificationSent(device, status);
             BleBluetoothServerChannel channel = mBleConnectedChannelMap.get(device);
             if (channel != null) {
                 channel.onNotificationSent(device, status);
             }
         }

         public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
                super.onConnectionStateChange(device, status, newState);
             String u = mUUID.toString();
                String name = device.getName();
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                  // Only the read and custom characteristics go to the channel; in custom mode the
                  // read characteristic is null unless an earlier start built it.
                  BleBluetoothServerChannel channel = new BleBluetoothServerChannel(
                         mBluetoothChannelListener, mGattServer,
                          device, mReadCharacteristic, mCustomCharacteristic, mUUID);
                  // The listener receives the channel before it is put into the map, and the
                  // channel gets its own connect event last.
                  if (mServerListener != null) {
                      mServerListener.onBluetoothSocketConnected(channel);
                  }
                    mBleConnectedChannelMap.put(device, channel);
                    channel.onConnectionStateChange(device, status, newState);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // For a device with no channel, remove() returns null, yet the connection is
                    // still cancelled below.
                    BleBluetoothServerChannel channel = mBleConnectedChannelMap.remove(device);
                    if (channel != null) {
                        channel.onConnectionStateChange(device, status, newState);
                    }
                    if (mGattServer != null) {
                        mGattServer.cancelConnection(device);
                    }
                }
        }
    }
}
