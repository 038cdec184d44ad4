/*
 * Ties one request to a pooled Channel. connect acquires a channel for this connection's type,
 * falling back to the factory's pool when none was given. send wraps the reply and stores the
 * request, then dispatches it: the request goes over the channel, is queued in the pool's pending
 * list, or is answered locally. release hands the channel back. Every method that touches the
 * channel, the request or the connected flag is synchronized on this object. Calling send before
 * connect gets a local NETWORK_BROKEN reply.
 */
package com.selrovel.protocol.connection;

import com.selrovel.protocol.android.Channel;
import com.selrovel.protocol.android.ConnectionPool;
import com.selrovel.protocol.android.DisconnectReason;
import com.selrovel.protocol.android.Reply;
import com.selrovel.protocol.android.log.TraceLogger;
import com.selrovel.protocol.attribute.Attributes;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;

public class LWPConnection {

    public enum ConnectionType {
        DEFAULT(0, 2), UP_SMALL(1, 4), UP_LARGE(2, 3), DOWN_SMALL(3, 4), DOWN_LARGE(4, 3);
        public int type;
        public int max;

        private ConnectionType(int type, int max) {
            this.type = type;
            this.max = max;
        }
    }

    private ConnectionPool pool;
    private Channel conn;

    /**
     * A null type passed to the constructor leaves this at DEFAULT.
     */
    private ConnectionType connectionType = ConnectionType.DEFAULT;
    private Request request;
    /**
     * Copied into each ReplyWrapper when the request is sent. Changing it later does not affect
     * replies that are already wrapped.
     */
    private boolean autoRelease = false;
    /**
     * Set by connect even when no channel was acquired. So it marks the logical open state, not
     * whether a channel is held.
     */
    private volatile boolean connected = false;

    public LWPConnection(ConnectionPool pool, ConnectionType connectionType) {
        this.pool = pool;
        if (connectionType != null) {
            this.connectionType = connectionType;
        }
    }

    public static Channel getChannel(LWPConnection connection) {
        return connection.conn;
    }

    /**
     * Runs only while a request is stored. The reply goes through a ReplyWrapper, but its auto
     * release does nothing here, because release returns early when not connected.
     */
    private synchronized void replyIfDisconnected() {
        if (!connected && request != null) {
            TraceLogger.w("[LWPConn] check conn fail & local reply, connected=%s", connected);
            Response response = Response.response(request, Constants.Status.NETWORK_BROKEN).build();
            if (request.getReply() != null) {
                new ReplyWrapper(request.getReply(), autoRelease).on(response);
            }
        }
    }

    public synchronized void cancel() {
        TraceLogger.i("[LWPConn] cancel req %s", request == null ? null : request.getId());
        if (!connected) {
            return;
        }
        if (conn != null) {
            // Only the two large types drop the channel. A small type that holds a channel is left
            // running untouched.
            if (connectionType == ConnectionType.DOWN_LARGE
                    || connectionType == ConnectionType.UP_LARGE) {
                conn.disconnect(DisconnectReason.CANCELED);
            }
        } else {
            // With no channel, the request can only be waiting in the pool's pending list, so it
            // is taken out of that list.
            ConnectionPool.removePending(this);
        }
    }

    /**
     * Reports what cancel would do. INVALID means not connected. WAITING means a small type holds
     * a channel and nothing is done. DISCONNECT means a large type's channel was dropped. SUCCESS
     * means a pending entry was removed.
     */
    public synchronized int cancelForResult() {
        TraceLogger.i("[LWPConn] cancel for result req %s", request == null ? null : request.getId());
        if (!connected) {
            return CancelResult.INVALID;
        }
        if (conn != null) {
            if (connectionType != ConnectionType.DOWN_LARGE
                    && connectionType != ConnectionType.UP_LARGE) {
                return CancelResult.WAITING;
            }
            conn.disconnect(DisconnectReason.CANCELED);
            return CancelResult.DISCONNECT;
        } else {
            ConnectionPool.removePending(this);
            return CancelResult.SUCCESS;
        }
    }


    public synchronized void connect() {
        // A channel that is already held is reused. The factory's pool is fetched and kept in the
        // field only when none was given.
        if (conn == null) {
            if (pool != null) {
                conn = pool.acquire(connectionType);
            } else {
                pool = ConnectionFactory.getInstance().getPool();
                if (pool == null) {
                    TraceLogger.e("[LWPConn] conn pool not inited");
                } else {
                    conn = pool.acquire(connectionType);
                }
            }
        }
        if (conn == null) {
            TraceLogger.w("[LWPConn] conn not acquired");
        } else {
            conn.open();
        }
        // Marked connected even without a channel, so dispatch queues the request as pending
        // instead of answering it locally.
        connected = true;
    }


    public ConnectionType getType() {
        return connectionType;
    }

    public synchronized boolean isAvailable() {
        return conn != null;
    }

    /**
     * The connected check makes a second call do nothing. Clearing the request also turns later
     * resend calls into no-ops until send is called again.
     */
    public synchronized void release() {
        if (!connected) {
            return;
        }
        connected = false;
        if (pool != null) {
            pool.release(conn);
        }
        conn = null;
        request = null;
    }

    public synchronized void send(Request request, Reply<Response> reply) {
        if (connectionType == ConnectionType.UP_SMALL || connectionType == ConnectionType.UP_LARGE
                || connectionType == ConnectionType.DOWN_SMALL) {
            request.attr(Attributes.RETRY).set(true);
        }
        // An explicit reply wins. Otherwise any reply already on the request is wrapped. If there
        // is neither, no reply is set.
        if (reply != null) {
            request.setReply(new ReplyWrapper(reply, autoRelease));
        } else {
            Reply<Response> userReply = request.getReply();
            if (userReply != null) {
                request.setReply(new ReplyWrapper(userReply, autoRelease));
            }
        }
        this.request = request;
        dispatch(request);
    }

    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
    }

    private synchronized void dispatch(Request request) {
        if (!connected) {
            replyIfDisconnected();
            return;
        }
        // Only requests carrying the SLAVER key reach a channel. Any other request is answered at
        // once with UNKNOWN, through a wrapper that always releases the connection whatever
        // autoRelease says.
        if (request.hasAttr(Attributes.SLAVER)) {
            if (conn != null) {
                conn.send(request);
            } else {
                connect();
                if (conn == null) {
                    TraceLogger.i("[LWPConn] no idle slaver, add pending %s", request.getId());
                    ConnectionPool.addPending(this);
                } else {
                    conn.send(request);
                }
            }
        } else {
            TraceLogger.i("[LWPConn] not slaver req %s & discard", request.getId());
            Response response = Response.response(request, Constants.Status.UNKNOWN).build();
            new ReplyWrapper(request.getReply(), true).on(response);
        }
    }

    /**
     * Resends the stored request along the same path as dispatch, but without the SLAVER check or
     * the local reply when disconnected.
     */
    public synchronized void resend() {
        if (!connected || request == null) {
            return;
        }
        if (conn != null) {
            conn.send(request);
        } else {
            connect();
            if (conn == null) {
                TraceLogger.i("[LWPConn] no idle slaver, add pending %s", request.getId());
                ConnectionPool.addPending(this);
            } else {
                TraceLogger.i("[LWPConn] idle slaver, send silent %s", request.getId());
                conn.send(request);
            }
        }
    }

    public class ReplyWrapper implements Reply<Response> {
        private Reply<Response> reply;
        private boolean autoRelease;

        public ReplyWrapper(Reply<Response> reply, boolean autoRelease) {
            this.reply = reply;
            this.autoRelease = autoRelease;
        }

        @Override
        public void on(Response response) {
            Constants.Status status = response.status();
            // A PARTIAL status keeps the connection held. Any other status releases it before the
            // caller's reply runs.
            if (autoRelease && status != Constants.Status.PARTIAL) {
                TraceLogger.i("[LWPConn] reply on, auto release conn %s", getChannel(LWPConnection.this) == null ? null : getChannel(LWPConnection.this).name());
                release();
            }
            if (reply != null) {
                reply.on(response);
            }
        }
    }

    /**
     * Result codes returned by cancelForResult.
     */
    public interface CancelResult {
        int INVALID = -1;

        int SUCCESS = 1;
        int WAITING = 2;
        int DISCONNECT = 3;
    }

}
