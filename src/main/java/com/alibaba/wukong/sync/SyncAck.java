/*
 * Acknowledgement handle for one piece of synced data that forwards success or failure to an
 * optional SyncAckMerger. The constructor attaches the handle to that merger before anything can
 * report through it. Without a merger, success and failed do nothing. The other fields carry the
 * tag, reconnect type, xpn state and unit along with the ack.
 */
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.SyncAckMerger;

public class SyncAck {
    public SyncAckMerger mMergeAck;
    public String mTag;
    public int mReconnectType;
    public int mXpnState;
    public String mUnit;

    @Deprecated
    public SyncAck() {
        // Builds an ack with no merger and no tag, so its success and failed calls have no effect.
        this(null, null);
    }

    public SyncAck(SyncAckMerger mergeAck) {
        this(mergeAck, null);
    }

    public SyncAck(SyncAckMerger mergeAck, String tag) {
        mMergeAck = mergeAck;
        mTag = tag;
        // Attaching first lets the merger know this ack before any success or failed call arrives.
        if (null != mergeAck) {
            mergeAck.attach(this);
        }
    }

    public void success() {
        if (mMergeAck != null) {
            mMergeAck.ackSuccess(this);
        }
    }

    public void failed(String reason) {
        if (mMergeAck != null) {
            mMergeAck.ackFailed(this, reason);
        }
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    @Override
    public String toString() {
        // Returns the tag alone, which may be null.
        return mTag;
    }

    public int getReconnectType() {
        return mReconnectType;
    }

    public void setReconnectType(int reconnectType) {
        this.mReconnectType = reconnectType;
    }

    public int getXpnState() {
        return mXpnState;
    }

    public void setXpnState(int mXpnState) {
        this.mXpnState = mXpnState;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        this.mUnit = unit;
    }
}
