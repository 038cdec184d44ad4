/*
 * Runs one GATT server link to a single device as a packet channel. Outgoing packets are encoded
 * by NfcDataPack, split into chunks and queued in mWait2Read. The first chunk goes out as a
 * notification and each onNotificationSent sends the next, while characteristic read requests
 * drain the same queue. Incoming writes on the configured characteristic build up in a 10 KB
 * buffer and are decoded into packets handed to every listener. Connection changes become numeric
 * states whose listener callbacks are posted to the main thread.
 */
package com.alibaba.doraemon.impl.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.bluetooth.BluetoothMagician;
import com.alibaba.doraemon.impl.nfcprotocol.MemoryPool;
import com.alibaba.doraemon.impl.nfcprotocol.NfcDataPack;
import com.alibaba.doraemon.impl.nfcprotocol.NotMagicNumberException;
import com.alibaba.doraemon.impl.nfcprotocol.Packet;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(18)
public class BleBluetoothServerChannel extends BluetoothGattServerCallback implements BluetoothChannel {
    private static final String TAG = "BleServerChannel";
    private static final byte[] EMPTY_RESPONSE = new byte[0];

    /**
     * Numeric state read by notifyCurrentState: 3 reports connected, 4 disconnected and 5
     * connection failed; 6 is set by stop and freezes further changes.
     */
    private volatile int mState;
    private byte[] mWriteByte = new byte[20];
    private ByteBuffer mWriteBuffer;
    /**
     * Holds written bytes across write requests so a packet split over several writes can be
     * decoded once complete; it stays in write mode between calls.
     */
    private ByteBuffer mReadBuffer;

    /**
     * Copy-on-write so listeners can be added or removed from any thread while the main-thread
     * notifier or the write callback iterates.
     */
    private List<Listener> mListenerList = new CopyOnWriteArrayList<Listener>();
    private NfcDataPack mNfcDataPack;
    private BluetoothGattServer mBluetoothGateServer;
    private BluetoothDevice mBluetoothDevice;
    private BluetoothGattCharacteristic mReadCharacteristic;
    private BluetoothGattCharacteristic mCustomCharacteristic;

    /**
     * 待发送数据队列
     */
    private Queue<byte[]> mWait2Read = new LinkedList<byte[]>();

    private UUID mUUID;

    /**
     * Bound to the main looper, so every state callback runs on the UI thread whichever thread
     * reported the change.
     */
    private Handler mHandler;

    public BleBluetoothServerChannel(Listener listener, BluetoothGattServer server,
        BluetoothDevice device,
        BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic customCharacteristic, UUID uuid) {
        mListenerList.add(listener);
        mReadBuffer = ByteBuffer.allocate(1024 * 10);
        mNfcDataPack = new NfcDataPack();
        mBluetoothGateServer = server;
        mBluetoothDevice = device;
        mReadCharacteristic = readCharacteristic;
        mCustomCharacteristic = customCharacteristic;
        mUUID = uuid;

        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sends the next queued chunk to the device as a characteristic notification.
     */
    private synchronized void doRead() {
        // An empty queue ends the notification chain started by write until the next write
        // restarts it.
        if (mWait2Read.size() == 0) {
            return;
        }
        byte[] data = mWait2Read.poll();

        int length = data.length;
        // The custom characteristic takes precedence over the read characteristic when both are
        // set.
        if (mCustomCharacteristic != null) {
            mCustomCharacteristic.setValue(data);
            mBluetoothGateServer.notifyCharacteristicChanged(mBluetoothDevice, mCustomCharacteristic, true);
        } else {
            mReadCharacteristic.setValue(data);
            mBluetoothGateServer.notifyCharacteristicChanged(mBluetoothDevice, mReadCharacteristic, true);
        }

    }

    /**
     * Maps the current state to one callback; states with no mapping, such as 6 or the initial 0,
     * notify nothing. mState is read when this runs, so a late post reports the newest state
     * rather than the one that caused it.
     */
    private void notifyCurrentState(final Listener listener) {
        if (listener == null) {
            return;
        }

        if (mState == 3) {
            listener.onDeviceConnected(this, "ble_server", mUUID.toString());
        } else if (mState == 4) {
            listener.onDeviceDisconnected(this, "ble_server", mUUID.toString());
        } else if (mState == 5) {
            listener.onDeviceConnectionFailed(this, "ble_server", mUUID.toString(), "connect failed");
        }
    }

    private synchronized void setState(final int state) {

        // After stop, later connection events are ignored, so no callback follows stop.
        if (mState == 6) {
            return;
        }
        mState = state;

        // Each runnable reports whatever state holds when it runs, so two quick changes may both
        // report the latter.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListenerList) {
                    notifyCurrentState(listener);
                }
            }
        });

    }

    @Override
    public void addEventListener(final Listener listener) {
        mListenerList.add(listener);

        // Replays the current state to only the new listener, so it learns of a connection that
        // already exists.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int currentState = mState;
                notifyCurrentState(listener);
            }
        });

    }

    @Override
    public void findAndConnectDevice() {
        // do nothing
    }

    @Override
    public UUID getUUID() {
        return mUUID;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
        BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicReadRequest(device, requestId, offset, characteristic);

        // Synchronized with write and doRead so one chunk is never given to both a read response
        // and a notification; an empty queue answers with zero bytes.
        synchronized (this) {
            if (mWait2Read.isEmpty()) {
                mBluetoothGateServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, EMPTY_RESPONSE);
            } else {
                byte[] bytes = mWait2Read.poll();
                new StringBuilder()
                    .append("onCharacteristicReadRequest ")
                    .append(bytes == null ? "null" : bytes.length)
                    .toString();
                mBluetoothGateServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, bytes);
            }
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
        BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset,
        byte[] value) {
        super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset,
            value);

        new StringBuilder()
            .append("onCharacteristicWriteRequest uuid ")
            .append(characteristic.getUuid())
            .append(" ")
            .append(System.currentTimeMillis())
            .toString();

        // The expected characteristic is the custom one when configured, otherwise the write
        // characteristic; with no BleCharacteristic the UUID is null and no write matches.
        BleCharacteristic bleCharacteristic = ((BluetoothMagician) Doraemon.getArtifact("BLUETOOTH"))
            .getBleCharacteristic();

        UUID writeCharacteristicUUID = bleCharacteristic != null ? bleCharacteristic.getCustomCharacteristicUUID() != null ? UUID
            .fromString(bleCharacteristic.getCustomCharacteristicUUID()) : UUID.fromString(bleCharacteristic
            .getWriteCharacteristicUUID()) : null;

        if (characteristic.getUuid().equals(writeCharacteristicUUID)) {
            // If this write no longer fits after the pending bytes, the pending bytes are dropped.
            // For example, with 10,230 bytes pending and a 20-byte write, only 10 bytes remain, so
            // the buffer is cleared and the write starts fresh.
            if (value != null && value.length > mReadBuffer.remaining()) {
                // pending bytes can no longer form a packet within the buffer, discard them
                mReadBuffer.clear();
            }
            if (value != null && value.length <= mReadBuffer.remaining()) {
                // append incoming data, then flip the buffer for decoding
                mReadBuffer.put(value);
                mReadBuffer.flip();

                try {
                    Packet packet;
                    // Decodes as many complete packets as the buffer holds; the loop ends when
                    // decode returns null.
                    while ((packet = mNfcDataPack.decode(mReadBuffer)) != null) {
                        for (Listener listener : mListenerList) {
                            listener.onRead(this, packet);
                        }
                    }
                } catch (NotMagicNumberException e) {
                    e.printStackTrace();
                }
                // Moves undecoded bytes to the front and returns to write mode so the next write
                // appends after them.
                mReadBuffer.compact();
            }
        }

        // Every write request gets a success response, whether or not its characteristic matched
        // or its data decoded.
        mBluetoothGateServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, EMPTY_RESPONSE);
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        super.onConnectionStateChange(device, status, newState);

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            setState(3);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            setState(4);
        }
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset,
        BluetoothGattDescriptor descriptor) {
        super.onDescriptorReadRequest(device, requestId, offset, descriptor);

        // Descriptor reads, like descriptor writes below, are answered with an empty success
        // response and nothing is stored.
        mBluetoothGateServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, EMPTY_RESPONSE);
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
        boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);

        mBluetoothGateServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, EMPTY_RESPONSE);

    }

    @Override
    public void onNotificationSent(BluetoothDevice device, int status) {
        super.onNotificationSent(device, status);

        // Each delivered notification sends the next queued chunk, so only one notification is in
        // flight at a time.
        doRead();
    }

    @Override
    public void removeEventListener(Listener listener) {
        mListenerList.remove(listener);
    }

    @Override
    public void stop() {
        // Moves to state 6, after which setState ignores all changes; listeners get no callback
        // for it and the GATT server is not closed here.
        setState(6);
    }

    @Override
    public synchronized void write(Packet packet) {
        ByteBuffer byteBuffer = mNfcDataPack.encode(packet);
        // Only an idle queue needs a kick; if chunks are already queued, the notification chain
        // will reach the new ones.
        boolean isEmpty = mWait2Read.size() == 0;
        do {
            // A tail shorter than 20 bytes gets an exact-size array; otherwise a pooled
            // fixed-length array is filled completely. For example, 12 bytes left become one
            // 12-byte chunk.
            if (20 > byteBuffer.remaining()) {
                byte[] bytes = new byte[byteBuffer.remaining()];
                byteBuffer.get(bytes, 0, byteBuffer.remaining());
                mWait2Read.add(bytes);
            } else {
                byte[] bytes = MemoryPool.obtainFixedLenByteArray();
                byteBuffer.get(bytes, 0, bytes.length);
                mWait2Read.add(bytes);
            }
        } while (byteBuffer.remaining() > 0);
        // The encoded buffer goes back to the pool once all its bytes are copied into chunks.
        MemoryPool.recycleByteBuffer(byteBuffer);
        if (isEmpty) {
            doRead();
        }
    }
}
