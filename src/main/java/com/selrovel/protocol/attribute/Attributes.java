/*
 * Declares the typed keys that request and connection code use to attach flags and values to
 * messages through an attribute map. Each constant pairs a string name with the type of value it
 * holds. DefaultAttributeMap stores entries in an IdentityHashMap, so a value is found only
 * through the same key object that stored it. Sharing these constants is what lets the writer and
 * the reader of a flag meet.
 */
package com.selrovel.protocol.attribute;

import com.selrovel.protocol.android.ConnectType;
import com.selrovel.protocol.android.Sender;
import com.selrovel.protocol.android.TaskScheduler;
import com.selrovel.protocol.connection.LWPConnection;

public interface Attributes {

    AttributeKey<Sender> SEND_BY = AttributeKey.valueOf("sendBy");
    /**
     * LWPConnection.dispatch tests only whether this key is present, not its value, so a request
     * holding false here is still sent over a channel.
     */
    AttributeKey<Boolean> SLAVER = AttributeKey.valueOf("slaver");
    AttributeKey<LWPConnection.ConnectionType> CONNECTION_TYPE = AttributeKey.valueOf("connection-type");
    AttributeKey<Boolean> PRE_SLAVER = AttributeKey.valueOf("pre-slaver");

    AttributeKey<Boolean> REMOTE = AttributeKey.valueOf("remote");;

    @Deprecated
    AttributeKey<Boolean> HEART_BEAT = AttributeKey.valueOf("heart-beat");

    AttributeKey<Boolean> WIFI_ONLY = AttributeKey.valueOf("wifi-only");
    /**
     * LWPConnection.send sets this to true for UP_SMALL, UP_LARGE and DOWN_SMALL connections, but
     * not for DEFAULT or DOWN_LARGE.
     */
    AttributeKey<Boolean> RETRY = AttributeKey.valueOf("retry");
    AttributeKey<Boolean> ENCODE = AttributeKey.valueOf("encode");
    AttributeKey<Boolean> ZIP = AttributeKey.valueOf("zip");
    AttributeKey<Boolean> SKIP_ZIP = AttributeKey.valueOf("skip-zip");

    @Deprecated
    AttributeKey<TaskScheduler.Task> CONNECTION_READ_TASK = AttributeKey.valueOf("conn-read");
    @Deprecated
    AttributeKey<TaskScheduler.Task> CONNECTION_WRITE_TASK = AttributeKey.valueOf("conn-write");
    AttributeKey<TaskScheduler.Task> TIMEOUT_TASK = AttributeKey.valueOf("task-timeout");

    AttributeKey<Integer> SIZE_OF_HEADER = AttributeKey.valueOf("header-size");
    AttributeKey<Integer> SIZE_OF_BODY = AttributeKey.valueOf("body-size");

    AttributeKey<Boolean> NO_AUTH = AttributeKey.valueOf("no-auth");
    AttributeKey<ConnectType> CONNECT_TYPE = AttributeKey.valueOf("connect-type");
    AttributeKey<Boolean> NO_ACK = AttributeKey.valueOf("no-ack");

    AttributeKey<Boolean> ABANDON_NETWORK_FAILED = AttributeKey.valueOf("abandon-network-failed");

    //业务名称
    AttributeKey<String> REQUEST_BIZ_NAME = AttributeKey.valueOf("req-biz-name");
    AttributeKey<Boolean> BACKUP_REQUEST = AttributeKey.valueOf("backup-request");
    
    AttributeKey<Boolean> FROM_LOCAL = AttributeKey.valueOf("from-local");
}
