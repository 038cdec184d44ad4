/*
 * Holds a share token with its expiry, optionally joined with the share id, password and error
 * code from a share-receive response. The static parse methods build a new object from a
 * ShareToken and return null when it is null; the two-argument form then calls mergeShareReceive
 * on the result.
 */
package com.mivano.databox.idl.object.file;

import com.mivano.databox.idl.model.ShareReceiveResponse;
import com.mivano.databox.idl.model.ShareToken;

import java.io.Serializable;

public class ShareTokenObject implements Serializable {

    /**
     * Copies only the token and expiry fields; shareId, sharePwd and errorCode stay null until
     * mergeShareReceive is called.
     */
    public static ShareTokenObject parse(ShareToken shareTokenValue) {
        if (shareTokenValue == null) {
            return null;
        }
        ShareTokenObject shareTokenObject = new ShareTokenObject();
        shareTokenObject.shareToken = shareTokenValue.shareToken;
        shareTokenObject.expireTime = shareTokenValue.expireTime;
        shareTokenObject.expiresIn = shareTokenValue.expiresIn;
        return shareTokenObject;
    }

    public String shareToken;
    public String shareId;
    public String expireTime;
    public int expiresIn;
    // 分享密码
    public String sharePwd;
    public String errorCode;

    /**
     * A null response is ignored, but otherwise all three fields are overwritten, so null values
     * in the response clear values already held.
     */
    public void mergeShareReceive(ShareReceiveResponse shareReceiveResponse) {
        if (shareReceiveResponse == null) {
            return;
        }
        shareId = shareReceiveResponse.shareId;
        sharePwd = shareReceiveResponse.sharePwd;
        errorCode = shareReceiveResponse.errorCode;
    }

    /**
     * A null token yields null even when a response is given, so that response is dropped.
     */
    public static ShareTokenObject parse(ShareToken shareTokenValue,
                                         ShareReceiveResponse shareReceiveResponse) {
        if (shareTokenValue == null) {
            return null;
        }
        ShareTokenObject shareTokenObject = new ShareTokenObject();
        shareTokenObject.shareToken = shareTokenValue.shareToken;
        shareTokenObject.expireTime = shareTokenValue.expireTime;
        shareTokenObject.expiresIn = shareTokenValue.expiresIn;
        shareTokenObject.mergeShareReceive(shareReceiveResponse);
        return shareTokenObject;
    }
}
