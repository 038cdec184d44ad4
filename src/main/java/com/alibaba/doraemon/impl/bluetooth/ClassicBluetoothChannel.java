/*
 * connected takes an open socket: write uses its output stream, and a new thread runs readLoop on
 * its input until end of stream or an error, then reports 4. setState posts a main-thread notice
 * of the current state to every listener; 6, set by stop, is final and notifies no one. A listener
 * added later is told the current state at once.
 */
package com.alibaba.doraemon.impl.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.impl.nfcprotocol.MemoryPool;
import com.alibaba.doraemon.impl.nfcprotocol.NfcDataPack;
import com.alibaba.doraemon.impl.nfcprotocol.NotMagicNumberException;
import com.alibaba.doraemon.impl.nfcprotocol.Packet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A channel over a classic (RFCOMM) Bluetooth socket: a read thread decodes the incoming bytes
 * into packets for the listeners, and write sends a packet's encoded bytes. States follow
 * BleBluetoothServerChannel: 3 connected, 4 disconnected, 5 failed, 6 stopped.
 */
public class ClassicBluetoothChannel implements BluetoothChannel {
    /**
     * Copy-on-write, so the read thread and main-thread notifications can iterate while listeners
     * are added or removed.
     */
    private final List<Listener> mListenerList = new CopyOnWriteArrayList<Listener>();
    private final String mType;
    private final UUID mUUID;
    private final String mName;
    private final NfcDataPack mNfcDataPack = new NfcDataPack();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is written under the lock but read without it on the main thread in
     * notifyCurrentState.
     */
    private volatile int mState;
    private BluetoothSocket mSocket;
    private OutputStream mOutputStream;

    public ClassicBluetoothChannel(Listener listener, String type, UUID uuid, String name) {
        if (listener != null) {
            mListenerList.add(listener);
        }
        mType = type;
        mUUID = uuid;
        mName = name;
    }

    /** Takes over a connected socket and starts reading from it. */
    public synchronized void connected(BluetoothSocket socket, boolean secure) {
        mSocket = socket;
        try {
            mOutputStream = socket.getOutputStream();
            final InputStream in = socket.getInputStream();
            // Set before the read thread starts, and both methods hold the lock, so the thread's
            // later setState(4) always comes after 3.
            setState(3);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    readLoop(in);
                }
            }, "ClassicBluetoothChannel-" + mName).start();
        } catch (IOException e) {
            setState(5);
        }
    }

    private void readLoop(InputStream in) {
        // A 10 KB accumulation buffer kept in write mode between reads: each chunk is appended,
        // flipped for decoding, then compacted, so an incomplete packet's bytes stay at the front
        // for the next read.
        ByteBuffer readBuffer = ByteBuffer.allocate(1024 * 10);
        byte[] chunk = new byte[1024];
        try {
            int n;
            while ((n = in.read(chunk)) != -1) {
                // For example, with 9,500 pending bytes only 740 of 10,240 remain, so a 1,024-byte
                // chunk causes the pending bytes to be dropped and starts a fresh buffer.
                if (n > readBuffer.remaining()) {
                    // pending bytes can no longer form a packet within the buffer, discard them
                    readBuffer.clear();
                }
                if (n > readBuffer.remaining()) {
                    continue;
                }
                readBuffer.put(chunk, 0, n);
                readBuffer.flip();
                try {
                    Packet packet;
                    // decode is called until it returns null, so one chunk can yield several
                    // packets; each packet goes to every listener on this read thread, not on the
                    // main thread.
                    while ((packet = mNfcDataPack.decode(readBuffer)) != null) {
                        for (Listener listener : mListenerList) {
                            listener.onRead(this, packet);
                        }
                    }
                } catch (NotMagicNumberException e) {
                    e.printStackTrace();
                }
                readBuffer.compact();
            }
        } catch (IOException e) {
            // the socket was closed
        }
        // Reached on end of stream or any read error, including the close done by stop.
        setState(4);
    }

    private void notifyCurrentState(Listener listener) {
        if (listener == null) {
            return;
        }
        if (mState == 3) {
            listener.onDeviceConnected(this, mType, mUUID.toString());
        } else if (mState == 4) {
            listener.onDeviceDisconnected(this, mType, mUUID.toString());
        } else if (mState == 5) {
            listener.onDeviceConnectionFailed(this, mType, mUUID.toString(), "connect failed");
        }
    }

    private synchronized void setState(int state) {
        if (mState == 6) {
            return;
        }
        mState = state;
        // The posted task reads mState when it runs, so two quick changes can both report the
        // later state.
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
        // Only the new listener is told the current state; in state 0 nothing is sent, and it
        // waits for the next setState.
        mListenerList.add(listener);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyCurrentState(listener);
            }
        });
    }

    @Override
    public void removeEventListener(Listener listener) {
        mListenerList.remove(listener);
    }

    @Override
    public void findAndConnectDevice() {
        // the server side takes connections; it finds none
    }

    @Override
    public UUID getUUID() {
        return mUUID;
    }

    @Override
    public synchronized void stop() {
        // State 6 is set before closing, so the read thread's resulting setState(4) is ignored.
        setState(6);
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void write(Packet packet) {
        // Before connected succeeds there is no stream, and the packet is dropped silently.
        if (mOutputStream == null) {
            return;
        }
        ByteBuffer byteBuffer = mNfcDataPack.encode(packet);
        try {
            mOutputStream.write(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
            mOutputStream.flush();
        } catch (IOException e) {
            setState(4);
        } finally {
            // The encoded buffer goes back to the pool on every path and must not be used after
            // this.
            MemoryPool.recycleByteBuffer(byteBuffer);
        }
    }
}
